package com.zenrovia.game.newdetectgost.lib;

public class KeyAniManager {
	static PixelOp layerOp = new PixelOp();

	/**
	 * Draws the current clip of ani at the given tick, its layers placed around (x, y) and scaled by
	 * scaleX/scaleY %, mirrored when flip is set. A looping clip wraps any tick; a one-shot clip past
	 * its end keeps its last frame and returns 1, otherwise 0. A pixel op given here wins over the
	 * layer's own alpha or tint.
	 */
	public static int Paint_OP_Container_Ani(AniContainer ani, int tick, int x, int y, int rsv, int scaleX, int scaleY,
			int rsv2, int flip, int pixKind, int pixVal, long pixColor) {
		int c = ani == null ? -1 : ani.curClip();
		if (c < 0)
			return 0;
		int len = ani.curLength(), ret = 0;
		if (ani.wrapLoop[c])
			tick = (tick % len + len) % len;
		else if (tick >= len) {
			tick = len - 1;
			ret = 1;
		}
		int[] f = null;
		for (int[] frame : ani.wrapList[c]) {
			f = frame;
			if ((tick -= frame[0]) < 0)
				break;
		}
		for (int i = 1; i + 6 < f.length; i += 7) {
			PixelOp op = layerOp;
			if (pixKind != 0)
				PixelOp.set(op, pixKind, pixVal, pixColor);
			else if (f[i + 6] != 0)
				PixelOp.set(op, 3, 150, f[i + 6]);
			else if (f[i + 5] < Graph.ALPHA_MAX)
				PixelOp.set(op, 1, f[i + 5], 0);
			else
				op = null;
			int lx = f[i + 2] * scaleX / 100;
			Graph.DrawImageScale(ani.image(f[i]), x + (flip != 0 ? -lx : lx), y + f[i + 3] * scaleY / 100, f[i + 1], 0,
					flip, scaleX * f[i + 4] / 100, scaleY * f[i + 4] / 100, 1, 1, 0, 0, op);
		}
		return ret;
	}
}
