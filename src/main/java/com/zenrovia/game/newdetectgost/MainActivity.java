/*
 * Sets up a full-screen window, starts Applet, then builds the game view and its loop thread.
 * onResume starts that thread the first time and unpauses it later; onPause pauses it and saves
 * under the frame lock. Store, sign-in and leaderboard results come back as Applet notices or
 * toasts.
 */
package com.zenrovia.game.newdetectgost;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenrovia.game.newdetectgost.stubs.BillingStub;
import com.zenrovia.game.newdetectgost.stubs.SignInStub;

/** The program's Activity (Applet.mainApp): one full-screen game view driven by GameThread. */
public class MainActivity extends Activity {
	public String verName = "1.0";
	public GameView view;
	public GameThread loop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			// When the package lookup fails, verName keeps "1.0".
			verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		Applet.Start(this);
		view = new GameView(this);
		setContentView(view);
		loop = new GameThread(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A Java thread can be started only once, so NEW marks the first resume and later resumes
		// only unpause the running loop.
		if (loop.getState() == Thread.State.NEW)
			loop.Play();
		else
			loop.Resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		loop.Pause();
		// Taking frameLock waits for a frame in progress to finish, so the save never sees a
		// half-updated frame.
		synchronized (GameThread.frameLock) {
			Applet.SaveAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A loop that never started or has already ended is left alone.
		if (loop.isAlive())
			loop.Stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Applet.BackKey();
			// Returning true keeps the system from closing the Activity on back.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void DrawToast(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void GoogleLogin() {
		if (!SignInStub.signIn())
			DrawToast("게임 서비스에 로그인하지 못했습니다.");
	}

	/** The leaderboard; when the service cannot show it, notice 39 (not available). */
	public void RequestLeaderboard() {
		if (!SignInStub.showLeaderboard())
			Applet.postScreenChange(41, 1, 0, 39);
	}

	/** Asks the store for product payCodeId; its answer shows as notice 35 (bought) or 44 (refused). */
	public void IAP_popPurchaseDlg(String payCodeId, String bp_pay_id) {
		BillingStub.purchase(payCodeId, new BillingStub.Listener() {
			public void onPurchaseResult(String productId, boolean paid) {
				if (paid)
					Applet.gameNet.BuyApplyByProductid(productId);
				Applet.netManager.PostPopup(41, paid ? 35 : 44);
			}
		});
	}
}
