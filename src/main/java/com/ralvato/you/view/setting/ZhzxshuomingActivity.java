/*
 * Account deletion notice screen. The user must tick cb to agree before next does anything; next
 * then shows a captcha, and a completed captcha sends a verification code to the user's mobile
 * with the captcha's ticket, randstr and appid, an empty string and the value "5", opening
 * ZxyzmActivity once that request succeeds. zxxytv opens the agreement page in WebActivity.
 */
package com.ralvato.you.view.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.activity.WebActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhzxshuomingActivity extends WMBaseActivity {


    @BindView(R.id.cb)
    CheckBox cb;

    /**
     * Static launcher so callers such as ZhyaqActivity need no Intent of their own.
     */
    public static void goZhzxshuomingActivity(Context context) {
        Intent intent = new Intent(context, ZhzxshuomingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_zhzxshuoming;
    }

    @Override
    protected void todo() {
        ButterKnife.bind(this);


    }

    @OnClick({R.id.zxxytv, R.id.backs, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.zxxytv:
                WebActivity.ToWebActivity(ZhzxshuomingActivity.this, "https://static.app.example/logoff.html");
                break;
            case R.id.next:
                    // Without the box ticked only a toast is shown and no captcha opens.
                    if(cb.isChecked()){
                        TCaptchaDialog captchaDialog = new TCaptchaDialog(this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                            @Override
                            public void onVerifyCallback(JSONObject jsonObject) {
                                try {
                                    // getString throws JSONException when the result lacks ticket,
                                    // randstr or appid; the catch only prints the trace, so no
                                    // code is sent and the screen stays put.
                                    Netloading.getInstance().sendCode(UserInfoBean.getInstance().getData().getMobile(), jsonObject.getString("ticket"), jsonObject.getString("randstr"), jsonObject.getString("appid"),"",5 + "", new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                           // Any successful HTTP response opens the code entry
                                           // screen; the body is not checked.
                                           ZhzxshuomingActivity.this.startActivity(new Intent(ZhzxshuomingActivity.this, ZxyzmActivity.class));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, null);
                        captchaDialog.show();

                    }else {
                        showToast("请您先认真阅读并同意《注销协议》");
                    }
                break;
        }
    }
}
