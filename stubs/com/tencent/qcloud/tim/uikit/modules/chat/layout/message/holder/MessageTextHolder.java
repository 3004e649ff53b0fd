/** Stand-in for TUIKit's MessageTextHolder (vendor UI kit not available): a text message in a bubble, built in code. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = new TextView(rootView.getContext());
        msgBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(rootView.getContext(), 10);
        msgBodyText.setPadding(pad, pad, pad, pad);
        msgBodyText.setMaxWidth(dp(rootView.getContext(), 240));
        msgContentFrame.addView(msgBodyText);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TIMElem elem = msg.getElement();
        // The raw text is set as it is. TUIKit's holder turns emoji codes into images through its
        // FaceManager.
        msgBodyText.setText(elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(rootView.getContext(), 8));
        bubble.setColor(msg.isSelf() ? Color.parseColor("#95EC69") : Color.WHITE);
        msgBodyText.setBackground(bubble);
        msgBodyText.setTextColor(Color.BLACK);
    }
}
