/*
 * Inflates the item_pay_vip layout into itself from both constructors; initView is empty and no
 * custom attributes are read, so the row shows the layout as defined.
 */
package com.sz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * @explain: 描述支付类型的最佳显示
 */
public class SZItemPayVip extends RelativeLayout {

    public SZItemPayVip(Context context) {
        this(context, null);
    }

    public SZItemPayVip(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_pay_vip, this);
        initView();
    }

    public void initView(){
    }
}
