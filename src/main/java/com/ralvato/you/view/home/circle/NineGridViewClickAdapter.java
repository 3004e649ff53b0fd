package com.ralvato.you.view.home.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.photo.PictureVideoPlayActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.WMPicturePreviewActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * Picture grid of one post (circle feed and DynamicActivity). The grid shows the ImageInfo
 * thumbnails; a tap opens the post's own media: a video plays in PictureVideoPlayActivity (a
 * red-packet video locked, with its price), pictures open in the app's preview on the tapped one,
 * where red-packet, burn and favorability pictures are handled.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * PhotoType sent when paying a red packet of a post's picture or video. Album photos use 1
     * (WMUserInfoActivity); pictures of a post use 2.
     */
    public static final int PHOTO_TYPE_DYNAMIC = 2;

    private List<PhotoListBean> photoList;
    /**
     * Of the first photo: for a red-packet video it is the price in diamonds.
     */
    private int favorability = 0;
    private int photoId = 0;
    /**
     * Media type of the first photo, for the whole grid: 0 pictures, otherwise one video.
     */
    private int mediaType = 0;
    private String avatar = "";
    private boolean isMine = false;
    /**
     * Row of the post in its list. The preview and the video screen send it back in their events
     * (PyqHb_EventBean, PaySucEvent) so the row can be updated.
     */
    private int position = 0;

    /**
     * Circle feed: favorability, photoId and mediaType are those of the first photo.
     */
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, List<PhotoListBean> photoList,
                                    String nickname, int favorability, int photoId, int mediaType,
                                    String avatar, int position) {
        super(context, imageInfo);
        this.photoList = photoList;
        this.favorability = favorability;
        this.photoId = photoId;
        this.mediaType = mediaType;
        this.avatar = avatar;
        this.position = position;
        this.isMine = false;
    }

    /**
     * A user's post list: isMine is true when the posts are the current user's.
     */
    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, List<PhotoListBean> photoList,
                                    int mediaType, String avatar, boolean isMine, int position) {
        super(context, imageInfo);
        this.photoList = photoList;
        this.mediaType = mediaType;
        this.avatar = avatar;
        this.isMine = isMine;
        this.position = position;
        if (!CheckUtil.isEmpty(photoList)) {
            this.favorability = photoList.get(0).getFavorability();
            this.photoId = photoList.get(0).getPhotoId();
        }
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if (CheckUtil.isEmpty(photoList)) {
            return;
        }
        Context ctx = this.context != null ? this.context : context;
        if (mediaType != 0) {
            PhotoListBean video = photoList.get(0);
            if (video.getShowType() == 0 || (video.getShowType() == 3 && isMine)) {
                // A free video, or the poster's own red-packet video, plays at once. After a red
                // packet is paid, the circle feed keeps the paid video's address in the thumbnail
                // (refreshHbVideo), so that stands in for a missing media address.
                Intent intent = new Intent(ctx, PictureVideoPlayActivity.class);
                intent.putExtra("video_path", CheckUtil.isEmpty(video.getMediaUrl()) ? video.getThumbnail() : video.getMediaUrl());
                intent.putExtra("thumbImg", video.getThumbnail());
                ctx.startActivity(intent);
                return;
            }
            if (video.getShowType() == 3) {
                // A red-packet video stays locked until it is paid for on the video screen.
                PictureVideoPlayActivity.goPictureVideoPlayActivity(ctx, "", video.getThumbnail(), avatar,
                        favorability, photoId, PHOTO_TYPE_DYNAMIC, true, position);
                return;
            }
            // Burn-after-reading and favorability videos go through the preview, which locks them.
            index = 0;
        }
        if (!(ctx instanceof Activity)) {
            return;
        }
        int nineIndex = Math.max(0, Math.min(index, photoList.size() - 1));
        // Static flags of the preview: a plain viewer, no favorability towards the poster.
        PictureSelector.isPreview = true;
        PictureSelector.isFromEdit = false;
        PictureSelector.iFriends = 0;
        WMPicturePreviewActivity.setViewPhotoListener(CallBackInterface.viewPhotoListener);
        WMApplication.nineopenPhotoGrid((Activity) ctx, nineIndex,
                UserInfoBean.getInstance().getData().isMembers() ? 1 : 0, photoList,
                PHOTO_TYPE_DYNAMIC, avatar, isMine, position);
    }
}
