/*
 * Keeps a fixed pool of 30 tap buttons and 5 drag areas in static state, builds a layout of them
 * for a screen id, and maps touch points to the return code of whatever was hit. SetScreen clears
 * the counters through initTouch and then fills slots from index 0 upward, so button_count and
 * touchArea_count mark how far CheckButton and CheckDragArea scan, and the earlier slot wins where
 * two overlap. CheckButton also applies screen-specific effects from the hit button's param_2 for
 * the skill box, popup menu and card-play screens. Each frame, TouchProcess counts down the touch,
 * drag and key-delay timers, Update advances the drag areas and the clear-button counter, and Draw
 * paints the clear button. initialize must run before any of these because it creates the pooled
 * objects.
 */
package com.zenrovia.game.newdetectgost;

import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.data.SlotMachineManage;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbMath;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.stVector2;

public class TouchScreen {
    /**
     * Result of the last CheckButton call after screen filtering; -1 when nothing counted, and
     * initTouch resets it to -1.
     */
    public static int clk_value;
    /**
     * SetScreen fills this pool by index from 0; CheckButton scans only the first button_count
     * entries.
     */
    public static TouchButton[] mButton = new TouchButton[30];
    /**
     * Scanned by CheckDragArea and Update only up to touchArea_count.
     */
    public static TouchDragArea[] mTouchArea = new TouchDragArea[5];
    public static int pointerX = 0;
    public static int pointerY = 0;
    public static stVector2 dragVector = null;
    public static int dragX;
    public static int dragY;
    public static int dragAngle;
    public static int dragLength;
    public static int curScreen = 0;
    /**
     * Frames since the last initTouch; Update adds one per call.
     */
    public static int tick = 0;
    public static int clrBtn_x = 0;
    public static int clrBtn_y = 0;
    /**
     * Slot index found by the last CheckDragArea, or -1; initTouchMove uses it to choose which
     * area's trackers to clear.
     */
    public static int touchArea_value = 0;
    public static int touchArea_count = 0;
    public static int button_count = 0;
    /**
     * Set to 1 by SetButton_Clr; Draw treats 1 and values above 1 differently.
     */
    public static int bClrBtn = 0;
    /**
     * When above 0, a 50 by 30 box in the bottom-left corner also answers 17 in CheckButton_OkClr;
     * init and initTouch clear it.
     */
    public static int bOkBtn = 0;
    /**
     * Every CheckButton sets this to 2 and TouchProcess counts it down, so it stays positive
     * through two TouchProcess calls after a tap.
     */
    public static int touchTime = 0;
    public static int dragTime = 0;
    public static boolean bTouch = false;
    /**
     * param_2 of the slot where CheckButton's scan stopped.
     */
    public static int paramStore = 0;
    public static int keyDelayTime = 0;
    /**
     * CheckButton resets this to -1 on every tap; when keyDelayTime counts down to zero in
     * TouchProcess, a non-negative value is replayed through Applet.KeyForceApply.
     */
    public static int keyStore;
    /**
     * Update raises this to at most 5, and a hit on the clear button sets it to -20, so Draw's
     * clrBtnTick > 1 test keeps the button hidden for 22 Update calls after a press.
     */
    public static int clrBtnTick = 0;
    /**
     * The frames of the drag window that initTouchMove and SetScreen open in dragTime.
     */
    public static final int TOUCHSCRN_DRAG_TIME = 50;
    public static final int TOUCHSCRN_SCRIPT_CHOOSE = 1000;
    public static int start_idx;
    public static int end_idx;

    /**
     * Only delegates to the static initialize, so every instance shares the same pools.
     */
    public TouchScreen() {
        initialize();
    }

    /**
     * Allocates the pooled objects; calling it again replaces them and drops any layout in place.
     */
    public static void initialize() {
        int i;

        for (i = 0; i < 30; i++) {
            mButton[i] = new TouchButton();
        }
        for (i = 0; i < 5; i++) {
            mTouchArea[i] = new TouchDragArea();
        }
        dragVector = new stVector2();
        init();
    }

    /**
     * Resets every pooled entry and the timers, but leaves button_count and touchArea_count as
     * they are.
     */
    public static void init() {
        int i;

        bClrBtn = 0;
        bOkBtn = 0;
        touchTime = 0;
        dragTime = 0;
        dragLength = 0;
        bTouch = false;
        for (i = 0; i < 30; i++) {
            mButton[i].init();
        }
        for (i = 0; i < 5; i++) {
            mTouchArea[i].init();
        }
    }

