/*
 * Drives the game's outside services through its own screens. These are gift messages read from a
 * giftserver.txt file in the app's files folder, free-charge ads, sign-in, the shop behind
 * BillingStub, bankruptcy, backup and restore, quitting, and the day's mission. The helpers tap a
 * touch button by the key it returns, wait for a popup of a given kind on screen 40 or 41, and
 * read the hero's money. Most tests end by starting a new GameHost to check that what the screens
 * changed was also saved.
 */
package com.zenrovia.game.newdetectgost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.canvas.Canvas_Popup;
import com.zenrovia.game.newdetectgost.canvas.data.View_MessageBox;
import com.zenrovia.game.newdetectgost.data.AdGame;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.stubs.BillingStub;

/** Billing, sign-in, ads, server gifts, backup, quit, bankruptcy and the new day, through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OutsideServicesTest {
	@After
	public void unpaid() {
		// The flag is static, so without this reset a paid store set by one test would carry into
		// the tests after it.
		BillingStub.paid = false;
	}

	/** The game server stand-in's gift file: "seq kind param count from category" a line. */
	static File giftFile(String... lines) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "giftserver.txt");
		FileWriter out = new FileWriter(f);
		for (String l : lines)
			out.write(l + "\n");
		out.close();
		return f;
	}

	/** Taps the centre of the touch button that gives key ret. */
	static void tapButton(GameHost host, int ret) {
		for (int i = 0; i < TouchScreen.button_count; i++) {
			TouchButton b = TouchScreen.mButton[i];
			// The first active button with that ret is used, so when several buttons share a ret,
			// the one lowest in mButton is tapped.
			if (b.mActive != 0 && b.ret == ret) {
				host.tap(b.x + b.w / 2, b.y + b.h / 2);
				return;
			}
		}
		throw new AssertionError("no button " + ret + " on screen " + Applet.getActiveCanvasId());
	}

	/** Steps until popup kind is up (screen 40 or 41, at id). */
	static boolean waitPopup(GameHost host, int id, int kind) {
		// Each waitScreen(id, 1) steps one frame, so screen and kind get up to 40 frames to match.
		// warnKind tells apart the popups that share screen 40 or 41.
		for (int i = 0; i < 40; i++) {
			if (host.waitScreen(id, 1) && ((Canvas_Popup) Applet.canvas_popup).warnKind == kind)
				return true;
		}
		return false;
	}

	static long money() {
		return CharacterManager.defaultHeroData.m_money;
	}

	static View_MessageBox.MessageBox_Gift openMessages(GameHost host) {
		// The messages icon on the main menu. After the screen opens, 20 frames let the list slide
		// into place so that row taps land on it.
		host.tap(560, 430);
		assertTrue(host.waitScreen(39, 30));
		host.step(20); // slides in
		return Applet.messageBox.gift;
	}

	@Test
	public void messagesListTheServerGiftsAndReceivingEachGrantsItAndTakesItOut() throws Exception {
		// The # header line is kept. The first gift line grants 5000 money, and the second grants
		// 2 tickets (collectContents[0]), as the assertions below show.
		File server = giftFile("# seq kind param count from category", "1 0 0 5000 1 1", "2 2 0 2 3 0");
		GameHost host = new GameHost().start().toMainMenu();
		long money = money();
		int tickets = Applet.skillBox.collectContents[0];
		View_MessageBox.MessageBox_Gift gift = openMessages(host);
		assertEquals(2, gift.GetListServerCnt());

		// Receiving a row removes it, so seq 2 moves up to index 0 and the same tap at 600,150
		// receives it next.
		host.tap(600, 150); // receive, first row
		assertEquals(money + 5000, money());
		assertEquals(1, gift.GetListServerCnt());
		assertEquals(2, gift.giftServer[0].GetSeq());
		host.tap(600, 150);
		assertEquals(tickets + 2, Applet.skillBox.collectContents[0]);
		assertEquals(0, gift.GetListServerCnt()); // "들어온 선물이 없습니다."

		// Only the header is left in the file. The next start therefore lists no gifts, while the
		// granted money stays saved.
		assertEquals("# seq kind param count from category\n", new String(Files.readAllBytes(server.toPath())));
		new GameHost().start().toMainMenu(); // the server has handed both over
		assertEquals(0, Applet.messageBox.gift.GetListServerCnt());
		assertEquals(money + 5000, money());
	}

	@Test
	public void aSecondReceiveWhileTheFirstIsPendingOnlyShowsItsNotice() throws Exception {
		giftFile("1 0 0 5000 1 1", "2 0 0 7000 1 1");
		GameHost host = new GameHost().start().toMainMenu();
		long money = money();
		View_MessageBox.MessageBox_Gift gift = openMessages(host);
		// The second press follows without a frame in between, so the first receipt is still
		// pending when the game handles it, and only the notice is queued.
		host.touch(MotionEvent.ACTION_DOWN, 600, 150);
		host.touch(MotionEvent.ACTION_DOWN, 600, 236); // before the first answer is in
		host.step(1);
		assertEquals("선물받기가 진행중입니다. 잠시후 클릭해주세요", Applet.noticeList.get(0)[0]);
		host.touch(MotionEvent.ACTION_UP, 600, 236);
		host.step(2);
		// Two frames later only the first gift has been granted. The second gift, seq 2, has moved
		// to the top row.
		assertEquals(money + 5000, money());
		assertEquals(2, gift.giftServer[0].GetSeq());
		host.tap(600, 150); // the receipt is free again
		// 5000 + 7000 = 12000 above the money at the start.
		assertEquals(money + 12000, money());
	}

	@Test
	public void aReceiveTheServerRefusesGrantsNothingAndFreesTheReceipt() throws Exception {
		giftFile("1 0 0 5000 1 1");
		GameHost host = new GameHost().start().toMainMenu();
		// The file is emptied after the start, so the list still shows a gift that the server no
		// longer holds.
		giftFile(); // taken meanwhile, the server no longer holds it
		long money = money();
		View_MessageBox.MessageBox_Gift gift = openMessages(host);
		host.tap(600, 150);
		assertEquals(money, money());
		// The refused gift stays listed, and CheckServerGiftReceive reports true, so the receipt
		// can be tried again.
		assertEquals(1, gift.GetListServerCnt());
		assertTrue(Applet.netManager.CheckServerGiftReceive());
	}

	@Test
	public void freeChargeGrantsTheDaysRewardAndTheLadderMovesOn() {
		GameHost host = new GameHost().start().toMainMenu();
		short[] skills = Applet.skillBox.skillContents.clone();
		host.tap(380, 430);
		assertTrue(host.waitScreen(38, 30));
		host.step(20);
		host.tap(500, 365); // watch: ladder step 0 is skill 0 x1
		host.step(6);
		host.tap(500, 365); // step 1 is skill 1 x1
		assertEquals(skills[0] + 1, Applet.skillBox.skillContents[0]);
		assertEquals(skills[1] + 1, Applet.skillBox.skillContents[1]);

		new GameHost().start();
		AdGame ads = Applet.netManager.adControl.adGame;
		// After the restart both counters read 2, one for each watch: the count for the day and
		// the running total.
		assertEquals(2, ads.GetVideoDayRewardCnt());
		assertEquals(2, ads.GetVideoRewardTotalCnt());
		assertEquals(skills[1] + 1, Applet.skillBox.skillContents[1]);
	}

	@Test
	public void signedOutTheRankIsNotAvailable() {
		GameHost host = new GameHost().start().toMainMenu();
		// The sign-in failure toast is raised while passing the logo, before any menu tap.
		assertEquals("게임 서비스에 로그인하지 못했습니다.", ShadowToast.getTextOfLatestToast()); // at the logo
		host.tap(470, 430);
		// The rank button answers with popup kind 39 on screen 41, and confirming it returns to
		// the main menu.
		assertTrue(waitPopup(host, 41, 39));
		tapButton(host, 16);
		assertTrue(host.waitScreen(3, 10));
	}

	static void buySkillPackLarge(GameHost host) {
		host.tap(600, 260);
		assertTrue(host.waitScreen(20, 30));
		host.step(20);
		host.tap(530, 130); // the large skill pack: select, then buy
		host.step(5);
		host.tap(530, 130);
		host.step(5);
		tapButton(host, 16); // 확인
	}

	@Test
	public void theShopRefusesEveryPurchaseAndGrantsNothing() {
		GameHost host = new GameHost().start().toMainMenu();
		short[] skills = Applet.skillBox.skillContents.clone();
		buySkillPackLarge(host);
		// Without BillingStub.paid the store answers with kind 44. The slot upgrades in CasinoTest
		// get the same refusal.
		assertTrue(waitPopup(host, 41, 44));
		assertEquals(skills[0], Applet.skillBox.skillContents[0]);
		tapButton(host, 16);
		assertTrue(host.waitScreen(20, 10));
	}

	@Test
	public void aPaidPackGrantsItsGoodsAndThanks() {
		// Set before the start so the store answers paid from the first purchase. unpaid clears it
		// afterwards.
		BillingStub.paid = true;
		GameHost host = new GameHost().start().toMainMenu();
		short[] skills = Applet.skillBox.skillContents.clone();
		buySkillPackLarge(host);
		// Kind 35 is the thanks popup. The large pack adds 100 to each of skills 0 to 8, and the
		// last of these is checked again after a restart.
		assertTrue(waitPopup(host, 41, 35));
		assertTrue(Applet.largyString.contains(SkillBox.ITEM_SKILL_NAME_STR[0]));
		for (int i = 0; i < 9; i++)
			assertEquals(skills[i] + 100, Applet.skillBox.skillContents[i]);
		new GameHost().start();
		assertEquals(skills[8] + 100, Applet.skillBox.skillContents[8]);
	}

	@Test
	public void outOfMoneyTheTopUpIsRefusedAndBankruptcyStartsANewGameAtTheTitle() {
		GameHost host = new GameHost().start().toMainMenu();
		// With no money, game start offers a choice in popup kind 2: key 16 for 충전 or key 17 for
		// 파산.
		CharacterManager.defaultHeroData.m_money = 0;
		Applet.gameData[10] = 4;
		Applet.skillBox.skillContents[0] = 50;
		host.tap(600, 170); // game start: 60 finds no money
		assertTrue(waitPopup(host, 40, 2));
		tapButton(host, 16); // 충전
		// The top-up goes through the store, which refuses it, so money stays at 0 and confirming
		// returns to the main menu.
		assertTrue(waitPopup(host, 41, 44));
		assertEquals(0, money());
		tapButton(host, 16);
		assertTrue(host.waitScreen(3, 30));

		host.tap(600, 170);
		assertTrue(waitPopup(host, 40, 2));
		tapButton(host, 17); // 파산
		assertTrue(waitPopup(host, 40, 3));
		tapButton(host, 16);
		assertTrue(waitPopup(host, 41, 5));
		tapButton(host, 16);
		// Bankruptcy ends at the title (screen 2) with a new game: 10000 money, gameData[10] at 0,
		// and skill 0 at 1 instead of the 50 set above. The restart shows that the 10000 was
		// saved.
		assertTrue(host.waitScreen(2, 30));
		assertEquals(10000, money());
		assertEquals(0, Applet.gameData[10]);
		assertEquals(1, Applet.skillBox.skillContents[0]);
		new GameHost().start();
		assertEquals(10000, money());
	}

	@Test
	public void aBackupIsRestoredSectionBySectionAlsoAfterARestart() {
		GameHost host = new GameHost().start().toMainMenu();
		host.tap(740, 430);
		assertTrue(host.waitScreen(4, 30));
		// Restore asks with kind 57. With the cloud unavailable and no device copy, confirming
		// shows only the toast and no offer of kind 58.
		host.tap(480, 422); // restore, with no device copy yet: nothing is offered
		assertTrue(waitPopup(host, 40, 57));
		tapButton(host, 16);
		assertTrue(host.waitScreen(4, 30));
		host.step(10);
		assertEquals(4, Applet.getActiveCanvasId());
		assertEquals("클라우드 저장소를 이용할 수 없습니다.", ShadowToast.getTextOfLatestToast());

		// The sections are 1 when backed up, then set to 2 and saved with SaveAll. Restoring the
		// device copy must therefore bring back every 1 over a saved 2.
		setSections(1);
		host.tap(340, 422); // backup
		assertTrue(waitPopup(host, 40, 56));
		tapButton(host, 16);
		assertTrue(host.waitScreen(4, 30));
		// The device copy is written before the cloud is tried, so the failed cloud save still
		// leaves the 1s on the device.
		assertEquals("클라우드에는 저장하지 못했습니다. (로그인되지 않음)", ShadowToast.getTextOfLatestToast());

		setSections(2);
		Applet.SaveAll();
		host.tap(480, 422); // restore: the cloud cannot be had, the device copy is offered
		assertTrue(waitPopup(host, 40, 57));
		tapButton(host, 16);
		// Kind 58 offers the device copy. It appears only because the backup above wrote one.
		assertTrue(waitPopup(host, 40, 58));
		tapButton(host, 16);
		assertTrue(host.waitScreen(4, 30));
		checkSections(1);
		// The restart shows that the restored 1s were also saved over the 2s that SaveAll wrote.
		new GameHost().start();
		checkSections(1);
	}

	/** A value of every section of the backup. */
	static void setSections(int v) {
		Applet.soundVolume = v;
		Applet.refreshIndex = v;
		Applet.gameData[10] = (byte) v;
		// Each value is cast to its field's width, so v must stay within the byte range for the
		// byte fields.
		Applet.skillBox.skillContents[2] = (short) (10 * v);
		((Canvas_PlayGame) Applet.canvas_play).m_StraightWin = v;
		Applet.dayMission.mission_step = (short) v;
		// 1000 per step of v, so the checked 1000 after the restore proves that the backup's money
		// replaced the saved 2000.
		CharacterManager.defaultHeroData.m_money = 1000L * v;
		((GameCharInfo_Woman) CharacterManager.character[3].charInfo).m_stripStep = (byte) v;
		CharacterManager.character[20].charInfo.m_win = v;
		Applet.worksMission.worksSuccessBit = v;
		Applet.womanGallery.galleryOpenBit = v;
		Applet.slotMachine.upgradeStep = (byte) v;
		Applet.netManager.adControl.adGame.SetVideoDayRewardCnt(v);
		Applet.inviteData.clearCnt = (short) v;
	}

	static void checkSections(int v) {
		assertEquals(v, Applet.soundVolume);
		// Restore recomputes refreshTime from the restored refreshIndex, so the index is checked
		// through the rate it selects.
		assertEquals(cons.refreshRate[v], Applet.refreshTime);
		assertEquals(v, Applet.gameData[10]);
		assertEquals(10 * v, Applet.skillBox.skillContents[2]);
		assertEquals(v, ((Canvas_PlayGame) Applet.canvas_play).m_StraightWin);
		assertEquals(v, Applet.dayMission.mission_step);
		assertEquals(1000L * v, money());
		assertEquals(v, ((GameCharInfo_Woman) CharacterManager.character[3].charInfo).m_stripStep);
		assertEquals(v, CharacterManager.character[20].charInfo.m_win);
		assertEquals(v, Applet.worksMission.worksSuccessBit);
		assertEquals(v, Applet.womanGallery.galleryOpenBit);
		assertEquals(v, Applet.slotMachine.upgradeStep);
		assertEquals(v, Applet.netManager.adControl.adGame.GetVideoDayRewardCnt());
		assertEquals(v, Applet.inviteData.clearCnt);
	}

	@Test
	public void backOnTheMainMenuQuitsAfterSaving() {
		GameHost host = new GameHost().start().toMainMenu();
		Applet.soundVolume = 5;
		// BACK on the main menu asks with kind 0. Confirming saves and finishes the Activity, and
		// the restart shows that the volume of 5 was written.
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(waitPopup(host, 40, 0));
		tapButton(host, 16);
		host.step(2);
		assertTrue(host.activity.isFinishing());
		new GameHost().start();
		assertEquals(5, Applet.soundVolume);
	}

	@Test
	public void aNewDayBringsTheDaysMissionOnEnteringTheModes() {
		GameHost host = new GameHost().start().toMainMenu();
		int kind = Applet.dayMission.mission_kind;
		host.tap(600, 170);
		assertTrue(host.waitScreen(25, 40));
		host.step(10);
		host.key(16);
		assertTrue(host.waitScreen(60, 30));

		// A second start on the same day goes straight to the modes screen without passing screen
		// 25.
		host = new GameHost().start().toMainMenu(); // the same day: no mission shown
		host.tap(600, 170);
		assertTrue(host.waitScreen(60, 30));
		host.step(10);
		assertEquals(60, Applet.getActiveCanvasId());

		// Moves the day on by one within 1..28, so 28 wraps to 1, and saves it with SaveFile kind
		// 5. The next start then takes the stored mission as another day's, and mission_kind
		// advances by one modulo 15, so kind 14 becomes 0.
		Applet.dayMission.day = (byte) (Applet.dayMission.day % 28 + 1); // the mission was of another day
		Applet.SaveFile(5, 0, 0);
		host = new GameHost().start().toMainMenu();
		assertEquals((kind + 1) % 15, Applet.dayMission.mission_kind);
		host.tap(600, 170);
		assertTrue(host.waitScreen(25, 40));
	}
}
