/*
 * Plain record of a clicked card's position, category, index and parameter.
 */
package com.zenrovia.game.newdetectgost.data;

public class CLICKCARD {
	public int x, y;
	public int cardCat, cardIdx, param;
}
