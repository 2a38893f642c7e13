package com.zenrovia.game.newdetectgost.lib;

import com.zenrovia.game.newdetectgost.data.SceneSpeech;

/** The scene script machine behind Applet.script; its op values are read by SceneSpeech's draw. */
public class ClbScript {
	public int opval_x, opval_y, opval_z, opval_scale_x, opval_scale_y, opval_rotate;
	public PixelOp opval_pixel = new PixelOp();
	public int forceSpeechLine_End;
	public SceneSpeech curSpeech;

	public void SetCurFileSpeechObj(SceneSpeech speech) {
		curSpeech = speech;
	}

	public void runScript(byte[] code, int start, int param) {
	}
}
