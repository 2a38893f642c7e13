package com.zenrovia.game.newdetectgost;

/** Remote settings, read from the app's "fbrconfig" preferences; a key never set gives 0. */
public class fbrconfig {
	public static int getGIFT_ACCEPT_ADS() {
		return Applet.context.getSharedPreferences("fbrconfig", 0).getInt("GIFT_ACCEPT_ADS", 0);
	}
}
