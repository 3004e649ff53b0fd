/*
 * Shows the IM conversation list from ConversationLayout and routes taps on it. Two fixed
 * conversation IDs, "120095" and "120099", lead to app pages chosen by the current user's gender,
 * membership and verification. Any other item opens a chat, while a tap on its avatar opens the
 * user's profile. A long press shows a popup menu with pin/unpin and delete actions; the actions
 * are built once by initPopMenuAction in the constructor, relabelled on each showing, and the
 * popup closes itself after ten seconds.
 */
package com.ralvato.you.view.home.message.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.chat.WMChatActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.my.WdAboutActivity;
import com.ralvato.you.view.my.WdfkActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.briretix.ImSdkTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表界面
 */

public class WMChatListView extends LinearLayout {

    /**
     * Set from the inflate call, so it is this view itself; it anchors the popup and posts the
     * auto-dismiss task.
     */
    private View mBaseView;
    private Context mCon = null;
    private ConversationLayout mConversationLayout;
    private ListView mConversationPopList;   //列表操作界面
    private PopupWindow mConversationPopWindow;  //消息列表弹出框
    private PopDialogAdapter mConversationPopAdapter;//弹出框适配器
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();//弹出框加载数据
    public WMChatListView(Context context) {
        this(context,null);
        this.mCon = context;
    }

    public WMChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCon = context;
        mBaseView = LayoutInflater.from(context).inflate(R.layout.view_chat_list,this);
        mConversationLayout = findViewById(R.id.conversation_layout);
        // The layout is set up with its defaults before listeners are attached to its conversation
        // list.
        mConversationLayout.initDefault();

        ((ConversationLayout)mConversationLayout).getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // For the service ID, a male user whose isMember is not 1 is sent to
                // AccountActivity; everyone else, including every female user, goes to
                // WdfkActivity.
                if(messageInfo.getId().equals("120095")){//客服的ID是120095
                    //客服功能界面
                    if(UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsMember()!=1){
                        Intent intent = new Intent(mCon, AccountActivity.class);
                        mCon.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mCon, WdfkActivity.class);
                        mCon.startActivity(intent);
                    }
                }else if (messageInfo.getId().equals("120099")){//账户关于页面
                    // Checked in order: a male non-member gets a toast and AccountActivity; a
                    // female user whose isVerify is not 1 gets a toast and RealManActivity;
                    // otherwise WdAboutActivity opens, e.g. for a male member or a verified female
                    // user.
                    if(UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsMember()!=1){
                        ToastUtils.showShort("只有会员才可以查看我的粉丝~");
                        Intent intent = new Intent(mCon, AccountActivity.class);
                        mCon.startActivity(intent);
                    }else if (!UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsVerify()!=1 ){
                        ToastUtils.showShort("有了系统的认证标签才可以查看我的粉丝~");
                        Intent intent = new Intent(mCon, RealManActivity.class);
                        mCon.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mCon, WdAboutActivity.class);
                        mCon.startActivity(intent);
                    }
                }else {
                    // Any other ID opens a chat with that conversation.
                    startChatActivity(mCon,messageInfo);
                }
            }
        });
        ((ConversationLayout)mConversationLayout).getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                startPopShow(view,position,messageInfo);
            }
        });
        ((ConversationLayout)mConversationLayout).getConversationList().setHeadClickListener(new ConversationListLayout.OnItemClickListener() {

            // Repeats the item-click branches for the two fixed IDs, so a change to those rules
            // must be made in both listeners; only the last branch differs, opening the profile
            // with the conversation ID as the user ID extra.
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // 点击聊天头像
                if(messageInfo.getId().equals("120095")){//客服的ID是120095
                    //客服功能界面
                    if(UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsMember()!=1){
                        Intent intent = new Intent(mCon, AccountActivity.class);
                        mCon.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mCon, WdfkActivity.class);
                        mCon.startActivity(intent);
                    }
                }else if (messageInfo.getId().equals("120099")){//账户关于页面
                    if(UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsMember()!=1){
                        ToastUtils.showShort("只有会员才可以查看我的粉丝~");
                        Intent intent = new Intent(mCon, AccountActivity.class);
                        mCon.startActivity(intent);
                    }else if (!UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().getIsVerify()!=1 ){
                        ToastUtils.showShort("有了系统的认证标签才可以查看我的粉丝~");
                        Intent intent = new Intent(mCon, RealManActivity.class);
                        mCon.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mCon, WdAboutActivity.class);
                        mCon.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(mCon, WMUserInfoActivity.class);
                    intent.putExtra(WMConfig.USER_ID,messageInfo.getId());
                    mCon.startActivity(intent);
                }

            }
        });
        // Fills mConversationPopActions, which showItemPopMenu requires to be non-empty before it
        // shows anything.
        initPopMenuAction();
    }

    //======================================聊天列表弹窗功能==============================================================
    //初始化弹窗功能数据
    private void initPopMenuAction() {
        // The order added here is the order shown, and a menu row's index is used directly to pick
        // the action from mConversationPopActions.
        List<PopMenuAction> conversationMenuActions = new ArrayList<>();

        PopMenuAction top = new PopMenuAction();
        top.setActionName(getResources().getString(R.string.chat_top));
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the long-pressed conversation's list position and info,
                // passed through from the popup's click handler, not the menu row index.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        conversationMenuActions.add(top);

        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        conversationMenuActions.add(delete);

        // Clearing first means a repeated call replaces the actions instead of appending a second
        // set.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationMenuActions);
    }

    //长按会话时显示弹出框
    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A fresh popup view, list and adapter are built on every long press.
        View popView = LayoutInflater.from(mCon).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);

        // This listener captures the conversation's position and info from this call; pos is only
        // the menu row.
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // The action objects are shared across showings, so the pin label is switched by matching
        // the current name: for a pinned conversation chat_top becomes quit_chat_top, and for an
        // unpinned one quit_chat_top goes back to chat_top. Both labels run the same
        // setConversationTop listener.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        // The popup is placed against mBaseView at the x and y computed by startPopShow.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, mBaseView, (int)x, (int)y);
        // A final local copy lets the delayed task close this very window even if a later long
        // press has replaced mConversationPopWindow.
        final PopupWindow popWindow = mConversationPopWindow;

        // 10秒后自动隐藏Menu
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task is not removed when a menu click closes the window first, so it still
                // runs once the ten seconds pass.
                popWindow.dismiss();
            }
        }, 10 * 1000);
    }


    private void startPopShow(View view, int position, ConversationInfo message){
        // The menu is placed at the row's left edge and its vertical middle, using the row's
        // position within its parent; e.g. a row at y 300 with height 120 gives y 360.
        showItemPopMenu(position, message, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void startChatActivity(Context mCon,ConversationInfo message){
        // Starts from the ChatInfo that ImSdkTools returns and overwrites its ID and name with the
        // conversation's ID and title.
        ChatInfo chatInfo = ImSdkTools.getChainInof(true);
        chatInfo.setId(message.getId());
        chatInfo.setChatName(message.getTitle());
        Intent intent = new Intent(mCon, WMChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // Starting an activity from a non-activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (mCon instanceof WMApplication) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mCon.startActivity(intent);
    }
}
