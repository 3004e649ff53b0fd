package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener (not served): the chosen date; v is the view the picker was shown for, or its confirm button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
