/*
 * Payment row with a title, an optional tip line, optional right-hand text and an icon, configured
 * from listItempaytip attributes. initView hides the tip and right-hand views when their
 * attributes are empty. The icon is replaced only when a drawable other than the default is given,
 * so otherwise the layout's own image stays.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @explain 自定义布局
 *
 */
public class ListItemPayTip extends RelativeLayout {
    TextView tv_title,tv_title_tip,tv_r_title;
    ImageView iv_icon;
    String title;
    String rightText;
    String tipText;
    int img;

    public ListItemPayTip(Context context) {
        this(context, null);
    }

    public ListItemPayTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_item_pay, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.listItempaytip, 0, 0);
        try {
            title = a.getString(R.styleable.listItempaytip_ptitle);
            tipText = a.getString(R.styleable.listItempaytip_ptiptext);
            rightText = a.getString(R.styleable.listItempaytip_prighttext);
            // The default drawable id doubles as the marker for no custom icon being set.
            img = a.getResourceId(R.styleable.listItempaytip_picons, R.drawable.icon_item_right);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        initView();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_tip = (TextView) findViewById(R.id.tv_title_tip);
        tv_r_title = (TextView) findViewById(R.id.tv_r_title);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title.setText(title);
        if (TextUtils.isEmpty(tipText)) {
            tv_title_tip.setVisibility(GONE);
        } else {
            tv_title_tip.setText(tipText);
        }
        if(!TextUtils.isEmpty(rightText)){
            tv_r_title.setText(rightText);
        }else{
            tv_r_title.setVisibility(GONE);
        }
        // Equal to the default id means no icon was given, so the layout's image is left
        // untouched.
        if(img!=R.drawable.icon_item_right){
            iv_icon.setImageResource(img);
        }
    }

    /**
     * Ignores null or empty text, and does not make the right-hand view visible again, so if
     * initView hid it because no prighttext was set, the new text stays hidden.
     */
    public void setTightText(String str){
        if(TextUtils.isEmpty(str)){
            return;
        }
        tv_r_title.setText(str);
    }
}
