package com.zenrovia.game.newdetectgost.lib;

/** A running copy of a script code. */
public class ScriptInstance {
	public ScriptCode_Base scriptCode;

	public ScriptInstance(ScriptCode_Base _scriptCode) {
		scriptCode = _scriptCode;
	}
}
