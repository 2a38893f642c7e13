/*
 * Implements a popup gift inbox that lists server-delivered rewards, lets the player claim one per
 * tap, and slides in and out over fifteen ticks. The outer class runs a start, run and end state
 * machine through Update and ChangeState, and draws the window in Paint. MessageBox_Gift holds up
 * to 100 GiftServer entries plus a packed count, and maps taps to rows. A tap on a row's button
 * calls SendServerGift, which hands a request to netData and blocks further claims until
 * ApplyServerGiftBySeq or FailServerGiftBySeq ends the block. A seq match in ApplyServerGiftBySeq
 * applies the reward and removes the entry.
 */
package com.zenrovia.game.newdetectgost.canvas.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.M_Compensation;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.fbrconfig;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class View_MessageBox 
{
	/**
	 * Popup states. Update moves START to RUN, and finishes END, once tick passes 15, which
	 * matches the 15-tick slide in Paint.
	 */
	public static final int STATE_START = 0;
	public static final int STATE_RUN	= 1;
	public static final int STATE_END	= 7;

	public static final int TAB_GIFT	= 0;
	public static final int TAB_MAXNUM	= 1;

	
	public int state;
	public int runState;
	public int tick;
	
	myImage imgListBar;

	public MessageBox_Gift gift = new MessageBox_Gift();
	
	/**
	 * Values of an entry's comp kind. Each one indexes giftFromString, whose eight labels line up
	 * with GIFT_FROM_MAXNUM.
	 */
	public static final int GIFT_FROM_SHOP			= 0;
	public static final int GIFT_FROM_OPERATOR		= 1;
	public static final int GIFT_FROM_PLAY_RESULT	= 2;
	public static final int GIFT_FROM_EVENT_RESULT	= 3;
	public static final int GIFT_FROM_ENTER_ROOM	= 4;
	public static final int GIFT_FROM_WORK_RESULT	= 5;
	public static final int GIFT_FROM_WEEK_RESULT	= 6;
	public static final int GIFT_FROM_FRIEND_GIFT	= 7;
	public static final int GIFT_FROM_MAXNUM		= 8;
	
	public static String[] giftFromString = {"과금선물", "운영자", "스테이지 클리어 보상", "이벤트 보상", "출석보너스", "업적 보상", "현상수배 보상","친구선물"};
	
	/**
	 * Owns the gift list. Slots 0 to GetListServerCnt()-1 are live, and later slots hold stale or
	 * blank objects. Rows are list_contents_height apart starting at list_start_y, shifted by the
	 * touch drag offset.
	 */
	public class MessageBox_Gift
	{
		public static final int LIST_MAXNUM = 100;

		/**
		 * Every slot is filled by the constructor, so the in-place Set and Copy calls always have
		 * an object. SetGiftServer and AddGiftServer(GiftServer) store the caller's objects
		 * instead.
		 */
		public View_MessageBox.GiftServer[] giftServer = new View_MessageBox.GiftServer[LIST_MAXNUM];
		
		public int list_contents_height;
		public int list_start_y;
		/**
		 * Saved scroll offset. When nonzero, TouchSetting restores it into the drag area once and
		 * clears it, and Paint draws from it instead of the live drag.
		 */
		public int store_list_pos_y;
		
		// stored packed with Applet.testValue
		private short listServerCnt;
		
		public short GetListServerCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, listServerCnt); }
		public void SetListServerCnt(short cnt) { listServerCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }
		
		public MessageBox_Gift() 
		{ 
	         for (int i = 0; i < LIST_MAXNUM; i++) { giftServer[i] = new View_MessageBox.GiftServer(); }
		}
		
		public int GetTotalGiftCnt() { return GetListServerCnt(); }
		
		public int LoadData() { return 1; }
		
		public int SaveData() { return 1; } 
		
		public void Initialize() { SetListServerCnt((short)0); }
		
		public void Init() 
		{	
			list_contents_height = 86; list_start_y = 150; 
		}
		
		/**
		 * Claims an entry locally. It loads the entry's kind, param and count into the shared
		 * Applet.tempCompensation, applies it, may show a full-screen ad, then removes the entry.
		 * It returns 0 with no effect when index lies outside the live list.
		 */
		public int ApplyMessageServerGift(int index)
		{
			if (index < 0 || index >= GetListServerCnt()) { return 0; }
			
			byte kind = giftServer[index].GetKind();
			int	param = giftServer[index].GetParam();
			int cnt   = giftServer[index].GetCnt();
			
			Applet.tempCompensation.Set(kind, param, cnt);
			Applet.tempCompensation.Apply(true, true);
			
			// The ad shows only when the config's last decimal digit is 1. For example, 21 % 10 =
			// 1 shows it, and 12 % 10 = 2 does not.
			if (fbrconfig.getGIFT_ACCEPT_ADS() % 10 == 1) 
			{
				Applet.netManager.adControl.ShowFullAd(1, 0, 1); 
			}
			
			// Deletion comes after the fields are read, because it shifts later entries down into
			// this slot.
			DeleteGiftServer(index);
			
			return 1;
		}
		
		/**
		 * Finds the entry whose seq matches a server reply. The receive block is ended on both the
		 * hit path and the miss path, before any reward is applied.
		 */
		public int ApplyServerGiftBySeq(int _seq)
		{
			short list_server_cnt = GetListServerCnt();
			
			for (int i=0; i<list_server_cnt; i++)
			{
				if (giftServer[i].GetSeq() == _seq) { Applet.netManager.EndServerGiftReceive(); return ApplyMessageServerGift(i); }
			}
			
			Applet.netManager.EndServerGiftReceive();
			
			return 0;
		}
		
		public int FailServerGiftBySeq(int _seq)
		{
			Applet.netManager.EndServerGiftReceive();
			
			return 0;
		}
		
		/**
		 * Starts a claim for a tapped row. It refuses while a previous claim is still being
		 * received, and shows the warning only when no notice is queued, so repeated taps don't
		 * stack messages.
		 */
		public int SendServerGift(int index)
		{
			if (Applet.netManager.CheckServerGiftReceive() == false)
			{
				if (Applet.noticeStringCount == 0)
				{
					Sound.SetEf(Rid.snd_warning);
					Applet.AddNoticeString("선물받기가 진행중입니다. 잠시후 클릭해주세요");
				}
				
				return 0;
			}

			if (index < 0 || index >= GetListServerCnt()) { return 0; }
			
			byte kind = giftServer[index].GetKind();
			int	param = giftServer[index].GetParam();
			int	cnt = giftServer[index].GetCnt();
			int	seq = giftServer[index].GetSeq();
			
			// Category 0 entries go out as request type 16, and every other category as type 14.
			// Both carry the row index, kind, param, count and seq.
			if (giftServer[index].GetCat() == 0)
			{
				if (Applet.netManager.netData.CheckNetWork(16, index, kind) == true)
				{
					Applet.netManager.netData.SetNetWork(16, index, kind, param, cnt, seq);
					Applet.netManager.netData.NetWorkStart();
				}
			}
			else
			{
				if (Applet.netManager.netData.CheckNetWork(14, index, kind) == true)
				{
					Applet.netManager.netData.SetNetWork(14, index, kind, param, cnt, seq);
					Applet.netManager.netData.NetWorkStart();
				}
			}
			
			// Further SendServerGift calls are refused until EndServerGiftReceive is called.
			Applet.netManager.StartServerGiftReceive();
			
			return 1;
		}
		
		/**
		 * Renumbers each live entry's order to match its array position after a deletion.
		 */
		public void RefreshOrderServer()
		{
			short list_server_cnt = GetListServerCnt();
			
			for (int i=0; i<list_server_cnt; i++) { giftServer[i].SetOrder((short)i); }	
		}
		
		/**
		 * Rebuilds the list from _gift, skipping null slots and packing the rest from index 0. For
		 * example, {a, null, b} gives a count of 2 with a and b in slots 0 and 1.
		 */
		public boolean SetGiftServer(View_MessageBox.GiftServer[] _gift)
		{
			if (_gift == null) { return false; }

			int index = 0;
			
			for (int i=0; i<_gift.length; i++)
			{
				if (_gift[i] != null) { giftServer[index++] = _gift[i]; }
			}
			
			SetListServerCnt((short) index); return true;
		}
		
		/**
		 * Appends the caller's object by reference. It is refused when the object is null or when
		 * all 100 slots are live.
		 */
		public boolean AddGiftServer(View_MessageBox.GiftServer _gift)
		{
			if (_gift == null) { return false; }

			short list_server_cnt = GetListServerCnt();

			if (list_server_cnt >= LIST_MAXNUM) { return false; }
			
			giftServer[list_server_cnt] = _gift;
			
			SetListServerCnt((short)(list_server_cnt + 1));
			
			return true;
		}

		public boolean AddGiftServer(int _order, int _kind, int _param, int _cnt, int _compKind, int _seq, int _cat, String _nick)
		{
			return AddGiftServer(_order, _kind, _param, _cnt, _compKind, _seq, _cat, ClbUtil.CurrentTimeMs(), _nick);
		}
		
		/**
		 * Overwrites the next pre-filled slot in place. It returns false with no change when 100
		 * entries are already live.
		 */
		public boolean AddGiftServer(int _order, int _kind, int _param, int _cnt, int _compKind, int _seq, int _cat, long _t, String _nick)
		{
			short list_server_cnt = GetListServerCnt();

			if (list_server_cnt >= LIST_MAXNUM) { return false; }
			
			giftServer[list_server_cnt].Set(_order, _kind, _param, _cnt, _compKind, _seq, _cat, _t, _nick);
			SetListServerCnt((short)(list_server_cnt + 1));
			
			return true;
		}	
		
		/**
		 * Removes one entry by copying each later entry's packed fields down one slot, so only
		 * contents move and the objects stay put. For example, with 5 entries, deleting index 1
		 * copies 2, 3 and 4 into 1, 2 and 3. The count drops to 4, and the orders become 0 to 3.
		 */
		public boolean DeleteGiftServer(int index)
		{
			short list_server_cnt = GetListServerCnt();
			
			if (index < 0 || list_server_cnt <= index) { return false; } 
			
			for (int i=index; i<(list_server_cnt-1); i++) { giftServer[i].Copy(giftServer[i+1]); }
			
			SetListServerCnt((short)(list_server_cnt-1));
			
			RefreshOrderServer();
			
			return true;
		}
		
		/**
		 * Configures drag area 1 for the list and sets its scroll range from the entry count.
		 */
		public void TouchSetting() 
		{
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, (Graph.lcd_ch - 510 + 110), 630, 814, 1, 0 , 0, 0);
			TouchScreen.dragTime = TouchScreen.TOUCHSCRN_DRAG_TIME;
			TouchScreen.touchArea_count = 2;
			
			// Six rows fit before scrolling is needed. With 10 entries the range becomes -4 * 86 =
			// -344 to 0, and 6 or fewer entries give 0 to 0.
			int contentList_count = GetListServerCnt();
			contentList_count = contentList_count - 6;
			if (contentList_count < 0 ) { contentList_count = 0; }
			
			// Reset here because the scroll range below is computed from list_contents_height.
			list_contents_height = 86; list_start_y = 150;
			TouchScreen.mTouchArea[1].minmax_height.x = -contentList_count * list_contents_height;
			TouchScreen.mTouchArea[1].minmax_height.y = 0;	
			
			if (store_list_pos_y != 0) 
			{
				TouchScreen.mTouchArea[1].touchDragMove.y = store_list_pos_y;
				TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
				store_list_pos_y = 0;
			}

		}
	
		/**
		 * Maps a tap in drag area 1 to a row and claims that row when the tap hits its button. It
		 * returns true only in that case.
		 */
		public boolean TouchClick(int point_x, int point_y) 
		{
			if (TouchScreen.touchArea_value == 1) 
			{
				// Row bands begin half a row above each row centre. For example, with no drag, a
				// tap at y 250 gives (250 - 107) / 86 = 1.
				int touched_index = (point_y - (list_start_y - (list_contents_height >> 1) + TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height;
			
				if (touched_index >= 0 && touched_index < GetListServerCnt()) 
				{
					// A horizontal band 80 pixels to each side of the claim button, which Paint
					// draws at the window centre x + 200.
					if (point_x > (Graph.lcd_cw + 120) && point_x < (Graph.lcd_cw + 280)) 
					{
						// Vertical distance from the row centre. For the tap above, 250 - 86 - 150
						// = 14, which is inside the 35-pixel limit. This check also rejects taps
						// above the first row, whose negative quotient truncates to 0: y 50 gives
						// dy = -100.
						int dy = point_y - touched_index * list_contents_height - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
						if (dy > -35 && dy < 35) 
						{			
							Applet.ChangeMoveTick(-5, 2, touched_index);
	
							SendServerGift(touched_index);
							
							Applet.KeyPressReset();
						
							return true;
						}
					}
				}
			}
			
			return false;
		}
	}
	
	/**
	 * One gift entry. Each numeric field holds the value packed by ClbUtil.PackValueCipher with
	 * Applet.testValue, so code reads and writes it through the accessors. SaveData, LoadData and
	 * Copy move the packed values unchanged.
	 */
	public class GiftServer
	{
		
		private short order;
		private byte kind;
		private byte comp_kind;
		private int param;
		private int cnt;
		private int seq;
		private byte cat;
		private long time;
		
		public short GetOrder() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, order); }
		public void SetOrder(short _order) { order = ClbUtil.PackValueCipher(Applet.testValue, _order); }
		public byte GetKind() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, kind); }
		public void SetKind(byte _kind) { kind = ClbUtil.PackValueCipher(Applet.testValue, _kind); }
		public int GetParam() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, param); }
		public void SetParam(int _param) { param = ClbUtil.PackValueCipher(Applet.testValue, _param); }
		public int GetCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, cnt); }
		public void SetCnt(int _cnt) { cnt = ClbUtil.PackValueCipher(Applet.testValue, _cnt); }
		public byte GetCompKind() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, comp_kind); }
		public void SetCompKind(byte _compKind) { comp_kind = ClbUtil.PackValueCipher(Applet.testValue, _compKind); }
		public int GetSeq() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, seq); }
		public void SetSeq(int _seq) { seq = ClbUtil.PackValueCipher(Applet.testValue, _seq); }
		public byte GetCat() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, cat); }
		public void SetCat(byte _cat) { cat = ClbUtil.PackValueCipher(Applet.testValue, _cat); }
		public long GetTime() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, time); }
		public void SetTime(long _t) { time = ClbUtil.PackValueCipher(Applet.testValue, _t); }
		
		/**
		 * Narrows order to short, and kind, comp kind and cat to byte, by cast, so out-of-range
		 * values wrap. For example, kind 200 is stored as -56.
		 */
		public void Set(int _order, int _kind, int _param, int _cnt, int _compKind, int _seq, int _cat, long _t, String _nick)
		{
			SetOrder((short)_order);
			SetKind((byte)_kind);
			SetParam(_param);
			SetCnt(_cnt);
			SetCompKind((byte)_compKind);
			SetSeq(_seq);
			SetCat((byte)_cat);
			SetTime(_t);
		}
		
		/**
		 * Writes the packed fields in a fixed order, and LoadData reads them back in exactly that
		 * order. Changing one side breaks the other.
		 */
		public void SaveData()
		{
			ClbRms.writeShort(order);
			ClbRms.writeByte(kind);
			ClbRms.writeInt(param);
			ClbRms.writeInt(cnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeInt(seq);
			ClbRms.writeByte(cat);
			ClbRms.writeLong(time);
		}
		
		public void LoadData()
		{
			order = ClbRms.readShort();
			kind = (byte)ClbRms.readByte();
			param = ClbRms.readInt();
			cnt = ClbRms.readInt();
			comp_kind = (byte)ClbRms.readByte();
			seq = ClbRms.readInt();
			cat = (byte)ClbRms.readByte();
			time = ClbRms.readLong();
		}	
		
		/**
		 * Copies the packed values as they are, and the copy decodes through the same accessors.
		 */
		public void Copy(GiftServer obj)
		{
			order = obj.order;
			kind = obj.kind;
			param = obj.param;
			cnt = obj.cnt;
			comp_kind = obj.comp_kind;
			seq = obj.seq;
			cat = obj.cat;
			time = obj.time;
		}
		
	}



	
	/**
	 * Opens the popup. Entering STATE_START loads the list bar image, and then the row geometry is
	 * reset.
	 */
	public void init(int _tab)
	{
		ChangeState(STATE_START);	
		
		gift.Init();
	}
	
	public void Initialize() { gift.Initialize(); }
	
	public void Load()
	{
		imgListBar = ClbLoader.CreateImage(Rid.i_list_bar_normal, 0, 0);
	}
	
	/**
	 * Called from Update when the closing slide finishes.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgListBar);
		imgListBar = null;
	}
	
	/**
	 * Rebuilds all touch areas: it clears them, places the close button near the bottom-right
	 * corner, then adds the list's drag area.
	 */
	public void TouchSetting(int param, int param2)
	{
		TouchScreen.initTouch();
		
		TouchScreen.SetButton_Clr(Graph.lcd_w - 50, Graph.lcd_h - 50);

		gift.TouchSetting();
	}
	
	public boolean TouchClick(int point_x, int point_y) 
	{
		if ( gift.TouchClick(point_x, point_y) == true ) { return true; }
		
		return false;
	}
	
	/**
	 * Ignores input for the first 5 ticks of a state. In STATE_RUN, key 17 starts the closing
	 * slide. Key state is reset on every call that passes both guards.
	 */
	public void InputKey( int keyCode )
	{
		if ( keyCode == 0					) return;
		if ( tick < 5						) return;
		
		switch (state) 
		{ 	
			case STATE_RUN:
			{	
				if (Applet.KeyPressCheck(17))
				{
					ChangeState(STATE_END);
					Sound.SetEf(Rid.snd_btn_move, 0);
				}
				break;
			}
		}
		Applet.KeyPressReset();	
	}
	
	/**
	 * Advances one frame. It returns 1 only on the frame where the closing slide completes, after
	 * the image is freed, and returns 0 otherwise.
	 */
	public int Update() 
	{
		tick++;
		switch (state) 
		{ 	
			case STATE_START:	// STATE_START			
			{
				if (tick > 15)	{ ChangeState(STATE_RUN); }

				break;
			}
			case STATE_END:		// STATE_END
			{
				if (tick > 15)	{ Free(); return 1; }
				break;
			}
		}
		return 0;
	}
	
	/**
	 * Resets tick so each state's timing starts at zero. Entering STATE_RUN installs the touch
	 * areas, so the list can't be tapped while it slides in.
	 */
	public void ChangeState( int _state )
	{
		state = _state;
		tick = 0;
		
		switch( state ) {
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			TouchSetting(0, 0);
			break;
		}
	}
	
	/**
	 * Draws the window, which slides horizontally by PopupMoveTick during the start and end
	 * states. It then clips and draws either the empty message or one row per live entry.
	 */
	public void Paint() 
	{
		int draw_x = Graph.lcd_cw;
		int	draw_y = Graph.lcd_ch;
		int move_tick = 0;
		
		switch (state)
		{
			case STATE_START:
			{
				int MOVE_TOTAL_TICK = 15; move_tick = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, MOVE_TOTAL_TICK, tick, 1);
				draw_x += move_tick;
				break;
			}
			case STATE_END:
			{
				int MOVE_TOTAL_TICK = 15; move_tick = Applet.PopupMoveTick(Applet.POP_MOVE_GAP, MOVE_TOTAL_TICK, tick, 2);
				draw_x += move_tick;
				break;
			}
		}
		
		Applet.DrawGradientWindow(draw_x, draw_y , 
				590, 410, 
				1,1, 0, -1, 0);
		
		Graph.SetClip(draw_x, draw_y, Graph.lcd_w, 405, 1, 1);

		int total_gift_cnt = gift.GetTotalGiftCnt();
		if (total_gift_cnt == 0)
		{
			Applet.DrawOutlineString(draw_x, draw_y + 20, 1, 1, -857380L, -14606823L, "들어온 선물이 없습니다.", 4, 2);
		}
		else
		{
			PixelOp.set(Applet.gPixelOp_2, 6, 200, -16777216L);
			

			// Rows start from the saved offset when one is pending, and otherwise from the live
			// drag position.
			int img_ui_y = (gift.store_list_pos_y == 0) ? gift.list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y : gift.list_start_y + gift.store_list_pos_y;
			byte CompensationKind;
			byte kind;
			int param;
			int cnt;
			for (int i=0; i<total_gift_cnt; i++)
			{
				Applet.DrawLargyListBar(draw_x, img_ui_y, 600, 86, 1, 1, 0, imgListBar, null);
				
				CompensationKind = gift.giftServer[i].GetCompKind();
				kind = gift.giftServer[i].GetKind();
				param = gift.giftServer[i].GetParam(); 
				cnt = gift.giftServer[i].GetCnt();
				
				// Entries whose comp kind is beyond the table are not drawn but keep their row, so
				// each row stays where TouchClick maps its index.
				if (CompensationKind < giftFromString.length)
				{
					String kinds = giftFromString[CompensationKind];
					
					int rewardPrintX = draw_x - 180 - 60;
					
					Applet.DrawLargyShadowString(rewardPrintX, img_ui_y - 16, 0, 1, -256L, 0, kinds);
					Applet.tempString = M_Compensation.ToString(kind, param, cnt, 1);
					Applet.DrawShadowString(rewardPrintX, img_ui_y + 16, 0, 1, Applet.color_titleBand_txt, 0, Applet.tempString );

					// Claim buttons are drawn normally while claims are allowed. While one is in
					// progress they are drawn through gPixelOp_2, which is set just before the
					// loop.
					if (i < gift.GetListServerCnt() && Applet.netManager.CheckServerGiftReceive()) 
					{ 
						Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, draw_x + 200, img_ui_y, 0, 1, 0, 1, 1, 0, null, 2, i, Applet.moveParam, 0);
					}
					else { Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, draw_x + 200, img_ui_y, 0, 1, 0, 1, 1, 0, Applet.gPixelOp_2, 2, i, Applet.moveParam, 0); }

					Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, draw_x + 200, img_ui_y, 3, 0, 0, 1, 1, 0, null, 2, i, Applet.moveParam, 0);
				}
				img_ui_y += gift.list_contents_height; 
			}
		}
		
		Graph.ResetClip();

		
		// The scroll bar and title are drawn after the clip is reset, so the list area doesn't cut
		// them off.
		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);
		

		Applet.DrawTitleWindow(draw_x, draw_y, 
				590, 410, 
				1,1, 0, -1, -1, null, "선물함");

		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, draw_x + 260, draw_y + 990, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
	}
}
