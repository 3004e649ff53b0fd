package com.ralvato.you.view.wallet;

import android.util.Log;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.OrderBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.wallet.adapter.RechargeAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OrderListActivity extends BaseRecycleActivity {

    private RechargeAdapter listAdapter = null;

    @Override
    protected void todo() {
        initHead(getString(R.string.dimod_record),0);
        initView();
        // true marks this first load as a refresh, so the page replaces the list rather than being
        // appended to it.
        getData(true);
    }

    @Override
    protected void toActivity() {

    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new RechargeAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    protected void getData(final boolean refresh) {
        Netloading.getInstance().getRechargeList(iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer",response.body());
                setAdapterData(refresh,response.body());
            }
        });
    }

    public void setAdapterData(boolean refresh, String strResult) {
        OrderBean model = BaseBean.getGsonObj(this, OrderBean.class, strResult);
        // Only a parsed response with status 0 changes the list; any other status leaves the
        // current items as they are.
        if (!CheckUtil.isEmpty(model) && model.getStatus() == 0) {
            if (refresh)
                listAdapter.setList(model.getData());
            else
                listAdapter.addList(model.getData());
        }
        // Runs whatever the outcome, so a failed first load shows the empty view, while a failed
        // later page keeps the rows already shown.
        setNoDataShow(listAdapter.getItemCount() <= 0);
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord;
    }

    @Override
    protected String getNoDataString() {
        return "暂无记录";
    }

    @Override
    protected String getNoDataBtString() {
        return null;
    }
}
