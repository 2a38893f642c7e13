package com.zenrovia.game.newdetectgost.lib;

public class KeyAniManager {
	/** Draws the current clip of ani at the given tick; above 0 once a one-shot clip is over. */
	public static int Paint_OP_Container_Ani(AniContainer ani, int tick, int x, int y, int rsv, int scaleX, int scaleY,
			int rsv2, int flip, int pixKind, int pixVal, long pixColor) {
		return 0;
	}
}
