/*
 * Runs the in-game store and server-connection popups. changeState picks a processId and sets the
 * popup text and button layout through SetMessage and SetStringMessage. It then calls Link, which
 * either checks connectivity (gift box, ranking) or resolves a payment code, item name and price
 * and opens the purchase dialog through Applet.mainApp. InputProcess turns the two checked keys
 * into leaving the screen or moving to a stop state. When a product code comes back,
 * BuyApplyByProductid maps it to a kind and index, and CashBuyApply grants the goods, saves and
 * fills Applet.largyString. progress_tick is the shared activity flag (Link sets 1, Run counts up,
 * Stop sets -1), and payCount blocks a second grant until it is reset.
 */
package com.zenrovia.game.newdetectgost.data;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Mode;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;

public class GameNet{

	//------------------------------------------
	// 서버요청마크...
	//------------------------------------------
	public static final short NET_RESULT_NONE		 	= 0x0000;
	public static final short NET_RESULT_SUCCESS	 	= 0x0001;
	public static final short NET_RESULT_FAIL		 	= 0x0002;

	public static final short NET_WORK_NONE		 	= 0x0000;
	public static final short NET_WORK_BUY_REQUEST	 	= 0x0001;
	public static final short NET_WORK_ALLIN_CHARGY 	= 0x0002;
	public static final short NET_WORK_GIFT_BOX		= 0x0003;
	public static final short NET_WORK_RANK		 	= 0x0004;	
	
	/**
	 * processId values. The first four equal the NET_WORK_ codes of the same meaning, and
	 * changeState maps each one to that Link work kind.
	 */
	public static final short NET_STATE_BUY_REQUEST 	= 0x0001;
	public static final short NET_STATE_ALLIN_CHARGY	= 0x0002;
	public static final short NET_STATE_GIFT_BOX		= 0x0003;
	public static final short NET_STATE_RANK	 		= 0x0004;
	public static final short NET_STATE_NOTICE_CHK	 		= 0x0006;
	
	/**
	 * Terminal states: InputProcess lets either checked key leave the net screen from these, as it
	 * does for processId -1.
	 */
	public static final short NET_STATE_SUCCESS_BUY	 = 0x0010;
	public static final short NET_STATE_STOP_BUY	 	= 0x0020;
	public static final short NET_STATE_STOP_CONNECT	= 0x0030;
	public static final short NET_STATE_GIFT_EMPTY	 	= 0x0040;
	public static final short NET_STATE_GIFT_RECEIVE 	= 0x0050;

	/**
	 * Passed as the param of SetStringMessage: OK_CANCEL registers touch layout 40, OK and CANCEL
	 * share layout 41, and NONE registers no buttons.
	 */
	public static final short NET_BUTTON_STYLE_OK	    = 0x0000;
	public static final short NET_BUTTON_STYLE_OK_CANCEL 	= 0x0001;
	public static final short NET_BUTTON_STYLE_CANCEL	= 0x0002;
	public static final short NET_BUTTON_STYLE_NONE	 	= -1;

	public static int bander_kind	= 1;
	public String payCodeId;
	
	public String bp_pay_id;
	public String bp_pay_name;
	public String bp_pay_money;
	
	/**
	 * Current popup state. -1 is treated as idle by InputProcess, while 0 (the field default)
	 * matches neither of its branches, so keys are ignored.
	 */
	public int processId;
	public int processParam;
	public int processSub;
	/**
	 * Positive while a request is active; Run increments it each call, and -1 means stopped.
	 */
	public int progress_tick;

	public int payCount;
	public int menuSelect;
	/**
	 * 0 while a request is pending: InputProcess then turns a cancel key into a stop state,
	 * otherwise the same key backs straight out of the screen.
	 */
	public int buyResult;
	public int netResult;

	/**
	 * Holds a NET_STATE_ value from changeState or a NET_WORK_ value from Link. For buy and all-in
	 * these numbers match, so the CashBuyApply() comparison against NET_STATE_ holds either way.
	 */
	public int storeKind;
	public int storeSub;
	public int storeParam;

	public int popup_style;
	public int button_style;
	
	public int workState;
	/**
	 * Fallback kind and index used by changeState when it is given -1 for sub or param.
	 */
	public int cashBuyKind;
	public int cashBuyIndex;

