package com.zenrovia.game.newdetectgost.savegame;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.lib.ClbSound;
import com.zenrovia.game.newdetectgost.stubs.SignInStub;

/** The save backup: the device copy in SharedPreferences, and the cloud copy of the game services. */
public class SavedGameManager extends SavedGameData {
	public void SaveSavedGameAll() {
		SetSavedataByGamedata();
		SaveSharedPreference();
		if (!SignInStub.saveSnapshot(toBytes()))
			Applet.mainApp.DrawToast("클라우드에는 저장하지 못했습니다. (로그인되지 않음)");
	}

	/** The cloud copy; while it cannot be had, the device copy is offered instead (40/58). */
	public void LoadSavedGameByCloud() {
		byte[] cloud = SignInStub.loadSnapshot();
		if (cloud != null) {
			Restore(new String(cloud));
			return;
		}
		Applet.mainApp.DrawToast("클라우드 저장소를 이용할 수 없습니다.");
		if (IsSharedPreference())
			Applet.netManager.PostPopup(40, 58);
	}

	public void LoadSavedGameByPreference() {
		Restore(LoadSharedPreference());
	}

	/** Applies a saved copy to the game and its records, and the restored options at once. */
	void Restore(String json) {
		loadFromJson(json);
		if (!ApplyGameBySavedata())
			return;
		ClbSound.setVolume(Applet.soundVolume);
		ClbSound.setVolumeBgm(Applet.bgmVolume);
		Applet.refreshTime = cons.refreshRate[Applet.refreshIndex];
	}

	/** The line kept with a saved copy: the money it holds. */
	public String CurSavedGameDescription() {
		return "보유금액 " + Applet.ConvertMoneyString(CharacterManager.defaultHeroData.m_money);
	}
}
