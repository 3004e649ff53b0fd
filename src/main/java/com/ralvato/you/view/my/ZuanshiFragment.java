/*
 * Shows the diamond balance and the two card counts from the cached profile, and lists the diamond
 * packages, loaded once when the view is made. A tap on a package only stores its row index. The
 * pay button, once the agreement box is ticked, builds a PayBean for that package, asks for a
 * payment channel, requests an order and hands the filled PayBean to the host's startPay when the
 * host is a PayBaseActivity. The balance is redrawn on every resume and forwarded result, and
 * after a payment flagged as successful the profile is fetched again before the last redraw.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.alipay.PayBaseActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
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
import com.ralvato.you.view.wallet.DiamondPriceListAdapter;
import com.ralvato.you.view.webview.WebViewAcitvity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 钻石 page of NewWalletActivity: the diamond balance and the diamond packages
 * (getdiamondpricelist). Paying picks a channel (PayChoosePopup), creates a diamond order
 * (gePayOrder, OrderType 1) and hands it to the host's startPay.
 */
public class ZuanshiFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView runs, which is why initData checks it before drawing.
     */
    private TextView tv_diamond_num;
    private TextView tv_wallet_tip_msg;
    private RecyclerView di_recyclerView = null;
    /**
     * Reports the row the user tapped through ProtectInterface; the fragment keeps only that
     * index.
     */
    private DiamondPriceListAdapter priceListAdapter = null;
    private CheckBox cb_agreement = null;
    /**
     * Index into diamondPriceBean's data list. It starts at 0, the row the adapter highlights
     * before any tap.
     */
    private int iChooseItemPrice = 0;

    /**
     * Made anew on each pay attempt; the channel callback then sets its payType and the order
     * reply its data, in that order, before startPay.
     */
    private PayBean payBean = null;
    /**
     * Stays null until a non-empty package list arrives, so the pay button does nothing before
     * then.
     */
    private DiamondBean diamondPriceBean = null;

    public static ZuanshiFragment getInstance() {
        return new ZuanshiFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zuanshi, container, false);
        tv_diamond_num = view.findViewById(R.id.tv_diamond_num);
        tv_wallet_tip_msg = view.findViewById(R.id.tv_wallet_tip_msg);
        di_recyclerView = view.findViewById(R.id.di_recyclerView);
        // Three packages per row.
        di_recyclerView.setLayoutManager(FullyGridLayoutManager.getDefaultManager(getContext(), 3));
        priceListAdapter = new DiamondPriceListAdapter(getContext(), new DiamondPriceListAdapter.ProtectInterface() {
            @Override
            public void onChoosePhoto(int i) {
                iChooseItemPrice = i;
            }
        });
        di_recyclerView.setAdapter(priceListAdapter);
        cb_agreement = view.findViewById(R.id.cb_agreement);
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        view.findViewById(R.id.btn_fb).setOnClickListener(this);
        getDiamondPrice();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fb: {//支付
                // Without the ticked agreement box only a toast shows and no order is made.
                if (isAgreement(cb_agreement.isChecked())) {
                    payChoose();
                }
                break;
            }
            case R.id.tv_agreement: {
                // Opens the privacy address only once the protocol data has been cached.
                if (!CheckUtil.isEmpty(ProtocolBean.getInstance().getData())) {
                    WebViewAcitvity.openDefaultWebView(getContext(), ProtocolBean.getInstance().getData().getPrivacyUrl());
                }
                break;
            }
        }
    }

    private boolean isAgreement(boolean isChecked) {
        if (!isChecked) {
            WMToast.showToast(getContext(), "请先阅读并同意充值协议");
            return false;
        }
        return true;
    }

    // 获取钻石信息
    private void getDiamondPrice() {
        Netloading.getInstance().getDiamondPricelist(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The fragment may have left its activity while the request ran; without a
                // context, parsing and the adapter are skipped.
                if (getContext() == null) {
                    return;
                }
                DiamondBean bean = BaseBean.getGsonObj(getContext(), DiamondBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && !CheckUtil.isEmpty(bean.getData())) {
                    diamondPriceBean = bean;
                    // addList appends, and the request runs once per onCreateView, so each new
                    // view fills a new adapter.
                    priceListAdapter.addList(bean.getData());
                }
            }
        });
    }

    //调起支付弹窗
    private void payChoose() {
        if (CheckUtil.isEmpty(diamondPriceBean)) {
            return;
        }
        // The middle argument is the chosen package's id, read back later as getDiamondPriceId: a
        // tap on the third package makes iChooseItemPrice 2 and takes the id of data element 2.
        payBean = new PayBean(1, diamondPriceBean.getData().get(iChooseItemPrice).getDiamondId(), 2);//充值钻石
        PayChoosePopup.showPayChoose(getContext(), new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int i) {
                // The channel chosen in the popup becomes the pay type sent with the order
                // request.
                payBean.setPayType(i);
                getPayMsg();
            }
        });
    }

    private void getPayMsg() {
        // Sends the package id, the chosen pay type and order type 1.
        Netloading.getInstance().gePayOrder(payBean.getDiamondPriceId(), payBean.getPayType(), 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsing and the toast use the application context, so they do not depend on the
                // fragment still being attached.
                PayBean payBin = BaseBean.getGsonObj(WMApplication.getInstance(), PayBean.class, response.body());
                if (!CheckUtil.isEmpty(payBin) && payBin.getStatus() == 0) {
                    payBean.setData(payBin.getData());
                    // Any other host gets the order data but no payment is started.
                    if (getActivity() instanceof PayBaseActivity) {
                        ((PayBaseActivity) getActivity()).startPay(payBean);
                    }
                } else {
                    WMToast.showToast(WMApplication.getInstance(), "请稍候重试!");
                }
                // The progress bar is closed whether the status was 0 or not.
                Netloading.getInstance().closeProgressBar(true);
            }
        });
    }

    /**
     * Draws the balance and the card counts from the cached profile.
     */
    private void initData() {
        // Nothing is drawn before the view exists or while no profile is cached.
        if (tv_diamond_num == null || CheckUtil.isEmpty(UserInfoBean.getInstance().getData())) {
            return;
        }
        UserInfoBean data = UserInfoBean.getInstance().getData();
        // Prefixing an empty string turns the number into text for setText.
        tv_diamond_num.setText("" + data.getDiamondBalance());
        tv_wallet_tip_msg.setText("私聊卡 * " + data.getLuckCardNum() +
                "          隐私卡 * " + data.getPrivacyCardNum());
    }

    /**
     * NewWalletActivity forwards the exchange result (1003) of TxActivity, which has already added
     * the new diamonds to the cached balance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drawn first from the cached profile, which may still be the one from before the payment.
        initData();
        // The flag is reset right away, so the success toast shows only once per payment.
        if (PayBean.isPaySuccess()) {
            WMToast.showToast(getContext(), "恭喜，支付成功！");
            Netloading.getInstance().getMyInfo(getActivity(), new CallBackInterface.BooleanCallBack() {
                @Override
                public void onCallBack(boolean bReult) {
                    // The request first reports false to a wallet screen (progress bar on), then
                    // true once the refreshed profile is stored.
                    if (bReult) {
                        Netloading.getInstance().closeProgressBar(true);
                        // Draws again with the refreshed balance once the profile is stored.
                        initData();
                    } else if (getActivity() != null) {
                        Netloading.getInstance().startProgressBar(getActivity());
                    }
                }
            });
            // Cleared as soon as the request is sent, not when it answers.
            PayBean.setIsSuccess_pay(0);
        }
    }
}
