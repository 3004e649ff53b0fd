/*
 * Shows up to six of a user's photos in a RecyclerView grid, styling and possibly blurring each
 * cell by the photo's show type and the viewer's favorability. The adapter owns the bean list:
 * addList extends it, setList and resetMedioList replace it, and each triggers a full refresh.
 * PhotoHolder.updateView reads that list together with the iFavorability, isMyself and UserId
 * values set by the host. When more than six photos exist, the sixth cell becomes a "+N" overflow
 * tile that opens MorePhotoActivity with the whole list; any other tap goes back through
 * UpLoadPhotoInterface with its position.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.my.MorePhotoActivity;
import com.sz.widget.image.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotosAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhotoListBean> beans;
    private String UserId;
    private int friends=0;//"好友 如没有该值为0",


    /**
     * Compared with each bean's favorability for show type 2, where the photo is blurred while
     * this value is lower.
     */
    private int  iFavorability=0;//好感度，小于等于-1表示查看自己
    /**
     * Together with linenum this caps the grid at maxLine * linenum = 2 * 3 = 6 cells in
     * getItemCount.
     */
    private int maxLine = 2;
    private int linenum = 3;
    private UpLoadPhotoInterface photoInterface;
    private boolean isMyself=false;

    /**
     * Copies the given beans into a fresh list, so later changes to the caller's list are not
     * seen; a null or empty list leaves zero items.
     */
    public PhotosAdapter(Context context, List beans, UpLoadPhotoInterface photoInterface) {
        this.context = context;
        this.photoInterface = photoInterface;
        this.beans = new ArrayList<>();
        if (!CheckUtil.isEmpty(beans)) {
            this.beans.addAll(beans);
        }
    }


    public void setUserId(String UserId){
        this.UserId =UserId ;
    }
    public void setfriends(int friends){
        this.friends=friends;
    }

    /**
     * Appends to the current list; null or empty input is ignored without a refresh. After setList
     * or resetMedioList this appends into the caller's own list object.
     */
    public void addList(List<PhotoListBean> beans) {
        if (CheckUtil.isEmpty(beans)) {
            return;
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list itself rather than a copy; null or empty input is ignored, so this
     * cannot clear the grid.
     */
    public void setList(List<PhotoListBean> beans) {
        if (CheckUtil.isEmpty(beans)) {
            return;
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Unlike setList it accepts an empty list, which clears the grid; only null is ignored.
     */
    public void resetMedioList(List<PhotoListBean> list) {
        if (list == null) {
            return;
        }
        this.beans = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only rebound to the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).updateView(position);
        }
    }

    /**
     * With 9 beans this returns 6, with 4 beans it returns 4.
     */
    @Override
    public int getItemCount() {
        if (CheckUtil.isEmpty(beans)) return 0;
        return beans.size() >= maxLine * linenum ? maxLine * linenum : beans.size();
    }

    /**
     * Returns null for a position past the end instead of throwing; updateView then skips all
     * styling.
     */
    public PhotoListBean getItemBean(int position){
        if(!CheckUtil.isEmpty(beans) && beans.size() > position){
            return beans.get(position);
        }

        return null;
    }


    /**
     * A value of -1 or lower marks the viewer as the owner, which turns off blurring in
     * updateView; a later higher value does not reset isMyself.
     */
    public void setiFavorability(int iFavorability) {
        if (iFavorability<=-1){
            isMyself=true;
        }
        this.iFavorability = iFavorability;

    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private RoundImageView img_dynamicpic;
        private ImageView img_yhjf;
        private ImageView img_media_type;
        private TextView tv_favor_tip;
        private RelativeLayout parent_rl;
        private LinearLayout ll_lab_type;
        private TextView tv_lab_type;
        private PhotoListBean bean = null;
        /**
         * Position last bound, read by the click listener to choose between the overflow tile and
         * onChoosePhoto.
         */
        private int IpItem = 0;
        private ImageView img_video_button;
        private TextView     tag_txt;
        private TextView     tv_favor_tipnum ;


        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            tag_txt=itemView.findViewById(R.id.tag_txt);
            parent_rl = itemView.findViewById(R.id.parent_rl);
            img_dynamicpic = itemView.findViewById(R.id.img_dynamicpic);
            img_media_type = itemView.findViewById(R.id.img_media_type);
            img_yhjf = itemView.findViewById(R.id.img_yhjf);
            tv_favor_tip = itemView.findViewById(R.id.tv_favor_tip);
            tv_favor_tipnum  = itemView.findViewById(R.id.tv_favor_tipnum);
            ll_lab_type = itemView.findViewById(R.id.ll_lab_type);
            tv_lab_type = itemView.findViewById(R.id.tv_lab_type);
            img_video_button = itemView.findViewById(R.id.img_video_button);
            img_dynamicpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 5 is the last visible cell; when the list holds more than six beans it
                    // acts as the overflow tile, so with 8 beans a tap opens the full list instead
                    // of selecting photo 5.
                    if (beans.size()>6 && IpItem==5){
                        Intent intent = new Intent(context, MorePhotoActivity.class);
                        intent.putExtra("list", (Serializable) beans);
                        intent.putExtra("UserId", UserId);
                        intent.putExtra("friends", iFavorability);
                        context.startActivity(intent);
                    }else {
                        photoInterface.onChoosePhoto(IpItem);
                    }

                }
            });
        }

        /**
         * Show types 3 and 1 always request blur, type 2 blurs only when the viewer's favorability
         * is below the bean's, and type 0 hides every overlay; other show type values leave the
         * views as they were.
         */
        public void updateView(int position) {
            bean = getItemBean(position);
            IpItem = position;
            if (!CheckUtil.isEmpty(bean)) {
                tag_txt.setText(bean.getAvatarTag());
                tag_txt.setVisibility(View.VISIBLE);
                Log.i("qwer","tag_txt=="+bean.getAvatarTag());

                img_video_button.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
                boolean isShowMedio = false;
                switch (bean.getShowType()) {
                    case 3:
                        parent_rl.setBackgroundResource(R.drawable.photoitem_havekuang);
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.GONE);
                        img_media_type.setVisibility(View.VISIBLE);
                        img_media_type.setImageResource(R.mipmap.a23);
                        tv_favor_tip.setText("红包照片");

                        isShowMedio = true; //需要模糊
                        break;
                    case 2:
                        parent_rl.setBackgroundResource(R.drawable.photoitem_havekuang);
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.GONE);
                        img_media_type.setVisibility(View.VISIBLE);
                        img_media_type.setImageResource(R.mipmap.icon_photo_favor);

                        // For example, a viewer favorability of 20 against a bean needing 50 blurs
                        // the image, while 50 or more shows it clearly.
                        isShowMedio = iFavorability < bean.getFavorability(); //根据好感度模糊
                        tv_favor_tip.setText("好感度"+bean.getFavorability()+"\n可看");
                        break;

                    case 1:
                        isShowMedio = true; //需要模糊
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        img_yhjf.setVisibility(View.VISIBLE);
                        img_yhjf.setImageResource(bean.isDestroy() ? R.mipmap.ic_burn_after_read : R.mipmap.ic_burned_image);
                        tv_favor_tip.setText(bean.isDestroy() ? "阅后即焚" : "已焚毁");
                        parent_rl.setBackgroundResource(!bean.isDestroy() ? R.drawable.photoitem_yfhkuang : R.drawable.photoitem_havekuang);
                        tv_favor_tip.setTextColor(Color.parseColor(bean.isDestroy() ? "#FF6262" : "#DCDCDC"));
                        img_media_type.setVisibility(View.GONE);
                        break;
                    case 0:
                        img_media_type.setVisibility(View.GONE);
                        img_yhjf.setVisibility(View.GONE);
                        tv_favor_tip.setVisibility(View.GONE);
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        break;
                }

                if (bean.getLabelType() != 0) {
                    ll_lab_type.setVisibility(View.VISIBLE);
                    tv_lab_type.setText(bean.getLabelType() == 1 ? "本人" : "素颜");
                } else {
                    ll_lab_type.setVisibility(View.GONE);
                }

                // The thumbnail is loaded only when a media URL exists or the cell is the overflow
                // tile; the blur radius is 1 only when blur was requested and the viewer is not
                // the owner, otherwise 0.
                if (!CheckUtil.isEmpty(bean.getMediaShowUrl()) || beans.size()>6 && IpItem>=5){
                    Glide.with(itemView.getContext())
                            .load(bean.getThumbnail())
                            .transform(new BlurTransformation(isShowMedio&&!isMyself ? 1 : 0, 0))
                            .into(img_dynamicpic);
                }


                // On the overflow tile the video marker and tip text are cleared and the number of
                // hidden photos is shown, e.g. 9 beans gives "+3".
                if (beans.size()>6 && IpItem>=5){
                    img_video_button.setVisibility(View.GONE);
                    tv_favor_tip.setText("");
                    tv_favor_tipnum.setVisibility(View.VISIBLE);
                    tv_favor_tipnum.setText("+" + (beans.size() - 6));
                    tv_favor_tipnum.setTextColor(context.getResources().getColor(R.color.white));

                } else {
                    tv_favor_tipnum.setVisibility(View.GONE);
                }
            }


        }
    }


    /**
     * Receives the position of a tapped cell that is not the overflow tile.
     */
    public interface UpLoadPhotoInterface {
        void onChoosePhoto(int item);
    }


}
