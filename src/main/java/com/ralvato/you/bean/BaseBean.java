/*
 * Base of the response beans. It holds Status, default -1, and Msg, and turns itself into JSON
 * with Gson. getGsonObj parses a response string through ModelParser and passes the result to
 * checkStatus, so only accepted responses reach callers. The two checkStatus variants, one on a
 * bean and one static on a raw JSONObject, handle status codes. On 304 they run a logout and
 * redirect to NewLoginActivity, guarded by the shared static bFirstLogin.
 */
package com.ralvato.you.bean;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.manager.WMActivityManager;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.ModelParser;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.login.NewLoginActivity;
import com.google.gson.Gson;
import com.briretix.ImSdkTools;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract  class BaseBean implements Serializable {
    /**
     * No checkStatus branch handles -1, so a bean whose Status was never filled counts as a
     * failure.
     */
    public int Status = -1;
    public String Msg = "";

    /**
     * 转成 JSON 字符串
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public BaseBean() {
    }
    /**
     * Process-wide guard shared by both checkStatus variants. The first handled 304 sets it so
     * later 304s skip the logout flow, and any status 0 clears it.
     */
    private static boolean bFirstLogin = false;

    /**
     * 解析model工具类
     */
    public static <T> T getGsonObj(Context activity, Class<T> tClass, String response) {
        // Empty input shows a toast and returns null, as does an empty parse result below, so
        // callers must null-check.
        if (CheckUtil.isEmpty(response)) {
            WMToast.showToast(WMApplication.getInstance(), "网络问题稍候重试");
            return null;
        }

        T one = ModelParser.parseModel(response, tClass);

        if (CheckUtil.isEmpty(one)) {
            WMToast.showToast(WMApplication.getInstance(), "返回数据结构为空");
            return null;
        }
        // The cast requires tClass to be a BaseBean subclass; otherwise a ClassCastException is
        // thrown. A parsed bean is returned only for status 0 or 305. For example, status 2000
        // shows Msg and returns null.
        if (((BaseBean) one).checkStatus(activity))
            return one;
        else
            return null;
    }


    /**
     * Returns ModelParser's result as is, with no empty check, toast or status check.
     */
    public static <T> T getGsonToObj(Context activity, Class<T> tClass, String response) {

        return ModelParser.parseModel(response, tClass);


    }

    /**
     * Returns true only for 0 and 305, and only 0 clears bFirstLogin. Codes outside 0, 304, 305
     * and 2000 return false with no toast or log.
     */
    public boolean checkStatus(Context activity) {
        switch (Status) {
            case 0:// 请求数据成功
                bFirstLogin = false;
                return true;
            case 304: // 用户未登录
                Log.e("TAG", getMsg());

                // Skips the logout when a 304 has already been handled or when IsUserInfo is 0.
                if (bFirstLogin == true) {
                    break;
                } else if (UserInfoBean.getInstance().IsUserInfo == 0) {
                    break;
                }
                // Set before the teardown, so further 304 replies do not repeat the logout until a
                // status 0 arrives.
                bFirstLogin = true;
                UserInfoBean.cleanUserInstance();
                UserInfoBean.quitLogin();
                ImSdkTools.getInstance().loginOut();
                // Activities are finished before the toast and navigation. That is why the toast
                // uses the application instance rather than the passed context.
                WMActivityManager.getInstance().finishAllActivity();

                WMToast.showToast(WMApplication.getInstance(), getMsg());
                WMApplication.getInstance().goToNewActivity(NewLoginActivity.class);
                break;
            case 305: // 异地登录
                return true;
            case 2000: // 各种异常操作的提醒信息
                WMToast.showToast(WMApplication.getInstance(), getMsg());
                break;
        }


        return false;
    }

    /**
     * Static twin for raw JSON, reading Status and Msg by key. It has no 305 case, so 305 falls to
     * default and returns false. The 304 path does not finish all activities. A missing key raises
     * JSONException, which is caught and returns false.
     */
    public static boolean checkStatus(Context activity, JSONObject response)
    {
        try {

            int status = response.getInt("Status");
            switch (status) {
                case 0:// 请求数据成功
                    bFirstLogin = false;
                    return true;
                case 304: // 用户未登录
                    Log.e("TAG", response.getString("Msg"));

                    if (bFirstLogin == true) {
                        break;
                    } else if (UserInfoBean.getInstance().IsUserInfo == 0) {
                        break;
                    }
                    bFirstLogin = true;
                    UserInfoBean.cleanUserInstance();
                    UserInfoBean.quitLogin();
                    ImSdkTools.getInstance().loginOut();

                    WMToast.showToast(activity, response.getString("Msg"));
                    WMApplication.getInstance().goToNewActivity(NewLoginActivity.class);
                    break;

                case 2000: // 各种异常操作的提醒信息
                    WMToast.showToast(activity, response.getString("Msg"));
                    break;

                // Every unlisted code, including 305 and -1, logs and toasts Msg.
                default:
                    Log.e("TAG", response.getString("Msg"));
                    WMToast.showToast(activity, response.getString("Msg"));
                    break;
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
           return false;
        }


        return false;
    }

    public static boolean isbFirstLogin() {
        return bFirstLogin;
    }

    public static void setbFirstLogin(boolean bFirstLogin) {
        BaseBean.bFirstLogin = bFirstLogin;
    }

     /**
     * 转成 JSON 字符串
     */
    @NonNull
    public String toJsonString() {
        // Produces the same output as toString.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
