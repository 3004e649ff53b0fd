/*
 * Exchanges the wallet balance for diamonds. onCreate sets up transparent system bars, initView
 * reads the type and totalwm extras and wires the views, and initData fetches the balance, the
 * most diamonds that balance can buy and the rate. The parsed reply in bean drives the max button,
 * the input cap and the check before sending. Only when type is "1" does the submit button run the
 * exchange; on success the screen adds the exchanged amount to the cached diamond balance, sets
 * result code 1003 and closes.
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
import com.ralvato.you.bean.DimandGetBean;
import com.ralvato.you.bean.PublicBean;
import com.ralvato.you.bean.UserInfoBean;
import com.coorchice.library.SuperTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;

public class TxActivity extends AppCompatActivity {
    private TextView title;
    private TextView nums;
    private TextView type_tv;
    private TextView num_tv;
    private EditText dhnum;
    private TextView max;
    private SuperTextView tx;
    private DimandGetBean bean;
    private ImageView img_back;
    private CheckBox cb_wm_agreement;
    /**
     * Compared as the string "1". Any other value, including null when the extra is absent, leaves
     * the default labels and makes the submit button do nothing beyond the agreement check.
     */
    private String type;
    private String totalwm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
            // lets the transparent bar colours set below take effect.
            window.clearFlags(flag);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_tx);
        initView();
        // The views must be found before the reply arrives, so initView runs first.
        initData();
    }

    private void initData() {
        Netloading.getInstance().diamondGet(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    bean = GsonUtils.fromJson(response.body(), DimandGetBean.class);
                    nums.setText(String.valueOf(bean.getData().getWmBalance()));
                    dhnum.setHint("最多可换" + bean.getData().getDiamond() + "钻");
                    type_tv.setText("1柚币=" + bean.getData().getRate() + "钻石)");
                    UserInfoBean.getInstance().getData().setWmBalance(bean.getData().getWmBalance());
                } catch (Exception e) {
                    // A failed parse clears bean, which disables the max button, the input cap and
                    // submission.
                    bean = null;
                    StyleableToast.makeText(TxActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }


            }
        });

    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        totalwm = getIntent().getStringExtra("totalwm");
        img_back = findViewById(R.id.img_back);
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
                // There is nothing to fill in until the limits have loaded.
                if (bean == null) {
                    return;
                }
                dhnum.setText("" + bean.getData().getDiamond());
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
                if (dhnum.getText().toString().trim().length() > 0
                        && dhnum.getText().toString() != "" && bean != null) {
                    // Typing more than the purchasable amount snaps the text back to that amount;
                    // the rewrite re-enters this watcher, finds no excess and stops. For example,
                    // with a limit of 30, typing 45 leaves 30.
                    if (Integer.valueOf(dhnum.getText().toString()) > bean.getData().getDiamond()) {
                        dhnum.setText("" + bean.getData().getDiamond());
                    }
                }
            }
        });
        tx = findViewById(R.id.tx);
        if ("1".equals(type)) {
            title.setText("兑换钻石");
            num_tv.setText("兑换数量");
            tx.setText("兑换");
        }
        tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_wm_agreement.isChecked()) {
                    StyleableToast.makeText(TxActivity.this, "请先同意相关协议~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    return;
                }
                // Only type "1" triggers the exchange.
                if ("1".equals(type)) {
                    DhDimand();
                }
            }
        });

    }

    private void DhDimand() {
        if (dhnum.getText().toString().length() == 0) {
            StyleableToast.makeText(this, "要填写兑换钻石的数量！", Toast.LENGTH_SHORT, R.style.mytoast).show();
            return;
        }
        // If the limits have not loaded, the press is ignored without a message.
        if (bean == null) {
            return;
        }
        // Repeats the cap at send time, because the watcher only caps text typed after the limits
        // loaded.
        if (bean.getData().getDiamond() < Integer.valueOf(dhnum.getText().toString())) {
            StyleableToast.makeText(this, "您的柚币兑换不了这么多钻石！", Toast.LENGTH_SHORT, R.style.mytoast).show();
            return;
        }
        Netloading.getInstance().diamondSettle(dhnum.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    PublicBean bean = GsonUtils.fromJson(response.body(), PublicBean.class);
                    // A non-zero status shows the server's message and keeps the screen open.
                    if (bean.getStatus() != 0) {
                        StyleableToast.makeText(TxActivity.this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("num", 0);
                        setResult(1003, intent);
                        // Updates the local diamond balance without fetching it again: the stored
                        // string is parsed as a float, rounded, and the exchanged amount is added.
                        // For example, "12.6" rounds to 13, and 13 plus 20 is stored as "33".
                        int i = Math.round(Float.valueOf(UserInfoBean.getInstance().getData().getDiamondBalance())) + Integer.valueOf(dhnum.getText().toString());
                        UserInfoBean.getInstance().getData().setDiamondBalance(i + "");
                        finish();
                    }
                } catch (Exception e) {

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
        // Focus comes first so the keyboard opens for this field.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
