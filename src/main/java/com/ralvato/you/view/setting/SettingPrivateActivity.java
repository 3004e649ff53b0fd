/*
 * Shows and edits the user's privacy settings: three mutually exclusive detail-visibility check
 * boxes, several hide switches, a microphone switch and per-minute voice and video prices. On
 * start it draws every widget from an empty ConfigData, then two requests run: getQyh loads the
 * user's account into qyhao and caches the reply in baseBean, and getData fetches the stored
 * config, replaces configData and redraws through setView. Each switch tap, check-box choice or
 * dialog confirmation writes into configData and calls setConfig, which copies the widgets back
 * into configData and posts it with an account-login flag. The account switch can only be toggled
 * once an account is known; without one the user must first enter one, which SaveAccount stores.
 */
package com.ralvato.you.view.setting;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.GestureMoudle;
import com.ralvato.you.bean.PrivateConfigBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.PreferencesUtil;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.CheckBoxItem;
import com.sz.widget.SZListItem;
import com.sz.widget.SZSwitchItem;

import java.util.Map;

/**
 * 隐私设置
 */
public class SettingPrivateActivity extends BaseHeadActivity implements View.OnClickListener {

    private SZListItem ssi_push_audio_time, ssi_push_video_time;
    private CheckBoxItem detail_type_1, detail_type_2, detail_type_3;
    private SZSwitchItem hide_list, hide_distance, hide_online_time, hide_social_account,hide_zhanghao;
    private SZSwitchItem allow_mic;
    private LinearLayout ll_allow_mic = null;
    /**
     * Starts as an empty object so setView and switchCheckBox can run before the server reply;
     * getData replaces it wholesale on a successful load, and every later edit goes into that
     * replacement.
     */
    private PrivateConfigBean.ConfigData configData = new PrivateConfigBean.ConfigData();
    /**
     * Account-login flag sent with each save: 1 when the hide_zhanghao switch is on, 2 when it is
     * off; setConfig recomputes it on every call.
     */
    private int setPrivateConfig = 1;
    private TextView qyhao;
    /**
     * Reply of getQyh; it stays null until that request succeeds, and onClick treats null the same
     * as having no account.
     */
    private GestureMoudle baseBean;
    @Override
    protected void todo() {
        initHead(getString(R.string.private_setting),0);
        // The header's right button saves the current widget state through setConfig.
        setRightTitle("");
        setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConfig();
            }
        });

        initView();
    }

    private void initView() {
        detail_type_1 = (CheckBoxItem) findViewById(R.id.detail_type_1);
        // Each check box is tagged 1, 2 or 3, the same values onCheckBoxClick stores as the detail
        // type; switchCheckBox later passes the one shared detail type to all three.
        detail_type_1.setiDefaultnum(1);
        detail_type_2 = (CheckBoxItem) findViewById(R.id.detail_type_2);
        detail_type_2.setiDefaultnum(2);
        detail_type_3 = (CheckBoxItem) findViewById(R.id.detail_type_3);
        detail_type_3.setiDefaultnum(3);
        hide_list = (SZSwitchItem) findViewById(R.id.hide_list);
        hide_distance = (SZSwitchItem) findViewById(R.id.hide_distance);
        hide_online_time = (SZSwitchItem) findViewById(R.id.hide_online_time);
        hide_social_account = (SZSwitchItem) findViewById(R.id.hide_social_account);
        hide_zhanghao = (SZSwitchItem) findViewById(R.id.hide_zhanghao);
        qyhao =  (TextView) findViewById(R.id.qhhao);
        // qyhao must be looked up before this call because the reply callback writes to it.
        getQyh();
// A locally stored flag sets the account switch first; setView, called below and again when
// getData succeeds, then applies configData to the same switch.
boolean d = PreferencesUtil.getPreferences("hide_zhanghao",false);
if(d){
    hide_zhanghao.setSwitch(true);
}else {
    hide_zhanghao.setSwitch(false);
}

        allow_mic = (SZSwitchItem) findViewById(R.id.allow_mic);
        ll_allow_mic = (LinearLayout) findViewById(R.id.ll_allow_mic);
        ssi_push_audio_time = (SZListItem) findViewById(R.id.ssi_push_audio_time);
        ssi_push_video_time = (SZListItem) findViewById(R.id.ssi_push_video_time);

        // The default configData is shown until getData's reply replaces it; getData runs last so
        // every widget is already bound when its callback calls setView.
        switchCheckBox();
        setView();
        getData();



    }
    private void getQyh(){

        WMHttpHelper.post("api/mycenter/getuserinfo", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                baseBean = GsonUtils.fromJson(response.body(), GestureMoudle.class);
                // Missing data or an empty account shows a fixed placeholder text instead of the
                // account.
                if(baseBean.getData()==null||StringUtils.isEmpty(baseBean.getData().getAccount())){
                    qyhao.setText("暂无");
                }else {
                    qyhao.setText( baseBean.getData().getAccount());
                }
            }
        });
    }

    /**
     * Pushes every config field into its widget. Each price row gets the price as editable text
     * and a hint built from the server's range, e.g. min 10 and max 100 give a hint ending in "（10
     * - 100）".
     */
    private void setView() {
        detail_type_1.setChecked(configData.getDetailType());
        detail_type_2.setChecked(configData.getDetailType());
        detail_type_3.setChecked(configData.getDetailType());
        hide_list.setYsSwitch(configData.getIsHideList());
        hide_zhanghao.setYsSwitch(configData.getIsAccountLogin());
        hide_distance.setYsSwitch(configData.getIsHideDistance());
        hide_online_time.setYsSwitch(configData.getIsHideOnlineTime());
        hide_social_account.setYsSwitch(configData.getIsHideSocialAccount());
        allow_mic.setYsSwitch(configData.getIsAllowMic());
        ssi_push_audio_time.setEdText(configData.getVoicePrice());
        ssi_push_audio_time.setHiddenText("每分钟需要的钻石（" + configData.getVoicePriceRangeMin() + " - " + configData.getVoicePriceRangeMax() + "）");
        ssi_push_video_time.setEdText(configData.getVideoPrice());
        ssi_push_video_time.setHiddenText("每分钟需要的钻石（" + configData.getVideoPriceRangeMin() + " - " + configData.getVideoPriceRangeMax() + "）");
    }


    private void getData() {
        Netloading.getInstance().getPrivateConfig(SettingPrivateActivity.this, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                PrivateConfigBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), PrivateConfigBean.class, response.body());
                // An empty parse result or a non-zero status leaves the current configData and
                // widgets unchanged.
                if (CheckUtil.isEmpty(bean)) return;
                if (bean.getStatus() == 0) {
                    configData = bean.getData();
                    setView();
                }
            }

        });
    }

    /**
     * Reads every switch through YsspSwitch and both price fields, overwriting what onClick set
     * earlier; the detail type and photo price are not read from widgets and go out as configData
     * already holds them.
     */
    private void setConfig() {
        configData.setIsHideList(hide_list.YsspSwitch());
        configData.setIsHideDistance(hide_distance.YsspSwitch());
        configData.setIsHideOnlineTime(hide_online_time.YsspSwitch());
        configData.setIsHideSocialAccount(hide_social_account.YsspSwitch());
        configData.setIsAllowMic(allow_mic.YsspSwitch());
        configData.setVoicePrice(ssi_push_audio_time.getEditText());
        configData.setVideoPrice(ssi_push_video_time.getEditText());

        if(hide_zhanghao.isSwitch()){
            setPrivateConfig =1;
        }else {
            setPrivateConfig= 2;
        }
        Netloading.getInstance().setPrivateConfig(SettingPrivateActivity.this, configData, setPrivateConfig, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                if (CheckUtil.isEmpty(bean)) return;
                if (bean.getStatus() == 0) {
                    // Only a status 0 reply stores the account switch state under
                    // WMConfig.OpenAccountLogin; other replies store nothing.
                    SPUtils.getInstance().put(WMConfig.OpenAccountLogin , hide_zhanghao.isSwitch());
                }
            }
        });


    }

    /**
     * All three boxes receive the same detail type, so one value drives which of them is shown as
     * checked.
     */
    private void switchCheckBox() {
        detail_type_1.setChecked(configData.getDetailType());
        detail_type_2.setChecked(configData.getDetailType());
        detail_type_3.setChecked(configData.getDetailType());
    }

    /**
     * Opens a price picker bounded by the photo price range, starting at the current photo price,
     * each parsed to int by SysUtils.parseInt. Confirming with the first button sets detail type
     * 2, stores the picked number as text (e.g. 30 becomes "30"), redraws the boxes and saves; the
     * second button does nothing.
     */
    private void openPrivateGold() {
        UserInfoWindow.setPrivateGoldDialog(this, SysUtils.parseInt(configData.getChargePhotoPriceRangeMin()),
                SysUtils.parseInt(configData.getChargePhotoPriceRangeMax()),
                SysUtils.parseInt(configData.getChargePhotoPrice()), new UserInfoWindow.PayMsgInterface() {
                    @Override
                    public void onClickBt1(int num) {
                        configData.setDetailType(2);
                        configData.setChargePhotoPrice(num+"");
                        switchCheckBox();
                        setConfig();
                    }

                    @Override
                    public void onClickBt2(int num) {

                    }
                });
    }

    /**
     * Type 1 is saved at once. Type 2 first needs a verify tag via PerUtil.HasVerifyTag, then a
     * dialog whose second button opens openPrivateGold, so type 2 is saved only after a price is
     * picked. Type 3 is saved after the second button of its dialog.
     */
    public void onCheckBoxClick(View view) {
        switch (view.getId()) {
            case R.id.detail_type_1:
                configData.setDetailType(1);
                switchCheckBox();
                setConfig();
                break;
            case R.id.detail_type_2:
                if(!PerUtil.HasVerifyTag(this,"我要去获取认证标签"))
                    return;
               UserInfoWindow.openPrivateDialog(SettingPrivateActivity.this, true, new UserInfoWindow.PayMsgInterface() {
                    @Override
                    public void onClickBt1(int num) {

                    }

                    @Override
                    public void onClickBt2(int num) {
                        openPrivateGold();
                    }
                });
                break;
            case R.id.detail_type_3:
                UserInfoWindow.openPrivateDialog(SettingPrivateActivity.this, false, new UserInfoWindow.PayMsgInterface() {
                    @Override
                    public void onClickBt1(int num) {

                    }

                    @Override
                    public void onClickBt2(int num) {
                        configData.setDetailType(3);
                        switchCheckBox();
                        setConfig();
                    }
                });
                break;

        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting_private;
    }


    /**
     * Each switch case flips the widget, copies its new value into configData and saves; setConfig
     * then reads all switches again, so the copy and the save agree.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hide_list:
                hide_list.setSwitch(!hide_list.isSwitch());
                configData.setIsHideList(hide_list.isISwitch());
                setConfig();
                break;
            case R.id.hide_zhanghao:
                // without a known account, ask the user to set one first
                if(baseBean==null||baseBean.getData()==null||StringUtils.isEmpty(baseBean.getData().getAccount())){
                    new XPopup.Builder(getContext()).asCustom(new EditAccountPopup(SettingPrivateActivity.this, new EditAccountPopup.enterOk() {
                        @Override
                        public void editEnterOk(String stringEn) {
                            SaveAccount(stringEn);
                        }
                    })).show();
                }else {
                    // With an account known the switch simply flips, and setConfig derives the
                    // flag 1 or 2 from its new state.
                    hide_zhanghao.setSwitch(!hide_zhanghao.isSwitch());
                    setConfig();
                }

                break;
            case R.id.hide_distance:
                hide_distance.setSwitch(!hide_distance.isSwitch());
                configData.setIsHideDistance(hide_distance.isISwitch());
                setConfig();
                break;
            case R.id.hide_online_time:
                hide_online_time.setSwitch(!hide_online_time.isSwitch());
                configData.setIsHideOnlineTime(hide_online_time.isISwitch());
                setConfig();
                break;
            case R.id.hide_social_account:
                hide_social_account.setSwitch(!hide_social_account.isSwitch());
                configData.setIsHideSocialAccount(hide_social_account.isISwitch());
                setConfig();
                break;
            case R.id.allow_mic:
                allow_mic.setSwitch(!allow_mic.isSwitch());
                configData.setIsAllowMic(allow_mic.isISwitch());
                setConfig();
                break;
        }
    }
    /**
     * Posts the user id and the entered account with the public-key map. On status 0 it updates
     * the cached baseBean, so the next tap skips the popup, then flips the switch, shows the
     * account and saves the config. If baseBean is still null the cache is not updated and the
     * next tap opens the popup again; a non-zero status shows the server message.
     */
    private void SaveAccount(String stringEn){
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("UserId",UserInfoBean.getInstance().getData().UserId);
        map.put("Account",stringEn);
        WMHttpHelper.post("api/usercenter/modifyaccount", "TAG", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer",response.body());
                DefaultModle modle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if(modle.getStatus()==0){
                    if(baseBean!=null&&baseBean.getData()!=null){
                        baseBean.getData().setAccount(stringEn);
                    }
                    hide_zhanghao.setSwitch(!hide_zhanghao.isSwitch());
                    qyhao.setText(stringEn);
                    setConfig();
                }else {
                    showToast(modle.getMsg());
                }
            }
        });
    }


}
