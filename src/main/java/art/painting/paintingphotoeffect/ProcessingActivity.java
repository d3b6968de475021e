/*
 * Runs the upload and the download off the main thread while its layout is shown, then saves the
 * returned image and opens ImageResult. onCreate reads the "file" extra and starts ImageLoadTask.
 * doInBackground calls ImageProcessUtil.uploadFile and downloads the bitmap from the returned
 * address. onPostExecute runs on the main thread: it writes the bitmap as a JPEG to a new
 * timestamped file from getOutputLink and passes that file's absolute path as "imageUrl". If any
 * step fails, a toast is shown and the activity finishes.
 */
package art.painting.paintingphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProcessingActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processactivity);
		
		//get image file from intent
		String path = getIntent().getExtras().getString("file");
		new ImageLoadTask().execute(path);
	}

	
	private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			String imgPath = params[0];
			Bitmap resImg = null;
			
			// upload the image, then download the processed result as a bitmap
			try {

				String resultImageUrl = ImageProcessUtil.uploadFile(imgPath);
				
				// A null address from uploadFile makes the URL constructor throw, which is caught
				// below and gives a null result.
				URL url = new URL(resultImageUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				InputStream inputStream = connection.getInputStream();
				// decodeStream returns null when the bytes are not an image, which also ends in
				// the error toast.
				resImg = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				connection.disconnect();

			} catch (Exception e) {
				e.printStackTrace();
				resImg = null;
			}

			return resImg;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			if (result == null) {
				Toast.makeText(ProcessingActivity.this.getBaseContext(),
						"Sorry, an error occurred!", Toast.LENGTH_SHORT).show();
			}
			
	
			else try {

				ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
				// The result is compressed again at quality 90, higher than the 70 used for the
				// upload.
				result.compress(Bitmap.CompressFormat.JPEG, 90, bytearroutstream);

				File file = new File(getOutputLink()
						);
				file.createNewFile();

				FileOutputStream fileoutputstream = new FileOutputStream(file);
				try {
					fileoutputstream.write(bytearroutstream.toByteArray());
				} finally {
					fileoutputstream.close();
				}

				Intent resultIntent = new Intent(ProcessingActivity.this, ImageResult.class);
				// Attach file to intent
				resultIntent.putExtra("imageUrl", file.getAbsolutePath());
				startActivity(resultIntent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(ProcessingActivity.this.getBaseContext(),
						"Sorry, an error occurred!", Toast.LENGTH_SHORT).show();
			}
			
			
			// Closes the screen whether or not the save succeeded, so after a failure the user is
			// back at the previous screen.
			finish();

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
	
/**
 * Same scheme as MainActivity's path builder, but it uses the SketchMyPhoto folder and a "res"
 * plus milliseconds name. It returns null if the folder cannot be created, and an empty string if
 * storage is not mounted.
 */
private String getOutputLink() {
		
		String imageFilePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File mediaStorageDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"SketchMyPhoto");

			// Create the storage directory if it does not exist
			if (!mediaStorageDir.exists()) {
				if (!mediaStorageDir.mkdirs()) {
					imageFilePath = null;
				} else {
					imageFilePath = mediaStorageDir.getPath() + File.separator
							+ "res" + System.currentTimeMillis() + ".jpg";
				}
			} else {
				imageFilePath = mediaStorageDir.getPath() + File.separator
						+ "res" + System.currentTimeMillis() + ".jpg";
			}

		}
		return imageFilePath;

	}
	
	
}
