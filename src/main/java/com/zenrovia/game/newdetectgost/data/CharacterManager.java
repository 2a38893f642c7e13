/*
 * Holds one static table of all 65 game characters, sends per-index requests to them, and keeps
 * the fixed tables for drawing offsets, touch areas and per-mode money and level setup. init must
 * run first: it builds the GameChar array (index 0 the hero, 1 to 12 the women, 13 to 64 the
 * enemies in six style runs), and the per-index methods read that array. Enemy indices fold into
 * six base slots through GetEnemyBaseStyle, so the per-base drawing tables have 19 rows. DrawStrip
 * writes StandingChara's shared layer pixel config before a draw and clears the layer kinds
 * afterwards. Prepare loads a character's file for a mode, charges money and level from that
 * mode's tables when needed, and saves it back.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.lib.AniContainer;
import com.zenrovia.game.newdetectgost.lib.ClbLoader;
import com.zenrovia.game.newdetectgost.lib.ClbUtil;
import com.zenrovia.game.newdetectgost.lib.PixelOp;
import com.zenrovia.game.newdetectgost.lib.StandingChara;

/**
 * Every member is static except the nation constants, so creating an instance only matters because
 * the constructor re-runs init.
 */
public class CharacterManager {
	public static final int CHAR_SCREEN_SIZE_MOVE_GAP = 90;
	public static final int CHAR_DRAW_SCREEN_SIDE_GAP = 180;
	public static final int CHAR_OUT_SCREEN_SIZE_GAP = 220;

	/**
	 * Style ids 0 to 4, the values held in CHAR_STYLE and returned by GetCharacterStyle;
	 * CHAR_STYLE_MAXNUM is 5.
	 */
	public static final byte CHAR_STYLE_CUTE = 0;
	public static final byte CHAR_STYLE_SEXY = CHAR_STYLE_CUTE + 1;
	public static final byte CHAR_STYLE_CHARISMA = CHAR_STYLE_SEXY + 1;
	public static final byte CHAR_STYLE_HERO = CHAR_STYLE_CHARISMA + 1;
	public static final byte CHAR_STYLE_ENEMY_MAN = CHAR_STYLE_HERO + 1;
	public static final byte CHAR_STYLE_MAXNUM = CHAR_STYLE_ENEMY_MAN + 1;

	/**
	 * Skin ids 0 to 2, the only values that appear in skinColor.
	 */
	public static final byte SKIN_WHITE = 0;
	public static final byte SKIN_BROWN = SKIN_WHITE + 1;
	public static final byte SKIN_BLACK = SKIN_BROWN + 1;

	/**
	 * Consecutive emotion ids from 0 to 20, so EMOT_MAXNUM is 21.
	 */
	public static final byte EMOT_즐거움 = 0;
	public static final byte EMOT_고소함 = EMOT_즐거움 + 1;
	public static final byte EMOT_비웃음 = EMOT_고소함 + 1;
	public static final byte EMOT_당혹스럼 = EMOT_비웃음 + 1;
	public static final byte EMOT_짜증남 = EMOT_당혹스럼 + 1;
	public static final byte EMOT_열받음 = EMOT_짜증남 + 1;
	public static final byte EMOT_무시함 = EMOT_열받음 + 1;
	public static final byte EMOT_자아도취 = EMOT_무시함 + 1;
	public static final byte EMOT_지잘났음 = EMOT_자아도취 + 1;
	public static final byte EMOT_경악함 = EMOT_지잘났음 + 1;
	public static final byte EMOT_실망 = EMOT_경악함 + 1;
	public static final byte EMOT_절망 = EMOT_실망 + 1;
	public static final byte EMOT_만만하게봄 = EMOT_절망 + 1;
	public static final byte EMOT_부끄러움 = EMOT_만만하게봄 + 1;
	public static final byte EMOT_반했음 = EMOT_부끄러움 + 1;
	public static final byte EMOT_졸림 = EMOT_반했음 + 1;
	public static final byte EMOT_눈물남 = EMOT_졸림 + 1;
	public static final byte EMOT_우쭐댐 = EMOT_눈물남 + 1;
	public static final byte EMOT_질려버림 = EMOT_우쭐댐 + 1;
	public static final byte EMOT_간절함 = EMOT_질려버림 + 1;
	public static final byte EMOT_다정함 = EMOT_간절함 + 1;
	public static final byte EMOT_MAXNUM = EMOT_다정함 + 1;

	/**
	 * Touch part ids in the order SkinShipTouchArea tests them and the value it returns; each part
	 * selects four shorts within a character's BODY_TOUCH_AREA row.
	 */
	public static final byte SS_KIND_HEAD = 0;
	public static final byte SS_KIND_BREAST = SS_KIND_HEAD + 1;
	public static final byte SS_KIND_WAIST = SS_KIND_BREAST + 1;
	public static final byte SS_KIND_LEG = SS_KIND_WAIST + 1;
	public static final byte SS_KIND_MAXNUM = SS_KIND_LEG + 1;

	/**
	 * Face kinds 0 to 2; the hero face kinds below reuse 0 to 2 for the same three names and add
	 * four more, so FACE_KIND_HERO_MAXNUM is 7.
	 */
	public static final byte FACE_KIND_NORMAL = 0;
	public static final byte FACE_KIND_VICTORY = FACE_KIND_NORMAL + 1;
	public static final byte FACE_KIND_FAIL = FACE_KIND_VICTORY + 1;
	public static final byte FACE_KIND_MAXNUM = FACE_KIND_FAIL + 1;

	public static final byte FACE_KIND_HERO_NORMAL = 0;
	public static final byte FACE_KIND_HERO_VICTORY = FACE_KIND_HERO_NORMAL + 1;
	public static final byte FACE_KIND_HERO_FAIL = FACE_KIND_HERO_VICTORY + 1;
	public static final byte FACE_KIND_HERO_SMILE = FACE_KIND_HERO_FAIL + 1;
	public static final byte FACE_KIND_HERO_DISAPPOINT = FACE_KIND_HERO_SMILE + 1;
	public static final byte FACE_KIND_HERO_ANGRY = FACE_KIND_HERO_DISAPPOINT + 1;
	public static final byte FACE_KIND_HERO_FEEL = FACE_KIND_HERO_ANGRY + 1;
	public static final byte FACE_KIND_HERO_MAXNUM = FACE_KIND_HERO_FEEL + 1;

	/**
	 * The three values GetGameCharacterStyle can return.
	 */
	public static final byte GAME_CHARACTER_KIND_HERO = 0;
	public static final byte GAME_CHARACTER_KIND_WOMAN = GAME_CHARACTER_KIND_HERO + 1;
	public static final byte GAME_CHARACTER_KIND_ENEMY = GAME_CHARACTER_KIND_WOMAN + 1;

	public static final int HERO_INFO_CHARING_MONEY = 10000;

	/**
	 * The character array puts the single hero at 0 and starts the women right after it, at index
	 * 1.
	 */
	public static final byte HERO_MAXNUM = 1;
	public static final byte WOMAN_START_INDEX = HERO_MAXNUM;
	/**
	 * Woman kinds equal their character index, 1 to 12; WOMAN_KIND_CEO and WOMAN_MAXNUM are both
	 * 12 because the kinds start at 1.
	 */
	public static final byte WOMAN_KIND_ASSISTANT = 1;
	public static final byte WOMAN_KIND_STUDENT = 2;
	public static final byte WOMAN_KIND_DOCTOR = 3;
	public static final byte WOMAN_KIND_POLICE = 4;
	public static final byte WOMAN_KIND_IDOL_STAR = 5;
	public static final byte WOMAN_KIND_SECRETARY = 6;
	public static final byte WOMAN_KIND_HEAD = 7;
	public static final byte WOMAN_KIND_LOAN = 8;
	public static final byte WOMAN_KIND_KILLER = 9;
	public static final byte WOMAN_KIND_BIKER = 10;
	public static final byte WOMAN_KIND_REPORTER = 11;
	public static final byte WOMAN_KIND_CEO = 12;
	public static final byte WOMAN_MAXNUM = 12;

