package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.ResourceManager;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.CameraView;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbScript;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.myImage;
import com.zenrovia.game.newdetectgost.lib.myViewRes;

/**
 * Scene backgrounds of SceneSpeech, back to front: the sky (a colour and a resource), a cloud
 * scrolling across, the background place (story background 0..13, the animation a_bg00 + n) with
 * its objects, then in front of the characters the sky effect. Resources are images or animations
 * by res id. With a camera they are placed as if at the characters' depth. It also draws the
 * scene fade and the mark that a speech line is done.
 */
public class ScreenManage {
	public static final int BACK_OBJ_MAXNUM = 8;
	public int backPlace_kind = -1;
	public int fade_tick;
	int fade_kind, fade_total;
	long fade_color;
	int sky_color, cloud_speed, cloud_y, tick;
	/** sky, cloud, sky effect, place, then the objects. */
	myViewRes[] res = new myViewRes[4 + BACK_OBJ_MAXNUM];
	int[] res_cell = new int[res.length], obj_x = new int[res.length], obj_y = new int[res.length];
	myImage imgDoneMark;
	PixelOp fadeOp = new PixelOp();

	void SetRes(int slot, int resId, int cell) {
		if (res[slot] != null)
			ClbLoader.DeleteMyViewResource(res[slot], ResourceManager.imgResHashTable);
		res[slot] = resId > 0 ? ClbLoader.CreateMyViewResource(resId, ResourceManager.imgResHashTable) : null;
		res_cell[slot] = cell;
	}

	public void FreeAll() {
		for (int i = 0; i < res.length; i++)
			SetRes(i, 0, 0);
		sky_color = 0;
		fade_tick = 0;
		cons.SAFE_DELETE_IMAGE(imgDoneMark);
		imgDoneMark = null;
	}

	public void UpdateSceneFadeInOut() {
		// A fade out holds its last frame until the next fade or FreeAll.
		if (fade_tick > 1 || fade_kind != 1)
			fade_tick--;
	}

	/** Kind 0 fades in from the colour, 1 out to it, 2 out and back in. */
	public void DrawScreenFadeInOut() {
		int t = fade_total - fade_tick + 1;
		int a = fade_kind == 0 ? fade_tick : fade_kind == 1 ? t : fade_total - cons.ABS(2 * t - fade_total);
		PixelOp.set(fadeOp, 1, Graph.ALPHA_MAX * a / fade_total, fade_color);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, fadeOp);
	}

	void DrawRes(int slot, int x, int y, CameraView cam) {
		int scale = 100;
		if (cam != null) {
			cam.CameraFrustum_zoom(x, y, 100, 100, CameraView.FOCAL);
			x = cam.last_frustum_x;
			y = cam.last_frustum_y;
			scale = cam.last_frustum_scale_x;
		}
		ClbScript.DrawViewRes(res[slot], res_cell[slot], x, y, scale, scale, 0, null);
	}

	public void DrawSky(CameraView cam) {
		tick++;
		if (sky_color != 0) {
			Graph.SetColor(sky_color);
			Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		}
		DrawRes(0, Graph.lcd_cw, Graph.lcd_ch, cam);
	}

	public void DrawBg(CameraView cam) {
		int w = Graph.lcd_w + 400;
		DrawRes(1, (tick * cloud_speed % w + w) % w - 200, cloud_y, cam);
		DrawRes(3, Graph.lcd_cw, Graph.lcd_ch, cam);
		for (int i = 4; i < res.length; i++)
			DrawRes(i, obj_x[i], obj_y[i], cam);
	}

	public void DrawSkyEffect(CameraView cam) {
		DrawRes(2, Graph.lcd_cw, Graph.lcd_ch, cam);
	}

	/** The mark that the line is done and a tap goes on, bobbing at the end of the text box. */
	public void DrawSpeechDone(int tick) {
		if (imgDoneMark == null)
			imgDoneMark = ClbLoader.CreateImage(Rid.i_speech_next_mark, 0, 0);
		Graph.DrawImage(imgDoneMark, Graph.lcd_w - 170, Graph.lcd_h - 35 + cons.ABS(tick % 10 - 5), 0, 0, 0, 1, 1, 0, null);
	}

	public void SetSceneFade(int kind, int argb, int ticks) {
		fade_kind = kind;
		fade_color = argb;
		fade_total = fade_tick = Math.max(1, ticks);
	}

	/** Kind 0 clears the sky; otherwise it is the colour r g b under the resource. */
	public void SetSky(int kind, int resId, int r, int g, int b) {
		sky_color = kind == 0 ? 0 : 0xff000000 | (r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff;
		SetRes(0, kind == 0 ? 0 : resId, 0);
	}

	/** A cloud moving speed px a frame across the screen at height y. */
	public void SetCloud(int resId, int speed, int y, int rsv) {
		SetRes(1, resId, 0);
		cloud_speed = speed;
		cloud_y = y;
	}

	/** An effect over the whole scene; cell is the image cell or the animation clip. */
	public void SetSkyEffect(int resId, int cell) {
		SetRes(2, resId, cell);
		SetClip(2);
	}

	/** Story background index (0..13): the animation a_bg00 + index, clip cell. */
	public void SetBackPlace(int kind, int cell, int index, int rsv) {
		backPlace_kind = kind;
		SetRes(3, index >= 0 ? Rid.a_bg00 + index : 0, cell);
		SetClip(3);
	}

	/** Adds an object centred at (x, y) in the first free slot; cell is the cell or clip. */
	public void SetBackObjAdd(int resId, int cell, int x, int y) {
		for (int i = 4; i < res.length; i++)
			if (res[i] == null) {
				SetRes(i, resId, cell);
				SetClip(i);
				obj_x[i] = x;
				obj_y[i] = y;
				return;
			}
	}

	public void SetBackObjDelete(int index) {
		if (index >= 0 && index < BACK_OBJ_MAXNUM)
			SetRes(4 + index, 0, 0);
	}

	public void SetBackObjDeleteAll() {
		for (int i = 0; i < BACK_OBJ_MAXNUM; i++)
			SetBackObjDelete(i);
	}

	void SetClip(int slot) {
		if (res[slot] instanceof AniContainer)
			((AniContainer) res[slot]).curWrapIndex = (byte) res_cell[slot];
	}
}
