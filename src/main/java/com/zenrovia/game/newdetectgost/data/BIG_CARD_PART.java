/*
 * Plain data record for one animated card: counters, screen positions, indices and flags, plus the
 * quad object drawn for it. copy() takes every value from another record.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.Object3d_Quad;

public class BIG_CARD_PART {
	public int mCount;
	public int mMaxTick;
	public int mView_x;
	public int mView_y;
	public int mStart_x;
	public int mStart_y;
	public int mDest_x;
	public int mDest_y;
	public int mCur_x;
	public int mCur_y;
	public int mCard_index;
	public int mBackLay_index;
	public int mEffect;
	public int mDelete;
	public int mCnt_index;
	public int mUser;
	public int mStartFlg;
	public int mScaleTick;
	public int mTemp;
	public int mCurScale;
	public int mIndex;
	public Object3d_Quad quadObj = new Object3d_Quad(); 

	/**
	 * Copies each int field one by one. quadObj is assigned by reference, so afterwards both
	 * records share the same Object3d_Quad, and the instance this record created at construction
	 * is no longer referenced from here.
	 */
	public void copy(BIG_CARD_PART obj)
	{
		mCount = obj.mCount;
		mMaxTick = obj.mMaxTick;
		mView_x = obj.mView_x;
		mView_y = obj.mView_y;
		mStart_x = obj.mStart_x;
		mStart_y = obj.mStart_y;
		mDest_x = obj.mDest_x;
		mDest_y = obj.mDest_y;
		mCur_x = obj.mCur_x;
		mCur_y = obj.mCur_y;
		mCard_index = obj.mCard_index;
		mBackLay_index = obj.mBackLay_index;
		mEffect = obj.mEffect;
		mDelete = obj.mDelete;
		mCnt_index = obj.mCnt_index;
		mUser = obj.mUser;
		mStartFlg = obj.mStartFlg;
		mScaleTick = obj.mScaleTick;
		mTemp = obj.mTemp;
		mCurScale = obj.mCurScale;
		mIndex = obj.mIndex;

		quadObj = obj.quadObj;
	}

}
