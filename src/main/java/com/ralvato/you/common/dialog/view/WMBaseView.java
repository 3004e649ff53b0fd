/*
 * Abstract RelativeLayout base for popup content views. The one-argument constructor inflates the
 * layout from getLayout into itself and then calls initView. The listener constructor runs that
 * first, then setItemListener and setOtherMessage. Because these hooks run inside the superclass
 * constructor, a subclass's field initializers have not run yet when they are called.
 */
package com.ralvato.you.common.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ralvato.you.common.dialog.WMPopupListener;

public abstract class WMBaseView extends RelativeLayout {
    /**
     * Stored by the default setItemListener.
     */
    protected WMPopupListener listener;

    /**
     * 提供给子类实现：获取layout
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 提供给子类实现：初始化view
     */
    public abstract void initView();

    /**
     * 初始化后设置监听与附加信息
     *
     * @param listener
     * @param message
     */
    public WMBaseView(Context context, WMPopupListener listener, String... message) {
        this(context);
        setItemListener(listener);
        setOtherMessage(message);
    }

    /**
     * 初始化Layout & view
     *
     * @param context
     */
    public WMBaseView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayout(), this);
        initView();
    }


    /**
     * These constructors neither inflate a layout nor call initView.
     */
    public WMBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WMBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置监听，子类可重写
     *
     * @param listener
     */
    public void setItemListener(WMPopupListener listener) {
        this.listener = listener;
    }

    /**
     * 交给子类实现
     *
     * @param message
     */

    public abstract void setOtherMessage(String... message);
}
