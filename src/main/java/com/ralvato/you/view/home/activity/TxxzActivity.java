/*
 * Lets the user choose an avatar from a paged server list or upload an image of their own, and
 * returns the choice with result code 121. Each "avatar/list" load replaces the three-column grid
 * with that page plus one extra entry at the end, which acts as the add-image tile. Tapping a
 * normal cell selects it; tapping the last cell opens a single-image picker, and the picked file
 * is uploaded before returning. Either way, a key goes in "bean" and an image location in
 * "imgurl".
 */
package com.ralvato.you.view.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.TxxzMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TxxzActivity extends AppCompatActivity {


    @BindView(R.id.rl)
    RecyclerView rl;
    private List<TxxzMoudle.DataBean> mlist = new ArrayList<>();

    private MyQuickAdapter<TxxzMoudle.DataBean> adapter;
    /**
     * Page requested next from the server. It grows by one on each tap of the hyp button and is
     * never reset.
     */
    private int PageNum = 1;
    /**
     * Adapter position of the selected avatar, or -1 while nothing is selected. It is never the
     * last position, because that cell opens the picker instead.
     */
    private int selePo = -1;
    /**
     * Path of the last picked image. getMed uses its own parameter of the same name.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txxz);
        // Binding comes after setContentView because the views and the @OnClick targets must exist
        // by then.
        ButterKnife.bind(this);
        rl.setLayoutManager(new GridLayoutManager(this, 3));
        initData();

    }

    private void initData() {
        Map<String, Object> options = Netloading.addPublicKey();
        options.put("PageNum", PageNum);
        WMHttpHelper.post("avatar/list", "TAG", options, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                TxxzMoudle txxzMoudle = GsonUtils.fromJson(response.body(), TxxzMoudle.class);
                // An empty page leaves the grid showing the earlier page.
                if (txxzMoudle.getData().size() > 0) {
                    mlist = txxzMoudle.getData();
                    // The extra entry makes the list one longer than the page. With 9 avatars,
                    // positions 0 to 8 show them and position 9 becomes the add tile. Its url is
                    // never loaded, since convert draws the last position from a local resource.
                    TxxzMoudle.DataBean dataBean = new TxxzMoudle.DataBean();
                    dataBean.setUrl("11111");
                    mlist.add(dataBean);
                    // A new adapter is built each time because mlist now refers to a different
                    // list object.
                    initad();
                }
            }
        });
    }

    private void initad() {
        adapter = new MyQuickAdapter<TxxzMoudle.DataBean>(R.layout.txxz_item, mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TxxzMoudle.DataBean txxzMoudle) {
                super.convert(baseViewHolder, txxzMoudle);
                LinearLayout ll_img = baseViewHolder.getView(R.id.ll_img);
                ImageView img = baseViewHolder.getView(R.id.img);
                // Only normal cells get the selected or unselected background. The selection shows
                // up because every tap rebinds all cells.
                if (baseViewHolder.getAdapterPosition() == mlist.size() - 1) {
                    Glide.with(TxxzActivity.this).load(R.mipmap.addimg_1x).into(img);
                } else {
                    Glide.with(TxxzActivity.this).load(txxzMoudle.getUrl()).into(img);
                    if (selePo == baseViewHolder.getAdapterPosition()) {
                        ll_img.setBackgroundResource(R.drawable.smallselebg);
                    } else {
                        ll_img.setBackgroundResource(R.drawable.smallunselebg);
                    }

                }

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so it matches the current list.
                        if (baseViewHolder.getAdapterPosition() == mlist.size() - 1) {
                            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image);
                            // The picked image comes back through onActivityResult under request
                            // code 35.
                            Boxing.of(singleImgConfig).withIntent(TxxzActivity.this, BoxingActivity.class).start(TxxzActivity.this, 35, 0, false, false);

                        } else {
                            selePo = baseViewHolder.getAdapterPosition();
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            }
        };
        rl.setAdapter(adapter);
    }

    @OnClick({R.id.hyp,R.id.img_back, R.id.qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.hyp:
                // Dropping the selection before the reload keeps qd from returning an index into
                // the old page.
                selePo=-1;
                PageNum+=1;
                initData();
                break;
            case R.id.qd:
                // nothing selected yet
                if (selePo < 0) {
                    break;
                }
                Intent intent = new Intent();
                // The key goes in "bean" and the url in "imgurl", the same extras getMed sets for
                // an uploaded image.
                intent.putExtra("bean", mlist.get(selePo).getKey());
                intent.putExtra("imgurl", mlist.get(selePo).getUrl());
                setResult(121, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Boxing.getResult reads the picked media list from the returned intent.
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (medias.size() > 0) {
                for (int i = 0; i < medias.size(); i++) {
                    // Only the first picked item is used; the picker was opened in single-image
                    // mode.
                    path = medias.get(0).getPath();
                    getMed(medias.get(0).getPath());
                }


            }
        }
    }


    private void getMed(String path) {
        Netloading.getInstance().uploadImg(this, true, 0, path, new Netloading.QiNiuImgKeyInterface() {
            @Override
            public void onSuccess(int index, String key, int mealType) {
                Intent intent = new Intent();
                intent.putExtra("bean", key);
                intent.putExtra("imgurl", path);
                setResult(121, intent);
                finish();
            }

            @Override
            public void progress(int i, String key, double v) {

            }
        });
    }
}
