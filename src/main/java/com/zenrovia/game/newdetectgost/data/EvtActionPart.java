/*
 * Holds the state of one event action: its kind, user, parameters, tick counters and pause flag.
 * copy transfers every field from another instance, but it assigns the animation containers and
 * images by reference, so both objects then share the same AniContainer and myImage instances.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.myImage;

public class EvtActionPart {
	public boolean bGamePause;
	
	public int	runState, mTick, maxTick, skipOutTick;		    
	
	public int mEventKind, mEventUser, mEventParam, mEventParam_2, mEventParam_3;
	
	public AniContainer[]	aniContainer	= new AniContainer[2];					//1번, 2번 케릭터를 가리키는 포인터
	public myImage[] 		ppImg			= new myImage[5];
			
	public void copy(EvtActionPart _p)
	{
		mEventKind	= _p.mEventKind;
		mEventUser	= _p.mEventUser;
		mEventParam	= _p.mEventParam; 	mEventParam_2	= _p.mEventParam_2; 	mEventParam_3	= _p.mEventParam_3;
		
		mTick			= _p.mTick;
		runState		= _p.runState;			
	    bGamePause		= _p.bGamePause;
	    
	    maxTick			= _p.maxTick;
	    skipOutTick		= _p.skipOutTick;
	    
	    // 포인터 대입
	    aniContainer[0]	= _p.aniContainer[0];
	    aniContainer[1]	= _p.aniContainer[1];
	    // Only the array slots are copied; the images themselves are shared with _p.
	    for(int i=0; i<5; i++)	{ ppImg[i] = _p.ppImg[i]; }
	}
}
