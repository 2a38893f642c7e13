/*
 * Holds a card back's position and eight part slots created once; init zeroes x and y and resets
 * every part, leaving back_index unchanged.
 */
package com.zenrovia.game.newdetectgost.data;

public class BACKCARD {
	public int x;
	public int y;
	public int back_index;
	
	public BACKCARD_PART backCard[];
	public BACKCARD(){
		backCard = new BACKCARD_PART[8];
		for(int i = 0 ; i < 8 ; ++i)
			backCard[i] = new BACKCARD_PART();
	}
	public void init(){
		x = y = 0;
		for(int i = 0 ; i < 8 ; ++i)
			backCard[i].Reset();
	}
}
