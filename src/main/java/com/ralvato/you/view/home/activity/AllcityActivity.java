/*
 * Lets the user pick a sub-city from two linked lists and returns it to the caller. A single post
 * to "getcitylist" fills the left list with top-level entries and the right two-column grid with
 * the first entry's sub-cities. Tapping a left row swaps the grid's contents in place and
 * preselects that row's first sub-city. Tapping a grid cell selects that sub-city. The confirm
 * button sends the current selection back with result code 109, and the back button closes without
 * a result.
 */
package com.ralvato.you.view.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.CitylistMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AllcityActivity extends WMBaseActivity {


    @BindView(R.id.shengrl)
    RecyclerView shengrl;
    @BindView(R.id.shirl)
    RecyclerView shirl;
    private MyQuickAdapter<CitylistMoudle.DataBean.ListBean> shengadapter;
    private MyQuickAdapter<CitylistMoudle.DataBean.ListBean.SubCitysBean> shiadapter;
    private List<CitylistMoudle.DataBean.ListBean> shenglist = new ArrayList<>();
    /**
     * Backing list of the grid adapter. After the adapter is built, it is only cleared and
     * refilled, so the adapter keeps seeing the same list object.
     */
    private List<CitylistMoudle.DataBean.ListBean.SubCitysBean> shilist = new ArrayList<>();
    /**
     * Adapter position of the highlighted left-list row. It starts at 0 to match the first entry,
     * whose sub-cities fill the grid after loading.
     */
    private int shengSele = 0;
    /**
     * Adapter position of the highlighted grid cell. It is reset to 0 whenever a new left row is
     * tapped, so the highlight lands on the sub-city stored in seleCity.
     */
    private int shiSele = 0;
    /**
     * Assigned when the list loads (first sub-city of the first entry), on each grid tap, and on
     * each tap on the left list (first sub-city of that entry).
     */
    private CitylistMoudle.DataBean.ListBean.SubCitysBean seleCity;
    private TextView sure;
    private ImageView backs;


    @Override
    protected void todo() {
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A left entry with no sub-cities leaves seleCity null, and a confirm tap then
                // does nothing.
                if (seleCity == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", seleCity.getName());
                intent.putExtra("code", seleCity.getCode());
                // The whole sub-city object is sent as well as its name and code, which requires
                // the bean to be Serializable or Parcelable for putExtra.
                intent.putExtra("bean", seleCity);
                setResult(109, intent);
                finish();
            }
        });


        backs = findViewById(R.id.backs);
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        WMHttpHelper.post("getcitylist", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                CitylistMoudle citylistMoudle = GsonUtils.fromJson(response.body(), CitylistMoudle.class);
                shenglist = citylistMoudle.getData().getList();
                // initShengRl also sets the grid's layout manager, so the grid setup relies on it
                // having run first.
                initShengRl();
                // This is a copy, not the model's own list. A left-row tap clears shilist before
                // refilling it, so if shilist were entry 0's sub-city list, tapping entry 0 would
                // empty it and then add nothing back.
                shilist = new ArrayList<>(citylistMoudle.getData().getList().get(0).getSubCitys());
                initShiRl();
                // This matches the defaults shengSele = 0 and shiSele = 0, so confirming without
                // any tap returns the highlighted first sub-city.
                seleCity = citylistMoudle.getData().getList().get(0).getSubCitys().get(0);
            }
        });
    }

    private void initShengRl() {
        shengrl.setLayoutManager(new LinearLayoutManager(this));
        // The grid's two-column layout is set here rather than in initShiRl.
        shirl.setLayoutManager(new GridLayoutManager(this, 2));
        shengadapter = new MyQuickAdapter<CitylistMoudle.DataBean.ListBean>(R.layout.shengrl_item, shenglist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CitylistMoudle.DataBean.ListBean listBean) {
                super.convert(baseViewHolder, listBean);
                baseViewHolder.setText(R.id.shengname, listBean.getName());
                TextView shengname = baseViewHolder.getView(R.id.shengname);
                // The position is read at bind time. Each tap calls notifyDataSetChanged, which
                // rebinds all rows, so only the row at shengSele gets the highlighted colors.
                if (shengSele != baseViewHolder.getAdapterPosition()) {
                    shengname.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    shengname.setTextColor(Color.parseColor("#666666"));
                } else {
                    shengname.setBackgroundColor(Color.parseColor("#E7FEFF"));
                    shengname.setTextColor(Color.parseColor("#00C6CC"));
                }

                shengname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder's position is read at click time rather than captured at bind
                        // time, so it stays correct after the list is rebound.
                        shengSele = baseViewHolder.getAdapterPosition();
                        shengadapter.notifyDataSetChanged();
                        // Clearing and refilling the same list keeps the grid adapter, which holds
                        // this list, in step without building a new adapter.
                        shilist.clear();
                        shilist.addAll(listBean.getSubCitys());
                        shiSele = 0;
                        // For example, tapping a row with sub-cities A and B puts A in seleCity
                        // and highlights cell 0. A row with none leaves the grid empty and
                        // seleCity null.
                        seleCity = shilist.isEmpty() ? null : shilist.get(0);
                        shiadapter.notifyDataSetChanged();

                    }
                });
            }
        };
        shengrl.setAdapter(shengadapter);
    }

    private void initShiRl() {
        shiadapter = new MyQuickAdapter<CitylistMoudle.DataBean.ListBean.SubCitysBean>(R.layout.choosepeople_item, shilist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CitylistMoudle.DataBean.ListBean.SubCitysBean subCitysBean) {
                super.convert(baseViewHolder, subCitysBean);
                SuperTextView tv = baseViewHolder.getView(R.id.tv);
                tv.setText(subCitysBean.getName());

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rebinding every cell moves the highlight: the cell at shiSele gets
                        // seletv and every other cell gets inittv.
                        shiSele = baseViewHolder.getAdapterPosition();
                        shiadapter.notifyDataSetChanged();
                        seleCity = subCitysBean;


                    }
                });
                // Both branches restyle the cell, so a recycled cell never keeps the highlight of
                // the cell it last showed.
                if (shiSele == baseViewHolder.getAdapterPosition()) {
                    seletv(tv);
                } else {
                    inittv(tv);

                }
            }
        };
        shirl.setAdapter(shiadapter);
    }

    /**
     * Selected style: white fill, with the stroke and text both in the accent color #00C6CC.
     */
    private void seletv(SuperTextView bd) {
        bd.setSolid(Color.parseColor("#FFFFFF"));
        bd.setStrokeColor(Color.parseColor("#00C6CC"));
        bd.setTextColor(Color.parseColor("#00C6CC"));
        bd.setStrokeWidth(2f);

    }

    private void inittv(SuperTextView bd) {
        bd.setSolid(Color.parseColor("#FFFFFF"));
        bd.setTextColor(Color.parseColor("#666666"));
        // A zero stroke width hides the border that seletv set, so the stroke color does not need
        // resetting.
        bd.setStrokeWidth(0f);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_allcity;
    }
}
