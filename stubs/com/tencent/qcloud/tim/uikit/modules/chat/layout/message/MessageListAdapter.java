/**
 * Part of the TUIKit MessageLayout stand-in (vendor UI kit not available): its adapter. Item 0 is
 * an empty header (as in the kit, so a row's position is its message's index + 1); each message
 * gets the holder of its kind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.msgholder.ChallengeHolder;
import com.briretix.msgholder.GiftHolder;
import com.briretix.msgholder.HbVideoHolder;
import com.briretix.msgholder.MapHolder;
import com.briretix.msgholder.PhotoBlurHolder;
import com.briretix.msgholder.SystemTaskHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -99;
    /** Messages more than this far apart (seconds) get a time line. */
    private static final long TIME_GAP = 5 * 60;

    private final MessageLayout layout;
    private final List<MessageInfo> data = new ArrayList<>();

    MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    void setData(List<MessageInfo> messages) {
        data.clear();
        if (messages != null) data.addAll(messages);
        notifyDataSetChanged();
    }

    List<MessageInfo> getData() {
        return data;
    }

    void add(MessageInfo msg) {
        data.add(msg);
        notifyItemInserted(data.size());
    }

    void remove(int index, MessageInfo msg) {
        int i = index >= 0 && index < data.size() && data.get(index) == msg ? index : data.indexOf(msg);
        if (i >= 0) {
            data.remove(i);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : data.get(position - 1).getMsgType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // This header is a blank 1 px view that only holds position 0, while TUIKit's header
            // row is its own holder that shows loading of older messages.
            View header = new View(parent.getContext());
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        View item = MessageContentHolder.createItemView(parent.getContext());
        MessageContentHolder holder;
        switch (viewType) {
            case MessageInfo.MSG_TYPE_TEXT:
                holder = new MessageTextHolder(item);
                break;
            case MessageInfo.MSG_TYPE_IMAGE:
                holder = new MessageImageHolder(item);
                break;
            default:
                holder = appHolder(viewType, item);
                if (holder == null) {
                    holder = new MessageCustomHolder(item);
                }
                break;
        }
        holder.setVariableLayout();
        return holder;
    }

    /** The app's holder of a customised message kind (com.briretix.msgholder), or null if it has none. */
    private static MessageContentHolder appHolder(int type, View item) {
        switch (type) {
            case MessageInfo.MSG_TYPE_CUSTOM_PHOTO:
                return new PhotoBlurHolder(item);
            case MessageInfo.MSG_TYPE_CUSTOM_CHALLENGE:
                return new ChallengeHolder(item);
            case MessageInfo.MSG_TYPE_CUSTOM_GIFT:
                return new GiftHolder(item);
            case MessageInfo.MSG_TYPE_CUSTOM_MAP:
                return new MapHolder(item);
            case MessageInfo.MSG_TYPE_CUSTOM_HBVIDEO:
                return new HbVideoHolder(item);
            case MessageInfo.MSG_TYPE_CUSTOM_SYSTEM_TASK:
                return new SystemTaskHolder(item);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageContentHolder)) {
            return;
        }
        MessageInfo msg = data.get(position - 1);
        MessageContentHolder h = (MessageContentHolder) holder;
        h.setOnItemClickListener(layout.getOnItemClickListener());
        h.setAvatarStyle(layout.getAvatar(), layout.getAvatarRadius(), layout.getAvatarSize());
        if (h instanceof MessageCustomHolder) {
            ((MessageCustomHolder) h).setOnCustomMessageDrawListener(layout.getOnCustomMessageDrawListener());
        }
        long t = msg.getMsgTime();
        boolean showTime = position == 1 || t - data.get(position - 2).getMsgTime() > TIME_GAP;
        h.setTimeText(showTime ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(t * 1000)) : null);
        h.layoutViews(msg, position);
    }
}
