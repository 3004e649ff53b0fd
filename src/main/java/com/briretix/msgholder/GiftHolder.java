/*
 * Renders a gift chat message from the message's MsgGiftBean. The gift photo and intro are loaded
 * on every bind, and the tip text, bubble background and text colour are chosen by whether the
 * current user sent the message.
 */
package com.briretix.msgholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.bean.MsgGiftBean;
import com.briretix.chat.ChatLayoutHelper;

/**
 *礼物界面
 */

public class GiftHolder extends MessageContentHolder {

    private TextView tv_gift_tip; //送礼文字
    private TextView giftInfo;
    private ImageView iv_game_bg; //图片背景
    private MsgGiftBean data;
    private LinearLayout bg;

    public GiftHolder(View itemView) {
        super(itemView);
    }
    
    @Override
    public int getVariableLayout() {
        return R.layout.wmcustom_gift_message_layout;
    }

    @Override
    public void initVariableViews() {
        iv_game_bg = rootView.findViewById(R.id.iv_game_bg);
        tv_gift_tip = rootView.findViewById(R.id.tv_gift_tip);
        giftInfo = (TextView) rootView.findViewById(R.id.giftInfo);
        bg = (LinearLayout) rootView.findViewById(R.id.bg);
        iv_game_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        data = ChatLayoutHelper.getMsgElementData(MsgGiftBean.class, msg);
        Glide.with(rootView).load(data.getGiftPhoto()).into(iv_game_bg);
        giftInfo.setText(data.getGiftIntro());
        // Both branches set the text, the background and both colours, so a recycled row never
        // keeps the other side's styling. Sent gifts get white text on the own-side border;
        // received ones get #303F9F text on the plain border.
        if (msg.isSelf()) {
            tv_gift_tip.setText("我送出了" + data.getGiftName());
            bg.setBackgroundResource(R.drawable.msg_editor_border_me);
            giftInfo.setTextColor(Color.WHITE);
            tv_gift_tip.setTextColor(Color.WHITE);
        } else {
            tv_gift_tip.setText("TA送出了" + data.getGiftName());
            bg.setBackgroundResource(R.drawable.msg_editor_border);
            giftInfo.setTextColor(Color.parseColor("#303F9F"));
            tv_gift_tip.setTextColor(Color.parseColor("#303F9F"));
        }
    }
}
