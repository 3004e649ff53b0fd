/*
 * Shows a centered popup with three choices: pay to unlock, go to verification, or share with
 * friends, plus a close icon. The pay choice is not handled here. It is passed to the
 * LadySeeCardInterface given to the constructor, and the popup stays open afterward. zuanshiNum is
 * used only to build the pay button's label.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.my.ShareToFriendActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class LadySeeWindow extends CenterPopupView {


    private ImageView img_d_close;
    private LinearLayout lay_bt1, lay_bt2, lay_bt3;

    private TextView tv_bt1_title;
    private String zuanshiNum;
    private boolean showRz;
    private LadySeeCardInterface cardInterface;
    private Context context;

    /**
     * Callback for the pay button. The caller decides what paying does and whether to close the
     * popup.
     */
    public interface LadySeeCardInterface {
        void clickpayZuanshi();
    }

    public LadySeeWindow(@NonNull Context context, String zuanshiNum, boolean showRz, LadySeeCardInterface cardInterface) {
        super(context);
        this.context = context;
        this.cardInterface = cardInterface;
        this.zuanshiNum = zuanshiNum;
        this.showRz = showRz;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ladysee;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        lay_bt3 = findViewById(R.id.lay_bt3);

        //分享给好友
        lay_bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ShareToFriendActivity from the popup's context, then closes the popup.
                Intent intent = new Intent(context, ShareToFriendActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });

        lay_bt2 = findViewById(R.id.lay_bt2);
        //去认证
        if (UserInfoBean.getInstance().getData().getIsHasVerifyTag() == 1) {
            // A user whose verify tag equals 1 does not see the verification option. Any other
            // value leaves it visible.
            lay_bt2.setVisibility(View.GONE);
        }
        lay_bt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the share button, this one starts RealManActivity without dismissing the
                // popup.
                Intent intent = new Intent(context, RealManActivity.class);
                context.startActivity(intent);
            }
        });

        tv_bt1_title = findViewById(R.id.tv_bt1_title);
        // For example, a zuanshiNum of "30" gives the label "付费-30钻解锁".
        tv_bt1_title.setText("付费-" + zuanshiNum + "钻解锁");
        //花钻石解锁
        lay_bt1 = findViewById(R.id.lay_bt1);
        lay_bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // cardInterface is called without a null check, so the constructor must be given a
                // non-null callback.
                cardInterface.clickpayZuanshi();
            }
        });


        img_d_close = findViewById(R.id.img_d_close);
        img_d_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


}
