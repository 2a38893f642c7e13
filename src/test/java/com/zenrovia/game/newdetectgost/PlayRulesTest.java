package com.zenrovia.game.newdetectgost;

import static com.zenrovia.game.newdetectgost.PlayKit.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.data.GameEvtAction;
import com.zenrovia.game.newdetectgost.data.GamePlayer;

/** The rules of the card game, driven on the play canvas with stacked cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayRulesTest {
	static final int[] NONE = {};

	static int[] eaten(GamePlayer p) {
		int[] e = java.util.Arrays.copyOf(p.m_Eat, p.m_EatCount);
		java.util.Arrays.sort(e);
		return e;
	}

	static int[] slot(Canvas_PlayGame c, int month) {
		int s = c.FloorSlot(month);
		int[] r = new int[s < 0 ? 0 : c.SlotCount(s)];
		for (int k = 0; k < r.length; k++)
			r[k] = c.m_BCard[s].backCard[k].card;
		return r;
	}

	@Test
	public void matchingAndSpecialCases() {
		Canvas_PlayGame c = direct();
		GamePlayer h = c.m_Player[0], e = c.m_Player[1];
		// a pair is taken, the flip matching nothing is laid down
		stack(c, new int[] { 1, 40 }, new int[] { 44, 45 }, new int[] { 0, 20 }, new int[] { 46, 24 });
		turn(c, 0);
		assertArrayEquals(new int[] { 0, 1 }, eaten(h));
		assertArrayEquals(new int[] { 24 }, slot(c, 6));
		// two on the floor: the hero chooses (here the second), the opponent takes the better
		stack(c, new int[] { 9, 40 }, new int[] { 17, 44 }, new int[] { 8, 10, 16, 18 }, new int[] { 38, 46, 24 });
		turn(c, 0);
		assertEquals(17, c.m_PlayState);
		key(c, 15);
		key(c, 16);
		drive(c, () -> c.m_PlayState == 15);
		assertArrayEquals(new int[] { 9, 10 }, eaten(h));
		assertArrayEquals(new int[] { 16, 17 }, eaten(e));
		// 쪽 takes both and a pee, a single before a ssangpi
		stack(c, new int[] { 4, 40 }, new int[] { 44, 45 }, new int[] { 20 }, new int[] { 46, 5 });
		eat(e, 41, 2);
		turn(c, 0);
		assertArrayEquals(new int[] { 2, 4, 5 }, eaten(h));
		assertArrayEquals(new int[] { 41 }, eaten(e));
		// 뻑 on the first turn (첫뻑): three stay, 5 x the stake is paid at once
		stack(c, new int[] { 9, 11 }, new int[] { 44, 36 }, new int[] { 8 }, new int[] { 38, 46, 24, 10 });
		eat(e, 2, 3);
		long money = c.Info(0).m_money;
		turn(c, 0);
		assertArrayEquals(new int[] { 8, 9, 10 }, slot(c, 2));
		assertEquals(1, h.m_BbakCnt);
		assertEquals(0, c.m_BbakOwner[2]);
		assertEquals(money + 5L * c.m_DefMoney, c.Info(0).m_money);
		// eating the own 뻑 takes all four and two pee
		drive(c, () -> c.m_PlayState == 15);
		turn(c, 0);
		assertArrayEquals(new int[] { 2, 3, 8, 9, 10, 11 }, eaten(h));
		assertEquals(1, h.m_ThreeFlag);
		// 따닥 takes four and a pee
		stack(c, new int[] { 14, 40 }, new int[] { 44, 45 }, new int[] { 12, 13, 20 }, new int[] { 46, 15 });
		eat(e, 6);
		turn(c, 0);
		assertArrayEquals(new int[] { 6, 12, 13, 14, 15 }, eaten(h));
		// 싹쓸: the floor emptied with cards left in the pile, a pee
		stack(c, new int[] { 17, 40 }, new int[] { 44, 45 }, new int[] { 16, 20 }, new int[] { 46, 21 });
		eat(e, 7);
		turn(c, 0);
		assertArrayEquals(new int[] { 7, 16, 17, 20, 21 }, eaten(h));
		// bomb: three of a month over one, two dummy cards in hand, a pee
		stack(c, new int[] { 25, 26, 27, 40 }, new int[] { 44, 45 }, new int[] { 24 }, new int[] { 46, 38 });
		eat(e, 10);
		turn(c, 0);
		assertArrayEquals(new int[] { 10, 24, 25, 26, 27 }, eaten(h));
		assertArrayEquals(new int[] { 40, 52, 52 }, java.util.Arrays.copyOf(h.m_MyCard, h.m_CardCount));
		assertEquals(1, h.m_BombCnt);
		// shake: three of a month with none on the floor
		stack(c, new int[] { 28, 29, 30 }, new int[] { 44, 45 }, new int[] { 0 }, new int[] { 46, 38 });
		turn(c, 0);
		assertEquals(1, h.m_ShakeCnt);
		assertArrayEquals(new int[] { 28 }, slot(c, 7));
		// 피보호 keeps the hero's pee from the opponent's 쪽
		stack(c, new int[] { 40, 41 }, new int[] { 36, 45 }, new int[] { 0 }, new int[] { 37, 20 });
		eat(h, 2);
		c.m_StageItem[1] = true;
		turn(c, 0);
		drive(c, () -> c.m_PlayState == 15);
		assertArrayEquals(new int[] { 36, 37 }, eaten(e));
		assertArrayEquals(new int[] { 2 }, eaten(h));
		// 총통: four of a month in hand wins at the deal
		stack(c, new int[] { 32, 33, 34, 35, 40 }, new int[] { 44, 45 }, new int[] { 0 }, new int[] { 46, 38 });
		c.ChangePlayState(1);
		drive(c, () -> c.m_PlayState == 31);
		assertEquals(0, c.m_Winner);
		assertTrue(h.m_VScore >= 10);
	}

	@Test
	public void scoreCategories() {
		int[][] cards = { { 0, 8, 28 }, { 0, 8, 44 }, { 0, 8, 28, 44 }, { 0, 8, 28, 40, 44 }, { 4, 12, 16, 20, 24 },
				{ 4, 12, 29, 16, 20 }, { 1, 5, 9 }, { 21, 33, 37 }, { 13, 17, 25 }, { 1, 5, 13, 17, 46 },
				{ 2, 3, 6, 7, 10, 11, 14, 15, 18 }, { 2, 3, 6, 7, 10, 11, 14, 15, 41 } };
		int[][] score = { { 1, 3 }, { 1, 2 }, { 1, 4 }, { 1, 15 }, { 2, 1 }, { 2, 6 }, { 3, 3 }, { 3, 3 }, { 3, 3 },
				{ 3, 1 }, { 4, 0 }, { 4, 1 } };
		for (int i = 0; i < cards.length; i++) {
			GamePlayer p = new GamePlayer();
			p.Init();
			eat(p, cards[i]);
			assertEquals("case " + i, score[i][1], p.GetScore(score[i][0]));
			assertEquals("case " + i, score[i][1], p.m_VScore);
		}
		// the Sep animal counts as a ssangpi when that scores more, else as an animal
		GamePlayer p = new GamePlayer();
		p.Init();
		eat(p, 2, 3, 6, 7, 10, 11, 14, 15, 32);
		assertTrue(p.m_CupAsPee);
		assertEquals(1, p.m_VScore);
		p.Init();
		eat(p, 4, 12, 16, 20, 32, 2, 3);
		assertFalse(p.m_CupAsPee);
		assertEquals(1, p.m_VScore);
		assertEquals(5, p.m_MkCk[1]);
	}

	@Test
	public void multipliersAndBaks() {
		Canvas_PlayGame c = direct();
		GamePlayer h = c.m_Player[0], e = c.m_Player[1];
		stack(c, new int[] { 17, 40 }, new int[] { 38, 39 }, new int[] { 45, 19, 33 }, new int[] { 26, 46 });
		eat(h, 0, 8, 28, 4, 12, 16, 20, 24, 36, 2, 3, 6, 7, 10, 11, 14, 15, 18);
		eat(e, 22);
		h.m_ShakeCnt = h.m_BombCnt = 1;
		h.m_GoCnt = 3;
		e.m_GoCnt = 1;
		c.m_NogameCnt = c.m_PushCnt = 1;
		c.m_RouletteMulty = 3;
		turn(c, 0);
		assertEquals(24, c.m_PlayState);
		assertEquals(java.util.Arrays.toString(eaten(h)), 7, h.m_VScore);
		key(c, 15);
		key(c, 16);
		assertEquals(0, c.m_Winner);
		assertEquals(0x1111, h.m_PEndFlag1);
		// (7 + 2 for the gos) x2 third go x2 shake x2 bomb x16 baks x2 nagari x2 push x3 roulette
		assertEquals(9L * 2 * 2 * 2 * 16 * 2 * 2 * 3, h.m_TotalScore);
		assertEquals(0, c.m_NogameCnt);
	}

	@Test
	public void goStopIsAskedAgainOnlyAboveTheGoScoreAndTheOpponentDecides() {
		Canvas_PlayGame c = direct();
		GamePlayer h = c.m_Player[0], e = c.m_Player[1];
		stack(c, new int[] { 30, 20, 17, 42 }, new int[] { 38, 39, 36 }, new int[] { 29, 21, 19 },
				new int[] { 34, 44, 40, 32, 24 });
		eat(h, 0, 8, 28, 4, 12, 2, 3, 6, 7, 10, 11, 14, 15, 18);
		turn(c, 0);
		assertEquals(24, c.m_PlayState);
		key(c, 16);
		assertEquals(1, h.m_GoCnt);
		assertEquals(9, h.m_GoScore);
		drive(c, () -> c.m_PlayState == 15);
		turn(c, 0);
		assertEquals("no new point, no question", 16, c.m_PlayState);
		drive(c, () -> c.m_PlayState == 15);
		turn(c, 0);
		assertEquals(24, c.m_PlayState);
		// the opponent goes early (under 10, the hero under 3, cards to spare) and stops otherwise
		int[] hero = { 40, 41, 42 }, enemy = { 31, 38, 39, 36, 37 }, pile = { 27, 26, 24, 46, 45 };
		stack(c, hero, enemy, new int[] { 29 }, pile);
		eat(e, 0, 8, 28, 4, 12);
		turn(c, 0);
		drive(c, () -> c.m_PlayState == 15);
		assertEquals(1, e.m_GoCnt);
		stack(c, hero, enemy, new int[] { 29 }, pile);
		eat(e, 0, 8, 28, 4, 12);
		eat(h, 1, 5, 9);
		turn(c, 0);
		drive(c, () -> c.m_PlayState == 31);
		assertEquals(1, c.m_Winner);
	}

	@Test
	public void queuedEventsEachRunOnceAFrameAndAllAreFreed() {
		Canvas_PlayGame c = direct();
		GameEvtAction ev = c.evtAction;
		for (int kind = 9; kind <= 11; kind++)
			ev.Set(c, 0, kind, 0, 0, 0); // three notices queued
		ev.ChangeRunState(0, 3); // the first is done
		ev.Run(c, 0);
		assertEquals(2, ev.eventCnt);
		assertEquals(10, ev.eventPart[0].mEventKind);
		assertEquals(1, ev.eventPart[0].mTick); // the one moved up ran this frame as well
		assertEquals(1, ev.eventPart[1].mTick);
		ev.FreeAll();
		assertEquals(0, ev.eventCnt);
		assertFalse(ev.bAction);
	}

	@Test
	public void nagariWhenTheCardsRunOut() {
		Canvas_PlayGame c = direct();
		stack(c, new int[] { 40 }, new int[] { 44 }, new int[] { 36 }, new int[] { 24, 20 });
		long hero = c.Info(0).m_money, enemy = c.Info(1).m_money;
		turn(c, 0);
		drive(c, () -> c.m_PlayState == 31);
		assertEquals(2, c.m_Winner);
		assertEquals(1, c.m_NogameCnt);
		assertEquals(hero, c.Info(0).m_money);
		assertEquals(enemy, c.Info(1).m_money);
	}

	@Test
	public void settlementPushAndBetAndAllIn() {
		Canvas_PlayGame c = direct();
		GamePlayer h = c.m_Player[0];
		long hero = c.Info(0).m_money, enemy = c.Info(1).m_money;
		stack(c, new int[] { 30, 40 }, new int[] { 38, 39 }, new int[] { 29 }, new int[] { 26, 46 });
		eat(h, 0, 8, 28, 4, 12);
		turn(c, 0);
		key(c, 15);
		key(c, 16);
		long paid = h.m_TotalScore * c.m_DefMoney;
		assertEquals(paid, c.m_TurnMoney);
		assertEquals(hero + paid, c.Info(0).m_money);
		assertEquals(enemy - paid, c.Info(1).m_money);
		// a push or a bet first takes the round's money back; the bet settles again with its multiplier
		c.PY_PushSubtractMoney(c.m_TurnMoney);
		assertEquals(hero, c.Info(0).m_money);
		c.m_sexyBatMulty = 4;
		c.ReCalcGameResult();
		assertEquals(hero + 4 * paid, c.Info(0).m_money);
		// the loser pays no more than he has
		c.PY_PushSubtractMoney(c.m_TurnMoney);
		c.Info(1).m_money = 50;
		c.m_sexyBatMulty = 1;
		c.ReCalcGameResult();
		assertEquals(50, c.m_PaidMoney);
		assertEquals(0, c.Info(1).m_money);
		assertEquals(hero + 50, c.Info(0).m_money);
	}

	@Test
	public void theOpponentPlaysLegalMovesAndTakesWhenItCan() {
		Canvas_PlayGame c = direct();
		stack(c, new int[] { 40 }, new int[] { 44, 20, 2 }, new int[] { 21 }, new int[] { 46 });
		assertEquals(1, Canvas_PlayGame.AiCard(c.m_Player[1]));
		stack(c, new int[] { 40 }, new int[] { 44, 25, 26, 27, 20 }, new int[] { 24, 21 }, new int[] { 46 });
		assertEquals("a bomb first", 1, Canvas_PlayGame.AiCard(c.m_Player[1]));
		// whole rounds, the hero played by the same chooser: every card stays accounted for
		for (int round = 0; round < 3; round++) {
			c.m_CurPlayer = c.m_FirstPlayer;
			c.StartGamePlay();
			while (c.m_PlayState != 31) {
				drive(c, () -> c.m_PlayState == 15 || c.m_PlayState == 16 || c.m_PlayState >= 17 && c.m_PlayState <= 31);
				int n = c.m_PileCnt;
				for (GamePlayer p : c.m_Player)
					n += p.GetMyCardCount(1) + p.m_EatCount;
				for (int s = 0; s < 12; s++)
					n += c.SlotCount(s);
				assertEquals(48, n);
				if (c.m_PlayState == 15)
					c.PlayCard(Canvas_PlayGame.AiCard(c.pPy));
				else if (c.m_PlayState == 17 || c.m_PlayState == 24) {
					key(c, 15);
					key(c, 16);
				} else if (c.m_PlayState == 16) {
					int idx = Canvas_PlayGame.AiCard(c.m_Player[1]);
					assertTrue(idx < c.m_Player[1].m_CardCount);
					c.update();
				} else if (c.m_PlayState != 31)
					c.update();
			}
		}
	}
}
