/*
 * Reaches the gallery through StoryModesTest's mode select, with the album state set up
 * beforehand, and checks the date challenge, a second album's stakes and the character viewer.
 * toAlbum takes the saved strip step along with the screen it expects: the tests pair strip step 0
 * with the date challenge (80) and strip step 1 with the viewer (81). Assertions read Applet,
 * CharacterManager and TouchScreen state, and a few frame buffer pixels, after stepped frames.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_Mode;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.SceneEventManage;
import com.zenrovia.game.newdetectgost.data.SimpleSpeechObj;
import com.zenrovia.game.newdetectgost.data.WomanGallery;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.Graph;

/** The gallery's date challenge and character viewer, from an album opened by crisis episode 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GalleryTest {
	/**
	 * The first album's character. Her date scene id is derived from this index, and her charInfo
	 * holds the strip step that toAlbum sets.
	 */
	static final int WOMAN = WomanGallery.starAlbumCharArray[0];

	/** Enters the first album, with her strip step as saved progress. */
	static GameHost toAlbum(int stripStep, int screen) {
		// The set-up passed in opens album 0 and stores her strip step, which decides the screen
		// that the album tile leads to.
		GameHost host = StoryModesTest.toModeSelect(() -> {
			Applet.gameData[20] = 1; // crisis episode 1 cleared, its album open
			Applet.womanGallery.OpenAlbum(0);
			((GameCharInfo_Woman) CharacterManager.character[WOMAN].charInfo).m_stripStep = (byte) stripStep;
		});
		// The gallery button on the mode screen (60) opens screen 63, and the tap at 680,240 then
		// opens the selected album.
		host.tap(640, 220);
		assertTrue(host.waitScreen(63, 60));
		host.tap(680, 240);
		// until checks only the screen id, not whether the screen already takes input as
		// waitScreen requires.
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == screen, 60));
		return host;
	}

	@Test
	public void dateChallengeShowsHerLineThenPlaysTheDateScriptIntoTheGame() {
		GameHost host = toAlbum(0, 80);
		// The scene comes from the character index as 800 + WOMAN - 1. An index of 3 would load
		// scene 802, and her balloon shows string 0 of that scene.
		assertEquals(800 + WOMAN - 1, Applet.gameScript.scene_id);
		SimpleSpeechObj line = (SimpleSpeechObj) SceneEventManage.event_obj[0];
		assertEquals(ClbLoader.LoadStringLine_RegFile(800 + WOMAN - 1, 0), line.speechStr);
		host.step(8);
		assertEquals("her speech balloon", 0xFF000000, Graph.frameBuffer.getPixel(220, 315));
		assertTrue(host.waitScreen(80, 90)); // the balloon closes by itself
		host.tap(700, 440);
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == 70 && Applet.gameScript.scriptMode > 0, 60));
		assertEquals(3, ((SimpleSpeechObj) SceneEventManage.event_obj[0]).line_cur);
		// The script then hands over to screen 50 with no further input.
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == 50, 90));
	}

	@Test
	public void theSecondAlbumsDateIsPlayedAtItsOwnStakes() {
		GameHost host = StoryModesTest.toModeSelect(() -> {
			// Two cleared episodes and both albums opened give the gallery a second tile to
			// select.
			Applet.gameData[20] = 2;
			Applet.womanGallery.OpenAlbum(0);
			Applet.womanGallery.OpenAlbum(1);
		});
		host.tap(640, 220);
		assertTrue(host.waitScreen(63, 60));
		host.tap(200, 440); // the second album's tile
		host.step(10);
		// galleryCnt is the selected album, counted from 0, so 1 is the second album.
		assertEquals(1, ((Canvas_Mode) Applet.canvas_mode).galleryCnt);
		host.tap(680, 240);
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == 80, 60));
		assertTrue(host.waitScreen(80, 90)); // her balloon closes by itself
		host.tap(700, 440);
		assertTrue(StoryModesTest.until(host, () -> Applet.getActiveCanvasId() == 70, 60));
		GameCharInfo her = CharacterManager.character[WomanGallery.starAlbumCharArray[1]].charInfo;
		// The stake table index is album 1 at strip step 0. With three strip steps per album
		// (0..2), that is 1 * 3 + 0 = 3, and level is taken from the same index.
		assertEquals(CharacterManager.charingMoney_Gallery[3], her.m_money); // album 1, strip step 0 of 0..2
		assertEquals(CharacterManager.characterLevel_Gallery[3], her.m_Level);
	}

	@Test
	public void viewerShowsTwoOutfitsReactsToTouchesAndZoomsAndDragsWithinLimits() {
		GameHost host = toAlbum(1, 81);
		// The outfit buttons sit at x 700. Each tap sets curMotion to that outfit's number, and
		// the body pixel at 370,300 changes with it.
		host.waitScreen(81, 30);
		host.tap(700, 180); // first outfit
		host.step(25);
		assertEquals(1, CharacterManager.character[WOMAN].charData.curMotion);
		int body = Graph.frameBuffer.getPixel(370, 300);
		host.tap(700, 270); // second outfit
		assertEquals(2, CharacterManager.character[WOMAN].charData.curMotion);
		assertNotEquals(body, Graph.frameBuffer.getPixel(370, 300));

		host.tap(700, 180);
		host.step(25);
		// With outfit 1 worn, the touch on her head leaves curStripStep at the saved 1.
		host.tap(370, 120); // her head
		assertEquals(1, Applet.curStripStep);

		// Fifteen zoom-in taps stop at 200, the top of the range, and the touch area's vertical
		// range grows to 500 with it.
		for (int i = 0; i < 15; i++)
			host.tap(725, 400);
		assertEquals(200, Applet.curMagnifyZoom);
		assertEquals(500, TouchScreen.mTouchArea[0].minmax_height.y);
		// Fifteen zoom-out taps bring the zoom back to 100. At that zoom, a 400 px drag to the
		// right moves the view by only 150.
		for (int i = 0; i < 15; i++)
			host.tap(670, 400);
		assertEquals(100, Applet.curMagnifyZoom);
		host.drag(300, 240, 700, 240);
		assertEquals(150, TouchScreen.mTouchArea[0].curDrag.x);
	}
}
