/*
 * Robolectric tests of ImagePreviewActivity. Each test writes a half red, half blue JPEG into the
 * Pictures folder of mounted external storage and opens the activity on it. It then reads back the
 * bitmap the image view shows. The tests cover downsampling, the error toast and closing on a
 * missing file, cropping, cumulative quarter turns, and how Continue saves the crop as smp.jpg and
 * hands its path to ProcessingActivity.
 */
package art.painting.paintingphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

	private File pictures;

	/**
	 * Storage is marked mounted before each test, so the Pictures directory used by every test
	 * lies on mounted external storage.
	 */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	/**
	 * setup runs create, start and resume, so the activity has already loaded the picture when
	 * this returns.
	 */
	private ImagePreviewActivity open(String path) {
		return Robolectric.buildActivity(ImagePreviewActivity.class, new Intent().putExtra("imageUrl", path))
				.setup().get();
	}

	/**
	 * Throws if the view's drawable is not a BitmapDrawable, so a test fails at once when nothing
	 * was shown.
	 */
	private static Bitmap shown(ImagePreviewActivity preview) {
		ImageView view = preview.findViewById(R.id.ImageView_image);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * JPEG compression shifts exact colours, so red is checked by thresholds: red above 200 and
	 * blue below 50.
	 */
	private static void assertRed(int color) {
		assertTrue(Color.red(color) > 200 && Color.blue(color) < 50);
	}

	@Test
	public void showsChosenPictureDownsampled() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "big.jpg"), 2000, 1000).getPath());
		// A 2000 by 1000 picture is expected at half width, 1000 pixels.
		assertEquals(1000, shown(preview).getWidth());
	}

	@Test
	public void unreadablePictureShowsErrorAndCloses() {
		// No file is written at this path, so decoding it must fail.
		ImagePreviewActivity preview = open(new File(pictures, "missing.jpg").getPath());
		assertEquals("Sorry, an error occurred!", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}

	@Test
	public void cropKeepsOnlyWhatIsInsideTheWindow() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		App.click(preview, "Crop");
		// the window starts a tenth of the picture in from each edge
		Bitmap cropped = shown(preview);
		// For 400 by 200, a tenth in from each edge leaves 400 - 2*40 = 320 by 200 - 2*20 = 160.
		// Pixel (0, 0) of the crop comes from x = 40 of the original, inside the red left half.
		assertEquals(320, cropped.getWidth());
		assertEquals(160, cropped.getHeight());
		assertRed(cropped.getPixel(0, 0));
	}

	@Test
	public void eachRotateTurnsAQuarterClockwise() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 300, 100).getPath());
		App.click(preview, "Rotate");
		Bitmap turned = shown(preview);
		assertEquals(100, turned.getWidth());
		assertEquals(300, turned.getHeight());
		// the left half, red, is now on top
		assertRed(turned.getPixel(50, 10));
		// A second turn brings back 300 by 100, so each click turns the bitmap already shown
		// rather than the original.
		App.click(preview, "Rotate");
		assertEquals(300, shown(preview).getWidth());
		assertEquals(100, shown(preview).getHeight());
	}

	@Test
	public void continueSavesTheCropAndStartsProcessing() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		App.click(preview, "Continue");

		// The saved smp.jpg must sit at the external storage root and be 320 wide, the same
		// default crop window as in the crop test.
		Intent processing = shadowOf(preview).getNextStartedActivity();
		assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
		File saved = new File(Environment.getExternalStorageDirectory(), "smp.jpg");
		assertEquals(saved.getPath(), processing.getStringExtra("file"));
		assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}
}
