/*
 * Shows a single page of up to 50 share-award records fetched from the server. onCreate binds
 * views with ButterKnife, sets a vertical layout manager and starts the request; the response
 * handler builds a MyQuickAdapter over the returned list, attaches it to the RecyclerView and
 * gives it an empty-state view. Each row shows the award text, at most the first ten characters of
 * the creation time and, when one is present, the user's avatar.
 */
package com.ralvato.you.view.my;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.InviteBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AwardListActivity extends AppCompatActivity {

    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Replaced by the list from the response rather than appended to.
     */
    private List<InviteBean.DataBean> mlist = new ArrayList<>();
    private MyQuickAdapter<InviteBean.DataBean> adapter;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_list);
        ButterKnife.bind(this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        Map<String, Object> params = Netloading.addPublicKey();
        // Always requests page 1 with a page size of 50; there is no request for further pages.
        params.put("PageNum",1);
        params.put("PageSize",50);
        WMHttpHelper.post("api/mycenter/share/award/list", "TAG", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer",response.body());
                InviteBean moudle = GsonUtils.fromJson(response.body(), InviteBean.class);
                if (moudle.getData() != null) {
                    mlist = moudle.getData();

                    // The adapter is built only when the response carries data, and it wraps the
                    // response list itself.
                    adapter = new MyQuickAdapter<InviteBean.DataBean>(R.layout.share_item,mlist) {
                        @Override
                        protected void convert(BaseViewHolder helper, InviteBean.DataBean item) {
                            super.convert(helper, item);
                            helper.setText(R.id.name,item.getAwardInfo());
                            // Times longer than 10 characters are cut to their first 10, so a
                            // 19-character time keeps characters 0 to 9; shorter times are shown
                            // whole.
                            if (item.getCreateTimeTxt().length()>10) {
                                helper.setText(R.id.time, item.getCreateTimeTxt().substring(0, 10));
                            }else {
                                helper.setText(R.id.time,item.getCreateTimeTxt());
                            }
                            ImageView icon = helper.getView(R.id.iv_avatar);
                            // The avatar is loaded only when user info exists and its avatar
                            // address is non-empty.
                            if (item.getUserInfo()!=null) {
                                if (!StringUtils.isEmpty(item.getUserInfo().getUserAvatar())) {
                                    Glide.with(AwardListActivity.this).load(item.getUserInfo().getUserAvatar()).into(icon);
                                }
                            }


                        }
                    };
                }

                // When the response had no data, adapter is null here unless an earlier response
                // built one, and the empty view is set only on a built adapter.
                rl.setAdapter(adapter);
                if (adapter != null) {
                    View inflate = LayoutInflater.from(AwardListActivity.this).inflate(R.layout.msglist_empty, null);
                    adapter.setEmptyView(inflate);
                }
            }
        });
    }

    /**
     * The img_back view closes this screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
