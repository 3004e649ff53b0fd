package com.ralvato.you.view.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.ralvato.you.picture.MediaBean;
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

public class ReportUserAcitvity extends BaseMediaActivity {


    private TextView        report_tip_msg=null;
    /**
     * Holds the optional description sent with the report; checkData reads it for the other-reason
     * case.
     */
    private EditListItem    sli_editg_description=null;
    private CheckBoxItem    a_r_ads=null;
    private CheckBoxItem    a_r_curse=null;
    private CheckBoxItem    a_r_img=null;
    private CheckBoxItem    a_r_sex=null;
    private CheckBoxItem    a_r_liar=null;
    private CheckBoxItem    a_r_other=null;

    private String userid ="";
    private String usernickname ="";
    private RecyclerView ry_upimglist=null;
    private GridMediaAdapter mediaAdapter =null;
    /**
     * Reason number of the box last tapped; 0 means none, which checkData rejects.
     */
    private int ichooseItem=0;

    @Override
    protected int layoutId()
    {
        return R.layout.activity_report;
    }


    @Override
    protected void todo() {

        userid = this.getIntent().getStringExtra("INTENT_MY_DINAMIC_ID");
        usernickname =
                this.getIntent().getStringExtra("INTENT_MY_DINAMIC_NAME") ;

        initView();
    }

