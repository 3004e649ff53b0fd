/*
 * Lets the user compose and publish a post with text, a grid of picked media, switches for closing
 * comments, same-sex hiding and member-only viewing, an optional red-packet amount and a
 * map-chosen location. Pressing publish runs publicCheck and the role checks, then uploads each
 * file in totallist through Netloading.uploadImg, gathering the returned keys into PhotoListBean
 * entries. Once the shared counter totalnum reaches the list size, sendPublicDynamic posts
 * everything; with no files the post is sent at once. getData fetches the verification flag
 * IshasVerTag at start, and that flag gates the red-packet switch. The place name and coordinates
 * come back through onActivityResult.
 */
package com.ralvato.you.view.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseMediaActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.GestureMoudle;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.view.GridMediaAdapter;
import com.ralvato.you.picture.MediaBean;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.chat.MapActivity;
import com.ralvato.you.utils.ModelParser;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.SZSwitchItem;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态
 */
public class WMPubDynamicActivity extends BaseMediaActivity {
    private static final String TAG = WMPubDynamicActivity.class.getName();
    private EditText et_dynamicmsg = null;
    private SZSwitchItem ssi_comment = null;
    private SZSwitchItem ssi_samsex = null;
    /**
     * Switch whose state is turned into isVipWatchNum just before each send.
     */
    private SZSwitchItem vipwatch;
    /**
     * Set to 1 when vipwatch is on and 0 when it is off, recomputed on every send rather than kept
     * in step with the switch.
     */
    private int isVipWatchNum = 0;

    private RecyclerView ry_upimglist = null;

    private GridMediaAdapter mediaAdapter = null;
    /**
     * Never read or written by the code here.
     */
    private int mediaSize = 0;

    private Switch sw_button_hbzp;
    private EditText hbje_et;

    private TextView text;
    /**
     * Verification flag copied from the getData response. It keeps its default of 0 until that
     * response arrives, and 0 makes the red-packet switch refuse to turn on.
     */
    private int IshasVerTag;

    private TextView location;
    private LinearLayout chooseloca;
    /**
     * Coordinates from the location result, kept as strings. Both stay null until a location is
     * chosen and are passed to sendPublicDynamic as they are.
     */
    private String lat;
    private String lng;

    @Override
    protected int layoutId() {
        return R.layout.activity_give_dongtai;
    }

    @Override
    protected void todo() {
        // initView must run first, because initData reads ssi_comment and the dynamicBean that
        // initView creates.
        initView();
        initData();
    }

