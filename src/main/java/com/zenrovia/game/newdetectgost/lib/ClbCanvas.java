package com.zenrovia.game.newdetectgost.lib;

/**
 * A screen owner. Applet calls inputProcess and update on the top entry of its canvas stack, paint
 * on every entry from the bottom up, and screenChange when a screen id is entered. runState 1 is
 * the fade-in, 0 interactive, 2 the fade-out that ends in Applet.updateChangeScreen().
 */
public abstract class ClbCanvas {
	public int canvasType;
	public int screenId;
	public int runState;
	public int tick;
	public int pageFadeTick = 5;
	public int menuSelect;

	public ClbCanvas() {
	}

	public abstract boolean TouchDrag(int x, int y);

	public abstract boolean TouchClick(int x, int y);

	public abstract boolean TouchRelease(int x, int y);

	public abstract boolean inputProcess();

	public abstract boolean delete_this();

	public abstract boolean handleEvent(int evtCode);

	public abstract void update();

	public abstract void paint(CanvasData canvasData);

	public abstract boolean screenChange(int screenId, int newCanvas_resLoad, int param);

	public abstract boolean freeResource(int screenId, int sub);

	public abstract boolean loadResource(int screenId, int sub);

	public abstract void changeRunState(int state);
}
