/*
 * Keeps the player's counts of skill items, stage skills, lottery tickets and owned permanent cash
 * items, writes and reads them through ClbRms, and runs a popup that shows those counts beside a
 * scrolling, four-tab purchase list. SetCanvas opens the popup through
 * changeRunState(STATE_START). The per-frame update slides the window down into STATE_SKILL, and
 * from there inputProcess and TouchClick route taps to ClickBtnSkill, ClickBtnStage and
 * ClickBtnCash. A second tap on a skill calls ApplySkill against the play canvas. A second tap on
 * a list row opens a SetMessage confirmation that ends in CheckBuyConfirm and gameNet.Link. The
 * popup shares the static TouchScreen touch area 0 (list scrolling) and its button table with the
 * rest of the program, so each state change saves or restores the scroll offset and rebuilds the
 * buttons.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;

/**
 * One object holds both the persistent inventory and the popup's transient state. Free only drops
 * images, mError and tick, so counts and selections survive between openings of the popup.
 */
public class SkillBox {
   /**
    * Index into SKILL_ERROR_STR of the popup now shown. In STATE_MESSAGE, inputProcess switches on
    * it to choose which purchase a confirm press completes.
    */
   public int mError;
   /**
    * Highlighted button of a two-button message. SetMessage starts it at 1, keys 14 and 15 toggle
    * it with % 2, and only the value 0 lets key 16 act on the message.
    */
   public int mSelect;
   /**
    * Set by SetCanvas and cleared by StageInit and on reaching STATE_END in update.
    */
   public boolean bFocus;
   /**
    * Copied from the canvas in SetCanvas. Only the value 2 lets ApplySkill run, and only then is
    * pCanvas cast to Canvas_PlayGame, both here and in changeRunState(STATE_END).
    */
   public int canvasType;
   public int screen_id;
   /**
    * Number of confirm presses a purchase needs before CheckBuyConfirm sends it. Each row click in
    * ClickBtnCash sets it to 1.
    */
   public int buyConfirmDepth;
   /**
    * Confirm presses made so far for the current purchase. It is reset to 0 by ClickBtnCash,
    * raised before each CheckBuyConfirm, and SetMessage uses 0 versus non-zero to pick the first
    * or the follow-up page.
    */
   public int curBuyConfirm;
   ClbCanvas pCanvas;
   /**
    * Current popup state, one of the STATE_ values. changeRunState sets it with side effects,
    * while SetError and SetMessage assign it directly and so leave tick running.
    */
   public int runState;
   public int endAfterState;
   /**
    * Centre of the popup. window_x stays at lcd_cw. window_y slides from -460 * ratio_lcd to
    * lcd_ch on opening and back on closing.
    */
   public int window_x;
   public int window_y;
   /**
    * Saved scroll offset of touch area 0. SetError and SetMessage rebuild the touch setup, so the
    * offset is stored first and copied back into curDrag when changeRunState re-enters
    * STATE_SKILL.
    */
   public int store_list_pos_y;
   public int itemChangeTime;
   /**
    * Selected skill kind, or -1. ClickBtnSkill and ClickBtnStage keep this and curSelectStage
    * exclusive by setting the other to -1.
    */
   public int curSelectSkill;
   /**
    * Selected row of the current tab's list, or -1 after a tab change. It is also the item index
    * used for prices, names and cashBuyIndex.
    */
   public int curSelectCash;
   public int curSelectStage;
   /**
    * Current list tab, 0 to 3 (CASH_TAP_ values). It chooses the row count in ChangeTab, the rows
    * painted, and the purchase path in ClickBtnCash.
    */
   public int clickedCashTab;
   /**
    * Countdown from 100, lowered once per update. While it is above 0, paint draws the bottom info
    * bar for the selected skill or stage skill, fading it out over the last 5 ticks.
    */
   public int tick_clickSkill;
   /**
    * Countdown set to 100 by a list click and lowered each update. A skill or stage click zeroes
    * it, and a list click zeroes tick_clickSkill.
    */
   public int tick_clickCash;
   /**
    * Last touch button id read from TouchScreen.keyStore. Ids 50–59 select skills, 60–63 stage
    * skills, 70 uses a lottery ticket, and 80–83 switch tabs.
    */
   public int touchParam;
   /**
    * Frames since the last changeRunState or Free. It drives the cursor bob, the brightness pulse
    * and the tick > 2 delay in update.
    */
   int tick;
   /**
    * Popup life cycle: START slides in, SKILL takes input, ERROR and MESSAGE overlay a popup,
    * DISAPPEAR slides out, LOTTERY hands input and drawing to Applet.lotteryCard, and END frees
    * images so update returns true.
    */
   public static final int STATE_START = 0;
   public static final int STATE_SKILL = 1;
   public static final int STATE_ERROR = 2;
   public static final int STATE_MESSAGE = 3;
   public static final int STATE_DISAPPEAR = 4;
   public static final int STATE_LOTTERY = 5;
   public static final int STATE_END = 6;
   /**
    * Skill kinds. Each one indexes skillContents, skillUseCounts, SKILL_NAME_STR and
    * SKILL_EXPLAIN_STR, and gives its bit position in useSkillCheck and powerItemUseArr.
    */
   public static final int SKILL_KIND_STEAL_3_PEE = 0;
   public static final int SKILL_KIND_STEAL_CARD_ALL = 1;
   public static final int SKILL_KIND_STEAL_EAT_BEFORE = 2;
   public static final int SKILL_KIND_EAT_BBAK = 3;
   public static final int SKILL_KIND_MULTY_ROULETTE = 4;
   public static final int SKILL_KIND_VIEW_SECRET = 5;
   public static final int SKILL_KIND_CHANGE_ALLCARD = 6;
   public static final int SKILL_KIND_STEAL_SELECT_CARD = 7;
   public static final int SKILL_KIND_NAGARY = 8;
   public static final int SKILL_KIND_MAXNUM = 9;
   public static final int SKILL_PACK_IDX_SKILL_1 = 0;
   public static final int SKILL_PACK_IDX_SKILL_2 = 1;
   public static final int SKILL_PACK_IDX_SKILL_TOTAL = 2;
   public static final int SKILL_PACK_IDX_SKILL_MAXNUM = 3;
   /**
    * Stage skill kinds, indexing stageContents, STAGE_SKILL_NAME_STR and STAGE_SKILL_EXPLAIN_STR.
    */
   public static final int STAGE_SKILL_KIND_SCORE_PLUS = 0;
   public static final int STAGE_SKILL_KIND_BLOCK_PEE = 1;
   public static final int STAGE_SKILL_KIND_SCORE_MULTY = 2;
   public static final int STAGE_SKILL_KIND_MAXNUM = 3;
   /**
    * Permanent cash item kinds, indexing invent_itemContents, ITEM_CASH_MONEY, ITEM_CASH_NAME_STR
    * and ITEM_CASH_EXPLAIN_STR. In tab 2, list row r from 1 to 6 stands for kind r - 1.
    */
   public static final int CITEM_KIND_BIG_CARD = 0;
   public static final int CITEM_KIND_BIG_PUSH = 1;
   public static final int CITEM_KIND_BIG_STRAIGHT = 2;
   public static final int CITEM_KIND_BIG_PEE_MULT = 3;
   public static final int CITEM_KIND_BIG_SPECIAL = 4;
   public static final int CITEM_KIND_BIG_GWANG = 5;
   public static final int CITEM_KIND_MAXNUM = 6;
   public static final int CITEM_KIND_ENDLESS_MAXNUM = 6;
   /**
    * The only collectible kind, whose count collectContents[0] is drawn on the right panel and
    * spent by message 17.
    */
   public static final int COLLECT_KIND_LOTTERY = 0;
   public static final int COLLECT_KIND_MAXNUM = 1;
   public static final int ITEM_ETC_SLOT_POWER_BET = 0;
   public static final int ITEM_ETC_MAXNUM = 1;
   /**
    * Indexes into SKILL_ERROR_STR. SetError shows 0–8, 12–16, 19 and 20 with a single close
    * button, while SetMessage shows 9–11, 17 and 18 with two buttons; the 21 strings match
    * SKILL_ERROR_MAXNUM.
    */
   public static final int SKILL_ERROR_NO_USE_3_PEE = 0;
   public static final int SKILL_ERROR_NO_USE_ALLCARD = 1;
   public static final int SKILL_ERROR_NO_USE_EAT_BEFORE = 2;
   public static final int SKILL_ERROR_NO_USE_SELECT_CARD = 3;
   public static final int SKILL_ERROR_NO_USE_BBAK_TAKE = 4;
   public static final int SKILL_ERROR_NO_USE_CHANGE_ALLCARD = 5;
   public static final int SKILL_ERROR_ALREADY_USE = 6;
   public static final int SKILL_ERROR_NOT_BUY_SKILL = 7;
   public static final int SKILL_ERROR_EXCESS_BUY = 8;
   public static final int SKILL_WARN_BUY_CASH_ITEM = 9;
   public static final int SKILL_WARN_BUY_SKILL_ITEM = 10;
   public static final int SKILL_WARN_BUY_STAGE_ITEM = 11;
   public static final int SKILL_ERROR_BUY_CASH_ITEM_THANKS = 12;
   public static final int SKILL_ERROR_BUY_SKILL_ITEM_THANKS = 13;
   public static final int SKILL_ERROR_BUY_STAGE_ITEM_THANKS = 14;
   public static final int SKILL_ERROR_BUY_FINISH_CASH = 15;
   public static final int SKILL_ERROR_BUY_FINISH_ALL_CASH = 16;
   public static final int SKILL_WARN_REAL_USE_ITEM_LOTTERY = 17;
   public static final int SKILL_WARN_UPGRADE_SLOT_BET = 18;
   public static final int SKILL_ERROR_UPGRADE_FINISH_SLOT_BET = 19;
   public static final int SKILL_ERROR_UPGRADE_DONE_SLOT = 20;
   public static final int SKILL_ERROR_MAXNUM = 21;
   /**
    * Row order of tab 1 (7 rows), which also indexes STAGE_CASH_MONEY, ITEM_STAGE_NAME_STR and
    * ITEM_STAGE_EXPLAIN_STR.
    */
   public static final int STAGE_SITEM_SET_LARGY_PACK = 0;
   public static final int STAGE_SITEM_SET_SCORE_PLUS_100 = 1;
   public static final int STAGE_SITEM_SET_BLOCK_PEE_100 = 2;
   public static final int STAGE_SITEM_SET_SCORE_MULTY_100 = 3;
   public static final int STAGE_SITEM_SET_SCORE_PLUS = 4;
   public static final int STAGE_SITEM_SET_BLOCK_PEE = 5;
   public static final int STAGE_SITEM_SET_SCORE_MULTY = 6;
   public static final int STAGE_SITEM_SET_MAXNUM = 7;
   /**
    * Row order of tab 0 (12 rows). Rows 0–2 are multi-skill packs, and each row r from 3 sells one
    * skill kind r - 3, which is why paint draws skill icon frame idx - 3.
    */
   public static final int SITEM_KIND_SET_LARGY_PACK = 0;
   public static final int SITEM_KIND_SET_MIDDLE_PACK = 1;
   public static final int SITEM_KIND_SET_SMALL_PACK = 2;
   public static final int SITEM_KIND_SET_PACK_MAXNUM = 3;
   public static final int SITEM_KIND_SET_STEAL_3_PEE = 3;
   public static final int SITEM_KIND_SET_STEAL_CARD_ALL = 4;
   public static final int SITEM_KIND_SET_STEAL_EAT_BEFORE = 5;
   public static final int SITEM_KIND_SET_EAT_BBAK = 6;
   public static final int SITEM_KIND_SET_MULTY_ROULETTE = 7;
   public static final int SITEM_KIND_SET_VIEW_SECRET = 8;
   public static final int SITEM_KIND_SET_CHANGE_ALLCARD = 9;
   public static final int SITEM_KIND_SET_STEAL_SELECT_CARD = 10;
   public static final int SITEM_KIND_SET_NAGARY = 11;
   public static final int SITEM_KIND_SET_MAXNUM = 12;
   /**
    * Tab indices. ChangeTab gives them 12, 7, 7 and 1 rows.
    */
   public static final int CASH_TAP_SKILL = 0;
   public static final int CASH_TAP_STAGE = 1;
   public static final int CASH_TAP_ITEM = 2;
   public static final int CASH_TAP_ETC = 3;
   public static final int CASH_TAP_MAXNUM = 4;
   public static final int TIME_EXPLAIN_POPUP = 100;
   /**
    * The same cap of 1000 is written as a literal in the Add methods and in SetError's message 8.
    */
   public static final int SKILL_BUY_MAXNUM = 1000;
   /**
    * One entry per tab 0 row, indexed by curSelectCash and formatted with %d into messages 10 and
    * their follow-up page.
    */
   public static short[] SKILL_CASH_MONEY = new short[]{29900, 19900, 9900, 1300, 1700, 1800, 1300, 1800, 1500, 1000, 2000, 1800};
   /**
    * One entry per tab 1 row, indexed by curSelectCash for message 11.
    */
   public static short[] STAGE_CASH_MONEY = new short[]{14900, 6000, 6000, 9000, 2000, 2000, 3000};
   /**
    * One entry per permanent item kind, used for tab 2 rows 1–6 as ITEM_CASH_MONEY[row - 1]. Row 0
    * uses MOENY_CASH_PACK_ALL.
    */
   public static short[] ITEM_CASH_MONEY = new short[]{5900, 5900, 5900, 5900, 5900, 5900};
   public static short MOENY_CASH_PACK_ALL = 19900;
   public static short MONEY_OPEN_GOSTOP_BAT = 2900;
   /**
    * Formatted into message 18's text when SKILL_ERROR_STR is built, and into the follow-up page
    * of the slot upgrade purchase.
    */
   public static short MONEY_SLOT_POWER_BET = 2900;
   public static short MONEY_OPEN_EXMODE = 3900;
   public static short MONEY_OPEN_GALLERY = 1900;
   public static short MONEY_OPEN_ALL_STRIP = 1900;
   public static short MONEY_CHARING_RELIVE = 1000;
   /**
    * These counts are concatenated by simple name into the explanation strings below during static
    * initialization. Java rejects such forward references, so they must stay declared above those
    * arrays.
    */
   public static int CNT_BUY_STAGE_LARGY_PACK = 300;
   public static int CNT_BUY_STAGE_PART_PACK = 150;
   public static int CNT_BUY_STAGE_SET = 15;
   public static int CNT_BUY_SITEM_SKILL_PACK = 5;
   /**
    * Per-skill counts of the three multi-skill packs in tab 0 rows 0–2, used only to build
    * ITEM_SKILL_EXPLAIN_STR.
    */
   public static int[] CNT_BUY_SITEM_PACK = new int[]{100, 30, 10};
   /**
    * Name of tab 2 row 0, drawn in its list row and formatted into messages 9 and 12 when
    * curSelectCash is 0.
    */
   public static String CASH_PACK_ALL_NAME_STR = "\uc62c\uc778\uc6d0\uce90\uc26c\ud15c";
   public static String[] CASH_TAP_NAME_STR = new String[]{"\uc2a4\ud0ac\uc544\uc774\ud15c", "\ud310\uc544\uc774\ud15c", "\uc601\uad6c\uc544\uc774\ud15c", "\uae30\ud0c0"};
   /**
    * Description of tab 2 row 0. paint cuts it after its last comma to draw it on two lines, so it
    * needs at least one comma to split.
    */
   public static String CASH_PACK_ALL_EXPLAIN_STR = "\ub300\ubc15\ubc30\uc728,\ub300\ubc15\ubc00\uae30,\ub300\ubc15\uc5f0\uc2b9,\ub300\ubc15\ube8f\uae30,\ub300\ubc15\uc871\ubcf4,\ub300\ubc15\uad11 \ubaa8\ub450\ub97c 45%\ud560\uc778 \uad6c\ub9e4";
   public static String[] COLLECT_NAME_STR = new String[]{"\ubcf5\uad8c"};
   /**
    * Nine names indexed by skill kind, shown in the bottom info bar ahead of the matching
    * SKILL_EXPLAIN_STR entry.
    */
   public static String[] SKILL_NAME_STR = new String[]{"3\ud53c\ube8f\uae30", "\ubabd\ub545\ube8f\uae30",
         "\ud55c\ud134\ube8f\uae30", "\ubed1\uba39\uae30", "x\ub8f0\ub81b", "\ubab0\ub798\ubcf4\uae30",
         "\uc804\uccb4\uad50\ud658", "\uace8\ub77c\ube8f\uae30", "\ub098\uac00\ub9ac"};
   public static String[] STAGE_SKILL_NAME_STR = new String[]{"\uc120\uc81c\uacf5\uaca9", "\ud53c\ubcf4\ud638",
         "3\ubc30\ubcf4\uc0c1"};
   /**
    * Six names indexed by permanent item kind, used in tab 2 rows 1–6 and in messages 9 and 12.
    */
   public static String[] ITEM_CASH_NAME_STR = new String[]{"\ub300\ubc15\ubc30\uc728", "\ub300\ubc15\ubc00\uae30",
         "\ub300\ubc15\uc5f0\uc2b9", "\ub300\ubc15\ube8f\uae30", "\ub300\ubc15\uc871\ubcf4", "\ub300\ubc15\uad11"};
   public static String[] ITEM_CASH_EXPLAIN_STR = new String[]{"\ub300\ubc15 \uac8c\uc774\uc9c0 \ubc30\uc728\uc774 \ucd5c\ub300 20\ubc30\uae4c\uc9c0(\uc720\uc800\ub9cc) \uc99d\uac00",
         "\ubc00\uae30\uc2dc x4\ubc30\uc728\uc774 \uacf1\ud574\uc9c4\ub2e4.(\uae30\ubcf8 x2\ubc30\uc728 \uc801\uc6a9)",
         "\ubb34\uc81c\ud55c\uc73c\ub85c \uc5f0\uc2b9\ud69f\uc218\ub9cc\ud07c \uacb0\uacfc\ubc30\uc728\uc5d0 \uacf1\ud574\uc9c4\ub2e4(\uc720\uc800\ub9cc)",
         "\ubed1\uba39\uae30,\ud3ed\ud0c4,\uc2f9\uc4f8,\ucabd,\ub530\ub2e5\ud55c \ud69f\uc218\ub9cc\ud07c \uacb0\uacfc\ubc30\uc728\uc5d0 \uacf1\ud574\uc9c4\ub2e4",
         "\uccad,\ud64d,\ucd08\ub2e8,\uace0\ub3c4\ub9ac\ub97c \ud558\uba74 \ubc30\uc728\uc774 2\ubc30\uc529 \uc99d\uac00",
         "\uba39\uc740 \uad11\uc758 \ud69f\uc218\ub9cc\ud07c \ubc30\uc728 \uc99d\uac00"};
   /**
    * Tab 3 has one row, and paint picks entry 0 while Applet.slotMachine.upgradeStep is 0 and
    * entry 1 for any other step.
    */
   public static String[] ITEM_ETC_NAME_STR = new String[]{"\ud30c\uc6cc\ubca0\ud305", "\uc288\ud37c\ubca0\ud305"};
   public static String[] ITEM_ETC_EXPLAIN_STR = new String[]{"\uc2ac\ub86f\uba38\uc2e0 \ud30c\uc6cc\ubca0\ud305 \uad6c\uc785 (\ubca0\ud305\ub2f9 \uae08\uc561 \ucc9c\ub9cc\uc6d0\uc73c\ub85c \uc0c1\uc2b9)",
         "\uc2ac\ub86f\uba38\uc2e0 \uc288\ud37c\ubca0\ud305 \uad6c\uc785 (\ubca0\ud305\ub2f9 \uae08\uc561 100\uc5b5\uc73c\ub85c \uc0c1\uc2b9)"};
   /**
    * Twelve row titles of tab 0, also formatted into messages 10 and 13 by curSelectCash.
    */
   public static String[] ITEM_SKILL_NAME_STR = new String[]{"\uc2a4\ud0ac\ud329(\ub300)", "\uc2a4\ud0ac\ud329(\uc911)",
         "\uc2a4\ud0ac\ud329(\uc18c)", "3\ud53c\ube8f\uae30\ud329", "\ubabd\ub545\ube8f\uae30\ud329",
         "\ud55c\ud134\ube8f\uae30\ud329", "\ubed1\uba39\uae30\ud329", "x\ub8f0\ub81b\ud329",
         "\ubab0\ub798\ubcf4\uae30\ud329", "\uc804\uccb4\uad50\ud658\ud329", "\uace8\ub77c\ube8f\uae30\ud329",
         "\ub098\uac00\ub9ac\ud329"};
   /**
    * Built once at class load. The first three entries multiply the pack count by 9, the number of
    * skill kinds, so CNT_BUY_SITEM_PACK[0] = 100 gives a total of 900.
    */
   public static String[] ITEM_SKILL_EXPLAIN_STR = new String[]{
         "\ubaa8\ub4e0 \uc2a4\ud0ac\uc544\uc774\ud15c\ub9c8\ub2e4 " + CNT_BUY_SITEM_PACK[0] + "\uac1c\uc529 \ucd1d " + CNT_BUY_SITEM_PACK[0] * 9 + "\uac1c \uc2a4\ud0ac\uad6c\uc785(90%\ud560\uc778)",
         "\ubaa8\ub4e0 \uc2a4\ud0ac\uc544\uc774\ud15c\ub9c8\ub2e4 " + CNT_BUY_SITEM_PACK[1] + "\uac1c\uc529 \ucd1d " + CNT_BUY_SITEM_PACK[1] * 9 + "\uac1c \uc2a4\ud0ac\uad6c\uc785(77%\ud560\uc778)",
         "\ubaa8\ub4e0 \uc2a4\ud0ac\uc544\uc774\ud15c\ub9c8\ub2e4 " + CNT_BUY_SITEM_PACK[2] + "\uac1c\uc529 \ucd1d " + CNT_BUY_SITEM_PACK[2] * 9 + "\uac1c \uc2a4\ud0ac\uad6c\uc785(65%\ud560\uc778)",
         "3\ud53c\ube8f\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c " + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\ubabd\ub545\ube8f\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\ud55c\ud134\ube8f\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\ubed1\uba39\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "x\ub8f0\ub81b \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\ubab0\ub798\ubcf4\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\uc804\uccb4\uad50\ud658 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\uace8\ub77c\ube8f\uae30 \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785",
         "\ub098\uac00\ub9ac \uc2a4\ud0ac\uc544\uc774\ud15c" + CNT_BUY_SITEM_SKILL_PACK + "\uac1c \uad6c\uc785"};
   /**
    * Seven row titles of tab 1, also formatted into messages 11 and 14.
    */
   public static String[] ITEM_STAGE_NAME_STR = new String[]{"\ud310\uc2a4\ud0ac\ud329(\ub300)",
         "\uc120\uc81c\uacf5\uaca9\ud329(\uc911)", "\ud53c\ubcf4\ud638\ud329(\uc911)",
         "3\ubc30\ubcf4\uc0c1\ud329(\uc911)", "\uc120\uc81c\uacf5\uaca9\ud329", "\ud53c\ubcf4\ud638\ud329",
         "3\ubc30\ubcf4\uc0c1\ud329"};
   /**
    * Built at class load. The first entry totals CNT_BUY_STAGE_LARGY_PACK * 3 over the three stage
    * skills, so 300 gives 900.
    */
   public static String[] ITEM_STAGE_EXPLAIN_STR = new String[]{
         "\ubaa8\ub4e0 \ud310\uc2a4\ud0ac\ub9c8\ub2e4 " + CNT_BUY_STAGE_LARGY_PACK + "\uac1c\uc529 \ucd1d " + CNT_BUY_STAGE_LARGY_PACK * 3 + "\uac1c \uc2a4\ud0ac\uad6c\uc785(90%\ud560\uc778)",
         "\uc120\uc81c\uacf5\uaca9 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_PART_PACK + "\uac1c \uad6c\uc785(70%\ud560\uc778)",
         "\ud53c\ubcf4\ud638 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_PART_PACK + "\uac1c \uad6c\uc785(70%\ud560\uc778)",
         "3\ubc30\ubcf4\uc0c1 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_PART_PACK + "\uac1c \uad6c\uc785(70%\ud560\uc778)",
         "\uc120\uc81c\uacf5\uaca9 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_SET + "\uac1c \uad6c\uc785",
         "\ud53c\ubcf4\ud638 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_SET + "\uac1c \uad6c\uc785",
         "3\ubc30\ubcf4\uc0c1 \ud310\uc2a4\ud0ac " + CNT_BUY_STAGE_SET + "\uac1c \uad6c\uc785"};
   /**
    * Texts by SKILL_ERROR_ index. Entries with %d or %s are filled by SetError or SetMessage
    * before wrapping, and the $-letter markers stay in the text for ClbTextData to handle.
    */
   static String[] SKILL_ERROR_STR = new String[]{"\uac00\uc838\uc62c \ud53c\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.",
         "\uac00\uc838\uc62c \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\uc774\uc804\ud134\uc5d0 \uba39\uc740 \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\uac00\uc838\uc62c \uc0c1\ub300\ubc29\uc758 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\ubed1\uc744 \uac00\uc838\uc62c\uc218 \uc788\ub294 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\uac00\uc9c0\uace0 \uc788\ub294 \uce74\ub4dc\uc911 \uad50\uccb4\ud560 \uce74\ub4dc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\ud55c\ubc88 \uc0ac\uc6a9\ud55c \uc2a4\ud0ac\uc740 \uac19\uc740 \ud310\uc5d0\uc11c\ub294 \ub2e4\uc2dc \uc0ac\uc6a9\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\uad6c\uc785\ud55c \uc2a4\ud0ac\uc774 \uc5c6\uc2b5\ub2c8\ub2e4",
         "\uad6c\ub9e4\uac00\ub2a5\ud55c \uc544\uc774\ud15c \uac1c\uc218\ub294 $y%d$w \uac1c\uae4c\uc9c0\uc785\ub2c8\ub2e4",
         "%s \uc0c1\ud488\uc744 \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y(\uac00\uaca9: %d\uc6d0)$w",
         "%s \uc2a4\ud0ac\uc544\uc774\ud15c \uc138\ud2b8\ub97c \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y(\uac00\uaca9: %d\uc6d0)$w",
         "%s \uc2a4\ud14c\uc774\uc9c0 \uc544\uc774\ud15c\uc744 \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y(\uac00\uaca9: %d\uc6d0)$w",
         "\uc120\ud0dd\ud55c $y%s \uce90\uc26c\uc544\uc774\ud15c$w\uc744 \uad6c\ub9e4\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4",
         "\uc120\ud0dd\ud55c $y%s \uc2a4\ud0ac\uc544\uc774\ud15c \uc138\ud2b8$w\ub97c \uad6c\ub9e4\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4",
         "\uc120\ud0dd\ud55c $y%s \uc2a4\ud14c\uc774\uc9c0\uc544\uc774\ud15c \uc138\ud2b8$w\ub97c \uad6c\ub9e4\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4",
         "\uc774\ubbf8 \uad6c\uc785\ud55c \uce90\uc26c\uc544\uc774\ud15c\uc785\ub2c8\ub2e4.\n\uac10\uc0ac\ud569\ub2c8\ub2e4",
         "\ubaa8\ub4e0 \uce90\uc26c\uc544\uc774\ud15c\uc744 \uad6c\uc785\ud588\uc2b5\ub2c8\ub2e4.\n\uac10\uc0ac\ud569\ub2c8\ub2e4",
         "\ubcf5\uad8c\uc744 \uc0ac\uc6a9\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
         "\uc2ac\ub86f\uba38\uc2e0 %s\uc744 \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$g%s \n$y(\uac00\uaca9: " + MONEY_SLOT_POWER_BET + "\uc6d0)$w",
         "\uc2ac\ub86f\uba38\uc2e0\uc758 \ubca0\ud305\uc744 %s\uc73c\ub85c \uc5c5\uadf8\ub808\uc774\ub4dc\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4.",
         "\uc2ac\ub86f\uba38\uc2e0 \uc5c5\uadf8\ub808\uc774\ub4dc\ub97c \ubaa8\ub450 \uc5c5\uadf8\ub808\uc774\ub4dc\ud558\uc600\uc2b5\ub2c8\ub2e4."};
   /**
    * Set to 1 by the VIEW_SECRET skill and cleared by StageInit; the play canvas reads these
    * flags.
    */
   public int stackCardTurnView;
   public int enemyCardView;
   /**
    * Skills applied in the current stage, raised by ApplySkill and cleared by StageInit.
    */
   public byte stageUseCount;
   /**
    * Bit per skill kind applied this stage. ClickBtnSkill refuses a kind whose bit is set with
    * SKILL_ERROR_ALREADY_USE until StageInit clears the mask.
    */
   public int useSkillCheck;
   /**
    * Bit per active skill kind, set by ApplySkill for every kind except 0 and 4, and cleared by
    * StageInit.
    */
   public int powerItemUseArr;
   /**
    * Static loop index of the EAT_BBAK search. It keeps its value after the loop, so 12 means no
    * stack qualified.
    */
   static int searchIdx;
   /**
    * Card picked by the EAT_BBAK search: the first card of the first qualifying stack.
    */
   public int restore_value;
   /**
    * Which check in the EAT_BBAK search matched: 0 for CardFamilyCount_HasGroup(3, ...) and 1 for
    * CardFamilyCount_HasGroup(0, ...).
    */
   public int restore_value_2;
   public int restore_value_3;
   /**
    * Explanation per skill kind, joined with SKILL_NAME_STR into the bottom info bar.
    */
   String[] SKILL_EXPLAIN_STR = new String[]{"\uc0c1\ub300\uc758 \ud53c3\uc7a5\uc744 \ube7c\uc557\uc544 \uc635\ub2c8\ub2e4",
         "\uc0c1\ub300\ubc29 \uba39\uc740\ud328\uc911 \uad11,10\ub057,\ub760,\ud53c \ubaa8\ub450 \ud55c\uc7a5\uc529 \ube8f\uc5b4\uc635\ub2c8\ub2e4",
         "\ubc14\ub85c\uc804 \uc0c1\ub300\ud134\uc5d0\uc11c \uac00\uc838\uac04\ud328 \ubaa8\ub450\ub97c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
         "\uc120\ud0dd\ud55c \ud328\ub97c \ubed1\uc744 \uba39\uc744\uc218 \uc788\ub294 \ud328\uc640 \uad50\uccb4(\ud3ed\ud0c4\ud328\ub294 \uc81c\uc678)",
         "\ub8f0\ub81b\uc744 \ub3cc\ub824 \ub098\uc628 \uc218\ub9cc\ud07c \ucd5c\uc885 \ubc30\uc728\uc5d0 \uacf1\ud569\ub2c8\ub2e4",
         "\uc0c1\ub300\ubc29\uc758 \ud328\uc640 \ub4b7\uc7a5\ud328\ub97c 5\ucd08\uac04 \ubcfc\uc218 \uc788\uc2b5\ub2c8\ub2e4",
         "\uc790\uc2e0\uc758 \ud328\uc804\uccb4\ub97c \uc0c1\ub300\ubc29\ud328\uc640 \ubaa8\ub450 \ubc14\uafc9\ub2c8\ub2e4",
         "10\ucd08\uc548\uc5d0 \uc0c1\ub300\ubc29 \uba39\uc740\ud328\uc911 2\uc7a5\uc744 \ud074\ub9ad\ud574\uc11c \ube8f\uc5b4\uc635\ub2c8\ub2e4",
         "\ud604\uc7ac\ud310\uc744 \ub098\uac00\ub9ac\ub85c \ub9cc\ub4ed\ub2c8\ub2e4.(\ub2e4\uc74c\ud310\uc774 2\ubc30\uac00 \ub429\ub2c8\ub2e4)"};
   String[] STAGE_SKILL_EXPLAIN_STR = new String[]{"\uc810\uc218\ub97c 3\uc810 \uac16\uace0 \uc2dc\uc791\ud55c\ub2e4",
         "\uc0c1\ub300\uc5d0\uac8c \ud53c\ub97c \ube7c\uc557\uae30\uc9c0 \uc54a\uac8c \ubcf4\ud638\ud55c\ub2e4",
         "\uc2b9\ub9ac\uc2dc 3\ubc30\ub97c \ub534\ub2e4"};
   /**
    * Row count of the current tab, set by ChangeTab. It bounds TouchClick's row index and the
    * scroll range.
    */
   public int list_maxnum;
   /**
    * Row height in pixels, shared by TouchClick's row math, the scroll range in ChangeTab and the
    * row step in paint.
    */
   public int list_contents_height = 78;
   /**
    * Centre y of the first list row before scrolling, recomputed each update as window_y - 110, so
    * the list moves with the sliding window.
    */
   public int list_start_y;
   /**
    * One byte per permanent item kind, where any value above 0 means owned. It is saved first by
    * SaveData.
    */
   public byte[] invent_itemContents = new byte[CITEM_KIND_MAXNUM];
   /**
    * Owned count per skill kind. AddSkillItem caps it at 1000, SubSkillItem floors it at 0, and a
    * successful ApplySkill spends one.
    */
   public short[] skillContents = new short[SKILL_KIND_MAXNUM];
   public short[] stageContents = new short[STAGE_SKILL_KIND_MAXNUM];
   public short[] collectContents = new short[COLLECT_KIND_MAXNUM];
   /**
    * Lifetime applications per skill kind, raised by ApplySkill and summed by GetSkillUseCntAll.
    */
   public short[] skillUseCounts = new short[SKILL_KIND_MAXNUM];
   /**
    * All popup images are created together in Load and released together in Free.
    */
   public myImage imgBoard;
   public myImage imgRightPannel;
   public myImage imgTap;
   public myImage imgTapName;
   public myImage imgSkillItem;
   public myImage imgStageItem;
   public myImage imgCashItem;
   public myImage imgSkillPack;
   public myImage imgStageSet;
   public myImage imgEtcItem;
   public myImage imgNameSkill;
   public myImage imgNameStage;
   public myImage imgSaleRibbon;
   public myImage imgCursor;
   public myImage imgListBar;
   public myImage imgNumberItemCnt;
   public myImage imgNumberSaleCnt;
   /**
    * Text of the error or message popup now shown, before ClbTextData wraps it into pages.
    */
   String messageStr;

