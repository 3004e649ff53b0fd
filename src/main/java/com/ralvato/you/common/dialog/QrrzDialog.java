/*
 * Centered popup with a close icon and a confirm button. Confirm calls clickBdsjh.jumpBdsjhAct and
 * then closes the popup, so the listener runs while the popup is still attached. openBdsjhDialog
 * builds the popup and shows it through XPopup, with autoOpenSoftInput turned on.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class QrrzDialog extends CenterPopupView {
    private Context context;
    private clickBdsjh clickBdsjh = null;

    public QrrzDialog(@NonNull Context context, QrrzDialog.clickBdsjh _bdsjh) {
        super(context);
        this.context = context;
        clickBdsjh = _bdsjh;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.img_d_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.lay_bt2_conf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so openBdsjhDialog must be given
                // one.
                clickBdsjh.jumpBdsjhAct();
                dismiss();

            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_qrrz;
    }

    public static void openBdsjhDialog(Context context, clickBdsjh _bdsjh) {
        QrrzDialog bankAddDialog = new QrrzDialog(context, _bdsjh);
        new XPopup.Builder(context).autoOpenSoftInput(true)
                .asCustom(bankAddDialog)
                .show();
    }

    public interface clickBdsjh {
        void jumpBdsjhAct();
    }

}
