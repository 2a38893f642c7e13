package com.zenrovia.game.newdetectgost.lib;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The record stream behind Applet.SaveFile and LoadFile: one record at a time, written field by
 * field by a data object's SaveData and read back in the same order by its LoadData. Reads past the
 * end of a record (or with no record) give 0, so a first start loads zeros.
 */
public class ClbRms {
	static ByteArrayOutputStream outBuf;
	static DataOutputStream out;
	static ByteBuffer in = ByteBuffer.allocate(0);

	public static void OpenWrite() {
		outBuf = new ByteArrayOutputStream();
		out = new DataOutputStream(outBuf);
	}

	public static byte[] CloseWrite() {
		return outBuf.toByteArray();
	}

	public static void OpenRead(byte[] record) {
		in = ByteBuffer.wrap(record == null ? new byte[0] : record);
	}

	public static void writeByte(int v) {
		try { out.writeByte(v); } catch (IOException e) { }
	}

	public static void writeShort(int v) {
		try { out.writeShort(v); } catch (IOException e) { }
	}

	public static void writeInt(int v) {
		try { out.writeInt(v); } catch (IOException e) { }
	}

	public static void writeLong(long v) {
		try { out.writeLong(v); } catch (IOException e) { }
	}

	public static void writeByteArray(byte[] src, int off, int len) {
		outBuf.write(src, off, len);
	}

	public static int readByte() {
		return in.remaining() >= 1 ? in.get() : 0;
	}

	public static short readShort() {
		return in.remaining() >= 2 ? in.getShort() : 0;
	}

	public static int readInt() {
		return in.remaining() >= 4 ? in.getInt() : 0;
	}

	public static long readLong() {
		return in.remaining() >= 8 ? in.getLong() : 0;
	}

	public static void readByteArray(byte[] dst, int off, int len) {
		for (int i = 0; i < len; i++)
			dst[off + i] = (byte) readByte();
	}
}
