/*
 * Fragment version of the refreshable list. initView looks up the SpringView and RecyclerView
 * through v. It maps pull-down to a page-1 reload and pull-up to the next page, both via getData,
 * and fills the empty-state panel from the subclass hooks. layoutId returns
 * activity_default_recycle. Subclasses set the adapter, stop the refresh state with setReFreshStop
 * and show or hide the empty panel with setNoDataShow.
 */
package com.ralvato.you.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.utils.CheckUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseRecycleFragment extends BaseHeadFragment {

    private SpringView springrecycler = null;

    public RecyclerView recycler = null;

    // 请求的页数，请求第一页字段为1，请求第二页字段为2，以此类推
    protected int iPageNum = 1;

    private LinearLayout ll_no_data = null;

    private ImageView img_no_data = null;

    private TextView tv_no_data = null;

    private Button btn_nodata = null;

    protected void initView() {
        springrecycler = (SpringView) v.findViewById(R.id.springrecycler);
        recycler = (RecyclerView) v.findViewById(R.id.recycler);
        springrecycler.setHeader(new DefaultHeader(getActivity(), R.drawable.refrash_load, R
                .drawable.aa24));
        springrecycler.setFooter(new DefaultFooter(getActivity(), R.drawable.refrash_load));
        // Pull-down sets iPageNum to 1 and calls getData(true). Pull-up increments before calling
        // getData(false), so from a fresh state the first load-more requests page 2.
        springrecycler.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                iPageNum = 1;
                getData(true);
            }

            @Override
            public void onLoadmore() {
                iPageNum++;
                getData(false);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off focus in touch mode for the list, so a touch on the list does not give it
        // focus.
        recycler.setFocusableInTouchMode(false);

        // This must come after the lookups above, and it calls the abstract hooks at once, so they
        // need to be ready during initView.
        initNoData();
    }

    /**
     * showLoad is true for a pull-down refresh and false for a load-more.
     */
    protected abstract void getData(boolean showLoad);

    public void initNoData() {
        ll_no_data = (LinearLayout) v.findViewById(R.id.ll_no_data);
        img_no_data = (ImageView) v.findViewById(R.id.img_no_data);
        tv_no_data = (TextView) v.findViewById(R.id.tv_no_data);
        btn_nodata = (Button) v.findViewById(R.id.btn_nodata);
        setViewData();
    }


    private void setViewData() {
        img_no_data.setBackgroundResource(getNoDataIcon());
        tv_no_data.setText(getNoDataString());
        // A null or empty label hides the button. A non-empty one shows it and routes clicks to
        // toActivity.
        if (CheckUtil.isEmpty(getNoDataBtString())) {
            btn_nodata.setVisibility(View.GONE);
        } else {
            btn_nodata.setVisibility(View.VISIBLE);
            btn_nodata.setText(getNoDataBtString());
            btn_nodata.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toActivity();

                }
            });
        }
    }


    /**
     * 是否显示空界面
     */
    protected void setNoDataShow(boolean b) {
        ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
        // The panel contents are refreshed from the hooks on each call, and a new listener
        // replaces the old one whenever the button is shown.
        setViewData();
    }

    /**
     * 取消刷新
     */
    public void setReFreshStop() {
        // Stops both the pull-down refresh and the pull-up load-more states.
        springrecycler.onFinishFreshAndLoad();
    }

    protected <T> void setAdapter(T DynamicListAdapter) {
        // T is erased, so a non-adapter argument fails here with ClassCastException.
        recycler.setAdapter((RecyclerView.Adapter) DynamicListAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_default_recycle;
    }

    protected abstract int getNoDataIcon();

    protected abstract String getNoDataString();

    protected abstract String getNoDataBtString();

    protected abstract void toActivity();
}
