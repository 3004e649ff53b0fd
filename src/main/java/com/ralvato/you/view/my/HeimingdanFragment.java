/*
 * Shows a paged list of users fetched through getBlackList, and lets each row call
 * setBlackList(false, userId) or open that user's profile. onCreateView resets the page to 1 and
 * starts the first request with initData. Each successful reply replaces mlist and goes to
 * initAdapter. On page 1, initAdapter builds the adapter over that list; on later pages it appends
 * the list. Every reply then re-arms LoadMoreUtils, whose callback stores the next page number and
 * calls initData again, so page, mlist and adapter are shared across that loop.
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

public class HeimingdanFragment extends Fragment {
    /**
     * Injected by ButterKnife in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.tv)
    TextView tv;
    Unbinder unbinder;
    /**
     * Built once, when the first page arrives; later pages are appended to it.
     */
    private MyQuickAdapter<WdaboutMoudle.DataBean> adapter;
    private LoadMoreUtils utils;
    /**
     * Holds the list from the most recent reply, not the running total, because each successful
     * response replaces it.
     */
    private List<WdaboutMoudle.DataBean> mlist = new ArrayList<>();
    /**
     * Page number sent to getBlackList; starts at 1 and is changed only by the LoadMoreUtils
     * callback.
     */
    private int page=1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wdabout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Resetting here makes a recreated view fetch from the first page, so initAdapter builds a
        // fresh adapter for the new RecyclerView.
        page=1;
        utils=new LoadMoreUtils(page);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
        tv.setText("左滑可以取消拉黑");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void initData() {
        Netloading.getInstance().getBlackList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply can arrive after onDestroyView has unbound the views, which leaves rl
                // null; returning then keeps the handler from touching a view that is gone.
                if(rl==null){
                    return;
                }
                WdaboutMoudle jiangmoudle= GsonUtils.fromJson(response.body(), WdaboutMoudle.class);
                // With null data, nothing is built or appended and load-more is not re-armed for
                // this reply.
                if(jiangmoudle.getData()!=null){
                    mlist = jiangmoudle.getData();
                    initAdapter();
                }
            }
        });
    }
    private void initAdapter() {
        if(page==1){
            adapter=new MyQuickAdapter<WdaboutMoudle.DataBean>(R.layout.item_same_city_user, mlist) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, WdaboutMoudle.DataBean uListBean) {
                    super.convert(baseViewHolder, uListBean);
                    baseViewHolder.getView(R.id.qxgz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Netloading.getInstance().setBlackList(false,uListBean.getUserId()+"",new StringCallback(){
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // Once the call succeeds, the row is dropped from the
                                    // adapter's data and the removal is announced to the
                                    // RecyclerView.
                                    adapter.getData().remove(baseViewHolder.getAdapterPosition());
                                    adapter.notifyItemRemoved(baseViewHolder.getAdapterPosition());
                                }
                            });
                        }
                    });
                    baseViewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(), WMUserInfoActivity.class);
                            // The profile screen receives the user id as a string under
                            // WMConfig.USER_ID.
                            intent.putExtra(WMConfig.USER_ID,uListBean.getUserId()+"");
                            getActivity().startActivity(intent);
                        }
                    });
                    ImageView imageView=baseViewHolder.getView(R.id.iv_avatar);
                    Glide.with(getActivity()).load(uListBean.getAvatar()).into(imageView);
                    baseViewHolder.setText(R.id.tv_nickname, uListBean.getNickname());
                    TagLayout tagLayout = baseViewHolder.getView(R.id.lay_tag);
                    tagLayout.setTags(uListBean.getVipLevel(),uListBean.getTags());
                    TextView view = baseViewHolder.getView(R.id.tv_city);
                    TextUtil.setTextOrGone(uListBean.getLbsCityName(), view);
                    TextView tvBirthDay = baseViewHolder.getView(R.id.tv_birthday);
                    // Age and constellation are joined by a middle dot; for example, age 25 gives
                    // "25·" followed by the constellation text.
                    tvBirthDay.setText(uListBean.getAge()+"·"+uListBean.getConstellation());
                    TextView professionalView = baseViewHolder.getView(R.id.tv_professional);
                    String profession = uListBean.getOccupation();
                    // The occupation "其它" is treated as no profession and replaced by an empty
                    // string before it goes to setTextOrGone.
                    if(profession.equals("其它")){
                        profession = "";
                    }
                    TextUtil.setTextOrGone(profession , professionalView);
                    TextView distance = baseViewHolder.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(uListBean.getDistance() , distance);
                    TextView userStatus = baseViewHolder.getView(R.id.tv_user_status);
                    // The status line is shown only when the offline duration is non-empty;
                    // otherwise it is hidden, so a recycled row does not keep an old value.
                    if(!StringUtils.isEmpty(uListBean.getOfflineDuration())){
                        baseViewHolder.setText(R.id.tv_user_status, uListBean.getOfflineDuration());
                        userStatus.setVisibility(View.VISIBLE);
                    }else {
                        userStatus.setVisibility(View.GONE);
                    }
                }
            };
            rl.setAdapter(adapter);
            View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(emptyView);
        }else if(mlist.size()!=0){
            adapter.addData(mlist);
        }
        // Runs after every non-null reply, for the first page and later ones. The callback's
        // pageNum becomes page before initData fetches it.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageNum) {
                page = pageNum;
                initData();
            }
        });
    }
}
