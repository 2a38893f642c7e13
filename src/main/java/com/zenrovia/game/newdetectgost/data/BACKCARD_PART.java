/*
 * Holds one card part's state: the card, angle, offsets, scale, force, and four vertex,
 * transformed vertex and coordinate slots, all allocated in the constructor and reused afterwards.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.stCoordinate;
import com.zenrovia.game.newdetectgost.lib.stVector3;

public class BACKCARD_PART {
	public int card;
	public int angle;
	public int off_x;
	public int off_y;
	public int scale;
	public int forceAngle;
	public int gravity;
	public stVector3 forceVec = new stVector3();
	public stVector3 vertex[] = new stVector3[4];
	public stVector3 calcVertex[] = new stVector3[4];
	public stCoordinate coord[] = new stCoordinate[4];
	public BACKCARD_PART(){
		for(int i = 0 ; i < 4 ; ++i){
			vertex[i] = new stVector3();
			calcVertex[i] = new stVector3();
			coord[i] = new stCoordinate();
		}
	}
	/**
	 * Resets to no card at scale 100, reinitialising every vector and coordinate in place rather
	 * than allocating new ones.
	 */
	public void Reset(){
		card	= GamePlayer.CARD_NONE;
		scale 	= 100;
		off_x	= off_y	 = 0;
		angle	= 0;
		forceAngle = 0;
		gravity = 0;
		stVector3.init(forceVec);
		for(int i = 0 ; i < 4 ; ++i){
			stVector3.init(vertex[i]);
			stVector3.init(calcVertex[i]);
			stCoordinate.init(coord[i]);
		}
	}
	/**
	 * Copies values from bc into this part's own objects, so the two parts never share vector or
	 * coordinate instances.
	 */
	public void copy(BACKCARD_PART bc){
		card	= bc.card;
		angle	= bc.angle;
		off_x	= bc.off_x;
		off_y	= bc.off_y;
		scale	= bc.scale;
		
		forceAngle = bc.forceAngle;
		gravity = bc.gravity;
		stVector3.copy(forceVec, bc.forceVec);
		for(int i = 0 ; i < 4 ; ++i){
			stVector3.copy(vertex[i], bc.vertex[i]);
			stVector3.copy(calcVertex[i], bc.calcVertex[i]);
			stCoordinate.copy(coord[i], bc.coord[i]);
		}
	}
}
