package com.zenrovia.game.newdetectgost.lib;

/** Script code bound to a scene object; script_kind 1. */
public class ScriptCode_Obj extends ScriptCode_Base {
	public static int SetScriptCodeObj(byte[] src, int off, ScriptCode_Obj dst) {
		int n = SetScriptCode(src, off, dst);
		dst.script_kind = 1;
		return n;
	}
}
