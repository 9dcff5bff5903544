/*
 * Static helpers that read and change the ringer mode and the ring stream's volume, fetching
 * AudioManager from the given context on each call. toggle cycles the mode from silent to vibrate
 * to normal and back to silent. getVolume and setMode convert between the ring stream level and a
 * ratio from 0 to 1. muteAllSounds sets silent or normal mode and mutes or unmutes five streams
 * together.
 */
package com.quamevan.volumecontrolpro;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.widget.RemoteViews;

/**
 * Checks and toggles the volume modes
 */
class RingerSettings {
	private static final String TAG = "RingerSettings";

	private static final int STREAM = AudioManager.STREAM_RING;

	// don't allow construction
	private RingerSettings() {
	}

	/** Toggles/Cycles the ringer mode **/
	static void toggle(final Context context) {
		Log.i(TAG, "toggle Ringer");
		   
		final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Any mode other than silent or vibrate, including normal, leads to silent.
		final int mode = am.getRingerMode();
		final int newMode;
		if (mode == AudioManager.RINGER_MODE_SILENT) {
			newMode = AudioManager.RINGER_MODE_VIBRATE;
		} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
			newMode = AudioManager.RINGER_MODE_NORMAL;
		} else {
			newMode = AudioManager.RINGER_MODE_SILENT;
		}
		am.setRingerMode(newMode);
	}

	/** Returns the current ringer mode **/
	static int getMode(final Context context) {
		final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return am.getRingerMode();
	}

	/** Returns the current ringer settings as a ratio of the max volume setting **/
	static float getVolume(final Context context) {
		final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		final int max = am.getStreamMaxVolume(STREAM);
		final int vol = am.getStreamVolume(STREAM);
		// The level divided by the stream maximum, so level 5 of a maximum of 7 gives about 0.714.
		return (float) vol / max;
	}

	/** Sets the ringer mode and volume **/
	static void setMode(final Context context, final int mode, final float volumeRatio) {
		final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		final int max = am.getStreamMaxVolume(STREAM);
		// Rounds the ratio against the stream maximum: 0.5 of 7 gives Math.round(3.5) = 4.
		final int vol = Math.round(max * volumeRatio);
		am.setRingerMode(mode);
		// The volume is written only in normal mode, with no flags; silent or vibrate change only
		// the mode.
		if (mode == AudioManager.RINGER_MODE_NORMAL)
			am.setStreamVolume(STREAM, vol, 0);
	}

	static void setWidget(final Context context, final RemoteViews views, final int viewId) {
	}

	static void setTextWidget(final Context context, final RemoteViews views, final int viewId) {
	}

/**
 * Muting switches the ringer to silent first, then mutes system, notification, alarm, ring and
 * music. Unmuting restores normal mode and unmutes the same streams in the same order, and each
 * step is logged.
 */
public void muteAllSounds(Context context,boolean OnOff)
{
AudioManager amanager=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
if (OnOff)
{
  Log.i("onToggleIsChecked","ToggleClick Is On");
  amanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
  Log.i("RINGER_MODE_SILENT","Set to true"); 

  amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
  Log.i("STREAM_SYSTEM","Set to true"); 

  amanager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
  Log.i("STREAM_NOTIFICATION","Set to true"); 

  amanager.setStreamMute(AudioManager.STREAM_ALARM, true);
  Log.i("STREAM_ALARM","Set to true"); 

  amanager.setStreamMute(AudioManager.STREAM_RING,true);
  Log.i("STREAM_RING","Set to true"); 

  amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
  Log.i("STREAM_MUSIC","Set to true"); 

}
else
{
    Log.i("onToggleIsChecked","ToggleClick Is Off"); 
    amanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    Log.i(".RINGER_MODE_NORMAL","Set to true"); 

    amanager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
    Log.i("STREAM_SYSTEM","Set to False");

    amanager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
    Log.i("STREAM_NOTIFICATION","Set to False"); 

    amanager.setStreamMute(AudioManager.STREAM_ALARM, false);
    Log.i("STREAM_ALARM","Set to False"); 

    amanager.setStreamMute(AudioManager.STREAM_RING,false);
    Log.i("STREAM_RING","Set to False"); 

    amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    Log.i("STREAM_MUSIC","Set to False"); 
} 
}

	}
