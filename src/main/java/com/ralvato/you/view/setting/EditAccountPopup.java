/*
 * A centered popup with one text field and a confirm button. Non-empty text is handed to the
 * enterOk callback and the popup closes. Empty text shows a toast and keeps the popup open. Only
 * the two-argument constructor sets the callback and context.
 */
package com.ralvato.you.view.setting;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class EditAccountPopup extends CenterPopupView {


    private enterOk enterOk;
    private EditText edit;
    private TextView sure;
    private Context context;
    /**
     * Leaves enterOk and context null, so a confirm tap would throw.
     */
    public EditAccountPopup(@NonNull Context context) {
        super(context);
    }
    public EditAccountPopup(@NonNull Context context, enterOk enterOk) {
        super(context);
        this.enterOk = enterOk;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit = (EditText) findViewById(R.id.edit);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text passes, even spaces only.
                if (edit.getText().toString().length()>0){
                    enterOk.editEnterOk(edit.getText().toString());
                    dismiss();
                }else{
                    ToastUtils.s(context,"你还有东西没有填写");
                }
            }
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.editaccount_layout;
    }
    /**
     * Receives the confirmed text.
     */
    public interface enterOk{
        void editEnterOk(String text);
    }
}
