/*
 * Plays sound effects, voice and background music on five fixed channels held in static state.
 * Preloaded clips play through a SoundPool, and other clips stream from assets through one
 * MediaPlayer per channel. A sound ID picks its asset path from a list file, with ID / 200 naming
 * the file and ID % 200 the line in it. Callers either play at once or queue one request per
 * channel with SetSound or SetSoundDirect, which SoundControl then plays and clears. init must run
 * first, since it creates the players, the pool and the system services, and releaseSoundPlayer
 * frees them.
 */
package com.zenrovia.game.newdetectgost.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.zenrovia.game.newdetectgost.Applet;

public class ClbSound
{
    private static int maxVolume = 0;
    /**
     * Counts lower-order play requests dropped in a row, shared by all channels and reset to 0
     * whenever a play request passes the priority check.
     */
    private static int skipSndCnt = 0;
    /**
     * Nonzero enables VibrationSet.
     */
    private static int vibration = 0;

    private static SoundPool soundPlayer;
    private static AudioManager audioManager;
    private static Vibrator vib;

    /**
     * Playback levels: volume is the setting / 5, voice is twice that, and BGM is the setting / 5
     * * 1.5; a level of 0.0 makes the play and queue methods return early.
     */
    private static float volume;
    private static float bgmVolume;
    private static float voiceVolume;

    /**
     * 1 once play or playDirect starts a channel, 0 after stop.
     */
    private static int[] playState = new int[5];
    private static int[] soundPlayTime = new int[5];
    /**
     * Priority of the sound on each channel, -1 when stopped; play compares new requests against
     * it.
     */
    private static int[] soundOrder = new int[5];
    /** The sound pool's stream id of what play() started on each channel. */
    private static int[] soundStream = new int[5];
    /**
     * Clip now on each channel, null after stop.
     */
    private static ClbSoundClip[] soundChannelClip = new ClbSoundClip[5];
    /**
     * One pending request per channel, filled by SetSound and SetSoundDirect and consumed by
     * SoundControl.
     */
    private static ClbSoundClip[] preserveChannelClip = new ClbSoundClip[5];
    private static int[] preserveOrder = new int[5];
    private static boolean[] preserveLoop = new boolean[5];
    /**
     * Per-channel placeholder clips with clip -1; playDirect records the file ID here for sounds
     * played by a MediaPlayer.
     */
    private static ClbSoundClip[] directLoadSoundClip = new ClbSoundClip[5];
    /**
     * Per-channel clips reused by SetSoundDirect; their clip stays -1, so queued direct requests
     * end up in playDirect.
     */
    private static ClbSoundClip[] tempSoundClip = new ClbSoundClip[5];

    /**
     * Last requested sound ID per channel, -1 until the first play.
     */
    static int[] lastSoundIndex = new int[5];
    private static boolean bMute = false;

