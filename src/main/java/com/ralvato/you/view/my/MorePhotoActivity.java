/*
 * Shows a three-column grid of photos and videos passed in through the intent's "list" extra. Each
 * cell gets badges, a frame and optional blur from its show type and the viewer's favorability
 * level in "friends". Tapping a thumbnail sets static PictureSelector flags, depending on whether
 * the viewer owns the album, then opens WMPicturePreviewActivity at that position over the same
 * list. EventBus registration in onCreate and unregistration in onDestroy frame refresh, which
 * edits that shared list by position to remove an item or mark it destroyed.
 */
package com.ralvato.you.view.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.bean.MorePhotoEventBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.WMPicturePreviewActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 更多照片
 * */
public class MorePhotoActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private MyQuickAdapter<PhotoListBean> adapter;
    private List<PhotoListBean> list;
    private ImageView img_back;
    /**
     * Favorability level from the intent, defaulting to 0. It is compared with each photo's
     * required favorability and passed to the preview when the album is not the viewer's.
     */
    private int friends=0;
    private String UserId="";
    /**
     * True when the signed-in user's id equals the UserId extra; the viewer's own thumbnails are
     * never blurred.
     */
    private boolean isMyself=false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MorePhotoEventBean eventBean) {
        // Type 1 removes the item at the position and type 2 sets its destroy status to 1; any
        // other type is ignored. The position must index the same list the adapter shows.
        if (eventBean.getType() == 1) {
            list.remove(eventBean.getPosition());
            adapter.notifyItemRemoved(eventBean.getPosition());
        } else if (eventBean.getType() == 2) {
            list.get(eventBean.getPosition()).setDestroyStatus(1);
            adapter.notifyItemChanged(eventBean.getPosition());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_photo);
        EventBus.getDefault().register(this);
        UserId= getIntent().getStringExtra("UserId");
        friends=getIntent().getIntExtra("friends",0);
        // The extra must be a serialized List<PhotoListBean>; this one list backs both the grid
        // adapter and the preview.
        list=(List<PhotoListBean>) getIntent().getSerializableExtra("list");
        // If the UserId extra is absent, equals(null) is false and the album is treated as someone
        // else's.
        if(UserInfoBean.getInstance().getData().UserId.equals(UserId)){
            isMyself=true;
        }else {
            isMyself=false;
        }
        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView=findViewById(R.id.rl);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter=new MyQuickAdapter<PhotoListBean>(R.layout.photo_adapter_item,list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final PhotoListBean shopModel) {
                super.convert(baseViewHolder, shopModel);
                ImageView img_yhjf=baseViewHolder.getView(R.id.img_yhjf);
                RelativeLayout parent_rl=baseViewHolder.getView(R.id.parent_rl);
                ImageView img_video_button=baseViewHolder.getView(R.id.img_video_button);
                ImageView img_dynamicpic=baseViewHolder.getView(R.id.img_dynamicpic);
                ImageView img_mediatype=baseViewHolder.getView(R.id.img_media_type);
                TextView tv_favortip=baseViewHolder.getView(R.id.tv_favor_tip);
                TextView tv_labtype = baseViewHolder.getView(R.id.tv_lab_type);
                LinearLayout ll_lab_type = baseViewHolder.getView(R.id.ll_lab_type);

                // Label type 1 shows "本人", any other non-zero value shows "素颜", and 0 hides the
                // label.
                if (shopModel.getLabelType() != 0){
                    ll_lab_type.setVisibility(View.VISIBLE);
                    tv_labtype.setText(shopModel.getLabelType() == 1 ? "本人" : "素颜");
                }else {
                    ll_lab_type.setVisibility(View.GONE);
                }
                img_dynamicpic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The owner opens the preview in preview and edit mode with iFriends 0;
                        // other viewers get read-only mode with their own favorability.
                        if (UserInfoBean.getInstance().getData().UserId.equals(UserId)){
                            PictureSelector.isPreview=true;
                            PictureSelector.isFromEdit=true;
                            PictureSelector.iFriends=0;
                        }else {
                            PictureSelector.isPreview=false;
                            PictureSelector.isFromEdit=false;
                            PictureSelector.iFriends=friends;
                        }
                        WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener);
                        // The holder's current adapter position is used, so the index stays right
                        // after items are removed by refresh.
                        WMPicturePreviewActivity.openPreview(baseViewHolder.getAdapterPosition(), MorePhotoActivity.this, list
                                ,UserInfoBean.getInstance().getData().isMembers(),UserInfoBean.getInstance().getData().isLady());
                    }
                });
                // 视频显示播放标识
                if (shopModel.isVideo()){
                    img_video_button.setVisibility(View.VISIBLE);
                }else {
                    img_video_button.setVisibility(View.GONE);
                }
                // 非 0 时缩略图需要模糊
                int addStatus = 0;
                switch (shopModel.getShowType()) {
                    case 0://直接显示
                        img_mediatype.setVisibility(View.GONE);
                        img_yhjf.setVisibility(View.GONE);
                        tv_favortip.setVisibility(View.GONE);
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        addStatus=0;
                        break;
                    case 1://阅后即焚
                        tv_favortip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.VISIBLE);
                        // isDestroy true gives the burn-after-read icon, red "阅后即焚" and a framed
                        // cell; false gives the burned icon, grey "已焚毁" and the burned frame.
                        // Either way addStatus is 1.
                        img_yhjf.setImageResource(shopModel.isDestroy()?R.mipmap.ic_burn_after_read:R.mipmap.ic_burned_image);
                        tv_favortip.setText(shopModel.isDestroy()?"阅后即焚":"已焚毁");
                        parent_rl.setBackgroundResource(shopModel.isDestroy()?R.drawable.photoitem_havekuang
                                :R.drawable.photoitem_yfhkuang);
                        tv_favortip.setTextColor(Color.parseColor(shopModel.isDestroy()?"#FF6262":"#DCDCDC"));
                        img_mediatype.setVisibility(View.GONE);
                        addStatus=1;
                        break;
                    case 2://好感度可看
                        parent_rl.setBackgroundResource(R.drawable.photoitem_havekuang);
                        tv_favortip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.GONE);
                        img_mediatype.setVisibility(View.VISIBLE);
                        // The photo is clear when the viewer's level meets the requirement. For
                        // example, friends 50 against favorability 30 gives addStatus 0, while
                        // against 80 it gives 1 with the tip "好感度80\n可看".
                        if(friends>=shopModel.getFavorability()){
                            addStatus=0;
                        }else{
                            addStatus=1;
                        }
                        tv_favortip.setText("好感度"+shopModel.getFavorability()+"\n可看");
                        break;
                    case 3://红包照片
                        parent_rl.setBackgroundResource(R.drawable.photoitem_havekuang);
                        tv_favortip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.GONE);
                        img_mediatype.setVisibility(View.VISIBLE);
                        img_mediatype.setImageResource(R.mipmap.a23);
                        tv_favortip.setText("红包照片");
                        // Red-packet photos are always blurred for viewers other than the owner.
                        addStatus=1;
                        break;
                }
                // The check is on the media show URL, while the image loaded is the thumbnail.
                // Blur is passed as true only when addStatus is 1 and the viewer is not the owner;
                // for example, the owner's burn-after-read photo loads unblurred.
                if (!CheckUtil.isEmpty(shopModel.getMediaShowUrl())){
                    Glide.with(MorePhotoActivity.this)
                            .load(shopModel.getThumbnail())
                            .transform(new BlurTransformation(addStatus==0||isMyself?false:true))
                            .into(img_dynamicpic);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
