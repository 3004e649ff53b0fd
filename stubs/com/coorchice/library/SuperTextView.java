/*
 * Paints a rounded solid fill or a two-colour gradient, plus an optional stroke, under the
 * TextView's own text.
 */
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for CoorChice's SuperTextView (not served): a TextView that paints a rounded
 * background (solid colour or a two-colour gradient "shader") with an optional stroke behind
 * its text, set from code.
 */
public class SuperTextView extends TextView {

    /** Direction of the background gradient. */
    public enum ShaderMode {
        TOP_TO_BOTTOM, BOTTOM_TO_TOP, LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private float corner;
    private int solid = Color.TRANSPARENT;
    private float strokeWidth;
    private int strokeColor = Color.BLACK;
    private boolean shaderEnable;
    private int shaderStartColor;
    private int shaderEndColor;
    private ShaderMode shaderMode = ShaderMode.TOP_TO_BOTTOM;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only TextView reads attrs here, so none of the library's own XML attributes are applied.
     * Corner and the gradient colours have no setter, so corners stay square and an enabled
     * gradient runs between two fully transparent colours.
     */
    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSolid() {
        return solid;
    }

    public void setSolid(int solid) {
        this.solid = solid;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setShaderEnable(boolean shaderEnable) {
        this.shaderEnable = shaderEnable;
        invalidate();
    }

    public void setShaderMode(ShaderMode shaderMode) {
        this.shaderMode = shaderMode == null ? ShaderMode.TOP_TO_BOTTOM : shaderMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float r = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        if (shaderEnable) {
            paint.setColor(Color.BLACK);
            paint.setShader(gradient());
            canvas.drawRoundRect(rect, r, r, paint);
            paint.setShader(null);
        } else if (Color.alpha(solid) != 0) {
            paint.setColor(solid);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        super.onDraw(canvas);
    }

    private Shader gradient() {
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (shaderMode) {
            case TOP_TO_BOTTOM: y1 = getHeight(); break;
            case BOTTOM_TO_TOP: y0 = getHeight(); break;
            case LEFT_TO_RIGHT: x1 = getWidth(); break;
            case RIGHT_TO_LEFT: x0 = getWidth(); break;
        }
        return new LinearGradient(x0, y0, x1, y1, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP);
    }
}