	long g_NetworkRemainTime;

	public static final short BUY_KIND_SKILL			= 0x0000;
	public static final short BUY_KIND_STAGE			= 0x0001;
	public static final short BUY_KIND_CASH				= 0x0002;
	public static final short BUY_KIND_GOSTOP_BET		= 0x0003;
	public static final short BUY_KIND_SLOT_UPGRADE		= 0x0004;
	public static final short BUY_KIND_OPEN_EXMODE		= 0x0005;	
	public static final short BUY_KIND_OPEN_GALLERY		= 0x0006;
	public static final short BUY_KIND_OPEN_ALL_STRIP	= 0x0007;

	public static String AppID		= "com.zenrovia.game.newdetectgost";
	
	/**
	 * Position in this array is the cash index: 0 is the all-in pack, and index n above 0 uses
	 * ITEM_CASH entry n-1 in Link and in CashBuyApply, so the order must stay in step with
	 * SkillBox.
	 */
	public static final String PAYMENT_ID_CASH[] = {
		"12000",
		"12001",
		"12002",
		"12003",
		"12004",
		"12005",
		"12006",
	};
	/**
	 * Twelve skill codes: indexes 0-2 are packs added to all nine skill items, 3-11 are single
	 * skills at index-3.
	 */
	public static final String PAYMENT_ID_SKILL[] = {
				"11000",
				"11001",
				"11002",
				"11003",
				"11004",
				"11005",
				"11006",
				"11007",
				"11008",
				"11009",
				"11010",
				"11011",
	};
	/**
	 * Seven stage codes: index 0 is the large pack over three items, 1-3 part packs, 4-6 sets,
	 * matching the CashBuyApply switch.
	 */
	public static final String PAYMENT_ID_STAGE[] = {
				"13000",
				"13001",
				"13002",
				"13003",
				"13004",
				"13005",
				"13006",
	};
	/**
	 * Single-product codes, matched by equality in BuyApplyByProductid and assigned directly in
	 * Link.
	 */
	public static final String PAYMENT_ALLIN_CHARGE		= "14000";
	public static final String PAYMENT_SEXY_BET			= "14001";
	public static final String PAYMENT_SLOT_POWER		= "14002";
	public static final String PAYMENT_OPEN_EXMODE		= "14003";	
	public static final String PAYMENT_OPEN_GALLERY		= "14004";
	public static final String PAYMENT_OPEN_ALL_STRIP	= "14006";
	
	
	/**
	 * Message ids passed as the entry index to ClbLoader.openStringFile(201, -1, id) in
	 * SetMessage.
	 */
	public static final short STR_NET_BUY_REQUEST	= 0x0001;
	public static final short STR_NET_ALLIN_CHARGY	= 0x0002;
	public static final short STR_NET_PRESENT_BOX	= 0x0003;
	public static final short STR_NET_RANK			= 0x0004;
	public static final short STR_FAIL_BUY_CASH		= 0x0005;
	public static final short STR_SUCCESS_BUY_REQUEST		= 0x0006;
	public static final short STR_SUCCESS_ALLIN_CHARGY		= 0x0007;
	public static final short STR_EMPTY_PRESENT_BOX			= 0x0008;
	public static final short STR_RECEIVE_PRESENT_BOX		= 0x0009;
	public static final short STR_STOP_BUY			= 0x000A;
	public static final short STR_STOP_CONNECT		= 0x000B;

	public static final short STR_DSP_ERROR_CONNECT		= 0x000C;
	
	public static String ACTUAL_BUY_MENT		= "금액: %d원";

	public GameNet(){
		
		// Going through init leaves progress_tick at -1, so a new object starts stopped.
		init();
		
	}
	
