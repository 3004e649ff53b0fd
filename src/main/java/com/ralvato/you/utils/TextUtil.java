package com.ralvato.you.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Small helpers for filling TextViews from bean fields.
 */
public class TextUtil {

    /**
     * Shows text in textView, or hides the view (GONE) when text is empty.
     */
    public static void setTextOrGone(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        if (CheckUtil.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 年龄·其它（星座或职业）: the non-empty parts joined by "·"; both empty hides the view.
     */
    public static void setTextOrGoneAgeS(String age, String other, TextView textView) {
        StringBuilder text = new StringBuilder();
        if (!CheckUtil.isEmpty(age)) {
            text.append(age);
        }
        if (!CheckUtil.isEmpty(other)) {
            if (text.length() > 0) {
                text.append("·");
            }
            text.append(other);
        }
        setTextOrGone(text.toString(), textView);
    }

    /**
     * 数值显示: an empty number shows as "0".
     */
    public static void setTextNum(String number, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(CheckUtil.isEmpty(number) ? "0" : number);
    }

    /**
     * "label:value", e.g. "可信度:8.5"; an empty value shows as 0.
     */
    public static void setTextStringNum(String label, String value, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(label + ":" + (CheckUtil.isEmpty(value) ? "0" : value));
    }

    /**
     * True when str is non-empty and holds only the digits 0-9.
     */
    public static boolean isNumeric(String str) {
        if (CheckUtil.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The cursor shows only after the field is touched, so it does not blink on a screen that just
     * opened.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setEditTouchCursorListener(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setCursorVisible(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.setCursorVisible(true);
                }
                return false;
            }
        });
    }
}