    /**
     * Clears only the drag areas in use, then zeroes both counts so the next layout starts at slot
     * 0. Buttons are not reset here because SetScreen rewrites each slot it uses, and slots past
     * button_count are never scanned.
     */
    public static void initTouch() {
        int i;

        for (i = 0; i < touchArea_count; i++) {
            mTouchArea[i].init();
        }
        bClrBtn = 0;
        bOkBtn = 0;
        button_count = 0;
        touchArea_count = 0;
        tick = 0;
        touchTime = 0;
        dragTime = 0;
        dragLength = 0;
        bTouch = false;
        touchArea_value = -1;
        clk_value = -1;
    }

    /**
     * Restarts the drag window. When no area is selected (touchArea_value is -1), only the timer
     * restarts.
     */
    public static void initTouchMove() {
        dragTime = TOUCHSCRN_DRAG_TIME;
        if (touchArea_value < 0) {
            return;
        }
        mTouchArea[touchArea_value].touchDragBefore.init();
        mTouchArea[touchArea_value].touchClick.init();
        mTouchArea[touchArea_value].touchDragMove.init();
        mTouchArea[touchArea_value].touchDragVec.init();
    }

    /**
     * Both ends are inclusive, so (3, 5) resets slots 3, 4 and 5; end must stay below 30.
     */
    public static void KillButton(int start, int end) {
        while (start <= end) {
            mButton[start].reset();
            start++;
        }
    }

    /**
     * Both ends are inclusive; end must stay below 5.
     */
    public static void KillTouchArea(int start, int end) {
        while (start <= end) {
            mTouchArea[start].reset();
            start++;
        }
    }

    /**
     * Uses the first slot whose mActive is 0 and silently drops the button when all 30 are active.
     * It does not change button_count, so CheckButton only sees the button when that slot lies
     * below button_count.
     */
    public static void SetButton(int _ret, int x, int y, int w, int h, int anc_x, int anc_y, int param_1, int param_2) {
        int index = 0;
        while (true) {
            if (index >= 30) {
                return;
            } else if (mButton[index].mActive == 0) {
                mButton[index].SetButton(_ret, x, y, w, h, anc_x, anc_y, param_1, param_2);
                return;
            } else {
                index++;
            }
        }
    }

    /**
     * Same first-free-slot search over the 5 drag areas; touchArea_count is left unchanged.
     */
    public static void SetTouchArea(int _ret, int x, int y, int w, int h, int anc_x, int anc_y, int param_1, int param_2) {
        int index = 0;
        while (true) {
            if (index >= 5) {
                return;
            } else if (mTouchArea[index].mActive == 0) {
                mTouchArea[index].SetTouchDragArea(_ret, x, y, w, h, anc_x, anc_y, param_1, param_2);
                return;
            } else {
                index++;
            }
        }
    }

    /**
     * The clear button has no slot in mButton: it lives in these fields and is hit-tested and
     * drawn on its own.
     */
    public static void SetButton_Clr(int x, int y) {
        bClrBtn = 1;
        clrBtn_x = x;
        clrBtn_y = y;
    }

    /**
     * Each timer stops at 0 instead of going negative, so the zero test below fires once per
     * delay.
     */
    public static void TouchProcess(int param) {
        if (touchTime > 0) {
            touchTime--;
        }
        if (dragTime > 0) {
            dragTime--;
        }
        if (keyDelayTime > 0) {
            keyDelayTime--;
            // apply the stored key once the delay runs out
            if (keyDelayTime == 0) {
                if (keyStore >= 0) {
                    Applet.KeyForceApply(keyStore);
                }
            }
        }
    }

    public static void Update() {
        tick++;
        for (int i = 0; i < touchArea_count; i++) {
            mTouchArea[i].Update();
        }
        if (clrBtnTick < 5) {
            clrBtnTick++;
        }
    }

    /**
     * With bClrBtn at 1 the animation runs on its own tick. With a higher value, clrBtnTick itself
     * is the frame, so only frames 1 to 4 are drawn.
     */
    public static void Draw() {
        if (bClrBtn == 1 && clrBtnTick > 1) {
            if (Applet.aniBtn_clr != null && AniContainer.Update(Applet.aniBtn_clr) == 0) {
                KeyAniManager.Paint_OP_Container_Ani(Applet.aniBtn_clr, Applet.aniBtn_clr.tick, clrBtn_x, clrBtn_y, 0, 100, 100, 0, 0, 0, 0, 0L);
            }
        } else if (bClrBtn > 1) {
            if (clrBtnTick > 0 && clrBtnTick < 5 && AniContainer.Update(Applet.aniBtn_clr) == 0) {
                KeyAniManager.Paint_OP_Container_Ani(Applet.aniBtn_clr, clrBtnTick, clrBtn_x, clrBtn_y, 0, 100, 100, 0, 0, 0, 0, 0L);
            }
        }
    }

