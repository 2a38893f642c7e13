/*
 * Tracks and displays a fixed set of achievements, one per kind index from 0 to 31. Each kind
 * index picks its goal, its reward triple and its format string from three parallel static arrays.
 * UpdateResult reads live counters from CharacterManager.defaultHeroData, Applet.skillBox and
 * Applet.slotMachine for the kinds selected by a bitmask, and copies them into workCurCnt. For
 * each kind newly at or above its goal, it sets that kind's completion bit, applies the reward,
 * posts a notice and saves. Only worksSuccessBit is persisted through SaveData and LoadData. Start
 * runs init, a full UpdateResult pass and image loading before Paint is used. Update and InputKey
 * then move runState from 1 to 0 to 2, and Free releases the images.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.myImage;

/**
 * Instance fields hold the screen state (tick, runState, images) and progress (workCurCnt,
 * worksSuccessBit), while the goal, reward and name tables are static and shared by every
 * instance.
 */
public class WorksMission
{
	
	/**
	 * Kind values double as array indexes and as bit positions in worksSuccessBit and in the
	 * dwValue mask of UpdateResult, so they run from 0 upward without gaps.
	 */
	public static final byte WORK_KIND_5GWANG_TURN	 		= 0;
	public static final byte WORK_KIND_ALL_PAK 		 		= 1;
	public static final byte WORK_KIND_7GO 					= 2;
	public static final byte WORK_KIND_ALL_TTI  	 		= 3;
	public static final byte WORK_KIND_ALL_10				= 4;
	public static final byte WORK_KIND_STRAIGHT	 			= 5;
	public static final byte WORK_KIND_SCORE_AUK 	 		= 6;
	public static final byte WORK_KIND_TURN_2				= 7;
	public static final byte WORK_KIND_ITEM_PACKAGE			= 8;
	public static final byte WORK_KIND_CHUNG				= 9;
	public static final byte WORK_KIND_HONG		 			= 10;
	public static final byte WORK_KIND_CHO 		 			= 11;
	public static final byte WORK_KIND_GODORY 				= 12;
	public static final byte WORK_KIND_GWANG_5 				= 13;
	public static final byte WORK_KIND_GO_3 				= 14;
	public static final byte WORK_KIND_EAT_BBAK  			= 15;
	public static final byte WORK_KIND_BOMB  				= 16;
	public static final byte WORK_KIND_EQUAL_HIT			= 17;
	public static final byte WORK_KIND_KISS  				= 18;
	public static final byte WORK_KIND_ALL_THREE 			= 19;
	public static final byte WORK_KIND_GWANG_PAK			= 20;
	public static final byte WORK_KIND_MUNG_PAK				= 21;
	public static final byte WORK_KIND_PEE_PAK				= 22;
	public static final byte WORK_KIND_GO_PAK				= 23;
	public static final byte WORK_KIND_MISSION				= 24;
	public static final byte WORK_KIND_CHANCE				= 25;
	public static final byte WORK_KIND_SCORE_10000	 		= 26;
	public static final byte WORK_KIND_SKILL	 			= 27;
	public static final byte WORK_KIND_DAY_MISSION	 		= 28;
	public static final byte WORK_KIND_CAZION_FRUIT	 		= 29;
	public static final byte WORK_KIND_CAZINO_MISSION	 	= 30;
	public static final byte WORK_KIND_GOSTOP_BET	 		= 31;
	/**
	 * This is the number of kinds and the length of workCurCnt. workSuccessCount and
	 * worksQuestName need this many entries, and compensationWorks three times as many, because
	 * Paint indexes them for every kind below this value. Adding a kind means extending all of
	 * these plus the switches in GetStringWorksContents and UpdateResult.
	 */
	public static final byte WORK_KIND_MAXNUM 				= 32;
	////////////FULL BITS ////////////
	public static long  WORK_CHK_ALL	 = 1099511627775L; //전부
	public static long  WORK_CHK_RESULT	 = 268435199L; //결과
	
	/**
	 * Vertical step in pixels between rows in Paint, matching the 86-pixel bar drawn for each row;
	 * the 32 rows span 2752 pixels, against the -2800 scroll value set in init.
	 */
	public int list_contents_height = 86;
	////////////////////////////////////

