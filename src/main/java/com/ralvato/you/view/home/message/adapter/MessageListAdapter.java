/*
 * Shows one list of system messages, where a single type code fixed at construction picks the row
 * layout and placeholder icon for every row. Each holder first fills the shared icon, time and
 * HTML message text in BaseHolder.updateView, then adds its own views. Type 7 and type 8 rows let
 * the user accept or reject a pending request through a network call, and on success report the
 * row index through the integer callback; type 8 rows can also open a burn-after-reading photo.
 * Holders store their bound position in iItem, and the listeners they install once at creation
 * read that position later to find their row.
 */
package com.ralvato.you.view.home.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.MessageListBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.adapter.AddPhotoAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.image.RoundImageView;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows all use the same holder class, chosen by iType rather than by the
 * per-position view type.
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    private Activity context;
    /**
     * Same for every row; also used as an index into VipConfig.MESSAGE_TYPE_ICON for the
     * placeholder, so it must be a valid index there.
     */
    private int iType = 0;
    /**
     * May be null; every use is guarded, so a null callback only means no one is told after a
     * successful accept or reject.
     */
    private CallBackInterface.IntegerCallBack integerCallBack = null;

    public static final String[] FONT_RECORD_LEVEL_COLOR = new String[]{"#27D3D0", "#A3AAC6", "#D75050", "#333333"};

    /**
     * iType and callBack are fixed for the adapter's lifetime; switching message type needs a new
     * adapter.
     */
    public MessageListAdapter(Activity context, int iType, CallBackInterface.IntegerCallBack callBack) {
        super();
        this.context = context;
        this.iType = iType;
        this.integerCallBack = callBack;
    }

    /**
     * Holds the list reference passed to setList, not a copy, so later addList calls append into
     * that caller-supplied list.
     */
    private List<MessageListBean.MsgBean> alist = new ArrayList<MessageListBean.MsgBean>();

    /**
     * Replaces the whole data set and redraws every row.
     */
    public void setList(List<MessageListBean.MsgBean> list) {
        this.alist = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends a page of messages; uses a full notifyDataSetChanged rather than a range insert, so
     * every visible row is rebound.
     */
    public void addList(List<MessageListBean.MsgBean> list) {
        this.alist.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (iType) {
            case 9:
                return new ViewSocilaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_social_list, parent, false));
            case 7:
                return new ViewProtectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_protect_list, parent, false));
            case 8:
                return new View8Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_8_list, parent, false));
        }
        return new ViewDefaultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_default_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The four holder classes each extend BaseHolder directly and none extends another, so
        // exactly one of these checks matches for any holder this adapter created.
        if (holder instanceof ViewDefaultHolder) {
            ((ViewDefaultHolder) holder).updateView(position);
        }
        if (holder instanceof ViewSocilaHolder) {
            ((ViewSocilaHolder) holder).updateView(position);
        }
        if (holder instanceof ViewProtectHolder) {
            ((ViewProtectHolder) holder).updateView(position);
        }
        if (holder instanceof View8Holder) {
            ((View8Holder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or missing list is reported as zero rows before size() is touched.
        if (CheckUtil.isEmpty(alist)) {
            return 0;
        }
        return alist.size();
    }

    /**
     * Shared row base that binds the icon, the formatted message and the timestamp common to every
     * layout.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        protected ImageView iv_msg_icon;
        protected TextView tv_message;
        protected TextView tv_message_data;
        /**
         * Updated on every bind so that listeners installed once in subclass constructors, which
         * outlive any single bind, act on the row the holder currently shows.
         */
        protected int iItem = 0;

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_msg_icon = itemView.findViewById(R.id.iv_msg_icon);
            this.tv_message = itemView.findViewById(R.id.tv_message);
            this.tv_message_data = itemView.findViewById(R.id.tv_message_data);
        }

        /**
         * Listeners set here are re-created on each bind and capture this call's position, unlike
         * the subclass listeners that read iItem.
         */
        public void updateView(int position) {
            this.iItem = position;
            // While the row's own icon loads, or if it has none, the placeholder for this
            // adapter's message type is shown.
            Glide.with(context).load(alist.get(position).getShowIcon()).placeholder(VipConfig.MESSAGE_TYPE_ICON[iType]).into(iv_msg_icon);
            tv_message_data.setText(alist.get(position).getCreateTimeTxt());
            // Placeholders in the message are replaced with HTML fragments first, so the text must
            // be parsed as HTML to render them.
            tv_message.setText(Html.fromHtml(getMessageStr(alist.get(position))));
            tv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of 0 marks a message with no user to open, so the tap is ignored.
                    if (alist.get(position).getUserId() == 0) {
                        return;
                    }
                    Intent mIntent = new Intent(context, WMUserInfoActivity.class);
                    // The profile screen receives the user id as a string extra.
                    mIntent.putExtra(WMConfig.USER_ID, alist.get(position).getUserId() + "");
                    context.startActivity(mIntent);
                }
            });
            iv_msg_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alist.get(position).getUserId() == 0) {
                        return;
                    }
                    Intent mIntent = new Intent(context, WMUserInfoActivity.class);
                    mIntent.putExtra(WMConfig.USER_ID, alist.get(position).getUserId() + "");
                    context.startActivity(mIntent);
                }
            });
        }
    }

    /**
     * Row for type 8 messages: shows the request state, a photo icon, and accept/reject buttons
     * that go through setLockInfo.
     */
    public class View8Holder extends BaseHolder {
        //保护显示
        private LinearLayout ll_protected_ac = null;
        private LinearLayout ll_protected_acept;
        private LinearLayout ll_protected_cancel;
        private TextView tv_message_status = null;
        private TextView tv_protected_acept;
        private RoundImageView img_burn_img = null;//阅后即焚便签

        public View8Holder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        @Override
        public void updateView(int position) {
            super.updateView(position);
            // Without otherData there is no state or product to act on, so the buttons are hidden.
            if (!CheckUtil.isEmpty(alist.get(position).getOtherData())) {
                tv_message_status.setText(getProductState(alist.get(position).getOtherData().getProductState()));
                // A true destroy status shows the unread burn icon; false shows the already-read
                // icon.
                img_burn_img.setImageResource(alist.get(position).getOtherData().isPhotoDestroyStatus() ? R.mipmap.im_snapchat_self_unread : R.mipmap.im_snapchat_other_readed);
                // The accept label includes the validity period, e.g. validDays 7 gives
                // "同意(有效期7)".
                tv_protected_acept.setText("同意(有效期" + alist.get(position).getOtherData().getValidDays() + ")");
                // Only state 0, pending, offers accept and reject; approved, rejected or timed-out
                // rows hide the buttons.
                if (alist.get(position).getOtherData().getProductState() == 0) {
                    ll_protected_ac.setVisibility(View.VISIBLE);
                } else {
                    ll_protected_ac.setVisibility(View.GONE);
                }
            } else {
                ll_protected_ac.setVisibility(View.GONE);
            }
        }

        /**
         * Runs once from the constructor; all listeners here look up the row through iItem at
         * click time.
         */
        public void initView() {
            // Tapping the row body does nothing; only the inner controls act.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_message_status = itemView.findViewById(R.id.tv_message_status);
            ll_protected_ac = itemView.findViewById(R.id.ll_protected_ac);
            ll_protected_acept = itemView.findViewById(R.id.ll_protected_acept);
            ll_protected_cancel = itemView.findViewById(R.id.ll_protected_cancel);
            tv_protected_acept = itemView.findViewById(R.id.tv_protected_acept);
            img_burn_img = itemView.findViewById(R.id.img_burn_img);//阅后即焚图
            // Initial visibility only; each updateView call sets the final state for the bound
            // row.
            ll_protected_ac.setVisibility(View.VISIBLE);
            // Sends type 1 (accept) for the row's product; the button is visible only when
            // otherData exists and the state is 0.
            ll_protected_acept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setLockInfo(1, alist.get(iItem).getOtherData().getProductId());
                }
            });
            ll_protected_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends type 2 (reject) for the same product id.
                    setLockInfo(2, alist.get(iItem).getOtherData().getProductId());
                }
            });
            img_burn_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the row has no otherData, a "image no longer exists" toast is shown
                    // instead of opening anything.
                    if (alist != null && alist.get(iItem) != null && alist.get(iItem).getOtherData() != null) {
                        // The photo opens only while its destroy status is true; otherwise the tap
                        // silently does nothing.
                        if (alist.get(iItem).getOtherData().isPhotoDestroyStatus()) {
                            // Opens the photo viewer at index 0 with a PhotoListBean built from
                            // the product id and photo URL, passing a listener that answers the
                            // viewer's questions.
                            PictureSelector.openPhotoGrid(context, 0, new PhotoListBean(alist.get(iItem).getOtherData().getProductId(), 1, alist.get(iItem).getOtherData().getPhotoUrl()), new AddPhotoAdapter.ViewPhotoListener() {
                                // Membership, gender and verification answers come from the
                                // current user's profile singleton; callbacks this screen has no
                                // use for are left empty.
                                @Override
                                public boolean isLaddy() {
                                    return UserInfoBean.getInstance().getData().isLady();
                                }

                                @Override
                                public void onActivityBackPressed() {

                                }

                                @Override
                                public boolean isVeri() {
                                    return UserInfoBean.getInstance().getData().isVerify();
                                }

                                @Override
                                public void openAccount(Context context) {
                                    context.startActivity(new Intent(context, AccountActivity.class));
                                }

                                @Override
                                public void openRealMan(Context context) {
                                    RealManActivity.openActivity(context);
                                }

                                @Override
                                public void openVideo(String url) {

                                }

                                @Override
                                public void openCallVideo(int id) {

                                }

                                @Override
                                public boolean isMember() {
                                    return UserInfoBean.getInstance().getData().isMembers();
                                }

                                @Override
                                public int getCurrentItem() {
                                    return 0;
                                }

                                @Override
                                public void openVideo(Context context, String url, String imgurl) {
                                    VideoViewActivity.play(context, url, imgurl);
                                }

                                @Override
                                public void updateAdpter() {

                                }

                                @Override
                                public void updataPtype(int ptype) {

                                }

                                @Override
                                public void openHB(String fromID, int fromNick, int type, int money, int archCard, AddPhotoAdapter.hbzpOk callBack) {

                                }

                                @Override
                                public void updataPhotoType(Context context, LocalMedia lm) {

                                }

                                @Override
                                public void destoryPhoto(Context context, int iPhotoID, int type) {
                                    // Ignores its arguments and reports the row's own user id and
                                    // product id (from the message bean, not otherData) to the
                                    // server.
                                    setUserinfoDestory(alist.get(iItem).getUserId() + "", alist.get(iItem).getProductId() + "");
                                }

                                @Override
                                public void deletephoto(int iPhotoID, Context context, List<LocalMedia> datalist, AddPhotoAdapter adpter, int photoType, TextView tv_photo_sendid) {

                                }

                                @Override
                                public void setUserinfoDestory(String userId, String productId) {
                                    // The server response is ignored; nothing in the list changes
                                    // after the photo is destroyed.
                                    Netloading.getInstance().setUserinfoDestory(userId, productId, new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {

                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        StyleableToast.makeText(context, "图片不存在了！", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                }
            });
        }

        /**
         * Sends the accept (1) or reject (2) choice for productId; on a parsed reply with status 0
         * it shows the matching toast and passes iItem to the callback so the owner can refresh
         * that row.
         */
        protected void setLockInfo(int type, int productId) {
            Netloading.getInstance().setUserinfoKock(productId, type, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                    // An unparsable body or a nonzero status ends here with no toast and no
                    // callback.
                    if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                        WMToast.showToast(WMApplication.getInstance(), type == 1 ? "同意查看成功!" : "拒绝查看成功!");
                        if (integerCallBack != null) {
                            integerCallBack.onCallBack(iItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for type 7 messages: same state display and accept/reject buttons as View8Holder,
     * without the photo, sent through setProtectAudit.
     */
    public class ViewProtectHolder extends BaseHolder {
        //保护显示
        private LinearLayout ll_protected_ac = null;
        private LinearLayout ll_protected_acept;
        private LinearLayout ll_protected_cancel;
        private TextView tv_message_status = null;

        public ViewProtectHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        @Override
        public void updateView(int position) {
            super.updateView(position);
            // Missing otherData hides the buttons; state 0 shows them and any other state hides
            // them.
            if (!CheckUtil.isEmpty(alist.get(position).getOtherData())) {
                tv_message_status.setText(getProductState(alist.get(position).getOtherData().getProductState()));
                if (alist.get(position).getOtherData().getProductState() == 0) {
                    ll_protected_ac.setVisibility(View.VISIBLE);
                } else {
                    ll_protected_ac.setVisibility(View.GONE);
                }
            } else {
                ll_protected_ac.setVisibility(View.GONE);
            }
        }

        public void initView() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_message_status = itemView.findViewById(R.id.tv_message_status);
            ll_protected_ac = itemView.findViewById(R.id.ll_protected_ac);
            ll_protected_acept = itemView.findViewById(R.id.ll_protected_acept);
            ll_protected_cancel = itemView.findViewById(R.id.ll_protected_cancel);
            ll_protected_ac.setVisibility(View.VISIBLE);
            ll_protected_acept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 means accept; the product id comes from the row currently bound, via
                    // iItem.
                    setProtectAudit(1, alist.get(iItem).getOtherData().getProductId());
                }
            });
            ll_protected_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setProtectAudit(2, alist.get(iItem).getOtherData().getProductId());
                }
            });
        }

        /**
         * On status 0 shows an accepted or rejected toast by type and reports iItem to the
         * callback; any other reply is dropped silently.
         */
        protected void setProtectAudit(int type, int productId) {
            Netloading.getInstance().setProtectAudit(productId, type, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                    if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                        WMToast.showToast(WMApplication.getInstance(), type == 1 ? "同意保护成功!" : "拒绝保护成功!");
                        if (integerCallBack != null) {
                            integerCallBack.onCallBack(iItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for type 9 messages, where another user has sent their social account.
     */
    public class ViewSocilaHolder extends BaseHolder {
        private TextView tv_send_name;
        private TextView tv_send_msg;


        public ViewSocilaHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the raw message text, before placeholder substitution, to the
                    // clipboard and shows it in a toast.
                    WMApplication.putTextIntoClip(context, alist.get(iItem).getMessage());
                    WMToast.showToast(context, "已经复制信息:" + alist.get(iItem).getMessage());
                }
            });
            // A no-op listener makes this child clickable, so taps on it are consumed there and do
            // not trigger the row's copy action.
            itemView.findViewById(R.id.ll_anmous_p).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_send_msg = itemView.findViewById(R.id.tv_send_msg);
        }

        @Override
        public void updateView(int position) {
            super.updateView(position);
            // Shows the sender's plain nickname next to fixed text, independent of the message
            // body.
            tv_send_name.setText(alist.get(position).getUserNickname());
            tv_send_msg.setText("向你发送了TA的社交帐号");
        }
    }


    /**
     * Row for every type code other than 7, 8 and 9.
     */
    public class ViewDefaultHolder extends BaseHolder {

        public ViewDefaultHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only rows with otherData copy an invite code; other taps do nothing.
                    if (!CheckUtil.isEmpty(alist.get(iItem).getOtherData())) {
                        WMToast.showToast(context, "邀请码复制成功:" + alist.get(iItem).getOtherData().getInviteCode());
                        WMApplication.putTextIntoClip(context, alist.get(iItem).getOtherData().getInviteCode());
                    }
                }
            });
        }

        @Override
        public void updateView(int position) {
            // Adds nothing beyond the shared binding.
            super.updateView(position);
        }
    }

    /**
     * Maps a request state to its label: 0 pending, 1 approved, 2 rejected, 3 cancelled on
     * timeout; any other value returns a single space.
     */
    public static String getProductState(int iState) {
        String str = " ";
        switch (iState) {
            case 0:
                str = "申请中";
                break;
            case 1:
                str = "已通过";
                break;
            case 2:
                str = "已拒绝";
                break;
            case 3:
                str = "超时取消";
                break;
        }
        return str;
    }

    //替换关键字
    public static String getMessageStr(MessageListBean.MsgBean mBean) {
        // Substitutions run in sequence on retStr, e.g. "Hi {user}, code {invite_code}" first gets
        // the HTML invite code, then the HTML nickname; a message holding {invite_code} needs
        // non-null otherData.
        String retStr = mBean.getMessage();
        if (mBean.getMessage().contains("{invite_code}")) {
            retStr = mBean.getMessage().replace("{invite_code}", mBean.getOtherData().getHtmlInviteCode());
        }
        if (mBean.getMessage().contains("{user}")) {
            retStr = retStr.replace("{user}", mBean.getUserNicknameHtml());
        }
        return retStr;
    }
}