    /**
     * 选择上传图片
     */
    private GridMediaAdapter.onAddPicClickListener onAddPicClickListener = new GridMediaAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type) {
            // These static picker flags are set before the picker opens and are cleared again in
            // onActivityResult, whatever result comes back.
            PictureSelector.isPreview = true;
            PictureSelector.isFromEdit = true;
            // Passes the count already held in dynamicBean's media list to the picker.
            PictureSelector.openChooseMutiple(PictureSelector.getSelect(WMPubDynamicActivity.this), dynamicBean.getMedia().size());
        }
    };

    private void initView() {
        text =  findViewById(R.id.text);
        // Only lady accounts see this hint; other users keep the layout's text.
        if (UserInfoBean.getInstance().getData().isLady()){
            text.setText("实名认证才可以发布动态哦");
        }
        location=findViewById(R.id.location);
        chooseloca=findViewById(R.id.chooseloca);
        et_dynamicmsg = (EditText) findViewById(R.id.et_dynamicmsg);
        vipwatch= findViewById(R.id.vipwatch);
        ssi_comment = (SZSwitchItem) findViewById(R.id.ssi_comment);
        ssi_samsex = (SZSwitchItem) findViewById(R.id.ssi_samsex);
        sw_button_hbzp=   findViewById(R.id.sw_button_hbzp);
        hbje_et=  findViewById(R.id.hbje_et);

        // A fresh bean per screen. publicCheck, the add-picture listener, getMedia and the grid
        // click listener all read it.
        dynamicBean = new DynamicBean();

        chooseloca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the location permission group is already granted, the map opens directly.
                // Otherwise it is requested; a grant opens the map and a denial only shows a
                // toast.
                if (XXPermissions.hasPermission(WMPubDynamicActivity.this, Permission.Group.LOCATION)){
                    MapActivity.startMapAct(WMPubDynamicActivity.this);
                }else {
                    XXPermissions.with(WMPubDynamicActivity.this)
                            // 申请多个权限
                            .permission(Permission.Group.LOCATION)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    MapActivity.startMapAct(WMPubDynamicActivity.this);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showShort("请您在设置中打开位置权限,在使用位置功能");

                                }
                            });
                }
            }
        });
        sw_button_hbzp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on while IshasVerTag is 0 unchecks it again and shows the
                // upload-photo dialog. That setChecked(false) re-enters this listener with b
                // false, which takes the else path and hides the amount field.
                if (IshasVerTag==0 && b){
                    sw_button_hbzp.setChecked(false);
                    UserInfoWindow.NeedUploadPhoto(WMPubDynamicActivity.this, new UserInfoWindow.PayMsgInterface() {
                        @Override
                        public void onClickBt1(int flag) {


                        }

                        @Override
                        public void onClickBt2(int flag) {

                        }
                    });
                }else {
                    if (b){
                        hbje_et.setVisibility(View.VISIBLE);
                    }else {
                        hbje_et.setVisibility(View.GONE);
                    }
                }
            }
        });

        findViewById(R.id.btn_fb).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in this order: non-empty text, then role (ladies need a
                        // verify tag, men without membership get the membership dialog, any other
                        // user passes), then the red-packet amount. Only after all of them does
                        // the progress dialog open.
                        if (!publicCheck()) return;
                        //动态时需要认证真实照片    true 女    false 男
                        if (UserInfoBean.getInstance().getData().isLady()) {
                            if (!PerUtil.HasVerifyTag(WMPubDynamicActivity.this, "我要去获取认证标签")) return;
                        } else if (!UserInfoBean.getInstance().getData().isMembers() && UserInfoBean.getInstance().getData().isMan()) {
                            //开通会员
                            openAccount(false);
                            return;
                        }
                        if (sw_button_hbzp.isChecked()){
                            // An empty amount blocks publishing only while the red-packet switch
                            // is on.
                            if (StringUtils.isEmpty(hbje_et.getText().toString())){
                                WMToast.showToast("请填写红包金额");
                                return;
                            }
                        }

                        // Opened before either branch, so both the text-only send and the upload
                        // path close it themselves.
                        Netloading.getInstance().startProgressBar(WMPubDynamicActivity.this, "正在发表...", false, true);
                        // Filled inside the upload callbacks, so entries appear in the order
                        // uploads finish, not in totallist order.
                        final List<PhotoListBean> qnList = new ArrayList<>(); // 七牛key集合
                        // With no files, the post carries only the text and switch values;
                        // setMedia is never called on this bean.
                        if (totallist.size() == 0) {

                            DynamicBean dbean = new DynamicBean();
                            dbean.setContent(et_dynamicmsg.getText().toString());
                            dbean.setIsCloseComment(ssi_comment.isSwitch() ? 1 : 0);
                            dbean.setIsSameSexHide(ssi_samsex.isSwitch() ? 1 : 0);

                            if (vipwatch.isSwitch()){
                                isVipWatchNum=1;
                            }else {
                                isVipWatchNum=0;
                            }
                            // Sends the location label's current text, so whatever the label shows
                            // is posted even when lat and lng are still null.
                            Netloading.getInstance().sendPublicDynamic(dbean,isVipWatchNum,location.getText().toString(),lat,lng, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    // The branch is chosen by a plain text search of the body for
                                    // "Status":0. On a match the body is parsed and its status
                                    // checked again before the dialog closes and the screen
                                    // finishes with RESULT_OK. Otherwise the server message is
                                    // shown and the dialog is closed.
                                    if (response.body().contains("\"Status\":0")) {

                                        DefaultBean obj = DefaultBean.getGsonObj(WMPubDynamicActivity.this, DefaultBean.class, response.body());
                                        // If parsing gives nothing, the callback returns without
                                        // finishing the screen.
                                        if (CheckUtil.isEmpty(obj)) {
                                            return;
                                        }
                                        if (obj.getStatus() == 0) {
                                            Netloading.getInstance().closeProgressBar(true);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    } else {

                                        // Parsing can yield null, in which case no toast is shown
                                        // but the dialog is still closed.
                                        DefaultModle mm = ModelParser.parseModel(response.body(), DefaultModle.class);
                                        if (mm != null) {
                                            showToast(mm.getMsg());
                                        }
                                        Netloading.getInstance().closeProgressBar(true);
                                    }
                                }
                            });
                        } else {
                            for (int i = 0; i < totallist.size(); i++) {
                                // Only entries with media type 1 (video) are size-checked. For
                                // example, 40,000,000 bytes gives 40,000,000 / 1000 = 40,000, then
                                // 40,000 / 1028 = 38 after integer division; 38 > 30, so
                                // publishing stops. 30,000,000 bytes gives 29 and passes.
                                if (totallist.get(i).getMediaType() == 1) {
                                    long l = FileUtil.getFileSize(new File(totallist.get(i).getMediaShowUrl())) / 1000 / 1028;
                                    if (l > 30) {
                                        showToast("您上传的文件过大,请压缩后在试");
                                        Netloading.getInstance().closeProgressBar(true);
                                        return;
                                    }
                                }
                            }
                            // Reset before any upload starts, so counts from an earlier attempt
                            // cannot trigger the send early.
                            totalnum = 0;
                            for (int i = 0; i < totallist.size(); i++) {
                                // The index i goes in as flag, so each callback looks up its own
                                // totallist entry no matter which upload finishes first.
                                Netloading.getInstance().uploadImg(WMPubDynamicActivity.this, i, totallist.get(i).getMediaShowUrl(), new Netloading.QiNiuImgKeyInterface() {
                                    @Override
                                    public void onSuccess(int flag, String qnimgkey, int fileType) {
                                        // totalnum counts this screen's finished uploads; the post
                                        // is sent only when it reaches totallist.size(). It is reset
                                        // to 0 when the uploads start and just before sending.
                                        totalnum++;
                                        PhotoListBean photoListBean = new PhotoListBean();
                                        photoListBean.setUrl(qnimgkey);
                                        // 0图片 1视频
                                        photoListBean.setType(totallist.get(flag).getMediaType());
                                        photoListBean.setShow(totallist.get(flag).getShowType());
                                        // Only show type 3 carries a favorability, and a value
                                        // that is not positive falls back to 10. For example, 0
                                        // becomes 10 and 25 stays 25.
                                        if (totallist.get(flag).getShowType() == 3) {
                                            if (totallist.get(flag).getFavorability() > 0) {
                                                photoListBean.setFavorability(totallist.get(flag).getFavorability());
                                            } else {
                                                photoListBean.setFavorability(10);
                                            }
                                        }
                                        qnList.add(photoListBean);
                                        // Only the callback that brings the count to the list size
                                        // builds and sends the post. With three files, that is the
                                        // third success, whichever file it belongs to.
                                        if (totalnum == totallist.size()) {
                                            totalnum = 0;
                                            DynamicBean dbean = new DynamicBean();
                                            dbean.setContent(et_dynamicmsg.getText().toString());
                                            dbean.setIsCloseComment(ssi_comment.isSwitch() ? 1 : 0);
                                            dbean.setIsSameSexHide(ssi_samsex.isSwitch() ? 1 : 0);
                                            // Attaches every uploaded key. This is the only path
                                            // that sets media on the bean that is sent.
                                            dbean.setMedia(qnList);
                                            if (vipwatch.isSwitch()){
                                                isVipWatchNum=1;
                                            }else {
                                                isVipWatchNum=0;
                                            }
                                            // The response is handled exactly as in the text-only
                                            // branch above.
                                            Netloading.getInstance().sendPublicDynamic(dbean,isVipWatchNum,location.getText().toString(),lat,lng,new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {

                                                    if (response.body().contains("\"Status\":0")) {

                                                        DefaultBean obj = DefaultBean.getGsonObj(WMPubDynamicActivity.this, DefaultBean.class, response.body());
                                                        if (CheckUtil.isEmpty(obj)) {
                                                            return;
                                                        }
                                                        if (obj.getStatus() == 0) {
                                                            Netloading.getInstance().closeProgressBar(true);
                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    } else {

                                                        DefaultModle mm = ModelParser.parseModel(response.body(), DefaultModle.class);
                                                        if (mm != null) {
                                                            showToast(mm.getMsg());
                                                        }
                                                        Netloading.getInstance().closeProgressBar(true);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void progress(int i, String key, double percent) {

                                    }
                                });
                            }
                        }
                    }
                });

        ry_upimglist=

                findViewById(R.id.ry_upimglist);
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        ry_upimglist.setLayoutManager(manager);
        mediaAdapter = new GridMediaAdapter(this, onAddPicClickListener);
        // 最大图片选择数量
        mediaAdapter.setSelectMax(6);
        mediaAdapter.setOnItemClickListener(new GridMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reads the LocalMedia at the clicked position from dynamicBean's media list.
                // Video and audio open in the picker's external player; images and other types do
                // nothing.
                if (dynamicBean.getMedia().size() > 0) {
                    LocalMedia media = ((PhotoListBean) dynamicBean.getMedia().get(position)).getLocalMedia();
                    int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mediaType) {
                        case com.luck.picture.lib.config.PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(WMPubDynamicActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case com.luck.picture.lib.config.PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(WMPubDynamicActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        ry_upimglist.setAdapter(mediaAdapter);
        // The grid starts out bound to totallist; getMedia later switches it to dynamicBean's
        // media list.
        mediaAdapter.setMediaList(totallist);
        // Reports RESULT_OK from the start, so the caller sees OK even if the screen is closed
        // without posting.
        setResult(RESULT_OK);

    }

    private void openAccount(boolean realman) {
        // The first dialog button does nothing; the second opens AccountActivity. realman is
        // passed straight through to the dialog.
        UserInfoWindow.openRealManDialog(this, realman, new UserInfoWindow.PayMsgInterface() {
            @Override
            public void onClickBt1(int btType) {

            }

            @Override
            public void onClickBt2(int btType) {
                goToNewActivity(AccountActivity.class);
            }
        });
    }

    private void initData() {
        // The comment switch starts from the new bean's comment setting.
        ssi_comment.setSwitch(dynamicBean.isComments());

        getData();
    }


    private void getData() {
        // Posts the common key parameters to the user-info endpoint. Status 0 stores the
        // verification flag; any other status shows the server message.
        WMHttpHelper.post("api/mycenter/getuserinfo", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GestureMoudle loginModle = GsonUtils.fromJson(response.body(), GestureMoudle.class);
                if (loginModle.getStatus() == 0) {

                    IshasVerTag = loginModle.getData().getIsHasVerifyTag();


                } else {
                    showToast(loginModle.getMsg());
                }
            }
        });

    }



    // 提交前数据校验
    public boolean publicCheck() {
        // Copies the text into dynamicBean first, so an empty text fails with a toast and returns
        // false before any switch value is recorded.
        dynamicBean.setContent(et_dynamicmsg.getText().toString());
        if (CheckUtil.isEmpty(dynamicBean.getContent())) {
            WMToast.showToast(WMPubDynamicActivity.this, getString(R.string.error_dyanmic));
            return false;
        }
        // These values go into dynamicBean only; the send paths build a new DynamicBean from the
        // switches again.
        dynamicBean.setIsCloseComment(ssi_comment.isSwitch() ? 1 : 0);
        dynamicBean.setIsSameSexHide(ssi_samsex.isSwitch() ? 0 : 1);
        return true;
    }

    /**
     * Scratch list for one Boxing result, cleared before each fill.
     */
    List<PhotoListBean> mlist = new ArrayList<>();
    /**
     * Completion counter shared by all upload callbacks of one publish.
     */
    int totalnum = 0;
    /**
     * The files to upload on publish. It grows with each Boxing result and is never cleared here.
     */
    List<PhotoListBean> totallist = new ArrayList<>();

    @Override
    public void getMedia(List<LocalMedia> list) {
        // An empty or null pick is ignored.
        if (CheckUtil.isEmpty(list)) return;
        // Hands dynamicBean's media list and the new picks to PhotoUpBean.upPhotoImg, then
        // re-points the grid at that media list.
        PhotoUpBean.upPhotoImg(WMPubDynamicActivity.this, false, dynamicBean.getMedia(), list);

        Log.i("TAG", "路径地址:" + MediaBean.getImagePath(list.get(0)));

        mediaAdapter.resetMedioList(dynamicBean.getMedia());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read; the picker flags below are reset in every case.
        if (resultCode == Activity.RESULT_OK) {
            // Each Boxing item becomes a PhotoListBean with its path and type 1 for video or 0 for
            // anything else. The items are appended, so repeated picks add up in totallist.
            if (requestCode == 235) {
                mlist.clear();
                final List<BaseMedia> medias = Boxing.getResult(data);
                if (medias == null || medias.size() == 0) {
                    return;
                }
                for (int i = 0; i < medias.size(); i++) {
                    PhotoListBean photoListBean = new PhotoListBean();
                    photoListBean.setMediaUrl(medias.get(i).getPath());
                    if (medias.get(i).getType() == BaseMedia.TYPE.VIDEO) {
                        photoListBean.setMediaType(1);
                    } else {
                        photoListBean.setMediaType(0);
                    }
                    mlist.add(photoListBean);
                }
                totallist.addAll(mlist);
                mediaAdapter.notifyDataSetChanged();
            }else if (requestCode==3006){
                location.setText(data.getStringExtra("name"));
                lat=data.getStringExtra("lat");
                lng=data.getStringExtra("lng");
            }
        }
        // Clears the flags set in onAddPicClick, whatever the request code or result.
        PictureSelector.isPreview = false;
        PictureSelector.isFromEdit = false;

    }

    public static void open(Activity context) {
        Intent intent = new Intent(context, WMPubDynamicActivity.class);
        // Request code 3001 is what the calling activity or fragment receives back, with RESULT_OK
        // as set in initView or on a successful post.
        context.startActivityForResult(intent, 3001);
    }

    public static void open(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), WMPubDynamicActivity.class);
        fragment.startActivityForResult(intent, 3001);
    }
}