	//////////////////////////////////// 성공횟수 (WORK_KIND 순서)
	static final int[] workSuccessCount =
	{
		10,
		5,
		20,
		30,
		30,
		30,
		10,
		10,
		6,
		1000,
		1000,
		1000,
		1000,
		2000,
		2000,
		2000,
		2000,
		1000,
		1000,
		1000,
		1000,
		1000,
		2000,
		500,
		2000,
		1000,
		1000,
		1000,
		100,
		2000,
		1000,
		1000,
	};
	//보상 (종류, 수량, 배수) 3개씩 WORK_KIND 순서
	static final short[] compensationWorks =
	{
		1,	0,  1,
		1,	1,  1,
		1,	2,  1,
		1,	3,  1,
		1,	6,  1,
		1,	4,  1,
		1,	8,  1,
		1,	5,  1,
		1,	6,  3,
		1,	8,  1,
		1,	0,  1,
		1,	1,  1,
		1,	3,  1,
		1,	4,  1,
		1,	0,  1,
		1,	1,  1,
		1,	2,  1,
		1,	3,  1,
		1,	7,  1,
		1,	4,  1,
		1,	5,  1,
		1,	6,  1,
		1,	7,  1,
		1,	8,  1,
		1,	0,  1,
		1,	1,  1,
		1,	2,  1,
		1,	4,  5,
		1,	3,  1,
		1,	6,  1,
		1,	7,  1,
		1,	8,  1,
	};
	
	////////결과 스트링/////////////////
	static final String[] worksQuestName = 
	{
		"5\ud134\uc548\uc5d0 5\uad11\ud558\uae30 %d\ud68c",
		"\uad11\ubc15,\ud53c\ubc15,\uba4d\ubc15 \ub3d9\uc2dc %d\ud68c",
		"7\uace0\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"\ub760 \ubaa8\ub450\uba39\uae30 %d\ud68c\ud558\uae30",
		"10\ub057 \ubaa8\ub450\uba39\uae30 %d\ud68c\ud558\uae30",
		"10\uc5f0\uc2b9\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"1\uc5b5\uc810\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"2\ud134\uc548\uc5d0 \ub098\uae30 %d\ud68c\ud558\uae30",
		"\uc601\uad6c\uc544\uc774\ud15c %d\uac1c \ubaa8\ub450\uad6c\uc785",
		"\uccad\ub2e8 %d\ud68c\ud558\uae30",
		"\ud64d\ub2e8 %d\ud68c\ud558\uae30",
		"\ucd08\ub2e8 %d\ud68c\ud558\uae30",
		"\uace0\ub3c4\ub9ac %d\ud68c\ud558\uae30",
		"5\uad11\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"3\uace0\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"\ubed1\uba39\uae30 %d\ud68c\ud558\uae30",
		"\ud3ed\ud0c4 %d\ud68c\ud558\uae30",
		"\ub530\ub2e5 %d\ud68c\ud558\uae30",
		"\ucabd %d\ud68c\ud558\uae30",
		"\uc2f9\uc4f8 %d\ud68c\ud558\uae30",
		"\uad11\ubc15 %d\ud68c\ud558\uae30",
		"\uba4d\ubc15 %d\ud68c\ud558\uae30",
		"\ud53c\ubc15 %d\ud68c\ud558\uae30",
		"\uace0\ubc15 %d\ud68c\ud558\uae30",
		"\ubbf8\uc158\uc131\uacf5 %d\ud68c\ud558\uae30",
		"\ucc2c\uc2a4\uc131\uacf5 %d\ud68c\ud558\uae30",
		"\ub9cc\uc810\uc774\uc0c1 %d\ud68c\ud558\uae30",
		"\uc2a4\ud0ac %d\ud68c \uc0ac\uc6a9",
		"\uc624\ub298\uc758\ubbf8\uc158 %d\ud68c \uc131\uacf5",
		"\uce74\uc9c0\ub178 \uc62c\uacfc\uc77c %d\ud68c\ud558\uae30",
		"\ubaa8\ub4e0 \uce74\uc9c0\ub178 \ubbf8\uc158 %d\ud68c \uc131\uacf5",
		"\uace0\uc2a4\ud1b1 \ubca0\ud305\uc131\uacf5 %d\ud68c\ud558\uae30",
	};
////////////////////////////////////
	
	
	
	////////현재횟수//////////
	public int[] workCurCnt = new int[WORK_KIND_MAXNUM];
	/**
	 * Completion mask: a set bit at a kind's position means that kind's reward was already
	 * granted. UpdateResult and Paint both test it through cons.BIT_CHECK, and it is the only
	 * progress value SaveData and LoadData store.
	 */
	public long worksSuccessBit;
	
