/*
 * Shows a map with markers for a list of users, a scrolling ticker of posts and the address under
 * the map, and lets the user pick and save a new location. The button tv_map_bt toggles between
 * browsing and editing, and its label is the only record of the mode. In edit mode, each finished
 * camera move reverse-geocodes the center, and the geocode listener keeps the result. Pressing
 * save sends that point to the server, after which the user info and the marker list are reloaded.
 * The MapView gets the activity's lifecycle calls forwarded to it.
 */
package com.ralvato.you.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.DynamicListBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.wmAmap;
import com.ralvato.you.view.home.sameCity.AmapUtil;
import com.ralvato.you.view.home.sameCity.MarqueeTextView;
import com.ralvato.you.view.my.DynamicActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MapHomeActivity extends WMBaseActivity implements AMap.OnCameraChangeListener {


    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.marqueeTv)
    MarqueeTextView marqueeTv;
    @BindView(R.id.img_center_point)
    ImageView img_center_point;
    @BindView(R.id.tv_map_local)
    TextView tv_map_local;
    @BindView(R.id.tv_map_bt)
    TextView tv_map_bt;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.backss)
    ImageView backss;
    private AMap amap;
    /**
     * Shared by the lookup of the user's own position and by the center lookups during editing.
     * All results arrive in the one listener set in onCreate.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Latest reverse-geocode result taken while editing. Null means no point has been chosen since
     * the last save.
     */
    private RegeocodeResult regeocodeResult;
    /**
     * Kept so that a ticker tap can map its index back to the post's user id and nickname.
     */
    private DynamicListBean mdynamicBean;
    /**
     * Data for the current user markers. It is replaced on each list reload and passed to the
     * marker helper when a chosen point is added.
     */
    private List<UserListBean.UListBean> mapBean = new ArrayList<>();

    public static void goMapHomeActivity(Context mContext) {
        Intent intent = new Intent(mContext, MapHomeActivity.class);
        mContext.startActivity(intent);
    }



    @Override
    protected int layoutId() {
        return R.layout.activity_map_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The map view needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy driven
        // from the activity; the overrides below forward the rest.
        bmapView.onCreate(savedInstanceState);
        img_center_point.setImageBitmap(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED).getBitmap());
        // The red pin marks the center only while editing and is hidden otherwise.
        img_center_point.setVisibility(View.GONE);
        tv_map_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChooseAddress();
            }
        });
        // The index refers to the list given to marqueeTv.setList, which is the data of
        // mdynamicBean, so both point at the same post.
        marqueeTv.setOnClickT(new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int index) {
                //跳转动态
                DynamicActivity.openDynamicList(MapHomeActivity.this, 1, mdynamicBean.getData().get(index).getUserId() + "", mdynamicBean.getData().get(index).getUserNickname());

            }
        });
        backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        amap = bmapView.getMap();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                tv_map_local.setText(regeocodeAddress.getFormatAddress());
                // Results are stored only in edit mode, so the lookup of the user's own position
                // after a list load never counts as a chosen point.
                if (getIsEditMap()) {
                    MapHomeActivity.this.regeocodeResult = regeocodeResult;
                }
                // The city label is updated for every result, in either mode.
                city.setText(regeocodeResult.getRegeocodeAddress().getCity());

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        wmAmap.initMap(this, amap, this, geocodeSearch);
        // The ticker and the user list are requested one after the other, and each updates its own
        // views when its response arrives.
        getDynamicTip();
        requestUserMapList(true);

    }

    private void getDynamicTip() {
        Netloading.getInstance().getDanMakuList(this, null, 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DynamicListBean dynamicListBean = BaseBean.getGsonObj(MapHomeActivity.this, DynamicListBean.class, response.body());

                mdynamicBean = dynamicListBean;
                marqueeTv.setList(dynamicListBean.getData());
            }
        });
    }


    /**
     * Reads the mode from the button label, which shows the save text only while editing. Changing
     * how the label is set therefore also changes the mode.
     */
    private boolean getIsEditMap() {
        if (tv_map_bt.getText().toString().equals(getString(R.string.map_save_address))) {
            return true;
        }
        return false;
    }

    private void saveChooseAddress() {
        // Browse to edit: switch the label, show the center pin and hand the map to the marker
        // helper for editing.
        if (!getIsEditMap()) {
            //编辑地址
            tv_map_bt.setText(getString(R.string.map_save_address));
            img_center_point.setVisibility(View.VISIBLE);
            wmAmap.editMarker(this, amap, geocodeSearch);

        } else {
            //保存地址
            tv_map_bt.setText(getString(R.string.map_edit_address));
            img_center_point.setVisibility(View.GONE);

            // No center lookup arrived during this edit, so the markers are just reloaded and
            // nothing is sent.
            if (regeocodeResult == null) {
                requestUserMapList(true);
                return;
            }
            wmAmap.addMarkerFromImg(this, regeocodeResult, amap, mapBean);
            setMapPoint(regeocodeResult);
            // Cleared so that the next save without a new lookup takes the reload path instead of
            // resending this point.
            regeocodeResult = null;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map and the ticker release their resources here, and the map view reference is
        // dropped afterwards.
        bmapView.onDestroy();
        marqueeTv.releaseResources();
        bmapView=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bmapView.onSaveInstanceState(outState);
    }


    /**
     * The flag is passed straight through as the second argument of getUserMapList; each call in
     * this class passes true.
     */
    private void requestUserMapList(Boolean mailListBox) {
        Netloading.getInstance().getUserMapList(this, mailListBox, 2, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserListBean userListBean = UserListBean.getGsonObj(MapHomeActivity.this, UserListBean.class, response.body());
                // An empty or failed response leaves the current markers as they are.
                if (CheckUtil.isEmpty(userListBean) || CheckUtil.isEmpty(userListBean.getData())) {
                    return;
                }
                mapBean = userListBean.getData();
                wmAmap.addMarkerFromImg(MapHomeActivity.this, amap, mapBean);

                // Reverse-geocoding the user's stored position fills the address and city labels
                // after each reload.
                wmAmap.getAddressByLatlng(UserInfoBean.getInstance().getLatLng(), geocodeSearch);
            }
        });
    }

    /**
     * Only the end of a camera move is handled.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        AmapUtil.setListener(cameraPosition.target.latitude, cameraPosition.target.longitude, geocodeSearch);
        wmAmap.updataMaker(this, cameraPosition.target.latitude + "", cameraPosition.target.longitude + "", amap);
        // The center is reverse-geocoded only while editing, which lets the listener store the
        // chosen point. For example, dragging the map and releasing at a new spot stores that
        // spot, and pressing save then sends it.
        if (getIsEditMap()) {
            wmAmap.getAddressByLatlng(cameraPosition.target, geocodeSearch);
        }
    }


    private void setMapPoint(RegeocodeResult regeocodeResult) {
        // Sends the point that was reverse-geocoded, longitude before latitude, both as decimal
        // strings, together with Netloading's LbsProvince and LbsCity.
        Netloading.getInstance().getMapPointList(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "", regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "", Netloading.getInstance().LbsProvince, Netloading.getInstance().LbsCity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean defaultBean = DefaultBean.getGsonObj(MapHomeActivity.this, DefaultBean.class, response.body());
                if (CheckUtil.isEmpty(defaultBean)) {
                    return;
                }
                // After a successful save, the user's own info is refreshed and the markers are
                // reloaded so that the new position shows.
                Netloading.getInstance().getMyInfo(MapHomeActivity.this, null);
                requestUserMapList(true);

            }
        });
    }

    /**
     * Setup happens in onCreate, so nothing is left to do here.
     */
    @Override
    protected void todo() {
    }
}