	/**
	 * 1 + 12 = 13, the first enemy index and the first base slot shared by enemy styles.
	 */
	public static final byte ENEMY_START_INDEX = HERO_MAXNUM + WOMAN_MAXNUM;
	/**
	 * Enemy style ids 0 to 5; each indexes enemyMaxnumByStyle for its run length and selects base
	 * drawing slot 13 plus the style.
	 */
	public static final byte ENEMY_STYLE_POLICE = 0;
	public static final byte ENEMY_STYLE_RICH = ENEMY_STYLE_POLICE + 1;
	public static final byte ENEMY_STYLE_SPY = ENEMY_STYLE_RICH + 1;
	public static final byte ENEMY_STYLE_KILLER = ENEMY_STYLE_SPY + 1;
	public static final byte ENEMY_STYLE_GANG = ENEMY_STYLE_KILLER + 1;
	public static final byte ENEMY_STYLE_BOSS = ENEMY_STYLE_GANG + 1;
	public static final byte ENEMY_STYLE_MAXNUM = ENEMY_STYLE_BOSS + 1;

	/**
	 * Absolute character indices in runs of 8 police (13 to 20), 6 rich (21 to 26), 10 spy (27 to
	 * 36), 10 killer (37 to 46), 10 gang (47 to 56) and 8 boss (57 to 64); the run lengths must
	 * match enemyMaxnumByStyle.
	 */
	public static final byte ENEMY_POLICE_1 = ENEMY_START_INDEX;
	public static final byte ENEMY_POLICE_2 = ENEMY_POLICE_1 + 1;
	public static final byte ENEMY_POLICE_3 = ENEMY_POLICE_2 + 1;
	public static final byte ENEMY_POLICE_4 = ENEMY_POLICE_3 + 1;
	public static final byte ENEMY_POLICE_5 = ENEMY_POLICE_4 + 1;
	public static final byte ENEMY_POLICE_6 = ENEMY_POLICE_5 + 1;
	public static final byte ENEMY_POLICE_7 = ENEMY_POLICE_6 + 1;
	public static final byte ENEMY_POLICE_8 = ENEMY_POLICE_7 + 1;

	public static final byte ENEMY_RICH_1 = ENEMY_POLICE_8 + 1;
	public static final byte ENEMY_RICH_2 = ENEMY_RICH_1 + 1;
	public static final byte ENEMY_RICH_3 = ENEMY_RICH_2 + 1;
	public static final byte ENEMY_RICH_4 = ENEMY_RICH_3 + 1;
	public static final byte ENEMY_RICH_5 = ENEMY_RICH_4 + 1;
	public static final byte ENEMY_RICH_6 = ENEMY_RICH_5 + 1;

	public static final byte ENEMY_SPY_1 = ENEMY_RICH_6 + 1;
	public static final byte ENEMY_SPY_2 = ENEMY_SPY_1 + 1;
	public static final byte ENEMY_SPY_3 = ENEMY_SPY_2 + 1;
	public static final byte ENEMY_SPY_4 = ENEMY_SPY_3 + 1;
	public static final byte ENEMY_SPY_5 = ENEMY_SPY_4 + 1;
	public static final byte ENEMY_SPY_6 = ENEMY_SPY_5 + 1;
	public static final byte ENEMY_SPY_7 = ENEMY_SPY_6 + 1;
	public static final byte ENEMY_SPY_8 = ENEMY_SPY_7 + 1;
	public static final byte ENEMY_SPY_9 = ENEMY_SPY_8 + 1;
	public static final byte ENEMY_SPY_10 = ENEMY_SPY_9 + 1;

	public static final byte ENEMY_KILLER_1 = ENEMY_SPY_10 + 1;
	public static final byte ENEMY_KILLER_2 = ENEMY_KILLER_1 + 1;
	public static final byte ENEMY_KILLER_3 = ENEMY_KILLER_2 + 1;
	public static final byte ENEMY_KILLER_4 = ENEMY_KILLER_3 + 1;
	public static final byte ENEMY_KILLER_5 = ENEMY_KILLER_4 + 1;
	public static final byte ENEMY_KILLER_6 = ENEMY_KILLER_5 + 1;
	public static final byte ENEMY_KILLER_7 = ENEMY_KILLER_6 + 1;
	public static final byte ENEMY_KILLER_8 = ENEMY_KILLER_7 + 1;
	public static final byte ENEMY_KILLER_9 = ENEMY_KILLER_8 + 1;
	public static final byte ENEMY_KILLER_10 = ENEMY_KILLER_9 + 1;

	public static final byte ENEMY_GANG_1 = ENEMY_KILLER_10 + 1;
	public static final byte ENEMY_GANG_2 = ENEMY_GANG_1 + 1;
	public static final byte ENEMY_GANG_3 = ENEMY_GANG_2 + 1;
	public static final byte ENEMY_GANG_4 = ENEMY_GANG_3 + 1;
	public static final byte ENEMY_GANG_5 = ENEMY_GANG_4 + 1;
	public static final byte ENEMY_GANG_6 = ENEMY_GANG_5 + 1;
	public static final byte ENEMY_GANG_7 = ENEMY_GANG_6 + 1;
	public static final byte ENEMY_GANG_8 = ENEMY_GANG_7 + 1;
	public static final byte ENEMY_GANG_9 = ENEMY_GANG_8 + 1;
	public static final byte ENEMY_GANG_10 = ENEMY_GANG_9 + 1;

	public static final byte ENEMY_BOSS_1 = ENEMY_GANG_10 + 1;
	public static final byte ENEMY_BOSS_2 = ENEMY_BOSS_1 + 1;
	public static final byte ENEMY_BOSS_3 = ENEMY_BOSS_2 + 1;
	public static final byte ENEMY_BOSS_4 = ENEMY_BOSS_3 + 1;
	public static final byte ENEMY_BOSS_5 = ENEMY_BOSS_4 + 1;
	public static final byte ENEMY_BOSS_6 = ENEMY_BOSS_5 + 1;
	public static final byte ENEMY_BOSS_7 = ENEMY_BOSS_6 + 1;
	public static final byte ENEMY_BOSS_8 = ENEMY_BOSS_7 + 1;

	/**
	 * 64 - 13 + 1 = 52 enemies, giving CHARACTER_KIND_MAXNUM 1 + 12 + 52 = 65, the size of the
	 * character array.
	 */
	public static final byte ENEMY_MAXNUM = ENEMY_BOSS_8 - ENEMY_POLICE_1 + 1;
	public static final byte CHARACTER_KIND_HERO = 0;
	public static final byte CHARACTER_KIND_MAXNUM = CHARACTER_KIND_HERO + HERO_MAXNUM + WOMAN_MAXNUM + ENEMY_MAXNUM;

	public static final int NOCHAR_KIND_MAXNUMBER = 3;
	public static final byte PAGE_LOAD_CHAR_MAXNUM = 3;

	/**
	 * Fourteen background kinds, 0 to 13; every value in the stageBack tables lies in that range.
	 */
	public static final byte STORYBACK_KIND_MAXNUMBER = 14;
	public static final byte STORYBACK_KIND_DETECT_OFFICE = 0;
	public static final byte STORYBACK_KIND_ENEMY_OFFICE = STORYBACK_KIND_DETECT_OFFICE + 1;
	public static final byte STORYBACK_KIND_HIGH_OFFICE = STORYBACK_KIND_ENEMY_OFFICE + 1;
	public static final byte STORYBACK_KIND_DOWNTOWN = STORYBACK_KIND_HIGH_OFFICE + 1;
	public static final byte STORYBACK_KIND_STREET = STORYBACK_KIND_DOWNTOWN + 1;
	public static final byte STORYBACK_KIND_ADULT_ENTERTAIN = STORYBACK_KIND_STREET + 1;
	public static final byte STORYBACK_KIND_BACKSTREET = STORYBACK_KIND_ADULT_ENTERTAIN + 1;
	public static final byte STORYBACK_KIND_LOBBY = STORYBACK_KIND_BACKSTREET + 1;
	public static final byte STORYBACK_KIND_EVENT_HALL = STORYBACK_KIND_LOBBY + 1;
	public static final byte STORYBACK_KIND_WAREHOUSE = STORYBACK_KIND_EVENT_HALL + 1;
	public static final byte STORYBACK_KIND_BAR = STORYBACK_KIND_WAREHOUSE + 1;
	public static final byte STORYBACK_KIND_CASINO = STORYBACK_KIND_BAR + 1;
	public static final byte STORYBACK_KIND_AIRPORT = STORYBACK_KIND_CASINO + 1;
	public static final byte STORYBACK_KIND_SHIP_PORT = STORYBACK_KIND_AIRPORT + 1;

