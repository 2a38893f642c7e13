package com.zenrovia.game.newdetectgost.data;

/** One seat of the card game: hand, taken cards, score and the counters the missions read. */
public class GamePlayer {
	public GameChar gameCha;
	public GamePlayer OtherPlayer;
	public int[] m_MyCard = new int[12];
	public int m_CardCount;
	public int m_SelC;
	public int[] m_ChoCard = new int[4];
	public int m_GoCnt;
	public int m_VScore;
	public long m_TotalScore;
	public int m_PeeCnt;
	public int m_ThreeFlag;
	public int m_ShakeCnt, m_BombCnt;
	public int[] m_MkCk = new int[6];
	public int m_PEndFlag1;
	public int itemMulty_act;
	public int m_BeforePicCardCount;

	/** 4 ssangpi, 5 gwang, 8 pee value, 9 all taken cards. */
	public int GetCardCount(int kind) {
		return 0;
	}

	/** 1 gwang points. */
	public int GetScore(int kind) {
		return 0;
	}

	public int CheckCardEatedCard(int card) {
		return -1;
	}

	/** 1: real cards in hand (bomb dummies not counted). */
	public int GetMyCardCount(int kind) {
		return m_CardCount;
	}
}
