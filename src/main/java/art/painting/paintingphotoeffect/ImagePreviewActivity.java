/*
 * Shows the chosen photo, downscaled on load, in a crop view where the user can crop and rotate it
 * before sending it on. onCreate reads the path from the "imageUrl" extra and decodes it through
 * resizeBitmap, which asks calculateInSampleSize for a power-of-two step. Any failure shows a
 * toast and closes the screen. resultBm holds the current bitmap. continueUpload writes the
 * current crop as a JPEG to one fixed file on external storage and starts ProcessingActivity with
 * that path.
 */
package art.painting.paintingphotoeffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePreviewActivity extends Activity{

	private Bitmap resultBm = null;
	private CropImageView previewImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_preview);
		previewImageView = findViewById(R.id.previewimage);
		try {
			String imagePath = getIntent().getExtras().getString("imageUrl");

			resultBm = resizeBitmap(imagePath);
			
			previewImageView.setImageBitmap(resultBm);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ImagePreviewActivity.this,
					"Sorry, an error occurred!", Toast.LENGTH_SHORT).show();
			finish();
		}
		
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	public Bitmap resizeBitmap(String photoPath) throws IOException {

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first pass decodes only the header, so outWidth and outHeight are filled without
		// allocating any pixels.
		bmOptions.inJustDecodeBounds = true;
		File file = new File(photoPath);
	       FileInputStream fis = new FileInputStream(file);
	       BitmapFactory.decodeStream(fis, new Rect(), bmOptions);
	       fis.close();

		int photoWidth =  bmOptions.outWidth;
		int photoHeight = bmOptions.outHeight;
		int targetWidth = 500;
		int targetHeight = 500;
		// The height keeps the aspect only roughly, because the ratio is integer division. A
		// 1200x900 photo gives ratio 2 and a target of 500x450, while a photo 500 wide or less
		// keeps the 500x500 target.
		if (photoWidth > targetWidth)
		{
			int ratio = photoWidth/targetWidth;
			targetHeight = photoHeight / ratio;
		}
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = calculateInSampleSize(bmOptions, targetWidth,
				targetHeight);

		// Decode the image file into a Bitmap sized to fill the view
		return BitmapFactory.decodeFile(photoPath, bmOptions);
	}

	/**
	 * Doubles the step while both halves of the image still exceed the request. For 4000x3000 with
	 * a request of 500x375, the halves are 2000x1500, and the step goes 1, then 2, then 4, then
	 * stops because 2000/8 is not greater than 500. That returns 4, which decodes to about
	 * 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
	
	public void continueUpload(View v)
	{
		// Covers the case where the first decode produced no bitmap.
		if (resultBm == null)
		{
			Toast.makeText(ImagePreviewActivity.this,
					"Sorry, an error occurred!", Toast.LENGTH_SHORT).show();
		}
		else
			try {
				
				
				// The crop is read again here, so a crop rectangle that was never committed
				// through crop() still applies to the upload.
				resultBm = previewImageView.getCroppedImage();
				ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
				resultBm.compress(Bitmap.CompressFormat.JPEG, 70, bytearroutstream);

				// The file name is fixed, so each upload overwrites the previous temporary file.
				File file = new File(Environment.getExternalStorageDirectory()+File.separator + "smp.jpg");
				file.createNewFile();

				FileOutputStream fileoutputstream = new FileOutputStream(file);
				try {
					fileoutputstream.write(bytearroutstream.toByteArray());
				} finally {
					fileoutputstream.close();
				}

				Intent processingIntent = new Intent(ImagePreviewActivity.this, ProcessingActivity.class);
				// Attach file to intent
				processingIntent.putExtra("file", file.getPath());
				startActivity(processingIntent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(ImagePreviewActivity.this,
						"Sorry, an error occurred!", Toast.LENGTH_SHORT).show();
			}
		
	}
	
	public void crop(View v)
	{
		// Commits the crop by showing the cropped bitmap, so later crops and the upload start from
		// this smaller image.
		resultBm = previewImageView.getCroppedImage();
		previewImageView.setImageBitmap(resultBm);
		
	}
	
	@SuppressLint("NewApi")
	public void rotate(View v)
	{
		// The angle is the view's own rotation property plus 90, truncated to an int for the
		// cropper's rotateImage.
		float angle = previewImageView.getRotation()+90;
		previewImageView.rotateImage((int) angle);
	}
	

}
