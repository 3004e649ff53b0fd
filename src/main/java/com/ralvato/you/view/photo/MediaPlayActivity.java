/*
 * Shows a swipeable pager of photos and videos taken from two static lists, loading each page's
 * image through Glide, blurred or not, with a view or burn overlay chosen by the item's show type
 * and destroy status. The lists are not put in the intent: openMedia passes only the owner flag,
 * the friend value and the start index. The static setters must therefore fill the lists before
 * the screen opens. In owner mode a radio group writes an edit mode into the current bean, and
 * selecting any page resets those edits. Long-pressing a burn overlay loads the unblurred image
 * and starts a timer that marks the photo destroyed, reports it to the server and rebuilds the
 * pages. The delete button removes the current item once the server reports success.
 */
package com.ralvato.you.view.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MediaPlayActivity extends WMBaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private static final String INTENT_MEDIA_CHOOSE_ITEM = "INTENT_MEDIA_CHOOSE_ITEM";
    private static final String INTENT_MEDIA_IFRIEND = "INTENT_MEDIA_IFRIEND";
    private static final String INTENT_MEDIA_ISMY = "INTENT_MEDIA_ISMY";

    private MediaAdapter mediaAdapter;
    private PreviewViewPager preview_pager;
    private TextView tv_title;
    private int chooseItem = 0;
    /**
     * Page whose edit mode the radio group last changed; onPageSelected checks and resets that
     * bean.
     */
    private int iChangeItem = 0;
    private LinearLayout ll_my_setting = null;
    private RadioGroup group_imgtype = null;
    private EditText editText_fir_nu = null;
    /**
     * Static, so the lists outlive any one screen; getListBean returns images when it is non-empty
     * and imagesBean otherwise.
     */
    private static List<LocalMedia> images = new ArrayList<>();
    private static List<PhotoListBean> imagesBean = new ArrayList<>();
    /**
     * Playback position saved in onPause; -1 means nothing has been saved.
     */
    private int mPositionWhenPaused = -1;
    private MediaController mMediaController;
    private VideoView playVideo = null;
    private ImageView iv_play = null;

    private static boolean isMySelf = false;
    private static int iFriend = 0;
    /**
     * Holds the one pending destroy timer; startTimer cancels the previous one before scheduling
     * another.
     */
    protected Timer timer = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_media;
    }

    @Override
    protected void todo() {
        isMySelf = getIntent().getBooleanExtra(INTENT_MEDIA_ISMY, false);
        iFriend = getIntent().getIntExtra(INTENT_MEDIA_IFRIEND, 0);
        chooseItem = getIntent().getIntExtra(INTENT_MEDIA_CHOOSE_ITEM, 0);
        preview_pager = findViewById(R.id.preview_pager);
        tv_title = findViewById(R.id.picture_title);

        ll_my_setting = findViewById(R.id.ll_my_setting);
        group_imgtype = findViewById(R.id.group_imgtype);
        editText_fir_nu = findViewById(R.id.editText_fir_nu);

        // Only the owner gets the settings panel and radio listener.
        if (isMySelf) {
            ll_my_setting.setVisibility(View.VISIBLE);
            group_imgtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Writes to imagesBean at the pager's current index: normal sets edit mode 0,
                    // burn sets 1, and the third choice sets 2. Only the third choice shows the
                    // number field.
                    iChangeItem = preview_pager.getCurrentItem();
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.rb_g_normal:
                            editText_fir_nu.setVisibility(View.GONE);
                            getImagesBean().get(iChangeItem).setEdit_show(0);
                            break;
                        case R.id.rb_g_burn:
                            editText_fir_nu.setVisibility(View.GONE);
                            getImagesBean().get(iChangeItem).setEdit_show(1);
                            break;
                        case R.id.rb_g_fir:
                            getImagesBean().get(iChangeItem).setEdit_show(2);
                            editText_fir_nu.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
        initViewPageAdapterData();
    }

    private void initViewPageAdapterData() {
        // The title is 1-based: chooseItem 0 in a list of 5 reads "1/5".
        tv_title.setText(chooseItem + 1 + "/" + getListBean().size());
        // 预览图片
        mediaAdapter = new MediaAdapter();
        preview_pager.setAdapter(mediaAdapter);
        // Passing false jumps straight to the chosen page without a scroll animation.
        preview_pager.setCurrentItem(chooseItem, false);
        preview_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_title.setText(position + 1 + "/" + getListBean().size());
                // The bounds check guards a stale index after a removal. If the last edited bean
                // has edits, a toast shows and both edit fields go back to -1.
                if (iChangeItem >= 0 && iChangeItem < getImagesBean().size() && getImagesBean().get(iChangeItem).isEditPhoto()) {
                    WMToast.showToast("上传修改");
                    getImagesBean().get(iChangeItem).setEdit_show(-1);
                    getImagesBean().get(iChangeItem).setEdit_fav(-1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mMediaController = new MediaController(this);
    }

    /**
     * Loads the URL as a bitmap with full disk caching and the blur transformation built from
     * isBlur, into a 480x800 target. The progress bar opens on start and closes on failure or
     * success. The view must match isPhoto, because it is cast to PhotoView or VideoView.
     */
    private void showImg(boolean isBlur, boolean isPhoto, String url, View view) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).asBitmap().load(url).apply(requestOptions)
                .transform(new BlurTransformation(isBlur))
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Netloading.getInstance().closeProgressBar(true);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        Netloading.getInstance().startProgressBar(MediaPlayActivity.this, "");
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Netloading.getInstance().closeProgressBar(true);
                        if (isPhoto) {
                            ((PhotoView) view).setImageBitmap(resource);
                        } else {
                            ((VideoView) view).setBackground(new BitmapDrawable(resource));
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves where playback stopped, then releases the player.
        if (!CheckUtil.isEmpty(playVideo)) {
            mPositionWhenPaused = playVideo.getCurrentPosition();
            playVideo.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaController = null;
        playVideo = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onTitleBackClick();
                break;
            case R.id.btn_delete:
                // The photo id comes from imagesBean, while the success path removes from
                // getListBean(). The current item is captured once, before the request is sent.
                final int deletePosition = preview_pager.getCurrentItem();
                // The page index is captured once, before the request is sent. Success needs a
                // parsed body with status 0.
                Netloading.getInstance().deletePhoto(imagesBean.get(deletePosition).getPhotoId(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultBean defaultBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                        if (!CheckUtil.isEmpty(defaultBean) && defaultBean.getStatus() == 0) {
                            WMToast.showToast(WMApplication.getInstance(), "删除成功！");
                            // Because getItemPosition returns POSITION_NONE, this refresh rebuilds
                            // every page and the indexes shift.
                            getListBean().remove(deletePosition);
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds one page per list item. It never reuses pages across refreshes.
     */
    public class MediaAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getListBean().size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate them, so removals
            // and destroy-status changes show.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added at index 0. destroyItem removes it again by
            // the same view object.
            View inflate = LayoutInflater.from(MediaPlayActivity.this).inflate(R.layout.item_media, container, false);
            initView(inflate, position);
            container.addView(inflate, 0);
            return inflate;
        }

        @SuppressLint("ResourceType")
        private void initView(View inflate, int position) {
            RelativeLayout ll_video_view = inflate.findViewById(R.id.ll_video_view);
            VideoView video_view = inflate.findViewById(R.id.video_view);
            ImageView item_play = inflate.findViewById(R.id.iv_play);
            item_play.setTag(position);

            ll_video_view.setTag(position);
            video_view.setTag(position);

            RelativeLayout ll_photo_view = inflate.findViewById(R.id.ll_photo_view);
            PhotoView preview_image = inflate.findViewById(R.id.preview_image);
            LinearLayout ll_touch_show = inflate.findViewById(R.id.ll_touch_show);
            LinearLayout ll_touch_showsub = inflate.findViewById(R.id.ll_touch_showsub);
            ll_touch_showsub.setVisibility(View.VISIBLE);
            ll_touch_show.setTag(position);
            ImageView img_touch_show = inflate.findViewById(R.id.img_touch_show);
            TextView tv_touch_show = inflate.findViewById(R.id.tv_touch_show);
            TextView tv_touch_tip = inflate.findViewById(R.id.tv_touch_tip);
            Button btn_fb = inflate.findViewById(R.id.btn_fb);
            btn_fb.setTag(position);

            PhotoListBean bean = null;
            LocalMedia media = null;
            // The list is raw, so an item may be a PhotoListBean, which is unwrapped to its
            // LocalMedia, or a plain LocalMedia.
            if (getListBean().get(position) instanceof PhotoListBean) {
                bean = (PhotoListBean) getListBean().get(position);
                media = bean.getLocalMedia();
            } else {
                media = (LocalMedia) getListBean().get(position);
            }
            // A bean without local media is tested through a LocalMedia built from its show URL.
            // An empty result leaves the page as inflated, and so does a plain LocalMedia item at
            // the next check.
            if (CheckUtil.isEmpty(!CheckUtil.isEmpty(bean) && CheckUtil.isEmpty(bean.getLocalMedia()) ? new LocalMedia(bean.getMediaShowUrl()) : media)) {
                return;
            }
            if (CheckUtil.isEmpty(bean)) {
                return;
            }
            // A photo hides the video container and shows the photo container; a video only shows
            // the video container.
            if (bean.isPhoto()) {
                //设置全图
                ll_video_view.setVisibility(View.GONE);
                ll_photo_view.setVisibility(View.VISIBLE);
            } else {
                ll_video_view.setVisibility(View.VISIBLE);
            }

            // The owner always sees the sharp image; others get the bean's blur decision for their
            // iFriend value.
            showImg(isMySelf ? false : bean.getIsBlur(iFriend), bean.isPhoto(), bean.getMediaShowUrl(), bean.isPhoto() ? preview_image : video_view);
            //判断是否显示查看
            if (isMySelf) {
                ll_touch_show.setVisibility(View.GONE);
            } else {
                // Show type 0 hides the overlay. Type 1 is burn mode: destroy status 0 shows the
                // fire texts, hides the button and allows long press. Any other status shows the
                // viewed texts and a button that opens the wallet screen.
                switch (bean.getShowType()) {
                    case 0:
                        ll_touch_show.setVisibility(View.GONE);
                        break;
                    case 1:
                        boolean isHave = bean.getDestroyStatus() == 0;
                        tv_touch_show.setText(isHave ? R.string.wmmeet_img_burn : R.string.wmmeet_img_tv);
                        tv_touch_tip.setText(isHave ? R.string.wmmeet_img_burn_tip : R.string.wmmeet_img_tip);
                        img_touch_show.setBackgroundResource(isHave ? R.mipmap.icon_photo_fire : R.mipmap.icon_photo_ydjf);
                        btn_fb.setVisibility(isHave ? View.INVISIBLE : View.VISIBLE);
                        if (bean.getDestroyStatus() == 0) {
                            //开放长按查看
                            ll_touch_show.setLongClickable(true);
                            // setTag(int, Object) rejects keys without an app or framework id in
                            // the top byte. Adding 100 or 101 to this view's resource id keeps
                            // that byte.
                            ll_touch_show.setTag(ll_touch_show.getId() + 100, bean.isPhoto());
                            ll_touch_show.setTag(ll_touch_show.getId() + 101, bean.getMediaShowUrl());
                            ll_touch_show.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // Hides the hint, reloads the image unblurred into this page's
                                    // own view, then starts a 1-second viewing timer for this
                                    // page.
                                    v.findViewById(R.id.ll_touch_showsub).setVisibility(View.INVISIBLE);
                                    showImg(false, (boolean) v.getTag(v.getId() + 100), (String) v.getTag(v.getId() + 101), ((boolean) v.getTag(v.getId() + 100) ? preview_image : video_view));
                                    startTimer(1, (int) v.getTag());
                                    return true;
                                }
                            });
                        } else {
                            ll_touch_show.setLongClickable(false);
                            btn_fb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MediaPlayActivity.this, NewWalletActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    case 2:
                        // Shown only when iFriend exceeds the bean's favorability. For example,
                        // iFriend 3 with favorability 5 hides it.
                        ll_touch_show.setVisibility(iFriend > bean.getFavorability() ? View.VISIBLE : View.GONE);
                        break;
                    default:
                        ll_touch_show.setVisibility(View.GONE);
                        break;
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Returns the raw list so either element type fits. Callers must check the type, as initView
     * does.
     */
    public List getListBean() {
        if (CheckUtil.isEmpty(images)) {
            return imagesBean;
        } else {
            return images;
        }
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        MediaPlayActivity.images = images;
    }

    public List<PhotoListBean> getImagesBean() {
        return imagesBean;
    }

    /**
     * Static, so it can be called before the screen exists, as openMedia requires.
     */
    public static void setImagesBean(List<PhotoListBean> imagesBean) {
        MediaPlayActivity.imagesBean = imagesBean;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false lets MediaPlayer go on to call the completion listener after an error.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (iv_play != null){
            // Shows the play button again when playback ends.
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 音频服务改用 Application 的 Context 获取
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Rendering start clears the frame that showImg set as the background, so video shows
        // through. Only that event is reported as handled.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            // 开始渲染画面后去掉背景图
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (!CheckUtil.isEmpty(playVideo)) {
                        playVideo.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The delay is in seconds: time 1 gives 1000 ms, but members always get 6, i.e. 6000 ms. When
     * it fires, the UI thread sets imagesBean[position] destroyed, reports it and refreshes.
     */
    public void startTimer(int time, int position) {
        if (!CheckUtil.isEmpty(timer)) {
            timer.cancel();
        }

        //会员查看时间
        int time1 = time;
        if (UserInfoBean.getInstance().isMembers()) {
            time1 = 6;
        }

        // The local copy lets the task cancel its own timer even after the field points to a newer
        // one.
        final Timer current = new Timer();
        timer = current;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The only task of this timer: cancelling ends its thread once the task has run.
                current.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 switches this page's overlay to the viewed state on the next
                        // rebuild.
                        imagesBean.get(position).setDestroyStatus(1);
                        //销毁图片
                        Netloading.getInstance().setDestoryPhoto(imagesBean.get(position).getPhotoId());
                        // The refresh rebuilds pages, so the destroyed photo's page switches to
                        // the already-viewed state. A closed screen is not refreshed.
                        if (!isDestroyed()) {
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        timer.schedule(task, 1000 * time1);
    }

    /**
     * Only the three flags travel in the intent. The lists are read from the static fields, so
     * setImages or setImagesBean must run first.
     */
    public static void openMedia(Context context, boolean isMy, int chooseItem, int iFriend, List media) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        intent.putExtra(INTENT_MEDIA_ISMY, isMy);
        intent.putExtra(INTENT_MEDIA_IFRIEND, iFriend);
        intent.putExtra(INTENT_MEDIA_CHOOSE_ITEM, chooseItem);
        context.startActivity(intent);
    }
}
