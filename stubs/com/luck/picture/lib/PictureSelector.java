/* Stand-in for the project's fork of PictureSelector (not served). */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.adapter.AddPhotoAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvato.you.picture.GlideEngine;
import com.ralvato.you.picture.PhotoListBean;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the project's fork of PictureSelector (not served). Entry points: create(..) and
 * openGallery(..) start a builder whose forResult(..) opens PictureSelectorActivity (a picker over
 * the device's MediaStore); obtainMultipleResult(..) reads the chosen LocalMedia back.
 * <p>
 * The fork's additions: shared flags the app sets before a picker or preview opens (isPreview:
 * preview mode, also blocks screenshots; isFromEdit: the owner edits show types; isFromIm: opened
 * from a chat; iFriends: the viewer's favorability, compared with a photo's; iDestorySeconds: how
 * long a burn-after-reading photo may be held), getSelect(..) (a selector with a clean shared
 * config), openChooseMutiple/openChooseMutipleImg (up to nine media, minus those already chosen)
 * and openPhotoGrid (the full-screen viewer for one photo).
 */
public final class PictureSelector {
    /** The preview's result key (WMPicturePreviewActivity) and the picker's. */
    public static final String EXTRA_RESULT = "selectImages";
    /** Up to this many media in one post or photo set. */
    private static final int MAX_MEDIA = 9;
    private static final int PREVIEW_REQUEST = 609;

    public static boolean isPreview = false;
    public static boolean isFromEdit = false;
    public static boolean isFromIm = false;
    public static int iFriends = 0;
    public static int iDestorySeconds = 0;

    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** A selector whose shared config starts clean (used before a preview or a multi-pick). */
    public static PictureSelector getSelect(Activity activity) {
        PictureSelectionConfig.getCleanInstance();
        return new PictureSelector(activity);
    }

    /** As getSelect(activity), with the fragment's activity (only its config is used). */
    public static PictureSelector getSelect(Fragment fragment) {
        PictureSelectionConfig.getCleanInstance();
        return new PictureSelector(fragment.getActivity());
    }

    /** A picker builder for one kind of media (PictureMimeType.ofAll/ofImage/ofVideo). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        PictureSelectionConfig.getInstance().themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelector loadImageEngine(ImageEngine engine) {
        PictureSelectionConfig.getInstance().imageEngine = engine;
        return this;
    }

    /** Plays a video file or URL full screen. */
    public void externalPictureVideo(String path) {
        play(path);
    }

    /** Plays an audio file or URL. */
    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        Activity activity = getActivity();
        if (activity == null || path == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoViewActivity.class);
        intent.putExtra(VideoViewActivity.VIDEO_PATH, path);
        activity.startActivity(intent);
    }

    /** Up to nine pictures or videos minus the count already chosen; result under code 188. */
    public static void openChooseMutiple(PictureSelector selector, int chosen) {
        openMultiple(selector, PictureMimeType.ofAll(), chosen);
    }

    /** As openChooseMutiple, pictures only. */
    public static void openChooseMutipleImg(PictureSelector selector, int chosen) {
        openMultiple(selector, PictureMimeType.ofImage(), chosen);
    }

    private static void openMultiple(PictureSelector selector, int chooseMode, int chosen) {
        int left = MAX_MEDIA - chosen;
        if (left <= 0) {
            Activity activity = selector.getActivity();
            if (activity != null) {
                com.luck.picture.lib.tools.ToastUtils.s(activity, "最多只能选择" + MAX_MEDIA + "个");
            }
            return;
        }
        selector.openGallery(chooseMode)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(left)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the full-screen viewer (WMPicturePreviewActivity) on one photo as a viewer (not in
     * edit mode); listener, when given, receives the viewer's callbacks. From an Activity the
     * viewer's result comes back under request code 609.
     */
    public static void openPhotoGrid(Context context, int position, PhotoListBean photo,
                                     AddPhotoAdapter.ViewPhotoListener listener) {
        if (context == null || photo == null) {
            return;
        }
        isPreview = true;
        isFromEdit = false;
        PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
        config.themeStyleId = R.style.picture_default_style;
        config.imageEngine = GlideEngine.createGlideEngine();
        WMPicturePreviewActivity.setViewPhotoListener(listener);
        ArrayList<LocalMedia> list = new ArrayList<>(LocalMedia.getLocalPoto(Collections.singletonList(photo)));
        Intent intent = new Intent(context, WMPicturePreviewActivity.class);
        intent.putExtra("position", Math.max(0, Math.min(position, list.size() - 1)));
        intent.putExtra("previewSelectList", (Serializable) new ArrayList<>(list));
        intent.putExtra("selectList", (Serializable) list);
        intent.putExtra("bottom_preview", false);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PREVIEW_REQUEST);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The media a picker or preview returned: the "selectImages" list, or the cropped images of a
     * uCrop result; an empty list when there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<Parcelable> list = null;
        try {
            list = data.getParcelableArrayListExtra(EXTRA_RESULT);
        } catch (ClassCastException ignored) {
        }
        if (list != null) {
            for (Object o : list) {
                if (o instanceof LocalMedia) {
                    result.add((LocalMedia) o);
                }
            }
            return result;
        }
        if (data.hasExtra(UCropMulti.EXTRA_OUTPUT_URI_LIST)) {
            for (CutInfo info : UCropMulti.getOutput(data)) {
                LocalMedia media = new LocalMedia(info.getPath());
                media.setMimeType(info.getMimeType() != null ? info.getMimeType() : media.getMimeType());
                media.setWidth(info.getImageWidth());
                media.setHeight(info.getImageHeight());
                media.setAndroidQToPath(info.getAndroidQToPath());
                media.setCut(info.isCut());
                media.setCutPath(info.getCutPath());
                result.add(media);
            }
        }
        return result;
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
