/*
 * Screen with two tabs, labelled from strChooseItem, that list paged results in an
 * AccountSetAdapter. Tapping a tab goes through getDataChoose, which stores the index, tells the
 * adapter the show type, recolours the tabs and reloads the first page. getData calls
 * getRechargeList for either tab index. setAdapterData then parses the body as an OrderBean,
 * replaces or appends rows, and toggles the empty view from the adapter's row count.
 */
package com.ralvato.you.view.home.challenge;

import android.view.View;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.OrderBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.wallet.adapter.AccountSetAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CharmListActivity extends BaseRecycleActivity implements View.OnClickListener {
    private TextView tv_fav_attention = null;
    private TextView tv_fav_guest = null;

    protected AccountSetAdapter listAdapter = null;
    /**
     * Tab labels. Index 0 is the first tab and index 1 the second, and the same index is used for
     * the tab views, the adapter show type and the empty-view text.
     */
    private static final String strChooseItem[] = {"土豪榜", "魅力榜"};
    private int iChooseItem = 0; // index into strChooseItem

    @Override
    protected int layoutId() {
        return R.layout.activity_account_recycle;
    }

    @Override
    protected void todo() {
        initHead(getString(R.string.challenge_charmlist), -1);
        initView();
        // initView must run first, because getDataChoose uses listAdapter and both tab views.
        getDataChoose(iChooseItem);
    }

    @Override
    protected void toActivity() {

    }

    @Override
    protected void initView() {
        super.initView();
        listAdapter = new AccountSetAdapter(this);

        tv_fav_attention = findViewById(R.id.tv_fav_attention);
        tv_fav_attention.setOnClickListener(this);
        tv_fav_attention.setText(strChooseItem[0]);

        tv_fav_guest = findViewById(R.id.tv_fav_guest);
        tv_fav_guest.setOnClickListener(this);
        tv_fav_guest.setText(strChooseItem[1]);
        setAdapter(listAdapter);
    }


    @Override
    protected void getData(final boolean br) {
        // Both branches send the same request with the current page number. An index other than 0
        // or 1 sends no request at all.
        if (iChooseItem == 0) {
            Netloading.getInstance().getRechargeList(iPageNum, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setAdapterData(br, response.body());
                }
            });
        } else if (1 == iChooseItem) {
            Netloading.getInstance().getRechargeList(iPageNum, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    setAdapterData(br, response.body());
                }
            });
        }
    }


    public void setAdapterData(boolean br, String str) {
        setReFreshStop();
        OrderBean bean = BaseBean.getGsonObj(this, OrderBean.class, str);
        // A body that fails to parse or has a non-zero status leaves the list unchanged.
        if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
            if (br) {
                listAdapter.setList(bean.getData());
            } else {
                listAdapter.addList(bean.getData());
            }
        }
        // The empty view follows the adapter's row count, not the response. For example, if 20
        // rows are shown and the next page fails, the count stays 20 and setNoDataShow gets false,
        // so the earlier rows stay visible.
        setNoDataShow(!(listAdapter.getItemCount() > 0));
    }

    @Override
    protected String getNoDataString() {
        // Every branch gives the same text: the prefix plus the current tab's label.
        if (iChooseItem == 0) {
            return "魅力排行-" + strChooseItem[iChooseItem];
        } else if (1 == iChooseItem) {
            return "魅力排行-" + strChooseItem[iChooseItem];
        }
        return "魅力排行-" + strChooseItem[iChooseItem];
    }

    @Override
    protected String getNoDataBtString() {
        return "";
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_norecord;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fav_attention:
                getDataChoose(0);
                break;
            case R.id.tv_fav_guest:
                getDataChoose(1);
                break;
            case R.id.tv_fav_black:
                getDataChoose(2);
                break;
        }
    }

    private void getDataChoose(int iType) {
        iChooseItem = iType;
        // The adapter gets the same index so its rows can render for the chosen tab.
        listAdapter.setShowType(iType);
        // The selected tab is drawn in blue_7d and the other tab in black_66.
        tv_fav_attention.setTextColor(getResources().getColor(iType == 0 ? R.color.blue_7d : R.color.black_66));
        tv_fav_guest.setTextColor(getResources().getColor(iType == 1 ? R.color.blue_7d : R.color.black_66));
        getData(true);
    }
}
