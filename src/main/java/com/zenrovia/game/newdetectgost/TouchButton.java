package com.zenrovia.game.newdetectgost;

/**
 * One touch button of TouchScreen's pool. The rectangle is anchored like the draw calls (0 left or
 * top, 1 centre, 2 right or bottom); a hit returns ret, which Applet turns into a key code.
 */
public class TouchButton {
	public int mActive;
	public int ret;
	public int x, y, w, h;
	public int param_1, param_2;

	public void init() {
		reset();
		ret = -1;
		x = y = w = h = 0;
		param_1 = param_2 = 0;
	}

	public void reset() {
		mActive = 0;
	}

	public void SetButton(int _ret, int _x, int _y, int _w, int _h, int ancX, int ancY, int _param_1, int _param_2) {
		ret = _ret;
		x = _x - ((_w * ancX) >> 1);
		y = _y - ((_h * ancY) >> 1);
		w = _w;
		h = _h;
		param_1 = _param_1;
		param_2 = _param_2;
		mActive = 1;
	}

	public int CheckButton(int px, int py) {
		if (mActive != 0 && px >= x && px < x + w && py >= y && py < y + h)
			return ret;
		return -1;
	}
}
