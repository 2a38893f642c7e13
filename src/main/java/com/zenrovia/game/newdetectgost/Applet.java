package com.zenrovia.game.newdetectgost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import android.content.Context;

import com.zenrovia.game.newdetectgost.canvas.Canvas_Menu;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Mode;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.canvas.data.View_MessageBox;
import com.zenrovia.game.newdetectgost.canvas.data.View_RewardBox;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.CompBox;
import com.zenrovia.game.newdetectgost.data.DayMission;
import com.zenrovia.game.newdetectgost.data.EventMatchControl;
import com.zenrovia.game.newdetectgost.data.GameNet;
import com.zenrovia.game.newdetectgost.data.GameRank;
import com.zenrovia.game.newdetectgost.data.GameScript;
import com.zenrovia.game.newdetectgost.data.GiftBox;
import com.zenrovia.game.newdetectgost.data.HighLowBatting;
import com.zenrovia.game.newdetectgost.data.InviteBox;
import com.zenrovia.game.newdetectgost.data.LotteryCard;
import com.zenrovia.game.newdetectgost.data.M_Compensation;
import com.zenrovia.game.newdetectgost.data.NetManager;
import com.zenrovia.game.newdetectgost.data.QuestCard;
import com.zenrovia.game.newdetectgost.data.SceneEventManage;
import com.zenrovia.game.newdetectgost.data.ScreenManage;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.data.SlotMachineManage;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.data.UserData;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.data.WorksMission;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbScript;
import com.zenrovia.game.newdetectgost.lib.ClbSound;
import com.zenrovia.game.newdetectgost.lib.ClbStack;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;
import com.zenrovia.game.newdetectgost.lib.stVector2;
import com.zenrovia.game.newdetectgost.savegame.SavedGameManager;

/**
 * The static hub: start-up, the per-frame order, the canvas stack that routes screen ids to their
 * canvases, keys and touches, shared drawing helpers, and the save records.
 */
public class Applet {
	// ---- environment
	public static Context context;
	public static MainActivity mainApp;
	public static NetManager netManager;
	public static ClbScript script;
	public static ScreenManage screenManage;
	/** The cipher key of packed saved values; it must stay the same across runs. */
	public static final int testValue = 0x5A3C96E1;

	// ---- canvases and the screen stack
	public static ClbCanvas canvas_menu, canvas_popup, canvas_play, canvas_mode;
	public static ClbStack canvasStack;
	public static CanvasData pCurCanvasData;
	public static int curScreenId, changeScreen_Id, menuBefore_viewInfo;
	static final int CHANGE_NONE = 0, CHANGE_PUSH = 1, CHANGE_BACK = 2;
	static int changeKind, changeId, changePersist, changeFree, changeParam;
	/** Work posted for the start of the next frame: touches, direct changes, back, close. */
	static final ArrayList<int[]> postQueue = new ArrayList<int[]>();
	static final int POST_TOUCH_DOWN = 0, POST_TOUCH_MOVE = 1, POST_TOUCH_UP = 2, POST_KEY = 3, POST_CHANGE = 4,
			POST_BACK = 5, POST_CLOSE = 6;
	static ClbStack storeStack;

	// ---- keys and the button press animation
	public static int keyInput;
	static int touchKey = -1;
	public static int move_tick, moveValue, moveParam;
	public static final int POP_MOVE_GAP = 75;
	public static int tick;

	// ---- options and timing
	public static int soundVolume = 3, bgmVolume = 3, refreshIndex = 2;
	public static int refreshTime = cons.refreshRate[2];
	public static float ratio_lcd = 1f;
	public static int lcd_kind = 1, lcd_value, lcd_value2;

	// ---- drawing state and shared images
	public static PixelOp gPixelOp, gPixelOp_2;
	public static myImage[] imgTemp = new myImage[24];
	public static AniContainer[] aniObjTemp = new AniContainer[4];
	public static AniContainer aniBtn_clr;
	public static myImage imgBalloonSm, imgBtnBack, imgBtnComm, imgBtnReward, imgFinishIcon, imgHeartSolid,
			imgIconStar, imgListLargyBar, imgMenuBar, imgMoneyString, imgNumber_Large, imgNumber_Middle,
			imgNumber_Mission, imgNumber_Small, imgNumber_chip_middle, imgOnOffLight, imgTitleBand, imgTxtBtnComm;
	public static int color_popupWinLine_Dark = 0xFF3A2A1A, color_popupWinLine_Light = 0xFFC8A878;
	public static int color_titleBand_outline = 0xFF1A1A1A, color_titleBand_txt = 0xFFFFF2C0;
	public static int m_BackImage_kind = -1;
	public static int shakeX, shakeY;
	static final int[] backImageRes = { Rid.i_menuwaterback, Rid.i_game_board_horz, Rid.i_menuback,
			Rid.i_menuwaterback, Rid.i_slot_back, Rid.i_menuback_block, Rid.i_menuback_block, Rid.i_menuwaterback,
			Rid.i_menuback, Rid.i_ui_world_map };

	// ---- game state
	public static byte[] gameData = new byte[40];
	public static int playMode;
	public static boolean bPlaying;
	public static int curGalleryChar, curGalleryIndex, curStripStep, curMagnifyZoom = 100, charViewState_tick,
			faceChangeCnt, characterMoveX, gamePlaceBack, bSpeechVsPrepare;
	public static stVector2 storeDragVec;
	public static String infoString = "", largyString = "", tempString = "";

