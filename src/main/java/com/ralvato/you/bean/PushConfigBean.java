/*
 * Holds the push notification settings in one shared instance and applies the sound and vibration
 * switches through JpushNotifi. The call to getInstance that creates the instance also starts an
 * asynchronous fetch. When the response parses with status 0, setData stores it and replaces its
 * VoicePush and VibrationPush with locally saved preferences, defaulting to 1; setSoundAndVibrate
 * then applies those two values. Until that callback runs, Data is null.
 */
package com.ralvato.you.bean;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.jpush.JpushNotifi;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PreferencesUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 推送配置
 */
public class PushConfigBean extends BaseBean {

    /**
     * Preference keys read in setData, where a stored 1 means on and 0 means off. The fields are
     * not final, so reassigning one changes which preference is read.
     */
    public static String PUSH_CONFIG_VoicePush = "VoicePush";           //声音开关：1-开启，0-关闭
    public static String PUSH_CONFIG_VibrationPush = "VibrationPush";   //震动开关：1-开启，0-关闭

    public PushData Data = null;
    private static PushConfigBean pushConfigBean;

    /**
     * The fetch starts only on the call that creates the instance and returns before the response
     * arrives, so the returned bean can still have null Data.
     */
    public synchronized static PushConfigBean getInstance() {
        if (pushConfigBean == null) {
            pushConfigBean = new PushConfigBean();
            pushConfigBean.getPushConfig();
        }
        return pushConfigBean;
    }

    /**
     * Requires Data to be non-null, or the call throws. Only a value of exactly 1 counts as on, so
     * 0 and 2 both switch the feature off.
     */
    public void setSoundAndVibrate(){
        JpushNotifi.setSoundAndVibrate(getData().getVoicePush() == 1, getData().getVibrationPush() == 1);
    }

    /**
     * Failed requests are not handled here and leave Data as it was. A parsed body is ignored when
     * it is empty or its status is not 0.
     */
    private void getPushConfig() {
        Netloading.getInstance().getPushConfig(WMApplication.getInstance(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PushConfigBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), PushConfigBean.class, response.body());
                if (CheckUtil.isEmpty(bean))
                    return;
                if (0 != bean.getStatus()) {
                    return;
                }
                // setData must run before setSoundAndVibrate: it fills Data and swaps in the local
                // sound and vibration preferences, so the switches that get applied come from the
                // device, not from the server.
                setData(bean.getData());
                setSoundAndVibrate();
            }
        });
    }

    public PushData getData() {
        return Data;
    }

    /**
     * Keeps the passed object itself and overwrites its two switch fields, so a null argument
     * throws. Example: a server VoicePush of 0 with no saved preference becomes VoicePush 1.
     */
    public void setData(PushData data) {
        Data = data;
        Data.setVoicePush(PreferencesUtil.getPreferences(PUSH_CONFIG_VoicePush,1));
        Data.setVibrationPush(PreferencesUtil.getPreferences(PUSH_CONFIG_VibrationPush,1));
    }

    public static class PushData {

        private int ChatPush;//聊天推送
        private int GiftPush;//礼物推送
        private int GameInvitePush;//游戏邀请推送
        private int AppraisePush;//评价推送
        private int DynamicCommentPush;//评论推送
        private int DynamicReplyPush;//回复推送
        private int DynamicPraisePush;//点赞推送
        private int ProtectApplyPush;//申请呵护推送
        private int ProtectPassPush;//呵护通过推送
        private int UserInfoApplyPassPush;//查看资料申请通过推送
        private int InviteCodeApplyPassPush;//查看微信申请通过推送
        private int VoicePush;// 声音推送
        private int VibrationPush;//震动推送


        public int getChatPush() {
            return ChatPush;
        }

        public void setChatPush(int chatPush) {
            ChatPush = chatPush;
        }

        public int getGiftPush() {
            return GiftPush;
        }

        public void setGiftPush(int giftPush) {
            GiftPush = giftPush;
        }

        public int getGameInvitePush() {
            return GameInvitePush;
        }

        public void setGameInvitePush(int gameInvitePush) {
            GameInvitePush = gameInvitePush;
        }

        public int getAppraisePush() {
            return AppraisePush;
        }

        public void setAppraisePush(int appraisePush) {
            AppraisePush = appraisePush;
        }

        public int getDynamicCommentPush() {
            return DynamicCommentPush;
        }

        public void setDynamicCommentPush(int dynamicCommentPush) {
            DynamicCommentPush = dynamicCommentPush;
        }

        public int getDynamicReplyPush() {
            return DynamicReplyPush;
        }

        public void setDynamicReplyPush(int dynamicReplyPush) {
            DynamicReplyPush = dynamicReplyPush;
        }

        public int getDynamicPraisePush() {
            return DynamicPraisePush;
        }

        public void setDynamicPraisePush(int dynamicPraisePush) {
            DynamicPraisePush = dynamicPraisePush;
        }

        public int getProtectApplyPush() {
            return ProtectApplyPush;
        }

        public void setProtectApplyPush(int protectApplyPush) {
            ProtectApplyPush = protectApplyPush;
        }

        public int getProtectPassPush() {
            return ProtectPassPush;
        }

        public void setProtectPassPush(int protectPassPush) {
            ProtectPassPush = protectPassPush;
        }

        public int getUserInfoApplyPassPush() {
            return UserInfoApplyPassPush;
        }

        public void setUserInfoApplyPassPush(int userInfoApplyPassPush) {
            UserInfoApplyPassPush = userInfoApplyPassPush;
        }

        public int getInviteCodeApplyPassPush() {
            return InviteCodeApplyPassPush;
        }

        public void setInviteCodeApplyPassPush(int inviteCodeApplyPassPush) {
            InviteCodeApplyPassPush = inviteCodeApplyPassPush;
        }

        public int getVoicePush() {
            return VoicePush;
        }

        public void setVoicePush(int voicePush) {
            VoicePush = voicePush;
        }

        public int getVibrationPush() {
            return VibrationPush;
        }

        public void setVibrationPush(int vibrationPush) {
            VibrationPush = vibrationPush;
        }

        /**
         * True only for 1, so isPush(0) and isPush(2) are both false. The argument is not read
         * from this object's fields.
         */
        public boolean isPush(int i) {
            return (i == 1);
        }
    }
}
