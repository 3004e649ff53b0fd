/*
 * Image view that can switch to a text badge. When it holds non-empty text, it draws a filled
 * circle with that text centered inside, instead of its image. Setting any image through the
 * overridden setters clears the text, so the image is drawn again. Colors and text size are read
 * once from XML attributes into two reusable paints.
 */
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bilibili.boxing_impl.R;

public class CheckedImageView extends AppCompatImageView {

    /**
     * Non-empty text puts onDraw in badge mode; null or empty text draws the normal image.
     */
    private CharSequence text;
    private Paint textPaint = new Paint();
    private Paint fillPaint = new Paint();
    /**
     * Reused on every draw to receive the canvas clip bounds, so onDraw allocates no rectangle.
     */
    private Rect areaRect = new Rect();

    public CheckedImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attrs null, as from the one-argument constructor, every value falls back to its
        // default: white text, black fill and a text size of 12.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckedImageView);
        final int textColor = array.getColor(R.styleable.CheckedImageView_textColor, 0xFFFFFFFF);
        // The value is a pixel size; the fallback 12 is taken as 12 pixels, with no density
        // scaling.
        final float textSizeDp = (float) array.getDimensionPixelSize(R.styleable.CheckedImageView_textSize, 12);
        final int filledColor = array.getColor(R.styleable.CheckedImageView_fillColor, 0xFF000000);
        array.recycle();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSizeDp);
        textPaint.setAntiAlias(true);

        fillPaint.setColor(filledColor);
        fillPaint.setAntiAlias(true);
    }

    public void setText(final CharSequence text) {
        this.text = text;
        // postInvalidate schedules a redraw and can be called from any thread.
        postInvalidate();
    }

    @Override
    public void setImageResource(final int resId) {
        // Clearing the text makes the next onDraw show the new image rather than the badge.
        this.text = null;
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        this.text = null;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        this.text = null;
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageURI(@Nullable final Uri uri) {
        this.text = null;
        super.setImageURI(uri);
    }

    @Override
    public void setImageIcon(@Nullable final Icon icon) {
        this.text = null;
        super.setImageIcon(icon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(text)) {
            canvas.getClipBounds(areaRect);
            final Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Half the smaller side keeps the circle inside the view; a 100x80 view gives radius
            // 40.
            final int radius = (int) (Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2);
            // The division is done in integers before widening to float, so a 101-pixel width
            // gives 50, not 50.5.
            float x = getMeasuredWidth() / 2;
            float y = getMeasuredHeight() / 2;
            //绘制填充圆
            canvas.drawCircle(x, y, radius, fillPaint);
            // X is the center minus half the text width. Y is the baseline: clip center plus half
            // the font height minus the descent. With a clip of 0..80, top -11, bottom 3 and
            // descent 3, that is 40 + 7 - 3 = 44.
            canvas.drawText(text, 0, text.length(), x - (textPaint.measureText(text.toString()) / 2), (areaRect.top + areaRect.bottom) / 2 + (fm.bottom - fm.top) / 2 - fm.descent, textPaint);
        } else {
            // The image is drawn only when there is no text; in badge mode it is skipped entirely.
            super.onDraw(canvas);
        }
    }
}
