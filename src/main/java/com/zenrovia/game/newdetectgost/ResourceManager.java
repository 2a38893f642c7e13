package com.zenrovia.game.newdetectgost;

import java.util.Hashtable;

import com.zenrovia.game.newdetectgost.lib.myViewRes;

/** Shared view resources by res id, counted by ClbLoader.CreateMyViewResource/DeleteMyViewResource. */
public class ResourceManager {
	public static Hashtable<Integer, myViewRes> imgResHashTable = new Hashtable<Integer, myViewRes>();
}
