package com.quamevan.volumecontrolpro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCActivityTest {

	/** A move 20 px from the centre of a 100 px knob, at this angle clockwise from 3 o'clock. */
	private static void drag(View knob, double degrees) {
		double radian = Math.toRadians(degrees);
		knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
				(float) (50 + 20 * Math.cos(radian)), (float) (50 + 20 * Math.sin(radian)), 0));
	}

	@Test
	public void draggingAKnobSetsItsStreamToTheRoundedShareOfItsMax() {
		VCActivity activity = Robolectric.buildActivity(VCActivity.class).setup().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// 30 degrees below 3 o'clock is a sweep of 250 of 260: 15 x 0.96 = 14.4
		drag(activity.findViewById(R.id.music), 30);
		assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));

		// 3 o'clock is a sweep of 220 of 260: 7 x 0.85 = 5.9
		drag(activity.findViewById(R.id.ringer), 0);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
