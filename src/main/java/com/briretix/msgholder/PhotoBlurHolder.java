/*
 * Renders a picture message from the message's PhotoListBean. Each bind stores the message and
 * bean, tags the bean with the message id, and loads the media URL through Glide with a
 * BlurTransformation. For message type 81 the blur flag is switched on and the title shows 阅后即焚 or
 * 已焚毁 depending on the message's custom int. Tapping the picture registers the stored message with
 * MessageEmptyHolder, then passes the bean and message to openGridePhoto.
 */
package com.briretix.msgholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.PictureSelector;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.chat.ChatLayoutHelper;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 模糊图片消息
 */

public class PhotoBlurHolder extends MessageContentHolder {

    private TextView tv_gane_title;
    private ImageView iv_game_bg; //图片背景
    private PhotoListBean data;
    private MessageInfo selfMsg = null;

    public PhotoBlurHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.wmcustom_blurphoto_message_layout;
    }

    @Override
    public void initVariableViews() {
        iv_game_bg = rootView.findViewById(R.id.iv_game_bg);
        tv_gane_title = rootView.findViewById(R.id.tv_gane_title);
        iv_game_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.isEmpty(ChatLayoutHelper.getCustomMsgDraw())) {
                    MessageEmptyHolder.addCmessageInfo(selfMsg);
                    ChatLayoutHelper.getCustomMsgDraw().openGridePhoto(data, selfMsg);
                }
            }
        });
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Kept so the click listener set once in initVariableViews acts on the message currently
        // bound.
        selfMsg = msg;
        data = ChatLayoutHelper.getMsgElementData(PhotoListBean.class, msg);
        data.getIsBlur(PictureSelector.iFriends);
        data.setMsgid(msg.getId());

        // Only type 81 sets the flag; for any other type false is passed to BlurTransformation and
        // the title is left as it was.
        boolean isImageBlur = false;
        if ((data.getMessageType() + "").equals("81")) {
            isImageBlur = true;
            // A custom int of 0 gives the red 阅后即焚 label; any other value gives the teal 已焚毁
            // label.
            if (selfMsg.getCustomInt() == 0) {
                tv_gane_title.setText("阅后即焚");
                tv_gane_title.setTextColor(Color.parseColor("#FF6262"));
            } else {
                tv_gane_title.setText("已焚毁");
                tv_gane_title.setTextColor(Color.parseColor("#27D3D0"));
            }
        }
        Glide.with(iv_game_bg).load(data.getMediaUrl())
                .transform(new BlurTransformation(isImageBlur)).into(iv_game_bg);
    }
}
