package com.zenrovia.game.newdetectgost.lib;

/** A running copy of a script code: where it goes on (-1 once ended) and the frames it still waits. */
public class ScriptInstance {
	public ScriptCode_Base scriptCode;
	public int pc, wait;

	public ScriptInstance(ScriptCode_Base _scriptCode) {
		scriptCode = _scriptCode;
	}
}