	/**
	 * Icon image handed to each row's DrawCompensationIcon call in Paint.
	 */
	myImage imgSkillIcon;
	myImage imgListBar;
	
	/**
	 * Counts Update calls since init, or since InputKey accepted the close key; InputKey reads it
	 * to hold off input for the first few ticks.
	 */
	public int tick;
	/**
	 * Set to 1 by init, to 0 once Update has run four times, and to 2 after the key checked in
	 * InputKey is pressed; Update returns true only in state 2.
	 */
	public int runState;
	
	/**
	 * Resets the tick, the state machine and the drag state of touch area 0, whose curDrag.y Paint
	 * adds to every row position; minmax_height is set to -2800 and 0 here.
	 */
	public void init()
	{
		tick = 0;
		runState = 1;
		TouchScreen.mTouchArea[0].minmax_height.x = -280*10;
		TouchScreen.mTouchArea[0].minmax_height.y = 0;
		TouchScreen.mTouchArea[0].curDrag.init();
		TouchScreen.mTouchArea[0].touchDragMove.init();
		TouchScreen.initTouchMove();
	}
	/**
	 * Must run before Paint, because this is where the images Paint draws with are created and
	 * where workCurCnt first gets values.
	 */
	public void Start()
	{
		init();
		for(int x=0;x<WORK_KIND_MAXNUM;x++)
		{
			GetStringWorksContents(x);
		}
		// WORK_CHK_ALL has its low 40 bits set, so every kind is checked, and any kind already at
		// its goal is granted here before the list is drawn.
		UpdateResult(WORK_CHK_ALL);
		// Images are created only once; after Free sets them to null, the next Start creates them
		// again.
		if(imgSkillIcon == null)
		{
			imgSkillIcon = ClbLoader.CreateImage(Rid.i_skill_icon_take_pee, 0xFFFFFF, 0);
			imgListBar = ClbLoader.CreateImage(Rid.i_list_bar_icon_normal, 0, 0);
		}
	}
	
	/**
	 * Releases both images; a Paint call after Free and before Start would pass null images to the
	 * draw calls.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgSkillIcon);imgSkillIcon = null;
		cons.SAFE_DELETE_IMAGE(imgListBar);imgListBar = null;
	}
	
	/**
	 * Clears every completion bit, so a later UpdateResult pass can grant every reward again.
	 */
	public void InitData()
	{
		worksSuccessBit = 0;
	}
	
	/**
	 * Writes only the completion mask. ClbRms.writeLong takes no key, so the value lands wherever
	 * this call falls among the other writes, and LoadData must be called at the matching point
	 * when reading.
	 */
	public boolean SaveData()
	{
		ClbRms.writeLong(worksSuccessBit);
		return true;
	}
	
	/**
	 * Reads back the long that SaveData wrote. workCurCnt is not restored and keeps its values
	 * until UpdateResult refreshes it.
	 */
	public boolean LoadData()
	{
		worksSuccessBit = ClbRms.readLong();
		return true;
	}
	
	/**
	 * Ignores a zero key and the first ticks after init. After that, only the key tested with
	 * KeyPressCheck(17) has an effect: it switches runState to 2 and restarts tick.
	 */
	public void InputKey(int key)
	{
		if(key == 0)
			return;
		
		// Update raises tick to 5 on its fifth call after init, so input is accepted from then on.
		if(tick < 5)
			return;
		
		if(Applet.KeyPressCheck(17))
		{
			runState = 2;
			tick = 0;
			Sound.SetEf(Rid.snd_btn_out, 0);
		}
		// Reached for any nonzero key once past the tick guard, whether or not the close key
		// matched.
		Applet.KeyPressReset();
	}
	
	/**
	 * Always raises tick, then returns true only while runState is 2. Otherwise it turns state 1
	 * into 0 once tick passes 3; for example, after init the fourth call makes tick 4 and sets
	 * runState to 0.
	 */
	public boolean Update()
	{
		++tick;
		if(runState==2)
			return true;
		if(runState==1&&tick > 3)
			runState = 0;
		
		return false;
	}
	
	/**
	 * Accepts every touch without using its coordinates; the list scrolls through the drag state
	 * of touch area 0, which Paint reads.
	 */
	public boolean TouchClick(int x, int y)
	{
		return true;
	}
	
