// STAND-IN (stubs/) for the game services account (sign-in, leaderboard, cloud saved game), which cannot be had here.
package com.zenrovia.game.newdetectgost.stubs;

/**
 * The player stays signed out, so each call answers that it could not be done.
 */
public class SignInStub {
	/** false: not signed in. */
	public static boolean signIn() {
		return false;
	}

	/** false: the leaderboard needs a signed-in player. */
	public static boolean showLeaderboard() {
		return false;
	}

	/** false: nothing is stored for a player who is signed out. */
	public static boolean saveSnapshot(byte[] data) {
		return false;
	}

	/** null: no cloud copy for a player who is signed out. */
	public static byte[] loadSnapshot() {
		return null;
	}
}