    /**
     * Runs before the pool scan, so the clear button beats any overlapping button. Its hit zone
     * runs from 20 px left and above its centre to 20 px right and below. The Ok box returns the
     * same 17, but only a clear hit restarts the animation.
     */
    public static int CheckButton_OkClr(int point_x, int point_y) {
        if (bClrBtn == 1 && ClbMath.Collision_rect2point(clrBtn_x - 20, clrBtn_y - 20, clrBtn_x + 20, clrBtn_y + 20, point_x, point_y)) {
            clrBtnTick = -20;
            Applet.aniBtn_clr.tick = 0;
            return 17;
        } else if (bOkBtn <= 0 || !ClbMath.Collision_rect2point(0, Graph.lcd_h - 30, 50, Graph.lcd_h, point_x, point_y)) {
            return -1;
        } else {
            return 17;
        }
    }

    /**
     * The first area in slot order that reports a non-negative code wins; the result, or -1, is
     * also kept in touchArea_value.
     */
    public static int CheckDragArea(int point_x, int point_y) {
        int index = 0;
        int area = -1;
        while (true) {
            if (index >= touchArea_count) {
                break;
            }
            area = mTouchArea[index].CheckDragArea(point_x, point_y);
            if (area >= 0) {
                break;
            }
            index++;
        }
        touchArea_value = area;
        return area;
    }

    public static int CheckButton(int point_x, int point_y) {
        int result = -1;
        clk_value = -1;
        keyStore = -1;
        // Opens the two-call touch window that TouchProcess counts down.
        touchTime = 2;
        int hit = CheckButton_OkClr(point_x, point_y);
        if (hit >= 0) {
            return hit;
        }
        // The scan stops at the first hit. When nothing hits, index ends at button_count and hit
        // keeps the last negative code, or -1 if there are no buttons.
        int index = 0;
        while (true) {
            if (index >= button_count) {
                break;
            }
            hit = mButton[index].CheckButton(point_x, point_y);
            if (hit >= 0) {
                break;
            }
            index++;
        }
        // Read from the slot where the scan stopped, whether or not that slot was hit.
        paramStore = mButton[index].param_2;
        // Screens 20, 40 and 50 get extra handling; on every other screen the raw hit is the
        // result.
        int screen = curScreen;
        if (screen != 20) {
            if (screen != 40) {
                if (screen == 50) {
                    Canvas_PlayGame canvas_PlayGame = (Canvas_PlayGame) Applet.canvas_play;
                    // The card rules apply only with focus 0, play state 15, current player 0,
                    // selection prepared and a hit from 0 to 9; otherwise the hit passes through.
                    // Inside them, a rejected hit leaves result at -1. A hit k from 1 to 9 needs k
                    // - 1 below m_CardCount: with 4 cards, hits 1 to 4 pass and 5 is dropped.
                    if (canvas_PlayGame.m_GameFocus != 0 || canvas_PlayGame.m_PlayState != 15 || canvas_PlayGame.m_CurPlayer != 0 || !canvas_PlayGame.bCardSelectPrepareOk || hit < 0 || hit > 9) {
                        result = hit;
                    } else if (hit == 0) {
                        // slot 0 only counts with a full hand
                        if (canvas_PlayGame.pPy.m_CardCount == 10) {
                            // The card index comes from the button's param_2. The old
                            // g_BackEqualCard is saved in g_BackEqualCardOld before the newly
                            // selected card replaces it.
                            canvas_PlayGame.pPy.m_SelC = mButton[index].param_2;
                            canvas_PlayGame.UserChangeCard();
                            canvas_PlayGame.g_BackEqualCardOld = canvas_PlayGame.g_BackEqualCard;
                            canvas_PlayGame.g_BackEqualCard = canvas_PlayGame.pPy.m_MyCard[canvas_PlayGame.pPy.m_SelC];
                            result = hit;
                        }
                    } else if (hit - 1 < canvas_PlayGame.pPy.m_CardCount) {
                        canvas_PlayGame.pPy.m_SelC = mButton[index].param_2;
                        canvas_PlayGame.UserChangeCard();
                        canvas_PlayGame.g_BackEqualCardOld = canvas_PlayGame.g_BackEqualCard;
                        canvas_PlayGame.g_BackEqualCard = canvas_PlayGame.pPy.m_MyCard[canvas_PlayGame.pPy.m_SelC];
                        result = hit;
                    }
                } else {
                    result = hit;
                }
            } else {
                // On screen 40 a 16 hit also records the button's param_2 as the popup's
                // menuSelect.
                if (hit == 16) {
                    ((Canvas_Popup) Applet.canvas_popup).menuSelect = mButton[index].param_2;
                }
                result = hit;
            }
        } else {
            // In the skill state, a 16 button with param_2 from 50 to 99 is stored in keyStore for
            // TouchProcess to replay; that range takes in the grid cells, stage slots, the
            // param-70 button and the tabs laid out by SetScreen.
            if (Applet.skillBox.runState == SkillBox.STATE_SKILL && hit == 16 && mButton[index].param_2 >= 50 && mButton[index].param_2 < 100) {
                keyStore = mButton[index].param_2;
            }
            // In the message state, param_2 (0 or 1 for the two message buttons) becomes the
            // selection and the select sound plays.
            if (Applet.skillBox.runState == SkillBox.STATE_MESSAGE && hit == 16) {
                Applet.skillBox.mSelect = mButton[index].param_2;
                Sound.SetEf(Rid.snd_btn_select, 0);
            }
            result = hit;
        }
        // Only the filtered result is kept, so a rejected card tap leaves clk_value at -1.
        clk_value = result;
        return result;
    }

