/*
 * Runs the game's mode screens: the main mode menu (60), the story and extra episode lists (61,
 * 62), the album strip, challenge and viewer (63, 80, 81), the info tabs (76), slot machines (75,
 * 82), a date match (83) and script screens (70, 72, 73). screenChange stores the id, starts a
 * fade-in and seeds per-screen state, and loadResource then fills Applet.imgTemp slots that the
 * matching drawCanvas_* method reads by index. Each frame, inputProcess turns Applet.keyInput into
 * moves or screen requests, and update advances ticks, finishes scripts and applies the deferred
 * album choice. paint draws by canvasData.id, then any script, then the fade overlay. Progress
 * lives in Applet.gameData and the active character in Applet.curGalleryChar, both shared with
 * other canvases.
 */
package com.zenrovia.game.newdetectgost.canvas;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Hero;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.GameScript;
import com.zenrovia.game.newdetectgost.data.SlotMachineManage;
import com.zenrovia.game.newdetectgost.data.Sound;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.lib.CanvasData;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbTextData;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.StandingChara;

/**
 * Extends ClbCanvas. screenId picks the input and update branch, and canvasData.id picks the draw
 * branch, so each case label must match across the methods.
 */
public class Canvas_Mode extends ClbCanvas {
	/**
	 * Bottom-row buttons on screen 60. The index is the image frame and also the pair index into
	 * mode_btn_pos in drawCanvas_Gmode_Main, so the order must not change.
	 */
	public static final int ITEM_GAMEMODE_BOTTOM_SHOP		=	0;
	public static final int ITEM_GAMEMODE_BOTTOM_INFO		=	1;
	public static final int ITEM_GAMEMODE_BOTTOM_CAZINO	=	2;
	public static final int ITEM_GAMEMODE_BOTTOM_MAXNUM	=	3;
	/**
	 * Tabs of screen 76. The same index picks the tab label, the scroll range set in inputProcess
	 * and the panel that drawCanvas_Gmode_Info paints.
	 */
	public static final int ITEM_INFO_USER					=	0;
	public static final int ITEM_INFO_MISSION				=	1;
	public static final int ITEM_INFO_WORKS				=	2;
	public static final int ITEM_INFO_MAXNUM				=	3;
	/**
	 * Large mode cards on screen 60, drawn 240 pixels apart from lcd_cw - 240. EX and GALLERY are
	 * greyed and refuse entry until gameData[31] is nonzero and gameData[20] reaches 1.
	 */
	public static final int ITEM_GAMEMODE_STORY			=	0;
	public static final int ITEM_GAMEMODE_EX				=	1;
	public static final int ITEM_GAMEMODE_GALLERY			=	2;
	public static final int ITEM_GAMEMODE_MAXNUM			=	3;
	
	/**
	 * Frames since the last changeRunState. It ends a fade when it passes pageFadeTick and sets
	 * the fade alpha in paint.
	 */
	public int runState_tick;
	/**
	 * Reset by each screen change and each changeMenuItem, and incremented in update only on
	 * frames no script has taken.
	 */
	public int itemChangeTime;
	/**
	 * Set to -1 on entry to screen 60, so no bottom button is drawn enlarged until one is pressed.
	 */
	public int menuSelect_2;	//bottom menu select
	/**
	 * changeStateStep sets both together. stateStep_tick then counts up once per update that
	 * reaches the screen switch.
	 */
	public int stateStep, stateStep_tick;
	/**
	 * Copy of gameData[11] taken when screen 70 opens in story mode. SetStoryModeScript and
	 * UpdateScript branch on this copy and do not read gameData again.
	 */
	public int storyStep;
	/**
	 * galleryCnt is the album shown on screen 63 and the screens entered from it. nextGallery
	 * stays -1 unless a tap has queued another album for update to load.
	 */
	public int galleryCnt, nextGallery = -1;
	/**
	 * store_menuTap and store_value remember the episode and step chosen for a replay. Screen 73
	 * plays scenes from them, and screens 61 and 62 reopen on them when entered with parm 1.
	 */
	public int store_value, store_menuTap, dateCancelWoman;
	public int menuSelect_before;
	/**
	 * Episode page on screens 61 and 62, and tab index on screen 76.
	 */
	public int menuTap;
	public int menuTap_before;
	/**
	 * Layout of the horizontal album strip: list_start_x is the first tile's x before drag, and
	 * list_contents_width is the spacing. Screen 63 sets them to 80 and 85, and screen 81 reuses
	 * list_start_x (reset to 0) as the character's x offset.
	 */
	public int list_maxnum, list_start_x, list_contents_width = 90;
	public boolean bItemDraw;
	/**
	 * Set to 20 by the reset button on screen 81 and lowered by one per update. The viewer draws
	 * the character itemDrawTick*20 pixels lower, so it starts 400 pixels down and slides up over
	 * 20 frames.
	 */
	public int itemDrawTick;
	
	public Canvas_Mode() {
		canvasType = 3;
	}
	@Override
	public boolean TouchDrag(int point_x, int point_y) {
		return true;
	}

	/**
	 * Taps count only when no fade is running. Screen 83 forwards them to the play canvas at event
	 * step 3, and screen 63 turns them into an album choice.
	 */
	@Override
	public boolean TouchClick(int point_x, int point_y) {
		if(this.runState != 2 && this.runState != 1) {
			if(this.screenId == 83) {
				if(Applet.eventMatch.step == 3)
					Applet.canvas_play.TouchClick(point_x, point_y);
			}
			else if(this.screenId == 63) {
				//album slot under the tapped position
				int offset_x = TouchScreen.mTouchArea[0].curDrag.x + (this.list_start_x - (this.list_contents_width >> 1));
				// Maps a tap to an album slot. Subtracting half a width puts the slot edges
				// halfway between the x positions where drawCanvas_Gmode_Gallery draws the tiles.
				// With list_start_x 80, width 85 and no drag, offset_x is 38, so a tap at x 200
				// gives (200-38)/85 = 1. A tap left of offset_x gives no slot.
				int itemSlot = point_x < offset_x ? -1 : (point_x - offset_x) / this.list_contents_width;
				// The slot is only recorded here. update() picks it up on screen 63 and reloads
				// the character there, outside the touch handler. Tapping the album already shown
				// does nothing, and so does a tap above the strip (the enter button).
				if(point_y >= Graph.lcd_h - 100 && itemSlot >= 0 && itemSlot < WomanGallery.STAR_ALBUM_MAXNUM && this.galleryCnt != itemSlot)
					this.nextGallery = itemSlot;
			}
		}
		// Returns true on every path, including ignored taps.
		return true;
	}

