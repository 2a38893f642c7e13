/*
 * Holds and draws a ranking board with three categories (held money, jackpot money, win count),
 * each a list of up to 30 entries plus the player's own order and score. Start resets the tab and
 * scroll limits and loads the button image. Each frame, InputProcess reacts to keys, Update
 * advances tick and reports when the board should close, and Paint draws the selected tab's list.
 * Free releases the images. The public score arrays are filled outside this class, and personCnt
 * decides how many rows of each list get text.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class GameRank {

	public static final byte PERSON_MAXNUMBER = 30;		//한화면에 표시할 가능한 최대 인원수

    public static final byte RANK_MAX_HAS_MONEY				= 0;
    public static final byte RANK_MAX_TURN_MONEY			= 1;
    public static final byte RANK_WIN_CNT					= 2;
    
    /**
     * Indexes 0 to 2 above select the rows of personCnt, rank_score, rank_phone, my_order and
     * my_score, and the matching label in rank_name.
     */
    public static final byte RANK_MAXNUMBER					= 3;
    
    public static final String[] rank_name = {"보유금액", "대박금액", "승수"};
    
    myImage	imgIconRank;		//등급표시
    
    public byte	personCnt[]			= new  byte[RANK_MAXNUMBER];				//각부분의 인원수
    public long[][] rank_score		= new  long[RANK_MAXNUMBER][];				//각부분의 1등~ PERSON_MAXNUMBER 등 사람들 리스트
    public String[][] rank_phone	= new  String[RANK_MAXNUMBER][];			//각부분의 1등~ PERSON_MAXNUMBER 등 사람들 리스트
    public int[]	 my_order		= new  int[RANK_MAXNUMBER];					//각부분의 나의 순서
    public long[]	 my_score		= new  long[RANK_MAXNUMBER];				//각부분의 나의 성적
    public long[]	 myCurrentScore	= new  long[RANK_MAXNUMBER];				//각부분의 나의 현재 성적(최고 기록 갱신 되지 않을 때는 동일)
    public int 		runState,tick;

    public int menuTap;
    
    myImage			imgBtn;
    /**
     * Row height in pixels, used both for row spacing in Paint and for the scroll range set in
     * Start.
     */
    int				list_contents_height	= 45;

    public byte 	update_month;
    public byte 	update_day;
    public byte 	update_hour;
    public byte 	update_min;
    	
    
    /**
     * Every category gets a fixed 30-slot list; the phone strings start as null, and Paint reads
     * only slots below personCnt.
     */
    public GameRank(){
    	for(int i=0;i<RANK_MAXNUMBER;i++){
    		rank_score[i] = new long[PERSON_MAXNUMBER];
    		rank_phone[i] = new String[PERSON_MAXNUMBER];
    	}
    }
    
    public boolean Start(){
    	menuTap 	= 0;
    	
    	tick		= 0;
    	state		= -1;
    
   		// runState 1 means the board is showing; InputProcess switches it to 2, which Update turns
   		// into the exit result.
   		runState	= 1;
   		if( imgBtn == null ) imgBtn = ClbLoader.CreateImage(Rid.i_btn_ivory_round, 0, 0);
   		// With 45 px rows and 30 slots the list can scroll up by 26 rows: the lowest offset is
   		// -(45*26) = -1170 and the highest is 0.
   		TouchScreen.mTouchArea[0].minmax_height.x = -(list_contents_height*(PERSON_MAXNUMBER-4));
   		TouchScreen.mTouchArea[0].minmax_height.y = 0;
   		
   		return true;
    }
    public boolean Free(){
    	
    	cons.SAFE_DELETE_IMAGE(imgBtn);		imgBtn			= null;
    	cons.SAFE_DELETE_IMAGE(imgIconRank);imgIconRank		= null;
    	 
    	return true;
    }
    public boolean InputProcess(int keyCode){
    	if( keyCode != 0 ){
    		// Keys are ignored for the first 5 ticks after Start, and the method then returns
    		// false.
    		if( tick < 5 ) return false;
           	
        	if( Applet.KeyPressCheck(17) ){
        		runState	= 2;
        		tick		= 0;
        		Sound.SetEf(Rid.snd_btn_out, 0);
        	}else if( Applet.KeyPressCheck(10) ){
        		// Takes the tab index that the touch system stored for the pressed button, and
        		// resets the drag state whose y offset Paint adds to every row.
        		menuTap = TouchScreen.paramStore;
    			TouchScreen.mTouchArea[0].curDrag.init();
    			TouchScreen.mTouchArea[0].touchDragMove.init();
    			Sound.SetEf(Rid.snd_btn_move, 0);
        	}
        	// Any nonzero key after the delay counts as handled, even one that matched neither
        	// check.
        	return true;
    	}
    	return false;
    }

    public int state = -1;
    public int Update(){
    	tick++;
    	if(runState == 2) return 1;
    	return 0;
    }
    public void Paint(){
    	int offset = list_contents_height;
    	int offsetX  = Graph.lcd_cw-70;
    	int offsetY  = Graph.lcd_ch;
    	PixelOp.set(Applet.gPixelOp, 6, 256, 0xff000000);
    	
    	
    	//0. 탭 버튼 출력
    	for(int i=0;i<RANK_MAXNUMBER;i++){
        	Graph.DrawImage(imgBtn,offsetX+400,offsetY-150+i*80, 0, 0, 0, 1, 1, 0,null);
        	Applet.DrawLargyShadowString(offsetX+400,offsetY-150-2+i*80, 1, 1, i==menuTap ? 0xffffff00 : 0xffffffff, 0xff000000, rank_name[i]);
    	} 
    	
    	
    	//1. Background Window 출력
    	Graph.SetColor(0xff38332d);
    	Graph.FillRect(offsetX, offsetY-30, 620, 400, 1, 1);
    	
    	//2. 사람들 리스트와 정보 출력
    	int offsetH = offsetY-222;
    	// Clips list drawing to a 620 px band from offsetX-310 to offsetX+310 and 380 px tall.
    	Graph.SetClip(offsetX-310, offsetH, 620, 380);
    	
    	//줄무늬 배경
    	PixelOp.set(Applet.gPixelOp, 1, 80, 0xff000000);
    	Graph.SetColor(0xffffffff);
    	
    	// Row i sits at lcd_ch-200 plus the drag offset plus i*45, so at offset -1170 row 26 lands
    	// where row 0 started.
    	int offsetH2 = Graph.lcd_ch-200+TouchScreen.mTouchArea[0].touchDragMove.y;
     	for(int i = 0;i < PERSON_MAXNUMBER;i++) {
     		int posY = offsetH2 +i*offset; 
     		// Odd rows get a stripe for all 30 slots, even when fewer are filled.
     		if(i%2 == 1) Graph.FillRect_Ex(offsetX, posY,620,offset,1,1,0,Applet.gPixelOp);
     		// With personCnt 12, rows 12 to 29 show only stripes.
     		if(i < personCnt[menuTap]){
     			Applet.tempString = ""+(i+1)+"등. "+rank_phone[menuTap][i];
     			ClbTextData.SetFont(1);
 	    		ClbTextData.DrawString_Simple(Applet.tempString, offsetX-280,posY, 0, 1);
 	    		
 	    		switch(menuTap){
 	    		case RANK_MAX_HAS_MONEY:	Applet.tempString = Applet.ConvertMoneyString(rank_score[menuTap][i]);		break;
 	    		case RANK_MAX_TURN_MONEY:	Applet.tempString = Applet.ConvertMoneyString(rank_score[menuTap][i]);		break;
 	    		case RANK_WIN_CNT:	Applet.tempString = rank_score[menuTap][i]+"승";								break;
 	    		}
 	    		ClbTextData.SetFont(0);
 	    		ClbTextData.DrawString_Simple(Applet.tempString, Graph.lcd_cw+210,posY, 2,1);
     		}
     		
     	}
     
    	Graph.ResetClip();
        
    	TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
    	
    	//Skin 만들기
    	Applet.DrawTitleWindow(offsetX, offsetY, 620, 440, 
			  1, 1,  0xffffffff, 1,  0xffffffff, null,null);

    	
    	
    	
    	ClbTextData.SetFont(1);
    	switch(menuTap){
 		case RANK_MAX_HAS_MONEY:	Applet.tempString = Applet.ConvertMoneyString(my_score[menuTap]);												break;
 		case RANK_MAX_TURN_MONEY:	Applet.tempString = Applet.ConvertMoneyString(my_score[menuTap]);							break;
 		case RANK_WIN_CNT:	Applet.tempString = my_score[menuTap]+"승";											break;
 		}
    	Applet.DrawShadowString(offsetX+290,offsetY+195, 2, 1, 0xffffffff,0xff000000, Applet.tempString);
    	
    	Applet.tempString = my_order[menuTap]+"등";
    	Applet.DrawLargyShadowString(offsetX-280,offsetY+195, 0, 1, 0xffffffff,0xff000000, Applet.tempString);
    	
    	 
    }
        			 
