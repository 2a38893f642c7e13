package com.zenrovia.game.newdetectgost.canvas;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.BACKCARD;
import com.zenrovia.game.newdetectgost.data.BIG_CARD_PART;
import com.zenrovia.game.newdetectgost.data.CLICKCARD;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Hero;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.GameEvtAction;
import com.zenrovia.game.newdetectgost.data.GamePlayer;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.data.WorksMission;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

/**
 * Screen 50, the two-player card game (맞고). m_Player[0] is the hero on the bottom row, [1] the
 * opponent on the top row. A round: deal 10 each and 8 on the floor, then turns of play a card,
 * flip the pile and take, until a player stops at 7 points or more, or the cards run out (nagari).
 * Play states fixed by the callers: 15 the hero picks a card, 13 a turn starts, 8 take cards
 * (m_TakeCard*), 85 the roulette. GameEvtAction shows the events; while one pauses the game the
 * state machine waits. Also hosted by the date match (screen 83) through EventMatchControl.
 */
public class Canvas_PlayGame extends ClbCanvas {
	static final int PS_DEAL = 1, PS_STEAL = 8, PS_TURN = 13, PS_SELECT = 15, PS_AI = 16, PS_CHOICE = 17,
			PS_PLAY = 20, PS_FLIP = 21, PS_SCORE = 23, PS_GOSTOP = 24, PS_RESULT = 31, PS_ROULETTE = 85,
			PS_CARDVIEW = 86;
	static final int[] SLOT_X = { 130, 210, 290, 510, 590, 670 }, SLOT_Y = { 185, 295 };
	static final int HAND_Y = 438, FLY_TICKS = 6;
	/** Card images (big, middle, small), board, menu and item buttons, go, stop, winner, result board, next, bet. */
	static final int[] IMG_ID = { Rid.i_card_big, Rid.i_card_middle, Rid.i_card_small, Rid.i_game_board_horz,
			Rid.i_play_btn_menu, Rid.i_play_btn_item, Rid.i_play_gostop_go, Rid.i_play_gostop_stop, Rid.i_result_winner,
			Rid.i_play_ret_board, Rid.i_btn_result_go, Rid.i_btn_result_bat };
	static final int IMG_CARD = 0, IMG_BOARD = 3, IMG_MENU = 4, IMG_ITEM = 5, IMG_GO = 6, IMG_WIN = 8,
			IMG_RET = 9, IMG_NEXT = 10, IMG_BET = 11, IMG_BG = 12;

	/** [style]: top y and height of the play mat, -, the height kept free at the bottom. */
	public static int[][] BLANKET_RANGE_Y = { { 130, 220, 0, 0 }, { 130, 220, 0, 60 }, { 0, 480, 0, 0 } };
	public int board_style;
	public int dumy_x = 400, dumy_y = 240;
	public int[] QY = { 0, 60, 330 };
	public int ST_BNx = 400;
	public GamePlayer[] m_Player = { new GamePlayer(), new GamePlayer() };
	public GamePlayer pPy = m_Player[0];
	public int m_CurPlayer;
	public int m_PlayState, m_NextState, m_StoreState;
	public int m_GameFocus;
	public boolean bCardSelectPrepareOk;
	public int g_BackEqualCard, g_BackEqualCardOld;
	public BACKCARD[] m_BCard = new BACKCARD[12];
	public int m_TakeCardRoot, m_TakeCardKind, m_TakeCardCount;
	public int itemUse_Step, itemUse_tick;
	public long m_TurnScore, m_TurnMoney, storeScore;
	public int m_DefMoney;
	public int m_PushCnt, pushPerMulty = 2, pushMaxNum = 3;
	public int m_StraightWin, m_NogameCnt, m_Winner;
	public int m_GameForceStop;
	/** Kept with the force-stop flag: money paid, total score and winner of the last round. */
	public int[] m_GameResultMoneyArr = new int[3];
	/** [0..2] the main mission cards, [5] their number, [3] the chance card, [6] the reward multiplier, [7] cards still missing. */
	public int[] m_Mission = new int[8];
	/** Chance-mission cards still missing (0 = cleared). */
	public int bChanceSuccess;
	public int m_sexyBatMulty = 1;
	public int m_step, gameResult_ex, m_CurrentPro = -1;

	public GameEvtAction evtAction = new GameEvtAction();
	/** The draw pile; the top card is m_Pile[m_PileCnt - 1]. */
	public int[] m_Pile = new int[48];
	public int m_PileCnt;
	/** Per month: the player whose 뻑 lies on the floor, or -1. */
	public int[] m_BbakOwner = new int[12];
	/** Stage items active this round: 0 선제공격 (+3 points), 1 피보호, 2 ×3 on a win. */
	public boolean[] m_StageItem = new boolean[3];
	public int m_RouletteMulty = 1, m_FirstPlayer;
	public long m_PaidMoney, m_ResultMulty;
	public String[] m_ResultText = new String[0];

	int runState_tick, m_StateTick, m_LastPicked = -1, m_SkillApplied, m_EndWinner = -1, m_LastBbak;
	int m_PlayCard, m_PlaySlot, m_PlayN, m_FlipCard, m_FlipSlot, m_FlipN, m_ResolveStep, m_Steal, m_Taken;
	int m_ChoiceSlot, m_ChoiceCard, m_ViewPicked, m_ViewCount;
	boolean m_BetDone;
	BIG_CARD_PART m_Fly = new BIG_CARD_PART();
	CLICKCARD[] m_ClickCard = new CLICKCARD[48];
	myImage[] img = new myImage[IMG_ID.length + 1];

	public Canvas_PlayGame() {
		canvasType = 2;
		for (int s = 0; s < 12; s++)
			m_BCard[s] = new BACKCARD();
		for (int i = 0; i < 48; i++)
			m_ClickCard[i] = new CLICKCARD();
		evtAction.init();
		ClearFloor();
	}

	// =============================================================================================
	// the canvas

	public boolean TouchDrag(int x, int y) {
		return true;
	}

	/** A button press sets menuSelect from its param; the enlarged card view takes direct taps. */
	public boolean TouchClick(int x, int y) {
		if (TouchScreen.clk_value == 16)
			menuSelect = TouchScreen.paramStore;
		if (m_PlayState == PS_CARDVIEW && m_ViewPicked < 2 && !evtAction.bAction)
			for (int i = 0; i < m_ViewCount; i++) {
				CLICKCARD c = m_ClickCard[i];
				if (c.param == 0 && ClbUtil.CollisionRectPoint(c.x - 25, c.y - 39, 50, 78, x, y)) {
					c.param = 1;
					m_Player[1].RemoveEat(c.cardIdx);
					m_Player[0].Eat(c.cardIdx);
					m_ViewPicked++;
					Sound.SetEf(Rid.snd_card_take, 0);
					break;
				}
			}
		return true;
	}

	public boolean TouchRelease(int x, int y) {
		return true;
	}

	public boolean inputProcess() {
		if (Applet.keyInput == 0)
			return false;
		if (runState != 0) {
			Applet.KeyPressReset();
			return true;
		}
		if (gameResult_ex == 2)
			Applet.highLowBatting.InputKey(Applet.keyInput);
		else if (Applet.skillBox.bFocus)
			Applet.skillBox.inputProcess(Applet.keyInput);
		else if (Applet.KeyPressCheck(17))
			OpenMenu();
		else if (evtAction.bAction)
			evtAction.InputKey(this, Applet.keyInput);
		else if (m_PlayState == PS_SELECT)
			InputSelect();
		else if (m_PlayState == PS_CHOICE || m_PlayState == PS_GOSTOP || m_PlayState == PS_RESULT) {
			int n = m_PlayState == PS_RESULT ? 3 : 2;
			if (Applet.KeyPressCheck(14))
				menuSelect = (menuSelect + n - 1) % n;
			else if (Applet.KeyPressCheck(15))
				menuSelect = (menuSelect + 1) % n;
			else if (Applet.KeyPressCheck(16))
				Choose(menuSelect);
		}
		Applet.KeyPressReset();
		return true;
	}