	// ---- data singletons
	public static SkillBox skillBox;
	public static GameScript gameScript;
	public static SlotMachineManage slotMachine;
	public static DayMission dayMission;
	public static EventMatchControl eventMatch;
	public static QuestCard questCard;
	public static InviteBox inviteData;
	public static WomanGallery womanGallery;
	public static WorksMission worksMission;
	public static HighLowBatting highLowBatting;
	public static LotteryCard lotteryCard;
	public static GiftBox giftBox;
	public static GameRank gameRank;
	public static View_MessageBox messageBox;
	public static View_RewardBox rewardBox;
	public static GameNet gameNet;
	public static UserData userData;
	public static M_Compensation tempCompensation;
	public static CompBox compBox;
	public static SavedGameManager savedGame;

	// ---- notices and screen effects
	static final ArrayList<Object[]> noticeList = new ArrayList<Object[]>();
	public static int noticeStringCount;
	static final ArrayList<int[]> effectList = new ArrayList<int[]>();

	/** Start-up, in the order the data classes need (context, Graph, sound, text, touch, data). */
	public static void Start(MainActivity activity) {
		context = activity;
		mainApp = activity;
		Graph.init();
		// the new frame buffer holds no background yet, also when an earlier Activity of the process built one
		m_BackImage_kind = -1;
		ClbSound.init();
		Sound.init(33);
		ClbTextData.initialize();
		TouchScreen.initialize();
		new CharacterManager();
		SceneEventManage.init();
		gameScript = new GameScript();
		gameScript.init();

		gPixelOp = new PixelOp();
		gPixelOp_2 = new PixelOp();
		storeDragVec = new stVector2();
		script = new ClbScript();
		screenManage = new ScreenManage();
		netManager = new NetManager();
		savedGame = new SavedGameManager();
		skillBox = new SkillBox();
		slotMachine = new SlotMachineManage();
		dayMission = new DayMission();
		eventMatch = new EventMatchControl();
		questCard = new QuestCard();
		inviteData = new InviteBox();
		womanGallery = new WomanGallery();
		worksMission = new WorksMission();
		highLowBatting = new HighLowBatting();
		lotteryCard = new LotteryCard();
		giftBox = new GiftBox();
		gameRank = new GameRank();
		messageBox = new View_MessageBox();
		rewardBox = new View_RewardBox();
		gameNet = new GameNet();
		userData = new UserData();
		tempCompensation = new M_Compensation();
		compBox = new CompBox();
		LoadCommonImage();
		canvas_menu = new Canvas_Menu();
		canvas_popup = new Canvas_Popup();
		canvas_mode = new Canvas_Mode();
		canvas_play = new Canvas_PlayGame();

		if (recordFile(1, 0).exists()) {
			AllRecords(false);
			CheckNewDay();
		} else
			GameInitialize();
		ClbSound.setVolume(soundVolume);
		ClbSound.setVolumeBgm(bgmVolume);
		refreshTime = cons.refreshRate[refreshIndex];

		canvasStack = new ClbStack(16);
		canvasStack.Push(new CanvasData(99, canvas_menu));
		curScreenId = changeScreen_Id = 99;
		canvas_menu.screenChange(99, 1, 0);
	}

	static void LoadCommonImage() {
		imgNumber_Large = ClbLoader.CreateImage(Rid.i_number_largy, 0, 0);
		imgNumber_Middle = ClbLoader.CreateImage(Rid.i_number_middle, 0, 0);
		imgNumber_Mission = ClbLoader.CreateImage(Rid.i_number_mission, 0, 0);
		imgNumber_Small = ClbLoader.CreateImage(Rid.i_number_yellow_small, 0, 0);
		imgNumber_chip_middle = ClbLoader.CreateImage(Rid.i_number_chip_middle, 0, 0);
		imgMenuBar = ClbLoader.CreateImage(Rid.i_menu_gold_bar, 0, 0);
		imgOnOffLight = ClbLoader.CreateImage(Rid.i_onoff_on_light, 3, 0);
		imgTitleBand = ClbLoader.CreateImage(Rid.i_title_bandbar, 3, 0);
		imgTxtBtnComm = ClbLoader.CreateImage(Rid.i_txt_btn_comm, 0, 0);
		imgBtnComm = ClbLoader.CreateImage(Rid.i_btn_comm, 3, 0);
		imgBtnReward = ClbLoader.CreateImage(Rid.i_btn_reward, 3, 0);
		imgBtnBack = ClbLoader.CreateImage(Rid.i_btn_back, 0, 0);
		imgListLargyBar = ClbLoader.CreateImage(Rid.i_wood_common_listbar, 3, 0);
		imgFinishIcon = ClbLoader.CreateImage(Rid.i_stamp_finish, 0, 0);
		imgHeartSolid = ClbLoader.CreateImage(Rid.i_heart04, 0, 0);
		imgIconStar = ClbLoader.CreateImage(Rid.i_icon_level_star, 0, 0);
		imgBalloonSm = ClbLoader.CreateImage(Rid.i_clear_stage_baloon, 0, 0);
		imgMoneyString = ClbLoader.CreateImage(Rid.i_money_unit, 0, 0);
		aniBtn_clr = ClbLoader.CreateAniContainer(Rid.a_btn_clr);
	}

	// =============================================================================================
	// the frame

	/** One frame: posted work, input and update of the top screen, then every screen painted. */
	public static void FrameProcess() {
		DrainPosted();
		netManager.Update();
		tick++;
		move_tick++;
		TouchScreen.TouchProcess(0);
		TouchScreen.Update();
		CanvasData top = (CanvasData) canvasStack.Peek();
		top.canvas.inputProcess();
		top = (CanvasData) canvasStack.Peek();
		top.canvas.update();
		UpdateNoticeEffect();
		Sound.SoundControl();

		Graph.SetTarget(false);
		Graph.canvas.drawColor(0xFF000000);
		for (int i = 0; i <= canvasStack.topIndex; i++) {
			pCurCanvasData = (CanvasData) canvasStack.PeekIndex(i);
			pCurCanvasData.canvas.paint(pCurCanvasData);
			Graph.ResetClip();
		}
		DrawNoticeEffect();
		TouchScreen.Draw();
	}

