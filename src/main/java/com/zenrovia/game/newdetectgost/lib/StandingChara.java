package com.zenrovia.game.newdetectgost.lib;

/** A standing character (ids 20000 and up): layered part images chosen by motion, face and clothes. */
public class StandingChara extends myViewRes {
	public static int[] layerPixelConfig_layerKind = new int[3];
	public static int[] layerPixelConfig_pixelKind = new int[3];
	public static int[] layerPixelConfig_pixelVal = new int[3];
	public static long[] layerPixelConfig_pixelColor = new long[3];

	public int id;
	public Object wrapList;
	public int tick;
	public byte flip;
	public int move_x, move_y, offset_x, offset_y;
	public byte curMotion, curFace, curCloth, curAccesory, curEffect;
	public short curBase, curBetween, curAfterFace;

	public void Paint_StandCharacter(int tick, int x, int y, int rsv, int scaleX, int scaleY, int rsv2, int flip,
			int pixKind, int pixVal, long pixColor) {
	}
}
