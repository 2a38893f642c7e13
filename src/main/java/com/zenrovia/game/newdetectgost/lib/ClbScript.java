package com.zenrovia.game.newdetectgost.lib;

import com.zenrovia.game.newdetectgost.data.SceneSpeech;

/**
 * The scene script machine behind Applet.script. It runs the direct-draw code of SceneSpeech's
 * slots (command 43) and the inline script instances of command 49 on the speech set by
 * SetCurFileSpeechObj. Its op values are set by SceneSpeech's draw: the layer position and depth,
 * scale, rotation and pixel op the draws use. Code is a list of ops, values little-endian:
 * <ul>
 * <li>0: end.</li>
 * <li>1 slot cell x y: draws the resource of direct-draw slot (u8) at (x, y) (s16) plus
 * (opval_x, opval_y), through the camera at depth opval_z when the speech's camera is on; an image
 * by its cell (u8), an animation by its clip and own tick, a standing character.</li>
 * <li>2 kind p1 p2 p3 p4 p5: SceneSpeech.SetScriptCommand(kind (u8), five s16).</li>
 * <li>3 n: waits n (s16) frames before going on (script instances only).</li>
 * </ul>
 */
public class ClbScript {
	public int opval_x, opval_y, opval_z, opval_scale_x = 100, opval_scale_y = 100, opval_rotate;
	public PixelOp opval_pixel = new PixelOp();
	/** Command 53 moves to the next line only below this line: the speech's end line. */
	public int forceSpeechLine_End;
	public SceneSpeech curSpeech;

	/** Makes speech current and runs one frame of its script instances. */
	public void SetCurFileSpeechObj(SceneSpeech speech) {
		curSpeech = speech;
		forceSpeechLine_End = speech.line_end;
		for (int i = 0; i < speech.scriptInst_count; i++) {
			ScriptInstance inst = speech.scriptInst_list[i];
			if (inst != null && inst.scriptCode != null && inst.pc >= 0 && --inst.wait < 0)
				inst.pc = runScript(inst, inst.scriptCode.code, inst.pc);
		}
	}

	public void runScript(byte[] code, int start, int param) {
		runScript(null, code, start);
	}

	/** Runs code from pc; returns where a wait of inst stopped it, or -1 at the end. */
	int runScript(ScriptInstance inst, byte[] code, int pc) {
		while (code != null && pc < code.length) {
			switch (code[pc]) {
			case 1: {
				myViewRes res = curSpeech.directDraw_resList[code[pc + 1]];
				int x = ClbUtil.readShort_Sign(code, pc + 3) + opval_x, y = ClbUtil.readShort_Sign(code, pc + 5) + opval_y;
				int sx = 100, sy = 100;
				CameraView cam = curSpeech.cameraView;
				if (cam.visible > 0) {
					cam.CameraFrustum_zoom(x, y, opval_scale_x, opval_scale_y, opval_z);
					x = cam.last_frustum_x;
					y = cam.last_frustum_y;
					sx = cam.last_frustum_scale_x;
					sy = cam.last_frustum_scale_y;
				}
				DrawViewRes(res, code[pc + 2], x, y, sx, sy, cam.visible > 0 ? opval_rotate : 0,
						cam.visible > 0 && opval_pixel.kind != 0 ? opval_pixel : null);
				pc += 7;
			}
				break;
			case 2:
				curSpeech.SetScriptCommand(code[pc + 1] & 0xff, ClbUtil.readShort_Sign(code, pc + 2),
						ClbUtil.readShort_Sign(code, pc + 4), ClbUtil.readShort_Sign(code, pc + 6),
						ClbUtil.readShort_Sign(code, pc + 8), ClbUtil.readShort_Sign(code, pc + 10));
				pc += 12;
				break;
			case 3:
				pc += 3;
				if (inst != null) {
					inst.wait = ClbUtil.readShort_Sign(code, pc - 2);
					return pc;
				}
				break;
			default:
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Draws an image cell, an animation (its clip, advancing its own tick) or a standing character
	 * centred at (x, y), scaled by sx/sy % and rotated by angle degrees (images only).
	 */
	public static void DrawViewRes(myViewRes res, int cell, int x, int y, int sx, int sy, int angle, PixelOp op) {
		if (res instanceof myImage)
			Graph.drawCell((myImage) res, x, y, cell, 0, 0, 1, 1, sx, sy, angle, 0, 0, -1, -1, op);
		else if (res instanceof AniContainer) {
			AniContainer.Update((AniContainer) res);
			KeyAniManager.Paint_OP_Container_Ani((AniContainer) res, ((AniContainer) res).tick, x, y, 0, sx, sy, 0, 0,
					op == null ? 0 : op.kind, op == null ? 0 : op.value, op == null ? 0 : op.color);
		} else if (res instanceof StandingChara)
			((StandingChara) res).Paint_StandCharacter(0, x, y, 0, sx, sy, 0, 0, op == null ? 0 : op.kind,
					op == null ? 0 : op.value, op == null ? 0 : op.color);
	}
}
