/*
 * Runs a one-to-one chat screen on the IM kit's ChatLayout and adds the app's own actions and
 * message behaviour to it. onCreateView finds the chat partner, either from the "chatInfo"
 * argument or from a serialized user bean, and then initView sets up the title bar, the
 * message-list clicks and the extra input-panel buttons. Custom message holders call back through
 * customMsgDraw to open photos, games, maps and video red packets, and to fetch the live status of
 * those messages from the server. Screens launched from here return through onActivityResult,
 * keyed by request code, and their results become sent messages or server calls. EventBus sends
 * task events to MsgService between registration in onCreateView and unregistration in onDestroy.
 */
package com.ralvato.you.view.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.GameJoinBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.bean.UGameBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PeopleBottom;
import com.ralvato.you.common.dialog.PopupWindows;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.dialog.view.NewGiftDialog;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.home.challenge.ChallengeAddActivity;
import com.ralvato.you.view.home.message.HbVideoPopWindow;
import com.ralvato.you.view.photo.PictureVideoPlayActivity;
import com.ralvato.you.view.user.ReportUserAcitvity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zalteren.recordermanager.data.bean.RecordVideoOption;
import com.zalteren.recordermanager.data.bean.RecordVideoRequestOption;
import com.zalteren.recordermanager.data.bean.RecordVideoResultInfo;
import com.zalteren.recordermanager.data.constants.RecorderManagerConstants;
import com.zalteren.recordermanager.feature.record.RecorderManagerFactory;
import com.muddzdev.styleabletoast.StyleableToast;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.briretix.ImSdkTools;
import com.briretix.MessageChallengeBean;
import com.briretix.bean.ChatinfoBean;
import com.briretix.bean.HbVideoMsgBean;
import com.briretix.bean.MapInfoBean;
import com.briretix.bean.MsgGiftBean;
import com.briretix.bean.SystemTaskBean;
import com.briretix.bean.VideoInfoBean;
import com.briretix.chat.ChatLayoutHelper;
import com.briretix.msgholder.ChallengeHolder;
import com.briretix.msgholder.HbVideoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getUid and getUname read mChatInfo first and use infoBean only when mChatInfo is null, so every
 * server call in this class depends on one of the two being set.
 */
public class ChatFragment extends BaseFragment {

