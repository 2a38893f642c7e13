// STAND-IN (stubs/) for the ad network, which cannot be had here.
package com.zenrovia.game.newdetectgost.stubs;

/**
 * No banner, no notice and no full-screen ad are ever shown. A rewarded video is always ready and
 * counts as watched to the end at once.
 */
public class AdStub {
	public static boolean hasNotice() {
		return false;
	}

	public static boolean bannerVisible() {
		return false;
	}

	public static void hideBanner() {
	}

	/** false: no ad was shown. */
	public static boolean showFullScreenAd() {
		return false;
	}

	public static boolean rewardedVideoReady() {
		return true;
	}

	/** Runs onRewarded as a player who watched the whole video. */
	public static void showRewardedVideo(Runnable onRewarded) {
		onRewarded.run();
	}
}
