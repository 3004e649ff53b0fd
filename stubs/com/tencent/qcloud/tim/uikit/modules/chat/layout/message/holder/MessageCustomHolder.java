/**
 * Stand-in for TUIKit's MessageCustomHolder (vendor UI kit not available): a custom message drawn by
 * the layout's IOnCustomMessageDrawListener, or shown as its raw payload when there is none.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgContentFrame.removeAllViews();
        if (onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(this, msg);
            return;
        }
        TIMElem elem = msg.getElement();
        TextView text = new TextView(rootView.getContext());
        text.setText(elem instanceof TIMCustomElem
                ? new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8) : "");
        addMessageContentView(text);
    }

    @Override
    public void addMessageContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }
}
