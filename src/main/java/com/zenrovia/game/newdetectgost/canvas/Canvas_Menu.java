/*
 * Runs the menu-side screens of the game: splash, title, main menu, in-game pause menu, options,
 * help pages, and several panels handed off to shared Applet objects. The integer screenId picks
 * the active screen. screenChange sets a screen up and starts a fade-in, inputProcess and update
 * handle keys and state once per frame, and paint draws the screen and then a black fade overlay.
 * runState and runState_tick are shared by all of these: 1 is fading in, 2 is fading out, and
 * input is dropped in either state. Screens 37, 38 and 39 are drawn as overlays, with no backdrop
 * copy and no fade.
 */
package com.zenrovia.game.newdetectgost.canvas;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.canvas.data.View_MessageBox;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbSound;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

/**
 * Canvas of type 0; per-screen state lives in the inherited screenId, tick, runState and
 * pageFadeTick, next to the fields declared below.
 */
public class Canvas_Menu extends ClbCanvas{

    /**
     * Targets on the main menu are compared either against menuSelect (big buttons, key 16) or
     * against menuSelect_2 (bottom icon row, key 11). The two groups reuse the same numbers, so
     * which field is tested decides what a value means.
     */
    public static final int ITEM_MAINMENU_GAME_START= 0;
    public static final int ITEM_MAINMENU_EXPLAIN= 1;
    public static final int ITEM_MAINMENU_MESSAGE= 2;
    public static final int ITEM_MAINMENU_RANK	= 3;
    public static final int ITEM_MAINMENU_SHOP 	= 1;	//아이템 상점
    public static final int ITEM_MAINMENU_FREE_ITEM= 4;

    /**
     * Rows of the in-game menu, matched in inputProcess case 10 and drawn top to bottom by
     * drawCanvas_GameMenu; MAXNUM must equal the number of labels there.
     */
    public static final int ITEM_GAMEMENU_CONTINUE = 0;
    public static final int ITEM_GAMEMENU_DAY_MISSION = 1;
    public static final int ITEM_GAMEMENU_WORKS = 2;
    public static final int ITEM_GAMEMENU_OPTION = 3;
    public static final int ITEM_GAMEMENU_EXPLAIN = 4;
    public static final int ITEM_GAMEMENU_EXIT = 5;
    public static final int ITEM_GAMEMENU_MAXNUM = 6;


    /**
     * Index 0 of the bottom icon row; MAXNUM bounds the loop over that row and its label array in
     * drawCanvas_MainMenu.
     */
    public static final int ITEM_MAINMENU_OPTION	= 0;	//옵션.
    public static final int ITEM_MAINMENU_MAXNUM	= 5;

    public static final int ITEM_GAMEOPTION_OPTION	= 0;
    public static final int ITEM_GAMEOPTION_INITDATA	= 1;


    public static final int ITEM_GAMEMODE_BOTTOM_SHOP = 0;
    public static final int ITEM_GAMEMODE_BOTTOM_INFO = 1;
    public static final int ITEM_GAMEMODE_BOTTOM_GALLERY = 2;
    public static final int ITEM_GAMEMODE_BOTTOM_CAZINO = 3;
    public static final int ITEM_GAMEMODE_BOTTOM_MAXNUM = 4;

    public static final int ITEM_INFO_USER = 0;
    public static final int ITEM_INFO_MISSION = 1;
    public static final int ITEM_INFO_WORKS = 2;
    public static final int ITEM_INFO_MAXNUM = 3;

    /**
     * Option rows: rows below VIB are drawn as sliders, VIB and BOARD as two-position switches,
     * and INIT_DATA only reacts to input.
     */
    public static final int ITEM_OPTION_SOUND_EFF = 0;
    public static final int ITEM_OPTION_SOUND_BGM = 1;
    public static final int ITEM_OPTION_SPEED_GAME= 2;
    public static final int ITEM_OPTION_VIB		= 3;
    public static final int ITEM_OPTION_BOARD 	= 4;
    public static final int ITEM_OPTION_INIT_DATA = 5;
    public static final int ITEM_OPTION_MAXNUM	= 6;
    static final String[] OnOffString = { "OFF", "ON" };
    /**
     * Number of help pages; it is both the wrap modulus for paging and the denominator of the page
     * label.
     */
    public static final int EXPLAIN_PAGE_CNT = 10;
    static String[] gameBoardStyle = { "가로", "세로" };

    public int menu_step;
    /**
     * itemChangeTime goes back to 0 on every item or screen change; runState_tick counts frames
     * since the last changeRunState.
     */
    public int itemChangeTime, runState_tick;
    /**
     * menuSelect starts at -1 on screens 3, 4, 5 and 10, so no button looks pressed until one is
     * chosen; the _before fields keep the prior choice.
     */
    public int menuSelect, menuSelect_sub;
    public int menuSelect_before, menuSelect_sub_before;

    /**
     * Index of the last bottom-row icon hit on the main menu, copied from TouchScreen.paramStore.
     */
    public int menuSelect_2;
    /**
     * Current help page, kept in 0..EXPLAIN_PAGE_CNT-1 by the modulo paging in inputProcess case
     * 5.
     */
    public int menuTap, menuTap_before;
    public int store_value;
    public int list_contents_height, list_start_x, list_start_y, list_contents_width;
    public int stateStep;
    static boolean bMenuBool;

    static int tempX, tempY, tempZ;

    /**
     * Registers this canvas as type 0 for the ClbCanvas base.
     */
    public Canvas_Menu()	{
        super();
        canvasType = 0;
    }
    public boolean delete_this()
    {

        return true;
    }
    public boolean handleEvent(int evtCode)
    {

        return true;
    }
    /**
     * Returns false while a fade is running (runState 1 or 2), so drags are refused during screen
     * transitions.
     */
    public boolean TouchDrag(int point_x, int point_y)
    {
        if(runState == 2 || runState == 1)
            return false;
        return true;
    }

