package com.zenrovia.game.newdetectgost.data;

/**
 * One seat of the card game: hand, taken cards, score and the counters the missions read. Cards
 * are 0..47 (month = card / 4), 52 is the bomb dummy card and 100 an empty place.
 */
public class GamePlayer {
	/** Kind of each card: 0 gwang, 1 animal (열끗), 2 ribbon (띠), 3 pee, 4 ssangpi. */
	public static final byte[] CARD_KIND = { 0, 2, 3, 3, 1, 2, 3, 3, 0, 2, 3, 3, 1, 2, 3, 3, 1, 2, 3, 3, 1, 2, 3, 3,
			1, 2, 3, 3, 0, 1, 3, 3, 1, 2, 3, 3, 1, 2, 3, 3, 0, 4, 3, 3, 0, 1, 2, 4 };
	/** 고도리, 청단, 홍단, 초단: the m_MkCk rows 2..5. */
	public static final int[][] COMBO = { { 4, 12, 29 }, { 21, 33, 37 }, { 1, 5, 9 }, { 13, 17, 25 } };
	/** The Sep animal (국진) may count as a ssangpi instead; CalcScore takes whichever scores more. */
	public static final int CARD_CUP = 32;
	public static final int CARD_BOMB = 52;
	public static final int CARD_NONE = 100;

	public GameChar gameCha;
	public GamePlayer OtherPlayer;
	public int[] m_MyCard = new int[12];
	public int m_CardCount;
	public int m_SelC;
	public int[] m_ChoCard = new int[4];
	public int m_GoCnt;
	public int m_VScore;
	public long m_TotalScore;
	/** The number of 뻑 this round. */
	public int m_BbakCnt;
	/** 1 ate an own 뻑, 2 the opponent's. */
	public int m_ThreeFlag;
	public int m_ShakeCnt, m_BombCnt;
	/** [0] gwang count, [1] animal count, [2..5] cards of 고도리/청단/홍단/초단 held (3 = made). */
	public int[] m_MkCk = new int[6];
	/** Baks inflicted, set on the winner: 0x1 피박, 0x10 광박, 0x100 고박, 0x1000 멍박. */
	public int m_PEndFlag1;
	public int itemMulty_act;
	public int m_BeforePicCardCount;

	/** Taken cards in the order they were taken. */
	public int[] m_Eat = new int[48];
	public int m_EatCount;
	/** Score at the last go; the player is asked again only above it. */
	public int m_GoScore;
	/** Points added outside the cards (stage item 선제공격, the + roulette). */
	public int m_AddScore;
	public boolean m_CupAsPee;
	/** Turns played this round, and the bits of combination events already shown. */
	public int m_TurnCnt, m_EventBits;

	public void Init() {
		m_CardCount = m_SelC = m_GoCnt = m_VScore = m_BbakCnt = m_ThreeFlag = m_ShakeCnt = m_BombCnt = 0;
		m_PEndFlag1 = itemMulty_act = m_BeforePicCardCount = m_EatCount = m_GoScore = m_AddScore = 0;
		m_TurnCnt = m_EventBits = 0;
		m_TotalScore = 0;
		m_CupAsPee = false;
		java.util.Arrays.fill(m_MyCard, CARD_NONE);
		java.util.Arrays.fill(m_ChoCard, -1);
		java.util.Arrays.fill(m_MkCk, 0);
	}

	public static int Kind(int card) {
		return card >= 0 && card < 48 ? CARD_KIND[card] : -1;
	}

	/** What a card is worth to take: gwang 6, a card of a combination 5, animal/ribbon 3, ssangpi 2, pee 1. */
	public static int Value(int card) {
		if (card < 0 || card >= 48)
			return 0;
		for (int[] c : COMBO)
			for (int v : c)
				if (v == card)
					return 5;
		return new int[] { 6, 3, 3, 1, 2 }[CARD_KIND[card]];
	}

	/**
	 * 0..3 the gwang, animal, ribbon and pee rows, 4 ssangpi, 5 gwang, 6 animals, 7 ribbons, 8 the
	 * pee value (a ssangpi counts 2), 9 all taken cards.
	 */
	public int GetCardCount(int kind) {
		if (kind == 9)
			return m_EatCount;
		int n = 0;
		for (int i = 0; i < m_EatCount; i++) {
			int k = RowOf(m_Eat[i]);
			if (kind == 4)
				n += k == 3 && PeeValue(m_Eat[i]) == 2 ? 1 : 0;
			else if (kind == 8)
				n += k == 3 ? PeeValue(m_Eat[i]) : 0;
			else if (k == (kind >= 5 ? kind - 5 : kind))
				n++;
		}
		return n;
	}

