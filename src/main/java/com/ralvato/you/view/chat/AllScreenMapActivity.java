/*
 * Shows one location on a full-screen AMap 2D map, with a marker titled by the address and a
 * button that opens navigation in an external map app. GoAllScreeenActivity puts lat, lng, address
 * and cityName into intent extras. onCreate reads them back before building the views and the map,
 * so the camera and marker land on that point. The activity passes its onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy calls on to the MapView, which the map view needs to
 * start, draw and release itself.
 */
package com.ralvato.you.view.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvato.you.R;
import com.ralvato.you.utils.PerUtil;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AllScreenMapActivity extends AppCompatActivity {
    /**
     * These hold the destination coordinates from the intent. Both fall back to 0 when the extra
     * is missing, which centres the map at 0,0.
     */
    private  double lat;
    private  double lng;
    private String address;
    private String cityName;
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;
    private TextView cityname;
    private RecyclerView rl;
    private ImageView img_back;
    private ImageView daohang;
    private SuperTextView send;
    private ImageView dingweimian;

    /**
     * 查看大图
     */
    public static void GoAllScreeenActivity(Context context,double lat,double lng,String address,String cityName){
        // These extra keys must match the ones read in onCreate, or the values arrive as defaults.
        Intent intent=new Intent(context, AllScreenMapActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("address",address);
        intent.putExtra("cityName",cityName);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView; Android throws if content has already
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above, the content is laid out under transparent status and navigation
        // bars. The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
        // so the transparent bar colours take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_map);
        lat = getIntent().getDoubleExtra("lat",0);
        lng = getIntent().getDoubleExtra("lng",0);
        address = getIntent().getStringExtra("address");
        cityName = getIntent().getStringExtra("cityName");
        // The extras must be read before initView, which writes cityName into its TextView.
        // initView must run before initMap, which uses the mapView it looks up.
        initView();
        initMap(savedInstanceState);
        // The RecyclerView in this shared layout is not used on this screen, so it is hidden.
        rl.setVisibility(View.GONE);
    }
    private void initMap(Bundle savedInstanceState) {
            // mapView.onCreate must be called before getMap so the map is ready for the style,
            // camera and marker set below.
            mapView.onCreate(savedInstanceState);
        //获取地图引用
        aMap = mapView.getMap();
        mUiSettings = aMap.getUiSettings();
        //设置小蓝点的样式
        myLocationStyle=new MyLocationStyle();
        // A transparent stroke and fill hide the accuracy circle around the location dot, which is
        // switched off just below anyway.
        myLocationStyle.strokeColor( Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        aMap.setMyLocationStyle(myLocationStyle);
        //不显示定位点
        aMap.setMyLocationEnabled(false);
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        LatLng mLatLng = new LatLng(lat, lng);
        // The camera is placed on the point at zoom 18, tilt 30 and bearing 0.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 18,30,0));
        aMap.moveCamera(mCameraUpdate);
        //在地图上添加marker
        aMap.addMarker(new MarkerOptions().position(mLatLng).title(address));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view's own lifecycle calls follow the activity's, so its resources are released
        // when the activity is destroyed.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        mapView = (MapView) findViewById(R.id.mapview);
        cityname = (TextView) findViewById(R.id.cityname);
        cityname.setText(cityName);
        rl = (RecyclerView) findViewById(R.id.rl);
        img_back = (ImageView) findViewById(R.id.img_back);
        send = (SuperTextView) findViewById(R.id.send);
        dingweimian = (ImageView) findViewById(R.id.dingweimian);
        daohang = (ImageView) findViewById(R.id.daohang);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet lists three entries. Position 0 opens AMap and position 1 opens
                // Baidu Maps. Position 2, the cancel entry, matches neither branch, so the sheet
                // just closes.
                new XPopup.Builder(AllScreenMapActivity.this)
                        .asBottomList("", new String[]{"高德地图", "百度地图","取消"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if(position==0){
                                            // The route intent is sent only when
                                            // PerUtil.isAvilible returns true for that app's
                                            // package name; otherwise a toast says the app is not
                                            // installed.
                                            if (PerUtil.isAvilible(AllScreenMapActivity.this,"com.autonavi.minimap")){
                                                Uri uri = Uri.parse("amapuri://route/plan/?" +
                                                        "dlat=" +  lat +
                                                        "&dlon=" +  lng +
                                                        "&dname=" +  Uri.encode(address) +
                                                        "&dev=0" +
                                                        "&t=0");
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }else {
                                                ToastUtils.showShort("您还没安装高德地图");
                                            }
                                        }else if(position==1){
                                            if (PerUtil.isAvilible(AllScreenMapActivity.this,"com.baidu.BaiduMap")){
                                                Uri uri2 = Uri.parse("baidumap://map/direction?" + "destination=latlng:" +lat + ","  + lng + "|" + "name:" + Uri.encode(address) + "&mode=driving");
                                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                                                startActivity(intent2);
                                            }else {
                                                ToastUtils.showShort("您还没安装百度地图");
                                            }
                                        }
                                    }
                                })
                        .show();


            }
        });
        // The shared layout also has send and locate controls. This screen only views a point, so
        // only the navigation button stays visible.
        send.setVisibility(View.GONE);
        daohang.setVisibility(View.VISIBLE);
        dingweimian.setVisibility(View.GONE);
    }
}