	/**
	 * Clears popup and button styles and payment strings only; processId, payCount and the store
	 * fields keep their values.
	 */
	public void init(){
		
		popup_style = -1;
		button_style = -1;

		progress_tick= -1;

		payCodeId = "";
		
		bp_pay_id = "";
		bp_pay_name = "";
		bp_pay_money = "";
		
		Stop();

	}	
	
	
	/**
	 * True only when an active network exists and reports itself available; getActiveNetworkInfo
	 * gives null with no network, which counts as not connected.
	 */
	public static boolean CheckNetConnected(){
		
        //네트워크 연결상태 확인
        ConnectivityManager conManager = (ConnectivityManager)Applet.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        //ConnectivityManager 객체는 네트워크 요청이나 네트워크 변경을 알리기 위해 사용한다.
               
        NetworkInfo conWifi   = conManager.getActiveNetworkInfo();
                
     		if(conWifi != null && conWifi.isAvailable()){
        	
     			ClbUtil.Debug("ABCDEFG", "네티워크 : 연결됨...");
     			return true;
     		}	
     		ClbUtil.Debug("ABCDEFG", "네티워크 : 연결안됨...");  
     	return false;
	}
	
		
	/**
	 * Returns false only when gift box or ranking has no network, or when a buy request has an
	 * unknown sub kind. Any other work kind returns true without doing anything. Example:
	 * Link(NET_WORK_BUY_REQUEST, BUY_KIND_CASH, 2) takes PAYMENT_ID_CASH[2] and the name and price
	 * from ITEM_CASH entry 1.
	 */
	public boolean Link(int work_kind,int work_sub,int work_param){

		// init runs first so a previous item's name and price cannot carry over, and it also drops
		// popup_style and button_style to -1.
		init();

		payCount = 0;
		progress_tick = 1;
		workState = work_kind;
		netResult = NET_RESULT_NONE;	

		// These two kinds only check connectivity here; no purchase dialog is opened.
		if((work_kind == NET_WORK_GIFT_BOX) || (work_kind == NET_WORK_RANK)){		//선물함, 랭킹서버연결
			
			if(CheckNetConnected())
				return true;
			else
				return false;
		}
		else if((work_kind == NET_WORK_BUY_REQUEST) ||(work_kind == NET_WORK_ALLIN_CHARGY)){		//스토어 연결

		if (work_kind == NET_WORK_BUY_REQUEST) {	//일반구매
			switch (work_sub) {
			case BUY_KIND_SKILL:		//스킬아이템
				// work_param must be a valid index into the matching arrays; it is used without a
				// bounds check.
				payCodeId 	= PAYMENT_ID_SKILL[work_param];
				bp_pay_name = SkillBox.ITEM_SKILL_NAME_STR[work_param];
				bp_pay_money = ""+(int)SkillBox.SKILL_CASH_MONEY[work_param];
				break;
			case BUY_KIND_STAGE:		//스테이지 아이템
				payCodeId 	= PAYMENT_ID_STAGE[work_param];
				bp_pay_name = SkillBox.ITEM_STAGE_NAME_STR[work_param];
				bp_pay_money = ""+(int)SkillBox.STAGE_CASH_MONEY[work_param];
				break;
			case BUY_KIND_CASH:		//화폐구매 
				payCodeId 	= PAYMENT_ID_CASH[work_param];
				if(work_param == 0){
					bp_pay_name = SkillBox.CASH_PACK_ALL_NAME_STR;
					bp_pay_money = ""+(int)SkillBox.MOENY_CASH_PACK_ALL;
				}
				else{
					bp_pay_name = SkillBox.ITEM_CASH_NAME_STR[work_param-1];
					bp_pay_money = ""+(int)SkillBox.ITEM_CASH_MONEY[work_param-1];
				}					
			break;
			case BUY_KIND_GOSTOP_BET:		//섹시 베팅
				payCodeId 	= PAYMENT_SEXY_BET;
				bp_pay_name = "섹시 베팅";
				bp_pay_money = ""+(int)SkillBox.MONEY_OPEN_GOSTOP_BAT;
				break;
			case BUY_KIND_SLOT_UPGRADE:  		//슬롯승급
				payCodeId 	= PAYMENT_SLOT_POWER;
				bp_pay_name = "슬롯업그레이드";
				bp_pay_money = ""+(int)SkillBox.MONEY_SLOT_POWER_BET;
				break;
			case BUY_KIND_OPEN_EXMODE:	//위기의 여성들 모드    
				payCodeId 	= PAYMENT_OPEN_EXMODE;
				bp_pay_name = "위기의 여성들 오픈";
				bp_pay_money = ""+(int)SkillBox.MONEY_OPEN_EXMODE;
				break;
			case BUY_KIND_OPEN_GALLERY:		//갤러리 오픈
				payCodeId 	= PAYMENT_OPEN_GALLERY;
				bp_pay_name = "갤러리 오픈";
				bp_pay_money = ""+(int)SkillBox.MONEY_OPEN_GALLERY;
				break;
			case BUY_KIND_OPEN_ALL_STRIP:	//벗기기데이트 클리어   
				payCodeId 	= PAYMENT_OPEN_ALL_STRIP;
				bp_pay_name = "벗기기데이트 클리어";
				bp_pay_money = ""+(int)SkillBox.MONEY_OPEN_ALL_STRIP;
				break;
			default:
				// Unknown sub kind: an error popup with OK is shown and false is returned before
				// the store fields are set or a dialog opens.
				SetMessage(STR_DSP_ERROR_CONNECT,NET_BUTTON_STYLE_OK);
				return false;
			}
		} 
		else if (work_kind == NET_WORK_ALLIN_CHARGY) {	//올인회복
			payCodeId 	= PAYMENT_ALLIN_CHARGE;
			bp_pay_name = "부활과금";
			bp_pay_money = ""+(int)SkillBox.MONEY_CHARING_RELIVE;
		}

		// Recorded so that CashBuyApply() can later apply the right goods for this request.
		storeKind  		= work_kind;
		storeSub   		= work_sub;
		storeParam 		= work_param;

		buyResult 		= 0;

			Applet.mainApp.IAP_popPurchaseDlg(payCodeId, bp_pay_id);
			
		}

		return true;
	}
	
