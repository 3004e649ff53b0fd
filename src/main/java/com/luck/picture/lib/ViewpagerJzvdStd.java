/*
 * Video player shown inside a photo pager that reports playback to a photo listener.
 * initViewpagerJzvdstd stores the activity, listener, media and pager position; starting a video
 * then asks the listener to destroy the photo and flags the media, and completion asks it to
 * refresh the adapter. Both listener calls are skipped when isSelf(true) has been set.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.luck.picture.lib.adapter.AddPhotoAdapter;
import com.luck.picture.lib.entity.LocalMedia;

public class ViewpagerJzvdStd extends JzvdStd {
    private Activity activity;
    private boolean isSelf;
    private AddPhotoAdapter.ViewPhotoListener photoListener;
    private LocalMedia media;
    private int itempos;

    public ViewpagerJzvdStd(Context context) {
        super(context);
    }

    public ViewpagerJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Centers the thumbnail unscaled instead of the player's default scaling.
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    @Override
    public void startVideo() {
        super.startVideo();
        // Only media is checked here, so photoListener must also be set, which
        // initViewpagerJzvdstd does together with media.
        if (null != media && !isSelf) {
            photoListener.destoryPhoto(activity, media.getPhotoId(), itempos);
            // Status 1 records on the media item that its photo was destroyed once playback began.
            media.setDestroyStatus(1);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (null != photoListener && !isSelf) {
            photoListener.updateAdpter();
        }
    }
    public void initViewpagerJzvdstd(Activity activity, AddPhotoAdapter.ViewPhotoListener photoListener, LocalMedia media, int itempos) {
        this.activity = activity;
        this.photoListener = photoListener;
        this.media = media;
        this.itempos = itempos;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    public void isSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }
}
