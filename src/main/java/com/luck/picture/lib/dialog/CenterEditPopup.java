/*
 * Centered popup with one text field and a confirm button. The constructor's type picks the hint,
 * onCreate wires the button, and a non-empty entry is handed to the enterOk callback before the
 * popup dismisses itself; an empty entry keeps it open and shows a toast instead.
 */
package com.luck.picture.lib.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterEditPopup extends CenterPopupView {
    private EditText edit;
    private enterOk enterOk;
    private TextView sure;
    private Context context;
    private int type;

    public CenterEditPopup(@NonNull Context context,int type, enterOk enterOk) {
        super(context);
        this.enterOk = enterOk;
        this.context = context;
        this.type=type;
    }

    /**
     * Leaves type at 0 and enterOk null, so the amount hint is shown and confirming only
     * dismisses.
     */
    public CenterEditPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_edit_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit = (EditText) findViewById(R.id.edit);
        // Type 1 asks for a favorability value from 1 to 999; any other type asks for a red-packet
        // amount in that range.
        if (type==1){
            edit.setHint("请设置好感度数值1-999");
        }else {
            edit.setHint("请设置红包金额1-999");
        }
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the text is passed on exactly as typed.
                if (edit.getText().toString().length() > 0) {
                    if (enterOk != null) {
                        enterOk.editEnterOk(edit.getText().toString());
                    }
                    dismiss();
                }else {
                    ToastUtils.s(context, "你还有东西没有填写");

                }
            }
        });
    }

    public interface enterOk {
        void editEnterOk(String context);
    }
}
