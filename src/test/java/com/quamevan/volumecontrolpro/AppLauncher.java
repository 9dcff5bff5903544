/*
 * Opens each activity that answers this package's MAIN/LAUNCHER intent on Robolectric's simulated
 * device, advances the main looper by 500 ms, and then opens the activity that the first one
 * started, if it started one. For every activity it opens, it prints the class name and title and
 * the visible texts or hints, and it writes a PNG of the decor view under target/. open returns
 * the activity so that start can ask its shadow what it launched, and printTexts walks the view
 * tree depth first.
 */
package com.quamevan.volumecontrolpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the launcher's part on Robolectric's device. Its name keeps it out of the test
 * run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// If the manifest registers no launcher activity for this package, the loop does not run
		// and nothing is opened or written.
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
			// The copied intent gets an explicit component because open reads the class name from
			// getComponent(), which would be null on the implicit launcher intent.
			Activity activity = open(new Intent(launcher)
					.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			// the splash's 500 ms
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// Only one further activity is followed, and open does not advance the looper for it.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				open(next);
		}
	}

	/**
	 * The intent must carry a component naming an Activity subclass; asSubclass throws
	 * ClassCastException for any other class.
	 */
	private static Activity open(Intent intent) throws ClassNotFoundException, IOException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, so the decor view
		// has a non-zero size before it is drawn.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + type.getSimpleName() + " (" + activity.getTitle() + ")");
		printTexts(screen);
		// createBitmap rejects a zero width or height, so this line depends on the layout done by
		// setup().
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the FileOutputStream fails with an
		// IOException if target/ is missing there.
		String file = "target/" + type.getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen written to " + file);
		return activity;
	}

	private static void printTexts(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty TextView prints its hint instead, and it prints nothing when the hint is
			// null as well.
			CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
			if (shown != null)
				System.out.println("   " + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
