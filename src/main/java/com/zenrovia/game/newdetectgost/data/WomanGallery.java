/*
 * Tracks a player's star album progress. curOrder counts how far the player has moved along a
 * fixed album sequence, and galleryOpenBit records opened albums as one bit per index. SaveData
 * and LoadData store the bitmask and then the order through ClbRms, in that order.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Applet;
import com.zenrovia.game.newdetectgost.lib.ClbRms;

public class WomanGallery {
   public static final byte ALBUM_GOSTOP_CHALLENGE_MAXNUM = 3;
   public static final byte STAR_SLOT_RUN_MAXNUM = 100;
   public static int STAR_ALBUM_MAXNUM = 12;
   /**
    * Slot i belongs to character starAlbumCharArray[i] and becomes reachable from stage
    * starAlbumOpenStage[i].
    */
   public static byte[] starAlbumCharArray = new byte[]{2, 5, 3, 6, 4, 11, 1, 10, 9, 12, 8, 7};
   public static byte[] starAlbumOpenStage = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
   public byte curOrder = 0;
   public int galleryOpenBit = 0;

   public void Init() {
      this.curOrder = 0;
      this.galleryOpenBit = 0;
   }

   public boolean IncreaseAlbumOrder(int char_idx, int stage) {
      if (char_idx >= 1 && char_idx < CharacterManager.CHARACTER_KIND_MAXNUM) {
         if (this.curOrder >= STAR_ALBUM_MAXNUM) {
            return false;
         }

         int find_order = -1;

         // Takes the first matching slot. For char_idx 3 at stage 2 that is slot 2, so curOrder
         // becomes 3 if it was 2 or less. When nothing matches, find_order stays -1 and the method
         // returns false while curOrder is 0 or more.
         for(int cur_find = 0; cur_find < STAR_ALBUM_MAXNUM; ++cur_find) {
            if (starAlbumOpenStage[cur_find] <= stage && starAlbumCharArray[cur_find] == char_idx) {
               find_order = cur_find;
               break;
            }
         }

         if (find_order < this.curOrder) {
            return false;
         }

         this.curOrder = (byte)(find_order + 1);
         // Each advance is saved at once through Applet.SaveFile.
         Applet.SaveFile(10, 0, 0);
         return true;
      }

      return false;
   }

   public void OpenAlbum(int index) {
      if (index >= 0 && index < STAR_ALBUM_MAXNUM) {
         this.galleryOpenBit |= 1 << index;
      }

   }

   public boolean CheckOpenAlbum(int index) {
      return (this.galleryOpenBit & 1 << index) != 0;
   }

   public int GetStarAlbumOpenCnt() {
      int open_cnt = 0;

      // Only the first STAR_ALBUM_MAXNUM bits are counted.
      for(int i = 0; i < STAR_ALBUM_MAXNUM; ++i) {
         if ((this.galleryOpenBit & 1 << i) != 0) {
            ++open_cnt;
         }
      }

      return open_cnt;
   }

   public boolean SaveData() {
      ClbRms.writeInt(this.galleryOpenBit);
      ClbRms.writeByte(this.curOrder);
      return true;
   }

   public boolean LoadData() {
      this.galleryOpenBit = ClbRms.readInt();
      this.curOrder = (byte)ClbRms.readByte();
      return true;
   }
}