	public void Stop(){
		progress_tick = -1;
	}
	
	/**
	 * Returns false only for keyInput 0; every other input returns true, whether or not it changed
	 * anything.
	 */
	public boolean InputProcess(int keyInput){

		if(keyInput == 0)
			return false;

		// Idle or terminal state: a key press leaves the net screen. With screens below, it goes
		// back one and returns the skill box from its message state; otherwise it clears the stack
		// and pushes screen 3.
		if ((processId == -1) || (processId == NET_STATE_SUCCESS_BUY) || (processId == NET_STATE_STOP_BUY) 
				|| (processId == NET_STATE_STOP_CONNECT) || (processId == NET_STATE_GIFT_EMPTY) || (processId == NET_STATE_GIFT_RECEIVE)) {

			if(Applet.KeyPressCheck(17)
					|| Applet.KeyPressCheck(16)){

				if(Applet.canvasStack.topIndex > 0){
				
					Applet.postScreenBack();

					if(Applet.skillBox.runState == SkillBox.STATE_MESSAGE)
						Applet.skillBox.changeRunState(SkillBox.STATE_SKILL);
				}
				else{

					Applet.popCanvasStackAll();
					changeNextScreenPush(3, 0, 1 ,0);

				}
				
				Stop();
			
			}

		} 
		else if ((processId == NET_STATE_BUY_REQUEST) || (processId == NET_STATE_ALLIN_CHARGY)
				|| (processId == NET_STATE_GIFT_BOX) || (processId == NET_STATE_RANK)
				) {

			// Cancelling a read-only request (gift box, ranking) shows STOP_CONNECT, cancelling a
			// purchase shows STOP_BUY; both leave an OK popup up.
			if(buyResult == 0){

				if(Applet.KeyPressCheck(17)
						|| Applet.KeyPressCheck(16)){		//공통 취소버튼

					if((processId == NET_STATE_GIFT_BOX) || (processId == NET_STATE_RANK)){		//서버에 있는 데이터를 읽어오는건 리턴
						changeState(NET_STATE_STOP_CONNECT,0,0);
					}
					else
						changeState(NET_STATE_STOP_BUY,0,0);
	
					return true;
				}
			}
			else{

				if(Applet.KeyPressCheck(17)
						|| Applet.KeyPressCheck(16)){		//공통 취소버튼		

						Applet.postScreenBack();
						
						if(Applet.skillBox.runState == SkillBox.STATE_MESSAGE)
							Applet.skillBox.changeRunState(SkillBox.STATE_SKILL);

						Stop();
	
						return true;
				}

			}

		}

		return true;

	}
	
	/**
	 * Only advances the tick while a request is active; the return value is always 0.
	 */
	public int Run(){

		if(progress_tick > 0){

			progress_tick++;

				
		}
		
		return 0;
		
	}
	
