package art.painting.paintingphotoeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import effect.EffectServer;

/** What the tests and the start do as the device and the user would. */
class App {

	/** Mounts external storage and starts the launcher activity that the manifest names. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// Set before the activity is built, since setup runs onCreate, which then already sees
		// mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// Null when the manifest names no launcher activity, which makes the next line throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	/** Points the app's setting at the stub effect server, encoded the way the app reads it. */
	static void useServer(EffectServer server) {
		// The app's setting holds the URL Base64-encoded, so the plain address is encoded here in
		// the default charset.
		Constants.SERVER_URL = Base64.getEncoder().encodeToString(server.url().getBytes());
	}

	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks only the first view whose text contains the given text; throws if none matches.
		found.get(0).performClick();
	}

	static File picture(File file, int width, int height) throws Exception {
		// The public Pictures folder may not exist yet in the test's external storage.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			writePicture(out, width, height);
		}
		return file;
	}

	/** Writes a JPEG whose left half is red and right half blue. */
	static void writePicture(OutputStream out, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// For an odd width the middle column is blue: width 5 paints columns 2 to 4.
		for (int x = width / 2; x < width; x++)
			for (int y = 0; y < height; y++)
				bitmap.setPixel(x, y, Color.BLUE);
		// JPEG at quality 95 is lossy, so tests check colours against thresholds, not exact
		// values.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
	}

	/** Runs the main looper until the activity finishes, as its background work ends. */
	static void waitUntilFinishing(Activity activity) throws InterruptedException {
		// Gives up after 200 rounds of 50 ms, about 10 s, without failing; callers check
		// isFinishing themselves. The sleep lets the background work run, and idle then runs what
		// it posted to the main thread.
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
