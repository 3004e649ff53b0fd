/*
 * Runs a withdrawal form. onCreate makes the system bars transparent, then initView reads the
 * type, account and iBindType extras and wires the views before initData asks the server for the
 * withdrawal limits. The parsed reply is kept in bean, which the amount field's watcher reads to
 * cap the input, and it also updates the balance cached in UserInfoBean. Submitting needs the
 * agreement box ticked and a non-empty amount, and a status 0 reply sets result code 1000 and
 * closes the screen.
 */
package com.ralvato.you.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.PublicBean;
import com.ralvato.you.bean.TixianguizeMoudle;
import com.ralvato.you.bean.UserInfoBean;
import com.coorchice.library.SuperTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;

public class TixianActivity extends AppCompatActivity {
    private TextView msg;
    private TextView title;
    private TextView nums;
    private TextView type_tv;
    private TextView num_tv;
    private EditText dhnum;
    private TextView max;
    private SuperTextView tx;
    private TixianguizeMoudle bean;
    private ImageView img_back;
    private CheckBox cb_wm_agreement;
    private TextView account;
    /**
     * Passed unchanged to TXSettle along with the amount.
     */
    private int type;
    private String accountstr;
    private TextView txd;
    /**
     * A value of 1 selects the first payout label in initView; any other value, including the
     * default 0 when the extra is missing, selects the second.
     */
    private int iBindType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android only accepts window features before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because setStatusBarColor and setNavigationBarColor only take effect under those
            // conditions.
            window.clearFlags(flag);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_tixian);
        initView();
        // initView has to run first, because the reply callback writes to the views it looks up.
        initData();
    }

    private void initData() {
        Netloading.getInstance().withdrawinfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Any failure while parsing or reading the reply resets bean to null, which
                    // turns off the amount cap and shows an error toast.
                    bean = GsonUtils.fromJson(response.body(), TixianguizeMoudle.class);
                    msg.setText("(每日限额"+bean.getData().getEverydayWithdrawAmount()+"柚币,收取"+bean.getData().getChargePercent()+"的手续费)");
                    nums.setText(String.valueOf(bean.getData().getWmBalance()));
                    dhnum.setHint("最多可提现"+bean.getData().getTodayCanWithdrawAmount()+"元");
                    type_tv.setText("1柚币=1元");
                    // Keeps the shared user record's balance in step with the balance this screen
                    // shows.
                    UserInfoBean.getInstance().getData().setWmBalance(bean.getData().getWmBalance());
                } catch (Exception e) {
                    bean = null;
                    StyleableToast.makeText(TixianActivity.this, "获取提现信息失败", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }


            }
        });

    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        accountstr = getIntent().getStringExtra("account");
        iBindType = getIntent().getIntExtra("iBindType",0);
        msg = findViewById(R.id.msg);
        account = findViewById(R.id.account);
        account.setText("当前绑定账号:" + accountstr);
        img_back = findViewById(R.id.img_back);
        txd = findViewById(R.id.txd);
        cb_wm_agreement = findViewById(R.id.cb_wm_agreement);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        max = findViewById(R.id.max);
        max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        title = findViewById(R.id.title);
        nums = findViewById(R.id.nums);
        type_tv = findViewById(R.id.type);
        num_tv = findViewById(R.id.num_tv);
        dhnum = findViewById(R.id.dhnum);
        showInput(dhnum);
        dhnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cap is checked only after the limits have loaded and the field holds text.
                if (dhnum.getText().toString().trim().length() > 0
                        && dhnum.getText().toString() != ""
                        && bean != null && bean.getData() != null) {
                    if (Integer.valueOf(dhnum.getText().toString()) > Integer.valueOf(bean.getData().getTodayCanWithdrawAmount())) {
                        // Rewriting the text calls this watcher again, but the new value equals
                        // the limit, so the comparison fails and the loop ends. For example, with
                        // a limit of 200, typing 350 leaves 200.
                        dhnum.setText("" + bean.getData().getTodayCanWithdrawAmount());
                    }
                }
            }
        });
        tx = findViewById(R.id.tx);
        title.setText("提现");
        num_tv.setText("提现数量");
        tx.setText("提现");
        if (1 == iBindType) {
            txd.setText("提现到支付宝");
        }else {
            txd.setText("提现到微信");
        }
        tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick, no request is sent.
                if (!cb_wm_agreement.isChecked()) {
                    StyleableToast.makeText(TixianActivity.this, "请先同意相关协议~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    return;
                }

                DhDimand();
            }
        });

    }

    private void DhDimand() {
        // Only an empty field is rejected here; the amount is sent as typed, and the server's
        // status decides the outcome.
        if (dhnum.getText().toString().length() == 0) {
            StyleableToast.makeText(this, "要填写提现金额！", Toast.LENGTH_SHORT, R.style.mytoast).show();
            return;
        }

        Netloading.getInstance().TXSettle(dhnum.getText().toString(), type, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    PublicBean bean = GsonUtils.fromJson(response.body(), PublicBean.class);
                    // A non-zero status shows the server's own message and keeps the form open for
                    // another try.
                    if (bean.getStatus() != 0) {
                        StyleableToast.makeText(TixianActivity.this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("num", 0);
                        // On success the caller receives result code 1000 with a num extra of 0.
                        setResult(1000, intent);
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure after the request was sent leaves the outcome unknown, so
                    // the toast asks the user to check the balance later instead of reporting a
                    // failure.
                    StyleableToast.makeText(TixianActivity.this, "提现结果未知,请稍后查看余额", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }

            }
        });
    }
    /**
     * 打开键盘
     *
     * @param mEditText 输入框
     */
    public void showInput(EditText mEditText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view; SHOW_IMPLICIT marks the request as one the user did not explicitly make.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }


}
