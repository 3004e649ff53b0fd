/**
 * Stand-in for TUIKit's VideoViewActivity (vendor UI kit not available): plays the video named by
 * the intent's "camera_video_pathstr" (a file path or a URL) in an android.widget.VideoView, with
 * the image of "camera_image_path" as cover until it starts. A tap pauses or resumes; the screen
 * closes when the video ends or can't be played. PictureSelector's external player opens this
 * screen too.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class VideoViewActivity extends Activity {
    public static final String IMAGE_PATH = "camera_image_path";
    public static final String VIDEO_PATH = "camera_video_pathstr";

    private VideoView videoView;
    private ImageView cover;

    /** Opens the player for videoPath, with imagePath (may be empty) as its cover. */
    public static void play(Context context, String videoPath, String imagePath) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        intent.putExtra(IMAGE_PATH, imagePath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        String video = getIntent().getStringExtra(VIDEO_PATH);
        String image = getIntent().getStringExtra(IMAGE_PATH);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(cover);
        } else {
            cover.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(video)) {
            ToastUtil.toastShortMessage("没有可播放的视频");
            finish();
            return;
        }
        if (video.contains("://")) {
            videoView.setVideoURI(Uri.parse(video));
        } else {
            videoView.setVideoPath(video);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.toastShortMessage("视频播放失败");
                finish();
                return true;
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
