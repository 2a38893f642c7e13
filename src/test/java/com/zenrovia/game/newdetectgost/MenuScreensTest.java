/*
 * Tests two main-menu screens. The options screen (4) must keep its chosen values across a new
 * GameHost. The help screen (5) has a page counter that wraps both ways and resets to the first
 * page each time the screen opens.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_Menu;
import com.zenrovia.game.newdetectgost.data.Sound;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreensTest {
	@Test
	public void optionsAreKeptAfterARestart() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(740, 430); // options icon
		assertTrue(host.waitScreen(4, 30));
		// Taps are placed from the centre 400,240 and a row start of x 370. For example, speed
		// level 4 lies 50 * 4 = 200 px along its row, at x 570.
		host.tap(400 - 30 + 40, 240 - 105 + 10); // effect volume, level 1
		host.tap(400 - 30 + 50 * 4, 240 + 5 + 10); // speed, level 4
		host.tap(400 + 135, 240 + 63 + 10); // vibration off
		assertEquals(1, Applet.soundVolume);
		host.key(17); // leaving the options saves them
		assertTrue(host.waitScreen(3, 30));

		new GameHost().start();
		assertEquals(1, Applet.soundVolume);
		assertEquals(4, Applet.refreshIndex);
		// refreshTime has to equal the table entry at the restored index, not some earlier value.
		assertEquals(cons.refreshRate[4], Applet.refreshTime);
		assertEquals(0, Sound.getVibration());
	}

	@Test
	public void helpTurnsItsPagesBothWays() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(650, 430); // help icon
		assertTrue(host.waitScreen(5, 30));
		String first = Applet.infoString;
		Canvas_Menu menu = (Canvas_Menu) Applet.canvas_menu;
		host.tap(400 + 150, 440); // next
		assertEquals(1, menu.menuTap);
		host.tap(400 - 150, 440); // previous
		// The first previous tap goes from page 1 back to 0, and the second wraps to menuTap 9,
		// the last of ten pages.
		host.tap(400 - 150, 440); // previous wraps to the last page
		assertEquals(9, menu.menuTap);
		assertTrue(Applet.infoString.length() > 0 && !Applet.infoString.equals(first));
		host.key(17);
		assertTrue(host.waitScreen(3, 30));
		host.tap(650, 430); // opened again: page 1 of 10, and next turns to page 2
		assertTrue(host.waitScreen(5, 30));
		assertEquals(0, menu.menuTap);
		assertEquals(first, Applet.infoString);
		host.tap(400 + 150, 440);
		assertEquals(1, menu.menuTap);
	}
}
