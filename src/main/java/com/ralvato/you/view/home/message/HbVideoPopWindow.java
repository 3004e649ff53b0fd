package com.ralvato.you.view.home.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Popup for a video red packet in chat (HbVideoHolder through ChatFragment.HbVideoDialog). It
 * shows the amount and the three things the video must hold: the random password, the pose and the
 * question. The receiver accepts (records the video) or refuses; the sender of the red packet
 * (isRedPacket) only sees the request.
 */
public class HbVideoPopWindow extends CenterPopupView {

    /**
     * Answers of the receiver. Each is called once, after the popup has been dismissed.
     */
    public interface AcceptingRed {
        void accept();

        void refuse();
    }

    private String random;
    private String pose;
    private String question;
    private String diamond;
    /**
     * True when the current user sent this red packet, so there is nothing to answer.
     */
    private boolean isRedPacket;
    private AcceptingRed acceptingRed;

    private TextView tv_hb_video_diamond, tv_hb_video_tip, tv_hb_video_random, tv_hb_video_pose, tv_hb_video_question;

    public HbVideoPopWindow(@NonNull Context context, String random, String pose, String question, String diamond,
                            boolean isRedPacket, AcceptingRed acceptingRed) {
        super(context);
        this.random = random;
        this.pose = pose;
        this.question = question;
        this.diamond = diamond;
        this.isRedPacket = isRedPacket;
        this.acceptingRed = acceptingRed;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hb_video_request;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_hb_video_diamond = findViewById(R.id.tv_hb_video_diamond);
        tv_hb_video_tip = findViewById(R.id.tv_hb_video_tip);
        tv_hb_video_random = findViewById(R.id.tv_hb_video_random);
        tv_hb_video_pose = findViewById(R.id.tv_hb_video_pose);
        tv_hb_video_question = findViewById(R.id.tv_hb_video_question);

        tv_hb_video_diamond.setText(diamond + "钻");
        tv_hb_video_random.setText(random);
        tv_hb_video_pose.setText(pose);
        tv_hb_video_question.setText(question);

        if (isRedPacket) {
            // The sender waits for the other side's video: no answer buttons, only close.
            tv_hb_video_tip.setText("等待对方按要求录制视频后领取红包");
            findViewById(R.id.ll_hb_video_answer).setVisibility(View.GONE);
            findViewById(R.id.tv_hb_video_close).setVisibility(View.VISIBLE);
        } else {
            tv_hb_video_tip.setText("录制一段15秒内的自拍视频：说出随机口令，做出自拍动作并回答真心话问题，即可领取红包");
            findViewById(R.id.ll_hb_video_answer).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_hb_video_close).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_hb_video_accept).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (acceptingRed != null) {
                    acceptingRed.accept();
                }
            }
        });
        findViewById(R.id.tv_hb_video_refuse).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (acceptingRed != null) {
                    acceptingRed.refuse();
                }
            }
        });
        findViewById(R.id.tv_hb_video_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
