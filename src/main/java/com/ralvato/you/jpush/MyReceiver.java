package com.ralvato.you.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Receives the push service's registration: the id under which this device gets pushes. The id is
 * kept, and sendRegis tells the server which user it belongs to (api/push/import/registration)
 * once someone is logged in. With no push service on the device no registration arrives, and
 * sendRegis has nothing to send.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * The broadcast that carries the registration id, and its extra.
     */
    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.EXTRA_REGISTRATION_ID";

    private static final String KEY_REGISTRATION_ID = "JpushRegistrationId";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_REGISTRATION.equals(intent.getAction())) {
            return;
        }
        String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        Logger.d(TAG, "registration id " + id);
        if (CheckUtil.isEmpty(id)) {
            return;
        }
        SPUtils.getInstance().put(KEY_REGISTRATION_ID, id);
        if (UserInfoBean.isLogin()) {
            sendRegis(context);
        }
    }

    /**
     * Sends the kept registration id for the logged-in user; does nothing while there is none.
     */
    public static void sendRegis(Context context) {
        String id = SPUtils.getInstance().getString(KEY_REGISTRATION_ID, "");
        if (CheckUtil.isEmpty(id)) {
            Logger.d(TAG, "no registration id to send");
            return;
        }
        Netloading.getInstance().sendJpushRegistrationId(context, id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(TAG, "registration id sent: " + response.body());
            }
        });
    }
}