public boolean IsConnectRank(){
	// True when any of the four update time fields is nonzero; all four at zero gives false.
	if( update_month != 0 || update_day != 0 || update_hour != 0 || update_min != 0 ) return true;
	
	return false;
}
    
	/**
	 * Returns the smallest order among categories with at least one entry, or 1000 when none have
	 * any. Example: orders {5, 2, 9} with counts {3, 0, 4} skip the second category and give 5.
	 */
	public int GetBestGoodRank() {
		int best = 1000;
		for (int i = 0; i < RANK_MAXNUMBER; i++) {
			if (personCnt[i] > 0 && my_order[i] < best) {
				best = my_order[i];
			}
		}
		return best;
	}
    
	/**
	 * True when the order is at most limit in every non-empty category; empty categories are
	 * skipped, so all-empty lists give true. Example: limit 10 with order 12 in a filled category
	 * gives false.
	 */
	public boolean CheckRankInnerAtLimit(int limit) {
		for (int i = 0; i < RANK_MAXNUMBER; i++) {
			if (personCnt[i] > 0 && my_order[i] > limit) {
				return false;
			}
		}
		return true;
	}

    /**
     * Returns true for every touch without acting on it; tab changes and closing go through
     * InputProcess.
     */
    public boolean TouchClick(int touch_x,int touch_y){
    	
    	
    	return true;
    }
    
	
}
