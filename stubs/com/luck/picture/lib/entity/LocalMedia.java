/* Stand-in for PictureSelector's LocalMedia (the project's fork is not served). */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.ralvato.you.picture.PhotoListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's LocalMedia (the project's fork is not served): one picked or
 * shown medium. Besides the library's own fields (paths, MIME type, size, selection number) it
 * carries the fork's fields that mirror the app's PhotoListBean (photo id, media type 0 picture /
 * 1 video, thumbnail, media URL, show type 0 plain / 1 burn-after-reading / 2 favorability /
 * 3 red packet, favorability, destroy status, label, dynamic id, edit state). Parcelable for the
 * result Intents, Serializable for the Intent extras and beans that hold it.
 */
public class LocalMedia implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String originalPath;
    private String compressPath;
    private String cutPath;
    private String androidQToPath;
    private long duration;
    private boolean isChecked;
    private boolean isCut;
    public int position;
    private int num;
    private String mimeType;
    private int chooseModel;
    private boolean compressed;
    private int width;
    private int height;
    private long size;

    // the fork's fields
    private int photoId;
    private int mediaType;
    private String thumbnail;
    private String mediaUrl;
    private int showType;
    private int favorability;
    private int labelType;
    private int dynamicId;
    private int destroyStatus;
    private int edit_show = -1;
    private int edit_fav = -1;
    private boolean isDelete;

    public LocalMedia() {
    }

    /** A medium known only by its path (a file path or URL): type and MIME type from the name. */
    public LocalMedia(String path) {
        this.path = path;
        this.originalPath = path;
        this.mimeType = PictureMimeType.fromPath(path);
        this.mediaType = PictureMimeType.eqVideo(mimeType) ? 1 : 0;
    }

    /** As LocalMedia(path), shown with the given show type (1 = burn after reading). */
    public LocalMedia(int showType, String path) {
        this(path);
        this.showType = showType;
    }

    /**
     * Converts the app's photo beans (com.ralvato.you.picture.PhotoListBean) into LocalMedia for
     * the preview.
     * Items that already are LocalMedia are kept; the list position becomes position.
     */
    public static List<LocalMedia> getLocalPoto(List<?> list) {
        List<LocalMedia> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item == null) {
                continue;
            }
            LocalMedia media;
            if (item instanceof LocalMedia) {
                media = (LocalMedia) item;
            } else {
                media = fromBean((PhotoListBean) item);
            }
            media.position = i;
            out.add(media);
        }
        return out;
    }

    private static LocalMedia fromBean(PhotoListBean bean) {
        LocalMedia m = new LocalMedia();
        m.photoId = bean.getPhotoId();
        m.mediaType = bean.getMediaType();
        m.thumbnail = bean.getThumbnail();
        m.mediaUrl = bean.getMediaUrl();
        m.showType = bean.getShowType();
        m.favorability = bean.getFavorability();
        m.labelType = bean.getLabelType();
        m.dynamicId = bean.getDynamicId();
        m.destroyStatus = bean.getDestroyStatus();
        m.edit_show = bean.getEdit_show();
        m.edit_fav = bean.getEdit_fav();
        m.isDelete = bean.isDelete();
        m.duration = bean.getDuration();
        m.originalPath = bean.getOriginalPath();
        String url = bean.getUrl();
        String show = bean.getMediaShowUrl();
        if (!TextUtils.isEmpty(m.mediaUrl)) {
            m.path = m.mediaUrl;
        } else if (!TextUtils.isEmpty(url)) {
            m.path = url;
        } else if (!TextUtils.isEmpty(m.originalPath)) {
            m.path = m.originalPath;
        } else {
            m.path = show == null ? "" : show;
        }
        m.mimeType = m.mediaType == 1 ? "video/mp4" : PictureMimeType.fromPath(m.path);
        if (m.mediaType == 1 && !PictureMimeType.eqVideo(m.mimeType)) {
            m.mimeType = "video/mp4";
        }
        return m;
    }

    /** What to display: the thumbnail, else the media URL, else the original path, else path. */
    public String getMediaShowUrl() {
        if (!TextUtils.isEmpty(thumbnail)) {
            return thumbnail;
        } else if (!TextUtils.isEmpty(mediaUrl)) {
            return mediaUrl;
        } else if (!TextUtils.isEmpty(originalPath)) {
            return originalPath;
        }
        return path;
    }

    /** What to play: the media URL, else the local path. */
    public String getVideoUrl() {
        return !TextUtils.isEmpty(mediaUrl) ? mediaUrl : path;
    }

    /** Sets the show type; true when it differed from the current one. */
    public boolean isChangeShowType(int type) {
        if (showType == type) {
            return false;
        }
        showType = type;
        return true;
    }

    public boolean isPhoto() {
        return mediaType == 0;
    }

    public boolean isVideo() {
        return mediaType == 1;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getFavorability() {
        return favorability;
    }

    public void setFavorability(int favorability) {
        this.favorability = favorability;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDestroyStatus() {
        return destroyStatus;
    }

    public void setDestroyStatus(int destroyStatus) {
        this.destroyStatus = destroyStatus;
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

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(androidQToPath);
        dest.writeLong(duration);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeString(mimeType);
        dest.writeInt(chooseModel);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeInt(photoId);
        dest.writeInt(mediaType);
        dest.writeString(thumbnail);
        dest.writeString(mediaUrl);
        dest.writeInt(showType);
        dest.writeInt(favorability);
        dest.writeInt(labelType);
        dest.writeInt(dynamicId);
        dest.writeInt(destroyStatus);
        dest.writeInt(edit_show);
        dest.writeInt(edit_fav);
        dest.writeByte((byte) (isDelete ? 1 : 0));
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        originalPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        androidQToPath = in.readString();
        duration = in.readLong();
        isChecked = in.readByte() != 0;
        isCut = in.readByte() != 0;
        position = in.readInt();
        num = in.readInt();
        mimeType = in.readString();
        chooseModel = in.readInt();
        compressed = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        photoId = in.readInt();
        mediaType = in.readInt();
        thumbnail = in.readString();
        mediaUrl = in.readString();
        showType = in.readInt();
        favorability = in.readInt();
        labelType = in.readInt();
        dynamicId = in.readInt();
        destroyStatus = in.readInt();
        edit_show = in.readInt();
        edit_fav = in.readInt();
        isDelete = in.readByte() != 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
