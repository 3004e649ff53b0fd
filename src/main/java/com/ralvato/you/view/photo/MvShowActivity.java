/*
 * Plays one video in a JzvdStd player, with a Glide-loaded thumbnail. The static play helper puts
 * the video and image paths in the intent, and onCreate reads them back before initView starts
 * playback. A back press goes to the player first, and pausing releases every player.
 */
package com.ralvato.you.view.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class MvShowActivity extends AppCompatActivity {

    private ImageButton left_back;
    private JzvdStd jsd;
    /**
     * Replaced in onCreate by the intent extras, which are null if the caller left them out.
     */
    private String playUrl = "";
    private String thumbImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_show);

        // 返回视图
        left_back = findViewById(R.id.left_back);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playUrl = getIntent().getStringExtra("camera_video_pathstr");
        thumbImg = getIntent().getStringExtra("camera_image_path");
        initView();
    }

    private void initView() {
        jsd = findViewById(R.id.jsd);
        // Sets up the player with the URL and an empty title.
        jsd.setUp(playUrl
                , "");
        Glide.with(this).load(thumbImg).into(jsd.thumbImageView);
        jsd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // The player returns true when it used the press, for example to leave full screen; only
        // otherwise does the screen close.
        if (jsd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    /**
     * 开始播放
     */
    public static void play(Context context, String camera_image_path, String camera_video_pathstr) {
        Intent intent = new Intent(context, MvShowActivity.class);
        intent.putExtra("camera_image_path", camera_image_path);
        intent.putExtra("camera_video_pathstr", camera_video_pathstr);
        // Started from TUIKit's application context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKit.getAppContext().startActivity(intent);
    }
}
