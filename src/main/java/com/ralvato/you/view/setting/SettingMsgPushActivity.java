package com.ralvato.you.view.setting;

import android.view.View;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.PushConfigBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PreferencesUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.SZSwitchItem;

/** 消息推送 */
public class SettingMsgPushActivity extends BaseHeadActivity implements View.OnClickListener {
    /** 私信推送 */
    private SZSwitchItem chat_push;
    /** 礼物推送 */
    private SZSwitchItem gift_push;
    /** 开黑邀请推送 */
    private SZSwitchItem game_invite_push;
    /** 评价推送 */
    private SZSwitchItem push_appraise;
    /** 动态回复推送 */
    private SZSwitchItem push_d_reply;
    /** 动态评论推送 */
    private SZSwitchItem push_d_comment;
    /** 动态点赞推送 */
    private SZSwitchItem push_d_praise;
    /** 申请密码推送 */
    private SZSwitchItem push_a_protect;
    /** 密码推送 */
    private SZSwitchItem push_protect_pass;
    /** 个人申请 */
    private SZSwitchItem push_a_pass_u;
    /** 邀请码申请 */
    private SZSwitchItem push_a_code_pass;
    /** 声音提醒 */
    private SZSwitchItem ssi_push_voice;
    /** 震动提醒 */
    private SZSwitchItem ssi_push_vibration;

    @Override
    protected int layoutId() {
        return R.layout.activity_setting_message;
    }

    @Override
    protected void todo() {
        // Runs in this order: header, bind from cache, then request. The reply can only rebind
        // after the views exist.
        initHead(getString(R.string.new_message_push), 0);
        initView();
        getPushConfig();
    }

