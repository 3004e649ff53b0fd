package com.ralvato.you.view.home.message;

import android.content.Context;
import android.content.Intent;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.MessageListBean;
import com.ralvato.you.bean.MessageTypeBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.home.message.adapter.MessageListAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * Messages of one system-message category (a row of MessageListView). The category's type picks
 * the row layout of MessageListAdapter and is sent to api/message/list; pages load through the
 * SpringView of BaseRecycleActivity.
 */
public class MessageListActivity extends BaseRecycleActivity {
    public static final String INTENT_MESSAGE_TYPE = "INTENT_MESSAGE_TYPE";
    public static final String INTENT_MESSAGE_TYPE_NAME = "INTENT_MESSAGE_TYPE_NAME";

    private MessageListAdapter listAdapter = null;
    /**
     * Category type from the intent. It is also an index into VipConfig.MESSAGE_TYPE_ICON for the
     * adapter.
     */
    private int iType = 0;

    /**
     * Opens the list of the category tapped in WMSystemMessageAdapter, titled with its name.
     */
    public static void open(Context context, MessageTypeBean.MsgTypeData typeData) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(INTENT_MESSAGE_TYPE, typeData.getType());
        intent.putExtra(INTENT_MESSAGE_TYPE_NAME, typeData.getTypeName());
        context.startActivity(intent);
    }

    @Override
    protected void todo() {
        iType = getIntent().getIntExtra(INTENT_MESSAGE_TYPE, 0);
        initHead(getIntent().getStringExtra(INTENT_MESSAGE_TYPE_NAME), -1);
        initView();
        getData(true);
    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new MessageListAdapter(this, iType, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int i) {
                // A request in row i was accepted or rejected: its state changed on the server,
                // so the list is loaded again from the first page.
                iPageNum = 1;
                getData(true);
            }
        });
        setAdapter(listAdapter);
    }

    @Override
    protected void getData(final boolean refresh) {
        Netloading.getInstance().getMessageList(this, iType, iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(refresh, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more asks for the same page next time.
                if (!refresh && iPageNum > 1) {
                    iPageNum--;
                }
                setReFreshStop();
            }
        });
    }

    /**
     * Only a parsed body with status 0 changes the list: refresh replaces it, load-more appends.
     * A page with no rows takes the page number back.
     */
    private void setAdapterData(boolean refresh, String strResult) {
        MessageListBean model = BaseBean.getGsonObj(this, MessageListBean.class, strResult);
        if (!CheckUtil.isEmpty(model) && model.getStatus() == 0) {
            if (refresh) {
                listAdapter.setList(CheckUtil.isEmpty(model.getData()) ? new ArrayList<MessageListBean.MsgBean>() : model.getData());
            } else if (!CheckUtil.isEmpty(model.getData())) {
                listAdapter.addList(model.getData());
            } else if (iPageNum > 1) {
                iPageNum--;
            }
        } else if (!refresh && iPageNum > 1) {
            iPageNum--;
        }
        setNoDataShow(listAdapter.getItemCount() <= 0);
        setReFreshStop();
    }

    @Override
    protected void toActivity() {

    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord;
    }

    @Override
    protected String getNoDataString() {
        return "暂无消息";
    }

    @Override
    protected String getNoDataBtString() {
        return "";
    }
}
