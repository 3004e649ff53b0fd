/*
 * Shows the user's coin balance, today's income and progress toward an extra daily reward, and
 * lets the user bind or use a payout account. onCreateView fills most text at once from the cached
 * UserInfoBean, then getData refreshes the reward figures from the server. Clicks arrive through
 * ButterKnife at onViewClicked. openBingAccount looks up the account of the chosen type and either
 * opens the bind dialog or goes to TixianActivity. The iBindType, strBindAccount and zhId fields
 * carry the last lookup's result to the wytx button.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.AccountListBean;
import com.ralvato.you.bean.GestureMoudle;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.BindPayAccountDialog;
import com.ralvato.you.view.wallet.TixianActivity;
import com.ralvato.you.view.wallet.TxActivity;
import com.coorchice.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;

public class YoubiFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.getyb)
    SuperTextView getyb;
    @BindView(R.id.ll_weimei_last)
    TextView llWeimeiLast;
    @BindView(R.id.tv_wallet_num)
    SuperTextView tvWalletNum;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.havezfb)
    TextView havezfb;
    @BindView(R.id.havewx)
    TextView havewx;
    @BindView(R.id.extraAwardAmount)
    TextView extraAwardAmount;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.tiptv)
    TextView tiptv;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        llWeimeiLast.setText(UserInfoBean.getInstance().getData().getWmBalance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yb, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views. getData's callback
        // relies on that clearing to detect a destroyed view.
        unbinder = ButterKnife.bind(this, view);
        getData();
        llWeimeiLast.setText(UserInfoBean.getInstance().getData().getWmBalance());

        // The label "今日收益:" is five characters long, so the span starting at index 4 colours the
        // colon and the income that follows it.
        SpannableString spannableString = new SpannableString("今日收益:" + UserInfoBean.getInstance().getData().getTodayIncome());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFD86D"));
        spannableString.setSpan(span, 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWalletNum.setText(spannableString);

        // The range bar only displays progress set by getData and does not accept user input.
        sbRange.setEnabled(false);

        // Each label depends on the cached bind flag: one string when an account is bound, another
        // when none is. openBingAccount's bind callback later switches it.
        havezfb.setText(UserInfoBean.getInstance().getData().isBindAlipayCashAccount() == true ? getString(R.string.click_on_change) : getString(R.string.click_on_start));
        havewx.setText(UserInfoBean.getInstance().getData().isBindWxpayCashAccount() == true ? getString(R.string.click_on_change) : getString(R.string.click_on_start));
        return view;
    }

    private void getData() {
        WMHttpHelper.post("api/mycenter/getuserinfo", "TAG",
                Netloading.addPublicKey(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After onDestroyView the unbinder has set the bound views to null, so a
                        // response that arrives late returns here instead of touching them.
                        if (extraAwardAmount == null) {
                            return;
                        }
                        GestureMoudle gestureMoudle = GsonUtils.fromJson(response.body(), GestureMoudle.class);
                        extraAwardAmount.setText(gestureMoudle.getData().getExtraAwardAmount() + "");
                        // Shows income over income plus the amount still needed. For example,
                        // income 30 and 70 still needed gives "30/100".
                        result.setText(gestureMoudle.getData().getTodayIncome() + "/" + (gestureMoudle.getData().getExtraAwardNeedAmount() + gestureMoudle.getData().getTodayIncome()));
                        tiptv.setText("（今日再赚 " + gestureMoudle.getData().getExtraAwardNeedAmount() + "柚币，即可额外获得系统奖励）");
                        // Progress is income divided by that same total, multiplied by 100.
                        sbRange.setProgress(gestureMoudle.getData().getTodayIncome() / (gestureMoudle.getData().getExtraAwardNeedAmount() + gestureMoudle.getData().getTodayIncome()) * 100.0F);
                    }
                });
    }


    public static YoubiFragment getInstance(int index) {
        YoubiFragment fragment = new YoubiFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.getyb, R.id.wytx, R.id.ybdzs, R.id.ll_weimei_ali, R.id.ll_weimei_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getyb:
                GetybDialog dialog = new GetybDialog(getContext());
                new XPopup.Builder(getActivity()).asCustom(dialog).show();
                break;
            case R.id.ll_weimei_ali:
                openBingAccount(1);
                break;
            case R.id.ll_weimei_weixin:
                openBingAccount(2);
                break;
            case R.id.wytx:
                Intent intent = new Intent(getActivity(), TixianActivity.class);
                // Sends whatever the last openBingAccount lookup stored; before any lookup these
                // are 0, 0 and an empty string.
                intent.putExtra("type", zhId);
                intent.putExtra("iBindType", iBindType);
                intent.putExtra("account", strBindAccount);
                // Started from the host activity, so the result with code 1000 goes to that
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1000);
                break;
            case R.id.ybdzs:

                Intent txintent = new Intent(getActivity(), TxActivity.class);
                txintent.putExtra("type", "1");
                txintent.putExtra("totalwm", UserInfoBean.getInstance().getData().getWmBalance());
                startActivityForResult(txintent, 1002);
                break;
        }
    }


    /**
     * Set only by openBingAccount and read by the wytx click; iBindType is the account type, 1 for
     * the ll_weimei_ali button or 2 for ll_weimei_weixin.
     */
    private int iBindType = 0;
    private String strBindAccount = "";
    private String strBindName = "";
    private int zhId;

    /**
     * Fetches the account list. With status 0, it keeps the last entry whose type matches. With no
     * match it opens the bind dialog; with a match it opens TixianActivity. Any other status shows
     * the server message.
     */
    private void openBingAccount(int type) {
        Netloading.getInstance().accountList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AccountListBean bean = GsonUtils.fromJson(response.body(), AccountListBean.class);
                if (bean.getStatus() == 0) {
                    iBindType = type;
                    strBindAccount = "";
                    strBindName = "";
                    // Account and name are cleared before the scan, but zhId is not, so with no
                    // match zhId keeps its earlier value.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).getType() == type) {
                            strBindAccount = (bean.getData().get(i).getAccount());
                            strBindName = (bean.getData().get(i).getName());
                            zhId = bean.getData().get(i).getAccountId();
                        }
                    }
                    //当前为空去绑定
                    if (strBindAccount.length() == 0) {
                        BindPayAccountDialog.openBindPayDialog(getActivity(), type, new BindPayAccountDialog.BindAccountInterface() {
                            @Override
                            public void onBindAccount(int bindType, String account, String name) {
                                strBindAccount = account;
                                strBindName = name;
                                // Bind type 1 updates the havezfb label and any other type updates
                                // havewx. getMyInfo then refreshes the user data.
                                if (bindType == 1) {
                                    havezfb.setText(getString(R.string.click_on_change));
                                } else {
                                    havewx.setText(getString(R.string.click_on_change));
                                }
                                Netloading.getInstance().getMyInfo(getActivity(), null);
                            }
                        }, strBindAccount, strBindName, zhId);

                    } else {
                        //当前不为空
                        Intent intent = new Intent(getContext(), TixianActivity.class);
                        // Here "type" carries the account id as an int.
                        intent.putExtra("type", zhId);
                        intent.putExtra("iBindType", iBindType);
                        intent.putExtra("account", strBindAccount);
                        getContext().startActivity(intent);
                    }


                } else {
                    // On a non-zero status, shows the server's message using the mytoast style.
                    StyleableToast.makeText(getActivity(), bean.getMsg(), 0, R.style.mytoast).show();
                }
            }
        });
    }


}
