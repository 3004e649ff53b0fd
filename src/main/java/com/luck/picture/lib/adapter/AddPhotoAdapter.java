/*
 * Pages through a list of LocalMedia items in a ViewPager, building one preview page per item from
 * a single layout and using that view as the page key. A page runs in one of two modes, chosen by
 * the static PictureSelector.isFromEdit flag. In the owner's edit mode, radio buttons change an
 * item's show type and favorability and report each change through ViewPhotoListener. In viewing
 * mode, setTouchSub lays an overlay over the media according to its show type: 0 normal, 1 burn
 * after reading, 2 gated by favorability, 3 red packet. A long press, a Timer and updatePhoto
 * drive burning, and getItemPosition decides which pages are rebuilt afterwards.
 */
package com.luck.picture.lib.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.utils.circleprogress.DonutProgress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.ViewpagerJzvdStd;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.CenterEditPopup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lxj.xpopup.XPopup;
import com.yescpu.keyboardchangelib.KeyboardChangeListener;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddPhotoAdapter extends PagerAdapter {
    private PictureSelectionConfig config;
    private PreviewViewPager viewPager;
    private PhotoView imageView;
    private List<LocalMedia> images;
    private Activity mContext;
    private DonutProgress progress;
    /**
     * Host callbacks for every action a page needs. Most call sites test it for null, but the red
     * packet, burn and long-press paths call it directly, so those need it set.
     */
    private ViewPhotoListener photoListener = null;
    /**
     * Receives the countdown length in seconds whenever a burn timer starts. It may be null, and
     * startTimer skips it then.
     */
    private ViewProgressBar progressBar = null;
    /**
     * Together with IsMember, hides the account button on a burned photo, so only viewers who have
     * neither flag see it.
     */
    private boolean isLady = false;
    /**
     * Like parent_rl, isdestory_tv and imageView, this is reassigned on every page build, so it
     * points at the views of the page built most recently.
     */
    private ViewpagerJzvdStd jsd;
    private TextView isdestory_tv;

    public AddPhotoAdapter(PictureSelectionConfig config, List<LocalMedia> images, Activity mContext, ViewPhotoListener photoListener, ViewProgressBar bar, PreviewViewPager viewPager) {
        this.images = images;
        this.mContext = mContext;
        this.config = config;
        this.photoListener = photoListener;
        this.viewPager = viewPager;
        this.progressBar = bar;
    }
    /**
     * Stored only so it can be passed unchanged to openHB when a red packet link is tapped,
     * together with po and Hbtype.
     */
    private int nine_index;

    public void setHbtype(int hbtype) {
        Hbtype = hbtype;
    }

    private int Hbtype;

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images != null ? images.size() : 0;
    }
    public void setImages(List<LocalMedia> images){
        this.images = images;
        // Which live pages are rebuilt after this refresh follows the getItemPosition rule below.
        this.notifyDataSetChanged();//refresh data
    }

    private int po;

    public int getPo() {
        return po;
    }

    public void setPo(int po) {
        this.po = po;
    }

    public int getNine_index() {
        return nine_index;
    }

    public void setNine_index(int nine_index) {
        this.nine_index = nine_index;
    }

    private boolean IsMember;

    public void setIsMember(boolean isMember) {
        IsMember = isMember;
    }

    public void setIsLady(boolean isLady) {
        this.isLady = isLady;
    }

    public void setUserTx(String userTx) {
        this.userTx = userTx;
    }

    private String userTx;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the inflated view itself (see instantiateItem), so it can be removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * When true, the viewer is treated as the owner: type 3 items hide the red packet panel, and
     * their overlay takes no touches.
     */
    private boolean isSelfss;

    public void setisSelf(boolean isSelf){
        this.isSelfss = isSelf;
    }

    /**
     * Video container of the most recently built page. setTouchSub relies on instantiateItem
     * assigning it, and jsd, just before it runs.
     */
    private RelativeLayout parent_rl;

    /**
     * Sets up the viewing overlay (ll_touch_showsub), the red packet panel (hbrl) and the video
     * player of one page from the item's showType. It returns whether the overlay takes touches,
     * and instantiateItem passes that result on to updateImg as longClick. In edit mode the result
     * is always false.
     */
    private boolean setTouchSub(final View contentView,final int position){
        final LinearLayout ll_touch_showsub = (LinearLayout) contentView.findViewById(R.id.ll_touch_showsub);
        final ImageView icon = (ImageView)contentView.findViewById(R.id.icon);
        ll_touch_showsub.setVisibility(PictureSelector.isFromEdit ? View.GONE : View.VISIBLE);
        isdestory_tv = (TextView)contentView.findViewById(R.id.isdestory_tv);
        // The long-click handler reads the position back from this tag when it reloads the image.
        ll_touch_showsub.setTag(position);
        final ImageView img_touch_show = (ImageView) contentView.findViewById(R.id.img_touch_show);
        final TextView tv_touch_show = (TextView) contentView.findViewById(R.id.tv_touch_show);
        TextView tv_touch_tip = (TextView) contentView.findViewById(R.id.tv_touch_tip);
        Button btn_fb = (Button)contentView.findViewById(R.id.btn_fb);
        RelativeLayout hbrl = (RelativeLayout)contentView.findViewById(R.id.hbrl);
        ImageView user_tx = (ImageView)contentView.findViewById(R.id.user_tx);
        TextView num_money = (TextView)contentView.findViewById(R.id.num_money);
        TextView sq = (TextView) contentView.findViewById(R.id.sq);
        // Tapping the link asks the host to open the red packet flow. When the host confirms
        // through hbzpOk, the item becomes type 0. The refresh then lets getItemPosition rebuild
        // the page without the red packet panel.
        sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoListener.openHB(images.get(position).getMediaShowUrl(),images.get(position).getPhotoId(),Hbtype,po,nine_index, new hbzpOk() {
                    @Override
                    public void OK() {
                        images.get(position).setShowType(0);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // This button is visible only on a burned type 1 photo, for a viewer who is neither lady
        // nor member.
        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CheckUtil.isEmpty(photoListener)) {
                    photoListener.openAccount(mContext);
                }
            }
        });
        // whether the overlay reacts to touches
        boolean longclick = false;
        // Type 3: non-owners see the red packet panel, with the avatar from userTx cropped to a
        // circle and the item's favorability used as the amount. The owner sees neither the panel
        // nor the overlay.
        if(images.get(position).getShowType() == 3){
            parent_rl.setVisibility(View.GONE);
            if(isSelfss){
                hbrl.setVisibility(View.GONE);
            }else {
                hbrl.setVisibility(View.VISIBLE);
                longclick = true;
            }
            ll_touch_showsub.setVisibility(View.GONE);
            Glide.with(mContext).load(userTx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_tx);
            num_money.setText("发"+images.get(position).getFavorability()+"钻石查看红包");
        }else if(images.get(position).getShowType() == 2){
            hbrl.setVisibility(View.GONE);
            tv_touch_tip.setVisibility(View.GONE);
            btn_fb.setVisibility(View.GONE);
            boolean check = false;
            // The item is locked while the viewer's PictureSelector.iFriends is strictly below its
            // favorability. For example, 40 against 60 locks it, while 60 against 60 unlocks it.
            if(PictureSelector.iFriends < images.get(position).getFavorability()){
                check = true;
            }else {
                check = false;
            }
            if(images.get(position).isVideo()){
                    Glide.with(mContext)
                            .load(images.get(position).getThumbnail())
                            .into(jsd.thumbImageView);
                jsd.setUp(images.get(position).getVideoUrl(), "");
                parent_rl.setVisibility(View.VISIBLE);
                // A locked video hides the player and shows the threshold on the overlay. An
                // unlocked video shows the player.
                if(check){
                    tv_touch_show.setText("好感度"+images.get(position).getFavorability()+"可查看");
                    tv_touch_show.setTextColor(mContext.getResources().getColor(R.color.white_f8));
                    img_touch_show.setImageResource(R.mipmap.a5);
                    jsd.setVisibility(View.GONE);
                }else {
                    jsd.setVisibility(View.VISIBLE);
                }
            }else {
                parent_rl.setVisibility(View.GONE);
                // The image loads with longClick true only when unlocked, which is the inverse of
                // check.
                updateImg(contentView,position,!check);
                if(check){
                    tv_touch_show.setVisibility(View.VISIBLE);
                    img_touch_show.setImageResource(R.mipmap.a5);
                    img_touch_show.setVisibility(View.VISIBLE);
                    tv_touch_show.setText("好感度"+images.get(position).getFavorability()+"可查看");
                    tv_touch_show.setTextColor(mContext.getResources().getColor(R.color.white_f8));
                    tv_touch_tip.setVisibility(View.INVISIBLE);
                    btn_fb.setVisibility(View.INVISIBLE);
                }else {
                    tv_touch_show.setVisibility(View.GONE);
                    img_touch_show.setVisibility(View.GONE);
                }
            }
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.mipmap.a37);
            // For type 2, the overlay takes touches only while the item is locked.
            longclick = check;
        }else if(images.get(position).getShowType() == 1){
            hbrl.setVisibility(View.GONE);
            boolean melected = false;
            // destroyStatus 0 means not yet burned. updatePhoto sets it to 1 once viewing ends.
            if(images.get(position).getDestroyStatus() == 0){
                melected = true;
            }else {
                melected = false;
            }
            // The tip wording depends on the host: isLaddy picks between the isVeri texts, and
            // otherwise isMember picks between the two string resources.
            if(!CheckUtil.isEmpty(photoListener)){
                if(photoListener.isLaddy()){
                    tv_touch_tip.setText(photoListener.isVeri() ? "按住屏幕查看" : "获取认证标签后查看时间更长哦");
                }else {
                    tv_touch_tip.setText(photoListener.isMember() ? R.string.wmmeet_img_burn_tip : R.string.wmmeet_img_tip);
                }
            }
            // Burn-after-reading videos are handed to the player via initViewpagerJzvdstd,
            // together with the listener, item and position, and the overlay stays hidden. The
            // player shows until the item is burned, after which a text replaces it.
            if(images.get(position).isVideo()){
                Glide.with(mContext).load(images.get(position).getThumbnail()).into(jsd.thumbImageView);
                jsd.setUp(images.get(position).getVideoUrl(), "");
                jsd.initViewpagerJzvdstd(mContext,photoListener,images.get(position),position);
                jsd.isSelf(PictureSelector.isFromEdit);
                ll_touch_showsub.setVisibility(View.GONE);
                parent_rl.setVisibility(View.VISIBLE);
                if(melected){
                    isdestory_tv.setVisibility(View.GONE);
                    jsd.setVisibility(View.VISIBLE);
                }else {
                    jsd.setVisibility(View.GONE);
                    isdestory_tv.setVisibility(View.VISIBLE);
                    isdestory_tv.setText("视频已焚毁");
                }

            }else {
                parent_rl.setVisibility(View.GONE);
                ll_touch_showsub.setVisibility(View.VISIBLE);
                tv_touch_show.setVisibility(View.VISIBLE);
                img_touch_show.setVisibility(View.VISIBLE);
                // An unburned photo hides the account button. A burned photo hides the tip instead
                // and shows the button only to viewers who are neither lady nor member.
                if(melected){
                    btn_fb.setVisibility(View.GONE);
                }else {
                    tv_touch_tip.setVisibility(View.GONE);
                    if(isLady){
                        btn_fb.setVisibility(View.GONE);
                    }else if(IsMember){
                        btn_fb.setVisibility(View.GONE);
                    }else {
                        btn_fb.setVisibility(View.VISIBLE);
                    }
                }
                tv_touch_show.setText(melected ? "阅后即焚" : "照片已焚毁");
                if(melected){
                    tv_touch_show.setTextColor(Color.parseColor("#CB4141"));
                }else {
                    tv_touch_show.setTextColor(Color.parseColor("#4B6D5D"));
                }
                img_touch_show.setImageResource(melected ? R.mipmap.icon_huomiao : R.mipmap.icon_photo_ydjf);
                // Only an unburned photo gets the press-and-hold handlers that start and end a
                // burn.
                if (images.get(position).getDestroyStatus() == 0) {
                    ll_touch_showsub.setLongClickable(true);
                    ll_touch_showsub.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Paging is blocked while the photo is held so a swipe cannot leave
                            // mid-view. The overlay becomes INVISIBLE rather than GONE, because
                            // both the touch handler and getItemPosition test for INVISIBLE to
                            // recognise a page that has been opened.
                            viewPager.setCanScroll(false);
                            //正在阅读
                            updateImg(contentView, (Integer) v.getTag(), false);
                            ll_touch_showsub.setVisibility(View.INVISIBLE);
                            // The host is told of the burn before the countdown starts. The timer
                            // and the finger release each end the view through updatePhoto.
                            photoListener.destoryPhoto(mContext, images.get(position).getPhotoId(), position);
                            startTimer(position);
                            return true;
                        }
                    });
                    // Releasing the finger after a long press burns the photo at once, without
                    // waiting for the timer.
                    // Returning false lets the touch continue to the long-click detector, which
                    // the burn-after-reading flow depends on.
                    ll_touch_showsub.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                viewPager.setCanScroll(true);
                                if (ll_touch_showsub.getVisibility() == View.INVISIBLE) {
                                    updatePhoto(position);
                                }
                            }
                            return false;
                        }
                    });
                } else {
                    // A page rebuilt after burning clears positionTimer when it points here. A
                    // timer still pending then calls updatePhoto with -1 and marks nothing.
                    if (positionTimer == position) positionTimer = -1;
                    ll_touch_showsub.setLongClickable(false);
                }
                // Both unburned and burned type 1 photos report a touch-taking overlay.
                longclick = true;
            }
            icon.setVisibility(View.GONE);
        }else if(images.get(position).getShowType() == 0){
            hbrl.setVisibility(View.GONE);
            ll_touch_showsub.setVisibility(View.GONE);
            if(images.get(position).isVideo()){
                    Glide.with(mContext).load(images.get(position).getThumbnail()).into(jsd.thumbImageView);
                jsd.setUp(images.get(position).getVideoUrl(), "");
                parent_rl.setVisibility(View.VISIBLE);

            }else {
                parent_rl.setVisibility(View.GONE);
            }
            icon.setVisibility(View.GONE);
            longclick = false;
        }else {
            ll_touch_showsub.setVisibility(View.GONE);
        }
        // The overlay can be clicked only outside edit mode, and the return value follows the same
        // rule.
        ll_touch_showsub.setClickable(longclick && !PictureSelector.isFromEdit);
        return longclick && !PictureSelector.isFromEdit;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflates a fresh page for position, fills in either the edit controls or the viewing
        // overlay, and loads the media. It then adds the view at index 0 of the container; the
        // returned view is the key that isViewFromObject compares.
        final View contentView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.picture_image_previewadd, container, false);

        final RadioButton rb_g_burns = (RadioButton) contentView.findViewById(R.id.rb_g_burns);
        final LinearLayout ll_my_setting = (LinearLayout) contentView.findViewById(R.id.ll_my_setting);
        ll_my_setting.setVisibility(PictureSelector.isFromEdit ? View.VISIBLE : View.GONE);
        ((LinearLayout)contentView.findViewById(R.id.ll_touch_showsub)).setVisibility(PictureSelector.isFromEdit ? View.GONE : View.VISIBLE);
        // parent_rl and jsd are reassigned here so that setTouchSub and getJsd work on this page's
        // views.
        parent_rl = (RelativeLayout)contentView.findViewById(R.id.parent_rl);
        jsd = (ViewpagerJzvdStd) contentView.findViewById(R.id.jsd);
        // In edit mode, a video is shown in the player with getMediaShowUrl as its thumbnail.
        // Otherwise the container is hidden here, and setTouchSub decides again for viewing.
        if(PictureSelector.isFromEdit && images.get(position).isVideo()){
            ll_my_setting.setVisibility(View.VISIBLE);
            parent_rl.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(images.get(position).getMediaShowUrl()).into(jsd.thumbImageView);
            jsd.setUp(images.get(position).getVideoUrl(), "");
        }else {
            parent_rl.setVisibility(View.GONE);
        }
        boolean longclick = false;
        if(PictureSelector.isFromEdit){
            final EditText editText_fir_nu = (EditText) contentView.findViewById(R.id.editText_fir_nu);
            KeyboardChangeListener.create(mContext);
            // A favorability below 1, or equal to 100, shows as an empty field, since 100 is the
            // value editTextChange stores for empty or non-numeric input.
            if(images.get(position).getFavorability() <1 || images.get(position).getFavorability() == 100){
                editText_fir_nu.setText("");
            }else {
                editText_fir_nu.setText(""+images.get(position).getFavorability());
            }
            final RadioGroup group_imgtype = (RadioGroup) contentView.findViewById(R.id.group_imgtype);
            final RadioButton rb_g_normals = (RadioButton) contentView.findViewById(R.id.rb_g_normals);
            final RadioButton rb_g_firs = (RadioButton) contentView.findViewById(R.id.rb_g_firs);
            final RadioButton rb_hb = (RadioButton) contentView.findViewById(R.id.rb_hb);
            // The saved type is checked before any listener is attached, so restoring it sends no
            // update. Only types 0 to 3 check a button; any other type leaves the group empty.
            group_imgtype.clearCheck();
            switch (images.get(position).getShowType()){
                case 0:
                    rb_g_normals.setChecked(true);
                    setRadioColor(rb_g_normals,rb_g_burns,rb_g_firs,rb_hb);
                    break;
                case 1:
                    rb_g_burns.setChecked(true);
                    setRadioColor(rb_g_burns,rb_g_normals,rb_g_firs,rb_hb);
                    break;
                case 2:
                    rb_g_firs.setChecked(true);
                    setRadioColor(rb_g_firs,rb_g_normals,rb_g_burns,rb_hb);
                    rb_g_firs.setText("好感度("+ images.get(position).getFavorability()+")");
                    break;
                case 3:
                    rb_hb.setChecked(true);
                    setRadioColor(rb_hb,rb_g_firs,rb_g_normals,rb_g_burns);
                    rb_hb.setText("红包照片("+ images.get(position).getFavorability() +")");
                    break;
            }
            // Choosing normal or burn reports the item only when isChangeShowType returns true for
            // the new type. When setRadioColor unchecks the other buttons, their listeners fire
            // with false and do nothing.
            rb_g_normals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        setRadioColor(rb_g_normals,rb_g_burns,rb_g_firs,rb_hb);
                        if( images.get(position).isChangeShowType(0) && photoListener != null){
                            photoListener.updataPhotoType(mContext,images.get(position));
                        }
                    }
                }
            });
            rb_g_burns.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        setRadioColor(rb_g_burns, rb_g_normals, rb_g_firs, rb_hb);
                        //照片burns
                        if (images.get(position).isChangeShowType(1) && photoListener != null) {
                            photoListener.updataPhotoType(mContext, images.get(position));
                        }
                    }
                }
            });
            // The favorability gate requires IsMember; otherwise a toast appears and the button is
            // unchecked again. The button is highlighted as soon as the popup opens, but the
            // item's type changes only when a value is confirmed.
            rb_g_firs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        //照片firs
                        if(IsMember) {
                            new XPopup.Builder(mContext).asCustom(new CenterEditPopup(mContext, 1, new CenterEditPopup.enterOk() {
                                @Override
                                public void editEnterOk(String value) {
                                    editText_fir_nu.setText(value);
                                    // showType is set before editTextChange, so any update it
                                    // sends carries the new type. If neither the type nor the
                                    // favorability changes, no update is sent from here.
                                    boolean typeChanged = images.get(position).getShowType() != 2;
                                    int oldFav = images.get(position).getFavorability();
                                    images.get(position).setShowType(2);
                                    editTextChange(position,value);
                                    // For example, a type 0 item with favorability 50 and a
                                    // confirmed "50": editTextChange sends nothing, so this sends
                                    // one update with type 2. Confirming "60" instead lets
                                    // editTextChange send the update, and this block is skipped.
                                    if (typeChanged && images.get(position).getFavorability() == oldFav && photoListener != null) {
                                        photoListener.updataPhotoType(mContext, images.get(position));
                                    }
                                    rb_g_firs.setText("好感度("+value+")");
                                    rb_hb.setText("红包照片");
                                }
                            })).show();
                            setRadioColor(rb_g_firs,rb_g_normals,rb_g_burns,rb_hb);
                        }else {
                            ToastUtils.s(mContext,"您还不具有认证标签，请先获取认证标签哟~");
                            rb_g_firs.setChecked(false);
                        }
                    }
                }
            });
            // Follows the same pattern as the favorability gate, but with popup mode 2 and show
            // type 3. The confirmed number is stored as favorability, which type 3 pages show as
            // the amount.
            rb_hb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        if(IsMember) {
                            new XPopup.Builder(mContext).asCustom(new CenterEditPopup(mContext,2,new CenterEditPopup.enterOk() {
                                @Override
                                public void editEnterOk(String value) {
                                    editText_fir_nu.setText(value);
                                    boolean typeChanged = images.get(position).getShowType() != 3;
                                    int oldFav = images.get(position).getFavorability();
                                    images.get(position).setShowType(3);
                                    editTextChange(position,value);
                                    if (typeChanged && images.get(position).getFavorability() == oldFav && photoListener != null) {
                                        photoListener.updataPhotoType(mContext, images.get(position));
                                    }
                                    rb_hb.setText("红包照片("+value+")");
                                    rb_g_firs.setText("好感度(达标可看)");
                                }
                            })).show();
                            setRadioColor(rb_hb,rb_g_firs,rb_g_normals,rb_g_burns);
                        }else {
                            ToastUtils.s(mContext,"您还不具有认证标签，请先获取认证标签哟~");
                            rb_hb.setChecked(false);
                        }

                    }
                }
            });

        }else {
            // In viewing mode, the overlay result becomes the longClick flag for loading the
            // image.
            longclick = setTouchSub(contentView,position);
        }
        // In edit mode, longclick is still false here.
        updateImg(contentView,position,longclick);
        // Tapping either the zoomable photo or the long image asks the host to go back.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photoListener != null){
                    photoListener.onActivityBackPressed();
                }
            }
        };
        if (images.get(position) != null) {
            PhotoView imageView = (PhotoView) contentView.findViewById(R.id.preview_image);
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (photoListener != null) {
                        photoListener.onActivityBackPressed();
                    }
                }
            });
            contentView.findViewById(R.id.longImg).setOnClickListener(listener);
        }
        container.addView(contentView, 0);
        return contentView;
    }

    /**
     * The first argument is highlighted and checked and the other three are cleared, whatever the
     * parameter names say. Every caller passes the chosen button first.
     */
    private void setRadioColor(RadioButton rb_g_burns, RadioButton rb_g_normals, RadioButton rb_g_firs, RadioButton rb_hb) {
        rb_g_burns.setTextColor(Color.parseColor("#27D3D0"));
        rb_g_normals.setTextColor(Color.parseColor("#333333"));
        rb_g_firs.setTextColor(Color.parseColor("#333333"));
        rb_hb.setTextColor(Color.parseColor("#333333"));
        rb_g_burns.setChecked(true);
        rb_g_normals.setChecked(false);
        rb_g_firs.setChecked(false);
        rb_hb.setChecked(false);
    }

    /**
     * Picks the view and loader for one item and returns its display path. An uncompressed GIF
     * photo goes to loadAsGifImage in the PhotoView. A long image (MediaUtils.isLongImg) goes to
     * the subsampling view, as a parsed Uri when SdkVersionUtils.checkedAndroid_Q() is true or a
     * file Uri otherwise. Anything else goes to loadImage with longClick. Nothing loads without
     * config.imageEngine.
     */
    private String updateImg(View contentView, int position, boolean longClick) {
        String path = "";
        imageView = (PhotoView) contentView.findViewById(R.id.preview_image);
        SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) contentView.findViewById(R.id.longImg);
        LocalMedia media = images.get(position);
        if (media != null) {
            final String pictureType = media.getMimeType();
            if (!media.isVideo()) {
                PictureMimeType.eqVideo(pictureType);
            }
            path = media.getMediaShowUrl();
            boolean eqGif = PictureMimeType.isGif(pictureType) && media.isPhoto();
            boolean isLongImg = MediaUtils.isLongImg(media);
            imageView.setVisibility(isLongImg && !eqGif ? View.GONE : View.VISIBLE);
            longImg.setVisibility(isLongImg && !eqGif ? View.VISIBLE : View.GONE);
            // A GIF that is compressed falls through to the branch below and is treated as a still
            // or long image.
            if (eqGif && !media.isCompressed()) {
                longImg.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                if (config != null && config.imageEngine != null) {
                    config.imageEngine.loadAsGifImage(mContext, path, imageView);
                }
            } else {
                if (config != null && config.imageEngine != null) {
                    if (isLongImg) {
                        longImg.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.INVISIBLE);
                        displayLongPic(SdkVersionUtils.checkedAndroid_Q()
                                ? Uri.parse(path) : Uri.fromFile(new File(path)), longImg);
                    } else {
                        longImg.setVisibility(View.INVISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        config.imageEngine.loadImage(mContext, longClick, path, imageView);
                    }
                }
            }
        }
        return path;
    }

    /**
     * Parses the confirmed value, falling back to 100 for empty or non-numeric text. It stores and
     * reports the value only if it is at least 1 and differs from the current favorability. For
     * example, "30" over 100 stores 30 and sends one update, "abc" over 100 sends nothing, and "0"
     * is ignored.
     */
    private void editTextChange(int position, String s) {
        int fir_nu = 100;
        if(!CheckUtil.isEmpty(s) && TextUtil.isNumeric(s)){
            fir_nu = Integer.parseInt(s);
        }else{
            fir_nu = 100;
        }
        if(images.get(position).getFavorability() != fir_nu && fir_nu >= 1){
            images.get(position).setFavorability(fir_nu);
            if (photoListener != null) {
                photoListener.updataPhotoType(mContext, images.get(position));
            }
        }
    }

    /**
     * At most one burn timer exists at a time. positionTimer holds the page it will burn, or -1
     * when there is none.
     */
    protected Timer timer = null;
    private int positionTimer = -1;
    /**
     * Replaces any running timer, because a cancelled java.util.Timer cannot schedule again. It
     * then records the page and schedules updatePhoto after PictureSelector.iDestorySeconds
     * seconds; 5, for example, becomes 5000 ms. The task reads positionTimer when it fires, so a
     * later reset to -1 stops the marking.
     */
    public void startTimer(int postion){
        positionTimer  = postion;
        if (!CheckUtil.isEmpty(timer))
            timer.cancel();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, while updatePhoto changes views, so
                // the work is posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //执行任务，UI操作
                        updatePhoto(positionTimer);
                    }
                });
            }
        };
        if(progressBar != null) {
            progressBar.setProgressBar(PictureSelector.iDestorySeconds);
        }
        timer.schedule(timerTask, PictureSelector.iDestorySeconds*1000);
    }
    /**
     * Ends a burn, whether from the finger release or the timer. It cancels and clears the timer,
     * re-enables paging and hides the progress ring, which must have been set through setProgress
     * first. For a position of 0 or more, it marks the item burned and asks the host to refresh.
     */
    private void updatePhoto(int postion) {
        if (!CheckUtil.isEmpty(timer)) {
            timer.cancel();
            timer = null;
        }
        viewPager.setCanScroll(true);
        progress.setVisibility(View.GONE);
        if(postion >= 0){
            images.get(postion).setDestroyStatus(1);
            if(!CheckUtil.isEmpty(photoListener)){
                photoListener.updateAdpter();
            }
        }
    }

    /**
     * Host callbacks. The adapter calls openHB, openAccount, destoryPhoto, updataPhotoType,
     * updateAdpter, isVeri, isMember, isLaddy and onActivityBackPressed itself, and it also hands
     * the listener to the video player.
     */
    public static interface ViewPhotoListener {
        void openRealMan(Context mContext);

        void openCallVideo(int userId);

        void openVideo(String userId);

        void openVideo(Context mContext,String videoUrl,String videoImg);
        /**
         * Receives the photo's show URL and id, then Hbtype, po and nine_index in that order, plus
         * the callback to run once the red packet succeeds.
         */
        void openHB(String imgUrl, int photoId, int postion, int po, int nine_index, hbzpOk ok);

        void updateAdpter();
        void openAccount(Context mContext);

        void destoryPhoto(Context context, int photoId, int position);

        void setUserinfoDestory(String userId,String photoId);

        void updataPhotoType(Context context, LocalMedia media);
        void updataPtype(int Ptype);
        int getCurrentItem();
        boolean isVeri();
        boolean isMember();
        /**
         * 点击照片触发该方法
         */
        void onActivityBackPressed();
        boolean isLaddy();

        void deletephoto(int position, Context context, List<LocalMedia> images, AddPhotoAdapter adapter, int type, TextView txPhotoNum);
    }

    /**
     * startTimer passes the countdown seconds to setProgressBar.
     */
    public static interface ViewProgressBar {
        void setProgressBar(int iNumber);
        void closeProgressBar();
    }

    /**
     * Enables zoom, pan and quick scale, with a 100 ms centred double-tap zoom and a center-crop
     * minimum scale. The image then starts from a state with scale 0, centre (0, 0) and
     * orientation 0.
     */
    private void displayLongPic(Uri uri, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImg.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
        longImg.setImage(ImageSource.uri(uri), new ImageViewState(0, new PointF(0, 0), 0));
    }


    /**
     * The ring that updatePhoto hides. It must be set before any burn completes.
     */
    public void setProgress(DonutProgress progress) {
        this.progress = progress;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity is the
        // match.
        return view == object;
    }
    /**
     * With 15 or fewer items every page reports POSITION_NONE, so notifyDataSetChanged() destroys
     * and re-instantiates all live pages and a burned or unlocked state is redrawn. Above 15 the
     * default keeps existing pages, which then keep their old overlay until recreated; only the
     * page just held open (its overlay hidden) is rebuilt, so a burned photo shows as burned.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if(images.size() <= 15 || ((View) object).findViewById(R.id.ll_touch_showsub).getVisibility() == View.INVISIBLE){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Returns the player of the most recently built page, which need not be the page on screen.
     */
    public ViewpagerJzvdStd getJsd() {
        return jsd;
    }

    /**
     * Passed to openHB. Calling OK switches the item to type 0 and refreshes the pages.
     */
    public interface hbzpOk{
        public void OK();
    }

}