    /**
     * Passes taps to the panel object that owns screens 7, 6, 9, 39 and 20; every other screen
     * returns true here without acting.
     */
    public boolean TouchClick(int point_x, int point_y)
    {
        if(runState == 2 || runState == 1)
            return false;
        if(screenId == 7)
        {
            Applet.giftBox.TouchClick(point_x, point_y);
            return true;
        }
        else
        if(screenId == 6)	{
            Applet.gameRank.TouchClick(point_x, point_y);
            return true;
        }
        else
        if(screenId == 9) {
            Applet.worksMission.TouchClick(point_x, point_y);
            return true;
        }
        else
        if(screenId == 39) {
            Applet.messageBox.TouchClick(point_x, point_y);
            return true;
        }
        else
        if(screenId == 20)	{
            Applet.skillBox.TouchClick(point_x, point_y);
            return true;
        }
        return true;
    }
    /**
     * Reports the release as handled during a fade or while TouchScreen.bTouch is set; otherwise
     * returns false.
     */
    public boolean TouchRelease(int point_x, int point_y)
    {
        if(runState == 2 || runState == 1 || TouchScreen.bTouch)
            return true;

        return false;
    }

    /**
     * Returns false only when no key is pending; otherwise the key is consumed. Script mode gets
     * the key first, and during a fade it is thrown away. Many cases read the value of the touched
     * control from TouchScreen.paramStore.
     */
    public boolean inputProcess()
    {
        if(Applet.keyInput == 0)
            return false;
        if(Applet.gameScript.scriptMode > 0)
        {
            Applet.gameScript.KeyProcess(Applet.keyInput);
            Applet.KeyPressReset();
            return true;
        }
        if(runState == 2 || runState == 1)
        {
            Applet.KeyPressReset();
            return true;
        }
        switch(screenId)
        {
            case 1: {
                // A press during the splash hold (ticks 21 to 79) jumps tick to 80, which starts
                // the logo fade-out at once; update then leaves the screen after tick 100.
                if(tick > 20 && tick < 80)	{
                    tick = 80;
                }
            }break;
            case 2: {
                // The title ignores keys for its first 20 frames, so a press carried over from the
                // splash does not skip it.
                if(tick > 20)
                {   tick=0;
                    Applet.postScreenPush(3, 0, 1, 0);
                }
            }break;
            case 99: {
                if(tick > 30)
                {   tick=0;
                    Applet.postScreenChange(1, 0, 1, 0);
                }
            }break;
        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            case 3: 	 {
                // Key 16 is a big main-menu button. drawCanvas_MainMenu enlarges the button while
                // Applet.move_tick is negative and moveValue is 16.
                if(Applet.KeyPressCheck_Ctrl(16))  {
                    Applet.ChangeMoveTick(-10, 16);
                    changeMenuItem(TouchScreen.paramStore);
                    switch(menuSelect)	{
                    case ITEM_MAINMENU_GAME_START:
                        changeNextScreenPush(60, 0, 1, 0);
                        break;
                    case ITEM_MAINMENU_SHOP:
                        Applet.menuBefore_viewInfo = screenId;
                        changeNextScreenPush(20, 0, 1, 0);
                        break;
                    }
                }
                else if(Applet.KeyPressCheck(11)) {
                    // 하단 버튼 줄
                    Applet.ChangeMoveTick(-10, 11);
                    // Key 11 is the bottom icon row; the icon index comes from paramStore rather
                    // than from menuSelect.
                    menuSelect_2 = TouchScreen.paramStore;
                    Sound.SetEf(Rid.snd_btn_move, 0);
                    switch(menuSelect_2)	{
                    case ITEM_MAINMENU_OPTION: changeNextScreenPush(4, 0, 1, 0); break;
                    case ITEM_MAINMENU_EXPLAIN: changeNextScreenPush(5, 0, 1, 0); break;
                    case ITEM_MAINMENU_MESSAGE: Applet.changeNextScreenDirect(39, 1, 0, 0); break;
                    // Rank opens the platform leaderboard through mainApp instead of switching to
                    // screen 6.
                    case ITEM_MAINMENU_RANK: Applet.mainApp.RequestLeaderboard(); break;
                    case ITEM_MAINMENU_FREE_ITEM: Applet.changeNextScreenDirect(38, 1, 0, 0); break;
                    }
                }
            }break;
        //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            case 4:	 {
                // Key 17 leaves the options screen after saving files 0 and 1, so changed settings
                // are written before the screen is left.
                if(Applet.KeyPressCheck(17))	{
                    Applet.SaveFile(0, 0, 0);
                    Applet.SaveFile(1, 0, 0);

                    // bPlaying means the options screen was opened from the in-game menu. The back
                    // image kind is reset to -1 before MakeBackImage rebuilds it, and the screen
                    // returns to 10 rather than to the main menu.
                    if(Applet.bPlaying) {
                        Applet.m_BackImage_kind = -1;
                        Applet.MakeBackImage(1, 0, 0);
                        changeNextScreenPush(10, 0, 0, 0);
                    }
                    else {
                        changeNextScreenPush(3, 0, 1, 0);
                    }
                }
                else if(Applet.KeyPressCheck(0)) {
                    // The value is applied only when it differs, so a slider reporting the same
                    // level again does not replay the select sound.
                    if(Applet.soundVolume != TouchScreen.paramStore)	{
                        Applet.soundVolume = TouchScreen.paramStore;
                        ClbSound.setVolume(Applet.soundVolume);
                        Sound.SetEf(Rid.snd_btn_select, 0);
                    }
                }
                else if(Applet.KeyPressCheck(1)) {
                    if(Applet.bgmVolume != TouchScreen.paramStore)	{
                        Applet.bgmVolume = TouchScreen.paramStore;
                        ClbSound.setVolumeBgm(Applet.bgmVolume);
                        // The last BGM on channel 4 is played again, so the new volume is heard at
                        // once.
                        if(ClbSound.getLastSoundIndex(4) >= 0)
                            Sound.play(ClbSound.getLastSoundIndex(4), 0, true, 4);
                    }
                }
                else if(Applet.KeyPressCheck(2)) {
                    if(Applet.refreshIndex != TouchScreen.paramStore)	{
                        Applet.refreshIndex = TouchScreen.paramStore;
                        // refreshIndex indexes cons.refreshRate, so paramStore for this row must
                        // stay inside that table.
                        Applet.refreshTime = cons.refreshRate[Applet.refreshIndex];
                        Sound.SetEf(Rid.snd_btn_select, 0);
                    }
                }
                else if(Applet.KeyPressCheck(3))	{
                    if(ClbSound.getVibration() != TouchScreen.paramStore) {
                        ClbSound.setVibration(TouchScreen.paramStore);
                        // After the setting changes, a short vibration gives feedback.
                        ClbSound.VibrationSet(40, 600);
                    }
                }
                else if(Applet.KeyPressCheck(4)) {
                    if(Applet.gameData[32] != TouchScreen.paramStore)	{
                        // Flips gameData[32] instead of copying paramStore: 0 becomes 1, and 1
                        // becomes (2 % 2) = 0.
                        Applet.gameData[32] = (byte)(++Applet.gameData[32] % 2);
                        Sound.SetEf(Rid.snd_btn_select, 0);
                    }
                }
                else if(Applet.KeyPressCheck(5)) {
                    // Data reset: paramStore 0 opens screen 40 with parameter 56, 1 opens it with
                    // 57, and any other value is ignored.
                    if(TouchScreen.paramStore == 0) {
                        Applet.ChangeMoveTick(-5, 5, 0);
                        Applet.changeNextScreenDirect(40, 1, 0, 56);
                    }
                    else if(TouchScreen.paramStore == 1) {
                        Applet.ChangeMoveTick(-5, 5, 1);
                        Applet.changeNextScreenDirect(40, 1, 0, 57);
                    }

                }
            }break;
            //-----------------------------------------------
            case 5:	 {
                // Back from help returns to the in-game menu while playing, otherwise to the main
                // menu.
                if(Applet.KeyPressCheck(17))	{
                    if(Applet.bPlaying) changeNextScreenPush(10, 0, 1, 0);
                    else changeNextScreenPush(3, 0, 1,0);
                }
                else if(Applet.KeyPressCheck_Ctrl(14) || Applet.KeyPressCheck_Ctrl(15))	{
                    if(Applet.KeyPressCheck_Ctrl(14)) {
                        // Paging wraps both ways: from page 0, back gives (0+10-1)%10 = 9, and
                        // from page 9, forward gives (9+1)%10 = 0.
                        changeMenuTap((menuTap+EXPLAIN_PAGE_CNT-1)%EXPLAIN_PAGE_CNT);
                        Applet.ChangeMoveTick(-10, 14);
                    }
                    else	{
                        changeMenuTap((menuTap+1)%EXPLAIN_PAGE_CNT);
                        Applet.ChangeMoveTick(-10, 15);
                    }
                    // The new page's text is loaded and drag state is re-initialized, since
                    // drawCanvas_Explain offsets the text by curDrag.y.
                    Applet.infoString = ClbLoader.openStringFile(Rid.file_game_explain, -1, menuTap);
                    TouchScreen.mTouchArea[0].curDrag.init();
                    TouchScreen.mTouchArea[0].touchDragMove.init();
                    TouchScreen.initTouchMove();
                }
            }break;

            //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            case 10: {
                // Back from the in-game menu tells canvas_play to change to screen 50 and then
                // pops this screen.
                if(Applet.KeyPressCheck(17))
                {
                    Applet.canvas_play.screenChange(50, 0, 0);
                    Applet.postScreenBack();
                    Sound.SetEf(Rid.snd_btn_out, 0);
                }
                else if(Applet.KeyPressCheck_Ctrl(16))
                {
                    Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore);
                    // changeMenuItem runs only on a real change, so menuSelect_before is not
                    // overwritten with the same value.
                    if(menuSelect != TouchScreen.paramStore)
                        changeMenuItem(TouchScreen.paramStore);
                    switch(menuSelect) {
                    case ITEM_GAMEMENU_CONTINUE: {
                        Applet.canvas_play.screenChange(50, 0, 0);
                        Applet.postScreenBack();
                        break;
                    }
                    case ITEM_GAMEMENU_DAY_MISSION:
                        Applet.changeNextScreenPush(26, 1, 0, 0, false);
                        break;
                    case ITEM_GAMEMENU_WORKS: {
                            Applet.menuBefore_viewInfo = screenId;
                            Applet.changeNextScreenPush(9, 1, 0, 0, false);
                    }
                    break;
                    case ITEM_GAMEMENU_OPTION:
                        Applet.changeNextScreenPush(4, 1,0, 0, false);
                        break;
                    case ITEM_GAMEMENU_EXPLAIN:
                        Applet.changeNextScreenPush(5, 1, 0, 0, false);
                        break;
                    case ITEM_GAMEMENU_EXIT:	{
                            // Exit opens screen 40 with parameter 33 when playMode is 10, and with
                            // 1 otherwise.
                            Applet.changeNextScreenDirect(40, 1, 0,
                                    (Applet.playMode==10)?33:1);
                    }
                    break;
                    }
                }
            }break;
            //----------------------------------------------------------------------------
            case 9:	{
                if(Applet.KeyPressCheck(17))
                {
                    Applet.postScreenBack();
                    Sound.SetEf(Rid.snd_btn_out, 0);
                }
            }break;
            // Panel screens get the raw key code and handle it in their own objects.
            case 7:	{
                Applet.giftBox.InputKey(Applet.keyInput);
            }break;
            case 25:
            case 26:
            {
                Applet.dayMission.InputKey(Applet.keyInput);
            }break;
            case 37: {
                Applet.compBox.InputKey(Applet.keyInput);
            }break;
            case 20: {
                Applet.skillBox.inputProcess(Applet.keyInput);
            }break;

            case 38: 	{
                Applet.rewardBox.InputKey(Applet.keyInput);
            }break;
            case 39: 	{
                Applet.messageBox.InputKey(Applet.keyInput);
            }break;
            case 6: {
                Applet.gameRank.InputProcess(Applet.keyInput);
            }break;
            case 90:
            case 91:
            case 92:	 {
                Applet.gameNet.InputProcess(Applet.keyInput);
            }break;
            default:
                break;
        }
        // Every key that reaches the switch is cleared, whether or not a case used it.
        Applet.KeyPressReset();
        return true;
    }
    /**
     * The three counters advance every frame, even in script mode. When a script is active it runs
     * alone and the screen logic is skipped.
     */
    public void update()
    {
        tick++;
        runState_tick++;
        itemChangeTime++;
        if(Applet.gameScript.scriptMode > 0)
        {   Applet.gameScript.Run();
            return;
        }

        // When the fade-out ends, Applet.updateChangeScreen performs the switch and nothing else
        // runs that frame.
        if(runState == 2)
        {
            if(runState_tick > pageFadeTick)
            {   Applet.updateChangeScreen();
                return;
            }
        }
        else if(runState == 1)
        {
            // When the fade-in ends, the canvas goes idle and the touch layout for the current
            // screen is registered, so taps only reach controls after the screen is fully shown.
            if(runState_tick > pageFadeTick)	{
                runState = 0;
                TouchScreen.SetScreen(Applet.curScreenId, 0, 0);
            }
            else if(runState_tick == pageFadeTick) {
                if(screenId == 3 && Applet.netManager.adControl.CheckNoticePopup()) {
                    Applet.netManager.adControl.ShowNoticePopup();
                }
            }
        }
        switch(screenId) {
            // The splash moves on after frame 100; with drawCanvas_Company that is 20 frames of
            // fade-in, a hold until frame 80, then 20 frames of fade-out.
            case 1:
            {   if(tick > 100) Applet.postScreenChange(2, 0, 1, 0);
            }break;

            case 9:
                // A panel's Update reports that it is done; the runState != 2 test stops a second
                // change being queued while a fade-out is already running.
                if(Applet.worksMission.Update() && runState != 2) {
                    changeNextScreenPush(Applet.menuBefore_viewInfo,0, 1, 0);
                }
                break;
            case 7:
                if(Applet.giftBox.Update() > 0&& runState != 2)
                {   changeNextScreenPush(3, 0, 1, 0);
                }
                break;
            case 6:
                if(Applet.gameRank.Update() > 0&& runState != 2)
                {   changeNextScreenPush(3, 0, 1, 0);
                }
                break;
            case 20:	{
                // The skill box is only updated while it has focus, and it returns to the screen
                // saved in menuBefore_viewInfo when it finishes.
                if(Applet.skillBox.bFocus) {
                    if(Applet.skillBox.update()) {
                        changeNextScreenPush(Applet.menuBefore_viewInfo, 0, 1, 0);
                    }
                }
            }break;
            case 25:
            case 26:
            {   if(Applet.dayMission.Update()&& runState != 2)
            {   Applet.postScreenBack();
            }
            }break;
            // Overlay screens close with postScreenBackDirect once their box reports a positive
            // result.
            case 37: {
                if(runState != 2 && Applet.compBox.Update() > 0)
                    Applet.postScreenBackDirect();
            }break;
            case 38: {
                if(Applet.rewardBox.Update() > 0&& runState != 2) {
                    Applet.postScreenBackDirect();
                }
            }break;
            case 39:
            {
                if(runState != 2 && Applet.messageBox.Update() > 0)	{
                    Applet.postScreenBackDirect();
                }
            }break;
            // Screens 90, 92, 93 and 94 step gameNet every frame.
            case 90:
            case 92:
            case 93:
            case 94:
            {
                Applet.gameNet.Run();
            }break;
            default: break;
        }
        return;
    }

    /**
     * Draws the backdrop, then the screen, then any script, then the fade. Overlay screens 37 to
     * 39 skip the backdrop copy so the screen below stays visible.
     */
    public void paint(CanvasData canvasData)
    {
        switch(canvasData.id)
        {
            case 37:
            case 38:
            case 39:	break;
            default: {
                // Copies the stored frame-buffer image at the screen centre as the backdrop for
                // non-overlay screens.
                Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
            }break;
        }

        switch(canvasData.id)	{
            //:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
            case 1:	{
                drawCanvas_Company();
            }break;
            case 2:		{
                drawCanvas_Title();
            }break;
            case 3:	{
                drawCanvas_MainMenu();
            }break;
            case 10:	{
                drawCanvas_GameMenu();
            }break;
            case 4:		drawCanvas_Option(); 	break;
            case 5:		drawCanvas_Explain(); break;
            //--------------------------------------------------
            case 6:
                drawCanvas_Rank();
                break;
            case 7:
                drawCanvas_Gift();
                break;
            case 8:
                drawCanvas_FreeCharge();
                break;
            case 9:	drawCanvas_Works();
                break;
            case 90:
            case 91:
            case 92: 		 {
                Applet.gameNet.Draw();
            }break;

            case 20: {
                drawCanvas_ItemShop();
            }break;
            case 25:
            case 26:		 {
                drawCanvas_DayMission();
            }break;
            case 37: {
                drawCanvas_CompBox();
            }break;
            case 99: {
                drawCanvas_19Over();
            }break;

            case 38: {
                drawCanvas_RewardBox();
            }break;
            case 39: 	{
                drawCanvas_MessageBox();
            }break;
            default: break;
        }

        if(Applet.gameScript.scriptMode > 0)
        {   Applet.gameScript.Draw();
        }
        // 화면 전환 페이드
        if(pageFadeTick > 0 && runState_tick <= pageFadeTick)
        {
            // No fade is drawn when the target screen or the current canvas is an overlay, so
            // overlays open and close without darkening the screen.
            switch(Applet.changeScreen_Id)
            {
                case 37:
                case 38:
                case 39:
                    break;
                default:
                    switch(canvasData.id)
                    {
                        case 37:
                        case 38:
                        case 39:return;
                        default:break;
                    }
                    if(runState == 1)
                    {   PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX-((Graph.ALPHA_MAX/pageFadeTick)*runState_tick), -16777216L);
                        Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
                    }
                    else if(runState == 2)
                    {   PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX/pageFadeTick*runState_tick, -16777216L);
                        Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);

                    }
                    break;
            }
        }
    }

    /**
     * Starts a new fade phase: runState_tick and stateStep restart from 0, and update and paint
     * time the fade from them.
     */
    public void changeRunState(int state)
    {
        runState = state;
        runState_tick = 0;
        stateStep = 0;
    }

    /**
     * Returns false and does nothing when both Applet.curScreenId and screenId already equal the
     * target. Otherwise it starts a fade-in and runs that screen's setup, and it loads assets only
     * when _newCanvas_resLoad is positive.
     */
    public  boolean screenChange(int _screenId, int _newCanvas_resLoad, int _parm)
    {
        if(Applet.curScreenId == _screenId && screenId == _screenId)  {
            return false;
        }
        // 이전 화면 리소스 해제
        if(_screenId == 10000)	{
            // Target id 10000 frees the resources of the screen being left before screenId is
            // replaced.
            freeResource(screenId, 0);
        }
        screenId = _screenId;
        changeRunState(1);
        itemChangeTime = 0;

        if(screenId == 3 || screenId == 4 || screenId == 5 || screenId == 10) menuSelect = -1;
        else menuSelect = 0;
        switch(screenId)
        {
            case 1:{
                Applet.mainApp.GoogleLogin();
            }break;
            case 3: 	{
                Applet.bPlaying = false;

                // The banner ad is hidden on the main menu; entering screen 3 also clears
                // bPlaying.
                if(Applet.netManager.adControl.CheckBannerVisible()) {
                    Applet.netManager.adControl.HideBannerAd();
                }
            }break;
            case 4: 	{
                // Slots 16 to 19 hold the frame, slide bar, pin and switch art that
                // drawCanvas_Option reads; infoString gets the saved time.
                Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
                Applet.imgTemp[16] = ClbLoader.CreateImage(Rid.i_brown_txt_light, 15, 0);
                Applet.imgTemp[17] = ClbLoader.CreateImage(Rid.i_ui_option_frame, 0, 0);
                Applet.imgTemp[18] = ClbLoader.CreateImage(Rid.i_option_slide_pin, 0, 0);
                Applet.imgTemp[19] = ClbLoader.CreateImage(Rid.i_option_slide_light, 0, 0);
            }break;
            case 7: {
                // File 8 is loaded before the gift box starts; screen 93 does the same before
                // gameNet enters state 3.
                Applet.LoadFile(8, 0, 0);
                Applet.giftBox.Start();

            }break;
            case 26: {
                Applet.dayMission.SetState(1);
            }break;
            case 25: {
                // File 5 is saved before the daily mission panel switches to state 3.
                Applet.SaveFile(5, 0,0);
                Applet.dayMission.SetState(3);
            }break;
            case 37: {
                Applet.compBox.init();
            }break;
            case 6: {
                Applet.gameRank.Start();
            }break;
            case 9: {
                Applet.worksMission.Start();
                // The works list can be dragged up to 2550 pixels; the drag state is reset so the
                // list opens at its top offset.
                TouchScreen.mTouchArea[0].minmax_height.x = -2550;
                TouchScreen.mTouchArea[0].minmax_height.y = 0;
                TouchScreen.mTouchArea[0].curDrag.init();
                TouchScreen.mTouchArea[0].touchDragMove.init();
                TouchScreen.initTouchMove();
            }break;
            case 39: {
                Applet.messageBox.init(View_MessageBox.TAB_GIFT);
            }break;
            case 20: {
                Applet.skillBox.SetCanvas(this);
            }break;
            case 38: {
                Applet.rewardBox.init(_parm);
            }break;
            case 5: {
                // The help text can be dragged up to 100 pixels, far less than the works list.
                TouchScreen.mTouchArea[0].minmax_height.x = -100;
                TouchScreen.mTouchArea[0].minmax_height.y = 0;
                TouchScreen.mTouchArea[0].curDrag.init();
                TouchScreen.mTouchArea[0].touchDragMove.init();
                TouchScreen.initTouchMove();

                Applet.imgTemp[18] = ClbLoader.CreateImage(Rid.i_game_auth, 0,0);
                // Help opens on page 0, so the page counter and the turns start there too.
                menuTap = 0;
                Applet.infoString = ClbLoader.openStringFile(Rid.file_game_explain,-1, 0);
            }break;
            case 90: 	{
                Applet.gameNet.changeState(1, -1, -1);
            }break;
            case 92:	{
                Applet.gameNet.changeState(2, -1, -1);
            }break;
            case 93: {
                Applet.LoadFile(8, 0, 0);
                Applet.gameNet.changeState(3, -1, -1);
            }break;
            case 94: {
                Applet.gameNet.changeState(4, -1, -1);
            }break;

            default: break;
        }

        if(_newCanvas_resLoad > 0)
        {   itemChangeTime = 0;
            loadResource(screenId, _parm);

        }
        return true;
    }

    /**
     * Screens 5, 10, 90, 25 and 26 free only temp image slots 16 to 19, overlays 37 to 39 free
     * nothing so the screen below keeps its images, and every other screen frees all temp images.
     */
    public boolean freeResource(int _screenId, int _sub_param)
    {
        switch(_screenId)
        {
            case 5:
            case 10:
            case 90:
            case 25:
            case 26:
            {
                Applet.TempImageFree(16);
                Applet.TempImageFree(17);
                Applet.TempImageFree(18);
                Applet.TempImageFree(19);
            }break;
            case 37:
            case 38:
            case 39:	break;
            default: {
                Applet.TempImageFreeAll();
            }break;
        }

        switch(_screenId) {
            // Rank and works panels also release their own data; a garbage collection request
            // follows in every case.
            case 6: Applet.gameRank.Free(); break;
            case 9: Applet.worksMission.Free();break;
            default: break;
        }

        System.gc();
        return true;
    }

    /**
     * Loads assets for the splash, title, main menu and screen 99; other screens rely on the setup
     * in screenChange or on their panel objects.
     */
    public boolean loadResource(int _screenId, int _sub_param)
    {
        switch(_screenId) {
            case 1: {
                Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_logo_copy, 15, 0);
            }break;
            case 2:  {
                Applet.aniObjTemp[0] = ClbLoader.CreateAniContainer(Rid.a_title);
                Sound.SetSound(Rid.bgm_intro, 0, false, 4);
            }break;
            case 3: {
                Applet.MakeBackImage(2, 0, 0);
                Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_trans_black_horz, 0, 0);
                Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_menu_gamestart, 255, 0);
                Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_icon_option, 255, 0);
                Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_menu_txt_pack, 0, 0);
                Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_ui_icon_round_rect, 15, 0);
                // The main-menu BGM is started only if channel 4 is not already playing it, so
                // returning to the menu does not restart the track.
                if(Sound.getCurPlayingIndex(4) != Rid.bgm_back_2)
                    Sound.SetSound(Rid.bgm_back_2, 0, true, 4);
            }break;
            case 99:	{
                Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_adult_icon, 0, 0);
                Applet.largyString = ClbLoader.openStringFile(Rid.file_game_network, -1, 0);
            }break;
            default: break;
        }
        System.gc();
        return true;
    }

    /**
     * Plays the move sound, keeps the previous item in menuSelect_before and restarts
     * itemChangeTime.
     */
    public void changeMenuItem(int nxt_item)
    {
        Sound.SetEf(Rid.snd_btn_move, 0);
        menuSelect_before	= menuSelect;
        menuSelect		= nxt_item;
        itemChangeTime = 0;
    }

    /**
     * Same as changeMenuItem for the help page counter, but itemChangeTime is left running.
     */
    public void changeMenuTap(int nxt_item)
    {
        Sound.SetEf(Rid.snd_btn_move, 0);
        menuTap_before		= menuTap;
        menuTap			= nxt_item;
    }
    void changeNextScreenPush(int next_screenId, int persistPrev, int freeOld, int param)
    {
        // Key 17 plays snd_card_take and any other trigger snd_btn_select, so backing out sounds
        // different from moving forward.
        if(Applet.KeyPressCheck(17))
            Sound.SetEf(Rid.snd_card_take, 0);
        else
            Sound.SetEf(Rid.snd_btn_select, 0);

        // The push is queued and TouchScreen.bClrBtn is cleared after the sound choice, because
        // KeyPressCheck(17) must still see the current key.
        Applet.postScreenPush(next_screenId, persistPrev, freeOld, param);
        TouchScreen.bClrBtn = 0;
    }
    /**
     * Like changeNextScreenPush but replaces the screen; targets 40 and 41 get no sound here.
     */
    void changeNextScreenDirect(int next_screenId, int persistPrev, int freeOld, int param)
    {
        if(next_screenId != 40 && next_screenId != 41)
        {
            if(Applet.KeyPressCheck(17))
                Sound.SetEf(Rid.snd_card_take, 0);
            else
                Sound.SetEf(Rid.snd_btn_select, 0);
        }

        Applet.postScreenChange(next_screenId, persistPrev, freeOld, param);
        TouchScreen.bClrBtn = 0;
    }
    ///--------------------------------------------------------------------------------------------
    void drawCanvas_19Over()
    {
        Graph.SetColor(0xFFFFFFFF);
        Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);

        Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_w-5, 5, 0, 0, 0, 2, 0, 0, null);

        Graph.SetColor(0xFF000000);
        ClbTextData.DrawMultiLineString(Applet.largyString, Graph.lcd_cw-(2*60), Graph.lcd_ch, Graph.lcd_cw+(2*60), 10, 0, -1, cons.TEXT_GAP_NORMAL, 0);
    }
    void drawCanvas_Company()
    {
        Graph.SetColor(0xFFFFFFFF);
        Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
        Applet.gPixelOp.kind = 0;

        // Logo fade values: at tick 0 the value is 13*20 = 260 and it falls to 13 at tick 19; from
        // tick 81 it rises from 13 to 260 at tick 100. Between 20 and 80 the operator is left as
        // it was.
        if(tick < 20) 		PixelOp.set(Applet.gPixelOp, 4, 13*(20-tick), -1L);
        else if(tick > 80)	PixelOp.set(Applet.gPixelOp, 4, 13*(tick-80), -1L);
        Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_cw, Graph.lcd_ch, 0, 1, 0, 1, 1, 0, Applet.gPixelOp);
    }
    void drawCanvas_Title()
    {
        if(Applet.aniObjTemp[0] == null) return;
        AniContainer.Update(Applet.aniObjTemp[0]);
        KeyAniManager.Paint_OP_Container_Ani(Applet.aniObjTemp[0], Applet.aniObjTemp[0].tick,  Graph.lcd_cw, Graph.lcd_ch, 0, 100, 100, 0, 0, 0, 0, -16777216L);
    }
    void drawCanvas_MainMenu()
    {
        // pos and pos2 hold x,y pairs read at [i<<1] and [(i<<1)+1]; for i = 1 that is pos[2] and
        // pos[3].
        int[] pos = {
                Graph.lcd_w-200, Graph.lcd_ch-70,
                Graph.lcd_w-200, Graph.lcd_ch+20
        };
        int[] pos2 = {
                Graph.lcd_w-60, Graph.lcd_h-50,
                Graph.lcd_w-150, Graph.lcd_h-50,
                Graph.lcd_w-240, Graph.lcd_h-50,
                Graph.lcd_w-330, Graph.lcd_h-50,
                Graph.lcd_w-420, Graph.lcd_h-50,
                Graph.lcd_w-510, Graph.lcd_h-50
        };
        String[] strID = {"\uc635\uc158", "\ub3c4\uc6c0\ub9d0", "\uba54\uc138\uc9c0", "\ub7ad\ud0b9", "\ubb34\ub8cc\ucda9\uc804"};

        for(int i = 0; i < 2; i++)	{
            int size = 100;	// 버튼 크기 조절.
            // While pressed, size grows by twice the negative move_tick: move_tick -5 gives 100 +
            // 10 = 110 percent.
            if(Applet.move_tick < 0&&Applet.moveValue == 16&& menuSelect == i  )
                size= size-(Applet.move_tick)*2;
            Graph.DrawImage(Applet.imgTemp[0], pos[i<<1], pos[(i<<1)+1], 0, 0, 0, 1, 1, 0, null);
            Graph.DrawImageScale(Applet.imgTemp[1], pos[i<<1], pos[(i<<1)+1], 0, i, 0, size, size, 1,1, 0, 0, null);
        }
        for(int i = 0; i < ITEM_MAINMENU_MAXNUM; i++)	{
            int y= 0;
            // The pressed bottom icon shifts up by twice move_tick, e.g. -10 pixels at move_tick
            // -5.
            if(Applet.move_tick < 0&& Applet.moveValue == 11&& menuSelect_2 == i) y = y+(Applet.move_tick)*2;
            Graph.DrawImage(Applet.imgTemp[4], pos2[i<<1]+4, pos2[(i<<1)+1]+3, 0, 0, 0, 1, 1, 0, null);

            // The clip limits each icon to a 68x68 box at its slot while frame i of the icon strip
            // is drawn.
            Graph.SetClip(pos2[i<<1], pos2[(i<<1)+1], 68, 68, 1, 1);
            Graph.DrawImage(Applet.imgTemp[2], pos2[i<<1], pos2[(i<<1)+1]+y, 0, i, 0, 1, 1, 0, null);

            Graph.ResetClip();
            Applet.DrawOutlineString(pos2[i<<1], pos2[(i<<1)+1]+32, 1, 1, -1L, -16777216L, strID[i], 2);
            short iNum = 0;
            // Only the message icon shows a count badge, and only when the gift list reports more
            // than zero entries.
            if(i == ITEM_MAINMENU_MESSAGE)
            {
                iNum = Applet.messageBox.gift.GetListServerCnt();
            }

            if(iNum>0)	{
                Graph.DrawImage(Applet.imgBalloonSm, pos2[i<<1]+30, pos2[(i<<1)+1]-45+y, 0, 0, 0, 1, 1, 0, null);
                Graph.DrawNum(Applet.imgNumber_Small, pos2[i<<1]+30, pos2[(i<<1)+1]-49+y, 0, iNum, 1, 1, -1, false);
            }
        }
    }

    /**
     * Six bars 70 pixels apart starting 170 above the centre, so the last bar sits at lcd_ch +
     * 180.
     */
    public void drawCanvas_GameMenu()
    {
        final String[] strItem = { "\uac8c\uc784\ud558\uae30",
                "\ubbf8\uc158 \ubcf4\uae30",
                "\uc5c5\uc801 \ubcf4\uae30",
                "\uc124 \uc815",
                "\ub3c4\uc6c0\ub9d0",
                "\uac8c\uc784 \uc885\ub8cc"};
        int x = Graph.lcd_cw;
        int y = Graph.lcd_ch-170;
        for(int i = 0; i < ITEM_GAMEMENU_MAXNUM; i++)	{
            Graph.DrawImage(Applet.imgMenuBar, x, y+(70*i), 0, 0, 0, 1, 1, 0, null);
            Applet.DrawLargyShadowString(x, y+(70*i), 1, 1, -1L, -16777216L, strItem[i]);

        }
    }

    public void drawCanvas_ItemShop() {
        Applet.skillBox.paint(runState_tick, runState);
    }

    public void drawCanvas_Gift()
    {
        Applet.giftBox.Paint();
    }
    public void drawCanvas_Option()
    {	int px= Graph.lcd_cw;
        int py = (Graph.lcd_ch+10);
        Graph.DrawImage(Applet.imgTemp[17], px, py, 0, 0, 0, 1, 1, 0, null);
        int level;

        // Slider rows sit 55 pixels apart from py-121, so the speed row is at py-11. A level of 0
        // draws no bar.
        for(int i = 0; i < ITEM_OPTION_MAXNUM; i++)	{
            if(i < ITEM_OPTION_VIB)	{
                switch(i)
                {
                    case ITEM_OPTION_SOUND_EFF: level = Applet.soundVolume; break;
                    case ITEM_OPTION_SOUND_BGM: level = Applet.bgmVolume; break;
                    default: level = Applet.refreshIndex;break;
                }
                int y = py-121+(i*55);
                if(level > 0)
                {
                    int wd = level;
                    // Bar width is level times 50 for speed and times 40 for the volumes; volume 3
                    // gives a 120-pixel bar.
                    if(i==ITEM_OPTION_SPEED_GAME) wd*=50;
                    else wd*=40;
                    DrawSlidePinHorz(px-31, y, wd, Applet.imgTemp[19], Applet.imgTemp[18]);
                }
            }
            else if(i==ITEM_OPTION_VIB)	{
                int y = py+53;
                // Vibration on lights the left position at px+2, otherwise frame 1 lights the
                // right at px+135; the board row uses the same layout for gameData[32] values 0
                // and otherwise.
                if(Sound.getVibration()==1) Graph.DrawImage(Applet.imgOnOffLight, px+2, y, 0, 0, 0, 1, 1, 0, null);
                else  Graph.DrawImage(Applet.imgOnOffLight, px+135, y, 0, 1, 0, 1, 1, 0, null);
            }
            else if(i==ITEM_OPTION_BOARD)	{
                int y = py+110;
                if(Applet.gameData[32] == 0) Graph.DrawImage(Applet.imgTemp[16], px+2, y, 0, 0, 0, 1, 1, 0, null);
                else  Graph.DrawImage(Applet.imgTemp[16], px+135, y, 0, 1, 0, 1, 1, 0, null);
            }
        }
        String vStr = "\ubc84\uc804:"+Applet.mainApp.verName;
        Applet.DrawOutlineString(px+160, py+162, 0, 1, -6628097L, -16777216L, vStr, 2, 1);
        // The account number is shown only when it is between 1 and 9,999,999.
        if(Applet.userData.GetUniqueNum() > 0L && Applet.userData.GetUniqueNum() < 10000000L) {
            Applet.tempString = "\uc544\uc774\ub514: "+Applet.userData.GetUniqueNum();
            Applet.DrawOutlineString(px+160, py+188, 0, 1, -6628097L, -16777216L, Applet.tempString, 2, 1);
        }
    }
    //::===== 스트링 보여주기.
    public void drawCanvas_Explain()
    {
        // The text moves with curDrag.y inside a clip 380 pixels high; the page label shows
        // menuTap+1 over the page count, e.g. "3 / 10".
        int x = Graph.lcd_cw;
        int y = Graph.lcd_ch;

        Applet.DrawGradientWindow(x, y, 640, 460, 1, 1, 0, 1, 0);
        Graph.SetClip(x, y, Graph.lcd_w, 380, 1, 1);
        Graph.SetColor(0xFFFFFFFF);
        ClbTextData.DrawMultiLineString(Applet.infoString, x-260, TouchScreen.mTouchArea[0].curDrag.y+(y-130), x+230, 40, 0, -1, cons.TEXT_GAP_NORMAL, -1);

        Graph.ResetClip();
        TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);

        Applet.DrawTitleWindow(x, y, 640, 460, 1, 1, 0, 0, -1, null, "\ub3c4\uc6c0\ub9d0");
        int btn_y = y+200;
        Applet.DrawCommonText(4, x-150, btn_y, 1, 1);
        Applet.DrawCommonText(3, x+150, btn_y, 1, 1);

        Applet.tempString = (menuTap+1)+" / "+EXPLAIN_PAGE_CNT;
        Applet.DrawLargyShadowString(x+260, y-195, 1, 1, -1L, -16777216L, Applet.tempString);
    }

    public void drawCanvas_Rank()
    {
        Applet.gameRank.Paint();
    }
    public void drawCanvas_FreeCharge()
    {
    }
    public void drawCanvas_DayMission()
    {   Applet.dayMission.Paint();
    }
    public void drawCanvas_Works()
    {
        // The list is clipped to its panel as on the info screen's tab; Paint resets the clip.
        Graph.SetClip(Graph.lcd_cw-60, Graph.lcd_ch, Graph.lcd_w, 405, 1, 1);
        Applet.worksMission.Paint();
    }
    void drawCanvas_CompBox()
    {
        Applet.compBox.Paint();
    }
    void drawCanvas_RewardBox() {
        Applet.rewardBox.Paint();
    }
    void drawCanvas_MessageBox()
    {
        Applet.messageBox.Paint();
    }
    //슬라이드 핀 보여주기.
    public static void DrawSlidePinHorz(int start_x, int start_y, int width, myImage imgSlide, myImage imgPin)
    {	int px = start_x;
        int ex = start_x + width;

        PixelOp.set(Applet.gPixelOp, 4, 30, -1L);
        // 10픽셀 단위로 슬라이드 바를 그린다.
        while(px < ex)
        {   int next_x = px+10;
            if(next_x < ex) Graph.DrawImagePart(imgSlide, px, start_y, 10, 20, 5, 0, 0, 0, 0, 0, 1, 0, Applet.gPixelOp);
            else	{
                Graph.DrawImagePart(imgSlide, px, start_y, ex-px, 20, 5, 0, 0, 0, 0, 0, 1, 0, Applet.gPixelOp);
            }
            px = next_x;
        }
        Graph.DrawImage(imgPin, ex, start_y+2, 0, 0, 0, 1, 1, 0, null);
    }
}
