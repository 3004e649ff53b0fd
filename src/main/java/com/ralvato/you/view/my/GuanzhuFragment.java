/*
 * Fragment listing the users the current user follows, page by page, with an unfollow button on
 * each row. onCreateView binds the views and calls initData, which fetches the page held in page
 * and stores the parsed rows in mlist. initAdapter then builds the adapter on page 1 or appends
 * mlist on later pages. LoadMoreUtils drives paging by calling back with the next page number,
 * which re-enters initData, so page, mlist and adapter are shared across these calls.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.WdaboutMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.LoadMoreUtils;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuFragment extends Fragment {
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Released in onDestroyView; ButterKnife's unbind then sets rl and tv to null, and the network
     * callback checks rl for that.
     */
    Unbinder unbinder;
    private int page = 1;
    private LoadMoreUtils utils;
    private MyQuickAdapter<WdaboutMoudle.DataBean> adapter;
    private List<WdaboutMoudle.DataBean> mlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wdabout, container, false);
        unbinder = ButterKnife.bind(this, view);
        tv.setVisibility(View.VISIBLE);
        tv.setText("左滑可以取消关注");
        // Each new view starts over from page 1, so initAdapter builds a fresh adapter for it.
        page = 1;
        utils = new LoadMoreUtils(page);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        return view;
    }

    private void initData() {
        Netloading.getInstance().getFavouriteList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after onDestroyView has unbound the views, and returning
                // here avoids touching a cleared RecyclerView.
                if (rl == null) {
                    return;
                }
                WdaboutMoudle wdaboutMoudle = GsonUtils.fromJson(response.body(), WdaboutMoudle.class);
                // A reply without a data list leaves the current rows and the paging setup
                // untouched, because initAdapter is not called.
                if (wdaboutMoudle.getData() != null) {
                    // mlist is replaced by the latest page only, not an accumulated list, so on
                    // later pages it holds just the rows to append.
                    mlist = wdaboutMoudle.getData();
                    initAdapter();
                }


            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdapter() {
        // Page 1 builds a new adapter backed by mlist. Any other page appends mlist to the
        // existing adapter, which must already exist from an earlier page-1 load.
        if (page == 1) {
            adapter = new MyQuickAdapter<WdaboutMoudle.DataBean>(R.layout.guanzhu_item, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, WdaboutMoudle.DataBean uListBean) {
                    super.convert(baseViewHolder, uListBean);
                    baseViewHolder.getView(R.id.qxgz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sends an unfollow for this row's user id, and the row is removed
                            // only after the server call succeeds.
                            Netloading.getInstance().setFavourite(false, uListBean.getUserId() + "", new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The position is read when the reply arrives, not when the
                                    // button was tapped, so it accounts for rows removed in the
                                    // meantime.
                                    int position = baseViewHolder.getAdapterPosition();
                                    adapter.getData().remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
                            });

                        }
                    });

                    baseViewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), WMUserInfoActivity.class);
                            // The user id is passed to the profile screen as a string extra under
                            // WMConfig.USER_ID.
                            intent.putExtra(WMConfig.USER_ID, "" + uListBean.getUserId());
                            getActivity().startActivity(intent);
                        }
                    });
                    ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
                    Glide.with(getActivity()).load(uListBean.getAvatar()).into(ivAvatar);
                    baseViewHolder.setText(R.id.tv_nickname, uListBean.getNickname());

                    TagLayout layTag = baseViewHolder.getView(R.id.lay_tag);
                    layTag.setTags(uListBean.getVipLevel(), uListBean.getTags());
                    TextView tvCity = baseViewHolder.getView(R.id.tv_city);
                    TextUtil.setTextOrGone(uListBean.getLbsCityName(), tvCity);
                    // Shows age and constellation joined by a dot; for example, age 25 with 天秤座
                    // gives "25·天秤座".
                    baseViewHolder.<TextView>getView(R.id.tv_birthday).setText("" + uListBean.getAge() + "·"
                            + uListBean.getConstellation());
                    TextView tvProfessional = baseViewHolder.getView(R.id.tv_professional);
                    //职业字段  返回  其它  是隐藏
                    TextUtil.setTextOrGone(uListBean.getOccupation().equals("其它")?"":uListBean.getOccupation(), tvProfessional);
                    TextView tvDistance = baseViewHolder.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(uListBean.getDistance(), tvDistance);
                    TextView tvUserStatus = baseViewHolder.getView(R.id.tv_user_status);
                    // An empty offline duration hides the status label; otherwise the label shows
                    // the duration text.
                    if (!StringUtils.isEmpty(uListBean.getOfflineDuration())) {
                        baseViewHolder.setText(R.id.tv_user_status, uListBean.getOfflineDuration());
                        tvUserStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvUserStatus.setVisibility(View.GONE);
                    }
                }
            };
            rl.setAdapter(adapter);
            // Inflated without a parent; the adapter displays it while its data list is empty.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(view);
        } else {
            // A later page with no rows appends nothing.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Registered again after every load. LoadMoreUtils receives this page's rows and calls
        // request with the page to fetch next, which updates page and re-enters initData.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageNum) {
                page = pageNum;
                initData();
            }
        });
    }
}
