/*
 * Defines the common record for a game character: win and loss counts, money, level, refill count
 * and the best money and level for each play mode. Subclasses supply initialisation, result
 * recording, money changes, persistence and copying. HasMoney is true only for strictly positive
 * money.
 */
package com.zenrovia.game.newdetectgost.data;

public abstract class GameCharInfo {

	public int m_win;
	public int m_loss;
	public long m_money;
	public long m_AddMoney;
	public abstract void Initialize();
	public abstract void Init(long money, boolean bInfoInit);
	public abstract void Set(int winloss, int StraightWin, long MaxScore, long MaxMoney, long MaxMult);
	public boolean HasMoney() {	return m_money > 0; }
	public abstract boolean AddMoney(long money);		// 돈 추가
	
	public short m_AllInCnt;
	public abstract void RefillMoney(long BaseMoney);
	
	public short m_Level;
	
	public abstract int SaveData();
	public abstract int LoadData();

	public abstract void copy(GameCharInfo src);
	
	
	
	
	// 내 기록을 위함
	public long money_story;	// 스토리 최고금액
	public long money_ex;	// 돈경기 최고금액
	public long money_gallery;	// 갤리 최고금액
	
	public short level_story;	// 스토리 최고레벨
	public short level_ex;	// 돈경기 최고레벨
	public short level_gallery;	// 갤리 최고레벨


}
