/*
 * Start screen that offers camera capture or a gallery pick. Both routes end by opening
 * ImagePreviewActivity with a file path in "imageUrl". openCamera builds a timestamped name, keeps
 * it in fileName, and asks the camera to write to that path. fileName survives the activity being
 * recreated while the camera is in front, because it is saved to and restored from the instance
 * state. onActivityResult therefore rebuilds the same path. A gallery result is turned into a file
 * path by querying the media DATA column.
 */
package art.painting.paintingphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

public class MainActivity extends Activity {

	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery result.
	 */
	private static final int CAMERA_REQUEST = 1000;
	private static final int BROWSE_REQUEST = 2000;
	private String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState != null)
			fileName = savedInstanceState.getString("fileName");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fileName", fileName);
	}

	public void openCamera(View v) {

		// A name such as "im" plus the current milliseconds plus ".jpg" differs for each capture
		// taken at least a millisecond apart.
		fileName = "im" + System.currentTimeMillis() + ".jpg";

		// create Intent to take a picture and return control to the calling
		// application
		File file = new File(getOutputLink(fileName));
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, CAMERA_REQUEST);

	}

	public void browseImage(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, BROWSE_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled capture or pick returns a result code other than RESULT_OK, so nothing is
		// opened.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

			String filepath = getOutputLink(fileName);

			Intent previewIntent = new Intent(MainActivity.this, ImagePreviewActivity.class);
			// Attach file to intent
			previewIntent.putExtra("imageUrl", filepath);
			startActivity(previewIntent);

		}
		if (requestCode == BROWSE_REQUEST && resultCode == RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Only the first row is read, and the cursor is closed before the path is passed on.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();

			Intent previewIntent = new Intent(MainActivity.this, ImagePreviewActivity.class);
			// Attach file to intent
			previewIntent.putExtra("imageUrl", picturePath);
			startActivity(previewIntent);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns a path in Pictures/PaintingPhoto and creates the folder if needed. It returns null
	 * if the folder cannot be created, and an empty string if external storage is not mounted.
	 */
	private String getOutputLink(String fileName) {
		String imageFilePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"PaintingPhoto");

			// Create the storage directory if it does not exist
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					imageFilePath = null;
				} else {
					imageFilePath = mediaStorageDir.getPath() + File.separator
							+ fileName;
				}
			} else {
				imageFilePath = mediaStorageDir.getPath() + File.separator
						+ fileName;
			}

		}
		return imageFilePath;

	}

}