	/**
	 * Built by init with one GameChar per index; the per-index methods index it without a bounds
	 * check, so an index outside 0 to 64 throws ArrayIndexOutOfBoundsException and a call before
	 * init throws NullPointerException.
	 */
	static public GameChar[] character;
	/**
	 * Character 0's info cast to GameCharInfo_Hero by init; the cast succeeds only if GameChar(0)
	 * creates hero info.
	 */
	public static GameCharInfo_Hero defaultHeroData;
	public static int defaultHeroIndex;
	/**
	 * Index and instance stay in step only when set through SetHero and SetEnemy; writing one of
	 * these fields directly leaves its partner stale.
	 */
	public static int curHeroIndex;
	public static int curEnemyIndex;
	public static GameChar pChar_hero;
	public static GameChar pChar_enemy;
	public static byte oppCharSkin;
	public static AniContainer aniImoticon;
	public final static String chaName_noFace[] = { "" };
	/**
	 * Style for indices 0 to 13, read by GetCharacterStyle only below 13; entry 0 is
	 * CHAR_STYLE_HERO and entry 13 equals CHAR_STYLE_ENEMY_MAN, the value returned for every
	 * enemy.
	 */
	public static int CHAR_STYLE[] = { 3, 2, 0, 1, 2, 0, 1, 2, 1, 2, 1, 0, 2, 4 };

	/**
	 * The two strip limits DrawStrip compares max against; Prepare also uses STRIP_MAXNUM_NORMAL +
	 * 1 as the gallery entries per episode.
	 */
	public static byte STRIP_MAXNUM_NORMAL = 2;
	public static byte STRIP_MAXNUM_BETTING = 4;
	/**
	 * Enemy count per style, 8 + 6 + 10 + 10 + 10 + 8 = 52 = ENEMY_MAXNUM; GetEnemyBaseStyle,
	 * GetEnemyBaseOffset and GetEnemyIndexByStyleOffset all walk it in order, so changes here must
	 * match the ENEMY_* constants.
	 */
	public static byte enemyMaxnumByStyle[] = { 8, 6, 10, 10, 10, 8 };

	public static byte charTrend_Rush[] = {
			0, 2, 3, 3, 2, 2, 1, 3, 3, 2, 1, 0, 0, 2, 3, 3, 2, 2, 1, 0, 0, 0, 0,
			3, 3, 2, 1, 0, 0, 0, 0, 0, 0,
			2, 3, 3, 2, 2, 1, 0, 0, 0, 0, 3, 3, 2, 1, 0, 0, 0, 0, 0, 0, 3, 3, 2,
			1, 0, 0, 0, 0, 0, 0, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, };

	public static byte charTrend_Quick[] = {
			0, 0, 5, 10, 12, 15, 8, 1, 10, 20, 15, 12, 5, 1, 5, 10, 12, 15, 8,
			1, 0, 0, 0, 0, 10, 20, 15, 12, 5, 1, 0, 0, 0, 0,
			5, 10, 12, 15, 8, 1, 0, 0, 0, 0, 10, 20, 15, 12, 5, 1, 0, 0, 0, 0,
			10, 20, 15, 12, 5, 1, 0, 0, 0, 0, 10, 20, 15, 12, 5, 1, 0, 0, 0, 0, };

	public static byte charTrend_Gwang[] = {
			0, 0, 10, 15, 15, 15, 10, 10, 10, 5, 12, 15, 10, 15, 10, 15, 15, 15,
			10, 10, 0, 0, 0, 0, 10, 5, 12, 15, 10, 15, 0, 0, 0, 0,
			10, 15, 15, 15, 10, 10, 0, 0, 0, 0, 10, 5, 12, 15, 10, 15, 0, 0, 0,
			0, 10, 5, 12, 15, 10, 15, 0, 0, 0, 0, 10, 5, 12, 15, 10, 15, 0, 0,
			0, 0, };

	public static byte charTrend_Pee[] = { 
			0, 0, 10, 12, 8, 5, 10, 5, 12, 5, 10, 8, 5, 5, 10, 12, 8, 5, 10, 5, 0, 0, 0, 0, 
			12, 5, 10, 8, 5, 5, 0, 0, 0,
			0, 10, 12,
			8, 5, 10, 5,
			0, 0, 0, 0, 12,
			5, 10, 8, 5, 5, 0, 0, 0, 0, 12, 5,
			10, 8,
			5, 5, 0, 0, 0, 0, 12, 5, 10, 8, 5, 5, 0, 0, 0, 0, };

	public static byte charTrend_Special[] = { 
			0, 0, 5, 2, 5, 5, 8, 15, 10, 5, 8, 10, 15, 10, 10, 12, 8, 5, 10, 5, 0, 0, 0, 0, 
			12,
			5, 10, 8,
			5, 5, 0, 0,
			0, 0,
			10, 12, 8, 5, 10,
			5, 0, 0, 0,
			0, 12,
			5, 10, 8, 5, 5, 0, 0, 0, 0, 12, 5,
			10, 8, 5, 5, 0, 0, 0, 0, 12, 5, 10, 8, 5, 5, 0, 0, 0, 0, };

	public static byte charTrend_Mission[] = { 
			0, 0, 5, 5, 5, 5, 5, 8, 12, 5, 8, 15, 15, 10, 10, 12, 8, 5, 10, 5, 0, 0, 0, 0, 
			12, 5, 10, 8, 5, 5, 0, 0, 0, 0, 10, 12, 8, 5, 10, 5, 0, 0, 0, 0, 12,
			5, 10, 8, 5, 5, 0, 0, 0,
			0, 12, 5, 10, 8,
			5, 5, 0, 0, 0, 0, 12, 5, 10, 8, 5, 5, 0, 0, 0, 0, };

	public static String NATION_NAME[] = { "한국", "일본", "LA", "세르비아", "중국",
			"멕시코", "시카고", "브라질", "홍콩", "이탈리아", "뉴욕", "러시아", };

	public static byte[] chara_nation = { 0, 0, 0, 0, 1, 1, 2, 7, 2, 4, 1, 5, 1, 8, 3,
			4, 0, 0, 1, 0, 0, 0, 1, 11, 0, 0, 0, 8, 0, 0, 0, 1, 1, 0, 5, 3, 1,
			0, 0, 0, 14, 14, 1, 14, 4, 11, 1, 1, 1, 6, 5, 7, 1, 9, 1, 1, 1, 1,
			1, 6 };

	/**
	 * These are instance fields, unlike the rest, so they can be read only through a
	 * CharacterManager object, and building one re-runs init.
	 */
	public final byte NATION_KOREA = 0;
	public final byte NATION_JAPAN = NATION_KOREA + 1;
	public final byte NATION_US_SAN = NATION_JAPAN + 1;
	public final byte NATION_SERBIA = NATION_US_SAN + 1;
	public final byte NATION_CHINA = NATION_SERBIA + 1;
	public final byte NATION_MEXICO = NATION_CHINA + 1;
	public final byte NATION_US_CHICAGO = NATION_MEXICO + 1;
	public final byte NATION_BRAZIL = NATION_US_CHICAGO + 1;
	public final byte NATION_HONGKONG = NATION_BRAZIL + 1;
	public final byte NATION_ITALIA = NATION_HONGKONG + 2;
	public final byte NATION_US_NY = NATION_ITALIA + 1;
	public final byte NATION_RUSSIA = NATION_US_NY + 1;
	public final byte NATION_MAXNUM = NATION_RUSSIA + 1;

	public static short[] NationWorldPos = { 334, 124, 360, 132, 614, 130, 168,
			146, 312, 130, 644, 152, 695, 90, 770, 238, 305, 162, 124, 136, 90,
			120, 715, 105, 280, 50, };

	public static byte[] chara_age = { 21, 21, 18, 24, 19, 34, 24, 23, 17, 25, 28, 24,
			25, 22, 23, 23, 20, 20, 22, 21, 21, 21, 19, 18, 18, 19, 19, 20, 18,
			18, 18, 24, 23, 25, 25, 26, 25, 24, 24, 24, 19, 18, 18, 20, 20, 21,
			19, 19, 19, 29, 28, 31, 32, 27, 29, 34, 34, 34, 23, 24 };

