/*
 * Centered popup built from the dialog layout, in which tapping the view with id tv_bt1_title
 * closes it.
 */
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bilibili.boxing_impl.R;
import com.lxj.xpopup.core.CenterPopupView;

public class Diaolg extends CenterPopupView {
    public Diaolg(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This is the only click handler set here, so this view is the popup's one way to close
        // itself.
        findViewById(R.id.tv_bt1_title).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        // Adds nothing beyond the base class behavior.
        super.onShow();
    }
}