	public static synchronized void post(int... work) {
		postQueue.add(work);
	}

	static synchronized int[] nextPosted(boolean downDone) {
		if (postQueue.isEmpty())
			return null;
		// A release waits for the next frame when its press came this frame, so the key it set
		// reaches inputProcess first.
		if (downDone && postQueue.get(0)[0] == POST_TOUCH_UP)
			return null;
		return postQueue.remove(0);
	}

	static void DrainPosted() {
		boolean downDone = false;
		for (int[] w; (w = nextPosted(downDone)) != null;) {
			switch (w[0]) {
			case POST_TOUCH_DOWN:
				TouchDown(w[1], w[2]);
				downDone = true;
				break;
			case POST_TOUCH_MOVE:
				TouchMove(w[1], w[2]);
				break;
			case POST_TOUCH_UP:
				TouchUp(w[1], w[2]);
				break;
			case POST_KEY:
				KeyForceApply(w[1]);
				break;
			case POST_CHANGE:
				ChangeScreen(w[1], w[2], w[3], w[4]);
				break;
			case POST_BACK:
				popCanvasStack();
				break;
			case POST_CLOSE:
				SaveAll();
				mainApp.runOnUiThread(new Runnable() {
					public void run() {
						mainApp.finish();
					}
				});
				break;
			}
		}
	}

	// =============================================================================================
	// touches, in the logical 800x480 space

	/** A device touch (MotionEvent action 0 down, 1 up, 2 move) scaled to the logical screen. */
	public static void postTouch(int action, float x, float y, int viewW, int viewH) {
		int lx = (int) (x * Graph.lcd_w / viewW), ly = (int) (y * Graph.lcd_h / viewH);
		post(action == 0 ? POST_TOUCH_DOWN : action == 1 ? POST_TOUCH_UP : POST_TOUCH_MOVE, lx, ly);
	}

	static void TouchDown(int x, int y) {
		TouchScreen.pointerX = x;
		TouchScreen.pointerY = y;
		TouchScreen.bTouch = true;
		int ret = TouchScreen.CheckButton(x, y);
		touchKey = ret;
		if (ret >= 0)
			KeyForceApply(ret);
		TouchScreen.CheckDragArea(x, y);
		((CanvasData) canvasStack.Peek()).canvas.TouchClick(x, y);
	}

	static void TouchMove(int x, int y) {
		TouchScreen.pointerX = x;
		TouchScreen.pointerY = y;
		if (TouchScreen.touchArea_value >= 0)
			TouchScreen.mTouchArea[TouchScreen.touchArea_value].TouchMove(x, y);
		((CanvasData) canvasStack.Peek()).canvas.TouchDrag(x, y);
	}

	static void TouchUp(int x, int y) {
		TouchScreen.bTouch = false;
		((CanvasData) canvasStack.Peek()).canvas.TouchRelease(x, y);
		if (touchKey >= 0 && touchKey < 32)
			keyInput &= ~(1 << touchKey);
		touchKey = -1;
	}

	// =============================================================================================
	// keys: keyInput holds bit (1 << code), so code 0 is a real key

	public static boolean KeyPressCheck(int code) {
		return code >= 0 && code < 32 && (keyInput & (1 << code)) != 0;
	}

	public static boolean KeyPressCheck_Ctrl(int code) {
		return KeyPressCheck(code);
	}

	public static void KeyPressReset() {
		keyInput = 0;
	}

	/** Presses key code (codes of 32 and up are not keys and are ignored). */
	public static void KeyForceApply(int code) {
		if (code >= 0 && code < 32)
			keyInput |= 1 << code;
	}

	/** BACK on the main menu asks to quit (40/0); elsewhere it is key 17. */
	public static void BackKey() {
		CanvasData top = (CanvasData) canvasStack.Peek();
		if (top.id == 3 && top.canvas.runState == 0)
			post(POST_CHANGE, 40, 1, 0, 0);
		else
			post(POST_KEY, 17);
	}

	public static void ChangeMoveTick(int _tick, int code) {
		ChangeMoveTick(_tick, code, 0);
	}

	public static void ChangeMoveTick(int _tick, int code, int param) {
		move_tick = _tick;
		moveValue = code;
		moveParam = param;
	}

	public static void ChangeMoveTick(int _tick, int code, int param, boolean b) {
		ChangeMoveTick(_tick, code, param);
	}

	/** X offset of an overlay sliding in (dir 1) or out (dir 2) over totalTick frames. */
	public static int PopupMoveTick(int gap, int totalTick, int _tick, int dir) {
		int t = Math.max(0, Math.min(totalTick, _tick));
		return dir == 1 ? gap * (totalTick - t) / totalTick : dir == 2 ? gap * t / totalTick : 0;
	}

	// =============================================================================================
	// screens

	/** Screens 40-41 are popups, 50 the card game, 60-89 the mode screens, the rest menus. */
	static ClbCanvas CanvasOf(int id) {
		if (id == 40 || id == 41)
			return canvas_popup;
		if (id == 50)
			return canvas_play;
		if (id >= 60 && id <= 89)
			return canvas_mode;
		return canvas_menu;
	}

