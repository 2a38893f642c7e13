/*
 * Each postInvalidate from GameThread ends in onDraw copying the current frame buffer; touches go
 * to Applet.postTouch together with the view size.
 */
package com.zenrovia.game.newdetectgost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.zenrovia.game.newdetectgost.lib.Graph;

/** Shows Graph's 800x480 frame scaled to the view and hands touches to Applet. */
public class GameView extends View {
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Rect dst = new Rect();

	public GameView(Context context) {
		super(context);
		setFocusable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The destination keeps the view's size but is shifted by the shake offset, so the whole
		// picture moves by that many pixels.
		dst.set(Applet.shakeX, Applet.shakeY, getWidth() + Applet.shakeX, getHeight() + Applet.shakeY);
		canvas.drawBitmap(Graph.frameBuffer, null, dst, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		// A cancelled gesture is sent as a lift so no touch stays held; only DOWN (0), UP (1) and
		// MOVE (2) pass the check below.
		if (action == MotionEvent.ACTION_CANCEL)
			action = MotionEvent.ACTION_UP;
		if (action <= MotionEvent.ACTION_MOVE)
			Applet.postTouch(action, e.getX(), e.getY(), getWidth(), getHeight());
		return true;
	}
}