	/** Keys 0..9 pick a hand card ((i+1)%10, as the touch buttons); the same card again or 16 plays it. */
	void InputSelect() {
		for (int k = 0; k < 10; k++)
			if (Applet.KeyPressCheck(k)) {
				int idx = (k + 9) % 10;
				if (idx >= pPy.m_CardCount)
					return;
				if (pPy.m_MyCard[idx] == m_LastPicked) {
					PlayCard(idx);
					return;
				}
				pPy.m_SelC = idx;
				m_LastPicked = g_BackEqualCard = pPy.m_MyCard[idx];
				UserChangeCard();
				return;
			}
		if (Applet.KeyPressCheck(14) || Applet.KeyPressCheck(15)) {
			pPy.m_SelC = (pPy.m_SelC + (Applet.KeyPressCheck(14) ? pPy.m_CardCount - 1 : 1)) % pPy.m_CardCount;
			m_LastPicked = g_BackEqualCard = pPy.m_MyCard[pPy.m_SelC];
			UserChangeCard();
		} else if (Applet.KeyPressCheck(16) && m_LastPicked >= 0)
			PlayCard(pPy.m_SelC);
		else if (Applet.KeyPressCheck(11)) {
			m_GameFocus = 1;
			bCardSelectPrepareOk = false;
			Applet.skillBox.SetCanvas(this);
		}
	}

	/** The in-game menu (screen 10) over the board. */
	void OpenMenu() {
		Applet.m_BackImage_kind = -1;
		Applet.MakeBackImage(1, 0, 0);
		Applet.changeNextScreenPush(10, 1, 0, 0, true);
	}

	public boolean delete_this() {
		return true;
	}

	public boolean handleEvent(int evtCode) {
		return true;
	}

	public void update() {
		tick++;
		runState_tick++;
		if (runState == 1) {
			if (runState_tick > pageFadeTick) {
				runState = 0;
				TouchScreen.SetScreen(50, 0, 0);
			}
			return;
		}
		if (runState == 2) {
			if (runState_tick > pageFadeTick)
				Applet.updateChangeScreen();
			return;
		}
		// the 몰래보기 skill shows the opponent's hand and the pile for 5 seconds of canvas ticks
		if (Applet.skillBox.enemyCardView != 0 && tick > 5000 / Applet.refreshTime)
			Applet.skillBox.enemyCardView = Applet.skillBox.stackCardTurnView = 0;
		if (gameResult_ex == 2) {
			if (Applet.highLowBatting.Update() == 1) {
				Applet.highLowBatting.Free();
				gameResult_ex = 0;
				TouchSetting(0);
			}
			return;
		}
		if (Applet.skillBox.bFocus) {
			Applet.skillBox.update();
			return;
		}
		if (evtAction.Run(this, 0) && !evtAction.bAction)
			TouchSetting(0);
		if (evtAction.bGamePause || m_CurrentPro < 0)
			return;
		UpdatePlay();
	}

	public void paint(CanvasData canvasData) {
		DrawMainLoop();
		if (evtAction.eventCnt > 0) {
			evtAction.Draw(this);
			for (int i = 0; i < evtAction.eventCnt; i++)
				if (evtAction.eventPart[i].mEventKind == GameEvtAction.EVEACT_MISSION)
					DrawMission();
		} else if (m_PlayState == PS_CHOICE)
			DrawChoice();
		else if (m_PlayState == PS_GOSTOP)
			DrawGoStop();
		else if (m_PlayState == PS_RESULT && gameResult_ex != 2)
			DrawResult();
		else if (m_PlayState == PS_CARDVIEW)
			DrawCardView();
		if (Applet.skillBox.bFocus)
			Applet.skillBox.paint(tick, runState);
		if (gameResult_ex == 2)
			Applet.highLowBatting.Paint();
		if ((runState == 1 || runState == 2) && runState_tick <= pageFadeTick) {
			int a = Graph.ALPHA_MAX * runState_tick / pageFadeTick;
			PixelOp.set(Applet.gPixelOp, 1, runState == 1 ? Graph.ALPHA_MAX - a : a, 0xFF000000L);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		}
	}

	/** load > 0 is the push from screen 70: a new fight. 0 is the in-game menu's continue. */
	public boolean screenChange(int id, int load, int param) {
		screenId = id;
		changeRunState(1);
		if (load > 0) {
			freeResource(id, 0);
			PrepareGamePlay(true, 0);
			PrepareGamePlay(false, 0);
			StartGamePlay();
		}
		return true;
	}

	public boolean freeResource(int id, int next) {
		for (int i = 0; i < img.length; i++) {
			cons.SAFE_DELETE_IMAGE(img[i]);
			img[i] = null;
		}
		evtAction.FreeAll();
		return true;
	}

	public boolean loadResource(int id, int param) {
		for (int i = 0; i < IMG_ID.length; i++)
			if (img[i] == null)
				img[i] = ClbLoader.CreateImage(IMG_ID[i], 0, 0);
		if (img[IMG_BG] == null)
			img[IMG_BG] = ClbLoader.CreateImage(Rid.i_bg00 + Math.max(0, Math.min(13, Applet.gamePlaceBack)), 0, 0);
		return true;
	}

	public void changeRunState(int state) {
		runState = state;
		runState_tick = 0;
	}

	// =============================================================================================
	// rounds