	/**
	 * Selection, tick, button style and message are reset before the switch, so a state with no
	 * case here ends with an empty message.
	 */
	public void changeState(int _state,int _sub, int _parm){

		processId = _state;
		menuSelect = 0;
		progress_tick = -1;
		button_style = -1;

		Applet.largyString = "";

		if (Applet.KeyPressCheck(17))
			Sound.SetEf(Rid.snd_card_take, 0);
		else
			Sound.SetEf(Rid.snd_btn_select, 0);

		switch(_state){
	
		case NET_STATE_BUY_REQUEST:
			
			// Link overwrites this with the NET_WORK_ code of the same value.
			storeKind = _state;	
			
			// A -1 in either argument makes the request use cashBuyKind and cashBuyIndex instead.
			if((_sub != -1) && (_parm != -1)){	
				storeSub   		= _sub;
				storeParam 		= _parm;
			}
			else{
				storeSub   		= cashBuyKind;
				storeParam 		= cashBuyIndex;				
			}
			
			SetMessage(STR_NET_BUY_REQUEST,NET_BUTTON_STYLE_CANCEL);
			Link(NET_WORK_BUY_REQUEST,storeSub,storeParam);
	
			break;
			
		case NET_STATE_ALLIN_CHARGY:

			storeKind = _state;
			storeSub   		= _sub;
			storeParam 		= _parm;

			SetMessage(STR_NET_ALLIN_CHARGY,NET_BUTTON_STYLE_CANCEL);
			Link(NET_WORK_ALLIN_CHARGY,_sub,_parm);

			break;

		case NET_STATE_GIFT_BOX:
			
			storeKind = _state;

			// Link's init sets popup_style and button_style back to -1, so the message is rebuilt
			// after it: the request text if connected, the connection error with OK if not.
			SetMessage(STR_NET_PRESENT_BOX,NET_BUTTON_STYLE_CANCEL);
			if(Link(NET_WORK_GIFT_BOX,_sub,_parm))
				SetMessage(STR_NET_PRESENT_BOX,NET_BUTTON_STYLE_CANCEL);
			else 
				SetMessage(STR_DSP_ERROR_CONNECT,NET_BUTTON_STYLE_OK);
			break;

		case NET_STATE_RANK:

			storeKind = _state;

			SetMessage(STR_NET_RANK,NET_BUTTON_STYLE_CANCEL);
			if(Link(NET_WORK_RANK,_sub,_parm)){
				SetMessage(STR_NET_RANK,NET_BUTTON_STYLE_CANCEL);
			}
			else{
				SetMessage(STR_DSP_ERROR_CONNECT,NET_BUTTON_STYLE_OK);
			}
			break;

		// The success text depends on storeKind; any other kind keeps the empty message set above.
		case NET_STATE_SUCCESS_BUY:

			if(storeKind == NET_STATE_BUY_REQUEST){
				SetMessage(STR_SUCCESS_BUY_REQUEST,NET_BUTTON_STYLE_OK);
			}
			else if(storeKind == NET_STATE_ALLIN_CHARGY){
				SetMessage(STR_SUCCESS_ALLIN_CHARGY,NET_BUTTON_STYLE_OK);
			}

			break;

		// Each stop or gift result shows an OK popup and stops the tick.
		case NET_STATE_STOP_BUY:

			SetMessage(STR_STOP_BUY,NET_BUTTON_STYLE_OK);
			Stop();

			break;

		case NET_STATE_STOP_CONNECT:

			SetMessage(STR_STOP_CONNECT,NET_BUTTON_STYLE_OK);
			Stop();

			break;


		case NET_STATE_GIFT_EMPTY:	
			
			SetMessage(STR_EMPTY_PRESENT_BOX,NET_BUTTON_STYLE_OK);
			Stop();

			break;

		case NET_STATE_GIFT_RECEIVE:
			
			
			SetMessage(STR_RECEIVE_PRESENT_BOX,NET_BUTTON_STYLE_OK);
			Stop();

			break;

		}

	}
	
	
	/**
	 * Both branches load the same resource entry; msg_param is passed on as the button style.
	 */
	public void SetMessage(int msg_kind, int msg_param){
		
		if(msg_kind == STR_SUCCESS_BUY_REQUEST){
			
			Applet.largyString = ClbLoader.openStringFile(201, -1, msg_kind);
		}
		else{
			Applet.largyString = ClbLoader.openStringFile(201, -1, msg_kind);
		}
				
		SetStringMessage(Applet.largyString, msg_param);
	}

