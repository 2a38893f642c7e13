/*
 * Queues up to three on-screen game events (announcements, warnings, card popups, a roulette and a
 * stage summary), each in an EvtActionPart slot, and steps and paints them frame by frame. Set
 * either only plays sounds and voices, or fills the next free slot, loads its images and
 * animations and starts it in run state 1. Run advances each live slot's tick and moves it from
 * state 1 (entering) to 0 (showing) and on to 2 (leaving over three frames) or 3 (removed on the
 * next Run); Free then packs the remaining slots down. InputKey, ForceExit and Draw push slots
 * into states 2 or 3 early, and Draw reads the same states and ticks to animate entry and exit.
 * eventCnt, bAction, bGamePause and restoreVal are the shared state that Set, Free and Run keep up
 * to date.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.canvas.Canvas_PlayGame;
import com.zenrovia.game.newdetectgost.cons;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbCanvas;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.Graph;
import com.zenrovia.game.newdetectgost.lib.KeyAniManager;
import com.zenrovia.game.newdetectgost.lib.PixelOp;

/**
 * Each method switches on EvtActionPart.mEventKind, so one kind's behaviour is spread across Set,
 * InputKey, ForceExit, Run and Draw, and a kind left out of a switch falls to that switch's
 * default branch.
 */
public class GameEvtAction {
   /**
    * Event kinds passed to Set as evttype and stored in mEventKind; Draw also uses the offset of a
    * warning kind from EVEACT_WARN_GODORY as an image frame index.
    */
   public static final int EVEACT_NONE = 0;
   public static final int EVEACT_HEADING = 1;
   public static final int EVEACT_MISSION = 2;
   public static final int EVEACT_FIRST_GO = 3;
   public static final int EVEACT_GO = 4;
   public static final int EVEACT_STOP = 5;
   public static final int EVEACT_SHAKE = 6;
   public static final int EVEACT_CARD_4 = 7;
   public static final int EVEACT_NINECARD_COM = 8;
   public static final int EVEACT_WARN_GODORY = 9;
   public static final int EVEACT_WARNING_CHUNG = 10;
   public static final int EVEACT_WARNING_HONG = 11;
   public static final int EVEACT_WARNING_CHO = 12;
   public static final int EVEACT_WARNING_GWANG = 13;
   public static final int EVEACT_TAKE_PEE = 14;
   public static final int EVEACT_TAKE_PEE_NOT = 15;
   public static final int EVEACT_TAKE_PEE_LACK = 16;
   public static final int EVEACT_TAKE_CARD = 17;
   public static final int EVEACT_TAKE_CARD_NOT = 18;
   public static final int EVEACT_FORCE_GOPAK = 19;
   public static final int EVEACT_ROULETTE_PLUS = 20;
   public static final int EVEACT_ROULETTE_MULTY = 21;
   public static final int EVEACT_GWANG_3 = 22;
   public static final int EVEACT_GWANG_4 = 23;
   public static final int EVEACT_GWANG_5 = 24;
   public static final int EVEACT_GODORY = 25;
   public static final int EVEACT_CHUNGDAN = 26;
   public static final int EVEACT_HONGDAN = 27;
   public static final int EVEACT_CHODAN = 28;
   public static final int EVEACT_EQUALHIT = 29;
   public static final int EVEACT_KISS = 30;
   public static final int EVEACT_BBAK = 31;
   public static final int EVEACT_BBAK_FIRST = 32;
   public static final int EVEACT_BBAK_STRITE = 33;
   public static final int EVEACT_BBAK_3 = 34;
   public static final int EVEACT_ALL_THREE = 35;
   public static final int EVEACT_BOMB = 36;
   public static final int EVEACT_EAT_BBAK = 37;
   public static final int EVEACT_MISSION_CLEAR = 38;
   public static final int EVEACT_MISSION_CHANCE = 39;
   public static final int EVEACT_NAGARY = 40;
   public static final int EVEACT_STAGEINFO = 41;
   public static final int EVEACT_MAXNUMBER = 42;
   /**
    * Number of event slots; once all are live, Set drops further slot-using events without any
    * sound.
    */
   public static final int GAME_EVENT_MAXNUM = 3;
   /**
    * Roulette position units per item; Run's stop test and Draw's row offsets both use it, so the
    * five items make a 700-unit cycle.
    */
   public static final int ROULETTE_ITEM_ONE_HEIGHT = 140;
   public static final int ROULETTE_ITEM_ARRAY_MAXNUM = 5;
   /**
    * Value shown on each roulette row and copied to restoreVal when a spin ends, picked by
    * (position % 700) / 140.
    */
   public static final int[] rouletteItemArray = new int[]{2, 3, 4, 5, 6};
   /**
    * Slot storage; only indices 0 to eventCnt-1 are live, and Free keeps them packed from index 0.
    */
   public EvtActionPart[] eventPart;
   /**
    * Count of live slots; it is also the index Set fills next.
    */
   public int eventCnt;
   /**
    * Result of the last finished roulette spin; only Run writes it.
    */
   public int restoreVal;
   /**
    * True from the moment Set stores a slot until Free removes the last one; while it is false Run
    * returns false at once.
    */
   public boolean bAction;
   /**
    * OR of the live slots' own bGamePause flags; Free recomputes it when a slot goes away.
    */
   public boolean bGamePause;

   /**
    * Creates fresh slots and clears the counters and flags; the other methods index eventPart
    * directly, so this runs before any of them.
    */
   public void init() {
      this.eventPart = new EvtActionPart[GAME_EVENT_MAXNUM];

      for(int i = 0; i < GAME_EVENT_MAXNUM; ++i) {
         this.eventPart[i] = new EvtActionPart();
      }

      this.bGamePause = false;
      this.bAction = false;
      this.eventCnt = 0;

      // Leaves both animation entries and all five image entries of each slot empty, which
      // ImgRelease relies on when it deletes and nulls them.
      for(int i = 0; i < GAME_EVENT_MAXNUM; ++i) {
         this.eventPart[i].aniContainer[0] = null;
         this.eventPart[i].aniContainer[1] = null;

         for(int j = 0; j < 5; ++j) {
            this.eventPart[i].ppImg[j] = null;
         }
      }
   }

