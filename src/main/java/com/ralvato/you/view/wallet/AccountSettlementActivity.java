package com.ralvato.you.view.wallet;

import android.view.View;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.OrderBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.wallet.adapter.AccountSetAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class AccountSettlementActivity extends BaseRecycleActivity implements View.OnClickListener {
    /**
     * Labels indexed by iChooseItem to build the empty-state text in getNoDataString.
     */
    private static final String[] strChooseItem = new String[]{"入帐记录","结算记录"};
    private int iChooseItem=0;

    protected AccountSetAdapter listAdapter=null;
    @Override
    protected void todo() {
        initHead(getString(R.string.wallet_accounting_my),-1);
        initView();
        getData(true);
    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter=new AccountSetAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    protected void getData(boolean refresh) {
        // iPageNum is kept by the base class, and only a successful response reaches
        // setAdapterData.
        Netloading.getInstance().getIncomeList(iPageNum,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The callback uses the refresh flag captured with this request, so a late
                // response is applied in the mode it was requested with.
                setAdapterData(refresh,response.body());
            }
        });
    }

    /**
     * Stops the refresh indicator before parsing. A blank body or a nonzero status leaves the list
     * unchanged, but the empty view is still recomputed.
     */
    public void setAdapterData(boolean isRefresh,String str){
        setReFreshStop();
        if(!CheckUtil.isEmpty(str)){
            OrderBean pBean=OrderBean.getGsonObj(this,OrderBean.class,str);
            if(!CheckUtil.isEmpty(pBean) && pBean.getStatus()==0){
                if(isRefresh){
                    // A refresh replaces all rows, while a later page is appended.
                    listAdapter.setList(pBean.getData());
                }else{
                    listAdapter.addList(pBean.getData());
                }
            }
        }
        setNoDataShow(listAdapter.getItemCount()<=0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getNoDataString() {
        // With iChooseItem at 0, this yields 你竟然没有 followed by 入帐记录.
        return "你竟然没有"+strChooseItem[iChooseItem];
    }

    @Override
    protected String getNoDataBtString() {
        return "";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord;
    }

    @Override
    protected void toActivity() {}

}
