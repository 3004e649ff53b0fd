package com.ralvato.you.common.view.timer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A text that counts a time down. Outside a countdown it shows the normal text; during one it
 * shows the first beforeIndex characters of the normal text followed by the time left. The end
 * time is fixed when the countdown starts, so the count stays right while the view is detached
 * (e.g. recycled in a list) and continues when it is shown again.
 */
public class CountDownBgTextView extends AppCompatTextView {

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String normalText = "";
    private int beforeIndex = 0;
    private boolean countDownClickable = true;
    private boolean showComplete = true;
    private boolean showFormatTime = true;
    private OnCountDownFinishListener finishListener = null;

    /**
     * SystemClock.elapsedRealtime() at which the running countdown ends; -1 while none runs.
     */
    private long endAt = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public CountDownBgTextView(Context context) {
        super(context);
    }

    public CountDownBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text shown when no countdown runs. It stops a running countdown and is shown at once.
     */
    public CountDownBgTextView setNormalText(String text) {
        normalText = text == null ? "" : text;
        stop();
        setText(normalText);
        return this;
    }

    /**
     * How many leading characters of the normal text stay in front of the time while counting.
     */
    public CountDownBgTextView setBeforeIndex(int index) {
        beforeIndex = Math.max(0, index);
        return this;
    }

    /**
     * Whether the text can be clicked while it counts.
     */
    public CountDownBgTextView setCountDownClickable(boolean clickable) {
        countDownClickable = clickable;
        return this;
    }

    /**
     * With true the normal text comes back by itself when the time is up; with false the finish
     * listener decides what is shown then.
     */
    public CountDownBgTextView setIsShowComplete(boolean showComplete) {
        this.showComplete = showComplete;
        return this;
    }

    /**
     * With true the time shows as hours:minutes:seconds (days in front when there are any), with
     * false as seconds ("90s").
     */
    public CountDownBgTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownBgTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    /**
     * Counts down from the given number of seconds; 0 or less finishes at once.
     */
    public void startCountDown(int seconds) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, seconds) * 1000L;
        setClickable(countDownClickable);
        update();
    }

    private void stop() {
        removeCallbacks(tick);
        if (endAt >= 0) {
            endAt = -1;
            setClickable(true);
        }
    }

    private void update() {
        removeCallbacks(tick);
        if (endAt < 0) {
            return;
        }
        long left = endAt - SystemClock.elapsedRealtime();
        if (left <= 0) {
            endAt = -1;
            setClickable(true);
            setText(showComplete ? normalText : prefix() + format(0));
            if (finishListener != null) {
                finishListener.onFinish();
            }
            return;
        }
        long seconds = (left + 999) / 1000;
        setText(prefix() + format(seconds));
        // The next update comes when the shown second has passed.
        postDelayed(tick, left - (seconds - 1) * 1000);
    }

    private String prefix() {
        return normalText.substring(0, Math.min(beforeIndex, normalText.length()));
    }

    private String format(long seconds) {
        if (!showFormatTime) {
            return seconds + "s";
        }
        long days = seconds / 86400;
        String time = String.format(Locale.ROOT, "%02d:%02d:%02d",
                (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
