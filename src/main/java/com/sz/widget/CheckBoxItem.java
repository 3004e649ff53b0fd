/*
 * Compound row that inflates a title label and a checkbox, styles the title from XML attributes
 * and reports whether the box is ticked. The checkbox is made non-clickable, so touching it does
 * not toggle it and callers set its state through setChecked. setChecked(int) ticks the box only
 * when the given index equals the stored default number.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckBoxItem extends LinearLayout {
	private TextView tv_title = null;
	private CheckBox cb_select = null;
	private String title = "";// 左边标题
	private boolean titlebold = true;// 是否加粗
	private int iitem = 0;// 子坐标
	private int iDefaultnum=0;

	public CheckBoxItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.checkbox_item, this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.listItem, 0, 0);
		try {
			title = a.getString(R.styleable.listItem_title);
			// The title is bold unless the XML sets titlebold to false.
			titlebold = a.getBoolean(R.styleable.listItem_titlebold, true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			a.recycle();
		}
		initView();
	}

	/**
	 * This constructor skips inflation and initView, so both child views stay null; isSelect then
	 * returns false and the setters that use the views would throw.
	 */
	public CheckBoxItem(Context context) {
		super(context);
	}

	public void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		tv_title.setTypeface(Typeface.defaultFromStyle(titlebold ? Typeface.BOLD
				: Typeface.NORMAL));
		cb_select = (CheckBox) findViewById(R.id.cb_select);
		// With clicks disabled, the box changes only through the setChecked methods.
		cb_select.setClickable(false);
	}
	public void setTitle(String str) {
		tv_title.setText(str);
	}
	public void setTitle( int item,String str) {
		this.iitem=item;
		tv_title.setText(str);
	}
	
	public int getIitem() {
		return iitem;
	}
	
	public boolean isSelect() {
		if(cb_select == null)
			return false;
		return cb_select.isChecked();
	}

	public int getiDefaultnum() {
		return iDefaultnum;
	}

	public void setiDefaultnum(int iDefaultnum) {
		this.iDefaultnum = iDefaultnum;
	}

	/**
	 * Ticks the box only for the index matching iDefaultnum, e.g. with iDefaultnum 2,
	 * setChecked(2) ticks it and setChecked(0) clears it.
	 */
	public void setChecked(int iitem) {
		this.setChecked(iDefaultnum==iitem);
	}
	public void setChecked(boolean bcheck) {
		cb_select.setChecked(bcheck);
	}
}
