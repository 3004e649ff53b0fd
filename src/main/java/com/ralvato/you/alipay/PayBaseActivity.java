package com.ralvato.you.alipay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.PaySuccBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.wxapi.WXPayUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens that sell something (AccountActivity, WalletActivity, NewWalletActivity and
 * the fragments it hosts). Subclasses build a PayBean, create the order (gePayOrder) and hand the
 * filled PayBean to startPay, which pays it with the channel the user chose: Alipay (PayType 1)
 * on a worker thread, its answer coming back through mHandler, or WeChat (PayType 2), whose answer
 * arrives in WXPayEntryActivity.
 */
public abstract class PayBaseActivity extends WMBaseActivity {

    private static final int SDK_PAY_FLAG = 1;//支付宝

    /***去支付*/
    public void startPay(PayBean payBean) {
        if (CheckUtil.isEmpty(payBean)) return;
        if (payBean.getPayType() == 1) {//支付宝支付
            aliPayV2(payBean);
        } else if (payBean.getPayType() == 2) {//微信支付
            WXPayUtil.getInstance(this).pay(this, payBean);
        }
    }

    /****支付宝支付*/
    public void aliPayV2(final PayBean payBean) {
        // Without the order string from the server there is nothing to hand to Alipay.
        if (CheckUtil.isEmpty(payBean.getData()) || CheckUtil.isEmpty(payBean.getData().getAliOrderInfo())) {
            WMToast.showToast(this, "请稍候重试!");
            return;
        }
        final boolean payV2 = true;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayBaseActivity.this);
                Map<String, String> result = alipay.payV2(payBean.getData().getAliOrderInfo(), payV2);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The result map carries what was paid for, so the handler can tell a membership
                // payment apart.
                result.put("Zfwhat", "" + payBean.getZfwhat());
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 对于支付结果，请依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                PayBean.isSuccess_pay = 1;
                WMToast.showToast("支付成功");
                if (payResult.getZfwhat().equals("1")) {//会员支付
                    EventBus.getDefault().post(new PaySuccBean(1));
                    if (UserInfoBean.getInstance() != null && UserInfoBean.getInstance().getData() != null) {
                        UserInfoBean.getInstance().getData().setIsMember(1);
                    }
                }
            } else {
                // "8000" and every other status count as not paid here; the server's notice is
                // what finally decides.
                PayBean.isSuccess_pay = 2;
                WMToast.showToast(PayBaseActivity.this, payResult.getMemo());
            }
        }
    };
}
