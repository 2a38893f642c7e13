package com.zenrovia.game.newdetectgost;

import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.stVector2;

/**
 * A scroll area of TouchScreen's pool: a button rectangle whose touch, once started inside it
 * (CheckDragArea), is followed by TouchMove, which moves touchDragMove; Update clamps that to
 * minmax_width (x) and minmax_height (y) and copies it to curDrag, the offset screens draw with.
 * The ranges belong to the screens, so init and SetTouchDragArea leave them alone.
 */
public class TouchDragArea extends TouchButton {
	public stVector2 curDrag = new stVector2();
	public stVector2 touchDragMove = new stVector2();
	public stVector2 touchDragBefore = new stVector2();
	public stVector2 touchClick = new stVector2();
	public stVector2 touchDragVec = new stVector2();
	public stVector2 minmax_width = new stVector2();
	public stVector2 minmax_height = new stVector2();
	public stVector2 storeDragPos = new stVector2();

	public void init() {
		super.init();
		curDrag.init();
		touchDragMove.init();
		touchDragBefore.init();
		touchClick.init();
		touchDragVec.init();
	}

	public void SetTouchDragArea(int _ret, int _x, int _y, int _w, int _h, int ancX, int ancY, int _param_1, int _param_2) {
		SetButton(_ret, _x, _y, _w, _h, ancX, ancY, _param_1, _param_2);
	}

	public int CheckDragArea(int px, int py) {
		if (CheckButton(px, py) < 0)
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
