package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GamePlayer;

/** Test helper for the card game: the way to screen 50, a stacked deal, taps on cards and buttons. */
public class PlayKit {
	/** Start, main menu, 60, 61 (story), 70 and 50, up to the hero's first pick. */
	public static Canvas_PlayGame toGame(GameHost host) {
		host.toMainMenu();
		toModes(host);
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
		host.tap(700, 440);
		throughScripts(host, 50);
		Canvas_PlayGame c = (Canvas_PlayGame) Applet.canvas_play;
		heroTurn(host, c);
		return c;
	}

	/** Skips the script scenes (their skip button) until screen id is up and interactive. */
	public static void throughScripts(GameHost host, int id) {
		for (int i = 0; i < 40 && !host.waitScreen(id, 20); i++)
			if (Applet.gameScript.scriptMode > 0)
				host.tap(720, 455);
		assertEquals(id, Applet.getActiveCanvasId());
	}

	/** Main menu to the mode screen 60, past the notice of the day's new mission (25). */
	public static void toModes(GameHost host) {
		host.tap(600, 170);
		for (int i = 0; i < 200 && !host.waitScreen(60, 1); i++)
			if (Applet.getActiveCanvasId() == 25 && ((com.zenrovia.game.newdetectgost.lib.CanvasData) Applet.canvasStack.Peek()).canvas.runState == 0)
				host.tap(400, 240);
		assertEquals(60, Applet.getActiveCanvasId());
	}

	/** Frames until the hero picks; a round that ends at the deal (총통) is followed by the next. */
	public static void heroTurn(GameHost host, Canvas_PlayGame c) {
		for (int i = 0; i < 20 && (c.m_CurPlayer != 0 || c.m_PlayState != 15 || c.evtAction.bAction); i++) {
			until(host, c, () -> c.m_PlayState == 15 || c.m_PlayState == 31, 1500);
			if (c.m_PlayState == 31)
				host.tap(400, 395);
		}
	}

	/** Frames until cond holds with no event showing; events are tapped away as a user does. */
	public static void until(GameHost host, Canvas_PlayGame c, BooleanSupplier cond, int max) {
		for (int i = 0; i < max; i++) {
			if (cond.getAsBoolean() && !c.evtAction.bAction && c.runState == 0)
				return;
			if (c.evtAction.bAction && c.evtAction.eventPart[0].mTick > 16)
				host.tap(400, 240);
			else
				host.step(1);
		}
		fail("state " + c.m_PlayState);
	}

	/** A new board: hands, floor and pile (top last) as given, nothing taken. */
	public static void stack(Canvas_PlayGame c, int[] hero, int[] enemy, int[] floor, int[] pile) {
		for (int s = 0; s < 12; s++)
			for (int k = 0; k < 8; k++)
				c.m_BCard[s].backCard[k].card = 100;
		java.util.Arrays.fill(c.m_BbakOwner, -1);
		for (int i = 0; i < 2; i++) {
			GamePlayer p = c.m_Player[i];
			p.m_CardCount = p.m_EatCount = p.m_TurnCnt = p.m_BbakCnt = p.m_GoCnt = p.m_GoScore = 0;
			for (int card : i == 0 ? hero : enemy)
				p.AddHand(card);
		}
		for (int card : floor)
			c.PutFloor(card);
		c.m_PileCnt = pile.length;
		System.arraycopy(pile, 0, c.m_Pile, 0, pile.length);
		c.m_Player[0].CalcScore();
		c.m_Player[1].CalcScore();
		c.TouchSetting(0);
	}

	public static void eat(GamePlayer p, int... cards) {
		for (int card : cards)
			p.Eat(card);
		p.CalcScore();
	}

	/** Plays the hero's card idx by two taps on it. */
	public static void play(GameHost host, Canvas_PlayGame c, int idx) {
		host.tap(160 + idx * 56, 438);
		host.tap(160 + idx * 56, 438);
	}

	/** Taps the confirm (ret 16) button of the popup on top. */
	public static void confirm(GameHost host) {
		for (int i = 0; i < TouchScreen.button_count; i++) {
			TouchButton b = TouchScreen.mButton[i];
			if (b.ret == 16 && b.mActive != 0) {
				host.tap(b.x + b.w / 2, b.y + b.h / 2);
				return;
			}
		}
		fail("no confirm button");
	}

	// ---- driving the canvas directly, without frames or the screen stack (as the date match hosts it)

	/** A round against enemy 14 with 1억, without stage items and missions, at the hero's pick. */
	public static Canvas_PlayGame direct() {
		new GameHost().start();
		Canvas_PlayGame c = (Canvas_PlayGame) Applet.canvas_play;
		CharacterManager.SetEnemy(14);
		CharacterManager.character[14].charInfo.m_money = 10000;
		c.PrepareGamePlay(true, 0);
		c.PrepareGamePlay(false, 0);
		do {
			c.StartGamePlay();
			c.runState = 0;
			drive(c, () -> c.m_PlayState == 15 && c.m_CurPlayer == 0 || c.m_PlayState == 31);
		} while (c.m_PlayState == 31);
		java.util.Arrays.fill(c.m_StageItem, false);
		c.m_Player[0].m_AddScore = 0;
		c.m_Mission[5] = 0;
		c.m_Mission[7] = 1;
		c.m_Mission[3] = -1;
		c.bChanceSuccess = 1;
		return c;
	}

	/** Updates with events cut short until cond holds. */
	public static void drive(Canvas_PlayGame c, BooleanSupplier cond) {
		for (int i = 0; i < 3000; i++) {
			if (cond.getAsBoolean() && !c.evtAction.bAction)
				return;
			c.evtAction.ForceExit();
			c.update();
		}
		fail("state " + c.m_PlayState);
	}

	public static void key(Canvas_PlayGame c, int code) {
		Applet.KeyForceApply(code);
		c.inputProcess();
	}

	/** The hero's card idx is played; returns when the opponent is to play (or the hero is asked, or the round ended). */
	public static void turn(Canvas_PlayGame c, int idx) {
		c.m_CurPlayer = 0;
		c.ChangePlayState(15);
		c.PlayCard(idx);
		drive(c, () -> c.m_PlayState == 16 || c.m_PlayState == 17 || c.m_PlayState == 24 || c.m_PlayState == 31);
	}
}
