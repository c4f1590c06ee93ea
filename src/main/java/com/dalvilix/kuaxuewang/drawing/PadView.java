/*
 * Drawing surface where finger strokes build a Path that is shown live and, on lift, drawn into an
 * off-screen bitmap. onDraw paints that bitmap and then the stroke in progress. padSetHandler must
 * be called before the view is first sized, and setCallBack before the first touch, because
 * onSizeChanged and onTouchEvent use them directly.
 */
package com.dalvilix.kuaxuewang.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handwriting pad: the user's strokes are drawn onto a bitmap of the view's size. Each time that
 * bitmap is made, what 1 goes to the handler, which answers with DrawBitmap or DrawCanvas.
 */
public class PadView extends View {
	private Bitmap bitmap;
	private Canvas canvas;
	private Paint paint;
	private Path path;
	private float lastX, lastY;
	private Handler handler;
	private TouchDrawListener listener;

	public PadView(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The width is 4 dp; on a screen with density 2 the stroke is 8 pixels wide.
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		path = new Path();
	}

	public void padSetHandler(Handler handler) {
		this.handler = handler;
	}

	public void setCallBack(TouchDrawListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// Every resize builds a new white bitmap, so anything drawn earlier is lost unless the
			// handler redraws it.
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Replaces the drawing with the given picture, stretched to the pad.
	 */
	public void DrawBitmap(Bitmap picture) {
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(picture, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
		invalidate();
	}

	/**
	 * Clears the drawing to a white page.
	 */
	public void DrawCanvas() {
		canvas.drawColor(Color.WHITE);
		invalidate();
	}

	/**
	 * Writes the drawing as a JPEG file at path before returning.
	 */
	public void saveBitmap(String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Quality 90 of 100. JPEG keeps no alpha, which loses nothing because the page is
			// filled white first.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas c) {
		if (bitmap != null) {
			c.drawBitmap(bitmap, 0, 0, null);
		}
		c.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			listener.onTouchDown();
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move curves toward the midpoint of the previous and current points, with the
			// previous point as control. For example, from (0,0) to (10,4) the segment ends at
			// (5,2).
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			// The finished stroke goes into the bitmap before the path is reset, so it stays
			// visible after the live path is cleared.
			canvas.drawPath(path, paint);
			path.reset();
			listener.onHasDraw();
			break;
		}
		invalidate();
		return true;
	}
}
