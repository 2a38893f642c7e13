package com.zenrovia.game.newdetectgost;

import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.stVector2;

/**
 * A scroll area of TouchScreen's pool. A touch that starts inside it (CheckDragArea) is followed
 * by TouchMove, which moves touchDragMove; Update clamps that to minmax_width (x) and
 * minmax_height (y) and copies it to curDrag, the offset screens draw with. The ranges belong to
 * the screens, so init and SetTouchDragArea leave them alone.
 */
public class TouchDragArea {
	public int mActive;
	public int ret;
	public int x, y, w, h;
	public int param_1, param_2;
	public stVector2 curDrag = new stVector2();
	public stVector2 touchDragMove = new stVector2();
	public stVector2 touchDragBefore = new stVector2();
	public stVector2 touchClick = new stVector2();
	public stVector2 touchDragVec = new stVector2();
	public stVector2 minmax_width = new stVector2();
	public stVector2 minmax_height = new stVector2();
	public stVector2 storeDragPos = new stVector2();

	public void init() {
		reset();
		curDrag.init();
		touchDragMove.init();
		touchDragBefore.init();
		touchClick.init();
		touchDragVec.init();
	}

	public void reset() {
		mActive = 0;
	}

	public void SetTouchDragArea(int _ret, int _x, int _y, int _w, int _h, int ancX, int ancY, int _param_1, int _param_2) {
		ret = _ret;
		x = _x - ((_w * ancX) >> 1);
		y = _y - ((_h * ancY) >> 1);
		w = _w;
		h = _h;
		param_1 = _param_1;
		param_2 = _param_2;
		mActive = 1;
	}

	public int CheckDragArea(int px, int py) {
		if (mActive == 0 || px < x || px >= x + w || py < y || py >= y + h)
			return -1;
		touchClick.x = touchDragBefore.x = px;
		touchClick.y = touchDragBefore.y = py;
		touchDragVec.init();
		return ret;
	}

	/** A finger that went down inside this area moved to (px, py). */
	public void TouchMove(int px, int py) {
		touchDragVec.x = px - touchDragBefore.x;
		touchDragVec.y = py - touchDragBefore.y;
		touchDragMove.x += touchDragVec.x;
		touchDragMove.y += touchDragVec.y;
		touchDragBefore.x = px;
		touchDragBefore.y = py;
		Update();
	}

	public void Update() {
		touchDragMove.x = Math.max(minmax_width.x, Math.min(minmax_width.y, touchDragMove.x));
		touchDragMove.y = Math.max(minmax_height.x, Math.min(minmax_height.y, touchDragMove.y));
		curDrag.copy(touchDragMove);
	}

	/** Thin bars on the right (vertical range) and bottom (horizontal range) edges of the area. */
	public void DrawScrollBar(int offX, int offY, int width, boolean bVert, boolean bHorz) {
		Graph.SetColor(0xA0FFFFFF);
		int range = minmax_height.y - minmax_height.x;
		if (bVert && range > 0) {
			int len = h * h / (h + range);
			int pos = (h - len) * (minmax_height.y - curDrag.y) / range;
			Graph.FillRect(x + w - 4 + offX, y + pos + offY, 3 * width, len, 0, 0);
		}
		range = minmax_width.y - minmax_width.x;
		if (bHorz && range > 0) {
			int len = w * w / (w + range);
			int pos = (w - len) * (minmax_width.y - curDrag.x) / range;
			Graph.FillRect(x + pos + offX, y + h - 4 + offY, len, 3 * width, 0, 0);
		}
	}
}
