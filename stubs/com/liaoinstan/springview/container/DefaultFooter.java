/**
 * Stand-in for SpringView's DefaultFooter (not served): a progress image and a text line
 * ("查看更多" / "松开载入更多" / "正在加载..."), built in code from the drawable given.
 */
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends DefaultDragHander {

    public DefaultFooter(Context context, int rotationSrc) {
        super(context, rotationSrc, 50, 20, "查看更多", "松开载入更多", "正在加载...");
    }
}
