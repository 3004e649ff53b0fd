package com.ralvato.you.view.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.VerifytokenMoudle;
import com.ralvato.you.bean.ZhyanUserMoudle;
import com.ralvato.you.common.dialog.QrrzDialog;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.view.register.WjmmActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.SZListItem3;

public class ZhyaqActivity extends WMBaseActivity {
    @BindView(R.id.ssi_phone_code)
    SZListItem3 ssiPhoneCode;
    @BindView(R.id.ssi_change_pwd)
    SZListItem3 ssi_change_pwd;
    @BindView(R.id.zxzh)
    SZListItem3 zxzh;
    /**
     * Null until initRz's reply arrives; the phone row checks for null before reading it.
     */
    private ZhyanUserMoudle gesmoudle;

    @Override
    protected int layoutId() {
        return R.layout.activity_zhyaq;
    }

    @Override
    protected void todo() {
        ButterKnife.bind(this);
        initRz();
        ssiPhoneCode.setHiddenText(UserInfoBean.getInstance().getData().getMobile());


    }

    private void initRz() {
        Netloading.getInstance().getUserInfo(this, false, UserInfoBean.getInstance().getData().getUserId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer", "rr==" + response.body());
                gesmoudle = GsonUtils.fromJson(response.body(), ZhyanUserMoudle.class);
            }
        });




    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent updates the shown number, whatever the request code or result code;
        // a missing "phonenum" extra passes null to setHiddenText.
        if (data != null) {
            ssiPhoneCode.setHiddenText(data.getStringExtra("phonenum"));
        }
    }

    @OnClick({R.id.backs, R.id.ssi_phone_code, R.id.ssi_change_pwd,R.id.zxzh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backs:
                finish();
                break;
            case R.id.ssi_change_pwd:
                if (PerUtil.IsTouristLogin(ZhyaqActivity.this))
                    return;
                Intent intent1 = new Intent(this, WjmmActivity.class);
                // Opens the password screen with INTENT_BIND_PHONE_TYPE set to 2.
                intent1.putExtra("INTENT_BIND_PHONE_TYPE", 2);
                startActivity(intent1);
                break;
            case R.id.ssi_phone_code:
                if (PerUtil.IsTouristLogin(this))
                    return;
                if (!UserInfoBean.getInstance().getData().isLady() || !UserInfoBean.getInstance().getData().isVerify()) {
                    return;
                } else if (gesmoudle == null) {
                    initRz();
                    return;
                } else if (gesmoudle.getData().getIsMemberOrVerify()==1) {
                    QrrzDialog.openBdsjhDialog(ZhyaqActivity.this, new QrrzDialog.clickBdsjh() {
                        @Override
                        public void jumpBdsjhAct() {
                            startRz();
                        }
                    });
                    return;
                } else {
                    startActivityForResult(new Intent(this, ChangePhoneNumActivity.class), 154);
                }
                break;
            case R.id.zxzh:
                ZhzxshuomingActivity.goZhzxshuomingActivity(this);
                break;
        }
    }

    /**
     * Fetches a verify token and hands it to SysUtils.startRz; on success the phone change screen
     * opens with request code 154, so its result reaches onActivityResult, and on failure a toast
     * is shown.
     */
    private void startRz() {
        Netloading.getInstance().getVerToken(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VerifytokenMoudle moudle = GsonUtils.fromJson(response.body(), VerifytokenMoudle.class);
                SysUtils.startRz(ZhyaqActivity.this, moudle.getData().getVerifyToken(), new SysUtils.RezhengListener() {
                    @Override
                    public void renzhengsuc() {
                        Intent intent = new Intent(ZhyaqActivity.this, ChangePhoneNumActivity.class);
                        startActivityForResult(intent, 154);
                    }

                    @Override
                    public void renzhengfail() {
                        showToast("认证失败..请准备好再试");
                    }
                });
            }
        });
    }

}
