/*
 * Bottom sheet with two payment rows. Tapping ll_weimei_ali reports 1 and tapping ll_weimei_weixin
 * reports 2 through an IntegerCallBack, then the popup closes.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class PayChoosePopup extends BottomPopupView {

    private CallBackInterface.IntegerCallBack integerCallBack = null;

    public PayChoosePopup(@NonNull Context context, CallBackInterface.IntegerCallBack integerCallBack) {
        super(context);
        this.integerCallBack = integerCallBack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ll_weimei_ali).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional. When CheckUtil finds it empty nothing is reported, but
                // the popup still closes.
                if (!CheckUtil.isEmpty(integerCallBack)) {
                    integerCallBack.onCallBack(1);
                }
                dismiss();
            }
        });

        findViewById(R.id.ll_weimei_weixin).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CheckUtil.isEmpty(integerCallBack)) {
                    integerCallBack.onCallBack(2);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_choose;
    }
    /**
     * Convenience entry that builds the popup with the callback and shows it through XPopup in one
     * call.
     */
    public static void showPayChoose(Context context, CallBackInterface.IntegerCallBack integerCallBack){
        PayChoosePopup switchPopup = new PayChoosePopup(context,integerCallBack);
        new XPopup.Builder(context).asCustom(switchPopup).show();
    }
}
