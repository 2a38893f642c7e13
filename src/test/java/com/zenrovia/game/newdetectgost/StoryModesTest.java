package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.SceneEventManage;
import com.zenrovia.game.newdetectgost.data.SceneSpeech;
import com.zenrovia.game.newdetectgost.lib.Graph;

/** Mode select, the story, crisis mode and the scene replay, through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StoryModesTest {
	static boolean until(GameHost host, BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			host.step(1);
		return done.getAsBoolean();
	}

	/** The speech playing on the script screen, once it has started. */
	static SceneSpeech scene(GameHost host, int sceneId) {
		assertTrue("scene " + sceneId, until(host, () -> Applet.getActiveCanvasId() == 70 || Applet.getActiveCanvasId() == 73
				? Applet.gameScript.scriptMode > 0 && Applet.gameScript.scene_id == sceneId : false, 120));
		return (SceneSpeech) SceneEventManage.event_obj[0];
	}

	/** Mode select from a new game with the saved progress that saved sets; the day's mission closed. */
	static GameHost toModeSelect(Runnable saved) {
		GameHost host = new GameHost().start().toMainMenu();
		saved.run();
		host.tap(600, 170); // game start
		if (host.waitScreen(25, 40)) {
			host.step(10);
			host.key(16);
		}
		assertTrue(host.waitScreen(60, 60));
		return host;
	}

	@Test
	public void modeSelectOpensTheStoryAndOffersTheLockedModes() {
		GameHost host = toModeSelect(() -> {});
		host.tap(400, 220); // crisis mode, locked in a new game: its purchase offer
		assertTrue(host.waitScreen(40, 30));
		assertEquals(18, ((Canvas_Popup) Applet.canvas_popup).warnKind);
		host.key(17);
		assertTrue(host.waitScreen(60, 60));
		host.tap(640, 220); // gallery, locked: a notice
		assertTrue(host.waitScreen(41, 30));
		assertEquals(19, ((Canvas_Popup) Applet.canvas_popup).warnKind);
		host.key(16);
		assertTrue(host.waitScreen(60, 60));
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
	}

	@Test
	public void storyStepPlaysItsSceneLineByLineThenGoesToTheGame() {
		GameHost host = toModeSelect(() -> {});
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
		host.tap(700, 440); // start the current step, episode 1 fight 1
		SceneSpeech scene = scene(host, 400);
		host.step(60);
		assertEquals(0, scene.line_cur);
		assertTrue(scene.bSpeechDone);
		assertEquals(0, Applet.screenManage.backPlace_kind);
		int back = Graph.frameBuffer.getPixel(400, 60);
		assertEquals(0xFF304860, back); // the story background i_bg00
		assertNotEquals(back, Graph.frameBuffer.getPixel(180, 130)); // the hero standing on the left
		host.tap(400, 240);
		host.step(40);
		assertEquals(1, scene.line_cur);
		int opponent = CharacterManager.VsCharacter_Story[0];
		assertEquals(opponent, scene.curSpeechChara);
		assertEquals(0, CharacterManager.character[opponent].draw_state);
		assertNotEquals(back, Graph.frameBuffer.getPixel(620, 130));
		host.tap(720, 455); // skip; the first fight also shows the game help first
		scene(host, 1002);
		host.step(30); // taps during the opening fade are dropped
		host.tap(720, 455);
		assertTrue(until(host, () -> Applet.getActiveCanvasId() == 50, 60));
	}

	@Test
	public void crisisModePlaysItsPrologueThenTheFirstFightsScene() {
		GameHost host = toModeSelect(() -> Applet.gameData[10] = CharacterManager.STORY_EPISODE_MAXNUM); // the story cleared
		assertEquals(1, Applet.gameData[31]);
		host.tap(400, 220);
		assertTrue(host.waitScreen(62, 60));
		host.tap(700, 440);
		SceneSpeech scene = scene(host, 600);
		assertEquals(0, scene.line_cur);
		int last = 0;
		for (int i = 0; i < 10 && Applet.gameData[21] == 0; i++) {
			host.step(60);
			last = scene.line_cur;
			host.tap(400, 240);
		}
		assertEquals(6, last); // the prologue ends after its own last line
		assertEquals(1, Applet.gameData[21]);
		scene = scene(host, 600);
		assertEquals(8, scene.line_cur);
		assertEquals(CharacterManager.VsChar_Ex[0], scene.curSpeechChara);
		host.step(30);
		host.tap(720, 455);
		assertTrue(until(host, () -> Applet.getActiveCanvasId() == 50, 60));
	}

	@Test
	public void aClearedStepIsReplayedFromTheStoryList() {
		GameHost host = toModeSelect(() -> Applet.gameData[11] = 1); // the first fight won
		host.tap(160, 220);
		assertTrue(host.waitScreen(61, 60));
		host.tap(180, 260); // select step 1, then again to replay it
		host.tap(180, 260);
		assertTrue(host.waitScreen(40, 30));
		assertEquals(36, ((Canvas_Popup) Applet.canvas_popup).warnKind);
		host.key(16);
		SceneSpeech scene = scene(host, 400);
		assertEquals(73, Applet.getActiveCanvasId());
		host.step(60);
		assertEquals("the scene's background, no card of the list over it", 0xFF304860, Graph.frameBuffer.getPixel(400, 200));
		host.tap(400, 240);
		host.step(10);
		assertEquals(1, scene.line_cur);
		host.tap(720, 455);
		assertTrue(host.waitScreen(61, 90));
	}
}
