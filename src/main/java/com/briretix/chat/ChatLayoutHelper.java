/*
 * Sets up a chat message list and draws its custom messages. customizeChatLayout stores an
 * optional CustomMsgDraw in a static field shared across the app, optionally restyles the list,
 * installs a CustomMessageDraw, then hands the list to the callback. getMsgElementData and
 * setMsgElementData read and write the JSON payload of a custom element with Gson.
 * CustomMessageDraw renders a text bubble that opens http or https links. CustomInputFragment
 * sends a default CustomMessageData from two buttons.
 */
package com.briretix.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvato.you.picture.PhotoListBean;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.briretix.ImSdkTools;
import com.briretix.MessageChallengeBean;
import com.briretix.bean.MsgGiftBean;
import com.briretix.msgholder.ChallengeHolder;
import com.briretix.msgholder.HbVideoHolder;

public class ChatLayoutHelper {
    private static final String TAG = "ChatLayoutHelper";

    /**
     * Passes a null callback, so it also clears any CustomMsgDraw stored by an earlier call.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        customizeChatLayout(context, layout, "", null);
    }

    public static void customizeChatLayout(Context context, ChatLayout layout, String note) {
        customizeChatLayout(context, layout, note, null);
    }

    /**
     * Static and shared; each customizeChatLayout call and setCustomMsgDraw replaces it, so only
     * the last caller's callback is kept.
     */
    private static CustomMsgDraw customMsgDraw = null;

    /**
     * The restyling runs only for a non-null, non-empty note; a null or empty note leaves the
     * list's own background and avatar settings in place.
     */
    public static void customizeChatLayout(Context context, ChatLayout layout, String note, CustomMsgDraw customMsgDraw) {
        ChatLayoutHelper.customMsgDraw = customMsgDraw;
        MessageLayout layouts = layout.getMessageLayout();
        if (note != null && !note.isEmpty()) {

            layouts.setBackground(new ColorDrawable(0xffefe5d4));//背景
            layouts.setAvatar(R.drawable.ic_more_file);//头像
            layouts.setAvatarRadius(50);//头像圆角
            layouts.setAvatarSize(new int[]{48, 48});//头像大小
        }

        // A new listener is set on every call, replacing any earlier one on this layout.
        layouts.setOnCustomMessageDrawListener(new CustomMessageDraw());

        // Runs after the draw listener is set, so the callback receives a list that is already
        // wired for custom messages.
        if (ChatLayoutHelper.customMsgDraw != null) {
            ChatLayoutHelper.customMsgDraw.addMessageInfo(layouts);
        }

        layout.getInputLayout();
    }

    /**
     * Returns null when msg is null, when its element is not a TIMCustomElem, when Gson throws on
     * the payload, or when Gson yields null; each failure is logged and nothing is thrown. The
     * bytes are decoded with the platform default charset.
     */
    public static <T> T getMsgElementData(Class<T> bean, MessageInfo msg) {
        if (msg == null) {
            return null;
        }

        if (!(msg.getElement() instanceof TIMCustomElem)) {
            return null;
        }
        TIMCustomElem e = (TIMCustomElem) msg.getElement();
        T obj = null;
        try {
            Log.i("xiaoxi", new String(e.getData()));
            obj = new Gson().fromJson(new String(e.getData()), bean);
        } catch (Exception err) {
            Log.e(TAG, "invalid json: " + new String(e.getData()));
        }
        if (obj == null) {
            Log.e(TAG, "No Custom Data: " + new String(e.getData()));
        }
        return obj;
    }

