/*
 * Lays a cover image, a title bar and a drawn round play button over the Jzvd video view, and
 * shows or hides them by the player's state; unlike JZVideo's JzvdStd, it has no progress bar,
 * seek bar or full-screen button.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for JZVideo's JzvdStd (not served in a usable form): the {@link Jzvd} player with its
 * standard controls: a cover picture (thumbImageView, shown until the video plays and again when
 * it ends), a start button, and the title; a tap on the playing video pauses or resumes it.
 */
public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    protected View startButton;
    protected TextView titleTextView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbImageView.setBackgroundColor(Color.BLACK);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        int pad = dp(context, 12);
        titleTextView.setPadding(pad, pad, pad, pad);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new PlayButton(context);
        int size = dp(context, 56);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PAUSE) {
                    togglePause();
                } else {
                    startVideo();
                }
            }
        });
        // A tap on the video pauses or resumes it here, where JZVideo's JzvdStd shows or hides its
        // controls instead.
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
            }
        });
        onStateChanged(STATE_IDLE);
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        titleTextView.setText(title);
    }

    @Override
    protected void onStateChanged(int state) {
        if (thumbImageView == null) return;
        boolean playing = state == STATE_PLAYING || state == STATE_PAUSE;
        thumbImageView.setVisibility(playing ? GONE : VISIBLE);
        startButton.setVisibility(state == STATE_PLAYING || state == STATE_PREPARING ? GONE : VISIBLE);
        titleTextView.setVisibility(playing ? GONE : VISIBLE);
    }

    private static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Round translucent button with a play triangle. */
    private static final class PlayButton extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path triangle = new Path();

        PlayButton(Context context) {
            super(context);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float r = Math.min(w, h) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x88000000);
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
            triangle.reset();
            triangle.moveTo(w / 2f - r * 0.3f, h / 2f - r * 0.45f);
            triangle.lineTo(w / 2f + r * 0.5f, h / 2f);
            triangle.lineTo(w / 2f - r * 0.3f, h / 2f + r * 0.45f);
            triangle.close();
            paint.setColor(Color.WHITE);
            canvas.drawPath(triangle, paint);
        }
    }
}
