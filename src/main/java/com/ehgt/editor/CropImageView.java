package com.ehgt.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture scaled to fit, with a crop window over it. Dragging a corner
 * moves that corner, dragging inside moves the window; the window stays inside
 * the picture.
 */
public class CropImageView extends ImageView {

	private static final float CORNER_TOUCH_RADIUS = 40;
	private static final float MIN_WINDOW_SIZE = 1;
	private static final int NONE = -1;
	private static final int INSIDE = 4;

	private Bitmap bitmap;
	// the crop window, in the picture's own pixels
	private final RectF window = new RectF();
	private final Paint windowPaint = new Paint();
	// corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), INSIDE or NONE
	private int dragged = NONE;
	private float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		windowPaint.setStyle(Paint.Style.STROKE);
		windowPaint.setStrokeWidth(4);
		windowPaint.setColor(Color.CYAN);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		window.set(0, 0, bm.getWidth(), bm.getHeight());
		super.setImageBitmap(bm);
	}

	public Bitmap getCroppedImage() {
		int left = Math.round(window.left);
		int top = Math.round(window.top);
		return Bitmap.createBitmap(bitmap, left, top, Math.round(window.right) - left,
				Math.round(window.bottom) - top);
	}

	public void rotateImage(int degrees) {
		Matrix rotation = new Matrix();
		rotation.postRotate(degrees);
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), rotation, true));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null)
			return;
		RectF shown = new RectF(window);
		getImageMatrix().mapRect(shown);
		shown.offset(getPaddingLeft(), getPaddingTop());
		canvas.drawRect(shown, windowPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null)
			return false;
		// the touch point in the picture's pixels
		Matrix toPicture = new Matrix();
		getImageMatrix().invert(toPicture);
		float[] point = { event.getX() - getPaddingLeft(), event.getY() - getPaddingTop() };
		toPicture.mapPoints(point);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragged = grab(point[0], point[1], toPicture.mapRadius(CORNER_TOUCH_RADIUS));
			break;
		case MotionEvent.ACTION_MOVE:
			drag(point[0], point[1]);
			invalidate();
			break;
		default:
			dragged = NONE;
		}
		lastX = point[0];
		lastY = point[1];
		return true;
	}

	private int grab(float x, float y, float radius) {
		float[] corners = { window.left, window.top, window.right, window.top,
				window.right, window.bottom, window.left, window.bottom };
		for (int i = 0; i < 4; i++) {
			if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= radius)
				return i;
		}
		return window.contains(x, y) ? INSIDE : NONE;
	}

	private void drag(float x, float y) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		if (dragged == INSIDE) {
			window.offset(clamp(x - lastX, -window.left, width - window.right),
					clamp(y - lastY, -window.top, height - window.bottom));
		} else if (dragged != NONE) {
			if (dragged == 0 || dragged == 3)
				window.left = clamp(x, 0, window.right - MIN_WINDOW_SIZE);
			else
				window.right = clamp(x, window.left + MIN_WINDOW_SIZE, width);
			if (dragged < 2)
				window.top = clamp(y, 0, window.bottom - MIN_WINDOW_SIZE);
			else
				window.bottom = clamp(y, window.top + MIN_WINDOW_SIZE, height);
		}
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
