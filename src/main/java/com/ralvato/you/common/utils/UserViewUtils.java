/*
 * Static helpers that bind user status data onto views: an online-status label whose text,
 * background and colour follow a status index, a Glide image load, and a photo-album badge whose
 * label and icons follow a status and an unlock flag.
 */
package com.ralvato.you.common.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.ShapUtils;

public class UserViewUtils {

    /**
     * A negative status hides the label. Status 0 with a non-empty user_status shows that text;
     * otherwise text and colour come from the VipConfig arrays at status modulo each array's
     * length, so with a length of 3, status 4 uses index 1. The background always comes from
     * ShapUtils for the raw status.
     */
    public static void setLineStatus(TextView textView, int status, String user_status) {
        if (status <= -1) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (status == 0 && !CheckUtil.isEmpty(user_status)) {
                textView.setText(user_status);
            } else {
                textView.setText(VipConfig.ONLINE_STATUS[status % VipConfig.ONLINE_STATUS.length]);
            }
            textView.setBackground(ShapUtils.getShap(textView.getContext(), status));
            textView.setTextColor(textView.getContext().getResources().getColor(VipConfig.ONLINE_STATUS_COLOR[status % VipConfig.ONLINE_STATUS_COLOR.length]));
        }
    }

    public static void setImgBgFull(ImageView user_photo, String photo_url) {
        Glide.with(user_photo.getContext()).load(photo_url).into(user_photo);
    }

    /**
     * Status 0 hides the badge. Status 1 selects the paid label, red_ff6e and the pay icon; every
     * other status selects the apply label, red_0090 and an icon chosen by isUnlock.
     */
    public static void setPhotoStatus(LinearLayout tv_photo, int status, boolean isUnlock) {
        if (status == 0) {
            tv_photo.setVisibility(View.GONE);
        } else {
            tv_photo.setVisibility(View.VISIBLE);
            tv_photo.setBackground(ShapUtils.getPhotoStatus(tv_photo.getContext(), status));
            ((TextView) tv_photo.findViewById(R.id.tv_photo_pay)).setText(status == 1 ? "付费相册" : "申请浏览");
            ((TextView) tv_photo.findViewById(R.id.tv_photo_pay)).setTextColor(tv_photo.getContext().getColor(status == 1 ? R.color.red_ff6e : R.color.red_0090));
            ((ImageView) tv_photo.findViewById(R.id.img_photo_pay)).setImageResource(status == 1 ? R.mipmap.ic_pay_to_view : isUnlock ? R.mipmap.ic_apply_to_view_unlock : R.mipmap.ic_apply_to_view);
        }
    }
}
