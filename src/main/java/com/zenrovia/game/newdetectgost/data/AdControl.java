package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.PixelOp;

/** The game's ad control. */
public class AdControl {
	public AdGame adGame = new AdGame();

	public boolean CheckNoticePopup() {
		return false;
	}

	public void ShowNoticePopup() {
	}

	public boolean CheckBannerVisible() {
		return false;
	}

	public void HideBannerAd() {
	}

	public void ShowFullAd(int kind, int a, int b) {
	}

	public boolean CheckAvailRvBtn(int kind, int a, int b) {
		return false;
	}

	public void ShowRewardVideo() {
	}

	public void DrawRvBtn(int x, int y, int btnKey, int a, int b, int c, PixelOp op) {
	}
}
