/*
 * Runs one slot-machine session: a 3x3 grid of cells spins, its nine icons are scored against
 * eight paylines plus scatter rules, and the payout, the daily mission, the per-spin quick mission
 * and, on the gallery machine, a star mission are settled. Start resets the session and loads
 * images. The host loop then calls InputKey, Update and Paint each frame, and all three branch on
 * the step/runState pair that SetStepState changes. In RUN, Update drives ControlSlotMachineRun
 * until all nine cells stop, CheckSlotMachineScore fills the win counters, and entering INPUT with
 * state 1 runs the mission checks that read those counters. Update returns 1 once EXIT is reached,
 * Free releases the images, and SaveData and LoadData persist mission progress in one fixed order.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class SlotMachineManage
{
	/**
	 * Machine kinds passed to Start; the gallery kind adds the star mission, the remaining-spin
	 * counter in Paint and a third row on the mission page.
	 */
	public static final int MACHINE_KIND_NORMAL = 0;
	public static final int MACHINE_KIND_GALLERY_MISSION = 1;
	
	public static final int SLOT_UPGRADE_MAXNUM = 2;
	/**
	 * Three betting tiers indexed by curUpgradeSelect (0 to SLOT_UPGRADE_MAXNUM). One bet unit
	 * costs SLOT_BAT_PER_MONEY[tier] of hero money, and every payout is multiplied by
	 * SLOT_BAT_UPGRADE_MULTY[tier]; since the two tables hold equal values the pay ratio is the
	 * same on every tier, e.g. 8 units on tier 1 cost 8000 and a 15-unit line win pays 15000.
	 */
	public static int[] SLOT_BAT_PER_MONEY = {1, 1000, 1000000};
	public static int[] SLOT_BAT_UPGRADE_MULTY = {1, 1000, 1000000};
	public static String[] SLOT_UPGRADE_KIND_NAME = {"일반베팅", "파워베팅", "슈퍼베팅"};
	
	public static final int SLOT_MACHINE_MAX_BAT = 40;
	/**
	 * Nine cells numbered row-major 0 to 8; the reel strip slot_array has 46 icons, each 108
	 * pixels tall, so one full strip turn is 46 * 108 = 4968 pixels of slotLength.
	 */
	public static final int SLOT_MACHINE_HOLL_MAX = 9;
	public static final int SLOT_MACHINE_ARRAY_NUM = 46;
	public static int SLOT_MACHINE_ONE_WIDTH = 128;
	public static int SLOT_MACHINE_ONE_HEIGHT = 108;
	/**
	 * Pixel offsets of the nine cells from the grid centre as x, y pairs, so cell i uses entries
	 * 2i and 2i+1; cell 4 is the centre, columns are 145 apart and rows 121.
	 */
	static final short[] slotDistOffset = {
		-145, -121 ,		0, -121,	145, -121,
		-145, 0,			0, 0,		145, 0,
		-145, 121,			0, 121,		145, 121
	};
	static final short[] slotNumberDistOffset = {
		-265, 0 ,		-265, -118,		-265, 118,
		-246, -220,						-246, 215,
		-145, -230,						0, -230,	145, -230
	};
	
	/**
	 * Payout tables in bet units: two leading cherries on a line pay 2, nine fruit pay 90 times
	 * batCnt, slot_icon_chip_7[n - 2] pays for n sevens anywhere (n from 2 to 9, matching its 8
	 * entries), and slot_icon_chip_line[icon] pays per three-of-a-kind line of icons 0 to 7.
	 */
	static final int SLOT_ICON_CHIP_CHERRY_2 = 2;
	static final int SLOT_ICON_CHIP_ALL_FRUITS = 90;
	static int[] slot_icon_chip_7 = {10, 50, 250, 500, 2500, 5000, 50000, 500000};
	static int[] slot_icon_chip_line = {3, 6, 10, 15, 20, 30, 45, 250};
	
	/**
	 * Icon ids, which are also the frame drawn from img_icon; ids below BAR count as fruit, and
	 * ids above 7 award items instead of chips.
	 */
	public static final int SLOT_ICON_CHERRY = 0;
	public static final int SLOT_ICON_ORANGE = 1;
	public static final int SLOT_ICON_BUZZY = 2;
	public static final int SLOT_ICON_WATERMELON = 3;
	public static final int SLOT_ICON_BAR = 4;
	public static final int SLOT_ICON_BELL = 5;
	public static final int SLOT_ICON_CROWN = 6;
	public static final int SLOT_ICON_7 = 7;
	public static final int SLOT_ICON_ITEM_LOTTERY = 8;
	public static final int SLOT_ICON_MAXNUM = 9;
	
	/**
	 * Quick mission kinds, each tested against a single spin's counters in
	 * CheckSuccessQuickMission.
	 */
	public static final int SLOT_QUICK_KIND_CHERRY = 0;
	public static final int SLOT_QUICK_KIND_ORANGE = 1;
	public static final int SLOT_QUICK_KIND_BUZZY = 2;
	public static final int SLOT_QUICK_KIND_WATERMELON = 3;
	public static final int SLOT_QUICK_KIND_BAR = 4;
	public static final int SLOT_QUICK_KIND_BELL = 5;
	public static final int SLOT_QUICK_KIND_CROWN = 6;
	public static final int SLOT_QUICK_KIND_7 = 7;
	public static final int SLOT_QUICK_KIND_CROWN_BELL = 8;
	public static final int SLOT_QUICK_KIND_MELON_FRUIT = 9;
	public static final int SLOT_QUICK_KIND_MAXNUM = 10;
	
	
	/**
	 * Animation states of the circle lights, picked in Update from the current step.
	 */
	public static final int SLOT_CIRCLE_STATE_NORMAL = 0;
	public static final int SLOT_CIRCLE_STATE_RUN = 1;
	public static final int SLOT_CIRCLE_STATE_GOOD = 2;
	public static final int SLOT_CIRCLE_STATE_FIRE = 3;
	
	/**
	 * Values for step. SetStepState with state 1 is a fresh entry that plays the entry sound and,
	 * for INPUT, runs the mission checks; state 0 re-enters quietly; state 2 on the view pages
	 * starts their slide-out.
	 */
	public static final int SLOT_MAC_STEP_START = 1;
	public static final int SLOT_MAC_STEP_INPUT = 2;
	public static final int SLOT_MAC_STEP_RUN = 3;
	public static final int SLOT_MAC_STEP_RESULT = 4;
	public static final int SLOT_MAC_STEP_EXIT = 5;
	public static final int SLOT_MAC_STEP_VIEW_RULE = 6;
	public static final int SLOT_MAC_STEP_VIEW_MISSION = 7;
	public static final int SLOT_MAC_STEP_SUCCESS_DAY_MISSION = 8;
	public static final int SLOT_MAC_STEP_SUCCESS_QUICK_MISSION = 9;
	public static final int SLOT_MAC_STEP_SUCCESS_STAR_MISSION = 10;
	public static final int SLOT_MAC_STEP_BATTING = 11;
	
	
	public static final int SLOT_CAP_MONEY = 1;
	
	/**
	 * Reel strip: every cell is a window on this same 46-icon sequence, placed by its own
	 * slotLength, so the icon frequencies here set the odds of each result.
	 */
	static byte[] slot_array = {
		7,4,5,3,2,6,0,1,4,5,
		8,2,0,1,3,4,5,0,2,1,
		0,4,5,0,3,2,6,1,4,0,
		5,2,1,5,0,2,1,3,5,8,
		0,6,2,3,1,0,
	};
	
	/**
	 * The eight paylines as cell triples: 0 middle row, 1 top row, 2 bottom row, 3 and 4 the
	 * diagonals, 5 to 7 the columns. The first cell decides the line's icon, and slotLineBatCnt,
	 * sameLine and the drawing code all use this same line index.
	 */
	static byte[][] slot_chk_order = {
		{3, 4,5},	{0, 1, 2},	{6, 7, 8},
		{0, 4, 8},	{6, 4, 2},	{0, 3, 6},	{1, 4, 7},	{2,5,8}
	};
	
	/**
	 * step selects the screen and runState the phase within it; tick counts frames since the last
	 * SetStepState, start_tick frames since Start.
	 */
	public byte step, runState;
	public int tick,start_tick;
	
	public static final int SLOT_MISSION_KIND_ALL_FRUIT = 0;
	public static final int SLOT_MISSION_KIND_COLLECT_CHERRY = 1;
	public static final int SLOT_MISSION_KIND_COLLECT_7 = 2;
	public static final int SLOT_MISSION_KIND_COLLECT_ORANGE = 3;
	public static final int SLOT_MISSION_KIND_COLLECT_BUZZY = 4;
	public static final int SLOT_MISSION_KIND_COLLECT_BELL = 5;
	public static final int SLOT_MISSION_KIND_COLLECT_WATERMELON = 6;
	public static final int SLOT_MISSION_KIND_COLLECT_BAR = 7;
	public static final int SLOT_MISSION_KIND_MAXNUM = 8;
	
	/**
	 * Highest betting tier unlocked; it is saved by SaveData, and InputKey refuses tiers above it.
	 */
	public byte upgradeStep;
	
	/**
	 * Daily mission state: mission_month and mission_day hold the date it was issued,
	 * mission_count the goal, mission_step the progress, and mission_bSuccess is -1 while open and
	 * 1 once paid.
	 */
	public byte mission_month;
	public byte mission_day;
	public byte mission_kind;
	public byte mission_quick_kind;
	public byte mission_bSuccess;
	public short mission_step;
	public short mission_count;
	public short mission_cycle_count;
	public short count_success_mission;
	public short count_success_quick;
	public int count_success_all_fruit;
	
	/**
	 * Star mission state for the gallery machine; Start sets it up and SaveData does not write it,
	 * so each session begins it at step 0. starMission_bSuccess becomes 1 on success and -1 on
	 * failure.
	 */
	public byte starMission_kind;
	public short starMission_step;
	public short starMission_count;
	public byte starMission_bSuccess;
	
	public byte batCnt; // 배팅 갯수
	public long chipCount; // 카지노칩
	
	/**
	 * Frames left of the chip gain animation; set to 3 when winnings are collected and counted
	 * down in Update.
	 */
	public int chipAniCnt;
	/**
	 * Chips won by the last spin, already multiplied by the tier; filled by CheckSlotMachineScore
	 * and added to money only when collected.
	 */
	public long curChipGain;
	
	public int curUpgradeSelect;
	
	/**
	 * Results of the last spin: sameLineCnt winning lines, iconCnt_7 sevens anywhere on the grid,
	 * iconCnt_fruit fruit icons anywhere on the grid.
	 */
	public byte sameLineCnt, iconCnt_7, iconCnt_fruit;
	/**
	 * Counts winning lines per icon, not icons; a two-cherry line also adds to the cherry entry.
	 * The missions read these counts.
	 */
	public byte[] iconCnt = new byte[SLOT_ICON_MAXNUM];
	/**
	 * Parallel to sameLine: the icon of each winning line, or -2 for a line won by two leading
	 * cherries.
	 */
	public int[] sameLineKind = new int[8];
	public byte[] sameLine = new byte[8];
	/**
	 * Item wins of the last spin, stored as icon ids in itemGain and handed out when RESULT is
	 * dismissed with key 16.
	 */
	public byte itemGainCount;
	public byte[] itemGain = new byte[3];
	/**
	 * circle_before_step remembers the step the lights were last set for, so they change once per
	 * step change.
	 */
	public byte circle_state, circle_before_step;
	public int circle_tick;
	
	/**
	 * Win streak counter: a win sets it to 1 and each losing spin lowers it by one, so one, two
	 * and three losses in a row give 0, -1 and -2.
	 */
	public int luckCnt;
	
	/**
	 * Bet units per payline, spread from batCnt by SlotBattingChange; a line with 0 units is drawn
	 * unlit and is not scored.
	 */
	public byte[] slotLineBatCnt = new byte[8];
	/**
	 * Final icon in each cell, valid once the cell has stopped.
	 */
	public byte[] slot = new byte[SLOT_MACHINE_HOLL_MAX];
	public int slotCharacter;
	public byte slotKind;
	public int runCount;
	/**
	 * Last pressed control and the frames it stays pressed; while press_tick is nonzero InputKey
	 * ignores input and the button or lever is drawn pressed.
	 */
	public byte press_key, press_tick;
	/**
	 * Page of the rule/mission popup: 0 line payouts, 1 seven payouts, 2 missions.
	 */
	public int menuSelect;
	/**
	 * Per-cell spin countdown; values from -50 up mean the cell is turning, and -100 marks it
	 * stopped.
	 */
	public short[] slotRunTime = new short[SLOT_MACHINE_HOLL_MAX];
	/**
	 * Distance each reel has scrolled, in pixels along the strip; slotLength / 108 modulo 46 is
	 * the strip index of the icon at the cell centre.
	 */
	public long[] slotLength = new long[SLOT_MACHINE_HOLL_MAX];
	
	
	/**
	 * Set to 1 by ControlSlotMachineRun once more than seven cells have stopped, and back to 0
	 * when a spin starts.
	 */
	public int slotSpeedState;
	
	/**
	 * Resets the persistent mission state. The 100 sentinels make the first CheckMonthDay call
	 * treat the date as new unless both passed values are 100.
	 */
	public void init()
	{
		step = 0;
		
		mission_month = 100;
		mission_day = 100;
		mission_kind = 0;
		mission_bSuccess = 0;
		mission_cycle_count = 0;
		mission_count = 0;
		mission_step = 0;
		count_success_mission = 0;
		count_success_quick = 0;
		count_success_all_fruit = 0;
		
		starMission_kind = 0;
		starMission_bSuccess = 0;
		starMission_count = 0;
		starMission_step = 0;
		upgradeStep = 0;
	}
	
	/**
	 * Rewards in hero money, indexed by mission_kind and mission_quick_kind; each paid reward is
	 * also added to chipCount.
	 */
	final static int slotMission_repay[] = {100000, 100000, 100000, 100000, 100000, 100000, 100000, 100000, 100000};
	final static int slotQuickMission_repay[] = {100000, 100000, 100000, 200000, 200000, 200000, 300000, 300000, 300000, 500000};
	
	/**
	 * Prepares a session: clears per-session counters, keeps the saved batCnt, rolls a random
	 * strip position for every cell, loads the images only if they were freed, and enters START.
	 * The circle lights begin in FIRE for 40 frames.
	 */
	public void Start(int character, int kind)
	{
		slotCharacter = character;
		slotKind = (byte)kind;
		runCount = 0;
		chipCount = 0l;
		chipAniCnt = 0;
		curChipGain = 0l;
		itemGainCount = 0;
		press_tick = 0;
		start_tick = 0;
		
		luckCnt = 1;
		curUpgradeSelect = 0;
		circle_state = SLOT_CIRCLE_STATE_FIRE;
		circle_tick = 40;
		circle_before_step = 0;
		
		// batCnt comes from LoadData and carries over between sessions; 0 or less falls back to 8,
		// one unit per line.
		if(batCnt <= 0)
			batCnt = 8;
		SlotBattingChange();
		
		if(slotKind == MACHINE_KIND_GALLERY_MISSION)
		{
			// The star goal comes from starMission_score, and each session starts the star mission
			// afresh.
			starMission_kind = ((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_slot_mission_kind;
			starMission_count = starMission_score[starMission_kind];
			starMission_step = 0;
			starMission_bSuccess = 0;
		}
		
		// slot init
		for(int i =0; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			// -100 is below -50, so the cell counts as stopped and shows slot[i] until RUN gives
			// it a countdown.
			slotRunTime[i] = -100;

			// slotLength and slot[] come from the same random strip index, so the still icon
			// matches the reel position the spin starts from.
			int rand = ClbUtil.Rand(SLOT_MACHINE_ARRAY_NUM);
			slotLength[i] = rand * SLOT_MACHINE_ONE_HEIGHT;
			slot[i] = slot_array[rand];
		}
		
		// img_cell stands for the whole image set: Free nulls every image, so the next Start
		// reloads all of them together with the batting screen.
		if(img_cell == null)
		{
			img_cell = ClbLoader.CreateImage(Rid.i_slot_cell, 15, 0);
			img_slotBack = ClbLoader.CreateImage(Rid.i_slot_back, 0, 0);
			img_cellGood = ClbLoader.CreateImage(Rid.i_slot_cell_good, 0, 0);
			img_icon = ClbLoader.CreateImage(Rid.i_slot_icon_cherry, 65535, 0);
			img_rotCam = ClbLoader.CreateImage(Rid.i_slot_rotate_cam, 0, 0);
			img_camLever = ClbLoader.CreateImage(Rid.i_slot_laber_1, 255, 0);
			img_betNumBack = ClbLoader.CreateImage(Rid.i_slot_bet_arrow_horz, 255, 0);
			img_btnUp = ClbLoader.CreateImage(Rid.i_slot_btn_up, 255, 0);
			img_btnDown = ClbLoader.CreateImage(Rid.i_slot_btn_down, 255, 0);
			img_matchLight = ClbLoader.CreateImage(Rid.i_slot_line_light_hroz, 255, 0);
			img_btnHelp = ClbLoader.CreateImage(Rid.i_slot_btn_help, 0, 0);
			img_moneyStr = ClbLoader.CreateImage(Rid.i_result_money_txt_small, 0, 0);
			img_betCountBoard = ClbLoader.CreateImage(Rid.i_slot_bet_rect, 0, 0);
			img_gainMoneyBoard = ClbLoader.CreateImage(Rid.i_slot_gain_money_window, 0, 0);
			img_btnBack = ClbLoader.CreateImage(Rid.i_slot_btn_bottom, 0, 0);
			img_btnGreen = ClbLoader.CreateImage(Rid.i_slot_btn_green, 15, 0);
			img_btnYellow = ClbLoader.CreateImage(Rid.i_slot_btn_yellow, 15, 0);
			img_btnRed = ClbLoader.CreateImage(Rid.i_slot_btn_red, 15, 0);
			img_btnGray = ClbLoader.CreateImage(Rid.i_slot_btn_gray, 15, 0);
			img_txtNormal = ClbLoader.CreateImage(Rid.i_slot_txt_normal, 15, 0);
			img_txtPower = ClbLoader.CreateImage(Rid.i_slot_txt_power, 15, 0);
			img_txtSuper = ClbLoader.CreateImage(Rid.i_slot_txt_super, 15, 0);
			img_hasMoneyBackTrans = ClbLoader.CreateImage(Rid.i_slot_has_money_window, 0, 0);
			img_moneyUnitStr = ClbLoader.CreateImage(Rid.i_money_unit, 0, 0);
			img_etc = ClbLoader.CreateImage(Rid.i_slot_etc, 0, 0);

			Applet.highLowBatting.Load(slotCharacter, HighLowBatting.BAT_KIND_SLOT_MACHINE);
		}
		
		SetStepState(SLOT_MAC_STEP_START, 1);
	}
	
	/**
	 * Releases the batting screen and every image and nulls each field so a later Start reloads
	 * them; always returns true.
	 */
	public boolean Free()
	{
		Applet.highLowBatting.Free();
		
		cons.SAFE_DELETE_IMAGE(img_cell);
		img_cell = null;
		cons.SAFE_DELETE_IMAGE(img_slotBack);
		img_slotBack = null;
		cons.SAFE_DELETE_IMAGE(img_cellGood);
		img_cellGood = null;
		cons.SAFE_DELETE_IMAGE(img_icon);
		img_icon = null;
		cons.SAFE_DELETE_IMAGE(img_rotCam);
		img_rotCam = null;
		cons.SAFE_DELETE_IMAGE(img_camLever);
		img_camLever = null;
		cons.SAFE_DELETE_IMAGE(img_betNumBack);
		img_betNumBack = null;
		cons.SAFE_DELETE_IMAGE(img_btnUp);
		img_btnUp = null;
		cons.SAFE_DELETE_IMAGE(img_btnDown);
		img_btnDown = null;
		cons.SAFE_DELETE_IMAGE(img_matchLight);
		img_matchLight = null;
		cons.SAFE_DELETE_IMAGE(img_btnHelp);
		img_btnHelp = null;
		cons.SAFE_DELETE_IMAGE(img_moneyStr);
		img_moneyStr = null;
		cons.SAFE_DELETE_IMAGE(img_betCountBoard);
		img_betCountBoard = null;
		cons.SAFE_DELETE_IMAGE(img_gainMoneyBoard);
		img_gainMoneyBoard = null;
		cons.SAFE_DELETE_IMAGE(img_btnBack);
		img_btnBack = null;
		cons.SAFE_DELETE_IMAGE(img_btnGreen);
		img_btnGreen = null;
		cons.SAFE_DELETE_IMAGE(img_btnYellow);
		img_btnYellow = null;
		cons.SAFE_DELETE_IMAGE(img_btnRed);
		img_btnRed = null;
		cons.SAFE_DELETE_IMAGE(img_btnGray);
		img_btnGray = null;
		cons.SAFE_DELETE_IMAGE(img_txtNormal);
		img_txtNormal = null;
		cons.SAFE_DELETE_IMAGE(img_txtPower);
		img_txtPower = null;
		cons.SAFE_DELETE_IMAGE(img_txtSuper);
		img_txtSuper = null;
		cons.SAFE_DELETE_IMAGE(img_etc);
		img_etc = null;
		cons.SAFE_DELETE_IMAGE(img_hasMoneyBackTrans);
		img_hasMoneyBackTrans = null;
		cons.SAFE_DELETE_IMAGE(img_moneyUnitStr);
		img_moneyUnitStr = null;
		
		return true;
	}
	
	/**
	 * Switches step and runState and restarts tick, then applies entry effects for the new step.
	 * The INPUT branch may redirect into a mission success step, and BATTING hands off to
	 * highLowBatting and returns before TouchScreen.SetScreen.
	 */
	public void SetStepState(int _step, int _state)
	{
		step = (byte)_step;
		runState =(byte) _state;
		tick = 0;
		
		// 사운드 설정을 미리 설정한다.
		//----------------------------------------------
		if(_step == SLOT_MAC_STEP_START && _state == 1)
		{
			Sound.SetEf(Rid.snd_slot_rotate, 1);
		}
		else if(_step == SLOT_MAC_STEP_INPUT && _state == 1)
		{
			Sound.SetEf(Rid.snd_slot_slow, 0);
			
			// Mission checks run only when INPUT is entered with state 1, which happens once per
			// finished spin. Popups return with state 0 so the same spin is not counted twice.
			// Only one success screen is shown at a time; the daily mission is checked when a
			// quick-mission success is dismissed, and the star mission when the last of them is.
			if(CheckSuccessQuickMission())
			{
				SetStepState(SLOT_MAC_STEP_SUCCESS_QUICK_MISSION, 1);
				return;
			}
			if(CheckSuccessMission())
			{
				SetStepState(SLOT_MAC_STEP_SUCCESS_DAY_MISSION, 1);
				return;
			}
			if(slotKind == MACHINE_KIND_GALLERY_MISSION && CheckSuccessStarMission())
			{
				SetStepState(SLOT_MAC_STEP_SUCCESS_STAR_MISSION, 1);
				return;
			}
		}
		else if(_step == SLOT_MAC_STEP_RUN && _state == 1)
		{
			// Each cell gets its own countdown, so cells stop on different frames;
			// ControlSlotMachineRun counts these down.
			for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
			{
				slotRunTime[i] = (short)ClbUtil.Rand_2(20, 50);
			}
			Sound.SetEf(Rid.snd_slot_slow, 0);
			Sound.SetEf(Rid.snd_slot_rotate, 1);
			slotSpeedState = 0;
			
		}
		else if(_step == SLOT_MAC_STEP_VIEW_RULE || _step == SLOT_MAC_STEP_VIEW_MISSION)
		{
			if(_state == 1)
			{
				// The rule view opens on page 0 and the mission view on page 2; both are the same
				// popup, paged by menuSelect.
				menuSelect = _step == SLOT_MAC_STEP_VIEW_RULE ? 0 : 2;
	    		Sound.SetEf(Rid.snd_popup, 0);
			}
			else if(_state == 2)
			{
				Sound.SetEf(Rid.snd_card_take, 0);
			}
		}
		else if((_step == SLOT_MAC_STEP_SUCCESS_DAY_MISSION || _step == SLOT_MAC_STEP_SUCCESS_QUICK_MISSION
				|| _step == SLOT_MAC_STEP_SUCCESS_STAR_MISSION) && _state == 1)
		{
			// The star result step plays the success sound for a win and the lose sound for a
			// failure.
			if(_step == SLOT_MAC_STEP_SUCCESS_STAR_MISSION)
			{
				if(starMission_bSuccess > 0)
					Sound.SetEf(Rid.snd_mission_success, 0);
				else if(starMission_bSuccess < 0)
					Sound.SetEf(Rid.snd_result_lose, 0);
			}
			else
				Sound.SetEf(Rid.snd_mission_success, 0);
		}
		else if(_step == SLOT_MAC_STEP_BATTING && _state == 1)
		{
			Applet.highLowBatting.SetStepState(HighLowBatting.SLOT_MAC_STEP_START, 1);
			
			return;
		}
		TouchScreen.SetScreen(75, 0, 0);
	}
	
	/**
	 * Dispatches input by step. Nothing is handled while press_tick counts down, which holds off
	 * input for 16 frames after a spin press and 3 after a bet change.
	 */
	public void InputKey(int key_state)
	{
		if(press_tick > 0)
			return;
		
		if(step == SLOT_MAC_STEP_INPUT)
		{
			if(Applet.KeyPressCheck(17))
			{
				Applet.postScreenChange(40, 1, 0, 11);
			}
			else if(Applet.KeyPressCheck(10))
			{
				SetStepState(SLOT_MAC_STEP_VIEW_RULE, 1); // 룰 보기
			}
			else if(Applet.KeyPressCheck(11))
			{
				// TouchScreen.paramStore holds the touched tier index. Tiers up to upgradeStep are
				// selected at once, the first locked tier opens another screen, and any higher
				// tier is ignored; e.g. with upgradeStep 0, tier 1 opens that screen and tier 2
				// does nothing.
				if(curUpgradeSelect != TouchScreen.paramStore)
				{
					if(TouchScreen.paramStore <= upgradeStep)
					{
						curUpgradeSelect = TouchScreen.paramStore;
						Sound.SetEf(Rid.snd_btn_select, 0);
					}
					else if(TouchScreen.paramStore == (upgradeStep + 1))
					{
						Applet.postScreenChange(40, 1, 0, 21);
					}
				}
			}
			else
			{
				PressInput();
			}
		}
		else if(step == SLOT_MAC_STEP_RUN)
		{
			// 회전 중 입력하면 남은 회전 시간을 줄인다
			if(slotRunTime[4] > 15)
			{
				// A press during a spin cuts the same amount from every cell, leaving the centre
				// cell 10 to 14 ticks. The other cells keep their offset from it, but none drops
				// below 4, where its slowest phase starts, so each still stops on a cell boundary.
				int dec = slotRunTime[4] - (10 + ClbUtil.Rand(5));
				for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
				{
					slotRunTime[i] = (short)Math.max(slotRunTime[i] - dec, Math.min(slotRunTime[i], 4));
				}
			}
		}
		else if(step == SLOT_MAC_STEP_RESULT)
		{
			if(Applet.KeyPressCheck(16))
			{
				// Item rewards are settled first: lottery items are added and saved, then RESULT
				// is entered again if chips were also won, so the chip popup follows the item
				// popup.
				if(itemGainCount > 0)
				{
					for(int i = 0; i < itemGainCount; i++)
					{
						if(itemGain[i] == SlotMachineManage.SLOT_ICON_ITEM_LOTTERY)
						{
							Applet.skillBox.AddCollectContents(SkillBox.COLLECT_KIND_LOTTERY, 1);
							Applet.SaveFile(3, 0, 0);
						}
					}
					itemGainCount = 0;
					if(curChipGain == 0)
						SetStepState(SLOT_MAC_STEP_INPUT, 1);
					else
						SetStepState(SLOT_MAC_STEP_RESULT, 1);
				}
				else
					SetStepState(SLOT_MAC_STEP_BATTING, 1); // 베팅 하기
			}
			else if(Applet.KeyPressCheck(17))
			{
				// Collecting moves the spin's winnings into both the session total and hero money
				// and saves; the INPUT entry with state 1 then runs the mission checks for this
				// spin.
				chipCount += curChipGain;
				chipAniCnt = 3;
				CharacterManager.defaultHeroData.AddMoney(curChipGain);
				Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
				
				SetStepState(SLOT_MAC_STEP_INPUT, 1);
			}
		}
		else if(step == SLOT_MAC_STEP_VIEW_RULE || step == SLOT_MAC_STEP_VIEW_MISSION)
		{
			if(Applet.KeyPressCheck(17) || Applet.KeyPressCheck(16)
				|| Applet.KeyPressCheck(10))
			{
				SetStepState(step, 2);
			}
			else if(Applet.KeyPressCheck_Ctrl(14))
			{
				// Adding 2 modulo 3 steps back one page: page 0 goes to 2 and page 2 to 1.
				menuSelect = (menuSelect + 2) % 3;
				Sound.SetEf(Rid.snd_btn_move, 0);
				Applet.ChangeMoveTick(-10, 14);
			}
			else if(Applet.KeyPressCheck_Ctrl(15))
			{
				menuSelect = (menuSelect + 1) % 3;
				Sound.SetEf(Rid.snd_btn_move, 0);
				Applet.ChangeMoveTick(-10, 15);
			}
		}
		else if(step == SLOT_MAC_STEP_SUCCESS_DAY_MISSION || step == SLOT_MAC_STEP_SUCCESS_QUICK_MISSION
				|| step == SLOT_MAC_STEP_SUCCESS_STAR_MISSION)
		{
			if(Applet.KeyPressCheck(17) || Applet.KeyPressCheck(16))
			{
				if(step == SLOT_MAC_STEP_SUCCESS_QUICK_MISSION)
				{
					// A met quick mission is replaced by a random new kind, which may be the same
					// kind again, so quick missions can pay many times a day.
					mission_quick_kind = (byte)ClbUtil.Rand(SlotMachineManage.SLOT_QUICK_KIND_MAXNUM);
					Applet.SaveFile(7, 0, 0);
					if(CheckSuccessMission())
						SetStepState(SLOT_MAC_STEP_SUCCESS_DAY_MISSION, 1);
					else if(slotKind == MACHINE_KIND_GALLERY_MISSION && CheckSuccessStarMission())
						SetStepState(SLOT_MAC_STEP_SUCCESS_STAR_MISSION, 1);
					else
					{
						SetStepState(SLOT_MAC_STEP_INPUT, 0);
						Sound.SetEf(Rid.snd_card_take, 0);
					}
				}
				else if(step == SLOT_MAC_STEP_SUCCESS_DAY_MISSION)
				{
					if(slotKind == MACHINE_KIND_GALLERY_MISSION && CheckSuccessStarMission())
						SetStepState(SLOT_MAC_STEP_SUCCESS_STAR_MISSION, 1);
					else
					{
						SetStepState(SLOT_MAC_STEP_INPUT, 0);
						Sound.SetEf(Rid.snd_card_take, 0);
					}
				}
				else
				{
					// Dismissing the star result, success or failure, ends the session, since
					// Update returns 1 from EXIT.
					SetStepState(SLOT_MAC_STEP_EXIT, 1);
					Sound.SetEf(Rid.snd_card_take, 0);
				}
			}
		}
		else if(step == SLOT_MAC_STEP_BATTING)
		{
			Applet.highLowBatting.InputKey(key_state);
		}
	}
	
	/**
	 * Advances one frame and returns 1 only in EXIT, 0 otherwise; it also counts down the press,
	 * chip and circle timers.
	 */
	public int Update()
	{
		tick++;
		start_tick++;
		
		if(press_tick > 0)
			press_tick--;
		if(chipAniCnt > 0)
			chipAniCnt--;
		
		// circle_tick drops every frame, and the lights change only once it has run out and the
		// step differs from the last one they were set for, so a step shorter than the remaining
		// ticks is skipped. A win of at most 200 chips with no item shows GOOD; bigger wins or
		// items show FIRE.
		if(--circle_tick <= 0 && step != circle_before_step)
		{
			circle_before_step = step;
			if(step == SLOT_MAC_STEP_INPUT)
			{
				circle_state = SLOT_CIRCLE_STATE_NORMAL;
				circle_tick = 3;
			}
			else if(step == SLOT_MAC_STEP_RUN)
			{
				circle_state = SLOT_CIRCLE_STATE_RUN;
				circle_tick = 5;
			}
			else if(step == SLOT_MAC_STEP_RESULT)
			{
				if(curChipGain <= 200 && itemGainCount <= 0)
				{
					circle_state = SLOT_CIRCLE_STATE_GOOD;
					circle_tick = 15;
				}
				else
				{
					circle_state = SLOT_CIRCLE_STATE_FIRE;
					circle_tick = 20;
				}
			}
		}
		
		if(step == SLOT_MAC_STEP_START)
		{
			if(tick > 15)
			{
				// After 15 frames the daily mission is re-issued if the date changed, before the
				// mission page is opened.
				CheckMonthDay(ClbUtil.GetCurrentDayTime(1, ClbUtil.CurrentTimeMs()),ClbUtil.GetCurrentDayTime(2, ClbUtil.CurrentTimeMs()));
				SetStepState(SLOT_MAC_STEP_VIEW_MISSION, 1);
			}
		}
		else if(step == SLOT_MAC_STEP_RUN)
		{
			// Scoring runs once per spin: on the frame all nine cells report stopped, SetStepState
			// leaves RUN.
			int stop_count = ControlSlotMachineRun();
			if(stop_count >= SLOT_MACHINE_HOLL_MAX)
			{
				CheckSlotMachineScore();
				if(curChipGain == 0 && itemGainCount == 0)
				{
					SetStepState(SLOT_MAC_STEP_INPUT, 1);
					luckCnt--;
				}
				else
				{
					SetStepState(SLOT_MAC_STEP_RESULT, 1);
					luckCnt = 1;
				}
				// Sounds follow luckCnt. After a win it is 1, and the voice tier comes from the
				// gain divided by the tier multiplier, so thresholds are in bet units; e.g. 12000
				// on tier 1 gives 12 and no voice. After the third loss in a row luckCnt is -2 and
				// the miss sound plays.
				if(luckCnt > 0)
				{
					long value =  curChipGain / SLOT_BAT_UPGRADE_MULTY[curUpgradeSelect];
					if(itemGainCount > 0)
					{
						Sound.SetEf(Rid.snd_mission_success, 0);
						Applet.SetVoiceSound(CharacterManager.character[slotCharacter].m_style, 53, 4, 0, 0);
					}
					else
						Sound.SetEf(Rid.snd_slot_good, 0);
					
					if(value > 50000)
					{
						Sound.SetEf(Rid.snd_mission_success, 0);
						Applet.SetVoiceSound(CharacterManager.character[slotCharacter].m_style, 53, 4, 0, 0);
					}
					else if(value > 10000)
					{
						Applet.SetVoiceSound(CharacterManager.character[slotCharacter].m_style, 53, 4, 0, 0);
					}
					else if(value > 5000)
					{
						Applet.SetVoiceSound(CharacterManager.character[slotCharacter].m_style, 53, 3, 0, 0);
					}
					else if(value > 1000)
					{
						Applet.SetVoiceSound(CharacterManager.character[slotCharacter].m_style, 53, 1, 0, 0);
					}
				}
				else if(luckCnt < -1)
					Sound.SetEf(Rid.snd_slot_none, 1);
			}
		
		}
		else if(step == SLOT_MAC_STEP_EXIT)
		{
			return 1;
		}
		else if(step == SLOT_MAC_STEP_VIEW_RULE || step == SLOT_MAC_STEP_VIEW_MISSION)
		{
			// The view pages slide out for 3 frames in state 2, then return to INPUT with state 0,
			// which skips the mission checks.
			if(runState == 2)
			{
				if(tick > 3)
				{
					SetStepState(SLOT_MAC_STEP_INPUT, 0);
				}
			}
		}
		else if(step == SLOT_MAC_STEP_BATTING)
		{
			// The batting screen signals it is done with a positive return, and INPUT is entered
			// with state 1.
			if(Applet.highLowBatting.Update() > 0)
			{
				SetStepState(SLOT_MAC_STEP_INPUT, 1);
			}
		}
		return 0;
	}
	
	/**
	 * Draws the current step over the machine. move_other_screen runs 3, 2, 1, 0 as a popup slides
	 * in and 0 up to 3 when runState is 2 and it slides out, so popup heights and the score table
	 * x offset animate with it; popup text is drawn only at 0.
	 */
	public void Paint()
	{
		int px = Graph.lcd_cw - 118;
		int py = 247;
		int move_other_screen = 0;
		if(runState == 2)
			move_other_screen = tick > 3 ? 3 : tick;
		else
			move_other_screen = 3 - (tick > 3 ? 3 : tick);
		
		if(step == SLOT_MAC_STEP_BATTING)
		{
			Applet.highLowBatting.Paint();
			return;
		}
		
		Graph.DrawImage(img_slotBack, px + 3, Graph.lcd_ch + 10, 0, 0, 0, 1, 1, 0, null);
		if(slotKind == MACHINE_KIND_GALLERY_MISSION)
		{
			PixelOp.set(Applet.gPixelOp, 1, 0x78, 0xff000000);
			Graph.FillRect_Ex(Graph.lcd_cw - 110, 0, 130, 42, 0, 0, 0, Applet.gPixelOp);
			// The gallery machine shows spins left out of 100, the limit at which
			// CheckSuccessStarMission fails the star mission; e.g. runCount 37 shows 63, and
			// anything past 100 shows 0.
			int count = runCount > 100 ? 100 : runCount;
			Graph.DrawNum(Applet.imgNumber_Middle, Graph.lcd_cw - 70, 20, 0, 100-count, 0, 0, 0, true);
		}
		if(step == SLOT_MAC_STEP_START)
		{
			DrawSlotMachine(px, py);
			if(tick < 10)
			{
				// The white flash fades over the first 10 frames: tick 0 uses 240 and tick 9 uses
				// 24.
				PixelOp.set(Applet.gPixelOp, 4, ((10 - tick) * 24), 0xffffffff);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			}
		}
		else if(step == SLOT_MAC_STEP_EXIT)
		{
			if(img_cell != null)
				DrawSlotMachine(px, py);
			// EXIT fades to white, the value growing by 40 each frame.
			PixelOp.set(Applet.gPixelOp, 4, (tick * 40), 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		}
		else
		{
			DrawSlotMachine(px, py);
		}
		
		if(step == SLOT_MAC_STEP_RESULT)
		{
			ClbTextData.SetFont(2);
			if(itemGainCount > 0)
			{
				Applet.DrawPopupWarn(px, Graph.lcd_h - 90, 460, 80 - 20 * move_other_screen, 1, 1, 0, 7, 180, null);
				if(move_other_screen == 0)
				{
					for(int i = 0; i < itemGainCount; i++)
					{
						if(itemGain[i] == SlotMachineManage.SLOT_ICON_ITEM_LOTTERY)
							Applet.tempString = "$y" + SkillBox.COLLECT_NAME_STR[SkillBox.COLLECT_KIND_LOTTERY] + "$w 획득";
						ClbTextData.DrawString(Applet.tempString, px, Graph.lcd_h - 80 + 30 * i, 1, 2, 0, -1, -1);
					}
				}
			}
			else if(curChipGain > 0)
			{
				Applet.DrawPopupWarn(px, Graph.lcd_h - 90, 460, 80 - 20 * move_other_screen, 1, 1, 11, 7, 180, null);
				if(move_other_screen == 0)
				{
					Applet.tempString = "$y" + Applet.ConvertMoneyString(curChipGain) + " $w획득";
					ClbTextData.DrawString(Applet.tempString, px, Graph.lcd_h - 70, 1, 2, 0, -1, -1);
				}
			}
			ClbTextData.SetFont(1);
		}
		else if(step == SLOT_MAC_STEP_SUCCESS_DAY_MISSION || step == SLOT_MAC_STEP_SUCCESS_QUICK_MISSION || step == SLOT_MAC_STEP_SUCCESS_STAR_MISSION)
		{
			String str = null;
			ClbTextData.SetFont(2);
			Applet.DrawPopupWarn(px, Graph.lcd_h - 90, 460, 90 - 20 * move_other_screen, 1, 1, 0, 7, 180, null);
			if(move_other_screen == 0)
			{
				if(step == SLOT_MAC_STEP_SUCCESS_DAY_MISSION)
				{
					str = cons.titleNameStr[28];
					Applet.tempString = "$y" + Applet.ConvertMoneyString(slotMission_repay[mission_kind]) + "$w 획득";
				}
				else if(step == SLOT_MAC_STEP_SUCCESS_QUICK_MISSION)
				{
					str = cons.titleNameStr[29];
					Applet.tempString = "$y" + Applet.ConvertMoneyString(slotQuickMission_repay[mission_quick_kind]) + "$w 획득";
				}
				else
				{
					if(starMission_bSuccess > 0)
					{
						str = cons.titleNameStr[30];
						Applet.tempString = "- $y복권 한장 $w 획득 -";
					}
					else
					{
						str = "스타미션 실패";
						Applet.tempString = "";
					}
				}
			
				Applet.DrawLargyShadowString(px, Graph.lcd_h - 110, 1, 1, 0xffffff00, 0, str);
				ClbTextData.SetFont(2);
				ClbTextData.DrawString(Applet.tempString, px, Graph.lcd_h - 55 , 1, 2, 0, -1, -1);
			}
			ClbTextData.SetFont(1);
		}
		else if(step == SLOT_MAC_STEP_VIEW_RULE)
		{
			DrawSlotScoreTable(Graph.lcd_cw + move_other_screen * 120, Graph.lcd_ch);
		}
		else if(step == SLOT_MAC_STEP_VIEW_MISSION)
		{
			DrawSlotScoreTable(Graph.lcd_cw + move_other_screen * 120, Graph.lcd_ch);
		}
	}
	
	/**
	 * Handles the INPUT-step controls: key 16 spins, keys 12 and 13 raise and lower batCnt within
	 * 1 to 40 and spread it over the lines again. Always returns -1.
	 */
	public int PressInput()
	{
		if(Applet.KeyPressCheck_Ctrl(16))
		{
			// The bet is paid only when the hero would keep more than 1 afterwards; e.g. money 10
			// with 8 units on tier 0 leaves 2 and spins, while money 9 leaves 1 and is refused.
			// Money is taken and saved before the reels move.
			if(batCnt > 0)
			{
				// 돈 충분한지 계산
				if((CharacterManager.defaultHeroData.m_money - (batCnt * SLOT_BAT_PER_MONEY[curUpgradeSelect])) > 1)
				{
					runCount++;
					press_key = 16; press_tick = 16;
					CharacterManager.defaultHeroData.AddMoney(-(batCnt * SLOT_BAT_PER_MONEY[curUpgradeSelect]));
					Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
					SetStepState(SLOT_MAC_STEP_RUN, 1);
				}
				else
				{
					Applet.postScreenChange(41, 1, 0, 10);
					Sound.SetEf(Rid.snd_warning, 0);
				}
			}
			return -1;
		}
		else if(Applet.KeyPressCheck_Ctrl(12))
		{
			if(batCnt < SLOT_MACHINE_MAX_BAT)
			{
				batCnt++;
				press_key = 12; press_tick = 3;
				SlotBattingChange();
				Sound.SetEf(Rid.snd_btn_move, 0);
			}
		}
		else if(Applet.KeyPressCheck_Ctrl(13))
		{
			if(batCnt > 1)
			{
				batCnt--;
				press_key = 13; press_tick = 3;
				SlotBattingChange();
				Sound.SetEf(Rid.snd_btn_move, 0);
			}
		}
		return -1;
	} 
	
	/**
	 * Moves every turning cell one frame and returns how many cells are stopped. Speed steps down
	 * with the countdown: 50 pixels a frame above 15, then 40, 30, 20, and 10 from 4 downward.
	 */
	private int ControlSlotMachineRun()
	{
		int stop_count = 0;
		 
		for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			if(slotRunTime[i] < -50)
				stop_count++;
			else
			{
				slotRunTime[i]--;
				
				if(slotRunTime[i] > 15)
					slotLength[i] += 50;
				else if(slotRunTime[i] > 10)
					slotLength[i] += 40;
				else if(slotRunTime[i] > 7)
					slotLength[i] += 30;
				else if(slotRunTime[i] > 4)
					slotLength[i] += 20;
				else
					slotLength[i] += 10;
				
				// Rounding up to a multiple of 10 means a cell stops only when slotLength is a
				// multiple of both 10 and 108, that is of 540; the 10-pixel steps of the slowest
				// phase reach the next one within 54 frames.
				if((slotLength[i] % 10 != 0))
					slotLength[i] = slotLength[i] - (slotLength[i] % 10) + 10;
				
				if(slotRunTime[i] <= 4 && (slotLength[i] % SLOT_MACHINE_ONE_HEIGHT == 0))
				{
					slotRunTime[i] = -100;
					// The int cast keeps the low 32 bits of slotLength before the modulo; e.g.
					// 5400 gives 5400 % 4968 = 432, which is strip index 4.
					int strip_index = (int)slotLength[i] % (SLOT_MACHINE_ARRAY_NUM * SLOT_MACHINE_ONE_HEIGHT);
					strip_index = strip_index / SLOT_MACHINE_ONE_HEIGHT;
					slot[i] = slot_array[strip_index];
				}
			}
		}
		// slotSpeedState changes only once per spin, on the first frame with at least eight cells
		// stopped.
		if(stop_count > 7 && slotSpeedState == 0)
		{
			slotSpeedState = 1;
		}
		return stop_count;
	}
	
	private void SlotBattingChange()
	{
		// 배팅 갯수를 라인 개수에 맞게 고르게 변경
		int share = batCnt / 8;
		int remain = batCnt % 8;
		
		for(int i = 0; i < 8; i++)
		{
			slotLineBatCnt[i] = (byte)(share + (remain > i ? 1 : 0));
		}
	}
	
	/**
	 * Scores the stopped grid into curChipGain, itemGain and the counters the missions read. Two
	 * or more sevens pay as scatters anywhere, nine fruit pay a whole-grid bonus only when the
	 * sevens did not pay, and each bet line then pays for three of a kind or two leading cherries.
	 */
	private void CheckSlotMachineScore()
	{
		curChipGain = 0;
		itemGainCount  = 0;
		iconCnt_7 = 0;
		iconCnt_fruit = 0;
		sameLineCnt = 0;
		ClbUtil.memset(iconCnt, 0, 0, SLOT_MACHINE_HOLL_MAX);
		ClbUtil.memset(sameLine, 0, 0, SLOT_MACHINE_HOLL_MAX - 1);
		// 7개수, 과일개수 기록
		for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			// 7일때
			if(slot[i] == SLOT_ICON_7)
				iconCnt_7++;
			else if(slot[i] < SLOT_ICON_BAR)
			{
				// Icons 0 to 3 count as fruit; BAR and the icons above it count toward neither
				// total except seven toward its own.
				iconCnt_fruit++;
			}
		}
		// 7이 아닐때, cherry면 2개 vs 나머지는 3개
		for(int i = 0; i < 8; i++)
		{
			// A line starting with a seven is never scored as a line, since sevens pay only as
			// scatters; lines with no bet units are skipped too.
			if(slot[slot_chk_order[i][0]] != SLOT_ICON_7  && slotLineBatCnt[i] > 0)
			{
				if(slot[slot_chk_order[i][0]] == slot[slot_chk_order[i][1]]
				   && slot[slot_chk_order[i][0]] == slot[slot_chk_order[i][2]])
				{
					// get condition
					sameLine[sameLineCnt] = (byte)i;
					sameLineKind[sameLineCnt] = slot[slot_chk_order[i][0]];
					sameLineCnt++;
					iconCnt[slot[slot_chk_order[i][0]]]++;
					
					// Icons above seven award items: the line is still recorded, but its kind is
					// above SLOT_ICON_7, so the payout loop below pays no chips for it.
					if(slot[slot_chk_order[i][0]] > SLOT_ICON_7)
					{
						itemGain[itemGainCount] = slot[slot_chk_order[i][0]];
						itemGainCount++;
					}
				}
				else if(slot[slot_chk_order[i][0]] == SLOT_ICON_CHERRY
						  && slot[slot_chk_order[i][1]] == SLOT_ICON_CHERRY)
				{
					// Two cherries in the first two cells pay when the third cell differs, and
					// they still add to the cherry line count.
					sameLine[sameLineCnt] = (byte)i;
					sameLineKind[sameLineCnt] = -2; // cherry 2개
					sameLineCnt++;
					iconCnt[slot[slot_chk_order[i][0]]]++;
				}
			}
		}
		if(iconCnt_7 > 1)
		{
			// Example: three sevens with batCnt 8 on tier 0 pay 50 * 8 = 400. The int product is
			// at most 500000 * 40 = 20,000,000 before widening to long for the tier multiplier.
			curChipGain += (long)(slot_icon_chip_7[iconCnt_7 - 2] * batCnt) * SLOT_BAT_UPGRADE_MULTY[curUpgradeSelect];
		}
		else if(iconCnt_fruit >= 9)
		{
			// Nine fruit pay 90 per bet unit whatever the line bets are, e.g. 720 for batCnt 8,
			// and the success counter is saved at once.
			curChipGain += (long)(SLOT_ICON_CHIP_ALL_FRUITS * batCnt) * SLOT_BAT_UPGRADE_MULTY[curUpgradeSelect];
			count_success_all_fruit++;
			Applet.SaveFile(7, 0, 0);
			Applet.worksMission.UpdateResult(536870912L);
		}
		
		for(int i = 0; i < sameLineCnt; i++)
		{
			if(sameLineKind[i] <= SLOT_ICON_7)
			{
				if(sameLineKind[i] >= 0)
				{
					curChipGain += (long)(slot_icon_chip_line[sameLineKind[i]] * slotLineBatCnt[sameLine[i]]) * SLOT_BAT_UPGRADE_MULTY[curUpgradeSelect];
				}
				else if(sameLineKind[i] == -2)  // cherry 2개 짜리
				{
					curChipGain += (long)(SLOT_ICON_CHIP_CHERRY_2 * slotLineBatCnt[sameLine[i]]) * SLOT_BAT_UPGRADE_MULTY[curUpgradeSelect];
				}
			}
		}
	}
	
	/**
	 * Images loaded by Start and released by Free; a null field means the set is not loaded.
	 */
	myImage img_cell, img_slotBack, img_cellGood, img_icon, img_rotCam, img_camLever,
			img_betNumBack, img_btnUp, img_btnDown, img_matchLight, img_btnHelp, img_moneyStr,
			img_betCountBoard, img_gainMoneyBoard, img_btnBack, img_btnGreen, img_btnYellow,
			img_btnRed, img_btnGray, img_txtNormal, img_txtPower, img_txtSuper, img_hasMoneyBackTrans, img_moneyUnitStr, img_etc;
	
	// 슬롯 머신 그리기
	private void DrawSlotMachine(int px, int py)
	{
		// Draws lit paylines, cells, reel icons, win highlights, bet labels, tier buttons and
		// money panels around the grid centre px, py; cell and label positions come from
		// slotDistOffset and slotNumberDistOffset by index.
		int dist[] = {-147, -22, -60, -22}; 
		int dist2[] = {-230, 180, -145, 180, -60, 180};
		for(int i = 0; i < 8; i++)
		{
			if(slotLineBatCnt[i] > 0)
			{
				if(i < 3)
					Graph.DrawImage(img_matchLight, px, py + slotNumberDistOffset[(i << 1) + 1], 0,0,0, 1,1, 0, null);
				else if(i > 4)
					Graph.DrawImage(img_matchLight, px + 3 + slotNumberDistOffset[(i << 1)], py, 0,1,0, 1,1, 0, null);
				else
				{
					if(i == 3)
						Graph.DrawImageRotate(img_matchLight, px + 2, py, 0,2,0, 1,1, 82, 0, 0, null);
					else
						Graph.DrawImage(img_matchLight, px + 3, py - 1, 0,2,0, 1,1, 0, null);
				}
			}
		}
		// slot_match counts, per cell, how many winning lines pass through it, using the same cell
		// triples as slot_chk_order.
		int[] slot_match = new int[SLOT_MACHINE_HOLL_MAX];
		if(step == SLOT_MAC_STEP_RESULT && sameLineCnt > 0)
		{
			for(int i = 0; i < sameLineCnt; i++)
			{
				int line = sameLine[i];
				if(line < 3)
				{
					int index = 0;
					if(line == 0)
						index = 3;
					else if(line == 1)
						index = 0;
					else
						index = 6;
					slot_match[index]++;
					slot_match[index + 1]++;
					slot_match[index + 2]++;
				}
				else if(line > 4)
				{
					line = line-5;
					slot_match[line]++;
					slot_match[line + 3]++;
					slot_match[line + 6]++;
				}
				else
				{
					if(line == 3)
					{
						slot_match[0]++;
						slot_match[4]++;
						slot_match[8]++;
					}
					else
					{
						slot_match[6]++;
						slot_match[4]++;
						slot_match[2]++;
					}
				}
			}
		}
		
		PixelOp.set(Applet.gPixelOp, 4, 0xa0, 0xffff0000);
		
		for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			int state = 0;
			// A cell shows the plain frame, the win frame (state 1) when a winning line passes
			// through it, or the red-filtered win frame (state 2) for a nine-fruit win or a paying
			// seven.
			if(step == SLOT_MAC_STEP_RESULT)
			{
				if(iconCnt_fruit >= 9 || (iconCnt_7 > 1 && slot[i] == SLOT_ICON_7))
				{
					state = 2;
				}
				else if(slot_match[i] > 0)
					state++;
			}
			
			// The win frame cycles through 8 frames, one every 2 ticks, offset by cell index so
			// neighbouring cells are out of step.
			if(state == 0)
				Graph.DrawImage(img_cell, px + slotDistOffset[(i << 1)], py + slotDistOffset[(i << 1) + 1], 0, 0, 0, 1, 1, 0, null);
			else
			{
				// 전체 당첨(state 2)은 붉은 필터를 씌운다
				Graph.DrawImage(img_cellGood, px + slotDistOffset[(i << 1)], py + slotDistOffset[(i << 1) + 1], (i + ((tick % 16) >> 1)) % 8, 0, 0, 1, 1, 0, state == 1 ? null : Applet.gPixelOp);
			}
		}
			
		for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			// Stopped cells draw their final icon; turning cells draw two neighbouring strip icons
			// clipped to a one-cell band.
			if(slotRunTime[i] < -50)
				Graph.DrawImage(img_icon, px +  slotDistOffset[(i << 1)], py + slotDistOffset[(i << 1) + 1], 0, slot[i], 0, 1, 1, 0, null);
			else
			{
				Graph.SetClip(0, py + slotDistOffset[(i << 1) + 1] - (SLOT_MACHINE_ONE_HEIGHT >> 1), Graph.lcd_w, SLOT_MACHINE_ONE_HEIGHT);

				// The extra 108 puts the icon drawn for m = 1 at the cell centre when delta is 0.
				// That icon is slot_array[slotLength / 108 mod 46], the same one the stop logic
				// stores in slot[]. The icon for m = 0 slides in from above.
				int index = (int)(slotLength[i] + SLOT_MACHINE_ONE_HEIGHT) % (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM);
				int show_index = index / SLOT_MACHINE_ONE_HEIGHT;
				int delta = index % SLOT_MACHINE_ONE_HEIGHT;
				for(int m = 0; m < 2; m++)
					Graph.DrawImage(img_icon, px + slotDistOffset[(i << 1)],
							py + slotDistOffset[(i << 1) + 1] + (SLOT_MACHINE_ONE_HEIGHT * m) + (delta - SLOT_MACHINE_ONE_HEIGHT)
							, 0, slot_array[(show_index - m + SLOT_MACHINE_ARRAY_NUM) % SLOT_MACHINE_ARRAY_NUM], 0, 1, 1, 0, null);
				Graph.ResetClip();
			}
		}
		
		// Winning lines are drawn a second time after the icons, so in RESULT they appear over the
		// reels.
		if(step == SLOT_MAC_STEP_RESULT && sameLineCnt > 0)
		{
			Graph.SetColor(0xffff0000);
			for(int i = 0; i < sameLineCnt; i++)
			{
				int line = sameLine[i];
				if(line < 3)
					Graph.DrawImage(img_matchLight, px, py + slotNumberDistOffset[(line << 1) + 1], 0,0,0, 1,1, 0, null);
				else if(line > 4)
					Graph.DrawImage(img_matchLight, px + 3 + slotNumberDistOffset[(line << 1)], py, 0,1,0, 1,1, 0, null);
				else
				{
					if(line == 3)
						Graph.DrawImageRotate(img_matchLight, px + 2, py, 0,2,0, 1,1, 82, 0, 0, null);
					else
						Graph.DrawImage(img_matchLight, px + 3, py - 1, 0,2,0, 1,1, 0, null);
				}
			}
		}
		
		for(int i = 0; i < 8; i++)
		{
			if(i < 3)
				Graph.DrawImage(img_betNumBack, 0 , py + 2 + slotNumberDistOffset[(i << 1) + 1], 0, 0, 0, 0, 1, 0, null);
			else if(i > 4)
			{
				Graph.DrawImage(img_betNumBack, px + 4 + slotNumberDistOffset[(i << 1)], 0 ,0,1, 0,1, 0,0, null);
			}
			else
			{
				if(i == 3)
					Graph.DrawImage(img_betNumBack, 0, 0, 0, 2, 0, 0, 0, 0,  null);
				else
					Graph.DrawImage(img_betNumBack, 0, Graph.lcd_h, 0,3,0, 0,2, 0, null);
			}
			// Each line's unit count from slotLineBatCnt is drawn at its label position.
			Graph.DrawNum(Applet.imgNumber_Large, px + slotNumberDistOffset[(i << 1)], py + slotNumberDistOffset[(i << 1) + 1], 0, slotLineBatCnt[i], 1, 1, 0, false);
		}
		
		Graph.DrawImage(img_btnUp, Graph.lcd_w + dist[0], Graph.lcd_h + dist[1], 0, this.press_tick > 0 && press_key == 12? 1 : 0, 0,  1, 2, 0, null);
		Graph.DrawImage(img_btnDown, Graph.lcd_w + dist[2], Graph.lcd_h + dist[3], 0, this.press_tick > 0 && press_key == 13? 1 : 0, 0,  1, 2, 0, null);
		Graph.DrawImage(img_rotCam, px + 229, py + 160, 0, 0, 0, 0, 1, 0, null);
		// 현재 카메라 레버 프레임을 보여준다
		int lever_frame = 0;
		
		// The lever follows press_tick counting down from 16: 16 gives frame 0, 13 gives 2, 11
		// down to 6 give 3 (9 and 8 are clamped from 4), then 5 to 1 fall back to 0, so it pulls
		// down and springs back.
		if(press_tick > 0 && press_key == 16)
		{
			lever_frame = press_tick;
			if(lever_frame < 8)
				lever_frame = lever_frame / 2;
			else 
			{
				lever_frame = 4 - (lever_frame - 8) / 2;
				if(lever_frame > 3)
					lever_frame = 3;
			}
		}
		Graph.DrawImage(img_camLever, px + 38 + 229, py - 35 + 160 + lever_frame * 20, 0, lever_frame, 0,  1, 2, 0, null);
		
		myImage button_hor_img = null;
		myImage button_ver_img = null;
		// Tier buttons: the selected tier uses frame 1 and its label drops 9 pixels, and the top
		// tier shows the gray button until upgradeStep reaches 2.
		for(int i = 0 ; i <= SLOT_UPGRADE_MAXNUM ; i++)
		{
			int hor_num = i == this.curUpgradeSelect ? 1 : 0;
			Graph.DrawImage(img_btnBack, Graph.lcd_w + dist2[(i<<1)], 20 + dist2[(i<<1) + 1], 0, 0, 0,  1, 2, 0, null);
			if(i == 0)
			{
				button_hor_img = img_btnGreen;
				button_ver_img = img_txtNormal;
			}
			else if(i == 1)
			{
				button_hor_img = img_btnYellow;
				button_ver_img = img_txtPower;
			}
			else if(i == 2)
			{
				button_hor_img = upgradeStep < 2 ? img_btnGray : img_btnRed;
				button_ver_img = img_txtSuper;
			}
			Graph.DrawImage(button_hor_img, Graph.lcd_w + dist2[(i * 2)], dist2[(i * 2) + 1], 0, hor_num, 0,  1, 2, 0, null);
			Graph.DrawImage(button_ver_img, Graph.lcd_w + dist2[(i * 2)] - 2, -20 + dist2[(i * 2) + 1] + (hor_num * 9), 0, hor_num, 0,  1, 2, 0, null);
		}
		
		Graph.DrawImage(img_betCountBoard, Graph.lcd_w - 146, 102, 0, 0,  0, 1, 1, 0, null);
		Graph.DrawNum(Applet.imgNumber_Large, Graph.lcd_w - 76, 119, 0, batCnt, 2, 2, 0, false);
		
		Applet.tempString = "1Bet=";
		if(this.curUpgradeSelect == 0)
			Applet.tempString += "만냥";
		else if(this.curUpgradeSelect == 1)
			Applet.tempString += "천만";
		else if(this.curUpgradeSelect == 2)
			Applet.tempString += "백억";
		
		Applet.DrawLargyShadowString(Graph.lcd_w - 265, 102, 0, 1, 0xffffffff
				, 0, Applet.tempString);
		Graph.DrawImage(img_gainMoneyBoard, Graph.lcd_w - 146, 222, 0, 0,  0, 1, 1, 0, null);
		
		Applet.DrawMoneyPerUnit(chipCount, Graph.lcd_w - 54, 241, 0, Applet.imgNumber_Small, 0);
		Applet.DrawMoneyPerUnit(chipCount, Graph.lcd_w - 128, 241, 1, Applet.imgNumber_Small, 0);
		Applet.DrawMoneyPerUnit(chipCount, Graph.lcd_w - 205, 241, 2, Applet.imgNumber_Small, 0);
		
		Graph.DrawImage(img_hasMoneyBackTrans, Graph.lcd_w - 102, 316, 0, 0,  0, 1, 1, 0, null);
		
		for(int i = 0 ; i < 4 ; i++)
		{
			Graph.DrawImage(img_moneyUnitStr, Graph.lcd_w - 60, 368 - (i * 26), i, 0, 0, 0, 2, 0, null);
		}
		Applet.DrawMoneyVirt4(CharacterManager.defaultHeroData.m_money, Graph.lcd_w - 70, 367, 26, Applet.imgNumber_Middle, 0);
		
		Graph.DrawImage(img_btnHelp, Graph.lcd_w - 233, 52, 0, 0, 0, 1, 1, 0, null);
		
		KeyAniManager.Paint_OP_Container_Ani(Applet.aniBtn_clr, Applet.tick, Graph.lcd_w - 60, 45, 0, 100, 100, 0, 0, 0, 0, 0);
	}
	
	/**
	 * Daily mission titles indexed by mission_kind; the quest texts and goals below use the same
	 * index.
	 */
	static final String[] slotMachine_dayMission_title = {
		"과일농사 대박",
		"박리다매",
		"행운 모으기",
		"오렌지 수확",
		"버찌 수확",
		"골든벨을 울려라",
		"수박 농사",
		"술마시기좋은날"
	};
	
	public static final String[] slotMachine_starMission_quest = {
		"올과일 1회 달성",
		"앵두 30줄 모으기",
		"7을 4개 모으기",
		"오렌지 4줄 모으기",
		"버찌 4줄 모으기",
		"종 3줄 모으기",
		"수박 3줄 모으기",
		"BAR 3줄 모으기"
	};
	
	static final String[] slotMachine_dayMission_quest = {
		"올과일 3회 달성",
		"앵두 150줄 모으기",
		"7을 20개 모으기",
		"오렌지 25줄 모으기",
		"버찌 25줄 모으기",
		"종 20줄 모으기",
		"수박 15줄 모으기",
		"BAR 10줄 모으기"
	};
	
	/**
	 * Quick mission texts indexed by SLOT_QUICK_KIND_*; the thresholds themselves are in
	 * CheckSuccessQuickMission.
	 */
	static final String[] slotMachine_quickMission_quest = {
		"앵두 4줄",
		"오랜지 2줄",
		"버찌 2줄",
		"수박 2줄",
		"BAR 2줄",
		"종 2줄",
		"왕관 2줄",
		"7이 4개 나옴",
		"왕관1줄 + 종1줄",
		"수박1줄 + 올과일"
	};
	
	/**
	 * Daily goals per mission kind, copied to mission_count by CheckMonthDay; e.g. kind 2 needs 20
	 * sevens, counted only from spins that had at least two.
	 */
	static final short[] slotMission_score = {3,150,20,25,25,20,15,10};
	
	/**
	 * Star goals per kind for a single gallery session, copied to starMission_count in Start.
	 */
	static final short[] starMission_score = {1,30,4,4,4,3,3,3};
	
	/**
	 * Draws the rule/mission popup page chosen by menuSelect at pos_x, pos_y, plus the two paging
	 * hints under it.
	 */
	private void DrawSlotScoreTable(int pos_x, int pos_y)
	{
		if(menuSelect == 0)
		{
			Applet.DrawPopupWarn(pos_x, pos_y, 760, 406, 1,1,0, 0, 220, cons.titleNameStr[26]);
			int start_y = pos_y - 120;
			int left_x = pos_x - 280;
			for(int i = 0; i < 2; i++)
				Graph.DrawImageScale(img_icon, left_x + i * 28, start_y, 0, 0, 0, 50, 50, 0,1,0,0, null);
			Applet.DrawMoneyString(SLOT_ICON_CHIP_CHERRY_2, left_x + 220, start_y, 2, 1,0,0, 0xff, Applet.imgNumber_Middle, img_moneyStr);
			
			// Entries alternate columns: icon 0 sits right of the cherry pair, and each odd i
			// moves down 60 and starts a new left entry, so icons 0 to 6 fill four rows.
			for(int i = 0; i < 7; i++)
			{
				int start_x;
				if((i%2) == 1)
				{
					start_y += 60;
					start_x = left_x;
				}
				else
					start_x = pos_x + 80;
				for(int k = 0; k < 3; k++)
				{
					Graph.DrawImageScale(img_icon, start_x + k * 28, start_y, 0, i, 0, 50, 50, 0,1,0,0, null);
				}
				Applet.DrawMoneyString(slot_icon_chip_line[i], start_x + 220, start_y, 2, 1, 0,0, 0xff, Applet.imgNumber_Middle, img_moneyStr);
			}
			
			Graph.DrawImage(img_etc, left_x, pos_y + 140, 0,0, 0, 0, 2, 0, null );
			Applet.DrawMoneyString(SLOT_ICON_CHIP_ALL_FRUITS, left_x + 220, pos_y + 140, 2,2,0,0, 0xff, Applet.imgNumber_Middle, img_moneyStr);
			
			int start_x = pos_x + 80;
			// Draws the item icon (id 8) three times with the lottery item name; the loop runs
			// once.
			for(int i = 0; i < 1; i++)
			{
				for(int k = 0; k < 3; k++)
					Graph.DrawImageScale(img_icon, start_x + k * 24, pos_y + 140, 0, i + 8, 0, 75, 75, 0,1,0,0, null);
				if(i == 0)
					Applet.DrawShadowString(start_x + 150, pos_y + 140, 0,1, 0xff00ff00, 0xff000000, "(" + SkillBox.COLLECT_NAME_STR[SkillBox.COLLECT_KIND_LOTTERY] + " 획득)");
				start_x += 240;
			}
		}
		else if(menuSelect == 1)
		{
			Applet.DrawPopupWarn(pos_x, pos_y, 760, 406, 1,1,0, 0, 220, cons.titleNameStr[26]);
			int start_y = pos_y - 180;
			int start_x = 0;
			// Eight entries for 2 to 9 sevens in two columns, each even i starting a new row 80
			// lower.
			for(int i = 0; i < 8; i++)
			{
				if((i % 2) == 0)
				{
					start_x = pos_x - 280;
					start_y += 80;
				}
				else
					start_x = pos_x + 80;
				Graph.DrawImageScale(img_icon, start_x,start_y + 1, 0, 7, 0, 70, 70, 0,2,0,0, null);
				Graph.DrawImage(Applet.imgNumber_Small, start_x + 60, start_y, 10, 0, 0, 0, 2, 0, null);
				Graph.DrawImage(Applet.imgNumber_Small, start_x + 72, start_y, i + 2, 0, 0, 0, 2, 0, null);
				Applet.DrawMoneyString(slot_icon_chip_7[i], start_x + 110, start_y, 0,2,0,0, 0xff, Applet.imgNumber_Middle, img_moneyStr);
			}
		}
		else
		{
			// Row positions: the normal machine shows the daily and quick missions, the gallery
			// machine adds a star row.
			int[] start_y = new int[3];
			// 일일미션 퀵미션 두개 달랑 나옴
			if(slotKind == SlotMachineManage.MACHINE_KIND_NORMAL)
			{
				start_y[0] = pos_y - 120;
				start_y[1] = pos_y  + 60;
			}
			else
			{
				start_y[0] = pos_y - 150;
				start_y[1] = pos_y  - 10;
				start_y[2] = pos_y + 100;
			}
			
			Applet.DrawPopupWarn(pos_x, pos_y, 760, 406, 1,1,0, 0, 220, cons.titleNameStr[27]);
			int row_y = start_y[0];
			Graph.SetColor(0xff00ff00);
			
			Applet.infoString = "금일의 미션 < " + slotMachine_dayMission_title[mission_kind] + " >";
			ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y, 1, 1);
			Graph.SetColor(0xffffff00);
			// An open daily mission shows reward, goal and progress; a paid one shows only the
			// success line.
			if(mission_bSuccess <= 0)
			{
				Applet.infoString = "[ 보상: " + Applet.ConvertMoneyString(slotMission_repay[mission_kind]) + " ]";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 30, 1, 1);
				Graph.SetColor(0xffffffff);
				Applet.infoString = "" + slotMachine_dayMission_quest[mission_kind];
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 60, 1, 1);
				Applet.infoString = "( 현재 " + mission_step + " 개 )";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 90, 1, 1);
			}
			else
			{
				Applet.infoString = "- 미션성공( " + Applet.ConvertMoneyString(slotMission_repay[mission_kind]) + " 획득 ) -";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 60, 1, 1);
			}
			
			row_y = start_y[1];
			Graph.SetColor(0xff00ff00);
			ClbTextData.DrawString_Simple("한판 미션", pos_x, row_y, 1, 1);
			Graph.SetColor(0xffffff00);
			Applet.infoString = "[ 보상: " + Applet.ConvertMoneyString(slotQuickMission_repay[mission_quick_kind]) + " ]";
			ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 30, 1, 1);
			Graph.SetColor(0xffffffff);
			Applet.infoString = "" + slotMachine_quickMission_quest[mission_quick_kind];
			ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 60, 1, 1);
			if(slotKind == SlotMachineManage.MACHINE_KIND_GALLERY_MISSION)
			{
				row_y = start_y[2];
				Graph.SetColor(0xff00ff00);
				Applet.infoString = "스타 카지노 미션";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y, 1, 1);
				Graph.SetColor(0xffffff00);
				Applet.infoString = "[ 보상: 복권한장 ]";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 30, 1, 1);
				Graph.SetColor(0xffffffff);
				Applet.infoString =  slotMachine_starMission_quest[starMission_kind] + " ( 현재 " + starMission_step + " 개 )";
				ClbTextData.DrawString_Simple(Applet.infoString, pos_x, row_y + 60, 1, 1);
			}
		}
		
		// 좌우 이동 안내 버튼의 흔들림 오프셋
		int prev_x = 0;
		int next_x = 0;
		
		// Hint offsets: while move_tick is negative, the arrow on the pressed side (14 left, 15
		// right) moves outward by it; above 5 both arrows wobble by |3 - move_tick % 6|, e.g.
		// move_tick 7 gives 2.
		if(Applet.move_tick < 0)
		{
			if(Applet.moveValue == 14)
				prev_x += Applet.move_tick;
			if(Applet.moveValue == 15)
				next_x -= Applet.move_tick;
		}
		else if(Applet.move_tick <= 5)
		{}
		else
		{
			prev_x += cons.ABS(3 - (Applet.move_tick % 6));
			next_x -= cons.ABS(3 - (Applet.move_tick % 6));
		}
		
		Applet.DrawCommonText(4, pos_x - 120 + prev_x, pos_y + 222, 1, 1);
		Applet.DrawCommonText(3, pos_x + 120 + next_x, pos_y + 222, 1, 1);
	}
	 
	/**
	 * Writes persistent state in a fixed order that LoadData reads back field for field, so a
	 * field added or moved needs both changed. Star mission and per-session fields are not
	 * written. Always returns true.
	 */
	public boolean SaveData()
	{
		ClbRms.writeByte(upgradeStep);
		ClbRms.writeByte(mission_month);
		ClbRms.writeByte(mission_day);
		ClbRms.writeByte(mission_kind);
		ClbRms.writeByte(mission_bSuccess);
		ClbRms.writeByte(mission_quick_kind);
		ClbRms.writeShort(mission_cycle_count);
		ClbRms.writeShort(mission_count);
		ClbRms.writeShort(mission_step);
		ClbRms.writeShort(count_success_mission);
		ClbRms.writeShort(count_success_quick);
		ClbRms.writeInt(count_success_all_fruit);
		ClbRms.writeByte(batCnt);
		
		return true;
	}
	
	/**
	 * Reads the fields in SaveData's order, narrowing each read back to the type it was written
	 * as. Always returns true.
	 */
	public boolean LoadData()
	{
		upgradeStep = (byte)ClbRms.readByte();
		mission_month = (byte)ClbRms.readByte();
		mission_day = (byte)ClbRms.readByte();
		mission_kind = (byte)ClbRms.readByte();
		mission_bSuccess = (byte)ClbRms.readByte();
		mission_quick_kind = (byte)ClbRms.readByte();
		mission_cycle_count = ClbRms.readShort();
		mission_count = ClbRms.readShort();
		mission_step = ClbRms.readShort();
		count_success_mission = ClbRms.readShort();
		count_success_quick = ClbRms.readShort();
		count_success_all_fruit = ClbRms.readInt();
		batCnt =(byte)ClbRms.readByte();
		
		return true;
	}

	/**
	 * Issues a new daily mission when the given date differs from the stored one and returns true;
	 * the same date returns false and keeps progress. The kind moves on by one each new day,
	 * wrapping from 7 to 0 and counting a cycle then; e.g. after init kind 0 becomes 1, whose goal
	 * is 150. A new quick mission is rolled and the state saved.
	 */
	public boolean CheckMonthDay(int month, int day)
	{
		if(mission_month == month && mission_day == day)
			return false;
		else
		{
			mission_month = (byte)month;
			mission_day = (byte)day;
			mission_kind = (byte)((mission_kind + 1) % SLOT_MISSION_KIND_MAXNUM);
			if(mission_kind == 0)
				mission_cycle_count++;
			mission_bSuccess = -1;
			mission_count = slotMission_score[mission_kind];
			mission_step = 0;
			mission_quick_kind = (byte)ClbUtil.Rand(SlotMachineManage.SLOT_QUICK_KIND_MAXNUM);
			Applet.SaveFile(7, 0, 0);
			return true;
		}
	}
	
	/**
	 * Adds this spin's progress to the star mission and returns true when it is decided: reaching
	 * the goal grants one lottery item, and 100 or more spins without success fail it. Progress
	 * per kind is counted as in CheckSuccessMission, and once succeeded it returns false.
	 */
	public boolean CheckSuccessStarMission()
	{
		int arrived_count = 0;
		if(starMission_bSuccess > 0)
			return false;
		
		switch(starMission_kind)
		{
			case SLOT_MISSION_KIND_ALL_FRUIT:
				{
					if(iconCnt_fruit >= 9)
						arrived_count = 1;
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_CHERRY:
				{
					if(iconCnt[SLOT_ICON_CHERRY] > 0)
						arrived_count = iconCnt[SLOT_ICON_CHERRY];
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_7:
				{
					if(iconCnt_7 > 1)
						arrived_count = iconCnt_7;
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_ORANGE:
				{
					if(iconCnt[SLOT_ICON_ORANGE] > 0)
						arrived_count = iconCnt[SLOT_ICON_ORANGE];
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_BUZZY:
				{
					if(iconCnt[SLOT_ICON_BUZZY] > 0)
						arrived_count = iconCnt[SLOT_ICON_BUZZY];
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_BELL:
				{
					if(iconCnt[SLOT_ICON_BELL] > 0)
						arrived_count = iconCnt[SLOT_ICON_BELL];
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_WATERMELON:
				{
					if(iconCnt[SLOT_ICON_WATERMELON] > 0)
						arrived_count = iconCnt[SLOT_ICON_WATERMELON];
				}
				break;
					
			case SLOT_MISSION_KIND_COLLECT_BAR:
				{
					if(iconCnt[SLOT_ICON_BAR] > 0)
						arrived_count = iconCnt[SLOT_ICON_BAR];
				}
				break;
		}
		
		if(arrived_count > 0)
		{
			starMission_step += arrived_count;
			if(starMission_step >= starMission_count)
			{
				Applet.skillBox.AddCollectContents(SkillBox.COLLECT_KIND_LOTTERY, 1);
				Applet.SaveFile(3, 0, 0);
				starMission_bSuccess = 1;
				return true;
			}
		}

		// The spin limit is checked after progress, so a goal reached on the 100th spin still
		// counts as a success.
		if(runCount >= 100)
		{
			starMission_bSuccess = -1;
			return true;
		}
		return false;
	}
	
	/**
	 * Adds this spin's count for the daily kind to mission_step and pays once mission_count is
	 * reached, returning true only then. Line kinds add their winning lines, the seven kind adds
	 * the seven count only when at least two appeared, and all-fruit adds 1. A paid mission
	 * returns false until CheckMonthDay issues the next.
	 */
	public boolean CheckSuccessMission()
	{
		int arrived_count = 0;
		if(mission_bSuccess > 0)
			return false;
		
		switch(mission_kind)
		{
		case SLOT_MISSION_KIND_ALL_FRUIT:
			{
				if(iconCnt_fruit >= 9)
					arrived_count = 1;
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_CHERRY:
			{
				if(iconCnt[SLOT_ICON_CHERRY] > 0)
					arrived_count = iconCnt[SLOT_ICON_CHERRY];
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_7:
			{
				if(iconCnt_7 > 1)
					arrived_count = iconCnt_7;
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_ORANGE:
			{
				if(iconCnt[SLOT_ICON_ORANGE] > 0)
					arrived_count = iconCnt[SLOT_ICON_ORANGE];
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_BUZZY:
			{
				if(iconCnt[SLOT_ICON_BUZZY] > 0)
					arrived_count = iconCnt[SLOT_ICON_BUZZY];
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_BELL:
			{
				if(iconCnt[SLOT_ICON_BELL] > 0)
					arrived_count = iconCnt[SLOT_ICON_BELL];
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_WATERMELON:
			{
				if(iconCnt[SLOT_ICON_WATERMELON] > 0)
					arrived_count = iconCnt[SLOT_ICON_WATERMELON];
			}
			break;
				
		case SLOT_MISSION_KIND_COLLECT_BAR:
			{
				if(iconCnt[SLOT_ICON_BAR] > 0)
					arrived_count = iconCnt[SLOT_ICON_BAR];
			}
			break;
		}
		
		if(arrived_count <= 0)
			return false;

		// Example: kind 2 at 18 of 20 and a spin with three sevens reaches 21 and pays; progress
		// below the goal is saved on every spin that adds to it.
		mission_step += arrived_count;
		if(mission_step >= mission_count)
		{
			CharacterManager.defaultHeroData.AddMoney(slotMission_repay[mission_kind]);
			chipCount += slotMission_repay[mission_kind];
			Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
			count_success_mission++;
			mission_bSuccess = 1;
			Applet.SaveFile(7, 0, 0);
			Applet.worksMission.UpdateResult(1073741824L);
			return true;
		}
		else
			Applet.SaveFile(7, 0, 0);
		return false;
	}
	
	/**
	 * Tests only the last spin against the current quick mission and pays at once on success; it
	 * keeps no done flag, and InputKey rolls a new kind after the popup. Thresholds count winning
	 * lines, except the seven kind, which needs four sevens anywhere.
	 */
	public boolean CheckSuccessQuickMission()
	{
		int success = 0;
		switch(mission_quick_kind)
		{
		case SLOT_QUICK_KIND_CHERRY:
			{
				if(iconCnt[SLOT_ICON_CHERRY] >= 4)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_ORANGE:
			{
				if(iconCnt[SLOT_ICON_ORANGE] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_BUZZY:
			{
				if(iconCnt[SLOT_ICON_BUZZY] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_WATERMELON:
			{
				if(iconCnt[SLOT_ICON_WATERMELON] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_BAR:
			{
				if(iconCnt[SLOT_ICON_BAR] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_BELL:
			{
				if(iconCnt[SLOT_ICON_BELL] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_CROWN:
			{
				if(iconCnt[SLOT_ICON_CROWN] >= 2)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_7:
			{
				if(iconCnt_7 >= 4)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_CROWN_BELL:
			{
				// Needs at least one crown line and one bell line in the same spin.
				if(iconCnt[SLOT_ICON_CROWN] > 0 && iconCnt[SLOT_ICON_BELL] > 0)
					success = 1;
			}
			break;
		case SLOT_QUICK_KIND_MELON_FRUIT:
			{
				// Needs nine fruit and at least one watermelon line in the same spin.
				if(iconCnt_fruit >= 9 && iconCnt[SLOT_ICON_WATERMELON] > 0)
					success = 1;
			}
			break;
		}
		
		if(success > 0)
		{
			count_success_quick++;
			CharacterManager.defaultHeroData.AddMoney(slotQuickMission_repay[mission_quick_kind]);
			chipCount += slotQuickMission_repay[mission_quick_kind];
			Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
			Applet.SaveFile(7, 0, 0);
			Applet.worksMission.UpdateResult(1073741824L);
			return true;
		}
		return false;
	}
}
