/**
 * Stand-in for XPopup's ConfirmPopupView (not served): the centred dialog built by
 * XPopup.Builder.asConfirm — optional title, message, and the buttons 取消 (closes) and 确定
 * (calls the OnConfirmListener, then closes unless autoDismiss(false)). Built in code.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context ctx = getContext();
        int pad = XPopupUtils.dp2px(ctx, 20);

        LinearLayout box = new LinearLayout(ctx);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(XPopupUtils.dp2px(ctx, 10));
        box.setBackground(bg);

        TextView titleView = new TextView(ctx);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        box.addView(titleView);

        TextView contentView = new TextView(ctx);
        contentView.setText(content);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(pad, pad, pad, pad);
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button labels are fixed and cancel only dismisses; XPopup's ConfirmPopupView also
        // lets the caller set both labels and an OnCancelListener that runs when cancel is tapped,
        // and this stub has neither.
        TextView cancel = button(ctx, "取消", 0xFF999999);
        TextView confirm = button(ctx, "确定", 0xFF00C6CC);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, XPopupUtils.dp2px(ctx, 48), 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, XPopupUtils.dp2px(ctx, 48), 1f));
        box.addView(buttons);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo == null || popupInfo.autoDismiss) dismiss();
        });

        int width = (int) (XPopupUtils.getWindowWidth(ctx) * 0.8f);
        getPopupContentView().addView(box, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context ctx, String text, int color) {
        TextView b = new TextView(ctx);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setGravity(Gravity.CENTER);
        b.setClickable(true);
        return b;
    }
}
