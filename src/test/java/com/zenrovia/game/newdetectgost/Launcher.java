package com.zenrovia.game.newdetectgost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the program in Robolectric and follows the steps in -Dstart.steps, separated by spaces:
 * N waits N frames, tap:x,y taps, drag:x1,y1,x2,y2 drags, key:K presses key code K, back presses
 * BACK, shot:NAME saves target/shots/NAME.png, put:FILE copies FILE into the app's files folder,
 * restart closes the Activity as the system does and starts a new one over the same app storage.
 * Run by `mvn -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		GameHost host = new GameHost().start();
		for (String s : System.getProperty("start.steps", "60 shot:start").trim().split("\\s+")) {
			String[] p = s.split("[:,]");
			switch (p[0]) {
			case "tap": host.tap(Integer.parseInt(p[1]), Integer.parseInt(p[2])); break;
			case "drag": host.drag(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4])); break;
			case "key": host.key(Integer.parseInt(p[1])); break;
			case "back": host.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null); host.step(2); break;
			case "shot": host.shot(p[1]); break;
			case "put": Files.copy(Paths.get(p[1]), new File(host.activity.getFilesDir(), new File(p[1]).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING); break;
			case "restart": host = host.restart(); break;
			default: host.step(Integer.parseInt(p[0]));
			}
			System.out.println("after " + s + ": screen " + Applet.getActiveCanvasId());
		}
	}
}
