/**
 * Stand-in for StyleableToast 2 (not served): a Toast whose text sits on a rounded, coloured
 * background. makeText(ctx, text, length, styleResId) takes the colours from the style:
 * android:textColor for the text, android:colorBackground for the background; a style that
 * gives neither yields a plain Toast. The Builder sets the colours
 * directly.
 */
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class StyleableToast {

    private static final int DEFAULT_BACKGROUND = 0xFF555555;
    private static final int DEFAULT_RADIUS_DP = 8;

    private final Context context;
    private final String text;
    private final int length;
    private Integer textColor;
    private Integer backgroundColor;
    private int cornerRadiusDp = DEFAULT_RADIUS_DP;

    private StyleableToast(Context context, String text, int length) {
        this.context = context;
        this.text = text;
        this.length = length;
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        StyleableToast toast = new StyleableToast(context, text, length);
        toast.readStyle(style);
        return toast;
    }

    private void readStyle(int style) {
        if (style == 0) return;
        // Only the platform's textColor and colorBackground are read, unlike the library, which
        // takes its own style attributes such as stTextColor, stColorBackground and stRadius, so a
        // style written for the library gives a plain Toast here.
        int[] attrs = {android.R.attr.textColor, android.R.attr.colorBackground};
        Arrays.sort(attrs); // obtainStyledAttributes needs ascending ids
        int iText = Arrays.binarySearch(attrs, android.R.attr.textColor);
        int iColorBg = Arrays.binarySearch(attrs, android.R.attr.colorBackground);
        TypedArray a = context.obtainStyledAttributes(style, attrs);
        try {
            if (a.hasValue(iText)) textColor = a.getColor(iText, Color.WHITE);
            if (a.hasValue(iColorBg)) backgroundColor = a.getColor(iColorBg, DEFAULT_BACKGROUND);
        } finally {
            a.recycle();
        }
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, length);
        if (textColor != null || backgroundColor != null) {
            toast.setView(createView());
        }
        toast.show();
    }

    private TextView createView() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(textColor != null ? textColor : Color.WHITE);
        int h = (int) (16 * density), v = (int) (10 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(backgroundColor != null ? backgroundColor : DEFAULT_BACKGROUND);
        bg.setCornerRadius(cornerRadiusDp * density);
        view.setBackground(bg);
        return view;
    }

    /** Builds a StyleableToast from explicit colours instead of a style. */
    public static class Builder {
        private final Context context;
        private String text;
        /**
         * The length is always short because this Builder has no length setter, unlike the
         * library's Builder, which offers length() along with icon, stroke and text-size options.
         */
        private int length = Toast.LENGTH_SHORT;
        private Integer textColor;
        private Integer backgroundColor;
        private int cornerRadiusDp = DEFAULT_RADIUS_DP;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /** Corner radius in dp. */
        public Builder cornerRadius(int radiusDp) {
            this.cornerRadiusDp = radiusDp;
            return this;
        }

        public StyleableToast build() {
            StyleableToast toast = new StyleableToast(context, text, length);
            toast.textColor = textColor;
            toast.backgroundColor = backgroundColor != null ? backgroundColor : DEFAULT_BACKGROUND;
            toast.cornerRadiusDp = cornerRadiusDp;
            return toast;
        }

        public void show() {
            build().show();
        }
    }
}
