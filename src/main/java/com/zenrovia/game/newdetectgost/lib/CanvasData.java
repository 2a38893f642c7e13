package com.zenrovia.game.newdetectgost.lib;

/** One entry of Applet.canvasStack: a screen id and the canvas that owns it. */
public class CanvasData {
	public int id;
	public ClbCanvas canvas;

	public CanvasData(int _id, ClbCanvas _canvas) {
		id = _id;
		canvas = _canvas;
	}
}
