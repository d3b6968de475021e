/*
 * Tests ProcessingActivity against the in-process EffectServer stub, and tests ImageResult. Each
 * processing test writes smp.jpg at the external storage root and starts the activity with that
 * path as the "file" extra. It then idles the main looper until the activity finishes and checks
 * either the ImageResult intent and its painted file, or the error toast. A new server starts
 * before each test and stops after it.
 */
package art.painting.paintingphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import effect.EffectServer;

@RunWith(RobolectricTestRunner.class)
public class ProcessingActivityTest {

	private EffectServer server;
	/**
	 * The file whose path is passed as "file". Each test writes it before starting the activity.
	 */
	private File sent;

	@Before
	public void startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = new EffectServer();
		// Stores the stub's URL Base64-encoded in Constants.SERVER_URL before any activity starts.
		App.useServer(server);
		sent = new File(Environment.getExternalStorageDirectory(), "smp.jpg");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Waits at most 200 rounds of 50 ms, about ten seconds, idling the main looper. The finishing
	 * check makes a hang fail here rather than in later asserts.
	 */
	private ProcessingActivity process() throws InterruptedException {
		ProcessingActivity processing = Robolectric
				.buildActivity(ProcessingActivity.class, new Intent().putExtra("file", sent.getPath())).setup().get();
		App.waitUntilFinishing(processing);
		assertTrue(processing.isFinishing());
		return processing;
	}

	@Test
	public void paintedPictureEndsOnResultScreen() throws Exception {
		// The painted copy in Pictures/SketchMyPhoto keeps the width of 60. Pixel (5, 5), inside
		// the red half, must change. The stub moves each channel two fifths toward 255, so red
		// near (255, 0, 0) returns near (255, 102, 102).
		Bitmap original = BitmapFactory.decodeFile(App.picture(sent, 60, 40).getPath());
		Intent result = shadowOf(process()).getNextStartedActivity();
		assertEquals(ImageResult.class.getName(), result.getComponent().getClassName());
		File painted = new File(result.getStringExtra("imageUrl"));
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"SketchMyPhoto"), painted.getParentFile());
		Bitmap shown = BitmapFactory.decodeFile(painted.getPath());
		assertEquals(60, shown.getWidth());
		assertNotEquals(original.getPixel(5, 5), shown.getPixel(5, 5));
	}

	@Test
	public void answerWithoutResultImageShowsError() throws Exception {
		// Text instead of a JPEG gives ImageIO nothing to read. The stub answers with a page
		// holding no result image, and the activity must toast and start nothing.
		Files.write(sent.toPath(), "not a picture".getBytes());
		ProcessingActivity processing = process();
		assertEquals("Sorry, an error occurred!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(processing).getNextStartedActivity());
	}

	@Test
	public void resultScreenShowsGivenPicture() throws Exception {
		// ImageResult is expected to show the file at its full decoded size, 30 by 20.
		File picture = App.picture(new File(Environment.getExternalStorageDirectory(), "res.jpg"), 30, 20);
		ImageResult screen = Robolectric
				.buildActivity(ImageResult.class, new Intent().putExtra("imageUrl", picture.getPath())).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.resultimage)).getDrawable())
				.getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(20, shown.getHeight());
	}
}