    /**
     * Root view inflated from chat_fragment; initView finds the chat layout inside it, so it must
     * be set before initView runs.
     */
    private View mBaseView;
    private TitleBarLayout mTitleBar;
    /**
     * Kit chat view that holds the title bar, message list and input panel; every message this
     * class sends goes through its input layout.
     */
    private ChatLayout mChatLayout;
    /**
     * Chat partner, taken from the arguments or built from userinfoBean in onCreateView; its id is
     * the target of the favourite, report and red-packet actions.
     */
    private ChatInfo mChatInfo;
    private Context mCon = null;
    /**
     * Partner profile fetched by loadUserData; it is read only to check the online status before a
     * call starts.
     */
    private UserInfoBean baseBean;
    /**
     * Chat data from getUserInfo: voice and video durations, nickname and avatar for the call
     * chooser; it is also the fallback for getUid and getUname.
     */
    private ChatinfoBean.DataBean infoBean = null;
    /**
     * User bean from the arguments, read only when no ChatInfo was passed.
     */
    private UserInfoBean userinfoBean;
    /**
     * Handed to ChatLayoutHelper.customizeChatLayout in initView; custom message holders call
     * these methods to act on their messages or refresh their status.
     */
    public ChatLayoutHelper.CustomMsgDraw customMsgDraw = new ChatLayoutHelper.CustomMsgDraw() {
        // Incoming photos can be viewed once: customInt 0 means unseen, so the first tap sets it
        // to 1 and opens the grid, and any later tap shows only a toast. The user's own photos
        // open every time. isFromIm is raised before opening so that onActivityResult handles the
        // grid's result on the in-IM update path.
        @Override
        public void openGridePhoto(PhotoListBean bean, MessageInfo info) {
            if (!info.isSelf()) {
                bean.setShowType(1);
                if (info.getCustomInt() == 0) {
                    info.setCustomInt(1);
                    PictureSelector.isFromIm = true;
                    WMApplication.openPhotoGrid(ChatFragment.this, 0, 0, bean);
                    Log.i("qwer", "消息图片地址==" + bean.getMediaShowUrl());
                } else {
                    ToastUtil.toastShortMessage("该消息已焚毁");
                }
            } else {
                PictureSelector.isFromIm = true;
                WMApplication.openPhotoGrid(ChatFragment.this, 0, 0, bean);
            }
        }

        @Override
        public void openGame(MessageChallengeBean gid) {
            // Wraps the challenge message in a list item so the shared launcher can open it as a
            // web game, passing false as its flag.
            UserListBean.UListBean bean = new UserListBean.UListBean(gid);
            GameJoinBean.startWebGame(getActivity(), false, bean);
        }

        @Override
        public void getGameMessage(String gameId, ChallengeHolder.ChallengeStatus status) {
            // Fetches the game detail and reports the status and a text to the holder: the server
            // message when the data part is empty, otherwise the game's own status label.
            Netloading.getInstance().getGameDetail(gameId, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    UGameBean bean = DefaultBean.getGsonToObj(WMApplication.getInstance(), UGameBean.class, response.body());
                    // An empty or unparsed reply leaves the holder unchanged, and a null status
                    // holder is skipped.
                    if (CheckUtil.isEmpty(bean)) return;
                    if (status != null) {
                        if (CheckUtil.isEmpty(bean.getData())) {
                            status.setChallenge(bean.getStatus(), bean.getMsg());
                        } else {
                            status.setChallenge(bean.getStatus(), bean.getData().getGameStatusStr());
                        }
                    }
                }
            });
        }

        // Asks the server for the state of a video red packet and passes it to the holder with a
        // text chosen by status. Status 1 gets the video URL, 4 or 5 get the remark, and any other
        // status gets an empty string. A reply without data changes nothing.
        @Override
        public void getHbMessage(String msgid, HbVideoHolder.HbvideoStatus status) {
            // addPublicKey gives the shared request parameters; each request in this class starts
            // from that map and adds its own fields.
            Map<String, Object> map = Netloading.addPublicKey();
            map.put("RedpacketId", msgid);
            WMHttpHelper.post("api/redpacket/video/info", "TAG", map, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    VideoInfoBean bean = GsonUtils.fromJson(response.body(), VideoInfoBean.class);
                    if (bean.getData() == null) return;
                    if (bean.getData().getVideoStatus() == 1) {
                        status.setHbvideo(bean.getData().getVideoStatus(), bean.getData().getVideoUrl());
                    } else if (bean.getData().getVideoStatus() == 4 ||
                            bean.getData().getVideoStatus() == 5) {
                        status.setHbvideo(bean.getData().getVideoStatus(), bean.getData().getRemark());
                    } else {
                        status.setHbvideo(bean.getData().getVideoStatus(), "");
                    }
                }
            });
        }

        // Location permission is requested first; the map screen opens with the shared
        // coordinates, name and address only when it is granted, and otherwise a hint to enable it
        // in settings appears.
        @Override
        public void openMap(String lat, String lng, String name, String address) {
            XXPermissions.with(ChatFragment.this.getActivity())
                    .permission(Permission.Group.LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            FindMapActivity.startFindMapAct(ChatFragment.this.getActivity(), lat, lng, name, address);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtils.showShort("请您在设置中打开位置权限,在使用位置功能");
                        }
                    });
        }

        // Stores the packet id in RedpacketIds before showing the prompt. The recorded video comes
        // back later through onActivityResult with request code 909, and only this field then
        // tells DoHb which packet the video answers.
        @Override
        public void HbVideoDialog(String RedpacketId, String diamond, String Pose, String Question, String Random, boolean isRedPacket) {
            RedpacketIds = RedpacketId;
            XPopup.Builder builder = new XPopup.Builder(mCon);
            HbVideoPopWindow window = new HbVideoPopWindow(mCon, Random, Pose, Question, diamond, isRedPacket, new HbVideoPopWindow.AcceptingRed() {
                @Override
                public void accept() {
                    // Accepting starts a front-camera recording of at most 15 seconds that carries
                    // the pose, time and question, with 909 as the request code that
                    // onActivityResult checks.
                    RecordVideoRequestOption request = new RecordVideoRequestOption();
                    request.setMaxDuration(15);
                    request.setPose(Pose);
                    request.setTime(Random);
                    request.setQuestion(Question);
                    request.setRecordVideoOption(new RecordVideoOption.Builder()
                            .setCameraType(RecorderManagerConstants.CameraType.CAMERA_FRONT)
                            .build());
                    RecorderManagerFactory.getRecordVideoRequest()
                            .startRecordVideo(ChatFragment.this, 909, request);
                }

                @Override
                public void refuse() {
                    // Refusing answers at once with type 2 and no video, so nothing is recorded or
                    // uploaded.
                    DoHb(2, "", RedpacketId);
                }
            });
            builder.asCustom(window).show();
        }

        // For a red-packet video it first tells the server the video was viewed and ignores the
        // reply, then opens the player. Type 1 marks a red-packet playback and type 0 an ordinary
        // one; the path and packet id are passed in both cases.
        @Override
        public void openVideo(String path, String redpacketId, boolean isRedPacket) {
            if (isRedPacket) {
                Map<String, Object> map = Netloading.addPublicKey();
                map.put("RedpacketId", redpacketId);
                WMHttpHelper.post("api/redpacket/video/look", "TAG", map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
            }
            Intent intent = new Intent(mCon, PictureVideoPlayActivity.class);
            intent.putExtra("video_path", path);
            intent.putExtra("RedpacketId", redpacketId);
            if (isRedPacket) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 0);
            }
            startActivity(intent);
        }

        @Override
        public void openGift(MsgGiftBean bean) {
        }

        @Override
        public void addMessageInfo(MessageLayout layout) {

        }
    };

    /**
     * mCon is only set here. The no-argument constructor leaves it null, and dialogs and intents
     * use mCon.
     */
    public ChatFragment(Context mCon) {
        this.mCon = mCon;
    }

    public ChatFragment() {

    }

    @Override
    public void onResume() {
        // Redraws the message list each time the screen comes back to the front; mChatLayout is
        // set in onCreateView, so this relies on the view existing.
        super.onResume();
        mChatLayout.updateRecycler();
    }

    /**
     * Packet id of the last prompt opened by HbVideoDialog, read when the recording result arrives
     * under request code 909.
     */
    private String RedpacketIds;

    /**
     * Gate before a voice or video call. A missing profile or online status 0 shows a styled toast
     * that the partner is offline; any other status goes on to getUserInfo, which opens the call
     * chooser.
     */
    private void loadUserData() {
        Netloading.getInstance().getUserInfo(getActivity(), false, getUid(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                baseBean = BaseBean.getGsonToObj(getActivity(), UserInfoBean.class, response.body());
                if (baseBean.getData() == null || baseBean.getData().getOnlineStatus() == 0) {
                    StyleableToast toast = StyleableToast.makeText(getContext(), "对方不在线呐,等TA上线在视频吧~", Toast.LENGTH_SHORT, R.style.mytoast);
                    toast.show();
                } else {
                    getUserInfo();
                }
            }
        });
    }

    private int formMsgType = 81;
    private List<PhotoListBean> listBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroy, so MsgService gets events for as long as
        // the fragment's view may be alive.
        EventBus.getDefault().register(this);
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        // With no ChatInfo, a chat is built from the user bean: the id and nickname go into both a
        // new ChatInfo and a ConversationInfo, and the avatar becomes the conversation's only icon
        // before putNewChat registers it.
        if (mChatInfo == null) {//未获取到聊天用户信息,尝试从用户信息中获取
            userinfoBean = (UserInfoBean) bundle
                    .getSerializable(WMConfig.USER_INFO_BEAN);
            if (!CheckUtil.isEmpty(userinfoBean)) {
                mChatInfo = ImSdkTools.getChainInof(true);
                mChatInfo.setId(userinfoBean.getUserId());
                mChatInfo.setChatName(userinfoBean.getNickname());
                ConversationInfo info = new ConversationInfo();
                info.setId(userinfoBean.getUserId());
                info.setTitle(userinfoBean.getNickname());
                List<Object> list = new ArrayList<>();
                list.add(userinfoBean.getAvatar());
                info.setIconUrlList(list);
                ImSdkTools.putNewChat(info);
            }
        }
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        // initView reads mBaseView and mChatInfo, so it has to run after inflation and after the
        // partner is resolved above.
        initView();
        TUIKit.addIMEventListener(mIMEventListener);
        return mBaseView;
    }

    /**
     * 被踢下线
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            // The listener is static, so all instances share it; on a forced logout it only shows
            // a long toast that the account signed in on another device.
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
        }
    };

    /**
     * Loads chat data for the partner. With a non-empty reply and status 0, it keeps the data in
     * infoBean and opens the voice/video chooser with both durations, the partner's id, name and
     * avatar, and the chat layout. Any exception while opening the chooser is caught and dropped.
     */
    private void getUserInfo() {
        Netloading.getInstance().chatinfo(true, getUid(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ChatinfoBean bean = GsonUtils.fromJson(response.body(), ChatinfoBean.class);
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    infoBean = bean.getData();
                    try {
                        PopupWindows.chooseFVideo(ChatFragment.this, infoBean.getVoiceDuration(),
                                infoBean.getVideoDuration(), getUid(), infoBean.getNickname(), infoBean.getAvatar(), mChatLayout);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Loads the kit defaults, installs customMsgDraw through the helper, then binds the chat
     * partner. After that it sets up the title bar and list clicks, and adds the input-panel
     * buttons last.
     */
    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout, "", customMsgDraw);
        mChatLayout.setChatInfo(mChatInfo);
        // Keeps the notice bar visible at all times.
        mChatLayout.getNoticeLayout().alwaysShow(true);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.mipmap.ic_navi_back);
        mTitleBar.setRightIcon(R.mipmap.ic_navi_morefiction);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoBean == null) return;
                PopupWindows.showDefault(0, getContext(), true, false, false, false, v, getUid(), getUname(), new CallBackInterface.IntegerCallBack() {
                    @Override
                    public void onCallBack(int index) {

                    }
                });
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The more icon opens a people sheet. Choice 1 marks the partner as favourite, 2 and 4
        // open the lh and bjns dialogs, and 3 opens the report screen with id and name; any other
        // value opens bjhp. The trailing 2 is passed to the sheet unchanged.
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PeopleBottom.showDefault(getContext(), new PeopleBottom.peopleChoose() {
                    @Override
                    public void choose(int choose) {
                        if (choose == 1) {
                            Netloading.getInstance().setFavourite(getActivity(), true, mChatInfo.getId());
                        } else if (choose == 2) {
                            PopupWindows.lh(true, getActivity(), mChatInfo.getId());
                        } else if (choose == 3) {
                            ReportUserAcitvity.open(getActivity(), mChatInfo.getId(), mChatInfo.getChatName());
                        } else if (choose == 4) {
                            PopupWindows.bjns(getActivity(), mChatInfo.getId(), 0);
                        } else {
                            PopupWindows.bjhp(getActivity(), mChatInfo.getId(), 0);
                        }
                    }
                }, 2);
            }
        });
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu is shown for the position minus one; a long press reported at 5 opens
                // the menu for item 4.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Tapping an avatar opens that sender's profile, with the sender id passed as
                // USER_ID.
                Intent intent = new Intent(view.getContext(), WMUserInfoActivity.class);
                intent.putExtra(WMConfig.USER_ID, messageInfo.getFromUser());
                view.getContext().startActivity(intent);
            }
        });
        addInputLayoutItem();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is playing when the screen leaves the front.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared cache of message infos that the photo upload callbacks search by
        // message id. It then leaves the chat and drops the EventBus registration made in
        // onCreateView.
        MessageContentHolder.clearCMsgInfo();
        mChatLayout.exitChat();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives task events on the main thread. Chat status 1 reports task progress (id, depth,
     * type) and ignores the reply. Status 3 claims the reward for the amount and shows the server
     * message when the reply status is not 0. Any other status builds the parameter map but sends
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MsgService(SystemTaskBean bean) {
        Map<String, Object> map = Netloading.addPublicKey();
        if (bean.getChatStatus() == 1) {//上报任务信息
            map.put("TaskId", bean.getTaskId());
            map.put("ChatDepth", bean.getChatDepth());
            map.put("TaskType", bean.getTaskType());

            WMHttpHelper.post("api/im/usertask", "TAG", map, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        } else if (bean.getChatStatus() == 3) {//领取任务
            map.put("Amount", bean.getAmount());
            map.put("TaskId", bean.getTaskId());

            WMHttpHelper.post("api/task/getusergeward", "TAG", map, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("qwer", "res==" + response.body());
                    DefaultModle modle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                    if (modle.getStatus() != 0)
                        ToastUtils.showShort(modle.getMsg());
                }
            });
        }
    }

    /**
     * 为您定制化的输入面板按钮
     */
    private void addInputLayoutItem() {
        // Adds seven panel buttons in this order: photos, call, location, burn-after-reading
        // photo, challenge, gift and video red packet.
        InputLayout input = mChatLayout.getInputLayout();
        input.addAction(addInoutLayoutItem(input, R.string.pics, R.drawable.a11, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ChatFragment.this.getActivity())
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .permission("android.permission.CAMERA")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (mChatLayout != null) {
                                    // The ordinary photo path sets bPhotoBurn to false and the
                                    // burn button sets it to true, so each path sets the flag
                                    // itself before the camera or picker opens.
                                    mChatLayout.getInputLayout().bPhotoBurn = false;
                                    PopupWindows.showPhotoChoose(getContext(), new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Choice 0 takes a photo with the camera; any other
                                            // choice opens the photo picker.
                                            if (position == 0) {
                                                mChatLayout.getInputLayout().startCapture();
                                            } else {
                                                mChatLayout.getInputLayout().startSendPhoto();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.showShort("请您在设置中打开读取存储权限,在使用相册功能");
                            }
                        });
            }
        }));

        input.addAction(addInoutLayoutItem(input, R.string.line_phone, R.drawable.a13, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ChatFragment.this.getActivity())
                        .permission("android.permission.CAMERA")
                        .permission("android.permission.RECORD_AUDIO")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The call flow starts only after the camera and microphone
                                // request succeeds, and it begins with the online check.
                                loadUserData();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.showShort("请您在设置中打开媒体权限,在使用连麦功能");
                            }
                        });
            }
        }));

        input.addAction(addInoutLayoutItem(input, R.string.message_location, R.drawable.a14, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(ChatFragment.this.getActivity())
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // A place picked on the map comes back to onActivityResult, where
                                // the 3006 branch builds a map message from address, lat, lng and
                                // name.
                                MapActivity.startMapAct(ChatFragment.this);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.showShort("请您在设置中打开位置权限,在使用位置功能");
                            }
                        });
            }
        }));

        input.addAction(addInoutLayoutItem(input, R.string.read_the_burn, R.drawable.a15, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Burn mode plus a send-photo callback sends the chosen image here instead of the
                // normal send. A String result is uploaded as a file path, and any other result is
                // cast to a Uri and turned into a path first.
                mChatLayout.getInputLayout().bPhotoBurn = true;
                mChatLayout.getInputLayout().setSendPhotoCallBack(new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i("qwer", "data==" + data.toString());
                        if (data instanceof String)
                            upBurnsPhoto((String) data);
                        else
                            upBurnPhoto((Uri) data);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
                PopupWindows.showPhotoChoose(getContext(), new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            mChatLayout.getInputLayout().startCapture();
                        } else {
                            mChatLayout.getInputLayout().startSendPhoto();
                        }
                    }
                });
            }
        }));

        input.addAction(addInoutLayoutItem(input, R.string.message_challenge, R.drawable.a16, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens challenge creation for the current partner id and name, with true as its
                // flag.
                ChallengeAddActivity.openAddChallenge(ChatFragment.this, true, getUid(), getUname());
            }
        }));

        input.addAction(addInoutLayoutItem(input, R.string.more_gift, R.drawable.a17, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens with the signed-in user's diamond balance and the partner id; the pay
                // button opens the wallet with type 1.
                NewGiftDialog.showGiftDialog(mCon, UserInfoBean.getInstance().getData().getDiamondBalance(), getUid(), "", new NewGiftDialog.GiftDialogInterface() {
                    @Override
                    public void onPayButton() {
                        NewWalletActivity.startNewWallerAct(1, mCon);
                    }

                    @Override
                    public void onProtect(int position) {
                        // Balance and gift price are strings parsed to ints. For example, a
                        // balance of 30 against a price of 50 opens the deposit prompt, whose
                        // second button leads to the wallet, while 50 against 50 sends the gift.
                        if (SysUtils.parseInt(UserInfoBean.getInstance().getData().getDiamondBalance()) <
                                SysUtils.parseInt(GiftBean.getInstance().getData().get(position).getDiamondPrice())) {
                            UserInfoWindow.DepositMoney(mCon, new UserInfoWindow.PayMsgInterface() {
                                @Override
                                public void onClickBt1(int type) {

                                }

                                @Override
                                public void onClickBt2(int type) {
                                    onPayButton();
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            // The gift message carries the chosen gift, with the partner as
                            // receiver and the signed-in user as sender, serialized to JSON.
                            MsgGiftBean bean = new MsgGiftBean(GiftBean.getInstance().getData().get(position));
                            bean.addSendGift(getUid(), getUname(), UserInfoBean.getInstance().getData().getUserId(), UserInfoBean.getInstance().getData().getNickname());
                            MessageInfo info = MessageInfoUtil.buildGiftMessage(gson.toJson(bean));
                            mChatLayout.getInputLayout().sendMessage(info);
                        }
                    }
                });
            }
        }));
        input.addAction(addInoutLayoutItem(input, R.string.message_hbvideo, R.drawable.a18, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the red-packet question screen for the partner. onActivityResult's 3007
                // branch builds the invitation from the Diamond, Pose, Question, Random and
                // RedpacketId extras.
                HbVideoQuestionActivity.startHbQuesAct(
                        ChatFragment.this,
                        mChatInfo.getId());
            }
        }));
    }

    /**
     * 添加自定义的消息类型
     *
     * @param input      模板
     * @param res        显示的描述
     * @param resId      icon图标
     * @param onClickLis 短按监听
     */
    private static InputMoreActionUnit addInoutLayoutItem(InputLayout input, int res, int resId,
                                                          View.OnClickListener onClickLis) {
        // Builds one panel action from an icon resource, a title string id and a click handler;
        // the caller adds the result to the input layout.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(resId);
        action.setTitleId(res);
        action.setOnClickListener(onClickLis);
        return action;
    }


    /**
     * Uses the chat partner's id when mChatInfo exists; otherwise it turns infoBean's numeric user
     * id into a string.
     */
    private String getUid() {
        return mChatInfo != null ? mChatInfo.getId() : infoBean.getUserId() + "";
    }

    private String getUname() {
        return mChatInfo != null ? mChatInfo.getChatName() : infoBean.getNickname();
    }

    /**
     * 发送阅后即焚图片
     *
     * @param uri
     */
    public void upBurnPhoto(Uri uri) {
        // Converts the Uri to a file path with FileUtil and hands the path to upBurnsPhoto.
        upBurnsPhoto(FileUtil.getPathFromUri(uri));
    }

    /**
     * Uploads the local file. If the upload's message id matches a cached message info, that
     * message's element is replaced with the uploaded bean's JSON and the list is redrawn.
     * Otherwise a new photo message is built from the bean and sent.
     */
    public void upBurnsPhoto(String path) {
        PhotoUpBean.upPhotoImg(getActivity(), false, new LocalMedia(1, path), new PhotoUpBean.StringCallBack() {
            @Override
            public void progress(String url, double progress) {
            }

            @Override
            public void onCallBack(PhotoListBean bean) {
                // The cache is checked for emptiness before it is searched by the bean's message
                // id.
                if (!CheckUtil.isEmpty(MessageContentHolder.getCmessageInfo()) &&
                        MessageContentHolder.getCmessageInfo(bean.getMsgid()) != null) {
                    Gson gson = new Gson();
                    ChatLayoutHelper.setMsgElementData(MessageContentHolder.getCmessageInfo(bean.getMsgid()), gson.toJson(bean));
                    mChatLayout.getMessageLayout().notifyLayout();
                } else {
                    MessageInfo info = MessageInfoUtil.buildPhotoMessage(bean);
                    mChatLayout.getInputLayout().sendMessage(info);
                }
            }
        });
    }

    /**
     * Routes by request code. Every branch except 3002 ends by resetting the three PictureSelector
     * flags, because 3002 returns early; unknown codes also fall through to that reset.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909) {//录制视频
            // The recorded file is uploaded first. Only when the upload succeeds does DoHb send
            // type 1 with the returned key, for the packet saved in RedpacketIds.
            RecordVideoResultInfo recordVideoResult = RecorderManagerFactory.getRecordVideoResult(data);
            Netloading.getInstance().uploadImg(mCon, 0, recordVideoResult.getFilePath(), new Netloading.QiNiuImgKeyInterface() {
                @Override
                public void progress(int index, String Key, double progress) {

                }

                @Override
                public void onSuccess(int index, String Key, int code) {
                    DoHb(1, Key, RedpacketIds);
                }
            });
        } else if (3007 == requestCode) {//视频连信
            if (data != null) {
                // Rebuilds the red-packet invitation from the returned extras and sends it as
                // message type 85; a null result sends nothing.
                HbVideoMsgBean bean = new HbVideoMsgBean();
                bean.setDiamond(data.getStringExtra("Diamond"));
                bean.setPose(data.getStringExtra("Pose"));
                bean.setQuestion(data.getStringExtra("Question"));
                bean.setRandom(data.getStringExtra("Random"));
                bean.setRedpacketId(data.getStringExtra("RedpacketId"));
                bean.setMessageType(85);
                MessageInfo info = MessageInfoUtil.buildHbVideoMessage(GsonUtils.toJson(bean));
                mChatLayout.getInputLayout().sendMessage(info);
            }
        } else if (3006 == requestCode) {
            if (data != null) {
                // Packs the chosen place into a map message of type 84; a null result sends
                // nothing.
                MapInfoBean bean = new MapInfoBean();
                bean.setAddress(data.getStringExtra("address"));
                bean.setLat(data.getStringExtra("lat"));
                bean.setLng(data.getStringExtra("lng"));
                bean.setName(data.getStringExtra("name"));
                bean.setMessageType(84);
                MessageInfo info = MessageInfoUtil.buildMapMessage(GsonUtils.toJson(bean));
                mChatLayout.getInputLayout().sendMessage(info);
            }
        } else if (3002 == requestCode) {
            // A game message id returned under this extra is sent as a text message. The list is
            // redrawn in either case, and the method returns before the picker flags are reset.
            if (data != null && data.hasExtra("INTENT_VIDEO_ROOMER_FROMCHART")) {
                String gameMsgId = data.getStringExtra("INTENT_VIDEO_ROOMER_FROMCHART");
                MessageInfo info = MessageInfoUtil.buildTextMessage(gameMsgId);
                mChatLayout.getInputLayout().sendMessage(info);
            }
            mChatLayout.getMessageLayout().notifyLayout();
            return;
        } else if (3001 == requestCode) {
            // A 3001 result only redraws the message list.
            mChatLayout.getMessageLayout().notifyLayout();
        } else if (188 == requestCode || 609 == requestCode) { //相册界面返回
            // Codes 188 and 609 both carry picker results. With isFromIm false, each item is
            // uploaded and sent the way upBurnsPhoto does it. With isFromIm set by the photo grid,
            // updateImgMsg only builds the updated bean locally.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : list) {
                PhotoListBean bean = null;
                if (!PictureSelector.isFromIm)
                    bean = PhotoUpBean.upPhotoImg(getActivity(), false, media, new PhotoUpBean.StringCallBack() {
                        @Override
                        public void progress(String url, double progress) {
                        }

                        @Override
                        public void onCallBack(PhotoListBean bean) {
                            if (!CheckUtil.isEmpty(MessageContentHolder.getCmessageInfo()) &&
                                    MessageContentHolder.getCmessageInfo(bean.getMsgid()) != null) {
                                Gson gson = new Gson();
                                ChatLayoutHelper.setMsgElementData(MessageContentHolder.getCmessageInfo(bean.getMsgid()), gson.toJson(bean));
                                mChatLayout.getMessageLayout().notifyLayout();
                            } else {
                                MessageInfo info = MessageInfoUtil.buildPhotoMessage(bean);
                                mChatLayout.getInputLayout().sendMessage(info);
                            }
                        }
                    });
                else {
                    bean = PhotoUpBean.updateImgMsg(getActivity(), media);
                }
                // Items that produce no bean are skipped.
                if (CheckUtil.isEmpty(bean)) continue;
                // If a cached message matches the bean's msgid, its element is overwritten with
                // the new bean and the loop moves on without sending. Otherwise a bean with show
                // type 0 is sent as a new image message from its display URL, and other show types
                // send nothing here.
                if (MessageContentHolder.getCmessageInfo() != null) {
                    PhotoListBean cbean = ChatLayoutHelper.getMsgElementData(PhotoListBean.class, MessageContentHolder.getCmessageInfo(bean.getMsgid()));
                    if (cbean != null) {
                        Gson gson = new Gson();
                        ChatLayoutHelper.setMsgElementData(MessageContentHolder.getCmessageInfo(cbean.getMsgid()), gson.toJson(bean));
                        mChatLayout.getMessageLayout().notifyLayout();
                        continue;
                    }
                }
                if (bean.getShowType() == 0) {
                    MessageInfo info = MessageInfoUtil.buildImageMessage(bean.getMediaShowUrl(), false);
                    mChatLayout.getInputLayout().sendMessage(info);
                }
            }
        }
        // Resets the shared static picker flags, including isFromIm raised by openGridePhoto, so
        // they do not carry into the next result.
        PictureSelector.isPreview = false;
        PictureSelector.isFromEdit = false;
        PictureSelector.isFromIm = false;
    }

    //回复视频连信
    private void DoHb(int Type, String Video, String RedpacketId) {
        // Answers a video red packet: type 1 accepts with the uploaded video key from the 909
        // branch, and type 2 from refuse declines with no video. A reply status other than 0 shows
        // the server message in a styled toast.
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("Type", Type);
        map.put("RedpacketId", RedpacketId);
        map.put("Video", Video);
        WMHttpHelper.post("api/redpacket/video/dealwith", "TAG", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultModle modle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (modle.getStatus() != 0) {
                    StyleableToast toast = StyleableToast.makeText(getContext(), modle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast);
                    toast.show();
                }
            }
        });
    }
}
