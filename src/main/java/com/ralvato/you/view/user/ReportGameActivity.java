package com.ralvato.you.view.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseMediaActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.common.view.GridMediaAdapter;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.CheckBoxItem;
import com.sz.widget.EditListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReportGameActivity extends BaseMediaActivity  {

    /**
     * Returns early when CheckUtil finds no picked media. Otherwise it passes the picks and
     * dynamicBean's media list to PhotoUpBean.upPhotoImg, then redraws the grid from that same
     * list.
     */
    @Override
    public void getMedia(List<LocalMedia> list) {
        if (CheckUtil.isEmpty(list))
            return;
        PhotoUpBean.upPhotoImg(this, false, dynamicBean.getMedia(), list);
        mediaAdapter.resetMedioList(dynamicBean.getMedia());
    }

    private String uid;
    private String uname ;
    private String roomid;
    private CheckBoxItem a_good_comment = null;
    private CheckBoxItem a_bad_comment = null;
    private TextView report_tip_msg = null;
    private LinearLayout ll_bad_layout = null;
    private EditListItem sli_edit_description = null;
    private RecyclerView ry_upimglist = null;
    private GridMediaAdapter mediaAdapter = null;

    private CheckBoxItem   a_r_g_1 = null;
    private CheckBoxItem   a_r_g_2 = null;
    private CheckBoxItem   a_r_g_3 = null;
    private CheckBoxItem   a_r_g_4 = null;
    private CheckBoxItem   a_r_g_5 = null;
    /**
     * True for a good rating; also decides whether the bad-reason section is shown.
     */
    private boolean IsPraise = true;//显示好评
    /**
     * Reason number from the box last tapped in onCheckBoxClick. It is 0 until one is tapped and
     * is not reset when the user switches back to a good rating.
     */
    private int ichooseItem = 0;
    private void initView() {
        // open puts all three extras only when the id is non-empty. Otherwise these fields are
        // null, and the tip text below shows the word null for the name.
        uid =this. getIntent().getStringExtra("INTENT_MY_DINAMIC_ID") ;
        uname =this. getIntent().getStringExtra("INTENT_MY_DINAMIC_NAME") ;
        roomid =this. getIntent().getStringExtra("INTENT_WEB_ROOMID") ;
        initHead("红包评论", 0);

        setRightTitle(getString(R.string.submit));

        a_good_comment = (CheckBoxItem) findViewById(R.id.a_good_comment);
        a_bad_comment = (CheckBoxItem) findViewById(R.id.a_bad_comment);

        ll_bad_layout = (LinearLayout) findViewById(R.id.ll_bad_layout);

        a_r_g_1 = (CheckBoxItem) findViewById(R.id.a_r_g_1);
        // The numbers 1 to 5 given here are the range that onTitleMoreClick accepts for
        // ichooseItem.
        a_r_g_1.setTitle(1, "未按照胜利方指令拍摄视频");
        a_r_g_2 = (CheckBoxItem) findViewById(R.id.a_r_g_2);
        a_r_g_2.setTitle(2, "未按照胜利方指令回答问题");
        a_r_g_3 = (CheckBoxItem) findViewById(R.id.a_r_g_3);
        a_r_g_3.setTitle(3, "视频中无法看到脸");
        a_r_g_4 = (CheckBoxItem) findViewById(R.id.a_r_g_4);
        a_r_g_4.setTitle(4, "视频中无法听到声音");
        a_r_g_5 = (CheckBoxItem) findViewById(R.id.a_r_g_5);
        a_r_g_5.setTitle(5, "视频的人和资料认证的人差别太大");

        sli_edit_description = (EditListItem) findViewById(R.id.sli_edit_description);
        report_tip_msg = (TextView) findViewById(R.id.report_tip_msg);
        report_tip_msg.setText("如果你在本局游戏中向 " + uname + " 支付过费用，则核实举报属实后，系统将自动退回相关的支付金额。");

        // Starts in good-rating mode: the good box is checked, the bad one unchecked and
        // ll_bad_layout hidden before the user touches anything.
        onCheckBoxClickComm(a_good_comment);

        ry_upimglist = (RecyclerView) findViewById(R.id.ry_upimglist);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // A fresh DynamicBean must exist before the adapter and the click handler below read its
        // media list.
        dynamicBean = new DynamicBean();
        ry_upimglist.setLayoutManager(manager);
        mediaAdapter = new GridMediaAdapter(this, new GridMediaAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type) {
                openChooseSinglePhoto();
            }
        });

        mediaAdapter.setSelectMax(1);
        mediaAdapter.setOnItemClickListener(new GridMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes dynamicBean's media list, and each entry is cast to
                // PhotoListBean. Mime types other than the two cases below do nothing.
                if (dynamicBean.getMedia().size() > 0) {
                    PhotoListBean photoListBean = (PhotoListBean) dynamicBean.getMedia().get(position);
                    LocalMedia localMedia = photoListBean.getLocalMedia();
                    int mimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
                    switch (mimeType) {
                        case 2://播放视频
                            PictureSelector.create(ReportGameActivity.this).externalPictureVideo(localMedia.getPath());
                            break;
                        case 3://播放音频
                            PictureSelector.create(ReportGameActivity.this).externalPictureAudio(localMedia.getPath());
                            break;
                    }
                }
            }
        });

        ry_upimglist.setAdapter(mediaAdapter);
        // The adapter and dynamicBean share one media list, which getMedia later passes back
        // through resetMedioList.
        mediaAdapter.setMediaList(dynamicBean.getMedia());
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_report_game;
    }

    @Override
    protected void todo() {
        initView();
    }

    /**
     * Keeps the two rating boxes mutually exclusive. For any other view id neither box nor
     * IsPraise changes, but the section visibility is applied again from the current IsPraise.
     */
    public void onCheckBoxClickComm(View view) {
        switch (view.getId()) {
            case R.id.a_good_comment:
                a_good_comment.setChecked(true);
                a_bad_comment.setChecked(false);
                IsPraise = true;
                break;
            case R.id.a_bad_comment:
                a_good_comment.setChecked(false);
                a_bad_comment.setChecked(true);
                IsPraise = false;
                break;
        }
        ll_bad_layout.setVisibility(IsPraise ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTitleBackClick(@NotNull View view) {
        // Reports cancellation to the activity that opened this screen for a result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Radio-style selection: all five reason boxes are cleared first, then only the tapped one is
     * checked and its number stored. An unknown view id leaves all five cleared and ichooseItem
     * unchanged.
     */
    public void onCheckBoxClick(@NotNull View view) {
        a_r_g_1.setChecked(false);
        a_r_g_2.setChecked(false);
        a_r_g_3.setChecked(false);
        a_r_g_4.setChecked(false);
        a_r_g_5.setChecked(false);

        switch (view.getId()) {
            case R.id.a_r_g_1:
                a_r_g_1.setChecked(true);
                ichooseItem = a_r_g_1.getIitem();

                break;
            case R.id.a_r_g_2:
                a_r_g_2.setChecked(true);
                ichooseItem = a_r_g_2.getIitem();

                break;
            case R.id.a_r_g_3:
                a_r_g_3.setChecked(true);
                ichooseItem = a_r_g_3.getIitem();

                break;
            case R.id.a_r_g_4:
                a_r_g_4.setChecked(true);
                ichooseItem = a_r_g_4.getIitem();

                break;
            case R.id.a_r_g_5:
                a_r_g_5.setChecked(true);
                ichooseItem = a_r_g_5.getIitem();
                break;
        }
    }

    @Override
    public void onTitleMoreClick(@NotNull View view) {
        String content = "";
        if (!IsPraise) {
            // A bad rating needs a reason from 1 to 5 and a non-empty description. For example,
            // ichooseItem 0 (nothing picked) or 6 shows the reason toast and sends nothing. A good
            // rating sends ichooseItem as it stands, with an empty content.
            if (ichooseItem <= 0
                    || ichooseItem >= 6) {
                WMToast.showToast("请选择差评类型！");
                return;
            }
            content = sli_edit_description.getEditText();
            if (CheckUtil.isEmpty(content)) {
                WMToast.showToast("补充描述不能为空！");
                return;
            }
        }
        //1好评，0差评
        Netloading.getInstance().setGameComment(roomid, "" + (IsPraise ? 1 : 0),
                ichooseItem,
                getPhotoUrl(),
                content
                , new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The screen closes only when the body parses and its status is 0. Any
                        // other reply leaves the user on the page with no message.
                        DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                        if (CheckUtil.isEmpty(bean) || bean.getStatus() != 0)
                            return;
                        WMToast.showToast(WMApplication.getInstance(), "评论成功！");
                        setResult(RESULT_OK);
                        ReportGameActivity.super.onBackPressed();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled; their picked media go to
        // getMedia.
        if (resultCode == RESULT_OK) {
            //图片选择返回
            if (requestCode == 188) {
                getMedia(PictureSelector.obtainMultipleResult(data));
            }
        }
    }

    /**
     * Starts this screen for a result with request code 3001. If id is empty no extras are added
     * at all, so name and roomid are dropped as well.
     */
    public static void open(Activity mthis, String id, String name,String roomid) {
        Intent intent = new Intent(mthis, ReportGameActivity.class);
        if (!CheckUtil.isEmpty(id)) {
            intent.putExtra("INTENT_MY_DINAMIC_ID", id);
            intent.putExtra("INTENT_MY_DINAMIC_NAME", name);
            intent.putExtra("INTENT_WEB_ROOMID", roomid);
        }
        mthis.startActivityForResult(intent,3001);
    }
}
