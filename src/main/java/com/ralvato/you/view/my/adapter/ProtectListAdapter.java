/*
 * Shows a list of protected users, one row per bean in alist, with avatar, profile fields, online
 * status, tags and a protection timer. Each Holder wires its listeners once in initView and
 * refills its views for the current position in updateView. While a row's remaining time is zero
 * or more, the timer counts it down and the protect button is shown. Once the remaining time is
 * negative, the button is hidden and the timer shows the expiry date and protection duration,
 * worded by whether UserInfoBean says the signed-in user is a lady.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.utils.DateUtil;
import com.ralvato.you.common.utils.UserViewUtils;
import com.ralvato.you.common.view.timer.CountDownBgTextView;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sz.widget.TagLayout;
import com.sz.widget.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ProtectListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so counting and appending work before setList. After setList it is the caller's
     * list object itself, so rows appended through addList also reach that list.
     */
    private List<UserListBean.UListBean> alist = null;
    private Context context;

    public ProtectListAdapter(Context context) {
        alist = new ArrayList<>();
        this.context = context;
    }

    public void setList(List<UserListBean.UListBean> alist) {
        this.alist = alist;
        this.notifyDataSetChanged();
    }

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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protect, parent, false));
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
     * Null for an empty list or for pos at or past the end. For example, with 2 rows pos 2 gives
     * null.
     */
    public UserListBean.UListBean getItemBean(int pos) {
        if (!CheckUtil.isEmpty(alist) && alist.size() > pos) {
            return alist.get(pos);
        }
        return null;
    }

    /**
     * currentBean is replaced on each bind and read by the click listeners only when clicked, so
     * they act on the row last bound to this holder.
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
        private TextView tv_photo_num;
        private TagLayout lay_tag = null;
        private TextView tv_time_remain;
        private Button btn_protected = null;
        private LinearLayout ll_more;
        private CountDownBgTextView countdown_tv = null;


        public Holder(@NonNull View view) {
            super(view);
            initView();
        }

        public void initView() {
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
                    // The menu state comes from the bean's favourite, goddess and good flags. A
                    // selection shows a toast of its index followed by its text, so index 1 with
                    // text T gives "1T".
                    PopupWindows.showDefaultPopupMenu(context, currentBean.isFavourite(), currentBean.isGoddess(), currentBean.isGood(), view, new OnSelectListener() {
                        @Override
                        public void onSelect(int i, String s) {
                            WMToast.showToast(context, i + s);
                        }
                    });
                }
            });
            tv_time_remain = itemView.findViewById(R.id.tv_time_remain);
            iv_avatar = (RoundImageView) itemView.findViewById(R.id.iv_avatar);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_birthday = (TextView) itemView.findViewById(R.id.tv_birthday);
            tv_professional = (TextView) itemView.findViewById(R.id.tv_professional);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_user_status = (TextView) itemView.findViewById(R.id.tv_user_status);
            view_avatar_left_bg = (LinearLayout) itemView.findViewById(R.id.view_avatar_left_bg);
            lay_tag = (TagLayout) itemView.findViewById(R.id.lay_tag);
            countdown_tv = itemView.findViewById(R.id.countdown_tv);
            ll_more = itemView.findViewById(R.id.ll_more);
            // The more block is hidden once when the holder is created, and no bind shows it
            // again.
            ll_more.setVisibility(View.GONE);
            // Runs before any bind, so the finish listener is in place before updateView starts a
            // countdown.
            initCountDown();
            btn_protected = itemView.findViewById(R.id.btn_protected);
            tv_photo_num = itemView.findViewById(R.id.tv_photo_num);
            btn_protected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = (String) v.getTag();

                }
            });
        }

        /**
         * Configures the timer once per holder. When a countdown finishes, the listener sets the
         * text back to the same normal text given here.
         */
        private void initCountDown() {
            countdown_tv
                    .setNormalText("保护起来，只有你能看到！")
                    .setBeforeIndex(5)
                    .setCountDownClickable(false)
                    .setIsShowComplete(false)
                    .setShowFormatTime(true)
                    .setOnCountDownFinishListener(new CountDownBgTextView.OnCountDownFinishListener() {
                        @Override
                        public void onFinish() {
                            countdown_tv.setText("保护起来，只有你能看到！");
                        }
                    });
        }

        public void updateView(int iPos) {
            currentBean = getItemBean(iPos);
            // The user id travels on the button's tag, so the button's listener reads the id from
            // the clicked view rather than from the holder.
            btn_protected.setTag(currentBean.getUserId());
            TextUtil.setTextOrGone(currentBean.getRemainingTimeTxt(),tv_time_remain);
            Glide.with(itemView.getContext()).load(currentBean.getAvatar()).into(iv_avatar);
            // Shows the photo count for one or more photos. The visibility set in this branch is
            // replaced further down by the protect-status check, so only the count text from here
            // stays.
            if (currentBean.getPhotoCount() >= 1) {
                view_avatar_left_bg.setVisibility(View.VISIBLE);
                tv_photo_num.setText(""+currentBean.getPhotoCount());
            } else {
                view_avatar_left_bg.setVisibility(View.INVISIBLE);
            }

            TextUtil.setTextOrGone(currentBean.getNickname(), tv_nickname);
            TextUtil.setTextOrGone(currentBean.getLbsCityName(), tv_city);
            // Age and constellation are joined with a middle dot before the gone check, so the
            // text is never empty even when both parts are. For example, 25 and C give "25·C".
            TextUtil.setTextOrGone(currentBean.getAge() + "·" + currentBean.getConstellation(), tv_birthday);
            TextUtil.setTextOrGone(currentBean.getDistance(), tv_distance);
            // An occupation equal to "其它" is passed as an empty string instead of its own text.
            TextUtil.setTextOrGone(currentBean.getOccupation().equals("其它") ? "" :currentBean.getOccupation(), tv_professional);

            // 在线状态
            UserViewUtils.setLineStatus(tv_user_status, currentBean.getOnlineStatus(),currentBean.getOfflineDuration());

            // Sets the final visibility of the avatar background: shown only when the protect
            // status is 1, and INVISIBLE otherwise, so the layout keeps its space.
            view_avatar_left_bg.setVisibility(currentBean.getProtectStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            // 保护未到期时倒计时，否则显示保护时间
            if(currentBean.getRemainingTime() >= 0){
                btn_protected.setVisibility(View.VISIBLE);
                countdown_tv.startCountDown(currentBean.getRemainingTime());
                countdown_tv.setTextColor(context.getColor(R.color.blue_7d));
            }else{
                btn_protected.setVisibility(View.GONE);
                countdown_tv.setTextColor(context.getColor(R.color.black_66));
                // Only the word between the formatted expiry date and the duration text differs,
                // chosen by UserInfoBean's isLady.
                if(UserInfoBean.getInstance().isLady()){
                    countdown_tv.setNormalText("时间："+ DateUtil.formatGMTUnixTimeYMD(currentBean.getExpireTime())+",被保护"+currentBean.getProtectDurationTxt());
                }else{
                    countdown_tv.setNormalText("时间："+ DateUtil.formatGMTUnixTimeYMD(currentBean.getExpireTime())+",保护了"+currentBean.getProtectDurationTxt());
                }
            }

            lay_tag.setTags(currentBean.getVipLevel(),currentBean.getTags());
        }

    }
}
