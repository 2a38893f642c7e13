package com.zenrovia.game.newdetectgost.lib;

public class ClbMath {
	/** Corner form: (x1,y1)-(x2,y2), both edges inclusive. */
	public static boolean Collision_rect2point(int x1, int y1, int x2, int y2, int px, int py) {
		return px >= x1 && px <= x2 && py >= y1 && py <= y2;
	}
}
