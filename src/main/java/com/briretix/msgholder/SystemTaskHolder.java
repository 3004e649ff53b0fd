/*
 * Renders a system task message from the message's SystemTaskBean. On bind it sets the button text
 * and colour, the body text and the bubble background. A tap posts the bean on the default
 * EventBus and starts the activity whose class name the bean carries. A status of 1078 greys the
 * button text when the message status has it, and blocks the tap when the bean status has it.
 */
package com.briretix.msgholder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.bean.SystemTaskBean;
import com.briretix.chat.ChatLayoutHelper;

import org.greenrobot.eventbus.EventBus;

/**
 *系统任务消息
 */

public class SystemTaskHolder extends MessageContentHolder {

    private TextView address;
    private TextView dwdd;
    private LinearLayout msg_ll;

    private SystemTaskBean bean;

    public SystemTaskHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.systemtask_holder_layout;
    }

    @Override
    public void initVariableViews() {
        dwdd = rootView.findViewById(R.id.dwdd);
        msg_ll= rootView.findViewById(R.id.msg_ll);
        address = rootView.findViewById(R.id.address);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        bean = ChatLayoutHelper.getMsgElementData(SystemTaskBean.class, msg);
        // A message without bean data returns before any view is touched.
        if(bean == null){
            return;
        }
        // Button text and colour are applied only when the bean has a button; otherwise the views
        // keep their previous values.
        if(bean.getButton() != null) {
            address.setText(bean.getButton().getText());
        }
        // Sender and receiver differ only in bubble background and body text colour, white versus
        // black; the button colour rule is the same on both sides.
        if(msg.isSelf()){
            msg_ll.setBackgroundResource(R.drawable.shengreen_bg);
            dwdd.setTextColor(Color.parseColor("#ffffff"));
//当status==1078时，为不可点击的
            if(msg.getStatus() == 1078){
                address.setTextColor(Color.parseColor("#6C6C6C"));
            }else if(bean.getButton() != null) {
                address.setTextColor(Color.parseColor(bean.getButton().getColor()));
            }

        }else{
            msg_ll.setBackgroundResource(R.drawable.msg_editor_border);
            dwdd.setTextColor(Color.parseColor("#000000"));
            if(msg.getStatus() ==1078){
                address.setTextColor(Color.parseColor("#6C6C6C"));
            }else if(bean.getButton() != null) {
                address.setTextColor(Color.parseColor(bean.getButton().getColor()));
            }
        }

        // Empty body data keeps whatever text the view already holds.
        if(!StringUtils.isEmpty(bean.getData())) {
            dwdd.setText(bean.getData());
        }

        msg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Display greying uses the message status, while this guard uses the bean's
                    // own status.
                    if(bean == null || bean.getStatus() == 1078){
                        return;
                    }
                    EventBus.getDefault().post(bean);
                    // Class.forName needs a fully qualified class name. When the class is not
                    // found, the stack trace is printed after the bean has already been posted,
                    // and no activity starts. FLAG_ACTIVITY_NEW_TASK allows starting from a
                    // context that is not an activity.
                    Intent intent = new Intent(rootView.getContext(), Class.forName(bean.getAndroidUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    rootView.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
