package com.zenrovia.game.newdetectgost.data;

import java.util.List;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.CanvasData;

/**
 * The game's own side of the server: the ad control, the requests, the gift receipt, and the
 * answers from outside (the server's, the store's), which Update brings into the game loop.
 */
public class NetManager {
	public AdControl adControl = new AdControl();
	public NetData netData = new NetData();
	boolean bGiftReceive;
	/** The server's gift list, asked for at the start, waiting to fill the message box. */
	List<int[]> serverGifts = netData.Server().giftList();
	int popupId, popupKind = -1;

	/** true when no gift receipt is pending, so a new one may start. */
	public boolean CheckServerGiftReceive() {
		return !bGiftReceive;
	}

	public void StartServerGiftReceive() {
		bGiftReceive = true;
	}

	public void EndServerGiftReceive() {
		bGiftReceive = false;
	}

	/** Opens popup id (40 or 41) of kind once the screens are still and no other popup is up. */
	public void PostPopup(int id, int kind) {
		popupId = id;
		popupKind = kind;
	}

	/** Each frame: the gift list into the message box, a gift answer applied, a waiting popup. */
	public void Update() {
		if (serverGifts != null) {
			Applet.messageBox.gift.Initialize();
			for (int[] g : serverGifts) // {seq, kind, param, count, from, category}
				Applet.messageBox.gift.AddGiftServer(Applet.messageBox.gift.GetListServerCnt(), g[1], g[2], g[3], g[4], g[0], g[5], "");
			serverGifts = null;
		}
		if (netData.bAnswer) {
			netData.bAnswer = false;
			netData.req = -1;
			if (netData.bSuccess)
				Applet.messageBox.gift.ApplyServerGiftBySeq(netData.seq);
			else
				Applet.messageBox.gift.FailServerGiftBySeq(netData.seq);
		}
		CanvasData top = (CanvasData) Applet.canvasStack.Peek();
		if (popupKind >= 0 && top.canvas != Applet.canvas_popup && top.canvas.runState == 0) {
			Applet.postScreenChange(popupId, 1, 0, popupKind);
			popupKind = -1;
		}
	}
}
