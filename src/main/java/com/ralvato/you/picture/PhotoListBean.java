/*
 * Serializable model for one photo or video on a profile or in a post. It is filled either from
 * server fields or from a LocalMedia chosen in the picker. Two parallel sets of fields exist:
 * server-shaped ones (MediaType, ShowType, Favorability, MediaUrl) and upload-shaped ones (type,
 * show, url, originalPath). The LocalMedia constructor copies values into both sets. getMediaBean
 * and getMediaBeanList serialize only the upload-shaped set, plus Favorability, into JSON.
 * Visibility helpers compare ShowType and Favorability against a caller's favorability score to
 * decide blurring and display.
 */
package com.ralvato.you.picture;

import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListBean implements Serializable {
    private int PhotoId;
    //    0 图片   1视频
    private int MediaType;
    //    视频返回缩略图
    private String Thumbnail;
    //    地址
    private String MediaUrl;
    private int ShowType;
    //    达到亲密度可见
    private int Favorability;
    private int LabelType;
    //    动态id
    private int DynamicId;
    private String AvatarTag;
    /**
     * Defaults to an empty string instead of null, so readers can call string methods on it
     * without a null check.
     */
    private String msgid = "";
    private long duration;
    public int chooseModel;
    private boolean isDelete = false;
    private boolean isNewUp = false;
    public int type = 0;//0 图片 1视频
    public int show = 0;
    public String url = "";
    public String originalPath = "";
    /**
     * Default message type used when the bean is sent as a message. Callers can override it with
     * setMessageType.
     */
    private int MessageType = 81;

    /**
     * A value of -1 marks "not set". isEditPhoto treats any other value as editable.
     */
    private int edit_show = -1;
    private int edit_fav = -1;
    private int DestroyStatus = 0;
    private int favo = 0;
    private boolean isOriginal;

    /**
     * Stays null unless setLocalMedia is called. The copy block in the LocalMedia constructor runs
     * only when this is non-empty at that moment.
     */
    private LocalMedia localMedia = null;

    public String getAvatarTag() {
        return AvatarTag;
    }

    public void setAvatarTag(String avatarTag) {
        AvatarTag = avatarTag;
    }

    public int getPhotoId() {
        return PhotoId;
    }

    public void setPhotoId(int photoId) {
        PhotoId = photoId;
    }

    public int getMediaType() {
        return MediaType;
    }

    /**
     * Only MediaType 0 counts as a photo. isVideo checks 1, so any other code is neither.
     */
    public boolean isPhoto() {
        return MediaType==0;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getMediaUrl() {
        return MediaUrl;
    }

    /**
     * True when ShowType is 1, or when ShowType is 2 and favo reaches Favorability. For example,
     * ShowType 2 and Favorability 50 give false for favo 30 and true for favo 50. Any other
     * ShowType always gives false.
     */
    public boolean getIsBlur(int favo){

        return
                getShowType() == 1||
                (getShowType() == 2 && favo>=getFavorability());
    }
    /**
     * True for any favo when ShowType is 2. Otherwise the result depends only on the threshold:
     * with Favorability 20, favo 19 gives false and 20 gives true.
     */
    public boolean getShowFir(int favo){

        return
                getShowType() == 2||
                (favo>=getFavorability());
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setMediaUrl(String mediaUrl) {
        MediaUrl = mediaUrl;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public int getFavorability() {
        return Favorability;
    }

    public void setFavorability(int favorability) {
        Favorability = favorability;
    }

    public int getLabelType() {
        return LabelType;
    }

    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }
    //可以编辑的
    public boolean isEditPhoto(){
        // True for any edit_show other than the default -1. A bean built with the no-argument or
        // path constructors is not editable until setEdit_show is called.
        return edit_show!=-1||(edit_show==2&&edit_fav>=1);
    }
    public boolean isNewUp(){
        return isNewUp;
    }

    public void setNewUp(boolean isNewUp) {
        this.isNewUp = isNewUp;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
    public PhotoListBean(){

    }

    public int getEdit_show() {
        return edit_show;
    }

    public void setEdit_show(int edit_show) {
        this.edit_show = edit_show;
    }

    public int getEdit_fav() {
        return edit_fav;
    }

    public void setEdit_fav(int edit_fav) {
        this.edit_fav = edit_fav;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Builds a bean from picker media and marks it isNewUp, so newly chosen items can be told
     * apart from ones loaded from the server. ShowType and show both receive the media's showType.
     */
    public PhotoListBean(LocalMedia media){
        this.edit_show = media.getEdit_show();
        this.isNewUp = true;
        this.edit_fav = media.getEdit_fav();
        this.DynamicId = media.getDynamicId();
        this.PhotoId = media.getPhotoId();
        this.MediaType = media.getMediaType();
        this.Thumbnail = media.getThumbnail();
        this.MediaUrl = media.getMediaUrl();
        this.LabelType = media.getLabelType();
        this.DestroyStatus = media.getDestroyStatus();
        this.isDelete = media.isDelete();
        this.duration = media.getDuration();
        // originalPath and url are filled from different sources, getOriginalPath() and getPath().
        // The two can differ, and getMediaShowUrl prefers originalPath over url.
        setOriginalPath(media.getOriginalPath());

        setUrl(media.getPath());
        setShow(media.getShowType());
        setShowType(media.getShowType());
        setChooseModel(media.getChooseModel());
        // Subtracts one from the value isPictureType returns. A return of 1 gives type 0 and 2
        // gives type 1, matching the 0 image and 1 video meaning that getMediaBean sends.
        setType( PictureMimeType.isPictureType(media.getMimeType())-1);
        if (!CheckUtil.isEmpty(getLocalMedia())){
            getLocalMedia().setPath(media.getPath());
            getLocalMedia().setCompressPath(media.getCompressPath());
            getLocalMedia().setCut(media.isCut());
            getLocalMedia().setAndroidQToPath(media.getAndroidQToPath());
            getLocalMedia().setDuration(media.getDuration());
            getLocalMedia().setChecked(media.isChecked());
            // setCut is called twice with the same value. The second call leaves the result
            // unchanged.
            getLocalMedia().setCut(media.isCut());
            getLocalMedia().position=media.getPosition();
            getLocalMedia().setNum(media.getNum());
            getLocalMedia().setMimeType(media.getMimeType());
            getLocalMedia().setChooseModel(media.getChooseModel());
            getLocalMedia().setCompressed(media.isCompressed());
            getLocalMedia().setWidth(media.getWidth());
            getLocalMedia().setHeight(media.getHeight());
            getLocalMedia().setSize(media.getSize());
            getLocalMedia().setShowType(media.getShowType());
            getLocalMedia().setFavorability(media.getFavorability());
        }
        // The media's favorability is stored in both favo and Favorability.
        favo = media.getFavorability();
        setFavorability(media.getFavorability());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Used for server photos known only by id. url is set to originalPath so getMediaBeanList does
     * not skip the item. DestroyStatus 0 makes isDestroy return true.
     */
    public PhotoListBean(int photoId, int showType,String originalPath) {
        ShowType = showType;
        this.setDestroyStatus(0);
        this.originalPath = originalPath;
        this.url = originalPath;
        PhotoId = photoId;
    }
    /**
     * Path-only bean with ShowType 1, so getIsBlur returns true for any favo. url is left at its
     * empty default, so getMediaBeanList skips it unless setUrl is called.
     */
    public PhotoListBean( String originalPath) {
        this.originalPath = originalPath;
        type = 0;
        show = 0;
        ShowType = 1;
    }

    /**
     * Expands a storage key into a full CDN URL by prefixing the fixed host. It then mirrors that
     * URL into originalPath so both display getters resolve to it.
     */
    public void setMediaUrlKey(String mediaUrl) {
        this.setMediaUrl("http://cdn.app.example/" + mediaUrl);
        this.setOriginalPath(getMediaUrl());
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /**
     * Falls through in order: Thumbnail, MediaUrl, originalPath, then url. Each is chosen only
     * when CheckUtil finds it non-empty. url is returned without a check, so the result can be
     * empty.
     */
    public String getMediaShowUrl() {
        if (this.isVideo() && !CheckUtil.isEmpty(Thumbnail)) {
            return Thumbnail;
        } else if (!CheckUtil.isEmpty(Thumbnail)) {
            return Thumbnail;
        } else if (!CheckUtil.isEmpty(MediaUrl)) {
            return MediaUrl;
        } else if (!CheckUtil.isEmpty(originalPath)) {
            return originalPath;
        } else{
            return url;
        }
    }
    /**
     * Unlike getMediaShowUrl, this ignores Thumbnail and tries url before originalPath. A blurred
     * preview is therefore drawn from the full media, not a video thumbnail.
     */
    public String getBlurShowUrl() {
        if (!CheckUtil.isEmpty(MediaUrl)) {
            return MediaUrl;
        } else if (!CheckUtil.isEmpty(url)) {
            return url;
        } else {
            return originalPath;
        }
    }
    public boolean isVideo() {
        return MediaType == 1;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public int getDestroyStatus() {
        return DestroyStatus;
    }

    /**
     * Returns true only for DestroyStatus 0, the value both the field default and the id
     * constructor set.
     */
    public boolean isDestroy() {
        return DestroyStatus==0;
    }

    public void setDestroyStatus(int destroyStatus) {
        DestroyStatus = destroyStatus;
    }

    /**
     * Writes exactly four keys: type, show, favorability and url. The server-side fields and the
     * picker media are not included.
     */
    public static JSONObject getMediaBean(PhotoListBean item) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type",item.getType());//type 照片类型  0普通照片 1视频
        json.put("show",item.getShow());//show 显示类型
        json.put("favorability",item.getFavorability());//亲密度值
        json.put("url", item.getUrl());

        return  json;
    }
    /**
     * Items whose url CheckUtil reports empty are skipped. A JSONException from any item ends the
     * loop, and the array is returned holding only the items added before it.
     */
    public static JSONArray getMediaBeanList(List<PhotoListBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (PhotoListBean item:list) {
                if (CheckUtil.isEmpty(item.getUrl())){
                    continue;
                }
                array.put(getMediaBean(item));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
