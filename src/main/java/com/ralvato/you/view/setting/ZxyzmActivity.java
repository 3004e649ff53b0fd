package com.ralvato.you.view.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.briretix.ImSdkTools;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.base.manager.WMActivityManager;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.login.NewLoginActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account cancellation, second step: ZhzxshuomingActivity has sent an SMS code (CodeType 5) to the
 * bound phone. The code is entered here and sent with the phone number; once the server has
 * cancelled the account, the user is logged out as in WMSystemSettingActivity.
 */
public class ZxyzmActivity extends WMBaseActivity {
    /**
     * CodeType of the cancellation code, as ZhzxshuomingActivity asks for it.
     */
    private static final String CODE_TYPE_LOGOFF = "5";

    private EditText et_logoff_code;
    private TextView tv_logoff_phone;
    private TextView tv_logoff_resend;
    private TextView tv_logoff_confirm;

    @Override
    protected int layoutId() {
        return R.layout.activity_logoff_sms_code;
    }

    @Override
    protected void todo() {
        initView();
    }

    private void initView() {
        et_logoff_code = findViewById(R.id.et_logoff_code);
        tv_logoff_phone = findViewById(R.id.tv_logoff_phone);
        tv_logoff_resend = findViewById(R.id.tv_logoff_resend);
        tv_logoff_confirm = findViewById(R.id.tv_logoff_confirm);
        tv_logoff_phone.setText("验证码已发送至 " + getMaskedMobile());

        findViewById(R.id.img_logoff_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_logoff_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new code needs the captcha again, as in ZhzxshuomingActivity.
                TCaptchaDialog captchaDialog = new TCaptchaDialog(ZxyzmActivity.this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                    @Override
                    public void onVerifyCallback(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getInt("ret") == 0) {
                                resendCode(jsonObject.getString("ticket"), jsonObject.getString("randstr"), jsonObject.getString("appid"));
                            } else {
                                WMToast.showToast("请稍后再试！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
                captchaDialog.show();
            }
        });
        tv_logoff_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = et_logoff_code.getText().toString().trim();
                if (CheckUtil.isEmpty(code)) {
                    showToast("请输入短信验证码");
                    return;
                }
                logoff(code);
            }
        });
    }

    /**
     * The bound number with its middle digits hidden, e.g. 138****5678.
     */
    private String getMaskedMobile() {
        String mobile = UserInfoBean.getInstance().getData().getMobile();
        if (CheckUtil.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    private void resendCode(String ticket, String randStr, String appid) {
        tv_logoff_resend.setText("请稍后");
        Netloading.getInstance().sendCode(UserInfoBean.getInstance().getData().getMobile(), ticket, randStr, appid, "", CODE_TYPE_LOGOFF, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                tv_logoff_resend.setText("重新获取");
                DefaultModle modle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (modle != null && modle.getStatus() != 0) {
                    WMToast.showToast(modle.getMsg());
                } else {
                    WMToast.showToast("验证码已发送");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tv_logoff_resend.setText("重新获取");
            }
        });
    }

    /**
     * Netloading has no cancellation request, so it is posted here like the phone change in
     * ChangePhoneNumActivity: the bound number and the code, with the public keys.
     */
    private void logoff(String code) {
        Map<String, Object> maps = Netloading.addPublicKey();
        maps.put("Mobile", UserInfoBean.getInstance().getData().getMobile());
        maps.put("SmsCode", code);
        WMHttpHelper.post("api/mycenter/logoff", "TAG", maps, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultModle modle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                // On any status but 0 the server message is shown and the user stays here.
                if (modle != null && modle.getStatus() == 0) {
                    WMToast.showToast("账号已注销");
                    logout();
                } else if (modle != null) {
                    WMToast.showToast(modle.getMsg());
                }
            }
        });
    }

    /**
     * Same order as the logout of WMSystemSettingActivity: user data, login state and IM first,
     * then every screen closes and the login screen opens.
     */
    private void logout() {
        UserInfoBean.cleanUserInstance();
        UserInfoBean.quitLogin();
        ImSdkTools.getInstance().loginOut();
        WMActivityManager.getInstance().finishAllActivity();
        goToNewActivity(NewLoginActivity.class);
    }
}