   /**
    * Lets a key press cut short the live events; the key value itself only matters when it is
    * zero.
    */
   public boolean InputKey(ClbCanvas pCan, int key) {
      // Key 0 means no input, so nothing changes and false is returned.
      if (key == 0) {
         return false;
      } else {
         for(int i = 0; i < this.eventCnt; ++i) {
            // Slots that are entering (1) or leaving (2) ignore keys, so a press only acts on
            // slots in state 0 or already marked 3.
            if (this.eventPart[i].runState != 2 && this.eventPart[i].runState != 1) {
               switch(this.eventPart[i].mEventKind) {
                  // Popup-style kinds (mission, shake, four cards, warnings, FIRST_GO,
                  // FORCE_GOPAK, stage info) get the three-frame exit of state 2 once mTick passes
                  // skipOutTick. For example, MISSION has skipOutTick 5, so a key is accepted from
                  // tick 6 on.
                  default:
                     if (this.eventPart[i].mTick <= this.eventPart[i].skipOutTick) {
                        break;
                     }

                     this.ChangeRunState(i, 2);
                     break;
                  // These kinds never take a slot in Set, so they need no reaction here.
                  case EVEACT_TAKE_PEE:
                  case EVEACT_TAKE_PEE_NOT:
                  case EVEACT_TAKE_PEE_LACK:
                  case EVEACT_TAKE_CARD:
                  case EVEACT_TAKE_CARD_NOT:
                     break;
                  // Only user 0's roulette can be stopped by a key; this sets the stop flag so Run
                  // begins slowing to the next item boundary, and the run state stays unchanged.
                  case EVEACT_ROULETTE_PLUS:
                  case EVEACT_ROULETTE_MULTY:
                     if (this.eventPart[i].mEventUser == 0) {
                        this.eventPart[i].mEventParam_2 = 1;
                     }
                     break;
                  // Effect kinds skip the exit transition: past skipOutTick (10, or 15 for GO and
                  // STOP) they go to state 3 and Run frees them on its next pass.
                  case EVEACT_GO:
                  case EVEACT_STOP:
                  case EVEACT_GWANG_3:
                  case EVEACT_GWANG_4:
                  case EVEACT_GWANG_5:
                  case EVEACT_GODORY:
                  case EVEACT_CHUNGDAN:
                  case EVEACT_HONGDAN:
                  case EVEACT_CHODAN:
                  case EVEACT_EQUALHIT:
                  case EVEACT_KISS:
                  case EVEACT_BBAK:
                  case EVEACT_BBAK_FIRST:
                  case EVEACT_BBAK_STRITE:
                  case EVEACT_BBAK_3:
                  case EVEACT_ALL_THREE:
                  case EVEACT_BOMB:
                  case EVEACT_MISSION_CLEAR:
                  case EVEACT_MISSION_CHANCE:
                  case EVEACT_NAGARY:
                     if (this.eventPart[i].mTick <= this.eventPart[i].skipOutTick) {
                        break;
                     }

                     this.ChangeRunState(i, 3);
                     break;
               }
            }
         }

         // True is returned for any nonzero key, whether or not a slot changed.
         return true;
      }
   }