   /**
    * Only the per-stage state is reset; the inventory arrays are left alone.
    */
   public void init() {
      this.StageInit();
   }

   /**
    * Clears the per-stage flags and masks, so each skill may be applied once more in the new
    * stage.
    */
   public void StageInit() {
      this.bFocus = false;
      this.mError = 0;
      this.stackCardTurnView = 0;
      this.enemyCardView = 0;
      this.stageUseCount = 0;
      this.useSkillCheck = 0;
      this.powerItemUseArr = 0;
   }

   /**
    * Tries to use skill cursor on the play canvas, which the cast requires to be a
    * Canvas_PlayGame. Each case checks its precondition on player 1 (the other side) or player 0.
    * On failure it shows an error and returns true without spending anything. On success the
    * shared tail spends one item, marks the skill used for the stage, saves and closes the popup.
    * It returns false only when EAT_BBAK refuses the selected card, which leaves the popup open in
    * STATE_SKILL.
    */
   public boolean ApplySkill(int cursor) {
      Canvas_PlayGame tempCanvas = (Canvas_PlayGame)this.pCanvas;
      switch(cursor) {
      case SKILL_KIND_STEAL_3_PEE:
         // Fails when player 1 has no card counted under kind 8.
         if (tempCanvas.m_Player[1].GetCardCount(8) < 1) {
            this.SetError(SKILL_ERROR_NO_USE_3_PEE);
            return true;
         }

         // Hands the take to the play canvas: 3 cards of kind 4 from root 1. State 8 runs it, and
         // 13 is stored as both the next and the return state.
         tempCanvas.m_TakeCardRoot = 1;
         tempCanvas.m_TakeCardKind = 4;
         tempCanvas.m_TakeCardCount = 3;
         tempCanvas.m_NextState = 13;
         tempCanvas.m_StoreState = 13;
         tempCanvas.ChangePlayState(8);
         break;
      case SKILL_KIND_STEAL_CARD_ALL:
         if (tempCanvas.m_Player[1].GetCardCount(9) == 0) {
            this.SetError(SKILL_ERROR_NO_USE_ALLCARD);
            return true;
         }
         break;
      case SKILL_KIND_STEAL_EAT_BEFORE:
         if (tempCanvas.m_Player[1].m_BeforePicCardCount <= 0) {
            this.SetError(SKILL_ERROR_NO_USE_EAT_BEFORE);
            return true;
         }
         break;
      case SKILL_KIND_EAT_BBAK:
         // A selected hand card at or above CARD_BOMB cannot be swapped. Only exactly CARD_BOMB
         // gets a notice, and either way the method returns false, so nothing is spent.
         if (tempCanvas.m_Player[0].m_MyCard[tempCanvas.m_Player[0].m_SelC] >= GamePlayer.CARD_BOMB) {
            if (tempCanvas.m_Player[0].m_MyCard[tempCanvas.m_Player[0].m_SelC] == GamePlayer.CARD_BOMB) {
               Applet.AddNoticeString("\ud3ed\ud0c4\ud328\ub294 \uad50\ud658\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4", 1, 20);
            }

            return false;
         }

         // Scans the 12 board stacks for the first one whose third slot holds a card. Its first
         // card is tested against group 3 and then group 0, and restore_value_2 records which one
         // matched. For example, a match on stack 5 leaves searchIdx at 5 and the skill proceeds.
         for(searchIdx = 0; searchIdx < 12; ++searchIdx) {
            if (tempCanvas.m_BCard[searchIdx].backCard[2].card != GamePlayer.CARD_NONE) {
               this.restore_value = tempCanvas.m_BCard[searchIdx].backCard[0].card;
               if (tempCanvas.CardFamilyCount_HasGroup(3, this.restore_value) != 0) {
                  this.restore_value_2 = 0;
                  break;
               }

               if (tempCanvas.CardFamilyCount_HasGroup(0, this.restore_value) != 0) {
                  this.restore_value_2 = 1;
                  break;
               }
            }
         }

         // The loop ran out without a break, so no stack qualified.
         if (searchIdx == 12) {
            this.SetError(SKILL_ERROR_NO_USE_BBAK_TAKE);
            return true;
         }
         break;
      case SKILL_KIND_MULTY_ROULETTE:
         tempCanvas.m_StoreState = 13;
         // The roulette runs in play state 85 and returns to state 13 afterwards.
         tempCanvas.ChangePlayState(85);
         break;
      case SKILL_KIND_VIEW_SECRET:
         this.stackCardTurnView = 1;
         this.enemyCardView = 1;
         // Restarts the canvas tick, which starts the viewing period from this frame.
         tempCanvas.tick = 0;
         break;
      case SKILL_KIND_CHANGE_ALLCARD:
         if (tempCanvas.m_Player[0].GetMyCardCount(1) <= 0) {
            this.SetError(SKILL_ERROR_NO_USE_CHANGE_ALLCARD);
            return true;
         }
         break;
      case SKILL_KIND_STEAL_SELECT_CARD:
         // Fails unless player 1 has at least two cards counted under kind 9.
         if (tempCanvas.m_Player[1].GetCardCount(9) < 2) {
            this.SetError(SKILL_ERROR_NO_USE_SELECT_CARD);
            return true;
         }

         tempCanvas.SetPlayerCardView(1);
         break;
      case SKILL_KIND_NAGARY:
         break;
      // Any cursor outside 0–8 closes the popup without spending or marking anything.
      default:
         this.changeRunState(STATE_END);
         return true;
      }

      // skills 0 and 4 run through their own play state and are not flagged as active here
      if (cursor != SKILL_KIND_STEAL_3_PEE && cursor != SKILL_KIND_MULTY_ROULETTE) {
         // For example, cursor 7 sets bit 128.
         this.powerItemUseArr |= 1 << cursor;
      }

      Sound.SetEf(Rid.snd_slot_good, 0);
      // Guards against going below zero; ClickBtnSkill already refuses a count of 0 before calling
      // here.
      if (this.skillContents[cursor] > 0) {
         --this.skillContents[cursor];
      }

      ++this.stageUseCount;
      // This bit is what makes a later ClickBtnSkill on the same kind answer
      // SKILL_ERROR_ALREADY_USE.
      this.useSkillCheck = cons.BIT_SET(this.useSkillCheck, cursor);
      tempCanvas.itemUse_Step = 0;
      tempCanvas.itemUse_tick = 0;
      ++this.skillUseCounts[cursor];
      // Saves right away, so a spent item stays spent even if the game stops before the stage
      // ends.
      Applet.SaveFile(3, 0, 0);
      // Going to STATE_END frees the images and, for canvas type 2, gives the touch setup back to
      // the play canvas.
      this.changeRunState(STATE_END);
      return true;
   }

