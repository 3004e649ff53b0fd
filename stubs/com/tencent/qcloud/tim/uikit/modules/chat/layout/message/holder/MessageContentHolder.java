/**
 * Stand-in for TUIKit's MessageContentHolder (vendor UI kit not available): a message row (built in
 * code: time, avatar on the sender's side, content area, a "!" for a failed send) whose content
 * comes from the subclass: getVariableLayout / initVariableViews / layoutVariableViews. A long
 * press on the content and a tap on the avatar go to MessageLayout's OnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    private static final String TAG_TIME = "tuikit_stub_msg_time";
    private static final String TAG_LEFT_ICON = "tuikit_stub_msg_left_icon";
    private static final String TAG_RIGHT_ICON = "tuikit_stub_msg_right_icon";
    private static final String TAG_COLUMN = "tuikit_stub_msg_column";
    private static final String TAG_STATUS = "tuikit_stub_msg_status";

    protected TextView chatTimeText;
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected TextView statusText;
    private final LinearLayout column;

    private MessageLayout.OnItemClickListener onItemClickListener;
    private int defaultAvatar;
    private int avatarRadius = -1;
    private int avatarSize;
    private String time;

    public MessageContentHolder(View itemView) {
        super(itemView);
        chatTimeText = (TextView) itemView.findViewWithTag(TAG_TIME);
        leftUserIcon = (ImageView) itemView.findViewWithTag(TAG_LEFT_ICON);
        rightUserIcon = (ImageView) itemView.findViewWithTag(TAG_RIGHT_ICON);
        statusText = (TextView) itemView.findViewWithTag(TAG_STATUS);
        column = (LinearLayout) itemView.findViewWithTag(TAG_COLUMN);
    }

    /** A row for this holder's constructor. */
    public static View createItemView(Context context) {
        // The row is built in code and its parts are found again by tag in the constructor,
        // whereas TUIKit inflates this row from a layout resource.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 8);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView timeText = new TextView(context);
        timeText.setTag(TAG_TIME);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(View.GONE);
        root.addView(timeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int icon = dp(context, 40);
        ImageView left = new ImageView(context);
        left.setTag(TAG_LEFT_ICON);
        left.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(left, new LinearLayout.LayoutParams(icon, icon));

        LinearLayout column = new LinearLayout(context);
        column.setTag(TAG_COLUMN);
        column.setOrientation(LinearLayout.HORIZONTAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        clp.leftMargin = pad;
        clp.rightMargin = pad;
        row.addView(column, clp);

        TextView status = new TextView(context);
        status.setTag(TAG_STATUS);
        status.setText("!");
        status.setTextColor(Color.RED);
        status.setPadding(pad, 0, pad, 0);
        status.setVisibility(View.GONE);
        column.addView(status, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        content.setTag(TAG_CONTENT);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView right = new ImageView(context);
        right.setTag(TAG_RIGHT_ICON);
        right.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(right, new LinearLayout.LayoutParams(icon, icon));
        return root;
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Avatar look from MessageLayout: default image (0 = none), corner radius in px (-1 = round), size in px (0 = default). */
    public void setAvatarStyle(int defaultAvatar, int radius, int size) {
        this.defaultAvatar = defaultAvatar;
        this.avatarRadius = radius;
        this.avatarSize = size;
    }

    /** Time text shown above the message, null for none. */
    public void setTimeText(String time) {
        this.time = time;
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        chatTimeText.setText(time);
        chatTimeText.setVisibility(time == null ? View.GONE : View.VISIBLE);
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        column.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        styleAvatar(icon);
        loadAvatar(icon, self ? null : msg.getFromUser());
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, msg);
                }
            }
        });
        // Only a failed send is marked, with a red "!"; a message still being sent gets no
        // progress indicator here, unlike TUIKit, which shows one while sending.
        statusText.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                    return true;
                }
                return false;
            }
        });
        layoutVariableViews(msg, position);
    }

    private void styleAvatar(ImageView icon) {
        if (avatarSize > 0) {
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = avatarSize;
            lp.height = avatarSize;
            icon.setLayoutParams(lp);
        }
        icon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = avatarRadius < 0 ? Math.min(view.getWidth(), view.getHeight()) / 2f : avatarRadius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        icon.setClipToOutline(true);
    }

    private void loadAvatar(ImageView icon, String peer) {
        Object url = peer == null ? null : ConversationManagerKit.getInstance().getIcon(peer);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.LTGRAY);
        if (url != null) {
            Glide.with(icon).load(url).placeholder(placeholder).into(icon);
        } else if (defaultAvatar != 0) {
            Glide.with(icon).clear(icon);
            icon.setImageResource(defaultAvatar);
        } else {
            Glide.with(icon).clear(icon);
            icon.setImageDrawable(placeholder);
        }
    }

    protected static int dp(Context context, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
