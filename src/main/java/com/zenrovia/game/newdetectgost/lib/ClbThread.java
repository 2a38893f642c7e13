/*
 * Thread base that holds pause, exit and loop flags, a call interval and a user object for a
 * subclass's run() to act on. Play clears both flags and starts the thread.
 */
package com.zenrovia.game.newdetectgost.lib;

public abstract class ClbThread extends Thread {

	// volatile: Pause, Resume and Stop set these from other threads while run() loops on them.
	public volatile boolean bPause;
	public volatile boolean bExit;
	public boolean bLoop;
	public Object pUserData; // UserData
	public int callTime;

	public ClbThread(Object _pUserData, int _callTime, boolean _bLoop) {

		this.pUserData = _pUserData;
		this.callTime = _callTime;
		this.bLoop = _bLoop;
	}

	public void Pause() {
		bPause = true;
	}

	public void Resume() {
		bPause = false;
	}

	public void ChangeCallTime(int newTime) {
		this.callTime = newTime;
	}

	public void Stop() {
		this.bExit = true;
		// join is retried after any exception, so Stop returns only once the thread has ended.
		boolean retry = true;
		while (retry) {
			try {
				this.join();
				retry = false;
			} catch (Exception e) {
				retry = true;
			}
		}

	}

	public void Play() {
		bPause = false;
		bExit = false;
		this.start();
	}


}
