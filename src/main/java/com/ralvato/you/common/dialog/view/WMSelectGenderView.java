package com.ralvato.you.common.dialog.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.common.dialog.WMPopupListener;
import com.ralvato.you.utils.CheckUtil;

/**
 * Content of WMPopupWindow type 2 (WINDOW_TYPE_SELECT_GREEN): asks WMSelectGenderActivity's user
 * to confirm the chosen gender, which can't be changed later. 确定 calls onContinueClick, 取消 and a
 * tap beside the box call onCancelClick.
 */
public class WMSelectGenderView extends WMBaseView {
    /*
     * No field here may have an initializer: the base constructor runs initView before field
     * initializers would run, and they would overwrite what initView found.
     */
    private TextView tv_select_gender_msg;

    public WMSelectGenderView(Context context, WMPopupListener listener, String... message) {
        super(context, listener, message);
    }

    @Override
    public int getLayout() {
        return R.layout.view_select_gender_confirm;
    }

    /**
     * The listener is not set yet when this runs, so the click handlers read it at click time.
     */
    @Override
    public void initView() {
        tv_select_gender_msg = findViewById(R.id.tv_select_gender_msg);
        findViewById(R.id.tv_select_gender_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContinueClick();
                }
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        };
        findViewById(R.id.tv_select_gender_cancel).setOnClickListener(cancel);
        findViewById(R.id.rl_select_gender_bg).setOnClickListener(cancel);
    }

    /**
     * A first message, when given, replaces the default question.
     */
    @Override
    public void setOtherMessage(String... message) {
        if (message != null && message.length > 0 && !CheckUtil.isEmpty(message[0])) {
            tv_select_gender_msg.setText(message[0]);
        }
    }
}
