/*
 * Starts uploads of local media through the Netloading singleton and turns each finished upload
 * into a PhotoListBean. Every upload method shows a progress dialog, calls uploadImg once per
 * media with its index, and in onSuccess uses that index to find the matching LocalMedia, either
 * filling a placeholder made before the upload or building a new bean and appending it. Progress
 * values go on to an optional StringCallBack. updateImgMsg merges edited media back into an
 * existing bean list, deleting, updating or appending entries.
 */
package com.ralvato.you.bean;

import android.app.Activity;
import android.util.Log;

import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PhotoUpBean extends BaseBean {
    /**
     * Shared across calls: the five-argument upPhotoImg appends one entry per media, keyed by its
     * index as text and starting at 0, and only an onSuccess there or in upPhotoForHw that sees
     * lengh equal to the media count empties it.
     */
    public static List<UploadBean> mlist = new ArrayList<>();

    /**
     * Uploads one media through the placeholder-making overload, starting from a fresh empty list
     * so the placeholder sits at index 0 and matches upload index 0; the returned bean is that
     * placeholder, whose URL fields are set only when onSuccess runs. Returns null for null media.
     */
    public static PhotoListBean upPhotoImg(Activity con, boolean upme, LocalMedia localMedia, StringCallBack urlStringCallBack) {
        if (localMedia != null) {
            List<PhotoListBean> list = new ArrayList<>();
            List<LocalMedia> localMedia1 = new ArrayList<>();
            localMedia1.add(localMedia);
            List<PhotoListBean> list2 = upPhotoImg(con, list, localMedia1, urlStringCallBack);
            if (list2 != null && list2.size() > 0) {
                return list2.get(0);
            }
        }
        return null;
    }

    /**
     * Runs the five-argument upPhotoImg with no callback, so the dialog gets the counted label and
     * no per-file onCallBack is made.
     */
    public static List<PhotoListBean> upPhotoImg(Activity con, boolean upme, List<PhotoListBean> listBeans, List<LocalMedia> localMedia) {
        return upPhotoImg(con, upme, listBeans, localMedia, null);
    }

    /**
     * 上传图片,多张
     */
    public static List<PhotoListBean> upPhotoImg(Activity con, List<PhotoListBean> listBeans, List<LocalMedia> localMedia, StringCallBack urlStringCallBack) {
        Netloading.getInstance().startProgressBar(con, urlStringCallBack == null ? "上传中..." : "发送消息中...");
        // Each placeholder is appended before its upload starts and onSuccess finds it by upload
        // index, so listBeans must be empty on entry: with existing items, index i would point at
        // an older bean instead of the one for media i.
        for (int i = 0; i < localMedia.size(); i++) {
            listBeans.add(new PhotoListBean(localMedia.get(i)));
            //每张照片上传跳进度结果回调
            Netloading.getInstance().uploadImg(con, i, localMedia.get(i).getPath(), new Netloading.QiNiuImgKeyInterface() {
                @Override
                public void onSuccess(int type, String fileKey, int lengh) {
                    //每张图片上传成功
                    listBeans.get(type).setUrl("https://cdn-test.media.example/" + fileKey);
                    listBeans.get(type).setMediaUrl("https://cdn-test.media.example/" + fileKey);

                    if (urlStringCallBack != null) {
                        urlStringCallBack.onCallBack(listBeans.get(type));
                        Netloading.getInstance().closeProgressBar(true);
                    }

                    System.gc();
                }

                @Override
                public void progress(int key, String percent, double percentvalue) {
                    if (urlStringCallBack != null) {
                        urlStringCallBack.progress(percent, percentvalue);
                    }
                }
            });

        }
        return listBeans;
    }

    /**
     * 游戏结束的时候上传视频
     */

    public static List<PhotoListBean> upVideoWhenGameOver(Activity con, List<PhotoListBean> listBeans, List<LocalMedia> localMedia, StringCallBack urlStringCallBack) {
        Netloading.getInstance().startProgressBar(con, urlStringCallBack == null ? "上传中..." : "发送消息中...");
        // No placeholder is made here: each bean is built in onSuccess and appended, so listBeans
        // follows completion order rather than media order and holds only the uploads that have
        // succeeded by the time it is read.
        for (int i = 0; i < localMedia.size(); i++) {

            //每张照片上传跳进度结果回调
            Netloading.getInstance().uploadImg(con, i, localMedia.get(i).getPath(), new Netloading.QiNiuImgKeyInterface() {
                @Override
                public void onSuccess(int type, String fileKey, int lengh) {
                    //每张图片上传成功
                    PhotoListBean bean = new PhotoListBean();
                    bean.setType(localMedia.get(type).getMediaType());
                    // The bare file key is stored as url, and favorability is copied without the
                    // default that upPhotoImg applies.
                    bean.setUrl(fileKey);
                    bean.setShow(localMedia.get(type).getShowType());
                    bean.setFavorability(localMedia.get(type).getFavorability());
                    listBeans.add(bean);

                    if (urlStringCallBack != null) {
                        urlStringCallBack.onCallBack(bean);
                        Netloading.getInstance().closeProgressBar(true);
                    }

                    System.gc();
                }

                @Override
                public void progress(int key, String percent, double percentvalue) {
                    if (urlStringCallBack != null) {
                        urlStringCallBack.progress(percent, percentvalue);
                    }
                }
            });

        }
        return listBeans;
    }


    /**
     * 上传多个媒体文件，upme 为真时全部完成后同步到我的相册
     */
    public static List<PhotoListBean> upPhotoImg(Activity con, boolean upme, List<PhotoListBean> listBeans, List<LocalMedia> localMedia, StringCallBack urlStringCallBack) {
        Netloading.getInstance().startUpPhotopbr(con, urlStringCallBack == null ? "上传中(1/" + localMedia.size() + ")" : "发送消息中...", 0);
        for (int i = 0; i < localMedia.size(); i++) {

            // 字符串类型key
            UploadBean mbean = new UploadBean();
            mbean.setKey("" + i);
            mbean.setBfb(0);
            mlist.add(mbean);
            //每张照片上传跳进度结果回调
            Netloading.getInstance().uploadImg(con, i, localMedia.get(i).getPath(), new Netloading.QiNiuImgKeyInterface() {
                @Override
                public void onSuccess(int type, String fileKey, int lengh) {
                    //每张图片上传成功
                    PhotoListBean mbean = new PhotoListBean();
                    mbean.setMediaType(localMedia.get(type).getMediaType());
                    mbean.setType(localMedia.get(type).getMediaType());
                    mbean.setShowType(localMedia.get(type).getShowType());
                    mbean.setUrl(fileKey);
                    mbean.setThumbnail(com.ralvato.you.picture.MediaBean.getImagePath(localMedia.get(type)));
                    mbean.setShow(localMedia.get(type).getShowType());

                    // Only show types 2 and 3 receive a favorability, with a non-positive value
                    // replaced by 100: showType 2 with favorability 0 stores 100, with 40 stores
                    // 40, and showType 1 leaves the field as PhotoListBean sets it.
                    if (localMedia.get(type).getShowType() == 2) {
                        if (localMedia.get(type).getFavorability() > 0) {
                            mbean.setFavorability(localMedia.get(type).getFavorability());
                        } else {
                            mbean.setFavorability(100);
                        }
                    } else if (localMedia.get(type).getShowType() == 3) {
                        if (localMedia.get(type).getFavorability() > 0) {
                            mbean.setFavorability(localMedia.get(type).getFavorability());
                        } else {
                            mbean.setFavorability(100);
                        }
                    }

                    listBeans.add(mbean);

                    if (urlStringCallBack != null) {
                        urlStringCallBack.onCallBack(mbean);
                        Netloading.getInstance().closeProgressBar(true);
                    }

                    Log.i("qwer", "toatl==" + lengh + "-----" + localMedia.size());
                    // When the lengh value from the upload equals the media count, the batch is
                    // treated as done: with upme the whole listBeans goes to upLoadMyPhoto, then
                    // Netloading.a, Netloading.zbfb and mlist are reset for the next batch.
                    if (lengh == localMedia.size()) {
                        if (upme) {
                            Netloading.getInstance().upLoadMyPhoto(con, listBeans);
                        }

                        Netloading.a = 0;
                        Netloading.zbfb = 0;
                        mlist.clear();
                    }
                }

                @Override
                public void progress(int key, String percent, double percentvalue) {
                    if (urlStringCallBack != null) {
                        urlStringCallBack.progress(percent, percentvalue);
                    }


                    // The shown percent is the per-file value divided by the file count and
                    // truncated: with 2 files and a value of 0.5, 0.5 / 2 * 100 gives 25%. Zero or
                    // negative values leave the dialog untouched.
                    if (percentvalue > 0) {
                        double jd = (percentvalue / (double) localMedia.size()) * 100D;
                        int i = new Double(jd).intValue();
                        Netloading.getInstance().startUpPhotopbr(con, "" + i + "%", i);

                    }
                }
            });

        }
        return listBeans;
    }

    /**
     * 上传图片
     */
    public static List<PhotoListBean> upPhotoForHw(Activity con, boolean upme, List<PhotoListBean> listBeans, List<LocalMedia> localMedia, StringCallBack urlStringCallBack) {
        Netloading.getInstance().startProgressBar(con, urlStringCallBack == null ? "上传中(1/" + localMedia.size() + ")" : "发送消息中...");
        for (int i = 0; i < localMedia.size(); i++) {
            //每张照片上传跳进度结果回调
            Netloading.getInstance().uploadImg(con, i, localMedia.get(i).getPath(), new Netloading.QiNiuImgKeyInterface() {
                @Override
                public void onSuccess(int type, String fileKey, int lengh) {
                    // The callback gets the element already at index type of listBeans, not the
                    // bean built below, so with a callback listBeans must already hold an entry
                    // for every upload index.
                    if (urlStringCallBack != null) {
                        urlStringCallBack.onCallBack(listBeans.get(type));
                        Netloading.getInstance().closeProgressBar(true);
                    }

                    //每张图片上传成功
                    PhotoListBean bean = new PhotoListBean();
                    bean.setType(localMedia.get(type).getMediaType());
                    bean.setMediaType(localMedia.get(type).getMediaType());
                    bean.setShowType(localMedia.get(type).getShowType());
                    // The thumbnail is the local file path, favorability is copied with no
                    // default, and the new bean is appended in completion order.
                    bean.setThumbnail(localMedia.get(type).getPath());
                    bean.setUrl(fileKey);
                    bean.setShow(localMedia.get(type).getShowType());
                    bean.setFavorability(localMedia.get(type).getFavorability());
                    listBeans.add(bean);
                    if (lengh == localMedia.size()) {
                        if (upme) {
                            Netloading.getInstance().upLoadMyPhoto(con, listBeans);
                        }
                        Netloading.a = 0;
                        Netloading.zbfb = 0;
                        mlist.clear();
                    }
                    System.gc();
                }

                @Override
                public void progress(int key, String percent, double percentvalue) {
                    if (urlStringCallBack != null) {
                        urlStringCallBack.progress(percent, percentvalue);
                    }
                    if (percentvalue > 0) {
                        double jd = (percentvalue / (double) localMedia.size()) * 100D;
                        int i = new Double(jd).intValue();
                        Netloading.getInstance().startProgressBar(con, "" + i + "%");
                    }
                }
            });

        }
        return listBeans;
    }

    /**
     * 完善上个页面需要更新过的图片数据
     */
    public static PhotoListBean updateImgMsg(Activity con, LocalMedia media) {
        // With an empty starting list nothing can match, so the media is always appended and
        // list.get(0) is a new bean built from it, even when the media is flagged as deleted.
        if (media != null) {
            List<PhotoListBean> list = new ArrayList<>();
            List<LocalMedia> localMedia = new ArrayList<>();
            localMedia.add(media);
            list = updateImgMsg(con, list, localMedia);
            return list.get(0);
        }
        return null;
    }

    /**
     * 完善上个页面需要更新过的图片数据
     *
     * @param localMedia 回传的修改过的photo
     */
    public static List<PhotoListBean> updateImgMsg(Activity con, List<PhotoListBean> list, List<LocalMedia> localMedia) {
        // Merges edited media into list in place and returns that same list; removepotion and
        // matched are reset for each media, and only the first matching bean is touched. A media
        // with no match is appended as new.
        int removepotion = -1;
        for (int i = 0; i < localMedia.size(); i++) {
            removepotion = -1;
            boolean matched = false;
            for (int j = 0; j < list.size(); j++) {
                // Two beans match when both photo ids are equal and at least 1, or when both ids
                // are at most 1 and the bean's stored LocalMedia has the same path: ids 5 and 5
                // match, ids 0 and 3 never do, and id 0 entries match only by path.
                if ((localMedia.get(i).getPhotoId() == list.get(j).getPhotoId() &&
                        localMedia.get(i).getPhotoId() >= 1 && list.get(j).getPhotoId() >= 1)
                        ||
                        (localMedia.get(i).getPhotoId() <= 1 && list.get(j).getPhotoId() <= 1
                                && !CheckUtil.isEmpty(list.get(j).getLocalMedia()) && localMedia.get(i).getPath().equals(list.get(j).getLocalMedia().getPath()))
                ) {
                    if (localMedia.get(i).isDelete()) {//如果本次修改时删除了动态，就选择并记录要删除的动态
                        if (list.get(j).getPhotoId() >= 1) {
                            // The server delete is sent only for a bean with an id of at least 1,
                            // and its response is ignored; the local removal below happens
                            // regardless.
                            Netloading.getInstance().deletePhoto(localMedia.get(i).getPhotoId(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                }
                            });
                        }
                        // Removal waits until the inner loop has ended, so the list never shrinks
                        // while j is still walking it.
                        removepotion = j;
                    } else if (localMedia.get(i).getShowType() != list.get(j).getShowType() ||
                            localMedia.get(i).getFavorability() != list.get(j).getFavorability()) {//如果没删除看看有没有修改动态的状态
                        //如果动态的显示类型或好感度发生了变更，则更新
                        list.get(j).setShowType(localMedia.get(i).getShowType());
                        list.get(j).setFavorability(localMedia.get(i).getFavorability());
                    }
                    matched = true;
                    break;
                }
            }
            if (removepotion >= 0) {//删除
                list.remove(removepotion);
            } else if (!matched) {//新添加的
                list.add(new PhotoListBean(localMedia.get(i)));
            }
        }
        return list;
    }

    /**
     * Receives per-file results from the upload methods: onCallBack gets the bean for one finished
     * file, and progress gets the percent text and value passed on from Netloading.
     */
    public interface StringCallBack {
        void onCallBack(PhotoListBean photoListBean);

        void progress(String key, double percent);
    }

}
