/*
 * Keeps the player's list of event-match invitations (at most 100, each holding a difficulty
 * index, the current round and both sides' heart counts) and drives the screen that lists them.
 * Static tables indexed by difficulty give each invite its name, round count, starting hearts and
 * a three-byte reward entry. Start builds the row strings and scroll bounds; after that, each
 * frame the caller runs InputKey or TouchClick, Update and Paint. Tapping a row twice opens a
 * popup, and confirming it makes Update free the images and return 2. During a match
 * CheckMissionSuccess reads the hearts in the shared curInviteData, advances rounds or settles the
 * result, then writes the entry back and calls Applet.SaveFile.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class InviteBox
{
	public static byte[] 	DIFFICULT_STAR_CNT			=		{ 1, 1, 1, 1, 1,   2, 2, 2, 2, 2,   3, 3, 3, 3, 3,   4, 4, 4, 4, 4,		5, 5, 5, 5, 5,		6, 6, 6, 6, 6,		7, 7, 7, 7, 7};
	/**
	 * Indexed by difficulty 0 to 24, with five difficulties sharing each value; for example,
	 * difficulty 17 plays 6 rounds and starts with 2 hearts for the player against 4 for the
	 * challenger.
	 */
	public static byte[] 	DIFFICULT_ROUND_CNT			=		{ 3, 3, 3, 3, 3, 	4, 4, 4, 4, 4, 	5, 5, 5, 5, 5,	6, 6, 6, 6, 6,		7, 7, 7, 7, 7};
	public static byte[] 	DIFFICULT_HEART_ME			=		{ 3, 3, 3, 3, 3, 	3, 3, 3, 3, 3, 	3, 3, 3, 3, 3,	2, 2, 2, 2, 2,		2, 2, 2, 2, 2};
	public static byte[] 	DIFFICULT_HEART_COM			=		{ 2, 2, 2, 2, 2, 	3, 3, 3, 3, 3, 	3, 3, 3, 3, 3,	4, 4, 4, 4, 4,		4, 4, 4, 4, 4};
	
	// three entries per difficulty: reward type, reward kind, reward amount
	public static byte[] 	DIFFICULT_COMPENSATION		=		{ 3, 0, 3,		3, 1, 3,		3, 2, 3,		1, 0, 1,		2, 0, 1,
																	3, 0, 6,		3, 1, 6,		3, 2, 6,		1, 3, 2,		2, 0, 2,
																	2, 0, 5,		1, 0, 3,		1, 1, 3,		1, 2, 3,		1, 3, 3,
																	1, 4, 3,		1, 5, 3,		1, 6, 3,		1, 7, 3,		1, 8, 3,
																	2, 0, 7,		1, 0, 5,		1, 4, 5,		1, 3, 5,		1, 7, 5};

	/**
	 * Twenty-five names, one per difficulty index, used as the invite title in the list strings,
	 * the popup card and the match panel.
	 */
	public static String[]  DIFFICULT_INVITE_NAME 		=     	{ "경품 사격대회"
																	, "풍선맞추기 대회"
																	, "훌라후프 대회"
																	, "닭싸움 최강자전"
																	
																	, "빨리먹기 대회"
																	, "펀치왕 선발대회"
																	, "격파왕 선발대회"
																	, "2인3각 대회"

																	, "팔씨름 최강자전"
																	, "중심잡기 대회"
																	, "3점슛 대회"
																	, "패널티킥 최강자전"

																	, "개펄 수영대회"
																	, "민속 씨름대회"
																	, "마상 궁술대회"
																	, "덤블링 덩크슛대회"
																	
																	, "홈런왕 쟁탈전"
																	, "서바이벌 배틀전"
																	, "미니철인3종경기"
																	, "카트 레이싱대회"
																	
																	, "철인3종경기"
																	, "이종격투기대회"
																	, "무한 배틀로얄"
																	, "극악 마라톤 대회"
																	
																	, "한강횡단 수영대회"};

	public static String EVENT_GAME_NAME = "이벤트대회 초대권";

 	/**
 	 * Only slots 0 to inviteListCnt-1 are live; after a delete the slot past the end still holds
 	 * its old object.
 	 */
 	public InviteData[] 		inviteData;
	/**
	 * After a second tap this refers to the very object in the selected slot, so round and heart
	 * changes during a match also change the list entry.
	 */
	public InviteData			curInviteData				= new InviteData();

	public int 		curSelect;
	/**
	 * 1 for the first frames after init, 0 once idle, 2 when leaving; Update turns 2 into return 1
	 * without the popup or return 2 with it.
	 */
	public int		runState;
	public int 		tick;
	/**
	 * Reset to 0 by init; set to -1 or 1 only by CheckMissionSuccess.
	 */
	public byte		bSuccess;
	public short	inviteListCnt;
	public short	clearCnt;

	/**
	 * Row strings captured by Start; Paint indexes them up to inviteListCnt, so Start must run
	 * again whenever the list changes.
	 */
	public String[][]	inviteStr;

	myImage imgTitle;
	myImage imgListBar;
	myImage imgIconSkill;
	myImage imgIconStage;
	myImage imgIconLottery;

	public final byte INVITE_LIST_MAXNUM		= 100;
	/**
	 * Number of difficulty indices; every per-difficulty table above has this many entries or
	 * triples.
	 */
	public final byte INVITE_DIFFICULT_MAXNUM		= 25;
	
	/**
	 * Clears all 100 slots and the clear count, then deals three random free invites through
	 * AddFreeInviteData.
	 */
	public void ItemInitialize()
	{
		inviteListCnt		= 0;
		
		for(int i = 0; i < INVITE_LIST_MAXNUM; i++)
		{
			inviteData[i]	= null;
		}

		clearCnt			= 0;
  		for(int i = 0; i < 3; i++)
  		{
  			AddFreeInviteData(10);
  		}
 	}
	
	/**
	 * Slots start as null; LoadData creates an object for any slot it reads into that is still
	 * null.
	 */
	public InviteBox()
	{
		inviteData 			= new InviteData[INVITE_LIST_MAXNUM];
	}

	public void init()
	{
		tick 				= 0;
		runState 			= 1;
		bPopup				= false;
		// -1 means no row is selected, so the first tap on any row only selects it.
		curSelect 			= -1;
		bSuccess 			= 0;
 	}


	/**
	 * Resets the screen state, fixes the scroll range for the current count and snapshots each
	 * invite's strings.
	 */
	public void Start()
	{
		init();
		
		// The first four rows need no scrolling. With 7 invites scroll_cnt is 3, so the drag may
		// go down to -258 (3 rows of 86 px).
		int	scroll_cnt	= inviteListCnt - 4;
		if(scroll_cnt < 0)	scroll_cnt	= 0;
		
		list_contents_height= 86;
		list_start_y		= Graph.lcd_ch - 112;

		TouchScreen.mTouchArea[0].minmax_height.x			= -(list_contents_height * scroll_cnt);
		TouchScreen.mTouchArea[0].minmax_height.y			= 0;
		
		inviteStr			= new String[inviteListCnt][];
		for(int i = 0; i < inviteListCnt; i++)
			inviteStr[i]	= inviteData[i].ToStringArr();
	}

	/**
	 * Drops the row strings and releases the five images; Update calls this just before returning
	 * 2.
	 */
	public void Free()
	{
		inviteStr			= null;

		cons.SAFE_DELETE_IMAGE(imgTitle);		imgTitle		= null;
		cons.SAFE_DELETE_IMAGE(imgIconSkill);	imgIconSkill	= null;
		cons.SAFE_DELETE_IMAGE(imgIconStage);	imgIconStage	= null;
		cons.SAFE_DELETE_IMAGE(imgListBar);		imgListBar		= null;
		cons.SAFE_DELETE_IMAGE(imgIconLottery);	imgIconLottery	= null;
	}

	/**
	 * Writes clearCnt and the count as shorts, then 4 bytes per live invite; LoadData must read in
	 * the same order.
	 */
	public boolean SaveData()
	{
		ClbRms.writeShort(clearCnt);
		ClbRms.writeShort(inviteListCnt);
		for(int i = 0; i < inviteListCnt; i++)
		{
			inviteData[i].SaveData();
		}

		return true;
	}

	public boolean LoadData()
	{
		// Slot objects that already exist are reused and overwritten in place rather than
		// replaced.
		clearCnt			= ClbRms.readShort();
		inviteListCnt		= ClbRms.readShort();
		for(int i = 0; i < inviteListCnt; i++)
		{
			if(inviteData[i] == null)	inviteData[i]	= new InviteData();
			inviteData[i].LoadData();
		}

		return true;
	}

	public int		list_contents_height;
	public int		list_start_y;
	
	/**
	 * Always returns true. Taps are ignored while the popup is open, where choices come only
	 * through InputKey.
	 */
	public boolean TouchClick(int point_x, int point_y)
	{
		if(bPopup == false)
		{
			// list_start_y is the centre of the first row, so half a row is taken off to reach its
			// top edge, and the current drag offset is added. With no drag, a tap 43 px above
			// list_start_y gives index 0, and 86 px lower gives index 1; a tap above that gives no
			// row. A first tap selects a row; a second tap on the same row opens the popup.
			int		select_index	= (point_y - (list_start_y - (list_contents_height>>1) + TouchScreen.mTouchArea[0].curDrag.y));
			select_index			= select_index < 0 ? -1 : select_index / list_contents_height;
			if(select_index >= 0 && select_index < inviteListCnt)
			{
				if(curSelect != select_index)
				{
					curSelect		= select_index;
					
					Sound.SetEf(Rid.snd_btn_select, 0);
				}
				else
				{
					// The slot object itself is shared rather than copied, so CheckMissionSuccess
					// works directly on the list entry.
					curInviteData	= inviteData[curSelect];
					
					bPopup			= true;
					popupSelect		= 0;
					popup_tick		= 0;
					
					Sound.SetEf(Rid.snd_btn_move, 0);
	  				Applet.KeyPressReset();
				}
			}
		}

		return true;
	}

	/**
	 * A zero keyCode and the first five ticks after init are ignored, which keeps the key that
	 * opened the screen from acting on it.
	 */
	public void InputKey(int keyCode)
	{
		if(keyCode == 0)	return;

		if(tick < 5)		return;

		if(bPopup == false)
		{
		   	if(Applet.KeyPressCheck(17))
	    	{
	    		runState		= 2;
	 			Sound.SetEf(Rid.snd_btn_out, 0);
	    	}
		}
		else
		{
		   	if(Applet.KeyPressCheck_Ctrl(14) || Applet.KeyPressCheck_Ctrl(15))
		   	{
		   		// Two choices only: 0 becomes 1, and 1 becomes 0.
		   		popupSelect	= (popupSelect + 1) % 2;
		   	}
		   	else if(Applet.KeyPressCheck_Ctrl(16))
	    	{
	    		// When TouchScreen.paramStore is 0, the popup choice sets runState to 2, which
	    		// Update turns into return 2 once tick passes 5; any other value only closes the
	    		// popup.
	    		if(TouchScreen.paramStore == 0)
	    		{
	    			runState	= 2;
	    			Sound.SetEf(Rid.snd_btn_out, 0);
	    		}
	    		else
	    		{
	    			bPopup		= false;
	    			Sound.SetEf(Rid.snd_btn_out, 0);
	    		}
	    	}
		}

    	Applet.KeyPressReset();
	}

	public int		popupSelect;
	public int		popup_tick;

	/**
	 * Returns 0 to stay on the screen, 1 to leave the list, and 2 after the popup was confirmed
	 * and the images freed.
	 */
	public int Update()
	{
		tick++;
		popup_tick++;
		if(bPopup == false)
		{
			// The list's touch area is live only while no popup is shown; with the popup open,
			// touch count 0 stops drag and scroll on the list.
			TouchScreen.touchArea_count	= 1;

			if(runState == 2)
			{
				return 1;
			}
			else if(runState == 1)
			{
				// runState 1 lasts for the first five ticks after init, matching the input delay
				// in InputKey.
				if(tick > 5)	runState = 0;
			}
		}
		else
		{
			TouchScreen.touchArea_count	= 0;
			
			if(runState == 2)
			{
				if(tick > 5)
				{
					Free();
					return 2;
				}
			}
		}
		return 0;
	}

	public boolean	bPopup;

	public void Paint()
	{
		// base_y is the screen centre. The clip below spans 183 px above it down to 212 px below
		// it, so rows scrolled outside the window are cut off.
		int base_x			= Graph.lcd_cw	- 60;
		int base_y			= Graph.lcd_ch;

		Graph.SetColor(0xFF38332D);
		Graph.FillRect(base_x, base_y, 600, 430, 1, 1);
		if(inviteStr != null)
		{
			Graph.SetClip(0, base_y-183, Graph.lcd_w, 395);
			{
				// Rows start at list_start_y and move with the live drag offset; each row is 86 px
				// below the previous one.
				int		ly			= list_start_y	+ TouchScreen.mTouchArea[0].touchDragMove.y;
				boolean		bSelect		= false;
				
				for(int i = 0; i < inviteListCnt; i++)
				{
					InviteData data = inviteData[i];
					
					bSelect				= (i == curSelect);
					Applet.DrawLargyListBar(base_x,  ly, 610, 86, 1, 1, bSelect?1:0, imgListBar, null);
					
					// The reward triple picks the icon: the kind selects which frame of the skill
					// or stage sheet is drawn, and the amount is printed under it.
					byte	compensation_type	= DIFFICULT_COMPENSATION[data.difficult*3];
					byte	compensation_kind	= DIFFICULT_COMPENSATION[data.difficult*3 + 1];
					byte	compensation_amount	= DIFFICULT_COMPENSATION[data.difficult*3 + 2];
				  	if(compensation_type == M_Compensation.COMPENSATION_LOTTERY)
				  	{
				  		Graph.DrawImage(imgIconLottery, base_x - 255, ly - 5, 0, 0, 0, 1, 1, 0, null);
				  	}
				  	else if(compensation_type == M_Compensation.COMPENSATION_SKILL)
				  	{
				  		Graph.DrawImage(imgIconSkill, base_x - 255, ly - 5, 0, compensation_kind, 0, 1, 1, 0, null);
				  	}
				  	else if(compensation_type == M_Compensation.COMPENSATION_STAGE_SKILL)
				  	{
				  		Graph.DrawImage(imgIconStage, base_x - 255, ly - 5, 0, compensation_kind, 0, 1, 1, 0, null);
				  	}
				  	
				  	Graph.DrawNum(Applet.imgNumber_Small, base_x - 255 + 10, ly + 25, 0, compensation_amount, 0, 1, 0, true);
				  	
					Applet.DrawShadowString(base_x + 40, ly - 15, 1, 1, -1L, 0L, (i+1)+ ". " + inviteStr[i][0]);
					Applet.DrawShadowString(base_x + 20, ly + 15, 1, 1, 0xFFFFFF00, 0L, inviteStr[i][1]);
					
					ly					+= list_contents_height;
				}
			}
			Graph.ResetClip();
		}
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
		Applet.DrawTitleWindow(base_x, base_y, 610, 440, 1, 1, 0, -1, -1, null, null);
		Graph.DrawImage(imgTitle, base_x - 30, base_y - 183, 0, 0, 0, 1, 1, 0, null);
		
		if(inviteListCnt > 0)
		{
			Graph.DrawNum(Applet.imgNumber_Mission, base_x + 90, base_y - 182, 0, inviteListCnt, 0, 1, 0, true);
		}
		if(bPopup == true)
		{
			int		pop_w		= 480;
			int		pop_h		= 50;
			// The popup grows 40 px per tick from 50 to 250 px high, reaching full size at
			// popup_tick 5. Its text appears from tick 3.
			int		step		= cons.ABS(popup_tick);
			if(step > 5)	step	= 5;
			
			pop_h			+= 40*step;

			Applet.DrawQuestCard(Graph.lcd_cw, Graph.lcd_ch, pop_w, pop_h, 1, 1, 10, null, DIFFICULT_INVITE_NAME[curInviteData.difficult]);
			
			if(popup_tick > 2)
			{
				PaintKind(Graph.lcd_cw,  Graph.lcd_ch, 0, tick);
			}
		}
	}

	/**
	 * Kinds 0 and 2 draw the invite details with both heart rows; kind 1 draws the in-match panel
	 * or its result, chosen by bSuccess.
	 */
	public void PaintKind(int pos_x, int pos_y, int paintKind, int paint_tick)
	{
		int		y		= 0;
		switch(paintKind)
		{
		case 0:
		case 2:
			
			Applet.DrawLargyShadowString(pos_x, pos_y - 80, 1, 1, 0xFFFFFF00, 0xFF000000, DIFFICULT_INVITE_NAME[curInviteData.difficult]);
			Applet.tempString	= String.format("- 현재 %d / %d 라운드 진행중 -", curInviteData.curRound + 1, DIFFICULT_ROUND_CNT[curInviteData.difficult]);
			Applet.DrawLargyShadowString(pos_x, pos_y - 40, 1, 1, -1L, 0xFF000000, Applet.tempString);
			Applet.tempString	= "보상: " + M_Compensation.ToString(DIFFICULT_COMPENSATION[curInviteData.difficult*3]
															, DIFFICULT_COMPENSATION[curInviteData.difficult*3+1]
															, DIFFICULT_COMPENSATION[curInviteData.difficult*3+2]
															, 0);

			Applet.DrawLargyShadowString(pos_x, pos_y, 1, 1, 0xFF00FF00, 0xFF000000, Applet.tempString);

			y		= pos_y+40;
			Applet.DrawLargyShadowString(pos_x - 100, y, 1, 1, -1L, 0, "주인공");
			Applet.DrawLargyShadowString(pos_x + 100, y, 1, 1, -1L, 0, "도전자");

			// Hearts are 30 px apart and centred on x-85 for the player and x+115 for the
			// challenger. For example, 3 hearts start at pos_x-130 and end at pos_x-70.
			int	temp_x		= pos_x - 85 - ((curInviteData.heart[0] * 30 ) >> 1);
			int		i			= 0;
			for(i = 0; i < curInviteData.heart[0]; i++)
			{
				Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, null);
			}

			temp_x		= pos_x + 115 - ((curInviteData.heart[1] * 30 ) >> 1);
			for(i = 0; i < curInviteData.heart[1]; i++)
			{
				Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, null);
			}
			
			break;
		case 1:
			// bSuccess is 0 while the match is running, positive on success and negative on
			// failure.
			if(bSuccess == 0)
			{
				Applet.DrawLargyShadowString(pos_x, pos_y - 60, 1, 1, -1L, 0xFF000000, DIFFICULT_INVITE_NAME[curInviteData.difficult]);
				Applet.tempString	= String.format("- 현재 %d / %d 라운드 진행중 -", curInviteData.curRound + 1, DIFFICULT_ROUND_CNT[curInviteData.difficult]);
				Applet.DrawLargyShadowString(pos_x, pos_y - 20, 1, 1, -1L, 0xFF000000, Applet.tempString);

				y		= pos_y+20;
				Applet.DrawLargyShadowString(pos_x - 100, y, 1, 1, -1L, 0, "주인공");
				Applet.DrawLargyShadowString(pos_x + 100, y, 1, 1, -1L, 0, "도전자");

				temp_x		= pos_x - 85 - ((curInviteData.heart[0] * 30 ) >> 1);
				i			= 0;
				// When this loop ends, i equals the heart count, so the blinking heart below is
				// drawn one slot past the last remaining heart.
				for(i = 0; i < curInviteData.heart[0]; i++)
					Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, null);
				// blink the heart just lost
				if(((Canvas_PlayGame) Applet.canvas_play).m_Winner == 1)
				{
					// The heart shows at ticks 3 to 5, 9 to 11 and so on, and stops after tick 29.
					if(paint_tick < 30 && paint_tick % 6 > 2)
					{
						PixelOp.set(Applet.gPixelOp, 1, 120, 0xFF000000);
						Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, Applet.gPixelOp);
					}
				}

				temp_x		= pos_x + 115 - ((curInviteData.heart[1] * 30 ) >> 1);
				for(i = 0; i < curInviteData.heart[1]; i++)
					Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, null);
				if(((Canvas_PlayGame) Applet.canvas_play).m_Winner == 0)
				{
					if(paint_tick < 30 && paint_tick % 6 > 2)
					{
						PixelOp.set(Applet.gPixelOp, 1, 120, 0xFF000000);
						Graph.DrawImageScale(Applet.imgHeartSolid, temp_x + i*30, pos_y + 80, 0, 0, 0, 50, 50, 1, 1, 0, 0, Applet.gPixelOp);
					}
				}
			}
			else if(bSuccess > 0)
			{
				Applet.DrawLargyShadowString(pos_x, pos_y - 40, 1, 1, -1L, 0xFF000000, DIFFICULT_INVITE_NAME[curInviteData.difficult]);
				Applet.DrawLargyShadowString(pos_x, pos_y, 1, 1, 0xFFFFFF00, 0, "<이벤트게임 성공>");
			}
			else
			{
				Applet.DrawLargyShadowString(pos_x, pos_y - 20, 1, 1, 0xFFFFFF00, 0, "이벤트게임에 실패했습니다");
				Applet.DrawLargyShadowString(pos_x, pos_y + 20, 1, 1, 0xFFFFFF00, 0, "다음에 다시 도전하세요");
			}
			
			break;
		}
	}
	
	/**
	 * Returns false for an index outside the live range. Later entries are moved down by copying
	 * values, so each slot keeps its own object. For example, with 3 invites, deleting 0 copies 1
	 * into 0 and 2 into 1.
	 */
	public boolean DeleteInviteData(int select)
	{
		if(select < 0 || select >= inviteListCnt)	return false;
		
		inviteListCnt--;
		for(int i = select; i < inviteListCnt; i++)
			inviteData[i].Copy(inviteData[i+1]);

		Applet.SaveFile(9, 0, 0);
		return true;
	}

	/**
	 * The difficulty is ClbUtil.Rand over the 25-entry table size; the entry is refused once the
	 * list is full.
	 */
	public boolean AddFreeInviteData(int testLevel)
	{
		InviteData	data	= new InviteData();
		data.Set(ClbUtil.Rand(INVITE_DIFFICULT_MAXNUM));
		return AddInviteData(data);
	}
	
	public boolean AddCommerceInviteData(int testLevel)
	{
		return AddCommerceConditionInviteData(testLevel);
	}

	public boolean AddCommerceConditionInviteData(int testLevel)
	{
		if(testLevel <= 0)
			ClbUtil.Rand_2(10, 100);
		
		int			min_difficult	= 10;
 		int			max_difficult	= 25;
		InviteData	data			= new InviteData();
		// Draws the difficulty with Rand_2 using 10 and 25 as bounds, which keeps it in the
		// higher-reward bands of the tables.
		data.Set(ClbUtil.Rand_2(min_difficult, max_difficult));
		return AddInviteData(data);
	}
	
	/**
	 * Stores the reference itself and returns false when all 100 slots are in use.
	 */
	public boolean AddInviteData(InviteData data)
	{
		if(inviteListCnt >= INVITE_LIST_MAXNUM)		return false;
		
		inviteData[inviteListCnt++]			= data;
		return true;
	}
	
	/**
	 * Loads the invite's reward triple into the shared Applet.tempCompensation and applies it at
	 * once; the return value is always true.
	 */
	public boolean ApplyMissionSuccess(InviteData _inviteData)
	{
		byte	difficult	= _inviteData.difficult;
		
		Applet.tempCompensation.Set(DIFFICULT_COMPENSATION[difficult*3]
									, DIFFICULT_COMPENSATION[difficult*3+1]
									, DIFFICULT_COMPENSATION[difficult*3+2]
									);
		Applet.tempCompensation.Apply();

		return true;
	}
	
	/**
	 * Returns 0 while the match goes on, -1 when the player is out of hearts, and 1 when the last
	 * round is won. Once a success is recorded it returns 0 without touching anything.
	 */
	public int CheckMissionSuccess(ClbCanvas pCan)
	{
		if(curInviteData == null)		return 0;
		if(bSuccess > 0)					return 0;

		if(curInviteData.heart[0] <= 0)
		{
			bSuccess		= -1;
		}
		else if(curInviteData.heart[1] <= 0)
		{
			// The challenger ran out of hearts, so this round is won. Only the challenger's hearts
			// are refilled for the next round, and the player keeps what is left.
			curInviteData.curRound++;
			if(curInviteData.curRound >= DIFFICULT_ROUND_CNT[curInviteData.difficult])
			{
				bSuccess			= 1;				//성공
				clearCnt++;
			}
			else
			{
				curInviteData.heart[1]	= DIFFICULT_HEART_COM[curInviteData.difficult];
			}
			
			//전체 초기화
			Applet.eventMatch.ResetOriginMatchChara();
			Applet.eventMatch.matchCharacter		= null;
		}
		// Stores the result in the selected slot and saves on every call, including rounds that
		// are still in progress.
		inviteData[curSelect].Copy(curInviteData);
		Applet.SaveFile(9, 0, 0);

		return bSuccess;
	}

	/**
	 * One invite's state. Its difficulty indexes every table in the outer class, so it must stay
	 * between 0 and 24.
	 */
	public class InviteData
	{
		public byte				difficult;							//난이도
		public byte				curRound;							//현재 진행중인 라운드

		public byte[]			heart			= new byte[2];		//라운드 체력

		public void init()
		{
			difficult 		= 0;
			curRound 		= 0;
			heart[1] 		= heart[0] 	= 0;
		}

		/**
		 * Clears the entry and then fills in the starting hearts from the tables. For example,
		 * Set(17) gives hearts 2 and 4 with curRound 0.
		 */
		public void Set(int _diff)
		{
			init();
			difficult 			= (byte) _diff;
			heart[0]		= DIFFICULT_HEART_ME[difficult];
			heart[1]		= DIFFICULT_HEART_COM[difficult];
		}

		/**
		 * Four bytes per invite in the order difficulty, round, player hearts, challenger hearts.
		 */
		public boolean SaveData()
		{
			ClbRms.writeByte(difficult);
			ClbRms.writeByte(curRound);
			ClbRms.writeByte(heart[0]);
			ClbRms.writeByte(heart[1]);

			return true;
		}

		public boolean LoadData()
		{
			difficult		= (byte) ClbRms.readByte();
			curRound		= (byte) ClbRms.readByte();
			heart[0]		= (byte) ClbRms.readByte();
			heart[1]		= (byte) ClbRms.readByte();

			return true;
		}

		/**
		 * Copies the values, including the heart elements, so the two objects do not share the
		 * heart array.
		 */
		public void Copy(InviteData obj)
		{
			difficult 			= obj.difficult;
			curRound 			= obj.curRound;
			heart[0]		= obj.heart[0];
			heart[1]		= obj.heart[1];
		}

		/**
		 * Joins the three lines from ToStringArr, putting a space before each newline.
		 */
		public String ToString()
		{
			String[]	infoStr		= ToStringArr();
			return infoStr[0] + " \n" + infoStr[1] + " \n" + infoStr[2];
		}

		public String[] ToStringArr()
		{
			int		i		= 0;
			String	str[]	= new String[3];
			String	tempStr	= DIFFICULT_INVITE_NAME[difficult];
			
			// A round count of 0 shows the total only. For example, round index 2 of 6 is shown as
			// round 3 in progress.
			if(curRound == 0)
			{
				tempStr		+= " ( 전체 " + DIFFICULT_ROUND_CNT[difficult] + " 라운드 )";
			}
			else
			{
				tempStr		+= " ( " + DIFFICULT_ROUND_CNT[difficult] + " 라운드중 " + (curRound + 1) + " 라운드 진행중 )";
			}
			str[i++]	= tempStr;

			tempStr		= "보상 : " + M_Compensation.ToString(DIFFICULT_COMPENSATION[difficult*3]
															, DIFFICULT_COMPENSATION[difficult*3+1]
															, DIFFICULT_COMPENSATION[difficult*3+2]
															, 0);
			str[i++]	= tempStr;
			
			tempStr		= String.format("하트수 :\t( 주인공 : %d개\t도전자 : %d개 )", heart[0], heart[1]);
			str[i++]	= tempStr;

			return str;
		}
	}
}