    protected void initView()
    {
        initHead(getString(R.string.title_anonymously), 0);

        setRightTitle(getString(R.string.submit));

        sli_editg_description = (EditListItem) findViewById(R.id.sli_editg_description);
        sli_editg_description.setPadding();
        report_tip_msg = (TextView) findViewById(R.id.report_tip_msg);
        // If no nickname extra was given, string concatenation shows null here.
        report_tip_msg.setText("如果你在72小时内向 " + usernickname + " 支付过费用，则核实举报属实后，系统将自动退回相关的支付金额。");
        a_r_ads = (CheckBoxItem) findViewById(R.id.a_r_ads);
        a_r_ads.setTitle(1, "发广告");
        a_r_curse = (CheckBoxItem) findViewById(R.id.a_r_curse);
        a_r_curse.setTitle(2, "骚扰/谩骂/不文明聊天");
        a_r_img = (CheckBoxItem) findViewById(R.id.a_r_img);
        a_r_img.setTitle(3, "虚假照片");
        a_r_sex = (CheckBoxItem) findViewById(R.id.a_r_sex);
        a_r_sex.setTitle(4, "色情低俗");
        a_r_liar = (CheckBoxItem) findViewById(R.id.a_r_liar);
        a_r_liar.setTitle(5, "骗子");
        a_r_other = (CheckBoxItem) findViewById(R.id.a_r_other);
        // 6 is the number checkData treats as the other-reason case that needs extra detail.
        a_r_other.setTitle(6, "其它原因");

        ry_upimglist = (RecyclerView) findViewById(R.id.ry_upimglist);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        dynamicBean = new DynamicBean();
        ry_upimglist.setLayoutManager(manager);
        mediaAdapter = new GridMediaAdapter(this, onAddPicClickListener);
        // Up to six media items may be attached.
        mediaAdapter.setSelectMax(6);
        mediaAdapter.setOnItemClickListener(new GridMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes dynamicBean's media list and entries are cast to PhotoListBean.
                // Only the two mime types below open a player.
                if (dynamicBean.getMedia().size() > 0) {
                    PhotoListBean photoListBean = (PhotoListBean) dynamicBean.getMedia().get(position);
                    LocalMedia localMedia = photoListBean.getLocalMedia();
                    int mimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
                    switch (mimeType) {
                        case 2://播放视频
                            PictureSelector.create(ReportUserAcitvity.this).externalPictureVideo(localMedia.getPath());
                            break;
                        case 3://播放音频
                            PictureSelector.create(ReportUserAcitvity.this).externalPictureAudio(localMedia.getPath());
                            break;
                    }
                }
            }
        });

        ry_upimglist.setAdapter(mediaAdapter);
        mediaAdapter.setMediaList(dynamicBean.getMedia());
    }
    /**
     * Clears all six boxes, then checks only the tapped one and stores its number. A view id
     * outside the six leaves every box cleared while ichooseItem keeps its old value.
     */
    public void onCheckBoxClick(@NotNull View view){
        a_r_ads.setChecked(false);
        a_r_curse.setChecked(false);
        a_r_img.setChecked(false);
        a_r_sex.setChecked(false);
        a_r_liar.setChecked(false);
        a_r_other.setChecked(false);

        switch (view.getId())
        {
            case R.id.a_r_ads://广告
                a_r_ads.setChecked(true);
                ichooseItem = a_r_ads.getIitem();
                break;
            case R.id.a_r_curse://骚扰
                a_r_curse.setChecked(true);
                ichooseItem = a_r_curse.getIitem();
                break;
            case R.id.a_r_img://虚假照片
                a_r_img.setChecked(true);
                ichooseItem = a_r_img.getIitem();
                break;
            case R.id.a_r_liar://骗子
                a_r_liar.setChecked(true);
                ichooseItem = a_r_liar.getIitem();
                break;
            case R.id.a_r_other://其他
                a_r_other.setChecked(true);
                ichooseItem = a_r_other.getIitem();
                break;
            case R.id.a_r_sex://色情
                a_r_sex.setChecked(true);
                ichooseItem = a_r_sex.getIitem();
                break;


        }
    }

    /**
     * Returns true when a report may be sent, and shows a toast with the reason otherwise.
     */
    public boolean checkData()
    {
        if (ichooseItem == 0)
        {
            WMToast.showToast(WMApplication.getInstance(), "举报类型必选！");
            return false;
        }

        // The other reason needs a description or at least one photo. With ichooseItem 6, empty
        // text and an empty photo list the check fails, but any text or any photo passes; reasons
        // 1 to 5 need neither.
        if (ichooseItem == 6 && (sli_editg_description.getEditText().isEmpty()
                && CheckUtil.isEmpty(dynamicBean.getPhotoList())))
        {
            WMToast.showToast(WMApplication.getInstance(), "其它类型，补充描述或图片至少需有一项！");
            return false;
        }
        return true;
    }

    @Override
    public void onTitleMoreClick(@NotNull View view) {
        if (!checkData())
            return;
        Netloading.getInstance().reportUser(userid,
                                            ""+ichooseItem,
                                            sli_editg_description.getEditText(),
                                            dynamicBean.getPhotoList(),
                                            new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    // Any reply that parses to a bean counts as success,
                                                    // and its status is not read. No result is set,
                                                    // since open starts this screen with startActivity.
                                                    DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                                                    if (bean == null)
                                                        return;

                                                    WMToast.showToast(WMApplication.getInstance(), "举报成功！");
                                                    ReportUserAcitvity.super.onBackPressed();
                                                }
                                            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 reach getMedia.
        if (resultCode == RESULT_OK) {
            //图片选择返回
            if (requestCode == 188) {
                getMedia(PictureSelector.obtainMultipleResult(data));
            }
        }
    }

    @Override
    public void getMedia(List<LocalMedia> selectMedia) {
        if (CheckUtil.isEmpty(selectMedia))
            return;
        PhotoUpBean.upPhotoImg(this, false, dynamicBean.getMedia(), selectMedia);
        Log.i("TAG", "路径地址:" + MediaBean.getImagePath(selectMedia.get(0)));
        mediaAdapter.resetMedioList(dynamicBean.getMedia());
    }

    /**
     * Starts the screen without expecting a result; the id and name extras are added only for a
     * non-empty id.
     */
    public static void open(Context mContext,String id,String name) {

        Intent intent = new Intent(mContext, ReportUserAcitvity.class);
        if (!CheckUtil.isEmpty(id)) {
            intent.putExtra("INTENT_MY_DINAMIC_ID", id);
            intent.putExtra("INTENT_MY_DINAMIC_NAME", name);
        }
        mContext.startActivity(intent);
    }
}
