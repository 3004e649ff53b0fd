/*
 * Drives a map screen that shows the current user as a pin and nearby users as round avatar
 * markers, and fetches a one-shot device location. initMap sets up the map and asks for a reverse
 * geocode; updataMaker posts a user-list query whose reply flows through addMarkerFromImg, which
 * clears the map, restores the location layer and adds one marker per user plus the centre pin.
 * Markers carry their UListBean so a tap opens that user's profile. getLocalPoint stores the fix
 * in the Netloading singleton and in SharedPreferences.
 */
package com.ralvato.you.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;
import java.util.Map;

/*
        开启地图
 */
public class wmAmap {

    /**
     * Holds the client started by getLocalPoint until that client's first callback, which destroys
     * it and clears this field.
     */
    public static AMapLocationClient mLocationClient = null;
    LocationSource.OnLocationChangedListener mListener;

    public static void startMap(Context context) {

    }

    /**
     * Style and centre pin are applied before the camera moves to the user at zoom 18; the reverse
     * geocode starts last and reports to the GeocodeSearch's own listener, not back here.
     */
    public static void initMap(Context context, AMap aMap, AMap.OnCameraChangeListener listener, GeocodeSearch geocoderSearch) {
        showDefauPoint(aMap);
        addCenterMarker(context, aMap);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UserInfoBean.getInstance().getLatLng(), 18.0F));
        aMap.setOnCameraChangeListener(listener);
        getAddressByLatlng(UserInfoBean.getInstance().getLatLng(), geocoderSearch);
    }

    //根据经纬度得到地址信息
    public static void getAddressByLatlng(LatLng latlng, GeocodeSearch geocoderSearch) {
        // A null position starts no query; the search radius is 500 around the point.
        if (latlng == null)
            return;
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        //查询的范围
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    //定位成功回调信息，设置相关消息
    public interface dwOk {
        public void dwok();
    }

    /**
     * Posts the position with Type 2 to the user-list endpoint. On success users are drawn around
     * the stored user LatLng, not around mlat and mlng; a failed request, or a reply that parses
     * to null or has no data, leaves the map unchanged.
     */
    public static void updataMaker(Context con,String mlat,String mlng,AMap amap){
        Map<String, Object> map =  Netloading.addPublicKey();
        map.put("MapLng",mlng);
        map.put("MapLat",mlat);
        map.put("Type",2);
        WMHttpHelper.post("api/usercenter/getuserlist", "TAG", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final UserListBean Ulist = UserListBean.getGsonObj(con,UserListBean.class,response.body());
                if(Ulist != null && Ulist.getData() != null ) {
                    addMarkerFromImg(con,amap,Ulist.getData());
                }
            }
        });
    }

    //添加单个marker
    private static void addMarker(Context context, UserListBean.UListBean ub, AMap aMap, Drawable drawable) {
        // The marker image is rendered from an inflated view. A user missing lat or lng gets no
        // marker, and coordinates that are not numbers make parseDouble throw.
        View markView = getMarkerView(context,drawable);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markView);//通过view 生成BitmapDescriptor
        if(CheckUtil.isEmpty(ub.getLat())||CheckUtil.isEmpty(ub.getLng())) return;
        LatLng latLng = new LatLng(Double.parseDouble(ub.getLat()),Double.parseDouble(ub.getLng()));
        //在指定位置画一个图片的覆盖物
        Marker m = aMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor).draggable(false));
        // Attaching the bean is what lets the click listener in addMarkerFromImg find this
        // marker's user id.
        m.setObject(ub);
    }

    public static void addCenterMarker(Context context, AMap aMap) {
        addCenterMarker(context, aMap, UserInfoBean.getInstance().getLatLng());
    }

    public static void addCenterMarker(Context context, AMap aMap, String lat,String lng) {
        // Both strings must parse as doubles; null or non-numeric text throws before any marker is
        // added.
        addCenterMarker(context, aMap, new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
    }

    //添加一个中心图片点
    public static void addCenterMarker(Context context, AMap aMap, LatLng lng) {
        if (lng == null) return;
        Bitmap bmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.amap_center_readpin);
        Bitmap scaleBitmap = bmap;
        aMap.addMarker(new MarkerOptions().position(lng).icon(BitmapDescriptorFactory.fromBitmap(scaleBitmap)).draggable(false));
    }

    //添加多个Marker
    public static void addMarkerFromImg(final Context context, AMap aMap, List<UserListBean.UListBean> drawableList) {
        addMarkerFromImg(context, UserInfoBean.getInstance().getLatLng(), aMap, drawableList);
    }

    public static void addMarkerFromImg(final Context context, RegeocodeResult result, final AMap aMap, List<UserListBean.UListBean> drawableList) {
        // With no geocode result the markers centre on the stored user position; otherwise the pin
        // goes to the point that was queried, read back from the result's query rather than from
        // any returned address.
        if(CheckUtil.isEmpty(result)) {
            addMarkerFromImg(context,aMap,drawableList);
        }else {
            addMarkerFromImg(context, new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),
                    result.getRegeocodeQuery().getPoint().getLongitude()), aMap,drawableList);
        }
    }
    public static void addMarkerFromImg(final Context context, LatLng lng, AMap aMap, List<UserListBean.UListBean> drawableList) {
        //重新定位以后清除所有的点重新加
        aMap.clear();
        showDefauPoint(aMap);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only user markers carry a UListBean; the centre pin has no object, so tapping it
                // opens nothing. Returning false lets the map's default marker handling run as
                // well.
                UserListBean.UListBean data = (UserListBean.UListBean)marker.getObject();
                if(!CheckUtil.isEmpty(data))
                    WMApplication.openUserInfo(WMApplication.getInstance(),data.getUserId());
                return false;
            }
        });
        if(!CheckUtil.isEmpty(drawableList)) {
            for (int i = 0; i < drawableList.size(); i++) {
                final UserListBean.UListBean ub = drawableList.get(i);
                // Users without an avatar get a marker at once; otherwise the marker waits for
                // Glide and is added on success, or with the fallback icon on failure, so these
                // appear in load order after the centre pin. context must be an Activity for the
                // cast, and if it is already destroyed that user gets no marker.
                if(CheckUtil.isEmpty(ub.getAvatar())) {
                    addMarker(context,ub, aMap, null);
                }else if (!((Activity) context).isDestroyed()) {
                    Glide.with(context).load(ub.getAvatar())
                            .error(R.mipmap.icon_user_avatar_2).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            addMarker(context, ub, aMap, resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            addMarker(context, ub, aMap, errorDrawable);
                        }
                    });
                }
            }
        }
        addCenterMarker(context, aMap, lng);
    }

    public static void editMarker(final Context context, AMap aMap, GeocodeSearch geocoderSearch) {
        // Only clears the map and starts a reverse geocode of the stored position; no markers are
        // added back here.
        aMap.clear();
        getAddressByLatlng(UserInfoBean.getInstance().getLatLng(), geocoderSearch);

    }

    private static View getMarkerView(Context context,Drawable drawable) {
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.round_head_avstar, null);
        CircleImageView circleImageView = view.findViewById(R.id.round_icon);
        // placeholder(drawable) puts the drawable on the image as the request starts, so it is
        // already shown when fromView captures the view right after this returns.
        Glide.with(context).load(drawable).placeholder(drawable).into(circleImageView);
        return view;
    }


    public static void showDefauPoint(AMap amap) {
        amap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(1);
        amap.setMyLocationStyle(myLocationStyle);
        amap.setMyLocationEnabled(true);
    }

    public static void getLocalPoint() {
        // Each call creates a fresh client from the application context and replaces
        // mLocationClient with it.
        final AMapLocationClient client = new AMapLocationClient(WMApplication.getInstance());
        mLocationClient = client;
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a fix with error code 0 is stored: city in SharedPreferences under dwCity,
                // and latitude, longitude, city and province on the Netloading singleton;
                // setNeedAddress(true) below is what fills city and province.
                if (location != null && location.getErrorCode() == 0) {
                    SPUtils.getInstance().put("dwCity",location.getCity());
                    Netloading.getInstance().lat = location.getLatitude();
                    Netloading.getInstance().lng = location.getLongitude();
                    Netloading.getInstance().LbsCity = location.getCity();
                    Netloading.getInstance().LbsProvince = location.getProvince();
                }
                // Success or not, the one-shot client is stopped and destroyed after its first
                // callback; the field is cleared only if a later call has not already replaced it.
                client.stopLocation();
                client.onDestroy();
                if (mLocationClient == client) mLocationClient = null;
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //只定位一次
        mLocationOption.setOnceLocation(true);

        //返回地址信息
        mLocationOption.setNeedAddress(true);

        if(mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }


}