   public boolean TouchClick(int posx, int posy) {
      // Rows are picked only while the list takes input, so a tap on an open message's button does
      // not change the row about to be bought, and only by a touch on the list's panel (its drag
      // area), so the grid, a tab or the lottery button does not pick a row hidden below the panel.
      if (this.runState != STATE_SKILL || TouchScreen.touchArea_value < 0) {
         return true;
      }

      // Rows are centred on list_start_y plus the drag offset, so the first row's top edge is half
      // a row higher. For example, with list_start_y 250, height 78 and drag -78, the top is 133,
      // and a tap at y 220 gives 87 / 78 = row 1.
      int idx = (posy - (this.list_start_y - (this.list_contents_height >> 1) + TouchScreen.mTouchArea[0].curDrag.y)) / this.list_contents_height;
      if (idx >= 0 && idx < this.list_maxnum) {
         this.ClickBtnCash(idx);
         return true;
      } else {
         return true;
      }
   }

   /**
    * Returns false only for key 0 and for a button id below 50; every other path returns true.
    * STATE_START skips straight to STATE_SKILL on any key.
    */
   public boolean inputProcess(int key) {
      if (key == 0) {
         return false;
      } else {
         switch(this.runState) {
         case STATE_START:
            this.changeRunState(STATE_SKILL);
            break;
         case STATE_SKILL:
            // Keys 17 and 10 close the list with the slide-out. 17 is also the id of the close
            // buttons built by SetError and SetMessage.
            if (!Applet.KeyPressCheck(17) && !Applet.KeyPressCheck(10)) {
               if (Applet.KeyPressCheck_Ctrl(16)) {
                  if (TouchScreen.keyStore < 50) {
                     return false;
                  }

                  this.touchParam = TouchScreen.keyStore;
                  int sel;
                  // Button ids 50–59 map to skill kinds 0–9. Only the second tap on an already
                  // selected skill returns true here, and both outcomes end in true below.
                  if (this.touchParam <= 59) {
                     sel = this.touchParam - 50;
                     if (this.ClickBtnSkill(sel)) {
                        return true;
                     }
                  } else if (this.touchParam <= 63) {
                     sel = this.touchParam - 60;
                     if (this.ClickBtnStage(sel)) {
                        return true;
                     }
                  } else if (this.touchParam >= 80 && this.touchParam < 80 + CASH_TAP_MAXNUM) {
                     sel = this.touchParam - 80;
                     if (this.clickedCashTab != sel) {
                        this.ChangeTab(this.touchParam - 80);
                        Sound.SetEf(Rid.snd_btn_move, 0);
                     }
                  } else if (this.touchParam == 70 && this.collectContents[0] > 0) {
                     this.SetMessage(SKILL_WARN_REAL_USE_ITEM_LOTTERY);
                  }
               } else if (Applet.KeyPressCheck(13) && Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
                  Applet.ChangeMoveTick(-5, 13, 0, false);
                  Applet.changeNextScreenDirect(38, 1, 0, 0);
               }
            } else {
               this.changeRunState(STATE_DISAPPEAR);
            }
            break;
         case STATE_ERROR:
            // The error popup closes on either its button id 17 or the confirm key 16.
            if (!Applet.KeyPressCheck_Ctrl(16) && !Applet.KeyPressCheck(17)) {
               break;
            }

            this.changeRunState(STATE_SKILL);
            break;
         case STATE_MESSAGE:
            // Keys 14 and 15 move the highlight between the two message buttons.
            if (!Applet.KeyPressCheck_Ctrl(14) && !Applet.KeyPressCheck_Ctrl(15)) {
               if (Applet.KeyPressCheck_Ctrl(16)) {
                  // Each purchase case records the purchase kind and row in gameNet before
                  // CheckBuyConfirm: 0 for tab 0, 1 for tab 1, 2 for tab 2 and 4 for the slot
                  // upgrade. Any other message with mSelect 0, or any confirm with mSelect 1, just
                  // returns to the list.
                  if (this.mSelect == 0) {
                     switch(this.mError) {
                     case 9:
                        Applet.gameNet.cashBuyKind = 2;
                        Applet.gameNet.cashBuyIndex = this.curSelectCash;
                        Sound.SetEf(11, 0);
                        ++this.curBuyConfirm;
                        this.CheckBuyConfirm(2, this.curSelectCash, this.mError);
                        return true;
                     case 10:
                        Applet.gameNet.cashBuyKind = 0;
                        Applet.gameNet.cashBuyIndex = this.curSelectCash;
                        Sound.SetEf(11, 0);
                        ++this.curBuyConfirm;
                        this.CheckBuyConfirm(0, this.curSelectCash, this.mError);
                        return true;
                     case 11:
                        Applet.gameNet.cashBuyKind = 1;
                        Applet.gameNet.cashBuyIndex = this.curSelectCash;
                        Sound.SetEf(11, 0);
                        ++this.curBuyConfirm;
                        this.CheckBuyConfirm(1, this.curSelectCash, this.mError);
                        return true;
                     // changeRunState(5) starts lotteryCard first. Then one ticket is spent and
                     // saved, so the ticket is gone even if the lottery is left early.
                     case 17:
                        this.changeRunState(5);
                        this.SubCollectContents(0, 1);
                        Applet.SaveFile(3, 0, 0);
                        return true;
                     case 18:
                        Applet.gameNet.cashBuyKind = 4;
                        Applet.gameNet.cashBuyIndex = this.curSelectCash;
                        Sound.SetEf(11, 0);
                        ++this.curBuyConfirm;
                        this.CheckBuyConfirm(4, this.curSelectCash, this.mError);
                        return true;
                     default:
                        break;
                     }
                  }

                  this.changeRunState(STATE_SKILL);
               } else if (Applet.KeyPressCheck(17)) {
                  this.changeRunState(STATE_SKILL);
               }
            } else {
               ++this.mSelect;
               this.mSelect %= 2;
            }
            break;
         case STATE_LOTTERY:
            Applet.lotteryCard.InputKey(key);
         }

         return true;
      }
   }

