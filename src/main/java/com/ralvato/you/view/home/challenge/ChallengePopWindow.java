/*
 * Centered popup that shows a game's rewards, its first cost entry and the challenger's avatar,
 * built from a GameJoinBean and the chosen game's list entry. The join button and the avatar both
 * compare the challenger's sex with the current user's. Only when the two differ does joining open
 * the web game or tapping the avatar open the user profile; otherwise a toast is shown. The views
 * are looked up in onCreate, which reads the beans set in the constructor.
 */
package com.ralvato.you.view.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.GameJoinBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.ralvato.you.view.webview.WebGameAcitvity;
import com.lxj.xpopup.core.CenterPopupView;
import com.muddzdev.styleabletoast.StyleableToast;

public class ChallengePopWindow extends CenterPopupView {
    private GameJoinBean bean;

    /**
     * object supplies the challenger, reward and cost data. bean is the list entry whose game id
     * and url start the web game.
     */
    public ChallengePopWindow(@NonNull Context context, GameJoinBean object, UserListBean.UListBean bean) {
        super(context);
        this.bean = object;
        this.context = context;
        ubean = bean;
    }

    private Context context;
    private ImageView img;
    private TextView game_jl, game_xh, dismiss, joingame;
    private UserListBean.UListBean ubean;

    @Override
    protected void onCreate() {
        super.onCreate();
        img = findViewById(R.id.img);
        game_jl = findViewById(R.id.game_jl);
        game_xh = findViewById(R.id.game_xh);
        dismiss = findViewById(R.id.dismiss);
        joingame = findViewById(R.id.joingame);
        joingame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // UserInfoBean.getInstance must already hold the current user's data, because its
                // sex is read on every tap.
                if (bean.getData().getSex() != UserInfoBean.getInstance().getData().getSex()) {
                    WebGameAcitvity.startWebView(context, (ubean.getGameId() + ""), ubean.getGameUrl(), ubean);
                    // The popup closes only after the game has been started; on the same-sex
                    // branch it stays open.
                    dismiss();
                } else {
                    StyleableToast.makeText(getContext(), "同性好像不能一起玩游戏哎~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each reward goes on its own line, each followed by a line break. An empty award list
        // leaves the text empty.
        String s = "";
        for (int i = 0; i < bean.getData().getAwardList().size(); i++) {
            s += bean.getData().getAwardList().get(i) + "\n";
        }
        game_jl.setText(s);
        // Only the first cost entry is shown. With no entries, the cost text keeps whatever the
        // layout gives it.
        if (bean.getData().getExpendList().size() > 0) {
            game_xh.setText("挑战消耗:" + bean.getData().getExpendList().get(0));
        }

        Glide.with(context).load(bean.getData().getAvatar()).into(img);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same sex check as the join button decides whether the profile opens, using
                // the challenger's user id as the extra.
                if (bean.getData().getSex() != UserInfoBean.getInstance().getData().getSex()) {
                    Intent i = new Intent(context, WMUserInfoActivity.class);
                    i.putExtra(WMConfig.USER_ID, bean.getData().getUserId() + "");
                    context.startActivity(i);
                } else {
                    StyleableToast.makeText(getContext(), "同性别看不到TA的详情页呦~~", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_challengepop;
    }
}
