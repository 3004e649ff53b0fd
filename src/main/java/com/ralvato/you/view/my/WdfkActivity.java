package com.ralvato.you.view.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.WdaboutMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.LoadMoreUtils;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class WdfkActivity extends WMBaseActivity {


    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.springrecycler)
    SpringView springrecycler;

    /**
     * Page number for the next getVisitorList call. The value 1 makes initAdapter build a fresh
     * adapter instead of appending. It is reset to 1 by pull-to-refresh and set to page2 by the
     * load-more callback.
     */
    private int page=1;
    private MyQuickAdapter<WdaboutMoudle.DataBean> adapter;
    private ImageView backs;

    @Override
    protected int layoutId() {
        return R.layout.activity_wdfk;
    }

    @Override
    protected void todo() {
        // Must run before rl and springrecycler are used in the lines below and in initSp, because
        // the binding is what fills those fields.
        ButterKnife.bind(this);

        backs=findViewById(R.id.backs);
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The helper is built with page as it is at this point, which is 1. Later page numbers
        // come back through its request callback.
        utils=new LoadMoreUtils(page);
        rl.setLayoutManager(new LinearLayoutManager(this));
        initSp();
    }
    /**
     * Paging helper. In initAdapter it gets the adapter, the RecyclerView and the latest page's
     * list, and calls request(page2) to ask for another page.
     */
    private LoadMoreUtils utils;

    /**
     * Holds the rows from the most recent response only. On page 1 the new adapter is built over
     * this list; later pages are appended through addData.
     */
    private List<WdaboutMoudle.DataBean> mlist=new ArrayList<>();
    private void initData(){

        Netloading.getInstance().getVisitorList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stops the header's refresh or load indicator as soon as any response arrives,
                // before parsing, so the indicator stops even when the body fails to parse.
                springrecycler.onFinishFreshAndLoad();
                try {
                    // Parse errors land in the empty catch, which leaves the list and page
                    // unchanged. A response with null data is also ignored.
                    WdaboutMoudle moudle = GsonUtils.fromJson(response.body(), WdaboutMoudle.class);
                    if (moudle.getData()!=null) {
                        mlist = moudle.getData();
                        initAdapter();
                    }
                }catch (Exception e){

                }
            }
        });
    }
    private void initAdapter(){
        // Page 1 covers the first load and every refresh. Each time it builds a new adapter and
        // empty view, so any earlier rows are dropped.
        if (page==1) {
            adapter = new MyQuickAdapter<WdaboutMoudle.DataBean>(R.layout.wdfk_item, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, WdaboutMoudle.DataBean item) {
                    super.convert(helper, item);
                    TextView textView = helper.getView(R.id.gz);
                    // Only an isFavourite value of 1 hides the follow button. Both branches set
                    // visibility because rows are recycled and may keep the state of another item.
                    if (item.getIsFavourite() == 1) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes true with the user id turned into a string. The success
                            // handler below updates only this row.
                            Netloading.getInstance().setFavourite(true, "" + item.getUserId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // Marks the item locally and rebinds only its row, so the
                                    // button hides without a reload. The position is looked up from
                                    // the item when the response arrives.
                                    item.setIsFavourite(1);
                                    int index = adapter.getData().indexOf(item);
                                    if (index >= 0) {
                                        adapter.notifyItemChanged(index);
                                    }
                                }
                            });
                        }
                    });

                    LinearLayout lay = helper.getView(R.id.ll);
                    lay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the row opens WMUserInfoActivity for this user,
                            // passing the id as a string under WMConfig.USER_ID.
                            Intent intent = new Intent(WdfkActivity.this, WMUserInfoActivity.class);
                            intent.putExtra(WMConfig.USER_ID, "" + item.getUserId());
                            startActivity(intent);
                        }
                    });

                    ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                    Glide.with(WdfkActivity.this).load(item.getAvatar()).into(iv_avatar);
                    helper.setText(R.id.tv_nickname, item.getNickname());

                    TagLayout lay_tag = helper.getView(R.id.lay_tag);
                    lay_tag.setTags(item.getVipLevel(), item.getTags());

                    TextView tv_city = helper.getView(R.id.tv_city);
                    TextUtil.setTextOrGone(item.getLbsCityName(), tv_city);

                    TextView tv_age = helper.getView(R.id.tv_birthday);
                    // Joins age and constellation with a middle dot. For example, age 25 gives
                    // "25·" followed by the constellation text.
                    String tv_birthday_str = item.getAge() + "·" + item.getConstellation();
                    tv_age.setText(tv_birthday_str);

                    TextView tv_profession = helper.getView(R.id.tv_professional);
                    // An occupation equal to the literal 其它 is passed to setTextOrGone as an empty
                    // string; any other value is passed unchanged.
                    TextUtil.setTextOrGone(item.getOccupation().equals("其它") ? "" : item.getOccupation(), tv_profession);

                    TextView tv_distance = helper.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(item.getDistance(), tv_distance);

                    TextView tv_user_status = helper.getView(R.id.tv_user_status);
                    // The status view is shown only when offlineDuration is non-empty; otherwise
                    // it is set to GONE, so a recycled row does not keep a stale status.
                    if (!StringUtils.isEmpty(item.getOfflineDuration())) {
                        helper.setText(R.id.tv_user_status, item.getOfflineDuration());
                        tv_user_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_user_status.setVisibility(View.GONE);
                    }
                }
            };
            rl.setAdapter(adapter);

            // Shown by the adapter while the list has no rows, for example when page 1 returns an
            // empty list.
            View view = LayoutInflater.from(this).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(view);
        }else{
            // If a later page is empty, nothing is appended, but loadMore below still runs with
            // that empty list.
            if (mlist.size()!=0)
            adapter.addData(mlist);
        }
        // Runs after every page, first or later, so LoadMoreUtils always sees the current adapter
        // and the rows just received.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page2) {
                page=page2;
                initData();
            }
        });
    }
    private void initSp(){
        // The two drawables are passed to DefaultHeader and used by the pull-down header.
        springrecycler.setHeader(new DefaultHeader(this,R.drawable.refrash_load,R.drawable.aa24));
        springrecycler.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // Makes the first request for page 1 as soon as the screen is set up.
        initData();
    }
}
