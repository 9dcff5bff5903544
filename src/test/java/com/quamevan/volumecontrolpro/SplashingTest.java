/*
 * Checks that Splashing starts nothing until the main looper has advanced 500 ms, and that it then
 * starts MainActivity and finishes itself.
 */
package com.quamevan.volumecontrolpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashingTest {

	@Test
	public void splashStartsMainActivityAfterItsDelayAndFinishes() {
		Splashing splash = Robolectric.buildActivity(Splashing.class).setup().get();
		// peekNextStartedActivity does not remove the intent, unlike getNextStartedActivity below.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// idleFor runs the main-looper tasks that come due within the next 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
