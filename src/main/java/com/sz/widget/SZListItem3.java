/*
 * Inflates a list row with a title and a hint text, reads both strings from the listItem XML
 * attributes, and shows them through initView; afterwards callers can hide or replace the hint and
 * turn the title red, bold or plain. The layout must be inflated before initView runs, since
 * initView looks up both views inside it.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 特殊版的list条目，
 * 标题可设置为红色
 */
public class SZListItem3 extends RelativeLayout {
    TextView tv_title;
    TextView tv_hint;


    String title;
    String hiddenText;

    public SZListItem3(Context context) {
        this(context, null);
    }

    public SZListItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_item_3, this);

        // With null attrs from the one-argument constructor, both strings come back null, so the
        // title is set to null and the hint is left untouched.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = typedArray.getString(R.styleable.listItem_title);
            hiddenText = typedArray.getString(R.styleable.listItem_hiddenText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
        initView();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_title.setText(title);
        // When the hint attribute is empty or absent, the hint keeps the layout's own text and
        // stays visible; only setHiddenText hides it.
        if (!TextUtils.isEmpty(hiddenText)) {
            tv_hint.setText(hiddenText);
        }
    }

    /**
     * 设置hiddenText 的值，为空时隐藏
     */
    public void setHiddenText(String hiddenText) {
        // An empty value hides the hint, and a later non-empty value shows it again with the
        // new text.
        if (TextUtils.isEmpty(hiddenText))
            tv_hint.setVisibility(GONE);
        else {
            tv_hint.setVisibility(VISIBLE);
            tv_hint.setText(hiddenText);
        }
    }

    /**
     * Title 设置为红色，并且是加粗字体
     */
    public void setTitleColor() {
        if (tv_title != null) {
            tv_title.getPaint().setFakeBoldText(true);
            tv_title.setTextColor(getResources().getColor(R.color.red_2525));
        }
    }


    /**
     * Title 设置为红色，
     */
    public void setTitleNoBColor() {
        if (tv_title != null) {
            tv_title.setTextColor(getResources().getColor(R.color.red_2525));
        }
    }
}
