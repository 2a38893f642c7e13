/*
 * Wraps ClbSound with a pool of preloaded clips and five playback channels, and decides for each
 * sound kind whether to play a pooled clip or pass the kind straight to ClbSound. init must run
 * first, because it builds the pool and the queues that play, SetSound and the queue methods index
 * into. Callers can start a sound at once, queue it per channel with SetBufEf, or schedule one
 * with SetSoundDelay. SoundControl is called repeatedly to advance ClbSound, play queued sounds on
 * channels that report state 0, and count down the delayed sound. Effects alternate between
 * channels 0 and 1, and voices between channels 2 and 3.
 */
package com.zenrovia.game.newdetectgost.data;

import com.zenrovia.game.newdetectgost.Rid;
import com.zenrovia.game.newdetectgost.lib.ClbSound;
import com.zenrovia.game.newdetectgost.lib.ClbSoundClip;

public class Sound {
   /**
    * Running counters and the channel each one last picked, used by SetEf to alternate effects
    * (channels 0 or 1) and voices (channels 2 or 3).
    */
   static int sndEffLastIndex;
   static int sndEffCnt;
   static int sndVocLastIndex;
   static int sndVocCnt;
   private static ClbSoundClip[] soundPool;
   static int preLoadMax;
   /**
    * Per-channel sound queues: the kinds waiting to play, how many are waiting, and the order
    * value that SetSound compares against. init replaces each row with 25 slots.
    */
   private static short[][] bufferSndArr = new short[5][10];
   private static int[] bufferSndCnt = new int[5];
   private static int[] bufferSndOrder = new int[5];
   /**
    * A single pending delayed sound; SoundControl counts delaySnd_time down, and a new
    * SetSoundDelay call overwrites whatever was pending.
    */
   static int delaySnd_kind;
   static int delaySnd_order;
   static boolean delaySnd_loop;
   static int delaySnd_channel;
   static int delaySnd_time;

   public static void init(int _loadMax) {
      preLoadMax = _loadMax;
      soundPool = new ClbSoundClip[_loadMax];
      int loop_count = 0;

      while(loop_count < preLoadMax) {
         soundPool[loop_count] = new ClbSoundClip();
         soundPool[loop_count].index = (short)loop_count;
         soundPool[loop_count].bLoad = 0;
         // Pool slot i is loaded with sound kind i, so any kind below preLoadMax is also its own
         // pool index.
         loadSoundClip(loop_count, loop_count);
         ++loop_count;
      }

      for(int i = 0; i < 5; ++i) {
         bufferSndCnt[i] = 0;
         bufferSndOrder[i] = 0;
         bufferSndArr[i] = new short[25];
      }

      delaySnd_time = 0;
      sndEffCnt = sndEffLastIndex = 0;
      sndVocCnt = sndVocLastIndex = 0;
   }

   public static void delete() {
      releaseSoundClipAll();
      ClbSound.delete();
   }

   public static boolean loadSoundClip(int index, int kind) {
      return ClbSound.loadSoundClip(soundPool[index], kind);
   }

   public static void releaseSoundClip(int index) {
      // Out-of-range indexes are ignored, so releaseSoundClipRange may be given a range wider than
      // the pool.
      if (index >= 0 && index < preLoadMax) {
         ClbSound.releaseSoundClip(soundPool[index]);
      }

   }

   public static void releaseSoundClipRange(int kind_start, int kind_end) {
      for(int i = kind_start; i <= kind_end; ++i) {
         releaseSoundClip(i);
      }

   }

   public static void releaseSoundClipAll() {
      for(int i = 0; i < preLoadMax; ++i) {
         releaseSoundClip(i);
      }

   }

   public static void stop(int channel) {
      ClbSound.stop(channel);
   }

   public static void stopAllChannel() {
      for(int i = 0; i < 5; ++i) {
         ClbSound.stop(i);
      }

   }

   public static void setMute(boolean bMute) {
      ClbSound.setMute(bMute);
   }

   public static void setVolume(int vol) {
      ClbSound.setVolume(vol);
   }

   public static void setVolumeBgm(int vol) {
      ClbSound.setVolumeBgm(vol);
   }

   public static int getCurPlayingIndex(int channel) {
      return ClbSound.getCurPlayingIndex(channel);
   }

   public static void playDirect(int kind, int _sndOrder, boolean _bLoop, int channel) {
      // A muted state or a volume of zero skips the call entirely; play does not check either one.
      if (ClbSound.getMute()) {
         return;
      } else if (ClbSound.getVolume() <= 0.0F) {
         return;
      }

      ClbSound.playDirect(kind, _sndOrder, _bLoop, channel);
   }

   public static void play(int kind, int _sndOrder, boolean _bLoop, int channel) {
      // Starting a sound directly drops anything queued for this channel by zeroing its count.
      bufferSndCnt[channel] = 0;
      if (kind < preLoadMax) {
         ClbSound.play(soundPool[kind], _sndOrder, _bLoop, channel);
      } else {
         ClbSound.playDirect(kind, _sndOrder, _bLoop, channel);
      }

   }

