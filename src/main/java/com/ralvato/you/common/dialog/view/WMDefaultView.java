/*
 * Concrete content view that inflates view_null and leaves both hooks empty.
 */
package com.ralvato.you.common.dialog.view;

import android.content.Context;

import com.ralvato.you.R;
import com.ralvato.you.common.dialog.WMPopupListener;

public  class WMDefaultView extends WMBaseView{
    /**
     * Assigned through the overridden setItemListener, which leaves the base class's protected
     * listener null.
     */
    private WMPopupListener listener;
    public WMDefaultView(Context context, WMPopupListener listener, String... message) {
        super(context,listener,message);
    }
    @Override
    public void setItemListener(WMPopupListener listener) {
        this.listener = listener;

    }

    @Override
    public int getLayout() {
        return R.layout.view_null;
    }

    @Override
    public void initView() {}

    @Override
    public void setOtherMessage(String... message) {}
}
