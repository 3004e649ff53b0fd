package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction (the share SDK needs the platforms' apps — WeChat, QQ,
 * Weibo — and Umeng's servers, none of which exist here). open() shows a plain share board listing
 * the display list; picking a platform calls the listener's onStart, hands the link (title,
 * description, URL) to the system share sheet (Intent.ACTION_SEND) and calls onResult, or onError
 * when nothing can take the share.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        if (list != null && list.length > 0) {
            displayList = list.clone();
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SHARE_MEDIA[] platforms = displayList;
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> share(platforms[which]))
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        UMShareListener l = listener;
        if (l != null) {
            l.onStart(platform);
        }
        StringBuilder text = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            append(text, web.getTitle());
            append(text, web.getDescription());
            append(text, web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            activity.startActivity(Intent.createChooser(send, platform.getLabel()));
            if (l != null) {
                l.onResult(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (l != null) {
                l.onError(platform, e);
            }
        }
    }

    private static void append(StringBuilder text, String part) {
        if (part != null && !part.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
