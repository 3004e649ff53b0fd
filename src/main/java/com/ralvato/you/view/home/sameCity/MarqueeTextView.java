/*
 * A vertical ticker that shows one TextView per DynamicBean and flips through them with push-up
 * animations. The constructors inflate the layout and set up the flipper. setList then stores the
 * list and rebuilds the children, and a tap reports the tapped entry's index to the callback given
 * to setOnClickT. releaseResources stops the flipping and drops the view references once the
 * ticker is finished with.
 */
package com.ralvato.you.view.home.sameCity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvato.you.R;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeTextView extends LinearLayout {
    private Context mContext; //上下文对象
    private View marqueeTextView; //跑马灯视图
    private ViewFlipper viewFlipper; //ViewFlipper动画控制器
    private CallBackInterface.IntegerCallBack integerCallBack;
    /**
     * Starts empty, so isEmpty is true until setList gives it entries.
     */
    private List<DynamicBean> listBean = new ArrayList<>(); //动态列表

    public MarqueeTextView(Context context) {
        super(context);
        mContext = context;
        initBasicView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBasicView();
    }

    /**
     * Keeps the caller's list object itself; if CheckUtil finds it empty, the children from the
     * previous list stay on screen and keep flipping.
     */
    public void setList(List<DynamicBean> listBean){
        this.listBean = listBean;
        initMarqueeTextView();
    }

    public boolean isEmpty(){
        return CheckUtil.isEmpty(listBean);
    }

    public void setOnClickT(CallBackInterface.IntegerCallBack integerCallBack){
        this.integerCallBack = integerCallBack;
    }

    //初始化滚动条
    public void initBasicView() {
        // Inflated without a parent, so the layout params passed to addView below decide its size.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams marqueeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(marqueeTextView, marqueeParams);
        viewFlipper = (ViewFlipper) marqueeTextView.findViewById(R.id.viewFlipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
    }

    //填入数据后进行滚动数据加载
    public void initMarqueeTextView() {
        if(CheckUtil.isEmpty(listBean)) return;
        viewFlipper.removeAllViews();
        for (int i = 0; i < listBean.size(); i++) {
            TextView textView = new TextView(mContext);
            // The tag is the entry's index and is read back on click, so the fourth entry reports
            // 3 to the callback.
            textView.setTag(i);
            textView.setTextSize(11);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setText("【"+listBean.get(i).getShowCityName()+"】【"+listBean.get(i).getAge()+"·"+listBean.get(i).getConstellation()+"】\n"
                    + "【"+listBean.get(i).getOccupation()+"】"+listBean.get(i).getUserNickname()+"\n"
                    +"　"+listBean.get(i).getContent()+"　");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setOnClickT is called do nothing.
                    if(!CheckUtil.isEmpty(integerCallBack)) {
                        integerCallBack.onCallBack((Integer) view.getTag());
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            viewFlipper.addView(textView, params);
        }
        // Reached only with at least one child, since an empty list returned earlier.
        viewFlipper.startFlipping();
    }

    /**
     * Afterwards viewFlipper is null, so this view must not be given a non-empty list again.
     */
    public void releaseResources() {
        if (marqueeTextView != null) {
            if(viewFlipper != null) {
                //清空动画
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            marqueeTextView = null;
        }
    }
}
