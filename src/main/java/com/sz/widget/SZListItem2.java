/*
 * Navigation-style row with a title, hint text, subtitle and right icon, configured from listItem
 * attributes. initView sets the title, puts the hint only when it is non-empty so the layout's own
 * text otherwise stays, swaps the icon when a non-default drawable is given and hides it when
 * showimg is false. Setters update the subtitle, hint text and hint color after construction,
 * ignoring null strings.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * @explain: 描述
 */
public class SZListItem2 extends RelativeLayout {
    TextView tv_title,tv_hint,tv_title_sub;
    ImageView iv_icon;
    String title;
    String hiddenText;
    int img;
    boolean showimg;

    public SZListItem2(Context context) {
        this(context, null);
    }

    public SZListItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_item_2, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = a.getString(R.styleable.listItem_title);
            hiddenText = a.getString(R.styleable.listItem_hiddenText);
            // The default drawable id serves as the marker that no custom icon was set.
            img = a.getResourceId(R.styleable.listItem_img, R.drawable.icon_item_right);
            // The icon is shown unless the XML sets showimg to false.
            showimg = a.getBoolean(R.styleable.listItem_showimg, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        initView();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title_sub = (TextView) findViewById(R.id.tv_title_sub);
        tv_title.setText(title);
        if (!TextUtils.isEmpty(hiddenText)) {
            tv_hint.setText(hiddenText);
        }
        if(img!=R.drawable.icon_item_right){
            iv_icon.setImageResource(img);
        }
        if(!showimg){
            iv_icon.setVisibility(View.GONE);
        }else{
            iv_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null is ignored, while an empty string clears the subtitle.
     */
    public void seSubText(String str){
        if(str==null){
            return;
        }
        tv_title_sub.setText(str);
    }

    /**
     * 提示文字
     */
    public void setHintText(String str){
        if(str==null){
            return;
        }
        tv_hint.setText(str);
    }

    /**
     * 提示文字颜色
     */
    public void setHintColor(@ColorInt int color){
        // Expects a resolved color value, not a resource id.
        tv_hint.setTextColor(color);
    }

    /**
     * Takes no arguments: it renders the title with fake bold through its paint and applies the
     * fixed red_2525 color.
     */
    public void setTitleColor(){
        if(tv_title!=null){
            tv_title.getPaint().setFakeBoldText(true);
            tv_title.setTextColor(getResources().getColor(R.color.red_2525));
        }
    }
}