	public static String[] chara_name = { "강인한", "한마리", "이주나", "연미주",
			"진수연", "서다래", "강신혜", "알렉시아", "헤르미나", "이리나", "비앙카", "클라라", "애슐리",
			"치프", "머독", "말보로", "머피", "해머", "고릴라", "사갓트", "블랙팬저", "샌더스", "돈픽",
			"골드스톤", "스크루지", "클로저", "코핸", "핸슨", "위스키", "알프레드", "골드혼", "매드독",
			"로빈슨", "배드가이", "코란도", "가고일", "닥터봄", "다크스마일", "솔져", "빅마우스", "호크아이",
			"블랙마운틴", "터미네이터", "본해드", "행맨", "카우보이독", "카피맨", "소닉붐", "스파이크",
			"썬더볼", "잭나이프", "고블린", "더크", "바이슨", "더머", "포이즌", "스페이드", "킹폰",
			"스카페이스", "골드맨", "빅브라더", "타이거풋", "옥터퍼스", "블랙사탄", "핸더슨" };
	public static String[] userInfo_main = { "전적", "승률", "최대점수", "최대연승",
			"보유금액", "청단", "홍단", "초단", "고도리", "5광", "판쓸", "뻑먹기", "폭탄", "쪽", "따닥",
			"고", "흔듦", "미션성공", "찬스성공" };

	/**
	 * Skin per character, values 0 to 2 matching SKIN_WHITE, SKIN_BROWN and SKIN_BLACK.
	 */
	public static byte[] skinColor = { 1, 0, 0, 0, 0, 0, 0, 1, 0, 2, 1, 0, 0, 2, 2, 2,
			2, 2, 1, 1, 2, 0, 2, 2, 0, 2, 2, 1, 1, 1, 2, 2, 2, 2, 2, 2, 0, 0, 0,
			0, 1, 1, 1, 2, 2, 2, 0, 2, 0, 1, 2, 1, 0, 2, 1, 0, 2, 2, 1, 0, 2, 1,
			0, 2, 0 };

	/**
	 * The woman indices 1 to 12, WOMAN_START_INDEX through WOMAN_KIND_CEO.
	 */
	public static short EventMatchCharacter[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
			11, 12 };

	public static String storyMode_Title[] = { "탐정스토리", "위기의 여자들",
			"벗기기 데이트" };
	public static short sceneModeFileStart_Story = Rid.story_ep01_1;
	public static short sceneModeFileStart_Ex = Rid.crisis_pt01;
	public static short sceneModeFileStart_Gallery = Rid.date_1;

	/**
	 * 15 episodes of 3 steps give the 45-entry story level and money tables that Prepare indexes
	 * as stage * 3 + episode.
	 */
	public static byte STORY_EPISODE_MAXNUM = 15;
	public static byte STORY_EPISODE_STEP_MAXNUM = 3;
	public static byte STORY_EPISODE_STEP_SCENE_MAXNUM = 4;
	/**
	 * 60 entries, STORY_EPISODE_MAXNUM times STORY_EPISODE_STEP_SCENE_MAXNUM, all background kinds
	 * 0 to 13.
	 */
	public static byte stageBack_Story[] = {
			0, 0, 4, 4, 0, 4, 6, 6, 9, 1, 13, 13, 0, 0, 4, 3, 12, 3, 6, 6, 9, 2,
			6, 6, 0, 8, 8, 8, 3, 6, 6, 6, 5, 10, 11, 11, 7, 3, 2, 2, 8, 8, 8,
			8, 5, 10, 6, 6, 11, 11, 11, 11, 7, 6, 9, 9, 6, 7, 2, 2
	};

	/**
	 * 45 entries, as many as the story level and money tables; the values lie between 1 and 58,
	 * all valid character array indices.
	 */
	public static byte VsCharacter_Story[] = {

	1, 2, 49,
			4,
			41,
			15,
			51,
			31,
			58,
			11,
			3,
			9,
			40,
			48,
			10,
			33,
			12,
			9,
			6,
			13,
			37,
			11,
			56,
			10,
			43,
			57,
			8,
			4,
			10,
			7,
			5,
			45,
			35,
			50,
			57,
			20,
			11,
			8,
			36,
			38,
			12,
			9,
			33,
			20,
			7

	};

	/**
	 * Level that Prepare stores in m_Level when it charges a story character; stage 2, episode 1
	 * reads entry 7, level 18.
	 */
	public static short characterLevel_Story[] = {
	1, 3, 5, 8, 10, 12, 15, 18, 20, 22, 24, 26, 28, 30, 32, 35, 38, 40, 42, 45,
			47, 49, 52, 54, 56, 59, 61, 64, 66, 68, 70, 72, 74, 76, 78, 80, 82,
			85, 87, 89, 92, 94, 96, 98, 100
	};

	public static int scoreMoney_Story[] = {
	1, 1, 1, 2, 2, 2, 3, 3, 4, 5, 5, 5, 6, 6, 6, 7, 7, 8, 9, 9, 9, 10, 10, 10,
			11, 11, 11, 12, 12, 13, 14, 14, 14, 15, 15, 16, 17, 17, 17, 18, 18,
			18, 19, 19, 20
	};

	/**
	 * Each product is evaluated in int and only then widened to long, so a new entry must stay
	 * below 2147483647 or carry an L suffix; the largest here, 10000 * 100000, is 1000000000.
	 * Entry 7 is 21 * 10000 = 210000.
	 */
	public static long charingMoney_Story[] = {
			1 * 10000, 14 * 1000, 2 * 10000, 5 * 10000, 6 * 10000, 8 * 10000,
			15 * 10000, 21 * 10000,

			56 * 10000, 57 * 10000 + 5 * 1000, 6 * 100000, 65 * 10000,
			672 * 1000, 7 * 100000, 72 * 10000, 77 * 10000, 812 * 1000,

			36 * 100000, 415 * 10000, 432 * 10000, 450 * 10000, 48 * 100000,
			5 * 1000000, 52 * 100000, 55 * 100000, 572 * 10000,

			61 * 100000, 625 * 10 * 1000, 66 * 100000,
			485 * 100000, 49 * 1000000, 505 * 100000, 553 * 100000, 565 * 100000,

			585 * 100000,
			2650 * 100000, 280 * 1000000, 2900 * 100000, 3050 * 100000,
			3250 * 100000, 3420 * 100000, 3600 * 100000, 3800 * 100000,
			4250 * 100000, 10000 * 100000,
	};
	public static String sceneTitle_story[] = {
			"강인한이 돌아왔다", "섹시바디의 인터폴 여형사", "상하이 트위스트 추면서", "새로운 위험",
			"섹시한 폭주족 그녀", "다이너마이트 바디의 역습", "이젠 제가 활약할 차례입니다",
			"마리 인 아메리카", "뒤세계의 여왕을 만나다", "이젠 제가 구해드리겠습니다.", "다이하드 어게인",
			"적의 적은 아군인가?", "라스베가스에서 맹활약", "다가오는 그림자", "최후의 웃는 자는 바로 나"
	};

	// for ex mode
	public static byte EX_EPISODE_MAXNUM = 12;
	/**
	 * 12 episodes of 4 steps make 48, the size of every ex table, and 48 fits the byte cast below.
	 */
	public static byte EX_EPISODE_STEP_MAXNUM = 4;
	public static byte EX_EPISODE_TOTAL_MAXNUM = (byte) (EX_EPISODE_MAXNUM
			* EX_EPISODE_STEP_MAXNUM);
	/**
	 * 48 backgrounds laid out as four rows of 12.
	 */
	public static byte stageBack_Ex[] = {
			4, 4, 4, 1, 8, 8, 8, 2, 7, 7, 7, 2,

			9, 9, 9, 1, 13, 13, 13, 11, 5, 5, 5, 10,

			9, 9, 9, 7, 6, 6, 6, 1, 5, 5, 5, 11,

			9, 9, 9, 2, 10, 10, 10, 11, 7, 7, 7, 2
	};

	/**
	 * 48 entries with values from 7 to 64, all valid character indices.
	 */
	public static byte VsChar_Ex[] = {
			42, 49, 30, 13, 55, 40, 14, 61, 47, 43, 20, 21, 36, 39, 59, 24, 51,
			15, 32, 46, 63, 16, 35, 22, 56, 38, 17, 57, 53, 45, 28, 62, 48, 18,
			31, 9, 58, 29, 23, 12, 50, 60, 33, 8, 37, 19, 64, 7
	};

