/*
 * Builds a list row holding a title and a Switch, reading the title text and whether it is bold
 * from the listItem XML attributes. initView starts the switch off. The int-based setters set the
 * state and also make the switch unclickable, so such rows are display-only until
 * setSwitchButtonClick(true) is called. The state can be read back as a boolean, as 1/0 through
 * isISwitch, or as 1/2 through YsspSwitch.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * 带有switch控件的list条目
 */
public class SZSwitchItem extends RelativeLayout {

    String title;

    private TextView tv_title;
    private boolean titlebold=true;
    private Switch sw_button=null;

    public SZSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.switch_item, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = typedArray.getString(R.styleable.listItem_title);
            // The bold flag defaults to true when the attribute is absent, matching the field's
            // initial value.
            titlebold=typedArray.getBoolean(R.styleable.listItem_titlebold,true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        initView();
    }

    public SZSwitchItem(Context context) {
        this(context, null);
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so titlebold picks between the bold
        // and regular default typeface.
        tv_title.setTypeface(Typeface.defaultFromStyle(titlebold?1:0));
        sw_button = (Switch) findViewById(R.id.sw_button);
        tv_title.setText(title);
        // The listener is empty, so toggling the switch causes no side effect in this class.
        sw_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        setSwitch(false);
    }

    /**
     * 用int值设置开关状态，并禁止点击
     *
     * @param state 1 是开
     */
    public void setSwitch(int state) {
        // Any value other than 1, such as 0 or 2, turns the switch off.
        setSwitch(state == 1);
        setSwitchButtonClick(false);
    }

    /**
     * 1/2开关，并禁止点击
     *
     * @param state 1 是开
     */
    public void setYsSwitch(int state) {
        // Same behavior as setSwitch(int): 1 turns it on, anything else turns it off, and clicks
        // are disabled.
        setSwitch(state == 1);
        setSwitchButtonClick(false);
    }



    /**********************************************************************
     *
     * @param enable true,可点击
     */
    public void setSwitchButtonClick(boolean enable){
        sw_button.setClickable(enable);
    }

    /**
     * 设置switch开关状态
     *
     * @param flag 当为true时,switch状态是打开时：false 是关闭
     */
    public void setSwitch(boolean flag) {
        sw_button.setChecked(flag);
    }

    /**
     * 获取switch开关状态
     *
     * @return switch开关是打开 true：false 是关闭
     */
    public boolean isSwitch() {
        return sw_button.isChecked();
    }

    /**
     * 判断开关是否打开
     *
     * @return 1：打开 0：关闭
     */
    public int isISwitch() {
        int open = 0;
        if (sw_button.isChecked()) {
            open = 1;
        }
        return open;
    }

    /**
     * 期望返回值：//1打开 2关闭
     */
    public int YsspSwitch() {
        // Off is reported as 2 here, unlike isISwitch, which reports it as 0.
        int open = 2;
        if (sw_button.isChecked()) {
            open = 1;
        } else {
            open = 2;
        }
        return open;
    }

    public Switch getSwbutton() {
        return sw_button;
    }

}
