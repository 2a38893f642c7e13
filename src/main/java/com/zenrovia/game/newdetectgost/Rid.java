/*
 * Maps names to integer ids, one public static final int per name, with no methods and no instance
 * state. Ids are grouped by name prefix, such as a_, i_, snd_, bgm_, voc_, story_, date_, the
 * per-character part prefixes and the opponent prefixes, and each group fills its own numeric run,
 * often with no gaps. Runs of different prefixes overlap, so one number can stand for several
 * names, and an id only means something where its own prefix's group is expected. Declarations are
 * sorted by name, not by value, so numeric neighbours are often declared far apart.
 */
package com.zenrovia.game.newdetectgost;

/**
 * Every member is a constant variable set by a literal, so the Java compiler copies each value
 * into the classes that read it. After a number changes, every class that uses it must be
 * recompiled, or it keeps the old value. These constants can also serve as switch case labels. The
 * class is final and declares no constructor, so Java gives it a public no-argument one, but an
 * instance holds nothing.
 */
public final class Rid
{
  /**
   * a_ ids occupy only 10000 to 11813, in five runs: 10000 to 10004, 10200, 10400 to 10415, 10600
   * to 10601 and 11800 to 11813. No other prefix here reaches that range, so unlike most groups an
   * a_ value is not shared with another name.
   */
  public static final int a_bbak = 10403;
  /**
   * a_bgNN is 11800 + NN for NN from 00 to 13, so a_bg07 is 11807. The i_bgNN ids with the same
   * suffixes are 1805 + NN, so i_bg07 is 1812, and each pair differs by 9995, not 10000.
   */
  public static final int a_bg00 = 11800;
  public static final int a_bg01 = 11801;
  public static final int a_bg02 = 11802;
  public static final int a_bg03 = 11803;
  public static final int a_bg04 = 11804;
  public static final int a_bg05 = 11805;
  public static final int a_bg06 = 11806;
  public static final int a_bg07 = 11807;
  public static final int a_bg08 = 11808;
  public static final int a_bg09 = 11809;
  public static final int a_bg10 = 11810;
  public static final int a_bg11 = 11811;
  public static final int a_bg12 = 11812;
  public static final int a_bg13 = 11813;
  /**
   * a_btn_clr is the only a_ id from 10200 to 10399.
   */
  public static final int a_btn_clr = 10200;
  /**
   * The 10400 run has sixteen ids, 10400 to 10415, with no gaps. a_gwang3 to a_gwang5 take 10400
   * to 10402, then come a_bbak 10403, a_mission_clear 10404 and this id, and the run ends at
   * a_eff_go_back, 10415. Name sorting scatters the run through this part of the list.
   */
  public static final int a_chance_clear = 10405;
  public static final int a_chodan = 10409;
  public static final int a_chungdan = 10407;
  public static final int a_clear = 10410;
  public static final int a_coin_scretch = 10002;
  public static final int a_eff_bomb = 10414;
  /**
   * a_eff_stop (10600) and a_eff_go_1 (10601) are the only ids in the 10600 run; stop has the
   * lower number though it sorts after.
   */
  public static final int a_eff_go_1 = 10601;
  public static final int a_eff_go_back = 10415;
  public static final int a_eff_stop = 10600;
  /**
   * The 10000 run holds five ids: a_vs 10000, a_emot 10001, a_coin_scretch 10002, a_title 10003
   * and a_mainmenu 10004.
   */
  public static final int a_emot = 10001;
  public static final int a_equal_hit = 10413;
  public static final int a_godori = 10406;
  public static final int a_gwang3 = 10400;
  public static final int a_gwang4 = 10401;
  public static final int a_gwang5 = 10402;
  public static final int a_hongdan = 10408;
  public static final int a_jjok = 10412;
  public static final int a_mainmenu = 10004;
  public static final int a_mission_clear = 10404;
  public static final int a_nagary = 10411;
  public static final int a_title = 10003;
  public static final int a_vs = 10000;
  /**
   * 460 is one above story_ep15_4 (459), the top of the story_ep run, so a story_ep id added after
   * episode 15 would land on this value.
   */
  public static final int ada_1_reconnect_word = 460;
  /**
   * The twelve prefixes that also have an _n id number their parts in one order: back, body,
   * panty, bra, dress, arm, sleeve, head, face, hair, acc, skipping any part that character lacks.
   * aqua_ has no back or acc. It runs body 2800, panty 2801, bra 2802, dress 2803, arm 2804,
   * sleeve 2805, head 2806, face0 to face2 at 2807 to 2809, and hair 2810.
   */
  public static final int aqua_arm = 2804;
  public static final int aqua_body = 2800;
  public static final int aqua_bra = 2802;
  public static final int aqua_dress = 2803;
  public static final int aqua_face0 = 2807;
  public static final int aqua_face1 = 2808;
  public static final int aqua_face2 = 2809;
  public static final int aqua_hair = 2810;
  public static final int aqua_head = 2806;
  /**
   * The twelve _n ids run from 20200 to 20211 in the same order as the paired part blocks. For
   * pair p, whose parts start at 2000 + 200p, the first character gets 20200 + 2p and the second
   * 20201 + 2p. aqua_ and carol_ share the 2800 block, so p = 4 and aqua_n is 20200 + 8 = 20208.
   */
  public static final int aqua_n = 20208;
  public static final int aqua_panty = 2801;
  public static final int aqua_sleeve = 2805;
  /**
   * bgm_intro 33, bgm_back_1 34 and bgm_back_2 35 carry on the snd_ run of 0 to 32 with no gap.
   * The same three numbers also name i_game_board_horz, i_play_info_board_horz and
   * i_user_info_window.
   */
  public static final int bgm_back_1 = 34;
  public static final int bgm_back_2 = 35;
  public static final int bgm_intro = 33;
  /**
   * Opponent ids are base + n - 1 for suffix n, and suffix a marks the tenth entry at base + 9.
   * The bases are 20400 for police_, 20600 for chairman_, 20800 for spy_, 21000 for killer_, 21200
   * for gang_ and 21400 for boss_, with kang_0 alone at 20000. boss_ stops at 8, so it spans 21400
   * to 21407, while killer_a is 21000 + 9 = 21009.
   */
  public static final int boss_1 = 21400;
  public static final int boss_2 = 21401;
  public static final int boss_3 = 21402;
  public static final int boss_4 = 21403;
  public static final int boss_5 = 21404;
  public static final int boss_6 = 21405;
  public static final int boss_7 = 21406;
  public static final int boss_8 = 21407;
  /**
   * boss_acc1 and boss_acc2 are simply the next two ids after the hair rows, 3652 and 3653. For
   * these opponent prefixes the acc ids are packed one after another whatever their suffix.
   */
  public static final int boss_acc1 = 3652;
  public static final int boss_acc2 = 3653;
  /**
   * boss_ parts start at 3627, straight after gang_acc7 (3626), and follow the order body, head,
   * muffler, hand, hair, acc. So a new gang_ part cannot take 3627 without landing on boss_body0.
   */
  public static final int boss_body0 = 3627;
  public static final int boss_body1 = 3628;
  public static final int boss_body2 = 3629;
  /**
   * The hair rows differ in length, so the head formula does not carry over. hair00 to hair03 take
   * 3645 to 3648 and hair10 to hair12 take 3649 to 3651, making boss_hair10 3649 rather than 3645
   * + 3 = 3648.
   */
  public static final int boss_hair00 = 3645;
  public static final int boss_hair01 = 3646;
  public static final int boss_hair02 = 3647;
  public static final int boss_hair03 = 3648;
  public static final int boss_hair10 = 3649;
  public static final int boss_hair11 = 3650;
  public static final int boss_hair12 = 3651;
  public static final int boss_hand0 = 3642;
  public static final int boss_hand1 = 3643;
  public static final int boss_hand2 = 3644;
  /**
   * Head ids form a three by three grid, where headRC is base + 3R + C, so boss_head21 is 3630 + 6
   * + 1 = 3637. police_ (base 3203), chairman_ (3230), spy_ (3404), killer_ (3436) and gang_
   * (3603) use the same grid.
   */
  public static final int boss_head00 = 3630;
  public static final int boss_head01 = 3631;
  public static final int boss_head02 = 3632;
  public static final int boss_head10 = 3633;
  public static final int boss_head11 = 3634;
  public static final int boss_head12 = 3635;
  public static final int boss_head20 = 3636;
  public static final int boss_head21 = 3637;
  public static final int boss_head22 = 3638;
  /**
   * The three muffler ids, 3639 to 3641, sit between the head grid and the hands, and only boss_
   * has them.
   */
  public static final int boss_muffler0 = 3639;
  public static final int boss_muffler1 = 3640;
  public static final int boss_muffler2 = 3641;
  /**
   * carol_ starts at 2811, right after aqua_hair (2810). It has no sleeve, so arm 2815 is followed
   * directly by head 2816.
   */
  public static final int carol_arm = 2815;
  public static final int carol_body = 2811;
  public static final int carol_bra = 2813;
  public static final int carol_dress = 2814;
  public static final int carol_face0 = 2817;
  public static final int carol_face1 = 2818;
  public static final int carol_face2 = 2819;
  public static final int carol_hair = 2820;
  public static final int carol_head = 2816;
  /**
   * As the second of pair 4, carol_n is 20201 + 8 = 20209, one above aqua_n.
   */
  public static final int carol_n = 20209;
  public static final int carol_panty = 2812;
  /**
   * chairman_ has six entries, 20600 to 20605, and no a suffix.
   */
  public static final int chairman_1 = 20600;
  public static final int chairman_2 = 20601;
  public static final int chairman_3 = 20602;
  public static final int chairman_4 = 20603;
  public static final int chairman_5 = 20604;
  public static final int chairman_6 = 20605;
  /**
   * chairman_acc0 and chairman_acc4 are the consecutive ids 3245 and 3246, and they close the
   * police_ and chairman_ block.
   */
  public static final int chairman_acc0 = 3245;
  public static final int chairman_acc4 = 3246;
  /**
   * chairman_ parts start at 3226, just after police_acc6 (3225), in the order body, head, hair,
   * acc. There are four bodies, 3226 to 3229, and no hand ids, so the hair rows follow the head
   * grid at 3239.
   */
  public static final int chairman_body0 = 3226;
  public static final int chairman_body1 = 3227;
  public static final int chairman_body2 = 3228;
  public static final int chairman_body3 = 3229;
  public static final int chairman_hair00 = 3239;
  public static final int chairman_hair01 = 3240;
  public static final int chairman_hair02 = 3241;
  public static final int chairman_hair10 = 3242;
  public static final int chairman_hair11 = 3243;
  public static final int chairman_hair12 = 3244;
  public static final int chairman_head00 = 3230;
  public static final int chairman_head01 = 3231;
  public static final int chairman_head02 = 3232;
  public static final int chairman_head10 = 3233;
  public static final int chairman_head11 = 3234;
  public static final int chairman_head12 = 3235;
  public static final int chairman_head20 = 3236;
  public static final int chairman_head21 = 3237;
  public static final int chairman_head22 = 3238;
  /**
   * crisis_ptNN is 599 + NN for NN from 01 to 12, so crisis_pt07 is 606. The numbers 600 to 611
   * also belong to i_btn_ ids (600 to 608) and to voc_yuria_ ids.
   */
  public static final int crisis_pt01 = 600;
  public static final int crisis_pt02 = 601;
  public static final int crisis_pt03 = 602;
  public static final int crisis_pt04 = 603;
  public static final int crisis_pt05 = 604;
  public static final int crisis_pt06 = 605;
  public static final int crisis_pt07 = 606;
  public static final int crisis_pt08 = 607;
  public static final int crisis_pt09 = 608;
  public static final int crisis_pt10 = 609;
  public static final int crisis_pt11 = 610;
  public static final int crisis_pt12 = 611;
  /**
   * darae_ uses back 2400, body 2401 to 2403, panty, bra, head and seven faces up to 2413. It has
   * no arm, so head 2406 follows bra 2405 directly, and sinhye_back takes the next id, 2414.
   */
  public static final int darae_back = 2400;
  public static final int darae_body0 = 2401;
  public static final int darae_body1 = 2402;
  public static final int darae_body2 = 2403;
  public static final int darae_bra = 2405;
  public static final int darae_face0 = 2407;
  public static final int darae_face1 = 2408;
  public static final int darae_face2 = 2409;
  public static final int darae_face3 = 2410;
  public static final int darae_face4 = 2411;
  public static final int darae_face5 = 2412;
  public static final int darae_face6 = 2413;
  public static final int darae_head = 2406;
  public static final int darae_n = 20204;
  public static final int darae_panty = 2404;
  /**
   * date_n is 799 + n for n from 1 to 12, so date_10 is 809. Text sorting places date_10 to
   * date_12 between date_1 and date_2.
   */
  public static final int date_1 = 800;
  public static final int date_10 = 809;
  public static final int date_11 = 810;
  public static final int date_12 = 811;
  public static final int date_2 = 801;
  public static final int date_3 = 802;
  public static final int date_4 = 803;
  public static final int date_5 = 804;
  public static final int date_6 = 805;
  public static final int date_7 = 806;
  public static final int date_8 = 807;
  public static final int date_9 = 808;
  /**
   * f_ holds three ids: f_global_scr 0, f_anipack 1 and f_objscript 2. The same values are also
   * snd_ and i_ ids.
   */
  public static final int f_anipack = 1;
  public static final int f_global_scr = 0;
  public static final int f_objscript = 2;
  /**
   * file_game_ ids are 200 to 202, the same values as i_number_middle, i_number_largy and
   * i_number_mission.
   */
  public static final int file_game_explain = 200;
  public static final int file_game_network = 201;
  public static final int file_game_tooltip = 202;
  /**
   * gamehelp shares 1002 with i_slot_bet_arrow_horz and voc_sexy_bad_p3.
   */
  public static final int gamehelp = 1002;
  /**
   * gang_1 to gang_9 take 21200 to 21208, and gang_a, the tenth, takes 21209.
   */
  public static final int gang_1 = 21200;
  public static final int gang_2 = 21201;
  public static final int gang_3 = 21202;
  public static final int gang_4 = 21203;
  public static final int gang_5 = 21204;
  public static final int gang_6 = 21205;
  public static final int gang_7 = 21206;
  public static final int gang_8 = 21207;
  public static final int gang_9 = 21208;
  public static final int gang_a = 21209;
  /**
   * gang_acc1, gang_acc2 and gang_acc7 are 3624, 3625 and 3626: three consecutive ids, whatever
   * the suffix says.
   */
  public static final int gang_acc1 = 3624;
  public static final int gang_acc2 = 3625;
  public static final int gang_acc7 = 3626;
  /**
   * gang_ parts open the 3600 block in the order body, head, hand, over, hair, acc. That gives
   * body 3600 to 3602, head grid 3603 to 3611, hand 3612 to 3614, over 3615 to 3617 and hair 3618
   * to 3623.
   */
  public static final int gang_body0 = 3600;
  public static final int gang_body1 = 3601;
  public static final int gang_body2 = 3602;
  /**
   * gang_ has two full hair rows of three, so hairRC is 3618 + 3R + C and gang_hair12 is 3623.
   */
  public static final int gang_hair00 = 3618;
  public static final int gang_hair01 = 3619;
  public static final int gang_hair02 = 3620;
  public static final int gang_hair10 = 3621;
  public static final int gang_hair11 = 3622;
  public static final int gang_hair12 = 3623;
  public static final int gang_hand0 = 3612;
  public static final int gang_hand1 = 3613;
  public static final int gang_hand2 = 3614;
  public static final int gang_head00 = 3603;
  public static final int gang_head01 = 3604;
  public static final int gang_head02 = 3605;
  public static final int gang_head10 = 3606;
  public static final int gang_head11 = 3607;
  public static final int gang_head12 = 3608;
  public static final int gang_head20 = 3609;
  public static final int gang_head21 = 3610;
  public static final int gang_head22 = 3611;
  public static final int gang_over0 = 3615;
  public static final int gang_over1 = 3616;
  public static final int gang_over2 = 3617;
  /**
   * hero_allin shares 1001 with i_slot_cell and voc_sexy_bad_p2.
   */
  public static final int hero_allin = 1001;
  /**
   * i_logo_copy 5600, i_game_auth 5601 and i_adult_icon 5602 form the highest i_ run.
   */
  public static final int i_adult_icon = 5602;
  /**
   * The i_ ids from 200 to 261 form one unbroken run. This id at 229 lies inside it, and
   * i_skill_defence_board closes it at 261.
   */
  public static final int i_arrow_light_left = 229;
  /**
   * The i_ ids from 1800 to 1818 form one run: i_menuback 1800, i_menuwaterback 1801,
   * i_menuback_block 1802, this id at 1803 and i_pattern_back_1 1804, then i_bg00 to i_bg13.
   */
  public static final int i_back_paper_pattern_brown = 1803;
  /**
   * The i_ ids from 1200 to 1290 form one unbroken run, which i_hongdan_twig04 closes. Its stretch
   * from 1200 to 1232 repeats the numbers of the voc_csma_ ids.
   */
  public static final int i_baloon01 = 1235;
  /**
   * i_slot_ ids fill 1000 to 1024, i_bat_ ids carry on from 1025 to 1035, and i_card_poker at 1036
   * closes that run.
   */
  public static final int i_bat_boubleup = 1034;
  public static final int i_bat_btn_exit = 1027;
  public static final int i_bat_btn_high = 1026;
  public static final int i_bat_btn_yes = 1025;
  public static final int i_bat_card_deco_up = 1028;
  public static final int i_bat_light_line_horz = 1032;
  public static final int i_bat_number_light = 1035;
  public static final int i_bat_txt_continue = 1030;
  public static final int i_bat_txt_select_button = 1031;
  public static final int i_bat_ui_straight = 1029;
  public static final int i_bat_win = 1033;
  /**
   * i_bgNN is 1805 + NN for NN from 00 to 13, so i_bg13 is 1818.
   */
  public static final int i_bg00 = 1805;
  public static final int i_bg01 = 1806;
  public static final int i_bg02 = 1807;
  public static final int i_bg03 = 1808;
  public static final int i_bg04 = 1809;
  public static final int i_bg05 = 1810;
  public static final int i_bg06 = 1811;
  public static final int i_bg07 = 1812;
  public static final int i_bg08 = 1813;
  public static final int i_bg09 = 1814;
  public static final int i_bg10 = 1815;
  public static final int i_bg11 = 1816;
  public static final int i_bg12 = 1817;
  public static final int i_bg13 = 1818;
  public static final int i_big_gage_blue = 32;
  public static final int i_brown_txt_light = 260;
  /**
   * The 4000 run of i_ ids uses 4000 to 4013 and 4015 to 4016; i_btn_back is 4011.
   */
  public static final int i_btn_back = 4011;
  public static final int i_btn_big_comm = 4010;
  public static final int i_btn_comm = 4006;
  public static final int i_btn_frame_round = 248;
  /**
   * The i_ ids 600 to 608 form one run, from i_btn_return at 600 to i_btn_video_reward at 608.
   */
  public static final int i_btn_go_date = 606;
  public static final int i_btn_gostop = 603;
  public static final int i_btn_ivory_round = 605;
  public static final int i_btn_magnify_minus = 227;
  public static final int i_btn_result_bat = 40;
  public static final int i_btn_result_detail = 39;
  public static final int i_btn_result_go = 38;
  public static final int i_btn_return = 600;
  public static final int i_btn_reward = 4005;
  public static final int i_btn_skip = 602;
  public static final int i_btn_slot = 604;
  public static final int i_btn_small_x = 601;
  public static final int i_btn_strip_reset = 607;
  public static final int i_btn_video_reward = 608;
  public static final int i_card_arrow = 8;
  /**
   * The i_ ids from 0 to 47 form one unbroken run. The card sizes take 0 to 2, i_lamp_emergency
   * takes 10, and i_play_gostop_stop_txt closes the run at 47.
   */
  public static final int i_card_big = 0;
  /**
   * The two-part suffix is not the offset. Prefixes 0 to 9 hold three entries each (1600 to 1629).
   * Prefix 10 holds three (1630 to 1632), 11 holds four (1633 to 1636) and 12 holds five (1637 to
   * 1641), 42 in all. For a prefix p of 9 or less the id is 1600 + 3p + k, so i_card_cude_72 is
   * 1600 + 21 + 2 = 1623. That formula holds up to 11: i_card_cude_120 is 1637, not 1636. Because
   * names sort as text, i_card_cude_10 and i_card_cude_100 are declared between 02 and 11, far
   * from their numeric neighbours.
   */
  public static final int i_card_cude_00 = 1600;
  public static final int i_card_cude_01 = 1601;
  public static final int i_card_cude_02 = 1602;
  public static final int i_card_cude_10 = 1603;
  public static final int i_card_cude_100 = 1630;
  public static final int i_card_cude_101 = 1631;
  public static final int i_card_cude_102 = 1632;
  public static final int i_card_cude_11 = 1604;
  public static final int i_card_cude_110 = 1633;
  public static final int i_card_cude_111 = 1634;
  public static final int i_card_cude_112 = 1635;
  public static final int i_card_cude_113 = 1636;
  public static final int i_card_cude_12 = 1605;
  public static final int i_card_cude_120 = 1637;
  public static final int i_card_cude_121 = 1638;
  public static final int i_card_cude_122 = 1639;
  public static final int i_card_cude_123 = 1640;
  public static final int i_card_cude_124 = 1641;
  public static final int i_card_cude_20 = 1606;
  public static final int i_card_cude_21 = 1607;
  public static final int i_card_cude_22 = 1608;
  public static final int i_card_cude_30 = 1609;
  public static final int i_card_cude_31 = 1610;
  public static final int i_card_cude_32 = 1611;
  public static final int i_card_cude_40 = 1612;
  public static final int i_card_cude_41 = 1613;
  public static final int i_card_cude_42 = 1614;
  public static final int i_card_cude_50 = 1615;
  public static final int i_card_cude_51 = 1616;
  public static final int i_card_cude_52 = 1617;
  public static final int i_card_cude_60 = 1618;
  public static final int i_card_cude_61 = 1619;
  public static final int i_card_cude_62 = 1620;
  public static final int i_card_cude_70 = 1621;
  public static final int i_card_cude_71 = 1622;
  public static final int i_card_cude_72 = 1623;
  public static final int i_card_cude_80 = 1624;
  public static final int i_card_cude_81 = 1625;
  public static final int i_card_cude_82 = 1626;
  public static final int i_card_cude_90 = 1627;
  public static final int i_card_cude_91 = 1628;
  public static final int i_card_cude_92 = 1629;
  public static final int i_card_dirty = 5;
  public static final int i_card_flash = 3;
  public static final int i_card_icon_mission = 7;
  public static final int i_card_middle = 1;
  public static final int i_card_poker = 1036;
  public static final int i_card_small = 2;
  public static final int i_card_strike = 6;
  /**
   * The i_ ids 1400 to 1413 form one run, from i_item_popup_left to i_shop_top_txt_skill. The
   * values 1400 to 1406 are also voc_enemy_ numbers.
   */
  public static final int i_cash_etc_slot_bet = 1407;
  public static final int i_cash_icon_big_chance = 1404;
  public static final int i_chance = 1229;
  /**
   * i_hongdan, i_chungdan and i_chodan are 1207, 1208 and 1209, and their _text ids at 1204 to
   * 1206 keep the same order. Each _text id is therefore three below its plain one: i_chodan_text
   * is 1209 - 3 = 1206.
   */
  public static final int i_chodan = 1209;
  /**
   * i_chodan_flower at 1222 comes before five leaves, 1223 to 1227. The five i_chungdan_leaf ids
   * take 1217 to 1221, just before it.
   */
  public static final int i_chodan_flower = 1222;
  public static final int i_chodan_leaf01 = 1223;
  public static final int i_chodan_leaf02 = 1224;
  public static final int i_chodan_leaf03 = 1225;
  public static final int i_chodan_leaf04 = 1226;
  public static final int i_chodan_leaf05 = 1227;
  public static final int i_chodan_text = 1206;
  public static final int i_chungdan = 1208;
  public static final int i_chungdan_leaf01 = 1217;
  public static final int i_chungdan_leaf02 = 1218;
  public static final int i_chungdan_leaf03 = 1219;
  public static final int i_chungdan_leaf04 = 1220;
  public static final int i_chungdan_leaf05 = 1221;
  public static final int i_chungdan_text = 1205;
  public static final int i_clear_stage_baloon = 4012;
  public static final int i_clearfont01 = 1233;
  public static final int i_clearfont02 = 1234;
  public static final int i_common_interface = 243;
  public static final int i_common_rect_frame = 242;
  public static final int i_cursor_poly = 239;
  /**
   * The i_eff_bbak_ ids are not contiguous. char takes 1272 to 1274, stone 1275, txt_first 1276,
   * txt_strike 1277 and txt_3 1278. The two i_eff_bubble_ ids at 1279 and 1280 then come before
   * i_eff_bbak_flame at 1281.
   */
  public static final int i_eff_bbak_char_1 = 1272;
  public static final int i_eff_bbak_char_2 = 1273;
  public static final int i_eff_bbak_char_3 = 1274;
  public static final int i_eff_bbak_flame = 1281;
  public static final int i_eff_bbak_stone = 1275;
  public static final int i_eff_bbak_txt_3 = 1278;
  public static final int i_eff_bbak_txt_first = 1276;
  public static final int i_eff_bbak_txt_strike = 1277;
  public static final int i_eff_bomb_explosion_1 = 1240;
  public static final int i_eff_bubble_1 = 1279;
  public static final int i_eff_bubble_2 = 1280;
  public static final int i_eff_circle_light_1 = 1239;
  public static final int i_eff_emergency_free = 4;
  public static final int i_eff_go_back = 1286;
  /**
   * The i_eff_gwang_ ids run from 1253 to 1271, starting with i_eff_gwang_flower_far at 1253.
   * flower_n follows as 1253 + n, so i_eff_gwang_flower_3 is 1256.
   */
  public static final int i_eff_gwang_flower_1 = 1254;
  public static final int i_eff_gwang_flower_2 = 1255;
  public static final int i_eff_gwang_flower_3 = 1256;
  public static final int i_eff_gwang_flower_4 = 1257;
  public static final int i_eff_gwang_flower_5 = 1258;
  public static final int i_eff_gwang_flower_far = 1253;
  public static final int i_eff_gwang_frog_1 = 1267;
  public static final int i_eff_gwang_frog_2 = 1268;
  public static final int i_eff_gwang_juna_1 = 1264;
  public static final int i_eff_gwang_juna_2 = 1265;
  public static final int i_eff_gwang_mari_3 = 1261;
  public static final int i_eff_gwang_mari_4 = 1262;
  public static final int i_eff_gwang_mari_5 = 1263;
  public static final int i_eff_gwang_mountain = 1259;
  public static final int i_eff_gwang_sun = 1260;
  public static final int i_eff_gwang_suyaun = 1266;
  /**
   * i_eff_gwang_txt_n is 1266 + n for n from 3 to 5, so i_eff_gwang_txt_4 is 1270. The single
   * i_eff_bbak_txt_3 is a separate id at 1278.
   */
  public static final int i_eff_gwang_txt_3 = 1269;
  public static final int i_eff_gwang_txt_4 = 1270;
  public static final int i_eff_gwang_txt_5 = 1271;
  public static final int i_eff_light_paticle_largy = 1284;
  public static final int i_eff_light_paticle_middle = 1285;
  public static final int i_eff_nagary = 1282;
  public static final int i_eff_nagary_dirty_1 = 1283;
  /**
   * i_eff_sakuraNN is 1240 + NN for NN from 01 to 12, so i_eff_sakura12 is 1252. 1240 itself is
   * i_eff_bomb_explosion_1.
   */
  public static final int i_eff_sakura01 = 1241;
  public static final int i_eff_sakura02 = 1242;
  public static final int i_eff_sakura03 = 1243;
  public static final int i_eff_sakura04 = 1244;
  public static final int i_eff_sakura05 = 1245;
  public static final int i_eff_sakura06 = 1246;
  public static final int i_eff_sakura07 = 1247;
  public static final int i_eff_sakura08 = 1248;
  public static final int i_eff_sakura09 = 1249;
  public static final int i_eff_sakura10 = 1250;
  public static final int i_eff_sakura11 = 1251;
  public static final int i_eff_sakura12 = 1252;
  public static final int i_eff_star = 1237;
  public static final int i_eff_txt_equalhit = 1238;
  /**
   * The i_ ids 800 to 810 form one run, from i_emot_balloon to i_icon_gallery_present. They share
   * their numbers with date_1 to date_11 and with voc_cute_bad_p1 to voc_cute_laugh_p1.
   */
  public static final int i_emot_balloon = 800;
  public static final int i_emot_face = 801;
  public static final int i_game_auth = 5601;
  public static final int i_game_board_horz = 33;
  /**
   * i_godori_f01 to f03 open the 1200 run at 1200 to 1202. i_godori_text follows at 1203, just
   * before the other three _text ids.
   */
  public static final int i_godori_f01 = 1200;
  public static final int i_godori_f02 = 1201;
  public static final int i_godori_f03 = 1202;
  public static final int i_godori_text = 1203;
  /**
   * i_gst_itempack_icon 4009 and i_gst_randitem_icon 4013 sit apart inside the 4000 run.
   */
  public static final int i_gst_itempack_icon = 4009;
  public static final int i_gst_randitem_icon = 4013;
  /**
   * The i_hand_ ids fill 41 to 45: i_hand_normal_finger 41, i_hand_normal 42, i_hand_take 43,
   * i_hand_hang 44 and i_hand_hit 45.
   */
  public static final int i_hand_hang = 44;
  public static final int i_hand_hit = 45;
  public static final int i_hand_normal = 42;
  public static final int i_hand_normal_finger = 41;
  public static final int i_hand_take = 43;
  public static final int i_heart04 = 1231;
  public static final int i_heart05 = 1232;
  public static final int i_hongdan = 1207;
  /**
   * i_hongdan_circle01 to 04 take 1210 to 1213, and i_hongdan_flower01 to 03 take 1214 to 1216.
   */
  public static final int i_hongdan_circle01 = 1210;
  public static final int i_hongdan_circle02 = 1211;
  public static final int i_hongdan_circle03 = 1212;
  public static final int i_hongdan_circle04 = 1213;
  public static final int i_hongdan_flower01 = 1214;
  public static final int i_hongdan_flower02 = 1215;
  public static final int i_hongdan_flower03 = 1216;
  public static final int i_hongdan_text = 1204;
  /**
   * These are numbered 1287 to 1290, after i_eff_go_back (1286) at the top of the 12xx run, not
   * beside the other i_hongdan_ ids at 1204 to 1216.
   */
  public static final int i_hongdan_twig01 = 1287;
  public static final int i_hongdan_twig02 = 1288;
  public static final int i_hongdan_twig03 = 1289;
  public static final int i_hongdan_twig04 = 1290;
  /**
   * Most i_icon_ ids lie in the 800 run, but i_icon_level_star at 252 and i_icon_lock at 257 lie
   * in the 200 run.
   */
  public static final int i_icon_gallery_present = 810;
  public static final int i_icon_itemshop = 805;
  public static final int i_icon_level_star = 252;
  public static final int i_icon_lock = 257;
  public static final int i_icon_option = 804;
  public static final int i_icon_question_light = 808;
  public static final int i_icon_round_rect = 807;
  public static final int i_icon_strip_dress = 809;
  public static final int i_iocn_face_1 = 806;
  /**
   * i_item_popup_left and i_item_popup_right open the 1400 run at 1400 and 1401.
   */
  public static final int i_item_popup_left = 1400;
  public static final int i_item_popup_right = 1401;
  public static final int i_lamp_emergency = 10;
  public static final int i_list_bar_icon_normal = 212;
  public static final int i_list_bar_normal = 211;
  /**
   * The i_logo_ ids sit in two runs: i_logo_copy at 5600 and the rest at 5202 to 5206.
   */
  public static final int i_logo_copy = 5600;
  /**
   * The i_ ids 5200 to 5206 form one run: i_title_char 5200 and i_pressanikey 5201, then
   * i_logo_name, i_logo_woman, i_logo_new, i_logo_txt and i_logo_small.
   */
  public static final int i_logo_name = 5202;
  public static final int i_logo_new = 5204;
  public static final int i_logo_small = 5206;
  public static final int i_logo_txt = 5205;
  public static final int i_logo_woman = 5203;
  public static final int i_lottery_back = 222;
  public static final int i_lottery_coin = 802;
  public static final int i_lottery_slot = 244;
  public static final int i_mark_clear = 232;
  public static final int i_mark_escape = 235;
  public static final int i_mark_imprisonment = 234;
  public static final int i_mark_sale_ribbon = 1410;
  public static final int i_menu_gamestart = 220;
  public static final int i_menu_gold_bar = 223;
  /**
   * The i_ ids 400 to 411 form one run, from i_menu_txt_pack to i_txt_explain_gallery_strip. They
   * share their numbers with story_ep01_1 to story_ep03_4, and from 400 to 406 with the voc_ ids.
   */
  public static final int i_menu_txt_pack = 400;
  public static final int i_menuback = 1800;
  public static final int i_menuback_block = 1802;
  public static final int i_menuwaterback = 1801;
  public static final int i_mission = 1228;
  public static final int i_mission_stamp = 9;
  public static final int i_mode_bottom_txt_pack = 402;
  public static final int i_money_unit = 409;
  public static final int i_mtxt_stage_multy = 408;
  public static final int i_nation_korea = 803;
  /**
   * i_number_chip_middle and i_number_chip_small are 4015 and 4016, above i_gst_randitem_icon at
   * 4013.
   */
  public static final int i_number_chip_middle = 4015;
  public static final int i_number_chip_small = 4016;
  /**
   * Most i_number_ ids sit between 200 and 210, with i_result_money_num_small on 203 among them.
   * i_number_round_small lies apart at 259, and the two chip ids are in the 4000 run.
   */
  public static final int i_number_gold_largy = 209;
  public static final int i_number_gold_middle = 208;
  public static final int i_number_largy = 201;
  public static final int i_number_light_orange = 210;
  public static final int i_number_middle = 200;
  public static final int i_number_mission = 202;
  public static final int i_number_result_light = 205;
  public static final int i_number_round_small = 259;
  public static final int i_number_sale_small = 206;
  public static final int i_number_stage_multy = 204;
  public static final int i_number_yellow_small = 207;
  public static final int i_onoff_on_light = 214;
  public static final int i_option_slide_light = 216;
  public static final int i_option_slide_pin = 215;
  public static final int i_ow_reward_popup = 4001;
  public static final int i_pattern_back_1 = 1804;
  public static final int i_play_arrow_largy_select = 28;
  public static final int i_play_arrow_select_txt = 29;
  public static final int i_play_btn_item = 31;
  public static final int i_play_btn_menu = 30;
  /**
   * i_play_go_n is 10 + n for n from 1 to 9, so i_play_go_9 is 19, and the plain i_play_go takes
   * the next value, 20.
   */
  public static final int i_play_go = 20;
  public static final int i_play_go_1 = 11;
  public static final int i_play_go_2 = 12;
  public static final int i_play_go_3 = 13;
  public static final int i_play_go_4 = 14;
  public static final int i_play_go_5 = 15;
  public static final int i_play_go_6 = 16;
  public static final int i_play_go_7 = 17;
  public static final int i_play_go_8 = 18;
  public static final int i_play_go_9 = 19;
  /**
   * i_play_gostop_go and i_play_gostop_stop are 26 and 27, and their _txt ids are 20 higher, at 46
   * and 47.
   */
  public static final int i_play_gostop_go = 26;
  public static final int i_play_gostop_go_txt = 46;
  public static final int i_play_gostop_stop = 27;
  public static final int i_play_gostop_stop_txt = 47;
  public static final int i_play_info_board_horz = 34;
  public static final int i_play_ret_board = 36;
  public static final int i_play_ret_detail = 37;
  public static final int i_play_stop_txt = 21;
  public static final int i_play_txt_view_back = 25;
  public static final int i_popup_frame_black = 245;
  public static final int i_popup_rewardpng = 4002;
  public static final int i_popup_warn = 246;
  public static final int i_pressanikey = 5201;
  public static final int i_result_has_money_window = 241;
  public static final int i_result_money_num_small = 203;
  public static final int i_result_money_txt_middle = 217;
  public static final int i_result_money_txt_small = 218;
  public static final int i_result_winner = 22;
  public static final int i_reward_popup = 4000;
  public static final int i_roundrect_blackwhite = 228;
  public static final int i_screen_shadow_virt = 247;
  public static final int i_shop_top_tap = 1412;
  public static final int i_shop_top_txt_skill = 1413;
  public static final int i_skill_cursor = 1411;
  public static final int i_skill_defence_board = 261;
  public static final int i_skill_icon_name = 1408;
  public static final int i_skill_icon_pack_largy = 1405;
  public static final int i_skill_icon_take_pee = 1402;
  /**
   * i_slidebar_virt is the only i_ id in the 5400 range.
   */
  public static final int i_slidebar_virt = 5400;
  /**
   * 1000 is shared by i_slot_back, story_game_reconnect and voc_sexy_bad_p1.
   */
  public static final int i_slot_back = 1000;
  public static final int i_slot_bet_arrow_horz = 1002;
  public static final int i_slot_bet_rect = 1013;
  public static final int i_slot_btn_bottom = 1011;
  public static final int i_slot_btn_down = 1006;
  public static final int i_slot_btn_gray = 1010;
  public static final int i_slot_btn_green = 1007;
  public static final int i_slot_btn_help = 1012;
  public static final int i_slot_btn_red = 1009;
  public static final int i_slot_btn_up = 1005;
  public static final int i_slot_btn_yellow = 1008;
  public static final int i_slot_cell = 1001;
  public static final int i_slot_cell_good = 1023;
  public static final int i_slot_etc = 1024;
  public static final int i_slot_gain_money_window = 1014;
  public static final int i_slot_has_money_window = 1015;
  public static final int i_slot_icon_cherry = 1017;
  public static final int i_slot_laber_1 = 1004;
  public static final int i_slot_line_light_hroz = 1016;
  public static final int i_slot_rotate_cam = 1003;
  public static final int i_slot_txt_go = 1018;
  public static final int i_slot_txt_normal = 1020;
  public static final int i_slot_txt_power = 1021;
  public static final int i_slot_txt_stop = 1019;
  public static final int i_slot_txt_super = 1022;
  public static final int i_speech_next_mark = 251;
  public static final int i_sskill_icon_name = 1409;
  public static final int i_sskill_icon_pack_largy = 1406;
  public static final int i_sskill_icon_plus = 1403;
  public static final int i_stamp_finish = 253;
  public static final int i_success = 1230;
  public static final int i_title_bandbar = 4003;
  public static final int i_title_char = 5200;
  public static final int i_trans_black_horz = 219;
  public static final int i_trans_blackblue = 238;
  public static final int i_trans_blackred = 231;
  public static final int i_ttxt_gallery = 403;
  public static final int i_ttxt_mode_story = 406;
  public static final int i_txt_btn_comm = 4004;
  public static final int i_txt_explain_gallery_strip = 411;
  public static final int i_txt_mode_story = 401;
  public static final int i_txt_nation_largy = 407;
  public static final int i_txt_play_result_gray = 23;
  public static final int i_txt_play_result_light = 24;
  public static final int i_txt_review = 405;
  public static final int i_txt_round_small = 410;
  public static final int i_txt_start = 404;
  public static final int i_ui_arrest_info = 236;
  public static final int i_ui_blue_char_sel = 226;
  public static final int i_ui_curtain_left = 224;
  public static final int i_ui_icon_round_rect = 213;
  public static final int i_ui_largy_name_bar = 256;
  public static final int i_ui_mode_story = 258;
  public static final int i_ui_option_frame = 221;
  public static final int i_ui_pannel_bottom = 250;
  public static final int i_ui_pannel_upper = 249;
  public static final int i_ui_popup_back_horz = 254;
  public static final int i_ui_popup_back_virt = 255;
  public static final int i_ui_speech_bottom = 225;
  public static final int i_ui_wall_draw_rect = 233;
  public static final int i_ui_wall_paper_old = 230;
  public static final int i_ui_wall_paper_small = 237;
  public static final int i_ui_world_map = 240;
  public static final int i_user_info_window = 35;
  public static final int i_vs03 = 1236;
  public static final int i_wood_common_listbar = 4008;
  public static final int i_wood_common_popup = 4007;
  /**
   * juna_ has no back, so its parts begin with body0 at 2015 and end with face6 at 2028. arm 2020
   * sits between bra 2019 and head 2021.
   */
  public static final int juna_arm = 2020;
  public static final int juna_body0 = 2015;
  public static final int juna_body1 = 2016;
  public static final int juna_body2 = 2017;
  public static final int juna_bra = 2019;
  public static final int juna_face0 = 2022;
  public static final int juna_face1 = 2023;
  public static final int juna_face2 = 2024;
  public static final int juna_face3 = 2025;
  public static final int juna_face4 = 2026;
  public static final int juna_face5 = 2027;
  public static final int juna_face6 = 2028;
  public static final int juna_head = 2021;
  public static final int juna_n = 20201;
  public static final int juna_panty = 2018;
  /**
   * kang_0 is the lowest opponent id, 20000, and the only kang_ entry in that range, with no
   * kang_1 to follow.
   */
  public static final int kang_0 = 20000;
  public static final int kang_body0 = 3800;
  public static final int kang_body1 = 3801;
  public static final int kang_body2 = 3802;
  public static final int kang_face0 = 3803;
  public static final int kang_face1 = 3804;
  public static final int kang_face2 = 3805;
  public static final int kang_face3 = 3806;
  public static final int kang_face4 = 3807;
  /**
   * killer_1 to killer_9 are 21000 to 21008, and killer_a is 21009.
   */
  public static final int killer_1 = 21000;
  public static final int killer_2 = 21001;
  public static final int killer_3 = 21002;
  public static final int killer_4 = 21003;
  public static final int killer_5 = 21004;
  public static final int killer_6 = 21005;
  public static final int killer_7 = 21006;
  public static final int killer_8 = 21007;
  public static final int killer_9 = 21008;
  public static final int killer_a = 21009;
  /**
   * The killer_acc ids run from 3458 to 3463 in text order: acc1, then the four acc3_ ids at 3459
   * to 3462, then acc5. So killer_acc3_4 is 3462.
   */
  public static final int killer_acc1 = 3458;
  public static final int killer_acc3_1 = 3459;
  public static final int killer_acc3_2 = 3460;
  public static final int killer_acc3_3 = 3461;
  public static final int killer_acc3_4 = 3462;
  public static final int killer_acc5 = 3463;
  /**
   * killer_ parts start at 3429, right after spy_acc3 (3428), in the order back, body, head, hand,
   * glove, hair, acc. back0 to back3 take 3429 to 3432.
   */
  public static final int killer_back0 = 3429;
  public static final int killer_back1 = 3430;
  public static final int killer_back2 = 3431;
  public static final int killer_back3 = 3432;
  public static final int killer_body0 = 3433;
  public static final int killer_body1 = 3434;
  public static final int killer_body2 = 3435;
  public static final int killer_glove = 3448;
  /**
   * The killer_ hair rows have four, three and two entries. hair00 to hair03 are 3449 to 3452,
   * hair10 to hair12 are 3453 to 3455, and hair20 and hair21 are 3456 and 3457, so killer_hair20
   * is 3456.
   */
  public static final int killer_hair00 = 3449;
  public static final int killer_hair01 = 3450;
  public static final int killer_hair02 = 3451;
  public static final int killer_hair03 = 3452;
  public static final int killer_hair10 = 3453;
  public static final int killer_hair11 = 3454;
  public static final int killer_hair12 = 3455;
  public static final int killer_hair20 = 3456;
  public static final int killer_hair21 = 3457;
  public static final int killer_hand0 = 3445;
  public static final int killer_hand1 = 3446;
  public static final int killer_hand2 = 3447;
  public static final int killer_head00 = 3436;
  public static final int killer_head01 = 3437;
  public static final int killer_head02 = 3438;
  public static final int killer_head10 = 3439;
  public static final int killer_head11 = 3440;
  public static final int killer_head12 = 3441;
  public static final int killer_head20 = 3442;
  public static final int killer_head21 = 3443;
  public static final int killer_head22 = 3444;
  /**
   * kim_ runs back 3000, body 3001, panty 3002, bra 3003, dress 3004, arm 3005, head 3006, faces
   * 3007 to 3009 and hair 3010. yojin_back takes the next id, 3011.
   */
  public static final int kim_arm = 3005;
  public static final int kim_back = 3000;
  public static final int kim_body = 3001;
  public static final int kim_bra = 3003;
  public static final int kim_dress = 3004;
  public static final int kim_face0 = 3007;
  public static final int kim_face1 = 3008;
  public static final int kim_face2 = 3009;
  public static final int kim_hair = 3010;
  public static final int kim_head = 3006;
  public static final int kim_n = 20210;
  public static final int kim_panty = 3002;
  /**
   * linda_ starts at 2612, after marisa_hair (2611), has no back, and ends with linda_acc at 2623,
   * the top of the 2600 block.
   */
  public static final int linda_acc = 2623;
  public static final int linda_arm = 2616;
  public static final int linda_body = 2612;
  public static final int linda_bra = 2614;
  public static final int linda_dress = 2615;
  public static final int linda_face0 = 2619;
  public static final int linda_face1 = 2620;
  public static final int linda_face2 = 2621;
  public static final int linda_hair = 2622;
  public static final int linda_head = 2618;
  public static final int linda_n = 20207;
  public static final int linda_panty = 2613;
  public static final int linda_sleeve = 2617;
  /**
   * mari_arm at 2006 sits between mari_bra 2005 and mari_head 2007, since mari_ has no dress.
   */
  public static final int mari_arm = 2006;
  /**
   * Character part ids are packed in pairs inside one block of 200. mari_ uses 2000 to 2014 and
   * juna_ starts at 2015, so a new mari_ part cannot take 2015 without landing on juna_body0.
   * The same packing holds for miju_/suyeon_ (2200 to 2226), darae_/sinhye_ (2400 to 2428),
   * marisa_/linda_ (2600 to 2623), aqua_/carol_ (2800 to 2820), kim_/yojin_ (3000 to 3022),
   * police_/chairman_ (3200 to 3246), spy_/killer_ (3400 to 3463) and gang_/boss_ (3600 to 3653).
   * kang_ alone uses 3800 to 3807.
   */
  public static final int mari_back = 2000;
  public static final int mari_body0 = 2001;
  public static final int mari_body1 = 2002;
  public static final int mari_body2 = 2003;
  public static final int mari_bra = 2005;
  public static final int mari_face0 = 2008;
  public static final int mari_face1 = 2009;
  public static final int mari_face2 = 2010;
  public static final int mari_face3 = 2011;
  public static final int mari_face4 = 2012;
  public static final int mari_face5 = 2013;
  public static final int mari_face6 = 2014;
  public static final int mari_head = 2007;
  public static final int mari_n = 20200;
  public static final int mari_panty = 2004;
  /**
   * marisa_ runs from back 2600 to hair 2611 in the shared part order, with both dress (2604) and
   * sleeve (2606).
   */
  public static final int marisa_arm = 2605;
  public static final int marisa_back = 2600;
  public static final int marisa_body = 2601;
  public static final int marisa_bra = 2603;
  public static final int marisa_dress = 2604;
  public static final int marisa_face0 = 2608;
  public static final int marisa_face1 = 2609;
  public static final int marisa_face2 = 2610;
  public static final int marisa_hair = 2611;
  public static final int marisa_head = 2607;
  public static final int marisa_n = 20206;
  public static final int marisa_panty = 2602;
  public static final int marisa_sleeve = 2606;
  /**
   * miju_ has no arm, so head 2206 follows bra 2205, and its seven faces end at 2213.
   */
  public static final int miju_back = 2200;
  public static final int miju_body0 = 2201;
  public static final int miju_body1 = 2202;
  public static final int miju_body2 = 2203;
  public static final int miju_bra = 2205;
  public static final int miju_face0 = 2207;
  public static final int miju_face1 = 2208;
  public static final int miju_face2 = 2209;
  public static final int miju_face3 = 2210;
  public static final int miju_face4 = 2211;
  public static final int miju_face5 = 2212;
  public static final int miju_face6 = 2213;
  public static final int miju_head = 2206;
  public static final int miju_n = 20202;
  public static final int miju_panty = 2204;
  /**
   * police_1 to police_8 are 20400 to 20407; police_ has no a entry.
   */
  public static final int police_1 = 20400;
  public static final int police_2 = 20401;
  public static final int police_3 = 20402;
  public static final int police_4 = 20403;
  public static final int police_5 = 20404;
  public static final int police_6 = 20405;
  public static final int police_7 = 20406;
  public static final int police_8 = 20407;
  /**
   * police_acc1, acc2, acc3 and acc6 are the consecutive ids 3222 to 3225.
   */
  public static final int police_acc1 = 3222;
  public static final int police_acc2 = 3223;
  public static final int police_acc3 = 3224;
  public static final int police_acc6 = 3225;
  /**
   * police_ parts open the 3200 block in the order body, head, hand, hair, acc. That gives body
   * 3200 to 3202, head grid 3203 to 3211 and hand 3212 to 3214.
   */
  public static final int police_body0 = 3200;
  public static final int police_body1 = 3201;
  public static final int police_body2 = 3202;
  /**
   * The police_ hair rows have three and four entries: hair00 to hair02 are 3215 to 3217, and
   * hair10 to hair13 are 3218 to 3221.
   */
  public static final int police_hair00 = 3215;
  public static final int police_hair01 = 3216;
  public static final int police_hair02 = 3217;
  public static final int police_hair10 = 3218;
  public static final int police_hair11 = 3219;
  public static final int police_hair12 = 3220;
  public static final int police_hair13 = 3221;
  public static final int police_hand0 = 3212;
  public static final int police_hand1 = 3213;
  public static final int police_hand2 = 3214;
  public static final int police_head00 = 3203;
  public static final int police_head01 = 3204;
  public static final int police_head02 = 3205;
  public static final int police_head10 = 3206;
  public static final int police_head11 = 3207;
  public static final int police_head12 = 3208;
  public static final int police_head20 = 3209;
  public static final int police_head21 = 3210;
  public static final int police_head22 = 3211;
  /**
   * sinhye_ runs back 2414, body 2415 to 2417, panty 2418, bra 2419, arm 2420, head 2421 and faces
   * 2422 to 2428, the top of the 2400 block.
   */
  public static final int sinhye_arm = 2420;
  public static final int sinhye_back = 2414;
  public static final int sinhye_body0 = 2415;
  public static final int sinhye_body1 = 2416;
  public static final int sinhye_body2 = 2417;
  public static final int sinhye_bra = 2419;
  public static final int sinhye_face0 = 2422;
  public static final int sinhye_face1 = 2423;
  public static final int sinhye_face2 = 2424;
  public static final int sinhye_face3 = 2425;
  public static final int sinhye_face4 = 2426;
  public static final int sinhye_face5 = 2427;
  public static final int sinhye_face6 = 2428;
  public static final int sinhye_head = 2421;
  public static final int sinhye_n = 20205;
  public static final int sinhye_panty = 2418;
  /**
   * The snd_ ids fill 0 to 32 with no gap, from snd_btn_move at 0 to snd_result_lose at 32. The
   * same numbers are also i_ ids, and 0 to 2 are also f_ ids.
   */
  public static final int snd_attack_enemy = 22;
  public static final int snd_btn_move = 0;
  public static final int snd_btn_out = 2;
  public static final int snd_btn_select = 1;
  public static final int snd_card_duck = 10;
  public static final int snd_card_select = 6;
  public static final int snd_card_strike = 8;
  public static final int snd_card_strike_2 = 9;
  public static final int snd_card_take = 11;
  public static final int snd_card_up = 7;
  public static final int snd_eff_allthree = 13;
  public static final int snd_eff_big_heading = 28;
  public static final int snd_eff_bomb = 15;
  public static final int snd_eff_emergency = 21;
  public static final int snd_eff_equalhit = 17;
  public static final int snd_eff_first_score = 20;
  public static final int snd_eff_heading = 27;
  public static final int snd_eff_kiss = 16;
  public static final int snd_eff_push = 29;
  public static final int snd_eff_shake = 14;
  public static final int snd_eff_vs = 30;
  public static final int snd_game_popup = 12;
  public static final int snd_mission_start = 18;
  public static final int snd_mission_success = 19;
  public static final int snd_my_order = 5;
  public static final int snd_popup = 4;
  public static final int snd_result_lose = 32;
  public static final int snd_result_victory = 31;
  public static final int snd_slot_good = 26;
  public static final int snd_slot_none = 25;
  public static final int snd_slot_rotate = 23;
  public static final int snd_slot_slow = 24;
  public static final int snd_warning = 3;
  /**
   * spy_1 to spy_9 are 20800 to 20808, and spy_a is 20809.
   */
  public static final int spy_1 = 20800;
  public static final int spy_2 = 20801;
  public static final int spy_3 = 20802;
  public static final int spy_4 = 20803;
  public static final int spy_5 = 20804;
  public static final int spy_6 = 20805;
  public static final int spy_7 = 20806;
  public static final int spy_8 = 20807;
  public static final int spy_9 = 20808;
  public static final int spy_a = 20809;
  /**
   * spy_acc0 to spy_acc3 are 3425 to 3428, the last spy_ ids before killer_back0.
   */
  public static final int spy_acc0 = 3425;
  public static final int spy_acc1 = 3426;
  public static final int spy_acc2 = 3427;
  public static final int spy_acc3 = 3428;
  /**
   * spy_ parts open the 3400 block in the order body, head, hand, hair, acc. With four bodies at
   * 3400 to 3403, the head grid starts at 3404.
   */
  public static final int spy_body0 = 3400;
  public static final int spy_body1 = 3401;
  public static final int spy_body2 = 3402;
  public static final int spy_body3 = 3403;
  /**
   * spy_ has a full three by three hair grid, so hairRC is 3416 + 3R + C and spy_hair21 is 3423.
   */
  public static final int spy_hair00 = 3416;
  public static final int spy_hair01 = 3417;
  public static final int spy_hair02 = 3418;
  public static final int spy_hair10 = 3419;
  public static final int spy_hair11 = 3420;
  public static final int spy_hair12 = 3421;
  public static final int spy_hair20 = 3422;
  public static final int spy_hair21 = 3423;
  public static final int spy_hair22 = 3424;
  public static final int spy_hand0 = 3413;
  public static final int spy_hand1 = 3414;
  public static final int spy_hand2 = 3415;
  public static final int spy_head00 = 3404;
  public static final int spy_head01 = 3405;
  public static final int spy_head02 = 3406;
  public static final int spy_head10 = 3407;
  public static final int spy_head11 = 3408;
  public static final int spy_head12 = 3409;
  public static final int spy_head20 = 3410;
  public static final int spy_head21 = 3411;
  public static final int spy_head22 = 3412;
  /**
   * story_epEE_K is 400 + 4(EE - 1) + (K - 1) for EE from 01 to 15 and K from 1 to 4. So
   * story_ep07_3 is 400 + 24 + 2 = 426, and the run ends at 459.
   */
  public static final int story_ep01_1 = 400;
  public static final int story_ep01_2 = 401;
  public static final int story_ep01_3 = 402;
  public static final int story_ep01_4 = 403;
  public static final int story_ep02_1 = 404;
  public static final int story_ep02_2 = 405;
  public static final int story_ep02_3 = 406;
  public static final int story_ep02_4 = 407;
  public static final int story_ep03_1 = 408;
  public static final int story_ep03_2 = 409;
  public static final int story_ep03_3 = 410;
  public static final int story_ep03_4 = 411;
  public static final int story_ep04_1 = 412;
  public static final int story_ep04_2 = 413;
  public static final int story_ep04_3 = 414;
  public static final int story_ep04_4 = 415;
  public static final int story_ep05_1 = 416;
  public static final int story_ep05_2 = 417;
  public static final int story_ep05_3 = 418;
  public static final int story_ep05_4 = 419;
  public static final int story_ep06_1 = 420;
  public static final int story_ep06_2 = 421;
  public static final int story_ep06_3 = 422;
  public static final int story_ep06_4 = 423;
  public static final int story_ep07_1 = 424;
  public static final int story_ep07_2 = 425;
  public static final int story_ep07_3 = 426;
  public static final int story_ep07_4 = 427;
  public static final int story_ep08_1 = 428;
  public static final int story_ep08_2 = 429;
  public static final int story_ep08_3 = 430;
  public static final int story_ep08_4 = 431;
  public static final int story_ep09_1 = 432;
  public static final int story_ep09_2 = 433;
  public static final int story_ep09_3 = 434;
  public static final int story_ep09_4 = 435;
  public static final int story_ep10_1 = 436;
  public static final int story_ep10_2 = 437;
  public static final int story_ep10_3 = 438;
  public static final int story_ep10_4 = 439;
  public static final int story_ep11_1 = 440;
  public static final int story_ep11_2 = 441;
  public static final int story_ep11_3 = 442;
  public static final int story_ep11_4 = 443;
  public static final int story_ep12_1 = 444;
  public static final int story_ep12_2 = 445;
  public static final int story_ep12_3 = 446;
  public static final int story_ep12_4 = 447;
  public static final int story_ep13_1 = 448;
  public static final int story_ep13_2 = 449;
  public static final int story_ep13_3 = 450;
  public static final int story_ep13_4 = 451;
  public static final int story_ep14_1 = 452;
  public static final int story_ep14_2 = 453;
  public static final int story_ep14_3 = 454;
  public static final int story_ep14_4 = 455;
  public static final int story_ep15_1 = 456;
  public static final int story_ep15_2 = 457;
  public static final int story_ep15_3 = 458;
  public static final int story_ep15_4 = 459;
  /**
   * story_game_reconnect is 1000, well apart from the story_ep run.
   */
  public static final int story_game_reconnect = 1000;
  /**
   * suyeon_ has no back or arm. body0 at 2214 follows miju_face6 (2213), and face6 at 2226 closes
   * the 2200 block.
   */
  public static final int suyeon_body0 = 2214;
  public static final int suyeon_body1 = 2215;
  public static final int suyeon_body2 = 2216;
  public static final int suyeon_bra = 2218;
  public static final int suyeon_face0 = 2220;
  public static final int suyeon_face1 = 2221;
  public static final int suyeon_face2 = 2222;
  public static final int suyeon_face3 = 2223;
  public static final int suyeon_face4 = 2224;
  public static final int suyeon_face5 = 2225;
  public static final int suyeon_face6 = 2226;
  public static final int suyeon_head = 2219;
  public static final int suyeon_n = 20203;
  public static final int suyeon_panty = 2217;
  /**
   * The first voc_ run holds seven ids, 400 to 406: voc_godory 400, voc_changdan 401, voc_hongdan
   * 402 and voc_chodan 403, then voc_Ngwang as 401 + N, so voc_4gwang is 405.
   */
  public static final int voc_3gwang = 404;
  public static final int voc_4gwang = 405;
  public static final int voc_5gwang = 406;
  public static final int voc_changdan = 401;
  public static final int voc_chodan = 403;
  /**
   * voc_csma_, voc_cute_ and voc_sexy_ share one layout of 33 offsets from bases 1200, 800 and
   * 1000. The offsets are bad 0 to 3, good 4 to 7, cpy 8 and 9, laugh 10 and 11, provoke 12 and
   * 13, softly 14 and 15, take 16 and 17, bbak 18, shake 19, thanks 20, buy_help 21, enter_room
   * 22, sleep_play 23, ss 24 to 28, ss_bad 29 and 30, gopak 31 and cloth_strip 32. So
   * voc_csma_shake is 1200 + 19 = 1219.
   */
  public static final int voc_csma_bad_p1 = 1200;
  public static final int voc_csma_bad_p2 = 1201;
  public static final int voc_csma_bad_p3 = 1202;
  public static final int voc_csma_bad_p4 = 1203;
  public static final int voc_csma_bbak = 1218;
  public static final int voc_csma_buy_help = 1221;
  public static final int voc_csma_cloth_strip = 1232;
  public static final int voc_csma_cpy_p1 = 1208;
  public static final int voc_csma_cpy_p2 = 1209;
  public static final int voc_csma_enter_room = 1222;
  public static final int voc_csma_good_p1 = 1204;
  public static final int voc_csma_good_p2 = 1205;
  public static final int voc_csma_good_p3 = 1206;
  public static final int voc_csma_good_p4 = 1207;
  public static final int voc_csma_gopak = 1231;
  public static final int voc_csma_laugh_p1 = 1210;
  public static final int voc_csma_laugh_p2 = 1211;
  public static final int voc_csma_provoke_p1 = 1212;
  public static final int voc_csma_provoke_p2 = 1213;
  public static final int voc_csma_shake = 1219;
  public static final int voc_csma_sleep_play = 1223;
  public static final int voc_csma_softly_p1 = 1214;
  public static final int voc_csma_softly_p2 = 1215;
  public static final int voc_csma_ss_1 = 1224;
  public static final int voc_csma_ss_2 = 1225;
  public static final int voc_csma_ss_3 = 1226;
  public static final int voc_csma_ss_4 = 1227;
  public static final int voc_csma_ss_5 = 1228;
  public static final int voc_csma_ss_bad_1 = 1229;
  public static final int voc_csma_ss_bad_2 = 1230;
  /**
   * Here the take pair is named take1 and take2 instead of take_p1 and take_p2, but it keeps
   * offsets 16 and 17, giving 1216 and 1217.
   */
  public static final int voc_csma_take1 = 1216;
  public static final int voc_csma_take2 = 1217;
  public static final int voc_csma_thanks = 1220;
  /**
   * With base 800, voc_cute_gopak is 800 + 31 = 831. The same offset gives voc_sexy_gopak 1031 and
   * voc_csma_gopak 1231.
   */
  public static final int voc_cute_bad_p1 = 800;
  public static final int voc_cute_bad_p2 = 801;
  public static final int voc_cute_bad_p3 = 802;
  public static final int voc_cute_bad_p4 = 803;
  public static final int voc_cute_bbak = 818;
  public static final int voc_cute_buy_help = 821;
  public static final int voc_cute_cloth_strip = 832;
  public static final int voc_cute_cpy_p1 = 808;
  public static final int voc_cute_cpy_p2 = 809;
  public static final int voc_cute_enter_room = 822;
  public static final int voc_cute_good_p1 = 804;
  public static final int voc_cute_good_p2 = 805;
  public static final int voc_cute_good_p3 = 806;
  public static final int voc_cute_good_p4 = 807;
  public static final int voc_cute_gopak = 831;
  public static final int voc_cute_laugh_p1 = 810;
  public static final int voc_cute_laugh_p2 = 811;
  public static final int voc_cute_provoke_p1 = 812;
  public static final int voc_cute_provoke_p2 = 813;
  public static final int voc_cute_shake = 819;
  public static final int voc_cute_sleep_play = 823;
  public static final int voc_cute_softly_p1 = 814;
  public static final int voc_cute_softly_p2 = 815;
  public static final int voc_cute_ss_1 = 824;
  public static final int voc_cute_ss_2 = 825;
  public static final int voc_cute_ss_3 = 826;
  public static final int voc_cute_ss_4 = 827;
  public static final int voc_cute_ss_5 = 828;
  public static final int voc_cute_ss_bad_1 = 829;
  public static final int voc_cute_ss_bad_2 = 830;
  public static final int voc_cute_take_p1 = 816;
  public static final int voc_cute_take_p2 = 817;
  public static final int voc_cute_thanks = 820;
  /**
   * voc_enemy_ has its own seven ids, 1400 to 1406: bad_1 and bad_2, good at 1402, bbak_1 and
   * bbak_2, and take_1 and take_2. It does not follow the shared layout of the other voice sets.
   */
  public static final int voc_enemy_bad_1 = 1400;
  public static final int voc_enemy_bad_2 = 1401;
  public static final int voc_enemy_bbak_1 = 1403;
  public static final int voc_enemy_bbak_2 = 1404;
  public static final int voc_enemy_good = 1402;
  public static final int voc_enemy_take_1 = 1405;
  public static final int voc_enemy_take_2 = 1406;
  public static final int voc_godory = 400;
  public static final int voc_hongdan = 402;
  /**
   * voc_sexy_ uses the shared layout from base 1000, so voc_sexy_ss_5 is 1000 + 28 = 1028.
   */
  public static final int voc_sexy_bad_p1 = 1000;
  public static final int voc_sexy_bad_p2 = 1001;
  public static final int voc_sexy_bad_p3 = 1002;
  public static final int voc_sexy_bad_p4 = 1003;
  public static final int voc_sexy_bbak = 1018;
  public static final int voc_sexy_buy_help = 1021;
  public static final int voc_sexy_cloth_strip = 1032;
  public static final int voc_sexy_cpy_p1 = 1008;
  public static final int voc_sexy_cpy_p2 = 1009;
  public static final int voc_sexy_enter_room = 1022;
  public static final int voc_sexy_good_p1 = 1004;
  public static final int voc_sexy_good_p2 = 1005;
  public static final int voc_sexy_good_p3 = 1006;
  public static final int voc_sexy_good_p4 = 1007;
  public static final int voc_sexy_gopak = 1031;
  public static final int voc_sexy_laugh_p1 = 1010;
  public static final int voc_sexy_laugh_p2 = 1011;
  public static final int voc_sexy_provoke_p1 = 1012;
  public static final int voc_sexy_provoke_p2 = 1013;
  public static final int voc_sexy_shake = 1019;
  public static final int voc_sexy_sleep_play = 1023;
  public static final int voc_sexy_softly_p1 = 1014;
  public static final int voc_sexy_softly_p2 = 1015;
  public static final int voc_sexy_ss_1 = 1024;
  public static final int voc_sexy_ss_2 = 1025;
  public static final int voc_sexy_ss_3 = 1026;
  public static final int voc_sexy_ss_4 = 1027;
  public static final int voc_sexy_ss_5 = 1028;
  public static final int voc_sexy_ss_bad_1 = 1029;
  public static final int voc_sexy_ss_bad_2 = 1030;
  public static final int voc_sexy_take_p1 = 1016;
  public static final int voc_sexy_take_p2 = 1017;
  public static final int voc_sexy_thanks = 1020;
  /**
   * In voc_yuria_, stop is 600 and nGo is 600 + n for n from 1 to 9. nGo_me is 609 + n and nGo_you
   * is 615 + n, both only for n from 1 to 6, so voc_yuria_3go_you is 615 + 3 = 618. The group runs
   * without a gap up to buy_induct at 657, and stop, the lowest number, is declared near the end
   * because of name sorting.
   */
  public static final int voc_yuria_1go = 601;
  public static final int voc_yuria_1go_me = 610;
  public static final int voc_yuria_1go_you = 616;
  public static final int voc_yuria_2go = 602;
  public static final int voc_yuria_2go_me = 611;
  public static final int voc_yuria_2go_you = 617;
  public static final int voc_yuria_3bbak = 643;
  public static final int voc_yuria_3go = 603;
  public static final int voc_yuria_3go_me = 612;
  public static final int voc_yuria_3go_you = 618;
  public static final int voc_yuria_4card = 639;
  public static final int voc_yuria_4go = 604;
  public static final int voc_yuria_4go_me = 613;
  public static final int voc_yuria_4go_you = 619;
  public static final int voc_yuria_5go = 605;
  public static final int voc_yuria_5go_me = 614;
  public static final int voc_yuria_5go_you = 620;
  public static final int voc_yuria_6go = 606;
  public static final int voc_yuria_6go_me = 615;
  public static final int voc_yuria_6go_you = 621;
  public static final int voc_yuria_7go = 607;
  public static final int voc_yuria_8go = 608;
  public static final int voc_yuria_9go = 609;
  /**
   * In voc_yuria_, good_p1 to p5 come first at 622 to 626 and bad_p1 to p5 follow at 627 to 631.
   * That is the reverse of the bad-then-good order in the cute, sexy and csma sets.
   */
  public static final int voc_yuria_bad_p1 = 627;
  public static final int voc_yuria_bad_p2 = 628;
  public static final int voc_yuria_bad_p3 = 629;
  public static final int voc_yuria_bad_p4 = 630;
  public static final int voc_yuria_bad_p5 = 631;
  public static final int voc_yuria_bat_fail = 640;
  public static final int voc_yuria_bbak_p1 = 641;
  public static final int voc_yuria_bbak_p2 = 642;
  public static final int voc_yuria_buy_induct = 657;
  public static final int voc_yuria_buy_thanks = 645;
  public static final int voc_yuria_cpy_p1 = 646;
  public static final int voc_yuria_cpy_p2 = 647;
  public static final int voc_yuria_eat_bbak = 644;
  public static final int voc_yuria_good_p1 = 622;
  public static final int voc_yuria_good_p2 = 623;
  public static final int voc_yuria_good_p3 = 624;
  public static final int voc_yuria_good_p4 = 625;
  public static final int voc_yuria_good_p5 = 626;
  public static final int voc_yuria_nagary_happy = 634;
  public static final int voc_yuria_nagary_sad = 635;
  /**
   * After the bad lines come play_start at 632 and 633, nagary_happy 634, nagary_sad 635, take 636
   * and 637, thanks 638, 4card 639, bat_fail 640, bbak_p1 and p2 at 641 and 642, 3bbak 643,
   * eat_bbak 644 and buy_thanks 645.
   */
  public static final int voc_yuria_play_start_1 = 632;
  public static final int voc_yuria_play_start_2 = 633;
  public static final int voc_yuria_provoke_p1 = 648;
  public static final int voc_yuria_provoke_p2 = 649;
  /**
   * The ret_ ids are 650 to 656: go_pak 650, pee_pak 651, gwang_pak 652, mung_pak 653, shake 654,
   * me 655 and you 656, so text order does not match numeric order here.
   */
  public static final int voc_yuria_ret_go_pak = 650;
  public static final int voc_yuria_ret_gwang_pak = 652;
  public static final int voc_yuria_ret_me = 655;
  public static final int voc_yuria_ret_mung_pak = 653;
  public static final int voc_yuria_ret_pee_pak = 651;
  public static final int voc_yuria_ret_shake = 654;
  public static final int voc_yuria_ret_you = 656;
  public static final int voc_yuria_stop = 600;
  public static final int voc_yuria_take_p1 = 636;
  public static final int voc_yuria_take_p2 = 637;
  public static final int voc_yuria_thanks = 638;
  /**
   * yojin_acc at 3022 is the top of the 3000 block. yojin_ starts at 3011 with back and follows
   * the shared part order.
   */
  public static final int yojin_acc = 3022;
  public static final int yojin_arm = 3016;
  public static final int yojin_back = 3011;
  public static final int yojin_body = 3012;
  public static final int yojin_bra = 3014;
  public static final int yojin_dress = 3015;
  public static final int yojin_face0 = 3018;
  public static final int yojin_face1 = 3019;
  public static final int yojin_face2 = 3020;
  public static final int yojin_hair = 3021;
  public static final int yojin_head = 3017;
  /**
   * yojin_n at 20211 is the highest of the twelve _n ids: 20201 + 2 * 5 for the pair whose block
   * starts at 3000.
   */
  public static final int yojin_n = 20211;
  public static final int yojin_panty = 3013;
  /**
   * -1 is below every other value here, all of which are zero or more, so it never equals a real
   * id. It and SND_MAXNUMBER stand after the sorted list.
   */
  public static final int Resource_End = -1;
  /**
   * The value is written as a literal, not computed from the snd_ or bgm_ ids, so adding one of
   * those ids leaves it unchanged.
   */
  public static final int SND_MAXNUMBER = 207;
}
