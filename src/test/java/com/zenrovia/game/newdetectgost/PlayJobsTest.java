/*
 * Drives the card game through its real screens with simulated taps and frame steps on a GameHost,
 * then checks the money, play states and screen ids that follow. Each test reaches the play canvas
 * through PlayKit, stacks a deal so the hero's first card scores, and taps through the result
 * screen's buttons. heroWillScore must run once c is at the hero's pick and before winRound.
 * winRound plays hand card 0 and expects the go/stop question (state 24) and then the result
 * (state 31). The field c is shared by the helpers and set by each test; the last test replaces
 * host to start the program again.
 */
package com.zenrovia.game.newdetectgost;

import static com.zenrovia.game.newdetectgost.PlayKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.GamePlayer;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.stubs.BillingStub;

/** The jobs of the card game, tried through the program's screens by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest {
	GameHost host = new GameHost();
	Canvas_PlayGame c;

	/** The hero's next card takes the Aug bird: 3 gwang and 고도리 make 8 points and more (no mission reward). */
	void heroWillScore() {
		// Hand card 0 is 30, which pairs with floor card 29, so play(host, c, 0) makes the take
		// that scores.
		stack(c, new int[] { 30, 40, 41 }, new int[] { 38, 39, 36 }, new int[] { 29, 22 }, new int[] { 44, 24 });
		eat(c.m_Player[0], 0, 8, 28, 4, 12);
		// Both missions are set to -1 so that no mission reward changes the money the tests
		// compare.
		c.m_Mission[3] = c.m_Mission[7] = -1;
	}

	/** Play the scoring card, stop, and wait for the result. */
	void winRound() {
		play(host, c, 0);
		until(host, c, () -> c.m_PlayState == 24, 600);
		// At state 24, (490, 250) answers stop; goThenStop taps (310, 250) to answer go.
		host.tap(490, 250);
		until(host, c, () -> c.m_PlayState == 31, 600);
		assertEquals(0, c.m_Winner);
	}

	void waitActive(int id) {
		// The loop stops after 600 frames at most, so the assert below reports whichever canvas id
		// was reached.
		for (int i = 0; i < 600 && Applet.getActiveCanvasId() != id; i++)
			host.step(1);
		assertEquals(id, Applet.getActiveCanvasId());
	}

	int popupKind() {
		// Reads the kind of the popup canvas; the tests read it only after screen 40 or 41 is
		// active.
		return ((Canvas_Popup) Applet.canvas_popup).warnKind;
	}

	@Test
	public void storyGameWonByTapsPaysAndTheNextFightFollows() {
		host.start();
		Applet.gameData[11] = 1; // the episode's first fight was won
		c = toGame(host);
		assertTrue(Applet.bPlaying);
		heroWillScore();
		// The enemy's money is cut to 5000, so the payment is capped: if the turn money is above
		// 5000, 5000 is paid and the enemy ends at 0.
		c.Info(1).m_money = 5000;
		long hero = c.Info(0).m_money;
		winRound();
		// The turn money is the total score times the stake m_DefMoney.
		assertEquals(c.m_Player[0].m_TotalScore * c.m_DefMoney, c.m_TurnMoney);
		assertEquals(Math.min(c.m_TurnMoney, 5000), c.m_PaidMoney);
		assertEquals(hero + c.m_PaidMoney, c.Info(0).m_money);
		assertEquals(5000 - c.m_PaidMoney, c.Info(1).m_money);
		// (400, 395) is the result screen's continue button, which heroTurn also uses.
		host.tap(400, 395);
		waitActive(70);
		// The fight index stepped from 1 to 2 with the win.
		assertEquals(2, Applet.gameData[11]);
		StoryModesTest.scene(host, 400 + 2); // the third fight's own scene, not the rematch's
		throughScripts(host, 50);
		assertEquals(CharacterManager.VsCharacter_Story[2], CharacterManager.pChar_enemy.cha_kind);
		// m_Winner is -1 again, so a new round has begun against the next opponent.
		assertEquals(-1, c.m_Winner);
	}

	@Test
	public void storyGameLostByTapsLeadsBrokeToTheAllInScript() {
		c = toGame(host.start());
		stack(c, new int[] { 16, 40, 41 }, new int[] { 31, 38, 39 }, new int[] { 29, 22 }, new int[] { 44, 24 });
		eat(c.m_Player[1], 0, 8, 28, 4, 12);
		eat(c.m_Player[0], 1, 5, 9);
		// With only 1000, the hero pays everything he holds and the enemy gains exactly 1000.
		c.Info(0).m_money = 1000;
		long enemy = c.Info(1).m_money;
		play(host, c, 0);
		until(host, c, () -> c.m_PlayState == 31, 900);
		assertEquals(1, c.m_Winner);
		assertEquals(0, c.Info(0).m_money);
		assertEquals(enemy + 1000, c.Info(1).m_money);
		host.tap(400, 395);
		waitActive(72);
		throughScripts(host, 40);
		// Broke, the hero gets popup kind 4 after the scripts, and play has stopped.
		assertEquals(4, popupKind());
		assertFalse(Applet.bPlaying);
	}

	@Test
	public void goThenStop() {
		c = toGame(host.start());
		GamePlayer h = c.m_Player[0];
		stack(c, new int[] { 30, 20, 17, 42 }, new int[] { 38, 39, 36 }, new int[] { 29, 21, 19 },
				new int[] { 34, 44, 40, 32, 24 });
		eat(h, 0, 8, 28, 4, 12, 2, 3, 6, 7, 10, 11, 14, 15, 18);
		play(host, c, 0);
		until(host, c, () -> c.m_PlayState == 24, 600);
		// Tapping go counts at once: m_GoCnt is already 1 before any frame runs.
		host.tap(310, 250);
		assertEquals(1, h.m_GoCnt);
		// Two more picks are needed before the hero's next new point raises the question again.
		for (int i = 0; i < 2; i++) {
			until(host, c, () -> c.m_PlayState == 15, 600);
			play(host, c, 0);
		}
		until(host, c, () -> c.m_PlayState == 24, 600);
		host.tap(490, 250);
		until(host, c, () -> c.m_PlayState == 31, 600);
		assertEquals(0, c.m_Winner);
		assertEquals(h.m_VScore + "점 + 1고", c.m_ResultText[0]);
		// The go adds one point before the multipliers, so the total is a multiple of VScore + 1;
		// for example, 9 points make a total divisible by 10.
		assertEquals("the go point is scored", 0, h.m_TotalScore % (h.m_VScore + 1));
	}

	@Test
	public void pushAfterAWinTakesTheMoneyBackAndDoublesTheNextRound() {
		c = toGame(host.start());
		long hero = c.Info(0).m_money, enemy = c.Info(1).m_money;
		heroWillScore();
		winRound();
		// (230, 395) asks for a push; after popup 9 is confirmed, both sides hold their money from
		// before the round.
		host.tap(230, 395);
		waitActive(40);
		assertEquals(9, popupKind());
		confirm(host);
		assertTrue(host.waitScreen(50, 300));
		assertEquals(1, c.m_PushCnt);
		assertEquals(hero, c.Info(0).m_money);
		assertEquals(enemy, c.Info(1).m_money);
		assertEquals(-1, c.m_Winner);
	}

	@Test
	public void betAfterTheResultIsOfferedForSaleFirstThenPlayed() {
		c = toGame(host.start());
		long hero = c.Info(0).m_money;
		heroWillScore();
		winRound();
		long won = c.Info(0).m_money;
		// The first pass refuses the purchase and the second pays. Popup 41 shows kind 44 or 35
		// accordingly, and neither pass changes the won money.
		for (int paid = 0; paid < 2; paid++) {
			BillingStub.paid = paid == 1;
			host.tap(570, 395);
			waitActive(40);
			assertEquals(20, popupKind());
			confirm(host);
			waitActive(41);
			assertEquals(paid == 0 ? 44 : 35, popupKind());
			confirm(host);
			assertTrue(host.waitScreen(50, 300));
			assertEquals("only a paid purchase opens the bet", paid, Applet.gameData[30]);
			assertEquals(won, c.Info(0).m_money);
		}
		BillingStub.paid = false;
		host.tap(570, 395);
		// With the purchase recorded, the same button now starts the bet (gameResult_ex 2) instead
		// of the sale.
		assertEquals(2, c.gameResult_ex);
		for (int i = 0; i < 300 && Applet.highLowBatting.step != 2; i++)
			host.step(1);
		host.tap(130, 380);
		for (int i = 0; i < 300 && Applet.highLowBatting.step != 3; i++)
			host.step(1);
		host.key(17);
		for (int i = 0; i < 300 && c.gameResult_ex != 0; i++)
			host.step(1);
		assertEquals(0, c.gameResult_ex);
		// The bet's multiplier comes out as 1 or 2.
		assertTrue(c.m_sexyBatMulty == 1 || c.m_sexyBatMulty == 2);
		assertEquals(c.m_Player[0].m_TotalScore * c.m_DefMoney, c.m_TurnMoney);
		// The bet takes back the round's money and settles again, so the hero ends at his start
		// plus the new payment.
		assertEquals(hero + c.m_PaidMoney, c.Info(0).m_money);
	}

	@Test
	public void inGameMenuItemsAndQuitting() {
		c = toGame(host.start());
		// These are the screen ids that menu items 0 to 4 open; item 0 returns straight to the
		// game.
		int[] screen = { 50, 26, 9, 4, 5 };
		for (int item = 0; item < 5; item++) {
			host.tap(750, 28);
			assertTrue(host.waitScreen(10, 100));
			host.tap(400, 70 + item * 70);
			assertTrue("item " + item, host.waitScreen(screen[item], 100));
			if (item > 0) {
				host.step(6);
				host.key(17);
				// Every other item closes back to menu 10, and (400, 70) then resumes the game.
				assertTrue("item " + item, host.waitScreen(10, 100)); // every item closes back to the menu
				host.tap(400, 70);
			}
			assertTrue(host.waitScreen(50, 100));
			// topIndex 0 leaves only the game canvas on the stack, whichever item was chosen.
			assertEquals("the menu is closed once", 0, Applet.canvasStack.topIndex);
			assertEquals(15, c.m_PlayState);
		}
		host.key(17);
		assertTrue(host.waitScreen(10, 100));
		// (400, 420) quits; confirming popup 1 leads to screen 60 with play ended and no
		// forced-stop flag.
		host.tap(400, 420);
		waitActive(40);
		assertEquals(1, popupKind());
		confirm(host);
		assertTrue(host.waitScreen(60, 300));
		assertFalse(Applet.bPlaying);
		assertEquals(0, c.m_GameForceStop);

		// the next game's menu, opened while a hand card is picked, takes its own taps
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
		host.tap(700, 440);
		throughScripts(host, 50);
		heroTurn(host, c);
		// A single tap only picks the card; play needs two.
		host.tap(160, 438);
		host.tap(750, 28);
		assertTrue(host.waitScreen(10, 100));
		host.tap(400, 70);
		assertTrue(host.waitScreen(50, 100));
	}

	@Test
	public void aSkillFromTheBoxInPlayAndASkillWithNoneLeft() {
		c = toGame(host.start());
		GamePlayer h = c.m_Player[0], e = c.m_Player[1];
		eat(e, 2, 3, 6, 7);
		// The counts are read first because the opponent may already have taken pee.
		int heroPee = h.GetCardCount(8), pee = e.GetCardCount(8); // the opponent may have taken some before
		host.tap(750, 445);
		for (int i = 0; i < 60 && TouchScreen.curScreen != 20; i++)
			host.step(1);
		host.tap(61, 158);
		host.tap(61, 158);
		until(host, c, () -> c.m_PlayState == 15, 300);
		assertEquals("3피뺏기", heroPee + 3, h.GetCardCount(8));
		assertEquals(pee - 3, e.GetCardCount(8));
		// With skill 7's contents at 0, using it sets error 7 instead of taking effect.
		Applet.skillBox.skillContents[7] = 0;
		host.tap(750, 445);
		for (int i = 0; i < 60 && TouchScreen.curScreen != 20; i++)
			host.step(1);
		host.tap(143, 314);
		host.tap(143, 314);
		assertEquals(7, Applet.skillBox.mError);
		host.key(17);
		host.key(17);
		until(host, c, () -> c.m_PlayState == 15 && !Applet.skillBox.bFocus, 300);
		int cards = h.m_CardCount;
		play(host, c, 0);
		// After the failed skill, the hero still plays a card normally.
		assertEquals(cards - 1, h.m_CardCount);
	}

	@Test
	public void galleryDateMatchToItsReward() {
		host.start().toMainMenu();
		Applet.gameData[20] = 1;
		Applet.womanGallery.galleryOpenBit = 1;
		GameCharInfo_Woman w = (GameCharInfo_Woman) CharacterManager.character[WomanGallery.starAlbumCharArray[0]].charInfo;
		// Strip step 1 routes the gallery tap to the date match screen 81; step 0 routes it to 80
		// later.
		w.m_stripStep = 1;
		toModes(host);
		host.tap(640, 220);
		assertTrue(host.waitScreen(63, 60));
		host.tap(680, 240);
		assertTrue(host.waitScreen(81, 60));
		w.album_mission_kind = 0;
		w.album_bSuccess = 0;
		host.tap(110, 220);
		waitActive(40);
		assertEquals(25, popupKind());
		confirm(host);
		waitActive(83);
		c = (Canvas_PlayGame) Applet.canvas_play;
		// Taps through the intro until the match is ready at a pick or a finished round.
		while (true) {
			for (int i = 0; i < 400 && !(Applet.eventMatch.step == 3 && (c.m_PlayState == 15 || c.m_PlayState == 31) && !c.evtAction.bAction); i++)
				if (Applet.eventMatch.step < 3 || c.evtAction.bAction)
					host.tap(400, 240);
				else
					host.step(1);
			if (c.m_PlayState != 31)
				break;
			// If the round has already ended (state 31), a new deal is made and the loop waits
			// again.
			c.StartGamePlay(); // a deal that ends the round at once (총통) would decide the match: deal again
		}
		assertEquals(11, Applet.playMode);
		// The ticket count is read before the win so the reward can be seen as an increase.
		int tickets = Applet.skillBox.collectContents[0];
		heroWillScore();
		winRound();
		host.tap(400, 395);
		assertEquals(1, Applet.questCard.bSuccess);
		assertTrue(Applet.skillBox.collectContents[0] > tickets);
		for (int i = 0; i < 300 && Applet.getActiveCanvasId() != 63; i++)
			host.tap(400, 240);
		assertEquals(63, Applet.getActiveCanvasId());

		w.m_stripStep = 0; // her strip challenge (80) then, in the gallery's own mode again
		assertTrue(host.waitScreen(63, 60));
		host.tap(680, 240);
		assertTrue(host.waitScreen(80, 90));
		assertTrue(w.m_money > 0);
		host.tap(700, 440);
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == 70 && Applet.gameScript.scriptMode > 0, 60));
	}

	@Test
	public void aGameKilledMidRoundCostsFivePercentAtTheNextStart() {
		c = toGame(host.start());
		// The first game is left in the middle of a round; a new host then starts the program
		// again on the same data.
		long money = CharacterManager.defaultHeroData.m_money;
		host = new GameHost().start();
		host.step(2);
		assertEquals(41, Applet.getActiveCanvasId());
		assertEquals(6, popupKind());
		// Five percent is taken with integer division, e.g. 10000 becomes 9500.
		assertEquals(money - money * 5 / 100, CharacterManager.defaultHeroData.m_money);
		host.step(10);
		host.key(16);
		host = new GameHost().start();
		host.step(2);
		// The second start goes to screen 99 with no popup, and the money is unchanged, so the
		// charge is made only once.
		assertEquals(99, Applet.getActiveCanvasId());
		assertEquals(money - money * 5 / 100, CharacterManager.defaultHeroData.m_money);
	}
}
