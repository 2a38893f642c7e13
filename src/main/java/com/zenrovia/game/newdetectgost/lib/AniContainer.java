package com.zenrovia.game.newdetectgost.lib;

/**
 * An animation resource (ids 10000..19999), loaded by ClbLoader.CreateAniContainer from
 * ani/&lt;id&gt;.txt. res_id_List holds the image ids its layers name by index; callers change them
 * after loading, so the images are looked up when drawn. wrapList holds the clips ("wraps"),
 * curWrapIndex picks the one played, and a clip loops when its wrapLoop flag is set.
 */
public class AniContainer extends myViewRes {
	public int tick;
	public byte curWrapIndex;
	public short[] res_id_List = new short[0];
	/**
	 * Per clip its frames, each {ticks, then per layer: res index, cell, x, y, scale %, alpha, tint
	 * rgb (0 none)}; null until clip data is loaded.
	 */
	public int[][][] wrapList;
	public boolean[] wrapLoop;
	myImage[] imgs = new myImage[0];

	/** Advances the tick: 0 while playing, 1 once a one-shot clip has run past its last frame. */
	public static int Update(AniContainer ani) {
		ani.tick++;
		return !ani.curLoop() && ani.tick >= ani.curLength() ? 1 : 0;
	}

	int curClip() {
		return wrapList == null || wrapList.length == 0 ? -1 : (curWrapIndex & 0xff) % wrapList.length;
	}

	boolean curLoop() {
		return curClip() < 0 || wrapLoop[curClip()];
	}

	/** The length in ticks of the current clip. */
	int curLength() {
		int n = 0;
		if (curClip() >= 0)
			for (int[] f : wrapList[curClip()])
				n += f[0];
		return Math.max(1, n);
	}

	/** The image of res_id_List[index], loaded again when the id there has changed. */
	myImage image(int index) {
		if (index < 0 || index >= res_id_List.length)
			return null;
		if (imgs.length != res_id_List.length)
			imgs = java.util.Arrays.copyOf(imgs, res_id_List.length);
		if (imgs[index] == null || imgs[index].resId != res_id_List[index])
			imgs[index] = ClbLoader.CreateImage(res_id_List[index], 1, 0);
		return imgs[index];
	}

	public void release() {
		imgs = new myImage[0];
	}
}
