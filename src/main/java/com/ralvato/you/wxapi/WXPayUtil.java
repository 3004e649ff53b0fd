package com.ralvato.you.wxapi;

import android.content.Context;
import android.util.Log;

import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.utils.CheckUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a created order (PayBean) to the WeChat app for payment. WeChat answers in
 * WXPayEntryActivity, which reads extData to know what was paid for (PayBean's zfwhat).
 */
public class WXPayUtil {
    private static final String TAG = "WXPayUtil";
    private static WXPayUtil instance = null;

    private final IWXAPI api;

    private WXPayUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WMConfig.WEIXIN_APP_ID);
        api.registerApp(WMConfig.WEIXIN_APP_ID);
    }

    public static synchronized WXPayUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayUtil(context);
        }
        return instance;
    }

    /**
     * Sends the pay request; without order data, or when no WeChat app takes it, nothing is paid.
     */
    public void pay(Context context, PayBean payBean) {
        if (payBean == null || payBean.getData() == null) {
            Log.w(TAG, "no order to pay");
            return;
        }
        PayBean.PayDataBean data = payBean.getData();
        PayReq req = new PayReq();
        req.appId = CheckUtil.isEmpty(data.getAppId()) ? WMConfig.WEIXIN_APP_ID : data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.packageValue = data.getPackage();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        req.extData = "" + payBean.getZfwhat();
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the pay request");
        }
    }
}