   /**
    * Sends the purchase once as many confirms as buyConfirmDepth have been made, otherwise shows
    * the next page of the same message. With depth 1, the first confirm raises curBuyConfirm to 1,
    * which equals the depth, so Link runs at once.
    */
   public void CheckBuyConfirm(int cash_purchase_kind, int cash_purchase_index, int cash_purchase_error) {
      if (this.curBuyConfirm == this.buyConfirmDepth) {
         Applet.gameNet.Link(1, cash_purchase_kind, cash_purchase_index);
         this.changeRunState(1);
      } else {
         this.SetMessage(cash_purchase_error);
      }

   }

   /**
    * Advances one frame. It returns true only in STATE_END, which tells the caller the popup has
    * finished and freed its images.
    */
   public boolean update() {
      ++this.tick;
      if (this.tick_clickSkill > 0) {
         --this.tick_clickSkill;
      }

      if (this.tick_clickCash > 0) {
         --this.tick_clickCash;
      }

      // Recomputed every frame so the list follows the window while it slides.
      this.list_start_y = this.window_y - 110;
      switch(this.runState) {
      case STATE_START:
         // Slides down 70 * ratio_lcd per frame and clamps at lcd_ch. With a ratio of 1 it starts
         // at -460, so ten steps reach 240; on a 240 centre that lands exactly, then the clamp
         // switches to STATE_SKILL.
         if (this.window_y <= Graph.lcd_ch) {
            this.window_y += (int)(70 * Applet.ratio_lcd);
            if (this.window_y >= Graph.lcd_ch) {
               this.window_y = Graph.lcd_ch;
               this.changeRunState(STATE_SKILL);
            }
         }

         return false;
      case STATE_SKILL:
         // If the button table holds fewer than two buttons, the list's touch layout 20 is set up
         // again. The tick > 2 wait skips the first frames after a state change, because
         // changeRunState already calls SetScreen when entering STATE_SKILL.
         if (this.tick > 2 && TouchScreen.button_count < 2) {
            TouchScreen.SetScreen(20, 0, 0);
         }
         break;
      case STATE_ERROR:
      case STATE_MESSAGE:
      default:
         return false;
      case STATE_DISAPPEAR:
         // Slides up by the same step until the window is above -460 * ratio_lcd, then ends.
         if (this.window_y > -((int)(460 * Applet.ratio_lcd))) {
            this.window_y -= (int)(70 * Applet.ratio_lcd);
         } else {
            this.changeRunState(STATE_END);
         }
         break;
      case STATE_LOTTERY:
         // Stays in the lottery until lotteryCard.Update reports it is done.
         if (Applet.lotteryCard.Update()) {
            this.changeRunState(STATE_SKILL);
         }
         break;
      case STATE_END:
         this.bFocus = false;
         return true;
      }

      return false;
   }