    /**
     * The switches are bound and filled only when the cached PushConfigBean has data. Otherwise
     * every switch field stays null until the server reply is bound.
     */
    private void initView() {
        // Bound outside the data check, so unlike the other switches this field is set even when
        // nothing is cached.
        chat_push = (SZSwitchItem) findViewById(R.id.chat_push);
        // Cached values are shown first. The server request made after this can then
        // replace the singleton's data.
        if (PushConfigBean.getInstance()!=null&&PushConfigBean.getInstance().getData()!=null) {
            chat_push.setSwitch(PushConfigBean.getInstance().getData().getChatPush());
            chat_push.setSwitchButtonClick(false);
            gift_push = (SZSwitchItem) findViewById(R.id.gift_push);
            gift_push.setSwitch(PushConfigBean.getInstance().getData().getGiftPush());
            gift_push.setSwitchButtonClick(false);
            game_invite_push = (SZSwitchItem) findViewById(R.id.game_invite_push);
            game_invite_push.setSwitch(PushConfigBean.getInstance().getData().getGameInvitePush());
            game_invite_push.setSwitchButtonClick(false);
            push_appraise = (SZSwitchItem) findViewById(R.id.push_appraise);
            push_appraise.setSwitch(PushConfigBean.getInstance().getData().getAppraisePush());
            push_appraise.setSwitchButtonClick(false);
            push_d_comment = (SZSwitchItem) findViewById(R.id.push_d_comment);
            push_d_comment.setSwitch(PushConfigBean.getInstance().getData().getDynamicCommentPush());
            push_d_comment.setSwitchButtonClick(false);
            push_d_reply = (SZSwitchItem) findViewById(R.id.push_d_reply);
            push_d_reply.setSwitch(PushConfigBean.getInstance().getData().getDynamicReplyPush());
            push_d_reply.setSwitchButtonClick(false);
            push_d_praise = (SZSwitchItem) findViewById(R.id.push_d_praise);
            push_d_praise.setSwitch(PushConfigBean.getInstance().getData().getDynamicPraisePush());
            push_d_praise.setSwitchButtonClick(false);
            push_a_protect = (SZSwitchItem) findViewById(R.id.push_a_protect);
            push_a_protect.setSwitch(PushConfigBean.getInstance().getData().getProtectApplyPush());
            push_a_protect.setSwitchButtonClick(false);
            push_protect_pass = (SZSwitchItem) findViewById(R.id.push_protect_pass);
            push_protect_pass.setSwitch(PushConfigBean.getInstance().getData().getProtectPassPush());
            push_protect_pass.setSwitchButtonClick(false);
            push_a_pass_u = (SZSwitchItem) findViewById(R.id.push_a_pass_u);
            push_a_pass_u.setSwitch(PushConfigBean.getInstance().getData().getUserInfoApplyPassPush());
            push_a_pass_u.setSwitchButtonClick(false);
            push_a_code_pass = (SZSwitchItem) findViewById(R.id.push_a_code_pass);
            push_a_code_pass.setSwitch(PushConfigBean.getInstance().getData().getInviteCodeApplyPassPush());
            push_a_code_pass.setSwitchButtonClick(false);
            ssi_push_voice = (SZSwitchItem) findViewById(R.id.ssi_push_voice);
            ssi_push_voice.setSwitch(PushConfigBean.getInstance().getData().getVoicePush());
            ssi_push_voice.setSwitchButtonClick(false);
            ssi_push_vibration = (SZSwitchItem) findViewById(R.id.ssi_push_vibration);
            ssi_push_vibration.setSwitch(PushConfigBean.getInstance().getData().getVibrationPush());
            ssi_push_vibration.setSwitchButtonClick(false);
        }
    }
    /**
     * The reply is parsed with DefaultBean.getGsonObj. Only a non-empty bean with status 0 is
     * applied. Any other reply leaves both the cache and the switches as they were.
     */
    private void getPushConfig(){
        Netloading.getInstance().getPushConfig(SettingMsgPushActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PushConfigBean pushConfigBean = DefaultBean.getGsonObj(WMApplication.getInstance(), PushConfigBean.class, response.body());
                if (!CheckUtil.isEmpty(pushConfigBean) && pushConfigBean.getStatus() == 0) {
                    // The singleton is updated before setData, because initView reads from the
                    // singleton and not from pushConfigBean.
                    PushConfigBean.getInstance().setData(pushConfigBean.getData());
                    setData();
                }
            }


        });
    }
    /**
     * Runs initView again, which looks up each view and sets it from the updated singleton. If the
     * cache was empty at start, this is the first time most switch fields stop being null.
     */
    private void setData() {
        initView();
    }

    /**
     * Each case flips the view, then stores the view's new state in the singleton through
     * isISwitch, the int form that the setters and setCongig take. For example, tapping chat_push
     * while it is on sets it off, calls setChatPush with the off value and sends that value under
     * "ChatPush". Expects the singleton data and the switch fields to be present.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_push:
                chat_push.setSwitch(!chat_push.isSwitch());
                PushConfigBean.getInstance().getData().setChatPush(chat_push.isISwitch());
                setCongig(chat_push.isISwitch(),"ChatPush");
                break;
            case R.id.gift_push:
                gift_push.setSwitch(!gift_push.isSwitch());
                PushConfigBean.getInstance().getData().setGiftPush(gift_push.isISwitch());
                setCongig(gift_push.isISwitch(),"GiftPush");
                break;
            case R.id.game_invite_push:
                game_invite_push.setSwitch(!game_invite_push.isSwitch());
                PushConfigBean.getInstance().getData().setGameInvitePush(game_invite_push.isISwitch());
                setCongig(game_invite_push.isISwitch(),"GameInvitePush");
                break;
            case R.id.push_appraise:
                push_appraise.setSwitch(!push_appraise.isSwitch());
                PushConfigBean.getInstance().getData().setAppraisePush(push_appraise.isISwitch());
                setCongig(push_appraise.isISwitch(),"AppraisePush");
                break;
            case R.id.push_d_reply:
                push_d_reply.setSwitch(!push_d_reply.isSwitch());
                PushConfigBean.getInstance().getData().setDynamicReplyPush(push_d_reply.isISwitch());
                setCongig(push_d_reply.isISwitch(),"DynamicReplyPush");
                break;
            case R.id.push_d_comment:
                push_d_comment.setSwitch(!push_d_comment.isSwitch());
                PushConfigBean.getInstance().getData().setDynamicCommentPush(push_d_comment.isISwitch());
                setCongig(push_d_comment.isISwitch(),"DynamicCommentPush");
                break;
            case R.id.push_d_praise:
                push_d_praise.setSwitch(!push_d_praise.isSwitch());
                PushConfigBean.getInstance().getData().setDynamicPraisePush(push_d_praise.isISwitch());
                setCongig(push_d_praise.isISwitch(),"DynamicPraisePush");
                break;
            case R.id.push_a_protect:
                push_a_protect.setSwitch(!push_a_protect.isSwitch());
                PushConfigBean.getInstance().getData().setProtectApplyPush(push_a_protect.isISwitch());
                setCongig(push_a_protect.isISwitch(),"ProtectApplyPush");
                break;
            case R.id.push_protect_pass:
                push_protect_pass.setSwitch(!push_protect_pass.isSwitch());
                PushConfigBean.getInstance().getData().setProtectPassPush(push_protect_pass.isISwitch());
                setCongig(push_protect_pass.isISwitch(),"ProtectPassPush");
                break;
            case R.id.push_a_pass_u:
                push_a_pass_u.setSwitch(!push_a_pass_u.isSwitch());
                PushConfigBean.getInstance().getData().setUserInfoApplyPassPush(push_a_pass_u.isISwitch());
                setCongig(push_a_pass_u.isISwitch(),"UserInfoApplyPassPush");
                break;
            case R.id.push_a_code_pass:
                push_a_code_pass.setSwitch(!push_a_code_pass.isSwitch());
                PushConfigBean.getInstance().getData().setInviteCodeApplyPassPush(push_a_code_pass.isISwitch());
                setCongig(push_a_code_pass.isISwitch(),"InviteCodeApplyPassPush");
                break;
            // Sound and vibration change only the singleton here and are never sent through
            // setCongig. onTitleBackClick later persists them to preferences.
            case R.id.ssi_push_voice:
                ssi_push_voice.setSwitch(!ssi_push_voice.isSwitch());
                PushConfigBean.getInstance().getData().setVoicePush(ssi_push_voice.isISwitch());
                break;
            case R.id.ssi_push_vibration:
                ssi_push_vibration.setSwitch(!ssi_push_vibration.isSwitch());
                PushConfigBean.getInstance().getData().setVibrationPush(ssi_push_vibration.isISwitch());
                break;
        }
    }
    /**
     * Sends one key and its int value through Netloading.setPushConfig. The reply is not read, so
     * the switch and the singleton keep the new value whatever the server answers.
     */
    private void setCongig(int type,String key){
        Netloading.getInstance().setPushConfig(SettingMsgPushActivity.this,type,key, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * A null gift_push means initView never got past the data check. Copying the switches would
     * then dereference null fields, so the screen just closes.
     */
    @Override
    public void onTitleBackClick() {
        if (PushConfigBean.getInstance() == null || PushConfigBean.getInstance().getData() == null || gift_push == null) {
            super.onTitleBackClick();
            return;
        }
        // Copies the final state of every switch into the singleton, in the same int form that
        // onClick stores.
        PushConfigBean.getInstance().getData().setChatPush(chat_push.isISwitch());
        PushConfigBean.getInstance().getData().setGiftPush(gift_push.isISwitch());
        PushConfigBean.getInstance().getData().setGameInvitePush(game_invite_push.isISwitch());
        PushConfigBean.getInstance().getData().setAppraisePush(push_appraise.isISwitch());
        PushConfigBean.getInstance().getData().setDynamicReplyPush(push_d_reply.isISwitch());
        PushConfigBean.getInstance().getData().setDynamicCommentPush(push_d_comment.isISwitch());
        PushConfigBean.getInstance().getData().setDynamicPraisePush(push_d_praise.isISwitch());
        PushConfigBean.getInstance().getData().setProtectApplyPush(push_a_protect.isISwitch());
        PushConfigBean.getInstance().getData().setProtectPassPush(push_protect_pass.isISwitch());
        PushConfigBean.getInstance().getData().setUserInfoApplyPassPush(push_a_pass_u.isISwitch());
        PushConfigBean.getInstance().getData().setInviteCodeApplyPassPush(push_a_code_pass.isISwitch());
        PushConfigBean.getInstance().getData().setVoicePush(ssi_push_voice.isISwitch());
        PushConfigBean.getInstance().getData().setVibrationPush(ssi_push_vibration.isISwitch());
        // Only sound and vibration go to preferences, under the keys defined on PushConfigBean.
        // The other switches reach the server one by one in onClick.
        PreferencesUtil.putPreferences(PushConfigBean.PUSH_CONFIG_VoicePush,PushConfigBean.getInstance().getData().getVoicePush());
        PreferencesUtil.putPreferences(PushConfigBean.PUSH_CONFIG_VibrationPush,PushConfigBean.getInstance().getData().getVibrationPush());
        // Called last, after the singleton and preferences have been updated.
        super.onTitleBackClick();
    }
}
