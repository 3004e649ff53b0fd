/*
 * Renders a location message from the message's MapInfoBean, showing its name and address. On a
 * tap it asks the custom draw handler to open a map at the bean's latitude and longitude, passing
 * the same name and address.
 */
package com.briretix.msgholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.bean.MapInfoBean;
import com.briretix.chat.ChatLayoutHelper;

/**
 *发送地图
 */

public class MapHolder extends MessageContentHolder {

    private TextView address;
    private TextView dwdd;
    private LinearLayout msg_ll;

    private MapInfoBean bean;

    public MapHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.map_holder_layout;
    }

    @Override
    public void initVariableViews() {
        dwdd = rootView.findViewById(R.id.dwdd);
        address = rootView.findViewById(R.id.address);
        msg_ll= rootView.findViewById(R.id.msg_ll);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        bean = ChatLayoutHelper.getMsgElementData(MapInfoBean.class, msg);
        dwdd.setText(bean.getName());
        address.setText(bean.getAddress());

        // The listener is recreated on each bind and reads the bean field, which is reassigned per
        // bind, so a tap opens the location of the message currently shown.
        msg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLayoutHelper.getCustomMsgDraw().openMap(bean.getLat(),bean.getLng(),bean.getName(),bean.getAddress());
            }
        });

    }
}