   /**
    * Draws the popup from window_x and window_y in a fixed order: left board with skill grid and
    * stage row, the clipped list, scroll bar, right panel over the list edges, tab title, ticket
    * count, optional button, bottom info bar, then any overlay. Nothing is drawn in STATE_END,
    * after the images have been freed.
    */
   public void paint(int _tick, int _curState) {
      int curState = Applet.getActiveCanvasId();
      // X offsets from xx at which the tab title image sits for tabs 0–3.
      int[] tapWidth = new int[]{73, 202, 325, 452};
      if (this.runState != STATE_END) {
         // Top-left of the left board; the window centre is 392 px right of and 218 px below it.
         int startX = this.window_x - 392;
         int startY = this.window_y - 218;
         Graph.DrawImage(this.imgBoard, startX, startY, 0, 0, 0, 0, 0, 0, null);
         int spx = startX + 53;
         int spy = startY + 136;
         int px = spx;
         int py = spy;
         int shakeR = 0;

         int i;
         // Lays out the 9 skills in three columns 82 apart and rows 78 apart. i % 3 == 2
         // marks the last column and wraps to the next row.
         for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
            // A skill with a count of 0 is darkened with PixelOp kind 6. The selected skill also
            // gets the cursor, a bob of |5 - tick % 10| (0 to 5 px; tick 13 gives 2) and, if held,
            // a brightness pulse of |10 - tick % 20| << 3 (0 to 80).
            if (i != this.curSelectSkill) {
               if (this.skillContents[i] == 0) {
                  PixelOp.set(Applet.gPixelOp, 6, 200, -16777216L);
               } else {
                  Applet.gPixelOp.kind = 0;
               }

               shakeR = 0;
            } else {
               Graph.DrawImage(this.imgCursor, px, py, 0, 0, 0, 1, 1, 0, null);
               shakeR = cons.ABS(5 - this.tick % 10);
               if (this.skillContents[i] == 0) {
                  PixelOp.set(Applet.gPixelOp, 6, 200, -16777216L);
               } else {
                  PixelOp.set(Applet.gPixelOp, 4, cons.ABS(10 - this.tick % 20) << 3, -1L);
               }
            }

            Graph.DrawImage(this.imgSkillItem, px, py + shakeR, 0, i, 0, 1, 1, 0, Applet.gPixelOp);
            if (this.skillContents[i] > 0) {
               Graph.DrawNum(this.imgNumberItemCnt, px + 30, py - 30, 0, this.skillContents[i], 2, 0, 0, false);
            }

            Graph.DrawImage(this.imgNameSkill, px, py + 17, i, 0, 0, 1, 0, 0, null);
            if (i % 3 == 3 - 1) {
               py += 78;
               px = spx;
            } else {
               px += 82;
            }
         }

         // The three stage skills share one row, 248 px below the skill grid, with the same 82 px
         // spacing; their counts come from stageContents.
         spy = startY + 384;
         px = spx;

         for(i = 0; i < STAGE_SKILL_KIND_MAXNUM; ++i) {
            if (i != this.curSelectStage) {
               if (this.skillContents[i] == 0) {
                  PixelOp.set(Applet.gPixelOp, 6, 200, -16777216L);
               } else {
                  Applet.gPixelOp.kind = 0;
               }

               shakeR = 0;
            } else {
               Graph.DrawImage(this.imgCursor, px, spy, 0, 0, 0, 1, 1, 0, null);
               shakeR = cons.ABS(5 - this.tick % 10);
               if (this.skillContents[i] == 0) {
                  PixelOp.set(Applet.gPixelOp, 6, 200, -16777216L);
               } else {
                  PixelOp.set(Applet.gPixelOp, 4, cons.ABS(10 - this.tick % 20) << 3, -1L);
               }
            }

            Graph.DrawImage(this.imgStageItem, px, spy + shakeR, 0, i, 0, 1, 1, 0, null);
            if (this.stageContents[i] > 0) {
               Graph.DrawNum(this.imgNumberItemCnt, px + 30, spy - 30, 0, this.stageContents[i], 2, 0, 0, false);
            }

            Graph.DrawImage(this.imgNameStage, px, spy + 17, i, 0, 0, 1, 0, 0, null);
            px += 82;
         }

         // xx anchors the right panel. The list is drawn on a filled background, clipped to a 300
         // px band from yy so scrolled rows stay inside the panel, and listY starts at the first
         // row's centre plus the drag offset.
         int xx = this.window_x - 128;
         Graph.SetColor(-13422550);
         int yy = startY + 68;
         Graph.FillRect(xx + 6, yy, 510, 310, 0, 0);
         int listX = xx + 260;
         int listY = this.list_start_y + TouchScreen.mTouchArea[0].curDrag.y;
         int lineH = this.list_contents_height;
         Graph.SetClip(0, yy, Graph.lcd_w, 300);
         int idx;
         int sx;
         int selEffect;
         int percent;
         // Tab 0: rows 0–2 show pack icons with sale ribbons of 90, 77 and 65; rows 3–11 show
         // skill icon idx - 3 with the count CNT_BUY_SITEM_SKILL_PACK.
         if (this.clickedCashTab == 0) {
            for(idx = 0; idx < 12; ++idx) {
               sx = listX;
               selEffect = 0;
               if (idx == this.curSelectCash) {
                  selEffect = 1;
               }

               Applet.DrawLargyListBar(sx, listY, 510, 78, 1, 1, selEffect, this.imgListBar, null);
               if (idx < 3) {
                  Graph.DrawImage(this.imgSkillPack, sx - 208, listY, 0, idx, 0, 1, 1, 0, null);
                  percent = 65;
                  if (idx == 0) {
                     percent = 90;
                  } else if (idx == 1) {
                     percent = 77;
                  }

                  Graph.DrawImage(this.imgSaleRibbon, sx + 208 - 20, listY - 8, 0, 0, 0, 1, 1, 0, null);
                  Graph.DrawNum(this.imgNumberSaleCnt, sx + 208 - 20, listY - 23, 0, percent, 2, 2, 0, false);
                  // Frame 12 of the sale digit image is drawn just after the number.
                  Graph.DrawImage(this.imgNumberSaleCnt, sx + 208 - 18, listY - 23, 12, 0, 0, 0, 2, 0, null);
               } else {
                  Graph.DrawImage(this.imgSkillItem, sx - 208, listY, 0, idx - 3, 0, 1, 1, 0, null);
                  Graph.DrawNum(Applet.imgNumber_Small, sx - 208, listY + 25, 0, CNT_BUY_SITEM_SKILL_PACK, 1, 1, 0, true);
               }

               Applet.DrawShadowString(sx + 20, listY - 15, 1, 1, -1L, 0L, ITEM_SKILL_NAME_STR[idx]);
               Applet.DrawSmallShadowString(sx + 20, listY + 15, 1, 1, -256L, 0L, ITEM_SKILL_EXPLAIN_STR[idx]);
               listY += lineH;
            }
         } else if (this.clickedCashTab == 1) {
            // Tab 1: row 0 shows the set icon with 90; rows 1–3 show stage icon idx - 1, count
            // CNT_BUY_STAGE_PART_PACK and 70; rows 4–6 show stage icon idx - 4 with count
            // CNT_BUY_STAGE_SET and no ribbon.
            for(idx = 0; idx < 7; ++idx) {
               sx = listX;
               selEffect = 0;
               if (idx == this.curSelectCash) {
                  selEffect = 1;
               }

               Applet.DrawLargyListBar(sx, listY, 510, 78, 1, 1, selEffect, this.imgListBar, null);
               if (idx < 4) {
                  if (idx == 0) {
                     Graph.DrawImage(this.imgStageSet, sx - 208, listY, 0, 0, 0, 1, 1, 0, null);
                  } else {
                     Graph.DrawImage(this.imgStageItem, sx - 208, listY, 0, idx - 1, 0, 1, 1, 0, null);
                     Graph.DrawNum(Applet.imgNumber_Small, sx - 208, listY + 25, 0, CNT_BUY_STAGE_PART_PACK, 1, 1, 0, true);
                  }

                  percent = idx == 0 ? 90 : 70;
                  Graph.DrawImage(this.imgSaleRibbon, sx + 208 - 20, listY - 8, 0, 0, 0, 1, 1, 0, null);
                  Graph.DrawNum(this.imgNumberSaleCnt, sx + 208 - 20, listY - 23, 0, percent, 2, 2, 0, false);
                  Graph.DrawImage(this.imgNumberSaleCnt, sx + 208 - 18, listY - 23, 12, 0, 0, 0, 2, 0, null);
               } else {
                  Graph.DrawImage(this.imgStageItem, sx - 208, listY, 0, idx - 4, 0, 1, 1, 0, null);
                  Graph.DrawNum(Applet.imgNumber_Small, sx - 208, listY + 25, 0, CNT_BUY_STAGE_SET, 1, 1, 0, true);
               }

               Applet.DrawShadowString(sx + 20, listY - 15, 1, 1, -1L, 0L, ITEM_STAGE_NAME_STR[idx]);
               Applet.DrawSmallShadowString(sx + 20, listY + 15, 1, 1, -256L, 0L, ITEM_STAGE_EXPLAIN_STR[idx]);
               listY += lineH;
            }
         } else if (this.clickedCashTab == 2) {
            // Tab 2: row 0 is the all-item pack, marked finished when all six kinds are owned and
            // otherwise carrying a 45 ribbon; rows 1–6 show each kind, marked finished once owned.
            for(idx = 0; idx < 7; ++idx) {
               sx = listX;
               selEffect = 0;
               if (idx == this.curSelectCash) {
                  selEffect = 1;
               }

               Applet.DrawLargyListBar(sx, listY, 510, 78, 1, 1, selEffect, this.imgListBar, null);
               if (idx == 0) {
                  Applet.DrawShadowString(sx + 20, listY - 15, 1, 1, -1L, 0L, CASH_PACK_ALL_NAME_STR);
                  // Too long for one line of the row, the description is split after its last comma, clear of
                  // the icon and the ribbon.
                  int cut = CASH_PACK_ALL_EXPLAIN_STR.lastIndexOf(',') + 1;
                  Applet.DrawSmallShadowString(sx, listY + 6, 1, 1, -256L, 0L, CASH_PACK_ALL_EXPLAIN_STR.substring(0, cut));
                  Applet.DrawSmallShadowString(sx, listY + 24, 1, 1, -256L, 0L, CASH_PACK_ALL_EXPLAIN_STR.substring(cut));
                  Graph.DrawImage(this.imgCashItem, sx - 208, listY, 0, 6, 0, 1, 1, 0, null);
                  if (this.GetActiveEndlessItemCount() == 6) {
                     Graph.DrawImage(Applet.imgFinishIcon, sx + 208 - 10, listY, 0, 0, 0, 1, 1, 0, null);
                  } else {
                     Graph.DrawImage(this.imgSaleRibbon, sx + 208 - 20, listY - 8, 0, 0, 0, 1, 1, 0, null);
                     Graph.DrawNum(this.imgNumberSaleCnt, sx + 208 - 20, listY - 23, 0, 45, 2, 2, 0, false);
                     Graph.DrawImage(this.imgNumberSaleCnt, sx + 208 - 18, listY - 23, 12, 0, 0, 0, 2, 0, null);
                  }
               } else {
                  int itemIdx = idx - 1;
                  Applet.DrawShadowString(sx + 40, listY - 15, 1, 1, -1L, 0L, ITEM_CASH_NAME_STR[itemIdx]);
                  Applet.DrawSmallShadowString(sx + 40, listY + 15, 1, 1, -256L, 0L, ITEM_CASH_EXPLAIN_STR[itemIdx]);
                  Graph.DrawImage(this.imgCashItem, sx - 208, listY, 0, itemIdx, 0, 1, 1, 0, null);
                  if (this.invent_itemContents[itemIdx] > 0) {
                     Graph.DrawImage(Applet.imgFinishIcon, sx + 208 - 10, listY, 0, 0, 0, 1, 1, 0, null);
                  }
               }

               listY += lineH;
            }
         } else if (this.clickedCashTab == 3) {
            // Tab 3 has a single slot-upgrade row, whose text follows upgradeStep and which is
            // marked finished from step 2.
            for(idx = 0; idx < 1; ++idx) {
               sx = listX;
               selEffect = 0;
               if (idx == this.curSelectCash) {
                  selEffect = 1;
               }

               Applet.DrawLargyListBar(sx, listY, 510, 78, 1, 1, selEffect, this.imgListBar, null);
               Graph.DrawImage(this.imgEtcItem, sx - 208, listY, 0, idx, 0, 1, 1, 0, null);
               if (idx == 0) {
                  int nameIdx;
                  if (Applet.slotMachine.upgradeStep == 0) {
                     nameIdx = 0;
                  } else {
                     nameIdx = 1;
                  }

                  nameIdx += idx;
                  Applet.DrawShadowString(sx + 20, listY - 15, 1, 1, -1L, 0L, ITEM_ETC_NAME_STR[nameIdx]);
                  Applet.DrawSmallShadowString(sx + 20, listY + 15, 1, 1, -256L, 0L, ITEM_ETC_EXPLAIN_STR[nameIdx]);
                  if (Applet.slotMachine.upgradeStep >= 2) {
                     Graph.DrawImage(Applet.imgFinishIcon, sx + 208 - 10, listY, 0, 0, 0, 1, 1, 0, null);
                  }
               }

               listY += lineH;
            }
         }

         // The clip is lifted before the scroll bar and the right panel, which draw outside the
         // list band.
         Graph.ResetClip();
         TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
         Graph.DrawImage(this.imgRightPannel, xx, startY, 0, 0, 0, 0, 0, 0, null);
         if (this.clickedCashTab >= 0 && this.clickedCashTab < 4) {
            Graph.DrawImage(this.imgTapName, xx + tapWidth[this.clickedCashTab], startY + 35, 0, this.clickedCashTab, 0, 1, 1, 0, null);
         }

         // Shows the lottery ticket count.
         Graph.DrawNum(Applet.imgNumber_Mission, xx + 305, startY + 397, 0, this.collectContents[0], 2, 1, 0, false);
         if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
            int btnKey = -1;
            // The button reacts to key 13 only when canvas 20 is active; elsewhere it is drawn
            // with key -1.
            if (curState == 20) {
               btnKey = 13;
            }

            Applet.netManager.adControl.DrawRvBtn(xx + 90, startY + 396, btnKey, 0, 0, 0, null);
         }

