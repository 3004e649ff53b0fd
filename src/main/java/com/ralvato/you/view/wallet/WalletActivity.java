package com.ralvato.you.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.alipay.PayBaseActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.AccountListBean;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DiamondBean;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.ProtocolBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PayChoosePopup;
import com.ralvato.you.common.view.FullyGridLayoutManager;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.webview.WebViewAcitvity;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.robinhood.ticker.TickerView;
import com.sz.widget.ListItemPayTip;
import com.sz.widget.SZTextItem;

public class WalletActivity extends PayBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in initView: true opens on the weimi panel, false on the diamond
     * panel.
     */
    public final static String INTENT_CHOOSE_PAGE_WEIMI = "INTENT_CHOOSE_PAGE_WEIMI";


    //微密钱包
    private TextView tv_weimi_title;
    private TextView tv_diamond_title;
    private boolean isWeiMiLay = true;
    private LinearLayout czxy_ll;

    private TickerView tv_wallet_num;
    private TextView tv_wallet_tip;
    private ImageView getwm;
    private SpringView ll_diamod;
    private NestedScrollView ll_weimei;

    private ListItemPayTip ll_weimei_ali; //微密提现阿里账号
    private ListItemPayTip ll_weimei_weixin;//微密提现微信账号


    //微密
    private SZTextItem ll_weimei_last;
    private CheckBox cb_wm_agreement = null;
    private TextView tv_wallet_tip_msg;

    //钻石
    private TextView tv_vip_level = null;
    private RecyclerView di_recyclerView = null;
    private DiamondPriceListAdapter priceListAdapter = null;
    private CheckBox cb_agreement = null;
     /**
      * Index into diamondPriceBean.getData() set by the adapter callback; stays 0 (the first
      * price) until the user taps a cell.
      */
     private int iChooseItemPrice = 0;

     /**
      * Created anew by each payChoose call and filled in by the popup and by getPayMsg.
      */
     private PayBean payBean = null;
     /**
      * Set only when the price list response is non-empty, so payChoose does nothing while it is
      * null.
      */
     private DiamondBean diamondPriceBean = null;

    //绑定账号
    private int iBindType = 0;
    private String strBindAccount = "";
    private String strBindName = "";

    @Override
    protected int layoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void todo() {
        initView();
        getDiamondPrice();
    }

    private void initView() {
        // Without the extra the default is false, so the diamond panel is shown.
        isWeiMiLay = getIntent().getBooleanExtra(INTENT_CHOOSE_PAGE_WEIMI, false);
        tv_weimi_title = findViewById(R.id.tv_weimi_title);
        tv_diamond_title = findViewById(R.id.tv_diamond_title);
        czxy_ll = findViewById(R.id.czxy_ll);

        tv_wallet_num = findViewById(R.id.tv_wallet_num);
        tv_wallet_tip = findViewById(R.id.tv_wallet_tip);
        getwm = findViewById(R.id.getwm);

        ll_weimei_ali = findViewById(R.id.ll_weimei_ali);
        ll_weimei_weixin = findViewById(R.id.ll_weimei_weixin);

        ll_weimei = findViewById(R.id.ll_weimei);
        ll_diamod = findViewById(R.id.ll_diamod);

        initWeiMiView();
        initDiamondView();
    }

    private void initWeiMiView() {
        tv_wallet_tip_msg = findViewById(R.id.tv_wallet_tip_msg);
        ll_weimei_last = findViewById(R.id.ll_weimei_last);
        cb_wm_agreement = findViewById(R.id.cb_wm_agreement);
        cb_wm_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    private void initDiamondView() {
        tv_vip_level = findViewById(R.id.tv_vip_level);
        di_recyclerView = findViewById(R.id.di_recyclerView);
        // Grid with 3 columns, so price positions 0, 1, 2 fill the first row.
        di_recyclerView.setLayoutManager(FullyGridLayoutManager.getDefaultManager(getContext(), 3));
        priceListAdapter = new DiamondPriceListAdapter(this, new DiamondPriceListAdapter.ProtectInterface() {
            @Override
            public void onChoosePhoto(int i) {
                // The tapped position is only stored; payChoose reads it when the pay button is
                // pressed.
                iChooseItemPrice = i;
            }
        });
        di_recyclerView.setAdapter(priceListAdapter);

        cb_agreement = findViewById(R.id.cb_agreement);
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The panel clicks only record the choice and redraw; the bind and pay clicks first
        // require the checkbox of their own panel to be ticked.
        switch (v.getId()) {
            case R.id.ll_weimi_title: {//微密钱包
                isWeiMiLay = true;
                switchLayoutWM(isWeiMiLay);
                break;
            }
            case R.id.ll_diamond_title: {//钻石钱包
                isWeiMiLay = false;
                switchLayoutWM(isWeiMiLay);
                break;
            }
            case R.id.ll_weimei_wm: {//进入微密提现界面
                Intent intent = new Intent(this, TxActivity.class);
                intent.putExtra("type", "1");
                // Request code 1002 is sent, but onActivityResult checks only the result code
                // 1003, not the request code.
                intent.putExtra("totalwm", getMyData().getWmBalance());
                startActivityForResult(intent, 1002);
                break;
            }
            case R.id.ll_weimei_ali: {//绑定支付宝
                if (isAgreement(cb_wm_agreement.isChecked())) {
                    openBingAccount(1);
                }

                break;
            }
            case R.id.ll_weimei_weixin: {//绑定微信
                if (isAgreement(cb_wm_agreement.isChecked())) {
                    openBingAccount(2);
                }
                break;
            }
            case R.id.slt_3accounting: {//进入结算中心界面
                goToNewActivity(this,AccountSettlementActivity.class);
                break;
            }
            case R.id.btn_fb: {//支付
                if (isAgreement(cb_agreement.isChecked())) {
                    payChoose();
                }

                break;
            }
            case R.id.li_dimod_record: {//交易记录
                goToNewActivity(this, OrderListActivity.class);
                break;
            }
            case R.id.tv_agreement:
            case R.id.tv_wm_agreement: {
                // Both agreement links open the same privacy URL taken from the ProtocolBean
                // singleton.
                WebViewAcitvity.openDefaultWebView(this, ProtocolBean.getInstance().getData().getPrivacyUrl());
                break;
            }
        }
    }
    private void getPayMsg() {
        // Sends the price id and pay type from payBean plus a fixed 1; payBean must already be
        // set, which payChoose guarantees before calling here.
        Netloading.getInstance().gePayOrder(payBean.getDiamondPriceId(), payBean.getPayType(), 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayBean payBin = BaseBean.getGsonObj(WMApplication.getInstance(), PayBean.class, response.body());
                // Status 0 counts as success; the server data is copied into the existing payBean
                // so startPay gets the price id and pay type together with the order data.
                if (!CheckUtil.isEmpty(payBin) && payBin.getStatus() == 0) {
                    payBean.setData(payBin.getData());
                    startPay(payBean);
                } else {
                    WMToast.showToast(WMApplication.getInstance(), "请稍候重试!");
                }
                // Runs in both branches, so the progress bar is closed whether or not the order
                // was created.
                Netloading.getInstance().closeProgressBar(true);
            }
        });
    }
    /**
     * Returns the checkbox state unchanged, showing a toast only when it is unticked.
     */
    private boolean isAgreement(boolean isChecked) {
        if (!isChecked) {
            WMToast.showToast(this, getString(R.string.cb_agreement_toast));
            return false;
        }
        return true;
    }


    //调起支付弹窗
    private void payChoose() {
        // Guards against a pay tap before the price list has loaded.
        if (CheckUtil.isEmpty(diamondPriceBean)) {
            return;
        }
        // Example: tapping the third grid cell sets iChooseItemPrice to 2, so the diamond id of
        // data entry 2 is used.
        payBean = new PayBean(1, diamondPriceBean.getData().get(iChooseItemPrice).getDiamondId(),
                2);
        PayChoosePopup.showPayChoose(this, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int i) {
                // The popup supplies the chosen pay type as an integer; the order request starts
                // only after this choice.
                payBean.setPayType(i);
                getPayMsg();
            }
        });
    }

    //切换微密钱包界面钻石钱包界面
    private void switchLayoutWM(boolean isWM) {
        // The selected title turns white and the other gray; the four visibility lines show one
        // panel's views and hide the other's.
        tv_weimi_title.setTextColor(getResources().getColor(isWM ? R.color.white : R.color.gray_dae2));
        tv_diamond_title.setTextColor(getResources().getColor(isWM ? R.color.gray_dae2 : R.color.white));

        ll_weimei.setVisibility(isWM ? View.VISIBLE : View.GONE);
        ll_diamod.setVisibility(isWM ? View.GONE : View.VISIBLE);
        getwm.setVisibility(isWM ? View.VISIBLE : View.GONE);
        czxy_ll.setVisibility(isWM ? View.GONE : View.VISIBLE);

        // Each bind item reads "change" when an account of that kind is already bound, otherwise
        // "start".
        ll_weimei_ali.setTightText(getMyData().isBindAlipayCashAccount() ? getString(R.string.click_on_change) :
                getString(R.string.click_on_start));
        ll_weimei_weixin.setTightText(getMyData().isBindWxpayCashAccount() ? getString(R.string.click_on_change) :
                getString(R.string.click_on_start));

        // Reads the field rather than isWM; every caller passes isWeiMiLay, so both agree.
        if (isWeiMiLay) {
            tv_wallet_num.setText("" + getMyData().getTodayIncome());
            tv_wallet_tip.setText(R.string.taday_wm);


            // The balance shown here is the same value passed to the withdrawal screen.
            ll_weimei_last.setHintText("" + getMyData().getWmBalance());

            // A server hint takes priority; without one the line falls back to the two card counts
            // from UserInfoBean.
            if (!CheckUtil.isEmpty(getMyData().getExtraAwardWeimiHint())) {
                tv_wallet_tip_msg.setText(getMyData().getExtraAwardWeimiHint());
            } else {
                tv_wallet_tip_msg.setText("私聊卡 * " + UserInfoBean.getInstance().getData().getLuckCardNum() +
                        "          隐私卡 * " + UserInfoBean.getInstance().getData().getPrivacyCardNum());
            }
        } else {
            tv_wallet_num.setText("" + getMyData().getDiamondBalance());
            tv_wallet_tip.setText(R.string.wallet_dbalance);

            tv_wallet_tip_msg.setText("私聊卡 * " + UserInfoBean.getInstance().getData().getLuckCardNum() +
                    "          隐私卡 * " + UserInfoBean.getInstance().getData().getPrivacyCardNum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1003 carrying data switches to the diamond panel.
        if (data != null && 1003 == resultCode) {
            isWeiMiLay = false;
            switchLayoutWM(isWeiMiLay);
        }
    }

    /**
     * Redraws the current panel from getMyData(); called on every resume and after a user info
     * refresh.
     */
    private void initData() {
        switchLayoutWM(isWeiMiLay);
    }



    // 获取钻石信息
    public void getDiamondPrice() {
        Netloading.getInstance().getDiamondPricelist(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DiamondBean bean = BaseBean.getGsonObj(WalletActivity.this, DiamondBean.class, response.body());
                // An empty or failed response leaves diamondPriceBean and the grid untouched.
                if (!CheckUtil.isEmpty(bean) && !CheckUtil.isEmpty(bean.getData())) {
                    diamondPriceBean = bean;
                    priceListAdapter.addList(bean.getData());
                }

            }
        });
    }


    //绑定阿里和微信账号，去接口查询已绑定账号，1绑定支付宝 2绑定微信
    private void openBingAccount(int type) {
        // Fetches the account list and records the bound account of the requested type in the bind
        // fields.
        Netloading.getInstance().accountList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AccountListBean listBean = GsonUtils.fromJson(response.body(), AccountListBean.class);
                // Status 0 means success; otherwise the server message is shown and the bind
                // fields keep their earlier values.
                if (listBean.getStatus() == 0) {
                    iBindType = type;
                    // Reset first so that, when no entry matches, account and name are empty
                    // rather than left over from an earlier type.
                    strBindAccount = "";
                    strBindName = "";

                    // No break, so when several entries share the type, the last one wins.
                    for (int i = 0; i < listBean.getData().size(); i++) {
                        if (listBean.getData().get(i).getType() == type) {
                            strBindAccount = listBean.getData().get(i).getAccount();
                            strBindName = listBean.getData().get(i).getName();
                        }
                    }
                 } else {
                    StyleableToast.makeText(WalletActivity.this, listBean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                }

            }
        });
    }


    /**
     * Entry point for other screens; isWM chooses the starting panel through
     * INTENT_CHOOSE_PAGE_WEIMI.
     */
    public static void openActivity(Context content, boolean isWM) {
        Intent intent = new Intent(content, WalletActivity.class);
        intent.putExtra(INTENT_CHOOSE_PAGE_WEIMI, isWM);
        content.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Redrawing on each resume shows updated values after returning from withdrawal,
        // settlement or payment screens.
        initData();
        super.onResume();
        if (PayBean.isPaySuccess()) {
            WMToast.showToast(this, "恭喜，支付成功！");
            Netloading.getInstance().getMyInfo(this, new CallBackInterface.BooleanCallBack() {
                @Override
                public void onCallBack(boolean bReult) {
                    // On success the progress bar is closed and the panel redrawn with the
                    // refreshed data; on failure the progress bar is started.
                    if (bReult) {
                        Netloading.getInstance().closeProgressBar(true);
                        initData();
                    } else {
                        Netloading.getInstance().startProgressBar(WalletActivity.this);
                    }
                }
            });
            // Clears the success flag so the toast and refresh happen once per payment rather than
            // on every later resume.
            PayBean.setIsSuccess_pay(0);
        }
    }
}
