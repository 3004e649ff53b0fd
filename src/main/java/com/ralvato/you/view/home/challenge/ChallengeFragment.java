package com.ralvato.you.view.home.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleFragment;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BannerBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.adapter.WMChallengeAdapter;
import com.ralvato.you.view.rank.NewRankActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ChallengeFragment extends BaseRecycleFragment {
    private LinearLayout center_view = null;
    private WMChallengeAdapter listAdapter = null;
    private CBannerLayout cBannerLayout = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_default_recycle;
    }

    @Override
    protected void todo(Bundle savedInstanceState) {
        initHead(getString(R.string.challenge), R.mipmap.icon_title_add);
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleMoreClick(v);
            }
        });
        showBackButton(false);
        initView();
        getData(true);
    }

    @Override
    public void initView() {
        super.initView();

        center_view = v.findViewById(R.id.center_view);
        listAdapter = new WMChallengeAdapter(getActivity());
        cBannerLayout = new CBannerLayout(getContext());
        cBannerLayout.setIntegerCallBack(new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int object) {
                Intent i = new Intent(getMyActivity(), NewRankActivity.class);
                // A callback value of 1 opens the rank screen with type 2, and any other value
                // opens type 1.
                i.putExtra("iRankType", object == 1 ? 2 : 1);
                startActivity(i);
            }
        });
        center_view.addView(cBannerLayout);
        setAdapter(listAdapter);
        // The banner is requested once per initView. It is filled only when the body parses to a
        // non-empty bean with status 0; otherwise it is left without data.
        Netloading.getInstance().getBannerList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BannerBean bean = DefaultBean.getGsonObj(getActivity(), BannerBean.class, response.body());
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    cBannerLayout.setData(bean);
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (bNeedUpdata) {
                // The flag is flipped from true to false before reloading, so it causes exactly
                // one reload, whichever of onHiddenChanged or onResume sees it first.
                bNeedUpdata = !bNeedUpdata;
                getData(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bNeedUpdata) {
            bNeedUpdata = !bNeedUpdata;
            getData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void getData(final boolean refresh) {
        // iPageNum comes from the base class. refresh is only carried through to the callback so
        // it knows whether to replace or append. Only onSuccess is handled here.
        Netloading.getInstance().getGameList(iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setAdapterData(refresh, response.body());
            }
        });
    }

    public void setAdapterData(boolean refresh, String body) {
        // The refresh indicator is stopped before parsing, so it ends even when the body is empty
        // or carries an error status.
        setReFreshStop();
        UserListBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), UserListBean.class, body);
        // Rows are used only when the status is 0 and the list has at least one entry. With
        // nothing usable, a refresh clears the list and shows the empty view, while a load-more
        // leaves the existing rows as they are.
        if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0 && bean.getData() != null && bean.getData().size() > 0) {
            if (refresh) {
                listAdapter.setList(bean.getData());
            } else {
                listAdapter.addList(bean.getData());
            }
        } else if (refresh) {
            listAdapter.setList(new java.util.ArrayList<>());
            setNoDataShow(true);
        }
    }

    public void onTitleBackClick(View v) {
    }

    public void onTitleMoreClick(View v) {
        goToActivity(ChallengeAddActivity.class);
    }

    @Override
    protected void toActivity() {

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
    protected String getNoDataString() {
        return "还没有挑战，开始你的挑战！";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result reloads the first page, whatever the request or result code.
        getData(true);
    }

    /**
     * Static, so it is shared by every instance and outlives a single fragment. Other screens set
     * it to ask for a reload the next time this one resumes or becomes visible.
     */
    private static boolean bNeedUpdata = false;

    public static void setbNeedUpdata(boolean object) {
        bNeedUpdata = object;
    }
}
