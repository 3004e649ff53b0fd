/*
 * Lists users fetched page by page through getFavouriteList2, each row opening WMUserInfoActivity
 * with that user's id as a string. onCreateView binds views, resets paging and requests page 1;
 * each response replaces mlist and reaches initAdapter, which builds a new adapter for page 1 and
 * appends rows for later pages. LoadMoreUtils drives further requests by setting page and calling
 * initData again, so page links the request, the adapter choice and the load-more callback.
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

public class BeiguanzhuFragment extends Fragment {
    @BindView(R.id.rl)
    RecyclerView rl;
    Unbinder unbinder;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Page of the next request; 1 rebuilds the adapter, any other value appends rows.
     */
    private int page =1;
    private List<WdaboutMoudle.DataBean> mlist = new ArrayList<>();
    private MyQuickAdapter<WdaboutMoudle.DataBean> adapter;
    private LoadMoreUtils utils;
    public BeiguanzhuFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wdabout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A new view starts again from page 1, so its RecyclerView receives a new adapter on the
        // first response.
        page = 1;
        utils = new LoadMoreUtils(page);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        // The tv text view from the wdabout layout is kept hidden on this list.
        tv.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears rl, which the response handler checks before updating views.
        unbinder.unbind();
    }

    private void initData() {
        Netloading.getInstance().getFavouriteList2(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that arrives after the view is destroyed or the fragment is detached
                // is ignored.
                if (rl == null || getActivity() == null) {
                    return;
                }
                WdaboutMoudle moudle = GsonUtils.fromJson(response.body(),  WdaboutMoudle.class);
                // A response without data ends here, so neither initAdapter nor loadMore runs for
                // it.
                if (moudle.getData() != null) {
                    mlist = moudle.getData();
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        // Page 1 replaces the adapter with one over the received list and shows an empty view when
        // it is empty.
        if (page == 1) {
            adapter = new MyQuickAdapter<WdaboutMoudle.DataBean>(R.layout.item_same_city_user, mlist) {
                @Override
                protected void convert(BaseViewHolder helper, WdaboutMoudle.DataBean item) {
                    super.convert(helper, item);
                    LinearLayout ll = helper.getView(R.id.ll);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WMUserInfoActivity.class);
                            // Concatenating with "" makes the extra a String, whatever type
                            // getUserId returns.
                            intent.putExtra(WMConfig.USER_ID,""+item.getUserId());
                            getActivity().startActivity(intent);
                        }
                    });
                    ImageView icon = helper.getView(R.id.iv_avatar);
                    Glide.with(getActivity()).load(item.getAvatar()).into(icon);
                    helper.setText(R.id.tv_nickname, item.getNickname());
                    TagLayout hlDefault = helper.getView(R.id.lay_tag);
                    hlDefault.setTags(item.getVipLevel(), item.getTags());
                    TextView tv_city = helper.getView(R.id.tv_city);
                    TextUtil.setTextOrGone(item.getLbsCityName(), tv_city);
                    // Age and constellation are shown together, separated by a middle dot.
                    helper.setText(R.id.tv_birthday, item.getAge()+"·"+item.getConstellation());
                    TextView tv_occupation = helper.getView(R.id.tv_professional);
                    // The occupation value "其它" is passed as an empty string, any other value
                    // unchanged.
                    TextUtil.setTextOrGone(item.getOccupation().equals("其它")? "" : item.getOccupation(),tv_occupation);
                    TextView tv_dis = helper.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(item.getDistance(), tv_dis);
                    TextView tv_user_status = helper.getView(R.id.tv_user_status);
                    // The offline-duration label appears only for a non-empty value and is hidden
                    // otherwise.
                    if (!StringUtils.isEmpty(item.getOfflineDuration())) {
                        helper.setText(R.id.tv_user_status, item.getOfflineDuration());
                        tv_user_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_user_status.setVisibility(View.GONE);
                    }
                }
            };
            rl.setAdapter(adapter);
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(inflate);
        }else {
            // An empty later page adds no rows to the existing adapter.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }


        // Called after every page with the list just received; the callback stores the page number
        // it is given and requests that page through initData.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                BeiguanzhuFragment.this.page = page;
                initData();
            }
        });

    }
}