   public static void SetSound(int kind, int _order, boolean _bLoop, int channel) {
      // A channel in play state 1 that still has queued sounds keeps its queue unless _order is at
      // least the queue's order. SetBufEf and SetBufEf_array set that order to 0, so only a
      // negative _order is refused here.
      if (ClbSound.getPlayState(channel) == 1 && bufferSndCnt[channel] > 0 && _order < bufferSndOrder[channel]) {
         return;
      }

      bufferSndCnt[channel] = 0;
      if (kind < preLoadMax) {
         ClbSound.SetSound(soundPool[kind], _order, _bLoop, channel);
      } else {
         ClbSound.SetSoundDirect(kind, _order, _bLoop, channel);
      }

   }

   public static void SetSoundDelay(int kind, int _order, boolean _bLoop, int channel, int _time) {
      delaySnd_kind = kind;
      delaySnd_order = _order;
      delaySnd_loop = _bLoop;
      delaySnd_channel = channel;
      delaySnd_time = _time;
   }

   // Alternates effects between channels 0 and 1
   public static void SetEf(int kind) {
      // The counter wraps at 10000000 so it never overflows, and its parity picks the channel:
      // count 1 plays on channel 1, count 2 on channel 0.
      ++sndEffCnt;
      sndEffCnt %= 10000000;
      sndEffLastIndex = sndEffCnt % 2;
      SetSound(kind, 0, false, sndEffLastIndex);
   }

   public static void SetEf(int kind, int channel) {
      if (channel < 2) {
         SetEf(kind);
      } else if (channel < 4) {
         // Alternates voices between channels 2 and 3
         ++sndVocCnt;
         sndVocCnt %= 10000000;
         // Count 1 maps to channel 3 and count 2 to channel 2; channel 4 and higher does nothing.
         sndVocLastIndex = sndVocCnt % 2 + 2;
         SetSound(kind, 0, false, sndVocLastIndex);
      }

   }

   public static void SetBufEf(int kind, int channel) {
      // Appends to the channel's queue without playing anything; SoundControl plays the entry once
      // that channel reports state 0.
      bufferSndArr[channel][bufferSndCnt[channel]] = (short)kind;
      ++bufferSndCnt[channel];
      bufferSndOrder[channel] = 0;
   }

   public static void SetBufEf_array(int[] buf, int bufCnt, int channel) {
      for(int i = 0; i < bufCnt; ++i) {
         // Copies the first bufCnt entries after the ones already queued, so queue order is kept.
         bufferSndArr[channel][bufferSndCnt[channel] + i] = (short)buf[i];
      }

      bufferSndCnt[channel] += bufCnt;
      bufferSndOrder[channel] = 0;
   }

   public static void SetBufVoice(int kind, int channel, int chara) {
   }

   public static void SetBufVoice_array(int[] buf, int bufCnt, int channel) {
   }

   public static void bufferSndplay(int src_ch, int dst_ch) {
      if (bufferSndCnt[src_ch] <= 0) {
         return;
      }

      // If the head kind is below preLoadMax, its pooled clip plays; otherwise the kind goes to
      // ClbSound directly.
      if (bufferSndArr[src_ch][0] < preLoadMax) {
         ClbSound.play(soundPool[bufferSndArr[src_ch][0]], bufferSndOrder[src_ch], false, dst_ch);
      } else {
         ClbSound.playDirect(bufferSndArr[src_ch][0], bufferSndOrder[src_ch], false, dst_ch);
      }

      // The head is removed by shifting the rest down one slot. For example, a queue of 7, 9, 4
      // plays 7 and leaves 9, 4 with a count of 2.
      --bufferSndCnt[src_ch];
      if (bufferSndCnt[src_ch] > 0) {
         System.arraycopy(bufferSndArr[src_ch], 1, bufferSndArr[src_ch], 0, bufferSndCnt[src_ch]);
      }

   }

   public static void SoundControl() {
      ClbSound.SoundControl();

      for(int i = 0; i < 5; ++i) {
         if (bufferSndCnt[i] > 0) {
            // When channel 2 is busy, channel 2's queue spills over to channel 3, so queued sounds
            // use both voice channels; every other queue waits for its own channel.
            if (i == 2) {
               if (ClbSound.getPlayState(2) == 0) {
                  bufferSndplay(i, i);
               } else if (ClbSound.getPlayState(3) == 0) {
                  bufferSndplay(i, 3);
               }
            } else if (ClbSound.getPlayState(i) == 0) {
               bufferSndplay(i, i);
            }
         }
      }

      // A time of 0 means nothing is pending. A delay of 3 fires on the third SoundControl call
      // after SetSoundDelay, and a delay of 0 never fires.
      if (delaySnd_time > 0) {
         --delaySnd_time;
         if (delaySnd_time == 0) {
            SetSound(delaySnd_kind, delaySnd_order, delaySnd_loop, delaySnd_channel);
         }
      }

   }

   public static int getBufferSndCount(int channel) {
      return bufferSndCnt[channel];
   }

   public static void setVibration(int _vib) {
      ClbSound.setVibration(_vib);
   }

   public static void VibrationSet(int _power, int _timesize) {
      ClbSound.VibrationSet(_power, _timesize);
   }

   public static int getVibration() {
      return ClbSound.getVibration();
   }

   public static float getVolume() {
      return ClbSound.getVolume();
   }

   public static float getVolumeBgm() {
      return ClbSound.getVolumeBgm();
   }

   /**
    * Pool size set by init; kinds at or above this value are played directly.
    */
   public static int getSndMaxCnt_Index() {
      return preLoadMax;
   }

   public static int getSndMaxCnt_Clip() {
      return Rid.SND_MAXNUMBER;
   }
}
