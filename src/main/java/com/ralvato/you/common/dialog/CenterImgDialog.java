/*
 * A centered popup that shows two pictures loaded with Glide from the paths given to the
 * constructor: the main picture goes into img and the second into ewm. The paths are stored at
 * construction, so they are already set when XPopup calls onCreate. closebottomview only dismisses
 * the popup.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterImgDialog extends CenterPopupView {

    private Context context;
    private ImageView closebottomview;
    private ImageView ewm, img;

    public CenterImgDialog(@NonNull Context context, String imgPath, String ewmPath) {
        super(context);
        this.context = context;
        this.imgPath = imgPath;
        this.ewmPath = ewmPath;
    }

    private String imgPath, ewmPath;


    @Override
    protected void onCreate() {
        super.onCreate();
        img = findViewById(R.id.img);

        ewm = findViewById(R.id.ewm);
        closebottomview = findViewById(R.id.closebottomview);
        closebottomview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Loading waits until onCreate, because the ImageViews only exist after the layout has
        // been inflated and bound above.
        Glide.with(context).load(imgPath).into(img);
        Glide.with(context).load(ewmPath).into(ewm);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_centerimg;
    }
}
