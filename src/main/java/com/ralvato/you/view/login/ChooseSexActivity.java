package com.ralvato.you.view.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.InviteCodesBean;
import com.ralvato.you.bean.NewLoginBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.jpush.MyReceiver;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.register.InvideCodeActivity;
import com.ralvato.you.view.register.WMPerfectInformationActivity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ChooseSexActivity extends WMBaseActivity {

    /**
     * -1 means no choice yet; only the two gender rows change it, to 1 or 2, and the confirm
     * branch checks gender >= 0 before sending anything.
     */
    private int gender = -1;
    private String token;
    private InviteCodesBean inviteCodesBean;


    public static void enterChooseSex(Context context, String token) {
        Intent intent = new Intent(context, ChooseSexActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_sex;
    }

    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.bt_sg_gril)
    ImageView bt_sg_gril;
    @BindView(R.id.bt_sg_man)
    ImageView bt_sg_man;
    @BindView(R.id.nan_tv)
    TextView nanTv;
    @BindView(R.id.nv_tv)
    TextView nvTv;

    @Override
    protected void todo() {
        // Binding has to happen before any click arrives, because onClick writes to sure and the
        // two image views.
        ButterKnife.bind(this);
        // The OpenInstall callback runs later, and inviteCodesBean stays null until it fires.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                inviteCodesBean = GsonUtils.fromJson(appData.getData(), InviteCodesBean.class);
            }
        });
        token = getIntent().getStringExtra("token");
    }

    @OnClick({R.id.backss, R.id.nanll, R.id.nvll, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backss:
                finish();
                break;
            case R.id.nanll:
                // The gradient background on the confirm button marks that a choice has been made;
                // it is reapplied on every tap.
                sure.setBackgroundResource(R.drawable.gradient_blue88_blue_74);
                gender = 1;
                // Both images are set as a pair, so only the tapped row shows its selected icon.
                bt_sg_man.setImageResource(R.mipmap.sele_nan);
                bt_sg_gril.setImageResource(R.mipmap.icon_s_g_gril_bg);
                break;
            case R.id.nvll:
                sure.setBackgroundResource(R.drawable.gradient_blue88_blue_74);
                gender = 2;
                bt_sg_man.setImageResource(R.mipmap.icon_s_g_man_bg);
                bt_sg_gril.setImageResource(R.mipmap.sele_nv);
                break;
            case R.id.sure:
                // While gender is still -1 nothing is sent, and a toast asks the user to choose
                // first.
                if (gender >= 0) {
                    // The sex saved in the callback is read from gender when the reply arrives,
                    // not when the request was sent.
                    Netloading.getInstance().getMobilePhone2(token, gender,
                            new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i("qwer","yjdlxz=="+response.body());
                                    // Status 0 and 1502 do the login bookkeeping, so verification
                                    // (1502) starts with a session. Any other status only shows the
                                    // server's msg.
                                    NewLoginBean bean = GsonUtils.fromJson(response.body(), NewLoginBean.class);
                                    // Filled only on the success path and then handed to
                                    // UserInfoBean.userLogin.
                                    UserInfoBean userInfo = new UserInfoBean();
                                    if (bean.getStatus() == 0 || bean.getStatus() == 1502 && bean.getData() != null) {
                                        // The token is also kept in SharedPreferences under
                                        // "UserToken", apart from the userInfo object.
                                        SPUtils.getInstance().put("UserToken", bean.getData().getUserToken());
                                        userInfo.setUserToken(bean.getData().getUserToken());
                                        userInfo.setUserId(bean.getData().getUserId() + "");
                                        userInfo.setImSign(bean.getData().getImSign());
                                        userInfo.setIsUserInfo(bean.getData().getIsUserInfo());
                                        userInfo.setSex(gender);
                                        // The response data's sex is overwritten with the locally
                                        // chosen gender.
                                        bean.getData().setSex(gender);
                                        UserInfoBean.userLogin(userInfo);
                                        UserInfoBean.cleanUserInstance();
                                        WMApplication.getInstance().initBaseData();


                                        // Status 1502 opens RealManActivity with argument 1 and
                                        // leaves this screen open, whereas the other two routes
                                        // finish it.
                                        if (bean.getStatus() == 1502) {
                                            RealManActivity.openActivity(ChooseSexActivity.this, 1);
                                            return;
                                        }else{
                                            // registerOpenMemberStatus 2 sends the user to profile
                                            // completion, passing gender under a key defined by
                                            // InvideCodeActivity; any other value goes to home.
                                            if (bean.getData().getRegisterOpenMemberStatus() == 2)
                                            {
                                                Intent intent = new Intent(ChooseSexActivity.this, WMPerfectInformationActivity.class);
                                                intent.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER, gender);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // Only the home route calls MyReceiver.sendRegis
                                                // before leaving.
                                                MyReceiver.sendRegis(WMApplication.getInstance());
                                                Intent intent = new Intent(ChooseSexActivity.this, WMHomeActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    } else {
                                        // Non-success statuses keep the user on this screen and
                                        // show the server's msg as a toast.
                                        showToast(bean.getMsg());
                                    }

                                }
                            });
                } else {
                    showToast("请先选择您的性别呀");
                }
                break;
        }
    }
}
