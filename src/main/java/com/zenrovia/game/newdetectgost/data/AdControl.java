package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.canvas.data.View_RewardBox;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.stubs.AdStub;

/** The game's ad control: banner, notice and full-screen ads, and the rewarded video of screen 38. */
public class AdControl {
	public AdGame adGame = new AdGame();

	public boolean CheckNoticePopup() {
		return AdStub.hasNotice();
	}

	public void ShowNoticePopup() {
	}

	public boolean CheckBannerVisible() {
		return AdStub.bannerVisible();
	}

	public void HideBannerAd() {
		AdStub.hideBanner();
	}

	public void ShowFullAd(int kind, int a, int b) {
		AdStub.showFullScreenAd();
	}

	public boolean CheckAvailRvBtn(int kind, int a, int b) {
		return AdStub.rewardedVideoReady();
	}

	public void ShowRewardVideo() {
		AdStub.showRewardedVideo(new Runnable() {
			public void run() {
				RewardVideo();
			}
		});
	}

	/** A video watched: the day's reward of the ladder, then today's and the total count go up. */
	void RewardVideo() {
		int[] ladder = View_RewardBox.compensationVideo;
		int i = adGame.GetVideoDayRewardCnt() % (ladder.length / 3);
		Applet.tempCompensation.Set(ladder[i * 3], ladder[i * 3 + 1], ladder[i * 3 + 2]);
		Applet.tempCompensation.Apply(true, true);
		adGame.SetVideoDayRewardCnt(adGame.GetVideoDayRewardCnt() + 1);
		adGame.SetVideoRewardTotalCnt(adGame.GetVideoRewardTotalCnt() + 1);
		Applet.SaveFile(11, 0, 0);
	}

	/** The video button; btnKey is the key its press animates (-1 none). */
	public void DrawRvBtn(int x, int y, int btnKey, int a, int b, int c, PixelOp op) {
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnReward, x, y, 0, 1, 0, 1, 1, 0, op, btnKey, 0, Applet.moveParam, 0);
	}
}
