package com.ralvato.you.view.my;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.adapter.ProtectListAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ProtectAcitvity extends BaseRecycleActivity {
    protected ProtectListAdapter listAdapter = null;

    @Override
    protected void todo() {
        initHead(getString(R.string.my_protect), -1);
        initView();
        // br true makes the first reply replace whatever the adapter holds.
        getData(true);
    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new ProtectListAdapter(this);
        setAdapter(listAdapter);
    }

    @Override
    protected void getData(final boolean br) {
        // iPageNum is kept by BaseRecycleActivity and chooses the page requested.
        Netloading.getInstance().getProtectList(iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh or load-more indicator stops whatever the reply is.
                setReFreshStop();
                UserListBean userListBean = BaseBean.getGsonObj(ProtectAcitvity.this, UserListBean.class, response.body());

                // A null parse or a non-zero status leaves the list as it was; br true replaces
                // it, false appends to it.
                if (!CheckUtil.isEmpty(userListBean) && userListBean.getStatus() == 0) {
                    if (br)
                        listAdapter.setList(userListBean.getData());
                    else
                        listAdapter.addList(userListBean.getData());
                }
                // The empty-state check uses the adapter's total item count, so an empty later
                // page does not hide rows already shown.
                setNoDataShow(listAdapter.getItemCount() <= 0);
            }
        });
    }

    @Override
    protected void toActivity() {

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
    protected String getNoDataString() {
        return "你竟然没有保护的TA";
    }
}
