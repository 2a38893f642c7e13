package com.zenrovia.game.newdetectgost.canvas;

import com.zenrovia.game.newdetectgost.data.BACKCARD;
import com.zenrovia.game.newdetectgost.data.GamePlayer;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.myImage;

/** Screen 50, the two-player card game. */
public class Canvas_PlayGame extends ClbCanvas {
	public static int[][] BLANKET_RANGE_Y = { { 0, 480, 0, 0 }, { 0, 480, 0, 0 }, { 0, 480, 0, 0 } };
	public int board_style;
	public int dumy_x, dumy_y;
	public int[] QY = new int[3];
	public int ST_BNx;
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
	public int[] m_GameResultMoneyArr = new int[3];
	public int[] m_Mission = new int[8];
	public int bChanceSuccess;
	public int m_sexyBatMulty = 1;
	public int m_step, gameResult_ex, m_CurrentPro;

	public Canvas_PlayGame() {
		canvasType = 2;
	}

	public boolean TouchDrag(int x, int y) {
		return true;
	}

	public boolean TouchClick(int x, int y) {
		return true;
	}

	public boolean TouchRelease(int x, int y) {
		return true;
	}

	public boolean inputProcess() {
		return false;
	}

	public boolean delete_this() {
		return true;
	}

	public boolean handleEvent(int evtCode) {
		return true;
	}

	public void update() {
		tick++;
	}

	public void paint(CanvasData canvasData) {
	}

	public boolean screenChange(int id, int load, int param) {
		screenId = id;
		return true;
	}

	public boolean freeResource(int id, int next) {
		return true;
	}

	public boolean loadResource(int id, int param) {
		return true;
	}

	public void changeRunState(int state) {
		runState = state;
	}

	public void PrepareGamePlay(boolean bNew, int param) {
	}

	public void StartGamePlay() {
	}

	public void BC_DrawBack() {
	}

	public void DrawMainLoop() {
	}

	public void PaintStageInfo(myImage[] img) {
	}

	public void DrawCardPopup(int x, int y, int w, int c0, int c1, int c2, int c3, int cnt, int p, int _tick,
			myImage img, myImage img2, String title) {
	}

	public void TouchSetting(int kind) {
	}

	public void UserChangeCard() {
	}

	public void ChangePlayState(int state) {
		m_PlayState = state;
	}

	public int CardFamilyCount_HasGroup(int group, int card) {
		return 0;
	}

	public void SetPlayerCardView(int player) {
	}

	/** The force-quit fine: 5% of the hero's money. */
	public long GetPenaltyMoney() {
		return 0;
	}

	public void PY_PushSubtractMoney(long money) {
	}

	public void ReCalcGameResult() {
	}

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

	public void LoadData() {
		m_GameForceStop = ClbRms.readInt();
		m_DefMoney = ClbRms.readInt();
		m_StraightWin = ClbRms.readInt();
		m_NogameCnt = ClbRms.readInt();
		m_PushCnt = ClbRms.readInt();
		for (int i = 0; i < 3; i++)
			m_GameResultMoneyArr[i] = ClbRms.readInt();
	}
}
