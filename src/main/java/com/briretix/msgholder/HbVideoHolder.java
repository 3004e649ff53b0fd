/*
 * Renders a video red-packet message. The amount comes straight from the HbVideoMsgBean, while the
 * action label and the tap behaviour depend on a status that the custom draw handler delivers for
 * the packet id through HbvideoStatus. Each callback sets the label text, the visibility of the
 * label and of the view v, and replaces the click listener on the message body. As a result, taps
 * act on the latest status and the video message id delivered with it.
 */
package com.briretix.msgholder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.bean.HbVideoMsgBean;
import com.briretix.chat.ChatLayoutHelper;

/**
 *发视频红包
 */

public class HbVideoHolder extends MessageContentHolder {
    private HbVideoMsgBean bean;
    private TextView hbje;
    private TextView djlq;
    private RelativeLayout msg_ll;
    private View v;

    public HbVideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.hbvideo_holder_layout;
    }

    @Override
    public void initVariableViews() {
        hbje = rootView.findViewById(R.id.hbje);
        djlq = rootView.findViewById(R.id.djlq);
        msg_ll= rootView.findViewById(R.id.msg_ll);
        v = rootView.findViewById(R.id.v);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        bean = ChatLayoutHelper.getMsgElementData(HbVideoMsgBean.class, msg);
        // Status codes 0 to 7 each map to a fixed label. Any other code leaves the label text and
        // visibility as an earlier bind of this view set them.
        ChatLayoutHelper.getCustomMsgDraw().getHbMessage(bean.getRedpacketId(), new HbvideoStatus() {
            @Override
            public void setHbvideo(int status, String msgid) {
                // Status 0 shows the claim label only to the receiver; the sender's copy hides
                // both the label and v.
                if(status == 0){
                    if(msg.isSelf()){
                        djlq.setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                    }else{
                        djlq.setVisibility(View.VISIBLE);
                        v.setVisibility(View.VISIBLE);
                    }
                    djlq.setText("领取红包");
                }else if(status == 1){
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("点我看红包里的视频");
                }else if(status == 2){
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("退还红包");
                }else if(status ==3) {
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("超时退还红包");
                }else if(status ==4) {
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("视频好评噢");
                }else if(status == 5){
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("视频差评(待审核)");
                }else if(status == 6){
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("视频差评(审核已通过)");
                }else if(status == 7){
                    v.setVisibility(View.VISIBLE);
                    djlq.setVisibility(View.VISIBLE);
                    djlq.setText("视频差评(审核未通过)");
                }

                // Only statuses 0 and 1 act on a tap. Status 0 opens the claim dialog with the
                // packet's diamond amount, pose, question and random values; status 1 opens the
                // video identified by msgid. Statuses 2 to 7 install a listener that ignores the
                // tap.
                msg_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("qwer","status=="+status);
                        if(status == 0){
                            ChatLayoutHelper.getCustomMsgDraw().HbVideoDialog(bean.getRedpacketId(),bean.getDiamond(),bean.getPose(),bean.getQuestion(),bean.getRandom(),msg.isSelf());
                        }else if(status == 1){
                            ChatLayoutHelper.getCustomMsgDraw().openVideo(msgid,bean.getRedpacketId(),msg.isSelf());
                        }
                    }
                });
            }
        });
        // The amount is written right away, independent of the status callback; for example, a
        // diamond value of 50 shows 50钻.
        hbje.setText(bean.getDiamond()+"钻");


    }

    public interface HbvideoStatus{
        public void setHbvideo(int status,String msgid);
    }
}
