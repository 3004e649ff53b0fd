/*
 * Shows a centered popup that loads the image at the given URL into the closebottomview ImageView
 * using Glide. The URL is stored by the constructor and used in onCreate.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.lxj.xpopup.core.CenterPopupView;

public class HblqCenterDialog extends CenterPopupView {
    private ImageView closebottomview;
    private String imgUrl;
    private Context context;

    public HblqCenterDialog(@NonNull Context context,String imgUrl) {
        super(context);
        this.imgUrl = imgUrl;
        this.context = context;
    }

    @Override
    protected int  getImplLayoutId() {
        return R.layout.layout_hblq;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closebottomview = findViewById(R.id.closebottomview);
        Log.i("qwer","imgUrl="+imgUrl);
        // No click listener is attached to this view here.
        Glide.with(context).load(imgUrl).into(closebottomview);
    }
}
