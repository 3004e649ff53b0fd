/*
 * Hosts the system message list: it inflates its layout, wires a RecyclerView to a
 * WMSystemMessageAdapter inside a SpringView, and loads data at once. Each load fetches the
 * message types from the server, prepends a local customer-service entry and hands the result to
 * the adapter. Both the success and error paths end the SpringView refresh state.
 */
package com.ralvato.you.view.home.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.MessageTypeBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.home.message.adapter.WMSystemMessageAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 消息界面列表展示
 */
public class MessageListView extends LinearLayout {

    private Context     mCon             = null;
    private View          mBaseView;

    private RecyclerView rcy_msg_view     = null;
    private SpringView   springrecycler   = null;
    private WMSystemMessageAdapter messageAdapter=null;
    public MessageListView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        this.mCon = context;
        // Inflating with this as root attaches the layout to this view and returns this view
        // itself.
        mBaseView = LayoutInflater.from(context).inflate(R.layout.view_chat_sys_list,this);
        initView();
    }

    private void initView(){
        rcy_msg_view = findViewById(R.id.rcy_msg_view);
        springrecycler = (SpringView) findViewById(R.id.springrecycler);
        //消息列表
        rcy_msg_view.setLayoutManager(new LinearLayoutManager(mCon));
        messageAdapter = new WMSystemMessageAdapter(mCon);
        rcy_msg_view.setAdapter(messageAdapter);

        springrecycler.setHeader(new DefaultHeader(mCon, R.drawable.refrash_load, R.drawable.aa24));
        // With the footer off, loading is driven by pull-to-refresh, and both callbacks reload the
        // full list.
        springrecycler.setEnableFooter(false);
        springrecycler.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {
                getData();
            }
        });

        getData();
    }

    public void getData(){
        // Puts the SpringView into its refreshing state before the request; each callback below
        // ends it with onFinishFreshAndLoad.
        springrecycler.callFresh();
        Netloading.getInstance().getMessageType(mCon, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                MessageTypeBean messageTypeBean = DefaultBean.getGsonObj(WMApplication.getInstance(),MessageTypeBean.class,response.body());
                // On an unparsed body or a non-zero status the adapter keeps whatever list it
                // showed before.
                if(CheckUtil.isEmpty(messageTypeBean) || messageTypeBean.getStatus() != 0) {
                    springrecycler.onFinishFreshAndLoad();
                    return;
                }
                // The entry inserted at index 0 is what the adapter treats as the customer-service
                // row: position 0 opens the support page, and create time 0 hides its date.
                MessageTypeBean.MsgTypeData msgTypeData = new MessageTypeBean.MsgTypeData();
                msgTypeData.setTypeName("青柚客服");
                msgTypeData.setMessage("点我联系客服");
                msgTypeData.setCreateTime(0);
                messageTypeBean.getData().add(0,msgTypeData);
                messageAdapter.addList(messageTypeBean.getData());
                springrecycler.onFinishFreshAndLoad();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                springrecycler.onFinishFreshAndLoad();
            }

        });
    }

}