	public void SetStringMessage(String str, int param){
	  // str은 범용으로 사용가능한 메세지 / param은 버튼의 구성을 의미한다 ( 0 = 확인 / 1 = 확인 / 취소 / 2 = 취소 )
	  button_style = param;
	  popup_style = -1;

	  // Only a string longer than one character builds a popup; otherwise popup_style stays -1 and
	  // no buttons are registered.
	  if( (str != null) && (str.length() > 1)){
	    popup_style = 0;
	  
	    ClbTextData.SetTextIndex(1);
	    // Wraps using text slot 1 into a 300 by 100 box scaled by ratio_lcd; slot 0 is restored
	    // after the buttons are placed.
	    ClbTextData.WordWrappingPage(str, (int)( 300 * Applet.ratio_lcd ), (int)( 100 * Applet.ratio_lcd ), cons.TEXT_GAP_NORMAL, (byte)1);
	    // Buttons sit below the wrapped text: for 3 lines with gap G, _yPos = lcd_ch + (3G + 100)
	    // / 2.
	    int _yPos = Graph.lcd_ch + (ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL + 100) / 2;
	    // Clears earlier buttons before SetScreen registers the new layout.
	    TouchScreen.button_count = 0;
	    
	    if(button_style == NET_BUTTON_STYLE_OK_CANCEL)
	    	TouchScreen.SetScreen(40, _yPos, 0);
	    else if((button_style == NET_BUTTON_STYLE_OK) || (button_style == NET_BUTTON_STYLE_CANCEL))
	        TouchScreen.SetScreen(41, _yPos, 0);

	      ClbTextData.SetTextIndex(0);
	    
	  }
	    
	}
	
	
	/**
	 * Pushes the screen first, then plays the take sound if key 17 is held or the select sound
	 * otherwise.
	 */
	public void changeNextScreenPush(int screenId, int persist_pre, int oldScreen_resFree, int param){

		Applet.postScreenPush(screenId, persist_pre, oldScreen_resFree, param);

		if(Applet.KeyPressCheck(17))
			Sound.SetEf(Rid.snd_card_take, 0);
		else
			Sound.SetEf(Rid.snd_btn_select, 0);

	}

	
	public void changeMenuItem(int next_item){
		
		this.menuSelect = next_item;
		
		Sound.SetEf(Rid.snd_btn_move, 0);
		
	}
	
