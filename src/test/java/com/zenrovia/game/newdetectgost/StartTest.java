/*
 * Walks a new game from the first screen through notice, logo and title to the main menu, then
 * checks that a restarted Activity in the same process draws the same menu background.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.lib.Graph;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startsThroughNoticeLogoAndTitleToTheMainMenu() throws Exception {
		GameHost host = new GameHost().start();
		assertEquals(99, Applet.getActiveCanvasId());
		host.step(40);
		host.tap(400, 240);
		assertTrue(host.waitScreen(1, 20));
		assertTrue(host.waitScreen(2, 200));
		host.step(30);
		host.tap(400, 240);
		assertTrue(host.waitScreen(3, 60));
		Bitmap b = host.shot(null);
		int distinct = 0, last = 0;
		// Samples every seventh pixel along the middle row and counts colour changes; more than
		// three shows a drawn menu rather than a flat fill.
		for (int x = 0; x < b.getWidth(); x += 7) {
			int c = b.getPixel(x, b.getHeight() / 2);
			if (c != last)
				distinct++;
			last = c;
		}
		assertTrue("the main menu draws", distinct > 3);

		// Graph.frameBuffer is static, so after the restart it must hold the menu background
		// again, not some other colour.
		int back = Graph.frameBuffer.getPixel(20, 20);
		assertNotEquals(0xFF000000, back);
		host.restart().toMainMenu(); // a new Activity in the same process
		assertEquals("the menu's background", back, Graph.frameBuffer.getPixel(20, 20));
	}
}
