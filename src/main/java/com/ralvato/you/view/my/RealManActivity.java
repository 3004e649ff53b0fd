/*
 * A two-step real-person verification screen. The user picks one photo, which is uploaded; the
 * returned image key is exchanged for a verify token, and the next button starts the RPSDK face
 * check with that token. strVerifyToken and isNext are the state shared by the click handlers, the
 * network callbacks and the audit listener. The token must exist before the next button does
 * anything. The audit result then either moves the screen to the finished step or resets it to the
 * upload step through setViewIsNext.
 */
package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.security.rp.RPSDK;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.VerifyTokenBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.DialogUtil;
import com.ralvato.you.utils.WMToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-真人认证页面
 */
public class RealManActivity extends BaseHeadActivity {

    private LinearLayout ll_face_up = null;
    private ImageView img_face_up = null;
    private Button btn_up_img_next = null;
    private LinearLayout ll_face_finish = null;
    private ImageView img_face_identi = null;
    private TextView tv_face_identi = null;
    private ImageView img_face_finish = null;
    private TextView tv_face_finish = null;
    private ImageView img_rectangle_check = null;
    /**
     * Step flag: false shows the upload panel, true shows the finished panel. It becomes true only
     * on AUDIT_PASS and is reset on AUDIT_NOT.
     */
    private boolean isNext = false;
    /**
     * Stays empty until a token request succeeds with status 0, and is emptied again on AUDIT_NOT.
     * The next button only starts RPSDK when it is non-empty.
     */
    private String strVerifyToken = "";

    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, RealManActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The type extra is read back in initView. Launching through the no-argument overload leaves
     * it at the default 0.
     */
    public static void openActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, RealManActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_realman;
    }

    @Override
    protected void todo() {
        initHead(getString(R.string.my_trueman),-1);
        initView();
    }

    private int type;

    protected void initView() {
        type = getIntent().getIntExtra("type", 0);

        img_face_identi = (ImageView) findViewById(R.id.img_face_identi);
        tv_face_identi = (TextView) findViewById(R.id.tv_face_identi);
        img_face_finish = (ImageView) findViewById(R.id.img_face_finish);
        tv_face_finish = (TextView) findViewById(R.id.tv_face_finish);
        img_rectangle_check = (ImageView) findViewById(R.id.img_rectangle_check);

        ll_face_up = (LinearLayout) findViewById(R.id.ll_face_up);
        img_face_up = (ImageView) findViewById(R.id.img_face_up);
        // Opens the single-image picker. The chosen photo comes back in onActivityResult under
        // COMPRESS_REQUEST_CODE.
        img_face_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                        .withIntent(RealManActivity.this, BoxingActivity.class).start(RealManActivity.this, COMPRESS_REQUEST_CODE);

            }
        });
        btn_up_img_next = (Button) findViewById(R.id.btn_up_img_next);
        btn_up_img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token exists only after both the upload and the token request succeed, so
                // tapping next earlier just shows a toast.
                if (CheckUtil.isEmpty(strVerifyToken)) {
                    ToastUtil.toastShortMessage("照片好像不合规哟,换一张试试");
                } else {
                    startRPSDK();
                }
            }
        });

        ll_face_finish = (LinearLayout) findViewById(R.id.ll_face_finish);

        // Applies the initial state: isNext is false here, so the upload panel shows and the
        // finished panel is hidden.
        setViewIsNext(isNext);

    }

    /**
     * Switches both step indicators together. For example, true hides ll_face_up, shows
     * ll_face_finish, swaps in the active icons and colours both labels blue_7d; false restores
     * the default icons and black_66.
     */
    private void setViewIsNext(boolean isNext) {
        ll_face_up.setVisibility(isNext ? View.GONE : View.VISIBLE);
        img_face_identi.setBackgroundResource(isNext ? R.mipmap.icon_mianrong : R.mipmap.icon_mianrongshibie_moren);
        tv_face_identi.setTextColor(getResources().getColor(isNext ? R.color.blue_7d : R.color.black_66));
        img_face_finish.setBackgroundResource(isNext ? R.mipmap.icon_wancheng : R.mipmap.icon_wancheng_moren);
        tv_face_finish.setTextColor(getResources().getColor(isNext ? R.color.blue_7d : R.color.black_66));
        img_rectangle_check.setBackgroundResource(isNext ? R.mipmap.rectangle_check : R.mipmap.rectangle_enable);
        ll_face_finish.setVisibility(isNext ? View.VISIBLE : View.GONE);
    }

    /**
     * 0x800 is 2048, which keeps it apart from request code 188 in onActivityResult.
     */
    private static final int COMPRESS_REQUEST_CODE = 0x800;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if (data != null) {
            // 188: PictureSelector request code
            if (requestCode == 188) {
                getMedia(PictureSelector.obtainMultipleResult(data));
            } else if (COMPRESS_REQUEST_CODE == requestCode) {
                // Boxing results are copied into LocalMedia objects, so both picker paths share
                // getMedia.
                List<LocalMedia> pathList = new ArrayList<>();

                List<BaseMedia> medias = Boxing.getResult(data);
                if (medias.size() > 0) {
                    for (int i = 0; i < medias.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(medias.get(i).getPath());
                        pathList.add(localMedia);
                    }
                    getMedia(pathList);
                } else {
                    // An empty Boxing result ends the flow here with a failure toast; no upload
                    // starts.
                    StyleableToast.makeText(this, "图片选取失败", 0, R.style.mytoast).show();
                }
            }
        }
    }

    private void getRealManVerifyToken(String strImgKey) {
        Netloading.getInstance().getRealManVerifyToken(true, strImgKey, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog is dismissed whatever the parse result. The token is stored
                // only when the bean is non-empty and status is 0; otherwise strVerifyToken keeps
                // its previous value.
                VerifyTokenBean mVerifyTokenBean = BaseBean.getGsonObj(RealManActivity.this, VerifyTokenBean.class, response.body());
                DialogUtil.getInstance(RealManActivity.this).dismiss();
                if (!CheckUtil.isEmpty(mVerifyTokenBean) && mVerifyTokenBean.getStatus() == 0) {
                    strVerifyToken = mVerifyTokenBean.getData().getVerifyToken();
                    WMToast.showToast(RealManActivity.this, "点击下一步开始！");
                }
            }
        });

    }

    private void getMedia(List<LocalMedia> list) {
        if (CheckUtil.isEmpty(list)) {
            return;
        }

        // Only the first item is used. The upload and the Glide preview run independently, so the
        // preview appears even if the upload never succeeds.
        String path = list.get(0).getPath();
        Netloading.getInstance().uploadImg(this, false, 0, path, new Netloading.QiNiuImgKeyInterface() {
            @Override
            public void onSuccess(int type, String imgKey, int position) {
                // Chains the upload to the token request: the image key returned by the upload
                // becomes the request parameter.
                getRealManVerifyToken(imgKey);
            }

            @Override
            public void progress(int type, String imgKey, double progress) {

            }
        });

        Glide.with(this).load(path).into(img_face_up);
    }

    private void startRPSDK() {
        RPSDK.start(strVerifyToken, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String verifyToken) {
                // On PASS the server is notified and the screen moves to the finished step. FAIL
                // only shows a toast and keeps the token and step, so next can be tapped again
                // with the same token. NOT clears the token, the preview and the step, so a new
                // photo must be uploaded. Any other audit value changes nothing.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    Netloading.getInstance().setTrueManNotify();
                    isNext = true;
                    setViewIsNext(isNext);
                    WMToast.showToast("认证成功！");
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    WMToast.showToast("请重新上传照片进行认证！");
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    isNext = false;
                    strVerifyToken = "";
                    img_face_up.setImageResource(R.mipmap.a39);
                    WMToast.showToast("请重新上传照片进行认证！");
                    setViewIsNext(isNext);
                }
            }
        });
    }
}
