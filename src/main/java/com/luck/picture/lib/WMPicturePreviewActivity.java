/*
 * Shows a list of LocalMedia items in a full-screen pager, lets the user select or delete items
 * according to the static PictureSelector flags, and returns the resulting list to the caller. The
 * static openPreview, openPreview2 and upPhotoPreview helpers pack the list and flags into an
 * Intent. initWidgets reads them back, builds an AddPhotoAdapter and attaches a page listener that
 * keeps the title counter, check mark and original-image box in step with the current page.
 * Selection changes go through onCheckedComplete, onSelectNumChange and updateSelector, which
 * broadcasts the selection. onComplete then either starts cropping or calls onResult, which
 * broadcasts, sets the activity result and closes the screen.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvato.you.picture.GlideEngine;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.circleprogress.DonutProgress;
import com.luck.picture.lib.adapter.AddPhotoAdapter;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.anim.OptAnimationLoader;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.tools.VoiceUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the adapter's callback target for three interfaces. Most ViewPhotoListener
 * methods pass the call on to the static viewPhotoListener and do nothing, or return false, when
 * it is not set.
 */
public class WMPicturePreviewActivity extends PictureBaseActivity implements View.OnClickListener, PictureSimpleFragmentAdapter.OnCallBackActivity, AddPhotoAdapter.ViewPhotoListener, AddPhotoAdapter.ViewProgressBar {
    //是否在预览底部进入
    protected boolean is_bottom_preview;
    /**
     * Set from the bottom_select_preview extra, which only upPhotoPreview supplies. When true,
     * onResult and onActivityBackPressed fall back to onBackPressed, and the check button is not
     * turned into a delete button.
     */
    protected boolean isfromselect = false;//是否从选择中去预览图片
    protected ImageView picture_left_back;
    protected TextView tv_title, check, tv_img_num, mTvPictureOk;
    protected View btnCheck;
    /**
     * position is the current pager page; index is that page's media.getPosition(), which
     * updateSelector sends as the position extra.
     */
    protected int position, index;
    protected Handler mHandler;
    /**
     * images is the list being paged, and selectImages is the current selection. Both are replaced
     * in initWidgets by Intent extras, and items in them are matched by path, not by identity.
     */
    protected List<LocalMedia> images = new ArrayList<>();
    protected List<LocalMedia> selectImages = new ArrayList<>();
    protected PreviewViewPager viewPager;
    protected AddPhotoAdapter adapter;
    protected int screenWidth;
    protected Animation animation;
    /**
     * Holds the last isRefresh argument of onSelectNumChange; updateSelector only broadcasts when
     * it is true.
     */
    protected boolean refresh;
    private boolean IsMember;
    protected CheckBox mCbOriginal;
    private String userTx = "";
    private boolean isSelfss;
    protected View titleViewBg;
    protected RelativeLayout selectBarLayout;
    private boolean Islady;
    private int Hbtype;
    /**
     * Registered in onCreate and unregistered in onDestroy. On the close-preview action it
     * dismisses the dialog, then posts onBackPressed 150 ms later through mHandler; onDestroy
     * removes that callback if the screen goes away first.
     */
    private BroadcastReceiver commonBroadcastReceiver = new BroadcastReceiver() {//关闭预览界面
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.close.preview":
                    dismissDialog();
                    mHandler.postDelayed(() -> {
                        onBackPressed();
                    }, 150);
                    break;
            }
        }
    };
    /**
     * cir_timer shows elapsed seconds while a countdown runs. iprogresstime counts those seconds
     * and is reset to zero only on a page change, so a second setProgressBar on the same page
     * continues from the previous count.
     */
    protected DonutProgress cir_timer;
    private CountDownTimer timer = null;
    private int iprogresstime = 0;
    /**
     * Static, so one listener is shared by every instance and stays set after the activity is
     * gone. setViewPhotoListener installs it.
     */
    private static AddPhotoAdapter.ViewPhotoListener viewPhotoListener;
    private int po;//位置
    /**
     * Read from the same "position" extra as position, but with a default of -1 instead of 0, and
     * handed unchanged to the adapter.
     */
    private int nine_index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means a close broadcast sent while the screen is being built is still
        // received.
        BroadcastManager.getInstance(this).registerReceiver(commonBroadcastReceiver, "com.luck.picture.lib.action.close.preview");
        // In preview mode FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (PictureSelector.isPreview) {
            //防止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's playback and releases every ViewpagerJzvdStd player so that video
        // does not keep playing in the background.
        adapter.getJsd();//关闭播放
        ViewpagerJzvdStd.releaseAllVideos();
    }

    @Override
    public int getResourceId() {
        return R.layout.picture_preview;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        mHandler = new Handler();
        titleViewBg = findViewById(R.id.titleViewBg);
        screenWidth = ScreenUtils.getScreenWidth(this);
        animation = OptAnimationLoader.loadAnimation(this, R.anim.picture_anim_modal_in);
        picture_left_back = findViewById(R.id.picture_left_back);
        viewPager = findViewById(R.id.preview_pager);
        btnCheck = findViewById(R.id.btnCheck);
        cir_timer = findViewById(R.id.cir_timer);
        check = findViewById(R.id.check);
        picture_left_back.setOnClickListener(this);
        mTvPictureOk = findViewById(R.id.tv_ok);
        mCbOriginal = findViewById(R.id.cb_original);
        tv_img_num = findViewById(R.id.tv_img_num);
        selectBarLayout = findViewById(R.id.select_bar_layout);
        mTvPictureOk.setOnClickListener(this);
        tv_img_num.setOnClickListener(this);
        tv_title = findViewById(R.id.picture_title);
        position = getIntent().getIntExtra("position", 0);
        // Initial OK label before any selection. With numComplete it formats 0 against the limit,
        // which is 1 in single mode (selectionMode 1) and maxSelectNum otherwise; for example,
        // with maxSelectNum 9 the arguments are 0 and 9.
        mTvPictureOk.setText(numComplete ? getString(R.string.picture_done_front_num, 0,
                config.selectionMode == 1 ? 1 : config.maxSelectNum)
                : getString(R.string.picture_please_select));
        tv_img_num.setSelected(config.checkNumMode);
        btnCheck.setOnClickListener(this);
        selectImages = getIntent().getParcelableArrayListExtra("selectList");
        is_bottom_preview = getIntent().getBooleanExtra("bottom_preview", false);
        isfromselect = getIntent().getBooleanExtra("bottom_select_preview", false);
        IsMember = getIntent().getBooleanExtra("IsMember", false);
        userTx = getIntent().getStringExtra("userTx");
        isSelfss = getIntent().getBooleanExtra("isSelfss", false);
        Islady = getIntent().getBooleanExtra("Islady", false);
        Hbtype = getIntent().getIntExtra("Hbtype", 1);
        po = getIntent().getIntExtra("positions", -1);
        nine_index = getIntent().getIntExtra("position", -1);
        // In preview mode the bottom-preview flag is forced on, and the shared ImagesObservable
        // preview cache is reset to the images list as it stands.
        if (PictureSelector.isPreview) {
            is_bottom_preview = true;
            ImagesObservable.getInstance().clearPreviewMediaData();
            ImagesObservable.getInstance().savePreviewMediaData(images);
        }
        // The previewSelectList extra takes priority. If it is missing or empty, the list comes
        // from the shared ImagesObservable cache.
        images = getIntent().getParcelableArrayListExtra("previewSelectList");
        if (CheckUtil.isEmpty(images)) {
            images = ImagesObservable.getInstance().readPreviewMediaData();
        }
        // The adapter is built only after images is final, because the adapter is given that list
        // and the title counter uses its size.
        initViewPageAdapterData();
        // Three layouts. First, edit-preview not entered from selection: check becomes a delete
        // button routed to deletephoto through onClick, and the select bar and btnCheck are
        // hidden. Second, not from edit: all selection controls are hidden. Third, otherwise: the
        // normal selection UI stays.
        if (!isfromselect && PictureSelector.isFromEdit && PictureSelector.isPreview) {
            check.setText("删除");
            selectBarLayout.setVisibility(View.GONE);
            check.setTextColor(getResources().getColor(R.color.blue_7d));
            mTvPictureOk.setTextColor(getResources().getColor(R.color.blue_7d));
            check.setBackground(null);
            btnCheck.setVisibility(View.GONE);
            check.setOnClickListener(this);
        } else if (!PictureSelector.isFromEdit) {
            btnCheck.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
            selectBarLayout.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, isPreviewEggs moves the check mark to whichever page covers most
                // of the screen.
                isPreviewEggs(config.previewEggs, position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                // A new page stops any running countdown, hides the progress ring and resets the
                // elapsed seconds.
                cir_timer.setVisibility(View.GONE);
                iprogresstime = 0;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                position = i;
                // The title counter is 1-based; for example, page index 2 of 5 items shows "3/5".
                tv_title.setText((position + 1) + "/" + images.size());
                LocalMedia media = images.get(position);
                index = media.getPosition();
                // With previewEggs off the check state is updated only here, once per page. With
                // it on, isPreviewEggs already updates it during the drag.
                if (!config.previewEggs) {
                    if (config.checkNumMode) {
                        check.setText("" + media.getNum());
                        notifyCheckChanged(media);
                    }
                    onImageChecked(position);
                }
                // For video the original-image box is hidden and config.isCheckOriginalImage is
                // forced to false, so leaving a video page keeps it unchecked.
                if (config.isOriginalControl) {
                    boolean eqVideo = PictureMimeType.eqVideo(media.getMimeType());
                    config.isCheckOriginalImage = eqVideo ? false : config.isCheckOriginalImage;
                    mCbOriginal.setVisibility(!eqVideo ? View.VISIBLE : View.GONE);
                    mCbOriginal.setChecked(config.isCheckOriginalImage);
                }
                onPageSelectedChange(media);
                // Stops playback left over from the page just left.
                adapter.getJsd();//关闭播放
                ViewpagerJzvdStd.releaseAllVideos();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCbOriginal.setChecked(config.isCheckOriginalImage);
        mCbOriginal.setVisibility(config.isOriginalControl ? View.VISIBLE : View.GONE);
        // The box writes straight into the shared config. onComplete reads that value to decide
        // whether the plain selection is returned.
        mCbOriginal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            config.isCheckOriginalImage = isChecked;
        });

    }

    @Override
    public void initPictureSelectorStyle() {
        // In every style field checked here, 0 means "not set", and the layout default is kept.
        if (config.style_2 != null) {
            if (config.style_2.pictureTitleTextColor != 0) {
                tv_title.setTextColor(config.style_2.pictureTitleTextColor);
            }
            if (config.style_2.pictureLeftBackIcon != 0) {
                picture_left_back.setImageResource(config.style_2.pictureLeftBackIcon);
            }
            if (config.style_2.picturePreviewBottomBgColor != 0) {
                selectBarLayout.setBackgroundColor(config.style_2.picturePreviewBottomBgColor);
            }
            if (config.style_2.pictureCheckNumBgStyle != 0) {
                tv_img_num.setBackgroundResource(config.style_2.pictureCheckNumBgStyle);
            }
            if (config.style_2.pictureCheckedStyle != 0) {
                check.setBackgroundResource(config.style_2.pictureCheckedStyle);
            }
            if (config.style_2.pictureUnCompleteTextColor != 0) {
                mTvPictureOk.setTextColor(config.style_2.pictureUnCompleteTextColor);
            }
        }
        // The title bar background is always colorPrimary, whatever the style says.
        titleViewBg.setBackgroundColor(colorPrimary);
        // The original-image box is styled only when it is in use. Without a custom style it falls
        // back to the library's checkbox drawable and grey text colour.
        if (config.isOriginalControl) {
            if (config.style_2 != null && config.style_2.pictureOriginalControlStyle != 0) {
                mCbOriginal.setButtonDrawable(config.style_2.pictureOriginalControlStyle);
            } else {
                mCbOriginal.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.picture_original_checkbox));
            }
            if (config.style_2 != null && config.style_2.pictureOriginalFontColor != 0) {
                mCbOriginal.setTextColor(config.style_2.pictureOriginalFontColor);
            } else {
                mCbOriginal.setTextColor(ContextCompat.getColor(this, R.color.picture_color_53575e));
            }
        }
    }

    /**
     * 当滑动切换时，自动选中当前页码与已选图片相同则选中
     */
    private void isPreviewEggs(boolean previewEggs, int position, int positionOffsetPixels) {
        // Runs on every onPageScrolled callback, so it does nothing unless previewEggs is enabled.
        if (previewEggs) {
            if (images.size() > 0) {
                LocalMedia media = null;
                if (images != null) {
                    // Chooses the page the check mark should reflect. Below half the screen width
                    // the current page wins, otherwise the next one. Example: screenWidth 1080 and
                    // an offset of 600 pixels select position + 1.
                    if (positionOffsetPixels < screenWidth / 2) {
                        media = images.get(position);
                        check.setSelected(isSelected(media));
                        if (config.checkNumMode) {
                            int num = media.getNum();
                            check.setText("" + num);
                            notifyCheckChanged(media);
                            onImageChecked(position);
                        }
                    } else {
                        media = images.get(position + 1);
                        check.setSelected(isSelected(media));
                        if (config.checkNumMode) {
                            int num = media.getNum();
                            check.setText("" + num);
                            notifyCheckChanged(media);
                            onImageChecked(position + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 单选图片处理
     */
    private void singleRadioMediaImage() {
        // Used in single selection mode before a new item is added. It broadcasts the previous
        // selection, with the first item's position, so the list screen can unmark it, then clears
        // the list so only one item remains.
        LocalMedia media = null;
        // With nothing selected there is nothing to unmark, and no broadcast is sent.
        if (selectImages != null && selectImages.size() > 0) {
            media = selectImages.get(0);
        }
        if (media != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", media.getPosition());
            bundle.putParcelableArrayList("selectImages", (ArrayList<? extends Parcelable>) selectImages);
            BroadcastManager.getInstance(this)
                    .action("com.luck.picture.lib.action.selected.data")
                    .extras(bundle)
                    .broadcast();
            selectImages.clear();
        }
    }

    private void initViewPageAdapterData() {
        // The counter uses the start position; for example, position 0 with 4 images gives "1/4".
        tv_title.setText(position + 1 + "/" + images.size());
        // The activity is passed three times as the adapter's callback, photo listener and
        // progress-bar handler. The setters that follow copy the Intent values into the adapter
        // before it is attached to the pager.
        adapter = new AddPhotoAdapter(config, images, this, this, this, viewPager);
        adapter.setHbtype(Hbtype);
        adapter.setIsMember(IsMember);
        adapter.setIsLady(Islady);
        adapter.setProgress(cir_timer);
        adapter.setUserTx(userTx);
        adapter.setisSelf(isSelfss);
        adapter.setPo(po);
        adapter.setNine_index(nine_index);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // false updates the OK button and badge for the initial selection without broadcasting it
        // back to the list screen.
        onSelectNumChange(false);
        onImageChecked(position);
        // The empty-list guard keeps images.get(position) from running when there is nothing to
        // show.
        if (images.size() > 0) {
            LocalMedia media = images.get(position);
            index = media.getPosition();
            if (config.checkNumMode) {
                tv_img_num.setSelected(true);
                check.setText("" + media.getNum());
                notifyCheckChanged(media);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the external listener refresh its own adapter whenever this screen comes back to
        // the foreground.
        if (viewPhotoListener != null) {
            viewPhotoListener.updateAdpter();
        }
    }

    /**
     * Copies the order number of the selected item with the same path onto imageBean and shows it.
     * The text is cleared first, so an unselected item shows an empty check.
     */
    private void notifyCheckChanged(LocalMedia imageBean) {
        if (config.checkNumMode) {
            check.setText("");
            for (LocalMedia media : selectImages) {
                if (media.getPath().equals(imageBean.getPath())) {
                    imageBean.setNum(media.getNum());
                    check.setText(String.valueOf(imageBean.getNum()));
                }
            }
        }
    }

    /**
     * 更新选择的顺序
     */
    private void subSelectPosition() {
        // Renumbers the selection 1..n in list order after a removal. Example: removing item #2 of
        // three leaves the other two numbered 1 and 2.
        int size = selectImages.size();
        for (int index = 0; index < size; index++) {
            LocalMedia media = selectImages.get(index);
            media.setNum(index + 1);
        }
    }

    /**
     * preview image is selected
     *
     * @param position
     */
    public void onImageChecked(int position) {
        // Outside edit mode the check control is hidden, so its state is not updated.
        if (!PictureSelector.isFromEdit) {
            return;
        }
        if (images != null && images.size() > 0) {
            LocalMedia image = images.get(position);
            check.setSelected(isSelected(image));
        } else {
            check.setSelected(false);
        }
    }

    /**
     * 判断否是选中
     *
     * @param image
     * @return
     */
    public boolean isSelected(LocalMedia image) {
        // Linear scan that compares paths, so a different LocalMedia object with the same path
        // counts as selected.
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty hook for subclasses, called after an item is added (true) or removed (false) in
     * onCheckedComplete.
     */
    protected void onSelectedChange(boolean isAddRemove, LocalMedia currentMedia) {

    }

    /**
     * Empty hook for subclasses, called from the page listener after the page state has been
     * updated.
     */
    protected void onPageSelectedChange(LocalMedia currentMedia) {

    }

    /**
     * Does nothing outside edit mode. Otherwise it updates the OK button and the count badge from
     * the selection size and lets updateSelector decide whether to broadcast.
     */
    protected void onSelectNumChange(boolean isRefresh) {
        if (!PictureSelector.isFromEdit) {
            return;
        }
        this.refresh = isRefresh;
        boolean enable = selectImages.size() != 0;
        if (enable) {
            mTvPictureOk.setEnabled(true);
            mTvPictureOk.setSelected(true);
            if (config.style_2 != null && config.style_2.pictureCompleteTextColor != 0) {
                mTvPictureOk.setTextColor(config.style_2.pictureCompleteTextColor);
            }
            // numComplete shows "count of limit" in the button text. Otherwise the count goes into
            // the tv_img_num badge, which is animated only when refresh is true.
            if (numComplete) {
                mTvPictureOk.setText(getString(R.string.picture_done_front_num,
                        selectImages.size(),
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                if (refresh) {
                    tv_img_num.startAnimation(animation);
                }
                tv_img_num.setVisibility(View.VISIBLE);
                tv_img_num.setText(String.valueOf(selectImages.size()));
                mTvPictureOk.setText("完成");
            }
        } else {
            mTvPictureOk.setEnabled(false);
            mTvPictureOk.setSelected(false);
            if (config.style_2 != null && config.style_2.pictureUnCompleteTextColor != 0) {
                mTvPictureOk.setTextColor(config.style_2.pictureUnCompleteTextColor);
            }
            // With an empty selection the button is disabled and, without numComplete, the badge
            // is made invisible rather than gone, so the layout keeps its space.
            if (numComplete) {
                mTvPictureOk.setText(getString(R.string.picture_done_front_num, 0,
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                tv_img_num.setVisibility(View.INVISIBLE);
                mTvPictureOk.setText(getString(R.string.picture_please_select));
            }
        }
        updateSelector(refresh);
    }

    /**
     * 多选回调
     *
     * @param refresh 是否刷新图片列表数据
     */
    protected void updateSelector(boolean refresh) {
        // Sends the whole current selection and the current page's media position to the list
        // screen, so that screen can mirror changes made here.
        if (refresh) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putParcelableArrayList("selectImages", (ArrayList<? extends Parcelable>) selectImages);
            BroadcastManager.getInstance(this)
                    .action("com.luck.picture.lib.action.selected.data")
                    .extras(bundle)
                    .broadcast();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_ok || id == R.id.tv_img_num) {
            onComplete();
        } else if (id == R.id.btnCheck) {
            onCheckedComplete();
        } else if (id == R.id.check) {
            if (!CheckUtil.isEmpty(images)) {
                // The current page is passed both as the item to delete and as the position;
                // deletephoto clamps it to the list bounds.
                deletephoto(viewPager.getCurrentItem(), this, images, adapter, viewPager.getCurrentItem(), tv_title);
            }
        }
    }

    /**
     * Toggles the current page's selection. All selected items must share the first selected
     * item's MIME type family, and a mismatch only shows a toast.
     */
    protected void onCheckedComplete() {
        if (images != null && images.size() > 0) {
            LocalMedia image = images.get(viewPager.getCurrentItem());
            String pictureType = "";
            if (selectImages.size() > 0) {
                pictureType = selectImages.get(0).getMimeType();
            }
            if (!TextUtils.isEmpty(pictureType)
                    && !PictureMimeType.isMimeTypeSame(pictureType, image.getMimeType())) {
                ToastUtils.s(getContext(), getString(R.string.picture_rule));
                return;
            }
            boolean isChecked = false;
            // The check mark is flipped before the limit is checked, so the limit check below has
            // to undo it when the selection is already full.
            if (!check.isSelected()) {
                isChecked = true;
                check.setSelected(true);
                check.startAnimation(animation);
            } else {
                isChecked = false;
                check.setSelected(false);
            }
            // Example: maxSelectNum 9 with 9 items already selected shows the max-count toast,
            // clears the check and leaves the list unchanged.
            if (selectImages.size() >= config.maxSelectNum && isChecked) {
                ToastUtils.s(getContext(), getString(R.string.picture_message_max_num, config.maxSelectNum));
                check.setSelected(false);
                return;
            }
            if (isChecked) {
                VoiceUtils.playVoice(getContext(), config.openClickSound);
                // In single mode the previous choice is broadcast and cleared first, so the
                // selection never holds more than one item.
                if (config.selectionMode == 1) {
                    singleRadioMediaImage();
                }
                selectImages.add(image);
                onSelectedChange(true, image);
                // A newly added item always gets the next number, the selection size after adding.
                image.setNum(selectImages.size());
                if (config.checkNumMode) {
                    check.setText(String.valueOf(image.getNum()));
                }
            } else {
                // Removal is matched by path. The loop stops right after remove because continuing
                // a for-each over a list just changed would throw ConcurrentModificationException.
                for (LocalMedia media : selectImages) {
                    if (media.getPath().equals(image.getPath())) {
                        selectImages.remove(media);
                        onSelectedChange(false, image);
                        subSelectPosition();
                        // The removed item is no longer in the list, so this clears the check
                        // text.
                        notifyCheckChanged(media);
                        break;
                    }
                }
            }
            // true makes updateSelector broadcast the changed selection.
            onSelectNumChange(true);
        }
    }

    protected void onComplete() {
        //取消键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the screen may close or start cropping.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        // 如果设置了图片最小选择数量，则判断是否满足条件
        int size = selectImages.size();
        // The first selected item decides the MIME type used by the checks below; with nothing
        // selected the type is the empty string.
        LocalMedia image = selectImages.size() > 0 ? selectImages.get(0) : null;
        String pictureType = image != null ? image.getMimeType() : "";
        // The minimum count applies only in multiple mode (selectionMode 2). Example: minSelectNum
        // 3 with 2 selected shows the image or video minimum toast and stops.
        if (config.minSelectNum > 0) {
            if (size < config.minSelectNum && config.selectionMode == 2) {
                String str = PictureMimeType.eqImage(pictureType)
                        ? getString(R.string.picture_min_img_num, config.minSelectNum)
                        : getString(R.string.picture_min_video_num, config.minSelectNum);
                ToastUtils.s(getContext(), str);
                return;
            }
        }
        // Cropping applies only when it is enabled and the first selected item is an image. Single
        // mode crops that one path; multiple mode crops a batch.
        if (config.enableCrop && PictureMimeType.eqImage(pictureType)) {
            if (config.selectionMode == 1) {
                originalPath = image.getPath();
                startCrop(originalPath);
            } else {
                // 多张图片时批量裁剪
                ArrayList<CutInfo> list = new ArrayList<>();
                // Items that are null or have an empty path are skipped, so the batch can be
                // shorter than the selection.
                for (int i = 0, j = selectImages.size(); i < j; i++) {
                    LocalMedia media = selectImages.get(i);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        continue;
                    }
                    CutInfo cutInfo = new CutInfo();
                    cutInfo.setPath(media.getPath());
                    cutInfo.setImageWidth(media.getWidth());
                    cutInfo.setImageHeight(media.getHeight());
                    cutInfo.setMimeType(media.getMimeType());
                    cutInfo.setAndroidQToPath(media.getAndroidQToPath());
                    list.add(cutInfo);
                }
                startCrop(list);
            }
        } else {
            // Result choice. With the original-image box checked, the selection is returned.
            // Outside edit mode, onResultCopy only copies fields into selectImages, and this
            // branch does not call onResult.
            if (config.isCheckOriginalImage) {
                onResult(selectImages);
            } else {
                if (!PictureSelector.isFromEdit) {
                    onResultCopy(images, selectImages);
                } else {
                    // In edit mode the full images list is returned when either preview was
                    // entered from selection or this is not a from-selection preview; the
                    // remaining case (isfromselect without preview mode) returns selectImages.
                    if (PictureSelector.isPreview && PictureSelector.isFromEdit && isfromselect) {
                        onResult(images);
                    } else {
                        onResult(!isfromselect && PictureSelector.isFromEdit ? images : selectImages);
                    }
                }
            }
        }
    }

    //把原始列表中的展示类型与好感度复制到选中列表中对应的图片
    public static void onResultCopy(List<LocalMedia> images, List<LocalMedia> selectImages) {
        // For each source image, finds the first selected item with the same path and copies its
        // show type and favorability. A show type of 2 first sets the source's favorability to
        // 100, so both lists end up with 100. Cost is images × selection.
        int imagesize = images.size();
        int selectImagessize = selectImages.size();
        for (int i = 0; i < imagesize; i++) {
            LocalMedia localMedia = images.get(i);
            for (int j = 0; j < selectImagessize; j++) {
                LocalMedia selectImagessss = selectImages.get(j);
                if (selectImagessss.getPath().equals(localMedia.getPath())) {
                    selectImagessss.setShowType(localMedia.getShowType());
                    if (localMedia.getShowType() == 2) {
                        localMedia.setFavorability(100);
                    }
                    selectImagessss.setFavorability(localMedia.getFavorability());
                    break;
                }
            }
        }
    }

    @Override
    public void onResult(List<LocalMedia> images) {
        // The list goes out twice: as a compression broadcast and as the RESULT_OK extras. The
        // result must be set before finish() so that the caller receives it.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectImages", (ArrayList<? extends Parcelable>) images);
        BroadcastManager.getInstance(this)
                .action("com.luck.picture.lib.action.preview.compression")
                .extras(bundle)
                .broadcast();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // From-selection previews, and screens opened neither from edit nor from IM, only go back
        // after finishing. The others hand the list to the base class's onResult.
        if (isfromselect || !PictureSelector.isFromEdit && !PictureSelector.isFromIm) {
            onBackPressed();
        } else {
            super.onResult(images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // requestCode 69 passes the single-crop result Intent straight back to the caller.
            // requestCode 609 repackages UCropMulti's output list under the OutputUriList extra.
            // Both then finish.
            if (requestCode == 69) {
                if (intent != null) {
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } else if (requestCode == 609) {
                List<CutInfo> output = UCropMulti.getOutput(intent);
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("com.yalantis.ucrop.OutputUriList", (Serializable) output));
                finish();
            }
        } else if (resultCode == 96) {
            Throwable throwable = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
            ToastUtils.s(getContext(), throwable.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // A configured exit animation takes priority: the screen finishes and plays that animation
        // with no enter animation for the screen below.
        if (config.windowAnimationStyle != null && config.windowAnimationStyle.activityPreviewExitAnimation != 0) {
            finish();
            int animation = config.windowAnimationStyle != null
                    && config.windowAnimationStyle.activityPreviewExitAnimation != 0
                    ? config.windowAnimationStyle.activityPreviewExitAnimation
                    : R.anim.picture_anim_exit;
            overridePendingTransition(0, animation);
        } else {
            // Without a custom exit animation, the IM flow returns the full image list as a result
            // instead of just closing, unless onResult has already finished the screen.
            if (PictureSelector.isFromIm && !isFinishing()) {
                onResult(images);
            } else {
                closeActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared preview cache so the next preview does not reuse this list,
        // unregisters the close receiver, and drops any pending delayed back press, the badge
        // animation and the countdown.
        ImagesObservable.getInstance().clearPreviewMediaData();
        if (commonBroadcastReceiver != null) {
            BroadcastManager.getInstance(this)
                    .unregisterReceiver(commonBroadcastReceiver, "com.luck.picture.lib.action.close.preview");
            commonBroadcastReceiver = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onActivityBackPressed() {
        // Called from the adapter. In edit-preview mode not entered from selection this is
        // ignored, so the delete-button screen is left only through the back button or onComplete.
        if (isfromselect || !PictureSelector.isFromEdit || !PictureSelector.isPreview) {
            onBackPressed();
        }
    }

    public static void openPreview(AppCompatActivity activity, List lists, boolean is_close, boolean isVideoLady) {
        // When the first element is a PhotoListBean, the whole list is converted with
        // LocalMedia.getLocalPoto. Otherwise it is assumed to already hold LocalMedia. Both paths
        // start at page 0 with request code 609.
        if (!CheckUtil.isEmpty(lists) && lists.get(0) instanceof PhotoListBean) {
            openPreview(0, activity, 609, LocalMedia.getLocalPoto(lists), is_close, isVideoLady);
        } else {
            openPreview(0, activity, 609, lists, is_close, isVideoLady);
        }
    }

    public static void openPreview(int position, Fragment activity, List lists, boolean is_close, boolean isVideoLady) {
        // Same conversion as the activity variant, but it starts at the given page and the result
        // goes to the fragment.
        if (!CheckUtil.isEmpty(lists) && lists.get(0) instanceof PhotoListBean) {
            openPreview(position, activity, 609, LocalMedia.getLocalPoto(lists), is_close, isVideoLady);
        } else {
            openPreview(position, activity, 609, lists, is_close, isVideoLady);
        }
    }

    public static void openPreview(int position, Fragment activity, int startPreview, List<LocalMedia> lists, boolean is_close, boolean isVideoLady) {
        // Only reorders the arguments for the fragment launcher.
        openPreview(activity, position, startPreview, lists, is_close, isVideoLady);
    }

    public static void openPreview(Fragment fragment, int position, int startPreview, List<LocalMedia> lists, boolean is_close, boolean isVideoLady) {
        // Sets the default theme and Glide image engine on PictureSelector before launching.
        PictureSelector.getSelect(fragment).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine());
        // previewSelectList is a copy and selectList is the caller's list. The caller's list must
        // be Serializable at runtime, or the cast throws ClassCastException.
        List<LocalMedia> previewList = new ArrayList<>(lists);
        Intent intent = new Intent(fragment.getContext(), WMPicturePreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("previewSelectList", (Serializable) previewList);
        intent.putExtra("selectList", (Serializable) lists);
        intent.putExtra("bottom_preview", false);
        intent.putExtra("IsMember", is_close);
        intent.putExtra("Islady", isVideoLady);
        fragment.startActivityForResult(intent, startPreview);
    }

    /**
     * Same as the fragment openPreview, except that the extras bundle added last overwrites
     * bottom_preview with true and adds bottom_select_preview, which sets isfromselect on the
     * preview screen.
     */
    public static void upPhotoPreview(Fragment activity, int position, int startPreview, List<LocalMedia> lists, boolean is_close, boolean isVideoLady) {
        PictureSelector.getSelect(activity).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine());
        List<LocalMedia> previewList = new ArrayList<>(lists);
        Intent intent = new Intent(activity.getContext(), WMPicturePreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("previewSelectList", (Serializable) previewList);
        intent.putExtra("selectList", (Serializable) lists);
        intent.putExtra("bottom_preview", false);
        intent.putExtra("IsMember", is_close);
        intent.putExtra("Islady", isVideoLady);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bottom_preview", true);
        bundle.putBoolean("bottom_select_preview", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, startPreview);
    }

    public static void openPreview(int position, Activity activity, List lists, boolean is_close, boolean isVideoLady) {
        // Converts PhotoListBean lists like the other list-only overloads and uses request code
        // 609 for the result.
        if (!CheckUtil.isEmpty(lists) && lists.get(0) instanceof PhotoListBean) {
            openPreview(position, activity, 609, LocalMedia.getLocalPoto(lists), is_close, isVideoLady);
        } else {
            openPreview(position, activity, 609, lists, is_close, isVideoLady);
        }

    }


    public static void openPreview(int posotion, Activity activity, int startPreview, List<LocalMedia> lists, boolean is_close, boolean isVideoLady) {
        // Only reorders the arguments for the activity launcher.
        openPreview(activity, posotion, startPreview, lists, is_close, isVideoLady);
    }

    /**
     * Activity counterpart of the fragment launcher. The result comes back to the activity's
     * onActivityResult under startPreview.
     */
    public static void openPreview(Activity activity, int posotion, int startPreview, List<LocalMedia> lists, boolean is_close, boolean isVideoLady) {
        PictureSelector.getSelect(activity).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine());
        List<LocalMedia> previewList = new ArrayList<>(lists);
        Intent intent = new Intent();
        intent.setClass(activity, WMPicturePreviewActivity.class);
        intent.putExtra("position", posotion);
        intent.putExtra("previewSelectList", (Serializable) previewList);
        intent.putExtra("selectList", (Serializable) lists);
        intent.putExtra("bottom_preview", false);
        intent.putExtra("IsMember", is_close);
        intent.putExtra("Islady", isVideoLady);
        activity.startActivityForResult(intent, startPreview);
    }


    /**
     * Like the activity openPreview, but it also passes Hbtype, userTx, isSelfss and positions to
     * the adapter. It does not set Islady, so that flag defaults to false.
     */
    public static void openPreview2(Activity activity, int posotion, int startPreview, List<LocalMedia> lists, boolean is_close, int type,
                                    String headimg, boolean isSelf, int positions) {
        PictureSelector.getSelect(activity).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine());
        List<LocalMedia> previewList = new ArrayList<>(lists);
        Intent intent = new Intent();
        intent.setClass(activity, WMPicturePreviewActivity.class);
        intent.putExtra("position", posotion);
        intent.putExtra("previewSelectList", (Serializable) previewList);
        intent.putExtra("selectList", (Serializable) lists);
        intent.putExtra("bottom_preview", false);
        intent.putExtra("IsMember", is_close);
        intent.putExtra("Hbtype", type);
        intent.putExtra("userTx", headimg);
        intent.putExtra("isSelfss", isSelf);
        intent.putExtra("positions", positions);
        activity.startActivityForResult(intent, startPreview);
    }


    public static AddPhotoAdapter.ViewPhotoListener getViewPhotoListener() {
        // Returns the shared static listener; it is null until setViewPhotoListener is called.
        return viewPhotoListener;
    }

    /**
     * Replaces the listener for every current and future instance of this screen.
     */
    public static void setViewPhotoListener(AddPhotoAdapter.ViewPhotoListener viewPhotoListener) {
        WMPicturePreviewActivity.viewPhotoListener = viewPhotoListener;
    }

    @Override
    public void updataPhotoType(Context mContext, LocalMedia localMedia) {
        // Passed on only when a listener is set and the media has a non-empty URL; otherwise the
        // call is dropped.
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            if (CheckUtil.isEmpty(localMedia.getMediaUrl())) {
                return;
            }
            viewPhotoListener.updataPhotoType(mContext, localMedia);
        }
    }

    @Override
    public void openCallVideo(int type_in) {

    }

    @Override
    public void openAccount(Context mContext) {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            viewPhotoListener.openAccount(mContext);
        }
    }

    @Override
    public void openRealMan(Context mContext) {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            viewPhotoListener.openRealMan(mContext);
        }
    }

    @Override
    public void destoryPhoto(Context mContext, int photoId, int position) {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            viewPhotoListener.destoryPhoto(mContext, photoId, position);
        }
    }

    @Override
    public void updataPtype(int type) {
        // Redraws every page; the type argument is not used here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserinfoDestory(String indexName, String valueString) {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            viewPhotoListener.setUserinfoDestory(indexName, valueString);
        }
    }

    @Override
    public void openVideo(String path) {
        // Plays the video through PictureSelector's external video player.
        PictureSelector.getSelect(this).externalPictureVideo(path);
    }

    @Override
    public void openHB(String hbtitle,int hbIndex,int maxNum, int showType, int indexOne, AddPhotoAdapter.hbzpOk hbzpOk) {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            viewPhotoListener.openHB(hbtitle,hbIndex,maxNum, showType, indexOne, hbzpOk);
        }
    }

    @Override
    public void updateAdpter() {
        // Called from the adapter and from onResume's listener path to redraw all pages.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deletephoto(int item, Context context, List<LocalMedia> list, AddPhotoAdapter adapter, int position, TextView upnum) {
        // Nothing happens without images or a listener. The item is clamped to the last index; for
        // example, item 5 with 5 images becomes 4. The photo id of that page's media is then
        // handed to the listener, with this activity as the context.
        if (CheckUtil.isEmpty(images)
                || CheckUtil.isEmpty(viewPhotoListener)) {
            return;
        }
        int current = item >= images.size() ? images.size() - 1 : item;
        viewPhotoListener.deletephoto(images.get(current).getPhotoId(), this, list, adapter, current, upnum);
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when the pager has not been found yet.
        if (CheckUtil.isEmpty(viewPager)) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    @Override
    public boolean isLaddy() {
        // Same pattern for isLaddy, isMember and isVeri: the listener's answer, or false when no
        // listener is set.
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            return viewPhotoListener.isLaddy();
        }
        return false;
    }

    @Override
    public boolean isMember() {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            return viewPhotoListener.isMember();
        }
        return false;
    }

    @Override
    public boolean isVeri() {
        if (!CheckUtil.isEmpty(viewPhotoListener)) {
            return viewPhotoListener.isVeri();
        }
        return false;
    }

    /***
     * 跳转视频全屏预览页面
     */
    @Override
    public void openVideo(Context context, String thumpath, String videopath) {
        // The target activity is looked up by class name at runtime. If it is missing, the stack
        // trace is printed and no screen opens.
        try {
            Intent intent = new Intent(this, Class.forName("com.ralvato.you.view.photo.PictureVideoPlayActivity"));
            intent.putExtra("video_path", videopath);
            intent.putExtra("thumbImg", thumpath);
            startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setProgressBar(int trisaMaxTime) {
        cir_timer.setVisibility(View.VISIBLE);
        cir_timer.setSuffixText("");
        cir_timer.setMax(trisaMaxTime);
        cir_timer.setProgress(iprogresstime);
        // Any running countdown is cancelled first, so two timers never advance iprogresstime at
        // the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(trisaMaxTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                iprogresstime += 1;
                cir_timer.setProgress(iprogresstime);
                cir_timer.setText(iprogresstime + "s");
            }

            @Override
            public void onFinish() {
                closeProgressBar();
            }
        };
        timer.start();
    }

    @Override
    public void closeProgressBar() {
        // Only hides the ring. A running timer and the elapsed count are left as they are.
        cir_timer.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
