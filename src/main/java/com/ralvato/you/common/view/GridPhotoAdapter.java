/*
 * Feeds a RecyclerView grid of a user's photos, capped at eight cells (maxLine times linenum).
 * Each cell is a PhotoHolder whose updateView picks an overlay, a label badge and whether the
 * thumbnail is blurred. That choice comes from the bean's showType, the viewer's favorability and
 * the isMyself flag. When more than eight photos exist, the eighth cell becomes a "+N" tile that
 * opens MorePhotoActivity with the whole list. Any other tap goes to
 * UpLoadPhotoInterface.onChoosePhoto with the cell's position. Holders read the adapter's fields
 * at bind and click time, so values set later only show after the next bind.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.content.Intent;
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

public class GridPhotoAdapter extends RecyclerView.Adapter {
    private GridMediaAdapter.onAddPicClickListener mOnAddPicClickListener;
    private int friends = 0;
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private List<PhotoListBean> beans = new ArrayList<>();

    private Context context = null;
    private UpLoadPhotoInterface photoInterface = null;
    private  String  UserId;

    /**
     * Viewer's favorability level; showType 2 photos stay blurred while it is below the photo's
     * required level, and it is sent as the "friends" extra to MorePhotoActivity.
     */
    private int iFavorability=0;

    /**
     * 是否动态发布的图片，动态发布的图片采取不同布局
     */
    private boolean isDynamic = false;
    private int selectMax = 9;
    private int maxLine = 2;
    private int linenum = 4;

    /**
     * Set by setiFavorability for negative values and never cleared, so once true it turns
     * blurring off for every later bind.
     */
    private boolean isMyself = false;

    /**
     * Copies the given list into a fresh ArrayList, so null or empty input yields an empty adapter
     * and later edits to the caller's list are not seen.
     */
    public GridPhotoAdapter(Context context, List beans, UpLoadPhotoInterface photoInterface) {
        this.context = context;
        this.photoInterface = photoInterface;
        isDynamic = false;
        this.beans = new ArrayList<>();
        if (!CheckUtil.isEmpty(beans)) {
            this.beans.addAll(beans);
        }
    }

    /**
     * Same as the other constructor, but isDynamic chooses which item layout onCreateViewHolder
     * inflates.
     */
    public GridPhotoAdapter(Context context, boolean isDynamic, List beans, UpLoadPhotoInterface photoInterface) {
        this.context = context;
        this.photoInterface = photoInterface;
        this.isDynamic = isDynamic;
        this.beans = new ArrayList<>();
        if (!CheckUtil.isEmpty(beans)) {
            this.beans.addAll(beans);
        }
    }
    public  void  setUserId( String  userId){
        this.UserId=userId;
    }
    public void setfriends(int friends){
        this.friends=friends;
    }
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }




    public boolean isDynamic() {
        return isDynamic;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    /**
     * 往后添加
     */
    public void addList(List<PhotoListBean> list) {
        // Appends to the current list; null or empty input is ignored and no refresh happens.
        if (CheckUtil.isEmpty(list)) return;
        this.beans.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setList(List<PhotoListBean> list) {
        if (CheckUtil.isEmpty(list)) return;
        // Keeps the caller's list itself rather than a copy, so its later edits show on the next
        // bind; empty input leaves the old data in place.
        beans = list;
        this.notifyDataSetChanged();
    }

  /**
   * Replaces the data with a new list holding the first argument's items followed by the second's;
   * either may be null or empty, and both empty gives zero cells.
   */
  public  void  setBeans( List<PhotoListBean> list,List<PhotoListBean>  List){
        beans=null;
        beans=new ArrayList<>();
        if (!CheckUtil.isEmpty(list)) {
            beans.addAll(list);
        }
      if (!CheckUtil.isEmpty(List)) {
          beans.addAll(List);
      }
      notifyDataSetChanged();
  }
  public List<PhotoListBean>  getBeans(){
        return  beans;
  }
    public void resetMedioList(List<PhotoListBean> beans) {
        // Unlike setList, only null is rejected, so an empty list clears the grid.
        if (beans == null) return;
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both item layouts must contain every view id that PhotoHolder looks up.
        View mView = LayoutInflater.from(parent.getContext()).inflate(isDynamic ? R.layout.item_dynamic_imagelist : R.layout.item_dongtai_imagelist, parent, false);
        return new PhotoHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        if (CheckUtil.isEmpty(beans)) return 0;
        // Caps the grid at maxLine * linenum = 8 cells; e.g. 11 beans show 8, and updateView turns
        // the last one into a "+3" tile.
        if (beans.size() >= maxLine * linenum) {
            return maxLine * linenum;
        }
        return beans.size();
    }

    public PhotoListBean getItemBean(int position) {
        // Returns null for an out-of-range position or empty data instead of throwing.
        if (CheckUtil.isEmpty(beans) || beans.size() <= position) return null;
        return beans.get(position);
    }

    public int getiFavorability() {
        return iFavorability;
    }

    public void setiFavorability(int iFavorability) {
        // a negative favorability marks the viewer's own photos
        if (iFavorability <= -1) {
            isMyself = true;
        }
        this.iFavorability = iFavorability;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives every position its own type, so a holder is only
        // recycled into the same position and overlays set for one cell do not carry over to
        // another.
        return position;
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private PhotoListBean bean = null;
        private RelativeLayout rl_alpha_bg = null;
        private ImageView img_dynamicpic_alpha, img_media_type;
        private RoundImageView img_dynamicpic;
        private TextView tv_favor_tip,tv_favor_tipnum;
        private  LinearLayout ll_lab_type=null;
        private  TextView tv_lab_type=null;
        private RelativeLayout ll_bg_dynamicpic = null;
        /**
         * Position of the bound bean, refreshed on each updateView and read by the click listener.
         */
        private int IpItem = 0;
        private  ImageView img_video_button;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ll_bg_dynamicpic = itemView.findViewById(R.id.ll_bg_dynamicpic);
            rl_alpha_bg = itemView.findViewById(R.id.rl_alpha_bg);
            img_dynamicpic = itemView.findViewById(R.id.img_dynamicpic);
            img_dynamicpic_alpha = itemView.findViewById(R.id.img_dynamicpic_alpha);
            img_media_type = itemView.findViewById(R.id.img_media_type);
            tv_favor_tip = itemView.findViewById(R.id.tv_favor_tip);
            tv_favor_tipnum = itemView.findViewById(R.id.tv_favor_tipnum);
            ll_lab_type = itemView.findViewById(R.id.ll_lab_type);
            tv_lab_type = itemView.findViewById(R.id.tv_lab_type);
            img_video_button = itemView.findViewById(R.id.img_video_button);

            img_dynamicpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only index 7 with more than eight beans acts as the "more" tile; the intent
                    // carries the whole list, not just the eight cells shown.
                    if ((beans.size()>8)&&IpItem == 7) { //更多 -浏览所有图片
                        Intent intent = new Intent(context, MorePhotoActivity.class);
                        intent.putExtra("list", (Serializable) beans);
                        intent.putExtra("UserId",UserId);
                        intent.putExtra("friends",iFavorability);
                        context.startActivity(intent);
                    } else {
                        photoInterface.onChoosePhoto(IpItem);
                    }
                }
            });
        }

        public void updateView(int position) {
            bean = getItemBean(position);
            IpItem = position;
            // A null bean leaves the views as inflated.
            if (CheckUtil.isEmpty(bean)) return;
            img_video_button.setVisibility(bean.isVideo()? View.VISIBLE:View.GONE);
            int IsBlur = 0;  //是否显示遮盖状态 0不显示。1显示
            // showType 0 shows the photo plainly, 1 shows a covered photo with an icon chosen by
            // isDestroy, 2 shows a favorability lock; other values skip the switch and leave the
            // overlay views untouched.
            switch (bean.getShowType()) {

                case 0:
                    rl_alpha_bg.setVisibility(View.GONE);
                    img_media_type.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_favor_tip.setVisibility(View.GONE);
                    rl_alpha_bg.setVisibility(View.VISIBLE);
                    IsBlur = 1;
                    img_dynamicpic_alpha.setBackgroundResource(bean.isDestroy() ?
                            R.mipmap.im_snapchat_self_unread :
                            R.mipmap.im_snapchat_other_readed
                    );
                    img_media_type.setVisibility(View.GONE);

                    break;
                case 2:
                    tv_favor_tip.setVisibility(View.VISIBLE);
                    rl_alpha_bg.setVisibility(View.VISIBLE);
                    rl_alpha_bg.setBackgroundResource(R.mipmap.bk_favo);
                    img_dynamicpic_alpha.setBackgroundResource(R.mipmap.icon_photo_alpha);
                    img_media_type.setVisibility(View.VISIBLE);
                    img_media_type.setImageResource(R.mipmap.icon_photo_favor);
                    // Blurs only while the viewer's level is below the photo's; e.g. iFavorability
                    // 3 against a required 5 blurs, 5 against 5 does not.
                    IsBlur = iFavorability < bean.getFavorability() ? 1 : 0;
                    tv_favor_tip.setText("好感度" + bean.getFavorability() + "\n可看");
                    break;
            }

                 // labelType 1 shows the first caption, any other nonzero value shows the second,
                 // and 0 hides the badge.
                 if(bean.getLabelType()!=0){
                     ll_lab_type.setVisibility(View.VISIBLE);
                     tv_lab_type.setText(bean.getLabelType()==1?"本人":"素颜");
                 }else {
                     ll_lab_type.setVisibility(View.GONE);
                 }
            // The thumbnail is loaded only when a media URL exists; the flag given to the
            // transformation is true only for a covered cell the viewer does not own.
            if (!CheckUtil.isEmpty(bean.getMediaShowUrl()))
              Glide.with(itemView.getContext()).load(bean.getThumbnail())
                      .transform(new BlurTransformation(IsBlur == 1 && !isMyself))
                      .into(img_dynamicpic);

            // Because getItemCount stops at 8, only index 7 can meet this; it overrides what
            // showType set, and the count shows how many photos are hidden, e.g. 12 beans give "+
            // 4".
            if ((beans.size()>8) && IpItem >= 7) {
                rl_alpha_bg.setVisibility(View.VISIBLE);
                img_dynamicpic_alpha.setVisibility(View.VISIBLE);
                img_dynamicpic_alpha.setBackgroundResource(R.mipmap.icon_photo_alpha_bg);
                img_media_type.setImageResource(R.mipmap.icon_photo_fire);
                img_media_type.setVisibility(View.GONE);
                img_video_button.setVisibility(View.GONE);

                tv_favor_tip.setText("");
                tv_favor_tipnum.setText("+ " + (beans.size() - 8));
                tv_favor_tipnum.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }


    public interface UpLoadPhotoInterface {
        void onChoosePhoto(int positon);
    }
}
