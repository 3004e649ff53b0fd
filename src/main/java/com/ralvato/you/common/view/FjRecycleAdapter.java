/*
 * Builds and feeds a paged, load-more user grid. A call with page 1 creates a quick adapter whose
 * rows show a tag icon, avatar, nickname, age and distance and open the user's profile on click;
 * calls with a later page append that page's items. Each call re-registers the load-more listener,
 * which after a one-second delay either ends paging or advances page and hands the new number to
 * the caller's callback, so the page counter and the adapter persist across calls.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;

import java.util.List;

public class FjRecycleAdapter {


    /**
     * Page being shown; 1 makes initMyAdapter build a fresh adapter, any other value appends to
     * the existing one.
     */
    private int page = 1;
    private MyQuickAdapter adapter;


    /**
     * Callback that receives the incremented page number to fetch.
     */
    public interface loadComplect {
        void request(int page);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Turns load-more back on; does nothing before the first adapter is built.
     */
    public void loadMoreFinish() {
        if (adapter != null) adapter.setEnableLoadMore(true);
    }

    public MyQuickAdapter getAdapter() {
        return adapter;
    }

    public void initMyAdapter(RecyclerView recyclerView, List mlist, int resla, loadComplect complect, Context con, boolean clear, StaggeredGridLayoutManager manager, int type) {

        // Page 1 builds a new adapter over mlist; any other page relies on the adapter from an
        // earlier page-1 call.
        if (page == 1) {
            adapter = new MyQuickAdapter<UserListBean.UListBean>(resla, mlist) {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                protected void convert(BaseViewHolder baseViewHolder, UserListBean.UListBean o) {
                    super.convert(baseViewHolder, o);
                    ImageView tag = baseViewHolder.getView(R.id.tag);
                    // Only the first tag picks the icon, and only three tag strings map to one.
                    if (o.getTags().size() > 0) {
                        tag.setVisibility(View.VISIBLE);
                        switch (o.getTags().get(0)) {
                            case "女神":
                                tag.setImageResource(R.mipmap.tag_ns);
                                break;
                            case "新人":
                                tag.setImageResource(R.mipmap.tag_xr);
                                break;
                            case "认证":
                                tag.setImageResource(R.mipmap.tag_rz);
                                break;
                        }
                    } else {
                        tag.setVisibility(View.GONE);
                    }
                    ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
                    Glide.with(iv_avatar.getContext()).load(o.getAvatar()).into(iv_avatar);
                    RelativeLayout viewgroup = baseViewHolder.getView(R.id.viewgroup);
                    viewgroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(con, WMUserInfoActivity.class);
                            intent.putExtra(WMConfig.USER_ID, o.getUserId());
                            // The adapter position is read at click time, so it reflects rows
                            // inserted or removed since binding.
                            intent.putExtra("position", baseViewHolder.getAdapterPosition());
                            con.startActivity(intent);
                        }
                    });
                    baseViewHolder.setText(R.id.tv_nickname, o.getNickname());
                    TextView tv_age = baseViewHolder.getView(R.id.tv_birthday);
                    TextUtil.setTextOrGoneAgeS(o.getAge(), o.getOccupation(), tv_age);
                    TextView gps = baseViewHolder.getView(R.id.tv_distance);
                    TextUtil.setTextOrGone(o.getDistance(), gps);
                }

            };

            // The adapter is attached only when a RecyclerView is given; clear then replaces its
            // data with mlist, and the preload number is set to 10.
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
                if (clear) adapter.setNewData(mlist);
                adapter.notifyDataSetChanged();
                adapter.setPreLoadNumber(10);
            }
        } else {

            // An empty page adds nothing; the listener below then sees the empty batch and ends
            // paging.
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }
        // Ends the current load-more state, then replaces the listener so that it captures this
        // call's mlist as the latest batch.
        adapter.loadMoreComplete();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Fewer than 20 items in total ends paging at once; otherwise an empty
                            // latest batch ends it and a non-empty one advances page. For example,
                            // 40 items loaded after page 2 with a last batch of 20 sets page to 3
                            // and requests it.
                            if (adapter.getData().size() < 20) {
                                adapter.loadMoreEnd(true);
                            } else {
                                if (mlist.size() == 0) adapter.loadMoreEnd(false);
                                else {
                                    page++;
                                    complect.request(page);
                                }
                            }
                        }
                    }, 1000);
                }

            }
        }, recyclerView);


    }

}
