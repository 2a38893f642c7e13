/*
 * Holds the player character's record (wins, losses, money, level, best streak, best multiplier,
 * best score, best money) plus a long list of event counters, and implements the GameCharInfo
 * operations over it. Set folds one finished game into the record, while AddMoney and RefillMoney
 * change the balance. SaveData and LoadData move the same fields through ClbRms in one fixed
 * order, so the two lists must stay in step. copy takes over every field from another instance of
 * this class, including the per-mode money and level fields that SaveData does not write.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.ClbRms;

public class GameCharInfo_Hero extends GameCharInfo
{
	/**
	 * Best streak seen; raised only on wins in Set and written by SaveData with writeShort.
	 */
	public int			m_SWin;					// 연승
	public long			m_MaxMult;				// 최대배수
	public long			m_MaxScore;				// 최대점수
	public long			m_MaxMoney;				// 최다득금
	
	/**
	 * Event counters are zeroed by Initialize and written and read in declaration order by
	 * SaveData and LoadData. The short ones go through writeShort/readShort, so changing a
	 * counter's type means changing both calls together.
	 */
	public int count_Chungdan;
	public int count_Hongdan;
	public int count_chodan;
	public int count_godory;
	public int count_gwang_5;
	public int count_eat_all;
	public int count_eat_bbak;
	public int count_bomb;
	public int count_eat_self;
	public int count_eat_two;
	public int count_go;
	public int count_shake;
	public int count_mission_main;
	public int count_mission_chance;
	public int count_go_3_over;
	public int count_gwang_pak;
	public int count_mung_pak;
	public int count_pee_pak;
	public int count_go_pak;
	public int count_day_mission;
	public int count_push;
	public int count_score_10000_over;
	public short count_score_auk_over;
	public int count_bet_success;
	public short count_turn_2;
	public short count_all_10;
	public short count_all_tti;
	public short count_all_pak;
	public short count_go_7_over;
	
	public short count_5gwang_in_5turn;

	@Override
	public void Initialize()
	{
		// Resets the record to a fresh profile at level 1; m_money and the per-mode money and
		// level fields are left as they are.
		m_win = 0;
		m_loss = 0;
		m_AllInCnt = 0;
		m_Level = 1;
		m_AddMoney = 0;
		
		m_SWin = 0;
		m_MaxMult = 0;
		m_MaxScore = 0;
		m_MaxMoney = 0;
		
		count_Chungdan = 0;
		count_Hongdan = 0;
		count_chodan = 0;
		count_godory = 0;
		count_gwang_5 = 0;
		count_eat_all = 0;
		count_eat_bbak = 0;
		count_bomb = 0;
		count_eat_self = 0;
		count_eat_two = 0;
		count_go = 0;
		count_shake = 0;
		count_mission_main = 0;
		count_mission_chance = 0;
		count_go_3_over = 0;
		count_gwang_pak = 0;
		count_mung_pak = 0;
		count_pee_pak = 0;
		count_go_pak = 0;
		count_day_mission = 0;
		count_push = 0;
		count_score_10000_over = 0;
		count_score_auk_over = 0;
		count_bet_success = 0;
		count_turn_2 = 0;
		count_all_10 = 0;
		count_all_tti = 0;
		count_all_pak = 0;
		count_go_7_over = 0;
		count_5gwang_in_5turn = 0;
	}
	@Override
	public void Init(long money, boolean bInfoInit)
	{
		// bInfoInit clears only win/loss and the best-ever stats; event counters, level and
		// m_AllInCnt are kept, and the balance is replaced either way.
		if( bInfoInit )
		{
			m_win = 0;
			m_loss = 0;
			m_SWin = 0;
			m_MaxScore = 0;
			m_MaxMoney = 0;
			m_MaxMult = 0;
		}
		
		m_money = money;
	}

	@Override
	public void Set(int winloss, int StraightWin, long MaxScore, long MaxMoney, long MaxMult)
	{
		// 1: 승리
		if( winloss == 1 )
		{
			// On a win the best values only move upward: with m_MaxScore 300, a MaxScore of 250
			// leaves 300 and 420 raises it to 420. MaxMoney also becomes the signed result in
			// m_AddMoney.
			m_win++;
			m_AddMoney = MaxMoney;
			if( m_SWin < StraightWin )
				m_SWin = (short)StraightWin;
			if( m_MaxMult < MaxMult )
				m_MaxMult = MaxMult;
			if( m_MaxScore < MaxScore )
				m_MaxScore = MaxScore;
			if( m_MaxMoney < MaxMoney )
				m_MaxMoney = MaxMoney;
		}
		else
		{
			// Any winloss other than 1 counts as a loss, and m_AddMoney becomes the negated
			// MaxMoney (500 gives -500); the best values are untouched.
			m_loss++;
			m_AddMoney = -MaxMoney;
		}
	}

	@Override
	public int SaveData()
	{
		// This sequence is the stored record format, and LoadData reads the same fields with the
		// same widths. A new field must be added at the same place in both methods.
		ClbRms.writeInt(m_win);
		ClbRms.writeInt(m_loss);
		ClbRms.writeShort(m_AllInCnt);
		ClbRms.writeShort(m_Level);
		ClbRms.writeLong(m_money);	
		ClbRms.writeShort(m_SWin);		
		ClbRms.writeLong(m_MaxMult);	
		ClbRms.writeLong(m_MaxScore);	
		ClbRms.writeLong(m_MaxMoney);
		
		ClbRms.writeInt(count_Chungdan);
		ClbRms.writeInt(count_Hongdan);
		ClbRms.writeInt(count_chodan);
		ClbRms.writeInt(count_godory);
		ClbRms.writeInt(count_gwang_5);
		ClbRms.writeInt(count_eat_all);
		ClbRms.writeInt(count_eat_bbak);
		ClbRms.writeInt(count_bomb);
		ClbRms.writeInt(count_eat_self);
		ClbRms.writeInt(count_eat_two);
		ClbRms.writeInt(count_go);
		ClbRms.writeInt(count_shake);
		ClbRms.writeInt(count_mission_main);
		ClbRms.writeInt(count_mission_chance);
		ClbRms.writeInt(count_go_3_over);
		ClbRms.writeInt(count_gwang_pak);
		ClbRms.writeInt(count_mung_pak);
		ClbRms.writeInt(count_pee_pak);
		ClbRms.writeInt(count_go_pak);
		ClbRms.writeInt(count_day_mission);
		ClbRms.writeInt(count_push);
		ClbRms.writeInt(count_score_10000_over);
		ClbRms.writeShort(count_score_auk_over);
		ClbRms.writeInt(count_bet_success);
		ClbRms.writeShort(count_turn_2);
		ClbRms.writeShort(count_all_10);
		ClbRms.writeShort(count_all_tti);
		ClbRms.writeShort(count_all_pak);
		ClbRms.writeShort(count_go_7_over);
		ClbRms.writeShort(count_5gwang_in_5turn);
		return 1;
	}

	@Override
	public int LoadData()
	{
		m_win = ClbRms.readInt();
		m_loss = ClbRms.readInt();
		m_AllInCnt = ClbRms.readShort();
		m_Level = ClbRms.readShort();
		m_money = ClbRms.readLong();
		m_SWin = ClbRms.readShort();
		m_MaxMult = ClbRms.readLong();	
		m_MaxScore = ClbRms.readLong();	
		m_MaxMoney = ClbRms.readLong();	
		
		count_Chungdan = ClbRms.readInt();
		count_Hongdan = ClbRms.readInt();
		count_chodan = ClbRms.readInt();
		count_godory = ClbRms.readInt();
		count_gwang_5 = ClbRms.readInt();
		count_eat_all = ClbRms.readInt();
		count_eat_bbak = ClbRms.readInt();
		count_bomb = ClbRms.readInt();
		count_eat_self = ClbRms.readInt();
		count_eat_two = ClbRms.readInt();
		count_go = ClbRms.readInt();
		count_shake = ClbRms.readInt();
		count_mission_main = ClbRms.readInt();
		count_mission_chance = ClbRms.readInt();
		count_go_3_over = ClbRms.readInt();
		count_gwang_pak = ClbRms.readInt();
		count_mung_pak = ClbRms.readInt();
		count_pee_pak = ClbRms.readInt();
		count_go_pak = ClbRms.readInt();
		count_day_mission = ClbRms.readInt();
		count_push = ClbRms.readInt();
		count_score_10000_over = ClbRms.readInt(); 
		count_score_auk_over = ClbRms.readShort();
		count_bet_success = ClbRms.readInt();
		count_turn_2 = ClbRms.readShort();
		count_all_10 = ClbRms.readShort();	
		count_all_tti = ClbRms.readShort();	
		count_all_pak = ClbRms.readShort();	
		count_go_7_over = ClbRms.readShort();	
		count_5gwang_in_5turn = ClbRms.readShort();

		// A negative stored balance is raised to 0 after loading; every other field is kept as
		// read.
		if( m_money < 0 ) m_money = 0;
		return 1;
	}

	@Override
	public void copy(GameCharInfo src)
	{
		// Throws ClassCastException unless src is a GameCharInfo_Hero.
		GameCharInfo_Hero t = (GameCharInfo_Hero)src;
		
		// Copies the base fields, the stats and the counters, then also the per-mode money and
		// level that this class never saves itself.
		m_win = t.m_win;
		m_loss = t.m_loss;
		m_money = t.m_money;
		m_AllInCnt = t.m_AllInCnt;
		m_Level = t.m_Level;
		m_AddMoney = t.m_AddMoney;
		
		m_SWin = t.m_SWin;
		m_MaxMult = t.m_MaxMult;
		m_MaxScore = t.m_MaxScore;
		m_MaxMoney = t.m_MaxMoney;
		
		count_Chungdan = t.count_Chungdan;
		count_Hongdan = t.count_Hongdan;
		count_chodan = t.count_chodan;
		count_godory = t.count_godory;
		count_gwang_5 = t.count_gwang_5;
		count_eat_all = t.count_eat_all;
		count_eat_bbak = t.count_eat_bbak;
		count_bomb = t.count_bomb;
		count_eat_self = t.count_eat_self;
		count_eat_two = t.count_eat_two;
		count_go = t.count_go;
		count_shake = t.count_shake;
		count_mission_main = t.count_mission_main;
		count_mission_chance = t.count_mission_chance;
		count_go_3_over = t.count_go_3_over;
		count_gwang_pak = t.count_gwang_pak;
		count_mung_pak = t.count_mung_pak;
		count_pee_pak = t.count_pee_pak;
		count_go_pak = t.count_go_pak;
		count_day_mission = t.count_day_mission;
		count_push = t.count_push;
		count_score_10000_over = t.count_score_10000_over;
		count_score_auk_over = t.count_score_auk_over;
		count_bet_success = t.count_bet_success;
		count_turn_2 = t.count_turn_2;
		count_all_10 = t.count_all_10;
		count_all_tti = t.count_all_tti;
		count_all_pak = t.count_all_pak;
		count_go_7_over = t.count_go_7_over;
		count_5gwang_in_5turn = t.count_5gwang_in_5turn;
		
		money_story = t.money_story;
		money_ex = t.money_ex;
		money_gallery = t.money_gallery;
		
		level_story = t.level_story;
		level_ex = t.level_ex;
		level_gallery = t.level_gallery;
	}

	@Override
	public void RefillMoney(long money)
	{
		// Counts the refill in m_AllInCnt, then replaces the balance outright instead of adding to
		// it.
		m_AllInCnt++;
		m_money = money;
	}

	@Override
	public boolean AddMoney(long money)
	{
		// total uses wrapping long arithmetic, so a non-negative amount that makes it negative has
		// overflowed. For example, m_money = Long.MAX_VALUE - 5 and money = 10 leaves the balance
		// as is and returns true.
		long total = m_money + money;
		// 오버플로우 시 변경하지 않음
		if( money >= 0 && total < 0 )
		{
			return true;
		}

		m_money += money;
		
		// Otherwise the result is clamped to 0..7999999999999999999; for example, 100 plus -150
		// gives -50, which is stored as 0.
		if ( m_money > 7999999999999999999L )
			m_money = 7999999999999999999L;
		else if( m_money <= 0 ) 
			m_money = 0;
		
		// True means money is left; false tells the caller the balance reached 0.
		return m_money > 0;
	}
}
