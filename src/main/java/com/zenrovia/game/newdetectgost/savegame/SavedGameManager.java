package com.zenrovia.game.newdetectgost.savegame;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.data.CharacterManager;

/** The save backup: the device copy in SharedPreferences, and the cloud copy. */
public class SavedGameManager extends SavedGameData {
	public void SaveSavedGameAll() {
		SetSavedataByGamedata();
		SaveSharedPreference();
	}

	public void LoadSavedGameByCloud() {
		Applet.mainApp.DrawToast("클라우드 저장소를 이용할 수 없습니다.");
	}

	public void LoadSavedGameByPreference() {
		loadFromJson(LoadSharedPreference());
		ApplyGameBySavedata();
	}

	public String CurSavedGameDescription() {
		return "보유금액 " + Applet.ConvertMoneyString(CharacterManager.defaultHeroData.m_money);
	}
}
