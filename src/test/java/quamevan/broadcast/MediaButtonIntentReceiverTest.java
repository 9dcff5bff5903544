/*
 * Checks that the manifest routes android.media.VOLUME_CHANGED_ACTION broadcasts in this app to
 * MediaButtonIntentReceiver and to no other receiver.
 */
package quamevan.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonIntentReceiverTest {

	@Test
	public void theManifestRoutesVolumeChangesToTheReceiver() {
		List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(new Intent("android.media.VOLUME_CHANGED_ACTION"), 0);
		// A second receiver registered for this action would make the size 2 and fail this check.
		assertEquals(1, receivers.size());
		assertEquals(MediaButtonIntentReceiver.class.getName(), receivers.get(0).activityInfo.name);
	}
}
