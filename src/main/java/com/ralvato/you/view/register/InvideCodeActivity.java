package com.ralvato.you.view.register;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.InvideCodeMoudle;
import com.ralvato.you.bean.InviteCodeBean;
import com.ralvato.you.bean.PaySuccBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.AccountActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvideCodeActivity extends BaseHeadActivity {

    /**
     * Extra keys shared by open, openSelect and gotoPerfectInforActivity; the receiving activities
     * read the same names, so renaming one breaks the hand-off.
     */
    public static String Register_PHONE = "Register_PHONE";
    public static String Register_YZM = "Register_YZM";
    public static String Register_PASS = "Register_PASS";
    private TextView et_invi_status_bt;
    /**
     * 1 selects the membership route and 2 the invite-code route; it starts at 1 and is set to 2
     * when the membership panel is hidden, the invite panel is tapped or the code text changes.
     */
    private int selectType = 1;
    private TextView getmember;
    private TextView watchmember;
    private LinearLayout type_yqm;
    private LinearLayout type_hy;
    private EditText et_invi_code = null;
    private TextView et_invi_status = null;
    public static String Register_Invite_Status = "RegisterInviteStatus";
    public static String Register_Member_Status = "RegisterMemberStatus";
    private int registerInviteStatus;
    private int registerMemberStatus;
    private TextView fstext;
    /**
     * Token from the launching Intent, sent with every server request here; getStringExtra gives
     * null if the extra was not set.
     */
    private String usertoken = "";

    private int gender = 0;
    public static String USER_SEX = "userSex";
    public static String USER_TEMP_TOKEN = "USER_TEMP_TOKEN";
    public static String USER_TEMP_SELECTGENDER = "selectGender";
    public static String USER_TEMP_IN_CODE = "USER_TEMP_IN_CODE";
    /**
     * Holds the last successful getInviteTcode response; only its invite code is read, when copied
     * into the input field.
     */
    private InviteCodeBean codeBean = null;
    /**
     * Stays 0 until getInviteStatus gets a status-0 reply, so a tap on apply before that reply
     * takes the applyInviteCode branch.
     */
    private int ApplyStatus = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_login_invite;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so finish runs there; events with any type other than 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySucc(PaySuccBean success) {
        if (success.getType() == 1) {
            finish();
        }
    }

    @Override
    protected void todo() {
        EventBus.getDefault().register(this);
        initHead("欢迎", 0);
        showBackButton(false);
        setLineShow(false);
        // These extras are written by open(); the int values fall back to 0 when absent.
        usertoken = getIntent().getStringExtra(USER_TEMP_TOKEN);
        gender = getIntent().getIntExtra(USER_TEMP_SELECTGENDER, 0);
        registerInviteStatus = getIntent().getIntExtra(Register_Invite_Status, 0);
        registerMemberStatus = getIntent().getIntExtra(Register_Member_Status, 0);
        fstext = (TextView) findViewById(R.id.fstext);
        type_yqm = (LinearLayout) findViewById(R.id.type_yqm);
        type_hy = (LinearLayout) findViewById(R.id.type_hy);
        et_invi_code = (EditText) findViewById(R.id.et_invi_code);
        et_invi_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every edit, including the setText in onGetcode, so filling the field
                // always switches to the invite route and highlights its panel.
                selectType = 2;
                type_hy.setBackgroundResource(R.drawable.edit_invi_more_unselebg);
                type_yqm.setBackgroundResource(R.drawable.edit_invi_more_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_invi_status = (TextView) findViewById(R.id.et_invi_status);
        et_invi_status_bt = (TextView) findViewById(R.id.et_invi_status_bt);
        getmember = (TextView) findViewById(R.id.getmember);
        watchmember = (TextView) findViewById(R.id.watchmember);
        // Runs right away with isOpen false; the reply arrives later and only then updates
        // ApplyStatus and the button label.
        getInviteStatus(false);
        getmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAccountActivity();
            }
        });
        watchmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAccountActivity();
            }
        });
        type_yqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 2;
                // The chosen panel gets edit_invi_more_bg and the other the unselected drawable;
                // the membership listener below does the reverse.
                type_hy.setBackgroundResource(R.drawable.edit_invi_more_unselebg);
                type_yqm.setBackgroundResource(R.drawable.edit_invi_more_bg);
            }
        });
        type_hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                type_hy.setBackgroundResource(R.drawable.edit_invi_more_bg);
                type_yqm.setBackgroundResource(R.drawable.edit_invi_more_unselebg);
            }
        });

        if (registerInviteStatus == 0) {
            // Hiding the invite panel leaves selectType unchanged, so the membership route stays
            // the default.
            type_yqm.setVisibility(View.GONE);
        }

        if (registerMemberStatus == 0) {
            // With membership hidden, selectType is pinned to 2 so an empty field never sends the
            // user to the account screen, and fstext is relabelled.
            type_hy.setVisibility(View.GONE);
            selectType = 2;
            fstext.setText("方式1");
        }
    }

    private void getInviteStatus(boolean isOpen) {
        Netloading.getInstance().getApplyInviteCodeStatus(this, isOpen, usertoken, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InviteCodeBean jsonBean = InviteCodeBean.getGsonObj(WMApplication.getInstance(), InviteCodeBean.class, response.body());
                if (!CheckUtil.isEmpty(jsonBean)) {
                    // Only a status-0 reply changes ApplyStatus; any other reply leaves the
                    // earlier value and label in place.
                    if (jsonBean.getStatus() == 0) {
                        ApplyStatus = jsonBean.getData().getApplyStatus();
                        if (ApplyStatus == 2) {
                            //已经完成申请 查收邀请码
                            et_invi_status_bt.setText("查收邀请码");
                        } else {
                            // For example ApplyStatus 0 gives the apply label and 1 gives the
                            // view-application label.
                            et_invi_status_bt.setText(ApplyStatus == 0 ? "马上申请" : "查看申请");
                        }
                    }
                }
            }
        });

    }

    private void goToAccountActivity() {
        Intent intent = new Intent(InvideCodeActivity.this, AccountActivity.class);
        // The "type" extra of 1 is what AccountActivity receives from both membership links.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void onInputCode(View view) {
        // With text present the code goes to the server; with the field empty the choice depends
        // on selectType.
        if (et_invi_code.getText().toString().length() > 0) {
            if (CheckUtil.isEmpty(et_invi_code.getText().toString())) {
                WMToast.showToast(this, "请填写邀请码！");
                return;
            }
            Netloading.getInstance().getCheckCode(this, usertoken, et_invi_code.getText().toString(), new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    InvideCodeMoudle moudle = GsonUtils.fromJson(response.body(), InvideCodeMoudle.class);
                    // A failing status shows the server's message and keeps the user here to
                    // correct the code.
                    if (moudle.getStatus() == 0) {
                        // The field is read again when the reply arrives, so the forwarded code is
                        // whatever the field holds at that moment.
                        gotoPerfectInforActivity(InvideCodeActivity.this, usertoken, et_invi_code.getText().toString(), gender);
                        // Finishing after starting the next screen removes this one from the back
                        // stack.
                        finish();
                    } else {
                        WMToast.showToast(moudle.getMsg());
                    }

                }
            });
        } else {
            // Example: empty field with selectType 1 opens AccountActivity with type 1.
            if (selectType == 1) {
                goToAccountActivity();
            } else {
                if (CheckUtil.isEmpty(et_invi_code.getText().toString())) {
                    WMToast.showToast(this, "请填写邀请码！");
                    return;
                }
                //先校验再跳转完善信息
                Netloading.getInstance().getCheckCode(this, usertoken, et_invi_code.getText().toString(), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultBean jsonBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                        if (!CheckUtil.isEmpty(jsonBean)) {
                            if (jsonBean.getStatus() == 0) {
                                gotoPerfectInforActivity(InvideCodeActivity.this, usertoken, et_invi_code.getText().toString(), gender);
                                finish();
                            }
                        }
                    }
                });

            }
        }
    }

    public void onAccount(View view) {
        // Unlike goToAccountActivity this adds no "type" extra.
        goToNewActivity(AccountActivity.class);
    }

    public void onApplyCode(View view) {
        // ApplyStatus 2 fetches the issued code, 1 re-queries the status with isOpen true, and
        // anything else submits a new application.
        if (ApplyStatus == 2) {
            onGetcode(view);
        } else if (ApplyStatus == 1) {
            getInviteStatus(true);
        } else {
            Netloading.getInstance().applyInviteCode(this, usertoken, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DefaultBean jsonBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                    // A successful application re-queries the status so ApplyStatus and the button
                    // label advance; otherwise the body is reparsed as DefaultModle to show its
                    // message.
                    if (!CheckUtil.isEmpty(jsonBean) && jsonBean.getStatus() == 0) {
                        WMToast.showToast(InvideCodeActivity.this, "申请中，请等待");
                        getInviteStatus(false);
                    } else {
                        DefaultModle data = GsonUtils.fromJson(response.body(), DefaultModle.class);
                        showToast(data.getMsg());
                    }
                }
            });
        }
    }

    public void onGetcode(View view) {
        Netloading.getInstance().getInviteTcode(this, usertoken, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InviteCodeBean jsonBean = InviteCodeBean.getGsonObj(WMApplication.getInstance(), InviteCodeBean.class, response.body());
                if (!CheckUtil.isEmpty(jsonBean) && jsonBean.getStatus() == 0) {
                    // setText triggers the TextWatcher, so selectType becomes 2 and a following
                    // onInputCode submits this code.
                    codeBean = jsonBean;
                    // The fetched code lands in the input field rather than being submitted,
                    // leaving the user to confirm it.
                    et_invi_code.setText(codeBean.getData().getInviteCode());
                } else {
                    DefaultModle data = GsonUtils.fromJson(response.body(), DefaultModle.class);
                    showToast(data.getMsg());
                }
            }
        });
    }

    public static void open(Context context, int selectGender, String token, int registInviteStatus, int registMemberStatus) {
        Intent intent = new Intent(context, InvideCodeActivity.class);
        intent.putExtra(USER_TEMP_TOKEN, token);
        intent.putExtra(USER_TEMP_SELECTGENDER, selectGender);
        intent.putExtra(Register_Invite_Status, registInviteStatus);
        intent.putExtra(Register_Member_Status, registMemberStatus);
        if (context instanceof WMApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSelect(Context context, String token, int registInviteStatus, int registMemberStatus, String phone, String pass) {
        // Sends the user to gender selection first, carrying the phone and password along with the
        // token and both panel flags.
        Intent intent = new Intent(context, WMSelectGenderActivity.class);
        intent.putExtra(USER_TEMP_TOKEN, token);
        intent.putExtra(Register_Invite_Status, registInviteStatus);
        intent.putExtra(Register_Member_Status, registMemberStatus);
        intent.putExtra(Register_PHONE, phone);
        intent.putExtra(Register_PASS, pass);
        if (context instanceof WMApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSelect(Context context, String token, String yzm, String phone, String pass) {
        // This overload sends no token and no panel flags, so the receiver gets only the code,
        // phone and password.
        Intent intent = new Intent(context, WMSelectGenderActivity.class);
        intent.putExtra(Register_YZM, yzm);
        intent.putExtra(Register_PASS, pass);
        intent.putExtra(Register_PHONE, phone);
        if (context instanceof WMApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //去完善信息
    public static void gotoPerfectInforActivity(Context context, String token, String codeYqm, int selrctGender) {

        // Forwards the token, the checked invite code and the gender; the flag check sits between
        // the puts, and that order has no effect on the Intent.
        Intent intent = new Intent(context, WMPerfectInformationActivity.class);
        intent.putExtra(USER_TEMP_TOKEN, token);
        intent.putExtra(USER_TEMP_IN_CODE, codeYqm);
        if (context instanceof WMApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(USER_TEMP_SELECTGENDER, selrctGender);
        context.startActivity(intent);

    }

}
