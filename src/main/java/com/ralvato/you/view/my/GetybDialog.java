package com.ralvato.you.view.my;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralvato.you.common.dialog.view.TaskBottomView;

/**
 * 获取柚币: the wallet's way to earn 柚币 (YoubiFragment's getyb button). It is the task centre:
 * sign-in calendar, daily tasks and online-time rewards, each paying its prize, so it opens
 * TaskBottomView with the sign-in section shown and signing in enabled.
 */
public class GetybDialog extends TaskBottomView {

    public GetybDialog(@NonNull Context context) {
        super(context, true);
    }
}
