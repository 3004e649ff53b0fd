package com.ralvato.you.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A banner over pages of the caller's own adapter (e.g. the VIP levels), see
 * RecyclerViewBannerBase.
 */
public class BannerLayout extends RecyclerViewBannerBase {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
