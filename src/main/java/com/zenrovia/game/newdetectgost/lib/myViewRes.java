package com.zenrovia.game.newdetectgost.lib;

/**
 * Base of everything ClbLoader loads by res id: images (0..9999), animations (10000..19999) and
 * standing characters (20000 and up). refCount counts the holders sharing it through
 * ResourceManager.imgResHashTable.
 */
public class myViewRes {
	public int resId;
	public int refCount;

	public void release() {
	}
}
