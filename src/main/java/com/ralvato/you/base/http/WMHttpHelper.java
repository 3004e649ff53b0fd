package com.ralvato.you.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.ralvato.you.BuildConfig;

import java.util.Map;

/**
 * The one way to the API server: a form POST of the parameters to base url + path through OkGo.
 * The raw response body goes to the callback unchanged. The base url is BuildConfig.WM_HOST_URL,
 * or the Java system property "wm.host.url" when it is set (runs and tests point it at the
 * stand-in server on this machine).
 */
public class WMHttpHelper {

    /**
     * System property that replaces BuildConfig.WM_HOST_URL.
     */
    public static final String HOST_PROPERTY = "wm.host.url";

    /**
     * Key that Netloading.showProgress adds to the parameters. It only carries a hint text and is
     * never sent to the server.
     */
    public static final String PROGRESS_BAR_TITLE = "ProgressBarTitle";

    public static String getBaseUrl() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            host = BuildConfig.WM_HOST_URL;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * POSTs params as form fields to getBaseUrl() + path. Null values are left out and all
     * others are sent as their string value. tag is OkGo's cancel tag.
     */
    public static void post(String path, Object tag, Map<String, Object> params, Callback<String> callback) {
        String url = getBaseUrl() + path;
        var request = OkGo.<String>post(url);
        request.tag(tag);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null
                        || PROGRESS_BAR_TITLE.equals(entry.getKey())) {
                    continue;
                }
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request.execute(callback);
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getManager(context) == null ? null : getManager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否连接了WIFI
     */
    public static boolean isWifiConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 是否连接了移动网络
     */
    public static boolean isMobileConnected(Context context) {
        return isTypeConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isTypeConnected(Context context, int type) {
        ConnectivityManager manager = getManager(context);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getNetworkInfo(type);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager getManager(Context context) {
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
