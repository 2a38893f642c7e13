package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.lib.CameraView;

/** Scene backgrounds of SceneSpeech: sky, clouds, sky effect, place, objects and the scene fade. */
public class ScreenManage {
	public int backPlace_kind;
	public int fade_tick;

	public void FreeAll() {
	}

	public void UpdateSceneFadeInOut() {
	}

	public void DrawScreenFadeInOut() {
	}

	public void DrawSky(CameraView cam) {
	}

	public void DrawBg(CameraView cam) {
	}

	public void DrawSkyEffect(CameraView cam) {
	}

	public void DrawSpeechDone(int tick) {
	}

	public void SetSceneFade(int kind, int argb, int ticks) {
	}

	public void SetSky(int kind, int resId, int a, int b, int c) {
	}

	public void SetCloud_2(int resId, int a, int b, int c) {
	}

	public void SetSkyEffect(int resId, int a) {
	}

	public void SetBackPlace(int kind, int a, int resId, int b) {
	}

	public void SetBackObjAdd(int resId, int a, int scrollX, int scrollY) {
	}

	public void SetBackObjDelete(int index) {
	}

	public void SetBackObjDeleteAll() {
	}
}
