/*
 * Runs the game under Robolectric on an 800 by 480 landscape screen and checks what is drawn by
 * reading pixels back from Graph.frameBuffer. The helpers below clear the buffer to opaque black
 * and paint one container at the screen centre, so a pixel read shows only what that call drew.
 * Some tests walk the game through GameHost taps and steps. Others start a GameHost only to load
 * resources, then call the animation, standing-character and SceneSpeech methods directly and
 * compare pixels before and after a change. Graph, Applet and CharacterManager are static, so
 * anything a test changes there is seen by the tests that follow.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameChar;
import com.zenrovia.game.newdetectgost.data.SceneSpeech;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.StandingChara;

/** The title animation, emoticons, and the animation, character, scene and script rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SceneEngineTest {
	/**
	 * Returns the ARGB value at (x, y) in the shared frame buffer.
	 */
	static int px(int x, int y) {
		return Graph.frameBuffer.getPixel(x, y);
	}

	/**
	 * Fills the whole lcd_w by lcd_h area with opaque black, so a later pixel read shows only what
	 * was drawn after the clear.
	 */
	static void clear() {
		Graph.SetColor(0xFF000000);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
	}

	/**
	 * Paints at (400, 240), the centre of the 800 by 480 screen, and returns the painter's result;
	 * the one-shot clip below gets 0 on its last tick and 1 once past its end.
	 */
	static int paint(AniContainer ani, int tick) {
		clear();
		return KeyAniManager.Paint_OP_Container_Ani(ani, tick, 400, 240, 0, 100, 100, 0, 0, 0, 0, 0L);
	}

	@Test
	public void titleScreenPlaysItsAnimation() {
		GameHost host = new GameHost().start();
		host.step(40);
		host.tap(400, 240);
		assertTrue(host.waitScreen(2, 250));
		assertEquals(10003, Applet.aniObjTemp[0].resId);
		// This pixel is sampled before 60 more steps; it must then differ and end up white, which
		// shows the title animation advanced rather than standing still.
		int early = px(455, 432); // where "press any key" comes in at the end
		host.step(60);
		assertTrue(Applet.aniObjTemp[0].tick >= 60);
		assertNotEquals(early, px(455, 432));
		assertEquals(0xFFFFFFFF, px(455, 432));
	}

	@Test
	public void aCharacterShowsItsEmoticonInAStoryScene() {
		GameHost host = StoryModesTest.toModeSelect(() -> {});
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
		host.tap(700, 440);
		StoryModesTest.scene(host, 400);
		host.step(60);
		host.tap(400, 240);
		host.step(40);
		host.tap(400, 240); // line 2: the opponent sneers
		host.step(10);
		GameChar opponent = CharacterManager.character[CharacterManager.VsCharacter_Story[0]];
		assertEquals(CharacterManager.EMOT_비웃음, opponent.imot_kind);
		assertTrue(opponent.imot_time > 0);
		int white = 0;
		for (int x = 440; x < 540; x += 2)
			for (int y = 175; y < 245; y += 2)
				if (px(x, y) == 0xFFFFFFFF)
					white++;
		assertTrue("the balloon is drawn beside her head", white > 200);
	}

	@Test
	public void oneShotClipsEndOnTheirLastFrameAndLoopingClipsWrapAnyTick() {
		new GameHost().start();
		AniContainer clear = ClbLoader.CreateAniContainer(10410);
		// Starts at 1 because the call that returns nonzero is counted too: 34 calls in all, and
		// only the last one ends the clip.
		int updates = 1;
		while (AniContainer.Update(clear) == 0)
			updates++;
		assertEquals(34, updates); // 3 + 3 + 24 + 4 ticks
		// The 34 ticks run 0 to 33, so tick 33 is still inside the clip, while tick 500 is past
		// its end and draws that same last frame.
		assertEquals(0, paint(clear, 33));
		int last = px(400, 200);
		assertEquals(1, paint(clear, 500));
		assertEquals(last, px(400, 200)); // the last frame stays
		// Repainting with a different id in res_id_List changes the pixel, so the images are
		// looked up from the list at paint time, not fixed when the clip loads.
		clear.res_id_List[0] = 601; // callers change the images after loading
		paint(clear, 500);
		assertNotEquals(last, px(400, 200));

		AniContainer button = ClbLoader.CreateAniContainer(10200);
		for (int i = 0; i < 100; i++)
			assertEquals(0, AniContainer.Update(button));
		// Ticks 1000000 and 1000006 land 6 apart in the loop (4 and 10), and a looping clip still
		// returns 0 that far on.
		paint(button, 1000000); // 1000000 % 12 = 4, the small frame
		int edge = px(420, 240);
		assertEquals(0, paint(button, 1000006));
		assertNotEquals(edge, px(420, 240));

		// aniImoticon is shared static state; curWrapIndex picks which emoticon is drawn, so
		// indexes 5 and 10 give different pixels at the same tick, and it is left at 10
		// afterwards.
		AniContainer emot = CharacterManager.aniImoticon;
		emot.curWrapIndex = 5;
		paint(emot, 0);
		int angry = px(375, 236);
		emot.curWrapIndex = 10;
		paint(emot, 0);
		assertNotEquals(angry, px(375, 236));
	}

	@Test
	public void standingCharactersHideOutfitLayersByTheConfigAndApplyTheirOwnFlipAndMoves() {
		new GameHost().start();
		StandingChara linda = ClbLoader.CreateStandingCharacter(20207);
		clear();
		linda.Paint_StandCharacter(0, 400, 480, 0, 100, 100, 0, 0, 0, 0, 0L);
		int dress = px(400, 250);
		// The layer config arrays are static and shared by every standing character; layerKind[1]
		// is put back to 0 before the assert, so later paints are not left with the hidden layer.
		StandingChara.layerPixelConfig_layerKind[1] = 0xff;
		StandingChara.layerPixelConfig_pixelKind[1] = 1;
		clear();
		linda.Paint_StandCharacter(0, 400, 480, 0, 100, 100, 0, 0, 0, 0, 0L);
		StandingChara.layerPixelConfig_layerKind[1] = 0;
		assertNotEquals(dress, px(400, 250));

		clear();
		linda.Paint_StandCharacter(0, 400, 480, 0, 100, 100, 0, 0, 0, 0, 0L);
		int acc = px(437, 50); // her accessory, right of her head
		linda.flip = 1;
		linda.move_x = 300;
		clear();
		linda.Paint_StandCharacter(0, 400, 480, 0, 100, 100, 0, 0, 0, 0, 0L);
		assertNotEquals(acc, px(437, 50));
		// Flipped about x = 400, the pixel at 437 moves to 400 - 37 = 363, and move_x adds 300,
		// giving 663.
		assertEquals(acc, px(663, 50)); // mirrored to the left of her head, 300 px on
	}

	@Test
	public void sceneFileLinesCarryTheirSpeakerTextAndCommands() {
		new GameHost().start();
		SceneSpeech scene = new SceneSpeech();
		assertTrue(scene.LoadBinary(600));
		assertEquals(33, scene.line_total);
		scene.SetLine(8); // crisis episode 1, the first fight
		assertEquals(CharacterManager.VsChar_Ex[0], scene.curSpeechChara);
		assertEquals("다음 상대는 나다.", scene.speechWord);
		assertEquals(5, scene.cmd_count);
		assertEquals(39, scene.cmd_list[0][0]);
		// Reads bytes 4 and 5 of the first command as a signed short, which must equal the first
		// crisis stage background.
		assertEquals(CharacterManager.stageBack_Ex[0], ClbUtil.readShort_Sign(scene.cmd_list[0], 4));
		assertEquals(34, scene.cmd_list[1][0]);
		assertNull(scene.GetStartElementData(5)); // a line with no commands
		scene.SetLine(12); // the part's end line
		// Running the part's end line returns -1 and sets speechMode to -1.
		assertEquals(-1, scene.Run());
		assertEquals(-1, scene.speechMode);
	}

	@Test
	public void aLayerCommandMovesTheLayerItNamesAndInlineScriptsBelongToTheirLine() {
		new GameHost().start();
		SceneSpeech scene = new SceneSpeech();
		scene.LoadBinary(600);
		// 57 (camera move) on layer 3: work 22 sets z, at once, to 500
		scene.CommandApply(new byte[] { 57, 0, 1, 3, 22, 0, (byte) 0xF4, 1, 0, 0, 0, 0, 0, 0, 0 });
		scene.UpdateCamCmd();
		assertEquals(500, scene.vector3_layer[3].z);
		// Layer 0 keeps its z of 1000, so the command moves only the layer it names; the bytes
		// 0xF4, 1 give 0xF4 + 1 × 256 = 500.
		assertEquals(1000, scene.vector3_layer[0].z);

		// six lines, each starting one inline script (49, an array of one end op)
		scene.elem_id_total = 6;
		// elem_arr is replaced with six entries whose first byte is their line number; after
		// SetLine runs on each one, only one script instance remains, so a line's script does not
		// outlive the move to the next line.
		scene.elem_arr = new byte[6][];
		for (int line = 0; line < 6; line++)
			scene.elem_arr[line] = new byte[] { (byte) line, 0, 1, 49, 0, 1, 2, 0, 0, 0 };
		for (int line = 0; line < 6; line++)
			scene.SetLine(line);
		assertEquals(1, scene.scriptInst_count);
	}

	@Test
	public void directDrawCodeDrawsItsSlotAndAppliesScriptCommands() {
		new GameHost().start();
		SceneSpeech scene = new SceneSpeech();
		scene.LoadBinary(400);
		scene.directDraw_resList[8] = ClbLoader.CreateMyViewResource(251, ResourceManager.imgResHashTable);
		// SetScriptCommand(36 sky, kind 1, no image, red 200), then draw slot 8 cell 0 at (100, 100)
		scene.directDraw_data[8] = new byte[] { 2, 36, 1, 0, 0, 0, (byte) 200, 0, 0, 0, 0, 0, 1, 8, 0, 100, 0, 100, 0, 0 };
		// This binds the scene to the game's script object, so the sky command in the direct-draw
		// data reaches it.
		Applet.script.SetCurFileSpeechObj(scene);
		scene.Draw();
		scene.Draw();
		// 0xFFC80000 is red 200 (0xC8) with no green or blue, the sky colour set by the command;
		// (90, 100) falls on the cell drawn at (100, 100).
		assertEquals(0xFFC80000, px(400, 100));
		assertEquals(0xFFFFFFFF, px(90, 100));
	}
}
