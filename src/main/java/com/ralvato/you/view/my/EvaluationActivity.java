package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.adapter.WMPingJiaAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class EvaluationActivity extends BaseRecycleActivity {

    protected WMPingJiaAdapter listAdapter = null;

    @Override
    protected void todo() {
        initHead(getString(R.string.my_evaluation), -1);
        initView();
    }

    @Override
    protected void getData(final boolean br){
        // The request uses getDynamicList; only a successful reply reaches setAdapterData, so a
        // failed call leaves the list and the empty view as they were.
        Netloading.getInstance().getDynamicList(this, iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(br, response.body());
            }
        });
    }
    public void setAdapterData(boolean isRefresh, String json) {
        UserListBean model = BaseBean.getGsonObj(this, UserListBean.class, json);
        // A null model or a status other than 0 leaves the adapter untouched, but the empty-state
        // check below still runs on whatever rows are already shown.
        if (!CheckUtil.isEmpty(model) && model.getStatus() == 0) {
            if (isRefresh)
                listAdapter.setList(model.getData());
            else
                listAdapter.addList(model.getData());
        }
        setNoDataShow(listAdapter.getItemCount() <= 0);
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter has to exist before getData runs, because setAdapterData writes into it
        // without a null check.
        listAdapter = new WMPingJiaAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    protected void toActivity() {
        goToNewActivity(WMPubDynamicActivity.class);
    }
    /**
     * Static entry point that starts this screen from any Context.
     */
    public static void open(Context activity) {
        activity.startActivity(new Intent(activity, EvaluationActivity.class));
    }

    @Override
    protected String getNoDataString() {
        return "你竟然没有评价";
    }

    @Override
    protected String getNoDataBtString() {
        return "再去逛逛";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord_evaluation;
    }
}
