/*
 * Robolectric tests of the launcher screen. A stub provider under the media authority lets camera
 * output Uris and gallery picks resolve to real files. Each test clicks Camera or Browse and reads
 * the intent started for a result. It then plays the other app's part, either writing a JPEG to
 * the camera's output Uri or returning a picked Uri. Finally it delivers the result and checks the
 * ImagePreviewActivity intent that follows.
 */
package art.painting.paintingphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Stands in for the device's media provider: its scanner indexes a file under a content Uri that
	 * names it, opens that Uri on the file, and answers the DATA column with the file's path.
	 */
	public static class Media extends ContentProvider {
		/**
		 * The file path rides in a "path" query parameter on the external images Uri. openFile and
		 * query read it back with getQueryParameter, which undoes the encoding.
		 */
		static Uri index(String path) {
			return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("path", path).build();
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, index(path));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getQueryParameter("path")),
					ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Selection, arguments and order are ignored. The single value must match a one-column
			// projection such as DATA; MatrixCursor.addRow throws when the counts differ.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { uri.getQueryParameter("path") });
			return cursor;
		}

		@Override
		public boolean onCreate() { return true; }
		@Override
		public String getType(Uri uri) { return "image/jpeg"; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * The controller is kept so a test can recreate the activity, and the shadow records the
	 * intents it started.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity main;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		// MediaStore Uris use the authority "media", so registering the stub there before launch
		// routes the app's media calls to it.
		Robolectric.setupContentProvider(Media.class, "media");
		controller = App.launch();
		main = controller.get();
		shadow = shadowOf(main);
	}

	@Test
	public void opensOnMainScreenWithCameraAndBrowse() {
		assertTrue(main instanceof MainActivity);
		assertEquals("Camera", ((Button) main.findViewById(R.id.camera)).getText().toString());
		assertEquals("Browse", ((Button) main.findViewById(R.id.browse)).getText().toString());
	}

	/**
	 * Writes a 40 by 30 picture to the EXTRA_OUTPUT Uri through the content resolver, as a camera
	 * app would, before any result is delivered.
	 */
	private IntentForResult takePicture() throws Exception {
		main.findViewById(R.id.camera).performClick();
		IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		try (OutputStream out = main.getContentResolver()
				.openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			App.writePicture(out, 40, 30);
		}
		return camera;
	}

	/**
	 * The preview must get a file under Pictures/PaintingPhoto named im, then digits, then .jpg,
	 * that decodes to the 40-pixel-wide picture the camera wrote.
	 */
	private void assertPreviewShowsPicture(Intent preview) {
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		File picture = new File(preview.getStringExtra("imageUrl"));
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"PaintingPhoto"), picture.getParentFile());
		assertTrue(picture.getName().matches("im\\d+\\.jpg"));
		assertEquals(40, BitmapFactory.decodeFile(picture.getPath()).getWidth());
	}

	@Test
	public void cameraPictureOpensInPreview() throws Exception {
		IntentForResult camera = takePicture();
		// The camera returns no data intent, since its output went to EXTRA_OUTPUT. receiveResult
		// finds the request code from the recorded intent.
		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertPreviewShowsPicture(shadow.getNextStartedActivity());
	}

	/** The main screen may be destroyed while the camera is in front, and made anew on return. */
	@Test
	public void cameraPictureOpensInPreviewWhenMainScreenWasRecreated() throws Exception {
		IntentForResult camera = takePicture();
		// recreate destroys the activity and builds a new one from its saved state. The result
		// reaches the new instance under the old request code, so the test passes only if the
		// activity can still locate the picture after recreation.
		Activity recreated = controller.recreate().get();
		shadowOf(recreated).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		assertPreviewShowsPicture(shadowOf(recreated).getNextStartedActivity());
	}

	@Test
	public void galleryPictureOpensInPreview() throws Exception {
		main.findViewById(R.id.browse).performClick();
		IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

		// The gallery result is an index Uri, and the preview must receive the plain file path
		// that the Uri names.
		String picked = App.picture(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 40, 30)
				.getPath();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Media.index(picked)));

		Intent preview = shadow.getNextStartedActivity();
		assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(picked, preview.getStringExtra("imageUrl"));
	}
}