	/** bNew starts a match or fight (it must not rely on the enemy); otherwise one round is prepared. */
	public void PrepareGamePlay(boolean bNew, int param) {
		loadResource(50, 0);
		board_style = Applet.gameData[32] == 1 ? 1 : 0;
		pushPerMulty = Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_PUSH) > 0 ? 4 : 2;
		pushMaxNum = 3;
		if (bNew) {
			m_DefMoney = m_PushCnt = m_NogameCnt = m_FirstPlayer = 0;
			return;
		}
		m_Player[0].gameCha = CharacterManager.pChar_hero;
		m_Player[1].gameCha = CharacterManager.pChar_enemy;
		m_Player[0].OtherPlayer = m_Player[1];
		m_Player[1].OtherPlayer = m_Player[0];
		// the stake per point: a hundredth of the poorer side's money when the fight starts
		if (m_DefMoney <= 0)
			m_DefMoney = (int) Math.max(1, Math.min(Integer.MAX_VALUE,
					Math.min(Info(0).m_money, Info(1).m_money) / 100));
		Applet.bPlaying = true;
	}

	/** Deals and starts the round with the stage info (41) and the mission (2). */
	public void StartGamePlay() {
		Applet.bPlaying = true;
		if (Applet.playMode >= 10)
			runState = 0;
		m_CurrentPro = 1;
		m_GameForceStop = 1;
		m_step = gameResult_ex = 0;
		m_sexyBatMulty = m_RouletteMulty = 1;
		m_BetDone = false;
		m_EndWinner = m_Winner = -1;
		m_PaidMoney = m_TurnMoney = 0;
		m_SkillApplied = m_LastBbak = m_GameFocus = 0;
		Applet.skillBox.StageInit();
		for (int k = 0; k < 3; k++) {
			m_StageItem[k] = Applet.skillBox.stageContents[k] > 0;
			if (m_StageItem[k])
				Applet.skillBox.SubStageItem(k, 1);
		}
		Deal();
		if (m_StageItem[0])
			m_Player[0].m_AddScore = 3;
		m_Player[0].CalcScore();
		// the mission: 1 to 3 cards for ×2 to ×4, and one chance card for ×2
		java.util.Arrays.fill(m_Mission, -1);
		int n = 1 + ClbUtil.Rand(3);
		for (int i = 0; i <= n; i++) {
			int c;
			do
				c = ClbUtil.Rand(48);
			while (c == m_Mission[0] || c == m_Mission[1] || c == m_Mission[2]);
			m_Mission[i < n ? i : 3] = c;
		}
		m_Mission[5] = m_Mission[7] = n;
		m_Mission[6] = n + 1;
		bChanceSuccess = 1;
		evtAction.FreeAll();
		evtAction.init();
		m_CurPlayer = m_FirstPlayer;
		Event(m_CurPlayer, GameEvtAction.EVEACT_STAGEINFO, 0, 0);
		ChangePlayState(PS_DEAL);
		Applet.SaveFile(3, 0, 0);
		Applet.SaveFile(4, 0, 0);
	}

	/** Shuffles and deals 10 each and 8 on the floor; again while the floor holds 4 of a month. */
	void Deal() {
		boolean again;
		do {
			for (int i = 0; i < 48; i++)
				m_Pile[i] = i;
			for (int i = 47; i > 0; i--) {
				int j = ClbUtil.Rand(i + 1), t = m_Pile[i];
				m_Pile[i] = m_Pile[j];
				m_Pile[j] = t;
			}
			m_PileCnt = 48;
			ClearFloor();
			m_Player[0].Init();
			m_Player[1].Init();
			for (int i = 0; i < 10; i++) {
				m_Player[0].AddHand(m_Pile[--m_PileCnt]);
				m_Player[1].AddHand(m_Pile[--m_PileCnt]);
			}
			again = false;
			for (int i = 0; i < 8; i++)
				again |= SlotCount(PutFloor(m_Pile[--m_PileCnt])) == 4;
		} while (again);
		SortHand(m_Player[0]);
		SortHand(m_Player[1]);
	}

	public static void SortHand(GamePlayer p) {
		java.util.Arrays.sort(p.m_MyCard, 0, p.m_CardCount);
	}

	/** Next round of the same fight (after next or a push). */
	void NextRound() {
		PrepareGamePlay(false, 0);
		StartGamePlay();
	}

	public void ChangePlayState(int state) {
		m_PlayState = state;
		m_StateTick = 0;
		menuSelect = 0;
		bCardSelectPrepareOk = state == PS_SELECT;
		if (state == PS_CARDVIEW)
			m_ViewPicked = 0;
		TouchSetting(0);
	}

	/** Queues an event shown for player usr (voices follow m_CurPlayer). */
	void Event(int usr, int kind, int p0, int p1) {
		evtAction.Set(this, usr, kind, p0, p1, 0);
	}

	void UpdatePlay() {
		m_StateTick++;
		GamePlayer p = m_Player[m_CurPlayer];
		switch (m_PlayState) {
		case PS_DEAL:
			if (m_StateTick == 1)
				Event(m_CurPlayer, GameEvtAction.EVEACT_MISSION, 0, 0);
			else if (m_StateTick > 8) {
				// 총통: four of a month in a hand wins at once
				for (int pl = 0; pl < 2; pl++)
					for (int m = 0; m < 12; m++)
						if (m_Player[pl].MonthCount(m) == 4) {
							for (int k = 0; k < 4; k++)
								m_Player[pl].m_ChoCard[k] = m * 4 + k;
							m_CurPlayer = pl;
							Event(pl, GameEvtAction.EVEACT_CARD_4, 0, 0);
							m_EndWinner = pl;
							ChangePlayState(PS_SCORE);
							return;
						}
				ChangePlayState(PS_TURN);
			}
			break;
		case PS_TURN:
			m_LastPicked = -1;
			if (p.m_CardCount == 0) {
				EndRound(2);
				return;
			}
			ChangePlayState(m_CurPlayer == 0 ? PS_SELECT : PS_AI);
			if (m_CurPlayer == 0)
				Sound.SetEf(Rid.snd_my_order, 0);
			break;
		case PS_AI:
			if (m_StateTick > 10)
				PlayCard(AiCard(p));
			break;
		case PS_PLAY:
			if (m_StateTick > FLY_TICKS)
				Flip();
			break;
		case PS_FLIP:
			if (m_StateTick > FLY_TICKS) {
				m_ResolveStep = 0;
				Resolve();
			}
			break;
		case PS_SCORE:
			if (m_StateTick > 3)
				CheckScore();
			break;
		case PS_STEAL:
			// skill 3피뺏기: m_TakeCardCount pee (kind 4) from m_Player[m_TakeCardRoot]
			GamePlayer to = m_Player[m_TakeCardRoot].OtherPlayer;
			for (int i = 0; i < m_TakeCardCount;) {
				int c = m_Player[m_TakeCardRoot].PeeToGive();
				if (c < 0)
					break;
				m_Player[m_TakeCardRoot].RemoveEat(c);
				to.Eat(c);
				i += c == 41 || c == 47 || c == GamePlayer.CARD_CUP ? 2 : 1;
			}
			Event(m_CurPlayer, GameEvtAction.EVEACT_TAKE_CARD, 8, 0);
			Rescore();
			ChangePlayState(m_NextState);
			break;
		case PS_ROULETTE:
			if (m_StateTick == 1)
				Event(0, GameEvtAction.EVEACT_ROULETTE_MULTY, 0, 0);
			else {
				m_RouletteMulty *= Math.max(1, evtAction.restoreVal);
				ChangePlayState(m_StoreState);
			}
			break;
		case PS_CARDVIEW:
			if (m_ViewPicked >= 2 || m_StateTick > 10000 / Applet.refreshTime) {
				Event(0, GameEvtAction.EVEACT_TAKE_CARD, 9, 0);
				Rescore();
				ChangePlayState(m_NextState);
			}
			break;
		case PS_RESULT:
			if (m_step == 1) {
				m_step = 0;
				NextRound();
			}
			break;
		}
	}

	// =============================================================================================
	// the floor

	void ClearFloor() {
		for (int s = 0; s < 12; s++) {
			m_BCard[s].init();
			m_BCard[s].x = SLOT_X[s % 6];
			m_BCard[s].y = SLOT_Y[s / 6];
		}
		java.util.Arrays.fill(m_BbakOwner, -1);
	}

	/** The slot holding cards of month, or -1. */
	public int FloorSlot(int month) {
		for (int s = 0; s < 12; s++)
			if (m_BCard[s].backCard[0].card < 48 && m_BCard[s].backCard[0].card / 4 == month)
				return s;
		return -1;
	}

	public int SlotCount(int s) {
		int n = 0;
		while (n < 8 && m_BCard[s].backCard[n].card != GamePlayer.CARD_NONE)
			n++;
		return n;
	}

	/** Lays a card on the floor, on its month's slot or the first empty one; returns the slot. */
	public int PutFloor(int card) {
		int s = FloorSlot(card / 4);
		if (s < 0)
			for (s = 0; m_BCard[s].backCard[0].card != GamePlayer.CARD_NONE; s++)
				;
		m_BCard[s].backCard[SlotCount(s)].card = card;
		return s;
	}

	boolean FloorEmpty() {
		for (int s = 0; s < 12; s++)
			if (SlotCount(s) > 0)
				return false;
		return true;
	}

	/** The current player takes card from slot s. */
	void TakeCard(int s, int card) {
		int n = SlotCount(s), k = 0;
		while (k < n && m_BCard[s].backCard[k].card != card)
			k++;
		if (k == n)
			return;
		for (; k < n - 1; k++)
			m_BCard[s].backCard[k].card = m_BCard[s].backCard[k + 1].card;
		m_BCard[s].backCard[n - 1].card = GamePlayer.CARD_NONE;
		m_Player[m_CurPlayer].Eat(card);
		m_Taken++;
		TakeMission(card);
	}

	void TakeSlot(int s) {
		m_BbakOwner[m_BCard[s].backCard[0].card / 4] = -1;
		while (SlotCount(s) > 0)
			TakeCard(s, m_BCard[s].backCard[0].card);
	}

	/** Cards of card's month in a group: 0 the opponent's hand, 1 the hero's hand, 2 the floor, 3 the pile. */
	public int CardFamilyCount_HasGroup(int group, int card) {
		int m = card / 4, n = 0;
		if (group <= 1)
			return m_Player[1 - group].MonthCount(m);
		if (group == 2) {
			int s = FloorSlot(m);
			return s < 0 ? 0 : SlotCount(s);
		}
		for (int i = 0; i < m_PileCnt; i++)
			n += m_Pile[i] / 4 == m ? 1 : 0;
		return n;
	}

	// =============================================================================================
	// a turn

	/** The current player plays hand card idx: a bomb with 3 of a month over 1 on the floor, a shake over none. */
	public void PlayCard(int idx) {
		GamePlayer p = m_Player[m_CurPlayer];
		int card = p.RemoveHand(idx);
		p.m_TurnCnt++;
		m_PlayCard = card;
		m_PlaySlot = -1;
		m_PlayN = m_Steal = m_Taken = 0;
		bCardSelectPrepareOk = false;
		int fromX = m_CurPlayer == 0 ? HandX(idx) : 250 + idx * 30, fromY = m_CurPlayer == 0 ? HAND_Y : 34;
		Sound.SetEf(Rid.snd_card_up, 0);
		if (card < 48) {
			int m = card / 4, s = FloorSlot(m), n = s < 0 ? 0 : SlotCount(s);
			if (p.MonthCount(m) == 2 && n == 1) {
				for (int i = p.m_CardCount - 1; i >= 0; i--)
					if (p.m_MyCard[i] < 48 && p.m_MyCard[i] / 4 == m)
						PutFloor(p.RemoveHand(i));
				p.AddHand(GamePlayer.CARD_BOMB);
				p.AddHand(GamePlayer.CARD_BOMB);
				p.m_BombCnt++;
				m_Steal++;
				n = 3;
				Event(m_CurPlayer, GameEvtAction.EVEACT_BOMB, m_BCard[s].x, m_BCard[s].y);
				if (m_CurPlayer == 0)
					CharacterManager.defaultHeroData.count_bomb++;
			} else if (p.MonthCount(m) == 2 && n == 0) {
				int k = 1;
				p.m_ChoCard[0] = -1;
				p.m_ChoCard[k++] = card;
				for (int i = 0; i < p.m_CardCount; i++)
					if (p.m_MyCard[i] < 48 && p.m_MyCard[i] / 4 == m)
						p.m_ChoCard[k++] = p.m_MyCard[i];
				p.m_ShakeCnt++;
				Event(m_CurPlayer, GameEvtAction.EVEACT_SHAKE, 0, 0);
				if (m_CurPlayer == 0)
					CharacterManager.defaultHeroData.count_shake++;
			}
			m_PlaySlot = PutFloor(card);
			m_PlayN = n;
			StartFly(card, fromX, fromY, m_BCard[m_PlaySlot].x, m_BCard[m_PlaySlot].y);
		}
		ChangePlayState(PS_PLAY);
	}

	void Flip() {
		m_FlipCard = m_FlipSlot = -1;
		if (m_PileCnt > 0) {
			m_FlipCard = m_Pile[--m_PileCnt];
			int s = FloorSlot(m_FlipCard / 4);
			m_FlipN = s < 0 ? 0 : SlotCount(s);
			m_FlipSlot = PutFloor(m_FlipCard);
			StartFly(m_FlipCard, dumy_x, dumy_y, m_BCard[m_FlipSlot].x, m_BCard[m_FlipSlot].y);
		}
		ChangePlayState(PS_FLIP);
	}

	/**
	 * Takes what the played and the flipped card match. The same month for both makes 쪽 (laid on
	 * nothing), 뻑 (on one) or 따닥 (on two). It stops at a choice of two for the hero and goes on
	 * from m_ResolveStep when the choice is made.
	 */
	void Resolve() {
		GamePlayer p = m_Player[m_CurPlayer];
		int pm = m_PlayCard < 48 ? m_PlayCard / 4 : -1, fm = m_FlipCard >= 0 ? m_FlipCard / 4 : -1;
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		if (m_ResolveStep == 0) {
			m_ResolveStep = 1;
			if (pm >= 0 && pm == fm) {
				m_ResolveStep = 2;
				int x = m_BCard[m_PlaySlot].x, y = m_BCard[m_PlaySlot].y;
				if (m_PlayN == 1) {
					m_BbakOwner[pm] = m_CurPlayer;
					p.m_BbakCnt++;
					int kind = p.m_BbakCnt >= 3 ? GameEvtAction.EVEACT_BBAK_3 : p.m_TurnCnt == 1 ? GameEvtAction.EVEACT_BBAK_FIRST : (m_LastBbak & (1 << m_CurPlayer)) != 0 ? GameEvtAction.EVEACT_BBAK_STRITE : GameEvtAction.EVEACT_BBAK;
					m_LastBbak |= 1 << m_CurPlayer;
					Event(m_CurPlayer, kind, x, y);
					if (kind > GameEvtAction.EVEACT_BBAK)
						Pay(m_CurPlayer, (long) m_DefMoney * (kind == GameEvtAction.EVEACT_BBAK_FIRST ? 5 : kind == GameEvtAction.EVEACT_BBAK_STRITE ? 10 : 20));
					if (kind == GameEvtAction.EVEACT_BBAK_3)
						m_EndWinner = m_CurPlayer;
				} else {
					TakeSlot(m_PlaySlot);
					m_Steal++;
					Event(m_CurPlayer, m_PlayN == 0 ? GameEvtAction.EVEACT_KISS : GameEvtAction.EVEACT_EQUALHIT, x, y);
					if (m_CurPlayer == 0) {
						if (m_PlayN == 0)
							hero.count_eat_self++;
						else
							hero.count_eat_two++;
					}
				}
			} else if (pm >= 0 && !Capture(m_PlaySlot, m_PlayCard, m_PlayN))
				return;
		}
		if (m_ResolveStep == 1) {
			m_ResolveStep = 2;
			if (fm >= 0 && !Capture(m_FlipSlot, m_FlipCard, m_FlipN))
				return;
		}
		if (!(pm >= 0 && pm == fm && m_PlayN == 1))
			m_LastBbak &= ~(1 << m_CurPlayer);
		if (FloorEmpty() && m_PileCnt > 0) {
			m_Steal++;
			Event(m_CurPlayer, GameEvtAction.EVEACT_ALL_THREE, 0, 0);
			if (m_CurPlayer == 0)
				hero.count_eat_all++;
		}
		for (int i = 0; i < m_Steal; i++)
			StealPee(m_CurPlayer);
		p.m_BeforePicCardCount = m_Taken;
		Rescore();
		CheckCombos(m_CurPlayer);
		ChangePlayState(PS_SCORE);
	}

	/** Takes from slot s for card laid on n cards: one, the choice of two, or all four. False while the hero chooses. */
	boolean Capture(int s, int card, int n) {
		if (n == 0)
			return true;
		if (n == 2) {
			int[] c = new int[2];
			for (int k = 0, j = 0; k < 3; k++)
				if (m_BCard[s].backCard[k].card != card)
					c[j++] = m_BCard[s].backCard[k].card;
			int pick = c[0];
			if (GamePlayer.Value(c[0]) != GamePlayer.Value(c[1])) {
				if (m_CurPlayer == 0) {
					m_ChoiceSlot = s;
					m_ChoiceCard = card;
					pPy.m_ChoCard[0] = c[0];
					pPy.m_ChoCard[1] = c[1];
					ChangePlayState(PS_CHOICE);
					return false;
				}
				pick = GamePlayer.Value(c[0]) >= GamePlayer.Value(c[1]) ? c[0] : c[1];
			}
			TakeCard(s, card);
			TakeCard(s, pick);
			return true;
		}
		int m = card / 4;
		if (n == 3 && m_BbakOwner[m] >= 0) {
			// 뻑먹기: the own 뻑 is worth two pee, the opponent's one
			GamePlayer p = m_Player[m_CurPlayer];
			p.m_ThreeFlag = m_BbakOwner[m] == m_CurPlayer ? 1 : 2;
			m_Steal += p.m_ThreeFlag == 1 ? 2 : 1;
			Event(m_CurPlayer, GameEvtAction.EVEACT_EAT_BBAK, 0, 0);
			if (m_CurPlayer == 0)
				CharacterManager.defaultHeroData.count_eat_bbak++;
		}
		TakeSlot(s);
		return true;
	}

	/** The hero's pick of two (menuSelect 0/1), go/stop, or a result button. */
	void Choose(int sel) {
		Sound.SetEf(Rid.snd_btn_select, 0);
		if (m_PlayState == PS_CHOICE) {
			TakeCard(m_ChoiceSlot, m_ChoiceCard);
			TakeCard(m_ChoiceSlot, pPy.m_ChoCard[sel & 1]);
			Resolve();
		} else if (m_PlayState == PS_GOSTOP) {
			if (sel == 0)
				Go();
			else
				EndRound(0);
		} else if (sel == 0)
			ResultNext();
		else if (sel == 1 && CanPush())
			Applet.postScreenChange(40, 1, 0, 9);
		else if (sel == 2 && CanBet()) {
			if (Applet.gameData[30] != 1)
				Applet.postScreenChange(40, 1, 0, 20);
			else if (m_PushCnt >= pushMaxNum)
				Applet.postScreenChange(40, 1, 0, 34);
			else {
				gameResult_ex = 2;
				Applet.highLowBatting.Load(m_Player[0].gameCha.cha_kind, 1);
				Applet.highLowBatting.SetStepState(0, 1);
			}
		}
	}

	/** Moves one pee from the other player to player to; 피보호 keeps the hero's. */
	void StealPee(int to) {
		GamePlayer t = m_Player[to], f = t.OtherPlayer;
		int c = f.PeeToGive();
		if (to == 1 && m_StageItem[1])
			Event(to, GameEvtAction.EVEACT_TAKE_PEE_NOT, 0, 0);
		else if (c < 0)
			Event(to, GameEvtAction.EVEACT_TAKE_PEE_LACK, 0, 0);
		else {
			f.RemoveEat(c);
			t.Eat(c);
			Event(to, GameEvtAction.EVEACT_TAKE_PEE, 1, 0);
		}
	}

	/** Money from the other player to player to, as far as the payer's money goes (also 첫뻑, 연뻑, 삼연뻑). */
	long Pay(int to, long money) {
		money = Math.min(money, Info(1 - to).m_money);
		Info(1 - to).AddMoney(-money);
		Info(to).AddMoney(money);
		return money;
	}

	/** The money of a seat: the hero's own record, whichever character sits for him, or the opponent's. */
	public GameCharInfo Info(int pl) {
		return pl == 0 ? CharacterManager.defaultHeroData : m_Player[1].gameCha.charInfo;
	}

	void Rescore() {
		m_Player[0].CalcScore();
		m_Player[1].CalcScore();
	}

	/** The hero's missions: main cards for ×m_Mission[6], the chance card for ×2. */
	void TakeMission(int card) {
		if (m_CurPlayer != 0)
			return;
		for (int i = 0; i < m_Mission[5]; i++)
			if (m_Mission[i] == card && --m_Mission[7] == 0) {
				Event(0, GameEvtAction.EVEACT_MISSION_CLEAR, 0, 0);
				CharacterManager.defaultHeroData.count_mission_main++;
			}
		if (m_Mission[3] == card && bChanceSuccess != 0) {
			bChanceSuccess = 0;
			Event(0, GameEvtAction.EVEACT_MISSION_CHANCE, 0, 0);
			CharacterManager.defaultHeroData.count_mission_chance++;
		}
	}

	/** Events once per round: 3/4/5 gwang, 고도리 and the 단s (22-28), and the one-card-short lamps (9-13). */
	void CheckCombos(int pl) {
		GamePlayer p = m_Player[pl];
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		int g = p.m_MkCk[0];
		if (g >= 3 && Once(p, g >= 5 ? GameEvtAction.EVEACT_GWANG_5 : GameEvtAction.EVEACT_GWANG_3 + g - 3) && pl == 0 && g >= 5) {
			hero.count_gwang_5++;
			if (p.m_TurnCnt <= 5)
				hero.count_5gwang_in_5turn++;
		}
		for (int r = 0; r < 4; r++)
			if (p.m_MkCk[r + 2] >= 3 && Once(p, GameEvtAction.EVEACT_GODORY + r) && pl == 0) {
				if (r == 0)
					hero.count_godory++;
				else if (r == 1)
					hero.count_Chungdan++;
				else if (r == 2)
					hero.count_Hongdan++;
				else
					hero.count_chodan++;
			} else if (p.m_MkCk[r + 2] == 2) {
				boolean open = true;
				for (int c : GamePlayer.COMBO[r])
					open &= p.OtherPlayer.CheckCardEatedCard(c) < 0;
				if (open)
					Once(p, GameEvtAction.EVEACT_WARN_GODORY + r);
			}
		if (g == 2)
			Once(p, GameEvtAction.EVEACT_WARNING_GWANG);
	}

	boolean Once(GamePlayer p, int kind) {
		if ((p.m_EventBits & (1 << (kind - 9))) != 0)
			return false;
		p.m_EventBits |= 1 << (kind - 9);
		Event(p == m_Player[0] ? 0 : 1, kind, 0, 0);
		return true;
	}

	/** 7 points and more above the last go: the hero is asked, the opponent decides. */
	void CheckScore() {
		GamePlayer p = m_Player[m_CurPlayer];
		if (m_EndWinner >= 0) {
			m_CurPlayer = m_EndWinner;
			EndRound(m_EndWinner);
			return;
		}
		if (p.m_VScore >= 7 && p.m_VScore > p.m_GoScore) {
			if (p.m_GoScore == 0)
				Event(m_CurPlayer, GameEvtAction.EVEACT_FIRST_GO, 0, 0);
			if (p.m_CardCount == 0)
				EndRound(m_CurPlayer);
			else if (m_CurPlayer == 0) {
				storeScore = CalcTotal(p, false) * m_DefMoney;
				ChangePlayState(PS_GOSTOP);
			} else if (AiGo(p))
				Go();
			else
				EndRound(1);
			return;
		}
		if (m_Player[0].m_CardCount == 0 && m_Player[1].m_CardCount == 0) {
			EndRound(2);
			return;
		}
		m_CurPlayer ^= 1;
		ChangePlayState(PS_TURN);
	}

	/** The opponent goes only early: under 10 points, the hero under 3 and cards to spare. */
	boolean AiGo(GamePlayer p) {
		return p.m_GoCnt < 2 && p.m_VScore < 10 && p.OtherPlayer.m_VScore < 3 && p.m_CardCount >= 3;
	}

	void Go() {
		GamePlayer p = m_Player[m_CurPlayer];
		p.m_GoCnt++;
		p.m_GoScore = p.m_VScore;
		m_TurnScore = p.m_VScore;
		storeScore = CalcTotal(p, false) * m_DefMoney;
		Event(m_CurPlayer, GameEvtAction.EVEACT_GO, 0, 0);
		if (m_CurPlayer == 0)
			CharacterManager.defaultHeroData.count_go++;
		m_CurPlayer ^= 1;
		ChangePlayState(PS_TURN);
	}

	/** The card the opponent plays: the best take (a bomb first), else the least worth laid down. */
	public static int AiCard(GamePlayer p) {
		Canvas_PlayGame can = (Canvas_PlayGame) Applet.canvas_play;
		int best = 0, bestGain = Integer.MIN_VALUE;
		for (int i = 0; i < p.m_CardCount; i++) {
			int c = p.m_MyCard[i], gain = 0;
			if (c < 48) {
				int s = can.FloorSlot(c / 4), n = s < 0 ? 0 : can.SlotCount(s);
				if (n == 1 && p.MonthCount(c / 4) == 3)
					gain = 30;
				else if (n == 0)
					gain = -GamePlayer.Value(c);
				else {
					gain = GamePlayer.Value(c) + (n == 3 ? 10 : 0);
					for (int k = 0; k < n; k++)
						gain = n == 2 ? Math.max(gain, GamePlayer.Value(c) + GamePlayer.Value(can.m_BCard[s].backCard[k].card))
								: gain + GamePlayer.Value(can.m_BCard[s].backCard[k].card);
				}
			}
			if (gain > bestGain) {
				bestGain = gain;
				best = i;
			}
		}
		return best;
	}

	// =============================================================================================
	// the end of a round

	/** The baks the winner inflicts: 피박, 광박, 고박 (the loser had called go), 멍박. */
	public static int Baks(GamePlayer w) {
		GamePlayer l = w.OtherPlayer;
		int f = 0;
		if (w.GetScore(4) > 0 && l.GetCardCount(8) <= 7)
			f |= 0x1;
		if (w.GetScore(1) > 0 && l.GetCardCount(5) == 0)
			f |= 0x10;
		if (l.m_GoCnt > 0)
			f |= 0x100;
		if (w.GetCardCount(6) >= 7)
			f |= 0x1000;
		return f;
	}

	/**
	 * Points (with +1/+2 for the first gos) times: ×2 per go from the 3rd, shake, bomb and bak,
	 * ×2^nagari, push, the roulette, the hero's stage item and missions and endless items, and the
	 * bet. With text the lines of the result are kept.
	 */
	long CalcTotal(GamePlayer w, boolean text) {
		java.util.ArrayList<String> t = new java.util.ArrayList<String>();
		int score = w.m_VScore + Math.min(w.m_GoCnt, 2);
		t.add(w.m_VScore + "점" + (w.m_GoCnt > 0 ? " + " + w.m_GoCnt + "고" : ""));
		long mult = 1;
		mult *= Mul(t, "고", w.m_GoCnt >= 3 ? 1L << (w.m_GoCnt - 2) : 1);
		mult *= Mul(t, "흔들기", 1L << w.m_ShakeCnt);
		mult *= Mul(t, "폭탄", 1L << w.m_BombCnt);
		String[] bak = { "피박", "광박", "고박", "멍박" };
		for (int i = 0; i < 4; i++)
			mult *= Mul(t, bak[i], (w.m_PEndFlag1 & (1 << (i * 4))) != 0 ? 2 : 1);
		mult *= Mul(t, "나가리", 1L << m_NogameCnt);
		mult *= Mul(t, "밀기", ClbUtil.GetDoubleXXCnt(m_PushCnt, pushPerMulty, 1));
		if (w == m_Player[0]) {
			mult *= Mul(t, "룰렛", m_RouletteMulty);
			mult *= Mul(t, "3배보상", m_StageItem[2] ? 3 : 1);
			mult *= Mul(t, "미션", m_Mission[7] == 0 ? m_Mission[6] : 1);
			mult *= Mul(t, "찬스", bChanceSuccess == 0 ? 2 : 1);
			if (Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_STRAIGHT) > 0)
				mult *= Mul(t, "대박연승", Math.max(1, m_StraightWin));
			if (Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_PEE_MULT) > 0)
				mult *= Mul(t, "대박뻑기", Math.max(1, w.itemMulty_act));
			if (Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_SPECIAL) > 0)
				for (int r = 2; r <= 5; r++)
					mult *= Mul(t, "대박족보", w.m_MkCk[r] >= 3 ? 2 : 1);
			if (Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_GWANG) > 0)
				mult *= Mul(t, "대박광", Math.max(1, w.m_MkCk[0]));
		}
		mult *= Mul(t, "베팅", m_sexyBatMulty);
		if (text) {
			m_ResultMulty = mult;
			m_ResultText = t.toArray(new String[0]);
		}
		return score * mult;
	}

	static long Mul(java.util.ArrayList<String> t, String name, long m) {
		if (m > 1)
			t.add(name + " x" + m);
		return m;
	}

	/** Winner 0 or 1 (2 nagari): money, the result hooks and the saves, then the result screen. */
	void EndRound(int winner) {
		m_Winner = winner;
		m_TurnMoney = m_PaidMoney = 0;
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		if (winner > 1) {
			m_NogameCnt++;
			m_ResultText = new String[] { "나가리: 다음 판 x" + (1 << m_NogameCnt) };
			Event(m_CurPlayer, GameEvtAction.EVEACT_NAGARY, 0, 0);
		} else {
			m_CurPlayer = winner;
			GamePlayer w = m_Player[winner], l = w.OtherPlayer;
			m_FirstPlayer = winner;
			m_StraightWin = winner == 0 ? m_StraightWin + 1 : 0;
			if (m_EndWinner >= 0)
				w.m_AddScore += Math.max(0, 10 - w.m_VScore);
			w.CalcScore();
			w.m_PEndFlag1 = Baks(w);
			Settle();
			m_NogameCnt = 0;
			Event(winner, GameEvtAction.EVEACT_STOP, 0, 0);
			Info(winner).Set(1, m_StraightWin, w.m_TotalScore, m_PaidMoney, m_ResultMulty);
			Info(1 - winner).Set(0, 0, 0, m_PaidMoney, 0);
			if (winner == 0) {
				int f = w.m_PEndFlag1;
				hero.count_pee_pak += f & 1;
				hero.count_gwang_pak += (f >> 4) & 1;
				hero.count_go_pak += (f >> 8) & 1;
				hero.count_mung_pak += (f >> 12) & 1;
				if ((f & 0x1011) == 0x1011)
					hero.count_all_pak++;
				if (w.m_GoCnt >= 3)
					hero.count_go_3_over++;
				if (w.m_GoCnt >= 7)
					hero.count_go_7_over++;
				if (w.m_TotalScore >= 10000)
					hero.count_score_10000_over++;
				if (w.m_TotalScore >= 100000000)
					hero.count_score_auk_over++;
				if (w.m_TurnCnt <= 2)
					hero.count_turn_2++;
				if (w.GetCardCount(6) + (w.m_CupAsPee ? 1 : 0) >= 9)
					hero.count_all_10++;
				if (w.GetCardCount(7) >= 10)
					hero.count_all_tti++;
			}
		}
		if (Applet.dayMission.UpdateResult()) {
			Applet.dayMission.SetState(2);
			Applet.AddNoticeString(cons.titleNameStr[28], 0, 90);
		}
		Applet.worksMission.UpdateResult(WorksMission.WORK_CHK_RESULT);
		m_GameForceStop = 0;
		m_GameResultMoneyArr[0] = (int) Math.min(Integer.MAX_VALUE, m_PaidMoney);
		m_GameResultMoneyArr[1] = (int) Math.min(Integer.MAX_VALUE, m_Player[winner & 1].m_TotalScore);
		m_GameResultMoneyArr[2] = winner;
		SaveRound();
		ChangePlayState(PS_RESULT);
	}

	void SaveRound() {
		Applet.SaveFile(1, 0, 0);
		Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
		// the date match lends the opponent its money and level only for the match
		if (Applet.playMode < 10)
			Applet.SaveFile(2, m_Player[1].gameCha.cha_kind, 0);
		Applet.SaveFile(4, 0, 0);
	}

	/** The winner's score times the multipliers, times the stake, paid by the loser as far as the loser's money goes. */
	void Settle() {
		GamePlayer w = m_Player[m_Winner];
		w.m_TotalScore = CalcTotal(w, true);
		m_TurnMoney = w.m_TotalScore * m_DefMoney;
		m_PaidMoney = Pay(m_Winner, m_TurnMoney);
	}

	/** Takes the money of this round back from the winner and returns it to the loser (push, bet). */
	public void PY_PushSubtractMoney(long money) {
		if (m_Winner < 0 || m_Winner > 1)
			return;
		long back = Math.min(money, m_PaidMoney);
		Info(m_Winner).AddMoney(-back);
		Info(1 - m_Winner).AddMoney(back);
		m_PaidMoney -= back;
	}

	/** Settles again with the bet multiplier m_sexyBatMulty. */
	public void ReCalcGameResult() {
		if (m_Winner < 0 || m_Winner > 1)
			return;
		m_BetDone = true;
		Settle();
		SaveRound();
		TouchSetting(0);
	}

	boolean CanPush() {
		return m_Winner == 0 && m_PushCnt < pushMaxNum && !m_BetDone && Applet.playMode < 10 && m_PaidMoney > 0
				&& Info(1).m_money > 0;
	}

	boolean CanBet() {
		return m_Winner == 0 && !m_BetDone && Applet.playMode < 10;
	}

	/**
	 * Next: the date match reports the round; a beaten opponent advances the story, EX or gallery
	 * step and goes back to the script screen 70; a broke hero gets the all-in script 72; else the
	 * next round.
	 */
	void ResultNext() {
		if (Applet.playMode >= 10) {
			if (Applet.playMode == 11 && Applet.questCard.CheckQuestSuccess(this) != 0)
				Applet.GostopGameFinish();
			Applet.eventMatch.SetStepState(4, 1);
			return;
		}
		m_PushCnt = 0;
		if (!Info(1).HasMoney()) {
			if (Applet.playMode == 0) {
				Applet.gameData[11]++;
				Applet.gameData[12] = 0; // the new step's fights are counted from 0
			} else if (Applet.playMode == 1)
				Applet.gameData[21]++;
			else {
				GameCharInfo_Woman woman = (GameCharInfo_Woman) CharacterManager.character[Applet.curGalleryChar].charInfo;
				woman.m_stripStep++;
				Applet.SaveFile(2, Applet.curGalleryChar, 0);
			}
			Applet.SaveFile(1, 0, 0);
			Applet.GostopGameFinish();
			Applet.changeNextScreenPush(70, 0, 1, 0, true);
		} else if (!Info(0).HasMoney()) {
			Applet.GostopGameFinish();
			Applet.changeNextScreenPush(72, 0, 1, 0, true);
		} else
			NextRound();
	}

	/** The force-quit fine: 5% of the hero's money, taken once when the game was killed mid-round. */
	public long GetPenaltyMoney() {
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		long fine = hero.m_money * 5 / 100;
		if (m_GameForceStop != 0) {
			hero.AddMoney(-fine);
			m_GameForceStop = 0;
		}
		return fine;
	}

	// =============================================================================================
	// skills

	/** 0: the play layout; 1 also after the skill box closed, which applies the skills used in it. */
	public void TouchSetting(int kind) {
		if (kind == 1) {
			m_GameFocus = 0;
			bCardSelectPrepareOk = m_PlayState == PS_SELECT;
			ApplySkills();
		}
		TouchScreen.initTouch();
		TouchScreen.curScreen = 50;
		switch (m_PlayState) {
		case PS_SELECT:
			for (int i = 0; i < pPy.m_CardCount; i++)
				Button((i + 1) % 10, HandX(i), HAND_Y, 56, 80, i);
			Button(11, 750, 445, 90, 60, 0);
			break;
		case PS_CHOICE:
		case PS_GOSTOP:
			Button(16, 310, 250, 150, 150, 0);
			Button(16, 490, 250, 150, 150, 1);
			break;
		case PS_RESULT:
			Button(16, Graph.lcd_cw, 395, 150, 60, 0);
			if (CanPush())
				Button(16, 230, 395, 150, 60, 1);
			if (CanBet())
				Button(16, 570, 395, 150, 60, 2);
			break;
		}
		Button(17, 750, 28, 90, 56, 0);
	}

	static void Button(int ret, int x, int y, int w, int h, int param) {
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(ret, x, y, w, h, 1, 1, 0, param);
	}

	/** Skills flagged in the box: 1 몽땅뺏기, 2 한턴뺏기, 3 뻑먹기, 6 전체교환, 8 나가리. */
	void ApplySkills() {
		int bits = Applet.skillBox.powerItemUseArr & ~m_SkillApplied;
		m_SkillApplied |= bits;
		GamePlayer h = m_Player[0], e = m_Player[1];
		if ((bits & 2) != 0) {
			// one card of each row the opponent holds
			for (int row = 0; row < 4; row++)
				for (int i = e.m_EatCount - 1; i >= 0; i--)
					if (GamePlayer.Kind(e.m_Eat[i]) == row || (row == 3 && GamePlayer.Kind(e.m_Eat[i]) == 4)) {
						h.Eat(e.m_Eat[i]);
						e.RemoveEat(e.m_Eat[i]);
						break;
					}
			Event(0, GameEvtAction.EVEACT_TAKE_CARD, 9, 0);
		}
		if ((bits & 4) != 0) {
			// the cards the opponent took on the last turn
			for (int i = 0; i < e.m_BeforePicCardCount && e.m_EatCount > 0; i++) {
				h.Eat(e.m_Eat[e.m_EatCount - 1]);
				e.RemoveEat(e.m_Eat[e.m_EatCount - 1]);
			}
			e.m_BeforePicCardCount = 0;
			Event(0, GameEvtAction.EVEACT_TAKE_CARD, 9, 0);
		}
		if ((bits & 8) != 0) {
			// the selected card is exchanged for the fourth card of the 뻑 month (restore_value)
			int m = Applet.skillBox.restore_value / 4, mine = h.m_SelC;
			if (Applet.skillBox.restore_value_2 == 0) {
				for (int i = 0; i < m_PileCnt; i++)
					if (m_Pile[i] / 4 == m) {
						int t = m_Pile[i];
						m_Pile[i] = h.m_MyCard[mine];
						h.m_MyCard[mine] = t;
						break;
					}
			} else
				for (int i = 0; i < e.m_CardCount; i++)
					if (e.m_MyCard[i] < 48 && e.m_MyCard[i] / 4 == m) {
						int t = e.m_MyCard[i];
						e.m_MyCard[i] = h.m_MyCard[mine];
						h.m_MyCard[mine] = t;
						SortHand(e);
						break;
					}
			m_LastPicked = -1;
		}
		if ((bits & 64) != 0) {
			// every real hand card is exchanged for a random pile card
			for (int i = 0; i < h.m_CardCount && m_PileCnt > 0; i++)
				if (h.m_MyCard[i] < 48) {
					int j = ClbUtil.Rand(m_PileCnt), t = m_Pile[j];
					m_Pile[j] = h.m_MyCard[i];
					h.m_MyCard[i] = t;
				}
			SortHand(h);
			m_LastPicked = -1;
		}
		Rescore();
		if ((bits & 256) != 0)
			EndRound(2);
	}

	/** Skill 골라뺏기: the enlarged taken cards of player, two of which the hero taps within 10 s. */
	public void SetPlayerCardView(int player) {
		GamePlayer p = m_Player[player];
		m_ViewCount = p.m_EatCount;
		for (int i = 0; i < p.m_EatCount; i++) {
			CLICKCARD c = m_ClickCard[i];
			c.x = 70 + (i % 12) * 60;
			c.y = 150 + (i / 12) * 90;
			c.cardCat = player;
			c.cardIdx = p.m_Eat[i];
			c.param = 0;
		}
		m_NextState = PS_TURN;
		ChangePlayState(PS_CARDVIEW);
	}

	/** A new selection: the sound; the matching floor slots light up in the drawing. */
	public void UserChangeCard() {
		Sound.SetEf(Rid.snd_card_select, 0);
	}

	// =============================================================================================
	// drawing

	static int HandX(int i) {
		return 160 + i * 56;
	}

	void StartFly(int card, int x0, int y0, int x1, int y1) {
		m_Fly.mCard_index = card;
		m_Fly.mStart_x = x0;
		m_Fly.mStart_y = y0;
		m_Fly.mDest_x = x1;
		m_Fly.mDest_y = y1;
	}

	/** Card c (-1 the back) in size 0 big, 1 middle, 2 small, centred on x, y. */
	void DrawCard(int c, int x, int y, int size, PixelOp op) {
		Graph.DrawImage(img[IMG_CARD + size], x, y, c < 0 ? 48 : c == GamePlayer.CARD_BOMB ? 49 : c, 0, 0, 1, 1, 0, op);
	}

	/** The background only (the place picture and the mat). */
	public void BC_DrawBack() {
		Graph.DrawImage(img[IMG_BG], 0, 0, 0, 0, 0, 0, 0, 0, null);
		PixelOp.set(Applet.gPixelOp, 1, 200, 0);
		Graph.DrawImage(img[IMG_BOARD], 0, 0, 0, 0, 0, 0, 0, 0, Applet.gPixelOp);
	}

	/** The board: hands, taken cards, floor, pile, the flying card, scores and money. */
	public void DrawMainLoop() {
		BC_DrawBack();
		GamePlayer h = m_Player[0], e = m_Player[1];
		boolean peek = Applet.skillBox.enemyCardView != 0;
		for (int i = 0; i < e.m_CardCount; i++)
			DrawCard(peek ? e.m_MyCard[i] : -1, 250 + i * 30, 34, 2, null);
		DrawEaten(e, 92);
		DrawEaten(h, 375);
		boolean pick = m_PlayState == PS_SELECT && m_LastPicked >= 0 && m_LastPicked < 48;
		for (int s = 0; s < 12; s++) {
			int n = SlotCount(s), x = m_BCard[s].x, y = m_BCard[s].y;
			if (n > 0 && pick && m_BCard[s].backCard[0].card / 4 == m_LastPicked / 4) {
				Graph.SetColor(0xFFFFE040);
				Graph.FillRect(x - 4, y - 4, 58 + (n - 1) * 14, 86 + (n - 1) * 4, 1, 1);
			}
			for (int k = 0; k < n; k++)
				DrawCard(m_BCard[s].backCard[k].card, x + k * 14 - (n - 1) * 7, y + k * 4 - (n - 1) * 2, 1, null);
		}
		for (int k = 0; k < Math.min(3, m_PileCnt); k++)
			DrawCard(Applet.skillBox.stackCardTurnView != 0 && k == Math.min(3, m_PileCnt) - 1 ? m_Pile[m_PileCnt - 1] : -1,
					dumy_x - k * 2, dumy_y - k * 2, 1, null);
		Applet.DrawSmallShadowString(dumy_x, dumy_y + 50, 1, 1, -1L, 0xFF000000L, "" + m_PileCnt);
		if (m_PlayState == PS_PLAY || m_PlayState == PS_FLIP) {
			int c = m_PlayState == PS_PLAY ? m_PlayCard : m_FlipCard;
			if (c >= 0 && c < 48 && m_StateTick <= FLY_TICKS) {
				int t = m_StateTick;
				m_Fly.mCur_x = m_Fly.mStart_x + (m_Fly.mDest_x - m_Fly.mStart_x) * t / FLY_TICKS;
				m_Fly.mCur_y = m_Fly.mStart_y + (m_Fly.mDest_y - m_Fly.mStart_y) * t / FLY_TICKS;
				DrawCard(m_Fly.mCard_index, m_Fly.mCur_x, m_Fly.mCur_y, 0, null);
			}
		}
		for (int i = 0; i < h.m_CardCount; i++) {
			boolean sel = m_PlayState == PS_SELECT && i == h.m_SelC && m_LastPicked >= 0;
			DrawCard(h.m_MyCard[i], HandX(i), HAND_Y - (sel ? 14 : 0), 1, null);
		}
		// missions on the left
		for (int i = 0; i < 4; i++) {
			int c = i < 3 ? (i < m_Mission[5] ? m_Mission[i] : -2) : m_Mission[3];
			if (c < 0)
				continue;
			PixelOp.set(Applet.gPixelOp, 6, 200, 0);
			boolean done = i < 3 ? h.CheckCardEatedCard(c) >= 0 : bChanceSuccess == 0;
			DrawCard(c, 40, 172 + i * 46 + (i == 3 ? 16 : 0), 2, done ? Applet.gPixelOp : null);
		}
		Applet.DrawSmallShadowString(40, 132, 1, 1, 0xFFFFE040L, 0xFF000000L, "미션 x" + m_Mission[6]);
		DrawInfo(e, 705, 62);
		DrawInfo(h, 705, 300);
		Graph.DrawImage(img[IMG_MENU], 750, 28, 0, 0, 0, 1, 1, 0, null);
		if (m_PlayState == PS_SELECT)
			Graph.DrawImage(img[IMG_ITEM], 750, 445, 0, 0, 0, 1, 1, 0, null);
	}

	/** The taken cards of a player in four rows side by side: gwang, animals, ribbons, pee. */
	void DrawEaten(GamePlayer p, int y) {
		int[] x0 = { 95, 190, 315, 450 }, cnt = new int[4];
		for (int i = 0; i < p.m_EatCount; i++) {
			int c = p.m_Eat[i], k = GamePlayer.Kind(c);
			int row = k == 4 || (c == GamePlayer.CARD_CUP && p.m_CupAsPee) ? 3 : k;
			DrawCard(c, x0[row] + cnt[row]++ * (row == 3 ? 10 : 11), y, 2, null);
		}
	}

	void DrawInfo(GamePlayer p, int x, int y) {
		PixelOp.set(Applet.gPixelOp, 1, 170, 0xFF000000L);
		Graph.FillRect_Ex(x - 5, y, 100, 108, 0, 0, 0, Applet.gPixelOp);
		String name = p.gameCha == null ? "" : CharacterManager.chara_name[p.gameCha.cha_kind];
		long money = p.gameCha == null ? 0 : Info(p == m_Player[0] ? 0 : 1).m_money;
		String[] line = { name, p.m_VScore + "점" + (p.m_GoCnt > 0 ? " " + p.m_GoCnt + "고" : ""),
				"흔" + p.m_ShakeCnt + " 폭" + p.m_BombCnt + " 뻑" + p.m_BbakCnt, "피 " + p.GetCardCount(8),
				Applet.ConvertMoneyString(money) };
		for (int i = 0; i < line.length; i++)
			// the money line ends at the panel's right edge and runs left over the board when long
			Applet.DrawSmallShadowString(i == 4 ? x + 90 : x, y + 12 + i * 21, i == 4 ? 2 : 0, 1, i == 1 ? 0xFFFFE040L : -1L, 0xFF000000L, line[i]);
	}

	void Dim() {
		PixelOp.set(Applet.gPixelOp, 1, 150, 0xFF000000L);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
	}

	void DrawChoice() {
		Dim();
		Applet.DrawLargyShadowString(Graph.lcd_cw, 140, 1, 1, -1L, 0xFF000000L, "가져올 패를 고르세요");
		for (int i = 0; i < 2; i++) {
			if (menuSelect == i) {
				Graph.SetColor(0xFFFFE040);
				Graph.FillRect(310 + i * 180, 250, 82, 122, 1, 1);
			}
			DrawCard(pPy.m_ChoCard[i], 310 + i * 180, 250, 0, null);
		}
	}

	void DrawGoStop() {
		Dim();
		GamePlayer h = m_Player[0];
		Applet.DrawLargyShadowString(Graph.lcd_cw, 130, 1, 1, -1L, 0xFF000000L, h.m_VScore + "점! 고 하시겠습니까?");
		Applet.DrawShadowString(Graph.lcd_cw, 165, 1, 1, 0xFFFFE040L, 0xFF000000L, Applet.ConvertMoneyString(storeScore));
		for (int i = 0; i < 2; i++)
			Graph.DrawImageScale(img[IMG_GO + i], 310 + i * 180, 250, 0, 0, 0, menuSelect == i ? 110 : 100,
					menuSelect == i ? 110 : 100, 1, 1, 0, 0, null);
	}

	void DrawResult() {
		Dim();
		Graph.DrawImage(img[IMG_RET], Graph.lcd_cw, 225, 0, 0, 0, 1, 1, 0, null);
		if (m_Winner == 0)
			Graph.DrawImage(img[IMG_WIN], Graph.lcd_cw, 75, 0, 0, 0, 1, 1, 0, null);
		else
			Applet.DrawLargyShadowString(Graph.lcd_cw, 75, 1, 1, -1L, 0xFF000000L, m_Winner == 1 ? "패배" : "나가리");
		for (int i = 0; i < m_ResultText.length; i++)
			Applet.DrawShadowString(i < 8 ? 250 : 550, 135 + (i % 8) * 26, 1, 1, -1L, 0xFF000000L, m_ResultText[i]);
		if (m_Winner <= 1) {
			GamePlayer w = m_Player[m_Winner];
			Applet.DrawLargyShadowString(Graph.lcd_cw, 325, 1, 1, 0xFFFFE040L, 0xFF000000L,
					w.m_TotalScore + "점 x " + Applet.ConvertMoneyString(m_DefMoney) + " = "
							+ Applet.ConvertMoneyString(m_TurnMoney));
		}
		Graph.DrawImage(img[IMG_NEXT], Graph.lcd_cw, 395, 0, 0, 0, 1, 1, 0, null);
		if (CanPush()) {
			Graph.DrawFillRoundRect(230, 395, 150, 60, 1, 1, 3, 0xFF8E2424, -1);
			Applet.DrawLargyShadowString(230, 395, 1, 1, -1L, 0xFF000000L, "밀기 x" + ClbUtil.GetDoubleXXCnt(m_PushCnt + 1, pushPerMulty, 1));
		}
		if (CanBet())
			Graph.DrawImage(img[IMG_BET], 570, 395, 0, 0, 0, 1, 1, 0, null);
	}

	void DrawCardView() {
		Dim();
		Applet.DrawLargyShadowString(Graph.lcd_cw, 90, 1, 1, -1L, 0xFF000000L, "가져올 패 2장을 고르세요");
		for (int i = 0; i < m_ViewCount; i++) {
			CLICKCARD c = m_ClickCard[i];
			if (c.param == 0)
				DrawCard(c.cardIdx, c.x, c.y, 1, null);
		}
	}

	/** Event 2: the mission cards and their reward. */
	void DrawMission() {
		Dim();
		Applet.DrawQuestCard(Graph.lcd_cw, Graph.lcd_ch, 480, 260, 1, 1, 0, null, cons.titleNameStr[27]);
		for (int i = 0; i < m_Mission[5]; i++)
			DrawCard(m_Mission[i], Graph.lcd_cw + (i * 2 - m_Mission[5] + 1) * 45, 220, 0, null);
		Applet.DrawLargyShadowString(Graph.lcd_cw, 320, 1, 1, 0xFFFFE040L, 0xFF000000L, "모두 먹으면 x" + m_Mission[6]);
	}

	/** Event 41: the push, straight-win and nagari multipliers and the stage items of this round. */
	public void PaintStageInfo(myImage[] pi) {
		int y = BLANKET_RANGE_Y[board_style][0] + 20;
		Dim();
		int[] val = { ClbUtil.GetDoubleXXCnt(m_PushCnt, pushPerMulty, 1), Math.max(1, m_StraightWin),
				ClbUtil.GetDoubleCnt(m_NogameCnt, 1) };
		for (int i = 0; i < 3; i++) {
			Graph.DrawImage(pi[0], 250 + i * 150, y, i, 0, 0, 1, 1, 0, null);
			Graph.DrawNum(pi[1], 250 + i * 150, y + 45, 0, val[i], 1, 1, 0, true);
		}
		for (int k = 0; k < 3; k++)
			if (m_StageItem[k]) {
				Graph.DrawImage(pi[2], 320 + k * 80, y + 120, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(pi[3], 320 + k * 80, y + 120, 0, k, 0, 1, 1, 0, null);
			}
	}

	/** A window of cnt cards (shake, 총통) with its title. */
	public void DrawCardPopup(int x, int y, int w, int c0, int c1, int c2, int c3, int cnt, int p, int _tick,
			myImage img1, myImage img2, String title) {
		Graph.DrawFillRoundRect(x, y, w, 170, 1, 1, 3, 0xE0202838, 0xFFE0C080);
		Applet.DrawShadowString(x, y - 65, 1, 1, 0xFFFFE040L, 0xFF000000L, title);
		int[] c = { c0, c1, c2, c3 };
		for (int i = 0; i < cnt; i++)
			DrawCard(c[i], x + (i * 2 - cnt + 1) * 40, y + 15, 1, null);
	}

	// =============================================================================================
	// the play record

	/** The play record (Applet.SaveFile kind 4). */
	public void SaveData() {
		ClbRms.writeInt(m_GameForceStop);
		ClbRms.writeInt(m_DefMoney);
		ClbRms.writeInt(m_StraightWin);
		ClbRms.writeInt(m_NogameCnt);
		ClbRms.writeInt(m_PushCnt);
		for (int i = 0; i < 3; i++)
			ClbRms.writeInt(m_GameResultMoneyArr[i]);
	}

	/** A record still flagged as running means the program was killed mid-game: the fine notice 41/6 follows. */
	public void LoadData() {
		m_GameForceStop = ClbRms.readInt();
		m_DefMoney = ClbRms.readInt();
		m_StraightWin = ClbRms.readInt();
		m_NogameCnt = ClbRms.readInt();
		m_PushCnt = ClbRms.readInt();
		for (int i = 0; i < 3; i++)
			m_GameResultMoneyArr[i] = ClbRms.readInt();
		if (m_GameForceStop != 0)
			Applet.postScreenChange(41, 1, 0, 6);
	}
}
