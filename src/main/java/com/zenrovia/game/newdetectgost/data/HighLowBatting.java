/*
 * Runs a high/low card bet that follows either a slot machine payout or a go-stop game result, as
 * chosen by batKind. A caller loads images with Load and enters SLOT_MAC_STEP_START through
 * SetStepState, which shuffles the deck through init. It then calls InputKey, Update and Paint
 * each frame until Update returns 1. Steps go START → INPUT (pick High or Low) → RUN (card flip) →
 * RESULT, and from RESULT back to INPUT or on to EXIT; each SetStepState call resets tick and
 * rebuilds the touch buttons. A win takes its multiplier from multyBat_multy, a loss zeroes it and
 * a drawn 7 replays the round, and the final multiplier is paid into slot machine chips or handed
 * to Canvas_PlayGame.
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
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;
import com.zenrovia.game.newdetectgost.lib.stVector2;

public class HighLowBatting {

	/**
	 * Payout multipliers, one row per batKind and one column per multyBatCnt; a win at multyBatCnt
	 * 2 sets curMultyScore to 8.
	 */
	static int multyBat_multy[][] =
   	{
		{2, 4, 8, 16, 16}, //일반 베팅
		{2, 4, 8, 16, 16}, //고스톱
	};

	myImage 	img_deco;			// 데코레이션
	myImage 	img_pocker;			// 포커 이미지
	myImage 	img_btnYesNo;		// Yes No 버튼 이미지
	myImage 	img_btnHighLow;		// High Low 버튼 이미지
	myImage 	img_btnExit;		// 확인 버튼 이미지
	myImage 	img_uiStraight;		// 연승 ui 이미지
	myImage 	img_txtContinue;	// 계속 도전하시겠습니까?
	myImage 	img_txtBtnSelect;	// 하이 로우를 고르시오
	myImage 	img_lightLineHorz;	// 가로 조명선 이미지
	myImage 	img_txtResult;		// 결과 텍스트 이미지
	myImage 	img_numberLight;	// 조명 숫자 이미지
	myImage 	img_txtDouble;		// 배팅금액 2배
	myImage 	img_moneyUnit;		// 돈 글자 이미지.

	public final static int POKER_MAXNUM 		= 52;
	public final static int POKER_SHAPE_MAXNUM = 4;
	public final static int POKER_NUM_MAXNUM 	= 13;
	public final static int POKER_CARD_WIDTH 	= 85;
	public final static int POKER_CARD_HEIGHT 	= 127;
	
	public final static int MULTY_BAT_MAXNUM		= 4;

	public final static int POKER_INDEX_BACK		= 53;
	public final static int POKER_INDEX_JOKER		= 52;

	public final static int	SLOT_MAC_STEP_START				= 0;
	public final static int 	SLOT_MAC_STEP_MULTY_BAT_RUN		= 1;
	public final static int 	SLOT_MAC_STEP_MULTY_BAT_INPUT	= 2;
	public final static int 	SLOT_MAC_STEP_MULTY_BAT_RESULT	= 3;
	public final static int 	SLOT_MAC_STEP_EXIT				= 4;

	// 게임 종류. 기존 듀얼베팅
	public final static int BAT_KIND_SLOT_MACHINE		=	0;
	// 게임 종류. 고스톱 결과 베팅
	public final static int BAT_KIND_GOSTOP_RESULT		=	1;

	/**
	 * openCardResult is also passed as the frame argument when img_txtResult is drawn in Paint, so
	 * these values pick the result caption.
	 */
	public final static int OPENCARD_RESULT_FAIL	= 1;
	public final static int OPENCARD_RESULT_SUCCESS  = 0;
	public final static int OPENCARD_RESULT_DRAW	= 2;

	/**
	 * step holds a SLOT_MAC_STEP_ value and runState the state passed with it; tick counts Update
	 * calls since the last SetStepState.
	 */
	public byte step;
	public byte runState;

	public int tick;
	public byte press_key;
	public byte press_tick;

	/**
	 * Shuffled deck of card indices; index % 13 gives the rank column and index / 13 the suit row
	 * of the img_pocker sheet, and curCardOrder walks forward through it.
	 */
	public byte cardStack[] = new byte[POKER_MAXNUM];

	/**
	 * Holds -1 before the first round and after a loss; each entry to INPUT raises it, and it also
	 * indexes multyBat_multy.
	 */
	public int multyBatCnt;	// 연속 베팅 단계. 3 이면 종료
	/**
	 * 0 picks High, 1 picks Low, -1 until a button is pressed in the current round.
	 */
	public int highLowSelect;
	/**
	 * Index of the card being bet on; it starts at POKER_VIEW_CNT so DrawStackCard's window of six
	 * earlier cards never starts below index 0.
	 */
	public int curCardOrder;
	public int openCardResult;
	/**
	 * Multiplier applied to the stake: 1 at start, the won multiplier after a win, 0 after a loss.
	 */
	public int curMultyScore;
	/**
	 * Flip animation counter: 0 on entering INPUT, advanced in RUN, then read by DrawOpenCard.
	 */
	public int openCardStateTick;

	/**
	 * Wins so far; it drives the star row, the character strip level, FaceChange and the INPUT
	 * entry sound.
	 */
	public int stripCnt;

	/**
	 * Drag offset saved during INPUT and written back into touch area 0 when RESULT builds its
	 * touch areas, so the character keeps its dragged position.
	 */
	public stVector2 charPosVec = new stVector2();

	public int charaKind;
	// 일반 베팅 인지, 고스톱 결과 베팅 인지.
	public byte batKind;

	public final static int POKER_VIEW_CNT = 6;

	/**
	 * charaKind and batKind are updated on every call, but images are created only while img_deco
	 * is null, so a second Load before Free keeps the loaded set; the character motion and flip
	 * are set only on that first load and only for the slot machine kind.
	 */
	public void Load( int newCharaKind, int newBatKind )
	{
		charaKind = newCharaKind;
		batKind = (byte)newBatKind;
		if( img_deco == null )
		{
			img_deco         = ClbLoader.CreateImage( Rid.i_bat_card_deco_up, 15, 0 );
			img_pocker       = ClbLoader.CreateImage( Rid.i_card_poker, 0, 0 );
			img_btnYesNo     = ClbLoader.CreateImage( Rid.i_bat_btn_yes, 15, 0 );
			img_btnHighLow   = ClbLoader.CreateImage( Rid.i_bat_btn_high, 15, 0 );
			img_btnExit      = ClbLoader.CreateImage( Rid.i_bat_btn_exit, 0, 0 );
			img_uiStraight   = ClbLoader.CreateImage( Rid.i_bat_ui_straight, 0, 0 );
			img_txtContinue  = ClbLoader.CreateImage( Rid.i_bat_txt_continue, 0, 0 );
			img_txtBtnSelect = ClbLoader.CreateImage( Rid.i_bat_txt_select_button, 0, 0 );
			img_lightLineHorz= ClbLoader.CreateImage( Rid.i_bat_light_line_horz, 0, 0 );
			img_txtResult    = ClbLoader.CreateImage( Rid.i_bat_win, 15, 0 );
			img_numberLight  = ClbLoader.CreateImage( Rid.i_bat_number_light, 0, 0 );
			img_txtDouble    = ClbLoader.CreateImage( Rid.i_bat_boubleup, 0, 0 );
			img_moneyUnit    = ClbLoader.CreateImage( Rid.i_result_money_txt_middle, 0, 0 );
			if( batKind == BAT_KIND_SLOT_MACHINE )
			{
				CharacterManager.ChangeMotion( charaKind, 0, 0 );
				CharacterManager.ChangeFlip( charaKind, 1 );
				CharacterManager.GetGameCharByIndex( charaKind ).draw_state = 0;
			}
		}
	}

	/**
	 * Each image is released and nulled so the next Load recreates it; character data is freed
	 * only for the slot machine kind, the case in which Load set the character up. The result is
	 * always true.
	 */
	public boolean Free()
	{
		cons.SAFE_DELETE_IMAGE( img_deco         );img_deco         = null;
		cons.SAFE_DELETE_IMAGE( img_pocker       );img_pocker       = null;
		cons.SAFE_DELETE_IMAGE( img_btnYesNo     );img_btnYesNo     = null;
		cons.SAFE_DELETE_IMAGE( img_btnHighLow   );img_btnHighLow   = null;
		cons.SAFE_DELETE_IMAGE( img_btnExit      );img_btnExit      = null;
		cons.SAFE_DELETE_IMAGE( img_uiStraight   );img_uiStraight   = null;
		cons.SAFE_DELETE_IMAGE( img_txtContinue  );img_txtContinue  = null;
		cons.SAFE_DELETE_IMAGE( img_txtBtnSelect );img_txtBtnSelect = null;
		cons.SAFE_DELETE_IMAGE( img_lightLineHorz);img_lightLineHorz= null;
		cons.SAFE_DELETE_IMAGE( img_txtResult    );img_txtResult    = null;
		cons.SAFE_DELETE_IMAGE( img_numberLight  );img_numberLight  = null;
		cons.SAFE_DELETE_IMAGE( img_txtDouble    );img_txtDouble    = null;
		cons.SAFE_DELETE_IMAGE( img_moneyUnit    );img_moneyUnit    = null;
		if( batKind == BAT_KIND_SLOT_MACHINE )
		{
			CharacterManager.FreeData( charaKind );
		}
		return true;
	}

	/**
	 * multyBatCnt starts at -1 so the first INPUT entry makes it 0, and curCardOrder starts at 6
	 * so that entry bets on cardStack[7].
	 */
	public void init()
	{
		press_tick = 0;
		multyBatCnt = -1;
		curMultyScore = 1;
		stripCnt = 0;
		openCardStateTick = 0;
		curCardOrder = POKER_VIEW_CNT;

		Applet.faceChangeCnt = 0;
		Applet.characterMoveX = 0;

		charPosVec.init();
		// Range limits for touch area 0, whose drag offset moves the character in DrawCharacter
		// and in the touch test of InputKey.
		TouchScreen.mTouchArea[ 0 ].minmax_width.x = -100;
		TouchScreen.mTouchArea[ 0 ].minmax_width.y =  100;
		TouchScreen.mTouchArea[ 0 ].minmax_height.x= 0;
		TouchScreen.mTouchArea[ 0 ].minmax_height.y= 100;
		TouchScreen.mTouchArea[ 0 ].curDrag.init();

		// The deck is reshuffled on every init, so each session starts from a new order.
		ClbUtil.MixArray_Byte( cardStack, 0, POKER_MAXNUM );

		ClbUtil.MixArray_Byte_NoInit( cardStack, 0, POKER_MAXNUM, 2 );
	}

	/**
	 * Step-specific work runs only when newState is 1; any call still stores step and runState,
	 * resets tick and rebuilds the touch buttons.
	 */
	public void SetStepState( int newStep, int newState )
	{
		if(      newStep == SLOT_MAC_STEP_START				&& newState == 1 )
		{
			init();
			Sound.SetEf( Rid.snd_btn_move, 0 );
		}
		else if( newStep == SLOT_MAC_STEP_MULTY_BAT_RUN		&& newState == 1 )
		{
			Sound.SetEf( Rid.snd_btn_select, 0 );
		}
		else if( newStep == SLOT_MAC_STEP_MULTY_BAT_INPUT	&& newState == 1 )
		{
			// Entering INPUT opens the next round: the round count advances (-1 to 0 on the
			// first), selection and result go back to -1, the flip counter to 0 so the card back
			// shows, and the next card is dealt.
			multyBatCnt++;
			highLowSelect 			= -1;
			openCardResult  		= -1;
			openCardStateTick		= 0;
			curCardOrder++;

			// The move sound plays only once at least one round has been won.
			if( stripCnt > 0 )
			{
				Sound.SetEf( Rid.snd_btn_move, 0 );
			}
		}
		else if( newStep == SLOT_MAC_STEP_MULTY_BAT_RESULT	&& newState == 1 )
		{
			switch( openCardResult )
			{
				////////////////////////
				//배팅 패
				case OPENCARD_RESULT_FAIL:
					// With multyBatCnt at -1, SetTouch and Paint offer only the stop button;
					// curMultyScore 0 makes the shown slot payout 0.
					multyBatCnt  = -1;
					curMultyScore= 0;

					Applet.SetVoiceSound( CharacterManager.character[charaKind].m_style, 31, 0, 0,0 );
					FaceChange( CharacterManager.FACE_KIND_FAIL );
					break;

				case OPENCARD_RESULT_SUCCESS:
					stripCnt++;
					// multyBatCnt is the round just won, 0 to 3 here, giving a multiplier of 2, 4,
					// 8 or 16.
					curMultyScore = multyBat_multy[batKind][multyBatCnt];
					if( BAT_KIND_GOSTOP_RESULT == batKind )
					{
						CharacterManager.defaultHeroData.count_bet_success++;
						Applet.SaveFile( 2, CharacterManager.defaultHeroIndex, 0 );
					}
					// The voice variant follows the round won: 0, 1, 2 or 3 for multyBatCnt 0 to
					// 3.
					switch( multyBatCnt )
					{
						case 0:	Sound.SetEf( Rid.snd_slot_good, 1 );
							Applet.SetVoiceSound( CharacterManager.character[charaKind].m_style, 53, 0, 0,0 );
							break;

						case 1:	Sound.SetEf( Rid.snd_eff_push, 1 );
							Applet.SetVoiceSound( CharacterManager.character[charaKind].m_style, 53, 1, 0,0 );
							break;

						default:if(multyBatCnt > 1){Sound.SetEf( Rid.snd_mission_success, 1 );
									Applet.SetVoiceSound( CharacterManager.character[charaKind].m_style, 53, multyBatCnt == 2 ? 2 : 3, 0,0 );}
							break;
					}

					FaceChange( CharacterManager.FACE_KIND_VICTORY );
					break;

				case OPENCARD_RESULT_DRAW:
					break;
			}

		}
		// These stores come after the result handling above because SetTouch reads the multyBatCnt
		// and openCardResult it set.
		step		= (byte)newStep;
		runState	= (byte)newState;
		tick		= 0;
		
		SetTouch( newStep );
	}

	/**
	 * All buttons are cleared first, so steps other than INPUT and RESULT end up with none.
	 */
	public void SetTouch( int newStep )
	{
		TouchScreen.initTouch();
		switch( newStep )
		{
			// Both buttons share id 16 and differ in x (130, 350) and last argument (0, 1);
			// InputKey copies TouchScreen.paramStore into highLowSelect, which Update reads as 0
			// High and 1 Low.
			case SLOT_MAC_STEP_MULTY_BAT_INPUT:
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, 130, Graph.lcd_h - 100, 180, 90, 1, 1, 0, 0 );
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, 350, Graph.lcd_h - 100, 180, 90, 1, 1, 0, 1 );
				break;

			case SLOT_MAC_STEP_MULTY_BAT_RESULT:
				// A draw keeps its round open, the fourth one too.
				if( multyBatCnt >= 0 && ( multyBatCnt < 3 || openCardResult == OPENCARD_RESULT_DRAW ) )
				{
					// 계속 버튼
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, 130, Graph.lcd_h - 100, 180, 90, 1, 1, 0, 0 );
					// 그만하기 버튼
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 350, Graph.lcd_h - 100, 180, 90, 1, 1, 0, 1 );
				}
				else
				{
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, 240, Graph.lcd_h - 100, 180, 90, 1, 1, 0, 0 );
				}

				// Button 11 covers the right side where the character is drawn, for the touch test
				// in InputKey; drag area 0 is reseeded from charPosVec, and touchArea_count is
				// advanced once in the index and again after the seed.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 11, Graph.lcd_cw + 100, 0, Graph.lcd_cw - 100, Graph.lcd_h, 0, 0, 0, 0 );
				TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea( 0, Graph.lcd_cw + 100, 0, Graph.lcd_cw - 100, Graph.lcd_h, 0, 0, 0, 0 );
				TouchScreen.mTouchArea[0].touchDragMove.x = charPosVec.x;
				TouchScreen.mTouchArea[0].touchDragMove.y = charPosVec.y;
				TouchScreen.touchArea_count++;
				break;
		}
	}

	/**
	 * Input is ignored while press_tick is above 0; Update counts it down by one per call.
	 */
	public void InputKey( int keyCode )
	{
		if( press_tick > 0 )
			return;

		switch( step )
		{
			case SLOT_MAC_STEP_START			: break;
			case SLOT_MAC_STEP_MULTY_BAT_RUN	: break;
			case SLOT_MAC_STEP_MULTY_BAT_INPUT	:
				if( Applet.KeyPressCheck( 16 ) )
				{
					// ChangeMoveTick(-5, 16) feeds the press shrink that Paint draws on the chosen
					// High/Low button.
					highLowSelect = TouchScreen.paramStore;
					SetStepState( SLOT_MAC_STEP_MULTY_BAT_RUN, 1 );
					Applet.ChangeMoveTick( -5, 16 );
				}
				break;

			case SLOT_MAC_STEP_MULTY_BAT_RESULT:
				// 캐릭터 터치
				if( Applet.KeyPressCheck( 11 ) )
				{
					// Rebuilds the character's screen position as Paint passes it to DrawCharacter
					// (lcd_w - 150 + characterMoveX, lcd_h, plus the drag offset), so the zone
					// test matches the drawn sprite; the fade slide in Paint is 0 during RESULT.
					int main_disp_x = Graph.lcd_w - 150 + Applet.characterMoveX + TouchScreen.mTouchArea[0].curDrag.x;
					int main_disp_y = Graph.lcd_h + TouchScreen.mTouchArea[0].curDrag.y;
					int touch_zone = CharacterManager.SkinShipTouchArea( CharacterManager.GetBaseCharIndex(charaKind), main_disp_x, main_disp_y, TouchScreen.pointerX, TouchScreen.pointerY, 100 );
					if( touch_zone >= 0 )
					{
						Applet.SetVoiceSound( CharacterManager.character[charaKind].m_style, 34, touch_zone, 0,0 );

						// faceChangeCnt 30 replaces the 50 that FaceChange sets, and it is set
						// even when FaceChange returns early.
						if( touch_zone == CharacterManager.SS_KIND_BREAST || touch_zone == CharacterManager.SS_KIND_LEG )
						{
							FaceChange( CharacterManager.FACE_KIND_FAIL );
							Applet.faceChangeCnt = 30;
							Sound.VibrationSet(50,800);	// 진동
						}
						else
						{
							FaceChange( CharacterManager.FACE_KIND_VICTORY );
							Applet.faceChangeCnt = 30;
						}
					}
				}
				else if (openCardResult == OPENCARD_RESULT_FAIL )
				{
					//그만하기
					if( Applet.KeyPressCheck( 17 ) )
					{
						// Stopping after a loss pays nothing: the slot kind clears the pending
						// gain, while go-stop subtracts the turn money and recalculates with
						// multiplier 1.
						if( batKind == BAT_KIND_SLOT_MACHINE	)
						{
							Applet.slotMachine.curChipGain = 0;
							Applet.slotMachine.chipAniCnt = 3;
						}
						else
						{
							Canvas_PlayGame cgp = (Canvas_PlayGame)Applet.canvas_play;
							cgp.PY_PushSubtractMoney(cgp.m_TurnMoney);
							cgp.m_sexyBatMulty = 1;
							cgp.ReCalcGameResult();
						}
						SetStepState( SLOT_MAC_STEP_EXIT, 1 );
						Sound.SetEf( Rid.snd_card_up, 0 );
						Applet.ChangeMoveTick( -5, 17 );
					}
				}
				else if ( ( multyBatCnt < 3 || openCardResult == OPENCARD_RESULT_DRAW ) && Applet.KeyPressCheck( 16 ) )
				{
					//계속하기
					if( openCardResult == OPENCARD_RESULT_DRAW )
						multyBatCnt--;//비기면 이전 단계로 !!

					// These checks see multyBatCnt after any draw decrement; after a first or
					// second win, depending on Applet.slotMachine.upgradeStep, control goes to
					// Applet.postScreenChange and step stays RESULT instead of entering INPUT.
					if (multyBatCnt == 1 && Applet.slotMachine.upgradeStep == 0)
					{
						Applet.postScreenChange( 40, 1, 0, 23 );
					}
					else if ( multyBatCnt == 2 && Applet.slotMachine.upgradeStep == 1 )
					{
						Applet.postScreenChange( 40, 1, 0, 24 );
					}
					else
					{
						SetStepState( SLOT_MAC_STEP_MULTY_BAT_INPUT, 1 );
					}
				}
				else if (multyBatCnt == 3 || Applet.KeyPressCheck( 17 ) )
				{
					//그만하기
					if( batKind == BAT_KIND_SLOT_MACHINE	 )
					{
						// Payout is the gain times the reached multiplier: a gain of 100 after two
						// wins (curMultyScore 4) adds 400. At multyBatCnt 3 this branch runs on
						// any key, because the continue branch needs a count below 3 or a draw.
						Applet.slotMachine.chipCount += Applet.slotMachine.curChipGain * curMultyScore;
						// The same gain times multiplier is added to the hero's money and then
						// saved.
						CharacterManager.defaultHeroData.AddMoney( Applet.slotMachine.curChipGain* curMultyScore );
						Applet.SaveFile( 2, CharacterManager.defaultHeroIndex, 0 );
					}
					else
					{
						// Go-stop takes the turn money off and recalculates with the reached
						// multiplier, for example 4 after two wins.
						Canvas_PlayGame cgp = (Canvas_PlayGame)Applet.canvas_play;
						cgp.PY_PushSubtractMoney(cgp.m_TurnMoney);
						cgp.m_sexyBatMulty = curMultyScore;
						cgp.ReCalcGameResult();
					}
					SetStepState( SLOT_MAC_STEP_EXIT , 1 );
					Sound.SetEf(Rid.snd_btn_move, 0);
					Applet.ChangeMoveTick( -5 , 17 );
				}
				break;

			case SLOT_MAC_STEP_EXIT				: break;
		}
	}

	public int Update()
	{
		tick++;
		if( press_tick > 0 )
			press_tick--;

		//일정 시간 표정 바꾸고 다시 복귀.
		if( Applet.faceChangeCnt >= 0 )
		{
			// FaceChange sets the counter to 50 and a character touch sets 30; at 0 the normal
			// face returns, and because the counter is put back to 0 rather than left at -1 the
			// normal face is reapplied on each later frame.
			Applet.faceChangeCnt--;
			if( Applet.faceChangeCnt <= 0 )
			{
				CharacterManager.ChangeFace( charaKind , CharacterManager.FACE_KIND_NORMAL );
				Applet.characterMoveX = 0;
				Applet.faceChangeCnt = 0;
			}
		}

		switch( step )
		{
			case SLOT_MAC_STEP_START	:
				// START waits 5 ticks, the length of Paint's fade-in.
				if( tick > 5 )
				{
					SetStepState( SLOT_MAC_STEP_MULTY_BAT_INPUT, 1 );
				}
				break;
				
			case SLOT_MAC_STEP_MULTY_BAT_RUN:
				// ControlMultyRun returns 1, 2, … on successive calls, so the result is decided on
				// the 11th Update in RUN, once DrawOpenCard has shown the full face.
				if( ControlMultyRun() > 10 )
				{
					// Rank is 1 to 13: byte 20 gives 20 % 13 + 1 = 8, above 7, so High wins and
					// Low loses; byte 6 gives 7, a draw.
					int multyCardNum = cardStack[curCardOrder] % POKER_NUM_MAXNUM + 1;

					//7 이면 무승부.
					if( multyCardNum == 7 )
					{
						openCardResult  = OPENCARD_RESULT_DRAW;
					}
					//High
					else if( highLowSelect == 0 && multyCardNum > 7)
						openCardResult  = OPENCARD_RESULT_SUCCESS;
					//Low
					else if( highLowSelect == 1 && multyCardNum < 7)
						openCardResult  = OPENCARD_RESULT_SUCCESS;
					else
						openCardResult  = OPENCARD_RESULT_FAIL;

					SetStepState( SLOT_MAC_STEP_MULTY_BAT_RESULT, 1 );
				}
				break;

			case SLOT_MAC_STEP_MULTY_BAT_INPUT:
				// The drag offset is saved every frame of INPUT so RESULT can restore it.
				charPosVec.x = TouchScreen.mTouchArea[0].curDrag.x;
				charPosVec.y = TouchScreen.mTouchArea[0].curDrag.y;
				break;

			case SLOT_MAC_STEP_MULTY_BAT_RESULT:
				// The RESULT buttons are rebuilt whenever touchArea_count reads 0.
				if( TouchScreen.touchArea_count == 0 )
					SetTouch( step );
				break;

			case SLOT_MAC_STEP_EXIT :
				// EXIT waits 5 ticks for the fade-out, clears the slot gain and returns 1; every
				// other Update returns 0.
				if( tick > 5 )
				{
					if( batKind == BAT_KIND_SLOT_MACHINE	 )
					{
						Applet.slotMachine.curChipGain = 0;
						Applet.slotMachine.chipAniCnt = 3;
					}
					return 1;
				}
				break;
		}

		return 0;
	}

	public void Paint()
	{
		//Fade In
		int animValue = 0;
		// animValue runs 5 to 0 over START and 0 to 5 over EXIT, and is 0 in other steps; at tick
		// 2 of START it is 3, so drawPosY is 125 - 180 = -55.
		if (step == SLOT_MAC_STEP_START )
		{
			animValue = 5;
			animValue -= tick > 5 ? 5 : tick;
		}
		//Fade Out
		else if (step == SLOT_MAC_STEP_EXIT )
		{
			animValue = tick > 5 ? 5 : tick;
		}

		// Fills the whole screen through gPixelOp before the cards are drawn on top.
		PixelOp.set( Applet.gPixelOp, 1, 60, 0xff000000 );
		Graph.FillRect_Ex( 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp );

		int drawPosY = 125 - animValue * 60;

		int drawPosX = 430;
		// During INPUT the flip counter is 0, so the bet card shows its back.
		DrawOpenCard( drawPosX, drawPosY, cardStack[curCardOrder], openCardStateTick );
		// 연승
		Graph.DrawImage( img_uiStraight, 410, drawPosY - 90, 0, 0, 0, 1, 1, 0, null );
		// One star per win, 18 pixels apart.
		for( int strpidx = 0; strpidx < stripCnt; ++strpidx )
			Graph.DrawImage( Applet.imgIconStar, 406 + strpidx * 18, drawPosY - 90, 2, 0, 0, 1, 1, 0, null );
		Graph.DrawImage( img_deco, 170, drawPosY - 70, 0, 0, 0, 1, 2, 0, null );
		Graph.DrawImage( img_deco, 170, drawPosY + 68, 0, 1, 0, 1, 0, 0, null );
		// 스텍 카드.
		DrawStackCard( 70, drawPosY );

		// 배경 조명 가로 선.
		Graph.DrawImage( img_lightLineHorz, 240, Graph.lcd_h - 100 - 78, 0, 0, 0, 1, 1, 0, null );

		switch( step )
		{
			//택1하기
			case SLOT_MAC_STEP_MULTY_BAT_RUN:
			case SLOT_MAC_STEP_MULTY_BAT_INPUT:
				// While rounds remain, both High/Low buttons are drawn, and the chosen one shrinks
				// while the press move runs: move_tick -5 gives 100 + (-5 << 1) = 90 percent.
				if( multyBatCnt < MULTY_BAT_MAXNUM )
				{
					for( int itr = 0 ; itr < 2; ++itr )
					{
						int btn_scale = 100;
						if( ( Applet.move_tick < 0 )
						 && ( Applet.moveValue == 16 )
						 && ( highLowSelect == itr ) )
						{
							btn_scale = 100 + ( Applet.move_tick << 1 );
						}
						Graph.DrawImageScale( img_btnHighLow, 130 + itr * 220, Graph.lcd_h - 100, 0, itr, 0, btn_scale, btn_scale, 1, 1, 0, 0, null );
					}

					Graph.DrawImage( img_txtBtnSelect, 240, Graph.lcd_h - 100 - 75, 0, 0, 0, 1, 0, 0, null );
				}
				else
				{
					int btn_scale = 100;
					if( ( Applet.move_tick < 0 )
					 && ( Applet.moveValue == 16 ))
					{
						btn_scale = 100 + ( Applet.move_tick << 1 );
					}

					Graph.DrawImageScale( img_btnExit, 130, Graph.lcd_h - 100, 0, 0, 0, btn_scale, btn_scale, 1, 1, 0, 0, null );
					Applet.DrawLargyShadowString( 240, Graph.lcd_h - 100 - 75, 1, 0, 0xffffffff, 0xff000000, "최고 베팅금액 성공!" );
				}
				// Shows the multiplier at stake for the current round, for example 8 at
				// multyBatCnt 2.
				if( multyBatCnt >= 0 )
				{
					Graph.DrawImage( img_txtDouble, 320, Graph.lcd_h - 100 - 110, 10, 0, 0, 2, 1, 0, null );
					Graph.DrawImage( img_numberLight, 360, Graph.lcd_h - 100 - 110, 10, 0, 0, 2, 1, 0, null );
					Graph.DrawNum( img_numberLight, 360, Graph.lcd_h - 100 - 110, 0, multyBat_multy[batKind][multyBatCnt], 0, 1, 40, false );
				}
				break;

			//추가배팅 결과.
			case SLOT_MAC_STEP_MULTY_BAT_RESULT:
				// Uses the same test as SetTouch so the drawn buttons match the touch ones:
				// continue/stop while rounds remain or on a draw, the all-won panel at 3, and
				// otherwise the loss panel, since a loss leaves multyBatCnt at -1.
				if( multyBatCnt >= 0 && ( multyBatCnt < 3 || openCardResult == OPENCARD_RESULT_DRAW ) )
				{
					for( int itr = 0 ; itr < 2; ++itr  )
						Graph.DrawImage( img_btnYesNo, 130 + itr * 220, Graph.lcd_h - 100, 0, itr, 0, 1, 1, 0, null );

					Graph.DrawImage( img_txtContinue, 240, Graph.lcd_h - 100 - 75, 0, 0, 0, 1, 0, 0, null );
				}
				else if( multyBatCnt >= 3 )
				{
					int btn_scale = 100;
					if( ( Applet.move_tick < 0 )
					 && ( Applet.moveValue == 17 ) )
					{
						btn_scale = 100 + ( Applet.move_tick << 1 );
					}

					Graph.DrawImageScale( img_btnExit, 240, Graph.lcd_h - 100, 0, 0, 0, btn_scale, btn_scale, 1, 1, 0, 0, null );
					Applet.DrawLargyShadowString( 240, Graph.lcd_h - 100 - 75, 1, 0, 0xffffffff, 0xff000000, "모든 도전에 성공" );

					Graph.DrawImage( img_numberLight, 460, Graph.lcd_h - 100 - 120, 10, 0, 0, 2, 1, 0, null );
					Graph.DrawNum( img_numberLight, 460, Graph.lcd_h - 100 - 120, 0, multyBat_multy[batKind][multyBatCnt], 0, 1, 40, false );
				}
				else
				{
					int btn_scale = 100;
					if( ( Applet.move_tick < 0 )
					 && ( Applet.moveValue == 17 ) )
					{
						btn_scale = 100 + ( Applet.move_tick << 1 );
					}

					Graph.DrawImageScale( img_btnExit, 240, Graph.lcd_h - 100, 0, 0, 0, btn_scale, btn_scale, 1, 1, 0, 0, null );
					Applet.DrawLargyShadowString( 240, Graph.lcd_h - 100 - 75, 1, 0, 0xffffffff, 0xff000000, "도전에 실패했습니다" );
				}

				Graph.DrawImage( img_txtResult, 240, Graph.lcd_h - 100 - 75, 0, openCardResult, 0, 1, 2, 0, null );
				break;


		}

		// 배팅 금액 보여주기.
		if( step != SLOT_MAC_STEP_EXIT )
		{
			// The amount shown is the base times curMultyScore; for go-stop the multiplier is
			// raised to at least 1 and kept, so after a loss the plain turn money is shown.
			PixelOp.set( Applet.gPixelOp, 7, 120, 0xff000000 );
			if( batKind == BAT_KIND_SLOT_MACHINE	 )
			Applet.DrawMoneyString( Applet.slotMachine.curChipGain* curMultyScore , 20, Graph.lcd_h - 20, 0, 1, 0, 0, 255, Applet.imgNumber_Middle, img_moneyUnit);
			else
			{
				if( curMultyScore <= 0 )
					curMultyScore = 1;

				Applet.DrawMoneyString( ((Canvas_PlayGame)Applet.canvas_play).m_TurnMoney * curMultyScore , 20, Graph.lcd_h - 20, 0, 1, 0, 0, 255, Applet.imgNumber_Middle, img_moneyUnit);
			}

		}
			// During fades the character slides 70 pixels per animValue step from the same base x
			// that InputKey's touch test uses.
			drawPosX = Graph.lcd_w - 150 + Applet.characterMoveX + animValue * 70;

		DrawCharacter( drawPosX, Graph.lcd_h );
	}

	/**
	 * Advances the flip counter by one per call and returns the new value.
	 */
	private int ControlMultyRun()
	{
		openCardStateTick++;

		return openCardStateTick;
	}

	/**
	 * Skipped for charaKind 1 to 6 once any round has been won; for charaKind 1 and above, face
	 * indices over 3 become 0. Update restores the normal face when faceChangeCnt runs out.
	 */
	private void FaceChange( int faceIndex )
	{
		if( charaKind >= 1 && charaKind <= 6
				&& stripCnt > 0 )
			return;

		if( charaKind >= 1
		 && faceIndex > 3 )
			faceIndex = 0;

		CharacterManager.ChangeFace( charaKind , faceIndex );
		Applet.faceChangeCnt = 50;
	}

	/**
	 * Draws the six cards before curCardOrder, oldest first, 40 pixels apart; at curCardOrder 7
	 * these are cardStack[1] to cardStack[6]. The clamp keeps the first index at 0 or above.
	 */
	public void DrawStackCard( int posx, int posy )
	{
		int view_center = curCardOrder - POKER_VIEW_CNT;
		if( view_center < 0 )
			view_center = 0;

		for( int itr = 0; itr < POKER_VIEW_CNT; ++itr )
		{
			byte card_order = cardStack[ view_center + itr ];
			int draw_x  = posx + itr * 40;
			int draw_y  = posy;
			int num     = card_order % POKER_NUM_MAXNUM;
			int shape   = card_order / POKER_NUM_MAXNUM;
	
			Graph.DrawImagePart(img_pocker, draw_x, draw_y,
					POKER_CARD_WIDTH, POKER_CARD_HEIGHT,
					num * POKER_CARD_WIDTH, shape * POKER_CARD_HEIGHT,
					0,0,0,1,1,0,null);
		}
	}

	/**
	 * Flips by horizontal scale: animValue 0 to 4 draws the back (row 4, column 1) at 100, 80, 60,
	 * 40, 20 percent width; from 5 the face grows by (animValue - 5) * 20 and is clamped at 10, so
	 * 7 gives 40 percent.
	 */
	public void DrawOpenCard( int posx, int posy, int cardOrder, int animValue )
	{
		int shape, num;
		if(animValue < 5)
		{
			// 카드 뒷면
			shape = 4;
			num = 1;

			Graph.DrawImageScalePart( img_pocker,
									posx, posy,
									POKER_CARD_WIDTH, POKER_CARD_HEIGHT,
									num * POKER_CARD_WIDTH, shape * POKER_CARD_HEIGHT,
									0,0,0,
									100 - ( animValue * 20 ), 100,
									1,1,0,0,
									null);
		}
		else
		{
			if( animValue > 10 )
				animValue = 10;

			num = cardOrder % POKER_NUM_MAXNUM;
			shape = cardOrder / POKER_NUM_MAXNUM;

			Graph.DrawImageScalePart( img_pocker, posx, posy,
					POKER_CARD_WIDTH, POKER_CARD_HEIGHT,
					num * POKER_CARD_WIDTH, shape * POKER_CARD_HEIGHT,
					0, 0, 0, ( animValue - 5 ) * 20, 100,
					1, 1, 0,0, null);
		}
	}

	/**
	 * Adds area 0's drag offset to the position and passes stripCnt with STRIP_MAXNUM_BETTING as
	 * the strip level.
	 */
	public void DrawCharacter( int posx, int posy )
	{
		CharacterManager.DrawStrip( charaKind, posx + TouchScreen.mTouchArea[0].curDrag.x, posy + TouchScreen.mTouchArea[0].curDrag.y, 100, stripCnt, CharacterManager.STRIP_MAXNUM_BETTING, true, 0,null );
	}
}
