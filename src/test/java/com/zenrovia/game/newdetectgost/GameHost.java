package com.zenrovia.game.newdetectgost;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.Graph;

/**
 * The host's part: builds the Activity, stops its loop thread and steps frames through the same
 * Applet.FrameProcess the loop calls; taps go through the view in logical 800x480 coordinates.
 */
public class GameHost {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;

	public GameHost start() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		// The frames are stepped here, so the loop the Activity starts on resume runs none.
		activity.loop = new GameThread(activity.view) {
			@Override
			public void run() {
			}
		};
		controller.start().postCreate(null).resume().visible();
		return this;
	}

	/** The Activity closed as the system closes it, and a new one started over the same app storage. */
	public GameHost restart() {
		controller.pause().stop().destroy();
		return new GameHost().start();
	}

	/** From the start through the age notice, logo and title to the main menu (screen 3). */
	public GameHost toMainMenu() {
		step(40);
		tap(400, 240);
		waitScreen(2, 250);
		step(30);
		tap(400, 240);
		if (!waitScreen(3, 60))
			throw new AssertionError("main menu not reached, screen " + Applet.getActiveCanvasId());
		return this;
	}

	public void step(int frames) {
		for (int i = 0; i < frames; i++) {
			synchronized (GameThread.frameLock) {
				Applet.FrameProcess();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Steps until screen id is active and takes input (a popup from its opening); false after max frames. */
	public boolean waitScreen(int id, int max) {
		for (int i = 0; i < max; i++) {
			step(1);
			ClbCanvas top = ((CanvasData) Applet.canvasStack.Peek()).canvas;
			if (Applet.getActiveCanvasId() == id && (top.runState == 0 || top.runState == 1 && top.canvasType == 1))
				return true;
		}
		return false;
	}

	void touch(int action, int x, int y) {
		GameView v = activity.view;
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * v.getWidth() / 800f, y * v.getHeight() / 480f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Press, two frames, release, two frames. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(2);
		touch(MotionEvent.ACTION_UP, x, y);
		step(2);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		step(1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			step(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		step(2);
	}

	public void key(int code) {
		Applet.post(Applet.POST_KEY, code);
		step(2);
	}

	/** The texts the next frame draws, each as {text, baseline y}. */
	public List<Object[]> texts() throws Exception {
		Field f = Graph.class.getDeclaredField("frameCanvas");
		f.setAccessible(true);
		Object canvas = f.get(null);
		List<Object[]> texts = new ArrayList<Object[]>();
		f.set(null, new Canvas(Graph.frameBuffer) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(new Object[] { text, (int) y });
				super.drawText(text, x, y, paint);
			}
		});
		step(1);
		f.set(null, canvas);
		return texts;
	}

	/** The view as the player sees it, saved as target/shots/name.png. */
	public Bitmap shot(String name) throws Exception {
		GameView v = activity.view;
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		if (name != null) {
			File dir = new File("target/shots");
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		return b;
	}
}
