/*
 * Shows a scrolling list of user rows whose action control depends on a show type: a text button
 * to unfollow, an overflow icon that opens a popup menu, or a text button to take the user off the
 * blacklist. The adapter owns the row list, and each Holder binds one row in updateView, keeping
 * that row's bean and index for its click listeners, which are wired once in initView. Unfollowing
 * first asks for confirmation through a UserInfoWindow dialog. Both unfollowing and blacklist
 * removal then call the server through Netloading, and only a reply whose parsed status is 0
 * removes the row and refreshes the whole list. Blacklist removal also passes the user's id to the
 * IM SDK's deleteBlackList.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.utils.UserViewUtils;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.TagLayout;
import com.sz.widget.image.RoundImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Every change to the rows, including setList, addList, reNotify and removals, is followed by
 * notifyDataSetChanged rather than an item-level notification, so every visible holder is rebound
 * and refreshes its stored position.
 */
public class FavouriteListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read both when binding and when a click happens. Set it before the list is filled: changing
     * it alone does not rebind rows, so call reNotify afterwards.
     */
    private int iShowType = 0;//0取消关注 1更多菜单 2移出黑名单
    /**
     * Starts as an empty list so getItemCount and addList work before setList. After setList it is
     * the caller's own list object, so rows this adapter removes also disappear from that list.
     */
    private List<UserListBean.UListBean> alist = null;

    public FavouriteListAdapter(Context context) {
        alist = new ArrayList<>();
        this.context = context;
    }

    public void setShowType(int iShowType) {
        this.iShowType = iShowType;
    }

    public void setList(List<UserListBean.UListBean> alist) {
        this.alist = alist;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page of rows to the current list and rebinds the whole list, not only the new
     * range.
     */
    public void addList(List<UserListBean.UListBean> alist) {
        this.alist.addAll(alist);
        this.notifyDataSetChanged();
    }

    public void reNotify() {
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_city_user, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    /**
     * Returns null when the list is empty or pos is at or past the end. For example, with 3 rows
     * pos 3 gives null and pos 2 gives the last row.
     */
    public UserListBean.UListBean getItemBean(int pos) {
        if (!CheckUtil.isEmpty(alist) && alist.size() > pos) {
            return alist.get(pos);
        }
        return null;
    }

    /**
     * One row view. currentBean and iItem change on every bind, and the listeners registered in
     * initView read them only when clicked, so a click acts on the row last bound to this holder.
     */
    class Holder extends RecyclerView.ViewHolder {
        private UserListBean.UListBean currentBean;
        private RoundImageView iv_avatar;
        private TextView tv_nickname;
        private TextView tv_city;
        private TextView tv_birthday;
        private TextView tv_professional;
        private TextView tv_distance;
        private TextView tv_user_status = null;
        private LinearLayout view_avatar_left_bg = null;
        private TagLayout lay_tag = null;
        private boolean brIsFav = true;
        private LinearLayout ll_photo_pay;
        private TextView tv_more;
        private TextView tv_photo_num;
        private ImageView iv_more;
        /**
         * Index of the bound row, set by updateView and used by toBlackList to look the user up in
         * alist.
         */
        private int iItem = 0;
        public Holder(@NonNull View view) {
            super(view);
            initView();
        }

        public void initView() {
            // Opens the profile screen for the bound user, passing its id under WMConfig.USER_ID.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentLogin = new Intent(itemView.getContext(), WMUserInfoActivity.class);
                    intentLogin.putExtra(WMConfig.USER_ID, currentBean.getUserId());
                    itemView.getContext().startActivity(intentLogin);
                }
            });

            itemView.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // view is the clicked icon, so findViewById returns that same view and it
                    // becomes the popup's anchor. The bean's favourite, goddess and good flags
                    // decide the menu's state.
                    PopupWindows.showDefault(context, true, currentBean.isFavourite(), currentBean.isGoddess(), currentBean.isGood(), view.findViewById(R.id.iv_more)
                            , currentBean.getUserId(), currentBean.getNickname(), new CallBackInterface.IntegerCallBack() {
                        @Override
                        public void onCallBack(int result) {

                        }
                    });
                }
            });
            iv_avatar = (RoundImageView) itemView.findViewById(R.id.iv_avatar);
            tv_photo_num = itemView.findViewById(R.id.tv_photo_num);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_birthday = (TextView) itemView.findViewById(R.id.tv_birthday);
            tv_professional = (TextView) itemView.findViewById(R.id.tv_professional);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_user_status = (TextView) itemView.findViewById(R.id.tv_user_status);
            view_avatar_left_bg = (LinearLayout) itemView.findViewById(R.id.view_avatar_left_bg);
            lay_tag = (TagLayout) itemView.findViewById(R.id.lay_tag);
            ll_photo_pay = itemView.findViewById(R.id.ll_photo_pay);
            // The photo payment block is hidden once when the holder is created, and nothing in
            // this adapter shows it again.
            ll_photo_pay.setVisibility(View.GONE);
            iv_more = itemView.findViewById(R.id.iv_more);
            tv_more = itemView.findViewById(R.id.tv_more);

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 confirms with a dialog before unfollowing; any other type removes the
                    // user from the blacklist at once. With type 1 this text button is GONE, so
                    // this branch is reached from type 2.
                    if(iShowType == 0){
                        // Captured before the dialog opens, so a rebind of this holder while the
                        // dialog is showing does not change which user is unfollowed.
                        final UserListBean.UListBean target = currentBean;
                        //已经关注的
                        UserInfoWindow.removeFavourite(context,new UserInfoWindow.PayMsgInterface() {
                            @Override
                            public void onClickBt1(int iPos) {

                            }

                            @Override
                            public void onClickBt2(int iPos) {
                                // Sends the inverse of the favourite flag for the user whose row
                                // was tapped. That row is kept until the response arrives.
                                Netloading.getInstance().setFavourite(
                                        !(target.isFavourite()),
                                        target.getUserId(),
                                        new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                // The body is parsed into DefaultBean. Only a
                                                // non-empty bean with status 0 counts as success;
                                                // any other reply leaves the list untouched.
                                                DefaultBean mBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                                                if(!CheckUtil.isEmpty(mBean) && mBean.getStatus() == 0){
                                                    // Removing the row shifts the later rows. A full
                                                    // notifyDataSetChanged rebinds them, so each
                                                    // holder's iItem is updated again.
                                                    alist.remove(target);
                                                    notifyDataSetChanged();
                                                    StyleableToast.makeText(context, "取消关注", 0, R.style.mytoast).show();
                                                }
                                            }
                                        }
                                );
                            }
                        });
                    }else{
                        // false is forwarded to setBlackList as isAdd, using the index from the
                        // last bind.
                        toBlackList(false,iItem);
                    }
                }
            });
        }

        /**
         * Binds row iPos by storing the index and bean for the listeners, then filling every
         * field. Each case of the switch sets the visibility of both controls because a recycled
         * holder may still show the previous type's control. A value outside 0 to 2 leaves
         * whatever the last bind set.
         */
        public void updateView(int iPos) {
            iItem = iPos;
            currentBean = getItemBean(iPos);

            // Glide replaces any earlier request on the same image view, so a recycled row does
            // not keep loading the previous user's avatar.
            Glide.with(itemView.getContext()).load(currentBean.getAvatar()).into(iv_avatar);
            // 按显示类型切换操作按钮
            switch (iShowType){
                case 0:
                    tv_more.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                    tv_more.setText(R.string.cancel_fav);
                    tv_more.setTextColor(Color.parseColor("#999999"));
                    break;
                case 1:
                    tv_more.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                    iv_more.setImageResource(R.mipmap.more);
                    break;
                case 2:
                    tv_more.setTextColor(Color.parseColor("#00C6CC"));
                    tv_more.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                    tv_more.setText(R.string.remove_black_list);
                    break;
            }


            TextUtil.setTextOrGone(currentBean.getNickname(), tv_nickname);
            TextUtil.setTextOrGone(currentBean.getLbsCityName(), tv_city);
            // Unlike the neighbouring fields, this one is set without a gone check. For example,
            // age 25 and a constellation C give "25·C".
            tv_birthday.setText(currentBean.getAge() + "·" + currentBean.getConstellation());
            TextUtil.setTextOrGone(currentBean.getDistance(), tv_distance);
            // An occupation equal to "其它" is passed as an empty string instead of its own text.
            TextUtil.setTextOrGone(currentBean.getOccupation().equals("其它") ? "" :currentBean.getOccupation(), tv_professional);
            // 在线状态
            UserViewUtils.setLineStatus(tv_user_status, currentBean.getOnlineStatus(),currentBean.getOfflineDuration());
            // The count badge appears only for two or more photos. With 0 or 1 photos the
            // background becomes INVISIBLE, not GONE, so it keeps its space and the row layout
            // does not shift.
            if (currentBean.getPhotoCount() > 1) {
                tv_photo_num.setText(""+currentBean.getPhotoCount());
                view_avatar_left_bg.setVisibility(View.VISIBLE);
            } else {
                view_avatar_left_bg.setVisibility(View.INVISIBLE);
            }

            // Tags are rebuilt from the VIP level and the tag list on every bind, replacing what a
            // recycled holder showed.
            lay_tag.setTags(currentBean.getVipLevel(),currentBean.getTags());
        }


        private void switchPosition(int btPos, int pos) {
            brIsFav = !brIsFav;
            switch (btPos) {
                case 0:
                    Netloading.getInstance().setFavourite(
                            !(currentBean.isFavourite()), alist.get(pos).getUserId(),
                            new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DefaultBean mBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                                    if(!CheckUtil.isEmpty(mBean) && mBean.getStatus() == 0){
                                        alist.remove(pos);
                                        notifyDataSetChanged();
                                        StyleableToast.makeText(context, currentBean.isFavourite() ? "取消关注成功" : "关注成功", 0, R.style.mytoast).show();
                                    }
                                }
                            }
                    );
                    break;
                case 2:
                    toBlackList(iShowType == 2 ? false : true,pos);
                    break;
            }
        }

        /**
         * Reads the user by pos when called, so pos must still index alist at click time. The id
         * and bean are copied into locals, so the reply no longer depends on pos. isAdd is
         * forwarded to setBlackList.
         */
        private void toBlackList(boolean isAdd,int pos){
            String wantUserId = alist.get(pos).getUserId();
            final UserListBean.UListBean wantBean = alist.get(pos);
            Netloading.getInstance().setBlackList(isAdd,alist.get(pos).getUserId(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DefaultBean mBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                    if (!CheckUtil.isEmpty(mBean) && mBean.getStatus() == 0) {
                        // The list may have changed while the request was in flight, so the row
                        // is removed by its item, not by its old index.
                        if (!CheckUtil.isEmpty(alist)
                                && alist.remove(wantBean)) {
                            notifyDataSetChanged();

                            // deleteBlackList takes a list of ids; this one holds only the removed
                            // user's id.
                            List<String> aId = new ArrayList<>();
                            aId.add(wantUserId);
                            TIMFriendshipManager.getInstance().deleteBlackList(aId, new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> timFriendResults) {

                                }
                            });
                        }
                    }
                }
            });
        }
    }
}
