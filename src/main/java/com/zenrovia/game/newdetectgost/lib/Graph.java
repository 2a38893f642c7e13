package com.zenrovia.game.newdetectgost.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The 2-D renderer. Everything is drawn in logical 800x480 coordinates into frameBuffer, which the
 * game view shows scaled to the device. backBuffer holds the screen background that
 * Applet.MakeBackImage builds (SetTarget(true) while it draws) and CopyImageFrameBuffer shows.
 * Anchors: 0 left/top, 1 centre, 2 right/bottom. Text y is the baseline.
 */
public class Graph {
	public static int lcd_w = 800, lcd_h = 480, lcd_cw = 400, lcd_ch = 240;
	public static final int ALPHA_MAX = 256;

	/** Text paint; SetColor sets its colour. */
	public static Paint paint;
	public static Bitmap frameBuffer, backBuffer;
	public static Canvas canvas;
	static Canvas frameCanvas, backCanvas;
	static Paint imgPaint = new Paint(Paint.FILTER_BITMAP_FLAG), fillPaint = new Paint();
	static int clipBase;
	public static int gClip_x, gClip_y, gClip_ex, gClip_ey;
	static final Rect src = new Rect();
	static final RectF dst = new RectF();

	public static void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		frameBuffer = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		backBuffer = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frameBuffer);
		backCanvas = new Canvas(backBuffer);
		SetTarget(false);
		SetColor(-1);
	}

	/** Draw into backBuffer (true) or the frame (false); the clip is reset either way. */
	public static void SetTarget(boolean back) {
		canvas = back ? backCanvas : frameCanvas;
		clipBase = canvas.save();
		ResetClip();
	}

	/** A colour with a zero alpha byte (plain 0xRRGGBB) counts as opaque. */
	static int argb(long color) {
		int c = (int) color;
		return (c >>> 24) == 0 ? c | 0xff000000 : c;
	}

	public static void SetColor(long color) {
		fillPaint.setColor(argb(color));
		paint.setColor(argb(color));
	}

	static int clampValue(int v) {
		return Math.max(0, Math.min(ALPHA_MAX, v));
	}

	/** Sets p up for op: alpha, a colour matrix or an additive blend. */
	static Paint applyOp(Paint p, PixelOp op, int baseAlpha) {
		p.setColorFilter(null);
		p.setXfermode(null);
		p.setAlpha(baseAlpha);
		if (op == null)
			return p;
		float t = clampValue(op.value) / (float) ALPHA_MAX;
		int c = argb(op.color);
		float r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
		switch (op.kind) {
		case 1:
			p.setAlpha((int) (baseAlpha * t));
			break;
		case 3:
		case 7:
			p.setColorFilter(new ColorMatrixColorFilter(new float[] { 1 - t, 0, 0, 0, r * t, 0, 1 - t, 0, 0, g * t,
					0, 0, 1 - t, 0, b * t, 0, 0, 0, 1, 0 }));
			break;
		case 4:
			p.setColorFilter(new ColorMatrixColorFilter(new float[] { 1, 0, 0, 0, r * t, 0, 1, 0, 0, g * t, 0, 0,
					1, 0, b * t, 0, 0, 0, 1, 0 }));
			break;
		case 6: {
			ColorMatrix m = new ColorMatrix();
			m.setSaturation(0);
			float k = 1 - t * 0.5f;
			m.postConcat(new ColorMatrix(new float[] { k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, k, 0, 0, 0, 0, 0, 1, 0 }));
			p.setColorFilter(new ColorMatrixColorFilter(m));
		}
			break;
		default:
			break;
		}
		return p;
	}

	/**
	 * Draws the part (px, py, pw, ph) of a cell (the whole cell when pw < 0) scaled by sx%, sy%
	 * and rotated by angle degrees around the anchored point (x, y).
	 */
	static void drawCell(myImage img, int x, int y, int cell, int f, int flip, int ancX, int ancY, int sx, int sy,
			int angle, int px, int py, int pw, int ph, PixelOp op) {
		Bitmap b = img == null ? null : img.get(f);
		if (b == null || cell < 0 || cell >= img.cols * img.rows)
			return;
		int cw = img.cellWidth(f), ch = img.cellHeight(f);
		int cx = (cell % img.cols) * cw, cy = (cell / img.cols) * ch;
		if (pw < 0) {
			px = py = 0;
			pw = cw;
			ph = ch;
		}
		src.set(cx + Math.max(0, px), cy + Math.max(0, py), cx + Math.min(cw, px + pw), cy + Math.min(ch, py + ph));
		if (src.width() <= 0 || src.height() <= 0)
			return;
		float w = pw * sx / 100f, h = ph * sy / 100f;
		float left = x - w * ancX / 2f, top = y - h * ancY / 2f;
		dst.set(left + Math.max(0, -px) * sx / 100f, top + Math.max(0, -py) * sy / 100f, 0, 0);
		dst.right = dst.left + src.width() * sx / 100f;
		dst.bottom = dst.top + src.height() * sy / 100f;
		int save = canvas.save();
		if (angle != 0)
			canvas.rotate(angle, x, y);
		if (flip != 0)
			canvas.scale(-1, 1, left + w / 2, y);
		canvas.drawBitmap(b, src, dst, applyOp(imgPaint, op, 255));
		canvas.restoreToCount(save);
	}

	public static void DrawImage(myImage img, int x, int y, int cell, int frame, int flip, int ancX, int ancY, int rsv,
			PixelOp op) {
		drawCell(img, x, y, cell, frame, flip, ancX, ancY, 100, 100, 0, 0, 0, -1, -1, op);
	}

	public static void DrawImageScale(myImage img, int x, int y, int cell, int frame, int flip, int scaleX, int scaleY,
			int ancX, int ancY, int rsv, int rsv2, PixelOp op) {
		drawCell(img, x, y, cell, frame, flip, ancX, ancY, scaleX, scaleY, 0, 0, 0, -1, -1, op);
	}

	public static void DrawImageRotate(myImage img, int x, int y, int cell, int frame, int flip, int ancX, int ancY,
			int angle, int rsv, int rsv2, PixelOp op) {
		drawCell(img, x, y, cell, frame, flip, ancX, ancY, 100, 100, angle, 0, 0, -1, -1, op);
	}

	public static void DrawImagePart(myImage img, int x, int y, int w, int h, int srcX, int srcY, int cell, int frame,
			int flip, int ancX, int ancY, int rsv, PixelOp op) {
		drawCell(img, x, y, cell, frame, flip, ancX, ancY, 100, 100, 0, srcX, srcY, w, h, op);
	}

	public static void DrawImageScalePart(myImage img, int x, int y, int w, int h, int srcX, int srcY, int cell,
			int frame, int flip, int scaleX, int scaleY, int ancX, int ancY, int rsv, int rsv2, PixelOp op) {
		drawCell(img, x, y, cell, frame, flip, ancX, ancY, scaleX, scaleY, 0, srcX, srcY, w, h, op);
	}

	/**
	 * The decimal digits of value from cells 0..9 of the frame, anchored as one block. A positive
	 * gap is the digit advance, otherwise it is added to the cell width. flag puts the "x" of cell
	 * 10 in front (as in "x5").
	 */
	public static void DrawNum(myImage img, int x, int y, int frame, int value, int ancX, int ancY, int gap,
			boolean flag) {
		if (img == null || img.get(frame) == null)
			return;
		String s = (flag ? "x" : "") + value;
		int adv = gap > 0 ? gap : img.cellWidth(frame) + gap;
		int total = adv * (s.length() - 1) + img.cellWidth(frame);
		int sx = x - total * ancX / 2;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int cell = c == 'x' ? 10 : c == '-' ? 11 : c - '0';
			DrawImage(img, sx + i * adv, y, cell, frame, 0, 0, ancY, 0, null);
		}
	}

	public static void FillRect(int x, int y, int w, int h, int ancX, int ancY) {
		x -= w * ancX / 2;
		y -= h * ancY / 2;
		fillPaint.setXfermode(null);
		canvas.drawRect(x, y, x + w, y + h, fillPaint);
	}

	/** Fills with op.color at op.value opacity (kind 4 adds the colour, brightening). */
	public static void FillRect_Ex(int x, int y, int w, int h, int ancX, int ancY, int rsv, PixelOp op) {
		if (op == null)
			return;
		x -= w * ancX / 2;
		y -= h * ancY / 2;
		Paint p = new Paint();
		p.setColor(argb(op.color));
		if (op.kind == 1 || op.kind == 3 || op.kind == 4 || op.kind == 7)
			p.setAlpha(255 * clampValue(op.value) / ALPHA_MAX);
		if (op.kind == 4)
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		canvas.drawRect(x, y, x + w, y + h, p);
	}

	public static void SetClip(int x, int y, int w, int h) {
		ResetClip();
		canvas.clipRect(x, y, x + w, y + h);
		gClip_x = x;
		gClip_y = y;
		gClip_ex = x + w;
		gClip_ey = y + h;
	}

	public static void SetClip(int x, int y, int w, int h, int ancX, int ancY) {
		SetClip(x - w * ancX / 2, y - h * ancY / 2, w, h);
	}

	public static void ResetClip() {
		canvas.restoreToCount(clipBase);
		clipBase = canvas.save();
		gClip_x = gClip_y = 0;
		gClip_ex = lcd_w;
		gClip_ey = lcd_h;
	}

	/** A filled rounded box with a border of width line. */
	public static void DrawFillRoundRect(int x, int y, int w, int h, int ancX, int ancY, int line, long fill,
			long border) {
		x -= w * ancX / 2;
		y -= h * ancY / 2;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		dst.set(x, y, x + w, y + h);
		p.setColor(argb(fill));
		canvas.drawRoundRect(dst, 10, 10, p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(line);
		p.setColor(argb(border));
		canvas.drawRoundRect(dst, 10, 10, p);
	}

	public static void DRAWSTRING(int x, int y, int ancX, int ancY, String s) {
		canvas.drawText(s, x, y, paint);
	}

	/** Shows the background that Applet.MakeBackImage built. */
	public static void CopyImageFrameBuffer(int x, int y, int ancX, int ancY, int rsv) {
		canvas.drawBitmap(backBuffer, x - lcd_w * ancX / 2, y - lcd_h * ancY / 2, null);
	}
}
