/*
 * Holds an opponent's record: wins, losses, level, money and refill count, a daily album mission
 * draw with success flags, strip and cloth state bytes, and a separate money and level per play
 * mode. Init, RefillMoney and AddMoney each copy the new balance into the per-mode field picked by
 * Applet.playMode 0, 1 or 2, so m_money is the working balance and the per-mode fields keep it per
 * mode. SaveData and LoadData move all fields through ClbRms in one matching order. CheckAlbumDay
 * redraws the album missions when the given date differs from the stored one.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;

public class GameCharInfo_Woman extends GameCharInfo
{
	/**
	 * Date of the last album draw, kept as bytes and compared with the month and day passed to
	 * CheckAlbumDay.
	 */
	public byte album_month;
	public byte album_day;
	public byte album_mission_kind;
	public byte album_bSuccess;
	public byte album_slot_mission_kind;
	public byte album_slot_bSuccess;
	public byte m_stripStep;
	public byte clothState;
	
	@Override
	public void Initialize()
	{
		// Unlike the hero's reset, this one also zeroes the balance and every per-mode balance and
		// sets each per-mode level to 1.
		m_win = 0;
		m_loss = 0;
		m_AllInCnt = 0;
		m_Level = 1;
		m_AddMoney = 0;
		m_money = 0;
		
		album_month = 0;
		album_day = 0;
		album_mission_kind = 0;
		album_bSuccess = 0;
		album_slot_mission_kind = 0;
		album_slot_bSuccess = 0;
		
		m_stripStep = 0;
		clothState = 0;
		
		money_story = 0;
		money_ex = 0;
		money_gallery = 0;
		
		level_story = 1;
		level_ex = 1;
		level_gallery = 1;
	}
	@Override
	public void Init(long money, boolean bInfoInit)
	{
		// bInfoInit clears only wins and losses, since this record tracks no best-ever stats.
		if( bInfoInit )
		{
			m_win = 0;
			m_loss = 0;
		}

		// A playMode other than 0, 1 or 2 updates m_money but leaves every per-mode balance
		// unchanged.
		m_money = money;
		
		// 현재 플레이 모드별 돈에 반영
		if( Applet.playMode == 0 )
			money_story = m_money;
		else if( Applet.playMode == 1 )
			money_ex = m_money;
		else if( Applet.playMode == 2 )
			money_gallery = m_money;
	}

	@Override
	public void Set(int winloss, int StraightWin, long MaxScore, long MaxMoney, long MaxMult)
	{
		// 1: 승리
		if( winloss == 1 )
		{
			// No best-value tracking here; only the counters and the signed m_AddMoney change, so
			// a loss with MaxMoney 500 leaves -500.
			m_win++;
			m_AddMoney = MaxMoney;
		}
		else
		{
			m_loss++;
			m_AddMoney = -MaxMoney;
		}
	}

	@Override
	public int SaveData()
	{
		// Layout must match LoadData exactly: the common fields, then eight bytes of album and
		// strip state, three per-mode balances and three per-mode levels.
		ClbRms.writeInt(m_win);
		ClbRms.writeInt(m_loss);
		ClbRms.writeShort(m_AllInCnt);
		ClbRms.writeShort(m_Level);
		ClbRms.writeLong(m_money);	

		ClbRms.writeByte(album_month);
		ClbRms.writeByte(album_day);
		ClbRms.writeByte(album_mission_kind);
		ClbRms.writeByte(album_bSuccess);
		ClbRms.writeByte(album_slot_mission_kind);
		ClbRms.writeByte(album_slot_bSuccess);
		ClbRms.writeByte(m_stripStep);
		ClbRms.writeByte(clothState);
		
		ClbRms.writeLong(money_story);
		ClbRms.writeLong(money_ex);
		ClbRms.writeLong(money_gallery);
		ClbRms.writeShort(level_story);
		ClbRms.writeShort(level_ex);
		ClbRms.writeShort(level_gallery);
		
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

		// Each readByte result is narrowed back to byte before being stored.
		album_month = (byte)ClbRms.readByte();
		album_day = (byte)ClbRms.readByte();
		album_mission_kind = (byte)ClbRms.readByte();
		album_bSuccess = (byte)ClbRms.readByte();
		album_slot_mission_kind = (byte)ClbRms.readByte();
		album_slot_bSuccess = (byte)ClbRms.readByte();
		m_stripStep = (byte)ClbRms.readByte();
		clothState = (byte)ClbRms.readByte();

		money_story = ClbRms.readLong();
		money_ex = ClbRms.readLong();
		money_gallery = ClbRms.readLong();
		level_story = ClbRms.readShort();
		level_ex = ClbRms.readShort();
		level_gallery = ClbRms.readShort();
		
		// Every balance that loads negative is raised to 0; levels are kept as read.
		if( m_money < 0 ) m_money = 0;
		if( money_story < 0 ) money_story = 0;
		if( money_ex < 0 ) money_ex = 0;
		if( money_gallery < 0 ) money_gallery = 0;
		
		return 1;
	}

	@Override
	public void copy(GameCharInfo src)
	{
		// Throws ClassCastException unless src is a GameCharInfo_Woman.
		GameCharInfo_Woman t = (GameCharInfo_Woman)src;
		
		m_win = t.m_win;
		m_loss = t.m_loss;
		m_money = t.m_money;
		m_AllInCnt = t.m_AllInCnt;
		m_Level = t.m_Level;
		m_AddMoney = t.m_AddMoney;

		album_month = t.album_month;
		album_day = t.album_day;
		album_mission_kind = t.album_mission_kind;
		album_bSuccess = t.album_bSuccess;
		album_slot_mission_kind = t.album_slot_mission_kind;
		album_slot_bSuccess = t.album_slot_bSuccess;
		m_stripStep = t.m_stripStep;
		clothState = t.clothState;
		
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
		// Same refill as the hero's, plus mirroring the new balance into the current mode's field.
		m_AllInCnt++;
		m_money = money;
		
		if( Applet.playMode == 0 )
			money_story = m_money;
		else if( Applet.playMode == 1 )
			money_ex = m_money;
		else if( Applet.playMode == 2 )
			money_gallery = m_money;
	}
	
	@Override
	public boolean AddMoney(long money)
	{
		// On the overflow path true is returned before the mirroring below, so the per-mode
		// balance is not touched either.
		long total = m_money + money;
		// 오버플로우 시 변경하지 않음
		if( money >= 0 && total < 0 )
		{
			return true;
		}

		m_money += money;
		
		if ( m_money > 7999999999999999999L )
			m_money = 7999999999999999999L;
		else if( m_money <= 0 ) 
			m_money = 0;

		// The clamped balance, not the raw sum, is mirrored into the current mode.
		if( Applet.playMode == 0 )
			money_story = m_money;
		else if( Applet.playMode == 1 )
			money_ex = m_money;
		else if( Applet.playMode == 2 )
			money_gallery = m_money;
		
		return m_money > 0;
	}
	
	/**
	 * Returns true only when the date changed and new missions were drawn. A second call with the
	 * same date returns false and keeps the draw and the success flags.
	 */
	public boolean CheckAlbumDay(int month, int day)
	{
		// 날짜가 바뀌면 앨범 미션을 새로 뽑는다
		if( album_month != month || album_day != day )
		{
			album_month = (byte)month;
			album_day = (byte)day;
			
			// The quest-card and slot missions are each redrawn with ClbUtil.Rand bounded by their
			// kind counts, and each success flag is cleared so the new day starts unfinished.
			album_mission_kind = (byte)ClbUtil.Rand(QuestCard.QUEST_CARD_KIND_MAXNUM);
			album_bSuccess = 0;
		
			album_slot_mission_kind = (byte)ClbUtil.Rand(SlotMachineManage.SLOT_MISSION_KIND_MAXNUM);
			album_slot_bSuccess = 0;
			return true;
		}

		return false;
	}
}
