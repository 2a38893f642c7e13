/*
 * Keeps today's and the total rewarded-video counts; AdControl.RewardVideo picks the reward step
 * from today's count and then raises both.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.ClbRms;

/** The rewarded-video counters: today's count and the total (save record 11). */
public class AdGame {
	int videoDayRewardCnt, videoRewardTotalCnt;

	public int GetVideoDayRewardCnt() {
		return videoDayRewardCnt;
	}

	public void SetVideoDayRewardCnt(int cnt) {
		videoDayRewardCnt = cnt;
	}

	public int GetVideoRewardTotalCnt() {
		return videoRewardTotalCnt;
	}

	public void SetVideoRewardTotalCnt(int cnt) {
		videoRewardTotalCnt = cnt;
	}

	public void SaveData() {
		// Written day count first, total second; LoadData reads them back in that same order, so
		// the two must change together.
		ClbRms.writeInt(videoDayRewardCnt);
		ClbRms.writeInt(videoRewardTotalCnt);
	}

	public void LoadData() {
		videoDayRewardCnt = ClbRms.readInt();
		videoRewardTotalCnt = ClbRms.readInt();
	}
}
