package com.sz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView the widgets of this package build on (SZBigImgScrollView).
 */
public class SZScrollView extends ScrollView {

    public SZScrollView(Context context) {
        super(context);
    }

    public SZScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
