package com.zenrovia.game.newdetectgost.lib;

import java.util.Calendar;
import java.util.Random;

import android.util.Log;

public class ClbUtil {
	static Random random = new Random();

	/** x, y, w, h form (ClbMath.Collision_rect2point takes corners). */
	public static boolean CollisionRectPoint(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public static long CurrentTimeMs() {
		return System.currentTimeMillis();
	}

	public static void Debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** kind 0 year, 1 month (1..12), 2 day of the month. */
	public static int GetCurrentDayTime(int kind, long ms) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ms);
		switch (kind) {
		case 0: return cal.get(Calendar.YEAR);
		case 1: return cal.get(Calendar.MONTH) + 1;
		default: return cal.get(Calendar.DAY_OF_MONTH);
		}
	}

	/** base * 2^n */
	public static int GetDoubleCnt(int n, int base) {
		return GetDoubleXXCnt(n, 2, base);
	}

	/** base * mul^n */
	public static int GetDoubleXXCnt(int n, int mul, int base) {
		for (int i = 0; i < n; i++)
			base *= mul;
		return base;
	}

	// The cipher pairs are XOR with the key narrowed to the value's type, so each is its own
	// inverse and a value packed in one run unpacks in the next while the key stays the same.
	public static byte PackValueCipher(int key, byte v) {
		return (byte) (v ^ key);
	}

	public static short PackValueCipher(int key, short v) {
		return (short) (v ^ key);
	}

	public static int PackValueCipher(int key, int v) {
		return v ^ key;
	}

	public static long PackValueCipher(int key, long v) {
		return v ^ (((long) key << 32) | (key & 0xffffffffL));
	}

	public static byte GetUnpackValueCipher(int key, byte v) {
		return PackValueCipher(key, v);
	}

	public static short GetUnpackValueCipher(int key, short v) {
		return PackValueCipher(key, v);
	}

	public static int GetUnpackValueCipher(int key, int v) {
		return PackValueCipher(key, v);
	}

	public static long GetUnpackValueCipher(int key, long v) {
		return PackValueCipher(key, v);
	}

	/** a[start+i] = i for i < n, then shuffled. */
	public static void MixArray_Byte(byte[] a, int start, int n) {
		for (int i = 0; i < n; i++)
			a[start + i] = (byte) i;
		MixArray_Byte_NoInit(a, start, n, 1);
	}

	public static void MixArray_Byte_NoInit(byte[] a, int start, int n, int passes) {
		for (int p = 0; p < passes; p++) {
			for (int i = n - 1; i > 0; i--) {
				int j = Rand(i + 1);
				byte t = a[start + i];
				a[start + i] = a[start + j];
				a[start + j] = t;
			}
		}
	}

	/** [0, n) */
	public static int Rand(int n) {
		return n > 0 ? random.nextInt(n) : 0;
	}

	/** [lo, hi): the upper bound is excluded. */
	public static int Rand_2(int lo, int hi) {
		return lo + Rand(hi - lo);
	}

	public static void SystemGC() {
		System.gc();
	}

	public static void memset(byte[] a, int v, int start, int count) {
		for (int i = 0; i < count; i++)
			a[start + i] = (byte) v;
	}

	public static void memset(short[] a, int v, int start, int count) {
		for (int i = 0; i < count; i++)
			a[start + i] = (short) v;
	}

	// Binary data is little-endian.
	public static int readInt_Sign(byte[] b, int off) {
		return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16) | (b[off + 3] << 24);
	}

	public static short readShort(byte[] b, int off) {
		return (short) ((b[off] & 0xff) | (b[off + 1] << 8));
	}

	public static short readShort_Sign(byte[] b, int off) {
		return readShort(b, off);
	}

	public static void writeShort_Sign(short v, byte[] dst, int off) {
		dst[off] = (byte) v;
		dst[off + 1] = (byte) (v >> 8);
	}

	/** Index of the first 0 byte, or the length. */
	public static int strlen(byte[] b) {
		for (int i = 0; i < b.length; i++)
			if (b[i] == 0)
				return i;
		return b.length;
	}
}
