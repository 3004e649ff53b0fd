/*
 * Builds and feeds a paged RecyclerView list of user cards through one MyQuickAdapter held in this
 * object. initMyAdapter is called once per loaded page with that page's list. When p is 1 it
 * creates a new adapter and binds it; on later pages it appends to the existing one. The load-more
 * listener registered on every call waits one second. It then either ends paging or advances p and
 * asks loadComplect.request for the next page, whose rows arrive through another initMyAdapter
 * call.
 */
package com.ralvato.you.common.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.utils.UserViewUtils;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.sz.widget.TagLayout;

import java.util.List;

public class MyAdapter {
    /**
     * Current page number starting at 1; it decides whether initMyAdapter rebuilds or appends and
     * is advanced only by the load-more listener.
     */
    private int p=1;
    private MyQuickAdapter adapter;

    public void setPage(int p){
        this.p=p;
    }
   /**
    * Re-enables the load-more trigger on the current adapter; does nothing before the first page
    * has built one.
    */
   public void loadMoreFinish(){
        if (adapter!=null){
            adapter.setEnableLoadMore(true);
        }
   }
    public MyQuickAdapter getAdapter() {
        return adapter;
    }

    public void initMyAdapter(RecyclerView recyclerView, List mlist, int layoutId, loadComplect complect, Context context,boolean isRefresh){
        if(p==1){
            // Empties the old adapter's data before a new adapter replaces it.
            if(adapter!=null&&adapter.getData()!=null){
                adapter.getData().clear();
            }
            adapter = new MyQuickAdapter<UserListBean.UListBean>(layoutId, mlist) {

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                protected void convert(BaseViewHolder baseViewHolder, UserListBean.UListBean userListBean) {
                    super.convert(baseViewHolder, userListBean);
                    ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
                    Glide.with(iv_avatar.getContext())
                            .load(userListBean.getAvatar())
                            .into(iv_avatar);
                    // The avatar URL doubles as the transition name, pairing this image with the
                    // shared-element animation started on click.
                    iv_avatar.setTransitionName(userListBean.getAvatar());
                    LinearLayout ll_avatar_bg = baseViewHolder.getView(R.id.view_item_view);
                    ll_avatar_bg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WMUserInfoActivity.class);
                            // The cast requires context to be an Activity; any other Context
                            // throws a ClassCastException here.
                            Activity activity = (Activity) context;
                            ImageView view = (ImageView) iv_avatar;
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, view.getTransitionName());
                            intent.putExtra(WMConfig.USER_ID, userListBean.getUserId());
                            intent.putExtra("position",baseViewHolder.getAdapterPosition());
                            context.startActivity(intent, options.toBundle());
                        }
                    });

                    baseViewHolder.getView(R.id.ll_more).setOnClickListener(v -> {
                        // The two flags are true when the current user's VipLevel is at least 4
                        // and at least 5.
                        PopupWindows.showDefault(baseViewHolder.getAdapterPosition(), context, true, userListBean.isFavourite(), UserInfoBean.getInstance().getData().VipLevel >= 4, UserInfoBean.getInstance().getData().VipLevel >= 5, v.findViewById(R.id.iv_more), userListBean.getUserId(), userListBean.getNickname(), new CallBackInterface.IntegerCallBack() {
                            @Override
                            public void onCallBack(int position) {
                                // Menu result codes: 0 and 1 set or clear the favourite flag, 2
                                // removes the user from the page-one list and the screen, 5 and 6
                                // append a tag and rebind the row with the bean as payload; other
                                // codes change nothing.
                                if (position == 0) {
                                    userListBean.setIsFavourite(1);
                                }else if (1== position){
                                    userListBean.setIsFavourite(0);
                                }else if (position == 2) {
                                    mlist.remove(userListBean);
                                    MyAdapter.this.adapter.notifyItemRemoved(baseViewHolder.getAdapterPosition());
                                } else if (position == 5) {

                                    userListBean.getTags().add("女神");
                                    MyAdapter.this.adapter.notifyItemChanged(baseViewHolder.getAdapterPosition(), userListBean);
                                }else if(position == 6){
                                    userListBean.getTags().add("好评");
                                    MyAdapter.this.adapter.notifyItemChanged(baseViewHolder.getAdapterPosition(), userListBean);
                                }
                            }
                        });
                    });

                    //昵称
                    baseViewHolder.setText(R.id.tv_nickname, userListBean.getNickname());
                    // 城市
                    TextView tv_city = baseViewHolder.getView(R.id.tv_city);
                    if(userListBean.getLbsCityName()!=null){
                        // Names up to 4 characters show in full and longer ones are cut to their
                        // first 3 characters; a null name leaves tv_city untouched.
                        if(userListBean.getLbsCityName().length()<=4){
                            TextUtil.setTextOrGone(userListBean.getLbsCityName(), tv_city);
                        }else {
                            TextUtil.setTextOrGone(userListBean.getLbsCityName().substring(0,3), tv_city);
                        }
                    }
                    // 生日
                    TextView tv_birthday = baseViewHolder.getView(R.id.tv_birthday);
                    TextUtil.setTextOrGoneAgeS(userListBean.getAge(), userListBean.getConstellation(), tv_birthday);

                    // 距离
                    TextView tv_distance = baseViewHolder.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(userListBean.getDistance(), tv_distance);
                    //职业
                    TextView tv_professional = baseViewHolder.getView(R.id.tv_professional);
                    // One fixed placeholder occupation is passed on as an empty string.
                    TextUtil.setTextOrGone(userListBean.getOccupation().equals("其它") ? "" : userListBean.getOccupation(), tv_professional);
                    //state
                    TextView tv_status = baseViewHolder.getView(R.id.tv_user_status);
                    UserViewUtils.setLineStatus(tv_status, userListBean.getOnlineStatus(), userListBean.getOfflineDuration());
                    UserViewUtils.setPhotoStatus(baseViewHolder.getView(R.id.ll_photo_pay), userListBean.getUserDetailAuthType(), userListBean.isPassApplyLook());
                    TextView photoCount = baseViewHolder.getView(R.id.tv_photo_num);//照片相册
                    LinearLayout ll_bg_photo = baseViewHolder.getView(R.id.view_avatar_left_bg);//多图背景
                    // With no photos the background turns INVISIBLE, which keeps its space so the
                    // row layout does not shift.
                    if(userListBean.getPhotoCount()>=1){
                        ll_bg_photo.setVisibility(View.VISIBLE);
                        photoCount.setText(userListBean.getPhotoCount() + "");
                    }else {
                        //不显示
                        ll_bg_photo.setVisibility(View.INVISIBLE);
                    }
                    TagLayout tagLayout = baseViewHolder.getView(R.id.lay_tag);//vip 标签
                  tagLayout.setTags(userListBean.getVipLevel(),userListBean.getTags());
                }
            };
            // With a null recyclerView the new adapter is never attached and no data refresh
            // happens here.
            if(recyclerView!=null){
                recyclerView.setAdapter(this.adapter);
                if(isRefresh) {
                    // isRefresh hands mlist to the adapter again through setNewData.
                    adapter.setNewData(mlist);
                }
                adapter.notifyDataSetChanged();
                adapter.setPreLoadNumber(10);              }
        }else if (mlist.size() != 0) {
            adapter.addData(mlist);
        }
            // Runs for every page, closing the loading footer opened by the previous request.
            adapter.loadMoreComplete();
        // Registered again on each call, so the listener always checks the mlist of the newest
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                if(recyclerView!=null){
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //过滤需要加载更多
                            if (adapter.getData().size() < 20) {
                                // Fewer than 20 loaded rows in total stops paging; e.g. 15 rows
                                // end loading, 20 or more go on to the next check.
                                adapter.loadMoreEnd(true);
                            } else {
                                // An empty newest page ends paging with the end footer kept;
                                // otherwise p moves on and the caller fetches page p, e.g. 3 after
                                // page 2.
                                if (mlist.size() == 0) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    p++;
                                    complect.request(p);
                                }
                            }
                        }
                    }, 1000);
                }

            }
        }, recyclerView);

    }


    public interface loadComplect {

        void request(int p);

    }

}
