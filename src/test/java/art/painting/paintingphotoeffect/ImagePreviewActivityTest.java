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
import android.view.MotionEvent;

import com.ehgt.editor.CropImageView;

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

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	private ImagePreviewActivity open(String path) {
		return Robolectric.buildActivity(ImagePreviewActivity.class, new Intent().putExtra("imageUrl", path))
				.setup().get();
	}

	private static Bitmap shown(ImagePreviewActivity preview) {
		CropImageView view = preview.findViewById(R.id.previewimage);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Drags with one finger from one point of the picture to another, in the picture's pixels. */
	private static void drag(ImagePreviewActivity preview, float fromX, float fromY, float toX, float toY) {
		CropImageView view = preview.findViewById(R.id.previewimage);
		float[] points = { fromX, fromY, toX, toY };
		view.getImageMatrix().mapPoints(points);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, points[2], points[3], 0));
	}

	private static void assertRed(int color) {
		assertTrue(Color.red(color) > 200 && Color.blue(color) < 50);
	}

	@Test
	public void showsChosenPictureDownsampled() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "big.jpg"), 2000, 1000).getPath());
		assertEquals(1000, shown(preview).getWidth());
	}

	@Test
	public void unreadablePictureShowsErrorAndCloses() {
		ImagePreviewActivity preview = open(new File(pictures, "missing.jpg").getPath());
		assertEquals("Sorry, an error occurred!", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}

	@Test
	public void cropKeepsOnlyWhatIsInsideTheWindow() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		drag(preview, 400, 200, 150, 100);
		App.click(preview, "Crop");
		Bitmap cropped = shown(preview);
		assertEquals(150, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
		assertRed(cropped.getPixel(140, 90));
	}

	@Test
	public void cropWindowStaysInsideThePicture() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		// a corner dragged past the picture's edge stops at the edge
		drag(preview, 0, 0, 100, -50);
		App.click(preview, "Crop");
		assertEquals(300, shown(preview).getWidth());
		assertEquals(200, shown(preview).getHeight());
		// a corner dragged across its opposite stops short of it
		drag(preview, 300, 200, -100, 100);
		App.click(preview, "Crop");
		assertEquals(1, shown(preview).getWidth());
		assertEquals(100, shown(preview).getHeight());
		// a window moved past an edge stops at that edge, and moves along the other
		preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		drag(preview, 0, 0, 300, 100);
		drag(preview, 350, 150, 50, 300);
		App.click(preview, "Crop");
		assertEquals(100, shown(preview).getWidth());
		assertRed(shown(preview).getPixel(0, 0));
		assertRed(shown(preview).getPixel(99, 99));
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
		App.click(preview, "Rotate");
		assertEquals(300, shown(preview).getWidth());
		assertEquals(100, shown(preview).getHeight());
	}

	@Test
	public void continueSavesTheCropAndStartsProcessing() throws Exception {
		ImagePreviewActivity preview = open(App.picture(new File(pictures, "a.jpg"), 400, 200).getPath());
		drag(preview, 400, 200, 200, 100);
		App.click(preview, "Continue");

		Intent processing = shadowOf(preview).getNextStartedActivity();
		assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
		File saved = new File(Environment.getExternalStorageDirectory(), "smp.jpg");
		assertEquals(saved.getPath(), processing.getStringExtra("file"));
		assertEquals(200, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}
}
