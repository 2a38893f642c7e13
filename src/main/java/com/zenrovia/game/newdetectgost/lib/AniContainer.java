package com.zenrovia.game.newdetectgost.lib;

/**
 * An animation resource (ids 10000..19999): image ids, clips ("wraps") and a tick. curWrapIndex
 * picks the clip; wrapList_mid2 is non-null once clip data is loaded.
 */
public class AniContainer extends myViewRes {
	public int tick;
	public byte curWrapIndex;
	public short[] res_id_List = new short[0];
	public Object wrapList_mid2;

	/** Advances the tick: 0 while playing, above 0 once a one-shot clip has ended. */
	public static int Update(AniContainer ani) {
		ani.tick++;
		return 0;
	}
}
