package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.HighLowBatting;
import com.zenrovia.game.newdetectgost.data.SlotMachineManage;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CasinoTest {
	static SlotMachineManage slot() {
		return Applet.slotMachine;
	}

	static long money() {
		return CharacterManager.defaultHeroData.m_money;
	}

	/** Taps the touch button that gives key ret with param_2 param. */
	static void tapButton(GameHost host, int ret, int param) {
		for (int i = 0; i < TouchScreen.button_count; i++) {
			TouchButton b = TouchScreen.mButton[i];
			if (b.mActive != 0 && b.ret == ret && b.param_2 == param) {
				host.tap(b.x + b.w / 2, b.y + b.h / 2);
				return;
			}
		}
		throw new AssertionError("no button " + ret + "/" + param + " on screen " + Applet.getActiveCanvasId());
	}

	/** From the start to the modes (60), past the day's new mission. */
	static GameHost toModes() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(600, 170);
		assertTrue(host.waitScreen(25, 40));
		host.step(10);
		host.key(16);
		assertTrue(host.waitScreen(60, 30));
		return host;
	}

	/** From the start to the slot machine (75) taking bets; its missions seen on the way are closed. */
	static GameHost toSlot() {
		GameHost host = toModes();
		host.tap(84, 425); // casino
		assertTrue(host.waitScreen(75, 30));
		host.step(20); // the machine's missions
		tapButton(host, 17, 0);
		host.step(6);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);
		return host;
	}

	/** Pulls the lever and stops the reels on board. */
	static void spin(GameHost host, int... board) {
		tapButton(host, 16, 0);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_RUN, slot().step);
		for (int i = 0; i < 9; i++) {
			slot().slotRunTime[i] = -100;
			slot().slot[i] = (byte) board[i];
		}
		host.step(18);
	}

	@Test
	public void theSlotPaysItsLinesIntoTheMoneyAndLeavesWithTheSessionsWinnings() {
		GameHost host = toSlot();
		slot().batCnt = 40;
		tapButton(host, 12, 0); // no more than 40
		assertEquals(40, slot().batCnt);
		slot().batCnt = 1;
		tapButton(host, 13, 0); // no fewer than 1
		assertEquals(1, slot().batCnt);
		for (int i = 0; i < 8; i++)
			tapButton(host, 12, 0); // 9 bets: line 0 has 2
		assertEquals(9, slot().batCnt);
		long money = money();
		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1); // a line of bells on the middle row
		assertEquals(money - 9, money());
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_RESULT, slot().step);
		assertEquals(30 * 2, slot().curChipGain);
		tapButton(host, 17, 0); // collect
		assertEquals(money - 9 + 60, money());
		assertEquals(60, slot().chipCount);

		tapButton(host, 17, 0); // leave
		assertTrue(OutsideServicesTest.waitPopup(host, 40, 11));
		tapButton(host, 16, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 41, 12));
		assertTrue(ClbTextData.pText[1].contains("60만냥")); // the session's winnings
		OutsideServicesTest.tapButton(host, 16);
		assertTrue(host.waitScreen(60, 40));
	}

	@Test
	public void tooLittleMoneyOnlyWarnsAndOnlyTheNextTierOffersARefusedUpgrade() {
		GameHost host = toSlot();
		CharacterManager.defaultHeroData.m_money = 9; // 8 bets leave 1
		tapButton(host, 16, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 41, 10));
		assertEquals(9, money());
		OutsideServicesTest.tapButton(host, 16);
		assertTrue(host.waitScreen(75, 10));
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);

		tapButton(host, 11, 2); // super bet, two above: nothing
		host.step(5);
		assertEquals(75, Applet.getActiveCanvasId());
		tapButton(host, 11, 1); // power bet
		assertTrue(OutsideServicesTest.waitPopup(host, 40, 21));
		tapButton(host, 16, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 41, 44)); // refused
		OutsideServicesTest.tapButton(host, 16);
		assertTrue(host.waitScreen(75, 10));
		assertEquals(0, slot().upgradeStep);
		assertEquals(0, slot().curUpgradeSelect);
	}

	@Test
	public void aPressDuringTheSpinStillStopsEveryReelOnACell() {
		GameHost host = toSlot();
		tapButton(host, 16, 0);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_RUN, slot().step);
		host.step(16); // the lever's own press is over
		slot().slotRunTime[4] = 50;
		slot().slotRunTime[0] = 6; // nearly slow, and 530 px short of its next stop
		slot().slotLength[0] = 550;
		host.key(16); // the press cuts the spin short
		for (int i = 0; i < 200 && slot().step == SlotMachineManage.SLOT_MAC_STEP_RUN; i++)
			host.step(1);
		for (int i = 0; i < 9; i++) {
			assertEquals("reel " + i, -100, slot().slotRunTime[i]); // stopped by reaching a cell
			assertEquals("reel " + i, 0, slot().slotLength[i] % 540);
		}
	}

	/** Turns card over after picking high (0) or low (1). */
	static void pick(GameHost host, int side, int card) {
		HighLowBatting hl = Applet.highLowBatting;
		assertEquals(HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT, hl.step);
		hl.cardStack[hl.curCardOrder] = (byte) card;
		tapButton(host, 16, side);
		host.step(14);
		assertEquals(HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT, hl.step);
	}

	@Test
	public void highLowAfterAWinDoublesItOnAWinKeepsItOnASevenAndLosesItOnALoss() {
		GameHost host = toSlot();
		HighLowBatting hl = Applet.highLowBatting;
		long money = money();
		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1); // 8 bets, a bell line pays 30
		tapButton(host, 16, 0); // bet the win
		host.step(8);
		pick(host, 0, 6); // high, a 7: a draw
		assertEquals(HighLowBatting.OPENCARD_RESULT_DRAW, hl.openCardResult);
		assertEquals(1, hl.curMultyScore);
		tapButton(host, 16, 0); // go on, still the first round
		assertEquals(0, hl.multyBatCnt);
		pick(host, 1, 13 + 4); // low, a 5
		assertEquals(2, hl.curMultyScore);
		tapButton(host, 17, 1); // stop and collect
		host.step(8);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);
		assertEquals(money - 8 + 60, money());
		assertEquals(60, slot().chipCount);

		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1);
		tapButton(host, 16, 0);
		host.step(8);
		pick(host, 0, 0); // high, an ace
		assertEquals(HighLowBatting.OPENCARD_RESULT_FAIL, hl.openCardResult);
		tapButton(host, 17, 0); // the only way on
		host.step(8);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);
		assertEquals(0, slot().curChipGain);
		assertEquals(money - 16 + 60, money());
		assertEquals(60, slot().chipCount);
	}

	@Test
	public void highLowAsksForTheUpgradeOnlyBeforeRoundThreeAndItsConfirmAsksTheStore() {
		GameHost host = toSlot();
		HighLowBatting hl = Applet.highLowBatting;
		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1);
		tapButton(host, 16, 0); // bet the win
		host.step(8);
		pick(host, 1, 4); // round 1 won
		tapButton(host, 16, 0);
		pick(host, 0, 6); // round 2 a draw
		tapButton(host, 16, 0); // round 2 again, at x4: no upgrade asked
		assertEquals(HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT, hl.step);
		assertEquals(1, hl.multyBatCnt);
		pick(host, 1, 4); // round 2 won
		tapButton(host, 16, 0); // round 3 (x8) needs the power bet
		assertTrue(OutsideServicesTest.waitPopup(host, 40, 23));
		tapButton(host, 16, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 41, 44)); // the store refuses
		OutsideServicesTest.tapButton(host, 16);
		assertTrue(host.waitScreen(75, 10));
		assertEquals(0, slot().upgradeStep);
		assertEquals(HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_RESULT, hl.step);
	}

	@Test
	public void aDrawnFourthRoundIsPlayedAgainAndItsWinPaysSixteenTimes() {
		GameHost host = toSlot();
		HighLowBatting hl = Applet.highLowBatting;
		slot().upgradeStep = 2; // both upgrades bought
		long money = money();
		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1); // 8 bets, a bell line pays 30
		tapButton(host, 16, 0);
		host.step(8);
		for (int round = 0; round < 3; round++) {
			pick(host, 1, 4); // low, a 5: won
			tapButton(host, 16, 0);
		}
		pick(host, 0, 6); // round 4 a draw: x8 so far, and the round is open again
		assertEquals(8, hl.curMultyScore);
		tapButton(host, 16, 0);
		assertEquals(HighLowBatting.SLOT_MAC_STEP_MULTY_BAT_INPUT, hl.step);
		assertEquals(3, hl.multyBatCnt);
		pick(host, 1, 4);
		assertEquals(16, hl.curMultyScore);
		tapButton(host, 17, 0);
		host.step(8);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);
		assertEquals(money - 8 + 30 * 16, money());
	}

	@Test
	public void theGallerysCasinoPlaysWithTheWomanAndReturnsToHer() {
		GameHost host = new GameHost().start().toMainMenu();
		int woman = WomanGallery.starAlbumCharArray[0];
		GameCharInfo_Woman info = (GameCharInfo_Woman) CharacterManager.character[woman].charInfo;
		Applet.gameData[20] = 1; // one EX episode cleared: the gallery is open
		Applet.womanGallery.OpenAlbum(0);
		info.m_stripStep = 1;
		host.tap(600, 170);
		assertTrue(host.waitScreen(25, 40));
		host.step(10);
		host.key(16);
		assertTrue(host.waitScreen(60, 30));
		host.tap(640, 220); // gallery
		assertTrue(host.waitScreen(63, 30));
		host.tap(680, 240); // the first album
		assertTrue(host.waitScreen(81, 30));
		assertEquals(woman, Applet.curGalleryChar);

		tapButton(host, 16, 1); // casino
		assertTrue(OutsideServicesTest.waitPopup(host, 40, 26));
		tapButton(host, 16, 0);
		assertTrue(host.waitScreen(82, 30));
		assertEquals(-1, info.album_slot_bSuccess);
		assertEquals(woman, slot().slotCharacter);
		host.step(20);
		tapButton(host, 17, 0);
		host.step(6);
		long money = money();
		spin(host, 0, 1, 2, 5, 5, 5, 3, 2, 1);
		tapButton(host, 17, 0);
		assertEquals(money - 8 + 30, money());

		tapButton(host, 17, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 40, 11));
		tapButton(host, 16, 0);
		assertTrue(OutsideServicesTest.waitPopup(host, 41, 12));
		OutsideServicesTest.tapButton(host, 16);
		assertTrue(host.waitScreen(81, 40));
		assertEquals(woman, Applet.curGalleryChar);
	}

	/** What the board pays with bets on tier, scored as a spin of the machine stops. */
	static long pays(int bets, int tier, int... board) {
		slot().batCnt = (byte) bets;
		slot().Start(1, 0);
		slot().curUpgradeSelect = tier;
		slot().SetStepState(SlotMachineManage.SLOT_MAC_STEP_RUN, 1);
		for (int i = 0; i < 9; i++) {
			slot().slotRunTime[i] = -100;
			slot().slot[i] = (byte) board[i];
		}
		slot().Update();
		return slot().curChipGain;
	}

	@Test
	public void paylinesSevensAndAllFruitsPayByTheTable() {
		new GameHost().start();
		assertEquals(2 * 2, pays(16, 0, 0, 0, 1, 3, 4, 6, 2, 5, 6)); // two cherries open the top line: 2 a bet
		assertEquals(0, pays(1, 0, 5, 5, 5, 0, 1, 2, 3, 2, 1)); // a line without a bet pays nothing
		assertEquals(50 * 8 * 1000, pays(8, 1, 7, 7, 7, 1, 2, 3, 4, 5, 6)); // 3 sevens pay on all bets; lines of 7 are not lines
		assertEquals(90 * 8, pays(8, 0, 1, 2, 3, 3, 1, 2, 1, 2, 3)); // nine fruits
		assertEquals(1, slot().count_success_all_fruit);

		int tickets = Applet.skillBox.collectContents[0];
		assertEquals(0, pays(8, 0, 0, 1, 2, 8, 8, 8, 3, 2, 1)); // a line of tickets pays a ticket
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_RESULT, slot().step);
		Applet.KeyForceApply(16);
		slot().InputKey(0);
		assertEquals(tickets + 1, Applet.skillBox.collectContents[0]);
		assertEquals(SlotMachineManage.SLOT_MAC_STEP_INPUT, slot().step);
	}
}
