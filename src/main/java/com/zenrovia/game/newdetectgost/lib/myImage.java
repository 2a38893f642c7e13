package com.zenrovia.game.newdetectgost.lib;

import android.graphics.Bitmap;

/**
 * An image resource: one bitmap per frame (null for frames not loaded), each cut into cols x rows
 * equal cells, numbered left to right, then top to bottom.
 */
public class myImage extends myViewRes {
	public Bitmap[] frame;
	public int cols = 1, rows = 1;

	public int cellWidth(int f) {
		return frame[f].getWidth() / cols;
	}

	public int cellHeight(int f) {
		return frame[f].getHeight() / rows;
	}

	/** The bitmap of frame f, or null when the frame does not exist or was not loaded. */
	public Bitmap get(int f) {
		return f >= 0 && f < frame.length ? frame[f] : null;
	}

	public static int getWidth_Image(myImage img, int f) {
		return img == null || img.get(f) == null ? 0 : img.cellWidth(f);
	}

	public static int getHeight_Image(myImage img, int f) {
		return img == null || img.get(f) == null ? 0 : img.cellHeight(f);
	}

	/** Bitmaps are shared through ClbLoader's cache, so release only drops this holder's hold. */
	public void release() {
		frame = new Bitmap[0];
	}
}
