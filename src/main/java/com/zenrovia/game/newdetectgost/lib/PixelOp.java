package com.zenrovia.game.newdetectgost.lib;

/**
 * How Graph blends what it draws. kind 0 none, 1 alpha (value 0..Graph.ALPHA_MAX is the opacity),
 * 3 tint toward color by value, 4 add color by value (brighten), 6 grey out by value, 7 darken
 * toward color by value. color is ARGB in the low 32 bits.
 */
public class PixelOp {
	public int kind;
	public int value;
	public long color;

	public static void set(PixelOp op, int kind, int value, long color) {
		op.kind = kind;
		op.value = value;
		op.color = color;
	}
}