    /**
     * Resets channel bookkeeping and builds the placeholder clips and one MediaPlayer per channel,
     * so Applet.context must already be set. The volume fields are not set here and start at 0.0,
     * so every play call returns early until setVolume or setVolumeBgm runs.
     */
    public static void init()
    {
        bMute = false;
        int i;
        for (i = 0; i < 5; ++i)
        {
            playState[i] = 0;
            soundPlayTime[i] = 0;
            soundOrder[0] = -1;
            soundChannelClip[i] = null;
            preserveChannelClip[i] = null;
            preserveOrder[i] = 0;
            preserveLoop[i] = false;

            directLoadSoundClip[i] = new ClbSoundClip();
            tempSoundClip[i] = new ClbSoundClip();

            directLoadSoundClip[i].clip = -1;
            directLoadSoundClip[i].index = -1;
            directLoadSoundClip[i].param = 0;
            directLoadSoundClip[i].bLoad = -1;


            tempSoundClip[i].clip = -1;
            tempSoundClip[i].index = -1;
            tempSoundClip[i].param = 0;
            tempSoundClip[i].bLoad = -1;

            lastSoundIndex[i] = -1;
            mediaPlayer[i] = new MediaPlayer();
        }

        // Each completion listener stops its own channel, so a streamed clip that ends without
        // looping marks the channel idle.
        mediaPlayer[4].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stop(4);
            }
        });

        mediaPlayer[3].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stop(3);
            }
        });

        mediaPlayer[2].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stop(2);
            }
        });

        mediaPlayer[1].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stop(1);
            }
        });

        mediaPlayer[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                stop(0);
            }
        });

        audioManager = (AudioManager) Applet.context.getSystemService(Context.AUDIO_SERVICE);
        // Up to 10 simultaneous pool streams on the music stream.
        soundPlayer = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxVolume=100;
        vib = (Vibrator) Applet.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Indexes 0 to 4 match channel numbers.
     */
    private static MediaPlayer mediaPlayer[] = new MediaPlayer[5];

    public static void delete()
    {
        releaseSoundPlayer();
    }


    /**
     * Stops every channel before releasing its player and then the pool; init is needed again
     * before any playback.
     */
    public static boolean releaseSoundPlayer()
    {
        int i;
        for (i = 0; i < 5; ++i)
        {
            stop(i);
            mediaPlayer[i].release();
        }

        soundPlayer.release();
        return true;
    }


    public static boolean loadSoundClip(ClbSoundClip pClip, int _fileNameID)
    {
        int nListNo = _fileNameID / 200;
        int nLineNo = _fileNameID % 200;
        String fileName = "data/f_soundlist_" + nListNo + ".bin";
        String bfilename = ClbLoader.getFileLineString(fileName, nLineNo);

        AssetFileDescriptor afd = null;
        try {
            afd = Applet.context.getAssets().openFd(bfilename);
            pClip.clip = soundPlayer.load(afd, 1);
            afd.close();
            pClip.bLoad = 1;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Acts only on a clip loaded into the pool; clip and index go back to -1 and bLoad is left as
     * it is.
     */
    public static void releaseSoundClip(ClbSoundClip pClip)
    {
        if (pClip.clip >= 0)
        {
            soundPlayer.unload(pClip.clip);
            pClip.clip = -1;
            pClip.index = -1;
        }
    }


    /**
     * Any exception skips the remaining player calls, but the bookkeeping below still runs.
     * reset() returns the player to its idle state so LoadClip can give it a new data source.
     */
    public static void stop(int channel)
    {
        try
        {
            // First: a channel that played from the pool holds an idle player, whose stop() throws.
            soundPlayer.stop(soundStream[channel]);

            if (channel < 2)
            {
                mediaPlayer[channel].stop();
                mediaPlayer[channel].reset();

                if (soundChannelClip[channel].bLoad <= 0)
                    if (soundChannelClip[channel] != null)
                        releaseSoundClip(soundChannelClip[channel]);
            }
            else
            {
                mediaPlayer[channel].stop();
                mediaPlayer[channel].reset();
            }
        }
        catch (Exception e)
        {
        }


        // Reached even after an exception, so the channel is always left idle with order -1.
        playState[channel] = 0;
        soundPlayTime[channel] = 0;

        soundChannelClip[channel] = null;
        soundOrder[channel] = -1;
    }

    /**
     * Muting stops all five channels; unmuting restarts nothing.
     */
    public static void setMute(boolean _bMute)
    {
        bMute = _bMute;
        if (bMute)
        {
            int i;
            for (i = 0; i < 5; ++i)
                stop(i);
        }
    }


    /**
     * A setting of 3 gives volume 0.6 and voice volume 1.2; channels 0 and 1 take volume.
     */
    public static void setVolume(int _vol)
    {
        volume = _vol / 5.0f;
        voiceVolume = volume * 2.0f;

        // channels 2 and 3 use the voice volume; channel 4 (BGM) is set separately
        int i;
        for (i = 0; i < 4; ++i)
        {
            if (i == 2 || i == 3)
                mediaPlayer[i].setVolume(voiceVolume, voiceVolume);

            else
                mediaPlayer[i].setVolume(volume, volume);
        }
    }

    /**
     * A setting of 2 gives 0.4, times 1.5, so 0.6.
     */
    public static void setVolumeBgm(int _vol)
    {
        bgmVolume = _vol / 5.0f;
        bgmVolume *= 1.5;
        mediaPlayer[4].setVolume(bgmVolume, bgmVolume);
    }

    /**
     * For a directly played sound this is the file ID cast to short.
     */
    public static int getCurPlayingIndex(int channel)
    {
        if (playState[channel] == 0)
            return -1;

        if (soundChannelClip[channel] == null)
            return -1;

        return soundChannelClip[channel].index;
    }


    /**
     * Stops the channel first, so a muted or zero-volume request still cuts the current sound. If
     * loading fails, the channel stays idle. The ID is stored as a short, so IDs above 32767 wrap.
     */
    public static void playDirect(int _fileNameID, int _sndOrder, boolean _bLoop, int channel)
    {
        stop(channel);

        if (bMute)
            return;

        if (channel != 4)
        {
            if (volume == 0.0f)
                return;
        }
        else
        {
            if (bgmVolume == 0.0f)
                return;
        }

        if (!LoadClip(_fileNameID, channel))
            return;

        mediaPlayer[channel].setLooping(_bLoop);

        if (channel < 4)
        {
            if (channel == 2 || channel == 3)
                mediaPlayer[channel].setVolume(voiceVolume, voiceVolume);

            else
                mediaPlayer[channel].setVolume(volume, volume);
        }
        else
            mediaPlayer[channel].setVolume(bgmVolume, bgmVolume);

        mediaPlayer[channel].start();

        playState[channel] = 1;
        soundPlayTime[channel] = 0;
        soundOrder[channel] = _sndOrder;

        soundChannelClip[channel] = directLoadSoundClip[channel];
        soundChannelClip[channel].index = (short) _fileNameID;

        lastSoundIndex[channel] = _fileNameID;
    }

    /**
     * With order 5 playing and three requests of order 3, all three are dropped and a fourth
     * plays. Because the skip counter is shared, drops on one channel count toward the others.
     */
    public static void play(ClbSoundClip clip, int _sndOrder, boolean _bLoop, int channel)
    {
        if (bMute)
            return;

        if (channel != 4)
        {
            if (volume == 0.0f)
                return;
        }
        else
        {
            if (bgmVolume == 0.0f)
                return;
        }

        // a lower-priority sound is skipped up to three times while a higher one plays
        if (playState[channel] != 0 && soundOrder[channel] > _sndOrder && skipSndCnt < 3)
        {
            ++skipSndCnt;
            return;
        }
        skipSndCnt = 0;

        // A clip id of 0 or more means the clip sits in the pool; otherwise the sound is streamed
        // by its index through playDirect.
        if (clip.clip >= 0)
        {
            stop(channel);

            if (channel < 4)
            {
                // Loop -1 repeats forever and 0 plays once. Pool streams trigger no completion
                // listener, so playState stays 1 until stop.
                if (channel == 2 || channel == 3)
                    soundStream[channel] = soundPlayer.play(clip.clip, voiceVolume, voiceVolume, 1, (_bLoop ? -1 : 0), 1.0f);
                else
                    soundStream[channel] = soundPlayer.play(clip.clip, volume, volume, 1, (_bLoop ? -1 : 0), 1.0f);
            }
            else
                soundStream[channel] = soundPlayer.play(clip.clip, bgmVolume, bgmVolume, 1, (_bLoop ? -1 : 0), 1.0f);

            playState[channel] = 1;
            soundPlayTime[channel] = 0;
            soundOrder[channel] = _sndOrder;

            soundChannelClip[channel] = clip;
        }
        else
        {
            playDirect(clip.index, _sndOrder, _bLoop, channel);
        }

        // Recorded even when playDirect returned without playing.
        lastSoundIndex[channel] = clip.index;
    }

    /**
     * Only a pending request with a strictly higher order blocks a new one. With order 4 pending,
     * a new order 4 replaces it and an order 3 is dropped.
     */
    public static void SetSound(ClbSoundClip clip, int _order, boolean _bLoop, int channel)
    {
        if (bMute)
            return;

        if (channel != 4)
        {
            if (volume == 0.0f)
                return;
        }
        else
        {
            if (bgmVolume == 0.0f)
                return;
        }

        if (preserveChannelClip[channel] != null && preserveOrder[channel] > _order)
            return;

        preserveChannelClip[channel] = clip;
        preserveOrder[channel] = _order;
        preserveLoop[channel] = _bLoop;
    }

    /**
     * The ID is stored in the channel's temp clip, whose clip of -1 sends it through playDirect
     * when SoundControl runs.
     */
    public static void SetSoundDirect(int kind, int _order, boolean _bLoop, int channel)
    {
        if (bMute)
            return;

        if (channel != 4)
        {
            if (volume == 0.0f)
                return;
        }
        else
        {
            if (bgmVolume == 0.0f)
                return;
        }

        if (preserveChannelClip[channel] != null && preserveOrder[channel] > _order)
            return;

        tempSoundClip[channel].index = (short) kind;

        preserveChannelClip[channel] = tempSoundClip[channel];
        preserveOrder[channel] = _order;
        preserveLoop[channel] = _bLoop;
    }

    /**
     * Each pending request still passes play's priority check, so it can be dropped there; it is
     * cleared either way.
     */
    public static void SoundControl()
    {
        if (bMute)
            return;

        int i;
        for (i = 0; i < 5; ++i)
        {
            if (preserveChannelClip[i] != null)
            {
                play(preserveChannelClip[i], preserveOrder[i], preserveLoop[i], i);
                preserveChannelClip[i] = null;
            }
        }
    }

    public static void setVibration(int _vib)
    {
        vibration = _vib;
    }

    /**
     * Vibrator.vibrate takes the duration in milliseconds.
     */
    public static void VibrationSet(int _power, int _timesize)
    {
        if (vibration == 0)
            return;
        vib.vibrate(_timesize);
    }


    public static int getVibration()
    {
        return vibration;
    }

    public static float getVolume()
    {
        return volume;
    }

    public static float getVolumeBgm()
    {
        return bgmVolume;
    }


    public static boolean getMute()
    {
        return bMute;
    }

    public static int getPlayState(int channel)
    {
        return playState[channel];
    }

    /**
     * Setting 0 also clears the order, so the next play on the channel is not held back by
     * priority.
     */
    public static void setPlayState(int channel, int state)
    {
        if (state == 0)
            soundOrder[channel] = -1;
        playState[channel] = state;
    }

    /**
     * Returns -1 for an object that is none of the five players.
     */
    public static int getChannelIndexByPlayer(Object obj)
    {
        for (int i = 0; i < 5; ++i)
            if (mediaPlayer[i] != null)
                if (mediaPlayer[i].equals(obj))
                    return i;

        return -1;
    }

    public static int getLastSoundIndex(int channel)
    {
        return lastSoundIndex[channel];
    }

    /**
     * Uses the same ID-to-path mapping as loadSoundClip and prepares the player synchronously. The
     * player must be idle, which the stop at the start of playDirect ensures. Any exception
     * returns false.
     */
    public static boolean LoadClip(int _fileNameID, int channel)
    {
        int nListNo = _fileNameID / 200;
        int nLineNo = _fileNameID % 200;
        String fileName = "data/f_soundlist_" + nListNo + ".bin";
        String bfilename = ClbLoader.getFileLineString(fileName, nLineNo);
        AssetFileDescriptor afd = null;
        try
        {
            afd = Applet.context.getAssets().openFd(bfilename);
            mediaPlayer[channel].setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer[channel].prepare();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }

    }
}
