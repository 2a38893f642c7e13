/*
 * Mutable integer 3-D point; each zeroing or copying path, static or instance, goes through
 * init(x, y, z).
 */
package com.zenrovia.game.newdetectgost.lib;

public class stVector3 {
	public int x, y, z;

	/**
	 * Fields start at zero by Java's defaults.
	 */
	public stVector3() {
	}

	public stVector3(int _x, int _y, int _z) {
		init(_x, _y, _z);
	}

	public void init() {
		init(0, 0, 0);
	}

	public void init(int _x, int _y, int _z) {
		x = _x;
		y = _y;
		z = _z;
	}

	public static void init(stVector3 v) {
		v.init();
	}

	/** dst <- src */
	public static void copy(stVector3 dst, stVector3 src) {
		dst.init(src.x, src.y, src.z);
	}
}