	/** The row a taken card is shown and counted in (the cup moves to the pee row when it counts as pee). */
	int RowOf(int card) {
		int k = CARD_KIND[card];
		return k == 4 || (card == CARD_CUP && m_CupAsPee) ? 3 : k;
	}

	int PeeValue(int card) {
		return CARD_KIND[card] == 4 || card == CARD_CUP ? 2 : 1;
	}

	/** Points per category: 0 all, 1 gwang, 2 animals, 3 ribbons, 4 pee. */
	public int GetScore(int kind) {
		int g = GetCardCount(5), s = 0;
		if (kind == 0 || kind == 1)
			s += g == 5 ? 15 : g == 4 ? 4 : g == 3 ? (CheckCardEatedCard(44) >= 0 ? 2 : 3) : 0;
		if (kind == 0 || kind == 2) {
			int a = GetCardCount(6);
			s += (a >= 5 ? a - 4 : 0) + (m_MkCk[2] >= 3 ? 5 : 0);
		}
		if (kind == 0 || kind == 3) {
			int r = GetCardCount(7);
			s += r >= 5 ? r - 4 : 0;
			for (int i = 3; i <= 5; i++)
				s += m_MkCk[i] >= 3 ? 3 : 0;
		}
		if (kind == 0 || kind == 4) {
			int p = GetCardCount(8);
			s += p >= 10 ? p - 9 : 0;
		}
		return s;
	}

	public int CheckCardEatedCard(int card) {
		for (int i = 0; i < m_EatCount; i++)
			if (m_Eat[i] == card)
				return i;
		return -1;
	}

	/** 0 all cards in hand, 1 real cards (bomb dummies left out). */
	public int GetMyCardCount(int kind) {
		int n = 0;
		for (int i = 0; i < m_CardCount; i++)
			if (kind == 0 || m_MyCard[i] < 48)
				n++;
		return n;
	}

	/** Cards of a month in hand. */
	public int MonthCount(int month) {
		int n = 0;
		for (int i = 0; i < m_CardCount; i++)
			if (m_MyCard[i] < 48 && m_MyCard[i] / 4 == month)
				n++;
		return n;
	}

	public void AddHand(int card) {
		m_MyCard[m_CardCount++] = card;
	}

	public int RemoveHand(int idx) {
		int card = m_MyCard[idx];
		for (int i = idx; i < m_CardCount - 1; i++)
			m_MyCard[i] = m_MyCard[i + 1];
		m_MyCard[--m_CardCount] = CARD_NONE;
		return card;
	}

	public void Eat(int card) {
		m_Eat[m_EatCount++] = card;
	}

	public boolean RemoveEat(int card) {
		int i = CheckCardEatedCard(card);
		if (i < 0)
			return false;
		for (; i < m_EatCount - 1; i++)
			m_Eat[i] = m_Eat[i + 1];
		m_EatCount--;
		return true;
	}

	/** The pee card a steal takes: a single first, a ssangpi only when no single is left; -1 with none. */
	public int PeeToGive() {
		int best = -1;
		for (int i = 0; i < m_EatCount; i++)
			if (RowOf(m_Eat[i]) == 3 && (best < 0 || PeeValue(m_Eat[i]) < PeeValue(best)))
				best = m_Eat[i];
		return best;
	}

	/**
	 * Recounts the combinations and m_VScore (the raw points plus m_AddScore). The cup counts as
	 * animal or as ssangpi, whichever gives more points.
	 */
	public int CalcScore() {
		for (int r = 0; r < 4; r++) {
			m_MkCk[r + 2] = 0;
			for (int c : COMBO[r])
				m_MkCk[r + 2] += CheckCardEatedCard(c) >= 0 ? 1 : 0;
		}
		m_CupAsPee = false;
		int asAnimal = GetScore(0);
		if (CheckCardEatedCard(CARD_CUP) >= 0) {
			m_CupAsPee = true;
			if (GetScore(0) <= asAnimal)
				m_CupAsPee = false;
		}
		m_MkCk[0] = GetCardCount(5);
		m_MkCk[1] = GetCardCount(6);
		m_VScore = GetScore(0) + m_AddScore;
		return m_VScore;
	}
}
