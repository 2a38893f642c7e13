package com.zenrovia.game.newdetectgost.lib;

/** A screen or texture coordinate of a card quad. */
public class stCoordinate {
	public int u, v;

	public static void init(stCoordinate c) {
		c.u = 0;
		c.v = 0;
	}

	/** dst <- src */
	public static void copy(stCoordinate dst, stCoordinate src) {
		dst.u = src.u;
		dst.v = src.v;
	}
}
