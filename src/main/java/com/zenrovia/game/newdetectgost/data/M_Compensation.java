/*
 * Holds one reward as kind, param and value, which Set fills in. CheckAvailable validates a
 * reward, Apply grants it, and ToString or Draw turn it into text. Apply adds money to the default
 * hero, or items and collectibles to Applet.skillBox, then optionally saves and posts a notice.
 * Kinds are the COMPENSATION_* codes; param picks a skill, stage item or pack, and value is the
 * amount.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;

public class M_Compensation
{
	public static final int COMPENSATION_MONEY = 0;
	public static final int COMPENSATION_SKILL = 1;
	public static final int COMPENSATION_LOTTERY = 2;
	public static final int COMPENSATION_STAGE_SKILL = 3;
	public static final int COMPENSATION_ITEM_PACK = 4;
	public static final int COMPENSATION_ITEM_RAND = 5;
	public static final int COMPENSATION_MAXNUMBER = 6;
	
	public byte kind,param;
	public int value;
	
	/**
	 * param is narrowed to a byte, so 200 becomes -56, which CheckAvailable rejects for every kind
	 * that checks param.
	 */
	public void Set(int _kind, int _param, int _value)
	{
		kind = (byte) _kind;
		param = (byte) _param;
		value = _value;
	}
	
	public void Apply()
	{
		Apply(true,true);
	}
	
	public void Apply(boolean bNotice)
	{
		Apply(bNotice,true);
	}
	
	/**
	 * Rewards that fail CheckAvailable are dropped silently, with no save and no notice. For
	 * packs, param 0 adds value of each skill 0-3, param 1 of each skill from 4 up to
	 * SKILL_KIND_MAXNUM-1, and param 2 of every skill. With bSave false a caller can grant several
	 * rewards and save once.
	 */
	public void Apply(boolean bNotice, boolean bSave)
	{
		if(!CheckAvailable(kind, param, value))
		{
			return;
		}
		
		if(kind == COMPENSATION_MONEY)
		{
			CharacterManager.character[CharacterManager.defaultHeroIndex].charInfo.AddMoney(value);
			if(bSave)
				Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
		}
		else if(kind == COMPENSATION_SKILL)
		{
			Applet.skillBox.AddSkillItem(param, value);
			if(bSave)
				Applet.SaveFile(3, 0, 0);
		}
		else if(kind == COMPENSATION_LOTTERY)
		{
			Applet.skillBox.AddCollectContents(SkillBox.COLLECT_KIND_LOTTERY, value);
			if(bSave)
				Applet.SaveFile(3, 0, 0);
		}
		else if(kind == COMPENSATION_STAGE_SKILL)
		{
			Applet.skillBox.AddStageItem(param, value);
			if(bSave)
				Applet.SaveFile(3, 0, 0);
		}
		else if(kind == COMPENSATION_ITEM_PACK)
		{
			switch (param)
			{
				case 0:
					for(int i=0;i<4;++i)
						Applet.skillBox.AddSkillItem(i, value);
					if(bSave)
						Applet.SaveFile(3, 0, 0);
					break;
				case 1:
					for(int i=4;i<SkillBox.SKILL_KIND_MAXNUM;++i)
						Applet.skillBox.AddSkillItem(i, value);
					if(bSave)
						Applet.SaveFile(3, 0, 0);
					break;
				case 2:
					for(int i=0;i<SkillBox.SKILL_KIND_MAXNUM;++i)
						Applet.skillBox.AddSkillItem(i, value);
					if(bSave)
						Applet.SaveFile(3, 0, 0);
					break;
			}
		}
		else if(kind == COMPENSATION_ITEM_RAND)
		{
			// Each draw is independent, so the same skill can be picked more than once.
			for(int i=0;i<value;++i)
			{
				Applet.skillBox.AddSkillItem(ClbUtil.Rand(SkillBox.SKILL_KIND_MAXNUM), 1);
			}
			
			if(bSave)
				Applet.SaveFile(3, 0, 0);
		}
		
		// The notice uses flg 1, which appends the acquisition suffix.
		if(bNotice)
			Applet.AddNoticeString(ToString(1), 2);
	}
	
	public String ToString(int flg)
	{
		return ToString(kind, param, value, flg);
	}
	
	/**
	 * Builds the text shown to the player; flg 1 appends the acquisition suffix and any other
	 * value leaves it off. Pack totals are fixed multiples, so param 1 with value 2 reads as 2
	 * each, 10 in total. An unrecognised kind gives the "none" text.
	 */
	public static String ToString(int kind, int param, int value, int flg)
	{
		String str;
		
		if(kind == COMPENSATION_MONEY)
			str = value + "머니";
		else if(kind == COMPENSATION_SKILL)
			str = SkillBox.SKILL_NAME_STR[param] + " 스킬 " + value + "개";
		else if(kind == COMPENSATION_LOTTERY)
			str = SkillBox.COLLECT_NAME_STR[0] + " " + value + "개";
		else if(kind == COMPENSATION_STAGE_SKILL)
			str = SkillBox.STAGE_SKILL_NAME_STR[param] + " 판아이템 " + value + "개";
		else if(kind == COMPENSATION_ITEM_PACK)
		{
			str = "";
			switch (param)
			{
				case 0:
					for(int i=0;i<4;++i)
					{
						str += SkillBox.SKILL_NAME_STR[i];
						if(i < 3)
							str += ", ";
					}
					
					str += " " + value + "개씩 총 " + (value*4) + "개";
					break;
				case 1:
					for(int i=4;i<SkillBox.SKILL_KIND_MAXNUM;++i)
					{
						str += SkillBox.SKILL_NAME_STR[i];
						if(i < 8)
							str += ", ";
					}
					
					str += " " + value + "개씩 총 " + (value*5) + "개";
					break;
				case 2:
					str += " 아이템을 " + value + "개씩 총 " + (value*9) + "개";
					break;
			}
		}
		else if(kind == COMPENSATION_ITEM_RAND)
			str = " 스킬아이템 랜덤하게 " + value + "개";
		else
			str = "없음";
		
		if(flg == 1)
			str += " 획득";
		
		return str;
	}
	
	public void Draw( int x, int y, int p_H, int p_V, int colr )
	{
		String str = ToString(0);

		Graph.SetColor(colr);
		ClbTextData.DrawString_Simple(str, x, y, p_H, p_V);
	}
	
	/**
	 * Per-kind bounds: money 0..100000000; skill and stage items need value 1..30 and a param
	 * inside their name table; collectibles 1..5; packs need param 0..2 and value 1..10; random
	 * items 1..100. An unrecognised kind passes.
	 */
	public static boolean CheckAvailable(int _kind,int _param,int _value)
	{
		if(_kind == COMPENSATION_MONEY)
		{
			if(_value < 0)				return false;
			if(_value > 100000000)		return false;
		}
		else if(_kind == COMPENSATION_SKILL)
		{
			if(_param < 0)				return false;
			if(_param >= SkillBox.SKILL_KIND_MAXNUM)				return false;
			if(_value > 30)				return false;
			if(_value < 1)				return false;
		}
		else if(_kind == COMPENSATION_LOTTERY)
		{
			if(_value > 5)				return false;
			if(_value < 1)				return false;
		}
		else if(_kind == COMPENSATION_STAGE_SKILL)
		{
			if(_param < 0)				return false;
			if(_param >= SkillBox.STAGE_SKILL_KIND_MAXNUM)				return false;
			if(_value > 30)				return false;
			if(_value < 1)				return false;
		}
		else if(_kind == COMPENSATION_ITEM_PACK)
		{
			if(_param < 0)				return false;
			if(_param >= 3)				return false;
			if(_value > 10)				return false;
			if(_value < 1)				return false;
		}
		else if(_kind == COMPENSATION_ITEM_RAND)
		{
			if(_value > 100)			return false;
			if(_value < 1)				return false;
		}
		
		return true;
	}
}
