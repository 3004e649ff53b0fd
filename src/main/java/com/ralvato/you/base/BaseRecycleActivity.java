/*
 * Base class for activities that show a pull-to-refresh list. initView binds the SpringView and
 * RecyclerView from activity_default_recycle and routes pull-down and pull-up to the abstract
 * getData through a page counter. It also builds the empty-state panel from the subclass's icon,
 * text and button hooks. Subclasses fetch data in getData, set the adapter, stop the spinner with
 * setReFreshStop and toggle the empty panel with setNoDataShow. openPhotoGrid sets
 * PictureSelector's static flags and opens the photo preview on a given list.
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
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.WMPicturePreviewActivity;

import java.util.List;

public abstract class BaseRecycleActivity extends BaseHeadActivity {

    public SpringView springrecycler = null;

    public RecyclerView recycler = null;

    // 请求的页数，请求第一页字段为1，请求第二页字段为2，以此类推
    protected int iPageNum = 1;

    private LinearLayout ll_no_data = null;

    private ImageView img_no_data = null;

    private TextView tv_no_data = null;

    private Button btn_nodata = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_default_recycle;
    }

    protected void initView() {
        springrecycler = (SpringView) findViewById(R.id.springrecycler);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        springrecycler.setHeader(new DefaultHeader(this, R.drawable.refrash_load, R
                .drawable.aa24));
        springrecycler.setFooter(new DefaultFooter(this, R.drawable.refrash_load));
        // Refresh resets iPageNum to 1 and passes true. Load-more increments first and passes
        // false, so after two load-mores getData sees page 3. Nothing here lowers the page again
        // if a request fails.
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

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // initNoData immediately calls the subclass hooks for icon, text and button label, so
        // those must return usable values by the time initView runs.
        initNoData();
    }

    protected abstract void getData(boolean isRef);

    protected void callFrash() {
        springrecycler.callFresh();
    }

    protected void callDeFrash() {
        springrecycler.callFreshDelay();
    }

    public void initNoData() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        img_no_data = (ImageView) findViewById(R.id.img_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        btn_nodata = (Button) findViewById(R.id.btn_nodata);
        setViewData();

    }


    /*
     * 空界面
     */
    private void setViewData() {
        img_no_data.setBackgroundResource(getNoDataIcon());
        tv_no_data.setText(getNoDataString());
        // getNoDataBtString is called twice. A null or empty label hides the button; otherwise a
        // click on the button calls toActivity.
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
        // setViewData runs again on every call, so changed hook values show up. While the button
        // is visible, a fresh click listener replaces the old one.
        setViewData();
    }

    /**
     * 取消刷新
     */
    public void setReFreshStop() {
        // Ends both the header refresh and the footer load-more states on the SpringView.
        springrecycler.onFinishFreshAndLoad();
    }

    protected <T> void setAdapter(T DynamicListAdapter) {
        // The unchecked cast happens at runtime: passing anything that is not a
        // RecyclerView.Adapter throws ClassCastException on this line.
        recycler.setAdapter((RecyclerView.Adapter) DynamicListAdapter);
    }

    public void openPhotoGrid(int currentPosition, final int isOwner, List<PhotoListBean> photoList) {
        // These are static fields on PictureSelector, so the values persist for later selector or
        // preview uses until something resets them. isOwner is stored in iFriends as given.
        PictureSelector.isPreview = true;
        PictureSelector.isFromEdit = false;
        PictureSelector.iFriends = isOwner;
        // The listener is also registered statically on WMPicturePreviewActivity before the
        // preview opens, so it is already in place when the preview starts.
        WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener);

        WMPicturePreviewActivity.openPreview(currentPosition, BaseRecycleActivity.this, photoList, false, false);

    }


    protected abstract int getNoDataIcon();

    protected abstract String getNoDataString();

    protected abstract String getNoDataBtString();

    protected abstract void toActivity();
}
