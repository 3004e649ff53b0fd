/*
 * A centered popup with a close button and a confirm button. Confirm calls clickBdsjh.jumpBdsjhAct
 * and then dismisses, so what happens next is up to the caller. openBdsjhDialog is the entry point
 * and asks XPopup to open the soft keyboard when the popup shows.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class BdsjhDialog extends CenterPopupView {

    private Context context;
    private clickBdsjh clickBdsjh;

    public BdsjhDialog(@NonNull Context context,  clickBdsjh clickBdsjh) {
        super(context);
        this.context = context;

        this.clickBdsjh =clickBdsjh;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.lay_bt2_conf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the caller acts while the popup is still
                // attached.
                clickBdsjh.jumpBdsjhAct();
                dismiss();
            }
        });


    }
    @Override
    protected void onShow() {
        super.onShow();

    }


    public static void openBdsjhDialog(Context mContext, clickBdsjh clickBdsjh) {
        BdsjhDialog bdsjhDialog=new BdsjhDialog(mContext,clickBdsjh);
        new XPopup.Builder(mContext).autoOpenSoftInput(true)

                .asCustom(bdsjhDialog).show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ghsjh;
    }

    public interface clickBdsjh {
        void jumpBdsjhAct();
    }
}
