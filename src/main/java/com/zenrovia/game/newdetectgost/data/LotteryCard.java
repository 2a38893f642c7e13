/*
 * Runs a scratch-card lottery popup with a 3x3 grid of hidden prizes. Start rolls the board and
 * loads the images; after that the caller runs Update once per frame, passes input to InputKey and
 * draws with Paint. Update returns true once the card has slid away and freed its images. States
 * move START → INPUT → ANI_SCRATCH, then either back to INPUT or to a MESSAGE popup, and finally
 * to END. Each transition rebuilds the shared TouchScreen button tables, so this card owns them
 * while it is open. A win is three revealed cells with the same prize index, and that prize is
 * granted and saved at once.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class LotteryCard
{
	public static final byte STATE_NONE = 0;
	public static final byte STATE_START 	= 0x01;
	public static final byte STATE_INPUT 	= 0x02;
	public static final byte STATE_MESSAGE 	= 0x03;
	public static final byte STATE_ANI_SCRATCH 	= 0x04;
	public static final byte STATE_END  = 0x05;
	
	/**
	 * The MESSAGE_* codes index MESSAGE_STR and are kept in curMessage to decide what a tap on the
	 * popup does.
	 */
	public static final byte MESSAGE_FAIL = 0;
	public static final byte MESSAGE_SUCCESS = 1;
	public static final byte MESSAGE_STOP_LOTTERY = 2;
	
	/**
	 * Only the success entry has a %s, which SetMessage fills with the prize label.
	 */
	public static String[] MESSAGE_STR = {"복권 당첨에 실패했습니다.","복권 당첨에 성공했습니다. \n$y%s$w을 획득했습니다.","복권 당첨 진행을 중지하시겠습니까?"};
	
	/**
	 * Length of the scratch animation in Update frames; Paint wipes the cover only between frames
	 * 12 and 45 of it.
	 */
	public static final byte ANI_SCRATCH_TIME = 50;
	
	public myImage imgBack;
	public myImage imgPiece;
	public AniContainer aniCoinScratch;
	
	public byte state;
	public int slotTick;
	
	/**
	 * Cell 0..8 being scratched, taken from the tapped button's parameter.
	 */
	public int curSlot;
	public int aniScratchTick;
	/**
	 * slot holds a prize index 0..15 for each grid cell in row-major order; a cell's scratch entry
	 * becomes nonzero once it has been revealed.
	 */
	public byte[] slot = new byte[9];
	public byte[] scratch = new byte[9];
	/**
	 * Count of revealed cells per prize index, rebuilt by CheckResult; its size matches set_kinds.
	 */
	public byte[] resultKinds = new byte[16];
	/**
	 * Prize kind per prize index: 0 is money (indices 0-5), 1 is a skill item (6-14), 2 is the
	 * lottery collectible (15).
	 */
	public byte[] set_kinds = {0,0,0,0,0,0,
			1,1,1,1,1,1,1,1,1,
			2};
	/**
	 * Paired with set_kinds by index. For money it is the amount; for skills it is the skill
	 * number passed to AddSkillItem and SKILL_NAME_STR. The collectible entry is not read, because
	 * ApplyLottery always adds one.
	 */
	public int[] set_Values = {5000,10000,50000,100000,500000,1000000,
					0,
					1,
					2,
					3,
					4,
					5,
					6,
					7,
					8,
					2,
					};
	/**
	 * Winning prize index from CheckResult, or -1; ApplyLottery and SetMessage index the set
	 * tables with it, so they must only run after a win.
	 */
	public int lotteryResult;
	M_Compensation m_compensation = new M_Compensation();
	
	/**
	 * Clears the revealed marks and enters STATE_NONE, which registers a single full-screen
	 * button.
	 */
	public void init()
	{
		ClbUtil.memset(scratch, (byte)0, 0, scratch.length);
		
		ChangeState(STATE_NONE);
	}
	
	public void Start()
	{
		// The roll picks the planted prize. 801-899 plants index 14, 701-799 the collectible 15,
		// 601-699 an index from Rand_2(4, 14), and 101-599 one from Rand_2(0, 4). Any other roll,
		// including exact bounds such as 600 or 800, plants nothing.
		int rad = ClbUtil.Rand(1000);
		
		slotTick = 100;
		aniScratchTick = 0;
		curMessage = MESSAGE_FAIL;
		lotteryResult = -1;
		
		ChangeState(STATE_START);
		
		int resultIndex = -1;
		int fairCount = 0;
		
		// -1 marks a free cell so the planting loop can tell which cells are still open.
		ClbUtil.memset(slot, (byte)-1, 0, slot.length);
		ClbUtil.memset(scratch, (byte)0, 0, scratch.length);
		ClbUtil.memset(resultKinds, (byte)0, 0, resultKinds.length);
		
		if(rad > 800 && rad < 900)
		{
			resultIndex = 14;
			fairCount = 3;
		}
		else if(rad > 700 && rad < 800)
		{
			resultIndex = 15;
			fairCount = 3;
		}
		else if(rad > 600 && rad < 700)
		{
			resultIndex = ClbUtil.Rand_2(4, 14);
			fairCount = 3;
		}
		else if(rad > 100 && rad < 600)
		{
			resultIndex = ClbUtil.Rand_2(0, 4);
			fairCount = 3;
		}
		
		// place the winning kind in three random empty slots
		while(fairCount > 0)
		{
			// Draws again on an occupied cell, so the three copies always land in distinct cells.
			int index = ClbUtil.Rand(9);
			
			if(slot[index] >= 0)
				continue;
			
			slot[index] = (byte) resultIndex;
			--fairCount;
		}
		
		// The remaining cells get independent random indices, so a second triple, or a triple on a
		// losing roll, can still appear; CheckResult pays the lowest index that reaches three.
		for(int i=0;i<9;++i)
		{
			if(slot[i] < 0)
				slot[i] = (byte) ClbUtil.Rand(set_kinds.length);
		}
		
		// Images load only once and survive later Start calls until Free clears them.
		if(imgBack == null)
		{
			imgBack = ClbLoader.CreateImage(Rid.i_lottery_back, 0, 0);
			
			imgPiece = ClbLoader.CreateImage(Rid.i_lottery_slot, 255, 0);
			aniCoinScratch = ClbLoader.CreateAniContainer(Rid.a_coin_scretch);
		}
		
		TouchScreen.SetScreen(0, 0, 0);
		Sound.SetEf(Rid.snd_popup, 0);
	}
	
	/**
	 * Releases the images and the animation and nulls them so the next Start reloads them; Update
	 * calls this when STATE_END finishes.
	 */
	public boolean Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBack);
		imgBack = null;
		
		cons.SAFE_DELETE_IMAGE(imgPiece);
		imgPiece = null;
		
		cons.SAFE_DELETE_ANICONTAINER(aniCoinScratch);
		aniCoinScratch = null;
		
		return true;
	}
	
	/**
	 * Counts revealed cells; Update treats 9 as a fully scratched losing card.
	 */
	public int CheckScratchCount()
	{
		int nCount = 0;
		
		for(int i=0;i<9;++i)
		{
			if(scratch[i] > 0)
				++nCount;
		}
		
		return nCount;
	}
	
	/**
	 * Tallies only the revealed cells by prize index and returns the lowest index with three or
	 * more, or -1. For example, revealed indices 7, 3, 7, 7 give 7.
	 */
	public int CheckResult()
	{
		ClbUtil.memset(resultKinds, (byte)0, 0, resultKinds.length);
		
		for(int i=0;i<9;++i)
		{
			if(scratch[i] != 0)
				++resultKinds[slot[i]];
		}
		
		for(int i=0;i<resultKinds.length;++i)
		{
			if(resultKinds[i] >= 3)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Grants the prize according to its kind and saves through Applet.SaveFile; requires
	 * lotteryResult >= 0.
	 */
	public boolean ApplyLottery()
	{
		switch (set_kinds[lotteryResult])
		{
			case 2: // 수집품
				Applet.skillBox.AddCollectContents(SkillBox.COLLECT_KIND_LOTTERY, 1);
				Applet.SaveFile(3, 0, 0);
				break;
			case 1: // 스킬
				Applet.skillBox.AddSkillItem(set_Values[lotteryResult], 1);
				Applet.SaveFile(3, 0, 0);
				break;
			case 0: // 돈
				CharacterManager.defaultHeroData.AddMoney(set_Values[lotteryResult]);
				Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
				break;
		}

		return true;
	}
	
	/**
	 * Resets tick and clears every touch button, so each state registers its own. ANI_SCRATCH and
	 * END register none, so taps are ignored there.
	 */
	public void ChangeState(int _state)
	{
		state = (byte)_state;
		tick = 0;
		
		TouchScreen.button_count = 0;
		TouchScreen.touchArea_count = 0;
		TouchScreen.bClrBtn = 0;
		
		switch (state)
		{
		case STATE_INPUT:
			{
				// Lays out nine 180x80 buttons in a 3x3 grid, columns 200 apart from lcd_cw-200
				// and rows 86 apart from lcd_ch-72. Each button carries its cell number as
				// parameter, matching the cells Paint draws while the panel is at rest.
				int initY = Graph.lcd_ch - 72;
				int initX = Graph.lcd_cw - 200;
				
				for(int i=0;i<9;++i)
				{
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, initX, initY, 180, 80, 1, 1, 0, i);
					initX += 200;
					
					// Wraps after every third button; after i = 2 the next button starts row 1 at
					// x lcd_cw-200.
					if(i % 3 == 2)
					{
						initY += 86;
						initX = Graph.lcd_cw-200;
					}
				}
				
				// Adds the clear button to the right of and above the grid.
				TouchScreen.SetButton_Clr(Graph.lcd_cw + 290, Graph.lcd_ch - 148);
			
				Sound.SetEf(Rid.snd_btn_move, 0);
			}
			break;
		case STATE_ANI_SCRATCH:
			{
				aniScratchTick = 0;
				
				Sound.SetEf(Rid.snd_btn_out, 0);
			}
			break;
		case STATE_END:
			{
				Sound.SetEf(Rid.snd_btn_out, 0);
			}
			break;
		// STATE_NONE, STATE_START and any other state without its own case land here; one
		// full-screen button with code 16 catches any tap.
		default:
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
			break;
		}
	}
	
	/**
	 * Ignores a zero code. In INPUT, key 17 asks to confirm stopping, and key 16 starts scratching
	 * the tapped cell unless it is already revealed. In a popup, the stop confirmation ends the
	 * card on 16 (checked with KeyPressCheck_Ctrl) or returns to input on 17; win and loss popups
	 * end on any input.
	 */
	public void InputKey(int paramCode)
	{
		if(paramCode == 0)
			return;
		
		switch (state)
		{
			case STATE_INPUT:
				{
					if(Applet.KeyPressCheck(17))
					{
						SetMessage(MESSAGE_STOP_LOTTERY,40);
					}
					else if(Applet.KeyPressCheck(16) && scratch[TouchScreen.paramStore] == 0)
					{
						curSlot = TouchScreen.paramStore;
						ChangeState(STATE_ANI_SCRATCH);
					}
				}
				break;
			case STATE_MESSAGE:
				{
					switch (curMessage)
					{
						case MESSAGE_STOP_LOTTERY:
							{
								if(Applet.KeyPressCheck_Ctrl(16))
								{
									ChangeState(STATE_END);
								}
								else if(Applet.KeyPressCheck(17))
								{
									ChangeState(STATE_INPUT);
								}
							}
							break;
						case MESSAGE_SUCCESS:
							{
								ChangeState(STATE_END);
							}
							break;
						case MESSAGE_FAIL:
							{
								ChangeState(STATE_END);
							}
							break;
					}
				}
				break;
		}
	}
	
	/**
	 * Advances one frame. Returns true only on the frame the END slide completes and resources are
	 * freed, which tells the caller to close the card.
	 */
	public boolean Update()
	{
		++tick;
		++slotTick;
		
		switch (state)
		{
			case STATE_START:
				{
					// tick > 5 holds the entrance slide for six frames, matching the 5-tick offset
					// in Paint.
					if(tick > 5)
						ChangeState(STATE_INPUT);
				}
				break;
				
			case STATE_ANI_SCRATCH:
				{
					++aniScratchTick;
					
					if(aniScratchTick >= ANI_SCRATCH_TIME)
					{
						// Marks the cell as revealed before tallying so it counts toward a triple.
						scratch[curSlot] = 1;
						
						lotteryResult = CheckResult();
						
						if(lotteryResult >= 0)
						{
							Sound.SetEf(Rid.snd_mission_success, 1);
							ApplyLottery();
							
							SetMessage(MESSAGE_SUCCESS,41);
						}
						else if(CheckScratchCount() == 9)
						{
							SetMessage(MESSAGE_FAIL,41);
						}
						else
						{
							// No win yet and cells remain, so the player picks again.
							ChangeState(STATE_INPUT);
						}
					}
				}
				break;
				
			case STATE_END:
				{
					if(tick > 5)
					{
						Free();
						return true;
					}
				}
				break;
		}
		
		return false;
	}
	
	public void Paint()
	{
		final int lotteryWidth = myImage.getWidth_Image(imgPiece, 0);
		final int lotteryHeight = myImage.getHeight_Image(imgPiece, 0);
		
		int slide = 0;
		
		
		switch(state)
		{
			// The panel moves 200 pixels per frame. At START tick 0 it sits 1000 above lcd_ch and
			// reaches lcd_ch at tick 5; in END it rises by 200 each frame.
			case STATE_START: slide = 5-tick; break;
			case STATE_END: slide = tick; break;
		}
		
		int screenY = Graph.lcd_ch - slide * 200;
		
		if(state == STATE_MESSAGE)
			screenY = Graph.lcd_ch - 50;
		
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		
		Graph.DrawImage(imgBack, Graph.lcd_cw + 10, screenY, 0, 0, 0, 1, 1, 0, null);
		
		int initY = screenY-72;
		int initX = Graph.lcd_cw-200;
		
		for(int i=0;i<9;++i)
		{
			switch (set_kinds[slot[i]])
			{
				case 2: // 수집품
					Applet.tempString = "" + SkillBox.COLLECT_NAME_STR[SkillBox.COLLECT_KIND_LOTTERY];
					break;
				case 1: // 스킬
					Applet.tempString = SkillBox.SKILL_NAME_STR[set_Values[slot[i]]] + "스킬";
					break;
				case 0: // 돈
					Applet.tempString = Applet.ConvertMoneyString(set_Values[slot[i]]);
					break;
			}
			
			// The label is drawn first so the cover image goes on top of it.
			Applet.DrawLargyShadowString(initX, initY, 1, 1, 0xffffffff, 0xff000000, Applet.tempString);
			
			if(state == STATE_ANI_SCRATCH && curSlot == i)
			{
				// Cover wipe percentage: 0 before frame 12, 100 after frame 45, linear in between.
				// For example, frame 28 gives (28-12)*100/33 = 48, so xoff is 48% of the piece
				// width.
				int per = 0;
				if(aniScratchTick < 12)
					per = 0;
				else if(aniScratchTick > 45)
					per = 100;
				else
					per = (aniScratchTick-12) * 100 / (45-12);
				
				int xoff = per * lotteryWidth / 100;
				
				// Draws the piece in two parts split at xoff. The right part, lotteryWidth-xoff
				// wide, comes from source offset xoff; the left part is xoff wide, so the split
				// moves right as the scratch goes on.
				Graph.DrawImagePart(imgPiece,initX + (lotteryWidth >> 1) + 1,initY, lotteryWidth-xoff,lotteryHeight, 
						xoff, 0, 0, 0, 0, 2, 1, 0, null);
				Graph.DrawImagePart(imgPiece,initX - (lotteryWidth >> 1),initY, xoff,lotteryHeight, 
						0, 0, 0, 1, 0, 0, 1, 0, null);
			}
			else
			{
				// scratch[i] chooses between the unscratched and scratched look.
				Graph.DrawImage(imgPiece, initX, initY, 0, scratch[i] == 0 ? 0 : 1, 0, 1, 1, 0, null);
			}

			initX += 200;
			if(i % 3 == 2)
			{
				initY += 86;
				initX = Graph.lcd_cw-200;
			}
		}
		
		if(state == STATE_ANI_SCRATCH)
		{
			// Places the coin over the cell at column curSlot%3, row curSlot/3. For example,
			// curSlot 5 gives x lcd_cw+205 and y screenY+14.
			KeyAniManager.Paint_OP_Container_Ani(aniCoinScratch, aniScratchTick, Graph.lcd_cw-200 + 5 + (curSlot%3)*200, 
					screenY-72 + (curSlot/3)*86, 0,100, 100,0, 0, 0, 0, 0L );
		}
		
		if(state == STATE_MESSAGE)
		{
			final int DRAW_Y = Graph.lcd_ch + 120;
			// The popup height grows with the wrapped line count left by SetMessage.
			int message_frame_h = 20 + ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
			
			PixelOp.set(Applet.gPixelOp, 1, 60, 0xff000000);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			
			// Style 41 passes a different frame argument than the two-button style 40.
			Applet.DrawPopupWarn(Graph.lcd_cw, DRAW_Y,450,message_frame_h + 30, 1, 1, messageStyle == 41 ? 0 : 10,7,180,null);
			
			Graph.SetColor(-1);
			ClbTextData.DrawCurPageText(Graph.lcd_cw, DRAW_Y-(message_frame_h>>1) + 40, 1, 1, cons.TEXT_GAP_NORMAL,-1);
		}
	}
	
	/**
	 * Frames since the last ChangeState; SetMessage does not reset it.
	 */
	int tick;
	/**
	 * 40 shows two buttons (16 confirm, 17 cancel); 41 shows one full-screen button.
	 */
	int messageStyle;
	int curMessage;
	String messageStr;
	
	/**
	 * Sets STATE_MESSAGE directly rather than through ChangeState, so tick is kept and the buttons
	 * are registered here instead. On success it builds the prize label from lotteryResult, then
	 * word-wraps the text to a width chosen by screen type.
	 */
	public void SetMessage(int message, int style)
	{
		state = STATE_MESSAGE;
		curMessage = message;
		messageStyle = style;
		Sound.SetEf(Rid.snd_popup, 0);
		
		if(message == MESSAGE_SUCCESS)
		{
			switch (set_kinds[lotteryResult])
			{
				case 2: // 수집품
					Applet.tempString = SkillBox.COLLECT_NAME_STR[SkillBox.COLLECT_KIND_LOTTERY] + "한장";
					break;
				case 1: // 스킬
					Applet.tempString = SkillBox.SKILL_NAME_STR[set_Values[lotteryResult]] + "스킬";
					break;
				case 0: // 돈
					Applet.tempString = Applet.ConvertMoneyString(set_Values[lotteryResult]);
					break;
				default:
					Applet.tempString = "";
			}

			messageStr = String.format(MESSAGE_STR[message], Applet.tempString);
		}
		else
			messageStr = MESSAGE_STR[message];
		
		// Wraps into text index 0, the one Paint draws.
		if(Applet.lcd_kind == 0)
			ClbTextData.WordWrappingPage(messageStr, 300, 200, cons.TEXT_GAP_NORMAL, 0);
		else if(Applet.lcd_kind == 2)
			ClbTextData.WordWrappingPage(messageStr, 600, 400, cons.TEXT_GAP_NORMAL, 0);
		else
			ClbTextData.WordWrappingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 0);
		// Used only to place the style 40 buttons below the wrapped text.
		final int message_frame_h = 100 + ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		final int DRAW_Y = (Graph.lcd_ch + (message_frame_h >> 1)) + 100;
		
		if(style == 41)
		{
			TouchScreen.mButton[0].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			TouchScreen.button_count = 1;
		}
		else if(style == 40)
		{
			TouchScreen.mButton[0].SetButton(16, Graph.lcd_cw - (int)(Applet.ratio_lcd * 80), DRAW_Y,(int)(Applet.ratio_lcd * 120),(int)(Applet.ratio_lcd * 120), 1,1, 0,0);
			TouchScreen.mButton[1].SetButton(17, Graph.lcd_cw + (int)(Applet.ratio_lcd * 80), DRAW_Y,(int)(Applet.ratio_lcd * 120),(int)(Applet.ratio_lcd * 120), 1,1, 0,0);
			TouchScreen.button_count = 2;
		}
		
		TouchScreen.bClrBtn = 0;
		
		ClbTextData.SetTextIndex(0);
	}
}