         // The bar is drawn at alpha 200 while more than 5 ticks remain, then fades at tick * 35
         // (5 gives 175, 1 gives 35). The text shows only while more than 3 ticks remain.
         if (this.tick_clickSkill > 0) {
            if (this.tick_clickSkill > 5) {
               PixelOp.set(Applet.gPixelOp, 1, 200, -16777216L);
            } else {
               PixelOp.set(Applet.gPixelOp, 1, this.tick_clickSkill * 35, -16777216L);
            }

            Graph.FillRect_Ex(0, Graph.lcd_h - 35, Graph.lcd_w, 35, 0, 0, 0, Applet.gPixelOp);
            if (this.tick_clickSkill > 3) {
               // Both click handlers set one selection to a kind and the other to -1 when they
               // start this countdown, so one branch applies.
               if (this.curSelectSkill >= 0) {
                  Applet.tempString = SKILL_NAME_STR[this.curSelectSkill] + " (" + this.SKILL_EXPLAIN_STR[this.curSelectSkill] + ")";
               } else if (this.curSelectStage >= 0) {
                  Applet.tempString = STAGE_SKILL_NAME_STR[this.curSelectStage] + " (" + this.STAGE_SKILL_EXPLAIN_STR[this.curSelectStage] + ")";
               }

               Applet.DrawShadowString(Graph.lcd_cw, Graph.lcd_h - 15, 1, 1, -1L, -16777216L, Applet.tempString);
            }
         }

