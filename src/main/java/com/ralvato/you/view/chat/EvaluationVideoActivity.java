/*
 * Lets the user rate a red-packet video task as good or bad and submit the rating to the server.
 * onCheckBoxClickComm switches between praise and complaint mode and shows the complaint panel
 * only in complaint mode. onCheckBoxClick keeps exactly one of five complaint reasons checked and
 * stores its number in ichooseItem. The title's right button checks the choice and posts it
 * through Netloading.videoComment, closing the screen when the response status is 0. Picked media
 * come back through onActivityResult to getMedia, which updates dynamicBean's media list and the
 * grid adapter that shows it.
 */
package com.ralvato.you.view.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseMediaActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.common.view.GridMediaAdapter;
import com.ralvato.you.picture.MediaBean;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.CheckBoxItem;
import com.sz.widget.EditListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EvaluationVideoActivity extends BaseMediaActivity {
    private CheckBoxItem a_good_comment = null;
    private CheckBoxItem a_bad_comment = null;
    private TextView report_tip_msg = null;
    private LinearLayout ll_bad_layout = null;
    private EditListItem sli_edit_description = null;
    private RecyclerView ry_upimglist = null;
    private GridMediaAdapter mediaAdapter = null;
    private CheckBoxItem a_r_g_1 = null;
    private CheckBoxItem a_r_g_2 = null;
    private CheckBoxItem a_r_g_3 = null;
    private CheckBoxItem a_r_g_4 = null;
    private CheckBoxItem a_r_g_5 = null;

    /**
     * Starts as true to match the initial good-review selection made in initView.
     */
    private boolean IsPraise = true;
    /**
     * This comes from the intent and is sent unchanged as the first argument of videoComment; it
     * is null if the extra is missing.
     */
    private String RedpacketId;

    @Override
    protected int layoutId() {
        return R.layout.activity_evaluation_video;
    }

    @Override
    public void getMedia(List<LocalMedia> selectList) {
        // An empty selection returns early, so the get(0) below never runs on an empty list.
        if (CheckUtil.isEmpty(selectList)) return;
        // PhotoUpBean.upPhotoImg receives the bean's media list and the new selection. The adapter
        // is then reset from that same list, so the grid shows whatever the call left in it.
        PhotoUpBean.upPhotoImg(this, false, dynamicBean.getMedia(), selectList);
        Log.i("TAG", "路径地址:" + MediaBean.getImagePath(selectList.get(0)));
        mediaAdapter.resetMedioList(dynamicBean.getMedia());
    }


    private void initView() {
        RedpacketId = getIntent().getStringExtra("RedpacketId");
        initHead("红包视频任务评价", 0);
        setRightTitle(getString(R.string.submit));
        a_good_comment = findViewById(R.id.a_good_comment);
        a_bad_comment = findViewById(R.id.a_bad_comment);
        ll_bad_layout = findViewById(R.id.ll_bad_layout);

        a_r_g_1 = findViewById(R.id.a_r_g_1);
        // Each reason gets a number from 1 to 5 along with its text. onCheckBoxClick reads the
        // number back through getIitem, and onTitleMoreClick accepts only 1 to 5.
        a_r_g_1.setTitle(1,"未按自己指令拍摄视频");
        a_r_g_2 = findViewById(R.id.a_r_g_2);
        a_r_g_2.setTitle(2,"未按自己指令回答问题");
        a_r_g_3 = findViewById(R.id.a_r_g_3);
        a_r_g_3.setTitle(3,"视频中无法看到脸");
        a_r_g_4 = findViewById(R.id.a_r_g_4);
        a_r_g_4.setTitle(4,"视频中无法听到声音");
        a_r_g_5 = findViewById(R.id.a_r_g_5);
        a_r_g_5.setTitle(5,"视频的人和资料认证的人差别太大");

        sli_edit_description = findViewById(R.id.sli_edit_description);
        report_tip_msg = findViewById(R.id.report_tip_msg);
        report_tip_msg.setText("如果你在24小时内支付过费用，客服核实差评属实后，系统将自动退回相关的支付金额。");
        // Passing the good box starts the screen in praise mode with the complaint panel hidden.
        // This relies on ll_bad_layout having been assigned above.
        onCheckBoxClickComm(a_good_comment);

        ry_upimglist = findViewById(R.id.ry_upimglist);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // dynamicBean must exist before the adapter is built and before getMedia or the item click
        // reads its media list.
        dynamicBean = new DynamicBean();
        ry_upimglist.setLayoutManager(manager);
        mediaAdapter = new GridMediaAdapter(this, new GridMediaAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int type) {
                openChooseSinglePhoto();
            }
        });
        // The grid holds at most one item; tapping the add cell opens the single-photo chooser.
        mediaAdapter.setSelectMax(1);
        mediaAdapter.setOnItemClickListener(new GridMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // With an empty list there is nothing to preview, so the tap is ignored.
                if (dynamicBean.getMedia().size() <= 0) {
                    return;
                }
                // Each entry is assumed to be a PhotoListBean. Videos and audio open in
                // PictureSelector's external player; any other type does nothing on tap.
                LocalMedia media = ((PhotoListBean) dynamicBean.getMedia().get(position)).getLocalMedia();
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(EvaluationVideoActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(EvaluationVideoActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                }
            }


        });
        ry_upimglist.setAdapter(mediaAdapter);
        mediaAdapter.setMediaList(dynamicBean.getMedia());

    }


    @Override
    protected void todo() {
        initView();
    }

    /**
     * Any view id other than the two boxes leaves IsPraise unchanged, but the panel visibility is
     * still reapplied from it.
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
    public void onTitleBackClick(@NotNull View v) {
        // RESULT_CANCELED is set before leaving so the caller can tell that no rating was
        // submitted.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * 0 means no complaint reason has been chosen yet.
     */
    private int ichooseItem = 0;

    public void onCheckBoxClick(@NotNull View v) {
        // Clearing all five boxes and then checking only the clicked one makes them act as a radio
        // group. A view id outside the five leaves all of them unchecked and ichooseItem
        // unchanged.
        a_r_g_1.setChecked(false);
        a_r_g_2.setChecked(false);
        a_r_g_3.setChecked(false);
        a_r_g_4.setChecked(false);
        a_r_g_5.setChecked(false);
        switch (v.getId()) {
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
    public void onTitleMoreClick(@NotNull View v) {
        // In praise mode Msg stays empty and the reason check is skipped.
        String Msg = "";
        if (!IsPraise) {
            // For example, in complaint mode with no reason picked, ichooseItem is 0, so a toast
            // is shown and nothing is sent.
            if (ichooseItem <= 0 || ichooseItem >= 6) {
                WMToast.showToast("请选择差评类型！");
                return;
            }
            Msg = sli_edit_description.getEditText();
        }

        // Praise is sent as "1" and a complaint as "0"; ichooseItem and Msg are passed in both
        // modes.
        Netloading.getInstance().videoComment(RedpacketId, IsPraise ? "1" : "0", ichooseItem, Msg, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                // Only status 0 closes the screen. Any other status shows the server's message,
                // and a response that does not parse to a model is dropped silently.
                if (CheckUtil.isEmpty(defaultModle) || defaultModle.getStatus() != 0) {
                    if (defaultModle != null) {
                        StyleableToast.makeText(getContext(), defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled; cancelled picks
        // and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case (PictureConfig.CHOOSE_REQUEST): {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    getMedia(selectList);
                }
            }
        }
    }
}
