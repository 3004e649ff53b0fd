/*
 * Shows a centered popup with one text field and a confirm button, and hands the typed text to a
 * callback. The type passed in at construction only picks which hint the field shows. On confirm,
 * non-empty text goes to the callback and the popup closes. Empty text shows a toast and leaves
 * the popup open.
 */
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bilibili.boxing_impl.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterEditPopup extends CenterPopupView {

    private enterOk enterOk;
    private EditText edit;
    private TextView sure;
    /**
     * A value of 1 selects the first hint; any other value selects the second, including the
     * default 0 left by the one-argument constructor.
     */
    private int type;
    /**
     * Kept so the confirm handler can show its toast.
     */
    private Context context;

    public interface enterOk{
         void editEnterOk(String tag);
    }
    public CenterEditPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Only this constructor sets the callback that the confirm button passes the text to.
     */
    public CenterEditPopup (@NonNull Context context,int type,enterOk enterOk) {
        super(context);
        this.enterOk = enterOk;
        this.context = context;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.center_edit_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
            edit = findViewById(R.id.edit);
            if (type==1){
                edit.setHint("请设置好感度数值1-999");
            }else {
                edit.setHint("请设置红包金额1-999");
            }
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Only the length is checked, so any non-empty text is passed on unchanged, whether
              // or not it is a number in the hinted range.
              if (edit.getText().toString().length()>0){
                  if (enterOk != null) {
                      enterOk.editEnterOk(edit.getText().toString());
                  }
                  // Runs whether or not a callback was set, so the popup closes even without a
                  // listener.
                  dismiss();
              }else {
                        // The popup stays open here, so the user can fill in the field and confirm
                        // again.
                        ToastUtils.s(context,"你还有东西没有填写");
                  }
            }
        });
    }
}