	/** Go to screen id after the top screen fades out; persistPrev keeps the old screen beneath. */
	public static void postScreenPush(int id, int persistPrev, int freeOld, int param) {
		changeKind = CHANGE_PUSH;
		changeId = id;
		changePersist = persistPrev;
		changeFree = freeOld;
		changeParam = param;
		changeScreen_Id = id;
		((CanvasData) canvasStack.Peek()).canvas.changeRunState(2);
	}

	/** Go to screen id at the start of the next frame, without a fade-out. */
	public static void postScreenChange(int id, int persistPrev, int freeOld, int param) {
		post(POST_CHANGE, id, persistPrev, freeOld, param);
	}

	public static void postScreenBack() {
		changeKind = CHANGE_BACK;
		((CanvasData) canvasStack.Peek()).canvas.changeRunState(2);
	}

	public static void postScreenBackDirect() {
		post(POST_BACK);
	}

	public static void changeNextScreenDirect(int id, int persistPrev, int freeOld, int param) {
		if (id != 40 && id != 41)
			Sound.SetEf(KeyPressCheck(17) ? Rid.snd_card_take : Rid.snd_btn_select, 0);
		postScreenChange(id, persistPrev, freeOld, param);
		TouchScreen.bClrBtn = 0;
	}

	/**
	 * bStack false opens id as an item of the current screen (the in-game menu's): it is kept
	 * beneath as persistPrev asks, and the item returns to it by its back or by a push of it
	 * (ChangeScreen), so it is never stacked twice.
	 */
	public static void changeNextScreenPush(int id, int persistPrev, int freeOld, int param, boolean bStack) {
		Sound.SetEf(KeyPressCheck(17) ? Rid.snd_card_take : Rid.snd_btn_select, 0);
		postScreenPush(id, persistPrev, freeOld, param);
		TouchScreen.bClrBtn = 0;
	}

	/** Carries out the pending push or back, once the top screen has faded out. */
	public static void updateChangeScreen() {
		int kind = changeKind;
		changeKind = CHANGE_NONE;
		if (kind == CHANGE_PUSH)
			ChangeScreen(changeId, changePersist, changeFree, changeParam);
		else if (kind == CHANGE_BACK)
			popCanvasStack();
		else
			((CanvasData) canvasStack.Peek()).canvas.changeRunState(0);
	}

