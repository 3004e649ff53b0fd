/*
 * Shows a labelled row: a title, a tip line that may be underlined or copyable, an optional value
 * and a check-status label, all inflated from item_defaulsocial_layout by the attribute-set
 * constructor. Callers pick a mode with setInType, which fills the status label and then goes
 * through setValue and the paint helpers; setValue can also be called alone to fill the three
 * texts. The tip's paint flags are shared state that each mode overwrites, so the last call
 * decides underline and anti-alias. setOnClickLister puts one listener on the tip and value, but
 * mode 3 later replaces the tip's listener with a copy-to-clipboard handler.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.utils.CheckUtil;

public class TextSocialLayout extends LinearLayout {

    private TextView tv_title_tip, tv_title, tv_values;
    private LinearLayout zhenghang;
    private TextView wechatstatusTv;
    private String wechatStr;
    private View.OnClickListener lister = null;
    /**
     * Inflates no layout, so the child view fields stay null and the setters below need the
     * two-argument constructor.
     */
    public TextSocialLayout(Context context) {
        super(context);
    }

    public TextSocialLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.item_defaulsocial_layout,this);
        tv_title_tip = findViewById(R.id.tv_title_tip);
        zhenghang = findViewById(R.id.zhenghang);
        tv_title = findViewById(R.id.tv_title);
        tv_values = findViewById(R.id.tv_values);
        wechatstatusTv = findViewById(R.id.wechatstatus);
    }

    public void setOnClickLister(View.OnClickListener lister){
        this.lister = lister;
        // The listener is attached only when CheckUtil.isEmpty reports it as non-empty; the title
        // view never receives it.
        if(!CheckUtil.isEmpty(this.lister)){
            tv_title_tip.setOnClickListener(this.lister);
            tv_values.setOnClickListener(this.lister);
        }
    }
    /**
     * wechatStatus 0, 1 and 2 map to no text, a passed label and a failed label, each with its own
     * colour; any other value leaves the colour unchanged and reuses the previous label, which
     * starts as null. inType 1 to 3 choose the layout mode and any other value hides the whole
     * view.
     */
    public void setInType(int inType, String title, String tip, int wechatStatus){
        //1检测通过 2检测未通过
        if(wechatStatus ==0){
            wechatStr = "";
            wechatstatusTv.setTextColor(Color.parseColor("#666666"));
        }else if(wechatStatus ==1){
            wechatStr = "(已检测通过)";
            wechatstatusTv.setTextColor(Color.parseColor("#00C6CC"));
        }else if(wechatStatus ==2){
            wechatStr = "(已检测未通过)";
            wechatstatusTv.setTextColor(Color.parseColor("#FF9933"));
        }
        wechatstatusTv.setText(wechatStr);
        switch (inType){
            case 1:
                // Mode 1: the completed_click_to_view string becomes the tip, which is then
                // underlined, and the value view is hidden.
                setValue(title,getResources().getString(R.string.completed_click_to_view),"");
                setTextItalics();
                break;
            case 2:
                // Mode 2 hides the status label and takes both tip and value from string
                // resources; setFlags(0) clears every paint flag, removing any underline left by
                // an earlier mode 1 call.
                wechatstatusTv.setVisibility(GONE);
                setValue(title,getResources().getString(R.string.completed_invo),
                        getResources().getString(R.string.completed_giveme));
                TextPaint paint = tv_title_tip.getPaint();
                paint.setFlags(0);//不加下划线
                paint.setAntiAlias(false);//不抗锯齿
                break;
            case 3:
                // Mode 3 shows the caller's tip, and setTv_title then right-aligns it and makes it
                // copyable.
                TextPaint paint2 = tv_title_tip.getPaint();
                paint2.setFlags(0);//不加下划线
                paint2.setAntiAlias(false);//不抗锯齿
                setValue(title,tip,"");
                setTv_title(tip);
                break;
            default:
                setVisibility(GONE);
        }
    }

    /**
     * An empty title keeps whatever title was shown before. An empty tip hides both the tip and
     * the zhenghang row; a later non-empty tip shows the tip again but leaves zhenghang hidden. An
     * empty value hides the value view.
     */
    public void setValue(String title,String titletip, String value){
        if(!CheckUtil.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!CheckUtil.isEmpty(titletip)){
            tv_title_tip.setText(titletip);
            tv_title_tip.setVisibility(VISIBLE);
        }else {
            tv_title_tip.setVisibility(GONE);
            zhenghang.setVisibility(GONE);
        }
        if(!CheckUtil.isEmpty(value)){
            tv_values.setText(value);
            tv_values.setVisibility(VISIBLE);
        }else {
            tv_values.setVisibility(GONE);
        }
    }

    /**
     * Turns on the underline; setFlags replaces every paint flag, so anti-alias has to be set
     * again afterwards.
     */
    public void setTextItalics(){
        if(!CheckUtil.isEmpty(tv_title_tip)){
            TextPaint paint = tv_title_tip.getPaint();
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//下划线
            paint.setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Only a non-empty string has any effect: the tip is right-aligned, its underline cleared, a
     * copy tooltip added, and a click copies the tip's current text to the clipboard through
     * WMApplication, replacing any listener set by setOnClickLister.
     */
    public void setTv_title(String tv_title) {
        if(!CheckUtil.isEmpty(tv_title)){
            tv_title_tip.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
            TextPaint paint = tv_title_tip.getPaint();
            paint.setFlags(0);//不加下划线
            paint.setAntiAlias(false);//不抗锯齿
            tv_title_tip.setTooltipText(getContext().getResources().getText(R.string.str_copy));
            tv_title_tip.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    WMApplication.putTextIntoClip(getContext(),tv_title_tip.getText().toString());

                                                }
                                            });
            tv_title_tip.setText(tv_title);
        }
    }
}
