/*
 * Shows a centered popup prompting the user to complete their information. The close icon just
 * dismisses it, while the confirm button opens WMPerfectInformationActivity and then dismisses it.
 * openWsInformationDialog builds the popup and shows it through XPopup.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.view.register.WMPerfectInformationActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/*
完善信息
 * */
public class WsInformationDialog extends CenterPopupView {
    private Context context;


    public WsInformationDialog(@NonNull Context context) {
        super(context);
        this.context = context;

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
            public void onClick(View view) {

                // The activity is started with the context the dialog was created with, before the
                // popup closes.
                Intent intent = new Intent(context, WMPerfectInformationActivity.class);
                context.startActivity(intent);
                dismiss();

            }
        });
    }

    @Override
    protected void onShow() {
        // Adds nothing beyond XPopup's default show handling.
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wsinformation;
    }


    public static void openWsInformationDialog(Context context) {
        WsInformationDialog customDialog = new WsInformationDialog(context);

        // autoOpenSoftInput asks XPopup to raise the keyboard when the popup opens.
        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .asCustom(customDialog)
                .show();
    }


}