    /**
     * Replaces the custom element's payload with the bytes of data in the platform default
     * charset; for any other element type it does nothing.
     */
    public static void setMsgElementData(MessageInfo msg, String data) {
        if (!(msg.getElement() instanceof TIMCustomElem)) {
            return;
        }
        TIMCustomElem e = (TIMCustomElem) msg.getElement();
        try {
            e.setData(data.getBytes());
        } catch (Exception err) {
            Log.e(TAG, "invalid json: " + new String(e.getData()));
        }
        if (data == null) {
            Log.e(TAG, "No Custom Data: " + new String(e.getData()));
        }
    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo msg) {
            if (!(msg.getElement() instanceof TIMCustomElem)) {
                return;
            }
            TIMCustomElem e = (TIMCustomElem) msg.getElement();

            Log.i("sadhjsad", new String(e.getData()));
            CustomMessageData parsed;
            try {
                // Gson errors are caught and turned into a null parse so the bubble can still be
                // drawn with fallback text.
                parsed = new Gson().fromJson(new String(e.getData()), CustomMessageData.class);
            } catch (Exception err) {
                Log.e(TAG, "invalid json: " + new String(e.getData()));
                parsed = null;
            }
            final CustomMessageData data = parsed;
            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(e.getData()));
            }

            // The view is inflated with the context from ImSdkTools rather than from parent, and
            // added to parent before its text is set.
            View customView = LayoutInflater.from(ImSdkTools.getmCOn()).inflate(R.layout.test_custom_message_layout1, null, false);
            parent.addMessageContentView(customView);
            TextView text = customView.findViewById(R.id.test_custom_message_tv);

            // Built from the raw payload so the user sees the unparsed content when parsing fails.
            final String defaultText = "不支持的自定义消息：" + new String(e.getData());
            if (data == null) {
                text.setText(defaultText);
            } else {
                text.setText(data.text);
            }
            customView.setClickable(true);
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no parsed data there is no link, so the click only shows the fallback
                    // text as a toast.
                    if (data == null) {
                        Log.e(TAG, "Do what?");
                        ToastUtil.toastShortMessage(defaultText);
                        return;
                    }
                    Uri content_url = data.link == null ? null : Uri.parse(data.link);
                    String scheme = content_url == null ? null : content_url.getScheme();
                    if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                        Log.e(TAG, "unsupported link: " + data.link);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(content_url);
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Any failure to start the viewer is caught and ignored, so the click does
                    // nothing.
                    try {
                        ImSdkTools.getmCOn().startActivity(intent);
                    } catch (Exception err) {
                    }
                }
            });
        }
    }

    /**
     * Gson fills these fields by name; because the class has a no-argument constructor, keys
     * absent from the JSON keep these defaults.
     */
    public static class CustomMessageData {
        int version = 1;
        String text = "！";
        String link = "";
    }

    /**
     * Both buttons only toast and send a default CustomMessageData as a custom message, and only
     * when a chat layout is attached.
     */
    public static class CustomInputFragment extends BaseInputFragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            View customView = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button customMessageBtn1 = (Button) customView.findViewById(R.id.test_send_message_btn1);
            customMessageBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    if (getChatLayout() != null) {
                        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessageData()));
                        getChatLayout().sendMessage(messageInfo, false);
                    }
                }
            });
            Button customMessageBtn2 = (Button) customView.findViewById(R.id.test_send_message_btn2);
            customMessageBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() != null) {
                        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessageData()));
                        getChatLayout().sendMessage(messageInfo, false);
                    }
                }
            });
            return customView;
        }
    }

    /**
     * Of these callbacks, only addMessageInfo is called in this class, from customizeChatLayout;
     * the rest are invoked elsewhere.
     */
    public interface CustomMsgDraw {
        void addMessageInfo(MessageLayout msg);

        void getHbMessage(String redpacketId, HbVideoHolder.HbvideoStatus hbvideoStatus);

        void getGameMessage(String id, ChallengeHolder.ChallengeStatus status);

        void openGift(MsgGiftBean msg);

        void openGridePhoto(PhotoListBean lists,MessageInfo msg);

        void openVideo(String id, String videoUrl, boolean xiaoXi);

        void HbVideoDialog(String pose, String id, String question, String subtitle, String diamond, boolean xiaoxi);

        void openGame(MessageChallengeBean messageBean);

        void openMap(String lat,String lalg,String title,String add);
    }

    public static CustomMsgDraw getCustomMsgDraw() {
        return customMsgDraw;
    }

    /**
     * Replaces the shared callback without calling addMessageInfo again, so the new callback never
     * receives the message list through this path.
     */
    public static void setCustomMsgDraw(CustomMsgDraw customMsgDraw) {
        ChatLayoutHelper.customMsgDraw = customMsgDraw;
    }
}
