/*
 * Bottom sheet that loads recent visitors and shows up to three of their avatars, blurred,
 * together with a button whose label and target depend on the user. For male users, the button
 * opens AccountActivity. For other users, it opens RealManActivity. Starting the activity does not
 * close the sheet. The avatar request starts from onCreate, and its callback checks that the
 * hosting activity is still alive before loading images.
 */
package com.ralvato.you.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.WdaboutMoudle;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.image.RoundImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QyhyDialog extends BottomPopupView {
    private Context mContent;
    private RoundImageView tx1;
    private RoundImageView tx2;
    private RoundImageView tx3;
    private TextView buy;

    public QyhyDialog(@NonNull Context context) {
        super(context);
        mContent = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tx1 = (RoundImageView) findViewById(R.id.tx1);
        tx2 = (RoundImageView) findViewById(R.id.tx2);
        tx3 = (RoundImageView) findViewById(R.id.tx3);
        buy = (TextView) findViewById(R.id.buy);
        // The network request starts before the listeners are attached. Its callback only writes
        // to the three image views, which are found just above, so the order is safe.
        initFk();
        findViewById(R.id.img_d_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The label is chosen once, when the sheet is created. The click handler checks isMan
        // again when tapped, so both read the same flag.
        if (UserInfoBean.getInstance().isMan()){
            buy.setText("立即充值");
        }else {
            buy.setText("我要认证");
        }
        findViewById(R.id.buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoBean.getInstance().isMan()){
                    mContent.startActivity(new Intent(mContent, AccountActivity.class));
                }else {
                    mContent.startActivity(new Intent(mContent, RealManActivity.class));
                }

            }
        });

    }

    // Loads up to three visitor avatars, blurred, into the preview images
    private void initFk() {

        // The callback reaches the view through mContent, so this depends on the dialog being
        // built with the hosting Activity.
        Netloading.getInstance().getVisitorList(1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Glide refuses to start a load for a destroyed Activity, so a response that
                // arrives after the screen has closed is dropped.
                if (mContent instanceof Activity && ((Activity) mContent).isDestroyed()) {
                    return;
                }
                WdaboutMoudle wdaboutMoudle = GsonUtils.fromJson(response.body(), WdaboutMoudle.class);
                // Visitors fill the views in reverse order: the first goes to tx3, the second to
                // tx2 and the third to tx1. With two visitors, tx3 and tx2 get avatars and tx1
                // keeps its layout image. Each image gets a blur radius of 15.
                if (wdaboutMoudle.getData().size()>0){
                    Glide.with(mContent).load(wdaboutMoudle.getData().get(0).getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(15))).into(tx3);
                }
                if (wdaboutMoudle.getData().size()>1){
                    Glide.with(mContent).load(wdaboutMoudle.getData().get(1).getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(15))).into(tx2);
                }
                if (wdaboutMoudle.getData().size()>2){
                    Glide.with(mContent).load(wdaboutMoudle.getData().get(2).getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(15))).into(tx1);
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height. For example, a 2000 px window gives 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    public static void showQyhyDialog(Context context) {
        QyhyDialog bankAddDialog = new QyhyDialog(context);
        new XPopup.Builder(context).asCustom(bankAddDialog).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.qyhy_dialog_layout;
    }
}