	/**
	 * Level per ex entry, read by Prepare at stage * 4 plus the already decremented episode.
	 */
	public static short characterLevel_Ex[] = {
	80, 85, 90, 110, 85, 90, 95, 115, 90, 95, 100, 120, 95, 100, 105, 125, 100,
			105, 110, 130, 105, 110, 115, 135, 110, 120, 130, 155, 115, 125,
			135, 160, 120, 130, 140, 165, 125, 135, 145, 170, 130, 140, 150,
			175, 135, 145, 155, 180
	};

	public static int scoreMoney_Ex[] = {
	21, 22, 23, 25, 26, 27, 28, 30, 31, 32, 33, 35, 36, 37, 38, 40, 41, 42, 43,
			45, 46, 47, 48, 50, 51, 52, 53, 55, 56, 57, 58, 60, 61, 62, 63, 65,
			66, 67, 68, 70, 72, 74, 76, 80, 82, 84, 86, 90
	};

	/**
	 * These values pass the int range, which is why each carries the L suffix; stage 1 with
	 * episode 2 reads entry 5, 435000000.
	 */
	public static long charingMoney_Ex[] = {
			210000000L, 245000000L, 275000000L, 375000000L,
			390000000L, 435000000L, 480000000L,
			600000000L, 680000000L, 770000000L,
			860000000L, 1050000000L,

			1200000000L, 1350000000L, 1500000000L,
			1800000000L, 2000000000L, 2250000000L,
			2500000000L, 3000000000L, 3250000000L,
			3550000000L, 3850000000L, 5000000000L,
			5650000000L, 6250000000L, 6900000000L,
			8250000000L, 9250000000L, 10250000000L,
			11300000000L, 15600000000L, 17000000000L,
			18600000000L, 21000000000L, 30000000000L,
			33000000000L, 37000000000L, 41000000000L,
			56000000000L, 65000000000L,
			74000000000L, 92000000000L,
			145000000000L, 200000000000L,
			240000000000L, 260000000000L,
			450000000000L,
	};
	public static String sceneTitle_Ex[] = {
			"주나 수난시대", "다래의 위기", "미주 납치사건", "신혜의 난관 ", "수연의 일돕기",
			"클라라 감금사건", "마리 최대위기", "비앙카 납치사건", "신흥보스 이리나", "애슐리의 도전",
			"헤르미나의 유혹", "알렉시아의 도발",
	};
	/**
	 * Twelve backgrounds, while the gallery money and level tables carry three entries per
	 * episode.
	 */
	public static byte stageBack_Gallery[] = { 
			4, 4, 4, 1, 8, 8, 8, 2, 7, 7, 7, 2, };
	/**
	 * Each triple of levels rises with the capped stage, from 90, 100, 120 for episode 0 to 160,
	 * 170, 190 for episode 11.
	 */
	public static short characterLevel_Gallery[] = {
	90, 100, 120, 95, 105, 125, 100, 110, 130, 105, 115, 135, 110, 120, 140,
			115, 125, 145, 120, 130, 150, 125, 135, 155, 130, 140, 160, 135,
			145, 165, 140, 150, 170, 160, 170, 190,
	};

	public static int scoreMoney_Gallery[] = { 
			21, 23, 25, 26, 28, 30, 31, 33, 35, 36, 38, 40, 41, 43, 45, 46, 48,
			50, 51, 53, 55, 56, 58, 60, 61, 63, 65, 66, 68, 70, 72, 76, 80, 82,
			86, 90,
	};

	public static long charingMoney_Gallery[] = {
			315000000L, 690000000L, 1900000000L,
			520000000L, 1150000000L, 3000000000L,
			930000000L, 2000000000L,
			5300000000L, 1620000000L,
			3450000000L, 8800000000L,
			2700000000L, 5600000000L,
			14500000000L, 4600000000L,
			9600000000L, 25000000000L,
			7700000000L, 16000000000L,
			42000000000L, 15000000000L,
			30000000000L, 78000000000L,
			28000000000L, 57000000000L,
			150000000000L, 52800000000L,
			110000000000L, 280000000000L,
			130000000000L, 275000000000L,
			720000000000L, 410000000000L, 860000000000L,
			2250000000000L,
	};

	/**
	 * One (x, y) pair per base slot 0 to 18 from GetBaseCharIndex; DrawBody_xy subtracts the pair,
	 * so base 2 with (-5, -288) turns (x, y) into (x + 5, y + 288).
	 */
	public static short[] bodyDrawOffset = { 15, -340, 5, -310, -5, -288, -20,
			-305, 0, -310, -10, -275, 0, -320, -10, -310, 15, -285, -20, -270,
			10, -280, 10, -260, 0, -245, -10, -215, -30, -185, -10, -185, 10,
			-150, -40, -145, -40, -165 };

	/**
	 * Same layout as bodyDrawOffset and the same pairs except the x values of base slots 13, 14,
	 * 15 and 17, which are enemy styles.
	 */
	public static short[] faceDrawOffset = { 15, -340, 5, -310, -5, -288, -20,
			-305, 0, -310, -10, -275, 0, -320, -10, -310, 15, -285, -20, -270,
			10, -280, 10, -260, 0, -245, 0, -215, -25, -185, -5, -185, 10, -150,
			-58, -145, -40, -165 };

	/**
	 * Added to dy by the draw wrappers when isFace > 0, indexed by base slot; the six enemy slots
	 * 13 to 18 hold 0, so enemies never shift.
	 */
	public static short[] averageDrawDown = { 135, 145, 145, 150, 140, 145,
			175, 145, 115, 100, 120, 110, 125, 0, 0, 0, 0, 0, 0 };

	// four touch rects (x, y, w, h) per base character: head, breast, waist, leg
	public static short[] BODY_TOUCH_AREA = { -75, -441, 134, 166,
			-75, -275, 160, 89,
			-75, -186, 134, 54,
			-75, -132, 134, 132,
			-83, -453, 136, 161,
			-67, -293, 150, 89,
			-70, -205, 150, 77,
			-78, -129, 156, 129,
			-72, -442, 136, 170,
			-72, -273, 140, 89,
			-72, -185, 144, 78,
			-72, -108, 160, 108,
			-70, -402, 144, 162,
			-70, -241, 144, 77,
			-60, -165, 134, 62,
			-80, -104, 160, 104,
			-81, -421, 139, 166,
			-95, -256, 140, 87,
			-72, -170, 163, 59,
			-72, -112, 175, 112,
			-75, -421, 138, 155,
			-62, -267, 158, 86,
			-81, -182, 155, 64,
			-95, -119, 203, 119,
			-64, -479, 172, 161,
			-72, -319, 171, 118,
			-119, -202, 218, 72,
			-119, -131, 231, 131,
			-57, -483, 136, 172,
			-91, -312, 158, 101,
			-86, -212, 149, 83,
			-97, -130, 203, 130,
			-69, -462, 132, 158,
			-74, -305, 145, 90,
			-95, -216, 137, 79,
			-104, -138, 209, 138,
			-86, -417, 155, 152,
			-86, -266, 133, 76,
			-72, -191, 143, 61,
			-73, -131, 172, 131,
			-75, -475, 150, 162,
			-75, -314, 179, 100,
			-75, -215, 140, 71,
			-99, -145, 160, 145,
			-99, -468, 141, 171,
			-108, -298, 169, 93,
			-68, -206, 154, 72,
			-99, -135, 211, 135,
			-68, -439, 131, 156,
			-63, -284, 182, 85,
			-91, -200, 148, 71,
			-108, -130, 216, 130,
			-79, -478, 135, 171,
			-79, -308, 157, 83,
			-79, -226, 142, 65,
			-104, -162, 182, 162,
			-142, -485, 167, 151,
			-129, -335, 150, 93,
			-89, -243, 191, 31,
			-112, -213, 256, 213,
			-46, -448, 118, 157,
			-41, -292, 132, 82,
			-93, -211, 150, 44,
			-99, -168, 248, 109,
			-42, -447, 183, 157,
			-47, -291, 155, 94,
			-116, -198, 157, 35,
			-117, -164, 137, 164,
			-167, -412, 210, 156,
			-142, -257, 82, 105,
			-61, -257, 125, 60,
			-44, -198, 165, 209,
			-54, -455, 156, 138,
			-40, -318, 158, 94,
			-69, -225, 145, 77,
			-76, -149, 146, 149,
			-126, -460, 172, 149,
			-116, -312, 261, 112,
			0, 0, 0, 0, -108, -149, 225, 149,
			-72, -461, 138, 144,
			-72, -318, 158, 79,
			-48, -240, 115, 73,
			-69, -168, 140, 168,
			-54, -440, 136, 159,
			-78, -282, 140, 72,
			-72, -211, 117, 59,
			-65, -153, 149, 153,
			-98, -500, 141, 137,
			-67, -364, 176, 91,
			-89, -274, 163, 101,
			-117, -174, 240, 174,
			-69, -456, 134, 143,
			-117, -314, 164, 95,
			-69, -220, 170, 54,
			-70, -167, 193, 167,
			-84, -442, 139, 148,
			-80, -295, 144, 94,
			-54, -202, 149, 43,
			-45, -160, 155, 160,
			-108, -466, 124, 155,
			-140, -312, 153, 106,
			13, -247, 100, 39,
			-53, -207, 175, 207,
	};

