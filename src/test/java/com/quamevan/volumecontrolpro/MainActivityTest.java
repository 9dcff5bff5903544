/*
 * Checks MainActivity against Robolectric's shadow audio and ringtone services. The volume bars
 * start at their stream volumes, and moving a bar writes its stream and a "progress/max" label.
 * The ringer and alarm buttons launch the ringtone picker, and a picked URI is stored as the
 * default sound for that type.
 */
package com.quamevan.volumecontrolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private AudioManager audio;
	private MainActivity activity;

	@Before
	public void setUp() {
		audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// The volume is set before the activity is built, so the music bar's starting progress of
		// 4 can only come from reading the stream.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void barsStartAtTheStreamVolumeAndMovingOneSetsItsStreamAndLabel() {
		SeekBar music = (SeekBar) activity.findViewById(R.id.music);
		assertEquals(4, music.getProgress());
		assertEquals(15, music.getMax());

		// A SeekBar changed from code still calls its change listener, with fromUser set to false.
		// The asserts below therefore require the activity to act on changes that do not come from
		// the user.
		music.setProgress(9);
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals("9/15", ((TextView) activity.findViewById(R.id.music_text)).getText().toString());

		((SeekBar) activity.findViewById(R.id.alaram)).setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		// The 7 in the label is the alarm bar's max, just as 15 is the music bar's max in "9/15".
		assertEquals("3/7", ((TextView) activity.findViewById(R.id.alaram_text)).getText().toString());
	}

	@Test
	public void pickedSoundsBecomeTheDefaultRingtoneAndAlarm() {
		// The request codes 1 and 2 are what let onActivityResult tell a ringer pick from an alarm
		// pick.
		pick(R.id.spinRinger, 1, RingtoneManager.TYPE_RINGTONE, "content://media/internal/audio/media/11",
				"RingTone Selected");
		pick(R.id.spinAlaram, 2, RingtoneManager.TYPE_ALARM, "content://media/internal/audio/media/22",
				"Alaram Selected");
	}

	/**
	 * Clicks the button, checks the picker intent's action, request code and ringtone type,
	 * returns RESULT_OK with the given URI, and then checks the stored default and the toast.
	 */
	private void pick(int button, int request, int type, String sound, String toast) {
		activity.findViewById(button).performClick();
		IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		assertEquals(request, picker.requestCode);
		assertEquals(type, picker.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));

		// receiveResult hands the result to the activity's onActivityResult with the picker's
		// request code.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(sound)));
		assertEquals(Uri.parse(sound), RingtoneManager.getActualDefaultRingtoneUri(activity, type));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledOrEmptyPicksOnlyShowAToast() {
		activity.findViewById(R.id.spinRinger).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertEquals("Result Code is Canceled", ShadowToast.getTextOfLatestToast());

		// A RESULT_OK with no EXTRA_RINGTONE_PICKED_URI extra yields a null picked URI, which
		// takes a different branch from a cancel.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
		assertEquals("Uri is Nulll", ShadowToast.getTextOfLatestToast());
		// Neither failed pick stores anything, so the default ringtone is still unset.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}
}
