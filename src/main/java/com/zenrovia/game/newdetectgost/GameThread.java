package com.zenrovia.game.newdetectgost;

import android.view.View;

import com.zenrovia.game.newdetectgost.lib.ClbThread;

/** The game loop: one Applet.FrameProcess every Applet.refreshTime ms, then the view redraws. */
public class GameThread extends ClbThread {
	/** Held for a whole frame, so work from other threads never lands in the middle of one. */
	public static final Object frameLock = new Object();

	public GameThread(View view) {
		super(view, Applet.refreshTime, true);
	}

	@Override
	public void run() {
		while (!bExit) {
			long start = System.currentTimeMillis();
			if (!bPause) {
				synchronized (frameLock) {
					Applet.FrameProcess();
				}
				((View) pUserData).postInvalidate();
			}
			ChangeCallTime(Applet.refreshTime);
			try {
				Thread.sleep(Math.max(1, callTime - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
			}
		}
	}
}
