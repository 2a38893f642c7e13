/*
 * Converts the game's live state, kept in static fields of Applet, CharacterManager and the play
 * canvas, to and from a map of named number lists, and stores that map as JSON text in
 * SharedPreferences. SetSavedataByGamedata fills the map with one list per section key. toString
 * wraps the map with a version, a timestamp and a description. loadFromJson undoes that wrapping,
 * and ApplyGameBySavedata writes each list back into the game, re-saves through Applet.SaveFile
 * and shows a toast. Writer and reader share positional layouts: each list is read back by index
 * in the order it was written, so a field added on one side must be added at the same position on
 * the other.
 */
package com.zenrovia.game.newdetectgost.savegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.data.CharacterManager;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Enemy;
import com.zenrovia.game.newdetectgost.data.GameCharInfo_Woman;
import com.zenrovia.game.newdetectgost.data.SkillBox;
import com.zenrovia.game.newdetectgost.lib.ClbSound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one save snapshot in savedata. Its methods move that map between game state, a JSON
 * string, bytes and SharedPreferences.
 */
public class SavedGameData
{
   // 데이터 정렬 순서 (고정)
   public static final int SAVE_IDX_OPTION         =   0 ;      // 옵션
   /**
    * Each SAVE_IDX_ constant is both the position of its section's key in SAVE_IDX_NAME and the
    * case label ApplyGameBySavedata switches on. A new section needs a constant, a name at the
    * same position, a writer block and a reader case.
    */
   public static final int SAVE_IDX_GAMEDATA       =   1 ;     // 게임데이터
   public static final int SAVE_IDX_SKILLBOX       =  2 ;    // 스킬박스
   public static final int SAVE_IDX_PLAY = 3;   // 플레이 화면 데이터
   public static final int SAVE_IDX_DAY_MISSION = 4; // 날짜변경 데이터
   public static final int SAVE_IDX_HERO_INFO =    5;   //주인공정보
   public static final int SAVE_IDX_WOMAN_INFO = 6; //여성정보
   public static final int SAVE_IDX_ENEMY_INFO = 7; // 남성정보
   public static final int SAVE_IDX_WORKS =   8;  // 출퇴근
   public static final int SAVE_IDX_WOMAN_GALLERY = 9;   // 여성갤러리
   public static final int SAVE_IDX_SLOT = 10;   // 슬롯

   public static final int SAVE_IDX_ADS            =  11 ;  // 광고 제어

   public static final int SAVE_IDX_INVITE            =  12 ;  // 스페셜 대항전 데이터

   /**
    * Must equal the length of SAVE_IDX_NAME, because ApplyGameBySavedata looks up SAVE_IDX_NAME[i]
    * for every i below this value.
    */
   public static final int SAVE_IDX_MAXNUM         =  13 ;    // 저장데이터 구성 개수

   // 데이터 키값
   public static String[] SAVE_IDX_NAME = {      "option",
                                                         "gamedata",
                                                         "skillbox",    //           2
                                                         "play" ,
                                                         "day_mission",
                                                         "hero_info",
                                                         "woman_info",
                                                         "enemy_info",
                                                         "works",
                                                         "woman_gallery",
                                                         "slot",
                                                         "ads",
                                                         "invite" } ;

   // 직렬화 버전용 버젼 기록 (필수)
   private static final String SERIAL_VERSION = "1.0";
   // 클래스 태그용 (필수)
   private static final String TAG = "SavedGame";

   // 실체 저장데이터 변수 (필수)
   Map< String, Object > savedata = new HashMap< String, Object >();

   //도우미함수 (편의제공 변수 외부 직접접촉 사양)
   public SavedGameData() {}
   /**
    * A null string or array leaves savedata as the empty map from the field initializer, so isZero
    * reports true.
    */
   public SavedGameData( String serializedSavedata ) { if( serializedSavedata == null) return; loadFromJson( serializedSavedata ); }
   /**
    * Decodes the bytes with the platform default charset, the same one toBytes encodes with.
    */
   public SavedGameData( byte[] serializedSavedata ) { if( serializedSavedata == null) return; loadFromJson( new String (serializedSavedata) ); }
   /**
    * A missing key yields the empty default, which loadFromJson turns into an empty map.
    */
   public SavedGameData( SharedPreferences prefs, String key ) { loadFromJson( prefs.getString( key , "" ) ); }

