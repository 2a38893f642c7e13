package com.zenrovia.game.newdetectgost.data;

/** Server requests: req 16 and 14 receive a gift of the message box. */
public class NetData {
	public boolean CheckNetWork(int req, int index, int kind) {
		return false;
	}

	public void SetNetWork(int req, int index, int kind, int param, int cnt, int seq) {
	}

	public void NetWorkStart() {
	}
}
