/*
 * Drives the shop, the lottery card, the info tabs and the achievement and mission screens through
 * GameHost, mostly by tapping buttons through CasinoTest.tapButton. toShop and startCard bring the
 * game to a known shop or card state and return it. rigRandom swaps ClbUtil's private static
 * random generator for one that returns chosen values, so cardPrize can roll a card with a known
 * result. Progress such as tickets, skills, money and achievement bits lives in Applet and
 * CharacterManager, and some tests start a new GameHost to see what carries over.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_Mode;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Hero;
import com.zenrovia.game.newdetectgost.data.LotteryCard;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopAndProgressTest {
	/**
	 * Taps game start's neighbour on the main menu to open screen 20; the 20 steps let the shop
	 * slide in before its state is checked.
	 */
	static GameHost toShop() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(600, 260);
		assertTrue(host.waitScreen(20, 30));
		host.step(20); // slides in
		assertEquals(SkillBox.STATE_SKILL, Applet.skillBox.runState);
		return host;
	}

	/** Lottery button, confirm, and the card laid out as slots. */
	static LotteryCard startCard(GameHost host, int... slots) {
		// Button 70 asks for a message, and button 0 confirms it and starts the card, which spends
		// one ticket. The slots are then written over whatever the card rolled, so slots must hold
		// at least nine values.
		CasinoTest.tapButton(host, 16, 70);
		assertEquals(SkillBox.STATE_MESSAGE, Applet.skillBox.runState);
		CasinoTest.tapButton(host, 16, 0);
		assertEquals(SkillBox.STATE_LOTTERY, Applet.skillBox.runState);
		LotteryCard card = Applet.lotteryCard;
		for (int i = 0; i < 9; i++)
			card.slot[i] = (byte) slots[i];
		host.step(8);
		assertEquals(LotteryCard.STATE_INPUT, card.state);
		return card;
	}

	static void scratch(GameHost host, int cell) {
		CasinoTest.tapButton(host, 16, cell);
		// Gives each scratch 52 steps to finish before the next tap.
		host.step(52);
	}

	@Test
	public void aLotteryTicketScratchesACardThatPaysItsTripleOrIsLost() {
		GameHost host = toShop();
		SkillBox box = Applet.skillBox;
		// The value 14 sits in cells 0, 2 and 4. Scratching cells 0 to 2 shows only two of them,
		// so nothing is paid until cell 4.
		LotteryCard card = startCard(host, 14, 0, 14, 1, 14, 2, 3, 4, 5); // three times skill 8
		assertEquals(4, box.collectContents[0]);
		short skill = box.skillContents[8];
		scratch(host, 0);
		scratch(host, 1);
		scratch(host, 2);
		assertEquals(skill, box.skillContents[8]);
		scratch(host, 4);
		assertEquals(LotteryCard.STATE_MESSAGE, card.state);
		assertEquals(skill + 1, box.skillContents[8]);
		assertEquals(2 + 1, ClbTextData.GetParsingTextTotalLine()); // the message drawn is both lines, with the prize
		host.tap(400, 240);
		host.step(8);
		assertEquals(SkillBox.STATE_SKILL, box.runState);

		// All nine values differ, so no triple appears even with every cell scratched: money stays
		// the same, and tickets drop from 4 to 3.
		card = startCard(host, 0, 1, 2, 3, 4, 5, 6, 7, 8);
		long money = OutsideServicesTest.money();
		for (int i = 0; i < 9; i++)
			scratch(host, i);
		assertEquals(LotteryCard.STATE_MESSAGE, card.state); // lost
		assertEquals(money, OutsideServicesTest.money());
		host.tap(400, 240);
		host.step(8);
		assertEquals(SkillBox.STATE_SKILL, box.runState);
		assertEquals(3, box.collectContents[0]);

		// With no tickets left, the lottery button leaves the shop in STATE_SKILL.
		box.collectContents[0] = 0;
		CasinoTest.tapButton(host, 16, 70); // no ticket: nothing
		host.step(2);
		assertEquals(SkillBox.STATE_SKILL, box.runState);
	}

	/** The game's random numbers: first the given ones, then 0, 1, 2, ... (modulo the range). */
	static void rigRandom(final int... first) throws Exception {
		// The field is static, so the replacement affects every later roll in the process. Only
		// nextInt(int) is overridden: the given values come back as they are, not reduced by n,
		// then k++ % n follows. For example, rigRandom(650, 3) gives 650, 3, 0, 1, .... With no
		// arguments a plain Random is put back.
		Field f = ClbUtil.class.getDeclaredField("random");
		f.setAccessible(true);
		f.set(null, first.length == 0 ? new Random() : new Random() {
			int i, k;

			@Override
			public int nextInt(int n) {
				return i < first.length ? first[i++] : k++ % n;
			}
		});
	}

	/** The prize a card rolled with rolls holds three times (-1 none), once all of it is scratched. */
	static int cardPrize(int... rolls) throws Exception {
		// Start rolls from the rigged generator; setting all nine scratch flags lets CheckResult
		// judge the whole card.
		rigRandom(rolls);
		LotteryCard card = Applet.lotteryCard;
		card.Start();
		for (int i = 0; i < 9; i++)
			card.scratch[i] = 1;
		return card.CheckResult();
	}

	@Test
	public void theCardsRollForcesItsTriple() throws Exception {
		new GameHost().start();
		// The finally block puts back a real Random even when an assert fails, since the rigged
		// static field would otherwise carry into later tests.
		try {
			assertEquals(14, cardPrize(850)); // the skill 나가리
			assertEquals(15, cardPrize(750)); // one more ticket
			int tickets = Applet.skillBox.collectContents[0];
			Applet.lotteryCard.lotteryResult = 15;
			Applet.lotteryCard.ApplyLottery();
			assertEquals(tickets + 1, Applet.skillBox.collectContents[0]);
			// The second roll, 3, picks the skill within 4..13, giving 4 + 3 = 7; likewise 300
			// then 2 gives money prize 2.
			assertEquals(4 + 3, cardPrize(650, 3)); // a skill, 4..13
			assertEquals(2, cardPrize(300, 2)); // money, 0..3
			long money = OutsideServicesTest.money();
			Applet.lotteryCard.lotteryResult = 2;
			Applet.lotteryCard.ApplyLottery();
			assertEquals(money + 50000, OutsideServicesTest.money());
			// 800 and 100 give no prize, so those exact values fall outside every prize band.
			assertEquals(-1, cardPrize(800)); // the bounds are open
			assertEquals(-1, cardPrize(100));
		} finally {
			rigRandom();
		}
	}

	@Test
	public void theShopsTabsListTheirItemsWithDescriptionsAndWhatIsOwned() {
		GameHost host = toShop();
		SkillBox box = Applet.skillBox;
		// Button 50 selects the first skill and puts its name and " (" at the start of tempString.
		CasinoTest.tapButton(host, 16, 50); // the first skill: its description below
		assertEquals(0, box.curSelectSkill);
		assertTrue(Applet.tempString.startsWith(SkillBox.SKILL_NAME_STR[0] + " ("));
		assertEquals(-1, box.curSelectCash); // the list below the grid is not touched

		// Marking the first endless item as owned makes the second tap on it, the buy, fail with
		// error 15.
		box.invent_itemContents[0] = 1;
		CasinoTest.tapButton(host, 16, 82); // endless items
		assertEquals(2, box.clickedCashTab);
		assertEquals(7, box.list_maxnum);
		host.tap(530, 130 + 78);
		host.tap(530, 130 + 78); // the first one, owned
		assertEquals(SkillBox.STATE_ERROR, box.runState);
		assertEquals(15, box.mError);
		OutsideServicesTest.tapButton(host, 17);
		assertEquals(SkillBox.STATE_SKILL, box.runState);

		// The others tab has one item, and buying it shows message 18 rather than an error.
		CasinoTest.tapButton(host, 16, 83); // others: the slot upgrade
		assertEquals(1, box.list_maxnum);
		host.tap(530, 130);
		host.tap(530, 130);
		assertEquals(SkillBox.STATE_MESSAGE, box.runState);
		assertEquals(18, box.mError);
		CasinoTest.tapButton(host, 17, 0);
		assertEquals(SkillBox.STATE_SKILL, box.runState);
		host.key(17);
		assertTrue(host.waitScreen(3, 40));
	}

	/** The text drawn in the row of label, beside it. */
	static String beside(List<Object[]> texts, String label) {
		for (Object[] t : texts)
			if (t[0].equals(label))
				for (Object[] v : texts)
					if (v[1].equals(t[1]) && !v[0].equals(label))
						return (String) v[0];
		return null;
	}

	@Test
	public void infoShowsItsThreeTabs() throws Exception {
		GameHost host = CasinoTest.toModes();
		// Each counter is set to a different value (101 to 114), so a counter shown beside the
		// wrong label fails the check; the labels userInfo_main[5..18] are expected in this same
		// order.
		String[] counters = { "count_Chungdan", "count_Hongdan", "count_chodan", "count_godory", "count_gwang_5",
				"count_eat_all", "count_eat_bbak", "count_bomb", "count_eat_self", "count_eat_two", "count_go",
				"count_shake", "count_mission_main", "count_mission_chance" };
		for (int i = 0; i < counters.length; i++)
			GameCharInfo_Hero.class.getField(counters[i]).setInt(CharacterManager.defaultHeroData, 101 + i);
		host.tap(604, 425);
		assertTrue(host.waitScreen(76, 30));
		List<Object[]> texts = host.texts();
		for (int i = 0; i < counters.length; i++) // 청단 .. 찬스성공, each with its own counter
			assertEquals(CharacterManager.userInfo_main[5 + i], "" + (101 + i), beside(texts, CharacterManager.userInfo_main[5 + i]));
		Canvas_Mode mode = (Canvas_Mode) Applet.canvas_mode;
		CasinoTest.tapButton(host, 16, 1);
		assertEquals(Canvas_Mode.ITEM_INFO_MISSION, mode.menuTap);
		texts = host.texts(); // today's mission, as its own view (26) shows it
		for (String line : new String[] { "(현재 " + Applet.dayMission.mission_step + "회 성공)", "보상: " + SkillBox.COLLECT_NAME_STR[0] })
			assertTrue(line, texts.stream().anyMatch(t -> t[0].equals(line)));
		CasinoTest.tapButton(host, 16, 2);
		assertEquals(Canvas_Mode.ITEM_INFO_WORKS, mode.menuTap);
		// The works tab sets touch area 0's minmax_height.x to -2550; going back to the user tab
		// sets -580 again, so the value is reset on each tab change.
		assertEquals(-2550, TouchScreen.mTouchArea[0].minmax_height.x);
		CasinoTest.tapButton(host, 16, 0);
		assertEquals(Canvas_Mode.ITEM_INFO_USER, mode.menuTap);
		assertEquals(-580, TouchScreen.mTouchArea[0].minmax_height.x);
		host.key(17);
		assertTrue(host.waitScreen(60, 30));
	}

	/** An item of the game's menu (10), which is over the main menu, standing in for the game. */
	static void gameMenuItem(GameHost host, int item, int screen) {
		// Menu rows are 70 px apart starting at y = 70, so item 1 is tapped at y = 140.
		host.tap(400, 70 + 70 * item);
		assertTrue(host.waitScreen(screen, 30));
	}

	@Test
	public void aMetAchievementPaysOnceAndTheDaysMissionCanBeViewed() {
		GameHost host = new GameHost().start().toMainMenu();
		CharacterManager.defaultHeroData.count_Chungdan = 1000;
		short skill = Applet.skillBox.skillContents[8];
		// Screen 10, the game menu, is pushed over the main menu.
		Applet.postScreenPush(10, 1, 0, 0);
		assertTrue(host.waitScreen(10, 30));
		gameMenuItem(host, 1, 26); // today's mission
		assertEquals(1, Applet.dayMission.state);
		host.step(6);
		host.tap(400, 240);
		assertTrue(host.waitScreen(10, 30));

		// The achievements screen is opened twice, and the skill rises by one only once.
		for (int i = 0; i < 2; i++) {
			gameMenuItem(host, 2, 9); // achievements
			assertEquals(skill + 1, Applet.skillBox.skillContents[8]); // 청단 1000회: skill 8
			host.key(17);
			assertTrue(host.waitScreen(10, 30));
		}
		// A fresh GameHost still shows bit 9 set and the skill paid, so both were kept.
		host = new GameHost().start().toMainMenu();
		assertEquals(1L << 9, Applet.worksMission.worksSuccessBit);
		assertEquals(skill + 1, Applet.skillBox.skillContents[8]);

		// six more met at once (홍단, 초단, 고도리, 오광, 3고, 뻑): each pays and is kept
		CharacterManager.defaultHeroData.count_Hongdan = CharacterManager.defaultHeroData.count_chodan = 2000;
		CharacterManager.defaultHeroData.count_godory = CharacterManager.defaultHeroData.count_gwang_5 = 2000;
		CharacterManager.defaultHeroData.count_go_3_over = CharacterManager.defaultHeroData.count_eat_bbak = 2000;
		Applet.postScreenPush(10, 1, 0, 0);
		assertTrue(host.waitScreen(10, 30));
		gameMenuItem(host, 2, 9);
		// 0x7F << 9 sets bits 9 to 15: the first achievement plus the six met here.
		assertEquals(0x7FL << 9, Applet.worksMission.worksSuccessBit);
	}
}
