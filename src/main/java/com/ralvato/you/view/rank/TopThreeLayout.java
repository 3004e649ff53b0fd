/*
 * A card for one top-three user, showing avatar, medal, name, amount and a follow toggle. The
 * caller fills it through the setters, and setUser supplies the sex and userId that both click
 * handlers compare and send. Tapping follow sends the opposite of the current state and flips the
 * label at once, without waiting for a reply. Tapping the avatar opens WMUserInfoActivity with the
 * user id unless the sexes match. Only the two-argument constructor inflates the layout and finds
 * the views.
 */
package com.ralvato.you.view.rank;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.coorchice.library.SuperTextView;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.image.RoundImageView;

public class TopThreeLayout extends RelativeLayout {

    RoundImageView ivAvatar;
    ImageView num;
    TextView name;
    TextView money;
    SuperTextView attention;
    /**
     * Local follow state; set by setattention and flipped by each allowed tap.
     */
    private boolean isAttention;
    private Context con;
    /**
     * sex and userId are 0 until setUser is called.
     */
    private int sex;
    private int userId;

    /**
     * Inflates nothing and finds no views; the setters rely on views found by the two-argument
     * constructor.
     */
    public TopThreeLayout(Context context) {
        super(context);
    }

    public TopThreeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        con = context;
        LayoutInflater.from(context).inflate(R.layout.layout_topthree, this);
        ivAvatar = findViewById(R.id.iv_avatar);
        num = findViewById(R.id.num);
        name = findViewById(R.id.name);
        money = findViewById(R.id.money);
        attention = findViewById(R.id.attention);

        //关注
        attention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same-sex check comes first, so no request is sent in that case.
                if (sex == UserInfoBean.getInstance().getSex()) {
                    StyleableToast.makeText(context, "同性别不能互相关注呦", 0, R.style.mytoast).show();
                    return;
                }
                // The request carries the toggled value; for example, isAttention false sends
                // true, and the lines below switch the label to 已关注.
                Netloading.getInstance().setFavourite(context, !isAttention, userId + "");

                if (isAttention) {
                    attention.setText("关注");
                    isAttention = false;
                } else {
                    attention.setText("已关注");
                    isAttention = true;
                }
            }
        });

        ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sex == UserInfoBean.getInstance().getSex()) {
                    StyleableToast.makeText(getContext(), "同性别看不到他的详情页呦~", 0, R.style.mytoast).show();
                } else {
                    Intent intent = new Intent(context, WMUserInfoActivity.class);
                    intent.putExtra(WMConfig.USER_ID, userId + "");
                    context.startActivity(intent);
                }

            }
        });
    }

    @OnClick(R.id.attention)
    public void onViewClicked() {

    }

    public void setmoney(String s) {
        money.setText(s);
    }


    /**
     * Sets the follow state and its label together, so later taps toggle from this value.
     */
    public void setattention(boolean isfen) {
        this.isAttention = isfen;
        if (isAttention) {
            attention.setText("已关注");
        } else {
            attention.setText("关注");
        }
    }

    public void setname(String s) {
        name.setText(s);
    }

    /**
     * Must be called before the click handlers are used, or they compare and send 0.
     */
    public void setUser(int sex, int userId) {
        this.sex = sex;
        this.userId = userId;
    }

    public void setivAvatar(String s) {
        Glide.with(con).load(s).into(ivAvatar);
    }

    /**
     * num is 0-based: 0 shows rank_top_1, 1 shows rank_top_2, and any other value, negatives
     * included, shows rank_top_3.
     */
    public void setnum(int num) {
        if (num == 0) {
            this.num.setImageResource(R.mipmap.rank_top_1);
        } else if (num == 1) {
            this.num.setImageResource(R.mipmap.rank_top_2);
        } else {
            this.num.setImageResource(R.mipmap.rank_top_3);
        }
    }
}
