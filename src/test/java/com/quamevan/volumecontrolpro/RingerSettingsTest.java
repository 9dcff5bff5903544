/*
 * Checks RingerSettings' static helpers against the shadow AudioManager: the order in which toggle
 * cycles the ringer modes, and how setMode scales and sets the ring volume.
 */
package com.quamevan.volumecontrolpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingerSettingsTest {
	private Context context;
	private AudioManager audio;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Test
	public void toggleCyclesSilentVibrateNormal() {
		// Starting from silent means that three toggles must bring the mode back to silent.
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		RingerSettings.toggle(context);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, RingerSettings.getMode(context));
		RingerSettings.toggle(context);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, RingerSettings.getMode(context));
		RingerSettings.toggle(context);
		assertEquals(AudioManager.RINGER_MODE_SILENT, RingerSettings.getMode(context));
	}

	@Test
	public void setModeSetsTheRingVolumeInNormalModeOnly() {
		// The ring stream's max here is 7. Since 7 × 0.5 = 3.5 ends up as 4, the fraction is
		// rounded rather than truncated.
		RingerSettings.setMode(context, AudioManager.RINGER_MODE_NORMAL, 0.5f); // 7 x 0.5 = 3.5
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
		// getVolume divides the stream volume by its max, so 4 comes back as 4/7, not 0.5.
		assertEquals(4 / 7f, RingerSettings.getVolume(context), 0.0001f);

		RingerSettings.setMode(context, AudioManager.RINGER_MODE_VIBRATE, 1f);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, RingerSettings.getMode(context));
		// The volume stays at 4, so the 1f passed with vibrate is not applied outside normal mode.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_RING));
	}
}
