package com.draroza.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.quamevan.volumecontrolpro.R;

/** The knob's own rules, at its defaults: start 130, max sweep 280, a sweep of 280 to begin. */
@RunWith(RobolectricTestRunner.class)
public class VolumnBarTest {
	private final List<Float> reported = new ArrayList<>();
	private VolumnBar knob;

	@Before
	public void setUp() {
		knob = new VolumnBar(RuntimeEnvironment.getApplication());
		int size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
		knob.measure(size, size);
		knob.setOnVolumnBarRotatedListener(reported::add);
	}

	private void move(float x, float y) {
		knob.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void movesOutsideTheKnobAndJumpsOfOverSixtyDegreesAreIgnored() {
		move(95, 50); // 45 px out, beyond radius 50 - spacing 15
		assertEquals(Arrays.asList(), reported);

		move(50, 30); // straight up is a sweep of 140, a jump of 140 from 280
		move(70, 50); // 3 o'clock is a sweep of 230, a jump of 50
		assertEquals(Arrays.asList(1f, 230 / 280f), reported);
	}

	@Test
	public void theSweepIsClampedBetweenZeroAndTheMaxSweep() {
		move(60, 67.32f); // 60 degrees below 3 o'clock would be a sweep of 290
		knob.setProgress(0.1f); // a sweep of 28
		move(50, 70); // straight down would be a sweep of -40
		assertEquals(Arrays.asList(1f, 0f), reported);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aKnobInflatedFromALayoutKeepsItsImages() {
		VolumnBar inflated = LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.activity_vc, null).findViewById(R.id.music);
		int size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
		inflated.measure(size, size);
		inflated.layout(0, 0, 100, 100);
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		inflated.draw(new Canvas(screen));
		assertNotEquals(0, Color.alpha(screen.getPixel(50, 50))); // the knob at the center
	}
}
