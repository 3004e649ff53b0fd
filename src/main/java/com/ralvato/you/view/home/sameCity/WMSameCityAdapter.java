/*
 * Adapter that shows a list of users with one row layout, filled in by UserHolder with avatar,
 * name, city, age, distance, occupation, online and photo status, and tags. Tapping a row opens
 * the user's info screen. The more button opens a popup whose callback marks the user as favourite
 * or not, or removes the entry from the list. Every list change calls notifyDataSetChanged, so the
 * whole list is rebound.
 */
package com.ralvato.you.view.home.sameCity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.utils.UserViewUtils;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.sz.widget.TagLayout;
import com.sz.widget.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class WMSameCityAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Starts as an empty list in the constructor; setList stores the caller's list itself, while
     * the addList methods add to the current one.
     */
    List<UserListBean.UListBean> alist = null;

    public WMSameCityAdapter(Context ctx) {
        alist = new ArrayList<>();
        this.context = ctx;
    }

    public void setList(List<UserListBean.UListBean> alist) {
        this.alist = alist;
        notifyDataSetChanged();
    }

    /**
     * Unlike the two-argument overload, a null argument here is not replaced with an empty list.
     */
    public void addList(List<UserListBean.UListBean> alist) {
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }

    public List<UserListBean.UListBean> getAlist() {
        return alist;
    }

    /**
     * With isRefresh true the list is cleared first, so a refresh with a null list leaves it
     * empty; a null isRefresh throws when it is unboxed.
     */
    public void addList(Boolean isRefresh, List<UserListBean.UListBean> alist) {
        if (isRefresh)
            this.alist.clear();
        if (alist == null) {
            alist = new ArrayList<>();
        }
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }

    public void removeItem(int i) {
        // An index equal to or past the size is ignored.
        if (!CheckUtil.isEmpty(alist) && i < alist.size()) {
            alist.remove(i);
            notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return CheckUtil.isEmpty(alist);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_city_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    class UserHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_avatar;
        private TextView tv_nickname, tv_city, tv_birthday, tv_distance, tv_photo_num, tv_professional;
        private TextView tv_user_status = null;
        private LinearLayout view_avatar_left_bg = null, ll_photo_pay;

        private TagLayout lay_tag = null;
        /**
         * Position from the last updateView call; both click listeners read alist at this index
         * when clicked, so they follow the holder as it is rebound.
         */
        private int iitem = 0;

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {
            itemView.findViewById(R.id.view_item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), WMUserInfoActivity.class);
                    intent.putExtra(WMConfig.USER_ID, alist.get(iitem).getUserId());
                    itemView.getContext().startActivity(intent);
                }
            });

            itemView.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is captured before the popup opens, so the callback changes that
                    // object even if the list shifts in the meantime. Result 0 sets favourite to
                    // 1, result 1 sets it to 0, and result 2 removes the entry, found by indexOf;
                    // -1 means it is already gone.
                    final UserListBean.UListBean item = alist.get(iitem);
                    PopupWindows.showDefault(context, true, alist.get(iitem).isFavourite(), alist.get(iitem).isGoddess(), alist.get(iitem).isGood(), view.findViewById(R.id.iv_more), alist.get(iitem).getUserId(), alist.get(iitem).getNickname(), new CallBackInterface.IntegerCallBack() {
                        @Override
                        public void onCallBack(int result) {
                            if (result == 0) {
                                item.setIsFavourite(1);
                            } else if (1 == result) {
                                item.setIsFavourite(0);
                            }
                            if (result == 2) {
                                int idx = alist.indexOf(item);
                                if (idx >= 0) {
                                    removeItem(idx);
                                }
                            }
                        }
                    });
                }
            });

            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            view_avatar_left_bg = itemView.findViewById(R.id.view_avatar_left_bg);
            tv_photo_num = itemView.findViewById(R.id.tv_photo_num);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_birthday = itemView.findViewById(R.id.tv_birthday);
            tv_professional = itemView.findViewById(R.id.tv_professional);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_user_status = itemView.findViewById(R.id.tv_user_status);
            ll_photo_pay = itemView.findViewById(R.id.ll_photo_pay);

            lay_tag = itemView.findViewById(R.id.lay_tag);
        }

        public void updateView(int position) {
            iitem = position;
            Glide.with(itemView.getContext()).load(alist.get(position).getAvatar()).into(iv_avatar);
            TextUtil.setTextOrGone(alist.get(position).getNickname(), tv_nickname);
            if (alist.get(position).getLbsCityName() != null) {
                // City names of up to 4 characters are shown whole; longer ones are cut to their
                // first 3, so a 6-character name shows 3.
                if (alist.get(position).getLbsCityName().length() <= 4) {
                    TextUtil.setTextOrGone(alist.get(position).getLbsCityName(), tv_city);
                } else {
                    TextUtil.setTextOrGone(alist.get(position).getLbsCityName().substring(0, 3), tv_city);
                }
            } else {
                tv_city.setVisibility(View.GONE);
            }
            TextUtil.setTextOrGoneAgeS(alist.get(position).getAge(),
                    alist.get(position).getConstellation(),
                    tv_birthday);
            TextUtil.setTextOrGone(alist.get(position).getDistance(), tv_distance);
            // The occupation "其它" is passed on as an empty string; any other value is passed on as
            // is.
            TextUtil.setTextOrGone(alist.get(position).getOccupation().equals("其它") ? "" : alist.get(position).getOccupation(), tv_professional);//职业

            UserViewUtils.setLineStatus(tv_user_status, alist.get(position).getOnlineStatus(), alist.get(position).getOfflineDuration());
            UserViewUtils.setPhotoStatus(ll_photo_pay, alist.get(position).getUserDetailAuthType(), alist.get(position).isPassApplyLook());
            // The photo count appears only when there is more than one photo; otherwise the badge
            // is made INVISIBLE, which keeps its space in the layout.
            if (alist.get(position).getPhotoCount() > 1) {
                view_avatar_left_bg.setVisibility(View.VISIBLE);
                tv_photo_num.setText("" + alist.get(position).getPhotoCount());
            } else {
                view_avatar_left_bg.setVisibility(View.INVISIBLE);
            }

            // Only members pass their VIP level to the tag layout; everyone else passes 0.
            if (alist.get(position).getIsMember() > 0)
                lay_tag.setTags(alist.get(position).getVipLevel(), alist.get(position).getTags());
            else lay_tag.setTags(0, alist.get(position).getTags());
        }
    }
}
