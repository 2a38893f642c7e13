// STAND-IN (stubs/) for the game's server (server gifts), which cannot be had here.
package com.zenrovia.game.newdetectgost.stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * The gifts the server keeps for the player are the lines of a small text file, giftserver.txt in
 * the app's files folder: "seq kind param count from category", where kind, param and count are a
 * reward as in M_Compensation, from is the sender (View_MessageBox.GIFT_FROM_*) and category picks
 * the receive request (0: 16, else 14). Blank lines and lines starting with # are skipped. A tester
 * adds gifts by editing the file; a gift handed over leaves it.
 */
public class GameServerStub {
	final File file;

	public GameServerStub(Context context) {
		file = new File(context.getFilesDir(), "giftserver.txt");
	}

	/** The gifts waiting, each {seq, kind, param, count, from, category}. */
	public synchronized List<int[]> giftList() {
		List<int[]> gifts = new ArrayList<int[]>();
		for (String line : lines()) {
			String[] f = line.trim().split("\\s+");
			if (f.length < 6 || f[0].startsWith("#"))
				continue;
			try {
				int[] g = new int[6];
				for (int i = 0; i < 6; i++)
					g[i] = Integer.parseInt(f[i]);
				gifts.add(g);
			} catch (NumberFormatException e) {
			}
		}
		return gifts;
	}

	/** Hands over gift seq: true when it was waiting, and it is taken out of the file. */
	public synchronized boolean receive(int seq) {
		List<String> keep = new ArrayList<String>();
		boolean found = false;
		for (String line : lines()) {
			String[] f = line.trim().split("\\s+");
			if (!found && f.length >= 6 && f[0].equals(String.valueOf(seq)))
				found = true;
			else
				keep.add(line);
		}
		if (!found)
			return false;
		try {
			FileWriter out = new FileWriter(file);
			for (String line : keep)
				out.write(line + "\n");
			out.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	List<String> lines() {
		List<String> lines = new ArrayList<String>();
		if (!file.exists())
			return lines;
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			for (String line; (line = in.readLine()) != null;)
				lines.add(line);
			in.close();
		} catch (IOException e) {
		}
		return lines;
	}
}
