/*
 * Feeds a RecyclerView with up to eight photo or video cells, two rows of four, taken from a list
 * of PhotoListBean. Each PhotoHolder binds its cell from the bean at its position, choosing
 * overlays and whether to blur the thumbnail from the bean's show type, the viewer's favorability
 * and whether the viewer owns the photos. With more than eight items the eighth cell becomes a
 * "+N" cell that opens MorePhotoActivity with the whole list; other taps go back to the caller
 * through UpLoadPhotoInterface. The list, the viewer favorability and the owner flag are shared
 * adapter state, read both when binding and when a cell is tapped.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.view.my.MorePhotoActivity;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserInfoPhotoAdapter extends RecyclerView.Adapter {
    private String UserId;
    private GridMediaAdapter.onAddPicClickListener mOnAddPicClickListener;
    private int friends = 0;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private List<PhotoListBean> beans = new ArrayList<>();
    private Context context=null;
    private UpLoadPhotoInterface photoInterface=null;
    /**
     * Viewer's favorability, compared with each favorability-locked photo's threshold and sent to
     * MorePhotoActivity under the "friends" key.
     */
    private int iFavorability=0;
    private int selectMax = 9;
    /**
     * maxLine times linenum, 2 x 4 = 8, caps the cell count in getItemCount.
     */
    private int maxLine = 2;
    private int linenum = 4;

    /**
     * When true, no thumbnail is blurred whatever its show type.
     */
    private boolean isMyself = false;

    /**
     * Copies the given list's items, so later changes to the caller's list do not reach the
     * adapter; manager stays null, so cell height comes from the layout.
     */
    public UserInfoPhotoAdapter(Context context, boolean isMyself, List<PhotoListBean> beans, UpLoadPhotoInterface photoInterface) {
        this.context=context;
        this.isMyself = isMyself;
        this.photoInterface=photoInterface;
        this.beans = new ArrayList<>();
        if(!CheckUtil.isEmpty(beans)){
            this.beans.addAll(beans);
        }
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setfriends(int friends) {
        this.friends = friends;
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Appends to the current list; null or empty input is ignored without a refresh.
     */
    public void addList(List<PhotoListBean> beans){
        if(CheckUtil.isEmpty(beans)){
            return ;
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and ignores an empty one, so this cannot
     * clear the adapter.
     */
    public void setList(List<PhotoListBean> beans){
        if(CheckUtil.isEmpty(beans)){
            return ;
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    private ViewPagerLayoutManager manager;
    private int paddingscreen;

    /**
     * Pager variant: manager and paddingscreen set each cell's height when its holder is created,
     * and isMyself stays false until setiFavorability turns it on.
     */
    public UserInfoPhotoAdapter(Context context, List<PhotoListBean> beans
            , ViewPagerLayoutManager manager, int paddingscreen
            ,UpLoadPhotoInterface photoInterface) {
        this.manager = manager;
        this.paddingscreen = paddingscreen;
        this.context=context;
        this.photoInterface=photoInterface;
        this.beans = new ArrayList<>();
        if(!CheckUtil.isEmpty(beans)){
            this.beans.addAll(beans);
        }
   }

    /**
     * Builds a fresh list holding the first list's items before the second's; either argument may
     * be null or empty.
     */
    public void setBeans(List<PhotoListBean> mybeans, List<PhotoListBean> userBeans) {
        this.beans = null;
        this.beans = new ArrayList<>();
        if(!CheckUtil.isEmpty(mybeans)){
            this.beans.addAll(mybeans);
        }
        if(!CheckUtil.isEmpty(userBeans)){
            this.beans.addAll(userBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PhotoListBean> getBeans() {
        return beans;
    }

    /**
     * Unlike setList, an empty list is accepted and clears the cells; only null is ignored.
     */
    public void resetMedioList(List<PhotoListBean> list){
        if (list == null){
            return ;
        }
        beans = list;
        notifyDataSetChanged();
    }

    class PhotoHolder extends RecyclerView.ViewHolder{
        private PhotoListBean bean=null;
        private RelativeLayout parent_rl=null;
        private ImageView icon,img_dynamicpic,img_media_type, brbq,img_video_button;
        private TextView tv_favor_tip,tv_favor_tipnum;
        /**
         * Position from the last bind; the click listener reads it at tap time, not when the
         * listener is created.
         */
        private int IpItem = 0;
        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            parent_rl=itemView.findViewById(R.id.parent_rl);
            icon=itemView.findViewById(R.id.icon);
            img_dynamicpic=itemView.findViewById(R.id.img_dynamicpic);
            img_media_type=itemView.findViewById(R.id.img_media_type);
            tv_favor_tip=itemView.findViewById(R.id.tv_favor_tip);
            tv_favor_tipnum=itemView.findViewById(R.id.tv_favor_tipnum);
            brbq=itemView.findViewById(R.id.brbq);
            img_video_button=itemView.findViewById(R.id.img_video_button);
            // The height is fixed from manager's width minus paddingscreen when the holder is
            // created. Only the constructor taking a ViewPagerLayoutManager sets manager; without
            // it the layout's own height stays.
            if (manager != null) parent_rl.getLayoutParams().height = manager.getWidth() - paddingscreen;
            img_dynamicpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing for a tourist login. With more than 8 items, position 7, the
                    // last cell shown, opens MorePhotoActivity with the whole list; e.g. with 11
                    // items a tap on position 7 opens the activity while a tap on position 3 calls
                    // onChoosePhoto(3).
                    if(!PerUtil.IsTouristLogin(context)){
                        if(beans.size() > 8 && IpItem==7){
                            Intent intent=new Intent(context, MorePhotoActivity.class);
                            intent.putExtra("list", (Serializable) beans);
                            intent.putExtra("UserId",UserId);
                            intent.putExtra("friends",iFavorability);
                            context.startActivity(intent);
                        }else{
                            photoInterface.onChoosePhoto(IpItem);
                        }
                    }
                }
            });
        }

        public void updateView(int position){
            // getItemBean returns null past the end of the list, and then the cell keeps its
            // earlier content.
            bean= getItemBean(position);
            IpItem = position;
            if(!CheckUtil.isEmpty(bean)){
                img_video_button.setVisibility(bean.isVideo()?View.VISIBLE:View.GONE);
                // Starts true, so show types 1 and 3 are blurred; type 0 and unknown types clear
                // it, and type 2 blurs only when the viewer's favorability is below the photo's,
                // e.g. 30 against 50 blurs while 50 against 50 does not.
                boolean isShowBlurImg = true;
                switch (bean.getShowType()) {
                    case 0://原图
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        icon.setVisibility(View.GONE);
                        tv_favor_tip.setVisibility(View.GONE);
                        img_media_type.setVisibility(View.GONE);
                        isShowBlurImg = false;
                        break;
                    case 1://阅后即焚
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        icon.setVisibility(View.GONE);
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        tv_favor_tip.setText(bean.isDestroy() ? "阅后即焚":"已焚毁");
                        tv_favor_tip.setTextColor(Color.parseColor(bean.isDestroy() ? "#FF6262":"#DCDCDC"));
                        img_media_type.setVisibility(View.VISIBLE);
                        img_media_type.setImageResource(bean.isDestroy() ?R.mipmap.icon_huomiao:R.mipmap.icon_photo_ydjf);
                        break;
                    case 2://好感度照片
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        icon.setVisibility(View.VISIBLE);
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        img_media_type.setVisibility(View.VISIBLE);
                        isShowBlurImg = iFavorability < bean.getFavorability();
                        String vetg = "好感度"+bean.getFavorability() + "\n可看";
                        tv_favor_tip.setText(vetg);
                        icon.setImageResource(R.mipmap.a37);
                        break;
                    case 3://红包照片或视频
                        parent_rl.setBackgroundResource(R.drawable.photoitem_nokuang);
                        tv_favor_tip.setVisibility(View.VISIBLE);
                        img_media_type.setVisibility(View.VISIBLE);
                        img_media_type.setImageResource(R.mipmap.a23);
                        if (bean.isVideo()){
                            tv_favor_tip.setText("红包视频");
                        }else {
                            tv_favor_tip.setText("红包照片");
                        }
                        break;
                    default:
                        isShowBlurImg = false;
                        break;
                }
                if(bean.getLabelType() != 0){
                    brbq.setVisibility(View.VISIBLE);
                }else {
                    brbq.setVisibility(View.GONE);
                }
                // The thumbnail loads only when the bean has a display URL or sits in the "+N"
                // cell, and the blur applies only when the viewer is not the owner; since a holder
                // is only rebound at its own position, a skipped load leaves that position's
                // earlier image.
                if (!CheckUtil.isEmpty(bean.getMediaShowUrl())
                        || (beans.size() > 8 && IpItem >= 7)) {
                    Glide.with(itemView.getContext())
                            .load(bean.getThumbnail())
                            .transform(new BlurTransformation(isShowBlurImg &&!isMyself ? true : false, 0))
                            .into(img_dynamicpic);
                }
                // Same condition as the click branch: with 11 items position 7 shows "+3", the
                // count beyond eight, and hides the play button and tip text.
                if(beans.size() > 8 && IpItem>=7){
                    img_video_button.setVisibility(View.GONE);
                    tv_favor_tip.setText("");
                    tv_favor_tipnum.setVisibility(View.VISIBLE);
                    tv_favor_tipnum.setText("+"+(beans.size()-8));
                    tv_favor_tipnum.setTextColor(context.getResources().getColor(R.color.white));
                }else{
                    tv_favor_tipnum.setVisibility(View.GONE);
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; otherwise the size is capped at 8, so 5 items give 5 and
        // 12 give 8.
        int mCount = 0;
        if(CheckUtil.isEmpty(beans)){
            return 0;
        }else if(beans.size() >= (maxLine * linenum)){
            mCount = maxLine * linenum;
        }else {
            mCount = beans.size();
        }
        return mCount;
    }

    public PhotoListBean getItemBean(int position){
        if(CheckUtil.isEmpty(beans)||beans.size()<=position){
            return null;
        }
        return beans.get(position);
    }

    public int getiFavorability() {
        return iFavorability;
    }

    /**
     * A value of -1 or below turns owner mode on, and no later call turns it off; the value is
     * still stored and compared for show type 2.
     */
    public void setiFavorability(int iFavorability) {
        if(iFavorability <= -1){
            isMyself =true;
        }
        this.iFavorability = iFavorability;
    }




    /**
     * Each position gets its own view type, so the RecyclerView pool never hands one position's
     * holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     *  照片选择回调
     */
    public interface UpLoadPhotoInterface{
        void onChoosePhoto(int position);
    }

}
