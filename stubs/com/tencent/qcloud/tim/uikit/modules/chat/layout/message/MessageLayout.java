/**
 * Stand-in for TUIKit's MessageLayout (vendor UI kit not available): the chat's message list, a
 * RecyclerView. Text and image messages have the kit's own holders; the customised kit's message
 * kinds are drawn by the app's holders in com.briretix.msgholder; other custom messages go to the
 * IOnCustomMessageDrawListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final MessageListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private int avatar;
    private int avatarRadius = -1;
    private int avatarSize;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageListAdapter(this);
        setAdapter(adapter);
    }

    /** Default avatar image (a drawable/mipmap id). */
    public void setAvatar(int resId) {
        avatar = resId;
        notifyLayout();
    }

    /** Avatar corner radius, dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = dp(radius);
        notifyLayout();
    }

    /** Avatar width and height, dp. */
    public void setAvatarSize(int[] size) {
        // Only size[0] is kept and used for both the avatar's width and height, so size[1] is
        // ignored here, whereas TUIKit keeps a separate width and height.
        if (size != null && size.length == 2) {
            avatarSize = dp(size[0]);
            notifyLayout();
        }
    }

    int getAvatar() {
        return avatar;
    }

    int getAvatarRadius() {
        return avatarRadius;
    }

    int getAvatarSize() {
        return avatarSize;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        notifyLayout();
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return onCustomMessageDrawListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyLayout();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Redraws every message. */
    public void notifyLayout() {
        adapter.notifyDataSetChanged();
    }

    /** Replaces the messages shown (oldest first). */
    public void setDataSource(List<MessageInfo> messages) {
        adapter.setData(messages);
    }

    /** The messages shown, oldest first (a copy). */
    public List<MessageInfo> getDataSource() {
        return new ArrayList<>(adapter.getData());
    }

    public void addMessage(MessageInfo msg) {
        adapter.add(msg);
    }

    /** Position in the data source of the message showing msg, -1 if none. */
    public int indexOf(TIMMessage msg) {
        List<MessageInfo> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTIMMessage() == msg) return i;
        }
        return -1;
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The long-press menu of a message at index of the data source: copy (text messages) and
     * delete (removes it from the logged-in user's conversation).
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) {
            return;
        }
        final List<PopMenuAction> actions = new ArrayList<>();
        final TIMElem elem = messageInfo.getElement();
        if (elem instanceof TIMTextElem) {
            PopMenuAction copy = new PopMenuAction();
            copy.setActionName("复制");
            copy.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("message", ((TIMTextElem) elem).getText()));
                        ToastUtil.toastShortMessage("已复制");
                    }
                }
            });
            actions.add(copy);
        }
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            PopMenuAction delete = new PopMenuAction();
            delete.setActionName("删除");
            delete.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                    MessageInfo msg = (MessageInfo) data;
                    if (msg.getTIMMessage().remove()) {
                        adapter.remove(position, msg);
                    }
                }
            });
            actions.add(delete);
        }
        if (actions.isEmpty()) {
            return;
        }
        ListView list = new ListView(getContext());
        PopDialogAdapter popAdapter = new PopDialogAdapter();
        list.setAdapter(popAdapter);
        popAdapter.setDataSource(actions);
        int[] me = new int[2];
        int[] it = new int[2];
        getLocationOnScreen(me);
        int x = 0;
        int y = 0;
        if (view != null) {
            view.getLocationOnScreen(it);
            x = it[0] - me[0];
            y = it[1] - me[1];
        }
        final PopupWindow popup = PopWindowUtil.popupWindow(list, this, x, y);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                actions.get(pos).getActionClickListener().onActionClick(index, messageInfo);
                popup.dismiss();
            }
        });
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