	static void ChangeScreen(int id, int persistPrev, int freeOld, int param) {
		CanvasData top = (CanvasData) canvasStack.Peek();
		// replacing the top by the screen right beneath it closes the top instead
		if (persistPrev == 0 && canvasStack.topIndex > 0 && ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).id == id) {
			popCanvasStack();
			return;
		}
		ClbCanvas next = CanvasOf(id);
		if (freeOld > 0)
			top.canvas.freeResource(top.id, id);
		if (persistPrev > 0)
			canvasStack.Push(new CanvasData(id, next));
		else {
			top.id = id;
			top.canvas = next;
		}
		curScreenId = changeScreen_Id = id;
		next.screenChange(id, 1, param);
	}

	/** Closes the top screen and makes the one beneath active again, with its scroll positions. */
	public static void popCanvasStack() {
		if (canvasStack.GetCount() <= 1)
			return;
		CanvasData old = (CanvasData) canvasStack.Pop();
		CanvasData top = (CanvasData) canvasStack.Peek();
		old.canvas.freeResource(old.id, top.id);
		// the closed screen is no longer shown, so opening it again (the in-game menu 10) is a new entry
		old.canvas.screenId = -1;
		curScreenId = changeScreen_Id = top.id;
		if (top.canvas.screenId != top.id)
			top.canvas.screenId = top.id;
		if (top.canvas.runState == 2)
			top.canvas.changeRunState(0);
		TouchScreen.SetScreen(top.id, 0, 0);
		for (int i = 0; i < TouchScreen.touchArea_count; i++) {
			TouchScreen.mTouchArea[i].curDrag.copy(TouchScreen.mTouchArea[i].storeDragPos);
			TouchScreen.mTouchArea[i].touchDragMove.copy(TouchScreen.mTouchArea[i].storeDragPos);
		}
	}

	/**
	 * Drops every screen beneath the active one, which stays to fade out into the next push; each
	 * dropped screen is closed as popCanvasStack closes one.
	 */
	public static void popCanvasStackAll() {
		CanvasData top = (CanvasData) canvasStack.Peek();
		for (int i = canvasStack.topIndex - 1; i >= 0; i--) {
			CanvasData old = (CanvasData) canvasStack.PeekIndex(i);
			old.canvas.freeResource(old.id, top.id);
			if (old.canvas != top.canvas)
				old.canvas.screenId = -1;
		}
		canvasStack.topIndex = -1;
		canvasStack.Push(top);
	}

	public static int getActiveCanvasId() {
		return ((CanvasData) canvasStack.Peek()).id;
	}

	/** Keeps the whole stack aside and pushes screen id (script command 46). */
	public static void storeScreenPush(int id, int persistPrev, int freeOld, int param) {
		storeStack = new ClbStack(canvasStack.itemMaxNum);
		for (int i = 0; i <= canvasStack.topIndex; i++)
			storeStack.Push(canvasStack.PeekIndex(i));
		postScreenPush(id, persistPrev, freeOld, param);
	}

	/** Puts back the stack kept by storeScreenPush (script command 47). */
	public static void popStoreCanvasStackAll() {
		if (storeStack == null)
			return;
		canvasStack = storeStack;
		storeStack = null;
		CanvasData top = (CanvasData) canvasStack.Peek();
		curScreenId = changeScreen_Id = top.id;
		top.canvas.screenChange(top.id, 1, 0);
	}

	public static void postCloseApplet() {
		post(POST_CLOSE);
	}

	/** Script sound cues; every canvas's handleEvent ignores them. */
	public static void postSendEvent(int evt, int p1, int p2, int p3, int p4, Object o) {
	}

	// =============================================================================================
	// game flow

	/** The amount an all-in revive purchase adds to the hero's money. */
	public static long AllinReLiveMoney() {
		return 10000L;
	}

	/** A new game: every record back to its start, the hero with 10000만냥, all of it saved. */
	public static void GameInitialize() {
		CharacterManager.init();
		for (int i = 0; i < CharacterManager.CHARACTER_KIND_MAXNUM; i++)
			CharacterManager.character[i].charInfo.Initialize();
		CharacterManager.defaultHeroData.Init(10000L, true);
		java.util.Arrays.fill(gameData, (byte) 0);
		skillBox.ItemInitialize();
		inviteData.ItemInitialize();
		giftBox.initialize();
		messageBox.Initialize();
		womanGallery.Init();
		dayMission.init();
		worksMission.InitData();
		slotMachine.init();
		userData.initialize();
		CheckNewDay();
		SaveAll();
	}

	/** Today's mission, when the day changed since the last one. */
	static void CheckNewDay() {
		long now = ClbUtil.CurrentTimeMs();
		dayMission.CheckMonthDay(ClbUtil.GetCurrentDayTime(1, now), ClbUtil.GetCurrentDayTime(2, now));
	}

	/** Ends the running match: no round is left running or flagged for the force-quit fine. */
	public static void GostopGameFinish() {
		bPlaying = false;
		((Canvas_PlayGame) canvas_play).m_GameForceStop = 0;
		((Canvas_PlayGame) canvas_play).m_CurrentPro = -1;
	}

	/** Character voices; Sound has no voice clips, so the request is handed on as a buffered voice. */
	public static void SetVoiceSound(int style, int situation, int sub, long v, int v2) {
		Sound.SetBufVoice(situation, 3, style);
	}

	// =============================================================================================
	// save records: one private file per kind (and index for kind 2)

	static File recordFile(int kind, int idx) {
		return new File(context.getFilesDir(), "rec" + kind + "_" + idx);
	}

	/**
	 * Kinds: 0 options, 1 gameData, 2 character idx, 3 skill box, 4 play record, 5 day mission,
	 * 6 works, 7 slot machine, 8 gift box, 9 invitations, 10 gallery, 11 ad counters, 12 user.
	 */
	public static void SaveFile(int kind, int idx, int mode) {
		ClbRms.OpenWrite();
		switch (kind) {
		case 0:
			ClbRms.writeByte(soundVolume);
			ClbRms.writeByte(bgmVolume);
			ClbRms.writeByte(Sound.getVibration());
			ClbRms.writeByte(refreshIndex);
			break;
		case 1:
			ClbRms.writeByteArray(gameData, 0, gameData.length);
			break;
		case 2:
			CharacterManager.SaveData(idx);
			break;
		case 3:
			skillBox.SaveData();
			break;
		case 4:
			((Canvas_PlayGame) canvas_play).SaveData();
			break;
		case 5:
			dayMission.SaveData();
			break;
		case 6:
			worksMission.SaveData();
			break;
		case 7:
			slotMachine.SaveData();
			break;
		case 8:
			giftBox.SaveData();
			break;
		case 9:
			inviteData.SaveData();
			break;
		case 10:
			womanGallery.SaveData();
			break;
		case 11:
			netManager.adControl.adGame.SaveData();
			break;
		case 12:
			userData.SaveData();
			break;
		default:
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(recordFile(kind, idx));
			out.write(ClbRms.CloseWrite());
			out.close();
		} catch (Exception e) {
			ClbUtil.Debug("Applet", "SaveFile " + kind + ": " + e);
		}
	}

	public static void LoadFile(int kind, int idx, int mode) {
		byte[] record = null;
		try {
			File f = recordFile(kind, idx);
			if (f.exists()) {
				record = new byte[(int) f.length()];
				FileInputStream in = new FileInputStream(f);
				in.read(record);
				in.close();
			}
		} catch (Exception e) {
			record = null;
		}
		if (record == null)
			return;
		ClbRms.OpenRead(record);
		switch (kind) {
		case 0:
			soundVolume = ClbRms.readByte();
			bgmVolume = ClbRms.readByte();
			Sound.setVibration(ClbRms.readByte());
			refreshIndex = ClbRms.readByte();
			break;
		case 1:
			ClbRms.readByteArray(gameData, 0, gameData.length);
			break;
		case 2:
			CharacterManager.LoadData(idx);
			break;
		case 3:
			skillBox.LoadData();
			break;
		case 4:
			((Canvas_PlayGame) canvas_play).LoadData();
			break;
		case 5:
			dayMission.LoadData();
			break;
		case 6:
			worksMission.LoadData();
			break;
		case 7:
			slotMachine.LoadData();
			break;
		case 8:
			giftBox.LoadData();
			break;
		case 9:
			inviteData.LoadData();
			break;
		case 10:
			womanGallery.LoadData();
			break;
		case 11:
			netManager.adControl.adGame.LoadData();
			break;
		case 12:
			userData.LoadData();
			break;
		}
	}

	public static void SaveAll() {
		AllRecords(true);
	}

	/** Saves or loads every record: kinds 0..12, kind 2 once per character. */
	static void AllRecords(boolean save) {
		for (int kind = 0; kind <= 12; kind++)
			for (int i = 0; i < (kind == 2 ? CharacterManager.CHARACTER_KIND_MAXNUM : 1); i++)
				if (save)
					SaveFile(kind, i, 0);
				else
					LoadFile(kind, i, 0);
	}

	// =============================================================================================
	// notices and screen effects

	public static void AddNoticeString(String s) {
		AddNoticeString(s, 0, 60);
	}

	public static void AddNoticeString(String s, int kind) {
		AddNoticeString(s, kind, 60);
	}

	/** A banner shown for ticks frames over every screen; at most five wait in line. */
	public static void AddNoticeString(String s, int kind, int ticks) {
		if (noticeList.size() >= 5)
			noticeList.remove(0);
		noticeList.add(new Object[] { s, kind, ticks });
		noticeStringCount = noticeList.size();
	}

	/**
	 * A full-screen effect: 0 a flash of argb fading over p*10 frames, 1 the same over p2 frames,
	 * 3 a fade to argb and back over p*10 frames, 4 and 5 a horizontal or vertical shake of p
	 * pixels for argb frames.
	 */
	public static void AddEffectList(int kind, int x, int y, int p, int argb, int p2) {
		int len = kind == 1 ? p2 : kind >= 4 ? argb : p * 10;
		effectList.add(new int[] { kind, p, argb, Math.max(1, len), 0 });
	}

	static void UpdateNoticeEffect() {
		if (!noticeList.isEmpty()) {
			Object[] n = noticeList.get(0);
			n[2] = (Integer) n[2] - 1;
			if ((Integer) n[2] <= 0)
				noticeList.remove(0);
		}
		noticeStringCount = noticeList.size();
		shakeX = shakeY = 0;
		for (int i = effectList.size() - 1; i >= 0; i--) {
			int[] e = effectList.get(i);
			if (++e[4] > e[3]) {
				effectList.remove(i);
				continue;
			}
			int offset = (e[4] & 2) == 0 ? e[1] : -e[1];
			if (e[0] == 4)
				shakeX = offset;
			else if (e[0] == 5)
				shakeY = offset;
		}
	}

	static void DrawNoticeEffect() {
		for (int[] e : effectList) {
			if (e[0] > 3)
				continue;
			int left = e[3] - e[4];
			int alpha = e[0] == 3 ? Graph.ALPHA_MAX * Math.min(e[4], left) * 2 / e[3]
					: Graph.ALPHA_MAX * left / e[3];
			PixelOp.set(gPixelOp_2, 1, alpha, e[2]);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp_2);
		}
		if (!noticeList.isEmpty()) {
			Object[] n = noticeList.get(0);
			PixelOp.set(gPixelOp_2, 1, 200, 0xFF000000);
			Graph.FillRect_Ex(Graph.lcd_cw, 60, 640, 44, 1, 1, 0, gPixelOp_2);
			DrawShadowString(Graph.lcd_cw, 60, 1, 1, (Integer) n[1] == 1 ? 0xFFFF6060L : 0xFFFFFF80L, 0xFF000000L,
					(String) n[0]);
		}
	}

	// =============================================================================================
	// text helpers (ax, ay: 0 left/top, 1 centre, 2 right/bottom)

	static void DrawTextFont(int font, int x, int y, int ax, int ay, long color, long shadow, int outline,
			String s) {
		if (s == null)
			return;
		ClbTextData.SetFont(font);
		if (shadow != 0) {
			String plain = s.replaceAll("\\$.", "");
			Graph.SetColor(shadow);
			int w = Math.max(1, outline);
			for (int dx = -w; dx <= w; dx += w)
				for (int dy = -w; dy <= w; dy += w)
					if ((outline > 0 && (dx != 0 || dy != 0)) || (outline == 0 && dx == w && dy == w))
						ClbTextData.DrawString(plain, x + dx, y + dy, ax, ay, 0, -1, 0);
		}
		Graph.SetColor(color);
		ClbTextData.DrawString(s, x, y, ax, ay, 0, -1, 0);
		ClbTextData.SetFont(1);
	}

	public static void DrawLargyShadowString(int x, int y, int ax, int ay, long color, long shadow, String s) {
		DrawTextFont(2, x, y, ax, ay, color, shadow, 0, s);
	}

	public static void DrawShadowString(int x, int y, int ax, int ay, long color, long shadow, String s) {
		DrawTextFont(1, x, y, ax, ay, color, shadow, 0, s);
	}

	public static void DrawSmallShadowString(int x, int y, int ax, int ay, long color, long shadow, String s) {
		DrawTextFont(0, x, y, ax, ay, color, shadow, 0, s);
	}

	public static void DrawOutlineString(int x, int y, int ax, int ay, long color, long outline, String s, int w) {
		DrawOutlineString(x, y, ax, ay, color, outline, s, w, 1);
	}

	/** Text with an outline w pixels wide, in font 0..3. */
	public static void DrawOutlineString(int x, int y, int ax, int ay, long color, long outline, String s, int w,
			int font) {
		DrawTextFont(Math.max(0, Math.min(3, font)), x, y, ax, ay, color, outline, Math.max(1, w), s);
	}

	/** Money in units of 만냥: "1억 2345만냥", "500만냥", "0냥". */
	public static String ConvertMoneyString(long money) {
		String[] unit = { "만", "억", "조", "경" };
		if (money == 0)
			return "0냥";
		StringBuilder sb = new StringBuilder();
		long m = Math.abs(money);
		for (int i = 0; m > 0 && i < unit.length; i++, m /= 10000) {
			long part = i == unit.length - 1 ? m : m % 10000;
			if (part > 0)
				sb.insert(0, part + unit[i] + (sb.length() > 0 ? " " : ""));
		}
		return (money < 0 ? "-" : "") + sb + "냥";
	}

	public static void DrawCommonText(int kind, int x, int y, int ax, int ay) {
		String[] text = { "확인", "취소", "닫기", "다음", "이전" };
		DrawShadowString(x, y, ax, ay, -1L, 0xFF000000L, text[Math.max(0, Math.min(4, kind))]);
	}

	/** A triangle pointing left (dir 4) or right (dir 3). */
	public static void DrawMoveArrow(int dir, int x, int y, int a) {
		Graph.SetColor(0xFFFFE070);
		for (int i = 0; i < 16; i++) {
			int h = 32 - i * 2;
			Graph.FillRect(dir == 4 ? x + 8 - i : x - 8 + i, y, 1, h, 1, 1);
		}
	}

	public static void DrawDivideLine_Horz(int x, int y, int w, int cDark, int cLight) {
		Graph.SetColor(cDark);
		Graph.FillRect(x, y, w, 1, 0, 0);
		Graph.SetColor(cLight);
		Graph.FillRect(x, y + 1, w, 1, 0, 0);
	}

	public static void DrawYearMonthDay(long ms, int x, int y, int ax, int ay) {
		String s = new java.text.SimpleDateFormat("yyyy년 M월 d일").format(new java.util.Date(ms));
		DrawShadowString(x, y, ax, ay, -1L, 0xFF000000L, s);
	}

	// =============================================================================================
	// windows

	static void Frame(int x, int y, int w, int h, int fill, int line) {
		Graph.DrawFillRoundRect(x, y, w, h, 0, 0, 3, fill, line);
	}

	public static void DrawTitleWindow(int x, int y, int w, int h, int ax, int ay, int a, int b, int c, PixelOp p,
			String title) {
		x -= w * ax / 2;
		y -= h * ay / 2;
		Graph.SetColor(color_popupWinLine_Light);
		Graph.FillRect(x, y, w, 4, 0, 0);
		Graph.FillRect(x, y + h - 4, w, 4, 0, 0);
		Graph.FillRect(x, y, 4, h, 0, 0);
		Graph.FillRect(x + w - 4, y, 4, h, 0, 0);
		if (title != null) {
			// the band sits on the top edge, but inside the screen when the window reaches its top
			int ty = Math.max(y, 22);
			Frame(x + w / 2 - 120, ty - 22, 240, 44, 0xFF6A1A1A, color_titleBand_outline);
			DrawLargyShadowString(x + w / 2, ty, 1, 1, color_titleBand_txt, 0xFF000000L, title);
		}
	}

	public static void DrawGradientWindow(int x, int y, int w, int h, int ax, int ay, int a, int b, int c) {
		x -= w * ax / 2;
		y -= h * ay / 2;
		for (int i = 0; i < 8; i++) {
			Graph.SetColor(0xE0000000 | ((0x30 + i * 6) << 16) | ((0x22 + i * 4) << 8) | (0x18 + i * 2));
			Graph.FillRect(x, y + h * i / 8, w, h / 8 + 1, 0, 0);
		}
	}

	/**
	 * A popup box with its buttons on the bottom edge: btnStyle 0 one OK, 10 OK/cancel, 11
	 * bet/take, -1 bare buttons the caller labels. extra, when a String, is the title.
	 */
	public static void DrawPopupWarn(int x, int y, int w, int h, int ax, int ay, int btnStyle, int titleKind,
			int alpha, Object extra) {
		x -= w * ax / 2;
		y -= h * ay / 2;
		Frame(x, y, w, h, ((alpha & 0xff) << 24) | 0x202838, 0xFFE0C080);
		String title = extra instanceof String ? (String) extra : cons.titleNameStr[titleKind == 8 ? 8 : 0];
		Frame(x + w / 2 - 90, y - 18, 180, 36, 0xFF6A1A1A, 0xFFE0C080);
		DrawShadowString(x + w / 2, y, 1, 1, color_titleBand_txt, 0xFF000000L, title);
		int by = y + h + 15, cx = x + w / 2;
		String[][] labels = { { "확인", "취소" }, { "베팅", "받기" } };
		if (btnStyle == 0) {
			Frame(cx - 60, by - 23, 120, 46, 0xFF2E7D32, -1);
			DrawLargyShadowString(cx, by, 1, 1, -1L, 0xFF000000L, "확인");
		} else if (btnStyle == 10 || btnStyle == 11 || btnStyle == -1) {
			for (int i = 0; i < 2; i++) {
				int bx = cx + (i == 0 ? -80 : 80);
				Frame(bx - 55, by - 23, 110, 46, i == 0 ? 0xFF2E7D32 : 0xFF8E2424, -1);
				if (btnStyle != -1)
					DrawLargyShadowString(bx, by, 1, 1, -1L, 0xFF000000L, labels[btnStyle == 11 ? 1 : 0][i]);
			}
		}
	}

	public static void DrawQuestCard(int x, int y, int w, int h, int ax, int ay, int style, PixelOp p, String title) {
		x -= w * ax / 2;
		y -= h * ay / 2;
		Frame(x, y, w, h, style == 10 ? 0xF0303848 : 0xF04A3A28, 0xFF8A6A3A);
		Frame(x + w / 2 - 110, y - 20, 220, 40, 0xFF1A3A6A, 0xFFE0C080);
		DrawShadowString(x + w / 2, y, 1, 1, -1L, 0xFF000000L, title);
	}

	/** A list row; sel 1 is the highlighted row. */
	public static void DrawLargyListBar(int x, int y, int w, int h, int ax, int ay, int sel, myImage bar, PixelOp p) {
		x -= w * ax / 2;
		y -= h * ay / 2;
		Frame(x, y, w, h, sel != 0 ? 0xF0806020 : 0xE0403020, sel != 0 ? 0xFFFFE070 : 0xFF806040);
	}

	/** The reward icon (icon frame param, as the skill image's frames are the skills) with its count, in a w x h box. */
	public static void DrawCompensationIcon(int x, int y, int w, int h, int kind, int param, int val, myImage icon,
			Object a, Object b) {
		if (icon != null && kind == M_Compensation.COMPENSATION_SKILL)
			Graph.DrawImage(icon, x, y, 0, param, 0, 1, 1, 0, null);
		else
			Frame(x - w / 2 + 10, y - h / 2 + 10, w - 20, h - 20, 0xFF3A6A9A, -1);
		DrawSmallShadowString(x + w / 2 - 20, y + h / 2 - 20, 2, 2, 0xFFFFFF80L, 0xFF000000L, "x" + val);
	}

	/** A reward icon with its count drawn in the digits image. */
	public static void DrawCompensationIcon(int x, int y, int kind, int param, int val, int a, int size, int ax,
			int ay, int gap, myImage digits) {
		Frame(x - size, y - size, size * 2, size * 2, 0xFF3A6A9A, -1);
		DrawSmallShadowString(x, y - 4, 1, 1, -1L, 0xFF000000L, M_Compensation.ToString(kind, param, val, 0)
				.substring(0, Math.min(2, M_Compensation.ToString(kind, param, val, 0).length())));
		Graph.DrawNum(digits, x, y + size, 0, val, 1, 1, gap, true);
	}

	/** DrawImage that shrinks while the button (code, idx) is pressed. */
	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int cell, int frame, int flip, int ax,
			int ay, int rsv, PixelOp op, int code, int idx, int curParam, int rsv2) {
		int scale = move_tick < 0 && moveValue == code && idx == curParam ? 100 + move_tick * 2 : 100;
		Graph.DrawImageScale(img, x, y, cell, frame, flip, scale, scale, ax, ay, 0, 0, op);
	}

	public static void DrawImageScaleByMoveTick(myImage img, int x, int y, int cell, int frame, int flip, int ax,
			int ay, int rsv, PixelOp op, int code, int idx, int curParam, int screen, int rsv2) {
		DrawImageScaleByMoveTick(img, x, y, cell, frame, flip, ax, ay, rsv, op, code, idx, curParam, rsv2);
	}

	// =============================================================================================
	// money in images: the digits of a number image and the unit cells of unitImg (만 억 조 경 해)

	/** Money in units of 만 as groups of four digits, each followed by its unit. */
	public static void DrawMoneyString(long m, int x, int y, int ax, int ay, int a, long b, int alpha, myImage digits,
			myImage unitImg) {
		if (digits == null || digits.get(0) == null)
			return;
		ArrayList<int[]> parts = new ArrayList<int[]>();
		for (int i = 0; i < 4 && (m > 0 || i == 0); i++, m /= 10000)
			if (m % 10000 > 0 || (i == 0 && m == 0))
				parts.add(0, new int[] { (int) (i == 3 ? m : m % 10000), i });
		int dw = digits.cellWidth(0), uw = myImage.getWidth_Image(unitImg, 0);
		int total = 0;
		for (int[] p : parts)
			total += String.valueOf(p[0]).length() * dw + uw + 4;
		int px = x - total * ax / 2;
		for (int[] p : parts) {
			Graph.DrawNum(digits, px, y, 0, p[0], 0, ay, 0, false);
			px += String.valueOf(p[0]).length() * dw;
			Graph.DrawImage(unitImg, px, y, p[1], 0, 0, 0, ay, 0, null);
			px += uw + 4;
		}
	}

	/** Group unitIdx (0 만, 1 억, 2 조) of the money, right-anchored at x. */
	public static void DrawMoneyPerUnit(long m, int x, int y, int unitIdx, myImage digits, int a) {
		for (int i = 0; i < unitIdx; i++)
			m /= 10000;
		Graph.DrawNum(digits, x, y, 0, (int) (m % 10000), 2, 1, 0, false);
	}

	/** Four groups of four digits stacked upward from the lowest (bottom at y), gap apart, beside the caller's unit cells. */
	public static void DrawMoneyVirt4(long m, int x, int y, int gap, myImage digits, int a) {
		for (int i = 0; i < 4; i++, m /= 10000)
			Graph.DrawNum(digits, x, y - i * gap, 0, (int) (m % 10000), 2, 2, 0, false);
	}

	/** As DrawMoneyVirt4; from 10^16 the groups start one unit higher, as the caller's unit cells do. */
	public static void DrawMoneyVirt45(long m, int x, int y, int gap, myImage digits, int a) {
		DrawMoneyVirt4(m >= 10000000000000000L ? m / 10000 : m, x, y, gap, digits, a);
	}

	// =============================================================================================
	// backgrounds and temporary images

	/** Builds the background of kind into the back buffer that Graph.CopyImageFrameBuffer shows. */
	public static void MakeBackImage(int kind, int a, int b) {
		if (kind == m_BackImage_kind)
			return;
		m_BackImage_kind = kind;
		myImage img = ClbLoader.CreateImage(backImageRes[Math.max(0, Math.min(9, kind))], 0, 0);
		Graph.SetTarget(true);
		Graph.SetColor(0xFF203040);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		Graph.DrawImage(img, Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
		Graph.SetTarget(false);
		cons.SAFE_DELETE_IMAGE(img);
	}

	public static void TempImageFree(int i) {
		cons.SAFE_DELETE_IMAGE(imgTemp[i]);
		imgTemp[i] = null;
	}

	public static void TempImageFreeAll() {
		for (int i = 0; i < imgTemp.length; i++)
			TempImageFree(i);
		for (int i = 0; i < aniObjTemp.length; i++) {
			cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[i]);
			aniObjTemp[i] = null;
		}
	}
}
