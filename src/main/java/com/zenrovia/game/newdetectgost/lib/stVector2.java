/*
 * Mutable integer 2-D point: init zeroes both axes, copy takes src's.
 */
package com.zenrovia.game.newdetectgost.lib;

public class stVector2 {
	public int x, y;

	public void init() {
		x = 0;
		y = 0;
	}

	/** this <- src */
	public void copy(stVector2 src) {
		x = src.x;
		y = src.y;
	}
}
