package com.zenrovia.game.newdetectgost.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenrovia.game.newdetectgost.Applet;

/**
 * Loads resources from the assets by res id:
 * images img/&lt;id&gt;_&lt;frame&gt;.png with their cell grids in img/cells.txt ("id cols [rows]"),
 * data reg-files reg/&lt;id&gt;.bin, text reg-files reg/&lt;id&gt;.txt (one entry per line), string
 * files reg/&lt;id&gt;.txt (blocks separated by a line "---"), animations ani/&lt;id&gt;.txt and standing
 * characters chara/&lt;id&gt;.txt. A missing file gives null.
 */
public class ClbLoader {
	static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	static HashMap<Integer, int[]> cellTable;

	public static InputStream openAsset(String path) {
		try {
			return Applet.context.getAssets().open(path);
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] readAsset(String path) {
		InputStream in = openAsset(path);
		if (in == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/** The lines of a text asset, with \r dropped and a written "\n" turned into a new line. */
	public static String[] readLines(String path) {
		byte[] data = readAsset(path);
		if (data == null)
			return null;
		String text = new String(data, java.nio.charset.StandardCharsets.UTF_8).replace("\r", "");
		String[] lines = text.split("\n", -1);
		for (int i = 0; i < lines.length; i++)
			lines[i] = lines[i].replace("\\n", "\n");
		return lines;
	}

	static int[] cellGrid(int resId) {
		if (cellTable == null) {
			cellTable = new HashMap<Integer, int[]>();
			String[] lines = readLines("img/cells.txt");
			for (int i = 0; lines != null && i < lines.length; i++) {
				String[] f = lines[i].trim().split("\\s+");
				if (f.length >= 2)
					cellTable.put(Integer.parseInt(f[0]),
							new int[] { Integer.parseInt(f[1]), f.length > 2 ? Integer.parseInt(f[2]) : 1 });
			}
		}
		int[] grid = cellTable.get(resId);
		return grid != null ? grid : new int[] { 1, 1 };
	}

	public static Bitmap loadBitmap(String path) {
		Bitmap b = bitmapCache.get(path);
		if (b == null) {
			InputStream in = openAsset(path);
			if (in == null)
				return null;
			b = BitmapFactory.decodeStream(in);
			bitmapCache.put(path, b);
		}
		return b;
	}

	/** Loads frame i when bit i of frameMask is set; mask 0 loads frame 0 only. */
	public static myImage CreateImage(int resId, int frameMask, int opt) {
		if (frameMask == 0)
			frameMask = 1;
		ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
		for (int f = 0; f < 32 && (frameMask >>> f) != 0; f++) {
			Bitmap b = (frameMask & (1 << f)) != 0 ? loadBitmap("img/" + resId + "_" + f + ".png") : null;
			frames.add(b);
		}
		myImage img = new myImage();
		img.resId = resId;
		img.frame = frames.toArray(new Bitmap[0]);
		int[] grid = cellGrid(resId);
		img.cols = grid[0];
		img.rows = grid[1];
		return img;
	}

	/**
	 * Animation resId from ani/&lt;id&gt;.txt, or null: a line "img id..." lists res_id_List, "clip L"
	 * starts a clip (L 1 loops), and each other line is a frame "ticks layer; layer; ..." with a
	 * layer "res cell x y [scale% [alpha [#tint]]]" (res an index into res_id_List, x y the offset of
	 * the cell's centre). Lines starting with # are comments.
	 */
	public static AniContainer CreateAniContainer(int resId) {
		String[] lines = readLines("ani/" + resId + ".txt");
		if (lines == null)
			return null;
		AniContainer ani = new AniContainer();
		ani.resId = resId;
		ArrayList<ArrayList<int[]>> clips = new ArrayList<ArrayList<int[]>>();
		ArrayList<Boolean> loops = new ArrayList<Boolean>();
		for (String line : lines) {
			String[] f = line.trim().split("[\\s;]+");
			if (f[0].isEmpty() || f[0].startsWith("#"))
				continue;
			if (f[0].equals("img")) {
				ani.res_id_List = new short[f.length - 1];
				for (int i = 1; i < f.length; i++)
					ani.res_id_List[i - 1] = Short.parseShort(f[i]);
			} else if (f[0].equals("clip")) {
				clips.add(new ArrayList<int[]>());
				loops.add(f[1].equals("1"));
			} else {
				String[] layers = line.trim().split("\\s+", 2)[1].split(";");
				int[] frame = new int[1 + layers.length * 7];
				frame[0] = Integer.parseInt(f[0]);
				for (int l = 0; l < layers.length; l++) {
					String[] v = layers[l].trim().split("\\s+");
					int[] d = { 0, 0, 0, 0, 100, Graph.ALPHA_MAX, 0 };
					for (int i = 0; i < v.length && i < 7; i++)
						d[i] = v[i].startsWith("#") ? Integer.parseInt(v[i].substring(1), 16) : Integer.parseInt(v[i]);
					System.arraycopy(d, 0, frame, 1 + l * 7, 7);
				}
				clips.get(clips.size() - 1).add(frame);
			}
		}
		ani.wrapList = new int[clips.size()][][];
		ani.wrapLoop = new boolean[clips.size()];
		for (int c = 0; c < clips.size(); c++) {
			ani.wrapList[c] = clips.get(c).toArray(new int[0][]);
			ani.wrapLoop[c] = loops.get(c);
		}
		return ani;
	}

	/**
	 * Standing character resId from chara/&lt;id&gt;.txt, or null: one layer a line, back to front,
	 * "motions kind sel x y img...": motions a bit mask of the motions it shows in, kind its layer
	 * kind for the strip config, sel the selector that picks among the images (f face, c cloth, a
	 * accessory, e effect, - the first), x y the top-left of the part from the feet.
	 */
	public static StandingChara CreateStandingCharacter(int resId) {
		String[] lines = readLines("chara/" + resId + ".txt");
		if (lines == null)
			return null;
		ArrayList<int[]> layers = new ArrayList<int[]>();
		for (String line : lines) {
			String[] f = line.trim().split("\\s+");
			if (f.length < 6 || f[0].startsWith("#"))
				continue;
			int[] l = new int[f.length];
			for (int i = 0; i < f.length; i++)
				l[i] = i == 2 ? f[2].charAt(0) : Integer.parseInt(f[i]);
			layers.add(l);
		}
		StandingChara chara = new StandingChara();
		chara.resId = chara.id = resId;
		chara.wrapList = layers.toArray(new int[0][]);
		return chara;
	}

	/** By id range: images below 10000, animations below 20000, standing characters above. */
	public static myViewRes CreateMyViewResource(int resId, Hashtable<Integer, myViewRes> table) {
		myViewRes res = table.get(resId);
		if (res == null) {
			res = resId < 10000 ? CreateImage(resId, 1, 0)
					: resId < 20000 ? CreateAniContainer(resId) : CreateStandingCharacter(resId);
			if (res == null)
				return null;
			table.put(resId, res);
		}
		res.refCount++;
		return res;
	}

	public static boolean DeleteMyViewResource(myViewRes res, Hashtable<Integer, myViewRes> table) {
		if (res == null)
			return false;
		if (--res.refCount <= 0) {
			table.remove(res.resId);
			res.release();
		}
		return true;
	}

	public static byte[] LoadData_RegFile(int fileId) {
		return readAsset("reg/" + fileId + ".bin");
	}

	/** Entry (line) `line` of text reg-file fileId, or null. */
	public static String LoadStringLine_RegFile(int fileId, int line) {
		return getFileLineString("reg/" + fileId + ".txt", line);
	}

	/** Block `index` of string file fileId; blocks are separated by a line "---". */
	public static String openStringFile(int fileId, int sub, int index) {
		String[] lines = readLines("reg/" + fileId + ".txt");
		if (lines == null)
			return null;
		StringBuilder sb = new StringBuilder();
		int block = 0;
		for (String l : lines) {
			if (l.equals("---")) {
				if (block++ == index)
					break;
			} else if (block == index) {
				sb.append(sb.length() > 0 ? "\n" : "").append(l);
			}
		}
		return block >= index ? sb.toString() : null;
	}

	/** Line `line` (0-based) of a text asset, or null. */
	public static String getFileLineString(String assetPath, int line) {
		String[] lines = readLines(assetPath);
		return lines != null && line >= 0 && line < lines.length ? lines[line] : null;
	}
}
