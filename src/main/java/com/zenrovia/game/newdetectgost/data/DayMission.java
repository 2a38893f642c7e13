/*
 * Tracks one daily mission. Each new calendar date moves mission_kind on to the next of fifteen
 * kinds and sets its target from dayMission_score. UpdateResult adds what a finished round earned
 * toward that target and marks success once it is reached. SetState, InputKey, Update and Paint
 * run the popup that shows the mission. SaveData and LoadData write and read the progress fields
 * in the same order, and CheckMonthDay and UpdateResult call Applet.SaveFile(5, 0, 0) after
 * changing them.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;

public class DayMission {
	/**
	 * Mission kinds index all three tables below, so each table needs DAY_MISSION_KIND_MAXNUM
	 * entries in the same order. MAXNUM is also the modulus that wraps the kind back to 0.
	 */
	public static final byte DAY_MISSION_KIND_SPECIAL_TTI		= 0;
	public static final byte DAY_MISSION_KIND_MISSION			= 1;
	public static final byte DAY_MISSION_KIND_GODORY			= 2;
	public static final byte DAY_MISSION_KIND_GO_PAK			= 3;
	public static final byte DAY_MISSION_KIND_SHAKE				= 4;
	public static final byte DAY_MISSION_KIND_BOMB				= 5;
	public static final byte DAY_MISSION_KIND_PEE_SCORE			= 6;
	public static final byte DAY_MISSION_KIND_GWANG_SCORE		= 7;
	public static final byte DAY_MISSION_KIND_BBAK				= 8;
	public static final byte DAY_MISSION_KIND_STRIKE_COUNT		= 9;
	public static final byte DAY_MISSION_KIND_GO_COUNT			= 10;
	public static final byte DAY_MISSION_KIND_PAK				= 11;
	public static final byte DAY_MISSION_KIND_SSANGPEE_COUNT	= 12;
	public static final byte DAY_MISSION_KIND_PUSH_COUNT		= 13;
	public static final byte DAY_MISSION_KIND_TOTAL_SCORE		= 14;
	public static final byte DAY_MISSION_KIND_MAXNUM			= 15;
	
	static final String[] dayMission_title = {
		"3단 점프", "미션은 기본", "새들의 속삭임", "고를 뒤집어라", "흔들어 주세요",
		"걍 날려 버려", "피가 모자라", "오늘은 빛나리", "그만좀 싸라", "오직 승리뿐",
		"못먹어도 고", "박박 긁어라", "쌍코피 터진날", "밀고 당기는 인생", "점수만이 살길",
	};
	
	/**
	 * Each entry holds one %d, filled with mission_count through String.format in PaintKind.
	 */
	static final String[] dayMission_quest = {
		"청홍초단 %d회 하기", "미션달성 %d회 성공", "고도리 %d회 하기", 
		"고박 %d회 시키기", "흔들기 %d회 하기", "폭탄 %d회 하기", "피로 %d점 내기",
		"광으로 %d점 내기", "뻑 %d회 하기", "연승 %d회 이상 하기", "고횟수 %d회 달성",
		"박(모든박) %d회 시키기", "쌍피 %d개 먹기", "밀기 %d회 하기", "점수로 %d점 내기",
	};
	
	/**
	 * Target per kind, copied into mission_count when a new day starts; for example, GOdORY's slot
	 * (index 2) needs 10.
	 */
	static final short[] dayMission_score = {
		15, 15, 10, 5, 15, 
		10, 100, 30, 15, 50, 
		30, 20, 50, 15, 1000,
	};
	
	public byte		month;
	public byte		day;
	public byte		mission_kind;
	/**
	 * Set to -1 by CheckMonthDay for a new mission and to 1 on success; only values above 0 count
	 * as done.
	 */
	public byte		bSuccess;
	public short	cycle_count;
	public short	mission_count;
	public short	mission_step;	
	public byte		runState;
	public byte		state;
	public int		tick;

	/**
	 * Resets the date to 100/100, a value no calendar month or day takes, so the first
	 * CheckMonthDay with a real date starts a new mission. mission_kind is left unchanged.
	 */
	public void init()
	{
		this.month = 100;
		this.day = 100;
		this.bSuccess = 0;
		this.cycle_count = 0;
		this.mission_count = 0;
		this.mission_step = 0;
		this.runState = 0;
		this.state = 0;
		this.tick = 0;
	}

	/**
	 * Field order here must match LoadData exactly; tick is not stored.
	 */
	public boolean SaveData()
	{
		ClbRms.writeByte(this.month);
		ClbRms.writeByte(this.day);
		ClbRms.writeByte(this.mission_kind);
		ClbRms.writeByte(this.bSuccess);
		
		ClbRms.writeShort(this.cycle_count);
		ClbRms.writeShort(this.mission_count);
		ClbRms.writeShort(this.mission_step);
		
		ClbRms.writeByte(this.runState);
		ClbRms.writeByte(this.state);
		
		return true;
	}
	
	public boolean LoadData()
	{
		this.month = (byte)ClbRms.readByte();
		this.day = (byte)ClbRms.readByte();
		this.mission_kind = (byte)ClbRms.readByte();
		this.bSuccess = (byte)ClbRms.readByte();

		this.cycle_count = ClbRms.readShort();
		this.mission_count = ClbRms.readShort();
		this.mission_step = ClbRms.readShort();
		
		this.runState = (byte)ClbRms.readByte();
		this.state = (byte)ClbRms.readByte();
		
		return true;
	}
	
	/**
	 * Returns false and changes nothing when the date is already the stored one. Otherwise it
	 * advances the kind and resets progress; for example, kind 14 becomes (15 % 15) = 0, which
	 * also increments cycle_count.
	 */
	public boolean CheckMonthDay(int _month, int _day)
	{
		if( this.month == _month && this.day == _day )
			return false;
		
		this.month = (byte)_month;
		this.day = (byte)_day;
		this.mission_kind = (byte)(++this.mission_kind % DAY_MISSION_KIND_MAXNUM);
		if( this.mission_kind == 0 )
			++this.cycle_count;
		
		this.bSuccess = -1;
		this.mission_count = dayMission_score[this.mission_kind];
		this.mission_step = 0;
		
		Applet.SaveFile(5, 0, 0);
		
		return true;
	}
	
	/**
	 * Called with the results of a finished round for player 0. It turns the current kind into a
	 * step count, adds it to mission_step, and returns true only on the call that first reaches
	 * the target.
	 */
	public boolean UpdateResult()
	{
		Canvas_PlayGame canvas_play = (Canvas_PlayGame)Applet.canvas_play;
		GamePlayer player = canvas_play.m_Player[0];
		int	step = 0;

		// Covers bSuccess of 0 after init and -1 after a new day; both still collect progress.
		if( this.bSuccess > 0 )
			//--- 이미 성공한 거니까 볼 일 없음
			return false;
		
		switch(this.mission_kind)
		{
		case DAY_MISSION_KIND_SPECIAL_TTI:
			{
				step = player.m_MkCk[3] >= 3 ? 1 : 0;
				step += player.m_MkCk[4] >= 3 ? 1 : 0;
				step += player.m_MkCk[5] >= 3 ? 1 : 0;
			}
			break;
		case DAY_MISSION_KIND_MISSION:
			{
				if( canvas_play.m_Mission[7] == 0 )
					++step;
			}
			break;
		case DAY_MISSION_KIND_GODORY:
			{
				if( player.m_MkCk[2] >= 3 )
					++step;
			}
			break;
		case DAY_MISSION_KIND_GO_PAK:
			{
				if( (player.m_PEndFlag1 & 0x100) != 0 )
					++step;
			}
			break;
		case DAY_MISSION_KIND_SHAKE:
			{
				if( player.m_ShakeCnt > 0 )
					step = player.m_ShakeCnt;
			}
			break;
		case DAY_MISSION_KIND_BOMB:
			{
				if( player.m_BombCnt > 0 )
					step = player.m_BombCnt;
			}
			break;
		case DAY_MISSION_KIND_PEE_SCORE:
			{
				// Only the cards beyond nine count; for example, 12 cards of kind 8 give step 3.
				if( player.GetCardCount(8) >= 10 )
					step = player.GetCardCount(8) - 9;
			}
			break;
		case DAY_MISSION_KIND_GWANG_SCORE:
			{
				if( player.GetScore(1) > 0 )
					step = player.GetScore(1);
			}
			break;
		case DAY_MISSION_KIND_BBAK:
			if( player.m_BbakCnt > 0 )
				step = player.m_BbakCnt;
			break;
		case DAY_MISSION_KIND_STRIKE_COUNT:
			{
				if( canvas_play.m_Winner == 0 && canvas_play.m_StraightWin > 0 )
					++step;
			}
			break;
		case DAY_MISSION_KIND_GO_COUNT:
			{
				if( player.m_GoCnt > 0 )
					step = player.m_GoCnt;
			}
			break;
		case DAY_MISSION_KIND_PAK:
			{
				// Each of the three flag bits set adds one, so a single round can add up to 3.
				if( (player.m_PEndFlag1 & 0x1) != 0 )
					++step;
				if( (player.m_PEndFlag1 & 0x10) != 0 )
					++step;
				if( (player.m_PEndFlag1 & 0x100) != 0 )
					++step;

			}
			break;
		case DAY_MISSION_KIND_SSANGPEE_COUNT:
			{
				if( player.GetCardCount(4) > 0 )
					step = player.GetCardCount(4);
			}
			break;
		case DAY_MISSION_KIND_PUSH_COUNT:
			{
				if( canvas_play.m_PushCnt > 0 )
					++step;
			}
			break;
		case DAY_MISSION_KIND_TOTAL_SCORE:
			{
				// Adds the whole m_VScore, but only when player 0 is the winner.
				if( canvas_play.m_Winner == 0 )
					step = player.m_VScore;
			}
			break;
		default: break;
		}
		// A round that earned nothing returns without saving.
		if( step <= 0 )
			return false;
		
		this.mission_step += step;
		// Example: with target 15, a step of 4 on top of 12 gives 16, so the mission succeeds, is
		// saved, and adds one to the default hero's count_day_mission, which is saved too.
		if( this.mission_step >= this.mission_count )
		{
			this.bSuccess = 1;
			Applet.SaveFile(5, 0, 0);
			CharacterManager.defaultHeroData.count_day_mission++;
			Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
			return true;
		}
		else
		{
			Applet.SaveFile(5, 0, 0);
			return false;
		}
	}
	
	/**
	 * Restarts tick and sets runState to 1, which plays the opening phase for three Update calls.
	 * State 2 also grants one lottery collect item and saves.
	 */
	public void SetState( int newState )
	{
		this.state = (byte)newState;
		this.tick = 0;

		if( newState == 2 )
		{
			//--- 완료했다.
			Applet.skillBox.AddCollectContents(SkillBox.COLLECT_KIND_LOTTERY, 1);
			Applet.SaveFile(3, 0, 0);
		}
		
		this.runState = 1;
		Sound.SetEf(Rid.snd_popup, 0);
	}
	
	/**
	 * Keys are ignored for the first five ticks so the press that opened the popup cannot close
	 * it. With a state above 0, runState 2 makes the next Update return true.
	 */
	public void InputKey( int key )
	{
		if( key == 0 ) return;
		if( this.tick < 5 ) return;
		
		if( this.state > 0 )
		{
			this.runState = 2;
			this.tick = 0;
			Sound.SetEf(Rid.snd_btn_out, 0);
		}
		
		Applet.KeyPressReset();
	}
	
	/**
	 * Returns true once the popup is closing, and does so on every call until runState changes
	 * again.
	 */
	public boolean Update()
	{
		++this.tick;
		
		if( this.runState == 2 )
			return true;
		if( this.runState == 1 && this.tick > 3 )
			this.runState = 0;
		
		return false;
	}
	
	public void Paint()
	{
		int pos_x = Graph.lcd_cw;
		int pos_y = Graph.lcd_ch;
		
		// Play modes 11 and 10 take priority over the mission state. With state 0 and no success,
		// nothing is drawn.
		if( Applet.bPlaying && Applet.playMode == 11 )
		{
			Applet.DrawQuestCard(pos_x, pos_y, 480, 320, 1, 1, 0, null, cons.titleNameStr[6]);
			Applet.questCard.PaintKind(pos_x, pos_y, 2);
			return;
		}
		else if( Applet.bPlaying && Applet.playMode == 10 )
		{
			Applet.DrawQuestCard(pos_x, pos_y, 480, 320, 1, 1, 0, null, cons.titleNameStr[5]);
			return;
		}
		else if( this.state == 2 || this.bSuccess > 0 )
		{
			Applet.DrawQuestCard(pos_x, pos_y, 480, 320, 1, 1, 0, null, cons.titleNameStr[4]);
			PaintKind(pos_x, pos_y, 2);
		}			
		else if( this.state == 1 )
		{
			Applet.DrawQuestCard(pos_x, pos_y, 480, 320, 1, 1, 0, null, cons.titleNameStr[4]);
			PaintKind(pos_x, pos_y, 1);
		}
		else if( this.state == 3 )
		{
			// State 3 uses a taller card (360) to make room for the date line that PaintKind draws
			// above the text.
			Applet.DrawQuestCard(pos_x, pos_y, 480, 360, 1, 1, 0, null, cons.titleNameStr[4]);
			PaintKind(pos_x, pos_y, 3);
		}
		
		
		return;
	}
	
	/**
	 * Kind 2 shows the success text, kind 1 shows the current progress, kind 3 introduces today's
	 * mission with the current date, and kind 0 draws nothing.
	 */
	public void PaintKind(int pos_x, int pos_y, int paintKind)
	{
		switch( paintKind )
		{
		case 2:
			//--- 성공 했다~
			Applet.tempString = "< 미션성공 >";
			Applet.DrawLargyShadowString(pos_x, pos_y-40, 1, 1, -1, 0, Applet.tempString);
			Applet.infoString = "목표: " + dayMission_quest[this.mission_kind];
			Applet.tempString = String.format(Applet.infoString, this.mission_count);
			Applet.DrawLargyShadowString(pos_x, pos_y, 1, 1, -1, 0, Applet.tempString);
			Applet.tempString = "- 복권 획득 -";
			Applet.DrawLargyShadowString(pos_x, pos_y+40, 1, 1, 0xff00ff00, 0, Applet.tempString);
			break;
			
		case 1:
			Graph.SetColor(-1);
			//--- 현재 하고 있는 거
			Applet.tempString = "< " + dayMission_title[this.mission_kind] + " >";
			Applet.DrawLargyShadowString(pos_x, pos_y-60, 1, 1, -1, 0, Applet.tempString);
			Applet.infoString = "[목표: " + dayMission_quest[this.mission_kind] + "]";
			Applet.tempString = String.format(Applet.infoString, this.mission_count);
			Applet.DrawLargyShadowString(pos_x, pos_y-20, 1, 1, -1, 0, Applet.tempString);
			Applet.tempString = "(현재 " + this.mission_step + "회 성공)";
			Applet.DrawLargyShadowString(pos_x, pos_y+20, 1, 1, 0xffffff00, 0, Applet.tempString);
			Applet.tempString = "보상: " + SkillBox.COLLECT_NAME_STR[0];
			Applet.DrawLargyShadowString(pos_x, pos_y+60, 1, 1, 0xff00ff00, 0, Applet.tempString);
			break;
		case 0: break;
		case 3:
			Graph.SetColor(-1);
			// Font 2 is used only for the date; font 1 is set back before the remaining lines are
			// drawn.
			ClbTextData.SetFont(2);
			Applet.DrawYearMonthDay(ClbUtil.CurrentTimeMs(), pos_x, pos_y - 80, 1, 1);
			ClbTextData.SetFont(1);
			
			Applet.DrawLargyShadowString(pos_x, pos_y-40, 1, 1, -1, 0, "오늘의 일일미션");
			Applet.tempString = "< " + dayMission_title[this.mission_kind] + " >";
			Applet.DrawLargyShadowString(pos_x, pos_y, 1, 1, 0xffffff00, 0, Applet.tempString);
			Applet.infoString = "[목표: " + dayMission_quest[this.mission_kind] + "]";
			Applet.tempString = String.format(Applet.infoString, this.mission_count);
			Applet.DrawLargyShadowString(pos_x, pos_y+40, 1, 1, -1, 0, Applet.tempString);
			Applet.tempString = "보상: " + SkillBox.COLLECT_NAME_STR[0];
			Applet.DrawLargyShadowString(pos_x, pos_y+80, 1, 1, 0xff00ff00, 0, Applet.tempString);
			break;
		}
		
		return;
	}

}
