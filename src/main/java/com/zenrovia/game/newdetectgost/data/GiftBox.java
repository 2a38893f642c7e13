/*
 * Keeps a saved list of up to 100 pending gifts and shows it as a scrollable touch list from which
 * each gift can be redeemed. Each gift is a GiftData record of kind, index, count and param:
 * AddGiftData checks and appends records, and SaveData and LoadData write and read the count
 * followed by each record through ClbRms. Start must run before painting or tapping, since it sets
 * the scroll limits and builds the giftStr labels that Paint and TouchClick use. A second tap on
 * the selected row runs ApplyGift, which hands the effect to CashItemApply; the entry is then
 * removed, SaveFile is called and the labels are rebuilt.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.TouchScreen;
import com.zenrovia.game.newdetectgost.lib.ClbRms;
import com.zenrovia.game.newdetectgost.lib.Graph;

public class GiftBox {
    /**
     * Capacity of giftData. AddGiftData refuses new gifts once giftListCnt reaches it, and the
     * byte counter can hold 100 without wrapping.
     */
    public static final byte GIFT_LIST_MAXNUM = 100;
    /**
     * Gift kinds serve as the GiftData kind byte, as the switch cases below and as indexes into
     * GIFT_CAT_KIND_STR, so the label table must keep this order.
     */
    public static final byte GIFT_CAT_KIND_SKILL = 0;
    public static final byte GIFT_CAT_KIND_STAGE = 1;
    public static final byte GIFT_CAT_KIND_CASH = 2;
    public static final byte GIFT_CAT_KIND_SEXY_BET = 3;
    public static final byte GIFT_CAT_KIND_MONEY = 4;
    public static final byte GIFT_CAT_KIND_SLOT_BET = 5;
    public static final byte GIFT_CAT_KIND_SKILL_PACK = 6;
    public static final byte GIFT_CAT_KIND_STAGE_PACK = 7;
    public static final byte GIFT_CAT_KIND_OPEN_EX = 8;
    public static final byte GIFT_CAT_KIND_OPEN_GALLERY = 9;
    public static final byte GIFT_CAT_KIND_OPEN_ALL_STRIP = 10;
    /**
     * One past the last kind; the label table has exactly this many entries.
     */
    public static final byte GIFT_CAT_KIND_MAXNUM = 11;
    public static String[] GIFT_CAT_KIND_STR = new String[]{"스킬아이템", "판아이템", "영구아이템", "탐정베팅", "게임머니", "슬롯머신 업그레이드", "스킬패키지", "판패키지", "위기의여자들", "갤러리", "벗기기데이트"};
    public static final byte GIFT_SEND_ITEM_MAXNUM = 100;
    /**
     * One label per live entry, built by Start and rebuilt after each redemption. Paint skips the
     * list while this is null, as it is after Free.
     */
    public String[] giftStr;
    /**
     * Number of live entries; only giftData[0] to giftData[giftListCnt-1] are meaningful.
     */
    public byte giftListCnt;
    /**
     * Highlighted row, or -1 for none as set by init.
     */
    public int curSelect;
    public int list_start_y;
    public int list_contents_height;
    /**
     * Entries stay packed at the front of the array; deleting one shifts the later ones down by
     * copying their fields.
     */
    public GiftData[] giftData = new GiftData[GIFT_LIST_MAXNUM];
    /**
     * 1 while opening, 0 once idle, 2 after a close is requested; Update reads it.
     */
    public int runState;
    /**
     * Frames since init, counted by Update; InputKey ignores keys until it reaches 5.
     */
    public int tick;

    public GiftBox() {
    }

    /**
     * Resets only the display state; the gift list itself is kept.
     */
    public void init() {
        this.tick = 0;
        this.runState = 1;
        this.curSelect = -1;
    }

    /**
     * Empties the list and drops every record, unlike init, which keeps them.
     */
    public void initialize() {
        this.giftListCnt = 0;

        for(int i = 0; i < GIFT_LIST_MAXNUM; ++i) {
            this.giftData[i] = null;
        }

    }

    public void Start() {
        this.init();
        // Only rows beyond the first four need scrolling. For example, 10 gifts give 6 extra rows
        // and a minimum drag of -6*86 = -516, while four or fewer gifts give 0, so the list cannot
        // scroll.
        int listCnt = this.giftListCnt - 4;
        if (listCnt < 0) {
            listCnt = 0;
        }

        this.list_contents_height = 86;
        // The first row is centred 120 pixels above the screen centre, which is where Paint starts
        // drawing.
        this.list_start_y = Graph.lcd_ch - 120;
        TouchScreen.mTouchArea[0].minmax_height.x = -this.list_contents_height * listCnt;
        TouchScreen.mTouchArea[0].minmax_height.y = 0;
        // Every slot below giftListCnt must hold a record; AddGiftData and LoadData make sure of
        // this.
        this.giftStr = new String[this.giftListCnt];

        for(int i = 0; i < this.giftListCnt; ++i) {
            this.giftStr[i] = this.giftData[i].ToString();
        }

    }

    public void Free() {
        this.giftStr = null;
    }

    public boolean SaveData() {
        // Layout is a count byte followed by giftListCnt records in list order, and LoadData reads
        // them back in the same order.
        ClbRms.writeByte(this.giftListCnt);

        for(int i = 0; i < this.giftListCnt; ++i) {
            this.giftData[i].SaveData();
        }

        return true;
    }

    public boolean LoadData() {
        // Existing record objects are reused and only empty slots are allocated, so loading into a
        // filled box overwrites the records in place.
        this.giftListCnt = (byte)ClbRms.readByte();

        for(int i = 0; i < this.giftListCnt; ++i) {
            if (this.giftData[i] == null) {
                this.giftData[i] = this.new GiftData();
            }

            this.giftData[i].LoadData();
        }

        return true;
    }

    public boolean TouchClick(int point_x, int point_y) {
        // Row i is centred at list_start_y + i*86 plus the drag offset, so subtracting half a row
        // makes each row a band of 86 pixels. For example, with lcd_ch 240 and no drag, the base
        // is 120 - 43 = 77, and a tap at y 200 gives 123 / 86 = 1. A tap above the first row gives
        // no row.
        int touch_y = point_y - (this.list_start_y - (this.list_contents_height >> 1) + TouchScreen.mTouchArea[0].curDrag.y);
        // Negative offsets are mapped to -1 here because integer division rounds toward zero, so
        // -40 / 86 would otherwise give row 0.
        int touch_index = touch_y < 0 ? -1 : touch_y / this.list_contents_height;
        if (touch_index >= 0 && touch_index < this.giftListCnt) {
            // The first tap on a row selects it and plays the select sound; a second tap on the
            // same row redeems it.
            if (this.curSelect != touch_index) {
                this.curSelect = touch_index;
                Sound.SetEf(Rid.snd_btn_select, 0);
            } else {
                // Tapping the already selected entry redeems it
                this.ApplyGift(this.curSelect);
                // Deletion comes after ApplyGift has read the entry's fields, because
                // DeleteGiftData overwrites that slot with the next entry.
                this.DeleteGiftData(this.curSelect);
                Applet.SaveFile(8, 0, 0);
                // Labels are rebuilt at the new length because every row after the deleted one
                // moved up by one.
                this.giftStr = new String[this.giftListCnt];

                for(int i = 0; i < this.giftListCnt; ++i) {
                    this.giftStr[i] = this.giftData[i].ToString();
                }

                Applet.postScreenChange(41, 1, 0, 35);
                Sound.SetEf(Rid.snd_btn_move, 0);
            }
        }

        return true;
    }

    public void InputKey(int keyCode) {
        // Keys are ignored until tick reaches 5. After that, any nonzero key clears the key state,
        // and key 17 also requests closing.
        if (keyCode != 0) {
            if (this.tick >= 5) {
                if (Applet.KeyPressCheck(17)) {
                    this.runState = 2;
                    Sound.SetEf(Rid.snd_btn_out, 0);
                }

                Applet.KeyPressReset();
            }
        }
    }

    /**
     * Returns 1 once a close is requested and 0 otherwise; the opening state 1 lasts until tick
     * passes 5.
     */
    public int Update() {
        ++this.tick;
        if (this.runState == 2) {
            return 1;
        } else {
            if (this.runState == 1 && this.tick > 5) {
                this.runState = 0;
            }

            return 0;
        }
    }

    public void Paint() {
        int cx = Graph.lcd_cw;
        int cy = Graph.lcd_ch;
        Graph.SetColor(0xFF38332D);
        Graph.FillRect(cx, cy, 630, 450, 1, 1);
        // The clip band is 407 pixels tall and starts 183 above the centre, so rows scrolled
        // outside it are cut off.
        Graph.SetClip(0, cy - 183, Graph.lcd_w, 407);
        if (this.giftStr != null) {
            // Rows step down by 86 from the drag-shifted start, and labels are numbered from 1.
            int start_y = cy - 120 + TouchScreen.mTouchArea[0].touchDragMove.y;

            for(int i = 0; i < this.giftListCnt; ++i) {
                // The selected row is drawn with style 1 and the others with 0.
                Applet.DrawLargyListBar(cx, start_y, 620, 86, 1, 1, i == this.curSelect ? 1 : 0, Applet.imgListLargyBar, null);
                Applet.tempString = (i + 1) + ". " + this.giftStr[i];
                Applet.DrawShadowString(cx, start_y, 1, 1, -1L, 0L, Applet.tempString);
                start_y += this.list_contents_height;
            }
        }

        Graph.ResetClip();
        TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
        // The title window is drawn last, so it lies over the list.
        Applet.DrawTitleWindow(cx, cy, 620, 450, 1, 1, 0, -1, -1, null, "선물함");
    }

    /**
     * Later entries are shifted down by copying their fields, and the last record object stays in
     * its slot beyond the new count. For example, deleting index 1 of 3 copies entry 2 into slot 1
     * and leaves a count of 2. An out-of-range index changes nothing and returns false.
     */
    public boolean DeleteGiftData(int delIdx) {
        if (delIdx >= 0 && delIdx < this.giftListCnt) {
            --this.giftListCnt;

            for(int i = delIdx; i < this.giftListCnt; ++i) {
                this.giftData[i].Copy(this.giftData[i + 1]);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The gift is checked before a record is built, so an invalid kind, index or count adds
     * nothing and returns false.
     */
    public boolean AddGiftData(int _kind, int _index, int _cnt, int _param) {
        if (!this.CheckValidGift(_kind, _index, _cnt)) {
            return false;
        } else {
            GiftData add_gift = this.new GiftData();
            add_gift.Set(_kind, _index, _cnt, _param);
            return this.AddGiftData(add_gift);
        }
    }

    public boolean AddGiftData(GiftData _gift) {
        // Stores the given object itself, not a copy, and returns false when the list is full.
        if (this.giftListCnt >= GIFT_LIST_MAXNUM) {
            return false;
        } else {
            this.giftData[this.giftListCnt++] = _gift;
            return true;
        }
    }

    /**
     * Per-kind ranges: skill index 0-8 and stage index 0-2, each with count 0-100; cash index 0-5;
     * money count 0-2,000,000,000; pack counts 0-10; gallery index below STAR_ALBUM_MAXNUM. Sexy
     * bet, slot bet and open-ex gifts pass for any values, and unknown kinds are rejected.
     */
    public boolean CheckValidGift(int giftKind, int exIndex, int exCnt) {
        switch(giftKind) {
            case GIFT_CAT_KIND_SKILL:
                if (exIndex < 0 || exIndex >= 9 || exCnt < 0 || exCnt > 100) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_STAGE:
                if (exIndex < 0 || exIndex >= 3 || exCnt < 0 || exCnt > 100) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_CASH:
                if (exIndex < 0 || exIndex >= 6) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_SEXY_BET:
                return true;
            case GIFT_CAT_KIND_MONEY:
                if (exCnt < 0 || exCnt > 2000000000) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_SLOT_BET:
                return true;
            case GIFT_CAT_KIND_SKILL_PACK:
                if (exCnt < 0 || exCnt > 10) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_STAGE_PACK:
                if (exCnt < 0 || exCnt > 10) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_OPEN_EX:
                return true;
            case GIFT_CAT_KIND_OPEN_GALLERY:
                if (exIndex < 0 || exIndex >= WomanGallery.STAR_ALBUM_MAXNUM) {
                    return false;
                }
                break;
            case GIFT_CAT_KIND_OPEN_ALL_STRIP:
                // Strip gifts also need a positive count.
                if (exIndex < 0 || exIndex >= WomanGallery.STAR_ALBUM_MAXNUM || exCnt <= 0 || exIndex > CharacterManager.STRIP_MAXNUM_NORMAL) {
                    return false;
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Checks the gift again before applying it, since records read by LoadData never pass through
     * AddGiftData. Each case applies the effect through CashItemApply and sets infoString, and
     * largyString then adds a fixed closing line. An out-of-range index or an invalid gift returns
     * false and applies nothing.
     */
    public boolean ApplyGift(int applyIdx) {
        if (applyIdx >= 0 && applyIdx < this.giftListCnt) {
            Applet.tempString = "";
            byte getItemKind = this.giftData[applyIdx].kind;
            byte getItemIndex = this.giftData[applyIdx].index;
            int getItemCnt = this.giftData[applyIdx].cnt;
            if (!this.CheckValidGift(getItemKind, getItemIndex, getItemCnt)) {
                return false;
            } else {
                switch(getItemKind) {
                    case GIFT_CAT_KIND_SKILL:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("%s %s %d개 충전 \n", SkillBox.SKILL_NAME_STR[getItemIndex], GIFT_CAT_KIND_STR[getItemKind], getItemCnt);
                        break;
                    case GIFT_CAT_KIND_STAGE:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("%s %s %d개 충전 \n", SkillBox.STAGE_SKILL_NAME_STR[getItemIndex], GIFT_CAT_KIND_STR[getItemKind], getItemCnt);
                        break;
                    case GIFT_CAT_KIND_CASH:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("%s %s 획득 \n", SkillBox.ITEM_CASH_NAME_STR[getItemIndex], GIFT_CAT_KIND_STR[getItemKind]);
                        break;
                    case GIFT_CAT_KIND_SEXY_BET:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("섹시베팅 오픈 \n");
                        break;
                    case GIFT_CAT_KIND_MONEY:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        // The count is in units of 100,000,000, and the long literal keeps the
                        // product from overflowing int. For example, 3 becomes 300,000,000, and
                        // the maximum of 2,000,000,000 becomes 2×10^17.
                        Applet.infoString = String.format("%s 게임머니 충전 \n", Applet.ConvertMoneyString(getItemCnt * 100000000L));
                        break;
                    case GIFT_CAT_KIND_SLOT_BET:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("슬롯머신 업그레이드\n");
                        break;
                    case GIFT_CAT_KIND_SKILL_PACK:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("모든 스킬 %d개씩 충전 \n", getItemCnt);
                        break;
                    case GIFT_CAT_KIND_STAGE_PACK:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("모든 판아이템 %d개씩 충전 \n", getItemCnt);
                        break;
                    case GIFT_CAT_KIND_OPEN_EX:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("%s 오픈 \n", GIFT_CAT_KIND_STR[getItemKind]);
                        break;
                    case GIFT_CAT_KIND_OPEN_GALLERY:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        // Character names sit one slot after the gift index, as in CashItemApply.
                        Applet.infoString = String.format("%s %s 오픈 \n", CharacterManager.chara_name[getItemIndex + 1], GIFT_CAT_KIND_STR[getItemKind]);
                        break;
                    case GIFT_CAT_KIND_OPEN_ALL_STRIP:
                        this.CashItemApply(getItemKind, getItemIndex, getItemCnt);
                        Applet.infoString = String.format("%s %s %d단계 더벗기 \n", CharacterManager.chara_name[getItemIndex + 1], GIFT_CAT_KIND_STR[getItemKind], getItemCnt);
                }

                Applet.largyString = Applet.infoString + "$y이용해 주셔서 감사합니다.$w";
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Performs the gift's effect and saves the affected data through SaveFile. Always returns
     * true, even for unknown kinds, which do nothing.
     */
    public boolean CashItemApply(int cash_kind, int cash_index, int cash_cnt) {
        switch(cash_kind) {
            case GIFT_CAT_KIND_SKILL:
                Applet.skillBox.AddSkillItem(cash_index, cash_cnt);
                Applet.SaveFile(3, 0, 0);
                break;
            case GIFT_CAT_KIND_STAGE:
                Applet.skillBox.AddStageItem(cash_index, cash_cnt);
                Applet.SaveFile(3, 0, 0);
                break;
            case GIFT_CAT_KIND_CASH:
                // Cash items are marked owned with a flag rather than counted, so a repeated gift
                // changes nothing further.
                Applet.skillBox.invent_itemContents[cash_index] = 1;
                Applet.SaveFile(3, 0, 0);
                break;
            case GIFT_CAT_KIND_SEXY_BET:
                Applet.gameData[30] = 1;
                Applet.SaveFile(1, 0, 0);
                break;
            case GIFT_CAT_KIND_MONEY:
                CharacterManager.defaultHeroData.AddMoney(cash_cnt * 100000000L);
                Applet.SaveFile(2, CharacterManager.defaultHeroIndex, 0);
                break;
            case GIFT_CAT_KIND_SLOT_BET:
                // Upgrades stop at step 2; a slot gift beyond that is used up with no effect, and
                // nothing is saved.
                if (Applet.slotMachine.upgradeStep < 2) {
                    ++Applet.slotMachine.upgradeStep;
                    Applet.SaveFile(7, 0, 0);
                }
                break;
            case GIFT_CAT_KIND_SKILL_PACK:
                for(int i = 0; i < 9; ++i) {
                    Applet.skillBox.AddSkillItem(i, cash_cnt);
                }

                Applet.SaveFile(3, 0, 0);
                break;
            case GIFT_CAT_KIND_STAGE_PACK:
                for(int i = 0; i < 3; ++i) {
                    Applet.skillBox.AddStageItem(i, cash_cnt);
                }

                Applet.SaveFile(3, 0, 0);
                break;
            case GIFT_CAT_KIND_OPEN_EX:
                Applet.gameData[31] = 1;
                Applet.SaveFile(1, 0, 0);
                break;
            case GIFT_CAT_KIND_OPEN_GALLERY:
                Applet.womanGallery.OpenAlbum(cash_index);
                Applet.SaveFile(10, 0, 0);
                break;
            case GIFT_CAT_KIND_OPEN_ALL_STRIP:
                // Adds the count to the character's strip step, then caps it at
                // STRIP_MAXNUM_NORMAL. For example, step 1 plus a count of 2 gives 3, which is
                // then lowered to the cap if it is above it.
                GameCharInfo_Woman info = (GameCharInfo_Woman)CharacterManager.character[cash_index + 1].charInfo;
                info.m_stripStep += cash_cnt;
                if (info.m_stripStep > CharacterManager.STRIP_MAXNUM_NORMAL) {
                    info.m_stripStep = CharacterManager.STRIP_MAXNUM_NORMAL;
                }

                Applet.SaveFile(2, cash_index + 1, 0);
        }

        return true;
    }

    /**
     * Builds the text shown after the kind label in each row. It does no checking, so kinds that
     * look up a name table need a valid index, and an unknown kind yields an empty string.
     */
    public static String GiftString(int _kind, int _index, int _cnt) {
        String tmpStr = "";
        switch(_kind) {
            case GIFT_CAT_KIND_SKILL:
                tmpStr = String.format("%s %d 개 \n", SkillBox.SKILL_NAME_STR[_index], _cnt);
                break;
            case GIFT_CAT_KIND_STAGE:
                tmpStr = String.format("%s %d 개 \n", SkillBox.STAGE_SKILL_NAME_STR[_index], _cnt);
                break;
            case GIFT_CAT_KIND_CASH:
                tmpStr = String.format("%s 획득 \n", SkillBox.ITEM_CASH_NAME_STR[_index]);
                break;
            case GIFT_CAT_KIND_SEXY_BET:
                tmpStr = String.format("섹시베팅 오픈 \n");
                break;
            case GIFT_CAT_KIND_MONEY:
                tmpStr = String.format("%s \n", Applet.ConvertMoneyString(_cnt * 100000000L));
                break;
            case GIFT_CAT_KIND_SLOT_BET:
                tmpStr = String.format("슬롯머신 업그레이드 \n");
                break;
            case GIFT_CAT_KIND_SKILL_PACK:
                tmpStr = String.format("%s %d개 \n", GIFT_CAT_KIND_STR[_kind], _cnt);
                break;
            case GIFT_CAT_KIND_STAGE_PACK:
                tmpStr = String.format("%s %d개 \n", GIFT_CAT_KIND_STR[_kind], _cnt);
                break;
            case GIFT_CAT_KIND_OPEN_EX:
                tmpStr = String.format("%s 오픈 \n", GIFT_CAT_KIND_STR[_kind]);
                break;
            case GIFT_CAT_KIND_OPEN_GALLERY:
                tmpStr = String.format("%s %s 오픈 \n", CharacterManager.chara_name[_index + 1], GIFT_CAT_KIND_STR[_kind]);
                break;
            case GIFT_CAT_KIND_OPEN_ALL_STRIP:
                tmpStr = String.format("%s %s %d단계 더벗기 \n", CharacterManager.chara_name[_index + 1], GIFT_CAT_KIND_STR[_kind], _cnt);
        }

        return tmpStr;
    }

    /**
     * One gift: a kind, a kind-dependent index, a count, and a param that is saved and loaded but
     * not read anywhere else in this file.
     */
    public class GiftData {
        public byte kind;
        public byte index;
        public int cnt;
        public int param;

        public GiftData() {
        }

        public void Set(int _kind, int _index, int _cnt, int _param) {
            // Kind and index are narrowed to bytes, so values outside -128..127 wrap around.
            this.kind = (byte)_kind;
            this.index = (byte)_index;
            this.cnt = _cnt;
            this.param = _param;
        }

        public boolean SaveData() {
            // Field order is two bytes and then two ints, and LoadData must read them back in
            // exactly this order.
            ClbRms.writeByte(this.kind);
            ClbRms.writeByte(this.index);
            ClbRms.writeInt(this.cnt);
            ClbRms.writeInt(this.param);
            return true;
        }

        public boolean LoadData() {
            this.kind = (byte)ClbRms.readByte();
            this.index = (byte)ClbRms.readByte();
            this.cnt = ClbRms.readInt();
            this.param = ClbRms.readInt();
            return true;
        }

        /**
         * Copies the fields while leaving both objects separate; DeleteGiftData relies on this to
         * shift entries.
         */
        public void Copy(GiftBox.GiftData obj) {
            this.kind = obj.kind;
            this.index = obj.index;
            this.cnt = obj.cnt;
            this.param = obj.param;
        }

        /**
         * The row label is the kind name after a $k marker, followed by a $b marker and the
         * GiftString text.
         */
        public String ToString() {
            return "$k" + GiftBox.GIFT_CAT_KIND_STR[this.kind] + "$b" + GiftBox.GiftString(this.kind, this.index, this.cnt);
        }
    }
}
