package cn.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for JZVideo's Jzvd (not served in a usable form): a video player view on
 * android.widget.VideoView. setUp(url, title) names the video, startVideo() plays it (stopping
 * whichever player played before), onAutoCompletion() is called when it has played to the end,
 * releaseAllVideos() stops the playing one. There is no full-screen mode, so backPress() never
 * has a full-screen player to leave and answers false.
 */
public class Jzvd extends FrameLayout {

    private static final String TAG = "Jzvd";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /** The player that plays now, if any. */
    private static Jzvd currentJzvd;

    protected VideoView videoView;
    protected String url;
    protected int state;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the player's views; called once from the constructors. */
    public void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Jzvd.this.onPrepared();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onAutoCompletion();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Jzvd.this.onError(what, extra);
                return true;
            }
        });
    }

    /** Names the video to play (a URL or a file path) and its title. */
    public void setUp(String url, String title) {
        if (this == currentJzvd && url != null && !url.equals(this.url)) reset();
        this.url = url;
        if (state != STATE_PLAYING && state != STATE_PREPARING) setState(STATE_IDLE);
    }

    /** Plays the video set up, stopping any other player first. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "startVideo without a video");
            return;
        }
        if (currentJzvd != null && currentJzvd != this) currentJzvd.reset();
        currentJzvd = this;
        if (url.startsWith("/")) {
            videoView.setVideoPath(url);
        } else {
            videoView.setVideoURI(Uri.parse(url));
        }
        setState(STATE_PREPARING);
        videoView.start();
    }

    protected void onPrepared() {
        setState(STATE_PLAYING);
    }

    /** The video has played to its end. */
    public void onAutoCompletion() {
        setState(STATE_AUTO_COMPLETE);
    }

    protected void onError(int what, int extra) {
        Log.w(TAG, "cannot play " + url + " (" + what + ", " + extra + ")");
        setState(STATE_ERROR);
        if (currentJzvd == this) currentJzvd = null;
    }

    /** Pauses a playing video, or goes on with a paused one. */
    protected void togglePause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            setState(STATE_PAUSE);
        } else if (state == STATE_PAUSE) {
            videoView.start();
            setState(STATE_PLAYING);
        }
    }

    /** Stops playing and lets go of the video. */
    protected void reset() {
        videoView.stopPlayback();
        setState(STATE_IDLE);
        if (currentJzvd == this) currentJzvd = null;
    }

    protected void setState(int state) {
        this.state = state;
        onStateChanged(state);
    }

    /** Subclasses show their controls for the state. */
    protected void onStateChanged(int state) {
    }

    /** Stops the player that plays now. */
    public static void releaseAllVideos() {
        if (currentJzvd != null) currentJzvd.reset();
    }

    /**
     * True when Back was used by a player (to leave full screen). This player has no full-screen
     * mode, so there is nothing to leave.
     */
    public static boolean backPress() {
        return false;
    }
}
