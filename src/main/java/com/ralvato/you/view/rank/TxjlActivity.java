package com.ralvato.you.view.rank;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.TxjlListMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class TxjlActivity extends WMBaseActivity {


    @BindView(R.id.rl)
    RecyclerView rl;
    private MyQuickAdapter<TxjlListMoudle.DataBean> adapter;

    @OnClick(R.id.backss)
    public void onClick() {
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_txjl;
    }

    @Override
    protected void todo() {
        // Must run before rl is used on the next line.
        ButterKnife.bind(this);
        rl.setLayoutManager(new LinearLayoutManager(this));

        // Posted under the tag "TAG" with Netloading.addPublicKey as the parameters; only
        // onSuccess is handled.
        WMHttpHelper.post("api/task/userswithdrawlist", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TxjlListMoudle txjlListMoudle = GsonUtils.fromJson(response.body(), TxjlListMoudle.class);
                // A non-zero status leaves rl without an adapter, so the list stays empty.
                if (txjlListMoudle.getStatus() == 0) {
                    // A new adapter is built for each successful response and fed the returned
                    // data list.
                    adapter = new MyQuickAdapter<TxjlListMoudle.DataBean>(R.layout.txjlrl_item, txjlListMoudle.getData()) {

                        @Override
                        protected void convert(BaseViewHolder helper, TxjlListMoudle.DataBean item) {
                            super.convert(helper, item);
                            // Each row shows the reward in txje and the creation time in time.
                            helper.setText(R.id.txje, item.getReward());
                            helper.setText(R.id.time, item.getCreateTime());
                        }
                    };

                    rl.setAdapter(adapter);
                }
            }
        });
    }


}
