package com.zenrovia.game.newdetectgost;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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
		if (loop.getState() == Thread.State.NEW)
			loop.Play();
		else
			loop.Resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		loop.Pause();
		synchronized (GameThread.frameLock) {
			Applet.SaveAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loop.isAlive())
			loop.Stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Applet.BackKey();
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
	}

	public void RequestReaderboard() {
	}

	public void IAP_popPurchaseDlg(String payCodeId, String bp_pay_id) {
	}
}
