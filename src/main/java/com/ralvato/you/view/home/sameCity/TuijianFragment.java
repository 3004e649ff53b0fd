/*
 * Shows a paged, two-column staggered grid of user cards loaded from the server, with
 * pull-to-refresh and load-more. onCreateView binds the views and calls initSp, which sets up the
 * grid and refresh header, then sends the first list request and a separate post whose reply is
 * ignored. Each list response is parsed into bean and mlist, which hold only the latest page. A
 * refresh swaps the adapter's data in place; any other response goes to initAd, which builds the
 * adapter on page 1 or appends the page. The load-more listener bumps iPageNum and requests again,
 * and setValue stores new filters and restarts at page 1 as a refresh.
 */
package com.ralvato.you.view.home.sameCity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.coorchice.library.SuperTextView;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TuijianFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    @BindView(R.id.springrecycler)
    SpringView springrecycler;
    private UserListBean bean;
    /**
     * One-based page number sent with every request; refresh and setValue reset it to 1, and only
     * the load-more callback increments it.
     */
    private int iPageNum = 1;
    /**
     * Holds the most recent page only, or null if the response had no data; initAd builds the
     * adapter on it for page 1 and appends it on later pages, and the load-more check reads it to
     * see whether the last page was empty.
     */
    private List<UserListBean.UListBean> mlist = new ArrayList<>();
    private StaggeredGridLayoutManager gridLayoutManager;
    private MyQuickAdapter<UserListBean.UListBean> adapter;
    private int cityCode = -1;//地区
    /**
     * This and iLinetype stay at -1, like cityCode, until setValue sets them; iagetype and
     * searchStr stay null until then.
     */
    private int itagtype = -1;
    private int iLinetype = -1;
    private int IsFilterContacted = 0;//0不过滤，1过滤
    private String iagetype;
    private String searchStr;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.tuijian, container, false);
        // Must come before initSp, which uses recycler and springrecycler; ButterKnife fills those
        // fields here, so without the bind the setup would hit null views.
        unbinder = ButterKnife.bind(this, view);
        initSp();
        return view;
    }

    /**
     * Runs after each non-refresh response, and after a refresh that comes before the adapter
     * exists. A null page or an unbound view returns early and leaves the load-more state as it
     * was.
     */
    private void initAd() {
        if (mlist == null || recycler == null) {
            return;
        }
        // Page 1 builds a fresh adapter on mlist; later pages rely on the adapter made for page 1
        // and only append to it.
        if (iPageNum == 1) {
            //初始化
            adapter = new MyQuickAdapter<UserListBean.UListBean>(R.layout.item_newfj, mlist) {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                protected void convert(BaseViewHolder baseViewHolder, UserListBean.UListBean o) {
                    super.convert(baseViewHolder, o);

                    SuperTextView zxsc = baseViewHolder.getView(R.id.zxsc);
                    // An online status of 0 gets an outlined badge with a white fill and accent
                    // text; any other value gets an accent fill with white text.
                    if (o.getOnlineStatus() == 0) {
                        //离线
                        zxsc.setStrokeColor(Color.parseColor("#00C6CC"));
                        zxsc.setStrokeWidth(1);
                        zxsc.setSolid(Color.parseColor("#ffffff"));
                        zxsc.setTextColor(Color.parseColor("#00C6CC"));

                    } else {
                        zxsc.setStrokeColor(Color.parseColor("#00C6CC"));
                        zxsc.setStrokeWidth(1);
                        zxsc.setSolid(Color.parseColor("#00C6CC"));
                        zxsc.setTextColor(Color.parseColor("#ffffff"));
                    }

                    if (!StringUtils.isEmpty(o.getOfflineDuration())) {
                        //显示时长
                        zxsc.setText(o.getOfflineDuration());
                        zxsc.setVisibility(View.VISIBLE);

                    } else {
                        zxsc.setVisibility(View.GONE);
                    }

                    ImageView tag = baseViewHolder.getView(R.id.tag);//标签

                    // Only the first tag picks the badge; a first tag that matches no case leaves
                    // the image as it is but still visible.
                    if (o.getTags().size() > 0) {
                        tag.setVisibility(View.VISIBLE);
                        switch ((String) o.getTags().get(0)) {
                            case "新人":
                                tag.setImageResource(R.mipmap.tag_xr);
                                break;
                            case "好评":
                                tag.setImageResource(R.mipmap.hp_tag);
                                break;
                            case "女神":
                                tag.setImageResource(R.mipmap.tag_ns);
                                break;
                            case "认证":
                                tag.setImageResource(R.mipmap.tag_rz);
                                break;
                            case "会员":
                                tag.setImageResource(R.mipmap.v0);
                                if (o.getVipLevel() > 0) {
                                    // The level indexes the icon table modulo its length, so if
                                    // the table had 5 entries, level 7 would use index 2 and level
                                    // 5 would wrap to index 0.
                                    tag.setImageResource(VipConfig.VIP_LEVEL_TIP_ICON[o.getVipLevel() % VipConfig.VIP_LEVEL_TIP_ICON.length]);
                                } else {
                                    tag.setImageResource(R.mipmap.v0);
                                }
                                break;
                            default:

                                break;
                        }
                    } else {
                        tag.setVisibility(View.GONE);
                    }

                    ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
                    // Avatar heights in pixels repeat every four positions to give the staggered
                    // look; for example, position 5 gives 5 % 4 = 1 and a height of 620, and
                    // position 8 gives 0 and a height of 500.
                    if (baseViewHolder.getAdapterPosition() % 4 == 0) {
                        iv_avatar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 500));
                    } else if (baseViewHolder.getAdapterPosition() % 4 == 1) {
                        iv_avatar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 620));
                    } else if (baseViewHolder.getAdapterPosition() % 4 == 2) {
                        iv_avatar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 470));
                    } else {
                        iv_avatar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 580));
                    }
                    Log.i("qweddddr", "o.getAvatar()==" + o.getAvatar());
                    Glide.with(iv_avatar.getContext()).load(o.getAvatar()).placeholder(R.mipmap.a31).into(iv_avatar);//头像

                    RelativeLayout viewgroup = baseViewHolder.getView(R.id.viewgroup);
                    viewgroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WMUserInfoActivity.class);
                            intent.putExtra(WMConfig.USER_ID, o.getUserId());
                            // The position is read when the card is clicked, not when it was
                            // bound, so it matches the card's current place in the list.
                            intent.putExtra("position", baseViewHolder.getAdapterPosition());
                            getActivity().startActivity(intent);
                        }
                    });

                    baseViewHolder.setText(R.id.tv_nickname, o.getNickname());//昵称
                    TextView tv_birthday = baseViewHolder.getView(R.id.tv_birthday);
                    TextUtil.setTextOrGoneAgeS(o.getAge(), o.getOccupation(), tv_birthday);//年龄职业
                    TextView tv_distance = baseViewHolder.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(o.getDistance(), tv_distance);
                }


            };
            recycler.setAdapter(adapter);
            // The library asks for more when 4 items remain below the visible end.
            adapter.setPreLoadNumber(4);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.msglist_empty, null);
            adapter.setEmptyView(emptyView);

        } else {
            if (mlist != null && mlist.size() != 0) {
                adapter.addData(mlist);
            }


        }
        // 开启加载更多
        adapter.loadMoreComplete();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Recycler is null after onDestroyView unbinds it, so a late scroll callback does
                // nothing.
                if (recycler != null) {
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fewer than 20 items shown in total ends loading and hides the
                            // footer; if the last page was empty, loading ends with the footer
                            // shown; otherwise the next page is requested. For example, a first
                            // page of 15 items ends at once, while 20 items followed by a
                            // non-empty page moves on to page 2.
                            if (adapter.getData().size() < 20) {
                                adapter.loadMoreEnd(true);
                            } else if (mlist == null || mlist.size() == 0) {
                                adapter.loadMoreEnd(false);
                            } else {
                                iPageNum += 1;
                                requestUserList(false);
                            }

                        }
                    }, 1000);
                }
            }
        }, recycler);


    }

    private void initSp() {
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Stops the manager from moving items between columns on its own; the scroll listener
        // below rebalances the columns instead.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] first = new int[2];
                gridLayoutManager.findFirstCompletelyVisibleItemPositions(first);
                // When scrolling stops with position 1 as the first fully visible item in either
                // column, the span assignments are cleared so the columns are laid out again near
                // the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
                    gridLayoutManager.invalidateSpanAssignments();
                }
            }

        });

        springrecycler.setHeader(new DefaultHeader(getActivity(), R.drawable.refrash_load, R.drawable.aa24));
        springrecycler.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again at page 1 and asks for the adapter's data to be
                // replaced, not appended.
                iPageNum = 1;
                requestUserList(true);
            }

            @Override
            public void onLoadmore() {

            }
        });
        // The first load is not sent as a refresh, so its response goes through initAd and builds
        // the adapter.
        requestUserList(false);
        TalkList();

    }

    // 请求充值引导接口，不处理返回结果
    private void TalkList() {
        WMHttpHelper.post("api/im/guiderecharge", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }


        });
    }

    /**
     * The request is asynchronous, so the returned list is whatever mlist held before this
     * response arrives.
     */
    private List<UserListBean.UListBean> requestUserList(boolean isrefresh) {
        Netloading.getInstance().getTjUserList(IsFilterContacted, getActivity(), false, cityCode, itagtype, iLinetype, iagetype, searchStr, iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qewr", response.body());
                bean = GsonUtils.fromJson(response.body(), UserListBean.class);
                // Replaces the previous page; it may be null if the response has no data.
                mlist = bean.getData();
                // A refresh with an existing adapter clears, notifies, refills and notifies again,
                // and any exception here is caught and dropped. A refresh that returns a null page
                // matches neither branch, so the old rows stay.
                if (isrefresh && adapter != null && mlist != null) {
                    try {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        adapter.getData().addAll(mlist);
                        adapter.notifyItemRangeChanged(0, mlist.size());
                    } catch (Exception e) {

                    }

                } else if (!isrefresh || adapter == null) {
                    initAd();

                }
                if (springrecycler != null) {
                    // Ends the refresh or load animation whichever branch ran above; the null
                    // check covers a response that arrives after the view is unbound.
                    springrecycler.onFinishFreshAndLoad();

                }

            }
        });
        return mlist;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recycler and springrecycler, which the null checks in the callbacks and initAd
        // depend on.
        unbinder.unbind();
    }

    /**
     * isfilte is stored as IsFilterContacted; all filter values go out with every later request,
     * and the list reloads at once from page 1 as a refresh.
     */
    public void setValue(int cityCode, int itagtype, int iLinetype, String iagetype, String searchStr, int isfilte) {
        this.cityCode = cityCode;
        this.itagtype = itagtype;
        this.iLinetype = iLinetype;
        this.iagetype = iagetype;
        this.searchStr = searchStr;
        this.IsFilterContacted = isfilte;
        iPageNum = 1;
        requestUserList(true);
    }
}
