package com.ralvato.you.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.ralvato.you.bean.BgAudioBean;
import com.ralvato.you.utils.CheckUtil;

/**
 * Background music of the H5 games: one looping player for the whole app, playing a track picked
 * at random from the game music list (BgAudioBean, api/game/bgmusic). playStatus 1 plays, 2 pauses.
 */
public class AudioServices {
    private static final String TAG = "AudioServices";

    private static final int PLAY = 1;
    private static final int PAUSE = 2;

    private static MediaPlayer player = null;
    private static boolean prepared = false;
    /**
     * What the caller asked for last; a player still preparing starts only if this is PLAY.
     */
    private static int wanted = PAUSE;

    /**
     * Plays when paused, pauses when playing.
     */
    public static synchronized void playStatus(Context context) {
        playStatus(context, wanted == PLAY ? PAUSE : PLAY);
    }

    /**
     * status 1 plays (starting a track when none is loaded yet), 2 pauses; other values do nothing.
     */
    public static synchronized void playStatus(Context context, int status) {
        if (status == PAUSE) {
            wanted = PAUSE;
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
            }
        } else if (status == PLAY) {
            wanted = PLAY;
            if (player == null) {
                load(context);
            } else if (prepared && !player.isPlaying()) {
                player.start();
            }
        }
    }

    private static void load(Context context) {
        BgAudioBean music = BgAudioBean.getInstance();
        if (CheckUtil.isEmpty(music.getData())) {
            // No list yet: ask for it; the music starts with the next play.
            music.getDataUrl();
            return;
        }
        String url = music.getPlayItem();
        if (CheckUtil.isEmpty(url)) {
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mp.setDataSource(context.getApplicationContext(), android.net.Uri.parse(url));
            mp.setLooping(true);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    synchronized (AudioServices.class) {
                        prepared = true;
                        if (wanted == PLAY) {
                            p.start();
                        }
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    Log.w(TAG, "cannot play " + what + "/" + extra);
                    release();
                    return true;
                }
            });
            player = mp;
            prepared = false;
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            mp.release();
        }
    }

    private static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
