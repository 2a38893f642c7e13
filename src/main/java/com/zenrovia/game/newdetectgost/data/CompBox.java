package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.Graph;

/** Screen 37: shows the reward in Applet.tempCompensation until a key closes it. */
public class CompBox {
	int tick;
	boolean bClose;

	public void init() {
		tick = 0;
		bClose = false;
	}

	public void InputKey(int key) {
		if (tick > 5)
			bClose = true;
	}

	/** Above 0 once closed. */
	public int Update() {
		tick++;
		return bClose ? 1 : 0;
	}

	public void Paint() {
		Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 450, 120, 1, 1, 0, 7, 220, "보상");
		Applet.DrawShadowString(Graph.lcd_cw, Graph.lcd_ch, 1, 1, -1L, 0xFF000000L, Applet.tempCompensation.ToString(0));
	}
}
