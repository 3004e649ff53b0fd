/*
 * Lists three kinds of related users (follows, visitors and the blacklist) in one recycler list,
 * chosen either by the tab strip or by three text labels. Both pickers set iChooseItem and the
 * adapter's show type; the labels go through getDataChoose, which recolors them and calls getData,
 * while the tab listener sends its own request. Every reply passes through setAdapterData, which
 * replaces or appends rows and shows the empty view when nothing is listed. The empty-view texts
 * are read from iChooseItem, so it must stay within 0 to 2.
 */
package com.ralvato.you.view.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.HomeTabEntity;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.adapter.FavouriteListAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FavouriteAcitvity extends BaseRecycleActivity implements View.OnClickListener{


    // 关注 访客 黑名单
    private static final String[] strChooseItem = {"关注", "访客", "黑名单"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitle = { "关注", "访客", "黑名单"};
    protected FavouriteListAdapter listAdapter = null;
    private CommonTabLayout tab;
    private Button btn_nodata;
    private ImageView backs;
    private boolean Ismore;
    @Override
    protected void todo() {
        // initView must run first, because getDataChoose recolors the label views and calls
        // setShowType on the adapter that initView creates.
        initView();
        getDataChoose(iChooseItem);
    }
    // 关注 访客 黑名单
    private int iChooseItem = 0;
    private TextView tv_fav_attention;
    private TextView tv_fav_guest;
    private TextView tv_fav_black;
    @Override
    protected void initView() {
        super.initView();
        initTab();
        backs = findViewById(R.id.backs);
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouriteAcitvity.this.finish();
            }
        });
        listAdapter = new FavouriteListAdapter(this);

        tv_fav_attention = findViewById(R.id.tv_fav_attention);
        tv_fav_attention.setOnClickListener(this);
        tv_fav_guest = findViewById(R.id.tv_fav_guest);
        tv_fav_guest.setOnClickListener(this);
        tv_fav_black = findViewById(R.id.tv_fav_black);
        tv_fav_black.setOnClickListener(this);
        setAdapter(listAdapter);
    }

    private void initTab() {
        tab = (CommonTabLayout) findViewById(R.id.tab);
        // One tab entity per title, so the tab positions 0, 1 and 2 that onTabSelect hands back
        // line up with the choice index.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new HomeTabEntity(mTitle[i],0,0));
        }
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resetting to page 1 and passing isRefresh true below makes the new category
                // replace the old rows instead of being appended to them.
                iPageNum=1;
                iChooseItem = position;
                listAdapter.setShowType(position);

                // 关注 访客 黑名单
                if(position==0){
                    Netloading.getInstance().getFavouriteList(iPageNum, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            setAdapterData(true, response.body());
                        }
                    });
                }else if(1==position){
                    Netloading.getInstance().getVisitorList(iPageNum, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            setAdapterData(true, response.body());
                        }
                    });
                }else if(2==position){
                    Netloading.getInstance().getBlackList(iPageNum, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            setAdapterData(true, response.body());
                        }
                    });
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_favourite_recycle;
    }

    @Override
    protected void getData(final boolean br){
        Ismore=br;
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(br, response.body());
            }
        };
        // Any value other than 1 or 2 falls through to the follow list, so 0 is the default
        // branch.
        if (iChooseItem == 1)
            Netloading.getInstance().getVisitorList(iPageNum, callback);
        else if (iChooseItem == 2)
            Netloading.getInstance().getBlackList(iPageNum, callback);
        else
            Netloading.getInstance().getFavouriteList(iPageNum, callback);
    }
    public void setAdapterData(boolean isRefresh, String json) {
        // The refresh indicator is stopped before parsing. It therefore also stops when the reply
        // cannot be parsed or has a non-zero status.
        setReFreshStop();
        UserListBean model = BaseBean.getGsonObj(this, UserListBean.class, json);
        if (!CheckUtil.isEmpty(model) && model.getStatus() == 0) {
            if (isRefresh)
                listAdapter.setList(model.getData());
            else
                listAdapter.addList(model.getData());
        }
        setNoDataShow(listAdapter.getItemCount() <= 0);
    }

    @Override
    protected void toActivity() {
        // Posts the plain string event "goto_fujin" on the default EventBus and closes this
        // screen; the navigation is left to whichever subscriber handles that string.
        EventBus.getDefault().post("goto_fujin");
        finish();
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_no_favourite;
    }

    @Override
    protected String getNoDataString() {
        // Builds the empty message from the current choice. For example, iChooseItem 2 gives
        // "你竟然没有黑名单".
        return "你竟然没有" + strChooseItem[iChooseItem];
    }

    @Override
    protected String getNoDataBtString() {
        // Only the follow list gets a button label; visitors and the blacklist return an empty
        // string.
        if (iChooseItem == 0)
            return getString(R.string.my_to_favourite);
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_fav_attention:
                // Each label resets paging to the first page before getDataChoose reloads. The
                // list then restarts rather than continuing the previous category's page count.
                iPageNum=1;
                getDataChoose(0);
                break;
            case R.id.tv_fav_guest:
                iPageNum=1;
                getDataChoose(1);
                break;

            case R.id.tv_fav_black:
                iPageNum=1;
                getDataChoose(2);
                break;
        }

    }

    private void getDataChoose(int position) {
        iChooseItem = position;
        listAdapter.setShowType(iChooseItem);

        // The chosen label turns blue_7d and the other two turn black_66. Position 1, for example,
        // highlights only tv_fav_guest.
        tv_fav_attention.setTextColor(getResources().getColor(position == 0?
                R.color.blue_7d : R.color.black_66));
        tv_fav_guest.setTextColor(getResources().getColor(position == 1?
                R.color.blue_7d : R.color.black_66));
        tv_fav_black.setTextColor(getResources().getColor(position == 2?
                R.color.blue_7d : R.color.black_66));

        // getData(true) is a refresh, so the fetched page replaces the adapter contents.
        getData(true);
    }

}
