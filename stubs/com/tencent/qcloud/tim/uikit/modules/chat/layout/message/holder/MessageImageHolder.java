/** Stand-in for TUIKit's MessageImageHolder (vendor UI kit not available): an image message (path or URL) loaded with Glide. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageImageHolder extends MessageContentHolder {
    private ImageView contentImage;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        contentImage = new ImageView(rootView.getContext());
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = dp(rootView.getContext(), 140);
        msgContentFrame.addView(contentImage, new FrameLayout.LayoutParams(size, size));
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TIMElem elem = msg.getElement();
        // Only the element's local path is loaded, into a fixed 140dp square. TUIKit's holder also
        // draws video messages and fetches thumbnails.
        String path = elem instanceof TIMImageElem ? ((TIMImageElem) elem).getPath() : "";
        Glide.with(contentImage).load(path).into(contentImage);
    }
}
