/*
 * Runs a modal popup that asks the player to confirm an action or shows a notice, stacked over
 * another screen. screenChange receives a kind index, picks the matching warnString entry, fills
 * in live game values, word-wraps the result into text slot 1 and sets the starting cursor and
 * title style. paint draws a darkened screen, a box and that wrapped text. inputProcess either
 * runs the action tied to the kind (saves, network links, resets, screen pushes) or goes back or
 * chains to another popup kind. Screen id 40 offers a two-choice menu tracked by menuSelect, while
 * any other id treats a key press as acknowledgement. Closing goes through changeNextScreenBack,
 * which sets runState 2 so update pops the stack a few ticks later.
 */
package com.zenrovia.game.newdetectgost.canvas;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.M_Compensation;
import com.zenrovia.game.newdetectgost.data.QuestCard;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.data.SlotMachineManage;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;

public class Canvas_Popup 
	extends ClbCanvas 
{
	/**
	 * Cursor of the two-choice menu on screen 40: 0 runs the confirm switch in inputProcess, 1
	 * takes the cancel path. Moves wrap with modulo 2.
	 */
	public int 	menuSelect;

	/**
	 * Set by changeNextScreenBack and read in update to choose between popping this canvas and
	 * running the pending screen change. screenChange clears it for every new popup.
	 */
	public boolean 	bScreenBack;
	/**
	 * Kind index of the popup now showing; it is the param given to screenChange and indexes
	 * warnString directly, so it must stay within 0..58.
	 */
	public int	warnKind;
	/**
	 * Kind shown before the current one. Cancelling kind 3 reads it to reopen the popup it came
	 * from.
	 */
	public int	warnKind_Before;
	/**
	 * Title style for paint: 0 selects title 7, any other value selects title 8. screenChange sets
	 * 16 by default and 0 only for kinds 8, 10, 12 and 35.
	 */
	public int	title_kind;
	public int	storeVal;

	/**
	 * Message text built by screenChange from warnString plus live values, then word-wrapped into
	 * text slot 1.
	 */
	static String	popupString;
	
	/**
	 * Message table indexed by popup kind (the trailing numbers are the indices). Entries with %s
	 * or %d are filled by String.format in screenChange; the others are shown as stored. The
	 * SkillBox prices are joined in when the class loads, so later changes to those constants are
	 * not picked up here.
	 */
	public static String[] warnString = {
		"\uac8c\uc784\uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c", //0
		"\uace0\uc2a4\ud1b1\uc744 \uc911\ub2e8\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", //1
		"\uac8c\uc784\uba38\ub2c8\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4. \n%s \ucda9\uc804\ud6c4 \uc774\uc5b4\uc11c \ud50c\ub808\uc774\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n( \ud604\uae08\uacb0\uc81c:$y" + SkillBox.MONEY_CHARING_RELIVE + "$w\uc6d0 )",//2
		"\uc9c4\uc9dc \ud30c\uc0b0 \uc2e0\uccad\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?\n( \ud30c\uc0b0 \uc2e0\uccad\uc2dc 10000\ub9cc\ub0e5\uc774 \uc9c0\uae09\ub418\uace0, \ubaa8\ub4e0 \ub370\uc774\ud0c0\uac00 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4)", //3
		"%s \ucda9\uc804\ud6c4 \ub2e4\uc2dc \uc774\uc5b4\uc11c \ud50c\ub808\uc774\uac00\ub2a5\ud569\ub2c8\ub2e4.\n( \ud604\uae08\uacb0\uc81c:$y" + SkillBox.MONEY_CHARING_RELIVE + "$w\uc6d0 )", //4
		"\ud30c\uc0b0\uc2e0\uccad\uc73c\ub85c \uac8c\uc784\uc774 \ucd08\uae30\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \n10000\ub9cc\ub0e5\uc758 \uae34\uae09\uc790\uae08\uc73c\ub85c \ub2e4\uc2dc \uc2dc\uc791\ud569\ub2c8\ub2e4.", //5
		"\uac8c\uc784\uc911 \uac15\uc81c\uc885\ub8cc\ub85c \uc18c\uc9c0\uae08\uc758 5%%\uc778 %s \ubc8c\uae08\uc774 \ubd80\uacfc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",//6
		"\ubaa8\ub4e0 \ub370\uc774\ud0c0\ub97c \ucd08\uae30\ud654\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",//7
		"\ubaa8\ub4e0 \ub370\uc774\ud0c0\uac00 \ucd08\uae30\ud654\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",//8
		"\uc774\ubc88\ud310\uc5d0 \ud68d\ub4dd\ud55c \uae08\uc561\uc744 \ubb34\ud6a8\ub85c\ud558\uace0, \ub2e4\uc74c\ud310\uc740 \ubc00\uae30\ub85c %d \ubc30 \uc801\uc6a9\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(%d\ubc88\uae4c\uc9c0 \ubc00\uae30 \uac00\ub2a5 - \uc9c0\uae08\ubc00\uba74%d\ubc88)", //9
		"\ubcf4\uc720\uae08\uc561 1\ub9cc\ub0e5 \uc774\uc0c1\uc2dc \uc2ac\ub86f\uba38\uc2e0\uc744 \ub3cc\ub9b4\uc218 \uc788\uc2b5\ub2c8\ub2e4.", //10
		"\uc2ac\ub86f\uba38\uc2e0\uc744 \uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", //11
		"\uc2ac\ub86f\uba38\uc2e0\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4.\n$y%s$w\uc744 \ud68d\ub4dd\ud588\uc2b5\ub2c8\ub2e4.", //12
		"%s \uc5d0\ud53c\uc18c\ub4dc\ub97c \ud074\ub9ac\uc5b4\ud588\uc2b5\ub2c8\ub2e4.", //13
		"\ubcf8\uc778 \uc120\ubb3c\ud568\uc5d0 \ub4e4\uc5b4\uc628 \uc120\ubb3c\uc774 \uc788\ub294\uc9c0 \ud655\uc778\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\uc811\uc18d\ud558\ub294\ub370 \uc57d\uac04\uc758 \uc2dc\uac04\uc774 \uc18c\uc694\ub420\uc218 \uc788\uc2b5\ub2c8\ub2e4)",//14
		"\ud604\uc7ac \ubcf8\uc778\uc758 \ub7ad\ud0b9\uc810\uc218\ub97c \ud655\uc778\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\uc811\uc18d\ud558\ub294\ub370 \uc57d\uac04\uc758 \uc2dc\uac04\uc774 \uc18c\uc694\ub420\uc218 \uc788\uc2b5\ub2c8\ub2e4)",//15
		"\ud0d0\uc815\uc2a4\ud1a0\ub9ac\ub97c \ubaa8\ub450 \ud074\ub9ac\uc5b4\ud588\uc2b5\ub2c8\ub2e4. \n\uc704\uae30\uc758 \uc5ec\uc790\ub4e4\uc774 \uc624\ud508\ub418\uc5c8\uc2b5\ub2c8\ub2e4.",//16
		"\uc704\uae30\uc758 \uc5ec\uc790\ud3b8\uc744 \ubaa8\ub450 \ud074\ub9ac\uc5b4\ud588\uc2b5\ub2c8\ub2e4. \n\uc740\ubc00\ud55c \ub370\uc774\ud2b8\ub97c \ud1b5\ud574\uc11c \uad6c\ucd9c\ud55c \uc5ec\uc131\ub4e4\uacfc \uc740\ubc00\ud55c \ub9de\uace0\uc640 \uc2ac\ub86f\uce74\uc9c0\ub178\ub97c \ud558\uc2e4\uc218 \uc788\uc2b5\ub2c8\ub2e4.",//17
		"\ud0d0\uc815\uc2a4\ud1a0\ub9ac\ub97c \ubaa8\ub450 \ud074\ub9ac\uc5b4\ud574\uc57c \uc624\ud508\ub429\ub2c8\ub2e4. \n\uacfc\uae08\uc744 \ud1b5\ud574 \ud0d0\uc815\uc2a4\ud1a0\ub9ac 15\ucc55\ud130 \ud074\ub9ac\uc5b4\uc5c6\uc774 \uc624\ud508 \uac00\ub2a5\ud569\ub2c8\ub2e4. \n\uc704\uae30\uc758 \uc5ec\uc790\ub4e4\uc5d0\uc11c \uad6c\ucd9c\ud55c \uc5ec\uc131\ub4e4\uacfc\ub294 \ub9de\uace0\ub97c \ud1b5\ud574\uc11c \uc740\ubc00\ud55c \ub370\uc774\ud2b8\ub97c \uc990\uae38\uc2e4\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n$g(1\uacbd \ucd94\uac00\uba38\ub2c8 \uc9c0\uae09)$w \n\uc624\ud508\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n( \ud604\uae08\uacb0\uc81c:$y" + SkillBox.MONEY_OPEN_EXMODE + "$w\uc6d0 )", //18
		"\uc704\uae30\uc758 \uc5ec\uc790\ub4e4(\ud55c\uad6d\ud3b8)\uc744 \ud074\ub9ac\uc5b4\ud574\uc57c \uc624\ud508\ub429\ub2c8\ub2e4.", //19
		"\ud0d0\uc815\ubca0\ud305\uc744 \uc624\ud508\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n4\ubc88\uae4c\uc9c0 \ubca0\ud305\ud574\uc11c $g\ucd5c\ub300 16\ubc30\uae4c\uc9c0$w \uae08\uc561\uc744 \ub538\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n($g\ubca0\ud305\uc5d0 \uc2e4\ud328\ud574\ub3c4 \uae08\uc561\ud68d\ub4dd\uacfc \ubc00\uae30\ub294 \uac00\ub2a5$w\ud569\ub2c8\ub2e4) \n( \ud604\uae08\uacb0\uc81c:$y" + SkillBox.MONEY_OPEN_GOSTOP_BAT + "$w\uc6d0 )", //20
		"%s \n$y( \ud604\uae08\uacb0\uc81c:" + SkillBox.MONEY_SLOT_POWER_BET + "\uc6d0 )",//21
		"\uc2ac\ub86f\uba38\uc2e0\uc744 \uc5c5\uadf8\ub808\uc774\ub4dc\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4.",//22
		"3\ub2e8\uacc4(X8\ubc30) \ub3c4\uc804\uc740 \ud30c\uc6cc\ubca0\ud305\uc73c\ub85c \uc5c5\uadf8\ub808\uc774\ub4dc\ud574\uc57c \uac00\ub2a5\ud569\ub2c8\ub2e4. \n\ud30c\uc6cc\ubca0\ud305\uc73c\ub85c \uc5c5\uadf8\ub808\uc774\ub4dc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y( \ud604\uae08\uacb0\uc81c:" + SkillBox.MONEY_SLOT_POWER_BET + "\uc6d0 )",//23
		"4\ub2e8\uacc4(X16\ubc30) \ub3c4\uc804\uc740 \uc288\ud37c\ubca0\ud305\uc73c\ub85c \uc5c5\uadf8\ub808\uc774\ub4dc\ud574\uc57c \uac00\ub2a5\ud569\ub2c8\ub2e4. \n\uc288\ud37c\ubca0\ud305\uc73c\ub85c \uc5c5\uadf8\ub808\uc774\ub4dc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y( \ud604\uae08\uacb0\uc81c:" + SkillBox.MONEY_SLOT_POWER_BET + "\uc6d0 )",//24
		"\uc624\ub298\uc758 %s \ub370\uc774\ud2b8 \ub9de\uace0\uc5d0 \ub3c4\uc804\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n$y(\ub3c4\uc804\uacfc\uc81c:%s) \n$g(\ubcf4\uc0c1:%s)",//25
		"\uc624\ub298\uc758 %s \ub370\uc774\ud2b8 \uce74\uc9c0\ub178\ub97c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",//26
		"\uc624\ub298\uc758 %s \ub370\uc774\ud2b8 \ub9de\uace0\ub294 \uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \n\ub2e4\uc74c\ub0a0 \ub2e4\uc2dc \uc624\ud508\ub429\ub2c8\ub2e4.",//27
		"\uc624\ub298\uc758 %s \ub370\uc774\ud2b8 \uce74\uc9c0\ub178\ub294 \uc885\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \n\uce74\uc9c0\ub178\uc5d0 \uc785\uc7a5\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?.",//28
		"\uc704\uae30\uc758 \uc5ec\uc790\ub4e4\ud3b8\uc5d0\uc11c \ud574\ub2f9 \uc5ec\uc131 \uce90\ub9ad\ud130\ub97c \uad6c\ucd9c\ud574\uc57c \uc624\ud508\ub429\ub2c8\ub2e4. \n\uacfc\uae08\uc744 \ud1b5\ud574 \uc624\ud508\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\uc740\ubc00\ud55c \ub9de\uace0 \ub370\uc774\ud2b8\uc640 \uce74\uc9c0\ub178 \ub370\uc774\ud2b8\ub97c \uc990\uae30\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4) \n$y( \ud604\uae08\uacb0\uc81c:"+ SkillBox.MONEY_OPEN_GALLERY + "\uc6d0 )",//29
		"%s \uc5ec\uc131\uce90\ub9ad\ud130\ub97c \uc624\ud508\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4.",//30
		"\uc740\ubc00\ud55c \ub370\uc774\ud2b8 \ub2e8\uacc4\ub97c \ubaa8\ub450 \ud074\ub9ac\uc5b4\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4. \n\uacfc\uae08\uc744 \ud1b5\ud574 \uc624\ud508\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\uc740\ubc00\ud55c \ub370\uc774\ud2b8\ub294 \ubb3c\ub860 \ub9de\uace0 \ub370\uc774\ud2b8\uc640 \uce74\uc9c0\ub178 \ub370\uc774\ud2b8\ub97c \uc990\uae30\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4) \n$y( \ud604\uae08\uacb0\uc81c:"+ SkillBox.MONEY_OPEN_ALL_STRIP + "\uc6d0 )",//31
		"%s \uc5ec\uc131\uce90\ub9ad\ud130\uc640 \uc740\ubc00\ud55c \ub370\uc774\ud2b8\ub97c \uc644\ub8cc\ud558\uc600\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4.",//32
		"\uc9c4\ud589\uc911\uc778 \ucd08\ub300\uc7a5 \ub9de\uace0\ub97c \uc2a4\ud1b1\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\ud604\uc7ac\ud310\uc740 \ubb34\uc2dc\ub418\uace0 \ub2e4\uc74c \ub77c\uc6b4\ub4dc\ubd80\ud130 \uc774\uc5b4\uc11c \ud50c\ub808\uc774\uac00\ub2a5\ud569\ub2c8\ub2e4)",//33
		"\ubc00\uae30 \ub9c8\uc9c0\ub9c9\ud310\uc785\ub2c8\ub2e4. \ubca0\ud305 \uc2e4\ud328\uc2dc \ub354\uc774\uc0c1 \ubc00\uae30\ub97c \ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \n\ubca0\ud305\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",//34
		"%s",//35
		"\ud074\ub9ac\uc5b4\ud55c \uc2a4\ud1a0\ub9ac\ub97c \ub2e4\uc2dc \uac10\uc0c1\ud569\ub2c8\ub2e4. \n\uac10\uc0c1\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",//36
		"\uae08\uc561 \ucda9\uc804\uc744 \uc644\ub8cc\ud588\uc2b5\ub2c8\ub2e4. \n\uac10\uc0ac\ud569\ub2c8\ub2e4",//37
		"\uac8c\uc784\uc758 \ub313\uae00,\ud3c9\uc810 \ud398\uc774\uc9c0\ub85c \uc774\ub3d9\ud569\ub2c8\ub2e4.",//38
		"\ud604\uc7ac \ubc84\uc804\uc5d0\uc11c\ub294 \uc774\uc6a9\ud560\uc218 \uc5c6\ub294 \uba54\ub274\uc785\ub2c8\ub2e4.",//39
		"",//40
		"",//41
		"\ube44\uc815\uc0c1\uc801\uc778 \ud30c\uc77c\uc774 \uc788\uc2b5\ub2c8\ub2e4. \n\uc5b4\ud50c\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4.",//42
		"",//43
		"\uc544\uc774\ud15c \uad6c\uc785\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \n\uc7a0\uc2dc\ud6c4 \uc774\uc6a9\ud574\uc8fc\uc138\uc694.",//44
		"\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \n\uc7a0\uc2dc\ud6c4 \uc774\uc6a9\ud574\uc8fc\uc138\uc694.", //45
		"\uace0\uac1d\ub2d8\uc740 \uc6d4\uad6c\ub9e4\ud55c\ub3c4\ub85c \uc778\ud574 \ud604\uc7ac \uc544\uc774\ud15c \uad6c\ub9e4\uac00 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4. \n\ub2e4\uc74c\ub2ec\uc5d0 \ub2e4\uc2dc \uc774\uc6a9\ud558\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4", //46
		"\ud604\uc7ac \ucda9\uc804\ud558\uc2e0 \uc794\uc561\uc774 \ubd80\uc871\ud569\ub2c8\ub2e4. \n\uae08\uc561 \ucda9\uc804\ud6c4 \ub2e4\uc2dc \uc774\uc6a9\ud574\uc8fc\uc138\uc694 ", //47
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_CHARING_RELIVE + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //48
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_OPEN_GOSTOP_BAT + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //49
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_SLOT_POWER_BET + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //50
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_OPEN_EXMODE + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //51
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_OPEN_GALLERY + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //52
		"$o\uc2e4\uc81c \ud604\uae08$y " + SkillBox.MONEY_OPEN_ALL_STRIP + "\uc6d0\uc758 \ucd94\uac00 $o\uc815\ubcf4\uc774\uc6a9\ub8cc$y(\ud1b5\ud654\ub8cc\ubcc4\ub3c4)\uac00 \ubd80\uacfc \ub429\ub2c8\ub2e4. \n\uad6c\ub9e4\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n('\uad6c\ub9e4'\uc120\ud0dd\uc2dc \uad6c\ub9e4\uc644\ub8cc) \n$o*\uacb0\uc81c\ud558\uc2e0 \uae08\uc561\uc740 \uc775\uc6d4 \uc694\uae08 \uace0\uc9c0\uc11c\uc5d0 \ud569\uc0b0 \uccad\uad6c \ub429\ub2c8\ub2e4.", //53
		"\uc900\ube44\uc911\uc785\ub2c8\ub2e4. \n\uc544\uc9c1 \uc774\uc6a9\ud558\uc2e4\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", //54
		"\uac8c\uc784\ub0b4 \uacfc\uae08\uc744 \uc694\uccad\ud558\ub294\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.",//55
		"\ud604\uc7ac \uac8c\uc784\ub370\uc774\ud0c0\ub97c \uae30\uae30\uc758 \uc800\uc7a5\uacf5\uac04\uacfc \ud074\ub77c\uc6b0\ub4dc \uc11c\ubc84\uc5d0 \uac01\uac01 \uc800\uc7a5\ud569\ub2c8\ub2e4. \uc800\uc7a5\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n\ud074\ub77c\uc6b0\ub4dc\uc5d0 \uc800\uc7a5\ub41c \ub370\uc774\ud0c0\ub294 \ub2e4\ub978 \uae30\uae30\uc5d0\uc11c\ub3c4 \uc800\uc7a5\ub41c \uac8c\uc784 \ub370\uc774\ud0c0\ub97c \ubcf5\uc6d0\ud574\uc11c \uac8c\uc784\uc744 \uc774\uc6a9\ud558\uc2e4\uc218 \uc788\uc2b5\ub2c8\ub2e4. (\ub2e8, \uac19\uc740 \uad6c\uae00 \uacc4\uc815\uc73c\ub85c \uc811\uc18d) \n%s",//56
		"\ud074\ub77c\uc6b0\ub4dc\uc5d0 \uc800\uc7a5\ub41c \uac8c\uc784\ub370\uc774\ud0c0\ub97c \ud655\uc778\ud558\uace0 \uc120\ud0dd\ud574\uc11c \uc800\uc7a5\ub41c \uc0c1\ud0dc\ub85c \ubcf5\uc6d0\ud558\uc2e4\uc218 \uc788\uc2b5\ub2c8\ub2e4. \n\ud074\ub77c\uc6b0\ub4dc\uc5d0 \uc811\uc18d\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",//57
		"\ucd5c\uadfc \uae30\uae30\uc5d0 \uc800\uc7a5\ub41c \uac8c\uc784\ub370\uc774\ud0c0\ub85c \uac8c\uc784\uc0c1\ud0dc\ub97c \ubcf5\uc6d0\ud569\ub2c8\ub2e4. \ubcf5\uc6d0\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \n(\u2605\uc8fc\uc758 : \ubcf5\uc6d0\ud558\uc2dc\uba74 \ud604\uc7ac \uc0c1\ud0dc\ub85c \ub418\ub3cc\ub9b4\uc218 \uc5c6\uc2b5\ub2c8\ub2e4) \n%s" //58
	};
	
	/**
	 * bScreenBack starts false, so update does not pop the stack before a back action has been
	 * requested.
	 */
	public Canvas_Popup()
	{
		canvasType = 1;
		bScreenBack = false;
	}
			
	/**
	 * Handles one frame of key input. It returns false only when no key is held, and true once the
	 * key has been used. Every path that acts calls a screen push or changeNextScreenBack; most
	 * then call KeyPressReset so the same press is not read again in the next frame.
	 */
	public boolean inputProcess()
	{
		// Nothing pressed: report the input as unused so the caller can handle the frame.
		if( Applet.keyInput == 0 )
			return false;

		// The popup is already closing (runState 2 is set by changeNextScreenBack). Any key pops
		// it at once instead of waiting for the tick delay in update.
		if( runState == 2 )
		{
			Applet.popCanvasStack();
			Applet.KeyPressReset();
			return true;
		}
		
		// Key code 17 is checked before the screen-40 menu, so it acts on every popup id,
		// including the one-button notices.
		if( Applet.KeyPressCheck( 17 ) )
		{
			//취소로 간주
			if( warnKind == 2
			 || warnKind == 4 )
			{
				// Kinds 2 and 4 move to kind 3 as a popup on screen 40. changeNextScreenPush
				// records 2 or 4 in warnKind_Before, which the cancel on kind 3 uses to come back.
				changeNextScreenPush( 40, 0, 0, 3 );
				Applet.KeyPressReset();
				return true;
			}
			else if( warnKind == 5 )
			{
				// Kinds 5 and 8 follow a full reset. They clear the whole canvas stack and push
				// screen 2 as a fresh screen.
				Applet.popCanvasStackAll();
				changeNextScreenPush( 2, 0, 1, 0 );
			}
			else if( warnKind == 8 )
			{
				Applet.popCanvasStackAll();
				changeNextScreenPush( 2, 0, 1, 0 );
			}
			else if( warnKind == 3 )
			{
				// From kind 3 this key always goes to kind 2, unlike the menu cancel below, which
				// returns to whatever warnKind_Before holds.
				changeNextScreenPush( 40, 0, 1, 2 );
			}
			else
			{
				// Any other kind closes only on screen 40. On other screen ids this key does
				// nothing beyond the reset below.
				if( screenId == 40 )
					changeNextScreenBack();
			}
			Applet.KeyPressReset();
		
			return true;
		}
		
		// Screen 40 is the two-choice menu. Every other id is a notice handled in the else branch
		// below.
		if( screenId == 40 )
		{
			// Codes 14 and 15 both flip the cursor, since there are only two entries. For example
			// (0+1)%2 gives 1 and (1+1)%2 gives 0.
			if( Applet.KeyPressCheck_Ctrl( 14 ) )
			{
				menuSelect = ((menuSelect+(2-1))%2);
				Sound.SetEf( Rid.snd_btn_move, 0 );
			}
			else if( Applet.KeyPressCheck_Ctrl( 15 ) )
			{
				menuSelect = (menuSelect+1)%2;
				Sound.SetEf( Rid.snd_btn_move, 0 );
			}
			else if( Applet.KeyPressCheck_Ctrl( 2 )
				  || Applet.KeyPressCheck_Ctrl( 16 ) && menuSelect == 1)
			{
				//취소로 간주

				if( warnKind == 2
				 || warnKind == 4 )
				{
					// Cancelling kind 2 or 4 opens kind 3 instead of closing. This branch returns
					// without KeyPressReset.
					changeNextScreenPush( 40, 0, 0, 3 );
					return true;
				}
				else if( warnKind == 3 )
				{
					// The argument is read before changeNextScreenPush overwrites warnKind_Before.
					// For example, cancel on kind 2 opens kind 3 with warnKind_Before 2, and
					// cancel on kind 3 then reopens kind 2.
					changeNextScreenPush( 40, 0, 0, warnKind_Before );
				}
				else
					changeNextScreenBack();

				Applet.KeyPressReset();
		
				return true;
			}
		
			// Confirm (index 0). Every case here leaves through a screen push or
			// changeNextScreenBack.
			if( Applet.KeyPressCheck_Ctrl( 16 ) && menuSelect == 0 )
			{
				switch( warnKind )
				{
				case 0:
					// Kind 0 asks the applet to close.
					Applet.postCloseApplet();
					break;

				case 1:
					// Kind 1 ends the running game: it clears the stack, finishes the game, saves
					// file kind 4, restores the match characters in play modes 10 and up, and then
					// pushes screen 60.
					Applet.popCanvasStackAll();
					Applet.GostopGameFinish();
					Applet.SaveFile( 4, 0, 0 );
					if( Applet.playMode >= 10 )
						Applet.eventMatch.ResetOriginMatchChara();

					long giveMoney = CharacterManager.pChar_enemy.charInfo.m_money;
					changeNextScreenPush( 60, 0, 1, 0 );
					break;
					
				// Kinds 2 and 4, like 48 below, clear the stack, push screen 3 and start
				// gameNet.Link(2, 0, 0).
				case 2:
				case 4:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.popCanvasStackAll();
					changeNextScreenPush( 3, 0, 1, 0 );
					Applet.gameNet.Link( 2, 0, 0 );
					break;

				// Kinds 3 and 7 reinitialise the game and then chain to notice kind 5 or 8 on
				// screen 41. Any key there leads to screen 2 through the paths above and below.
				case 3:
					Applet.GameInitialize();
					changeNextScreenPush( 41, 0, 0, 5 );
					break;

				case 7:
					Applet.GameInitialize();
					changeNextScreenPush( 41, 0, 0, 8 );
					break;

				case 9:
					// Kind 9 needs the play canvas to be a Canvas_PlayGame. The cast throws if
					// Applet.canvas_play holds another type.
					Canvas_PlayGame playCanvas = ((Canvas_PlayGame)Applet.canvas_play);
					// Takes the turn money, raises the push count and the hero's push total, sets
					// m_step to 1, and saves the general file plus the hero and enemy character
					// files before closing.
					playCanvas.PY_PushSubtractMoney( playCanvas.m_TurnMoney );
					playCanvas.m_PushCnt++;
					playCanvas.m_step = 1;
					CharacterManager.defaultHeroData.count_push++; 
					Applet.SaveFile( 1, 0, 0 );
					Applet.SaveFile( 2, CharacterManager.defaultHeroIndex, 0 );
					Applet.SaveFile( 2, CharacterManager.pChar_enemy.cha_kind, 0 );
					changeNextScreenBack();
					Sound.SetEf( Rid.snd_eff_push, 0 );

					// The voice plays from the third push on, for the player who is not current.
					// For example, with m_CurPlayer 0 the index is (0+1)%2 = 1.
					if( playCanvas.m_PushCnt > 2 )
						Applet.SetVoiceSound( playCanvas.m_Player[(playCanvas.m_CurPlayer+1)%2].gameCha.m_style, 54, 0, 0, 0 );

					break;

				case 11:
					// Kind 11 does not close directly; it chains to notice kind 12, which moves
					// the slot machine to its exit step when acknowledged.
					changeNextScreenPush( 41, 0, 0, 12 );
					break;

				case 18:
					// The purchase kinds start gameNet.Link(1, n, 0) and close. n is 5 for kinds
					// 18 and 51, 3 for 20 and 49, 4 for 21, 23, 24 and 50, 6 for 29 and 52, and 7
					// for 31 and 53.
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 5, 0 );
					changeNextScreenBack();
					break;

				case 36:
					Applet.popCanvasStackAll();
					changeNextScreenPush( 73, 0, 1, 0 );
					break;

				case 38:
					changeNextScreenBack();
					break;
					
				case 14:
					changeNextScreenPush( 93, 0, 0, 0 );
					
					break;

				case 15:
					changeNextScreenPush( 94, 0, 0, 0 );

					break;

				case 20:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 3, 0 );
					changeNextScreenBack();
					break;

				case 21:
				case 23:
				case 24:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 4, 0 );
					changeNextScreenBack();
					break;

				case 28:
					Applet.popCanvasStackAll();
					// The gallery character index is passed as the screen param of screen 75.
					changeNextScreenPush( 75, 0, 1, Applet.curGalleryChar );
					break;

				case 29:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 6, 0 );
					changeNextScreenBack();
					break;

				case 25:
					((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_bSuccess = -1;
					Applet.SaveFile( 2, Applet.curGalleryChar, 0 );
					Applet.popCanvasStackAll();
					changeNextScreenPush( 83, 0, 1, 0 );
					break;

				case 26:
					((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_slot_bSuccess = -1;
					Applet.SaveFile( 2, Applet.curGalleryChar, 0 );
					Applet.popCanvasStackAll();
					changeNextScreenPush( 82, 0, 1, 0 );
					break;

				case 31:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 7, 0 );
					changeNextScreenBack();
					break;

				case 32:
					// The strip step is reset to 0 before screen 81 is pushed.
					Applet.curStripStep = 0;
					Applet.popCanvasStackAll();
					changeNextScreenPush( 81, 0, 1, 0 );
					break;
					
				case 33:
					Applet.popCanvasStackAll();
					// Kind 33 rates the invite mission from the play canvas. A positive bSuccess
					// applies the reward, any nonzero value deletes the selected invite, and zero
					// keeps it. The game then ends the same way as kind 1.
					Applet.inviteData.CheckMissionSuccess( Applet.canvas_play );
					if( Applet.inviteData.bSuccess != 0 )
					{
						if( Applet.inviteData.bSuccess > 0 )
							Applet.inviteData.ApplyMissionSuccess( Applet.inviteData.curInviteData );
						Applet.inviteData.DeleteInviteData( Applet.inviteData.curSelect );

					}
					Applet.GostopGameFinish();
					Applet.SaveFile( 4, 0, 0 );
					if( Applet.playMode >= 10 )
						Applet.eventMatch.ResetOriginMatchChara();
					changeNextScreenPush( 60, 0, 1, 0 );
					break;

				case 34:
					Canvas_PlayGame canvas = (Canvas_PlayGame)Applet.canvas_play;
					// Kind 34 sets gameResult_ex to 2, loads the high-low betting for player 0's
					// character, starts it at step 0 and closes.
					canvas.gameResult_ex = 2;
					Applet.highLowBatting.Load( canvas.m_Player[0].gameCha.cha_kind, 1 );
					Applet.highLowBatting.SetStepState( 0, 1 );
					changeNextScreenBack();
					break;
					
				case 48:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.popCanvasStackAll();
					changeNextScreenPush( 3, 0, 1, 0 );
					Applet.gameNet.Link( 2, 0, 0 );
					break;
					
				case 49:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 3, 0 );
					changeNextScreenBack();
					break;
					
				case 50:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 4, 0 );
					changeNextScreenBack();
					break;
					
				case 51:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 5, 0 );
					changeNextScreenBack();
					break;
					
				case 52:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 6, 0 );
					changeNextScreenBack();
					break;
					
				case 53:
					Sound.SetEf( Rid.snd_card_take, 0 );
					Applet.gameNet.Link( 1, 7, 0 );
					changeNextScreenBack();
					break;
					
				case 56:
					// The saved-game kinds 56 to 58 are also handled in the notice branch, so they
					// run from screen 40 and from other screen ids alike. Save and shared-storage
					// load refresh Applet.infoString with the saved time afterwards.
					Applet.savedGame.SaveSavedGameAll();
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					changeNextScreenBack();
					break;
					
				case 57:
					Applet.savedGame.LoadSavedGameByCloud();
					changeNextScreenBack();
					break;
					
				case 58:
					Applet.savedGame.LoadSavedGameByPreference();
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					changeNextScreenBack();
					break;
					
				default:
					changeNextScreenBack();
					break;
				}
			}

			// Reached also by menu moves and by keys that match no option; they only reset the
			// keys.
			Applet.KeyPressReset();
		
			return true;
		}
		else
		{
			// Notice popups (screen id other than 40) treat any key as acknowledgement of the
			// current kind.
			switch( warnKind )
			{
			case 5:
			case 8:
				Applet.popCanvasStackAll();
				changeNextScreenPush( 2, 0, 1, 0 );
				Applet.KeyPressReset();
		
				return true;

			case 37:
			case 16:
			case 17:
				Applet.popCanvasStackAll();
				changeNextScreenPush( 3, 0, 1, 0 );
				Applet.KeyPressReset();
		
				return true;

			case 6:
				// Kind 6 saves the general, hero and kind-4 files, then falls through to the
				// common close below.
				Applet.SaveFile( 1, 0, 0 );
				Applet.SaveFile( 2, CharacterManager.defaultHeroIndex, 0 );
				Applet.SaveFile( 4, 0, 0 );
				break;

			case 12:
				// Kind 12 moves the slot machine to its exit step before the popup closes.
				Applet.slotMachine.SetStepState( SlotMachineManage.SLOT_MAC_STEP_EXIT, 1 );
				break;
				
			// Kind 13 advances episode progress for play modes 0 and 1 and returns without
			// reaching the common close. Its own push or chained popup replaces the popup.
			case 13:
				if( Applet.playMode == 0 )
				{
					Applet.gameData[10]++;
					Applet.gameData[11] = 0;
					Applet.gameData[12] = 0;
					CharacterManager.defaultHeroData.m_Level++;
					// After the last story episode, gameData[31] is set to 1 and notice kind 16 is
					// chained instead of screen 61.
					if( Applet.gameData[10] >= CharacterManager.STORY_EPISODE_MAXNUM )
					{
						Applet.gameData[31] = 1;
						changeNextScreenPush( 41, 0, 0, 16 );
					}
					else
					{
						Applet.popCanvasStackAll();
						changeNextScreenPush( 61, 0, 1, 0 );
					}
				}
				else if( Applet.playMode == 1 )
				{
					Applet.gameData[20]++;
					Applet.gameData[21] = 0;
					Applet.gameData[22] = 0;
					CharacterManager.defaultHeroData.m_Level++;
					if( Applet.gameData[20] >= CharacterManager.EX_EPISODE_MAXNUM )
					{
						// 65535 sets the low 16 bits of galleryOpenBit. File kind 10 is saved
						// right after the change.
						Applet.womanGallery.galleryOpenBit = 65535;
						Applet.SaveFile( 10, 0, 0 );
						changeNextScreenPush( 41, 0, 0, 17 );
					}
					else
					{
						// gameData[20] was already raised, so the album opened is the one for the
						// episode just cleared. For example, when the count goes from 2 to 3 the
						// album index is 2.
						int cha_kind = Applet.gameData[20]-1;
						Applet.womanGallery.OpenAlbum( cha_kind );
						Applet.SaveFile( 10, 0, 0 );
						Applet.popCanvasStackAll();
						changeNextScreenPush( 62, 0, 1, 0 );
					}
				}
				// The general and hero files are saved for modes 0 and 1 alike, after the level
				// increase.
				Applet.SaveFile( 1, 0, 0 );
				Applet.SaveFile( 2, CharacterManager.defaultHeroIndex, 0 );
				Applet.KeyPressReset();
		
				return true;

			case 56:
				Applet.savedGame.SaveSavedGameAll();
				Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
				changeNextScreenBack();
				break;
				
			case 57:
				Applet.savedGame.LoadSavedGameByCloud();
				changeNextScreenBack();
				break;
				
			case 58:
				Applet.savedGame.LoadSavedGameByPreference();
				Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
				changeNextScreenBack();
				break;

			default:
				break;
			}
		}
		
		// Common exit: closes the popup through the tick delay in update.
		changeNextScreenBack();
		Applet.KeyPressReset();
		
		return true;
	}
	
	/**
	 * Counts frames and completes a requested close. After changeRunState(2) sets tick to 0, the
	 * close happens on the third update, when tick reaches 3.
	 */
	public void update()
	{
		tick++;
		
		
		if( runState == 2
		 && tick > 2 )
		{
			// A back request pops this canvas; otherwise the applet runs its pending screen
			// change.
			if( bScreenBack )
				Applet.popCanvasStack();
			else
				Applet.updateChangeScreen();
			
			bScreenBack = false;
		}
	}
	
	/**
	 * Draws over the previous canvas. Text slot 1, filled by screenChange, is selected first, and
	 * slot 0 is restored at the end.
	 */
	public void paint( CanvasData preCanvas )
	{
		ClbTextData.SetTextIndex( 1 );
		// Box height follows the wrapped line count. For example, 4 lines with gap G give textH =
		// 4G and a box 4G+45 high.
		int textH = ClbTextData.GetParsingTextTotalLine()*cons.TEXT_GAP_NORMAL;
		
		// The pixel op set to black is used to fill the whole screen before the box is drawn.
		PixelOp.set( Applet.gPixelOp, 1, 80, 0xFF000000 );
		Graph.FillRect_Ex( 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp );
		
		// The button layout depends on the id of the canvas passed in, not on this popup's
		// screenId.
		if( preCanvas.id == 40 )
		{
			if( warnKind == 2
			 || warnKind == 4 )
			{
				Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch, 450, textH+45
						, 1 , 1,  -1, 8 , 220, null );
				// Offset of the two button labels from the centre, scaled by the screen ratio. For
				// example, ratio 1.5 gives 120 px on each side.
				Applet.lcd_value = (int)(Applet.ratio_lcd*80);
				// The labels sit 45 px below half the text height under the screen centre, on the
				// bottom padding of the box.
				int yy = Graph.lcd_ch+(textH>>1)+45;
				Applet.DrawLargyShadowString( Graph.lcd_cw-Applet.lcd_value, yy, 1, 1, 0XFFFFFFFF, 0xFF000000, "충전" );
				Applet.DrawLargyShadowString( Graph.lcd_cw+Applet.lcd_value, yy, 1, 1, 0XFFFFFFFF, 0xFF000000, "파산" );
			}
			else if( warnKind == 34 )
			{
				// Kind 34 on screen 40 passes 11 as the seventh argument, other screen-40 kinds
				// pass 10, and notices pass 0.
				Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch, 450, textH+45
						, 1 , 1, 11 , title_kind == 0 ? 7:8 , 220, null );
			}
			else
			{
				Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch, 450, textH+45
						, 1 , 1, 10 , title_kind == 0 ? 7:8 , 220, null );
			}
		}
		else
			Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch, 450, textH+45
					, 1 , 1 , 0 , title_kind == 0 ? 7:8 , 220, null );

		Graph.SetColor( -1 );
		// The text starts half its height above the centre, lowered by 30 px to leave room for the
		// title.
		ClbTextData.DrawCurPageText( Graph.lcd_cw, Graph.lcd_ch-(textH>>1)+30
				, 1, 1, cons.TEXT_GAP_NORMAL, -1 );
		
		ClbTextData.SetTextIndex( 0 );
	}

	/**
	 * Resetting tick here restarts the close delay that update counts.
	 */
	public void changeRunState( int new_state )
	{
		runState = new_state;
		tick = 0;
	}

	/**
	 * Records the current kind as warnKind_Before before posting the push, so a kind chained next
	 * can refer back to it.
	 */
	private void changeNextScreenPush( int nextScreenId, int persistPrev, int oldScreen_resFree 
									 , int param )
	{
		Sound.SetEf( Rid.snd_btn_select, 0 );
		warnKind_Before = warnKind;
		Applet.postScreenPush( nextScreenId, persistPrev, oldScreen_resFree, param );
	}

	/**
	 * Does not pop at once. It marks a back request and enters runState 2, and update or the next
	 * key press finishes the pop.
	 */
	private void changeNextScreenBack()
	{
		Sound.SetEf( Rid.snd_btn_select, 0 );
		bScreenBack =  true;

		changeRunState( 2 );
	}
	
	/**
	 * Returns true for both resource calls without loading or freeing anything.
	 */
	public boolean freeResource( int nextScreenID, int param )
	{
		return true;
	}
		
	public boolean loadResource( int nextScreenID, int param  )
	{
		return true;
	}
	
	/**
	 * The event hook and the touch handlers further down return true with no action.
	 */
	public boolean handleEvent( int param )
	{
		return true;
	}
	
	/**
	 * Prepares the popup for kind param. Returns false only for screen id 10000; otherwise it
	 * resets state, builds and wraps the message, registers the touch screen and plays the popup
	 * sound.
	 */
	public boolean screenChange( int new_screen_id, int newCanvas_resLoad, int param )
	{
		// Screen id 10000 is refused, leaving all fields unchanged.
		if( new_screen_id == 10000 )
			return false;

		// runState 1 also resets tick, so a new popup never inherits a pending close.
		screenId = new_screen_id;
		changeRunState( 1 );
		// Records the previous kind before taking the new one.
		warnKind_Before = warnKind;
		warnKind = param;
		
		title_kind = 16;
		bScreenBack = false;
		menuSelect = 0;
		popupString = "";

		// For these kinds the cursor starts on entry 1, the cancel path, so a single confirm press
		// does not run them.
		if( param == 0
		 || param == 1
		 || param == 2
		 || param == 3
		 || param == 4
		 || param == 7
		 || param == 11
		 || param == 34 )
		{
			menuSelect = 1;
		}
		
		// These kinds use title style 0. All others keep 16, which paint treats like any nonzero
		// value.
		if( param == 8
		 || param == 10
		 || param == 12
		 || param == 35
		 )
		{
			title_kind = 0;
		}
		
		// Kind 29 matches both this check and the next one, so two voice calls are made for it.
		if( param == 20
		 || param == 29 )
		{
			Applet.SetVoiceSound( CharacterManager.pChar_hero.m_style, 36, 0, 0, 0 );
		}
		
		// The gallery character comes from Canvas_Mode.galleryCnt mapped through
		// WomanGallery.starAlbumCharArray. This requires Applet.canvas_mode to be a Canvas_Mode.
		if( param == 29
		 || param == 31 )
		{
			int cha_kind = ((Canvas_Mode)Applet.canvas_mode).galleryCnt;
			Applet.SetVoiceSound( CharacterManager.character[WomanGallery.starAlbumCharArray[cha_kind]].m_style, 36, 0, 0, 0 );
		}
		
		// The revive amount is converted to a money string, kept in Applet.tempString, and fills
		// the single %s.
		if( param == 2
		 || param == 4 )
		{
			Applet.tempString
				= Applet.ConvertMoneyString( Applet.AllinReLiveMoney() );
			popupString = String.format( warnString[param], Applet.tempString );
		}
		else
		{
			if( param == 1 )
			{
				// Kind 1 is shown as stored, without formatting.
				popupString = warnString[param];
			}
			else if( param == 6 )
			{
				// The penalty comes from the play canvas, and %% in entry 6 prints as one literal
				// percent sign.
				long penalty = ((Canvas_PlayGame)Applet.canvas_play).GetPenaltyMoney();
				popupString = String.format( warnString[param], Applet.ConvertMoneyString(penalty) );
			}
			else if( param == 9 )
			{
				int push = ((Canvas_PlayGame)Applet.canvas_play).m_PushCnt;

				Applet.skillBox.GetEndlessItemCount( SkillBox.CITEM_KIND_BIG_PUSH );
				// Fills the three %d fields. The first comes from GetDoubleXXCnt on the next push
				// number, the second is the fixed limit 3, and the third is the next push number.
				// For example, with m_PushCnt 1 the third value is 2.
				popupString = String.format( warnString[param]
						, ClbUtil.GetDoubleXXCnt( push+1, ((Canvas_PlayGame)Applet.canvas_play).pushPerMulty, 1  )
						, 3
						, push+1 );
			}
			else if( param == 12 )
			{
				popupString = String.format( warnString[param]
						, Applet.ConvertMoneyString(Applet.slotMachine.chipCount) );
			}
			else if( param == 13 )
			{
				// Only story mode fills in an episode title, taken from gameData[10] before
				// inputProcess raises it. Other modes format with an empty string.
				Applet.tempString = "";
				if( Applet.playMode == 0 )
				{
					int ep = Applet.gameData[10];
					Applet.tempString = CharacterManager.sceneTitle_story[ep];
				}
				
				popupString = String.format( warnString[param], Applet.tempString );
			}
			else if( param == 30 )
			{
				// Kind 30 maps the mode canvas cursor through starAlbumCharArray, while kind 32
				// uses curGalleryChar directly as a character index.
				int cha_kind = ((Canvas_Mode)Applet.canvas_mode).menuSelect;
				popupString = String.format( warnString[param]
						                   , CharacterManager.chara_name[WomanGallery.starAlbumCharArray[cha_kind]]);
			}
			else if( param == 32 )
			{
				popupString = String.format( warnString[param]
						                   , CharacterManager.chara_name[Applet.curGalleryChar]);
			}
			else if( param == 25 )
			{
				// Each mission kind owns three consecutive compensation entries. For example,
				// mission 4 reads indices 12, 13 and 14.
				int mission = ((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_mission_kind;
				Applet.tempString = 
					M_Compensation.ToString( QuestCard.questCard_compensation[mission*3]
											,QuestCard.questCard_compensation[mission*3+1]
											,QuestCard.questCard_compensation[mission*3+2]
											, 0 );

				popupString = String.format( warnString[param]
						, CharacterManager.chara_name[Applet.curGalleryChar]
		                , QuestCard.questCard_quest[mission]
		                , Applet.tempString );
			}
			else if( param == 26 )
			{
				popupString = String.format( warnString[param]
						                   , CharacterManager.chara_name[Applet.curGalleryChar]);
			}
			else if( param == 27
				  || param == 28 )
			{
				popupString = String.format( warnString[param]
						                   , CharacterManager.chara_name[Applet.curGalleryChar]);
			}
			else if( param == 21 )
			{
				// upgradeStep 0 selects the first of two fixed texts and any other step selects
				// the second; either one fills the single %s of entry 21.
				if( Applet.slotMachine.upgradeStep == 0 )
				{
					Applet.tempString = "\ud30c\uc6cc\ubc30\ud305\uc744 \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \ud30c\uc6cc\ubc30\ud305\uc2dc \ubc30\ud305\ub2f9 \uae08\uc561 \ucc9c\ub9cc\uc73c\ub85c \uc0c1\uc2b9\ud558\uace0, 8\ubc30\uae4c\uc9c0 \ubc30\ud305 \ub3c4\uc804\uac00\ub2a5\ud569\ub2c8\ub2e4";
				}
				else
				{
					Applet.tempString = "\uc288\ud37c\ubc30\ud305\uc744 \uad6c\uc785\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c? \uc288\ud37c\ubc30\ud305\uc2dc \ubc30\ud305\ub2f9 \uae08\uc561\uc774 100\uc5b5\uc73c\ub85c \uc0c1\uc2b9\ud558\uace0, 16\ubc30\uae4c\uc9c0 \ubc30\ud305 \ub3c4\uc804\uac00\ub2a5\ud569\ub2c8\ub2e4";
				}
				popupString = String.format( warnString[param]
						                   , Applet.tempString );
			}
			else if( param == 35 )
			{
				// Kind 35 shows Applet.largyString as it stands, since entry 35 is only a %s.
				popupString = Applet.largyString;
			}
			else if( param == 56 )
			{
				// Kinds 56 and 58 add a description of the saved game to the end of their message.
				popupString = String.format( warnString[param]
						, Applet.savedGame.CurSavedGameDescription() );
			}
			else if( param == 58 )
			{
				popupString = String.format( warnString[param]
						, Applet.savedGame.GetSavedScriptionByShared() );
			}
			else
				popupString = warnString[param];
		}

		// keep the current drag positions of all touch areas
		if( TouchScreen.touchArea_count > 0 )
		{
			// Runs before TouchScreen.SetScreen below registers the popup screen.
			for( int i = 0 ; i < TouchScreen.touchArea_count ; i++ )
				TouchScreen.mTouchArea[i].storeDragPos.copy( TouchScreen.mTouchArea[i].curDrag );
		}

		// Text slot 1 is kept for the popup so wrapping here does not replace the slot 0 text of
		// the canvas underneath.
		ClbTextData.SetTextIndex( 1 );
		
		// Wraps the message at width 400 and height 300. paint reads the resulting line count from
		// this same slot.
		ClbTextData.WordWrappingPage( popupString, 400, 300, cons.TEXT_GAP_NORMAL, 1 );
		// This height uses 60 px of padding, while paint uses 45.
		int textH = ClbTextData.GetParsingTextTotalLine()*cons.TEXT_GAP_NORMAL+60;

		// The y value handed to the touch screen lies half the padded text height below the
		// centre. For example, 3 lines of gap G give lcd_ch + (3G+60)/2.
		TouchScreen.SetScreen( new_screen_id, Graph.lcd_ch + (textH>>1), 0 );

		ClbTextData.SetTextIndex( 0 );

		Sound.SetEf( Rid.snd_popup, 0 );

		return true;
	}
		
	
	public boolean TouchClick( int point_x, int point_y )
	{
		return true;
	}
		
		
	public boolean TouchDrag( int point_x, int point_y )
	{
		return true;
	}
		
		
	public boolean TouchRelease( int point_x, int point_y )
	{
		return true;
	}

	public boolean delete_this()
	{
		return true;
	}
}
