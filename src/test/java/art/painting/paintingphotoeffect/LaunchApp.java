/*
 * Starts a stub effect server and sets the app to use it. It then launches the manifest's launcher
 * activity and draws its decor view into a bitmap, which it writes as target/screen.png before
 * stopping the server.
 */
package art.painting.paintingphotoeffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import effect.EffectServer;

/** The start: launches the app as a device would and saves a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		EffectServer server = new EffectServer();
		// The URL is set before launch, so anything the app reads from Constants.SERVER_URL during
		// startup already names the stub.
		App.useServer(server);
		Activity activity = App.launch().get();

		View screen = activity.getWindow().getDecorView();
		// The decor view has been laid out by setup. A zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file);
		server.stop();
	}
}
