/**
 * Stand-in for TUIKit's NoticeLayout (vendor UI kit not available): a notice bar, built in code,
 * with an extra text (the app sets no content text). It hides while that is empty unless
 * alwaysShow(true).
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final TextView contentExtra;
    private boolean alwaysShow;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        contentExtra = new TextView(context);
        contentExtra.setTextColor(Color.GRAY);
        addView(contentExtra, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentExtra.setVisibility(GONE);
    }

    public void setmContentExtraText(String text) {
        contentExtra.setText(text);
        contentExtra.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        refresh();
    }

    public void alwaysShow(boolean show) {
        alwaysShow = show;
        refresh();
    }

    private void refresh() {
        if (alwaysShow || contentExtra.getVisibility() == VISIBLE) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