	/**
	 * Draws the window, then one row per kind, then the scroll bar, and finally the title window,
	 * so the title is painted over any rows that scroll under it.
	 */
	public void Paint()
	{
		// Row 0 is centered 95 pixels above Graph.lcd_ch, shifted by the drag offset. With
		// curDrag.y at -172, row 0 lands at lcd_ch - 267, and row 2, which is 172 pixels lower,
		// lands at lcd_ch - 95.
		int iY = Graph.lcd_ch - 95 + TouchScreen.mTouchArea[0].curDrag.y;
		int dis_h = list_contents_height;
		// The window is centered 60 pixels left of Graph.lcd_cw; w and h give it a size of 590 by
		// 410.
		int CenterX = Graph.lcd_cw-60;
		int CenterY = Graph.lcd_ch;
		int w = 590;
		int h = 470-60;
		Applet.DrawGradientWindow(CenterX, CenterY, w,h,1,1,0, 0xFFFFFFFF, 0);
		for (int idx = 0;idx < WORK_KIND_MAXNUM;idx++, iY += dis_h)
		{
			Applet.DrawLargyListBar(CenterX, iY, w+10,86,1,1,0, imgListBar, null);
			// Each row reads its reward as the three shorts starting at idx*3. For
			// WORK_KIND_ITEM_PACKAGE (8) that is entries 24 to 26, the values 1, 6 and 3.
			Applet.DrawCompensationIcon(CenterX-250, iY, 100, 100, compensationWorks[idx*3], compensationWorks[idx*3+1],
					compensationWorks[idx*3+2], imgSkillIcon,  null, null);
			// The goal fills the %d of the kind's format string. The trailing count is workCurCnt,
			// which UpdateResult does not refresh for kinds already marked complete, so it keeps
			// its earlier value, which is 0 if it was never set.
			Applet.tempString = String.format(worksQuestName[idx], workSuccessCount[idx])+"(현재: "+workCurCnt[idx]+"개)";
			Applet.DrawShadowString(CenterX+30, iY-15, 1, 1, 0xFFffFFFF, 0, Applet.tempString);
			{
				Applet.tempString = M_Compensation.ToString(compensationWorks[idx*3], compensationWorks[idx*3+1], compensationWorks[idx*3+2], 0);
				Applet.DrawShadowString(CenterX+30, iY+15, 1, 1, 0xFFffFF00, 0, Applet.tempString);
			}
			
			// Completed kinds get the finish icon 250 pixels right of center; the row text is
			// drawn either way.
			if(cons.BIT_CHECK(worksSuccessBit, idx) != 0)
			{
				Graph.DrawImage(Applet.imgFinishIcon, CenterX + 250, iY, 0, 0, 0, 1,1,0,null);
			}
		}
		
		Graph.ResetClip();
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1,true,true);
		Applet.DrawTitleWindow(CenterX, CenterY, w, h, 1,1,0, -1, -1, null, "업 적");
		return;
	}
	
	/**
	 * Builds a kind's goal text from its format string and goal. If the kind's bit is set, it
	 * appends a completion tag; otherwise it appends the live counter read directly from that
	 * counter's source object. Example: for kind 2, with goal 20 and count_go_7_over at 7, the
	 * result is the formatted goal text followed by a current count of 7.
	 */
	public String GetStringWorksContents(int iType)
	{
		String s = String.format(worksQuestName[iType], workSuccessCount[iType]);
		if(cons.BIT_CHECK(worksSuccessBit, iType) != 0)
		{
			s += "(완료)";
		}
		else
		{
			// Every kind from 0 to 31 has a case here. The counters come straight from their
			// sources rather than from workCurCnt, so the text reflects them even before
			// UpdateResult runs.
			switch(iType)
			{
				case WORK_KIND_5GWANG_TURN:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_5gwang_in_5turn+"회)";
					break;
				case WORK_KIND_ALL_PAK:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_all_pak+"회)";
					break;
				case WORK_KIND_7GO:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_go_7_over+"회)";
					break;
				case WORK_KIND_ALL_TTI:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_all_tti+"회)";
					break;
				case WORK_KIND_ALL_10:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_all_10+"회)";
					break;
				case WORK_KIND_STRAIGHT:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_push+"회)";
					break;
				case WORK_KIND_SCORE_AUK:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_score_auk_over+"회)";
					break;
				case WORK_KIND_TURN_2:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_turn_2+"회)";
					break;
					
				case WORK_KIND_ITEM_PACKAGE:
					// The item-package and skill kinds read counts returned by Applet.skillBox
					// methods rather than stored fields.
					s += "(현재 :"+Applet.skillBox.GetActiveEndlessItemCount()+"개)";
					break;
				case WORK_KIND_CHUNG:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_Chungdan+"회)";
					break;	
				case WORK_KIND_HONG:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_Hongdan+"회)";
					break;	
				case WORK_KIND_CHO:	
					s += "(현재 :"+CharacterManager.defaultHeroData.count_chodan+"회)";
					break;	
				case WORK_KIND_GODORY:		
					s += "(현재 :"+CharacterManager.defaultHeroData.count_godory+"회)";
					break;
				case WORK_KIND_GWANG_5:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_gwang_5+"회)";
					break;
				case WORK_KIND_GO_3:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_go_3_over+"회)";
					break;
				case WORK_KIND_EAT_BBAK:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_eat_bbak+"회)";
					break;
				case WORK_KIND_BOMB:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_bomb+"회)";
					break;
				case WORK_KIND_EQUAL_HIT:		
					s += "(현재 :"+CharacterManager.defaultHeroData.count_eat_two+"회)";
					break;
				case WORK_KIND_KISS:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_eat_self+"회)";
					break;	
				case WORK_KIND_ALL_THREE:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_eat_all+"회)";
					break;	
				case WORK_KIND_GWANG_PAK:	
					s += "(현재 :"+CharacterManager.defaultHeroData.count_gwang_pak+"회)";
					break;	
				case WORK_KIND_MUNG_PAK:	
					s += "(현재 :"+CharacterManager.defaultHeroData.count_mung_pak+"회)";
					break;
				case WORK_KIND_PEE_PAK:		
					s += "(현재 :"+CharacterManager.defaultHeroData.count_pee_pak+"회)";
					break;		
				case WORK_KIND_GO_PAK:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_go_pak+"회)";
					break;			
				case WORK_KIND_MISSION:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_mission_main+"회)";
					break;	
				case WORK_KIND_CHANCE:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_mission_chance+"회)";
					break;	
				case WORK_KIND_SCORE_10000:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_score_10000_over+"회)";
					break;
				case WORK_KIND_SKILL:
					s += "(현재 :"+Applet.skillBox.GetSkillUseCntAll()+"회)";
					break;
				case WORK_KIND_DAY_MISSION:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_day_mission+"회)";
					break;	
				case WORK_KIND_CAZION_FRUIT:
					s += "(현재 :"+Applet.slotMachine.count_success_quick+"회)";
					break;	
				case WORK_KIND_CAZINO_MISSION:
					s += "(현재 :"+Applet.slotMachine.count_success_mission+"회)";
					break;
				case WORK_KIND_GOSTOP_BET:
					s += "(현재 :"+CharacterManager.defaultHeroData.count_bet_success+"개)";
					break;
			}		
		}
		return s;
	}
	
	// 아직 달성하지 않은 업적을 검사해 달성한 것은 보상을 주고 저장한다
	public boolean UpdateResult(long dwValue)
	{
		// Every kind can be newly met in one call, so metKinds has a slot for each.
		int[] metKinds = new int[WORK_KIND_MAXNUM];
		// Number of filled slots in metKinds; the reward loop below reads only the first count
		// entries.
		int count = 0;
		for (int i = 0; i < WORK_KIND_MAXNUM; ++i) 
		{
			// A kind is checked only when its bit is present in dwValue and absent from
			// worksSuccessBit; kinds that are skipped keep their previous workCurCnt.
			long bit = 1 << i;
			if((dwValue&bit) != 0)
			{
				// Completed kinds are skipped before their counter is read, so each reward is
				// granted at most once until InitData clears the mask.
				if(cons.BIT_CHECK(worksSuccessBit, i) == 0)
				{
					switch(i)
					{
					case WORK_KIND_5GWANG_TURN:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_5gwang_in_5turn;
						// continue applies to the for loop. A kind below its goal skips
						// metKinds[count++] and is not rewarded. Reaching the goal (count >= goal)
						// qualifies.
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_ALL_PAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_all_pak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					// Example: WORK_KIND_7GO has a goal of 20, so a count_go_7_over of 19
					// continues to the next kind, while 20 adds kind 2 to metKinds.
					case WORK_KIND_7GO:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_go_7_over;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_ALL_TTI:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_all_tti;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_ALL_10:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_all_10;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_STRAIGHT:
						workCurCnt[i] = CharacterManager.defaultHeroData.m_SWin;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_SCORE_AUK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_score_auk_over;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_TURN_2:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_turn_2;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_ITEM_PACKAGE:
						workCurCnt[i] = Applet.skillBox.GetActiveEndlessItemCount();
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
					
					case WORK_KIND_CHUNG:
					case WORK_KIND_HONG:
					case WORK_KIND_CHO:
					case WORK_KIND_GODORY:
						// These four kinds share one goal check, and the inner switch only picks
						// which counter to copy; all four goals are 1000.
						switch(i)
						{
							case WORK_KIND_CHUNG:workCurCnt[i] = CharacterManager.defaultHeroData.count_Chungdan;break;
							case WORK_KIND_HONG:workCurCnt[i] = CharacterManager.defaultHeroData.count_Hongdan;break;
							case WORK_KIND_CHO:workCurCnt[i] = CharacterManager.defaultHeroData.count_chodan;break;
							case WORK_KIND_GODORY:workCurCnt[i] = CharacterManager.defaultHeroData.count_godory;break;
						}
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_GWANG_5:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_gwang_5;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_GO_3:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_go_3_over;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_EAT_BBAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_eat_bbak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_BOMB:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_bomb;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_EQUAL_HIT:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_eat_two;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_KISS:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_eat_self;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_ALL_THREE:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_eat_all;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_GWANG_PAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_gwang_pak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_MUNG_PAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_mung_pak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_PEE_PAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_pee_pak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_GO_PAK:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_go_pak;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;	
						
					case WORK_KIND_MISSION:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_mission_main;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_CHANCE:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_mission_chance;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_SCORE_10000:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_score_10000_over;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;	
						
					case WORK_KIND_SKILL:
						workCurCnt[i] = Applet.skillBox.GetSkillUseCntAll();
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_DAY_MISSION:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_day_mission;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_CAZION_FRUIT:
						workCurCnt[i] = Applet.slotMachine.count_success_all_fruit;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;
						
					case WORK_KIND_CAZINO_MISSION:
						// This kind's progress is the sum of two slot machine counters. For
						// example, 600 plus 400 reaches its goal of 1000.
						workCurCnt[i] = Applet.slotMachine.count_success_mission+Applet.slotMachine.count_success_quick;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;	
						
					case WORK_KIND_GOSTOP_BET:
						workCurCnt[i] = CharacterManager.defaultHeroData.count_bet_success;
						if(workCurCnt[i] < workSuccessCount[i])
							continue;
						metKinds[count++] = i;
						break;	
					}
				}
			}
		}

		// When nothing new was met, the method returns false without touching the mask or saving.
		if(count <= 0)
			return false;
	
		
		
		// Rewards go out in ascending kind order because metKinds was filled as i rose, and each
		// met kind posts its own notice.
		for(int iType = 0;iType < count;iType++)
		{
			int workKind = metKinds[iType];
			if(0 <= workKind && workKind < WORK_KIND_MAXNUM)
			{				
				// Marks the kind complete before its reward is applied, so later passes skip it.
				worksSuccessBit |= (1 << workKind);
				// infoString first holds the formatted goal, which is wrapped into tempString. It
				// is then overwritten with the full notice that also names the reward.
				Applet.infoString = String.format(worksQuestName[workKind], workSuccessCount[workKind]);
				Applet.tempString= String.format("업적[ %s ]클리어", Applet.infoString);
				// The reward triple for the kind is read at workKind*3. For WORK_KIND_SKILL (27)
				// that is entries 81 to 83, the values 1, 4 and 5.
				Applet.tempCompensation.Set(compensationWorks[workKind*3], compensationWorks[workKind*3+1], compensationWorks[workKind*3+2]);
				Applet.tempCompensation.Apply();
				Applet.infoString = Applet.tempString + " $g( 보상: " + Applet.tempCompensation.ToString(1) + " )$w";
				Applet.AddNoticeString(Applet.infoString);
			}
		}		
		// Saved once after every met kind has been marked and rewarded, so a call that meets
		// several kinds still saves only once.
		Applet.SaveFile(6,0,0);
		return true;
	}
	
	
	
}
