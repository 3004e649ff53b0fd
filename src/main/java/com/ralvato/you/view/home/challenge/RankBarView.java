package com.ralvato.you.view.home.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;

/**
 * Rank bar of the challenge banner (CBannerLayout): the 土豪榜 and the 魅力榜 bars (RankBarItemView,
 * each with its top avatars) take turns in a ViewFlipper, like MarqueeTextView. A tap reports the
 * index of the bar shown: 0 土豪榜, 1 魅力榜.
 */
public class RankBarView extends LinearLayout {
    private Context mContext;
    private ViewFlipper viewFlipper;
    private CallBackInterface.IntegerCallBack integerCallBack;

    /**
     * Rank type of each bar, in flipper order. 1 土豪榜, 2 魅力榜 (see RankBarItemView).
     */
    private static final int[] RANK_TYPES = {1, 2};

    public RankBarView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RankBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        viewFlipper = new ViewFlipper(mContext);
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
        for (int i = 0; i < RANK_TYPES.length; i++) {
            // Each bar loads its own top list when it is made.
            RankBarItemView itemView = new RankBarItemView(mContext, null, RANK_TYPES[i]);
            // The tag is the index the click callback receives.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setOnClickT is called are ignored.
                    if (!CheckUtil.isEmpty(integerCallBack)) {
                        integerCallBack.onCallBack((Integer) view.getTag());
                    }
                }
            });
            viewFlipper.addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        viewFlipper.startFlipping();
    }

    public void setOnClickT(CallBackInterface.IntegerCallBack integerCallBack) {
        this.integerCallBack = integerCallBack;
    }

    /**
     * Stops the flipping and drops the bars. Call only when finished with the view.
     */
    public void releaseResources() {
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
            viewFlipper = null;
        }
    }
}
