/*
 * Tests Applet's shared rules: the canvas stack that a popup pushes over a screen, the key
 * bitmask, records saved and read back by a new GameHost, the values of a first start, and how
 * money is written. Each test that needs a running game builds it with GameHost, which steps the
 * frames itself. Every assertion therefore reads Applet's static state right after the frames the
 * test stepped.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.data.CharacterManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppletRulesTest {
	@Test
	public void popupOpensOverAScreenAndClosingItRestoresTheScreenAndItsScroll() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(650, 430);
		assertTrue(host.waitScreen(5, 30));
		host.drag(400, 300, 400, 240); // scroll the help text up
		// The help area's drag offset. A negative y means the text was scrolled up, and the value
		// is kept to compare after the popup closes.
		int scrolled = TouchScreen.mTouchArea[0].curDrag.y;
		assertTrue(scrolled < 0);

		Applet.postScreenChange(40, 1, 0, 11);
		assertTrue(host.waitScreen(40, 10));
		// The popup is stacked over the help screen instead of replacing it, so the stack holds
		// two canvases until the cancel tap pops it.
		assertEquals(2, Applet.canvasStack.GetCount());
		host.tap(400 + 80, TouchScreen.mButton[1].y + TouchScreen.mButton[1].h / 2); // cancel
		assertTrue(host.waitScreen(5, 10));
		assertEquals(1, Applet.canvasStack.GetCount());
		assertEquals(scrolled, TouchScreen.mTouchArea[0].curDrag.y);

		host.key(17); // a push replaces the screen
		assertTrue(host.waitScreen(3, 30));
		assertEquals(1, Applet.canvasStack.GetCount());
		// With one canvas left, popping everything still leaves screen 3 active.
		Applet.popCanvasStackAll();
		assertEquals(3, Applet.getActiveCanvasId());
	}

	@Test
	public void keysAreABitmaskInWhichCodeZeroIsAKey() {
		Applet.KeyPressReset();
		assertFalse(Applet.KeyPressCheck(0));
		Applet.KeyForceApply(0);
		Applet.KeyForceApply(16);
		Applet.KeyForceApply(70); // a stored grid param is not a key
		assertTrue(Applet.KeyPressCheck(0));
		assertTrue(Applet.KeyPressCheck_Ctrl(16));
		assertFalse(Applet.KeyPressCheck(17));
		// Only two bits are set: code 0 sets 1 << 0 = 1 and code 16 sets 65536, for 65537 in all,
		// while the 70 adds nothing.
		assertEquals((1 << 0) | (1 << 16), Applet.keyInput);
		Applet.KeyPressReset();
		assertEquals(0, Applet.keyInput);
	}

	@Test
	public void savedRecordsComeBackAfterARestart() {
		new GameHost().start();
		// Three values are changed here, and three SaveFile calls follow with different first
		// arguments. The clone is taken after saving, so the comparison covers the whole gameData
		// array and not just slot 31.
		Applet.gameData[31] = 1;
		CharacterManager.defaultHeroData.m_money = 123456789L;
		Applet.skillBox.skillContents[3] = 42;
		Applet.SaveFile(1, 0, 0);
		Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
		Applet.SaveFile(3, 0, 0);
		byte[] saved = Applet.gameData.clone();

		// A second start has to produce the same array, money and skill count. This only holds if
		// they were saved above.
		new GameHost().start();
		assertArrayEquals(saved, Applet.gameData);
		assertEquals(123456789L, CharacterManager.defaultHeroData.m_money);
		assertEquals(42, Applet.skillBox.skillContents[3]);
	}

	@Test
	public void aFirstStartIsANewGame() {
		new GameHost().start();
		// These are the same values that OutsideServicesTest expects after a bankruptcy starts a
		// new game.
		assertEquals(10000L, CharacterManager.defaultHeroData.m_money);
		assertEquals(0, Applet.gameData[10]);
	}

	@Test
	public void moneyIsWrittenInUnitsOfTenThousand() {
		// Amounts are in units of 만. For example, 12345 is written as 1억 2345만. A zero unit, like
		// the 억 of 12000300000004, is left out, which gives 12경 3조 4만.
		assertEquals("0냥", Applet.ConvertMoneyString(0));
		assertEquals("500만냥", Applet.ConvertMoneyString(500));
		assertEquals("1억냥", Applet.ConvertMoneyString(10000));
		assertEquals("1억 2345만냥", Applet.ConvertMoneyString(12345));
		assertEquals("1경냥", Applet.ConvertMoneyString(1000000000000L));
		assertEquals("12경 3조 4만냥", Applet.ConvertMoneyString(12000300000004L));
	}
}
