/*
 * Drives a grid for choosing media to publish: the media rows, plus a trailing add tile while
 * fewer than selectMax items are held. The add tile opens a photo-or-video chooser and then the
 * Boxing picker, whose result returns to the hosting Activity under COMPRESS_REQUEST_CODE. Each
 * media tile shows a preview, a play icon for video, a delete button, and a checkbox and number
 * field that write the show type and favorability into that PhotoListBean. Deletion removes from
 * the held list and notifies the grid so positions stay consistent.
 */
package com.ralvato.you.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvato.you.R;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupSingleBottom;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GridMediaAdapter extends RecyclerView.Adapter<GridMediaAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * Cap on held media; once the list reaches it, no add tile is shown.
     */
    private int selectMax = 9;
    private Context context;
    private List<PhotoListBean> list = new ArrayList<>();
    /**
     * View type of the add tile; TYPE_PICTURE marks a media row, and both inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public static final int COMPRESS_REQUEST_CODE = 235;

    /**
     * Options for the chooser popup: id 0 for photos and id 1 for video; the popup's callback
     * value is compared with 0 to pick the photo branch.
     */
    private List<ChallengeCfgBean.MapBean> MapBeanlist = new ArrayList<>();

    public interface onAddPicClickListener {
        void onAddPicClick(int type);
    }

    private onAddPicClickListener mOnAddPicClickListener;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the given list itself without notifying, so removals made in the grid change the
     * caller's list; resetMedioList does the same and then refreshes.
     */
    public void setMediaList(List<PhotoListBean> list) {
        this.list = list;
    }

    public List<PhotoListBean> getMediaList() {
        return list;
    }

    public void resetMedioList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The context must be an Activity, because the picker is started by casting it.
     */
    public GridMediaAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;

        ChallengeCfgBean.MapBean c2 = new ChallengeCfgBean.MapBean(0, "照片");
        ChallengeCfgBean.MapBean c3 = new ChallengeCfgBean.MapBean(1, "视频");
        MapBeanlist.add(c2);
        MapBeanlist.add(c3);


    }

    /**
     * Holds one tile's views; hbck and hbet are the show-type checkbox and the favorability field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout llDel;
        TextView tvDuration;
        ImageView bofang_icon;
        CheckBox hbck;
        EditText hbet;


        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            llDel = (LinearLayout) view.findViewById(R.id.ll_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            bofang_icon = (ImageView) view.findViewById(R.id.bofang_icon);
            hbck = (CheckBox) view.findViewById(R.id.hbck);
            hbet = (EditText) view.findViewById(R.id.hbet);
        }
    }


    @Override
    public int getItemCount() {
        // With selectMax 9, three items give four rows with the add tile at position 3; nine items
        // give nine rows and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public GridMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        GridMediaAdapter.ViewHolder viewHolder = new GridMediaAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断当前Item是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // The add tile sits at the position equal to the list size; at capacity no row has that
        // position, so every row is media.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final GridMediaAdapter.ViewHolder viewHolder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.icon_give_add_photo);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    PopupSingleBottom.showDefault(context, -1, "选择发布文件类型", new CallBackInterface.IntegerCallBack() {
                        @Override
                        public void onCallBack(int object) {
                            if (object == 0) {
                                // Photos are allowed when the list is empty or its first item is a
                                // photo (media type 0), so photos and a video are never mixed; a
                                // video is allowed only into an empty list and the picker is
                                // capped at one.
                                if ((list.size() > 0 && list.get(0).getMediaType() == 0) || list.size() == 0) {
                                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.mipmap.ic_boxing_camera_white).withMediaPlaceHolderRes(R.mipmap.ic_boxing_default_image))
                                            .withIntent(context, BoxingActivity.class)
                                            .start((Activity) context, COMPRESS_REQUEST_CODE);
                                } else {
                                    ToastUtil.toastShortMessage("不支持图片视频一起上传呦~");
                                }
                            } else {
                                if (list.size() == 0) {
                                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.VIDEO).withMaxCount(1))
                                            .withIntent(context, BoxingActivity.class)
                                            .start((Activity) context, COMPRESS_REQUEST_CODE);
                                } else {
                                    ToastUtil.toastShortMessage("最多只能上传一个视频呀~");
                                }
                            }
                        }
                    }, MapBeanlist);


                }
            });
            // INVISIBLE keeps the delete button's space while hiding it on the add tile, and the
            // checkbox is removed entirely.
            viewHolder.llDel.setVisibility(View.INVISIBLE);
            viewHolder.hbck.setVisibility(View.GONE);
        } else {
            viewHolder.hbck.setVisibility(View.VISIBLE);

            // Each listener below captures this media, so a rebind is needed after any change in
            // positions.
            PhotoListBean media = list.get(position);

            // The tick and the field follow this media's show type; the old listener is removed
            // first so that setting the tick changes no media. Without the verify tag the box still
            // toggles but the media is left unchanged.
            viewHolder.hbck.setOnCheckedChangeListener(null);
            viewHolder.hbck.setChecked(media.getShowType() == 3);
            viewHolder.hbet.setVisibility(media.getShowType() == 3 ? View.VISIBLE : View.GONE);
            viewHolder.hbck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolean hasTag= PerUtil.HasVerifyTag(context,"我要去获取认证标签");
                    if (!hasTag)
                        return;
                    if (isChecked) {
                        media.setShowType(3);
                        viewHolder.hbet.setVisibility(View.VISIBLE);
                    } else {
                        media.setShowType(0);
                        viewHolder.hbet.setVisibility(View.GONE);
                    }
                }
            });

            // The watcher of the holder's previous bind, kept in the field's tag, is removed so that
            // typing writes only to this media.
            viewHolder.hbet.removeTextChangedListener((TextWatcher) viewHolder.hbet.getTag());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field leaves the last favorability value in place.
                    if (StringUtils.isEmpty(s)) return;
                    media.setFavorability(Integer.valueOf(s.toString()));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolder.hbet.addTextChangedListener(watcher);
            // Kept in the tag so the next bind of this holder can detach it.
            viewHolder.hbet.setTag(watcher);
            viewHolder.llDel.setVisibility(View.VISIBLE);
            viewHolder.llDel.setOnClickListener(v -> {
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // From a full grid the count drops below selectMax and the add tile reappears.
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    // Rebinds the rows from index onward, because each bind captured its media and
                    // position.
                    notifyItemRangeChanged(index, list.size());
                }
            });
            // Both loads below target the same image view; the second request is started last.
            String path = media.getMediaShowUrl();
            if (!CheckUtil.isEmpty(media.getMediaShowUrl())) {
                Glide.with(viewHolder.mImg.getContext()).load(media.getMediaShowUrl()).transform(new BlurTransformation(false)).into(viewHolder.mImg);
            }

            // The play icon shows only for media type 1.
            viewHolder.bofang_icon.setVisibility(media.getMediaType() == 1 ? View.VISIBLE : View.GONE);

            // Center-crops, shows the color_f6 fill until loading ends, and caches both source and
            // transformed images on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)                                       //加载成功之前占位图
                    //缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.ALL);                            //缓存原始图片+转换后的图片
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(viewHolder.mImg);

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Set only when a listener was registered before binding; the position is read at
                // click time so it follows deletions.
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }

    }

    /**
     * Must be set before rows bind, since onBindViewHolder attaches the click only when this is
     * non-null.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