    /**
     * Calls initTouch first, so each call replaces the previous layout and clears the clear and Ok
     * flags. For screen 50 the play canvas builds the layout and the method returns before the
     * switch. param_1 is the y position for screens 40 and 41 and the eighth SetButton argument
     * elsewhere.
     */
    public static void SetScreen(int screen_id, int param_1, int param_2) {
        curScreen = screen_id;
        initTouch();
        int i = 0;
        if (screen_id == 50) {
            ((Canvas_PlayGame) Applet.canvas_play).TouchSetting(0);
            return;
        }
        switch (screen_id) {
            case 3: {
                // Positions are stored as x, y pairs, read at n << 1 and (n << 1) + 1.
                int[] menuPos = {Graph.lcd_w - 200, Graph.lcd_ch - 70, Graph.lcd_w - 200, Graph.lcd_ch + 20};
                int[] iconPos = {Graph.lcd_w - 60, Graph.lcd_h - 50, Graph.lcd_w - 150, Graph.lcd_h - 50,
                        Graph.lcd_w - 240, Graph.lcd_h - 50, Graph.lcd_w - 330, Graph.lcd_h - 50,
                        Graph.lcd_w - 420, Graph.lcd_h - 50, Graph.lcd_w - 510, Graph.lcd_h - 50};
                for (int n = 0; n < 2; n++) {
                    // Two wide menu buttons answer 16 with param_2 0 or 1; the icon row answers 11
                    // with its index.
                    mButton[button_count].SetButton(16, menuPos[(n << 1)], menuPos[(n << 1) + 1], 320, 80, 1, 1, 0, n);
                    button_count++;
                }
                while (i < 5) {
                    mButton[button_count].SetButton(11, iconPos[(i << 1)], iconPos[(i << 1) + 1], 85, 85, 1, 1, 0, i);
                    button_count++;
                    i++;
                }
                break;
            }
            case 4:
                // three rows of keys; the last row has five wider keys
                for (int row = 0; row < 3; row++) {
                    // Rows sit 55 px apart starting at lcd_ch - 105. Keys are 40 wide in six-key
                    // rows and 50 wide in the five-key row, and each answers its row number with
                    // its column as param_2. For example, row 2 column 4 sits at x = lcd_cw - 30 +
                    // 4 * 50 = lcd_cw + 170.
                    int rowY = Graph.lcd_ch - 105 + row * 55;
                    int columns;
                    if (row == 2) {
                        columns = 5;
                    } else {
                        columns = 6;
                    }
                    for (int col = 0; col < columns; col++) {
                        mButton[button_count].SetButton(row, Graph.lcd_cw - 30 + (columns == 6 ? 40 : 50) * col, rowY, columns == 6 ? 40 : 50, 50, 1, 1, 0, col);
                        button_count++;
                    }
                }
                // Three pairs of buttons answer 3, 4 and 5, with param_2 0 or 1 marking the side.
                // The pair for 3 gives 1 to its left button, while the others give 0.
                mButton[button_count].SetButton(3, Graph.lcd_cw, Graph.lcd_ch + 63, 120, 50, 1, 1, 0, 1);
                button_count++;
                mButton[button_count].SetButton(3, Graph.lcd_cw + 135, Graph.lcd_ch + 63, 120, 50, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(4, Graph.lcd_cw, Graph.lcd_ch + 120, 120, 50, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(4, Graph.lcd_cw + 135, Graph.lcd_ch + 120, 120, 50, 1, 1, 0, 1);
                button_count++;
                mButton[button_count].SetButton(5, Graph.lcd_cw - 60, Graph.lcd_ch + 182, 130, 50, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(5, Graph.lcd_cw + 80, Graph.lcd_ch + 182, 130, 50, 1, 1, 0, 1);
                button_count++;
                SetButton_Clr(Graph.lcd_w - 50, Graph.lcd_h - 40);
                break;
            case 5:
                // One large drag area with buttons 14, 15 and 17 below it; dragTime opens the drag
                // window as initTouchMove does, but no area's trackers are cleared.
                mTouchArea[touchArea_count].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch + 2, 630, 340, 1, 1, 0, 0);
                touchArea_count++;
                mButton[button_count].SetButton(14, Graph.lcd_cw - 150, Graph.lcd_ch + 200, 150, 50, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(15, Graph.lcd_cw + 150, Graph.lcd_ch + 200, 150, 50, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 200, 150, 50, 1, 1, 0, 0);
                button_count++;
                dragTime = TOUCHSCRN_DRAG_TIME;
                break;
            case 6: {
                int baseX = Graph.lcd_cw - 70;
                int centerY = Graph.lcd_ch;
                while (i < 3) {
                    // Three buttons answering 10 sit 400 px right of baseX, 80 px apart from
                    // lcd_ch - 150, with param_2 0 to 2.
                    mButton[button_count].SetButton(10, baseX + 400, centerY - 150 + i * 80, 130, 80, 1, 1, 0, i);
                    button_count++;
                    i++;
                }
                mTouchArea[touchArea_count].SetTouchDragArea(0, Graph.lcd_cw - 70, Graph.lcd_ch - 220, 620, 380, 1, 0, 0, 0);
                touchArea_count++;
                SetButton_Clr(Graph.lcd_w - 80, Graph.lcd_h - 40);
                break;
            }
            case 7:
                // Drag area plus clear button, with the drag window opened straight away.
                mTouchArea[touchArea_count].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch - 160, 620, 384, 1, 0, 0, 0);
                touchArea_count++;
                SetButton_Clr(Graph.lcd_w - 40, Graph.lcd_h - 40);
                dragTime = TOUCHSCRN_DRAG_TIME;
                break;
            case 9:
                mTouchArea[touchArea_count].SetTouchDragArea(0, Graph.lcd_cw - 60, Graph.lcd_ch - 140, 586, 343, 1, 0, 0, 0);
                touchArea_count++;
                SetButton_Clr(Graph.lcd_w - 90, Graph.lcd_h - 50);
                dragTime = TOUCHSCRN_DRAG_TIME;
                break;
            case 10:
                while (i < 6) {
                    // Six 400 by 70 rows stacked from lcd_ch - 170, each answering 16 with its row
                    // index.
                    mButton[button_count].SetButton(16, Graph.lcd_cw, (Graph.lcd_ch - 170) + (i * 70), 400, 70, 1, 1, 0, i);
                    button_count++;
                    i++;
                }
                break;
            case 20:
                if (Applet.skillBox.runState == SkillBox.STATE_SKILL) {
                    // The skill layout is placed relative to (lcd_cw - 392, lcd_ch - 218).
                    int boxX = Graph.lcd_cw - 392;
                    int boxY = Graph.lcd_ch - 218;
                    int[] tabOffsets = {73, 202, 325, 452};
                    int gridX = boxX + 53;
                    int cellY = boxY + 136;
                    int cellX = gridX;
                    // 3x3 skill grid
                    for (int cell = 0; cell < SkillBox.SKILL_KIND_MAXNUM; cell++) {
                        // Each cell moves 82 px right. After every third cell (cell % 3 == 2), x
                        // returns to gridX and y drops 78, so cell 3 sits at (gridX, boxY + 214).
                        mButton[button_count].SetButton(16, cellX, cellY, 60, 60, 1, 1, 0, cell + 50);
                        button_count++;
                        if (cell % 3 == 2) {
                            cellY += 78;
                            cellX = gridX;
                        } else {
                            cellX += 82;
                        }
                    }
                    int slotY = boxY + 384;
                    // gridX is reused as the running x for the stage slots (param_2 slot + 60),
                    // placed 82 apart on row boxY + 384.
                    for (int slot = 0; slot < SkillBox.STAGE_SKILL_KIND_MAXNUM; slot++) {
                        mButton[button_count].SetButton(16, gridX, slotY, 60, 60, 1, 1, 0, slot + 60);
                        button_count++;
                        gridX += 82;
                    }
                    int tabX = Graph.lcd_cw - 128;
                    // tabOffsets has four entries, so CASH_TAP_MAXNUM must stay at most 4; tabs
                    // answer 16 with param_2 tab + 80.
                    for (int tab = 0; tab < SkillBox.CASH_TAP_MAXNUM; tab++) {
                        mButton[button_count].SetButton(16, tabX + tabOffsets[tab], boxY + 36, 120, 60, 1, 1, 0, tab + 80);
                        button_count++;
                    }
                    int bottomY = boxY + 400;
                    mButton[button_count].SetButton(16, tabX + 260, bottomY, 180, 60, 1, 1, 0, 70);
                    button_count++;
                    mButton[button_count].SetButton(13, tabX + 90, bottomY, 120, 60, 1, 1, 0, 0);
                    button_count++;
                    mTouchArea[touchArea_count].SetTouchDragArea(0, tabX + 6, boxY + 68, 510, 300, 0, 0, 0, 0);
                    touchArea_count++;
                    SetButton_Clr(Graph.lcd_w - 50, Graph.lcd_h - 55);
                } else if (Applet.skillBox.runState == SkillBox.STATE_ERROR) {
                    // Error state: a single button that carries param_1.
                    mButton[button_count].SetButton(16, Graph.lcd_cw, Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, param_1, 0);
                    button_count++;
                } else if (Applet.skillBox.runState == SkillBox.STATE_MESSAGE) {
                    // Message state: two buttons 80 px apart with param_2 0 and 1, which
                    // CheckButton copies into mSelect.
                    mButton[button_count].SetButton(16, Graph.lcd_cw - 40, Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, param_1, 0);
                    button_count++;
                    mButton[button_count].SetButton(16, Graph.lcd_cw + 40, Graph.lcd_ch, 40, Graph.lcd_ch, 1, 1, param_1, 1);
                    button_count++;
                }
                break;
            case 50:
                ((Canvas_PlayGame) Applet.canvas_play).TouchSetting(0);
                break;
            case 40:
                // Offset and size scale with ratio_lcd and are kept in Applet's fields; a ratio of
                // 1.5 gives an offset of 120 and 180 by 180 buttons. Both buttons sit at y =
                // param_1, and the right one answers 17.
                Applet.lcd_value = (int) (Applet.ratio_lcd * 80.0F);
                Applet.lcd_value2 = (int) (Applet.ratio_lcd * 120.0F);
                mButton[button_count].SetButton(16, Graph.lcd_cw - Applet.lcd_value, param_1, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(17, Graph.lcd_cw + Applet.lcd_value, param_1, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 1);
                button_count++;
                break;
            case 41:
                // A single 160 by 120 button at y = param_1.
                mButton[button_count].SetButton(16, Graph.lcd_cw, param_1, 160, 120, 1, 1, 0, 0);
                button_count++;
                break;
            case 76:
                // Drag area plus three 16 buttons near the right edge at y 80, 160 and 240, with
                // param_2 0 to 2.
                mTouchArea[touchArea_count].SetTouchDragArea(0, Graph.lcd_cw - 60, Graph.lcd_ch - 140, 586, 343, 1, 0, 0, 0);
                touchArea_count++;
                for (int row = 0; row < 3; row++) {
                    mButton[button_count].SetButton(16, Graph.lcd_w - 75, (row * 80) + 80, 120, 60, 1, 1, 0, row);
                    button_count++;
                }
                SetButton_Clr(Graph.lcd_w - 50, Graph.lcd_h - 50);
                dragTime = TOUCHSCRN_DRAG_TIME;
                break;
            case 60: {
                int[] iconPos = new int[6];
                iconPos[0] = Graph.lcd_w - 80;
                iconPos[1] = Graph.lcd_h - 55;
                iconPos[2] = Graph.lcd_w - 200;
                iconPos[3] = Graph.lcd_h - 55;
                iconPos[4] = 80;
                iconPos[5] = Graph.lcd_h - 55;
                for (int n = 0; n < 3; n++) {
                    // Each pair is shifted 4 px right; the buttons answer 11 with param_2 0 to 2.
                    mButton[button_count].SetButton(11, iconPos[(n << 1)] + 4, iconPos[(n << 1) + 1], 90, 90, 1, 1, 0, n);
                    button_count++;
                }
                while (i < 3) {
                    // Three 210 by 300 panels, 240 px apart around lcd_cw, answer 16 with their
                    // index.
                    mButton[button_count].SetButton(16, (Graph.lcd_cw - 240) + (i * 240), Graph.lcd_ch - 20, 210, 300, 1, 1, 0, i);
                    button_count++;
                    i++;
                }
                SetButton_Clr(Graph.lcd_w - 40, 40);
                break;
            }
            case 61:
                // One panel per episode step, 220 px apart from lcd_cw - 220, each answering 11
                // with its index.
                while (i < CharacterManager.STORY_EPISODE_STEP_MAXNUM) {
                    mButton[button_count].SetButton(11, Graph.lcd_cw - 220 + (i * 220), Graph.lcd_ch + 20, 200, 240, 1, 1, 0, i);
                    button_count++;
                    i++;
                }
                // Unlike the others, this button is placed at x = lcd_w with an x anchor of 2;
                // buttons 14 and 15 follow at the top.
                mButton[button_count].SetButton(16, Graph.lcd_w, Graph.lcd_h - 40, 200, 70, 2, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(14, 200, 45, 80, 80, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(15, Graph.lcd_w - 200, 45, 80, 80, 1, 1, 0, 0);
                button_count++;

                SetButton_Clr(Graph.lcd_w - 50, 50);
                break;
            case 62:
                mButton[button_count].SetButton(16, Graph.lcd_w, Graph.lcd_h - 40, 200, 70, 2, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(14, 100, 40, 70, 70, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(15, 340, 40, 70, 70, 1, 1, 0, 0);
                button_count++;
                SetButton_Clr(Graph.lcd_w - 40, 40);
                break;
            case 63:
                // An lcd_w by 100 drag area at y = lcd_h - 100, plus one 16 button on the right.
                mTouchArea[touchArea_count].SetTouchDragArea(0, 0, Graph.lcd_h - 100, Graph.lcd_w, 100, 0, 0, 0, 0);
                touchArea_count++;
                mButton[button_count].SetButton(16, Graph.lcd_w - 120, Graph.lcd_ch, 180, 80, 1, 1, 0, 0);
                button_count++;
                SetButton_Clr(Graph.lcd_w - 50, 45);
                break;
            case 80:
                mButton[button_count].SetButton(16, Graph.lcd_w, Graph.lcd_h - 40, 200, 70, 2, 1, 0, 0);
                button_count++;
                // A 16 button at the bottom edge and a 140 by 140 button answering 11.
                mButton[button_count].SetButton(11, Graph.lcd_w - 100, Graph.lcd_h - 170, 140, 140, 1, 1, 0, 0);
                button_count++;
                SetButton_Clr(Graph.lcd_w - 40, 40);
                break;
            case 81:
                // A full-screen drag area; CheckDragArea and CheckButton are separate scans, so it
                // does not block the buttons.
                mTouchArea[touchArea_count].SetTouchDragArea(0, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
                touchArea_count++;
                mButton[button_count].SetButton(12, Graph.lcd_w - 75, Graph.lcd_h - 80, 50, 90, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(13, Graph.lcd_w - 130, Graph.lcd_h - 80, 50, 90, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(16, 110, Graph.lcd_ch - 20, 150, 60, 1, 1, 0, 0);
                button_count++;
                mButton[button_count].SetButton(16, 110, Graph.lcd_ch + 60, 150, 60, 1, 1, 0, 1);
                button_count++;
                mButton[button_count].SetButton(16, Graph.lcd_w - 100, Graph.lcd_ch - 60, 160, 90, 1, 1, 0, 2);
                button_count++;
                mButton[button_count].SetButton(16, Graph.lcd_w - 100, Graph.lcd_ch + 30, 160, 90, 1, 1, 0, 3);
                button_count++;
                // This full-screen 10 button is added last. Since CheckButton stops at the first
                // hit, the buttons above win and a touch anywhere else returns 10.
                mButton[button_count].SetButton(10, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
                button_count++;
                SetButton_Clr(Graph.lcd_w - 40, 40);
                break;
            case 75:
            case 82:
                // slot machine buttons depend on its current step
                if (Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_INPUT) {
                    // Offsets are taken from the right and bottom screen edges.
                    int[] arrowPos = {-147, -22, -60, -22};
                    int[] betPos = {-230, 180, -145, 180, -60, 180};
                    int reelX = Graph.lcd_cw - 118;
                    mButton[button_count].SetButton(16, reelX + 229 + 38, 357, 70, 200, 1, 1, 0, 0);
                    button_count++;
                    mButton[button_count].SetButton(12, Graph.lcd_w + arrowPos[0], Graph.lcd_h + arrowPos[1], 80, 70, 1, 2, 0, 0);
                    button_count++;
                    mButton[button_count].SetButton(13, Graph.lcd_w + arrowPos[2], Graph.lcd_h + arrowPos[3], 80, 70, 1, 2, 0, 0);
                    button_count++;
                    mButton[button_count].SetButton(10, Graph.lcd_w - 233, 52, 80, 50, 1, 1, 0, 0);
                    button_count++;
                    // Three bet buttons answer 11 with param_2 0 to 2, at x = lcd_w - 230, - 145
                    // and - 60 and y = 180.
                    while (i <= 2) {
                        mButton[button_count].SetButton(11, Graph.lcd_w + betPos[(i << 1)], betPos[(i << 1) + 1], 80, 60, 1, 2, 0, i);
                        button_count++;
                        i++;
                    }
                    mButton[button_count].SetButton(17, Graph.lcd_w - 60, 45, 40, 40, 1, 1, 0, 0);
                    button_count++;
                } else if (Applet.slotMachine.step != SlotMachineManage.SLOT_MAC_STEP_RUN) {
                    if (Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_RESULT) {
                        // If items were gained, a full-screen 16 button takes any tap; otherwise
                        // 16 and 17 buttons sit 80 px either side of lcd_cw - 118, both carrying
                        // param_1.
                        if (Applet.slotMachine.itemGainCount > 0) {
                            mButton[button_count].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
                            button_count++;
                        } else {
                            mButton[button_count].SetButton(16, Graph.lcd_cw - 118 - 80, Graph.lcd_h - 40, 100, 80, 1, 1, param_1, 0);
                            button_count++;
                            mButton[button_count].SetButton(17, Graph.lcd_cw - 118 + 80, Graph.lcd_h - 40, 100, 80, 1, 1, param_1, 0);
                            button_count++;
                        }
                    } else if (Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_SUCCESS_DAY_MISSION || Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_SUCCESS_QUICK_MISSION || Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_SUCCESS_STAR_MISSION) {
                        // In any mission-success step, one full-screen 16 button carrying param_1
                        // takes every tap.
                        mButton[button_count].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, param_1, 0);
                        button_count++;
                    } else if (Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_VIEW_RULE || Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_VIEW_MISSION) {
                        // In the rule and mission views, 17 sits in the middle with 14 and 15 120
                        // px to each side.
                        mButton[button_count].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 210, 80, 60, 1, 1, 0, 0);
                        button_count++;
                        mButton[button_count].SetButton(14, Graph.lcd_cw - 120, Graph.lcd_ch + 210, 80, 60, 1, 1, 0, 0);
                        button_count++;
                        mButton[button_count].SetButton(15, Graph.lcd_cw + 120, Graph.lcd_ch + 210, 80, 60, 1, 1, 0, 0);
                        button_count++;
                    } else if (Applet.slotMachine.step == SlotMachineManage.SLOT_MAC_STEP_BATTING) {
                        // In the betting step, 16 sits 100 px right of lcd_w - 390 and 17 sits 100
                        // px left of it.
                        mButton[button_count].SetButton(16, Graph.lcd_w - 390 + 100, Graph.lcd_h - 50, 100, 80, 1, 1, 0, 0);
                        button_count++;
                        mButton[button_count].SetButton(17, Graph.lcd_w - 390 - 100, Graph.lcd_h - 50, 100, 80, 1, 1, 0, 0);
                        button_count++;
                    }
                }
                break;
            default:
                // Screens not listed get one full-screen button, so any tap answers 16.
                mButton[button_count].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
                button_count++;
                break;
        }
    }
}
