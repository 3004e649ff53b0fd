/*
 * Screen for changing the account's mobile number in two steps. Tapping tv_forget checks the new
 * number's length, shows a captcha dialog, and on a passed check asks for an SMS code for that
 * number through goToNextCode. Tapping nextclick posts the old number from the cached
 * UserInfoBean, the new number and the typed code to the modify endpoint. Both EditTexts are read
 * again at each step, so what is checked, sent and saved is whatever they hold at that moment.
 */
package com.ralvato.you.view.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.WMToast;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneNumActivity extends WMBaseActivity {
    /**
     * New number field, read by the length check, the SMS request, the modify request and the
     * returned result.
     */
    private EditText et_phone_code;
    /**
     * SMS code field, sent unchecked as SmsCode.
     */
    private EditText et_code;
    /**
     * Acts as the send-code button; goToNextCode changes its text to a wait prompt.
     */
    private TextView tv_forget;
    private TextView nextclick;
    private ImageView backss;

    @Override
    protected int layoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void todo() {
        initView();
    }

    private void initView(){
        et_phone_code = findViewById(R.id.et_phone_code);
        et_code = findViewById(R.id.et_code);
        tv_forget = findViewById(R.id.tv_forget);
        nextclick = findViewById(R.id.nextclick);
        backss = findViewById(R.id.backss);
        backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: exactly 11 characters of any kind pass, while a
                // 10-character entry gets a toast and no captcha is shown.
                if(et_phone_code.getText().toString().length()!=11){
                    WMToast.showToast("手机号填写不对呦");
                    return;
                }
                TCaptchaDialog captchaDialog = new TCaptchaDialog(ChangePhoneNumActivity.this, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
                    @Override
                    public void onVerifyCallback(JSONObject jsonObject) {
                        try {
                            // ret 0 means the captcha passed, and its ticket, randstr and appid go
                            // to goToNextCode. Any other ret shows a retry toast. A missing key
                            // throws JSONException, which is only printed, so the user sees
                            // nothing.
                            if (jsonObject.getInt("ret")==0){
                                goToNextCode(jsonObject.getString("ticket"),jsonObject.getString("randstr"),jsonObject.getString("appid"));
                            }else{
                                WMToast.showToast("请稍后再试！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },null);
                captchaDialog.show();
            }
        });
        nextclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the shared public parameters and adds the three fields. Empty or
                // short input is not checked here, so the server decides.
                Map<String, Object>  maps = Netloading.addPublicKey();
                // Needs UserInfoBean's data to be non-null, or this throws before any request is
                // sent.
                maps.put("Mobile",UserInfoBean.getInstance().getData().getMobile());
                maps.put("NewMobile", et_phone_code.getText().toString());
                maps.put("SmsCode", et_code.getText().toString());
                // Only onSuccess is overridden, so a failed request has no handling in this class.
                WMHttpHelper.post("api/mycenter/modifymobile", "TAG", maps, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultModle modle = GsonUtils.fromJson(response.body(),DefaultModle.class);
                        // On status 0 the cached profile takes the new number (the cancellation
                        // code goes to it), it is returned under "phonenum" with result code 111
                        // and the screen closes. On any other status the server message is
                        // shown and the user stays here to retry.
                        if(modle.getStatus() == 0 ){
                            UserInfoBean.getInstance().getData().setMobile(et_phone_code.getText().toString());
                            Intent i =new Intent();
                            i.putExtra("phonenum", et_phone_code.getText().toString());
                            setResult(111, i);
                            finish();
                        }else{
                            WMToast.showToast(modle.getMsg());
                        }
                    }
                });
            }
        });
    }
    /**
     * Sets the wait label, then asks Netloading.sendCode for a code to the new number, passing the
     * captcha values and the fixed arguments "2" and "3". Nothing is done with the reply here.
     */
    private void goToNextCode(String ticket, String randStr, String appid){
        tv_forget.setText("请稍后");
     Netloading.getInstance().sendCode(et_phone_code.getText().toString(), ticket, randStr, appid, "2", "3", new StringCallback() {


         @Override
         public void onSuccess(Response<String> response) {

         }
     });
    }
}