	/**
	 * All-in: adds Applet.AllinReLiveMoney() to the default hero, saves it and returns true; this
	 * path does not check payCount. A buy request delegates; any other storeKind returns false
	 * with nothing applied.
	 */
	public boolean CashBuyApply(){

		if(storeKind == NET_STATE_ALLIN_CHARGY){		//올인회복
			long money = Applet.AllinReLiveMoney();
			
			CharacterManager.defaultHeroData.AddMoney(money);
			Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
			
			Applet.largyString = Canvas_Popup.warnString[37];
			payCount++;

			return true;
		}
		else if(storeKind == NET_STATE_BUY_REQUEST){	//구매요청
			return CashBuyApply(storeSub,storeParam);
		}

		return false;
	}
	/**
	 * A positive payCount returns false at once, so only one grant happens until payCount is
	 * reset. The end of the method also returns false, so the result does not tell whether goods
	 * were granted.
	 */
	public boolean CashBuyApply(int kind, int index){
		
		if(payCount > 0)
			return false;

		switch(kind){
		case BUY_KIND_SKILL:
			switch (index) {

			case 0:
			case 1:
			case 2:
				// Example: index 1 adds CNT_BUY_SITEM_PACK[1] to each of skill items 0-8, while
				// index 5 adds CNT_BUY_SITEM_SKILL_PACK to skill item 2 only.
				for (int i = 0; i < 9; i++) {
					Applet.skillBox.AddSkillItem(i, SkillBox.CNT_BUY_SITEM_PACK[index]);
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				Applet.skillBox.AddSkillItem(index - 3, SkillBox.CNT_BUY_SITEM_SKILL_PACK);
				break;
			}
			Applet.SaveFile(3, 0, 0);

			Applet.largyString = String.format(SkillBox.SKILL_ERROR_STR[13],SkillBox.ITEM_SKILL_NAME_STR[index]);
			break;

		case BUY_KIND_STAGE:
			// Example: index 0 adds the large pack to stage items 0-2, index 2 a part pack to item
			// 1, index 5 a set to item 1.
			switch (index) {

			case 0:
				for (int i = 0; i < 3; i++) {
					Applet.skillBox.AddStageItem(i, SkillBox.CNT_BUY_STAGE_LARGY_PACK);
				}
				break;

			case 1:
			case 2:
			case 3:
				Applet.skillBox.AddStageItem(index - 1, SkillBox.CNT_BUY_STAGE_PART_PACK);
				break;

			case 4:
			case 5:
			case 6:
				Applet.skillBox.AddStageItem(index - 4, SkillBox.CNT_BUY_STAGE_SET);
				break;
			}
			Applet.SaveFile(3, 0, 0);

			Applet.largyString = String.format(SkillBox.SKILL_ERROR_STR[14], SkillBox.ITEM_STAGE_NAME_STR[index]);
			break;

		case BUY_KIND_CASH:
			// Index 0 turns on all six inventory slots, and during play also sets the play canvas
			// multi-card fields.
			if (index == 0) {

				for (int i = 0; i < 6; i++) {
					Applet.skillBox.invent_itemContents[i] = 1;
				}
				Applet.SaveFile(3, 0, 0);
				if (Applet.bPlaying) {
					((Canvas_PlayGame)Applet.canvas_play).pushPerMulty = 4;		//멀티플카드
					((Canvas_PlayGame)Applet.canvas_play).pushMaxNum = 3;		//멀티카드 갯수 3
				}
				Applet.largyString = String.format(SkillBox.SKILL_ERROR_STR[12],SkillBox.CASH_PACK_ALL_NAME_STR);
			} else if (index > 0) {
				// Shifted to a zero-based slot: cash index 2 becomes slot 1, the multi-card slot,
				// which also updates the play canvas.
				index -= 1;
				if ((index == 0) || (index == 1) || (index == 2)
						|| (index == 3)	|| (index == 4)	|| (index == 5)){
					Applet.skillBox.invent_itemContents[index] = 1;
					Applet.SaveFile(3, 0, 0);

					if(index == 1)	//멀티카드...
					{
						if (Applet.bPlaying) {
							((Canvas_PlayGame)Applet.canvas_play).pushPerMulty = 4;		//멀티플카드
							((Canvas_PlayGame)Applet.canvas_play).pushMaxNum = 3;		//멀티카드 갯수 3
						}
					}
				}

				Applet.largyString = String.format(SkillBox.SKILL_ERROR_STR[12],SkillBox.ITEM_CASH_NAME_STR[index]);

			}

			break;

		case BUY_KIND_GOSTOP_BET:		// 게스톱베팅

			// Flag 30 set to 1 marks the bet mode as opened and is persisted with SaveFile(1,
			// ...).
			Applet.gameData[30] = 1;		//오픈한경우 1
			Applet.SaveFile(1, 0, 0);

			Applet.largyString = "탐정베팅이 오픈되었습니다. \n감사합니다.";

			break;

		case BUY_KIND_SLOT_UPGRADE:		//슬롯업그레이드

			// Each purchase raises upgradeStep by one; no upper limit is applied here.
			Applet.slotMachine.upgradeStep++;
			Applet.SaveFile(7, 0, 0);

			Applet.largyString = "슬롯머신을 업그레이드했습니다. \n감사합니다.";

			break;

		case BUY_KIND_OPEN_EXMODE:	  //위기의 여성들 모드
			Applet.gameData[31] = 1;		//오픈한경우 1
			// Besides opening the mode, money is added to the default hero, so both the game data
			// and the hero are saved.
			CharacterManager.defaultHeroData.AddMoney(1000000000000L);
			Applet.SaveFile(1, 0, 0);
			Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
			Applet.largyString = "위기의 여성들 모드가 오픈되었습니다. \n감사합니다.";

			break;
		case BUY_KIND_OPEN_GALLERY:		//갤러리 오픈
			// The album opened is the one at Canvas_Mode.galleryCnt, and the message names its
			// character through starAlbumCharArray.
			int id = ((Canvas_Mode) Applet.canvas_mode).galleryCnt;
			Applet.womanGallery.OpenAlbum(id);
			Applet.SaveFile(10, 0, 0);

			Applet.largyString = CharacterManager.chara_name[WomanGallery.starAlbumCharArray[id]] + " 여성캐릭터를 오픈하였습니다. \n감사합니다.";
			break;

		case BUY_KIND_OPEN_ALL_STRIP:		//벗기기데이트 클리어
			// Sets the current gallery character's strip step to the normal maximum and saves that
			// character.
			int stripMaxNum = CharacterManager.STRIP_MAXNUM_NORMAL;			//기본 벗기기데이트 횟수
			((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).m_stripStep = (byte)stripMaxNum;

			Applet.SaveFile(2, Applet.curGalleryChar, 0);

			Applet.largyString = CharacterManager.chara_name[Applet.curGalleryChar] + " 여성캐릭터의 벗기기 데이트를 완료하였습니다. \n감사합니다.";

			break;
		}

		// Plays the hero voice for every kind, including an unmatched one, before counting the
		// grant.
		Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 37, 0, 0L, 0);

		payCount++;
		return false;

	}

	/**
	 * pid must be non-null. Codes are checked in order cash, skill and stage, where the array
	 * position becomes the index, then the single codes. Returns true on a match; an unknown code
	 * applies nothing and returns false.
	 */
	public boolean BuyApplyByProductid(String pid)
	{
		int i;
		boolean bBuyNow = false;
		// Clears the counter on Applet.gameNet before any grant is applied.
		Applet.gameNet.payCount = 0;
		for(i = 0; i < PAYMENT_ID_CASH.length; i++)
			if(pid.equals(PAYMENT_ID_CASH[i])){
				CashBuyApply(BUY_KIND_CASH,i);
				bBuyNow = true;		//아이템구매 완료
				return bBuyNow;
			}
		
		for(i = 0; i < PAYMENT_ID_SKILL.length; i++)
			if(pid.equals (PAYMENT_ID_SKILL[i])){
				CashBuyApply(BUY_KIND_SKILL,i);
				bBuyNow = true;		//아이템구매 완료
				return bBuyNow;
			}
		
		for(i = 0; i < PAYMENT_ID_STAGE.length; i++)
			if(pid.equals (PAYMENT_ID_STAGE[i])){
				CashBuyApply(BUY_KIND_STAGE,i);
				bBuyNow = true;		//아이템구매 완료
				return bBuyNow;
			}
		
		// The all-in case uses CashBuyApply(), which depends on storeKind from the last request;
		// true is returned even if that kind applied nothing.
		if(pid.equals(PAYMENT_ALLIN_CHARGE))
		{
			CashBuyApply();
			bBuyNow = true;		//아이템구매 완료
			return bBuyNow;
		}
		
		if(pid.equals (PAYMENT_SEXY_BET))		//섹시 베팅
		{
			CashBuyApply(BUY_KIND_GOSTOP_BET,0);
			bBuyNow = true;		//섹시 베팅 구매완료
		}
		else if(pid.equals (PAYMENT_SLOT_POWER))	//슬롯업그레이드
		{
			CashBuyApply(BUY_KIND_SLOT_UPGRADE,0);
			bBuyNow = true;		//슬롯업그레이드 구매완료
		}
		else if(pid.equals (PAYMENT_OPEN_EXMODE))	//위기의 여성들오픈
		{
			CashBuyApply(BUY_KIND_OPEN_EXMODE,0);
			bBuyNow = true;		//위기의 여성들 오픈
		}
		else if(pid.equals (PAYMENT_OPEN_GALLERY))
		{
			CashBuyApply(BUY_KIND_OPEN_GALLERY,0);
			bBuyNow = true;		//갤러리 오픈
		}
		else if(pid.equals (PAYMENT_OPEN_ALL_STRIP))
		{
			CashBuyApply(BUY_KIND_OPEN_ALL_STRIP,0);
			bBuyNow = true;		//스트립 데이트 클리어
		}
		
		return bBuyNow;
	}
	
	public void Draw(){

	}

}
