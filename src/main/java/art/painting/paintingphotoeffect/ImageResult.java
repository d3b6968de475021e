/*
 * Displays a picture file whose path comes from the starting intent's "imageUrl" extra, decoded at
 * full size into the result layout's image view as soon as the activity is created.
 */
package art.painting.paintingphotoeffect;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ImageResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);

		// show the painted picture saved by ProcessingActivity
		String imagePath = getIntent().getExtras().getString("imageUrl");
		ImageView resultImageView = findViewById(R.id.resultimage);
		// decodeFile returns null for a path it cannot read, and the view is then left empty.
		resultImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
	}

}
