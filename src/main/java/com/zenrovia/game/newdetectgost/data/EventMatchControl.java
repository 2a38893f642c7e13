/*
 * Runs an invite (mode 10) or quest (mode 11) event match as a state machine keyed by step and
 * runState. Start resets the counters and enters step 1. InputKey and Update then advance through
 * step 1 (description), step 2 (round logo), step 3 (match) and steps 4 and 5 (round end and final
 * result), and finally reach step 0 with state 2, where Update returns true. SetStepState does
 * each step's setup when state is 1, including swapping in an opponent whose info is changed and
 * later restored from a backup. Paint draws each step with a three-tick slide in or out.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class EventMatchControl {
	/**
	 * step is the current phase (0 to 5); runState 1 means the phase is showing or entering and 2
	 * means it is leaving; tick counts Update calls since the last SetStepState.
	 */
	public byte step, runState;
	public int tick;
	
	public byte playMode;			// 스토리 0, 돈경기 1, 갤러리 2, 초대 10, 퀘스트 11
	/**
	 * Taken from people_num in Start; round_count is zero-based because Paint draws it as
	 * round_count+1.
	 */
	public byte round_maxnum;
	public byte round_count;		// 현재 라운드
	
	/**
	 * Index of the opponent whose charInfo was overwritten, read back by ResetOriginMatchChara.
	 */
	public int	 storeMatchCharIndex;
	public GameChar	matchCharacter;
	public GameCharInfo_Woman	storeMatchInfoData = new GameCharInfo_Woman();

	public M_Compensation m_compensation = new M_Compensation();
	
	
	/**
	 * Four slots filled on entering step 2 and released by every Free call.
	 */
	public myImage	img[] = new myImage[4];

	
	public void init()
	{
		tick = step = runState = 0;	
	}
	
	/**
	 * 갤러리 시합 상대를 불러온다
	 * @return	시합 상대 번호
	 */
	public int ReturnMatchChara()
	{
		// Picks one entry of EventMatchCharacter, indexing with ClbUtil.Rand over the array
		// length.
		return CharacterManager.EventMatchCharacter[ClbUtil.Rand(CharacterManager.EventMatchCharacter.length)];
	}
	
	/**
	 * 정보 수정후 복구를 위해 상대 정보 백업 및 돈, 레벨 설정
	 * @param char_idx	상대 번호
	 * @param base_level	기준 레벨
	 * @param money_base	기준 돈
	 * @param money_ratio	올라가는 비율
	 * @param matchOrder	매치순	 
	*/	
	public boolean SetMatchChara(int char_idx,int base_level,long money_base,int money_ratio,int matchOrder) {
		// Money grows linearly with matchOrder, e.g. money_base 100000, matchOrder 2 and ratio 100
		// give 100000 + 100000*2*100/100 = 300000; the level adds matchOrder times a
		// ClbUtil.Rand_2(5, 15) roll, so matchOrder 0 keeps base_level.
		storeMatchCharIndex = char_idx;
		
		// 정보를 백업
		storeMatchInfoData.copy(CharacterManager.character[char_idx].charInfo);
		
		
		// 정보 수정
		CharacterManager.character[char_idx].charInfo.Init(money_base + ((money_base*matchOrder*money_ratio)/100), true);
		CharacterManager.character[char_idx].charInfo.m_Level = (short)(base_level+(matchOrder*ClbUtil.Rand_2(5, 15))); 
		
		
		// Always returns true.
		matchCharacter = CharacterManager.character[char_idx];

		
		return true;		
	}


	/**
	 * 정보 수정후 복구를 위해 백업된 상대 케릭터 데이터로 수정한다.
	 * @return
	 */
	public boolean ResetOriginMatchChara() {
		// Only meaningful after SetMatchChara has filled the backup and index.
		CharacterManager.character[storeMatchCharIndex].charInfo.copy(storeMatchInfoData);
		return true;
	}

	
	public void Start(int mode_play, int people_num, int people_start)
	{			
		init();
		
		Applet.playMode = mode_play;
		playMode = (byte)mode_play;
		
		// 초대 게임
		if(playMode == 10)	{
			// Clears the success flag so that steps 4 and 5 read only this match's outcome.
			Applet.inviteData.bSuccess = 0;
		}
		// 전신 퀘스트
		else if(playMode == 11) {
			Applet.questCard.bSuccess = 0;			
		}
		
		
		round_maxnum = (byte)people_num;
		round_count = (byte)people_start;
		
		SetStepState(1, 1);		
	}
	
	public void Free()
	{
		for(int i=0; i<4; i++)	{ cons.SAFE_DELETE_IMAGE(img[i]); img[i] = null;	}
		step = 0;			
	}	
	
	public void SetStepState(int _step, int _state)
	{
		// Setup runs only when a step is entered with state 1; a state 2 call just marks the step
		// as leaving.
		if(_state==1 && _step==1){
			Free();
			
			((Canvas_PlayGame)Applet.canvas_play).PrepareGamePlay(true, 0);
			Sound.SetEf(Rid.snd_popup, 0);
		}
		else if(_state==1 && _step==2){	
			Free();

			Applet.MakeBackImage(1,0,0);
			Applet.playMode = playMode;			
			
			
			////////////////////////////////////////////////////////////////////////
			// 게스트 케릭터 등장 연출을 위함
			
			long charMoney = 100000000;
			
			// Opponent money is the hero's money divided by 1,000,000 and clamped to [100000,
			// 100000000], e.g. 500,000,000,000 gives 500000; base level is half the hero's level.
			// Quest mode uses the current gallery character, and other modes use a random event
			// opponent.
			if(playMode == 11) {
				charMoney = CharacterManager.defaultHeroData.m_money/1000000;
				if(charMoney < 100000)	charMoney = 100000;
				else if(charMoney > 100000000) charMoney = 100000000;
				SetMatchChara(Applet.curGalleryChar,CharacterManager.defaultHeroData.m_Level>>1,charMoney,100,Applet.eventMatch.round_count);					
			}
			else
			{
				charMoney = CharacterManager.defaultHeroData.m_money/1000000;
				if(charMoney < 100000)	charMoney = 100000;
				else if(charMoney > 100000000) charMoney = 100000000;
				SetMatchChara(ReturnMatchChara(),CharacterManager.defaultHeroData.m_Level>>1,charMoney,100,Applet.eventMatch.round_count);
			}
			////////////////////////////////////////////////////////////////////////
			
			img[0] = ClbLoader.CreateImage(Rid.i_ui_wall_paper_old, 0, 0);
			img[1] = ClbLoader.CreateImage(Rid.i_txt_round_small, 0, 0);
			img[2] = ClbLoader.CreateImage(Rid.i_number_round_small, 0, 0);
			img[3] = ClbLoader.CreateImage(Rid.i_money_unit, 0, 0);	
			// Later steps reach the opponent through pChar_enemy, so it is set before its motion
			// and draw state are reset.
			CharacterManager.pChar_enemy = matchCharacter;
			CharacterManager.ChangeMotion(CharacterManager.pChar_enemy.cha_kind, 0, 0);	
			
			
			CharacterManager.GetGameCharByIndex(CharacterManager.pChar_enemy.cha_kind).draw_state = 0;
			
			// 게임을 준비 시킴.
			((Canvas_PlayGame)Applet.canvas_play).PrepareGamePlay(false, 0);
			Sound.SetEf(Rid.snd_card_take, 0);
		}	
		else if(_state==1 && _step==3){
			Free();
			
			((Canvas_PlayGame)Applet.canvas_play).StartGamePlay();
			
			// Quest mode shows the quest's text; other modes show Applet.tempString.
			if(Applet.playMode == 11)
			{
				Applet.AddNoticeString(QuestCard.questCard_quest[Applet.questCard.quest_kind], 2);
			}
			else
			{
				Applet.AddNoticeString(Applet.tempString, 2);
			}
		}
		else if(_step==4){
			((Canvas_PlayGame)Applet.canvas_play).m_CurrentPro = -1;
			
			ResetOriginMatchChara();
		}
		else if(_state==1 && _step==5){Free();		
			
			if(Applet.playMode == 11)
			{
				// A bSuccess value of 1 or 2 counts as success; 0 and values of 3 or more do not.
				if(Applet.questCard.bSuccess > 0 && Applet.questCard.bSuccess<3)
				{
					Applet.questCard.ApplyQuestSuccess();				
				}
			}
			else
			{
				if(Applet.inviteData.bSuccess > 0 && Applet.inviteData.bSuccess<3)
				{
					Applet.inviteData.ApplyMissionSuccess(Applet.inviteData.curInviteData);	//받은 상금을 돈에 적용
				}
			
				// The selected invite is removed whether it was won or lost.
				Applet.inviteData.DeleteInviteData(Applet.inviteData.curSelect);				
			}
			
			if((Applet.playMode == 11 && Applet.questCard.bSuccess > 0 && Applet.questCard.bSuccess<3) || (Applet.playMode != 11 && Applet.inviteData.bSuccess > 0 && Applet.inviteData.bSuccess<3))
				Sound.SetEf(Rid.snd_result_victory, 0);	
			else
				Sound.SetEf(Rid.snd_result_lose, 0);	
		}
		
		if(_state==2)	Sound.SetEf(Rid.snd_btn_out, 0);
			
			
		step = (byte)_step;
		runState = (byte)_state;
		tick=0;

		// The touch screen is reset on every state-1 entry except the match step, whose input goes
		// to canvas_play.
		if(runState==1 && step!=3)		TouchScreen.SetScreen(0, 0, 0);
	}

	
	
	public void InputKey(int key)
	{
		// A key of 0 is treated as no input.
		if( key==0 )	return;
		
		switch(step)
		{
		case 1:		//라운드 설명
			// The tick threshold stops a held key from skipping the screen as soon as it appears.
			if(runState==1 && tick>10)		SetStepState(step, 2);
			break;
			
		case 2:		//라운드 로고
			if(runState==1 && tick>5) 		SetStepState(step, 2);
			break;
			
		case 3:		//시합
			Applet.canvas_play.inputProcess();
			break;
			
		case 4:		//라운드 종료
			if(runState==1 && tick>5 ) 		
			{
				// Only runState changes here and tick is not reset, so on the next Update tick is
				// already above 3 and the step-4 leave branch fires at once.
				runState = 2;
			}
			break;
			
		case 5:		//최후의 한단계
			if(runState==1 && tick>5 ) 		
			{
				SetStepState(step, 2);
			}
			break;
		}
	}	
		
	public boolean Update() 
	{	
		// tick is reset only by SetStepState, so each step's timing counts from its own entry.
		tick++;
		
		switch(step)
		{
		case 1:		//라운드 설명
			if(runState==2 && tick>3 )		SetStepState(2, 1);
			break;
		case 2:		//라운드 로고
			// The logo slides out by itself after 60 ticks; once it has left, the match starts and
			// the opponent's data is freed.
			if(runState!=2)					{ if(tick>60)	SetStepState(step, 2); 			}
			else							{ if(tick>3 )	{ SetStepState(3, 1); 	CharacterManager.FreeData(CharacterManager.pChar_enemy.cha_kind);	 	} }
			break;
		case 3:
			Applet.canvas_play.update();
			break;
			
		case 4:		//라운드 종료
			int result = 0;
			if(Applet.playMode == 11)		result = Applet.questCard.bSuccess;
			else 									result = Applet.inviteData.bSuccess;
			
			// A result of 0 means no outcome yet: after 80 ticks the card leaves and play returns
			// to step 2 for another round. Any other result goes straight to step 5.
			if(result == 0)
			{
				if(runState==2 )				{ if(tick>3 )				SetStepState(2, 1); 			}
				else 
				{
					if(tick>80)		SetStepState(step, 2); 	
				}				
			}
			else		SetStepState(5, 1);	
			break;
						
		case 5:		//최후의 한단계						
			if(runState==2 )			
			{ 
				if(tick>3 )				
				{				
					// Step 0 with state 2 makes the next Update return true, which signals the
					// caller that the event match is over.
					SetStepState(0, 2);
					CharacterManager.FreeDataAllCharacter();	
				}							
			}			
			break;				
			
		case 0:
			return runState == 2;
		}	
		
		return false;
	}
	
	

	public void Paint()
	{
		int ani_cnt;
		switch(step)
		{
		case 1:		//라운드 설명			
			// ani_cnt runs 3, 2, 1, 0 while entering and 0 to 3 while leaving; at 160 pixels per
			// tick the card slides down from 480 above the centre into place.
			ani_cnt = runState==2 ? ((tick>3)?3 : tick) : 3-((tick>3)?3 : tick); 
			Applet.DrawQuestCard(Graph.lcd_cw, Graph.lcd_ch - ani_cnt*160, (int)(Applet.ratio_lcd*480), (int)(Applet.ratio_lcd*320), 1, 1, 0,null,cons.titleNameStr[Applet.playMode == 11 ? 6 : 5 ]);
			if(Applet.playMode == 11)			Applet.questCard.PaintKind(Graph.lcd_cw, Graph.lcd_ch - ani_cnt*160, 0);
			else											Applet.inviteData.PaintKind(Graph.lcd_cw, Graph.lcd_ch - ani_cnt*160, 0, tick);
			break;
		case 2:		//라운드 로고
			((Canvas_PlayGame)Applet.canvas_play).BC_DrawBack();
			Graph.DrawImageScale(img[0], 100, 150, 0, 0, 0, 80, 80, 1, 1, 0, 0, null);
			Graph.DrawImage(img[1], 130, 80,  0, 0, 0, 2, 2, 0, null);
			Graph.DrawNum(img[2], 140, 80, 0, round_count+1, 0, 2, 0, false);
			
			
			// 최고가를 넘기면 한 프레임 뒤의 이미지부터 사용
			long money = matchCharacter.charInfo.m_money;
			int idx = (money >= 10000000000000000L) ? 1 : 0;
			
			for( int i=0 ; i<4 ; i++ )
			{
				Graph.DrawImage(img[3], 130, 230-i*30, idx+i, 0, 0, 0, 2, 0, null);
			}
			
			
			Applet.DrawMoneyVirt45(money, 120, 230, 30, Applet.imgNumber_Middle, 0);	
			ani_cnt = runState==2 ? ((tick>3)?3 : tick) : 3-((tick>3)?3 : tick);
			// The opponent slides horizontally by 200 per animation tick, e.g. ani_cnt 3 while
			// entering draws it at lcd_cw + 600.
			ani_cnt = Graph.lcd_cw + (runState==2 ? -ani_cnt : ani_cnt)*200;			
			CharacterManager.Draw_xy(CharacterManager.pChar_enemy.cha_kind, ani_cnt, Graph.lcd_h, 0);
			break;
		case 3:	//시합중
			Applet.canvas_play.paint(Applet.pCurCanvasData);
			break;
		case 4:	//라운드 종료
		case 5:	//최후의 한단계
			int ani = runState==2 ? ((tick>3 )?3 : tick) : 3-((tick>3 )?3 : tick);			
			// The card's height goes from (320-180) = 140 to 320, scaled by ratio_lcd, as ani
			// falls from 3 to 0; the result contents are drawn only once it is fully open.
			ani_cnt = (int)((320-(ani)*60)*Applet.ratio_lcd);
			Applet.canvas_play.paint(Applet.pCurCanvasData);
			Applet.DrawQuestCard(Graph.lcd_cw, Graph.lcd_ch, (int)(Applet.ratio_lcd*480), ani_cnt, 1, 1, 0,null,cons.titleNameStr[Applet.playMode == 11 ? 6 : 5 ]);
			if(ani==0)
			{			
				if(Applet.playMode == 11)			
				{
					Applet.questCard.PaintKind(Graph.lcd_cw, Graph.lcd_ch, 1);
				}				
				else											
				{				
					Applet.inviteData.PaintKind(Graph.lcd_cw, Graph.lcd_ch, 1, tick);
				}
			}
			break;
					
		default:
			break;
		}	


	}	
	
	
	
}
