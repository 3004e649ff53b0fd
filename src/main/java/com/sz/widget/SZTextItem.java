/*
 * Inflates a row with a title and a hint text, fills both from the listItem XML attributes, and
 * lets callers replace the hint later. The layout must be inflated before initView looks up the
 * two TextViews.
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
 * 带有标题和提示文字的条目
 */
public class SZTextItem extends RelativeLayout {
    TextView tv_title;
    TextView tv_hint;

    String title;
    String hiddenText;

    public SZTextItem(Context context) {
        this(context, null);
    }

    public SZTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_item_text, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = typedArray.getString(R.styleable.listItem_title);
            hiddenText = typedArray.getString(R.styleable.listItem_hiddenText);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            typedArray.recycle();
        }
        initView();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_title.setText(title);
        // An empty or missing hint attribute leaves the hint with the layout's own text.
        if (!TextUtils.isEmpty(hiddenText)) {
            tv_hint.setText(hiddenText);
        }
    }

    /**
     * 设置提示文字，为null时不做处理
     */
    public void setHintText(String hintText) {
        // An empty string, unlike null, is applied and clears the hint text; the view itself is
        // never hidden here.
        if (hintText == null)
            return;
        tv_hint.setText(hintText);
    }

}
