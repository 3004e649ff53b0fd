package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.adapter.WMYuehuiAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MyDateActivity extends BaseRecycleActivity {
    protected WMYuehuiAdapter listAdapter = null;

    @Override
    protected void todo() {
        initHead(getString(R.string.my_on_a_date), -1);
        initView();
        getData(true);
    }

    @Override
    protected void getData(final boolean br) {
        // iPageNum comes from BaseRecycleActivity and decides which page is requested.
        Netloading.getInstance().getDynamicList(this, iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(br, response.body());
            }
        });
    }

    public void setAdapterData(boolean br, String json) {
        // The refresh indicator stops first, whatever the reply holds.
        setReFreshStop();
        UserListBean userListBean = BaseBean.getGsonObj(this, UserListBean.class, json);

        // A reply that fails to parse or has a non-zero status leaves the adapter unchanged; br
        // true replaces its list, false appends to it.
        if (!CheckUtil.isEmpty(userListBean) && userListBean.getStatus() == 0) {
            if (br)
                listAdapter.setList(userListBean.getData());
            else
                listAdapter.addList(userListBean.getData());
        }
        // The empty state depends on the adapter's total item count after this reply, not on the
        // size of this page.
        setNoDataShow(listAdapter.getItemCount() <= 0);
    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new WMYuehuiAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    protected void toActivity() {
        // Opens WMPubDynamicActivity.
        goToNewActivity(WMPubDynamicActivity.class);
    }

    public static void open(Context c) {
        Intent intent = new Intent(c, MyDateActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected String getNoDataBtString() {
        return "去约会";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord_evaluation;
    }

    @Override
    protected String getNoDataString() {
        return "你竟然没有约会";
    }
}
