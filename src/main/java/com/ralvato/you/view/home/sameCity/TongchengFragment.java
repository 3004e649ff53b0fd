/*
 * Lists users page by page in a RecyclerView inside a SpringView pull-to-refresh container, using
 * the filter values last given to setValue. requestUserList asks for page iPageNum; when the reply
 * has rows, it puts them in mlist and calls initAd, which builds a new adapter over them on page 1
 * and appends them on later pages. The adapter's load-more listener raises iPageNum and requests
 * again, while pull-to-refresh and setValue reset iPageNum to 1 so the next reply rebuilds the
 * list. Each row opens the profile on tap and a menu of user actions from its more icon.
 */
package com.ralvato.you.view.home.sameCity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.PeopleBottom;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.ReportUserAcitvity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TongchengFragment extends Fragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.springrecycler)
    SpringView springrecycler;
    /**
     * The page to ask for next; a value of 1 also tells initAd to build a fresh adapter instead of
     * appending.
     */
    private int iPageNum =1;
    /**
     * Used in onDestroyView, where unbinding sets recycler and springrecycler to null; replies and
     * load-more checks test for that.
     */
    Unbinder unbinder;
    private MyQuickAdapter<UserListBean.UListBean> adapter;
    private UserListBean bean;
    /**
     * Holds only the latest non-empty page; rows from all pages pile up in the adapter's own data
     * through addData.
     */
    private List<UserListBean.UListBean> mlist = new ArrayList<>();
    /**
     * -1 for cityCode, itagtype and iLinetype, and a null iagetype, are the values requests use
     * until setValue is called.
     */
    private int cityCode=-1;
    private int itagtype =-1;
    private int iLinetype=-1;
    private String iagetype;
    private String searchStr;
    private int IsFilterContacted = 0;//是否被我联系过

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tongcheng, container, false);
        // Binding fills recycler and springrecycler, which initSp uses at once, so it must come
        // first.
        unbinder = ButterKnife.bind(this, view);
        initSp();
        return view;
    }


    private void initAd( ){
        // On page 1 a new adapter replaces the old one, so after a refresh or a new filter the
        // list holds only the new reply.
        if( iPageNum ==1) {
            adapter = new MyQuickAdapter<UserListBean.UListBean>(R.layout.tongcheng_item,mlist) {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                protected void convert(final BaseViewHolder baseViewHolder,final UserListBean.UListBean item) {
                    super.convert(baseViewHolder, item);
                    TextView jaisuo = baseViewHolder.getView(R.id.jaisuo);
                    // Any auth type other than 0 shows this label.
                    if(item.getUserDetailAuthType()==0){
                        jaisuo.setVisibility(View.GONE);
                    }else{
                        jaisuo.setVisibility(View.VISIBLE);
                    }
                    ImageView more = baseViewHolder.getView(R.id.more);
                    more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen number picks the action: 1 favourites the user, 2 calls
                            // PopupWindows.lh, 3 opens the report screen, 4 calls bjns, and any
                            // other value calls bjhp; the current user's VipLevel goes to the
                            // menu.
                            PeopleBottom.showDefault(getContext(), new PeopleBottom.peopleChoose() {
                                @Override
                                public void choose( int choice) {
                                    if (choice == 1) {
                                        Netloading.getInstance().setFavourite(getActivity(), true, item.getUserId());
                                    }else if(choice==2){
                                        PopupWindows.lh(true, getActivity(), item.getUserId());
                                    }else if(choice==3){
                                        ReportUserAcitvity.open(getActivity(), item.getUserId(), item.getNickname());
                                    }else if(choice==4){
                                        // The row position is read when the choice is made, so it
                                        // matches where the row sits at that moment.
                                        PopupWindows.bjns(getActivity(), item.getUserId(),baseViewHolder.getAdapterPosition());
                                    }else{
                                        PopupWindows.bjhp(getActivity(), item.getUserId(),baseViewHolder.getAdapterPosition());
                                    }
                                }
                            }, UserInfoBean.getInstance().getData().VipLevel);
                        }
                    });

                    ImageView headimg = baseViewHolder.getView(R.id.iv_avatar);
                    Glide.with(headimg.getContext()).load(item.getAvatar()).into(headimg);
                    RelativeLayout viewgroup = baseViewHolder.getView(R.id.viewgroup);
                    viewgroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WMUserInfoActivity.class);
                            intent.putExtra(WMConfig.USER_ID, item.getUserId());
                            intent.putExtra("position", baseViewHolder.getAdapterPosition());
                            getActivity().startActivity(intent);
                        }
                    });
                    baseViewHolder.setText(R.id.tv_nickname, item.getNickname());
                    ImageView nsbq = baseViewHolder.getView(R.id.nsbq);
                    // For sex 2, the nsbq, rzbq and xrbq icons show only when the item's tags
                    // contain their matching words; for everyone else, nsbq shows a VIP badge.
                    if (item.getSex() == 2) {
                        if(item.getTags().contains("女神")){
                            nsbq.setVisibility(View.VISIBLE);
                        }else {
                            nsbq.setVisibility(View.GONE);
                        }
                        ImageView rzbq = baseViewHolder.getView(R.id.rzbq);
                        if(item.getTags().contains("认证")){
                            rzbq.setVisibility(View.VISIBLE);
                        }else {
                            rzbq.setVisibility(View.GONE);
                        }
                        ImageView xrbq = baseViewHolder.getView(R.id.xrbq);
                        if(item.getTags().contains("新人")){
                            xrbq.setVisibility(View.VISIBLE);
                        }else {
                            xrbq.setVisibility(View.GONE);
                        }
                    } else {
                        // Level 4 shows v5 and level 5 shows v4; a level outside 0 to 6 leaves
                        // nsbq as the recycled row last set it.
                        switch (item.getVipLevel()) {
                            case 0:
                                nsbq.setVisibility(View.GONE);
                                break;
                            case 1:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v1);
                                break;
                            case 2:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v2);
                                break;
                            case 3:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v3);
                                break;
                            case 4:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v5);
                                break;
                            case 5:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v4);
                                break;
                            case 6:
                                nsbq.setVisibility(View.VISIBLE);
                                nsbq.setImageResource(R.mipmap.v6);
                                break;
                        }
                    }
                    baseViewHolder.setText(R.id.tv_city, item.getLbsCityName());
                    TextView tv_birthday = baseViewHolder.getView(R.id.tv_birthday);
                    TextUtil.setTextOrGoneAgeS(item.getAge(),item.getConstellation(),tv_birthday);
                    baseViewHolder.setText(R.id.tv_professional, item.getOccupation());
                    baseViewHolder.setText(R.id.online, item.getOfflineDuration());
                    TextView tv_distance = (TextView) baseViewHolder.getView(R.id.jl);
                    TextUtil.setTextOrGone(item.getDistance(), tv_distance);
                }
            };
            recycler.setAdapter(adapter);
            // Load more is asked for once the list is within 10 rows of its end.
            adapter.setPreLoadNumber(10);
        } else {
            // Later pages are appended to the adapter's data; requestUserList only gets here with
            // a non-empty page.
            if(mlist.size()!=0){
                adapter.addData(mlist);
            }
        }
        // Marks the previous load-more as done so scrolling can trigger the next one.
        adapter.loadMoreComplete();
        // Set again on every call, replacing the previous listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // recycler is null after the view is unbound, and then no page is requested.
                if (recycler != null) {
                    recycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fewer than 20 rows in all ends paging and hides the footer; for
                            // example, a first page of 15 rows never asks for page 2.
                            if(adapter.getData().size()<20){
                                adapter.loadMoreEnd(true);
                            }
                            else {
                                if (mlist.size() == 0){
                                    adapter.loadMoreEnd(false);
                                }
                                else {
                                    // The number is raised before the request, so the reply is
                                    // read as a later page; if that page comes back empty,
                                    // requestUserList ends paging and iPageNum keeps the raised
                                    // value.
                                    iPageNum++;
                                    requestUserList(true,false);
                                }
                            }
                        }
                    }, 1000);
                }
            }
        },recycler);
    }

    private void initSp() {
        // The layout manager is set before any adapter exists, since an adapter only arrives with
        // the first non-empty reply.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        springrecycler.setHeader(new DefaultHeader(getActivity(), R.drawable.refrash_load, R.drawable.aa24));
        springrecycler.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so the reply builds a new adapter rather than appending.
                iPageNum=1;
                requestUserList(true,true);
                // the adapter only exists once a non-empty page has arrived
                if (adapter != null) {
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onLoadmore() {
            }
        });
        // The first load, with the filters as they stand when the view is created.
        requestUserList(true,true);
    }

    /**
     * A reply after the views are unbound is dropped. Missing or empty data leaves the list, the
     * adapter and the page counter untouched; on a later page it ends paging. The spring view is
     * finished either way.
     */
    private void requestUserList(boolean loading,final boolean add){
            // Filters and page are read when the request is sent, so the values and page reset
            // from setValue apply to it.
            Netloading.getInstance().getUserList(IsFilterContacted, getActivity(),false, cityCode, itagtype, iLinetype,iagetype, searchStr,iPageNum,new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (recycler == null) {
                        return;
                    }
                    bean = GsonUtils.fromJson(response.body(), UserListBean.class);
                    if(bean.getData()!=null && bean.getData().size()>0) {
                        mlist = bean.getData();
                        initAd();
                    } else if (iPageNum > 1) {
                        // Passing false keeps the load-more footer showing its end state, unlike
                        // the under-20 case in initAd.
                        adapter.loadMoreEnd(false);
                    }
                    if(springrecycler!=null) {
                        springrecycler.onFinishFreshAndLoad();
                    }
                }
            });
    }

    /**
     * Stores all six filters, resets to page 1 and requests again. Before onCreateView or after
     * onDestroyView the reply is dropped, but the stored filters still apply to the next load.
     */
    public void setValue(int cityCode, int itagtype, int iLinetype, String iagetype, String searchStr, int IsFilterContacted){
        this.cityCode = cityCode;
        this.itagtype = itagtype;
        this.iLinetype = iLinetype;
        this.iagetype = iagetype;
        this.searchStr = searchStr;
        this.IsFilterContacted = IsFilterContacted;
        iPageNum = 1;
        requestUserList(false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, replies still pending find recycler null and are dropped.
        unbinder.unbind();
    }
}
