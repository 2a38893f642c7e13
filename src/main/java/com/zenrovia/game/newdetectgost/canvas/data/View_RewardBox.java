/*
 * Shows a reward popup offering a series of video rewards. changeRunState moves it through start,
 * run and end states, and Update advances a per-state tick and changes state on timers. InputKey
 * acts on the two buttons only while running, and Paint draws the board, which slides in or out
 * during start and end. The board image is loaded when the start state begins and freed when the
 * end state finishes, which is when Update returns 1.
 */
package com.zenrovia.game.newdetectgost.canvas.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.M_Compensation;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class View_RewardBox {
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 2;
	
	public int step;
	public int tick;
	public myImage imgBoard;
	public int runState;
	
	/**
	 * Reward table read in triples: reward i uses elements 3i, 3i+1 and 3i+2, which are always
	 * passed together to M_Compensation.ToString and DrawCompensationIcon. Its 54 elements give 18
	 * rewards.
	 */
	public static int compensationVideo[] = 
	{
		1, 0, 1, 
		1, 1, 1,
		1, 2, 1,
		1, 3, 1,
		1, 4, 1,
		1, 5, 1,
		1, 6, 1,
		1, 7, 1, 
		1, 0, 2,
		1, 1, 2,
		1, 2, 2,
		1, 3, 2,
		1, 4, 2,
		1, 5, 2,
		1, 6, 2, 
		1, 7, 2,
		5, 0, 3,
		5, 0, 5, 
	};

	/**
	 * _type is not used; entering STATE_START also loads the board image.
	 */
	public void init(int _type){
		changeRunState(STATE_START);
		Sound.SetEf(Rid.snd_mission_start);
	}
	
	public void Load(){
		// Creates the image only when none is held, so repeated calls reuse the existing one.
		if(imgBoard == null){
			imgBoard		= ClbLoader.CreateImage(Rid.i_reward_popup, 0, 0);
			ClbUtil.SystemGC();
		}
	}
	
	public void Free(){
		cons.SAFE_DELETE_IMAGE(imgBoard);
		// Cleared so that a later Load creates the image again.
		imgBoard		= null;
		ClbUtil.SystemGC();
	}
	
	public void TouchSetting(int _type,int _param){
		TouchScreen.initTouch();
		
		
		// Button ids 17 and 16 are the keys InputKey checks: 17 closes the popup and 16 asks for a
		// reward video. Their positions match the buttons Paint draws at x-100 and x+100.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw-100, Graph.lcd_ch+170-45, 130, 60, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+100, Graph.lcd_ch+170-45, 130, 60, 1, 1, 0, 0);
	}
	
	public void InputKey(int keyCode){
		if(keyCode == 0) return;
		
		switch(runState){

		case STATE_RUN:
			// Only the run state reacts to keys; presses in start or end are still cleared by
			// KeyPressReset below.
			if(Applet.KeyPressCheck(17)){
				Applet.ChangeMoveTick(-5, 17);
				changeRunState(STATE_END);
			}
			else if(Applet.KeyPressCheck(16) && Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)){
				Applet.ChangeMoveTick(-5, 16);
				Applet.netManager.adControl.ShowRewardVideo();
			}
			break;
		}
		Applet.KeyPressReset();
	}
	
	public int Update(){
		int ret = 0;
		
		tick++;
    
		switch(runState){
		case STATE_START:
			// changeRunState resets tick to 0, so tick is 1 on the first Update after a state
			// change. The state then ends on the 16th Update, when tick exceeds 15.
			if(tick == 1){
				Sound.SetEf(Rid.snd_btn_out, 0);
			}
			else if(tick > 15){
				changeRunState(STATE_RUN);
			}
			break;
			
		case STATE_END:
			if(tick == 1){
				Sound.SetEf(Rid.snd_btn_out, 0);
			}
			else if(tick > 15){
				// The image is released before returning 1, which happens once the closing slide
				// has run 16 updates.
				Free();
				ret = 1;
			}
			break;
		}

		return ret;
	}
	
	public void ChangeStep(int nextStep){
        step = nextStep;
        tick = 0;
    }
	
	public void changeRunState(int nextRunState){
		
		runState = nextRunState;
		
		// Every state change restarts tick at 0, and both the timers in Update and the slide
		// offset in Paint count from there.
		ChangeStep(0);
		
		switch(runState){
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			TouchSetting(0,0);
			break;
		}
	}
	
	public void Paint(){
		int x = Graph.lcd_cw;
		int y = Graph.lcd_ch+170;
		
		Applet.getActiveCanvasId();
		switch(runState){
		case STATE_START:
			// During start and end the popup is shifted horizontally by PopupMoveTick over 15
			// ticks, using mode 1 on entry and mode 2 on exit.
			x += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1);
			break;
		case STATE_END:
			x += Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2);
			break;
		}
		PixelOp.set(Applet.gPixelOp, 1, 160, 0xFF000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		int cnt = Applet.netManager.adControl.adGame.GetVideoDayRewardCnt();
		// Wraps the daily reward count into the table; for example, a count of 20 with 18 rewards
		// selects index 2.
		cnt = cnt%(compensationVideo.length/3);
		Graph.DrawImage(imgBoard,x,y,0,0,0,1, 2,	0, null);//bg
		Graph.DrawImage(Applet.imgTitleBand, x, y - 380, 0, 1,	0, 1, 1, 0, null);//title

        Applet.DrawOutlineString(x, y - 381, 1, 1, 0xFFFFF479, Applet.color_titleBand_outline,
                "광고 보상", 3, 3);
        Applet.DrawOutlineString(x, y - 334, 1, 1, 0xFFCAF6FF, 0xFF0A385B,
                "동영상을 시청하고 많은 보상을 받으세요!", 2, 1);

		Applet.tempString = M_Compensation.ToString(
                compensationVideo[cnt*3], compensationVideo[cnt*3+1], compensationVideo[cnt*3 + 2], 0);
		Applet.DrawOutlineString(x, y - 300, 1, 1, 0xFF3DFDFF, 0xFF000000,
				Applet.tempString, 1, 1);
		
		// rewards laid out in rows of 9
		for(int i = 0; i < compensationVideo.length/3;i++){

			// Rewards are laid out 78 pixels apart across and 72 pixels apart down; reward 10
			// lands in column 1 of row 1, at x-233, y-163.
			int startX = x - 311;
			int startY = y - 235;
			startX += 78 *(i%9);
			startY += 72 *(i/9);

			// Rewards below cnt get frame 1 of the board image, and the reward at cnt gets frame 2
			// and bobs between -5 and +5 pixels as tick advances.
			if(i < cnt){
				Graph.DrawImage(imgBoard, startX,startY, 1,	0,	0, 1, 1, 0, null);
			}
			int off_y =0;
			if(i == cnt){
				Graph.DrawImage(imgBoard, startX - 37,startY - 34, 2,	0,	0, 0, 0, 0, null);
				// bobbing offset for the next reward
				off_y = cons.ABS(10 - (tick%20)) - 5;
			}
			
			Applet.DrawCompensationIcon(startX, startY - 2 + off_y, 
					compensationVideo[i*3 + 0], compensationVideo[i*3 + 1],
						compensationVideo[i*3 + 2], 0, 22, 1, 1, -2,  Applet.imgNumber_chip_middle);
		}

		// The buttons sit 45 pixels above the board anchor, matching the touch areas set in
		// TouchSetting.
		y -= 45;
		int move_y = 0;
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x - 100, y, 0,1,0,1,1,0,null,17,0,0,38,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm,x - 100, y, 6,0,0,1,1,0,null,17,0,0,38,0);
		
		if(Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)){
			// Only the reward button shifts, by twice move_tick, and only while move_tick is
			// negative and moveValue is 16.
			move_y = ((Applet.move_tick < 0 && Applet.moveValue == 16) ? (Applet.move_tick*2) : 0);
			Graph.DrawImage(Applet.imgBtnReward,x + 100, y + move_y, 0, 1,	0, 1, 1, 0, null);
		}
	}

}
