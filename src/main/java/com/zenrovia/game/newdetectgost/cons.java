/*
 * Game-wide constants (font sizes, text gap, encoding names, frame periods per speed, Korean title
 * strings) and static helpers for absolute value, bit tests and null-checked release of images,
 * animations and standing characters.
 */
package com.zenrovia.game.newdetectgost;

import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.StandingChara;
import com.zenrovia.game.newdetectgost.lib.myImage;

/** Shared constants and small helpers. */
public class cons {
	/** Text sizes of ClbTextData's four fonts; font 1 is the default, 2 the speech font. */
	public static final float[] SYSFONT_SIZE_HEIGHT = { 15f, 22f, 26f, 32f };
	public static final int SYSFONT_MIDDLE_HEIGHT = 24;
	public static final int TEXT_GAP_NORMAL = 30;
	public static final String encodingChar = "UTF-8";
	public static final String encodingDefault = "UTF-8";
	/** Frame period in ms for the game speed option 0 (slowest) .. 4 (fastest). */
	public static final int[] refreshRate = { 100, 80, 66, 50, 40 };

	public static final String[] titleNameStr = {
		"알림", "총통", "흔들기", "폭탄", "오늘의 미션", "초대장 대회", "데이트 맞고", "선물", "확인", "업적",
		"상점", "메세지", "랭킹", "옵션", "도움말", "흔들기", "뻑", "쪽", "따닥", "싹쓸",
		"고도리", "청단", "홍단", "초단", "보너스", "룰렛", "배당표", "미션", "일일미션 성공", "퀵미션 성공",
		"스타미션 성공" };

	public static int wrapInt_x, wrapInt_y;

	public static int ABS(int v) {
		// Integer.MIN_VALUE comes back unchanged, since negating it overflows to itself.
		return v < 0 ? -v : v;
	}

	public static int BIT_CHECK(int v, int bit) {
		// Gives the masked bit, not 0 or 1: BIT_CHECK(6, 2) is 4, so compare the result with 0;
		// Java masks the shift count, so bit 33 acts as bit 1.
		return v & (1 << bit);
	}

	public static long BIT_CHECK(long v, int bit) {
		// The 1L shift keeps bits 32..63 reachable for long masks.
		return v & (1L << bit);
	}

	public static int BIT_SET(int v, int bit) {
		return v | (1 << bit);
	}

	public static void SAFE_DELETE_IMAGE(myImage img) {
		// Only the release is skipped on null; the caller's reference is left as it is, so the
		// caller must clear it itself.
		if (img != null)
			img.release();
	}

	public static void SAFE_DELETE_ANICONTAINER(AniContainer ani) {
		if (ani != null)
			ani.release();
	}

	public static void SAFE_DELETE_STANDINGCHARA(StandingChara chara) {
		if (chara != null)
			chara.release();
	}
}
