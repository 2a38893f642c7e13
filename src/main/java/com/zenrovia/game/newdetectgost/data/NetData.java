package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.stubs.GameServerStub;

/**
 * The requests to the game's server, one out at a time: SetNetWork fills it, NetWorkStart sends
 * it, and the answer waits here until NetManager.Update hands it on in the game loop. Requests 16
 * and 14 receive a gift of the message box.
 */
public class NetData {
	GameServerStub server;
	int req = -1, seq;
	boolean bAnswer, bSuccess;

	GameServerStub Server() {
		if (server == null)
			server = new GameServerStub(Applet.context);
		return server;
	}

	/** true when no request is out, so a new one may be set. */
	public boolean CheckNetWork(int req, int index, int kind) {
		return this.req < 0;
	}

	public void SetNetWork(int req, int index, int kind, int param, int cnt, int seq) {
		this.req = req;
		this.seq = seq;
	}

	public void NetWorkStart() {
		bSuccess = Server().receive(seq);
		bAnswer = true;
	}
}
