package com.ralvato.you.view.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.alipay.PayBaseActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.AccountPriceBean;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.PaySuccBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PayChoosePopup;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.adapter.AccountPriceAdapter;
import com.ralvato.you.view.my.adapter.AccountTipAdapter;
import com.ralvato.you.view.register.InvideCodeActivity;
import com.ralvato.you.view.register.WMPerfectInformationActivity;
import com.ralvato.you.utils.ModelParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 帐号充值界面
 */
public class AccountActivity extends PayBaseActivity {
    /**
     * Passed to setResult in onTitleBackClick; the img_back image closes the screen through
     * finish() without setting any result.
     */
    private static final int RESULT_CODE = 3000;

    /**
     * Read from the "type" intent extra in initView, 0 when the extra is absent; the value 1 makes
     * paySucc open WMPerfectInformationActivity before finishing.
     */
    private int type; // 1-注册
    private ImageView img_back = null;
    /**
     * Price data from the last successful getData; it stays null until then, and onAccountPay
     * returns early while it is null.
     */
    private AccountPriceBean priceBean = null;
    private RecyclerView recycler_notify = null;
    private RecyclerView recycler_hor_notify = null;
    private AccountTipAdapter accountTipAdapter = null;
    private AccountPriceAdapter priceAdapter = null;
    private TextView tv_vip_choose_tip;
    private TextView tv_head_tip = null;
    private LinearLayout ll_head_tip = null;
    /**
     * Index into priceBean's price list, updated by taps in priceAdapter; it starts at 2, so the
     * third option is the one paid for until the user taps another.
     */
    private int iChoosePrice = 2; // 默认选择
    /**
     * Created in onAccountPay, then given its pay type by the popup and its order data by
     * getPayMsg before being passed to startPay.
     */
    private PayBean payBean = null;
    @Override
    protected int layoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted PaySuccBean. Only an event of type 1, while this
     * screen's type is also 1, starts WMPerfectInformationActivity with gender extra 1; every
     * event, whatever its type, finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySucc(PaySuccBean bean) {
        if (bean.getType() == 1) {
            if (type == 1) {
                Intent intent = new Intent(this, WMPerfectInformationActivity.class);
                intent.putExtra(InvideCodeActivity.USER_TEMP_SELECTGENDER, 1);
                startActivity(intent);
            }

        }
        finish();
    }
    @Override
    protected void todo() {
        // Registers with EventBus first, then reads the intent and builds the views, then loads
        // prices with onlyTime false so both lists get filled.
        EventBus.getDefault().register(this);
        initView();
        getData(false);
    }


    public void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        ll_head_tip = (LinearLayout) findViewById(R.id.ll_head_tip);
        tv_head_tip = (TextView) findViewById(R.id.tv_head_tip);
        tv_vip_choose_tip = (TextView) findViewById(R.id.tv_vip_choose_tip);
        recycler_notify = (RecyclerView) findViewById(R.id.recycler_notify);
        accountTipAdapter = new AccountTipAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_notify.setLayoutManager(manager);
        recycler_notify.setAdapter(accountTipAdapter);

        recycler_hor_notify = (RecyclerView) findViewById(R.id.recycler_hor_notify);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_hor_notify.setLayoutManager(linearLayoutManager);
        // A tap on a price item stores its index and redraws all items of the price list.
        priceAdapter = new AccountPriceAdapter(this, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int index) {
                iChoosePrice = index;
                priceAdapter.notifyDataSetChanged();
            }
        });
        recycler_hor_notify.setAdapter(priceAdapter);
        // The btn_fb button starts the payment flow for the currently selected price.
        findViewById(R.id.btn_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccountPay();

            }
        });
    }

    /**
     * 获取价格数据
     */
    public void getData(final boolean onlyTime) {

        // Only a parsed, non-empty response with status 0 replaces priceBean and refreshes the
        // views; any other response leaves the screen and priceBean unchanged. onlyTime is passed
        // through unchanged to setListData.
        Netloading.getInstance().getAccountPrice(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AccountPriceBean bean = BaseBean.getGsonObj(AccountActivity.this, AccountPriceBean.class, response.body());
                if (!CheckUtil.isEmpty(bean)) {
                    if (bean.getStatus() == 0 ) {
                        priceBean = bean.getData();
                        setListData(onlyTime);
                    }
                }
            }
        });

    }

    /**
     * 设置列表数据
     */
    public void setListData(boolean onlyTime) {
        // With onlyTime true the two lists are left as they are, and only the validity hint and
        // the member tip are refreshed.
        if (!onlyTime) {
            accountTipAdapter.addList(priceBean.getMemberPrivilege());
            priceAdapter.addList(priceBean.getPriceList());
        }
        // The hint row is shown with the text only when the validity hint is non-empty, otherwise
        // the whole row is hidden.
        if (!CheckUtil.isEmpty(priceBean.getMemberValidityHint())) {
            ll_head_tip.setVisibility(View.VISIBLE);
            tv_head_tip.setText(priceBean.getMemberValidityHint());
        } else {
            ll_head_tip.setVisibility(View.GONE);
        }
        // The member tip is visible only when getIsMember() returns exactly 1; any other value
        // hides it.
        tv_vip_choose_tip.setVisibility(priceBean.getIsMember() == 1 ? View.VISIBLE : View.GONE);
    }

    public void onAccountPay() {
        // No price data yet, because the request is still pending or did not succeed, so there is
        // no option to pay for.
        if (priceBean == null) {
            return;
        }
        // Uses the price id at iChoosePrice in the server's price list; the first and last
        // constructor arguments are fixed at 1.
        payBean = new PayBean(1,priceBean.getPriceList().get(iChoosePrice).getPriceId(),1); // 充值会员
        // The popup's callback index becomes the pay type, and the order request starts only after
        // the user picks a method.
        PayChoosePopup.showPayChoose(this, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int index) {
                payBean.setPayType(index);
                getPayMsg();
            }
        });
    }
    private void getPayMsg() {
        // Requests an order for the chosen price id and pay type, with 2 as the fixed third
        // argument. On status 0 the order data is copied into payBean and startPay runs; otherwise
        // the server's msg is toasted when the body parses. The progress bar is closed in both
        // cases.
        Netloading.getInstance().gePayOrder(payBean.getDiamondPriceId(), payBean.getPayType(), 2, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayBean bean = BaseBean.getGsonObj(WMApplication.getInstance(), PayBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    payBean.setData(bean.getData());
                    startPay(payBean);
                } else {
                    DefaultModle modle = ModelParser.parseModel(response.body(), DefaultModle.class);
                    if (modle != null) {
                        WMToast.showToast(modle.getMsg());
                    }
                }
                Netloading.getInstance().closeProgressBar(true);
            }
        });
    }
    /**
     * Sets RESULT_CODE before the base class runs its own back action.
     */
    @Override
    public void onTitleBackClick(@NotNull View view) {
        setResult(RESULT_CODE);
        super.onTitleBackClick(view);;
    }
}
