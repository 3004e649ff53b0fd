/*
 * Builds and shows the app's XPopup menus and dialogs: a user action menu anchored to a view,
 * media and call choosers, a like/comment bar, and a gift picker used from chat. Static entry
 * methods gather their inputs, wrap them in one of the nested popup classes, and hand that popup
 * to XPopup.Builder to show. Each nested popup inflates its layout in onCreate and fills a
 * RecyclerView from the strings and optional icons given to its constructor. A row click passes
 * the position, and for the list popups also the text, to the caller's listener. Selections then
 * trigger Netloading requests, open chat, report or wallet screens, or send a gift message into a
 * chat layout, and integer codes tell the caller what happened.
 */
package com.ralvato.you.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.agroa.VideoChatViewActivity;
import com.ralvato.you.agroa.VoiceChatViewActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.UpdateLabelBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.view.NewGiftDialog;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.common.view.FullyGridLayoutManager;
import com.ralvato.you.umeng.UmengInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.user.ReportUserAcitvity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.briretix.bean.MsgGiftBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds static popup helpers and the nested popup types. Each show method builds a new popup per
 * call, so popups share no state beyond the UserInfoBean and GiftBean singletons read inside.
 */
public class PopupWindows {
    /**
     * Labels for the shoot / pick-from-album chooser shown by showPhotoChoose. The order fixes the
     * positions its listener receives: 0 for shoot, 1 for album.
     */
    public static final String[] MEDIA_MENU_STR = {"拍摄","从手机相册选择"};
    /**
     * Audio then video labels, the same entries getCharMenu returns as a fresh list.
     */
    public static final String[] CHAR_MENU_STR = {"音频","视频"};

    /**
     * Returns a new mutable list on each call, take photo first and record video second, so one
     * caller can change it without affecting another.
     */
    public static List<String> getMediaMenu(){
        List<String> strings=new ArrayList<>();
        strings.add("拍照");strings.add("录像");
        return strings;
    }

    public static List<String> getCharMenu(){
        List<String> strings=new ArrayList<>();
        strings.add("音频");strings.add("视频");
        return strings;
    }
    /**
     * Builds the user action menu labels in display order. For example, isFollow true, a non-lady
     * current user, ismarkGoddess true and ismarkBadReview false give unfollow, mark goddess,
     * block, anonymous report at positions 0 to 3.
     */
    protected static List<String> getMenuStr(boolean isFollow, boolean ismarkGoddess, boolean ismarkBadReview){
        List<String> strings=new ArrayList<>();
        strings.add(isFollow?"取消关注":"关注");
        // The two marking entries appear only when the UserInfoBean singleton says the current
        // user is not a lady, and each also needs its own flag.
        if (!UserInfoBean.getInstance().isLady()) {
            if (ismarkGoddess)
                strings.add("标记女神");
            if (ismarkBadReview)
                strings.add("标记好评");
        }
        // Block and report always come last, so their positions change with the flags. For that
        // reason the listeners in this class switch on the label text, not the position.
        strings.add("拉黑");
        strings.add("匿名举报");
        return strings;
    }
    /**
     * Anchors a CustomAttachPopup2 to the given view over a shadow backdrop. The listener receives
     * the row position and the label taken from getMenuStr.
     */
    public static void showDefaultPopupMenu(Context context, boolean isFollow, boolean ismarkGoddess, boolean ismarkBadReview, View view, OnSelectListener selectListener){
        new XPopup.Builder(context)
            .atView(view)
            .hasShadowBg(true)
            .autoDismiss(true)
            .asCustom(new CustomAttachPopup2(context,selectListener, getMenuStr(isFollow, ismarkGoddess, ismarkBadReview),null))
            .show();
    }

