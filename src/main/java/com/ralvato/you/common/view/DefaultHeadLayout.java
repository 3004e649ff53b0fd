/*
 * A titled row that inflates title_bar_head into itself and fills a hint text and a value text;
 * setValue hides the whole row when the value is empty, and the click listener goes only to the
 * value text.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.utils.CheckUtil;

public class DefaultHeadLayout extends LinearLayout {

    private TextView tv_title_hint;
    private TextView tv_title;
    private OnClickListener lister = null;

    /**
     * Inflates nothing, so both text fields stay null; only the attribute-set constructor builds
     * the children.
     */
    public DefaultHeadLayout(Context context) {
        super(context);
    }

    public DefaultHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.title_bar_head, this);
        tv_title_hint = (TextView) findViewById(R.id.tv_title_hint);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    public void setOnClickLister(OnClickListener lister) {
        this.lister = lister;
        if (!CheckUtil.isEmpty(this.lister)) {
            tv_title.setOnClickListener(this.lister);
        }
    }

    /**
     * An empty hint keeps the previous hint. An empty value keeps the old text and sets the row
     * GONE; a later non-empty value sets the text but nothing here makes the row visible again.
     */
    public void setValue(String showhint, String value) {
        if (!CheckUtil.isEmpty(showhint)) {
            tv_title_hint.setText(showhint);
        }
        if (!CheckUtil.isEmpty(value)) {
            tv_title.setText(value);
        }
        if (CheckUtil.isEmpty(value)) {
            setVisibility(GONE);
        }
    }

    /**
     * Underlines the value text: setFlags replaces every paint flag, so anti-aliasing is set again
     * after it.
     */
    public void setTextItalic() {
        if (!CheckUtil.isEmpty(tv_title)) {
            TextPaint tp = tv_title.getPaint();
            tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tp.setAntiAlias(true);//抗锯齿
        }
    }
}
