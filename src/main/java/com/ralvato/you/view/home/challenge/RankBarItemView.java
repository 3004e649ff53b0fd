/*
 * Compact rank bar for one rank type: an icon and label chosen by iRankType, plus up to three
 * round avatars of the top entries. The constructor inflates the layout into this view. initView
 * sets the icon, label and colour, hides all avatars and calls getData. getData requests five
 * entries for the type and shows one avatar per returned entry, up to three. getData is public, so
 * the bar can be refreshed; each reply that has entries sets the avatars' visibility to match the
 * new list length.
 */
package com.ralvato.you.view.home.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.RankBean;
import com.ralvato.you.utils.CheckUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

// 挑战排行榜管理类
public class RankBarItemView extends LinearLayout {
    private Context context = null;
    private View mBaseView;
    private int iRankType = 1; //1 土豪榜 2 魅力榜
    private ImageView img_charm_list = null;
    private TextView tv_charm_list = null;

    private ImageView iv_user_avatar_1;
    private ImageView iv_user_avatar_2;
    private ImageView iv_user_avatar_3;

    /**
     * iType is used as given: 1 picks the first icon, label and blue colour, and any other value
     * picks the second set.
     */
    public RankBarItemView(Context context, @Nullable AttributeSet attrs, int iType) {
        super(context, attrs);
        // Must be set before initView, which reads it to choose the icon, label and colour;
        // getData also sends it in the request.
        iRankType = iType;
        this.context = context;
        // Inflating with this as root attaches the layout to this LinearLayout, so the
        // findViewById calls in initView search it.
        mBaseView = LayoutInflater.from(context).inflate(R.layout.view_rank_switch_bar, this);
        initView();
    }

    private void initView() {
        img_charm_list = findViewById(R.id.img_charm_list);
        img_charm_list.setImageResource(iRankType == 1 ? R.mipmap.icon_challenge_h : R.mipmap.icon_challenge_jb);

        tv_charm_list = findViewById(R.id.tv_charm_list);
        tv_charm_list.setText(iRankType == 1 ? "土豪榜" : "魅力榜");
        tv_charm_list.setTextColor(getResources().getColor(iRankType == 1 ? R.color.blue_7d : R.color.red_ffb0));

        // 前3头像
        iv_user_avatar_1 = findViewById(R.id.iv_user_avatar_1);
        iv_user_avatar_2 = findViewById(R.id.iv_user_avatar_2);
        iv_user_avatar_3 = findViewById(R.id.iv_user_avatar_3);

        // All three avatars start hidden, so none shows until a reply with entries arrives. A
        // failed request leaves them hidden.
        iv_user_avatar_1.setVisibility(GONE);
        iv_user_avatar_2.setVisibility(GONE);
        iv_user_avatar_3.setVisibility(GONE);

        getData();
    }

    public void getData() {
        // Five entries are requested, but only the first three are ever shown.
        Netloading.getInstance().getGameRank(iRankType, 5, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RankBean bean = RankBean.getGsonObj(WMApplication.getInstance(), RankBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    RequestOptions cropOptions = RequestOptions.circleCropTransform();
                    // An empty list returns before any change, so avatars shown by an earlier call
                    // stay visible.
                    if (CheckUtil.isEmpty(bean.getData())) return;
                    iv_user_avatar_1.setVisibility(VISIBLE);
                    // circleCropTransform draws each avatar as a circle, and default_head shows
                    // while the image loads.
                    Glide.with(context).load(bean.getData().get(0).getAvatar()).apply(cropOptions).
                            placeholder(R.drawable.default_head).into(iv_user_avatar_1);

                    // Avatar 2 shows with at least two entries and avatar 3 with at least three.
                    // Otherwise they are hidden again, which matters when getData runs again and
                    // gets a shorter list.
                    if (bean.getData().size() >= 2) {
                        iv_user_avatar_2.setVisibility(VISIBLE);
                        Glide.with(context).load(bean.getData().get(1).getAvatar()).apply(cropOptions).
                                placeholder(R.drawable.default_head).into(iv_user_avatar_2);
                    } else {
                        iv_user_avatar_2.setVisibility(GONE);
                    }

                    if (bean.getData().size() >= 3) {
                        iv_user_avatar_3.setVisibility(VISIBLE);
                        Glide.with(context).load(bean.getData().get(2).getAvatar()).apply(cropOptions).
                                placeholder(R.drawable.default_head).into(iv_user_avatar_3);
                    } else {
                        iv_user_avatar_3.setVisibility(GONE);
                    }
                }
            }
        });
    }
}
