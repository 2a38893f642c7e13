package com.zenrovia.game.newdetectgost.data;

/** The game's own side of the server: the ad control, the request queue and the gift receipt. */
public class NetManager {
	public AdControl adControl = new AdControl();
	public NetData netData = new NetData();
	boolean bGiftRecieve;

	/** true when no gift receipt is pending, so a new one may start. */
	public boolean CheckServerGiftRecieve() {
		return !bGiftRecieve;
	}

	public void StartServerGiftRecieve() {
		bGiftRecieve = true;
	}

	public void EndServerGiftRecieve() {
		bGiftRecieve = false;
	}
}
