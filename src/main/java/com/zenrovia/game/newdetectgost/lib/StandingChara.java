package com.zenrovia.game.newdetectgost.lib;

import java.util.HashMap;

/**
 * A standing character (ids 20000 and up), a paper doll of part images loaded by
 * ClbLoader.CreateStandingCharacter: each layer of wrapList shows in the motions of its mask and
 * picks its image by face, cloth, accessory or effect. The layer pixel config (3 slots) overrides
 * the pixel op of matching layers for one draw: slot 0 is a bit mask tested against the layer kind,
 * slots 1 and 2 name one kind each; 0 matches nothing.
 */
public class StandingChara extends myViewRes {
	public static int[] layerPixelConfig_layerKind = new int[3];
	public static int[] layerPixelConfig_pixelKind = new int[3];
	public static int[] layerPixelConfig_pixelVal = new int[3];
	public static long[] layerPixelConfig_pixelColor = new long[3];
	static PixelOp callerOp = new PixelOp(), slotOp = new PixelOp();

	public int id;
	/** Per layer {motion mask, layer kind, selector char, x, y, image ids...}, back to front. */
	public int[][] wrapList;
	public int tick;
	public byte flip;
	public int move_x, move_y, offset_x, offset_y;
	public byte curMotion, curFace, curCloth, curAccessory, curEffect;
	public short curBase, curBetween, curAfterFace;
	HashMap<Integer, myImage> imgs = new HashMap<Integer, myImage>();

	/**
	 * Draws the parts with the feet at (x, y) plus this character's move and shake offsets, scaled
	 * by scaleX/scaleY %, mirrored when flip or this.flip is set.
	 */
	public void Paint_StandCharacter(int tick, int x, int y, int rsv, int scaleX, int scaleY, int rsv2, int flip,
			int pixKind, int pixVal, long pixColor) {
		if (wrapList == null)
			return;
		int mirror = (flip ^ this.flip) & 1;
		x += move_x + offset_x;
		y += move_y + offset_y;
		PixelOp.set(callerOp, pixKind, pixVal, pixColor);
		for (int[] l : wrapList) {
			if ((l[0] & 1 << curMotion) == 0)
				continue;
			int sel = l[2] == 'f' ? curFace : l[2] == 'c' ? curCloth : l[2] == 'a' ? curAccessory : l[2] == 'e' ? curEffect : 0;
			int n = l.length - 5, res = l[5 + (sel % n + n) % n];
			myImage img = imgs.get(res);
			if (img == null)
				imgs.put(res, img = ClbLoader.CreateImage(res, 1, 0));
			int slot = slotOf(l[1]);
			PixelOp op = callerOp;
			if (slot >= 0)
				PixelOp.set(op = slotOp, layerPixelConfig_pixelKind[slot], layerPixelConfig_pixelVal[slot],
						layerPixelConfig_pixelColor[slot]);
			int lx = mirror != 0 ? -l[3] - myImage.getWidth_Image(img, 0) : l[3];
			Graph.DrawImageScale(img, x + lx * scaleX / 100, y + l[4] * scaleY / 100, 0, 0, mirror, scaleX, scaleY, 0, 0,
					0, 0, op);
		}
	}

	/** The config slot that overrides a layer of this kind, or -1. */
	static int slotOf(int kind) {
		if ((kind & layerPixelConfig_layerKind[0]) != 0)
			return 0;
		for (int s = 1; s < 3; s++)
			if (kind != 0 && kind == layerPixelConfig_layerKind[s])
				return s;
		return -1;
	}

	public void release() {
		imgs.clear();
	}
}
