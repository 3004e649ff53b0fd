/*
 * Lets the user pick a place on an AMap 2D map and returns it to the caller. The map follows the
 * device location. Each location fix and each finished camera move starts a POI search within 200
 * m of that point, and the results fill a list. Tapping a row records and highlights it. The send
 * button returns lat, lng, address and name with RESULT_OK, and back closes without setting a
 * result. The activity forwards its lifecycle callbacks to the map view.
 */
package com.ralvato.you.view.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppCompatActivity {

    /**
     * Taken from mapView in initMap; location style and listeners are set on it.
     */
    private AMap aMap;
    private MapView mapView;
    private ImageView img_back;
    private SuperTextView send;
    //定位
    private MyLocationStyle myLocationStyle;
    //搜索
    private PoiSearch poiSearch;
    private RecyclerView rl;
    /**
     * Replaced by each successful search result, and initRl then builds a new adapter over it.
     */
    private List<PoiItem> mlist = new ArrayList<>();// 搜索出来的结果
    //用于回显
    private String address;
    private String name;
    /**
     * lat and lng are kept as text. Location fixes, camera moves and row taps all write them, and
     * the latest write wins.
     */
    private String lat;
    private String lng;

    private MyQuickAdapter<PoiItem> adapter;
    /**
     * Index of the highlighted row, -1 before any tap. Each new search result resets it to -1.
     */
    private int iChooseProtect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above, the content is drawn behind the status and navigation bars, which
        // are made fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }
        setContentView(R.layout.activity_map);
        // initView runs first because initMap uses the mapView it finds.
        initView();
        initMap(savedInstanceState);
    }

    /**
     * Runs after each successful search. It sets a new layout manager and a new adapter over the
     * current mlist, so the list shows from the top with no row highlighted.
     */
    private void initRl() {
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQuickAdapter<PoiItem>(R.layout.map_rlitem, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                super.convert(helper, item);
                helper.setText(R.id.address, item.getAdName());
                helper.setText(R.id.name, item.getTitle());
                LinearLayout parent_ll = (LinearLayout) helper.getView(R.id.parent_ll);
                // Compares the holder's adapter position with iChooseProtect; -1 matches no row,
                // so every row is white.
                if (helper.getAdapterPosition() == iChooseProtect) {
                    parent_ll.setBackgroundColor(Color.parseColor("#ff00C6CC"));
                } else {
                    parent_ll.setBackgroundColor(Color.WHITE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap sets address, name and the coordinates of the chosen place.
                address = mlist.get(position).getSnippet();
                name = mlist.get(position).getTitle();
                LatLonPoint point = mlist.get(position).getLatLonPoint();
                // When the POI has no point, lat and lng keep the value from the last fix or
                // camera move.
                if (point != null) {
                    lat = point.getLatitude() + "";
                    lng = point.getLongitude() + "";
                }
                iChooseProtect = position;
                // Rebinds every row so the previously highlighted one turns white.
                adapter.notifyDataSetChanged();
            }
        });
        rl.setAdapter(adapter);

        // Shown when a search returns zero POIs.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.msglist_empty, null);
        adapter.setEmptyView(emptyView);
    }

    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // Empty keyword and type; each search is limited only by the bound set before it runs.
        PoiSearch.Query query = new PoiSearch.Query("", "");
        poiSearch = new PoiSearch(this, query);

        aMap = mapView.getMap();

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Location updates are requested every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(true);
        // A transparent stroke and fill hide the accuracy circle and leave only the location
        // marker.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //这里获取位置信息location，可以查看省市区等信息

                LatLng la = new LatLng(location.getLatitude(), location.getLongitude());
                // Each fix recentres the map at zoom 18 and stores the fix as the current
                // coordinates.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(la, 18));

                lat = location.getLatitude() + "";
                lng = location.getLongitude() + "";

                // Searches a 200 m radius around the fix.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200));
                poiSearch.searchPOIAsyn();
            }
        });

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A failure code or a null result keeps the old list and selection; an empty list
                // still replaces them and shows the empty view.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                iChooseProtect = -1;
                mlist = poiResult.getPois();
                // The first POI becomes the default pick, so sending without a tap returns its
                // address and name with the lat and lng last set.
                if (poiResult.getPois().size() > 0) {
                    address = poiResult.getPois().get(0).getSnippet();
                    name = poiResult.getPois().get(0).getTitle();
                }
                initRl();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The new camera centre becomes the coordinates, and a 200 m search runs around
                // it.
                lat = cameraPosition.target.latitude + "";
                lng = cameraPosition.target.longitude + "";
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200));
                poiSearch.searchPOIAsyn();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        mapView = findViewById(R.id.mapview);
        rl = findViewById(R.id.rl);
        img_back = findViewById(R.id.img_back);
        send = findViewById(R.id.send);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns whatever was last set; any of the four extras is null if no fix, search or tap
        // has set it.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("address", address);
                intent.putExtra("name", name);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Both overloads use request code 3006; the caller reads lat, lng, address and name from the
     * result intent.
     */
    public static void startMapAct(Fragment mContext) {
        Intent intent = new Intent(mContext.getContext(), MapActivity.class);
        mContext.startActivityForResult(intent, 3006);
    }

    /**
     * Same as the fragment overload, except that the activity itself receives the result.
     */
    public static void startMapAct(Activity mContext) {
        Intent intent = new Intent(mContext, MapActivity.class);
        mContext.startActivityForResult(intent, 3006);
    }

}
