/*
 * Launches the manifest's launcher activity the way Android does, against an AirQualityServer on
 * port 60001 serving stubs/data. It then prints the screen's texts, any showing dialog and the
 * last toast, and saves a screenshot. Other tests reuse its static helpers. launch resets the
 * CommonCookies dialog flags, starts the activity and calls settle. settle keeps draining the main
 * looper until no thread whose class is in cc.alvavia. is alive. texts flattens a view tree into
 * "id: text" lines, and screenshot draws a view into target/NAME.png.
 */
package cc.alvavia.csairpub;

import static org.robolectric.Shadows.shadowOf;

import airquality.AirQualityServer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.alvavia.common.CommonCookies;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host: starts the server stand-in of stubs/ on 127.0.0.1:60001 (the app's defaultIp)
 * with stubs/data, then the launcher activity of the manifest as Android does (AppClass as the
 * application, Chinese locale, China time), lets its requests finish, prints what the screen
 * shows and saves a screenshot under target/. Run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server is stopped in finally, so a failing launch does not leave port 60001 bound
		// for the next test.
		AirQualityServer server = AirQualityServer.start(60001, new File("stubs/data"));
		try {
			show(launch());
		} finally {
			server.stop();
		}
	}

	/** Prints what the activity's screen, its dialog and its last toast show; saves a screenshot. */
	public static void show(Activity home) throws Exception {
		System.out.println(texts(home.getWindow().getDecorView(), new StringBuilder()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog can return a dialog that was already dismissed, so it is printed only
		// while it is still showing.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("screenshot: " + screenshot(home.getWindow().getDecorView(), "home"));
	}

	/** Starts the activity that the manifest names for MAIN/LAUNCHER and lets it settle. */
	public static Activity launch() throws Exception {
		launchFresh();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class name comes from the package manager's launch intent, so the test follows
		// whichever activity the manifest names. That same intent is also passed to the activity.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	/** A new start is a new process: no dialog of an earlier one is showing. */
	public static void launchFresh() {
		// These are static fields, so they keep the values left by an earlier launch in the same
		// JVM unless reset here.
		CommonCookies.isShowAlertDialog = false;
		CommonCookies.isShowProgressDialog = false;
	}

	/** Waits for the app's own worker threads, running what they post to the main looper. */
	public static void settle() throws InterruptedException {
		// Gives up after 30 seconds even if app threads are still alive. After the loop the looper
		// is idled once more, so anything posted during the last pass still runs.
		long end = System.currentTimeMillis() + 30000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives the worker threads real time to make progress between looper drains.
			Thread.sleep(50);
		} while (appThreadsRunning() && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean appThreadsRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A thread counts only when its own class is in cc.alvavia., that is, a Thread
			// subclass declared there. A plain java.lang.Thread running an app Runnable does not
			// match.
			if (t.isAlive() && t.getClass().getName().startsWith("cc.alvavia.")) {
				return true;
			}
		}
		return false;
	}

	/** The texts of the visible TextViews under view, one line each, with their id names. */
	public static StringBuilder texts(View view, StringBuilder out) {
		// An invisible or gone view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Views with no positive id print as "-", which covers View.NO_ID (-1) and 0.
			String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
			out.append('\n').append(id).append(": ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** Draws the view into target/NAME.png and returns the file. */
	public static File screenshot(View view, String name) throws Exception {
		// A view that was never laid out has size 0, and createBitmap throws for a side of 0, so
		// each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target directory must already
		// exist there.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
