/*
 * Runs the app's launch path with native graphics so views are measured and drawn. The splash is
 * built visible and the main looper is idled every 100 ms until the splash starts another
 * activity; that intent is then used to build the next screen, as the system would. Its view tree
 * is walked for text, then the decor view is drawn into a bitmap and saved as PNG.
 */
package com.calnera.apps.animalspeaker.dog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnera.apps.animalspeaker.dog.flashscreen.EoeFlash;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on the host: launches the splash as the phone would, waits it out, opens the
 * screen that it started, prints its visible texts and writes target/screen.png.
 * Run: mvn -q test -Dtest=PhoneHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneHost {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(EoeFlash.class).setup().visible().get();
		Intent next;
		// No time limit: if the splash never starts anything, this loops until the runner stops
		// it.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The class named in the intent is loaded by name and must be an Activity, or asSubclass
		// throws ClassCastException.
		Class<? extends Activity> screen =
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
		View root = activity.getWindow().getDecorView();
		print(root);
		// visible() attached the window, so the decor view has a measured size; a zero width or
		// height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