    /**
     * Shows the user action menu and runs the chosen action for user id. callBack receives 0 after
     * follow, 1 after unfollow and 2 after a confirmed block; a null callBack is allowed.
     */
    public static void showDefault(Context context, boolean isblack, boolean isFollow, boolean ismarkGoddess, boolean ismarkBadReview, View view, String id, String name, CallBackInterface.IntegerCallBack callBack){
        showDefaultPopupMenu(context, isFollow, ismarkGoddess, ismarkBadReview, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Matching on the label keeps each action tied to its own entry, whichever
                // optional rows getMenuStr added.
                switch (text){
                    case "取消关注":
                        // The callback fires right after setFavourite returns. No result of that
                        // request is checked here.
                        Netloading.getInstance().setFavourite(context,false,id);
                        if (callBack!=null)
                            callBack.onCallBack(1);
                        break;
                    case "关注":
                        Netloading.getInstance().setFavourite(context,true,id);
                        if (callBack!=null)
                            callBack.onCallBack(0);
                        break;
                    case "拉黑":
                        if (isblack){
                            // Blocking happens only through the dialog's second button; the first
                            // button changes nothing. Code 2 is sent only after that confirmation.
                            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                                @Override
                                public void onClickBt1(int dic) {

                                }

                                @Override
                                public void onClickBt2(int dic) {
                                    Netloading.getInstance().setBlackList(true,id);
                                    if (callBack!=null)
                                        callBack.onCallBack(2);
                                }
                            });
                        }else{
                            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                                @Override
                                public void onClickBt1(int dic) {

                                }

                                @Override
                                public void onClickBt2(int dic) {
                                    Netloading.getInstance().setBlackList(true,id);
                                    if (callBack!=null)
                                        callBack.onCallBack(2);
                                }
                            });
                        }
                        break;
                    case "匿名举报":
                        // Opens the report screen with the user's id and display name.
                        ReportUserAcitvity.open(context,id,name);
                        break;
                    case "标记女神":
                        break;
                    case "标记好评":
                        break;
                    case "分享":
                        // startShare takes an Activity, so on this path context must be one or the
                        // cast throws ClassCastException.
                        UmengInterface.startShare((Activity) context,id,"来玩呀！","https://gitee.com/");
                        break;
                }
            }
        });
    }

    // Asks for confirmation, then puts the user on the black list
    public static void lh(boolean isblack, Context context, String id){
        // Uses the same confirmation flow as the menu's block entry but takes no callback, so the
        // caller is not told whether the user confirmed.
        if (isblack){
            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                @Override
                public void onClickBt1(int dic) {

                }

                @Override
                public void onClickBt2(int dic) {
                    Netloading.getInstance().setBlackList(true,id);
                }
            });
        }else{
            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                @Override
                public void onClickBt1(int dic) {

                }

                @Override
                public void onClickBt2(int dic) {
                    Netloading.getInstance().setBlackList(true,id);
                }
            });
        }
    }

    // Marks the user as goddess and posts a label update for the list item
    public static void bjns(Context context,String userId,int position){
        // position goes both into the request and into the UpdateLabelBean, so subscribers know
        // which list row to relabel. Label type 1 marks goddess here; bjhp uses 2.
        Netloading.getInstance().setGoddess(context, userId,  position, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed before the check so the server message is ready for the error
                // toast. Success means the raw body text contains "success", not a parsed field.
                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (response.body().contains("success")) {
                    UpdateLabelBean updateLabelBean=new UpdateLabelBean(position,1);
                    // The event is posted on the default EventBus only after success, so a failed
                    // request leaves row labels as they were.
                    EventBus.getDefault().post(updateLabelBean);
                } else {
                    StyleableToast.makeText(context, defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
    }
    // Marks the user with a good review and posts a label update for the list item
    public static void bjhp(Context context,String userId,int position){
        // Same flow as bjns, but it calls setUserGood and posts label type 2 for the row at
        // position.
        Netloading.getInstance().setUserGood(context, userId,  position, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (response.body().contains("success")) {
                    UpdateLabelBean updateLabelBean=new UpdateLabelBean(position,2);
                    EventBus.getDefault().post(updateLabelBean);
                } else {
                    StyleableToast.makeText(context, defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
    }
    /**
     * Same menu as the overload above, but it also runs the two marking entries for user id. It
     * reports 5 after a goddess mark succeeds and 6 after a good-review mark succeeds. In both
     * cases the code is sent before the label event is posted.
     */
    public static void showDefault(int itemPosition,Context context, boolean isblack, boolean isFollow, boolean ismarkGoddess, boolean ismarkBadReview, View view, String id, String name, CallBackInterface.IntegerCallBack callBack){
        showDefaultPopupMenu(context, isFollow, ismarkGoddess, ismarkBadReview, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (text){
                    case "取消关注":
                        Netloading.getInstance().setFavourite(context,false,id);
                        if (callBack!=null)
                            callBack.onCallBack(1);
                        break;
                    case "关注":
                        Netloading.getInstance().setFavourite(context,true,id);
                        if (callBack!=null)
                            callBack.onCallBack(0);
                        break;
                    case "拉黑":
                        if (isblack){
                            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                                @Override
                                public void onClickBt1(int dic) {

                                }

                                @Override
                                public void onClickBt2(int dic) {
                                    Netloading.getInstance().setBlackList(true,id);
                                    if (callBack!=null)
                                        callBack.onCallBack(2);
                                }
                            });
                        }else{
                            UserInfoWindow.openBlackListDialog(context, new UserInfoWindow.PayMsgInterface() {
                                @Override
                                public void onClickBt1(int dic) {

                                }

                                @Override
                                public void onClickBt2(int dic) {
                                    Netloading.getInstance().setBlackList(true,id);
                                    if (callBack!=null)
                                        callBack.onCallBack(2);
                                }
                            });
                        }
                        break;
                    case "匿名举报":
                        ReportUserAcitvity.open(context,id,name);
                        break;
                    case "标记女神":
                        // itemPosition, the list row passed by the caller, is used here instead of
                        // onSelect's position, which only indexes the popup rows.
                        Netloading.getInstance().setGoddess(context, id,  itemPosition, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                                // Success again means the body text contains "success". Otherwise
                                // the parsed server message is shown as a toast and neither code 5
                                // nor the event is sent.
                                if (response.body().contains("success")) {
                                    if (callBack!=null)
                                        callBack.onCallBack(5);
                                    UpdateLabelBean updateLabelBean=new UpdateLabelBean(itemPosition,1);
                                    EventBus.getDefault().post(updateLabelBean);
                                } else {
                                    StyleableToast.makeText(context, defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                                }
                            }
                        });
                        break;
                    case "标记好评":
                        Netloading.getInstance().setUserGood(context, id,  itemPosition, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                                // On success the caller first gets 6, and then subscribers get
                                // label type 2 for itemPosition.
                                if (response.body().contains("success")) {
                                    if (callBack!=null)
                                        callBack.onCallBack(6);
                                    UpdateLabelBean updateLabelBean=new UpdateLabelBean(itemPosition,2);
                                    EventBus.getDefault().post(updateLabelBean);
                                } else {
                                    StyleableToast.makeText(context, defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                                }
                            }
                        });
                        break;
                    case "分享":
                        UmengInterface.startShare((Activity) context,id,"来玩呀！","https://gitee.com/");
                        break;
                }
            }
        });
    }
    /**
     * Centered chooser whose labels carry the per-minute prices. For example, a video price of 30
     * and a voice price of 20 give "30钻/分钟" beside the video icon and "20钻/分钟" beside the voice
     * icon. Position 0 starts a video chat and any other position a voice chat, both with the
     * bean's user id and the bean itself.
     */
    public static void showVideoChoose(Context context , UserInfoBean userInfoBean){
        new XPopup.Builder(context)
                .maxHeight(400)
                .hasShadowBg(false)
                .asCustom(new CustomAttachPopup1(context, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position==0) {
                            VideoChatViewActivity.openChat(context,true,userInfoBean.getUserId(),null,userInfoBean);
                        }else {
                            VoiceChatViewActivity.openChat(context,true,userInfoBean.getUserId(),null,userInfoBean);
                        }
                    }
                },new String[]{userInfoBean.getVideoPrice()+"钻/分钟",userInfoBean.getVoicePrice()+"钻/分钟"},new int[]{R.mipmap.icon_shipin,R.mipmap.icon_yuyin_da}))
                .show();
    }


    /**
     * Centered chooser over MEDIA_MENU_STR with no icons, so rows show bold titles and no image.
     * The caller's listener decides what shoot or album does.
     */
    public static void showPhotoChoose(Context context ,OnSelectListener onSelectListener){
        new XPopup.Builder(context)
                .maxHeight(400)
                .hasShadowBg(true)
                .autoDismiss(true)
                .asCustom(new CustomAttachPopup1(context, onSelectListener,MEDIA_MENU_STR,null))
                .show();
    }
    /**
     * Bottom two-column chooser opened from a Fragment, labelled with remaining minutes. For
     * example, VideoDuration 3 and VoiceDuration 0 give "剩余视频3分钟" and "剩余语音0分钟".
     */
    public static void chooseFVideo(Fragment context , int VoiceDuration ,int VideoDuration,String idS, String nickname,String avatar, ChatLayout mChatLayout){
        new XPopup.Builder(context.getContext())
                .maxHeight(400)
                .hasShadowBg(true)
                .asCustom(new CustomAttachHWindow(context.getContext(), new CallBackInterface.IntegerCallBack() {
                    @Override
                    public void onCallBack(int callbackPosi) {
                        // A fresh UserInfoBean is built on each click from the id, nickname and
                        // avatar passed in, because the chat screens take a bean.
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setUserId(idS);
                        userInfoBean.setNickname(nickname);
                        userInfoBean.setAvatar(avatar);
                        // Position 0 means video. If the chosen kind has zero minutes left, no
                        // call is placed; the call dialog's second button opens the gift dialog
                        // instead. In the example above, voice at position 1 shows that dialog,
                        // while video starts openFChat.
                        if (callbackPosi == 0) {
                            if (VideoDuration == 0) {
                                UserInfoWindow.openCallDialog(context.getContext(), new UserInfoWindow.PayMsgInterface() {
                                    @Override
                                    public void onClickBt1(int dic) {

                                    }
                                    @Override
                                    public void onClickBt2(int dic) {
                                        showGiftDialog(context.getContext(),idS,nickname,mChatLayout);
                                    }
                                });
                            } else {
                                // openFChat receives the Fragment itself, not its context.
                                VideoChatViewActivity.openFChat(context, true, idS, null, userInfoBean);
                            }
                        } else {
                            if (VoiceDuration == 0) {
                                UserInfoWindow.openCallDialog(context.getContext(), new UserInfoWindow.PayMsgInterface() {
                                    @Override
                                    public void onClickBt1(int dic) {

                                    }
                                    @Override
                                    public void onClickBt2(int dic) {
                                        showGiftDialog(context.getContext(),idS,nickname,mChatLayout);
                                    }
                                });
                            } else {
                                VoiceChatViewActivity.openFChat(context, true, idS, null, userInfoBean);
                            }
                        }
                    }
                }, new String[]{"剩余视频" + VideoDuration + "分钟", "剩余语音" + VoiceDuration + "分钟"}, new int[]{R.mipmap.spicon, R.mipmap.yyicon}))
                .show();
    }

    /**
     * Same bottom chooser as chooseFVideo, labelled from the bean's video and voice minutes. Here
     * the chosen call always starts through the Context-based openChat, with no zero-minute check.
     */
    public static void chooseVideo(Context context , UserInfoBean userInfoBean){
        new XPopup.Builder(context)
                .maxHeight(400)
                .hasShadowBg(true)
                .asCustom(new CustomAttachHWindow(context, new CallBackInterface.IntegerCallBack() {
                    @Override
                    public void onCallBack(int callbackPosi) {
                        if (callbackPosi==0) {
                            VideoChatViewActivity.openChat(context,true,userInfoBean.getUserId(),null,userInfoBean);
                        }else {
                            VoiceChatViewActivity.openChat(context,true,userInfoBean.getUserId(),null,userInfoBean);
                        }
                    }
                },new String[]{"剩余视频"+userInfoBean.getVideoCallMinute()+"分钟","剩余语音"+userInfoBean.getVoiceCallMinute()+"分钟"},new int[]{R.mipmap.spicon,R.mipmap.yyicon}))
                .show();
    }

    /**
     * Anchored dropdown: a vertical list of text rows with optional icons. A row click passes
     * position and text to the listener, then dismisses. strings and icons are stored as given. A
     * non-empty icons list must have an entry for every string.
     */
    public static class CustomAttachPopup2 extends AttachPopupView {
        private DefXAdapter defXAdapter=null;
        private RecyclerView recyclerView=null;
        private List<String> strings=new ArrayList<>();
        private List<Integer> icons=new ArrayList<>();
        private OnSelectListener  selectListener;
        public CustomAttachPopup2(@NonNull Context context, OnSelectListener selectListener,List<String> strings,List<Integer> icons) {
            super(context);
            this.strings=strings;
            this.selectListener=selectListener;
            this.icons=icons;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_d_attach;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The RecyclerView exists only after super.onCreate has inflated the layout from
            // getImplLayoutId, so the lookup and adapter setup must come after that call.
            recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            defXAdapter=new DefXAdapter(getContext());
            recyclerView.setAdapter(defXAdapter);
        }
        /**
         * Reads the enclosing popup's strings and icons fields directly, so rows always reflect
         * what the constructor received.
         */
        public class DefXAdapter extends RecyclerView.Adapter{
            private Context context=null;
            private int iChooseItem=-1;
            public DefXAdapter(Context context){
                this.context=context;
            }
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new DefXAdapter.PhotoHolder(LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.xpopup_d_attach_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                if (viewHolder instanceof PhotoHolder) {
                    ((PhotoHolder)viewHolder).updateView(i);
                }
            }

            @Override
            public int getItemCount() {
                // Row count follows strings. A list that CheckUtil reports empty gives zero rows
                // and an empty popup.
                return CheckUtil.isEmpty(strings)?0:strings.size();
            }

            /**
             * Returns the label at iPosi, or null when the list is empty or iPosi is past the end.
             * With 4 labels, index 3 gives the last label and index 4 gives null.
             */
            public String getItemBean(int iPosi){
                return CheckUtil.isEmpty(strings)||strings.size()<=iPosi?null:strings.get(iPosi);
            }

            class PhotoHolder extends RecyclerView.ViewHolder {
                private TextView tv_title;
                private ImageView img_title=null;
                private View tv_title_line=null;
                private LinearLayout ll_sub_item=null;
                /**
                 * Caches the row's views once per holder, so binding does no lookups.
                 */
                public PhotoHolder(@NonNull View itemView) {
                    super(itemView);
                    img_title=(ImageView)itemView.findViewById(R.id.img_title);

                    tv_title =(TextView) itemView.findViewById(R.id.tv_title);
                    tv_title_line =(View) itemView.findViewById(R.id.tv_title_line);
                    ll_sub_item=(LinearLayout)itemView.findViewById(R.id.ll_sub_item);
                }

                /**
                 * Binds row iPosi: the icon (or hides it), the divider, the title and the click
                 * handler. iPosi is final, so the click listener keeps the position it was bound
                 * with.
                 */
                public void updateView(final int iPosi){
                    if(!CheckUtil.isEmpty(strings)){
                        if(CheckUtil.isEmpty(icons))
                            img_title.setVisibility(View.GONE);
                        else
                            img_title.setImageResource(icons.get(iPosi));
                        // With 4 labels, only row 3 hides its divider, so no line shows under the
                        // bottom entry.
                        if(iPosi==strings.size()-1){
                            tv_title_line.setVisibility(View.GONE);
                        }
                        tv_title.setText(strings.get(iPosi));
                        ll_sub_item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener runs before dismiss, so it is called while the
                                // popup is still showing.
                                if(selectListener!=null){
                                    selectListener.onSelect(iPosi, strings.get(iPosi));
                                }
                                iChooseItem=iPosi;
                                CustomAttachPopup2.this.dismiss();
                            }
                        });
                    }
                }
            }
        }
    }
    /**
     * Centered list dialog built from arrays. It uses the same adapter scheme as
     * CustomAttachPopup2, but rows use the bottom item layout and the whole row container,
     * parent_ll, takes the click.
     */
    public static class CustomAttachPopup1 extends CenterPopupView {
        private DefXAdapter defXAdapter=null;
        private RecyclerView recyclerView=null;
        private String[] strings =null;
        private int[] icons =null;
        private OnSelectListener  selectListener;
        public CustomAttachPopup1(@NonNull Context context, OnSelectListener selectListener,String[] strings,int[] icons) {
            super(context);
            this.strings =strings;
            this.selectListener=selectListener;
            this.icons=icons;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_d_center;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // As in the other popups, the RecyclerView lookup depends on super.onCreate having
            // inflated xpopup_d_center first.
            recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            defXAdapter=new DefXAdapter(getContext());
            recyclerView.setAdapter(defXAdapter);
        }
        public class DefXAdapter extends RecyclerView.Adapter{
            private Context context=null;
            private int iChooseItem=-1;
            public DefXAdapter(Context context){
                this.context=context;
            }
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new DefXAdapter.PhotoHolder(LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.xpopup_d_bottom_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                if (viewHolder instanceof PhotoHolder) {
                    ((PhotoHolder)viewHolder).updateView(i);
                }
            }

            @Override
            public int getItemCount() {
                // The data is an array here, so length gives the count. An empty array gives zero
                // rows.
                return CheckUtil.isEmpty(strings)?0:strings.length;
            }

            /**
             * Returns the label at iPosi, or null for an empty array or an index at or past
             * length.
             */
            public String getItemBean(int iPosi){
                return CheckUtil.isEmpty(strings)||strings.length<=iPosi?null:strings[iPosi];
            }

            class PhotoHolder extends RecyclerView.ViewHolder {
                private TextView tv_title;
                private ImageView img_title=null;
                private View tv_title_line=null;
                private LinearLayout ll_sub_item=null;
                private LinearLayout parent_ll;

                public PhotoHolder(@NonNull View itemView) {
                    super(itemView);
                    img_title=(ImageView)itemView.findViewById(R.id.img_title);

                    tv_title =(TextView) itemView.findViewById(R.id.tv_title);
                    tv_title_line =(View) itemView.findViewById(R.id.tv_title_line);
                    ll_sub_item=(LinearLayout)itemView.findViewById(R.id.ll_sub_item);
                    parent_ll=(LinearLayout)itemView.findViewById(R.id.parent_ll);
                }

                /**
                 * Without icons, the title uses fake bold and the icon is hidden. This is how
                 * showPhotoChoose's rows look.
                 */
                public void updateView(final int iPosi){
                    if(!CheckUtil.isEmpty(strings)){
                        if(CheckUtil.isEmpty(icons)){
                            tv_title.getPaint().setFakeBoldText(true);
                            img_title.setVisibility(View.GONE);
                        }
                        else
                            img_title.setImageResource(icons[iPosi]);
                        if(iPosi==strings.length-1){
                            tv_title_line.setVisibility(View.GONE);
                        }
                        // Concatenating with an empty string makes a null array element show as
                        // the text null.
                        tv_title.setText(""+strings[iPosi]);
                        parent_ll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(selectListener!=null){
                                    // dismiss sits inside the listener check, so the dialog closes
                                    // only when a listener was supplied and has handled the row.
                                    selectListener.onSelect(iPosi, strings[iPosi]);
                                    CustomAttachPopup1.this.dismiss();
                                }
                                iChooseItem=iPosi;
                            }
                        });
                    }
                }
            }
        }


    }
    /**
     * Bottom sheet laid out as a grid that reports only the clicked index through IntegerCallBack.
     * The call choosers in this class pass two entries, video at 0 and voice at 1.
     */
    public static class CustomAttachHWindow extends BottomPopupView {
        private DefXAdapter defXAdapter=null;
        private RecyclerView recyclerView=null;
        private String[] strings =null;
        private int[] icons =null;
        private CallBackInterface.IntegerCallBack selectListener;
        public CustomAttachHWindow(@NonNull Context context, CallBackInterface.IntegerCallBack selectListener, String[] strings, int[] icons) {
            super(context);
            this.strings =strings;
            this.selectListener=selectListener;
            this.icons=icons;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_d_bottom;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
            // FullyGridLayoutManager is given 2 as its second argument. Both callers supply
            // exactly two entries.
            recyclerView.setLayoutManager(FullyGridLayoutManager.getDefaultManager(getContext(),2));
            defXAdapter=new DefXAdapter(getContext());
            recyclerView.setAdapter(defXAdapter);
        }
        public class DefXAdapter extends RecyclerView.Adapter{
            private Context context=null;
            private int iChooseItem=-1;
            public DefXAdapter(Context context){
                this.context=context;
            }
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new DefXAdapter.PhotoHolder(LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.xpopup_d_bottom_h_item, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                if (viewHolder instanceof PhotoHolder) {
                    ((PhotoHolder)viewHolder).updateView(i);
                }
            }

            @Override
            public int getItemCount() {
                // Counts array entries; an empty array gives zero rows.
                return CheckUtil.isEmpty(strings)?0:strings.length;
            }

            public String getItemBean(int iPosi){
                return CheckUtil.isEmpty(strings)||strings.length<=iPosi?null:strings[iPosi];
            }

            class PhotoHolder extends RecyclerView.ViewHolder {
                private TextView tv_title;
                private ImageView img_title=null;
                private LinearLayout ll_sub_item=null;
                public PhotoHolder(@NonNull View itemView) {
                    super(itemView);
                    img_title=(ImageView)itemView.findViewById(R.id.img_title);

                    tv_title =(TextView) itemView.findViewById(R.id.tv_title);
                    ll_sub_item=(LinearLayout)itemView.findViewById(R.id.ll_sub_item);
                }

                /**
                 * Unlike the list popups, rows here have no divider handling. Icons, when present,
                 * must cover every position.
                 */
                public void updateView(final int iPosi){
                    if(!CheckUtil.isEmpty(strings)){
                        if(CheckUtil.isEmpty(icons))
                            img_title.setVisibility(View.GONE);
                        else
                            img_title.setImageResource(icons[iPosi]);

                        tv_title.setText(""+strings[iPosi]);
                        ll_sub_item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(selectListener!=null){
                                    // Only the index is reported. Callers treat 0 as video and any
                                    // other value as voice.
                                    selectListener.onCallBack(iPosi);
                                }
                                iChooseItem=iPosi;
                                CustomAttachHWindow.this.dismiss();
                            }
                        });
                    }
                }
            }
        }


    }

    /**
     * Shows a CommentWindow beside the anchor view with no backdrop. callBack receives 0 for the
     * praise area and 1 for the comment area.
     */
    public static void openComment(Context context, View view, DynamicBean dynamicBean, CallBackInterface.IntegerCallBack callBack) {
        new XPopup.Builder(context)
                .atView(view)
                .hasShadowBg(false)
                .autoDismiss(true)
                .asCustom(new CommentWindow(context,  dynamicBean,  callBack))
                .show();
    }

    /**
     * Small horizontal bar with praise and comment areas, anchored next to a feed item. It reads
     * only the praised state from dynamicBean, so the bean must not be null when the popup is
     * created.
     */
    public static class CommentWindow extends HorizontalAttachPopupView {
        private CallBackInterface.IntegerCallBack integerCallBack=null;
        private DynamicBean dynamicBean =null;
        private ImageView img_praisenum=null;
        private TextView tv_praisenum=null;
        private ImageView img_commentnum=null;
        private TextView tv_commentnum=null;
        public CommentWindow(@NonNull Context context, DynamicBean dynamicBean, CallBackInterface.IntegerCallBack callBackInterface) {
            super(context);
            this.integerCallBack =callBackInterface;
            this.dynamicBean =dynamicBean;
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.xpopup_d_attach_comment;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Each area sends its code and then dismisses the popup. The callback call is skipped
            // when CheckUtil reports it empty, but the popup still closes.
            findViewById(R.id.lay_praisenum).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!CheckUtil.isEmpty(integerCallBack))
                        integerCallBack.onCallBack(0);
                    CommentWindow.this.dismiss();
                }
            });
            findViewById(R.id.lay_commentnum).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!CheckUtil.isEmpty(integerCallBack))
                        integerCallBack.onCallBack(1);
                    CommentWindow.this.dismiss();
                }
            });
            // These lookups depend on the inflated layout, so they must stay after super.onCreate.
            img_praisenum = findViewById(R.id.img_praisenum);
            tv_praisenum = (TextView) findViewById(R.id.tv_praisenum);
            img_commentnum=(ImageView) findViewById(R.id.img_commentnum);
            tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
            img_praisenum.setImageResource(dynamicBean.isPraised() ? R.mipmap.icon_dianzan2 : R.mipmap.icon_dianzan2);
        }
    }

    /**
     * Opens the gift picker for chat partner uid. Buying goes to the wallet, and a gift the
     * current user can afford is sent as a gift message through mChatLayout.
     */
    private static void showGiftDialog(Context mCon, String uid, String uname, ChatLayout mChatLayout){

            // The dialog shows the current diamond balance read from the UserInfoBean singleton
            // when it opens.
            NewGiftDialog.showGiftDialog(mCon, UserInfoBean.getInstance().getData().getDiamondBalance(), uid, "", new NewGiftDialog.GiftDialogInterface() {
                @Override
                public void onPayButton() {
                    // Opens the wallet screen with 1 as its first argument. onProtect reuses this
                    // when the balance is too low.
                    NewWalletActivity.startNewWallerAct(1, mCon);
                }

                @Override
                public void onProtect(int postion) {
                    // Both values are strings turned into ints by SysUtils.parseInt before
                    // comparing. For example, a balance of "50" and a gift price of "80" give 50 <
                    // 80, which shows the deposit prompt. A balance of "100" sends the gift.
                    if (SysUtils.parseInt(UserInfoBean.getInstance().getData().getDiamondBalance()) < SysUtils.parseInt(GiftBean.getInstance().getData().get(postion).getDiamondPrice())) {
                        // The deposit dialog's second button calls onPayButton, so both routes
                        // open the wallet the same way.
                        UserInfoWindow.DepositMoney(mCon, new UserInfoWindow.PayMsgInterface() {
                            @Override
                            public void onClickBt1(int dic) {

                            }
                            @Override
                            public void onClickBt2(int dic) {
                                onPayButton();
                            }
                        });
                    } else {
                        // The chosen GiftBean entry is wrapped in a MsgGiftBean and tagged with
                        // uid and uname plus the current user's id and nickname. It is then
                        // serialized with Gson as the gift message payload.
                        Gson gson = new Gson();
                        MsgGiftBean giftBean = new MsgGiftBean(GiftBean.getInstance().getData().get(postion));
                        giftBean.addSendGift(uid, uname, UserInfoBean.getInstance().getData().getUserId(), UserInfoBean.getInstance().getData().getNickname());
                        MessageInfo info = MessageInfoUtil.buildGiftMessage(gson.toJson(giftBean));
                        // Sends the message through the chat layout's input layout, so the gift
                        // goes out in the open conversation.
                        mChatLayout.getInputLayout().sendMessage(info);
                    }
                }
            });
    }
}