   // 저장데이터로부터 게임 데이터 복원
   public boolean ApplyGameBySavedata()
   {
      // Nothing was loaded, so this returns false without touching game state, re-saving or
      // showing the toast.
      if( isZero() ) return false;
      int i;
      for( i = 0 ; i < SAVE_IDX_MAXNUM ; i++ )
      {
         // A section missing from the map is skipped and the game keeps its current values for it.
         // A snapshot with fewer keys still restores the sections it has.
         Object obj = savedata.get( SAVE_IDX_NAME[i] ); if( obj == null) continue;
         List< Integer > intList =null;
         // The try sits inside the loop, so an exception ends only the current section. Fields
         // assigned before the failing index keep their new values, and the loop moves on to the
         // next section.
         try
         {
            switch( i )
            {
               case SAVE_IDX_OPTION:
                  // The size check only rejects an empty list. A list with fewer than four entries
                  // throws at the first missing index, and the catch below handles it.
                  intList = (List<Integer>) obj; if( intList == null || intList.size() <= 0 ) break;
                  Applet.soundVolume = intList.get(0);
                  Applet.bgmVolume = intList.get(1);
                  ClbSound.setVibration( intList.get(2) );
                  Applet.refreshIndex = intList.get(3);
                  break;

               case SAVE_IDX_GAMEDATA:
                  intList = (List<Integer>) obj;  if( intList == null ) break;
                  int k;
                  // Copies as many entries as were saved, starting at gameData[0]. Each value is
                  // narrowed to byte, so a stored 200 would become -56.
                  for( k = 0 ; k < intList.size() ; k++ )
                     Applet.gameData[k] = (byte) intList.get(k).intValue();
                  break;
               case SAVE_IDX_SKILLBOX:
                  intList = (List<Integer>) obj; if( intList == null ) break;

                  // Each group reads from a fixed start offset in the list the writer built from
                  // its five consecutive SkillBox loops. Changing any SkillBox count means
                  // changing these offsets as well.
                  for( k = 0 ; k < SkillBox.CITEM_KIND_MAXNUM ; k++ ) Applet.skillBox.invent_itemContents[k] = (byte) intList.get(k).intValue();
                  for( k = 0 ; k < SkillBox.SKILL_KIND_MAXNUM ; k++) Applet.skillBox.skillContents[k] = (short) intList.get(  6+k).intValue();
                  for( k = 0 ; k < SkillBox.STAGE_SKILL_KIND_MAXNUM ; k++) Applet.skillBox.stageContents[k] = (short) intList.get( 15+k ).intValue();
                  for( k = 0 ; k < SkillBox.COLLECT_KIND_MAXNUM ; k++) Applet.skillBox.collectContents[k] = (short) intList.get( 18 + k ).intValue() ;
                  for( k = 0 ; k < SkillBox.SKILL_KIND_MAXNUM ; k++) Applet.skillBox.skillUseCounts[k] = (short) intList.get( 19+k ).intValue();
                  break;

                  case SAVE_IDX_PLAY:
                     // 플레이 화면 복원
                     if( Applet.canvas_play == null)
                        break;

                     intList = (List<Integer>) obj; if( intList == null ) break;

                     Canvas_PlayGame canvas_playgame = (Canvas_PlayGame) Applet.canvas_play;

                     // Positions 0 to 7 follow the order in which the play block of
                     // SetSavedataByGamedata appends these canvas fields.
                     canvas_playgame.m_GameForceStop = intList.get(0);

                     canvas_playgame.m_DefMoney = intList.get(  1) ;
                     canvas_playgame.m_StraightWin = intList.get( 2 ) ;
                     canvas_playgame.m_NogameCnt = intList.get( 3);
                     canvas_playgame.m_PushCnt = intList.get(  4) ;
                     canvas_playgame.m_GameResultMoneyArr[0] = intList.get(  5) ;
                     canvas_playgame.m_GameResultMoneyArr[1] = intList.get(  6) ;
                     canvas_playgame.m_GameResultMoneyArr[2] = intList.get(  7) ;
                     break;

                  case SAVE_IDX_DAY_MISSION:
                     // day_mission
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // Nine values. The byte and short casts narrow the stored ints back to the
                     // field widths. The round trip holds because the writer took the values from
                     // these same fields.
                     Applet.dayMission.month = (byte) intList.get(0).intValue();
                     Applet.dayMission.day = (byte) intList.get(  1).intValue() ;
                     Applet.dayMission.mission_kind = (byte) intList.get(  2).intValue() ;

                     Applet.dayMission.bSuccess = (byte) intList.get(  3).intValue() ;
                     Applet.dayMission.cycle_count = (short) intList.get(  4).intValue() ;

                     Applet.dayMission.mission_count = (short) intList.get( 5).intValue() ;
                     Applet.dayMission.mission_step = (short) intList.get( 6).intValue() ;

                     Applet.dayMission.runState = (byte) intList.get( 7).intValue() ;
                     Applet.dayMission.state = (byte) intList.get( 8).intValue() ;

                     break;
                  case SAVE_IDX_HERO_INFO:
                     // 주인공정보
                     intList = (List<Integer>) obj; if( intList == null ) break;

                     // Thirty-eight values, at positions 0 to 37, in exactly the order the hero
                     // block of SetSavedataByGamedata appends them. A field inserted on one side
                     // shifts every later position on the other.
                     CharacterManager.defaultHeroData.m_win = intList.get(  0) ;
                     CharacterManager.defaultHeroData.m_loss = intList.get(  1) ;
                     CharacterManager.defaultHeroData.m_AllInCnt = (short) intList.get(  2).intValue() ;
                     CharacterManager.defaultHeroData.m_Level = (short) intList.get(  3).intValue() ;

                     // Positions 4, 6, 7 and 8 hold long fields. They pass through their text form
                     // into Long.parseLong, so a saved value outside int range is restored whole.
                     CharacterManager.defaultHeroData.m_money = Long.parseLong( String.valueOf( intList.get(  4) ) ) ;
                     CharacterManager.defaultHeroData.m_SWin = intList.get(  5) ;

                     CharacterManager.defaultHeroData.m_MaxMult = Long.parseLong( String.valueOf( intList.get(  6) ) ) ;
                     CharacterManager.defaultHeroData.m_MaxScore = Long.parseLong( String.valueOf( intList.get(  7) ) ) ;
                     CharacterManager.defaultHeroData.m_MaxMoney = Long.parseLong( String.valueOf( intList.get(  8) ) ) ;

                     CharacterManager.defaultHeroData.count_Chungdan = intList.get(  9) ;
                     CharacterManager.defaultHeroData.count_Hongdan = intList.get( 10) ;
                     CharacterManager.defaultHeroData.count_chodan = intList.get( 11) ;
                     CharacterManager.defaultHeroData.count_godory = intList.get( 12) ;
                     CharacterManager.defaultHeroData.count_gwang_5 = intList.get( 13 ) ;
                     CharacterManager.defaultHeroData.count_eat_all = intList.get(  14) ;
                     CharacterManager.defaultHeroData.count_eat_bbak = intList.get( 15) ;

                     CharacterManager.defaultHeroData.count_bomb = intList.get(  16) ;
                     CharacterManager.defaultHeroData.count_eat_self = intList.get( 17 ) ;
                     CharacterManager.defaultHeroData.count_eat_two = intList.get( 18) ;

                     CharacterManager.defaultHeroData.count_go = intList.get(  19) ;
                     CharacterManager.defaultHeroData.count_shake = intList.get(  20) ;
                     CharacterManager.defaultHeroData.count_mission_main = intList.get(  21) ;
                     CharacterManager.defaultHeroData.count_mission_chance = intList.get(  22) ;
                     CharacterManager.defaultHeroData.count_go_3_over = intList.get(  23) ;

                     CharacterManager.defaultHeroData.count_gwang_pak = intList.get( 24) ;
                     CharacterManager.defaultHeroData.count_mung_pak = intList.get( 25) ;
                     CharacterManager.defaultHeroData.count_pee_pak = intList.get( 26) ;
                     CharacterManager.defaultHeroData.count_go_pak = intList.get( 27) ;

                     CharacterManager.defaultHeroData.count_day_mission = intList.get(  28) ;
                     CharacterManager.defaultHeroData.count_push = intList.get( 29) ;
                     CharacterManager.defaultHeroData.count_score_10000_over = intList.get(  30) ;
                     // Counters stored in short fields are narrowed with a cast. Counters stored
                     // in int fields are unboxed directly.
                     CharacterManager.defaultHeroData.count_score_auk_over = (short) intList.get(  31).intValue() ;
                     CharacterManager.defaultHeroData.count_bet_success = intList.get(  32) ;
                     CharacterManager.defaultHeroData.count_turn_2 = (short) intList.get(  33).intValue() ;
                     CharacterManager.defaultHeroData.count_all_10 = (short) intList.get(  34).intValue() ;
                     CharacterManager.defaultHeroData.count_all_tti = (short) intList.get(  35).intValue() ;
                     CharacterManager.defaultHeroData.count_all_pak = (short) intList.get( 36 ).intValue() ;
                     CharacterManager.defaultHeroData.count_go_7_over = (short) intList.get(  37).intValue() ;
                     break;
                  case SAVE_IDX_WOMAN_INFO:
                     // 여성 12명 데이터
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // index runs across all women in one flat list at 19 values per woman. The
                     // woman at WOMAN_START_INDEX + 1 starts at index 19, and the next one at 38.
                     int index = 0 ;
                     // Each charInfo in this range is cast to GameCharInfo_Woman, matching the
                     // casts in the writer. A slot holding another type throws, and the catch ends
                     // the section.
                     for (k = CharacterManager.WOMAN_START_INDEX; k < CharacterManager.ENEMY_START_INDEX ; k++)
                     {
                        CharacterManager.character[k].charInfo.m_win = intList.get(  index++ ) ;
                        CharacterManager.character[k].charInfo.m_loss = intList.get(  index++ ) ;

                        CharacterManager.character[k].charInfo.m_AllInCnt = (short) intList.get(  index++ ).intValue() ;
                        CharacterManager.character[k].charInfo.m_Level = (short) intList.get(  index++ ).intValue() ;

                        CharacterManager.character[k].charInfo.m_money = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;

                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_month = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_day = (byte) intList.get(  index++ ).intValue() ;

                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_mission_kind = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_bSuccess = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_slot_mission_kind = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).album_slot_bSuccess = (byte) intList.get(  index++ ).intValue() ;

                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).m_stripStep = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).clothState = (byte) intList.get(  index++ ).intValue() ;



                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).money_story = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).money_ex = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).money_gallery = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;


                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).level_story = (short) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).level_ex =  (short) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Woman)CharacterManager.character[k].charInfo).level_gallery = (short) intList.get(  index++ ).intValue() ;

                     }

                     break;
                  case SAVE_IDX_ENEMY_INFO:
                     // 남성 데이터.. 52개
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // index was declared in the woman case, which shares the switch scope, so it
                     // has to be assigned here. It restarts at 0 because enemies have their own
                     // list at 15 values per enemy, so the second enemy starts at index 15.
                     index = 0 ;
                     // Covers every slot from ENEMY_START_INDEX up to CHARACTER_KIND_MAXNUM, the
                     // same range the writer loops over.
                     for (k = CharacterManager.ENEMY_START_INDEX; k < CharacterManager.CHARACTER_KIND_MAXNUM ; k++)
                     {
                        CharacterManager.character[k].charInfo.m_win = intList.get( index++ );
                        CharacterManager.character[k].charInfo.m_loss = intList.get(  index++ );
                        CharacterManager.character[k].charInfo.m_AllInCnt = (short) intList.get( index++ ).intValue();
                        CharacterManager.character[k].charInfo.m_Level = (short) intList.get( index++ ).intValue() ;

                        CharacterManager.character[k].charInfo.m_money = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;

                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).allin_year = (short) intList.get( index++ ).intValue() ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).allin_month = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).allin_day = (byte) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).allin_cnt = (byte) intList.get(  index++ ).intValue() ;

                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).money_story = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).money_ex = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).money_gallery = Long.parseLong( String.valueOf( intList.get(  index++ ) ) ) ;

                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).level_story = (short) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).level_ex =  (short) intList.get(  index++ ).intValue() ;
                        ((GameCharInfo_Enemy)CharacterManager.character[k].charInfo).level_gallery = (short) intList.get(  index++ ).intValue() ;
                     }

                     break;
                  case SAVE_IDX_WORKS:
                     // 출퇴근 .. 비트
                     // worksSuccessBit
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // Saved as a Long, so it is parsed back as 64-bit.
                     Applet.worksMission.worksSuccessBit =  Long.parseLong( String.valueOf( intList.get( 0) ) )  ;
                     break;
                  case SAVE_IDX_WOMAN_GALLERY:
                     // 갤러리
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // galleryOpenBit is unboxed straight from the stored value with no narrowing,
                     // while curOrder is cut to byte.
                     Applet.womanGallery.galleryOpenBit = intList.get(  0) ;
                     Applet.womanGallery.curOrder = (byte) intList.get( 1).intValue();
                     break;
                  case SAVE_IDX_SLOT:
                     // 슬롯
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // Thirteen values, at positions 0 to 12, in the order the slot block of
                     // SetSavedataByGamedata writes them.
                     Applet.slotMachine.upgradeStep = (byte) intList.get(0).intValue();
                     Applet.slotMachine.mission_month = (byte) intList.get(1).intValue();
                     Applet.slotMachine.mission_day = (byte) intList.get(2).intValue();
                     Applet.slotMachine.mission_kind = (byte) intList.get(3).intValue();

                     Applet.slotMachine.mission_bSuccess = (byte) intList.get(4).intValue();
                     Applet.slotMachine.mission_quick_kind = (byte) intList.get(5).intValue();
                     Applet.slotMachine.mission_cycle_count = (short) intList.get(6).intValue();
                     Applet.slotMachine.mission_count = (short) intList.get(7).intValue();
                     Applet.slotMachine.mission_step = (short) intList.get(8).intValue();

                     Applet.slotMachine.count_success_mission = (short) intList.get(9).intValue();
                     Applet.slotMachine.count_success_quick = (short) intList.get(10).intValue();
                     // count_success_all_fruit is the only slot counter unboxed without a cast.
                     // The others are narrowed to byte or short.
                     Applet.slotMachine.count_success_all_fruit = intList.get(11);

                     Applet.slotMachine.batCnt = (byte) intList.get(12).intValue();

                     break;

                  case SAVE_IDX_ADS:
                     // 광고 정보
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // The two ad counters go back through setters: position 0 is the total and
                     // position 1 is the daily count.
                     Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt( intList.get(0) );
                     Applet.netManager.adControl.adGame.SetVideoDayRewardCnt( intList.get(1) );
                     break;
                  case SAVE_IDX_INVITE:
                     // 스페셜 대항전 정보
                     intList = (List<Integer>) obj; if( intList == null ) break;
                     // x walks a list laid out as clearCnt, then inviteListCnt, then four values
                     // per entry. With inviteListCnt 2, the list holds 2 + 2 × 4 = 10 values.
                     int x = 0 ;
                     Applet.inviteData.clearCnt = (short) intList.get(x++).intValue();
                     Applet.inviteData.inviteListCnt = (short) intList.get(x++).intValue();

                     // The loop bound is the inviteListCnt just restored from position 1, so the
                     // number of entries read matches the count stored ahead of them.
                     for (k = 0; k < Applet.inviteData.inviteListCnt ; k++)
                     {
                        Applet.inviteData.inviteData[k].difficult = (byte) intList.get( x++ ).intValue() ;
                        Applet.inviteData.inviteData[k].curRound = (byte) intList.get(  x++ ).intValue() ;
                        Applet.inviteData.inviteData[k].heart[0] = (byte) intList.get(  x++ ).intValue() ;
                        Applet.inviteData.inviteData[k].heart[1] = (byte) intList.get(  x++ ).intValue() ;
                     }

               }

            }
            catch( Exception e )
            {
               e.toString();
            }
         }

         // 로드한 데이터를 파일에 다시 저장한다.
         Applet.SaveFile( 0, 0, 0 );
            // These calls run even when some sections threw or were skipped, so whatever state the
            // game holds at this point is what gets written. What each first argument means is
            // decided by Applet.SaveFile.
            Applet.SaveFile( 1, 0, 0 );
            Applet.SaveFile( 3, 0, 0 );
            Applet.SaveFile( 4, 0, 0 );
            Applet.SaveFile( 5, 0, 0 );
		   // Save call 2 is issued once per character, with the character index as the second
		   // argument, from 0 to CHARACTER_KIND_MAXNUM - 1.
		   for (int k = 0; k < CharacterManager.CHARACTER_KIND_MAXNUM; k++)
         {
            Applet.SaveFile( 2, k, 0 );
         }


            Applet.SaveFile( 6, 0, 0 );
         Applet.SaveFile( 7, 0, 0 );

         Applet.SaveFile( 9, 0 ,0);
         Applet.SaveFile( 11, 0 ,0);
         Applet.SaveFile( 10, 0 ,0);

      // Reached whenever the map had at least one key. The method returns true even if individual
      // sections threw.
      Applet.mainApp.DrawToast( "저장된 게임데이타의 복원을 완료했습니다." );

      return true;
   }
   // 게임데이타로부터 저장데이터 갱신
   public boolean SetSavedataByGamedata()
   {
      // Starts from an empty map. A section not written in this pass, such as play when no canvas
      // exists, is then absent instead of left over from an earlier load.
      zero();
      // One raw list is reused for every section and holds boxed Byte, Short, Integer and Long
      // values together. Jackson writes them all as JSON numbers, and on reading they come back as
      // Integer or Long whatever their original width.
      List intList = new ArrayList<>();
      int i ;

      // 0: 옵션

         intList.clear();
         intList.add( Applet.soundVolume) ;
         intList.add( Applet.bgmVolume) ;
         intList.add( ClbSound.getVibration() );
         intList.add( Applet.refreshIndex );

         // clone() stores a shallow copy. Storing intList itself would make every key share the
         // one list that the next section clears and refills.
         savedata.put( SAVE_IDX_NAME[SAVE_IDX_OPTION], ((ArrayList) intList).clone() );

      // 1. 게임데이터
      intList.clear(); PutArrayInList( intList, Applet.gameData );

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_GAMEDATA], ((ArrayList) intList).clone() );

      // 2. 스킬박스
      intList.clear();
      // The five groups are appended back to back, in the order the reader's skill box case
      // expects, with skillContents and skillUseCounts both sized by SKILL_KIND_MAXNUM.
      for( i = 0  ; i < SkillBox.CITEM_KIND_MAXNUM ;  i++ ) intList.add( Applet.skillBox.invent_itemContents[i] );
      for( i = 0  ; i < SkillBox.SKILL_KIND_MAXNUM ;  i++ ) intList.add( Applet.skillBox.skillContents[i] );
      for( i = 0  ; i < SkillBox.STAGE_SKILL_KIND_MAXNUM ;  i++ ) intList.add( Applet.skillBox.stageContents[i] );
      for( i = 0  ; i < SkillBox.COLLECT_KIND_MAXNUM ;  i++ ) intList.add( Applet.skillBox.collectContents[i] );

      for( i = 0  ; i < SkillBox.SKILL_KIND_MAXNUM ;  i++ ) intList.add( Applet.skillBox.skillUseCounts[i] );

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_SKILLBOX], ((ArrayList) intList).clone() );

      // 3. 플레이
      if( Applet.canvas_play != null )
      {
         intList.clear();
         Canvas_PlayGame canvas_play = (Canvas_PlayGame)Applet.canvas_play;
         intList.add( canvas_play.m_GameForceStop );
         intList.add( canvas_play.m_DefMoney );
         intList.add( canvas_play.m_StraightWin );
         intList.add( canvas_play.m_NogameCnt );
         intList.add( canvas_play.m_PushCnt );
         intList.add( canvas_play.m_GameResultMoneyArr[0] );
         intList.add( canvas_play.m_GameResultMoneyArr[1] );
         intList.add( canvas_play.m_GameResultMoneyArr[2] );

         // This put happens only inside the branch, so with no canvas the play key is missing from
         // the map.
         savedata.put( SAVE_IDX_NAME[SAVE_IDX_PLAY], ((ArrayList) intList).clone() );
      }


      // 4. 날짜변경
      intList.clear();
      intList.add( Applet.dayMission.month ) ;
      intList.add( Applet.dayMission.day );
      intList.add( Applet.dayMission.mission_kind );
      intList.add( Applet.dayMission.bSuccess );

      intList.add( Applet.dayMission.cycle_count );
      intList.add( Applet.dayMission.mission_count );
      intList.add( Applet.dayMission.mission_step );
      intList.add( Applet.dayMission.runState );
      intList.add( Applet.dayMission.state );

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_DAY_MISSION], ((ArrayList) intList).clone() );
      
      // 5. 주인공 정보
      intList.clear();
      intList.add( CharacterManager.defaultHeroData.m_win );
      intList.add( CharacterManager.defaultHeroData.m_loss );
      intList.add( CharacterManager.defaultHeroData.m_AllInCnt );
      intList.add( CharacterManager.defaultHeroData.m_Level );

      // These amounts are long, so they are boxed as Long and written in full. The reader parses
      // these positions with Long.parseLong.
      intList.add( CharacterManager.defaultHeroData.m_money );
      intList.add( CharacterManager.defaultHeroData.m_SWin );
      intList.add( CharacterManager.defaultHeroData.m_MaxMult );
      intList.add( CharacterManager.defaultHeroData.m_MaxScore );
      intList.add( CharacterManager.defaultHeroData.m_MaxMoney );

      intList.add( CharacterManager.defaultHeroData.count_Chungdan );
      intList.add( CharacterManager.defaultHeroData.count_Hongdan );
      intList.add( CharacterManager.defaultHeroData.count_chodan );

      intList.add( CharacterManager.defaultHeroData.count_godory );
      intList.add( CharacterManager.defaultHeroData.count_gwang_5 );
      intList.add( CharacterManager.defaultHeroData.count_eat_all );
      intList.add( CharacterManager.defaultHeroData.count_eat_bbak );
      intList.add( CharacterManager.defaultHeroData.count_bomb );
      intList.add( CharacterManager.defaultHeroData.count_eat_self );

      intList.add( CharacterManager.defaultHeroData.count_eat_two );

      intList.add( CharacterManager.defaultHeroData.count_go );
      intList.add( CharacterManager.defaultHeroData.count_shake );
      intList.add( CharacterManager.defaultHeroData.count_mission_main );
      intList.add( CharacterManager.defaultHeroData.count_mission_chance );
      intList.add( CharacterManager.defaultHeroData.count_go_3_over );

      intList.add( CharacterManager.defaultHeroData.count_gwang_pak );
      intList.add( CharacterManager.defaultHeroData.count_mung_pak );
      intList.add( CharacterManager.defaultHeroData.count_pee_pak );
      intList.add( CharacterManager.defaultHeroData.count_go_pak );

      intList.add( CharacterManager.defaultHeroData.count_day_mission );

      intList.add( CharacterManager.defaultHeroData.count_push );
      intList.add( CharacterManager.defaultHeroData.count_score_10000_over );
      intList.add( CharacterManager.defaultHeroData.count_score_auk_over);
      intList.add( CharacterManager.defaultHeroData.count_bet_success );

      intList.add( CharacterManager.defaultHeroData.count_turn_2 );
      intList.add( CharacterManager.defaultHeroData.count_all_10 );
      intList.add( CharacterManager.defaultHeroData.count_all_tti );
      intList.add( CharacterManager.defaultHeroData.count_all_pak );
      intList.add( CharacterManager.defaultHeroData.count_go_7_over );
      

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_HERO_INFO], ((ArrayList) intList).clone() );

      
      // 6. 12명 여성 정보
      intList.clear();
      // Nineteen values per woman, appended in the order the woman case of ApplyGameBySavedata
      // reads back with its running index.
      for (i = CharacterManager.WOMAN_START_INDEX; i < CharacterManager.ENEMY_START_INDEX; i++)
      {

         intList.add( CharacterManager.character[i].charInfo.m_win );
         intList.add( CharacterManager.character[i].charInfo.m_loss );
         intList.add( CharacterManager.character[i].charInfo.m_AllInCnt );
         intList.add( CharacterManager.character[i].charInfo.m_Level );
         intList.add( CharacterManager.character[i].charInfo.m_money );

         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_month);
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_day);

         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_mission_kind );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_bSuccess );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_slot_mission_kind );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).album_slot_bSuccess );


         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).m_stripStep );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).clothState );

         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).money_story );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).money_ex );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).money_gallery );

         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).level_story  );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).level_ex );
         intList.add( ((GameCharInfo_Woman)CharacterManager.character[i].charInfo).level_gallery );

      }

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_WOMAN_INFO], ((ArrayList) intList).clone() );
      

      // 7. 52명 남성 정보
      intList.clear();
      // Fifteen values per enemy. The order within each enemy must match the enemy case of
      // ApplyGameBySavedata.
      for (i = CharacterManager.ENEMY_START_INDEX; i < CharacterManager.CHARACTER_KIND_MAXNUM; i++)
      {

         intList.add( CharacterManager.character[i].charInfo.m_win );
         intList.add( CharacterManager.character[i].charInfo.m_loss );
         intList.add( CharacterManager.character[i].charInfo.m_AllInCnt );
         intList.add( CharacterManager.character[i].charInfo.m_Level );
         intList.add( CharacterManager.character[i].charInfo.m_money );

         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).allin_year);
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).allin_month);
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).allin_day);
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).allin_cnt);

         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).money_story );
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).money_ex );
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).money_gallery );

         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).level_story  );
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).level_ex );
         intList.add( ((GameCharInfo_Enemy)CharacterManager.character[i].charInfo).level_gallery );

      }

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_ENEMY_INFO], ((ArrayList) intList).clone() );


      // 8. 출퇴근 미션
      intList.clear();

      // A single value, boxed as Long, so the JSON number can exceed int range.
      intList.add( Applet.worksMission.worksSuccessBit ) ;
      savedata.put( SAVE_IDX_NAME[SAVE_IDX_WORKS], ((ArrayList) intList).clone() );

      // 9.  갤러리 정보
      intList.clear();

      intList.add( Applet.womanGallery.galleryOpenBit ) ;
      intList.add( Applet.womanGallery.curOrder ) ;

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_WOMAN_GALLERY], ((ArrayList) intList).clone() );

      // 10. 슬롯
      intList.clear();

      intList.add( Applet.slotMachine.upgradeStep ) ;
      intList.add( Applet.slotMachine.mission_month ) ;
      intList.add( Applet.slotMachine.mission_day ) ;
      intList.add( Applet.slotMachine.mission_kind ) ;
      intList.add( Applet.slotMachine.mission_bSuccess ) ;
      intList.add( Applet.slotMachine.mission_quick_kind ) ;
      intList.add( Applet.slotMachine.mission_cycle_count ) ;
      intList.add( Applet.slotMachine.mission_count ) ;
      intList.add( Applet.slotMachine.mission_step ) ;
      intList.add( Applet.slotMachine.count_success_mission ) ;
      intList.add( Applet.slotMachine.count_success_quick ) ;
      intList.add( Applet.slotMachine.count_success_all_fruit ) ;
      intList.add( Applet.slotMachine.batCnt ) ;

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_SLOT], ((ArrayList) intList).clone() );

      // 11. 광고 영상시청 저장
      intList.clear();
      intList.add( Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt() );
      intList.add( Applet.netManager.adControl.adGame.GetVideoDayRewardCnt() );

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_ADS], ((ArrayList) intList).clone() );

      // 12. 스페셜 대항전 저장
      intList.clear();
      int i1 ;
      intList.add( Applet.inviteData.clearCnt );
      // inviteListCnt is written ahead of the entries so the reader knows how many four-value
      // groups follow.
      intList.add( Applet.inviteData.inviteListCnt );

      for (i1 = 0; i1 < Applet.inviteData.inviteListCnt ; i1++)
      {
         intList.add( Applet.inviteData.inviteData[i1].difficult );
         intList.add( Applet.inviteData.inviteData[i1].curRound );
         intList.add( Applet.inviteData.inviteData[i1].heart[0] );
         intList.add( Applet.inviteData.inviteData[i1].heart[1] );

      }

      savedata.put( SAVE_IDX_NAME[SAVE_IDX_INVITE], ((ArrayList) intList).clone() );


      // There is no path that returns false. The method only ends early by throwing from one of
      // the field reads.
      return true;
   }
   //도우미함수 (편의제공)
   public void loadFromJson( String serializedSavedata )
   {
      // Clears first, so an early return or a caught syntax error leaves an empty map instead of a
      // mix of old and new sections.
      zero();
      // Null, empty or whitespace-only input means there is no saved game, and loading stops here.
      if( serializedSavedata == null || serializedSavedata.trim().equals("" ) ) return;

      try
      {
         // Parses the envelope that toString builds: version, time, scription and data. The data
         // value is itself a JSON string.
         JSONObject root = new JSONObject( serializedSavedata );

         // 1. Version
         String version = root.getString( "version" );
         // Only the exact SERIAL_VERSION text is accepted. The exception thrown here is caught by
         // the general catch below and rethrown wrapped.
         if( !version.equals( SERIAL_VERSION ) )
         {
            throw new RuntimeException( "Unexpected loot format " + version );
         }

         // 2. Actual savedata variable
         String serializedContent = root.getString( "data" );
         // This second parse turns the inner text into the section map. Each section becomes a
         // List of Integer, or of Long for values beyond int range.
         savedata = new ObjectMapper().readValue( serializedContent, new TypeReference< Map< String, Object > >(){} );
      }
      catch( JSONException jsone )
      {
         // Syntax errors and missing version or data keys end here. The error is logged, the map
         // is emptied, and the method returns normally, so the caller sees isZero as true.
         jsone.printStackTrace();
         Log.e( TAG, "Save data has a syntax error: " + serializedSavedata, jsone );
         savedata.clear();
      }
      catch( Exception e )
      {
         // Any other failure, including a version mismatch or a Jackson error, is rethrown
         // unchecked with the whole input text in its message.
         e.printStackTrace();
         throw new RuntimeException( "Save data has an invalid number in it: " + serializedSavedata, e );
      }
   }
   @Override
   public String toString()
   {
      try
      {
         // Builds the envelope loadFromJson expects. time and scription are extra top-level keys
         // that GetSavedTimeByShared and GetSavedScriptionByShared read without parsing data.
         JSONObject root = new JSONObject();
         ObjectMapper jsonMapper = new ObjectMapper();
         root.put( "version", SERIAL_VERSION );

         // Local wall-clock time as year/month/day hours:minutes:seconds. Each toString call
         // stamps the moment of that call.
         String curTimestamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format( new Date( System.currentTimeMillis() ) );
         root.put( "time", curTimestamp );
         root.put( "scription", Applet.savedGame.CurSavedGameDescription() );

         // The map is serialized on its own and stored as a string value. The data section is
         // therefore JSON text with escaped quotes nested inside the outer JSON: a map holding
         // only option becomes a data string whose text is {"option":[…]}.
         String serializedSaveData = jsonMapper.writeValueAsString( savedata );
         root.put( "data", serializedSaveData );

         return root.toString();
      }
      catch( Exception e )
      {
         e.printStackTrace();
         // Serialization failures surface as an unchecked exception, which also propagates out of
         // toBytes and SaveSharedPreference.
         throw new RuntimeException( "Error converting save data to JSON.", e );
      }
   }
   /**
    * Calls toString, so each call gets a fresh timestamp, and encodes with the platform default
    * charset.
    */
   public byte[] toBytes() { return ( toString().getBytes() ); }
   public void zero() { savedata.clear(); }
   /**
    * True when no section key is present, which is the state after zero, after empty input or
    * after a caught syntax error.
    */
   public boolean isZero() { return ( savedata.keySet().size() == 0 ); }
   //편의제공 함수
   public void PutArrayInList( List dstObj, byte[] src ){ if( dstObj == null || src == null || src.length == 0 ) return; for( byte b : src ) dstObj.add( b ); }
   /**
    * Each overload boxes the elements into the list in array order. A null or empty array adds
    * nothing.
    */
   public void PutArrayInList( List dstObj, short[] src ){ if( dstObj == null || src == null || src.length == 0 ) return; for( short s : src ) dstObj.add( s ); }
   public void PutArrayInList( List dstObj, int[] src ){ if( dstObj == null || src == null || src.length == 0 ) return; for( int i : src ) dstObj.add( i ); }

   // 기기저장 (no go ) 로드 ( go )
   public boolean SaveSharedPreference(){ return SaveSharedPreference(Applet.mainApp.getSharedPreferences( TAG, Context.MODE_PRIVATE ), TAG); };
   /**
    * Writes the full toString envelope under key and shows a toast once the write is queued.
    */
   public boolean SaveSharedPreference( SharedPreferences prefs, String key )
   {
      if( prefs == null ) return false;
      // A map with fewer than two sections is not stored, so an empty or nearly empty snapshot
      // never overwrites an existing save through this method.
      if( savedata == null || savedata.size() < 2 ) return false;

      SharedPreferences.Editor edit = prefs.edit();
      edit.putString( key, toString() );
      // apply() updates the in-memory preferences at once and writes to disk in the background.
      // The method returns before the disk write finishes.
      edit.apply();

      Applet.mainApp.DrawToast( "게임데이타를 기기 저장공간에 저장 완료했습니다.");
      return true;
   };
   /**
    * The no-argument forms all use the private preferences file named TAG and store under the key
    * TAG.
    */
   public String LoadSharedPreference(){ return LoadSharedPreference(Applet.mainApp.getSharedPreferences( TAG, Context.MODE_PRIVATE ), TAG ); };
   public String LoadSharedPreference( SharedPreferences prefs, String key )
   {
      // Returns the empty string both for null prefs and for a missing key, and loadFromJson
      // treats either as no save.
      if( prefs == null ) return "";
      return prefs.getString( key, "" );
   };
   public boolean DeleteSharedPreference() { return DeleteSharedPreference(  Applet.mainApp.getSharedPreferences( TAG, Context.MODE_PRIVATE ), TAG ); };
   public boolean DeleteSharedPreference( SharedPreferences prefs, String key )
   {
      if( prefs == null ) return false;
      SharedPreferences.Editor e = prefs.edit();
      e.remove(key);
      // commit() writes synchronously, but its result is not checked, so the method returns true
      // whenever prefs is non-null.
      e.commit();
      return true;
   };
   public boolean IsSharedPreference(){ return IsSharedPreference(  Applet.mainApp.getSharedPreferences( TAG, Context.MODE_PRIVATE ), TAG ); };
   public boolean IsSharedPreference( SharedPreferences prefs, String key )
   {
      if( prefs == null ) return false;
      String s = prefs.getString( key, "" );
      // A stored value shorter than two characters counts as no save.
      if( s == null || s.length() < 2 ) return false;
      return true;
   };

   /**
    * Reads only the top-level time key that toString wrote. The data section is not parsed, so
    * this works even when its contents would fail to apply.
    */
   public String GetSavedTimeByShared()
   {
      String s = LoadSharedPreference();
      if( s == null || s.length() < 2 ) return "";

      try
      {
         JSONObject jo = new JSONObject(s);
         s = jo.getString( "time" );
      }
      catch( JSONException|NumberFormatException e )
      {
         // Unparseable text or a missing time key gives an empty string instead of an exception.
         s = "";
      }

      return s;
   };

   /**
    * Works like GetSavedTimeByShared but returns the description stored under scription. It
    * returns an empty string when that key is missing or the text is not JSON.
    */
   public String GetSavedScriptionByShared()
   {
      String s = LoadSharedPreference();
      if( s == null || s.length() < 2 ) return "";

      try
      {
         JSONObject jo = new JSONObject(s);
         s = jo.getString( "scription" );
      }
      catch( JSONException|NumberFormatException e )
      {
         s = "";
      }

      return s;
   };
}
