/*
 * ScrollView subclass that stretches a header view when the user drags past the top and springs it
 * back on release. setParallaxImage records the header's current height as its rest height and
 * twice that as the stretch limit, so it must run after the header is laid out and before the
 * first touch. overScrollBy grows the header by a third of each downward touch overscroll,
 * onTouchEvent animates it back to rest height when the finger lifts, and onScrollChanged reports
 * through the callback how far the content has scrolled relative to half the header height.
 */
package com.sz.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.math.BigDecimal;

/**
 * @explain: 头部有张大图的ScrollView，头部会拉伸和压缩,因为拉伸和压缩都是同一张大图的高度所以可以把所有的大图封装成一个控件，比在xml写重复代码要方便
 * 例如详情页面头部有大图可以用此控件
 */
public class SZBigImgScrollView extends SZScrollView {
    private static final String TAG = SZBigImgScrollView.class.getSimpleName();
    private int mOriginalHeight;
    private int drawableHeight;
    private View view;
    private ScrollViewCallback viewCallback = null;

    public SZBigImgScrollView(Context context) {
        super(context);
    }

    public SZBigImgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置缩放顶部view
     *
     * @param view
     */
    public void setParallaxImage(View view) {
        this.view = view;
        // Before layout getHeight returns 0, which would make both the rest height and the limit
        // zero.
        this.mOriginalHeight = view.getHeight();//原始高度
        this.drawableHeight = mOriginalHeight * 2;//放大高度  最大高度为原始高度的2倍
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // A negative deltaY during touch means pulling down past the top; flings and upward drags
        // leave the header alone.
        if (isTouchEvent && deltaY < 0) { // 只有上下拉里面元素的时候 才能生效
            // The limit is checked before growing, so one step can pass it, e.g. height 399 with
            // limit 400 and deltaY -30 grows to 409.
            if (view.getHeight() <= drawableHeight) {// 放大高度不能大于指定放大高度
                // A third of the drag distance is added, e.g. deltaY -30 adds 10 pixels.
                float x = Math.abs(deltaY / 3.0f);
                int newHeight = view.getHeight() + (int) x;
                view.getLayoutParams().height = newHeight;
                view.requestLayout();
            }
        }
        // Normal overscroll handling still runs after the header is resized.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewCallback != null) {
            // With rest height 400 the threshold is 200: scrollY 250 reports true with 1, scrollY
            // 50 reports false with 0.25; with a rest height of 0 any non-negative scroll reports
            // true.
            if (t >= mOriginalHeight / 2) {//mOriginalHeight / 2: 如果scrollY大于图片的一半高度，回调接口
                viewCallback.onTopImageVisibleLessHalf(true, 1);
            } else {
                viewCallback.onTopImageVisibleLessHalf(false, getNumberFormatFloat(t, mOriginalHeight / 2));
            }
        }
    }

    //保留两位小数  BigDecimal.ROUND_HALF_UP  四舍五入
    public static float getNumberFormatFloat(int num1,int num2){
        // Divides as floats and rounds half-up to two decimals, e.g. 1 and 3 give 0.33; a zero
        // num2 gives an infinite or NaN value that the BigDecimal constructor rejects with
        // NumberFormatException.
        float a= (float) ((float)num1 / num2);
        BigDecimal b = new BigDecimal(a);
        a= b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        return a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {//手指抬起动画处理图片拉伸，有回弹效果
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Animates from whatever height the header has on release, even when it was never
            // stretched.
            int originHeight = view.getHeight();
            valueAnimator(originHeight, mOriginalHeight);
        }
        return super.onTouchEvent(ev);
    }

    // 加一些回弹效果,动画
    private void valueAnimator(final int startHeight, final int endHeight) {
        // The animator only drives frame updates; the height comes from its animated fraction, not
        // from the int value.
        ValueAnimator va = ValueAnimator.ofInt(1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Integer evaluate = evaluate(fraction, startHeight, endHeight);
                view.getLayoutParams().height = evaluate;
                view.requestLayout();
            }
        });
        // The overshoot interpolator pushes the fraction past 1 near the end, so the header
        // briefly drops below rest height, e.g. 600 to 400 at fraction 1.1 gives 380.
        va.setInterpolator(new OvershootInterpolator());  //给回弹添加插值器
        va.setDuration(500);
        va.start();
    }

    // 估值器
    private Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Linear interpolation truncated toward zero, e.g. 600 to 400 at fraction 0.5 gives 500.
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    public void setScrollViewCallback(ScrollViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public interface ScrollViewCallback {
        void onTopImageVisibleLessHalf(boolean isLess, float alpha);
    }
}
