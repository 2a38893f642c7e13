/*
 * Gives one on-screen story character its scripted look and motion: a loaded standing-character
 * resource, screen position, facing, a tint or fade effect, and an emoticon bubble. Script
 * commands arrive in one of two ways. CommandApply is called once per frame with a caller-owned
 * byte command and returns 1 while it needs more frames. SetScriptCommand instead sets the start
 * state at once and queues up to two timed commands, which Run advances every tick through
 * UpdateScriptCommand. The Draw variants paint the resource and then the emoticon, using the
 * position and pixel fields those paths leave behind.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.StandingChara;

public class GameChar {

	/**
	 * Frame counter raised by Run; DrawImoticon uses it to time the bounce and pulse motions.
	 */
	public int tick;

	public byte cha_kind;
	/**
	 * Index of the character inside its own group (hero, woman or enemy), derived in
	 * SetCharacterKind.
	 */
	public byte cha_kind_same;

	public GameCharInfo charInfo;

	public byte gameCha_kind;


	public short char_res_id;
	public StandingChara charData;

	/**
	 * Two slots of queued timed commands, each laid out as [command id, param1, param2, ticks
	 * elapsed]; only the first scriptCmdCnt slots are live.
	 */
	public int[][] scriptCmd = new int[2][4];
	public int scriptCmdCnt;

	public int draw_x;
	public int draw_y;
	/**
	 * 0 places the character at the left edge, 2 at the right edge and 1 at the screen centre; it
	 * also picks which way slides move and which side the emoticon sits on.
	 */
	public byte draw_dir;
	/**
	 * Any negative value hides the character: every Draw variant returns before painting.
	 */
	public byte draw_state;

	public byte pixel_kind;
	/**
	 * Strength of the pixel effect named by pixel_kind; it is passed unchanged to every paint
	 * call.
	 */
	public int pixel_value;
	public long pixel_color;
	/**
	 * Ticks left for the gradual pixel change set by command 24; -1 means no change is running.
	 */
	public byte pixelIncCnt;
	public int pixelIncVal;

	public byte imot_kind;
	public byte imot_motion;
	/**
	 * Emoticon lifetime. 0 hides it, a positive value counts down in Run, and a negative value is
	 * only moved toward zero by InitSpeechLine.
	 */
	public short imot_time;

	public byte m_style;

	/**
	 * SetCharacterKind runs before init, so init's draw_state of -1 wins and a new character
	 * starts hidden until a show command. The info subclass is chosen with the same index ranges
	 * SetCharacterKind uses.
	 */
	public GameChar(int cha_kind) {
		SetCharacterKind(cha_kind);
		init();

		if (cha_kind < CharacterManager.WOMAN_START_INDEX) {
			charInfo = new GameCharInfo_Hero();
		} else if (cha_kind < CharacterManager.ENEMY_START_INDEX) {
			charInfo = new GameCharInfo_Woman();
		} else {
			charInfo = new GameCharInfo_Enemy();
		}
	}

	/**
	 * Resets position, facing, pixel effect and emoticon, releases any loaded resource and empties
	 * the command queue.
	 */
	public void init() {
		tick = 0;
		draw_x = 0;
		draw_y = 0;
		draw_dir = -1;
		draw_state = -1;
		pixel_kind = 0;
		pixel_value = 0;
		pixel_color = 0xff000000;
		pixelIncCnt = -1;
		pixelIncVal = 0;
		imot_time = 0;
		imot_kind = -1;
		imot_motion = -1;
		if (charData != null)
			Free_StandChara();
		scriptCmdCnt = 0;
	}

	/**
	 * Resets the same fields as init; Load_StandChara calls it before switching resources.
	 */
	public void Free() {
		tick = 0;
		draw_y = 0;
		draw_x = 0;
		draw_dir = -1;
		draw_state = -1;
		pixel_kind = 0;
		pixel_value = 0;
		pixel_color = 0xff000000;
		pixelIncCnt = -1;
		pixelIncVal = 0;
		imot_time = 0;
		imot_kind = -1;
		imot_motion = -1;
		if (charData != null)
			Free_StandChara();
		scriptCmdCnt = 0;
	}

	/**
	 * Returns false when nothing is loaded. On success char_res_id is cleared so a later
	 * Load_StandChara cannot treat the old id as current.
	 */
	public boolean Free_StandChara() {
		if (charData == null) {
			return false;
		}
		cons.SAFE_DELETE_STANDINGCHARA(charData);
		charData = null;
		char_res_id = 0;
		return true;
	}

	/**
	 * Kinds below WOMAN_START_INDEX are heroes, kinds below ENEMY_START_INDEX are women, and the
	 * rest are enemies. cha_kind_same is rebased to the start of the group, e.g. WOMAN_START_INDEX
	 * + 2 gives 2.
	 */
	public void SetCharacterKind(int kind) {
		cha_kind = (byte) kind;
		if (kind < CharacterManager.WOMAN_START_INDEX) {
			gameCha_kind = CharacterManager.GAME_CHARACTER_KIND_HERO;
			cha_kind_same = cha_kind;
		} else if (kind < CharacterManager.ENEMY_START_INDEX) {
			gameCha_kind = CharacterManager.GAME_CHARACTER_KIND_WOMAN;
			cha_kind_same = (byte) (kind - CharacterManager.WOMAN_START_INDEX);
		} else {
			gameCha_kind = CharacterManager.GAME_CHARACTER_KIND_ENEMY;
			cha_kind_same = (byte) (kind - CharacterManager.ENEMY_START_INDEX);
		}
		draw_state = 0;

		m_style = (byte) CharacterManager.GetCharacterStyle(cha_kind);
	}

	/**
	 * Returns 0 if res_id is already loaded with a wrap list, -1 if loading fails and 1 on a fresh
	 * load. Switching resources calls Free, which also resets position, effects, emoticon and the
	 * command queue. After a failed load charData stays null, so drawing is skipped.
	 */
	public int Load_StandChara(int res_id) {
		if (charData != null) {
			if (charData.id == res_id && charData.wrapList != null) {
				return 0;
			}
			Free();
		}
		charData = ClbLoader.CreateStandingCharacter(res_id);
		if (charData == null) {
			return -1;
		}

		char_res_id = (short) res_id;
		return 1;
	}

	/**
	 * Clears a running emoticon. A negative timer is only stepped one unit toward zero per call.
	 */
	public void InitSpeechLine() {
		if (imot_time > 0) {
			imot_time = 0;
		} else if (imot_time < 0) {
			imot_time++;
		}
	}

	/**
	 * Queued commands advance before the pixel ramp and the emoticon timer. The ramp runs while
	 * the counter is at least 0, so a count of 2 adds pixelIncVal three times (2→1, 1→0, 0→-1).
	 */
	public void Run() {
		tick++;
		if (scriptCmdCnt > 0) {
			UpdateScriptCommand();
		}
		if (pixelIncCnt >= 0) {
			--pixelIncCnt;
			pixel_value += pixelIncVal;
		}
		if (imot_time > 0) {
			--imot_time;
		}
	}

	/**
	 * Advances the resource's own animation frame, which the Draw variants pass to
	 * Paint_StandCharacter.
	 */
	public void UpdateStandCharacter() {
		charData.tick++;

	}

	/**
	 * base_x/base_y are the character anchor; scaleX/scaleY are percentages that scale both the
	 * offsets and the bubble.
	 */
	public void DrawImoticon(int base_x, int base_y, int scaleX, int scaleY) {
		int imot_flip = 0;
		if (imot_time == 0) {
			return;
		}
		if (imot_kind < 0 || imot_kind >= CharacterManager.EMOT_MAXNUM) {
			return;
		}

		// At scale 100, facing 0 puts the bubble 100 pixels right of the anchor and facing 2 puts
		// it 130 pixels left and mirrored. Facing 1 leaves x unchanged.
		if (draw_dir == 0) {
			base_x += 80 * scaleX / 100 + 20;
			imot_flip = 0;
		} else if (draw_dir == 2) {
			base_x -= 80 * scaleX / 100 + 50;
			imot_flip = 1;
		}

		base_y -= 320 * scaleY / 100;

		// The bubble is drawn 20 percentage points smaller than the character.
		int imot_scale_x = scaleX - 20;
		int imot_scale_y = scaleY - 20;
		switch (imot_motion) {
		// Motion 1 bobs down by 0, 3, 6, 9, 12 pixels over a 5-tick cycle. Motion 2 shrinks the
		// scale by 5*|3 - tick%6|, i.e. 15, 10, 5, 0, 5, 10.
		case 1:
			base_y += 3 * (tick % 5);
			break;

		case 2:
			imot_scale_x -= 5 * cons.ABS(3 - tick % 6);
			imot_scale_y -= 5 * cons.ABS(3 - tick % 6);
			break;
		}

		// The shared emoticon animation is pointed at this character's emoticon kind just before
		// painting, so the call is only valid during this draw.
		CharacterManager.aniImoticon.curWrapIndex = imot_kind;
		AniContainer.Update(CharacterManager.aniImoticon);
		KeyAniManager.Paint_OP_Container_Ani(CharacterManager.aniImoticon,
				CharacterManager.aniImoticon.tick, base_x, base_y, 0,
				imot_scale_x, imot_scale_y, 0, imot_flip, pixel_kind, pixel_value,
				pixel_color);
	}

	/**
	 * Paints at the stored draw_x/draw_y at 100% with the character's own pixel effect. The
	 * emoticon follows the resource's move and offset shifts.
	 */
	public void Draw() {
		if (draw_state < 0) {
			return;
		}

		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, draw_x, draw_y, 0, 100,
				100, 0, 0, pixel_kind, pixel_value, pixel_color);
		DrawImoticon(draw_x + charData.move_x + charData.offset_x, draw_y
				+ charData.move_y + charData.offset_y, 100, 100);
	}

	/**
	 * Same as Draw, shifted by (x, y).
	 */
	public void Draw_xy(int x, int y) {
		if (draw_state < 0) {
			return;
		}

		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x + draw_x, y + draw_y, 0,
				100, 100, 0, 0, pixel_kind, pixel_value, pixel_color);
		DrawImoticon(x + draw_x + charData.move_x + charData.offset_x, y + draw_y
				+ charData.move_y + charData.offset_y, 100, 100);
	}

	/**
	 * Shifted like Draw_xy(x, y), but pk/pv/pc replace the stored pixel effect for this paint
	 * only.
	 */
	public void Draw_xy(int x, int y, int pk, int pv, long pc) {
		if (draw_state < 0) {
			return;
		}
		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x + draw_x, y + draw_y, 0,
				100, 100, 0, 0, pk, pv, pc);
		DrawImoticon(x + draw_x + charData.move_x + charData.offset_x, y + draw_y
				+ charData.move_y + charData.offset_y, 100, 100);
	}

	/**
	 * Ignores draw_x/draw_y and paints at (x, y).
	 */
	public void Draw_direct(int x, int y) {
		if (draw_state < 0) {
			return;
		}
		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x, y, 0, 100, 100, 0, 0,
				pixel_kind, pixel_value, pixel_color);
		DrawImoticon(x + charData.move_x + charData.offset_x, y + charData.move_y
				+ charData.offset_y, 100, 100);
	}

	/**
	 * sx/sy are percentage scales applied to both the character and its emoticon.
	 */
	public void Draw_direct_scale(int x, int y, int sx, int sy) {
		if (draw_state < 0) {
			return;
		}
		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x, y, 0, sx, sy, 0, 0,
				pixel_kind, pixel_value, pixel_color);
		DrawImoticon(x + charData.move_x + charData.offset_x, y + charData.move_y
				+ charData.offset_y, sx, sy);
	}

	public void Draw_direct(int x, int y, int pk, int pv, long pc) {
		if (draw_state < 0) {
			return;
		}
		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x, y, 0, 100, 100, 0, 0, pk,
				pv, pc);
		DrawImoticon(x + charData.move_x + charData.offset_x, y + charData.move_y
				+ charData.offset_y, 100, 100);
	}

	public void Draw_direct_scale(int x, int y, int sx, int sy, int pk, int pv,
			long pc) {
		if (draw_state < 0) {
			return;
		}
		if (charData == null) {
			return;
		}
		charData.Paint_StandCharacter(charData.tick, x, y, 0, sx, sy, 0, 0, pk, pv,
				pc);
		DrawImoticon(x + charData.move_x + charData.offset_x, y + charData.move_y
				+ charData.offset_y, sx, sy);
	}

	/**
	 * Returns 1 while the command needs more frames and 0 once it is done. Commands that break out
	 * of the switch finish in one call.
	 */
	public int CommandApply(byte[] cmd_data) {
		// cmd_data[14] counts the frames this command has been applied
		cmd_data[14]++;

		switch (cmd_data[0]) {
			case 3:
				draw_state = 0;
				// The counter is already incremented here, so the first call sees 1. That call
				// places the character off-screen by 180 pixels on the side it faces, or at the
				// centre; later calls slide it in by CHAR_SCREEN_SIZE_MOVE_GAP, clamped at
				// CHAR_DRAW_SCREEN_SIDE_GAP.
				if (cmd_data[14] <= 1) {
					draw_dir = cmd_data[3];
					if (draw_dir == 0) {
						draw_x = -180;
					} else if (draw_dir == 2) {
						draw_x = Graph.lcd_w + 180;
					} else if (draw_dir == 1) {
						draw_x = Graph.lcd_cw;
					}
				} else {
					if (draw_dir == 0) {
						draw_x += CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x > CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP) {
							draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
						}
					} else if (draw_dir == 2) {
						draw_x -= CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x < (Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP)) {
							draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
						}
					}
				}
				if (cmd_data[14] >= 5) {
					return 0;
				}
				return 1;

			// Slides the character back off its side, clamped at CHAR_OUT_SCREEN_SIZE_GAP beyond
			// the edge, and hides it on the fourth frame.
			case 4:
				if (draw_dir == 0) {
					draw_x -= CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
					if (draw_x < -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP) {
						draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
					}
				} else if (draw_dir == 2) {
					draw_x += CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
					if (draw_x > (Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP)) {
						draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
					}
				}
				if (cmd_data[14] >= 4) {
					draw_state = -1;
					return 0;
				}
				return 1;

			case 5:
				draw_state = 0;
				// Placement and the fade setup run only when the counter reads 0 after the
				// increment. Every call adds 32 to the pixel value, and the effect is switched off
				// at frame 8.
				if (cmd_data[14] == 0) {
					draw_dir = cmd_data[3];
					if (draw_dir == 0) {
						draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
					} else if (draw_dir == 2) {
						draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
					} else if (draw_dir == 1) {
						draw_x = Graph.lcd_cw;
					}

					pixel_kind = 1;
					pixel_value = 0;
					pixel_color = 0xff000000;
				}

				pixel_value += 32;
				if (cmd_data[14] >= 8) {
					pixel_kind = 0;
					return 0;
				}
				return 1;

			// Fades out from ALPHA_MAX by 32 per frame. At frame 8 it hides the character, clears
			// the effect and parks it off-screen on the left for facing 0, otherwise on the right.
			case 6:
				if (cmd_data[14] == 0) {
					pixel_kind = 1;
					pixel_value = Graph.ALPHA_MAX;
					pixel_color = 0xff000000;
				}

				pixel_value -= 32;

				if (cmd_data[14] >= 8) {
					draw_state = -1;

					pixel_kind = 0;
					pixel_value = 0;
					pixel_color = 0xff000000;

					if (draw_dir == 0) {
						draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
					} else {
						draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
					}
					return 0;
				}
				return 1;

			// Shows the character at once at its resting spot for the facing in cmd_data[3].
			case 7:
				draw_state = 0;
				draw_dir = cmd_data[3];
				if (draw_dir == 0) {
					draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 1) {
					draw_x = Graph.lcd_cw;
				}
				break;

			// Hides at once; facing 1 is parked off the left edge.
			case 8:
				draw_state = -1;
				if (draw_dir == 0) {
					draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 1) {
					draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				}
				break;

			case 9:
				Free();
				break;

			// Commands 10 to 18 forward the value at offset 3 as a byte, or read it as a signed
			// int or short starting there.
			case 10:
				return ChangeMotion(cmd_data[3], cha_kind, 0);

			case 11:
				return ChangeFace(cmd_data[3]);

			case 12:
				return ChangeCloth(cmd_data[3]);

			case 13:
				return ChangeEffect(cmd_data[3]);

			case 14:
				if (charData != null) {
					charData.flip = cmd_data[3];
				}
				break;

			case 15:
				return ChangeAccessory(ClbUtil.readInt_Sign(cmd_data, 3));

			case 16:
				return ChangeLayerBase(ClbUtil.readShort_Sign(cmd_data, 3));

			case 17:
				return ChangeLayerBetween(ClbUtil.readShort_Sign(cmd_data, 3));

			case 18:
				return ChangeLayerAfterFace(ClbUtil.readShort_Sign(cmd_data, 3));

			// Shakes horizontally for cmd_data[4] frames, flipping the sign each frame. With
			// cmd_data[3] = 10 and lcd_kind 0 the offset alternates 13, -13, 13, and so on. The
			// offset returns to 0 when the frame count is reached.
			case 19:
				if (charData != null) {
					if (cmd_data[14] < cmd_data[4]) {
						if (Applet.lcd_kind == 0) {
							charData.offset_x = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) * 134 / 100;
						} else if (Applet.lcd_kind == 2) {
							charData.offset_x = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) * 278 / 100;
						} else {
							charData.offset_x = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) << 1;
						}

						return 1;
					} else {
						charData.offset_x = 0;
					}
				}
				break;

			// Vertical version of command 19, with its own per-lcd_kind factors.
			case 20:
				if (charData != null) {
					if (cmd_data[14] < cmd_data[4]) {
						if (Applet.lcd_kind == 0) {
							charData.offset_y = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) * 67 / 100;
						} else if (Applet.lcd_kind == 2) {
							charData.offset_y = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) * 134 / 100;
						} else {
							charData.offset_y = ((cmd_data[14] % 2) == 0 ? cmd_data[3] : -cmd_data[3]) << 1;
						}

						return 1;
					} else {
						charData.offset_y = 0;
					}
				}
				break;

			// Adds cmd_data[3], scaled by lcd_kind, to the accumulated move every frame up to and
			// including frame cmd_data[4]. The move is never reset here.
			case 21:
				if (charData != null && cmd_data[14] <= cmd_data[4]) {
					if (Applet.lcd_kind == 0) {
						charData.move_x += cmd_data[3] * 67 / 100;
					} else if (Applet.lcd_kind == 2) {
						charData.move_x += cmd_data[3] * 134 / 100;
					} else {
						charData.move_x += cmd_data[3];
					}

					return 1;
				}
				break;

			case 22:
				if (charData != null && cmd_data[14] <= cmd_data[4]) {
					if (Applet.lcd_kind == 0) {
						charData.move_y += cmd_data[3] * 67 / 100;
					} else if (Applet.lcd_kind == 2) {
						charData.move_y += cmd_data[3] * 134 / 100;
					} else {
						charData.move_y += cmd_data[3];
					}

					return 1;
				}
				break;

			// Flash in color read from offset 4 with alpha forced to opaque. The value rises and
			// falls as (4 - |n - 4|) * 40: 40, 80, 120, 160, 120, 80, 40 over frames 1 to 7, then
			// the effect is cleared at frame 8.
			case 23:
				if (cmd_data[14] == 0) {
					pixel_kind = cmd_data[3];
					pixel_value = 0;
					pixel_color = ClbUtil.readInt_Sign(cmd_data, 4) | 0xff000000;
				}

				if (cmd_data[14] < 8) {
					pixel_value = (4 - cons.ABS(cmd_data[14] - 4)) * 40;
					return 1;
				} else {
					pixel_kind = 0;
					pixel_value = 0;
					pixel_color = 0xff000000;
					break;
				}

			// cmd_data[6] == 0 sets the pixel value outright. Otherwise the signed short at offset
			// 4 becomes the per-tick step and cmd_data[6] the step count, which Run then applies.
			case 24:
				if (cmd_data[6] == 0) {
					pixel_kind = cmd_data[3];
					pixel_value = ClbUtil.readShort_Sign(cmd_data, 4);
					pixel_color = ClbUtil.readInt_Sign(cmd_data, 7) | 0xff000000;
				} else {
					pixel_kind = cmd_data[3];
					pixelIncVal = ClbUtil.readShort_Sign(cmd_data, 4);
					pixelIncCnt = cmd_data[6];
					pixel_color = ClbUtil.readInt_Sign(cmd_data, 7) | 0xff000000;
				}

				break;

			// A stored time of 0 is replaced by 300, because imot_time 0 means no emoticon.
			case 25:
				imot_kind = cmd_data[3];
				imot_time = ClbUtil.readShort_Sign(cmd_data, 4);
				imot_motion = cmd_data[6];

				if (imot_time == 0)
					imot_time = 300;
				break;
		}
		return 0;
	}

	/**
	 * Each pass raises every live command's tick counter before acting on it. When a command
	 * finishes, DeleteScriptCmd moves the last slot into i, and i-- makes that not-yet-run command
	 * run in this same pass.
	 */
	public void UpdateScriptCommand() {
		int i;
		int[] cmd_ar;

		for (i = 0; i < scriptCmdCnt; i++) {
			cmd_ar = scriptCmd[i];
			cmd_ar[3]++;

			switch (cmd_ar[0]) {
				// Continues the slide started by SetScriptCommand case 3 and finishes on the fifth
				// tick.
				case 3:
					if (draw_dir == 0) {
						draw_x += CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x > CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP) {
							draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
						}
					} else if (draw_dir == 2) {
						draw_x -= CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x < (Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP)) {
							draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
						}
					}
					if (cmd_ar[3] >= 5) {
						DeleteScriptCmd(i);
						i--;
					}
					break;

				case 4:
					if (draw_dir == 0) {
						draw_x -= CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x < -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP) {
							draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
						}
					} else if (draw_dir == 2) {
						draw_x += CharacterManager.CHAR_SCREEN_SIZE_MOVE_GAP;
						if (draw_x > (Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP)) {
							draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
						}
					}

					if (cmd_ar[3] >= 4) {
						draw_state = -1;
						DeleteScriptCmd(i);
						i--;
					}
					break;

				// Fade steps are 64 per tick here, so four ticks take a fade-in from 0 to 256.
				case 5:
					pixel_value += 64;
					if (cmd_ar[3] >= 4) {
						pixel_kind = 0;
						DeleteScriptCmd(i);
						i--;
					}
					break;

				case 6:
					pixel_value -= 64;
					if (cmd_ar[3] >= 4) {
						draw_state = -1;

						pixel_kind = 0;
						pixel_value = 0;
						pixel_color = 0xff000000;

						if (draw_dir == 0) {
							draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
						} else {
							draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
						}

						DeleteScriptCmd(i);
						i--;
					}
					break;

				// cmd_ar[1] is the shake amplitude and cmd_ar[2] the duration in ticks; no
				// lcd_kind scaling is applied on this path.
				case 19:
					if (cmd_ar[3] < cmd_ar[2]) {
						charData.offset_x = ((cmd_ar[3] % 2) == 0 ? cmd_ar[1] : -cmd_ar[1]);
					} else {
						charData.offset_x = 0;
						DeleteScriptCmd(i);
						i--;
					}
					break;

				case 20:
					if (cmd_ar[3] < cmd_ar[2]) {
						charData.offset_y = ((cmd_ar[3] % 2) == 0 ? cmd_ar[1] : -cmd_ar[1]);
					} else {
						charData.offset_y = 0;
						DeleteScriptCmd(i);
						i--;
					}
					break;

				case 21:
					if (cmd_ar[3] <= cmd_ar[2]) {
						charData.move_x += cmd_ar[1];
					} else {
						DeleteScriptCmd(i);
						i--;
					}
					break;

				case 22:
					if (cmd_ar[3] <= cmd_ar[2]) {
						charData.move_y += cmd_ar[1];
					} else {
						DeleteScriptCmd(i);
						i--;
					}
					break;

				// Shorter flash: (2 - |n - 2|) * 80 gives 80, 160, 80 over ticks 1 to 3, and the
				// effect is cleared at tick 4.
				case 23:
					if (cmd_ar[3] < 4) {
						pixel_value = (2 - cons.ABS(cmd_ar[3] - 2)) * 80;
					} else {
						pixel_kind = 0;
						pixel_value = 0;
						pixel_color = 0xff000000;
						DeleteScriptCmd(i);
						i--;
					}
					break;
			}
		}
	}

	/**
	 * Applies the instant part of a command now. Commands 3 to 6, 19 to 22 and 23 also queue their
	 * timed remainder and return 1; the rest return 0.
	 */
	public int SetScriptCommand(int cmd_index, int param1, int param2, int param3) {
		switch (cmd_index) {
			// Unlike CommandApply, the slide-in starts CHAR_OUT_SCREEN_SIZE_GAP past the edge
			// rather than 180 pixels.
			case 3:
				draw_state = 0;
				draw_dir = (byte) param1;
				if (draw_dir == 0) {
					draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 1) {
					draw_x = Graph.lcd_cw;
				}

				AddScriptCmd(cmd_index, param1, 0);
				return 1;
			case 4:
				AddScriptCmd(cmd_index, param1, 0);
				return 1;

			case 5:
				draw_state = 0;
				draw_dir = (byte) param1;

				if (draw_dir == 0) {
					draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 1) {
					draw_x = Graph.lcd_cw;
				}

				pixel_kind = 1;
				pixel_value = 0;
				pixel_color = 0xff000000;


				AddScriptCmd(cmd_index, param1, 0);

				return 1;

			case 6:
				AddScriptCmd(cmd_index, param1, 0);
				return 1;

			case 7:
				draw_state = 0;
				draw_dir = (byte) param1;

				if (draw_dir == 0) {
					draw_x = CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w - CharacterManager.CHAR_DRAW_SCREEN_SIDE_GAP;
				} else if (draw_dir == 1) {
					draw_x = Graph.lcd_cw;
				}

				break;

			case 8:
				draw_state = -1;

				if (draw_dir == 0) {
					draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 2) {
					draw_x = Graph.lcd_w + CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				} else if (draw_dir == 1) {
					draw_x = -CharacterManager.CHAR_OUT_SCREEN_SIZE_GAP;
				}
				break;

			case 9:
				Free();
				break;

			case 10:
				ChangeMotion(param1, cha_kind, 0);
				break;

			case 11:
				ChangeFace(param1);
				break;

			case 12:
				ChangeCloth(param1);
				break;

			case 13:
				ChangeEffect(param1);
				break;

			case 14:
				if (charData != null) {
					charData.flip = (byte) param1;
				}
				break;

			case 15:
				ChangeAccessory(param1);
				break;

			case 16:
				ChangeLayerBase(param1);
				break;

			case 17:
				ChangeLayerBetween(param1);
				break;

			case 18:
				ChangeLayerAfterFace(param1);
				break;

			// Shakes and moves are only queued when a resource is loaded, since the per-tick
			// update writes into charData.
			case 19:
			case 20:
			case 21:
			case 22:
				if (charData != null) {
					AddScriptCmd(cmd_index, param1, param2);
				}
				return 1;

			case 23:
				pixel_kind = (byte) param1;
				pixel_value = 0;
				pixel_color = param2 | 0xff000000;

				AddScriptCmd(cmd_index, param1, param2);
				return 1;

			case 24:
				pixel_kind = (byte) param1;
				pixel_value = param2;
				pixel_color = param3 | 0xff000000;
				break;

		}
		return 0;

	}

	/**
	 * The queue holds two commands; any further command is dropped without notice while both slots
	 * are busy.
	 */
	public void AddScriptCmd(int cmd_id, int param1, int param2) {
		if (scriptCmdCnt >= 2) {
			return;
		}
		scriptCmd[scriptCmdCnt][0] = cmd_id;
		scriptCmd[scriptCmdCnt][1] = param1;
		scriptCmd[scriptCmdCnt][2] = param2;
		scriptCmd[scriptCmdCnt][3] = 0;
		scriptCmdCnt++;
	}

	/**
	 * Removal is unordered: the last live command takes the freed slot, so queue order is not
	 * kept.
	 */
	public void DeleteScriptCmd(int nc) {
		if (nc == scriptCmdCnt - 1) {
			scriptCmdCnt--;
			return;
		}

		// move the last command into the freed slot
		if (nc < scriptCmdCnt - 1) {
			scriptCmd[nc][0] = scriptCmd[scriptCmdCnt - 1][0];
			scriptCmd[nc][1] = scriptCmd[scriptCmdCnt - 1][1];
			scriptCmd[nc][2] = scriptCmd[scriptCmdCnt - 1][2];
			scriptCmd[nc][3] = scriptCmd[scriptCmdCnt - 1][3];
			scriptCmdCnt--;
		}
	}

	/**
	 * A non-negative result from CheckMotionChangeResource is a resource offset from Rid.kang_0
	 * and triggers a load, possibly resetting state through Free. The motion number is then
	 * converted to the resource's local numbering. The return value is always 0.
	 */
	public int ChangeMotion(int mot, int char_type, int kind) {
		int res_id;

		res_id = CharacterManager.CheckMotionChangeResource(mot, char_type, kind);
		if (res_id >= 0) {
			res_id += Rid.kang_0;
			Load_StandChara(res_id);
		}

		if (charData == null) {
			return 0;
		}

		mot = CharacterManager.Motion_WorldToLocal(char_type, mot);
		charData.curMotion = (byte) mot;
		return 0;
	}

	/**
	 * This and the other Change setters do nothing when no resource is loaded, and they always
	 * return 0.
	 */
	public int ChangeFace(int face) {
		if (charData == null) {
			return 0;
		}
		charData.curFace = (byte) face;
		return 0;
	}

	public int ChangeCloth(int cloth) {
		if (charData == null) {
			return 0;
		}

		charData.curCloth = (byte) cloth;
		return 0;
	}

	public int ChangeAccessory(int accessory) {
		if (charData == null) {
			return 0;
		}

		charData.curAccessory = (byte) accessory;
		return 0;
	}

	public int ChangeEffect(int eff) {
		if (charData == null) {
			return 0;
		}

		charData.curEffect = (byte) eff;
		return 0;
	}

	/**
	 * Layer values are stored as shorts; the other setters store bytes.
	 */
	public int ChangeLayerBase(int layer_base) {
		if (charData == null) {
			return 0;
		}

		charData.curBase = (short) layer_base;
		return 0;
	}

	public int ChangeLayerBetween(int between) {
		if (charData == null) {
			return 0;
		}

		charData.curBetween = (short) between;
		return 0;
	}

	public int ChangeLayerAfterFace(int after) {
		if (charData == null) {
			return 0;
		}

		charData.curAfterFace = (short) after;
		return 0;
	}

	public int ChangeFlip(int flip) {
		if (charData == null) {
			return 0;
		}

		charData.flip = (byte) flip;
		return 0;
	}
}
