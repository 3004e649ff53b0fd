/*
 * Shows a paged list of challenge games. Each row sets the current user's avatar against the
 * opponent's and marks who won and the diamonds gained or lost. initView wires the views and calls
 * getData. Each successful response replaces mlist and goes to initAdapter, which builds the
 * adapter on page 1 or appends on later pages. initAdapter then gives LoadMoreUtils a callback
 * that stores the requested page number and calls getData again.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.WdtzMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.LoadMoreUtils;
import com.ralvato.you.utils.StatusBarUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeActivity extends AppCompatActivity {
    private RecyclerView recycler;
    private MyQuickAdapter<WdtzMoudle.DataBean> adapter;
    /**
     * Holds only the latest page's rows, because getData replaces it on each response, so on later
     * pages it is the batch being appended rather than the whole list.
     */
    private List<WdtzMoudle.DataBean> mlist = new ArrayList<>();
    private TextView title_tv;
    /**
     * Page number sent with the next request; it starts at 1, and only the value 1 makes
     * initAdapter build a fresh adapter instead of appending.
     */
    private int page = 1;
    private LoadMoreUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_dongtai);
        todo();
    }

    protected void todo() {
        initView();
    }

    protected void getData() {
        // Only onSuccess is overridden; if the parsed body has null data, nothing is shown and no
        // adapter is created for that page.
        Netloading.getInstance().getMyGameList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WdtzMoudle moudle = GsonUtils.fromJson(response.body(), WdtzMoudle.class);
                if (moudle.getData() != null) {
                    mlist = moudle.getData();
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        // The first page creates the adapter over mlist and attaches the empty view; every other
        // page reuses the adapter built here.
        if (page == 1) {
            adapter = new MyQuickAdapter<WdtzMoudle.DataBean>(R.layout.new_item_challenge_list, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, WdtzMoudle.DataBean uListBean) {
                    super.convert(helper, uListBean);
                    TextView zuantv = helper.getView(R.id.zuantv),num = helper.getView(R.id.num);
                    RelativeLayout parent_ll = helper.getView(R.id.parent_ll);
                    parent_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(ChallengeActivity.this, WMUserInfoActivity.class);
                            in.putExtra(WMConfig.USER_ID, uListBean.getUserId());
                            startActivity(in);
                        }
                    });
                    RoundImageView minetx = helper.getView(R.id.minetx);
                    // Every row loads the current user's avatar from the UserInfoBean singleton,
                    // since each row shows this user against the opponent shown in iv_avatar.
                    Glide.with(ChallengeActivity.this).load(UserInfoBean.getInstance().getData().getAvatar()).into(minetx);

                    RoundImageView iv_avatar = helper.getView(R.id.iv_avatar);
                    Glide.with(ChallengeActivity.this).load(uListBean.getAvatar()).into(iv_avatar);

                    helper.setText(R.id.tv_nickname, uListBean.getNickname());

                    helper.setText(R.id.time, uListBean.getGameTimeTxt());
                    // payState picks the diamond display: 0 hides the count and its icon, 1 shows
                    // a loss, so gameDiamond 50 becomes "-50", and any other value shows a gain as
                    // "+50".
                    if (uListBean.getPayState() == 0) {
                        num.setVisibility(View.GONE);
                        zuantv.setVisibility(View.GONE);
                    } else if (uListBean.getPayState() == 1) {
                        num.setVisibility(View.VISIBLE);
                        zuantv.setVisibility(View.VISIBLE);
                        num.setText("-" + uListBean.getGameDiamond());
                    } else {
                        num.setVisibility(View.VISIBLE);
                        zuantv.setVisibility(View.VISIBLE);
                        num.setText("+" + uListBean.getGameDiamond());
                    }
                    ImageView resultb = helper.getView(R.id.result_b), resulta = helper.getView(R.id.result_a);
                    LinearLayout tall = helper.getView(R.id.llta), mineall = helper.getView(R.id.llmine);
                    // A win gives the user's side (result_a, llmine) the win image and background
                    // and the opponent's side (result_b, llta) the loss ones; any isWinner other
                    // than 1 swaps them.
                    if (uListBean.getIsWinner() == 1) {//赢了
                        resulta.setImageResource(R.mipmap.winimg);
                        mineall.setBackgroundResource(R.drawable.winbg);
                        resultb.setImageResource(R.mipmap.baiimg);
                        tall.setBackgroundResource(R.drawable.baibg);
                    } else {
                        resulta.setImageResource(R.mipmap.baiimg);
                        mineall.setBackgroundResource(R.drawable.baibg);
                        resultb.setImageResource(R.mipmap.winimg);
                        tall.setBackgroundResource(R.drawable.winbg);
                    }

                }
            };
            recycler.setAdapter(adapter);
            // Inflated with a null parent, the empty view is shown by the adapter when the first
            // page has no rows.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(emptyView);
        } else {
            // A later page with no rows is not appended.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        // Runs after every page, so the load-more handler is registered again each time with the
        // latest batch. Its callback stores the page number it receives before fetching.
        utils.loadMore(adapter, recycler, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int num) {
                page = num;
                getData();
            }
        });
    }

    protected void initView() {
        // utils must exist before getData runs, because initAdapter uses it as soon as the first
        // response arrives.
        utils = new LoadMoreUtils(page);
        title_tv = findViewById(R.id.title_tv);
        title_tv.setText("我的挑战");
        recycler = findViewById(R.id.recycler);
        // The layout manager is set here, before any response can attach the adapter.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getData();
    }
}