         switch(this.runState) {
         case STATE_ERROR:
         case STATE_MESSAGE:
            // The popup height follows the wrapped line count, and the text block is centred on
            // the screen over a dim full-screen fill.
            i = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
            PixelOp.set(Applet.gPixelOp, 1, 60, -16777216L);
            Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
            // The error and message popups differ only in this argument to DrawPopupWarn.
            if (this.runState == STATE_ERROR) {
               yy = 0;
            } else {
               yy = 10;
            }

            Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 450, 30 + i, 1, 1, yy, 8, 220, null);
            Graph.SetColor(-1);
            ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (i >> 1) + 15, 1, 1, cons.TEXT_GAP_NORMAL, -1);
            break;
         case STATE_DISAPPEAR:
         default:
            break;
         case STATE_LOTTERY:
            Applet.lotteryCard.Paint();
         }

      }
   }

   /**
    * Does nothing while imgBoard is loaded, so re-entering STATE_START does not load twice.
    * Because all images are created and freed as one set, imgBoard stands for the whole set.
    */
   public void Load() {
      if (this.imgBoard == null) {
         this.imgBoard = ClbLoader.CreateImage(Rid.i_item_popup_left, 0, 0);
         this.imgRightPannel = ClbLoader.CreateImage(Rid.i_item_popup_right, 0, 0);
         this.imgTap = ClbLoader.CreateImage(Rid.i_shop_top_tap, 0, 0);
         this.imgTapName = ClbLoader.CreateImage(Rid.i_shop_top_txt_skill, 255, 0);
         this.imgSkillItem = ClbLoader.CreateImage(Rid.i_skill_icon_take_pee, 65535, 0);
         this.imgStageItem = ClbLoader.CreateImage(Rid.i_sskill_icon_plus, 255, 0);
         this.imgCashItem = ClbLoader.CreateImage(Rid.i_cash_icon_big_chance, 255, 0);
         this.imgSkillPack = ClbLoader.CreateImage(Rid.i_skill_icon_pack_largy, 255, 0);
         this.imgStageSet = ClbLoader.CreateImage(Rid.i_sskill_icon_pack_largy, 0, 0);
         this.imgEtcItem = ClbLoader.CreateImage(Rid.i_cash_etc_slot_bet, 15, 0);
         this.imgNameSkill = ClbLoader.CreateImage(Rid.i_skill_icon_name, 0, 0);
         this.imgNameStage = ClbLoader.CreateImage(Rid.i_sskill_icon_name, 0, 0);
         this.imgSaleRibbon = ClbLoader.CreateImage(Rid.i_mark_sale_ribbon, 0, 0);
         this.imgCursor = ClbLoader.CreateImage(Rid.i_skill_cursor, 0, 0);
         this.imgListBar = ClbLoader.CreateImage(Rid.i_list_bar_icon_normal, 15, 0);
         this.imgNumberItemCnt = ClbLoader.CreateImage(Rid.i_number_yellow_small, 0, 0);
         this.imgNumberSaleCnt = ClbLoader.CreateImage(Rid.i_number_sale_small, 0, 0);
      }

   }

   /**
    * Releases every popup image and nulls the field, so a later Load rebuilds the set. Counts and
    * selections are kept.
    */
   public void Free() {
      this.mError = 0;
      this.tick = 0;
      cons.SAFE_DELETE_IMAGE(this.imgBoard);
      this.imgBoard = null;
      cons.SAFE_DELETE_IMAGE(this.imgRightPannel);
      this.imgRightPannel = null;
      cons.SAFE_DELETE_IMAGE(this.imgTap);
      this.imgTap = null;
      cons.SAFE_DELETE_IMAGE(this.imgTapName);
      this.imgTapName = null;
      cons.SAFE_DELETE_IMAGE(this.imgSkillItem);
      this.imgSkillItem = null;
      cons.SAFE_DELETE_IMAGE(this.imgStageItem);
      this.imgStageItem = null;
      cons.SAFE_DELETE_IMAGE(this.imgCashItem);
      this.imgCashItem = null;
      cons.SAFE_DELETE_IMAGE(this.imgSkillPack);
      this.imgSkillPack = null;
      cons.SAFE_DELETE_IMAGE(this.imgStageSet);
      this.imgStageSet = null;
      cons.SAFE_DELETE_IMAGE(this.imgEtcItem);
      this.imgEtcItem = null;
      cons.SAFE_DELETE_IMAGE(this.imgNameSkill);
      this.imgNameSkill = null;
      cons.SAFE_DELETE_IMAGE(this.imgNameStage);
      this.imgNameStage = null;
      cons.SAFE_DELETE_IMAGE(this.imgSaleRibbon);
      this.imgSaleRibbon = null;
      cons.SAFE_DELETE_IMAGE(this.imgCursor);
      this.imgCursor = null;
      cons.SAFE_DELETE_IMAGE(this.imgListBar);
      this.imgListBar = null;
      cons.SAFE_DELETE_IMAGE(this.imgNumberItemCnt);
      this.imgNumberItemCnt = null;
      cons.SAFE_DELETE_IMAGE(this.imgNumberSaleCnt);
      this.imgNumberSaleCnt = null;
   }

   /**
    * Shows a one-button error popup. It sets runState directly, so tick keeps running, and saves
    * the list scroll first because initTouch below discards the touch setup. Message 12 names the
    * pack for row 0 and otherwise the item at curSelectCash - 1; 13 and 14 use the row directly;
    * 19 names the current upgrade step.
    */
   public void SetError(int errorIndex) {
      Sound.SetEf(Rid.snd_warning, 0);
      this.mError = errorIndex;
      this.runState = STATE_ERROR;
      this.store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
      switch(errorIndex) {
      case 8:
         this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], 1000);
         break;
      case 12:
         if (this.curSelectCash == 0) {
            this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], CASH_PACK_ALL_NAME_STR);
         } else {
            this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], ITEM_CASH_NAME_STR[this.curSelectCash - 1]);
         }

         Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 39, 0, 0L, 0);
         break;
      case 13:
         this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], ITEM_SKILL_NAME_STR[this.curSelectCash]);
         Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 39, 0, 0L, 0);
         break;
      case 14:
         this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], ITEM_STAGE_NAME_STR[this.curSelectCash]);
         Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 39, 0, 0L, 0);
         break;
      case 19:
         this.messageStr = String.format(SKILL_ERROR_STR[errorIndex], SlotMachineManage.SLOT_UPGRADE_KIND_NAME[Applet.slotMachine.upgradeStep]);
         Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 39, 0, 0L, 0);
         break;
      default:
         this.messageStr = SKILL_ERROR_STR[errorIndex];
      }

      // Wraps at 400 px. The button goes below the centre by half of the text height plus 60; for
      // example, with 3 lines and a gap of 30 it sits at lcd_ch + 75.
      ClbTextData.WordWrappingPage(this.messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 0);
      int btnY = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
      btnY += 60;
      btnY = (btnY >> 1) + Graph.lcd_ch;
      TouchScreen.initTouch();
      // The only button is id 17, which is why inputProcess closes errors on 17.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, btnY, 120, 120, 1, 1, 0, 0);
   }

   /**
    * Shows a two-button message and starts with button 1 highlighted. For purchase messages, a
    * curBuyConfirm of 0 gives a first page with the description and a question filled with name
    * and price. Any later value gives a page built from GameNet.ACTUAL_BUY_MENT and the price.
    */
   public void SetMessage(int warningIndex) {
      Sound.SetEf(Rid.snd_popup, 0);
      this.mError = warningIndex;
      this.runState = STATE_MESSAGE;
      this.mSelect = 1;
      this.store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
      int row;
      switch(warningIndex) {
      case 9:
         if (this.curBuyConfirm == 0) {
            String explainStr;
            // Row 0 of tab 2 is the all-item pack; rows 1–6 map to permanent kind curSelectCash -
            // 1.
            if (this.curSelectCash == 0) {
               explainStr = CASH_PACK_ALL_EXPLAIN_STR;
               Applet.tempString = String.format(SKILL_ERROR_STR[warningIndex], CASH_PACK_ALL_NAME_STR, MOENY_CASH_PACK_ALL);
            } else {
               explainStr = ITEM_CASH_EXPLAIN_STR[this.curSelectCash - 1];
               Applet.tempString = String.format(SKILL_ERROR_STR[warningIndex], ITEM_CASH_NAME_STR[this.curSelectCash - 1], ITEM_CASH_MONEY[this.curSelectCash - 1]);
            }

            this.messageStr = String.format("\n$g%s$w \n%s", explainStr, Applet.tempString);
            Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 36, 0, 0L, 0);
         } else {
            // The price is placed in an Object array so String.format takes it as the single
            // format argument.
            Object[] temp = new Object[]{(short)(this.curSelectCash == 0 ? MOENY_CASH_PACK_ALL : ITEM_CASH_MONEY[this.curSelectCash - 1])};
            Applet.tempString = String.format("\n$y" + GameNet.ACTUAL_BUY_MENT + " \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc)", temp);
            this.messageStr = Applet.tempString + "\n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.$w";
         }
         break;
      case 10:
         if (this.curBuyConfirm == 0) {
            row = this.curSelectCash;
            String str;
            if (row < 3) {
               str = ITEM_SKILL_EXPLAIN_STR[this.curSelectCash];
            } else {
               str = ITEM_SKILL_EXPLAIN_STR[this.curSelectCash];
            }

            Applet.tempString = String.format(SKILL_ERROR_STR[warningIndex], ITEM_SKILL_NAME_STR[this.curSelectCash], SKILL_CASH_MONEY[this.curSelectCash]);
            this.messageStr = String.format("\n$g%s$w \n%s", str, Applet.tempString);
            Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 36, 0, 0L, 0);
         } else {
            Applet.tempString = String.format("\n$y" + GameNet.ACTUAL_BUY_MENT + " \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc)", SKILL_CASH_MONEY[this.curSelectCash]);
            this.messageStr = Applet.tempString + "\n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.$w";
         }
         break;
      case 11:
         if (this.curBuyConfirm == 0) {
            row = this.curSelectCash;
            Applet.tempString = String.format(SKILL_ERROR_STR[warningIndex], ITEM_STAGE_NAME_STR[row], STAGE_CASH_MONEY[row]);
            this.messageStr = String.format("\n$g%s$w \n%s", ITEM_STAGE_EXPLAIN_STR[this.curSelectCash], Applet.tempString);
            Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 36, 0, 0L, 0);
         } else {
            Applet.tempString = String.format("\n$y" + GameNet.ACTUAL_BUY_MENT + " \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc)", STAGE_CASH_MONEY[this.curSelectCash]);
            this.messageStr = Applet.tempString + "\n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.$w";
         }
         break;
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      default:
         this.messageStr = SKILL_ERROR_STR[warningIndex];
         break;
      // ClickBtnCash opens this only while upgradeStep is below 2, so upgradeStep + 1 names the
      // next step, at most 2.
      case 18:
         if (this.curBuyConfirm == 0) {
            if (Applet.slotMachine.upgradeStep == 0) {
               Applet.tempString = "\ud30c\uc6cc\ubca0\ud305\uc2dc \ubca0\ud305\ub2f9 \uae08\uc561\uc774 \ucc9c\ub9cc\uc774 \ub429\ub2c8\ub2e4";
            } else {
               Applet.tempString = "\uc288\ud37c\ubca0\ud305\uc2dc \ubca0\ud305\ub2f9 \uae08\uc561\uc774 100\uc5b5\uc774 \ub429\ub2c8\ub2e4";
            }

            this.messageStr = String.format(SKILL_ERROR_STR[warningIndex], SlotMachineManage.SLOT_UPGRADE_KIND_NAME[Applet.slotMachine.upgradeStep + 1], Applet.tempString);
            Applet.SetVoiceSound(CharacterManager.pChar_hero.m_style, 36, 1, 0L, 0);
         } else {
            Applet.tempString = String.format("\n$y" + GameNet.ACTUAL_BUY_MENT + " \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc)", MONEY_SLOT_POWER_BET);
            this.messageStr = Applet.tempString + "\n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.$w";
         }
      }

      ClbTextData.WordWrappingPage(this.messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 0);
      int btnY = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
      btnY += 60;
      btnY = (btnY >> 1) + Graph.lcd_ch;
      // Button offset and size scale with ratio_lcd and go through Applet's shared scratch fields.
      Applet.lcd_value = (int)(80 * Applet.ratio_lcd);
      Applet.lcd_value2 = (int)(120 * Applet.ratio_lcd);
      TouchScreen.initTouch();
      // Confirm id 16 sits left of centre and close id 17 right of centre, matching the keys
      // inputProcess checks in STATE_MESSAGE.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - Applet.lcd_value, btnY, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + Applet.lcd_value, btnY, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
   }

   /**
    * Every transition zeroes tick. STATE_START places the window above the screen and loads
    * images. STATE_SKILL rebuilds touch layout 20 and restores the saved scroll. STATE_DISAPPEAR,
    * STATE_LOTTERY and STATE_END save the scroll so it survives the popup closing. STATE_END also
    * frees the images and, on a play canvas, gives touch control back.
    */
   public void changeRunState(int state) {
      this.tick = 0;
      this.runState = state;
      switch(state) {
      case STATE_START:
         this.endAfterState = -1;
         this.tick = 0;
         this.window_x = Graph.lcd_cw;
         this.window_y = -((int)(460 * Applet.ratio_lcd));
         this.Load();
         break;
      case STATE_SKILL:
         Sound.SetEf(Rid.snd_popup, 0);
         TouchScreen.SetScreen(20, 0, 0);
         TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y = this.store_list_pos_y;
         break;
      case STATE_ERROR:
      case STATE_MESSAGE:
      default:
         break;
      case STATE_DISAPPEAR:
         Sound.SetEf(Rid.snd_btn_move, 0);
         this.store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
         break;
      case STATE_LOTTERY:
         Applet.lotteryCard.Start();
         this.store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
         break;
      case STATE_END:
         this.Free();
         if (this.canvasType == 2) {
            ((Canvas_PlayGame)this.pCanvas).TouchSetting(1);
         }

         this.store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
      }

   }

   /**
    * The argument is not read; only the timer is reset and the move sound played.
    */
   public void changeMenuItem(int state) {
      this.itemChangeTime = 0;
      Sound.SetEf(Rid.snd_btn_move, 0);
   }

   /**
    * Entry point for opening the popup over a canvas. It clears selections and countdowns, resets
    * touch area 0, lays out tab 0 with ChangeTab (which sets the scroll range), then starts the
    * slide-in.
    */
   public void SetCanvas(ClbCanvas pCanvasIn) {
      this.pCanvas = pCanvasIn;
      this.canvasType = pCanvasIn.canvasType;
      this.screen_id = pCanvasIn.screenId;
      this.bFocus = true;
      this.curSelectSkill = this.curSelectCash = -1;
      this.clickedCashTab = 0;
      this.tick_clickCash = this.tick_clickSkill = 0;
      this.store_list_pos_y = 0;
      TouchScreen.mTouchArea[0].curDrag.init();
      this.ChangeTab(this.clickedCashTab);
      this.changeRunState(STATE_START);
   }

   /**
    * Starting inventory: one of each skill, ten of each stage skill, five lottery tickets and no
    * permanent items. skillUseCounts is not touched.
    */
   public void ItemInitialize() {
      ClbUtil.memset(this.skillContents, 0, 0, SKILL_KIND_MAXNUM);
      ClbUtil.memset(this.stageContents, 0, 0, STAGE_SKILL_KIND_MAXNUM);
      ClbUtil.memset(this.collectContents, 0, 0, COLLECT_KIND_MAXNUM);
      ClbUtil.memset(this.invent_itemContents, 0, 0, CITEM_KIND_MAXNUM);

      int i;
      for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         this.skillContents[i] = 1;
      }

      for(i = 0; i < STAGE_SKILL_KIND_MAXNUM; ++i) {
         this.stageContents[i] = 10;
      }

      this.collectContents[0] = 5;
   }

   public void AddInitCommerceVersion() {
   }

   /**
    * Writes 6 bytes, then 9, 3, 1 and 9 shorts. LoadData reads the same order, so the two must
    * change together. It always returns true.
    */
   public boolean SaveData() {
      ClbRms.writeByteArray(this.invent_itemContents, 0, CITEM_KIND_MAXNUM);

      int i;
      for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         ClbRms.writeShort(this.skillContents[i]);
      }

      for(i = 0; i < STAGE_SKILL_KIND_MAXNUM; ++i) {
         ClbRms.writeShort(this.stageContents[i]);
      }

      for(i = 0; i < COLLECT_KIND_MAXNUM; ++i) {
         ClbRms.writeShort(this.collectContents[i]);
      }

      for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         ClbRms.writeShort(this.skillUseCounts[i]);
      }

      return true;
   }

   /**
    * Reads back in SaveData's order. Values are stored as read, without the 0 to 1000 limits of
    * the Add and Sub methods.
    */
   public boolean LoadData() {
      ClbRms.readByteArray(this.invent_itemContents, 0, CITEM_KIND_MAXNUM);

      int i;
      for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         this.skillContents[i] = ClbRms.readShort();
      }

      for(i = 0; i < STAGE_SKILL_KIND_MAXNUM; ++i) {
         this.stageContents[i] = ClbRms.readShort();
      }

      for(i = 0; i < COLLECT_KIND_MAXNUM; ++i) {
         this.collectContents[i] = ClbRms.readShort();
      }

      for(i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         this.skillUseCounts[i] = ClbRms.readShort();
      }

      return true;
   }

   /**
    * Counts owned permanent kinds. A result of 6 means all are owned, which marks the all-item row
    * finished and blocks buying it again.
    */
   public int GetActiveEndlessItemCount() {
      int cnt = 0;

      for(int i = 0; i < CITEM_KIND_MAXNUM; ++i) {
         if (this.invent_itemContents[i] > 0) {
            ++cnt;
         }
      }

      return cnt;
   }

   /**
    * Returns the raw stored byte; kind must be 0–5 or the array access throws.
    */
   public int GetEndlessItemCount(int kind) {
      return this.invent_itemContents[kind];
   }

   public int GetSkillUseCntAll() {
      int cnt = 0;

      for(int i = 0; i < SKILL_KIND_MAXNUM; ++i) {
         cnt += this.skillUseCounts[i];
      }

      return cnt;
   }

   public int GetSkillUseCnt(int skillIdx) {
      return this.skillUseCounts[skillIdx];
   }

   /**
    * Kinds outside 0–8 are ignored, and the result is capped at 1000. cnt is narrowed to short
    * before adding, so values beyond the short range wrap first.
    */
   public void AddSkillItem(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < SKILL_KIND_MAXNUM) {
         this.skillContents[func_kind] += (short)cnt;
         if (this.skillContents[func_kind] > 1000) {
            this.skillContents[func_kind] = 1000;
         }
      }

   }

   /**
    * Kinds outside 0–8 are ignored, and the count is floored at 0.
    */
   public void SubSkillItem(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < SKILL_KIND_MAXNUM) {
         this.skillContents[func_kind] -= (short)cnt;
         if (this.skillContents[func_kind] <= 0) {
            this.skillContents[func_kind] = 0;
         }
      }

   }

   /**
    * Same rules as AddSkillItem, for the three stage skill kinds.
    */
   public void AddStageItem(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < STAGE_SKILL_KIND_MAXNUM) {
         this.stageContents[func_kind] += (short)cnt;
         if (this.stageContents[func_kind] > 1000) {
            this.stageContents[func_kind] = 1000;
         }
      }

   }

   public void SubStageItem(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < STAGE_SKILL_KIND_MAXNUM) {
         this.stageContents[func_kind] -= (short)cnt;
         if (this.stageContents[func_kind] <= 0) {
            this.stageContents[func_kind] = 0;
         }
      }

   }

   public int GetCollectContentsCnt(int kind) {
      return this.collectContents[kind];
   }

   /**
    * Same cap of 1000 for the single collectible kind; other kinds are ignored.
    */
   public void AddCollectContents(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < COLLECT_KIND_MAXNUM) {
         this.collectContents[func_kind] += (short)cnt;
         if (this.collectContents[func_kind] > 1000) {
            this.collectContents[func_kind] = 1000;
         }
      }

   }

   /**
    * Floors the ticket count at 0, so spending with none left keeps 0.
    */
   public void SubCollectContents(int func_kind, int cnt) {
      if (func_kind >= 0 && func_kind < COLLECT_KIND_MAXNUM) {
         this.collectContents[func_kind] -= (short)cnt;
         if (this.collectContents[func_kind] <= 0) {
            this.collectContents[func_kind] = 0;
         }
      }

   }

   /**
    * A first tap selects the skill, shows the info bar for 100 ticks and returns false. A second
    * tap on the same skill acts only on canvas type 2: it refuses a count of 0 or a kind already
    * used this stage, then calls ApplySkill. On other canvases the second tap does nothing.
    */
   public boolean ClickBtnSkill(int sel) {
      if (this.curSelectSkill != sel) {
         this.curSelectSkill = sel;
         this.curSelectStage = -1;
         this.tick_clickSkill = 100;
         this.tick_clickCash = 0;
         Sound.SetEf(Rid.snd_btn_move, 0);
         return false;
      } else {
         if (this.canvasType == 2) {
            if (sel < SKILL_KIND_MAXNUM) {
               if (this.skillContents[sel] == 0) {
                  this.SetError(SKILL_ERROR_NOT_BUY_SKILL);
                  return true;
               }

               if (cons.BIT_CHECK(this.useSkillCheck, sel) != 0) {
                  this.SetError(SKILL_ERROR_ALREADY_USE);
                  return true;
               }
            }

            if (this.ApplySkill(sel)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Only changes the selection and starts the info bar; stage skills are never applied from here,
    * so it always returns false.
    */
   public boolean ClickBtnStage(int sel) {
      if (this.curSelectStage != sel) {
         this.curSelectStage = sel;
         this.curSelectSkill = -1;
         this.tick_clickSkill = 100;
         this.tick_clickCash = 0;
         Sound.SetEf(Rid.snd_btn_move, 0);
      }

      return false;
   }

   /**
    * Every tap restarts the list countdown. A tap on a new row only selects it and returns false.
    */
   public boolean ClickBtnCash(int sel) {
      Sound.SetEf(Rid.snd_btn_move, 0);
      this.tick_clickCash = 100;
      this.tick_clickSkill = 0;
      if (this.curSelectCash != sel) {
         this.curSelectCash = sel;
         return false;
      } else {
         // a second click on the selected row starts the purchase
         switch(this.clickedCashTab) {
         case 0:
            this.buyConfirmDepth = 1;
            this.curBuyConfirm = 0;
            this.SetMessage(10);
            return true;
         case 1:
            this.buyConfirmDepth = 1;
            this.curBuyConfirm = 0;
            this.SetMessage(11);
            return true;
         case 2:
            // Row 0 is refused once all six kinds are owned, and rows 1–6 once their kind is
            // owned; otherwise a one-step confirmation opens.
            if (this.curSelectCash == 0) {
               if (this.GetActiveEndlessItemCount() == 6) {
                  this.SetError(16);
                  return true;
               }
            } else if (this.curSelectCash < 7 && this.invent_itemContents[this.curSelectCash - 1] > 0) {
               this.SetError(15);
               return true;
            }

            this.buyConfirmDepth = 1;
            this.curBuyConfirm = 0;
            this.SetMessage(9);
            return true;
         case 3:
            // Only row 0 exists. From upgradeStep 2 on, error 20 is shown instead of a purchase.
            if (this.curSelectCash == 0) {
               if (Applet.slotMachine.upgradeStep >= 2) {
                  this.SetError(20);
               } else {
                  this.buyConfirmDepth = 1;
                  this.curBuyConfirm = 0;
                  this.SetMessage(18);
               }

               return true;
            }
         }

         return true;
      }
   }

   /**
    * Switches tabs and resets the selection and scroll. The lowest drag offset is -row height
    * times the rows beyond the three visible; for example, tab 0 with 12 rows gives -78 * 9 =
    * -702, and tab 3 with one row gives 0, which disables scrolling.
    */
   public void ChangeTab(int sel) {
      this.clickedCashTab = sel;
      this.list_maxnum = 0;
      switch(this.clickedCashTab) {
      case 0:
         this.list_maxnum = 12;
         break;
      case 1:
         this.list_maxnum = 7;
         break;
      case 2:
         this.list_maxnum = 7;
         break;
      case 3:
         this.list_maxnum = 1;
      }

      this.curSelectCash = -1;
      this.store_list_pos_y = 0;
      // three rows are visible without scrolling
      int scrollNum = this.list_maxnum < 3 ? 3 : this.list_maxnum;
      TouchScreen.mTouchArea[0].minmax_height.x = -this.list_contents_height * (scrollNum - 3);
      TouchScreen.mTouchArea[0].minmax_height.y = 0;
      TouchScreen.mTouchArea[0].curDrag.init();
      TouchScreen.mTouchArea[0].touchDragMove.init();
      TouchScreen.initTouchMove();
   }
}