	/**
	 * Re-runs the static init, replacing every character, the hero selection and the emoticon
	 * container.
	 */
	public CharacterManager() {
		init();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Global Functions
	// ///////////////////////////////////////////////////////////////////////////

	static public void init() {
		// Each GameChar receives its own index; the array must be filled before the hero lookup
		// that follows reads slot 0.
		character = new GameChar[CHARACTER_KIND_MAXNUM];
		for (int i = 0; i < CHARACTER_KIND_MAXNUM; i++) {
			character[i] = new GameChar(i);
		}
		defaultHeroIndex = CHARACTER_KIND_HERO;
		defaultHeroData = (GameCharInfo_Hero) character[defaultHeroIndex].charInfo;
		// After init the hero is always index 0, with curHeroIndex and pChar_hero set together.
		SetHero(defaultHeroIndex);

		// Each init call creates a new container for Rid.a_emot.
		aniImoticon = ClbLoader.CreateAniContainer(Rid.a_emot);
	}

	/**
	 * Same effect as InitData; both call GameChar.init on one slot.
	 */
	static public void Initialize(int index) {
		character[index].init();
	}

	/**
	 * Forwards to the slot's info object and returns its result unchanged, as LoadData does.
	 */
	static public int SaveData(int index) {
		return character[index].charInfo.SaveData();
	}

	static public int LoadData(int index) {
		return character[index].charInfo.LoadData();
	}

	static public void InitData(int index) {
		character[index].init();
	}

	static public void FreeData(int index) {
		character[index].Free();
	}

	/**
	 * Frees every slot but keeps the array, so indices stay valid and the GameChar objects remain
	 * in place.
	 */
	static public void FreeDataAllCharacter() {
		for (int i = 0; i < CHARACTER_KIND_MAXNUM; i++) {
			character[i].Free();
		}
	}

	static public void SetHero(int index) {
		curHeroIndex = index;
		pChar_hero = character[index];
	}

	static public void SetEnemy(int index) {
		curEnemyIndex = index;
		pChar_enemy = character[index];
	}

	/**
	 * A null StandingChara is ignored, leaving the slot's previous charData in place.
	 */
	static public void SetSC(int index, StandingChara pSC) {
		if (pSC == null)
			return;
		character[index].charData = pSC;
	}

	static public int ChangeMotion(int index, int motion, int opt) {
		// The character index goes in as GameChar.ChangeMotion's second argument, between motion
		// and opt.
		return character[index].ChangeMotion(motion, index, opt);
	}

	static public int ChangeFace(int index, int faceKind) {
		return character[index].ChangeFace(faceKind);
	}

	static public int ChangeCloth(int index, int clothKind) {
		return character[index].ChangeCloth(clothKind);
	}

	static public int ChangeAccessory(int index, int layer) {
		return character[index].ChangeAccessory(layer);
	}

	static public int ChangeEffect(int index, int layer) {
		return character[index].ChangeEffect(layer);
	}

	static public int ChangeLayerBase(int index, int layer) {
		return character[index].ChangeLayerBase(layer);
	}
	
	static public int ChangeLayerBetween(int index, int layer) {
		return character[index].ChangeLayerBetween(layer);
	}

	static public int ChangeLayerAfterFace(int index, int layer) {
		return character[index].ChangeLayerAfterFace(layer);
	}
	
	static public int ChangeFlip(int index, int flip) {
		return character[index].ChangeFlip(flip);
	}

	static public GameChar GetGameCharByIndex(int index) {
		return character[index];
	}
	// ///////////////////////////////////////////////////////////////////////////
	// draw functions
	// ///////////////////////////////////////////////////////////////////////////
	
	static public int GetBaseCharIndex(int idx){
		// Characters 0 to 12 have their own rows in the per-base drawing tables; an enemy maps to
		// 13 plus its style. Index 30 is offset 17 in the enemy range, past police (8) and rich
		// (6) into spy, style 2, so its base is 15; indices past the array get style 0 and base
		// 13.
		if(idx < CHARACTER_KIND_MAXNUM - ENEMY_MAXNUM)
			return idx;
		return CHARACTER_KIND_MAXNUM - ENEMY_MAXNUM + CharacterManager.GetEnemyBaseStyle(idx);
	}
	
	static public void Draw( int index ) {
		character[index].Draw();
	}

	static public void Draw_xy( int index, int dx, int dy, int isFace) {
		// The face shift uses the base row, so woman 7 drawn at dy 100 lands at 245, while any
		// enemy stays at 100.
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_xy( dx, dy);
	}

	static public void Draw_xy( int index, int dx, int dy, int pixelKind, int pixelVal, long pixelColor, int isFace) {
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_xy( dx, dy, pixelKind, pixelVal, pixelColor );
	}

	/**
	 * Same isFace shift as Draw_xy, then the GameChar direct path instead.
	 */
	static public void Draw_direct(int index, int dx, int dy, int isFace) {
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_direct(dx, dy);
	}

	static public void Draw_direct( int index, int dx, int dy, int pixelKind, int pixelVal, long pixelColor, int isFace) {
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_direct( dx, dy, pixelKind, pixelVal, pixelColor );
	}

	/**
	 * Each axis gets its own scale; DrawStrip passes one value for both.
	 */
	static public void Draw_direct_scale(int index, int dx, int dy, int scaleX, int scaleY, int isFace) {
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_direct_scale(dx, dy, scaleX, scaleY );
	}

	static public void Draw_direct_scale( int index, int dx, int dy, int scaleX, int scaleY, int pixelKind, int pixelVal, long pixelColor, int isFace ) {
		if(isFace > 0){
			int base_idx = GetBaseCharIndex(index);
			dy += averageDrawDown[base_idx];
		}
		character[index].Draw_direct_scale(dx, dy, scaleX, scaleY, pixelKind, pixelVal, pixelColor );
	}

	/**
	 * Passes isFace 0, so only the bodyDrawOffset pair moves the character, never averageDrawDown.
	 */
	static public void DrawBody_xy( int index, int x, int y ) {
		int base_idx = GetBaseCharIndex(index);
		Draw_xy( index, x - bodyDrawOffset[base_idx*2], y -  bodyDrawOffset[base_idx*2+1], 0);
	}

	static public void DrawBody_xy_pixel( int index, int x, int y, int pixelKind, int pixelVal, long pixelColor ) {
		int base_idx = GetBaseCharIndex(index);
		Draw_xy( index, x - bodyDrawOffset[base_idx * 2], y -  bodyDrawOffset[base_idx * 2 + 1], pixelKind, pixelVal, pixelColor, 0 );
	}

	/**
	 * Uses faceDrawOffset; for the hero and women both tables hold the same pairs, so the result
	 * differs only for some enemy styles.
	 */
	static public void DrawFace_xy( int index, int x, int y ) {
		int base_idx = GetBaseCharIndex(index);	
		Draw_xy( index, x - faceDrawOffset[base_idx * 2], y - faceDrawOffset[base_idx * 2 + 1], 0);
	}

	static public void DrawFace_xy_pixel(int index, int x, int y, int pixelKind, int pixelVal, long pixelColor ) {
		int base_idx = GetBaseCharIndex(index);
		Draw_xy( index, x - faceDrawOffset[base_idx * 2], y - faceDrawOffset[base_idx * 2 + 1], pixelKind, pixelVal, pixelColor, 0 );
	}

	/**
	 * Draws a character in a strip state: women 1 to 6 change motion, women 7 to 12 get the
	 * StandingChara layer pixel config. spCharacter is forwarded as isFace, scale applies only
	 * when bDrawDirect is true, and a negative step means the woman's stored m_stripStep.
	 */
	static public void DrawStrip(int index, int x, int y, int scale, int step, int max, boolean bDrawDirect, int spCharacter, PixelOp pixelop ) {
		// The hero and enemies skip all strip setup and draw unscaled through Draw_xy, ignoring
		// scale, step, max and bDrawDirect.
		if ( index < WOMAN_START_INDEX || index >= ENEMY_START_INDEX ) {
			if (pixelop != null) Draw_xy( index, x, y, pixelop.kind, pixelop.value, pixelop.color, spCharacter);
			else Draw_xy( index, x, y, spCharacter);
			return;
		}

		if(step < 0){
			// Only women reach this line, so the cast matches the info kind for indices 1 to 12.
			step = ((GameCharInfo_Woman)character[index].charInfo).m_stripStep;
		}
		
		// A step above 1 is treated as 1, so a stored step of 3 under STRIP_MAXNUM_BETTING selects
		// motion 1 for women 1 to 6.
		if(step > 1) step = 1;
		
		// women up to index 6 strip by motion, the others through the layer pixel config
		if ( max == STRIP_MAXNUM_NORMAL ) {
			// Under the normal limit women 1 to 6 take motion 1 at step 0 and motion 2 at any
			// later step.
			if ( index <= 6 ) {
				if ( step == 0 ) {
					ChangeMotion(index, 1, 0);
				}
				else {
					ChangeMotion(index, 2, 0);

					// for post processing 
					if ( step > 1 ) {
						if(step == 2){
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						}else{
							StandingChara.layerPixelConfig_layerKind[0] |= 4;
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						}
						
						StandingChara.layerPixelConfig_pixelKind[0] = 1;
						StandingChara.layerPixelConfig_pixelVal[0] = 0;
						StandingChara.layerPixelConfig_pixelColor[0] = 0xff000000;
					}
					
				}
			}
			else {
				// Women 7 to 12 keep their motion; a positive step fills config slots 1 and 2 with
				// layer kinds 255 and 2, pixel kind 1, value 0 and colour 0xff000000, and step 0
				// writes nothing.
				if ( step > 0 ) {
					StandingChara.layerPixelConfig_layerKind[1] = 255;
					StandingChara.layerPixelConfig_pixelKind[1] = 1;
					StandingChara.layerPixelConfig_pixelVal[1] = 0;
					StandingChara.layerPixelConfig_pixelColor[1] = 0xff000000;
					
					StandingChara.layerPixelConfig_layerKind[2] = 2;
					StandingChara.layerPixelConfig_pixelKind[2] = 1;
					StandingChara.layerPixelConfig_pixelVal[2] = 0;
					StandingChara.layerPixelConfig_pixelColor[2] = 0xff000000;					
					
					if ( step > 1 ) {
						if(step == 2){
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						}else{
							StandingChara.layerPixelConfig_layerKind[0] |= 4;
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						}
						StandingChara.layerPixelConfig_pixelKind[0] = 1;
						StandingChara.layerPixelConfig_pixelVal[0] = 0;
						StandingChara.layerPixelConfig_pixelColor[0] = 0xff000000;
					}
				}
			}
		}
		else if ( max == STRIP_MAXNUM_BETTING ) {
			if ( index <= 6 ) {
				// Under the betting limit steps 0 and 1 select motions 0 and 1, one lower than
				// under the normal limit.
				if ( step == 0 ) ChangeMotion(index, 0, 0);
				else if ( step == 1 ) ChangeMotion(index, 1, 0);
				else {
					ChangeMotion(index, 2, 0);

					// for post processing 
					if ( step > 2 ) {
						if (step == 3)
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						else {
							StandingChara.layerPixelConfig_layerKind[0] |= 4;
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
						}
						StandingChara.layerPixelConfig_pixelKind[0] = 1;
						StandingChara.layerPixelConfig_pixelVal[0] = 0;
						StandingChara.layerPixelConfig_pixelColor[0] = 0xff000000;
					}
				}
			}
			else {
				if ( step > 0 ) {
					// Step 1 gives slots 1 and 2 pixel value 120 and a higher step gives 0; the
					// remaining slot settings match the normal branch.
					if ( step == 1 ) {
						StandingChara.layerPixelConfig_pixelVal[1] = 120;
						StandingChara.layerPixelConfig_pixelVal[2] = 120;
					}
					else {
						StandingChara.layerPixelConfig_pixelVal[1] = 0;
						StandingChara.layerPixelConfig_pixelVal[2] = 0;
					}
					
					StandingChara.layerPixelConfig_layerKind[1] = 255;
					StandingChara.layerPixelConfig_pixelKind[1] = 1;
					StandingChara.layerPixelConfig_pixelColor[1] = 0xff000000;
					
					StandingChara.layerPixelConfig_layerKind[2] = 2;
					StandingChara.layerPixelConfig_pixelKind[2] = 1;
					StandingChara.layerPixelConfig_pixelColor[2] = 0xff000000;
					
					if ( step > 2 ) {
						if (step == 3)
							StandingChara.layerPixelConfig_layerKind[0] |= 0x10;
						else {
							StandingChara.layerPixelConfig_layerKind[0] |= 8;
							StandingChara.layerPixelConfig_layerKind[0] |= 0x10;
						}
						StandingChara.layerPixelConfig_pixelKind[0] = 1;
						StandingChara.layerPixelConfig_pixelVal[0] = 0;
						StandingChara.layerPixelConfig_pixelColor[0] = 0xff000000;
					}
				}
			}
		}

		// Only the direct path applies scale; the Draw_xy path draws at full size.
		if ( bDrawDirect ) {
			if ( pixelop != null ) Draw_direct_scale( index, x, y, scale, scale, pixelop.kind, pixelop.value, pixelop.color, spCharacter );
			else Draw_direct_scale( index, x, y, scale, scale, spCharacter);
		}
		else {
			if (pixelop != null ) {
				Draw_xy( index, x, y, pixelop.kind, pixelop.value, pixelop.color , spCharacter);
			}
			else Draw_xy( index, x, y, spCharacter);
		}
		
		// Cleared after the draw so the next draw of any character starts without this call's
		// layer selection; only layer kinds are reset, so pixel kind, value and colour keep their
		// last values.
		StandingChara.layerPixelConfig_layerKind[1] = 0;
		StandingChara.layerPixelConfig_layerKind[2] = 0;
		StandingChara.layerPixelConfig_layerKind[0] = 0;
	}

	/**
	 * Mode 0 reads the story tables, 1 the ex tables and 2 the gallery tables; stage and episode
	 * pick the entry.
	 */
	static public void Prepare(int charaInfoIndex, int mode, int stage, int episode) {
		// The default hero and indices past the array are skipped before any file access.
		if(charaInfoIndex == defaultHeroIndex) return;
		if(charaInfoIndex >= CHARACTER_KIND_MAXNUM) return;
		
		// Loaded before the money checks below, which read fields of the same charInfo.
		Applet.LoadFile(2, charaInfoIndex, mode);
		long money;
		short requestLevel;
		
		GameCharInfo charInfo = character[charaInfoIndex].charInfo;
		
		// get money, level
		if(mode == 0){
			// A positive saved story balance is copied into m_money, and nothing is charged or
			// saved.
			if(charInfo.money_story > 0){				
				charInfo.m_money = charInfo.money_story; 
				money = 0;
				requestLevel = 0;
			}else{				
				// Entry stage * 3 + episode; stage 2, episode 1 gives entry 7, money 210000 and
				// level 18.
				money = charingMoney_Story[stage*STORY_EPISODE_STEP_MAXNUM+episode];
				requestLevel = characterLevel_Story[stage*STORY_EPISODE_STEP_MAXNUM+episode];
			}
		}else if(mode == 1){
			// Ex episodes arrive one above the table column: 1 to 4 map to 0 to 3 and 0 stays 0,
			// so episodes 0 and 1 read the same entry.
			if(episode > 0) episode--;
			
			if(charInfo.money_ex > 0){				
				charInfo.m_money = charInfo.money_ex; 
				money = 0;
				requestLevel = 0;
			}else{
				// Entry stage * 4 + episode; stage 1 with episode 2, now 1, reads entry 5: money
				// 435000000 and level 90.
				money = charingMoney_Ex[stage*EX_EPISODE_STEP_MAXNUM+episode];
				requestLevel = characterLevel_Ex[stage*EX_EPISODE_STEP_MAXNUM+episode];
			}
		}else if(mode == 2){
			// Unlike the story and ex branches, a positive gallery balance is not copied into
			// m_money.
			if(charInfo.money_gallery > 0){				
				money = 0;
				requestLevel = 0;
			}else{				
				// Each episode has one entry per strip step 0 to STRIP_MAXNUM_NORMAL, three in all,
				// and the stage is capped at the last: episode 3 with stage 5 reads entry 3*3 + 2 =
				// 11. The 36-entry gallery tables cover episodes 0 to 11.
				if(stage > STRIP_MAXNUM_NORMAL) stage = STRIP_MAXNUM_NORMAL;
				money = charingMoney_Gallery[episode * (STRIP_MAXNUM_NORMAL + 1) + stage];
				requestLevel = characterLevel_Gallery[episode * (STRIP_MAXNUM_NORMAL + 1) + stage];
			}
		}else{
			// Any mode other than 0, 1 and 2 charges nothing.
			money = 0;
			requestLevel = 0;
		}
		
		// charge the character and save
		if(money > 0){
			// Only a positive charge writes: Init runs with the amount before RefillMoney, and
			// m_Level is set before SaveFile is called.
			charInfo.Init(money, true);
			charInfo.RefillMoney(money); 
			charInfo.m_Level = requestLevel;
			Applet.SaveFile(2, charaInfoIndex, mode);
		}
	}
	
	/**
	 * Walks enemyMaxnumByStyle, subtracting each run until the offset fits; index 60 is offset 47,
	 * and after 8, 6, 10, 10, 10 it is 3 in style 5, boss. Non-enemy and out-of-range indices
	 * return 0, the police style, so callers must check the range themselves.
	 */
	public static int GetEnemyBaseStyle(int charIndex){
		int offset;
		int style = 0;
		
		if(charIndex < CHARACTER_KIND_MAXNUM-ENEMY_MAXNUM) return 0;
		if(charIndex >= CHARACTER_KIND_MAXNUM ) return 0;

		offset = charIndex-(CHARACTER_KIND_MAXNUM-ENEMY_MAXNUM);
		for(style = 0; style < ENEMY_STYLE_MAXNUM; style ++){
			if (offset < enemyMaxnumByStyle[style]) break;
			offset -= enemyMaxnumByStyle[style];
		}
		
		// Keeps style at 5 if the runs ever sum to less than ENEMY_MAXNUM.
		if(style >= ENEMY_STYLE_MAXNUM ) style = ENEMY_STYLE_MAXNUM - 1;
		return style;
	}
	
	/**
	 * Same walk, returning the position inside the style run: index 30 gives 3, ENEMY_SPY_4.
	 * Indices 0 to 12 return themselves and out-of-range ones 0.
	 */
	public static int GetEnemyBaseOffset(int charIndex){
		int offset;
		int style = 0;

		if(charIndex < 0) return 0;
		if(charIndex >= CHARACTER_KIND_MAXNUM) return 0;

		if(charIndex < CHARACTER_KIND_MAXNUM-ENEMY_MAXNUM) return charIndex;
		
		offset = charIndex-(CHARACTER_KIND_MAXNUM-ENEMY_MAXNUM);
		for(style = 0; style < ENEMY_STYLE_MAXNUM; style ++){
			if (offset < enemyMaxnumByStyle[style]) break;
			offset -= enemyMaxnumByStyle[style];
		}
		return offset;
	}
	
	
	/**
	 * Reverses the walk relative to the enemy range: the sum of all earlier runs plus offset,
	 * without adding ENEMY_START_INDEX and without checking offset against the run length. Style
	 * 2, offset 3 gives 8 + 6 + 3 = 17; an invalid style gives 0.
	 */
	public static int GetEnemyIndexByStyleOffset(int style, int offset){
		int charIndex = 0;
		int curStyle = 0;
		if(style < 0 || style >= ENEMY_STYLE_MAXNUM) return 0;
		while(curStyle != style){
			charIndex += enemyMaxnumByStyle[curStyle];
			curStyle ++;
		}
		charIndex += offset;
		return charIndex;
	}
	
	static public int GetCharacterStyle(int charaIndex){
		// A negative index throws from the array lookup; enemies skip the table.
		if(charaIndex < ENEMY_START_INDEX) return CHAR_STYLE[charaIndex];
		else return CHAR_STYLE_ENEMY_MAN;
	}	
	
	/**
	 * Maps a character index to a resource number: the hero and negative indices pass through,
	 * women 1 to 12 become 200 to 211, enemies 400 + style * 200 + offset, and indices past the
	 * array -1. Index 30, spy offset 3, gives 803; CharacterIndexByResourceId reverses it.
	 */
	public static int CheckMotionChangeResource(int motion, int idx, int flipKind){
		int resKind;
		resKind = idx;
		
		if(resKind >= WOMAN_START_INDEX ){ // except hero
			if(resKind < (WOMAN_START_INDEX + WOMAN_MAXNUM) ){
				// woman
				resKind --;
				resKind += 200;
			}else if(resKind < (CHARACTER_KIND_MAXNUM) ){
				int style = GetEnemyBaseStyle(resKind);
				resKind = 400 + GetEnemyBaseOffset(resKind) + style*200;
			}else{
				resKind = -1;
			}
		}

		return resKind;
	}
	
	// return character index for a character resource id
	public static int CharacterIndexByResourceId(int charResourceID){
		int charIdx = 0;
		
		// Ids at or above Rid.kang_0 are rebased first, so both raw and rebased ids are accepted.
		if(charResourceID >= Rid.kang_0) charResourceID -= Rid.kang_0;
		
		// hero
		if(charResourceID < 200) return charResourceID; 
		else if(charResourceID < 400) {
			// 200 to 211 map back to women 1 to 12.
			charResourceID -= 200;
			charIdx = WOMAN_START_INDEX + charResourceID;
		}else{// enemy
			// 803 becomes 403: style 2, offset 3, and 8 + 6 + 3 + 13 restores index 30. A style
			// past 5 makes GetEnemyIndexByStyleOffset return 0, which lands on index 13.
			charResourceID -= 400;
			int style = charResourceID / 200;
			charResourceID %= 200;
			charIdx = GetEnemyIndexByStyleOffset(style, charResourceID); 
			charIdx += CHARACTER_KIND_MAXNUM-ENEMY_MAXNUM;
		}
		
		return charIdx;		
	}
	
	/**
	 * Scales row idx's part rectangles by scale percent relative to (x, y) and returns the first
	 * part, in SS_KIND order, for which ClbUtil.CollisionRectPoint succeeds with (xx, yy), else
	 * -1. Row idx starts at idx * 16, four shorts per part. At scale 50, idx 0's breast (-75,
	 * -275, 160, 89) becomes -37, -137, 80, 44, since integer division truncates toward zero.
	 */
	public static int SkinShipTouchArea(int idx, int x, int y, int xx, int yy, int scale){
		for(int p = 0; p < SS_KIND_MAXNUM; p ++){
			if(ClbUtil.CollisionRectPoint( x + BODY_TOUCH_AREA[(idx << 4) + (p << 2)] * scale / 100,
					y + BODY_TOUCH_AREA[(idx << 4) + (p << 2) + 1] * scale / 100,
					BODY_TOUCH_AREA[(idx << 4) + (p << 2) + 2] * scale / 100,
					BODY_TOUCH_AREA[(idx << 4) + (p << 2) + 3] * scale / 100,
					xx,
					yy)){
				return p;
			}
		}
		return -1;
	}
	
	static public int GetGameCharacterStyle(int charIndex){
		// Below 1 is the hero, below 13 a woman, and everything else, including indices past the
		// array, an enemy.
		if(charIndex < HERO_MAXNUM) return GAME_CHARACTER_KIND_HERO;
		else if(charIndex < CHARACTER_KIND_MAXNUM - ENEMY_MAXNUM) return GAME_CHARACTER_KIND_WOMAN;
		else return GAME_CHARACTER_KIND_ENEMY;
	}
	
	static public int Motion_WorldToLocal(int idx, int motionNo){
		// Returns motionNo unchanged for every idx.
		return motionNo;
	} 
}
