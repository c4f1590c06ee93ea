/*
 * Drives one Robolectric test that follows the app's chain of activities. Each started activity is
 * built through its full lifecycle and drawn to a bitmap, and the next intent it starts becomes
 * the following step. StubServer runs for the whole walk and is stopped even when a step throws.
 */
package com.dalvilix.kuaxuewang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * The start: runs the app from its launcher activity under Robolectric with the stand-in server,
 * starts each activity that the app asks for, as Android would, until the app waits for input,
 * and writes a PNG of each screen to target/screens/. Run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			File dir = new File("target/screens");
			dir.mkdirs();
			int n = 0;
			// The walk ends once a screen starts no activity within the wait below.
			while (intent != null) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				// Files are numbered in order, so the third screen is written as "03-" followed by
				// its class's simple name and ".png".
				snapshot(activity, new File(dir, String.format("%02d-%s.png", ++n, cls.getSimpleName())));
				intent = null;
				// Up to 120 polls 50 ms apart, about six seconds, for the screen to start its next
				// activity.
				for (int i = 0; i < 120 && intent == null; i++) {
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idle();
					intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				System.out.println("screen " + n + ": " + cls.getSimpleName());
			}
		} finally {
			StubServer.stop();
		}
	}

	private static void snapshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// Bitmap.createBitmap rejects a zero size, so a window that was never laid out still
		// yields a 1×1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
