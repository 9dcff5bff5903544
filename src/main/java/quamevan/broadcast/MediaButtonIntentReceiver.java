/*
 * Compares each received intent's action with the volume-changed action string and does nothing
 * further when it matches.
 */
package quamevan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) 
        {
          
        }

	}

}
