package com.zenrovia.game.newdetectgost.lib;

/** Compiled script code of a scene (SceneSpeech command 49); script_kind 0 is this base kind. */
public class ScriptCode_Base {
	public int id;
	public int script_kind;
	public byte[] code;

	public static int SetScriptCode(byte[] src, int off, ScriptCode_Base dst) {
		dst.code = java.util.Arrays.copyOfRange(src, off, src.length);
		dst.script_kind = 0;
		return dst.code.length;
	}

	public static void FreeScriptCodeObj(ScriptCode_Base sc) {
		sc.code = null;
	}
}