	@Override
	public boolean TouchRelease(int point_x, int point_y) {
		return true;
	}
	/**
	 * A running script gets every key first, and fades swallow keys. Otherwise the case for
	 * screenId handles them. Every path clears the keys with KeyPressReset except the zoom branch
	 * of screen 81.
	 */
	@Override
	public boolean inputProcess() {
		// Returns false only when no key is pending this frame.
		if(Applet.keyInput == 0)	return false;
		// While a script is on screen, keys go to GameScript.KeyProcess, and no screen case sees
		// them.
		if(Applet.gameScript.scriptMode > 0) {	
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}
		else if(this.runState == 2) {	Applet.KeyPressReset();	return true;	}	
		else if(this.runState == 1) {	Applet.KeyPressReset();	return true;	}	
		else { ///< normal step
			switch(this.screenId) {
			case 60:
				// Key 17 leaves for screen 3. Key 16 enters the mode card given by
				// TouchScreen.paramStore, and key 11 opens the bottom button given by paramStore.
				if(Applet.KeyPressCheck(17)) 	changeNextScreenPush(3, 0, 1, 0);
				else if(Applet.KeyPressCheck(16)) {
					// ChangeMoveTick(-10, 16) starts the press animation. drawCanvas_Gmode_Main
					// draws the chosen card at 100 - move_tick percent while moveValue is 16, so
					// 110 on the first frame.
					Applet.ChangeMoveTick(-10, 16);
					this.changeMenuItem(TouchScreen.paramStore);
					switch(TouchScreen.paramStore) {
					case ITEM_GAMEMODE_STORY:
						Applet.playMode = 0;	this.changeNextScreenPush(61, 0, 1, 0);		break;
					case ITEM_GAMEMODE_EX:
						// screenChange(60) sets gameData[31] to 1 once gameData[10] reaches
						// STORY_EPISODE_MAXNUM. Until then, choosing extra mode opens screen 40
						// with parm 18.
						if(Applet.gameData[31] == 0) {
							changeNextScreenDirect(40, 1, 0, 18);
							break;
						}
						Applet.playMode = 1;	this.changeNextScreenPush(62, 0, 1, 0);				break;
					case ITEM_GAMEMODE_GALLERY:
						// The gallery opens only after gameData[20] reaches 1. Before that, screen
						// 41 opens with parm 19.
						if(Applet.gameData[20] < 1) {
							changeNextScreenDirect(41, 1, 0, 19);
							break;
						}
						Applet.playMode = 2;	this.changeNextScreenPush(63, 0, 1, 0);	break;
					}
				}
				else if(Applet.KeyPressCheck(11)) {
					Applet.ChangeMoveTick(-10, 11);
					this.menuSelect_2 = TouchScreen.paramStore;
					switch(TouchScreen.paramStore) {
					case ITEM_GAMEMODE_BOTTOM_SHOP:
						// Stores this screen id in Applet.menuBefore_viewInfo before opening
						// screen 20 or 76. The casino path does not set it.
						Applet.menuBefore_viewInfo = this.screenId;
						this.changeNextScreenPush(20, 0, 1, 0);
						break;
					case ITEM_GAMEMODE_BOTTOM_INFO:
						Applet.menuBefore_viewInfo = this.screenId;
						this.changeNextScreenPush(76, 0, 1, 0);			break;
					case ITEM_GAMEMODE_BOTTOM_CAZINO:
						this.changeNextScreenPush(75, 0, 1, 0);							break;
					}
				}
				break;
			case 61:
				if(Applet.KeyPressCheck(17)) 	changeNextScreenPush(60, 0, 1, 0);
				else if(Applet.KeyPressCheck(14)) {
					// Key 14 goes back one episode. changeMenuItem(0) moves the cursor to the
					// first step, and LoadResourceStoryByCat loads that episode's opponents.
					if(this.menuTap > 0) {
						this.menuTap--;
						this.changeMenuItem(0);
						Applet.ChangeMoveTick(-5, 14);
						this.LoadResourceStoryByCat(this.menuTap);
					}
				}
				else if(Applet.KeyPressCheck(15)) {
					// The furthest page is the reached episode gameData[10], capped at
					// STORY_EPISODE_MAXNUM - 1 because gameData[10] can equal the maximum after
					// the last episode. For example, with a maximum of 10 and gameData[10] equal
					// to 10, paging stops at index 9.
					int noti_maxnum = Applet.gameData[10];
					if(noti_maxnum >= CharacterManager.STORY_EPISODE_MAXNUM - 1)
						noti_maxnum = CharacterManager.STORY_EPISODE_MAXNUM - 1;
					
					if(this.menuTap < noti_maxnum) {
						this.menuTap++;
						this.changeMenuItem(0);
						Applet.ChangeMoveTick(-5, 15);
						this.LoadResourceStoryByCat(this.menuTap);
					}
				}
				else if(Applet.KeyPressCheck(11) || Applet.KeyPressCheck(16)) {
					// Key 11 moves the cursor to the step in paramStore. Pressing it again on the
					// step already selected acts like key 16.
					boolean bKeyInput = false;
					if(Applet.KeyPressCheck(11)) {
						if(this.menuSelect == TouchScreen.paramStore)	bKeyInput = true;
						Applet.ChangeMoveTick(-5, 11);
						this.changeMenuItem(TouchScreen.paramStore);
					}
					else 
						bKeyInput = true;
				
					if(bKeyInput) {
						// Steps are flattened as episode*STEP_MAXNUM + step, so reached and
						// selected positions compare as one number. With 3 steps, reached episode
						// 2 step 1 gives 7, and selecting episode 1 step 2 gives 5, an earlier
						// step.
						int cur_step = Applet.gameData[10] * CharacterManager.STORY_EPISODE_STEP_MAXNUM
									+ Applet.gameData[11];
						int select_step = this.menuTap * CharacterManager.STORY_EPISODE_STEP_MAXNUM
									+ this.menuSelect;
						
						// gameData[11] below STEP_MAXNUM means the episode is still in progress.
						// The reached step starts play on screen 70, and earlier steps open the
						// replay prompt (screen 40, parm 36) with the choice kept in store_*.
						// Later steps do nothing.
						if(Applet.gameData[11] < CharacterManager.STORY_EPISODE_STEP_MAXNUM) {
							if(select_step == cur_step) {		//current step
								if(Applet.KeyPressCheck(16))
									Applet.ChangeMoveTick(-5, 16);
								changeNextScreenPush(70, 0, 1, 0);
							}
							else if(select_step < cur_step) {	//already finished step
								if(Applet.KeyPressCheck(16))
									Applet.ChangeMoveTick(-5, 16);
								this.store_menuTap = this.menuTap;
								this.store_value = this.menuSelect;
								changeNextScreenDirect(40, 1, 0, 36);
							}
						}
						else {
							// gameData[11] equal to STEP_MAXNUM marks a cleared episode. Its last
							// step goes back to screen 70 and not to the replay prompt, although
							// its flat index is below cur_step.
							if(Applet.gameData[10] == this.menuTap && 
									this.menuSelect == CharacterManager.STORY_EPISODE_STEP_MAXNUM - 1) {	//last step of a cleared episode
								if(Applet.KeyPressCheck(16))
									Applet.ChangeMoveTick(-5, 16);
								changeNextScreenPush(70, 0, 1, 0);
							}
							else if(select_step < cur_step) {	//already finished step
								if(Applet.KeyPressCheck(16))
									Applet.ChangeMoveTick(-5, 16);
								this.store_menuTap = this.menuTap;
								this.store_value = this.menuSelect;
								changeNextScreenDirect(40, 1, 0, 36);
							}
						}
					}
				}
				break;
			case 62:
				// No else follows this test, so after key 17 the same frame still checks the
				// paging keys below.
				if(Applet.KeyPressCheck(17)) 		changeNextScreenPush(60, 0, 1, 0);
				// Paging here uses KeyPressCheck_Ctrl and changeMenuTap, which leaves menuSelect
				// unchanged and plays the move sound.
				if(Applet.KeyPressCheck_Ctrl(14)) {
					if(this.menuTap > 0) {
						Applet.ChangeMoveTick(-5, 14);
						this.changeMenuTap(this.menuTap-1);
						this.LoadResourceExByCat(this.menuTap);
					}
				}
				else if(Applet.KeyPressCheck_Ctrl(15)) {
					// Paging right stops at the reached extra episode gameData[20] or at the last
					// index, whichever comes first. The break leaves the switch, and KeyPressReset
					// still runs after it.
					if(this.menuTap >= Applet.gameData[20] ||
							this.menuTap >= CharacterManager.EX_EPISODE_MAXNUM-1)
						break;
					Applet.ChangeMoveTick(-5, 15);
					this.changeMenuTap(this.menuTap+1);
					this.LoadResourceExByCat(this.menuTap);
				}
				else if(Applet.KeyPressCheck(16)) {
					// Only the reached episode starts play. Earlier ones open the replay prompt
					// from step 0, and pages past gameData[20] do nothing.
					if(this.menuTap == Applet.gameData[20]) {	
						Applet.ChangeMoveTick(-5, 16);
						changeNextScreenPush(70, 0, 1, 0);
					}
					else if(this.menuTap < Applet.gameData[20]){
						this.store_menuTap = this.menuTap;
						this.store_value = 0;
						Applet.ChangeMoveTick(-5, 16);
						changeNextScreenDirect(40, 1, 0, 36);
					}
				}
				break;
			case 63:
				if(Applet.KeyPressCheck(17)) {
					changeNextScreenPush(60, 0, 1, 0);
					Applet.KeyPressReset();
					return true;
				}
				else if(Applet.KeyPressCheck(16)) {
					// Only an album that CheckOpenAlbum reports as open can be entered.
					// curGalleryChar and curGalleryIndex are fixed here for the screens that
					// follow. A strip step of 1 or more goes to viewer 81, otherwise to challenge
					// screen 80.
					if(Applet.womanGallery.CheckOpenAlbum(this.galleryCnt)) {
						Applet.curGalleryChar = WomanGallery.starAlbumCharArray[this.galleryCnt];
						Applet.curGalleryIndex = this.galleryCnt;
						if(((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).m_stripStep >= 1) {
							Applet.curStripStep = 0;
							changeNextScreenPush(81, 0, 1, 0);
						}
						else
							changeNextScreenPush(80, 0, 1, 0);
					}
					else
						changeNextScreenDirect(40, 1, 0, 29);
				}
				break;	
			case 80:
				if(Applet.KeyPressCheck(17)) {
					changeNextScreenPush(63, 0, 1, 0);
					Applet.KeyPressReset();
					return true;
				}
				else if(Applet.KeyPressCheck(16)) {
					// Start (key 16) and the present button (key 11) act only while the strip step
					// is below STRIP_MAXNUM_NORMAL. drawCanvas_Gmode_GalleryChallenge hides both
					// buttons under the same condition.
					if(((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).m_stripStep 
							< CharacterManager.STRIP_MAXNUM_NORMAL) {
						Applet.ChangeMoveTick(-5, 16);
						changeNextScreenPush(70, 0, 1, 0);
					}
				}
				else if(Applet.KeyPressCheck(11)) {
					if(((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).m_stripStep 
							< CharacterManager.STRIP_MAXNUM_NORMAL) {
						Applet.ChangeMoveTick(-5, 11);
						changeNextScreenDirect(40, 1, 0, 31);
					}
				}
				break;
			case 81:
				if(Applet.KeyPressCheck(17)) {
					changeNextScreenPush(63, 0, 1, 0);
					Applet.KeyPressReset();
					return true;
				}
				else if(Applet.KeyPressCheck(16)) {
					// paramStore picks the side button. 0 and 1 open popups on screen 40 or 41, 2
					// resets the strip step to 0 and starts the slide-in, and 3 sets the strip
					// step to 1.
					int select = TouchScreen.paramStore;
					if(select == 0) {
						// Popup choice depends on album_bSuccess: zero opens screen 40 with parm
						// 25, anything else opens screen 41 with parm 27.
						if(((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_bSuccess == 0) 
							changeNextScreenDirect(40, 1, 0, 25);
						else
							changeNextScreenDirect(41, 1, 0, 27);
					}
					else if(select == 1)
						changeNextScreenDirect(40, 1, 0, 26);
					else if(select == 2) {
						Applet.curStripStep = 0;
						this.itemDrawTick = 20;
						Sound.SetEf(Rid.snd_btn_out, 0);
					}
					else if(select == 3) {
						Applet.curStripStep = 1;
						Sound.SetEf(Rid.snd_btn_out, 0);
					}
				}
				else if(Applet.KeyPressCheck(10)) {
					// These touch coordinates must match the draw position in
					// drawCanvas_Gmode_GalleryEnter, which is lcd_cw - 30 - list_start_x + drag.x
					// and lcd_h + drag.y. The draw also adds itemDrawTick*20 to y, and this test
					// does not.
					int touch_x = Graph.lcd_cw - 30 - this.list_start_x + TouchScreen.mTouchArea[0].curDrag.x;
					int touch_y = Graph.lcd_h + TouchScreen.mTouchArea[0].curDrag.y;
					// A non-negative result counts as a hit and is passed on as the voice index. A
					// hit also lifts strip step 0 to 1, and results 1 and 3 vibrate with 500 and
					// 800 as the second argument.
					int touch_ret = CharacterManager.SkinShipTouchArea(CharacterManager.GetBaseCharIndex(Applet.curGalleryChar), touch_x, touch_y, TouchScreen.pointerX, TouchScreen.pointerY, Applet.curMagnifyZoom);
					if(touch_ret >= 0) {
						if(Applet.curStripStep == 0)	Applet.curStripStep = 1;
						Applet.SetVoiceSound(CharacterManager.character[Applet.curGalleryChar].m_style, 34, touch_ret, 0L, 0);
						if(touch_ret == 1 || touch_ret == 3) {
							if(touch_ret == 1)
								Sound.VibrationSet(50, 500);
							else
								Sound.VibrationSet(50, 800);
						}
					}
				}
				else if(Applet.KeyPressCheck(12) || Applet.KeyPressCheck(13)) {
					if(Applet.KeyPressCheck(12)) {
						// Zoom moves in steps of 5 and stays between 100 and 200 percent.
						Applet.curMagnifyZoom += 5;
						if(Applet.curMagnifyZoom > 200) Applet.curMagnifyZoom = 200;
					}
					else {
						Applet.curMagnifyZoom -= 5;
						if(Applet.curMagnifyZoom < 100) Applet.curMagnifyZoom = 100;
					}
					// The vertical drag limit grows with zoom as 500 - (200 - zoom)*4, giving 100
					// at 100 percent, 300 at 150 and 500 at 200. The 100 matches the limit
					// screenChange sets on entry to screen 81.
					int y_max = 500 - (200 - Applet.curMagnifyZoom)*4;
					if(y_max < 0) y_max = 0;
					TouchScreen.mTouchArea[0].minmax_height.y = y_max;
					// This branch returns without calling KeyPressReset, unlike the other
					// branches. The zoom key state stays set for the rest of the frame, where
					// drawCanvas_Gmode_GalleryEnter enlarges the pressed zoom button.
					return true;
				}
				break;
			case 76:
				if(Applet.KeyPressCheck(17))	changeNextScreenPush(60, 0, 1, 0);
				else if(Applet.KeyPressCheck_Ctrl(16) && TouchScreen.paramStore != this.menuTap) {
					Applet.ChangeMoveTick(-5, 16);
					this.changeMenuTap(TouchScreen.paramStore);
					//scroll range of the selected tab
					int scroll_max = this.menuTap == ITEM_INFO_USER ? 580 : (this.menuTap == ITEM_INFO_WORKS ? 2550 : 0);
					TouchScreen.mTouchArea[0].minmax_height.x = -scroll_max;
					TouchScreen.mTouchArea[0].minmax_height.y = 0;
					TouchScreen.mTouchArea[0].curDrag.init();
					TouchScreen.mTouchArea[0].touchDragMove.init();
					TouchScreen.initTouchMove();
				}
				break;
			case 83:
				// The date match and the slot machine receive the raw key code and handle it
				// themselves.
				Applet.eventMatch.InputKey(Applet.keyInput);
				break;
			case 75:
			case 82:
				Applet.slotMachine.InputKey(Applet.keyInput);
				break;
			}
		}
		// Clears the keys after any case that reaches the end of the switch, including the paging
		// break on screen 62.
		Applet.KeyPressReset();
		return true;
	}
	@Override
	public boolean delete_this() {
		return true;
	}	
	@Override
	public boolean handleEvent(int evtCode) {
		return true;
	}
	@Override
	public void update() {
		// tick and runState_tick advance every frame, even while a script is running. Everything
		// below runs only when UpdateScript has not taken the frame.
		this.tick++;
		this.runState_tick++;
		// UpdateScript returns true for every frame a script is active.
		if(UpdateScript())	return;
		this.itemChangeTime++;
		if(this.runState == 2) {
			// Fade-out: once runState_tick passes pageFadeTick, the pending screen change runs,
			// and nothing else updates this frame.
			if(this.runState_tick > this.pageFadeTick) {
				Applet.updateChangeScreen();
				return;
			}
		}
		else if(this.runState == 1) {
			// End of fade-in: runState returns to 0 and TouchScreen is set for Applet.curScreenId,
			// so the touch areas follow the new screen only after the fade.
			if(this.runState_tick > this.pageFadeTick) {	
				this.runState = 0;
				TouchScreen.SetScreen(Applet.curScreenId, 0, 0);
			}
			else if(this.screenId == 60){
				if(CharacterManager.character[CharacterManager.defaultHeroIndex].charInfo.m_money <= 0L) {
					changeNextScreenDirect(40, 1, 0, 2);
					return;
				}
				if(Applet.dayMission.bSuccess == -1) {
					Applet.dayMission.bSuccess = 0;
					changeNextScreenDirect(25, 1, 0, 0);
					return;
				}
			}
		}
		this.stateStep_tick++;
		switch(screenId) {
		case 63:
			// Applies the album queued by TouchClick, so the character reload runs in update and
			// not inside the touch handler. ChangeMoveTick(-5, 10) draws the new tile at 120
			// percent on that frame.
			if(this.nextGallery >= 0) {
				this.galleryCnt = this.nextGallery;
				this.nextGallery = -1;
				Applet.ChangeMoveTick(-5, 10);
				LoadResourceGalleryByCat(galleryCnt);
			}
			break;
		case 81: 
			// charViewState_tick counts viewer frames, and the explanation banner shows while it
			// is below 40. faceChangeCnt counts down and puts face 0 back when it reaches zero.
			Applet.charViewState_tick++;
			if(Applet.faceChangeCnt > 0) {
				Applet.faceChangeCnt--;
				if(Applet.faceChangeCnt == 0)
					CharacterManager.ChangeFace(Applet.curGalleryChar, 0);
			}
			if(this.itemDrawTick > 0)
				this.itemDrawTick--;
			break;
		case 75:
		case 82:
			// A result above 0 from slotMachine.Update ends the slot. Screen 75 returns to 60,
			// screen 82 returns to 81, and a full-screen ad is shown. The runState test keeps a
			// fade-out already in progress from starting a second change.
			if(Applet.slotMachine.Update() > 0) {
				if(this.runState != 2) {
					if(this.screenId == 75)
						changeNextScreenPush(60, 0, 1, 0);
					else 
						changeNextScreenPush(81, 0, 1, 0);
					Applet.netManager.adControl.ShowFullAd(1, 0, 0);
				}
			}
			break;
		case 83:
			// When the match reports it has ended, the gallery screen 63 is pushed unless a
			// fade-out is already running.
			if(Applet.eventMatch.Update()) {
				if(this.runState != 2) {
					// the date match ran in its own play mode; the gallery's is back
					Applet.playMode = 2;
					changeNextScreenPush(63, 0, 1, 0);
				}
			}
			break;
		}
	}	
	@Override
	public void paint(CanvasData canvasData) {
		Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
		switch(canvasData.id) {
		case 60:
			drawCanvas_Gmode_Main();
			break;
		case 61:
			drawCanvas_Gmode_Story();
			break;	
		case 62:
			drawCanvas_Gmode_Ex();
			break;
		case 63:
			// A zero drag together with a nonzero stored vector means the drag state was cleared,
			// so the strip scroll is restored from Applet.storeDragVec. The current drag is saved
			// back every frame, and screenChange(63) clears the vector so a fresh entry starts
			// unscrolled.
			if(TouchScreen.mTouchArea[0].curDrag.x == 0 && Applet.storeDragVec.x != 0) {
				TouchScreen.mTouchArea[0].touchDragMove.x = TouchScreen.mTouchArea[0].curDrag.x = Applet.storeDragVec.x;
				TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y = Applet.storeDragVec.y;
			}
			Applet.storeDragVec.copy(TouchScreen.mTouchArea[0].curDrag);
			drawCanvas_Gmode_Gallery();
			break;
		case 81:
			drawCanvas_Gmode_GalleryEnter();
			break;
		case 76:
			drawCanvas_Gmode_Info();
			break;
		case 75:
		case 82:
			drawCanvas_Gmode_Casino();
			break;	
		case 83:
			drawCanvas_Gmode_Gallery_Gostop();
			break;
		case 80:
			drawCanvas_Gmode_GalleryChallenge();
			break;	
		case 70:
			drawCanvas_StoryModeScript();
			break;
		case 71:
			drawCanvas_Gmode_Vs();
			break;
		}
		
		// Script text is drawn over the screen content, and screen 73's scene image is drawn after
		// it.
		if(Applet.gameScript.scriptMode > 0)
			Applet.gameScript.Draw();	
		if(canvasData.id == 73)
			drawCanvas_SceneView();
		if(this.pageFadeTick > 0) {
		// The pageFadeTick > 0 check avoids division by zero. The alpha step is
		// ALPHA_MAX/pageFadeTick rounded down. For example, with 256 and 10 the step is 25, so
		// fade-in alpha at tick 4 is 156 and fade-out alpha at tick 10 is 250.
		if(this.runState_tick <= this.pageFadeTick) {
				// runState 1 starts dark and clears as the screen appears, and runState 2 darkens
				// toward black before the change.
				if(this.runState == 1) {
					PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - ((Graph.ALPHA_MAX/this.pageFadeTick)*this.runState_tick), -16777216L);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
				else if(this.runState == 2) {
					PixelOp.set(Applet.gPixelOp, 1, ((Graph.ALPHA_MAX/this.pageFadeTick)*this.runState_tick), -16777216L);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}
		}
	}
	
	@Override
	public boolean screenChange(int id, int new_loadImage, int parm) {
		// Only id 10000 frees resources from inside screenChange.
		if(id == 10000)
			this.freeResource(id, 0);
		this.screenId = id;
		// Every entry starts a fade-in and restarts runState_tick.
		changeRunState(1);
		this.itemChangeTime = 0;
		// The three list screens start with no item selected (-1). Screens 61 and 62 then set
		// their cursor from saved progress below.
		switch(this.screenId) {
		case 60:
		case 61:
		case 62:
			this.menuSelect = -1;
			break;
		default:
			this.menuSelect = 0;
			break;
		}
		if(Applet.netManager.adControl.CheckBannerVisible())
			Applet.netManager.adControl.HideBannerAd();
		switch(this.screenId) {
		case 70:
			// Story mode: a stored step past STORYMODE_STEP_END is reset to 0 and saved before
			// storyStep copies it. The extra branch below does the same for gameData[21].
			if(Applet.playMode == 0) {
				if(Applet.gameData[11] > GameScript.STORYMODE_STEP_END) {
					Applet.gameData[11] = 0;
					Applet.SaveFile(1, 0, 0);
				}
				this.storyStep = Applet.gameData[11];
				SetStoryModeScript();
			}
			else if(Applet.playMode == 1) {
				if(Applet.gameData[21] > GameScript.EXMODE_STEP_END) {
					Applet.gameData[21] = 0;
					Applet.SaveFile(1, 0, 0);
				}
				SetExModeScript();
			}
			else if(Applet.playMode == 2) {
				// The gallery script variant is 1 while the character still has money and 2 once
				// it is spent. The challenge screen 80 uses variant 0 through
				// SetGalleryModeScript.
				GameCharInfo_Woman woman = (GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo;
				if(woman.m_money > 0L)
					Applet.gameScript.Set(GameScript.GALLERYMODE_SCRIPT, Applet.curGalleryChar, woman.m_stripStep, 1);
				else
					Applet.gameScript.Set(GameScript.GALLERYMODE_SCRIPT, Applet.curGalleryChar, woman.m_stripStep, 2);
			}
			break;
		case 72:
			Applet.gameScript.Set(GameScript.STORYMODE_SCRIPT_HERO_ALLIN, 0, 0, 0);
			break;
		case 73:
			Applet.bSpeechVsPrepare = 0;
			// Replays the scene from store_menuTap and store_value. A step out of range returns to
			// the list with parm 1, so the list reopens at the stored position.
			if(Applet.playMode == 0) {
				if(this.store_value <= GameScript.STORYMODE_STEP_END)
					Applet.gameScript.Set(GameScript.SCENE_VIEW_SCRIPT, Applet.playMode, this.store_menuTap, this.store_value);
				else
					changeNextScreenPush(61, 0, 1, 1);
			}
			else if(Applet.playMode == 1) {
				if(this.store_value <= GameScript.EXMODE_STEP_END)
					Applet.gameScript.Set(GameScript.SCENE_VIEW_SCRIPT, Applet.playMode, this.store_menuTap, this.store_value);
				else
					changeNextScreenPush(62, 0, 1, 1);
			}
			else
				changeNextScreenPush(60, 0, 1, 0);
			break;
		case 75:
			// With parm below 1, the machine uses the current hero index, with index 0 replaced by
			// 1. Otherwise parm itself is the index.
			if(parm < 1)			Applet.slotMachine.Start(CharacterManager.curHeroIndex == 0 ? 1 : CharacterManager.curHeroIndex, SlotMachineManage.MACHINE_KIND_NORMAL);
			else					Applet.slotMachine.Start(parm, SlotMachineManage.MACHINE_KIND_NORMAL);
			break;
		case 76:
			// Info always opens on the user tab with the 580-pixel scroll range, the same range
			// inputProcess sets when the user tab is chosen.
			this.menuTap = 0;
			TouchScreen.mTouchArea[0].minmax_height.x = -580;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
			TouchScreen.mTouchArea[0].curDrag.init();
			TouchScreen.mTouchArea[0].touchDragMove.init();
			TouchScreen.initTouchMove();
			break;
		case 60:
			this.menuSelect = -1;
			this.menuSelect_2 = -1;
			// Entering screen 60 brings back the default hero, which screen 61 may have swapped
			// out.
			CharacterManager.SetHero(CharacterManager.defaultHeroIndex);
			if(Applet.gameData[10] >= CharacterManager.STORY_EPISODE_MAXNUM && Applet.gameData[31] == 0) {
				Applet.gameData[31] = 1;
				Applet.SaveFile(1, 0, 0);
			}
			break;
		case 61:
			// Episodes 6 to 9 are played with hero 1, and all other episodes with the default
			// hero.
			if(Applet.gameData[10] >= 6 &&
					Applet.gameData[10] <= 9)
				CharacterManager.SetHero(1);
			else {
				CharacterManager.SetHero(CharacterManager.defaultHeroIndex);
			}
			// parm 0 opens at the reached episode and step. A nonzero parm (used when returning
			// from a replay) opens at the stored ones. Both are clamped because gameData[11] can
			// equal STEP_MAXNUM after a cleared episode: with 3 steps, a 3 becomes 2.
			if(parm == 0) {
				this.menuTap = Applet.gameData[10];
				this.menuSelect = Applet.gameData[11];
			}
			else {
				this.menuTap = this.store_menuTap;
				this.menuSelect = this.store_value;
			}
			if(this.menuTap < 0) 									this.menuTap = 0;
			else if(this.menuTap > CharacterManager.STORY_EPISODE_MAXNUM-1) 	this.menuTap = CharacterManager.STORY_EPISODE_MAXNUM-1;
			if(this.menuSelect < 0) this.menuSelect = 0;
			else if(this.menuSelect > CharacterManager.STORY_EPISODE_STEP_MAXNUM-1) this.menuSelect = CharacterManager.STORY_EPISODE_STEP_MAXNUM-1;
			break;
		case 62:
			if(parm == 0) {
				this.menuTap = Applet.gameData[20];
				this.menuSelect = Applet.gameData[21];
				if(this.menuTap > CharacterManager.EX_EPISODE_MAXNUM-1) this.menuTap = CharacterManager.EX_EPISODE_MAXNUM-1;
			}
			else {
				this.menuTap = this.store_menuTap;
				this.menuSelect = 0;
			}
			break;
		case 63:
			// Album strip of 85-pixel tiles starting at x 80. The drag range of -340 to 0 lets the
			// strip scroll four tiles to the left.
			this.list_start_x = 80;
			this.list_contents_width = 85;
			TouchScreen.mTouchArea[0].minmax_width.x = -(this.list_contents_width*4);
			TouchScreen.mTouchArea[0].minmax_width.y = 0;
			Applet.storeDragVec.init();
			break;
		case 80:
			this.SetGalleryModeScript();
			break;
		case 81:
			// Viewer drag bounds are -150 to 150 across and 0 to 100 down. The 100 is the zoom
			// branch's y_max at 100 percent zoom.
			TouchScreen.mTouchArea[0].minmax_width.x = -150;
			TouchScreen.mTouchArea[0].minmax_width.y = 150;
			TouchScreen.mTouchArea[0].minmax_height.x = 0;
			TouchScreen.mTouchArea[0].minmax_height.y = 100;
			this.itemDrawTick = 0;
			this.list_start_x = 0;
			Applet.curMagnifyZoom = 100;
			Applet.charViewState_tick = 0;
			Applet.faceChangeCnt = 0;
			Applet.SetVoiceSound(CharacterManager.character[Applet.curGalleryChar].m_style, 38, 0, 0L, 0);
			// When CheckAlbumDay returns true for the current day and time, the character's data
			// is saved with SaveFile(2, ...).
			int toDay = ClbUtil.GetCurrentDayTime(1, ClbUtil.CurrentTimeMs());
			int toTime = ClbUtil.GetCurrentDayTime(2, ClbUtil.CurrentTimeMs());
			if(((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).CheckAlbumDay(toDay, toTime))
				Applet.SaveFile(2, Applet.curGalleryChar, 0);
			break;	
		case 82:
			Applet.slotMachine.Start(Applet.curGalleryChar, SlotMachineManage.MACHINE_KIND_NORMAL);
			break;
		case 83:
			// A match starts only when eventMatch.step is 0 or less, so re-entering screen 83
			// during a match keeps the current one. The quest kind comes from the album's mission
			// kind.
			if(Applet.eventMatch.step <= 0) {
				Applet.questCard.quest_kind = ((GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo).album_mission_kind;
				Applet.eventMatch.Start(11, 3, 0);
			}
			break;
		}
		
		// Images load only when new_loadImage is positive, and parm is passed on to loadResource.
		if(new_loadImage > 0) {
			return loadResource(this.screenId, parm);
		}
		return true;
	}
	@Override
	public boolean freeResource(int id, int next_id) {
		// Every free drops all temp images first, and then the owner of each screen's data
		// releases it.
		Applet.TempImageFreeAll();
		switch(id) {
		case 83:
			Applet.eventMatch.Free();
			Applet.canvas_play.freeResource(0, 0);
			break;	
		case 81: 
			CharacterManager.character[Applet.curGalleryChar].Free(); 
			break;
		case 80:
			CharacterManager.character[Applet.curGalleryChar].Free();
			break;	
		case 75:
		case 82:
			Applet.slotMachine.Free();
			break;
		case 76:
			Applet.worksMission.Free();
			break;
		}
		// Character data is freed when the current screen is one of the four list screens,
		// whatever id is being freed.
		if(Applet.curScreenId == 60 || Applet.curScreenId == 61 ||
			Applet.curScreenId == 62 || Applet.curScreenId == 63)
			CharacterManager.FreeDataAllCharacter();
		System.gc();
		return true;
	}
	/**
	 * Each screen fills its own Applet.imgTemp slots, and its draw method reads them by index, so
	 * the slot numbers here and in drawCanvas_* must change together. On screen 61, for example,
	 * slot 3 is the start label and slot 7 the review label.
	 */
	@Override
	public boolean loadResource(int id, int parm) {
		switch(id) {
		case 70:
			if(Applet.playMode == 2)
				Applet.MakeBackImage(7, 0, 0);
			else
				Applet.MakeBackImage(0, 0, 0);
			break;
		case 73:
			Applet.MakeBackImage(0, 0, 0);
			break;
		case 75:
		case 82:
			Applet.MakeBackImage(4, 0, 0);
			break;
		case 83:	
			Applet.MakeBackImage(3, 0, 0);
			break;
		case 60:
			Applet.MakeBackImage(3, 0, 0);	
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_ui_wall_paper_old, 15, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_ui_mode_story, 255, 0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_txt_mode_story, 255, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_icon_itemshop, 255, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_mode_bottom_txt_pack, 0, 0);
			break;
		case 61:
			Applet.MakeBackImage(3, 0, 0);	
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_ui_wall_draw_rect, 15, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_ttxt_mode_story, 0,  0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_trans_blackred, 0, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_txt_start, 0, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_mark_clear, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(Rid.i_icon_lock, 0, 0);
			Applet.imgTemp[6] = ClbLoader.CreateImage(Rid.i_ui_blue_char_sel, 0, 0);
			Applet.imgTemp[7] = ClbLoader.CreateImage(Rid.i_txt_review, 0, 0);
			Applet.imgTemp[10] = ClbLoader.CreateImage(Rid.i_number_gold_largy, 0, 0);
			Applet.imgTemp[11] = ClbLoader.CreateImage(Rid.i_number_gold_middle, 0, 0);
			// Episode opponents load after the images, so the list can draw their bodies on its
			// first frame.
			LoadResourceStoryByCat(this.menuTap);
			break;
		case 62:
			Applet.MakeBackImage(9, 0, 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_ui_wall_paper_small, 0, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_mark_imprisonment, 0, 0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_icon_lock, 0, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_cursor_poly, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(Rid.i_txt_nation_largy, 0, 0);
			Applet.imgTemp[6] = ClbLoader.CreateImage(Rid.i_txt_start, 0, 0);
			Applet.imgTemp[7] = ClbLoader.CreateImage(Rid.i_txt_review, 0, 0);
			Applet.imgTemp[8] = ClbLoader.CreateImage(Rid.i_iocn_face_1, 65535, 0);
			LoadResourceExByCat(this.menuTap);
			break;
		case 63:
			Applet.MakeBackImage(6, 0, 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_ttxt_gallery, 0, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_ui_blue_char_sel, 0, 0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_iocn_face_1, 65535, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_icon_round_rect, 0, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_icon_question_light, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(Rid.i_btn_go_date, 15,  0);
			LoadResourceGalleryByCat(this.galleryCnt);
			break;
		case 81:
			Applet.MakeBackImage(8, 0, 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_btn_strip_reset, 15, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_btn_magnify_minus, 15, 0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_btn_gostop, 0, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_btn_slot, 0, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_txt_explain_gallery_strip, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(Rid.i_trans_blackred, 0, 0);
			LoadResourceGalleryByCat(this.galleryCnt);
			break;
		case 80:
			Applet.MakeBackImage(7, 0, 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_icon_strip_dress, 15, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(Rid.i_icon_gallery_present, 0, 0);
			Applet.imgTemp[2] = ClbLoader.CreateImage(Rid.i_txt_start, 0, 0);
			Applet.imgTemp[3] = ClbLoader.CreateImage(Rid.i_ui_wall_paper_old, 15, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage(Rid.i_txt_round_small, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(Rid.i_number_round_small, 0, 0);
			Applet.imgTemp[6] = ClbLoader.CreateImage(Rid.i_money_unit, 0, 0);
			LoadResourceGalleryByCat(this.galleryCnt);
			break;
		case 76:
			Applet.MakeBackImage(5, 0, 0);
			// worksMission is started when screen 76 loads, and freeResource(76) frees it.
			Applet.worksMission.Start();
			Applet.imgTemp[0] = ClbLoader.CreateImage(Rid.i_btn_ivory_round, 0, 0);
			break;
		}
		System.gc();
		return true;
	}

	@Override
	public void changeRunState(int run_state) {
		this.runState = run_state;
		this.runState_tick = 0;
	}
	/**
	 * Plays the move sound, keeps the old selection in menuSelect_before and restarts
	 * itemChangeTime.
	 */
	public void changeMenuItem(int changeMenu) {
		Sound.SetEf(Rid.snd_btn_move, 0);
		this.menuSelect_before = this.menuSelect;
		this.menuSelect = changeMenu;
		this.itemChangeTime = 0;
	}
	public void changeMenuTap(int changeMenu) {
		Sound.SetEf(Rid.snd_btn_move, 0);
		this.menuTap_before = this.menuTap;
		this.menuTap = changeMenu;
	}
	/**
	 * The sound depends on whether key 17 is pending this frame: snd_card_take for key 17,
	 * snd_btn_select for anything else. bClrBtn is cleared after the push is posted.
	 */
	void changeNextScreenPush(int screenId, int old_pre_next, int old_res_free, int parm) {
		if(Applet.KeyPressCheck(17))
			Sound.SetEf(Rid.snd_card_take, 0);
		else
			Sound.SetEf(Rid.snd_btn_select, 0);
		Applet.postScreenPush(screenId, old_pre_next, old_res_free, parm);
		TouchScreen.bClrBtn = 0;
	}
	/**
	 * Works like changeNextScreenPush but posts through postScreenChange, and plays no sound when
	 * the target is popup screen 40 or 41.
	 */
	void changeNextScreenDirect(int screenId, int old_pre_next, int old_res_free, int parm) {
		if(screenId != 40 && screenId != 41) {
			if(Applet.KeyPressCheck(17))
				Sound.SetEf(Rid.snd_card_take, 0);
			else
				Sound.SetEf(Rid.snd_btn_select, 0);
		}
		Applet.postScreenChange(screenId, old_pre_next, old_res_free, parm);
		TouchScreen.bClrBtn = 0;
	}
	void changeStateStep(int state, int state_tick) {
		this.stateStep = state; this.stateStep_tick = state_tick;
	}
	
	/*****************************************************************************************
	**
	**
	**	Script 모듈 
	**
	**
	*****************************************************************************************/
	
	boolean SetStoryModeScript() {
		// Only the three battle steps and the end step set a script. Any other storyStep returns
		// false and leaves the script unset.
		if(storyStep != GameScript.STORYMODE_STEP_1 && storyStep != GameScript.STORYMODE_STEP_2 && 
				storyStep != GameScript.STORYMODE_STEP_3 && storyStep != GameScript.STORYMODE_STEP_END)
			return false;
		
		if(storyStep >= GameScript.STORYMODE_STEP_1 && storyStep <= GameScript.STORYMODE_STEP_3) {
			// A battle step's opponent comes from VsCharacter_Story at episode*STEP_MAXNUM + step.
			// The end step reuses the previous step's opponent, and only when no enemy is set yet.
			byte opp_char = CharacterManager.VsCharacter_Story[Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + storyStep];
			CharacterManager.Prepare(opp_char, Applet.playMode, Applet.gameData[10], storyStep);
			CharacterManager.SetEnemy(opp_char);
		}
		else if(storyStep == GameScript.STORYMODE_STEP_END) {
			byte opp_char = CharacterManager.VsCharacter_Story[Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + storyStep-1];
			if(CharacterManager.pChar_enemy == null) {
				CharacterManager.SetEnemy(opp_char);
			}
		}
		// Battle steps also pick the stage background from the same flattened index.
		if(storyStep >= GameScript.STORYMODE_STEP_1 && storyStep < GameScript.STORYMODE_STEP_END)
			Applet.gamePlaceBack = CharacterManager.stageBack_Story[Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + storyStep];
		// gameData[12] is passed along; UpdateScript raises it each time a battle starts.
		Applet.gameScript.Set(GameScript.STORYMODE_SCRIPT, Applet.gameData[10], Applet.gameData[11], Applet.gameData[12]);
		return true;
	}
	boolean SetExModeScript() {
		if(Applet.gameData[21] != GameScript.EXMODE_STEP_PROLOGUE && Applet.gameData[21] != GameScript.EXMODE_STEP_1 && 
		   Applet.gameData[21] != GameScript.EXMODE_STEP_2 && Applet.gameData[21] != GameScript.EXMODE_STEP_3 &&
		   Applet.gameData[21] != GameScript.EXMODE_STEP_4 && Applet.gameData[21] != GameScript.EXMODE_STEP_END)
			return false;
		if(Applet.gameData[21] >= GameScript.EXMODE_STEP_1 && 
			Applet.gameData[21] <= GameScript.EXMODE_STEP_4) {
			// Steps 1 to 4 map to table slots 0 to 3, so the step value is reduced by 1. With 4
			// steps per episode, episode 2 at step value 3 gives 2*4 + 2 = 10.
			int sel = Applet.gameData[20]*CharacterManager.EX_EPISODE_STEP_MAXNUM + (Applet.gameData[21]-1);
			byte opp_char = CharacterManager.VsChar_Ex[sel];
			CharacterManager.Prepare(opp_char, Applet.playMode, Applet.gameData[20], Applet.gameData[21]);
			CharacterManager.SetEnemy(opp_char);
			Applet.gamePlaceBack = CharacterManager.stageBack_Story[sel];
		}
		else if(Applet.gameData[21] == GameScript.EXMODE_STEP_END) {
			byte opp_char = CharacterManager.VsChar_Ex[Applet.gameData[20]*CharacterManager.EX_EPISODE_STEP_MAXNUM + (Applet.gameData[21]-2)];
			if(CharacterManager.pChar_enemy == null)
				CharacterManager.SetEnemy(opp_char);
		}
		Applet.gameScript.Set(GameScript.EXMODE_SCRIPT, Applet.gameData[20], Applet.gameData[21], Applet.gameData[22]);
		return true;
	}
	/**
	 * Prepares the album character as the enemy, using its strip step and the album index, then
	 * runs gallery script variant 0.
	 */
	boolean SetGalleryModeScript() {
		GameCharInfo_Woman woman = (GameCharInfo_Woman)CharacterManager.character[Applet.curGalleryChar].charInfo;
		CharacterManager.Prepare(Applet.curGalleryChar, Applet.playMode, woman.m_stripStep, this.galleryCnt);
		CharacterManager.SetEnemy(Applet.curGalleryChar);
		Applet.gameScript.Set(GameScript.GALLERYMODE_SCRIPT, Applet.curGalleryChar, woman.m_stripStep, 0);
		return true;
	}
	/**
	 * While a script is active this returns true, and update stops there. Run() above 0 means the
	 * script has ended, and what follows depends on the screen and on playMode.
	 */
	boolean UpdateScript() {
		if(Applet.gameScript.scriptMode > 0) {
			if(Applet.gameScript.Run() > 0) {
				if(this.screenId == 70) {
					// The explanation script, set below for the first step of episode 0, leads
					// straight into play on screen 50 with an effect added, and no extra start is
					// counted.
					if(Applet.gameScript.script_kind == GameScript.STORYMODE_GAME_EXPLAIN) {
						changeNextScreenPush(50, 0, 1, 0);
						Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
						return true;
					}
					if(Applet.playMode == 0) {	//story
						switch(this.storyStep) {
						case GameScript.STORYMODE_STEP_1:
						case GameScript.STORYMODE_STEP_2:
						case GameScript.STORYMODE_STEP_3:
							Applet.bSpeechVsPrepare = 0;
							// The explanation plays in place of the battle only at episode 0, step
							// 1, while gameData[12] is below 3. Every other case counts the start
							// in gameData[12], saves and goes to screen 50.
							if(Applet.gameData[10] != 0 || storyStep != GameScript.STORYMODE_STEP_1 || Applet.gameData[12] >= 3) {
								Applet.gameData[12]++;
								Applet.SaveFile(1, 0, 0);
								changeNextScreenPush(50, 0, 1, 0);
							}
							else
								Applet.gameScript.Set(GameScript.STORYMODE_GAME_EXPLAIN, 0, 0, 0);
							break;
						case GameScript.STORYMODE_STEP_END:
							// The end step leads to popup 41 with parm 13, as the extra end step
							// does below.
							changeNextScreenDirect(41, 1, 0, 13);
							break;
						}
					}
					else if(Applet.playMode == 1) {	//ex
						switch(Applet.gameData[21]) {
						case GameScript.EXMODE_STEP_PROLOGUE:
							// The prologue advances gameData[21] and enters screen 70 again, so
							// the first battle's script follows.
							Applet.gameData[21]++;
							Applet.SaveFile(1, 0, 0);
							changeNextScreenPush(70, 0, 1, 0);
							break;
						case GameScript.EXMODE_STEP_1:
						case GameScript.EXMODE_STEP_2:
						case GameScript.EXMODE_STEP_3:
						case GameScript.EXMODE_STEP_4:
							Applet.bSpeechVsPrepare = 0;
							Applet.gameData[22]++;
							Applet.SaveFile(1, 0, 0);
							changeNextScreenPush(50, 0, 1, 0);
							break;
						case GameScript.EXMODE_STEP_END:
							changeNextScreenDirect(41, 1, 0, 13);
							break;
						}
					}
					else if(Applet.playMode == 2) {	//gallery
						// In the gallery, play on screen 50 follows only while the character still
						// has money. Otherwise the album list opens.
						if(CharacterManager.character[Applet.curGalleryChar].charInfo.m_money > 0L)
							changeNextScreenPush(50, 0, 1, 0);
						else
							changeNextScreenPush(63, 0, 1, 0);
					}
					return true;
				}
				if(this.screenId == 73) {
					Applet.bSpeechVsPrepare = 0;
					if(Applet.playMode == 0) {
						// A story replay plays the stored step and, after STEP_3, one more step
						// (the end scene), then returns to the list at the stored position.
						if(store_value == GameScript.STORYMODE_STEP_3) {
							store_value++;
							Applet.gameScript.Set(GameScript.SCENE_VIEW_SCRIPT, Applet.playMode, store_menuTap, store_value);
						}
						else
							changeNextScreenPush(61, 0, 1, 1);
					}
					else if(Applet.playMode == 1) {
						// An extra replay steps through every value up to EXMODE_STEP_END before
						// returning to the list.
						if(store_value < GameScript.EXMODE_STEP_END) {
							store_value++;
							Applet.gameScript.Set(GameScript.SCENE_VIEW_SCRIPT, Applet.playMode, store_menuTap, store_value);
						}
						else
							changeNextScreenPush(62, 0, 1, 1);
					}
					else
						changeNextScreenPush(60, 0, 1, 0);
					return true;
				}
				// On screen 80 the album character is reloaded once the script ends, and a hero
				// all-in script ends in popup 40 with parm 4.
				if(this.screenId == 80) {
					LoadResourceGalleryByCat(this.galleryCnt);
				}
				if(Applet.gameScript.script_kind == GameScript.STORYMODE_SCRIPT_HERO_ALLIN) {
					changeNextScreenDirect(40, 1, 0, 4);
				}
			}
			return true;
		}
		return false;
	}
	/**
	 * Frees all character data, then loads the idle motion of each opponent in the episode whose
	 * flat index is at or below the reached step. With 3 steps and reached index 4, episode 1
	 * loads steps 0 and 1 only.
	 */
	public boolean LoadResourceStoryByCat(int cat) {
		if(cat < 0)		return false;
		if(cat >= CharacterManager.STORY_EPISODE_MAXNUM)	return false;
		CharacterManager.FreeDataAllCharacter();
		int cur_step = Applet.gameData[10]*CharacterManager.STORY_EPISODE_STEP_MAXNUM + Applet.gameData[11];
		for(int i=0; i<CharacterManager.STORY_EPISODE_STEP_MAXNUM; i++) {
			if(cat*CharacterManager.STORY_EPISODE_STEP_MAXNUM + i <= cur_step) {
				byte opp_char = CharacterManager.VsCharacter_Story[cat*CharacterManager.STORY_EPISODE_STEP_MAXNUM + i];
				CharacterManager.ChangeMotion(opp_char, 0, 0);
				CharacterManager.GetGameCharByIndex(opp_char).draw_state = 0;
			}
		}
		return true;
	}
	/**
	 * Loads every step of the episode and skips indexes at or past EX_EPISODE_TOTAL_MAXNUM, which
	 * a last, shorter episode would otherwise overrun.
	 */
	public boolean LoadResourceExByCat(int cat) {
		if(cat < 0)		return false;
		if(cat >= CharacterManager.EX_EPISODE_MAXNUM)	return false;
		CharacterManager.FreeDataAllCharacter();
		for(int i=0; i<CharacterManager.EX_EPISODE_STEP_MAXNUM; i++) {
			if(cat*CharacterManager.EX_EPISODE_STEP_MAXNUM + i >= CharacterManager.EX_EPISODE_TOTAL_MAXNUM)	continue;
			byte opp_char = CharacterManager.VsChar_Ex[cat*CharacterManager.EX_EPISODE_STEP_MAXNUM + i];
			CharacterManager.ChangeMotion(opp_char, 0, 0);
			CharacterManager.GetGameCharByIndex(opp_char).draw_state = 0;
		}
		return true;
	}
	/**
	 * Loads only the one character of the album at cat, after freeing the others.
	 */
	public boolean LoadResourceGalleryByCat(int cat) {
		if(cat < 0)		return false;
		if(cat >= WomanGallery.STAR_ALBUM_MAXNUM)	return false;
		CharacterManager.FreeDataAllCharacter();
		if(cat >= WomanGallery.STAR_ALBUM_MAXNUM)	return false;
		CharacterManager.ChangeMotion(WomanGallery.starAlbumCharArray[cat], 0, 0);
		CharacterManager.GetGameCharByIndex(WomanGallery.starAlbumCharArray[cat]).draw_state = 0;
		return true;
	}
	
	/*****************************************************************************************
	**
	**
	**	Draw 모듈 
	**
	**
	*****************************************************************************************/
	
	void drawCanvas_StoryModeScript() {
	}
	void drawCanvas_Gmode_Main() {
		int start_x = Graph.lcd_cw - 240;
		int y = Graph.lcd_ch - 20;
		// x,y pairs for the three bottom buttons in ITEM_GAMEMODE_BOTTOM order: shop at the right
		// edge, info 120 pixels to its left, casino at x 80.
		int[] mode_btn_pos = new int[] { Graph.lcd_w - 80, Graph.lcd_h - 55, Graph.lcd_w - 200, Graph.lcd_h - 55, 80, Graph.lcd_h - 55 };
		//Main menu btn & name
		for(int i=0; i<ITEM_GAMEMODE_MAXNUM; i++) {
			int ret = 100;
			if(i == this.menuSelect && Applet.move_tick < 0 && Applet.moveValue == 16)
				ret = 100 + -Applet.move_tick;
			Graph.DrawImageScale(Applet.imgTemp[0], start_x + i*240, y, 0, (this.menuSelect == i ? 1 : 0), 0, ret, ret, 1, 1, 0, 0, null);
			Applet.gPixelOp.kind = 0;
			// Locked cards, under the same conditions inputProcess checks, get PixelOp kind 6.
			// Unlocked cards keep kind 0.
			if(i == ITEM_GAMEMODE_EX && Applet.gameData[31] == 0) {
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			}
			else if(i == ITEM_GAMEMODE_GALLERY && Applet.gameData[20] < 1) {
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			}
			Graph.DrawImageScale(Applet.imgTemp[1], start_x + i*240, y, 0, i, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
			Graph.DrawImageScale(Applet.imgTemp[2], start_x + i*240, y + 125, 0, i, 0, ret, ret, 1, 1, 0, 0, null);
		}
		//bottom btn
		for(int i=0; i<ITEM_GAMEMODE_BOTTOM_MAXNUM; i++) {			
			// A pressed bottom button rises and grows by -move_tick: move_tick -10 draws it 10
			// pixels higher at 110 percent.
			int ret = 0;
			if(i == this.menuSelect_2) {
				if(Applet.move_tick < 0) {
					if(Applet.moveValue == 11)
						ret -= Applet.move_tick;
				}
			}
			Graph.DrawImageScale(Applet.imgTemp[3], mode_btn_pos[i*2] + 4, mode_btn_pos[i*2+1] - ret, 0, i, 0, ret + 100, ret + 100, 1, 1, 0, 0, null);
			Graph.DrawImage(Applet.imgTemp[4], mode_btn_pos[i*2] + 4, mode_btn_pos[i*2+1] + 40, i, 0, 0, 1, 1, 0, null);
		}
	}
	
	void drawCanvas_Gmode_Story() {
		Graph.DrawImage(Applet.imgTemp[1], Graph.lcd_cw, 75, 0, 0, 0, 1, 2, 0, null);
		// Episode number is shown 1-based, next to the title.
		Graph.DrawNum(Applet.imgTemp[10], Graph.lcd_cw + 55, 72, 0, this.menuTap + 1, 1, 2, 0, false);
		Graph.DrawImage(Applet.imgTemp[2], Graph.lcd_cw, 100, 0, 0, 0, 1, 1, 0, null);
		
		Applet.DrawShadowString(Graph.lcd_cw, 102, 1, 1, -1L, -16777216L, CharacterManager.sceneTitle_story[this.menuTap]);
		final int gap = 220;
		int x = Graph.lcd_cw - gap;
		int y = Graph.lcd_ch + 20;
		// Step tiles are 220 pixels apart, centred on lcd_cw.
		for(int i=0; i<CharacterManager.STORY_EPISODE_STEP_MAXNUM; i++) {
			if(menuSelect == i)
				Graph.DrawImageScale(Applet.imgTemp[6], x + i*gap, y, 0, 0, 0, 70, 50, 1, 1, 0, 0, null);
			int btn_ret = (this.menuSelect == i && Applet.move_tick < 0 && Applet.moveValue == 11) ? Applet.move_tick + 100 : 100;
			int photo_ret = 1;
			// A tile is locked when the page is at or past the reached episode and the step is
			// past the reached step. Photo frame 0 and the lock icon mark it.
			if(this.menuTap >= Applet.gameData[10] && i > Applet.gameData[11])	photo_ret = 0;
			Graph.DrawImageScale(Applet.imgTemp[0], x + i*gap, y, 0, photo_ret, 0, btn_ret, btn_ret, 1, 1, 0, 0, null);
			
			Graph.SetClip(x + i*gap, y, 83*2, 106*2, 1, 1);
			if(this.menuTap >= Applet.gameData[10] && i > Applet.gameData[11])
				Graph.DrawImage(Applet.imgTemp[5], x + i*gap, y, 0, 0, 0, 1, 1, 0, null);
			else {
				byte noti_char = CharacterManager.VsCharacter_Story[this.menuTap*CharacterManager.STORY_EPISODE_STEP_MAXNUM + i];
				
				// Only the reached step's opponent is drawn plainly. Finished steps are drawn with
				// PixelOp kind 6.
				if(this.menuTap == Applet.gameData[10] && i == Applet.gameData[11])
					CharacterManager.DrawBody_xy(noti_char, x + i*gap, y + 60);
				else {
					CharacterManager.DrawBody_xy_pixel(noti_char, x + i*gap, y + 60, 6, Graph.ALPHA_MAX, -16777216L);
				}
			}
			Graph.ResetClip();
			// Label in the form episode, separator, step: two numbers with frame 11 of the same
			// number image between them.
			Graph.DrawNum(Applet.imgTemp[11], x + i*gap - 10, y + 120, 0, this.menuTap+1, 2, 1, 0, false);
			Graph.DrawNum(Applet.imgTemp[11], x + i*gap + 10, y + 120, 0, i+1, 0, 1, 0, false);
			Graph.DrawImage(Applet.imgTemp[11], x + i*gap, y + 120, 11, 0, 0, 1, 1, 0, null);
		}
		// The start or review button grows by twice -move_tick, so ChangeMoveTick(-5, 16) gives
		// 110 percent.
		int ret = (Applet.move_tick < 0 && Applet.moveValue == 16) ? -Applet.move_tick*2+100 : 100;
		//grey out the start button for steps not reached yet
		Applet.gPixelOp.kind = 0;
		// Greyed while the selection lies after the reached step, i.e. a step that cannot be
		// played yet.
		if(this.menuTap >= Applet.gameData[10] && this.menuSelect >= Applet.gameData[11] &&
		   (this.menuTap != Applet.gameData[10] || this.menuSelect != Applet.gameData[11]))
			PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);

		// The label follows inputProcess. Start is shown for the last step of a cleared episode
		// and for the reached or later steps, and review for earlier ones.
		if(Applet.gameData[11] == CharacterManager.STORY_EPISODE_STEP_MAXNUM && this.menuSelect == CharacterManager.STORY_EPISODE_STEP_MAXNUM - 1) {
			Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
			Graph.DrawImageScale(Applet.imgTemp[3], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, ret, ret, 1, 1, 0, 0, null);
		}	
		else if(this.menuTap >= Applet.gameData[10] && this.menuSelect >= Applet.gameData[11]) {
			if(this.menuTap == Applet.gameData[10] && this.menuSelect == Applet.gameData[11]) {
				Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
				Graph.DrawImageScale(Applet.imgTemp[3], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, ret, ret, 1, 1, 0, 0, null);
			}
			else {
				Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
				Graph.DrawImageScale(Applet.imgTemp[3], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, ret, ret, 1, 1, 0, 0, null);
			}
		}
		else {
			Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
			Graph.DrawImageScale(Applet.imgTemp[7], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, ret, ret, 1, 1, 0, 0, null);
		}
		
		// Arrows appear only where paging is possible, with the same cap as inputProcess.
		if(this.menuTap > 0)
			Applet.DrawMoveArrow(4, 200, 45, 1);
		int noti_maxnum = Applet.gameData[10];
		if(noti_maxnum >= CharacterManager.STORY_EPISODE_MAXNUM - 1)
			noti_maxnum = CharacterManager.STORY_EPISODE_MAXNUM - 1;
		if(this.menuTap < noti_maxnum)
			Applet.DrawMoveArrow(3, Graph.lcd_w - 200, 45, 1);
	}
	
	void drawCanvas_Gmode_Ex() {
		// The reached step value minus 1, clamped to 0..STEP_MAXNUM-1, is the tile index of the
		// current battle. On the reached episode, tiles before it get the mark image and tiles
		// after it a lock.
		int idx_cur_step = Applet.gameData[21]-1;
		if(idx_cur_step < 0)
			idx_cur_step = 0;
		else if(idx_cur_step > CharacterManager.EX_EPISODE_STEP_MAXNUM-1)
			idx_cur_step = CharacterManager.EX_EPISODE_STEP_MAXNUM-1;
		int cur_step = Applet.gameData[20]*CharacterManager.EX_EPISODE_STEP_MAXNUM + idx_cur_step;
		int gap = 110;
		int start_x = 60;
		for(int i=0; i<CharacterManager.EX_EPISODE_STEP_MAXNUM; i++) {
			int draw_x = start_x + i*gap;
			int draw_y = Graph.lcd_h - 70;
			Graph.DrawImage(Applet.imgTemp[0], draw_x, draw_y, 0, 0, 0, 1, 1, 0, null);
			
			if(this.menuTap >= Applet.gameData[20] && i > idx_cur_step)
				Graph.DrawImage(Applet.imgTemp[2], draw_x, draw_y, 0, 0, 0, 1, 1, 0, null);
			else {
				int sel = this.menuTap*CharacterManager.EX_EPISODE_STEP_MAXNUM + i;
				byte noti_char = CharacterManager.VsChar_Ex[this.menuTap*CharacterManager.EX_EPISODE_STEP_MAXNUM + i];
				Graph.SetClip(draw_x - 2, draw_y + 6, 43*2, 53*2, 1, 1);
				CharacterManager.DrawFace_xy(noti_char, draw_x, draw_y + 100);
				Graph.ResetClip();
				if(sel < cur_step)
					Graph.DrawImageScale(Applet.imgTemp[1], draw_x - 20, draw_y - 40, 0, 0, 0, 75, 75, 1, 1, 0, 0, null);
			}
		}
		// The large portrait shows the last opponent for an earlier episode and the current
		// opponent for the reached one.
		if(this.menuTap < Applet.gameData[20]) {	
			int noti_char = this.menuTap*CharacterManager.EX_EPISODE_STEP_MAXNUM + (CharacterManager.EX_EPISODE_STEP_MAXNUM-1);
			CharacterManager.Draw_direct(CharacterManager.VsChar_Ex[noti_char], Graph.lcd_w - 240, Graph.lcd_h, 1);
		}
		else if(this.menuTap == Applet.gameData[20]) {	
			int step_idx = Applet.gameData[21]-1;
			if(step_idx < 0) step_idx = 0;
			if(step_idx >= CharacterManager.EX_EPISODE_STEP_MAXNUM-1) step_idx = CharacterManager.EX_EPISODE_STEP_MAXNUM-1;
			int noti_char = this.menuTap*CharacterManager.EX_EPISODE_STEP_MAXNUM + step_idx;
			CharacterManager.Draw_direct(CharacterManager.VsChar_Ex[noti_char], Graph.lcd_w - 240, Graph.lcd_h, 1);
		}
		// The face frame is the album character id minus 1, the same offset the gallery strip
		// uses.
		int use_char = WomanGallery.starAlbumCharArray[this.menuTap]-1;
		Graph.DrawImageScale(Applet.imgTemp[8], 450, 35, 0, use_char, 0, 75, 75, 1, 1, 0, 0, null);
		Applet.DrawLargyShadowString(490, 35, 0, 1, -1L, -16777216L, CharacterManager.sceneTitle_Ex[this.menuTap]);
		int scale = 100;
		if(Applet.move_tick < 0 && Applet.moveValue == 16) {
			scale = -Applet.move_tick*2;
			scale += 100;
		}
		Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		// The button text is review (slot 7) for earlier episodes and start (slot 6) for the
		// reached one, matching what key 16 does.
		Graph.DrawImageScale(Applet.imgTemp[this.menuTap < Applet.gameData[20] ? 7 : 6], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		Graph.DrawImage(Applet.imgTemp[5], 220, 38, this.menuTap, 0, 0, 1, 1, 0, null);
	
		if(this.menuTap > 0)
			Applet.DrawMoveArrow(4, 100, 38, 1);
		if(this.menuTap < Applet.gameData[20] && this.menuTap < CharacterManager.EX_EPISODE_MAXNUM-1)
			Applet.DrawMoveArrow(3, 340, 38, 1);
		// The map cursor sits at the episode's NationWorldPos pair and cycles frames 0 to 3,
		// changing every 4 ticks.
		Graph.DrawImage(Applet.imgTemp[3], CharacterManager.NationWorldPos[this.menuTap*2], CharacterManager.NationWorldPos[this.menuTap*2+1] + 45, cons.ABS(Applet.tick%16/4), 0, 0, 1, 2, 0, null);
	}
	
	void drawCanvas_Gmode_Gallery() {
		// Matches the tile positions that TouchClick uses for screen 63.
		int offset_x = this.list_start_x + TouchScreen.mTouchArea[0].curDrag.x;
		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_cw, 40, 0, 0, 0, 1, 1, 0, null);
		
		if(this.galleryCnt >= 0 && this.galleryCnt < WomanGallery.STAR_ALBUM_MAXNUM) {
			byte gallery_char = WomanGallery.starAlbumCharArray[this.galleryCnt];
			GameCharInfo_Woman woman = (GameCharInfo_Woman)CharacterManager.character[gallery_char].charInfo;
			// A locked album draws its character with PixelOp kind 3, and an open one with kind 0.
			// An open album at strip step 0 shows its strip figure, and every other case shows the
			// plain figure.
			PixelOp.set(Applet.gPixelOp, 3, Graph.ALPHA_MAX, -16777216L);
			if(Applet.womanGallery.CheckOpenAlbum(this.galleryCnt))
				Applet.gPixelOp.kind = 0;
			if(Applet.womanGallery.CheckOpenAlbum(this.galleryCnt) && woman.m_stripStep < 1)
				CharacterManager.DrawStrip(gallery_char, Graph.lcd_cw, Graph.lcd_h + 5, 100, woman.m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, true, 0, Applet.gPixelOp);
			else
				CharacterManager.Draw_direct_scale(gallery_char, Graph.lcd_cw, Graph.lcd_h + 5, 100, 100, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color, 0);
			
			// A band 90 pixels tall at alpha 160 sits behind the strip.
			PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
			Graph.FillRect_Ex(0, Graph.lcd_h - 90, Graph.lcd_w, 90, 0, 0, 0, Applet.gPixelOp);
				
			for(int i=0; i<WomanGallery.STAR_ALBUM_MAXNUM; i++) {	
				// The selected tile is drawn at 110 percent and raised by the extra size. It
				// reaches 120 right after a change (move_tick -5, moveValue 10).
				int ret = 100;
				if(i == this.galleryCnt) {
					ret = 110;
					if(Applet.move_tick < 0 && Applet.moveValue == 10) {
						ret += (-Applet.move_tick)*2;
					}
				}
				Applet.gPixelOp.kind = 0;
				if(i == this.galleryCnt) {
					// The glow pulses: 15 - tick%30 runs from 15 down to -14, and five times its
					// absolute value goes from 75 down to 0 and back up to 70 over each 30 ticks.
					int pixel_value = 15 - (tick%30);
					pixel_value = cons.ABS(pixel_value);
					PixelOp.set(Applet.gPixelOp, 4, pixel_value*5, -1L);
				}
				if(Applet.womanGallery.CheckOpenAlbum(i)) {
					byte useChar = WomanGallery.starAlbumCharArray[i];
					// An open album shows the character's face, frame useChar - 1. A locked one
					// shows a frame with the question icon.
					Graph.DrawImageScale(Applet.imgTemp[2], offset_x + this.list_contents_width*i, Graph.lcd_h - 45 - (ret-100), 0, useChar-1, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);		
				}
				else {
					Graph.DrawImageScale(Applet.imgTemp[3], offset_x + this.list_contents_width*i, Graph.lcd_h - 45 - (ret-100), 0, 0, 0, ret, ret, 1, 1, 0, 0, null);	
					Graph.DrawImageScale(Applet.imgTemp[4], offset_x + this.list_contents_width*i, Graph.lcd_h - 45 - (ret-100), 0, 0, 0, ret, ret, 1, 1, 0, 0, Applet.gPixelOp);
				}
			}		
			
			Applet.gPixelOp.kind = 0;
			if(!Applet.womanGallery.CheckOpenAlbum(this.galleryCnt))
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			// The enter button uses frame 0 before any strip step and 1 after, and is greyed while
			// the album is locked.
			Graph.DrawImage(Applet.imgTemp[5], Graph.lcd_w - 120, Graph.lcd_ch, 0, (woman.m_stripStep < 1) ? 0 : 1, 0, 1, 1, 0, Applet.gPixelOp);
			
			Applet.DrawMoveArrow(4, 25, Graph.lcd_h - 45, 1);
			Applet.DrawMoveArrow(3, Graph.lcd_w - 25, Graph.lcd_h - 45, 1);
		}	
	}
	
	void drawCanvas_Gmode_GalleryChallenge() {
		byte galleryChar = WomanGallery.starAlbumCharArray[this.galleryCnt];
		GameCharInfo_Woman woman = (GameCharInfo_Woman)CharacterManager.character[galleryChar].charInfo;
		
		// Nothing is drawn over the script while it runs.
		if(Applet.gameScript.scriptMode > 0)
			return;
		Graph.DrawImageScale(Applet.imgTemp[3], 100, 150, 0, 0, 0, 80, 80, 1, 1, 0, 0, null);
		Graph.DrawImage(Applet.imgTemp[4], 130, 80, 0, 0, 0, 2, 2, 0, null);
		Graph.DrawNum(Applet.imgTemp[5], 140, 80, 0, woman.m_stripStep + 1, 0, 2, 0, false);
		
		long money =  woman.m_money;
		// Money at or above 10^16 shifts the unit frames by one. Four unit images are stacked
		// upward, 30 pixels apart.
		int offset = money >= 10000000000000000L ? 1 : 0;
		for(int i=0; i<4; i++)
			Graph.DrawImage(Applet.imgTemp[6], 130, 230 - i*30, offset+i, 0, 0, 0, 2, 0, null);	
		Applet.DrawMoneyVirt45(money, 120, 230, 30, Applet.imgNumber_Middle, 0);
		
		for(int i=0; i<CharacterManager.STRIP_MAXNUM_NORMAL; i++) {
			Applet.gPixelOp.kind = 0;
			// Strip icons past the current step are greyed with PixelOp kind 6.
			if(i > woman.m_stripStep)
				PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, -16777216L);
			Graph.DrawImage(Applet.imgTemp[0], 55 + 90*i, Graph.lcd_h - 55, 0, i, 0, 1, 1, 0, Applet.gPixelOp);
		}
		CharacterManager.DrawStrip(galleryChar, Graph.lcd_cw+20, Graph.lcd_h+5,
				100, woman.m_stripStep, CharacterManager.STRIP_MAXNUM_NORMAL, true, 0, null);
					
		if(woman.m_stripStep < CharacterManager.STRIP_MAXNUM_NORMAL) {
			int ret = 100;
			if(Applet.move_tick < 0 && Applet.moveValue == 11)
				ret += (-Applet.move_tick)*2;
			// The present icon bobs by |10 - tick%20|, which ranges from 0 to 10.
			Graph.DrawImageScale(Applet.imgTemp[1], Graph.lcd_w - 100, Graph.lcd_h - 170 + cons.ABS(10 - tick%20), 0, 0, 0, ret, ret, 1, 1, 0, 0, null);
			
			int scale = 100;
			if(Applet.move_tick < 0 && Applet.moveValue == 16)
				scale += (-Applet.move_tick)*2;
			Graph.DrawImageScale(Applet.imgMenuBar, Graph.lcd_w, Graph.lcd_h - 40, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
			Graph.DrawImageScale(Applet.imgTemp[2], Graph.lcd_w - 90, Graph.lcd_h - 42, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		}
	}
	
	void drawCanvas_Gmode_GalleryEnter() {
		if(Applet.gameScript.scriptMode > 0)
			return;
		int step = Applet.curStripStep;
		if(step > 1)
			step = 1;
		// Characters with index 6 or lower change motion with the strip step: motion 1 at step 0
		// and motion 2 after. Others keep their motion and get layer pixel settings once the step
		// is above 0.
		if(Applet.curGalleryChar <= 6) {
			if(step == 0)
				CharacterManager.ChangeMotion(Applet.curGalleryChar, 1, 0);
			else {
				CharacterManager.ChangeMotion(Applet.curGalleryChar, 2, 0);
				if(step > 1) {
					StandingChara.layerPixelConfig_layerKind[1] = 0xff;
					StandingChara.layerPixelConfig_pixelKind[1] = 1;
					StandingChara.layerPixelConfig_pixelVal[1] = 0;
					StandingChara.layerPixelConfig_pixelColor[1] = -16777216L;
					StandingChara.layerPixelConfig_layerKind[2] = 2;
					StandingChara.layerPixelConfig_pixelKind[2] = 1;
					StandingChara.layerPixelConfig_pixelVal[2] = 0;
					StandingChara.layerPixelConfig_pixelColor[2] = -16777216L;
					if(step > 1) {
						if((step & (1<<1)) != 0)	StandingChara.layerPixelConfig_layerKind[0] |= 8;
						if((step & (1<<2)) != 0) 	StandingChara.layerPixelConfig_layerKind[0] |= 4;
						StandingChara.layerPixelConfig_pixelKind[0] = 1;
						StandingChara.layerPixelConfig_pixelVal[0] = 0;
						StandingChara.layerPixelConfig_pixelColor[0] = -16777216L;
					}
				}
			}
		}
		else if(step > 0) {
			StandingChara.layerPixelConfig_layerKind[1] = 0xff;
			StandingChara.layerPixelConfig_pixelKind[1] = 1;
			StandingChara.layerPixelConfig_pixelVal[1] = 0;
			StandingChara.layerPixelConfig_pixelColor[1] = -16777216L;
			StandingChara.layerPixelConfig_layerKind[2] = 2;
			StandingChara.layerPixelConfig_pixelKind[2] = 1;
			StandingChara.layerPixelConfig_pixelVal[2] = 0;
			StandingChara.layerPixelConfig_pixelColor[2] = -16777216L;
			if(step > 1) {
				if((step & (1<<1)) != 0)	StandingChara.layerPixelConfig_layerKind[0] |= 8;
				if((step & (1<<2)) != 0) 	StandingChara.layerPixelConfig_layerKind[0] |= 4;
				StandingChara.layerPixelConfig_pixelKind[0] = 1;
				StandingChara.layerPixelConfig_pixelVal[0] = 0;
				StandingChara.layerPixelConfig_pixelColor[0] = -16777216L;
			}
		}
		CharacterManager.Draw_direct_scale(Applet.curGalleryChar, Graph.lcd_cw - 30 - this.list_start_x + TouchScreen.mTouchArea[0].curDrag.x, 
				Graph.lcd_h + TouchScreen.mTouchArea[0].curDrag.y + this.itemDrawTick*20, Applet.curMagnifyZoom, Applet.curMagnifyZoom, 0);
		// The layer settings apply only to the draw above. They are cleared right after, so other
		// screens draw characters without them.
		StandingChara.layerPixelConfig_layerKind[1] = 0;
		StandingChara.layerPixelConfig_layerKind[2] = 0;
		StandingChara.layerPixelConfig_layerKind[0] = 0;
		
		//zoom buttons
		int ret1 = 0;
		int ret2 = 0;
		if(Applet.KeyPressCheck(12))	{	ret1 = 120;	ret2 = 100;	}
		else if(Applet.KeyPressCheck(13))	{	ret1 = 100;	ret2 = 120;	}
		else { ret1 = ret2 = 100; }
		Graph.DrawImageScale(Applet.imgTemp[1], Graph.lcd_w - 75, Graph.lcd_h - 80, 0, 0, 0, ret1, ret1, 1, 1, 0, 0, null);
		Graph.DrawImageScale(Applet.imgTemp[1], Graph.lcd_w - 130, Graph.lcd_h - 80, 0, 1, 0, ret2, ret2, 1, 1, 0, 0, null);
		// 100 - (move_tick << 1) is 100 + 2*(-move_tick): move_tick -5 gives 110 percent for the
		// button whose index equals menuSelect.
		int scale = (Applet.move_tick < 0 && Applet.moveValue == 16 && this.menuSelect == 0) ? 100 - (Applet.move_tick << 1) : 100; 
		Graph.DrawImageScale(Applet.imgTemp[2], 110, Graph.lcd_ch - 20, 0, 0, 0, scale, scale, 1, 1, 0, 0, null); 
		scale = (Applet.move_tick < 0 && Applet.moveValue == 16 && this.menuSelect == 1) ? 100 - (Applet.move_tick << 1) : 100; 
		Graph.DrawImageScale(Applet.imgTemp[3], 110, Graph.lcd_ch + 60, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		scale = (Applet.move_tick < 0 && Applet.moveValue == 16 && this.menuSelect == 2) ? 100 - (Applet.move_tick << 1) : 100; 
		Graph.DrawImageScale(Applet.imgTemp[0], Graph.lcd_w - 100, Graph.lcd_ch - 60, 0, 0, 0, scale, scale, 1, 1, 0, 0, null);
		scale = (Applet.move_tick < 0 && Applet.moveValue == 16 && this.menuSelect == 3) ? 100 - (Applet.move_tick << 1) : 100;
		Graph.DrawImageScale(Applet.imgTemp[0], Graph.lcd_w - 100, Graph.lcd_ch + 30, 0, 1, 0, scale, scale, 1, 1, 0, 0, null);
		
		// The explanation banner shows for the first 40 viewer frames counted by update.
		if(Applet.charViewState_tick < 40) {
			Graph.DrawImage(Applet.imgTemp[5], -40, 30, 0, 0, 0, 0, 1, 0, null);
			Graph.DrawImage(Applet.imgTemp[4], 10, 31, 0, 0, 0, 0, 1, 0, null);
		}
	}
	void drawCanvas_Gmode_Casino() {
		Applet.slotMachine.Paint();	
	}
	
	void drawCanvas_Gmode_Gallery_Gostop() {
		Applet.eventMatch.Paint();
		if(!Applet.bPlaying) {
			if(this.runState != 2) {
				if(this.runState_tick < 5) {
					// A flash over the match drops by 56 alpha per tick during the first 5 ticks
					// after entry, for example 168 at tick 2.
					PixelOp.set(Applet.gPixelOp, 1, (5 - this.runState_tick)*56, -1L);
					Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				}
			}
			else {
				PixelOp.set(Applet.gPixelOp, 1, (5 - this.runState_tick)*56, -1L);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			}
		}
	}
	
	void drawCanvas_Gmode_Vs() {
	}
	
	void drawCanvas_SceneView() {
		Graph.DrawImageScale(Applet.imgTemp[0], Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 202, 202, 1, 1, 0, 0, null);
	}
	
	void drawCanvas_Gmode_Info() {
			int px = Graph.lcd_cw - 60;
			int py = Graph.lcd_ch;
			int tab_x = Graph.lcd_w - 75;
			String[] tabName = {"\uc720\uc800\uc815\ubcf4", "\ubbf8\uc158", "\uc5c5\uc801"};
			//draw tab
			for(int i=0; i<ITEM_INFO_MAXNUM; i++) {
				// Tabs are stacked 80 pixels apart at the right edge. The chosen tab grows by
				// twice -move_tick.
				int ret = (Applet.move_tick < 0 && Applet.moveValue == 16 && this.menuTap == i) ? -(Applet.move_tick << 1) : 0;
				Graph.DrawImageScale(Applet.imgTemp[0], tab_x, 80 + i*80, 0, 0, 0, ret + 100, ret + 100, 1, 1, 0, 0, null);
				Applet.DrawLargyShadowString(tab_x, 80 + i*80, 1, 1, -1L, -16777216L, tabName[i]);
			}
			// Clips to the panel so scrolled rows stay inside it. The works tab skips both the
			// gradient and the title window.
			Graph.SetClip(px, py, Graph.lcd_w, 405, 1, 1);	
			if(this.menuTap != ITEM_INFO_WORKS)
				Applet.DrawGradientWindow(px, py, 590, 410, 1, 1, 0, -1, 0);
			if(this.menuTap == ITEM_INFO_USER) {
				// User rows follow the vertical drag, starting 150 pixels down, within the 580
				// range set on tab change.
				DrawUserInfo(Graph.lcd_cw + 200, TouchScreen.mTouchArea[0].curDrag.y + 150, 0);
			}
			else if(this.menuTap == ITEM_INFO_MISSION) {
				// today's mission as the day-mission view (26) shows it
				Applet.dayMission.PaintKind(Graph.lcd_cw - 50, Graph.lcd_ch + 30, Applet.dayMission.bSuccess > 0 ? 2 : 1);
			}
			else if(this.menuTap == ITEM_INFO_WORKS) {
				Applet.worksMission.Paint();
			}
			Graph.ResetClip();
			// The mission tab has no scroll range, so it gets no scroll bar.
			if(this.menuTap != ITEM_INFO_MISSION)
				TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
			
			if(this.menuTap != ITEM_INFO_WORKS)
				Applet.DrawTitleWindow(px, py, 590, 410, 1, 1, 0, -1, -1, null, tabName[this.menuTap]);	
	}
	
	
	
	
	/*****************************************************************************************
	**
	**
	**	Sub draw
	**
	**
	*****************************************************************************************/
	
	public static void DrawUserInfo(int px, int py, int gap) {
		// Draws one row per label in userInfo_main, 45 pixels apart: label at px - 400, value at
		// px - 150, then a divider. Rows 0 to 4 are games and wins, win rate, best score, m_SWin
		// and money. Later rows map to the hero's counters.
		GameCharInfo_Hero hero = CharacterManager.defaultHeroData;
		int value = 0;
		for(int i=0; i<CharacterManager.userInfo_main.length; i++) {
			Graph.SetColor(-256);
			ClbTextData.DrawString_Simple(CharacterManager.userInfo_main[i], px - 400, py - 15, 1, 2);
			switch(i) {
			case 0:
				Applet.tempString = (hero.m_win + hero.m_loss) + "전 " + (hero.m_win) + "승";
				break;
			case 1:
				// Win rate in tenths of a percent with integer math: 7 wins in 9 games gives
				// 7000/9 = 777, shown as 77.7 %. With no games the rate is 0, which avoids
				// dividing by zero.
				value = hero.m_win + hero.m_loss > 0 ? (hero.m_win*1000/((hero.m_win + hero.m_loss))) : 0;
				Applet.tempString = value/10 + "." + value%10 + " %";
				break;
			case 2:
				Applet.tempString = "" + hero.m_MaxScore;
				break;
			case 3:
				Applet.tempString = "" + hero.m_SWin;
				break;
			case 4:
				Applet.tempString = Applet.ConvertMoneyString(hero.m_money);
				break;
			default:
				// the counters' cases are numbered from 9, their labels (청단 ...) from 5
				switch(i + 4) {
				case 9:
					value = hero.count_Chungdan;
					break;	
				case 10:
					value = hero.count_Hongdan;
					break;	
				case 11:
					value = hero.count_chodan;
					break;	
				case 12:
					value = hero.count_godory;
					break;	
				case 13:
					value = hero.count_gwang_5;
					break;	
				case 14:
					value = hero.count_eat_all;
					break;	
				case 15:
					value = hero.count_eat_bbak;
					break;	
				case 16:
					value = hero.count_bomb;
					break;	
				case 17:
					value = hero.count_eat_self;
					break;	
				case 18:
					value = hero.count_eat_two;
					break;	
				case 19:
					value = hero.count_go;
					break;
				case 20:
					value = hero.count_shake;
					break;
				case 21:
					value = hero.count_mission_main;
					break;
				case 22:
					value = hero.count_mission_chance;
					break;
				}
				Applet.tempString = "" + value;
				break;
			}
			Graph.SetColor(-1);
			ClbTextData.DrawString_Simple(Applet.tempString, px - 150, py - 15, 1, 2);
			Applet.DrawDivideLine_Horz(px - 550, py + 10, 580, Applet.color_popupWinLine_Dark, Applet.color_popupWinLine_Light);
			py += 45;
		}
	}
}