   /**
    * p0, p1 and p2 are stored as mEventParam, mEventParam_2 and mEventParam_3; for EQUALHIT, KISS,
    * BBAK and BOMB the first two are the draw position, and the roulette overwrites all three. The
    * voice, sound and character calls use the current player, not usr.
    */
   public void Set(ClbCanvas pCan, int usr, int evttype, int p0, int p1, int p2) {
      Canvas_PlayGame can = (Canvas_PlayGame)pCan;
      GamePlayer p = can.m_Player[can.m_CurPlayer];
      // For player 0 on a capture-type event, an owned endless BIG_PEE_MULT item adds 2 to
      // itemMulty_act; this runs before the slot check, so it applies even when every slot is
      // full.
      if (can.m_CurPlayer == 0
         && (
            evttype == EVEACT_EAT_BBAK
               || evttype == EVEACT_BOMB
               || evttype == EVEACT_ALL_THREE
               || evttype == EVEACT_KISS
               || evttype == EVEACT_EQUALHIT
         )
         && Applet.skillBox.GetEndlessItemCount(SkillBox.CITEM_KIND_BIG_PEE_MULT) > 0) {
         p.itemMulty_act += 2;
      }

      // HEADING, the TAKE kinds and EAT_BBAK only give sound or voice feedback and never take a
      // slot; every other kind goes through default and needs a free slot.
      switch(evttype) {
         case EVEACT_HEADING:
            Sound.VibrationSet(20, 600);
            Applet.SetVoiceSound(p.gameCha.m_style, 52, 3, 0L, 0);
            // The big heading sound plays only when usr is 0 and player 0 has called go at least
            // once.
            if (usr == 0 && can.m_Player[0].m_GoCnt > 0) {
               Sound.SetEf(Rid.snd_eff_big_heading, 0);
            } else {
               Sound.SetEf(Rid.snd_eff_heading, 0);
            }
            break;
         default:
            // With all slots live the event is dropped here, before any sound or asset loading.
            if (this.eventCnt >= GAME_EVENT_MAXNUM) {
               return;
            }

            // The slot at eventCnt is the next free one; its kind and params are overwritten, but
            // skipOutTick is only written by the kinds below that set it.
            EvtActionPart ev = this.eventPart[this.eventCnt];
            ev.mEventKind = evttype;
            ev.mEventUser = usr;
            ev.mEventParam = p0;
            ev.mEventParam_2 = p1;
            ev.mEventParam_3 = p2;
            ev.mTick = 0;
            // State 1 with tick 0, which Run turns into state 0 on the fourth frame.
            this.ChangeRunState(this.eventCnt, 1);
            this.bAction = true;
            if (evttype != EVEACT_HEADING) {
               this.bGamePause = true;
               // The per-slot flag is what Free ORs back into bGamePause when other slots are
               // removed.
               ev.bGamePause = true;
            } else {
               ev.bGamePause = false;
            }

            // Default lifetime of 60 frames; the kinds below override it, for example 10 for
            // FIRST_GO and 500 for NAGARY.
            ev.maxTick = 60;
            switch(evttype) {
               case EVEACT_MISSION:
                  ev.maxTick = 60;
                  ev.skipOutTick = 5;
                  Sound.SetEf(Rid.snd_mission_start, 0);
                  break;
               case EVEACT_FIRST_GO:
                  ev.maxTick = 10;
                  Sound.SetEf(Rid.snd_eff_first_score, 0);
                  break;
               case EVEACT_GO:
                  ev.skipOutTick = 15;
                  ev.maxTick = 60;
                  Applet.SetVoiceSound(
                     p.gameCha.m_style,
                     1,
                     p.m_GoCnt,
                     can.m_TurnScore,
                     can.m_Player[(can.m_CurPlayer + 1) % 2].m_VScore
                  );
                  // GO loads the money text image for the score banner and its animation; for a
                  // second or later go, entry 1 of the resource list is moved forward by goCnt-1,
                  // so goCnt 3 adds 2.
                  ev.ppImg[0] = ClbLoader.CreateImage(Rid.i_result_money_txt_middle, 0, 0);
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_eff_go_1);
                  if (p.m_GoCnt > 1) {
                     ev.aniContainer[0].res_id_List[1] = (short)(ev.aniContainer[0].res_id_List[1] + p.m_GoCnt - 1);
                  }

                  // The current player's character is put into motion 0 with draw_state 0 and face
                  // 1 for the slide-in Draw paints; ImgRelease frees that character's data when a
                  // GO or STOP slot is released.
                  CharacterManager.ChangeMotion(p.gameCha.cha_kind, 0, 0);
                  CharacterManager.GetGameCharByIndex(p.gameCha.cha_kind).draw_state = 0;
                  CharacterManager.ChangeFace(p.gameCha.cha_kind, 1);
                  break;
               case EVEACT_STOP:
                  ev.skipOutTick = 15;
                  ev.maxTick = 60;
                  Applet.SetVoiceSound(p.gameCha.m_style, 0, p.m_GoCnt, can.m_TurnMoney, usr);
                  ev.ppImg[0] = ClbLoader.CreateImage(Rid.i_result_money_txt_middle, 0, 0);
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_eff_stop);
                  CharacterManager.ChangeMotion(p.gameCha.cha_kind, 0, 0);
                  CharacterManager.GetGameCharByIndex(p.gameCha.cha_kind).draw_state = 0;
                  CharacterManager.ChangeFace(p.gameCha.cha_kind, 1);
                  break;
               case EVEACT_SHAKE:
                  ev.maxTick = 40;
                  ev.skipOutTick = 10;
                  // Only the icon image is loaded, which Draw jitters beside the popup; ppImg[0]
                  // stays empty for SHAKE.
                  ev.ppImg[1] = ClbLoader.CreateImage(Rid.i_slot_icon_cherry, 32, 0);
                  Sound.SetEf(Rid.snd_eff_shake, 0);
                  Applet.SetVoiceSound(p.gameCha.m_style, 13, 0, 0L, 0);
                  break;
               case EVEACT_CARD_4:
                  ev.maxTick = 60;
                  ev.skipOutTick = 10;
                  Applet.SetVoiceSound(p.gameCha.m_style, 12, 0, 0L, 0);
                  break;
               case EVEACT_WARN_GODORY:
               case EVEACT_WARNING_CHUNG:
               case EVEACT_WARNING_HONG:
               case EVEACT_WARNING_CHO:
               case EVEACT_WARNING_GWANG:
                  // The five warnings share a lamp image whose frame Draw picks by the kind's
                  // offset, and their short maxTick of 11 ends them through state 2.
                  ev.maxTick = 11;
                  ev.skipOutTick = 5;
                  ev.ppImg[0] = ClbLoader.CreateImage(Rid.i_lamp_emergency, 255, 0);
                  Sound.SetEf(Rid.snd_eff_emergency, 0);
                  break;
               case EVEACT_FORCE_GOPAK:
                  // FORCE_GOPAK loads no images; its voice line uses the other player's style and
                  // score, and Run ends it after 20 ticks through state 3.
                  ev.skipOutTick = 20;
                  ev.maxTick = 20;
                  Applet.SetVoiceSound(
                     p.gameCha.m_style,
                     17,
                     can.m_Player[(can.m_CurPlayer + 1) % 2].gameCha.m_style,
                     0L,
                     can.m_Player[(can.m_CurPlayer + 1) % 2].m_VScore
                  );
                  break;
               case EVEACT_ROULETTE_PLUS:
               case EVEACT_ROULETTE_MULTY:
                  ev.ppImg[1] = ClbLoader.CreateImage(Rid.i_number_gold_largy, 0, 0);
                  // The start position is a multiple of 10, so the 70 and 10 steps in Run keep it
                  // on that grid and it can land exactly on a multiple of 140. mEventParam_2 is
                  // the stop flag and mEventParam_3 counts the frames spent at rest.
                  ev.mEventParam = ClbUtil.Rand(20) * 10;
                  ev.mEventParam_2 = 0;
                  ev.mEventParam_3 = 0;
                  Sound.SetEf(Rid.snd_slot_rotate, 0);
                  break;
               case EVEACT_GWANG_3:
               case EVEACT_GWANG_4:
               case EVEACT_GWANG_5:
                  ev.skipOutTick = 10;
                  // The animation resource is taken by offset from a_gwang3, so GWANG_3, 4 and 5
                  // use a_gwang3 plus 0, 1 and 2, and the voice argument becomes 3, 4 or 5.
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_gwang3 + evttype - EVEACT_GWANG_3);
                  Applet.SetVoiceSound(
                     p.gameCha.m_style,
                     10,
                     3 + evttype - EVEACT_GWANG_3,
                     p.m_VScore,
                     can.m_Player[(can.m_CurPlayer + 1) % 2].m_VScore
                  );
                  break;
               case EVEACT_GODORY:
               case EVEACT_CHUNGDAN:
               case EVEACT_HONGDAN:
               case EVEACT_CHODAN:
                  ev.skipOutTick = 10;
                  // Same offset scheme: GODORY to CHODAN use a_godori plus 0 to 3 and voice ids 6
                  // to 9.
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_godori + evttype - EVEACT_GODORY);
                  Applet.SetVoiceSound(p.gameCha.m_style, 6 + evttype - EVEACT_GODORY, 0, 0L, 0);
                  break;
               case EVEACT_EQUALHIT:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_equal_hit);
                  Sound.SetEf(Rid.snd_eff_equalhit, 2);
                  Applet.SetVoiceSound(p.gameCha.m_style, 53, 2, 0L, 0);
                  break;
               case EVEACT_KISS:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_jjok);
                  Sound.SetEf(Rid.snd_eff_kiss, 2);
                  Applet.SetVoiceSound(p.gameCha.m_style, 53, 2, 0L, 0);
                  break;
               case EVEACT_BBAK:
               case EVEACT_BBAK_FIRST:
               case EVEACT_BBAK_STRITE:
               case EVEACT_BBAK_3:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_bbak);
                  // All four BBAK kinds share a_bbak; the three variants shift the first resource
                  // entry by 1, 2 or 3 from the plain BBAK.
                  if (evttype != EVEACT_BBAK) {
                     ev.aniContainer[0].res_id_List[0] = (short)(ev.aniContainer[0].res_id_List[0] + evttype - EVEACT_BBAK);
                  }

                  // Only the variants whose money banner Draw shows need the money text image.
                  if (ev.mEventKind >= EVEACT_BBAK_FIRST && ev.mEventKind <= EVEACT_BBAK_3) {
                     ev.ppImg[0] = ClbLoader.CreateImage(Rid.i_result_money_txt_middle, 0, 0);
                  }

                  Applet.SetVoiceSound(p.gameCha.m_style, 2, evttype, p.m_BbakCnt, p.m_VScore);
                  break;
               case EVEACT_ALL_THREE:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_clear);
                  Sound.SetEf(Rid.snd_eff_allthree, 2);
                  Applet.SetVoiceSound(p.gameCha.m_style, 53, 2, 0L, 0);
                  break;
               case EVEACT_BOMB:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_eff_bomb);
                  Sound.SetEf(Rid.snd_eff_bomb, 0);
                  break;
               case EVEACT_MISSION_CLEAR:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_mission_clear);
                  Sound.SetEf(Rid.snd_mission_success, 0);
                  Applet.SetVoiceSound(p.gameCha.m_style, 53, 2, 0L, 0);
                  break;
               case EVEACT_MISSION_CHANCE:
                  ev.skipOutTick = 10;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_chance_clear);
                  Sound.SetEf(Rid.snd_mission_success, 0);
                  break;
               case EVEACT_NAGARY:
                  ev.skipOutTick = 10;
                  // NAGARY keeps its animation for up to 500 frames unless the animation or a key
                  // ends it first.
                  ev.maxTick = 500;
                  ev.aniContainer[0] = ClbLoader.CreateAniContainer(Rid.a_nagary);
                  Applet.SetVoiceSound(
                     p.gameCha.m_style,
                     11,
                     0,
                     p.m_VScore,
                     can.m_Player[(can.m_CurPlayer + 1) % 2].m_VScore
                  );
                  break;
               case EVEACT_STAGEINFO:
                  ev.maxTick = 60;
                  // A skipOutTick of 1 lets a key close the stage info almost at once; the four
                  // images are handed to PaintStageInfo by Draw.
                  ev.skipOutTick = 1;
                  int prity_push_point = ClbUtil.GetDoubleCnt(can.m_PushCnt, 1);
                  int prity_straightWin = 0;
                  if (can.m_StraightWin >= 2) {
                     prity_straightWin = can.m_StraightWin;
                  }

                  int prity_nogame_point = ClbUtil.GetDoubleCnt(can.m_NogameCnt, 1);
                  ev.ppImg[0] = ClbLoader.CreateImage(Rid.i_mtxt_stage_multy, 0, 0);
                  ev.ppImg[1] = ClbLoader.CreateImage(Rid.i_number_gold_middle, 0, 0);
                  ev.ppImg[2] = ClbLoader.CreateImage(Rid.i_ui_icon_round_rect, 0, 0);
                  ev.ppImg[3] = ClbLoader.CreateImage(Rid.i_sskill_icon_plus, 255, 0);
                  Sound.SetEf(Rid.snd_popup, 0);
                  break;
            }

            // The count is raised only after the slot is filled, so Run and Draw never see a
            // half-set slot.
            ++this.eventCnt;
            break;
         case EVEACT_TAKE_PEE:
         case EVEACT_TAKE_PEE_NOT:
         case EVEACT_TAKE_PEE_LACK:
         case EVEACT_TAKE_CARD:
         case EVEACT_TAKE_CARD_NOT:
            // TAKE_PEE speaks only when the other player's GetCardCount(8) is positive, and
            // TAKE_CARD only when GetCardCount(p0) is; the other TAKE kinds stay silent.
            if (evttype == EVEACT_TAKE_PEE) {
               if (p.OtherPlayer.GetCardCount(8) > 0) {
                  Applet.SetVoiceSound(p.gameCha.m_style, 4, p0, 0L, 0);
               }
            } else if (evttype == EVEACT_TAKE_CARD && p.OtherPlayer.GetCardCount(p0) > 0) {
               Applet.SetVoiceSound(p.gameCha.m_style, 5, 1, p0, 0);
            }
            break;
         case EVEACT_EAT_BBAK:
            // The voice variant is 0 when m_ThreeFlag is at most 1, otherwise 1.
            Applet.SetVoiceSound(p.gameCha.m_style, 3, p.m_ThreeFlag <= 1 ? 0 : 1, p.m_BbakCnt, p.m_VScore);
      }
   }

   /**
    * Resetting mTick makes each state's timing count from zero; the only state change that keeps
    * the tick is Run's direct move from 1 to 0.
    */
   public void ChangeRunState(int ev_index, int state) {
      this.eventPart[ev_index].runState = state;
      this.eventPart[ev_index].mTick = 0;
      if (state == 2
         && (this.eventPart[ev_index].mEventKind == EVEACT_STAGEINFO || this.eventPart[ev_index].mEventKind == EVEACT_MISSION || this.eventPart[ev_index].mEventKind == EVEACT_SHAKE)) {
         Sound.SetEf(Rid.snd_btn_out, 0);
      }
   }

   /**
    * Ends every live event without freeing anything: effect kinds go to state 3, the rest to the
    * exit state 2, and slots already leaving are left alone; Run does the actual freeing.
    */
   public void ForceExit() {
      for(int i = 0; i < this.eventCnt; ++i) {
         if (this.eventPart[i].runState != 2) {
            switch(this.eventPart[i].mEventKind) {
               default:
                  this.ChangeRunState(i, 2);
                  break;
               case EVEACT_GO:
               case EVEACT_STOP:
               case EVEACT_GWANG_3:
               case EVEACT_GWANG_4:
               case EVEACT_GWANG_5:
               case EVEACT_GODORY:
               case EVEACT_CHUNGDAN:
               case EVEACT_HONGDAN:
               case EVEACT_CHODAN:
               case EVEACT_EQUALHIT:
               case EVEACT_KISS:
               case EVEACT_BBAK:
               case EVEACT_BBAK_FIRST:
               case EVEACT_BBAK_STRITE:
               case EVEACT_BBAK_3:
               case EVEACT_ALL_THREE:
               case EVEACT_BOMB:
               case EVEACT_MISSION_CLEAR:
               case EVEACT_MISSION_CHANCE:
               case EVEACT_NAGARY:
                  this.ChangeRunState(i, 3);
            }
         }
      }
   }

   public void FreeAll() {
      // From the last slot down, so Free shifts nothing and every event is freed.
      for(int i = this.eventCnt - 1; i >= 0; --i) {
         this.Free(i);
      }
   }

   /**
    * Removes the slot at index and keeps the live slots packed and in order, so Run must step its
    * loop index back after calling it.
    */
   public void Free(int index) {
      this.ImgRelease(index);
      // Removing the last live slot resets the counters and both flags, whatever index was passed.
      if (this.eventCnt <= 1) {
         this.eventCnt = 0;
         this.bAction = false;
         this.bGamePause = false;
      } else {
         // Each later slot is copied one place down, so for example freeing slot 0 of 3 moves
         // slots 1 and 2 to 0 and 1.
         for(int i = index; i < this.eventCnt - 1; ++i) {
            this.eventPart[i].copy(this.eventPart[i + 1]);
         }

         --this.eventCnt;
         // The pause flag is rebuilt from the remaining slots only when it was set, so it clears
         // once no remaining slot asked for a pause.
         if (this.bGamePause) {
            this.bGamePause = false;

            for(int i = 0; i < this.eventCnt; ++i) {
               this.bGamePause |= this.eventPart[i].bGamePause;
            }
         }
      }
   }

   /**
    * Releases the assets of every live slot but leaves the count, states and flags unchanged.
    */
   public void ImgReleaseAll() {
      for(int i = 0; i < this.eventCnt; ++i) {
         this.ImgRelease(i);
      }
   }

   /**
    * Deletes and nulls both animation entries and all five image entries of one slot, so a second
    * call finds nothing left to delete.
    */
   public void ImgRelease(int index) {
      EvtActionPart part = this.eventPart[index];

      for(int j = 0; j < 2; ++j) {
         cons.SAFE_DELETE_ANICONTAINER(part.aniContainer[j]);
         part.aniContainer[j] = null;
      }

      for(int j = 0; j < 5; ++j) {
         cons.SAFE_DELETE_IMAGE(part.ppImg[j]);
         part.ppImg[j] = null;
      }

      // GO and STOP also free the character data of the slot's mEventUser.
      if (part.mEventKind == EVEACT_GO || part.mEventKind == EVEACT_STOP) {
         CharacterManager.FreeData(((Canvas_PlayGame)Applet.canvas_play).m_Player[part.mEventUser].gameCha.cha_kind);
      }
   }

   /**
    * Advances every live slot by one frame and returns true when at least one slot was freed this
    * frame; false when nothing is active.
    */
   public boolean Run(ClbCanvas pCan, int tmod) {
      Canvas_PlayGame can = (Canvas_PlayGame)pCan;
      if (!this.bAction) {
         return false;
      } else {
         boolean ret = false;

         for(int i = 0; i < this.eventCnt; ++i) {
            EvtActionPart part = this.eventPart[i];
            ++part.mTick;
            // State 3 frees at once. State 2 frees after 3 frames, which is the exit transition
            // the Draw cases animate. State 1 becomes 0 at tick 4 without resetting mTick. Free
            // moves the next event into slot i, so i steps back to run it this frame.
            if (part.runState == 3) {
               this.Free(i--);
               ret = true;
               continue;
            } else if (part.runState == 2) {
               if (part.mTick > 3) {
                  // Mission and stage info slots call TouchSetting(0) on the canvas as they finish
                  // their exit.
                  if (part.mEventKind == EVEACT_STAGEINFO || part.mEventKind == EVEACT_MISSION || part.mEventKind == EVEACT_MISSION_CLEAR || part.mEventKind == EVEACT_MISSION_CHANCE) {
                     can.TouchSetting(0);
                  }
                  this.Free(i--);
                  ret = true;
               }
               continue;
            } else if (part.runState == 1) {
               if (part.mTick > 3) {
                  part.runState = 0;
               }
            } else if (part.mTick == 5) {
               TouchScreen.init();
               TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
            }

            // Kind-specific timing; the roulette ignores maxTick and ends through its own stop
            // logic.
            switch(part.mEventKind) {
               case EVEACT_MISSION:
               case EVEACT_SHAKE:
               case EVEACT_CARD_4:
               case EVEACT_WARN_GODORY:
               case EVEACT_WARNING_CHUNG:
               case EVEACT_WARNING_HONG:
               case EVEACT_WARNING_CHO:
               case EVEACT_WARNING_GWANG:
               case EVEACT_STAGEINFO:
                  // Popup kinds leave through the three-frame exit once past maxTick, for example
                  // after tick 11 for a warning.
                  if (part.mTick > part.maxTick) {
                     this.ChangeRunState(i, 2);
                  }
                  break;
               case EVEACT_FIRST_GO:
               case EVEACT_GO:
               case EVEACT_STOP:
               case EVEACT_FORCE_GOPAK:
               case EVEACT_GWANG_3:
               case EVEACT_GWANG_4:
               case EVEACT_GWANG_5:
               case EVEACT_GODORY:
               case EVEACT_CHUNGDAN:
               case EVEACT_HONGDAN:
               case EVEACT_CHODAN:
               case EVEACT_EQUALHIT:
               case EVEACT_KISS:
               case EVEACT_BBAK:
               case EVEACT_BBAK_FIRST:
               case EVEACT_BBAK_STRITE:
               case EVEACT_BBAK_3:
               case EVEACT_ALL_THREE:
               case EVEACT_BOMB:
               case EVEACT_MISSION_CLEAR:
               case EVEACT_MISSION_CHANCE:
               case EVEACT_NAGARY:
                  // Effect kinds are marked 3 after maxTick and freed on the next Run, unless Draw
                  // already marked them when their animation ended.
                  if (part.mTick > part.maxTick) {
                     this.ChangeRunState(i, 3);
                  }
                  break;
               case EVEACT_ROULETTE_PLUS:
               case EVEACT_ROULETTE_MULTY:
                  // roulette: spin fast until stopped, then slow down to the next item boundary
                  if (part.runState == 0) {
                     if (part.mEventParam_2 == 0) {
                        part.mEventParam += 70;
                        // Rand is drawn again each frame, so the threshold changes between frames;
                        // the spin lasts at least 21 ticks unless user 0 stops it with a key.
                        if (part.mTick > 20 + ClbUtil.Rand(20)) {
                           part.mEventParam_2 = 1;
                        }
                     } else if (part.mEventParam % ROULETTE_ITEM_ONE_HEIGHT == 0) {
                        ++part.mEventParam_3;
                        if (part.mEventParam_3 > 30) {
                           // The row under the window gives the result; for example a position of
                           // 980 gives 980 % 700 = 280, 280 / 140 = 2, and restoreVal becomes
                           // rouletteItemArray[2] = 4.
                           this.restoreVal = rouletteItemArray[part.mEventParam % (ROULETTE_ITEM_ARRAY_MAXNUM * ROULETTE_ITEM_ONE_HEIGHT) / ROULETTE_ITEM_ONE_HEIGHT];
                           this.ChangeRunState(i, 2);
                        } else if (part.mEventParam_3 == 1) {
                           // The landing sound plays on the first resting frame only.
                           Sound.SetEf(Rid.snd_eff_first_score, 0);
                        }
                     } else {
                        part.mEventParam += 10;
                     }
                  }
                  break;
               default:
                  // Kinds without their own timing, such as EVEACT_NONE, are freed after three
                  // frames.
                  if (part.mTick > 3) {
                     this.Free(i--);
                     ret = true;
                  }
            }
         }

         return ret;
      }
   }

   /**
    * Paints a dim backdrop chosen by slot 0's kind, then each live slot in order; the GO, STOP and
    * effect cases can also mark a slot 3 when their animation reports completion.
    */
   public void Draw(ClbCanvas pCan) {
      Canvas_PlayGame can = (Canvas_PlayGame)pCan;
      int Val_x = can.ST_BNx;
      int Val_y = Graph.lcd_ch;
      // Only slot 0's kind decides whether the screen is dimmed; popups in later slots never add a
      // second backdrop.
      switch(this.eventPart[0].mEventKind) {
         case EVEACT_GO:
         case EVEACT_STOP:
         case EVEACT_SHAKE:
         case EVEACT_CARD_4:
         case EVEACT_ROULETTE_PLUS:
         case EVEACT_ROULETTE_MULTY:
         case EVEACT_GWANG_3:
         case EVEACT_GWANG_4:
         case EVEACT_GWANG_5:
         case EVEACT_GODORY:
         case EVEACT_CHUNGDAN:
         case EVEACT_HONGDAN:
         case EVEACT_CHODAN:
         case EVEACT_EQUALHIT:
         case EVEACT_KISS:
         case EVEACT_BBAK:
         case EVEACT_BBAK_FIRST:
         case EVEACT_BBAK_STRITE:
         case EVEACT_BBAK_3:
         case EVEACT_BOMB:
         case EVEACT_MISSION_CLEAR:
         case EVEACT_MISSION_CHANCE:
         case EVEACT_NAGARY:
            // Covers the whole screen with black at a PixelOp value of 80.
            PixelOp.set(Applet.gPixelOp, 1, 80, -16777216L);
            Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
      }

      for(int i = 0; i < this.eventCnt; ++i) {
         EvtActionPart part = this.eventPart[i];
         int pop_x = 0;
         switch(part.mEventKind) {
            case EVEACT_GO:
            case EVEACT_STOP:
               // Board style 0 places the effect 100 below screen centre; other styles use the
               // centre and clip off the bottom strip given by BLANKET_RANGE_Y[1][3].
               if (can.board_style == 0) {
                  Val_x = Graph.lcd_cw;
                  Val_y = Graph.lcd_ch + 100;
               } else {
                  Val_x = Graph.lcd_cw;
                  Val_y = Graph.lcd_ch;
                  Graph.SetClip(0, 0, Graph.lcd_w, Graph.lcd_h - Canvas_PlayGame.BLANKET_RANGE_Y[1][3]);
               }

               if (part.aniContainer[0] != null && part.aniContainer[0].wrapList != null) {
                  AniContainer.Update(part.aniContainer[0]);
                  // A positive return from the animation paint marks the slot 3, so Run frees it
                  // on its next pass even before maxTick.
                  if (KeyAniManager.Paint_OP_Container_Ani(
                        part.aniContainer[0],
                        part.aniContainer[0].tick,
                        Val_x - 100,
                        Val_y,
                        0,
                        100,
                        100,
                        0,
                        0,
                        0,
                        0,
                        0L
                     )
                     > 0) {
                     this.ChangeRunState(i, 3);
                  }
               }

               // The character slides in from tick 6: for ticks 6 to 9 the PixelOp value is
               // (tick-5)*50 and the x offset (10-tick)*60, so tick 6 gives 50 and 240 and tick 9
               // gives 200 and 60. From tick 10 it is drawn in place with kind 0.
               if (part.mTick > 5) {
                  Applet.gPixelOp.kind = 0;
                  int add_x = 0;
                  if (part.mTick < 10) {
                     PixelOp.set(Applet.gPixelOp, 1, (part.mTick - 5) * 50, -16777216L);
                     add_x = (10 - part.mTick) * 60;
                  }

                  CharacterManager.Draw_direct(
                     can.m_Player[part.mEventUser].gameCha.cha_kind,
                     Val_x + 150 + add_x,
                     Graph.lcd_h + 5,
                     Applet.gPixelOp.kind,
                     Applet.gPixelOp.value,
                     Applet.gPixelOp.color,
                     0
                  );
               }

               Graph.ResetClip();
               // While entering or showing, a 350-wide dark strip with the stored score is drawn
               // at the board's blanket row.
               if ((part.runState == 1 || part.runState == 0) && (part.mEventKind == EVEACT_GO || part.mEventKind == EVEACT_STOP)) {
                  PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
                  Graph.FillRect_Ex(
                     0,
                     Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0],
                     350,
                     50,
                     0,
                     0,
                     0,
                     Applet.gPixelOp
                  );
                  Applet.DrawMoneyString(
                     can.storeScore,
                     10,
                     Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0] + 25,
                     0,
                     1,
                     1,
                     0L,
                     255,
                     Applet.imgNumber_Large,
                     part.ppImg[0]
                  );
               }
               break;
            case EVEACT_SHAKE:
               // SHAKE shows m_ChoCard entries 1 to 3 with -1 in the fourth place and a count of
               // 3; lcd_value is the slide step and lcd_value2 the third argument passed to
               // DrawCardPopup.
               Val_x = can.dumy_x;
               Val_y = Graph.lcd_ch - 10;
               Applet.lcd_value = 80;
               Applet.lcd_value2 = 300;
               if (part.runState != 0) {
                  // The popup slides in from below and back out: entering at tick 1 it sits
                  // (4-1)*80 = 240 below its place and at tick 3 only 80 below; leaving at tick 3
                  // it is 240 below again.
                  Val_y += (part.runState == 1 ? 4 - part.mTick : part.mTick) * Applet.lcd_value;
               }

               Graph.SetClip(
                  0,
                  Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0],
                  Graph.lcd_w,
                  Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][1]
               );
               can.DrawCardPopup(
                  Val_x,
                  Val_y,
                  Applet.lcd_value2,
                  can.m_Player[part.mEventUser].m_ChoCard[1],
                  can.m_Player[part.mEventUser].m_ChoCard[2],
                  can.m_Player[part.mEventUser].m_ChoCard[3],
                  -1,
                  3,
                  1,
                  part.mTick,
                  part.ppImg[0],
                  null,
                  cons.titleNameStr[15]
               );
               // After tick 4 the icon's x offset cycles through -30, 0 and 30 as tick % 3 goes 0,
               // 1, 2, making it shake.
               if (part.mTick > 4) {
                  pop_x = (part.mTick % 3 - 1) * 30;
               }

               Graph.DrawImageRotate(part.ppImg[1], Val_x - 120, Val_y - 120, 0, 5, 0, 1, 0, pop_x, 0, 0, null);
               Graph.ResetClip();
               break;
            case EVEACT_CARD_4:
               // CARD_4 uses the same slide as SHAKE, with a width argument of 340 and all four
               // m_ChoCard entries.
               Val_x = can.dumy_x;
               Val_y = Graph.lcd_ch - 10;
               Applet.lcd_value = 80;
               Applet.lcd_value2 = 340;
               if (part.runState != 0) {
                  Val_y += (part.runState == 1 ? 4 - part.mTick : part.mTick) * Applet.lcd_value;
               }

               Graph.SetClip(
                  0,
                  Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0],
                  Graph.lcd_w,
                  Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][1]
               );
               can.DrawCardPopup(
                  Val_x,
                  Val_y,
                  Applet.lcd_value2,
                  can.m_Player[part.mEventUser].m_ChoCard[0],
                  can.m_Player[part.mEventUser].m_ChoCard[1],
                  can.m_Player[part.mEventUser].m_ChoCard[2],
                  can.m_Player[part.mEventUser].m_ChoCard[3],
                  4,
                  1,
                  part.mTick,
                  part.ppImg[0],
                  null,
                  cons.titleNameStr[1]
               );
               Graph.ResetClip();
               break;
            case EVEACT_WARN_GODORY:
            case EVEACT_WARNING_CHUNG:
            case EVEACT_WARNING_HONG:
            case EVEACT_WARNING_CHO:
            case EVEACT_WARNING_GWANG:
               // The lamp sits at x 40 and at a y taken from the canvas QY row of player 0 or of
               // the other player.
               Val_x = 40;
               if (part.mEventUser == 0) {
                  Val_y = can.QY[2] + 6;
               } else {
                  Val_y = can.QY[1] + 40;
               }

               if (part.runState == 0) {
                  // While showing, the lamp blinks with a triangle wave of period 8: with a =
                  // (tick-3) % 8 the value is (4-|4-a|)*40, so tick 4 gives 40 and tick 7 gives
                  // 160.
                  int alpha = part.mTick - 3;
                  alpha = 4 - cons.ABS(4 - alpha % 8);
                  PixelOp.set(Applet.gPixelOp, 4, alpha * 40, -1L);
                  Graph.DrawImage(part.ppImg[0], Val_x, Val_y, 0, part.mEventKind - EVEACT_WARN_GODORY, 0, 1, 2, 0, Applet.gPixelOp);
               } else {
                  // While entering or leaving, the lamp is drawn partly; the fifth argument grows
                  // as tick*24 on entry and shrinks as (3-tick)*24 on exit, both scaled by
                  // ratio_lcd.
                  int _rx = 0;
                  if (part.runState == 1) {
                     _rx = part.mTick;
                  } else {
                     _rx = 3 - part.mTick;
                  }

                  PixelOp.set(Applet.gPixelOp, 0, 0, -16777216L);
                  Graph.DrawImagePart(
                     part.ppImg[0],
                     Val_x,
                     Val_y,
                     (int)(74.0F * Applet.ratio_lcd),
                     (int)(_rx * 24 * Applet.ratio_lcd),
                     0,
                     0,
                     0,
                     part.mEventKind - EVEACT_WARN_GODORY,
                     0,
                     1,
                     2,
                     0,
                     Applet.gPixelOp
                  );
               }
               break;
            case EVEACT_ROULETTE_PLUS:
            case EVEACT_ROULETTE_MULTY:
               Val_x = can.dumy_x;
               Val_y = Graph.lcd_ch;
               // While showing, two adjacent rows are drawn inside a 200 by 220 clip: the current
               // item at the row offset and the next item 140 above it.
               if (part.runState == 0) {
                  Applet.DrawTitleWindow(Val_x, Val_y, 200, 250, 1, 1, -1, -1, 1, null, null);
                  Graph.SetClip(Val_x - 100, Val_y - 110, 200, 220);
                  // For example position 1050 gives val 350, item index 2 (value 4) drawn 70 below
                  // centre and index 3 (value 5) drawn 70 above it.
                  int val = part.mEventParam % (ROULETTE_ITEM_ARRAY_MAXNUM * ROULETTE_ITEM_ONE_HEIGHT);
                  int highvalue = val / ROULETTE_ITEM_ONE_HEIGHT;
                  int remainval = val % ROULETTE_ITEM_ONE_HEIGHT;

                  for(int j = 0; j < 2; ++j) {
                     int kind = rouletteItemArray[(highvalue + j + ROULETTE_ITEM_ARRAY_MAXNUM) % ROULETTE_ITEM_ARRAY_MAXNUM];
                     Graph.DrawNum(part.ppImg[1], Val_x, Val_y + (remainval - j * ROULETTE_ITEM_ONE_HEIGHT), 0, kind, 0, 1, 42, false);
                     if (part.mEventKind == EVEACT_ROULETTE_PLUS) {
                        Graph.DrawImage(part.ppImg[1], Val_x, Val_y + (remainval - j * ROULETTE_ITEM_ONE_HEIGHT), 10, 0, 0, 2, 1, 0, null);
                     } else {
                        Graph.DrawImage(part.ppImg[1], Val_x, Val_y + (remainval - j * ROULETTE_ITEM_ONE_HEIGHT), 12, 0, 0, 2, 1, 0, null);
                     }
                  }

                  Graph.ResetClip();
               } else {
                  // On entry the window is (tick+1)*50 high, so tick 1 gives 100 and tick 3 gives
                  // 200; on exit it shrinks as 250-(tick+1)*50, from 150 at tick 1 down to 50 at
                  // tick 3.
                  int part_height = 0;
                  if (part.runState == 1) {
                     part_height = (part.mTick + 1) * 50;
                  } else {
                     part_height = 250 - (part.mTick + 1) * 50;
                  }

                  Applet.DrawTitleWindow(Val_x, Val_y, 200, part_height, 1, 1, -1, -1, 1, null, null);
               }
               break;
            case EVEACT_GWANG_3:
            case EVEACT_GWANG_4:
            case EVEACT_GWANG_5:
            case EVEACT_GODORY:
            case EVEACT_CHUNGDAN:
            case EVEACT_HONGDAN:
            case EVEACT_CHODAN:
            case EVEACT_EQUALHIT:
            case EVEACT_KISS:
            case EVEACT_BBAK:
            case EVEACT_BBAK_FIRST:
            case EVEACT_BBAK_STRITE:
            case EVEACT_BBAK_3:
            case EVEACT_ALL_THREE:
            case EVEACT_BOMB:
            case EVEACT_MISSION_CLEAR:
            case EVEACT_MISSION_CHANCE:
            case EVEACT_NAGARY:
               // Where the effect is painted: GWANG to CHODAN follow the board style like GO, the
               // capture effects use the coordinates passed as p0 and p1, ALL_THREE uses the
               // screen centre, and the mission and NAGARY kinds keep whatever Val_x and Val_y
               // already hold.
               switch(part.mEventKind) {
                  case EVEACT_GWANG_3:
                  case EVEACT_GWANG_4:
                  case EVEACT_GWANG_5:
                  case EVEACT_GODORY:
                  case EVEACT_CHUNGDAN:
                  case EVEACT_HONGDAN:
                  case EVEACT_CHODAN:
                     if (can.board_style == 0) {
                        Val_x = can.dumy_x;
                        Val_y = can.dumy_y;
                     } else {
                        Val_x = Graph.lcd_cw;
                        Val_y = Graph.lcd_ch;
                        Graph.SetClip(0, 0, Graph.lcd_w, Graph.lcd_h - Canvas_PlayGame.BLANKET_RANGE_Y[1][3]);
                     }
                     break;
                  case EVEACT_EQUALHIT:
                  case EVEACT_KISS:
                  case EVEACT_BBAK:
                  case EVEACT_BBAK_FIRST:
                  case EVEACT_BBAK_STRITE:
                  case EVEACT_BBAK_3:
                  case EVEACT_BOMB:
                     Val_x = part.mEventParam;
                     Val_y = part.mEventParam_2;
                     break;
                  case EVEACT_ALL_THREE:
                     Val_x = Graph.lcd_cw;
                     Val_y = Graph.lcd_ch;
                     break;
               }

               // As with GO, a positive return from the animation paint marks the slot 3.
               if (part.aniContainer[0] != null && part.aniContainer[0].wrapList != null) {
                  AniContainer.Update(part.aniContainer[0]);
                  if (KeyAniManager.Paint_OP_Container_Ani(part.aniContainer[0], part.aniContainer[0].tick, Val_x, Val_y, 0, 100, 100, 0, 0, 0, 0, -16777216L) > 0) {
                     this.ChangeRunState(i, 3);
                  }
               }

               Graph.ResetClip();
               // The three BBAK variants add a money banner from tick 11 while entering or
               // showing.
               if ((part.runState == 1 || part.runState == 0) && part.mEventKind >= EVEACT_BBAK_FIRST && part.mEventKind <= EVEACT_BBAK_3 && part.mTick > 10) {
                  int m = 0;
                  if (part.mEventKind == EVEACT_BBAK_FIRST) {
                     m = 5;
                  } else if (part.mEventKind == EVEACT_BBAK_STRITE) {
                     m = 10;
                  } else if (part.mEventKind == EVEACT_BBAK_3) {
                     m = 20;
                  }

                  // The banner shows m_DefMoney times 5, 10 or 20 for BBAK_FIRST, BBAK_STRITE and
                  // BBAK_3, so a default of 100 with BBAK_3 shows 2000.
                  int pushMoney = can.m_DefMoney * m;
                  PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
                  Graph.FillRect_Ex(
                     0,
                     Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0],
                     250,
                     50,
                     0,
                     0,
                     0,
                     Applet.gPixelOp
                  );
                  Applet.DrawMoneyString(
                     pushMoney,
                     10,
                     Canvas_PlayGame.BLANKET_RANGE_Y[can.board_style][0] + 25,
                     0,
                     1,
                     1,
                     0L,
                     255,
                     Applet.imgNumber_Large,
                     part.ppImg[0]
                  );
               }
               break;
            case EVEACT_STAGEINFO:
               // Stage info redraws the canvas main loop first and then paints the summary using
               // the four images Set loaded.
               can.DrawMainLoop();
               can.PaintStageInfo(part.ppImg);
         }
      }
   }
}
