/*
 * Implements the character record for opponents and adds a refill date and count. Every money
 * change except Set also copies the new amount into the best-money field for the current
 * Applet.playMode (0, 1 or 2); other modes, such as 10 and 11, update none of these fields.
 * SaveData and LoadData move the fields through ClbRms in one fixed order.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.ClbRms;

public class GameCharInfo_Enemy extends GameCharInfo {

	public byte allin_month;
	public byte allin_day;
	public byte allin_cnt;
	public short allin_year;
	
	
	
	@Override
	public void Initialize() {
		m_win		= 0;
		m_loss		= 0;
		m_AllInCnt	= 0;	
		m_Level		= 1;
		m_AddMoney	= 0;
		m_money		= 0;

		allin_year		= 0;
		allin_month		= 0;
		allin_day		= 0;
		allin_cnt		= 0;
		
		money_story		= 0;
		money_ex		= 0;
		money_gallery	= 0;
		
		level_story		= 1;
		level_ex		= 1;
		level_gallery	= 1;
		
	}


	@Override
	public void Init(long money, boolean bInfoInit)
	{
		// With bInfoInit false the win and loss counts are kept and only the money is replaced.
		if(bInfoInit)
		{
			m_win		= 0;
			m_loss		= 0;
		}
		m_money		= money;
		
		
		if(Applet.playMode == 0)		money_story		= m_money;
		else if(Applet.playMode == 1) 	money_ex		= m_money;
		else if(Applet.playMode == 2)	money_gallery	= m_money;
	}


	@Override
	public void Set(int winloss, int StraightWin, long MaxScore, long MaxMoney, long MaxMult)
	{
		// Only a winloss of 1 counts as a win, and any other value is a loss. m_AddMoney is
		// overwritten each time, not added to.
		if(winloss == 1)
		{
			m_win ++;			
			m_AddMoney = MaxMoney;
		}		
		else
		{
			m_loss ++;
			m_AddMoney = -MaxMoney;
		}		
	}		


	@Override
	public int SaveData() {
		
		// The stream is positional, so this write order must match the read order in LoadData
		// field for field.
		ClbRms.writeInt(m_win);
		ClbRms.writeInt(m_loss);
		ClbRms.writeShort(m_AllInCnt);
		ClbRms.writeShort(m_Level);
		ClbRms.writeLong(m_money);	
				
		ClbRms.writeShort(allin_year);
		ClbRms.writeByte(allin_month);
		ClbRms.writeByte(allin_day);
		ClbRms.writeByte(allin_cnt);

		
		ClbRms.writeLong(money_story);	
		ClbRms.writeLong(money_ex);
		ClbRms.writeLong(money_gallery);	

		{
			ClbRms.writeShort(level_story);
			ClbRms.writeShort(level_ex);
			ClbRms.writeShort(level_gallery);	
		}	

		return 1;		
	}


	@Override
	public int LoadData() {
		m_win		= ClbRms.readInt();
		m_loss		= ClbRms.readInt();		
		m_AllInCnt	= ClbRms.readShort();
		m_Level		= ClbRms.readShort();
		m_money		= ClbRms.readLong();
	
		allin_year	= ClbRms.readShort();
		allin_month	= (byte)ClbRms.readByte();
		allin_day	= (byte)ClbRms.readByte();
		allin_cnt	= (byte)ClbRms.readByte();

		money_story		= ClbRms.readLong();
		money_ex		= ClbRms.readLong();
		money_gallery	= ClbRms.readLong();
		
		{
			level_story		= ClbRms.readShort();
			level_ex		= ClbRms.readShort();
			level_gallery	= ClbRms.readShort();
		}		
		
		// Negative money read from storage is clamped to 0; levels and other fields are taken as
		// read.
		if(m_money < 0) m_money = 0;
		if(money_story < 0) money_story = 0;
		if(money_ex < 0) money_ex = 0;
		if(money_gallery < 0) money_gallery = 0;			
		
		return 1;
	}


	@Override
	public void copy(GameCharInfo src) {
		// The cast fails with ClassCastException if src is another GameCharInfo subclass.
		GameCharInfo_Enemy	srcData	= (GameCharInfo_Enemy)src; 
		
		m_win 			= srcData.m_win		;		
		m_loss			= srcData.m_loss		;			
		m_money			= srcData.m_money		;		
		m_AllInCnt		= srcData.m_AllInCnt	;			
		m_Level			= srcData.m_Level	;			
		m_AddMoney		= srcData.m_AddMoney	;
 
		allin_year		= srcData.allin_year	;	
		allin_month		= srcData.allin_month	;		
		allin_day		= srcData.allin_day		;	
		allin_cnt		= srcData.allin_cnt		;	
		
		money_story		= srcData.money_story	;	
		money_ex		= srcData.money_ex	;	
		money_gallery	= srcData.money_gallery	;		
		
		level_story		= srcData.level_story	;	
		level_ex		= srcData.level_ex	;	
		level_gallery	= srcData.level_gallery	;		
		
	}


	@Override
	public void RefillMoney(long BaseMoney) {
		// Each refill counts once and replaces the money instead of adding to it.
		m_AllInCnt ++;
		m_money = BaseMoney;
		
		if(Applet.playMode == 0)		money_story		= m_money;
		else if(Applet.playMode == 1) 	money_ex		= m_money;
		else if(Applet.playMode == 2)	money_gallery	= m_money;				
		
	}


	@Override
	public boolean AddMoney(long inmoney)
	{
		//오버플로우체크
		long total = m_money + inmoney;
		// A non-negative amount that wraps the sum below zero leaves the money unchanged and
		// reports true.
		if(inmoney >= 0 && total < 0)
		{
			// 돈이 상한선을 넘었을때는 그냥 되돌려준다.
			return true;
		}		
		
		m_money += inmoney;
		
		// 상한선과 하한선으로 한정
		if(m_money > 7999999999999999999L)
		{
			m_money = 7999999999999999999L;
		}
		else if(m_money <= 0)
		{
			m_money = 0;
		}

		// Any amount at or above 799999999999999999 becomes 10000000000000000, e.g.
		// 900000000000000000 is stored as 10000000000000000.
		if(m_money >= 799999999999999999L)	
		{
			m_money = 10000000000000000L;
		}		
		
		
		// 모드별 금액 기록
		if(Applet.playMode == 0)		money_story		= m_money;
		else if(Applet.playMode == 1) 	money_ex		= m_money;
		else if(Applet.playMode == 2)	money_gallery	= m_money;		
		
		// Returns false once the money has reached 0.
		return m_money > 0;		
	}







}
