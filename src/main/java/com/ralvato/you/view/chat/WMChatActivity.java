/*
 * Hosts a ChatFragment for a chat screen. onCreate reads the launch extras and keeps either a
 * ChatInfo or, when that is absent, a UserInfoBean, then passes the whole extras bundle to the
 * fragment as its arguments. A static reference to the current instance is set in onCreate and
 * cleared in onDestroy, so other code can reach the open chat screen through getChatActivity. open
 * builds the launch intent carrying a UserInfoBean.
 */
package com.ralvato.you.view.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.briretix.ImSdkTools;

import org.jetbrains.annotations.Nullable;

public class WMChatActivity extends BaseActvity {

    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;
    private TextView hgdView;

    private UserInfoBean infoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_chat);
        setChatActivity(this);

       hgdView = findViewById(R.id.hgd);

        // The bundle is read without a null check; launches through open always carry at least the
        // USER_INFO_BEAN extra.
        Bundle bundle = getIntent().getExtras();
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo==null){
            infoBean=(UserInfoBean) bundle.getSerializable(WMConfig.USER_INFO_BEAN);
        }
        mChatFragment = new ChatFragment(this);
        mChatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go ahead even after state has been saved,
        // accepting that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
        Log.i("qwer","11=="+UserInfoBean.getInstance().getUserId());
        Log.i("qwer","33=="+UserInfoBean.getInstance().getData().getUserId());

        // Each time the screen is created, the logged-in user's id from the UserInfoBean singleton
        // is handed to ImSdkTools.
        ImSdkTools.getInstance().setUserid(UserInfoBean.getInstance().getData().getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older chat screen that is being destroyed from clearing a
        // reference that a newer one has already replaced.
        if (chatActivity == this) {
            chatActivity = null;
        }
        super.onDestroy();
    }

    public static Activity getChatActivity() {
        if (chatActivity != null) {
            return chatActivity;
        }
        return null;
    }

    public static void setChatActivity(Activity chatActivity) {
        WMChatActivity.chatActivity = chatActivity;
    }

    private static Activity chatActivity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void open(Context context,UserInfoBean infoBean) {
        Intent intent = new Intent(context, WMChatActivity.class);
        // An application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof WMApplication)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(WMConfig.USER_INFO_BEAN,infoBean);
        context.startActivity(intent);
    }

}
