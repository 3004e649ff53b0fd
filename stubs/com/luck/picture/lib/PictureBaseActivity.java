/* Stand-in for PictureSelector's PictureBaseActivity (the project's fork is not served). */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's PictureBaseActivity (the project's fork is not served): the base
 * of the picker (PictureSelectorActivity) and of the app's preview (WMPicturePreviewActivity).
 * onCreate takes the shared PictureSelectionConfig and its theme, sets getResourceId()'s layout
 * (0: the subclass builds its views in code), then calls initWidgets() and
 * initPictureSelectorStyle(). onResult(..) returns the media as RESULT_OK under "selectImages";
 * startCrop(..) sends images to uCrop (request 69 for one, 609 for several).
 */
public abstract class PictureBaseActivity extends AppCompatActivity {
    public static final int REQUEST_CROP = 69;
    public static final int REQUEST_MULTI_CROP = 609;

    protected PictureSelectionConfig config;
    /** The done button shows "done (n/max)": never here (the fork takes it from a style; none is set). */
    protected boolean numComplete;
    protected int colorPrimary;
    /** Path of the image the preview sends to a single crop. */
    protected String originalPath;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        colorPrimary = resolveColor(androidx.appcompat.R.attr.colorPrimary, Color.parseColor("#393a3e"));
        int layout = getResourceId();
        if (layout != 0) {
            setContentView(layout);
        }
        initWidgets();
        initPictureSelectorStyle();
    }

    /** The screen's layout, or 0 when initWidgets builds the views in code. */
    public abstract int getResourceId();

    protected void initWidgets() {
    }

    public void initPictureSelectorStyle() {
    }

    protected Context getContext() {
        return this;
    }

    private int resolveColor(int attr, int fallback) {
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } catch (Exception e) {
            return fallback;
        } finally {
            a.recycle();
        }
    }

    /** A modal spinner while the picker works (compressing, cropping). */
    protected void showPleaseDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setCancelable(false);
            FrameLayout box = new FrameLayout(this);
            int pad = (int) (24 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingDialog.setContentView(box);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    protected void closeActivity() {
        dismissDialog();
        finish();
        // no window animation style is set
        overridePendingTransition(0, 0);
    }

    /** Returns the media to the caller (RESULT_OK, "selectImages") and closes the screen. */
    protected void onResult(List<LocalMedia> images) {
        ArrayList<Parcelable> list = new ArrayList<>();
        if (images != null) {
            list.addAll(images);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT, list);
        setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    /** Crops one image; the result comes back to onActivityResult under request 69. */
    protected void startCrop(String path) {
        CutInfo info = new CutInfo();
        info.setPath(path);
        ArrayList<CutInfo> list = new ArrayList<>();
        list.add(info);
        UCropMulti.start(this, list, REQUEST_CROP);
    }

    /** Crops several images; the result comes back to onActivityResult under request 609. */
    protected void startCrop(ArrayList<CutInfo> list) {
        UCropMulti.start(this, list, REQUEST_MULTI_CROP);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
