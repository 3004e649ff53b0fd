/*
 * Wraps the app's server API in one shared object. Each request method starts from addPublicKey,
 * which gathers the login or temporary token, the last known location, and the device and version
 * keys. The method adds its own fields and posts the map to a path through WMHttpHelper.post with
 * an OkGo callback. Some overloads supply their own StringCallback, which parses the reply into a
 * bean and stores it in that bean's singleton or shows a toast. Image upload fetches a token
 * first, then pushes the file through one Qiniu UploadManager. One AlertDialog is shared by the
 * spinner and the ring upload dialog.
 */
package com.ralvato.you.base.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.CityListBean;
import com.ralvato.you.bean.ConfigBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.bean.PrivateConfigBean;
import com.ralvato.you.bean.ProtectGiftBean;
import com.ralvato.you.bean.ProtocolBean;
import com.ralvato.you.bean.UpPhotoBean;
import com.ralvato.you.bean.UpdateLabelBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.WjmmYzmMoudle;
import com.ralvato.you.bean.XgmmMoudle;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.common.utils.UIDialogUtil;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.DowloadApkUtils;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.utils.circleprogress.DonutProgress;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.luck.picture.lib.PictureSelector;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.muddzdev.styleabletoast.StyleableToast;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from getInstance, so every caller in the process shares lat, lng, the Lbs
 * names, appVersion, the upload manager and the dialog fields below.
 */
public class Netloading {
    /**
     * 网络请求的单例模式
     */
    private static Netloading netLoading;
    public WMHttpHelper httpTools = null;
    /**
     * Coordinates written from outside this class. addPublicKey tests only lat against 0, so a lat
     * of exactly 0 means no location keys at all, while a lng of 0 is still sent whenever lat is
     * set.
     */
    public double lat = 0, lng = 0;
    /**
     * Sent only in the same lat != 0 case as the coordinates, so they should be kept in step with
     * lat and lng.
     */
    public String LbsProvince = "", LbsCity = "";
    /**
     * Starts empty and is filled by the first addPublicKey call. getVerToken and setTrueManNotify
     * read it directly, but only after calling addPublicKey, so by then the version lookup has
     * already run.
     */
    public String appVersion;
    /**
     * Completed uploads, failures included: uploadQN counts them and hands the count to onSuccess.
     * The callers reset it to 0 when a batch starts and when a batch is done.
     */
    public static int a = 0;
    /**
     * 设置为单例模式
     *
     * @return Netloading
     */
    public static synchronized Netloading getInstance() {
        // The method is synchronized, so the null check and the creation happen as one step and
        // two threads asking at the same moment still end up with a single instance.
        if (netLoading == null) {
            netLoading = new Netloading();
        }
        return netLoading;
    }

    /**
     * Private so that getInstance is the only way in. appVersion starts as an empty string, which
     * addPublicKey treats as not yet known.
     */
    private Netloading() {
        super();
        appVersion = "";
    }

    /**
     * 添加公共的key到请求的参数
     *
     * @return Map<String, Object>
     */
    public static Map<String, Object> addPublicKey() {
        // A fresh map on each call, so one request's extra fields never leak into another request.
        Map<String, Object> paramsAll = new HashMap<String, Object>();
        // Exactly one token goes in. The login token is put under WMConfig.UserToken when set;
        // otherwise the temporary token is put under the literal key UserToken. The two tests are
        // exact opposites, so only one branch ever runs.
        if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getUserToken())) {
            paramsAll.put(WMConfig.UserToken, UserInfoBean.getInstance().getUserToken());
        }
        if (CheckUtil.isEmpty(UserInfoBean.getInstance().getUserToken())){
            paramsAll.put("UserToken", UserInfoBean.getInstance().getTempToken());
        }
        // Location is all or nothing and depends on lat alone: lat, lng and both Lbs names are
        // added together or not at all.
        if (getInstance().lat != 0) {
            paramsAll.put(WMConfig.LAT, getInstance().lat);
            paramsAll.put(WMConfig.LNG, getInstance().lng);
            paramsAll.put("LbsProvince", getInstance().LbsProvince);
            paramsAll.put("LbsCity", getInstance().LbsCity);
        }
        paramsAll.put("SystemName", "Android");
        paramsAll.put("Version", "V.1.0");
        // These device values are read from SPUtils preferences stored elsewhere. A key that was
        // never stored reads back as the SPUtils default, so the request still carries the key
        // before the value exists.
        paramsAll.put("ChannelJosn", SPUtils.getInstance().getString("openisnsall"));
        paramsAll.put("IdfaOaid", SPUtils.getInstance().getString("OAID"));
        // The same OAID preference is sent twice, under IdfaOaid and under Identifiers.
        paramsAll.put("Identifiers", SPUtils.getInstance().getString("OAID"));
        paramsAll.put("BrandMachineName", SPUtils.getInstance().getString("BrandMachineName"));
        paramsAll.put("SystemVersion", SPUtils.getInstance().getString("SystemVersion"));
        // Lazy fill: the version code is looked up only while appVersion is empty, then kept on
        // the singleton, so later calls skip the lookup.
        if (CheckUtil.isEmpty(getInstance().appVersion)) {
            getInstance().appVersion = SysUtils.getAppVersionCode(WMApplication.getInstance());
        }
        Log.i("ykwant", "LAT=" + getInstance().lat + "--LNG=" +
                getInstance().lng + "--LbsProvince=" + getInstance().LbsProvince + "--" + "LbsCity=" + getInstance().LbsCity + "--" + getInstance().appVersion);
        paramsAll.put("ApplyVersion", getInstance().appVersion);
        return paramsAll;
    }

    // 显示请求框(实际的网络请求是隐藏式的)
    public static Map<String, Object> showProgress(Map<String, Object> paramsAll) {
        // Uses the default loading hint. Like the two-argument form, it only adds an entry and
        // returns the same map, which is why most callers ignore the return value.
        return showProgress("加载中...", paramsAll);
    }

    // 显示请求框(实际的网络请求是隐藏式的)
    public static Map<String, Object> showProgress(String hint, Map<String, Object> paramsAll) {
        // Changes the caller's map in place and shows nothing itself. The hint travels in the
        // ProgressBarTitle entry of the posted map.
        paramsAll.put("ProgressBarTitle", hint);
        return paramsAll;
    }

    public void getIncomeList(int pageNum, Callback responseHandler) { // 获取收入列表
        // Page size defaults to 20, as in every overload here that takes only a page number.
        getIncomeList(pageNum, 20, responseHandler);
    }

    public void getIncomeList(int pageNum, int pageSize, Callback responseHandler) { // 获取收入列表
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/mycenter/income/list", "TAG", paramsAll, responseHandler);
    }

    public void getJiesuanList(int pageNum, Callback responseHandler) { // 获取结算列表
        getJiesuanList(pageNum, 20, responseHandler);
    }

    public void getJiesuanList(int pageNum, int pageSize, Callback responseHandler) { // 获取结算列表
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/withdraw/list", "TAG", paramsAll, responseHandler);
    }

    public void getRechargeList(int pageNum, Callback responseHandler) { // 获取充值列表
        getRechargeList(pageNum, 20, responseHandler);
    }

    public void getRechargeList(int pageNum, int pageSize, Callback responseHandler) { // 获取充值列表
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        // Unlike the income and settlement lists, the recharge list also adds the default loading
        // hint.
        showProgress(paramsAll);
        WMHttpHelper.post("api/mycenter/recharge/list", "TAG", paramsAll, responseHandler);
    }

    public void getUserChat(String callId, int cardType, Callback responseHandler) { // 获取正在聊天
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", callId);
        paramsAll.put("CardType", cardType);
        // ShareType is added only when the IsSystemNewsUserChat preference is true. The lookup
        // passes false as the default, so an unset preference sends nothing.
        if (SPUtils.getInstance().getBoolean("IsSystemNewsUserChat", false))
            paramsAll.put("ShareType", 5);
        showProgress("稍等...", paramsAll);
        WMHttpHelper.post("api/usercenter/chat", "TAG", paramsAll, responseHandler);
    }

    public void getSocialAccount(String uid, int Type, int CardType, Callback responseHandler) { // 获取社交帐号
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", uid);
        paramsAll.put("Type", Type);
        paramsAll.put("CardType", CardType);
        showProgress("帐号获取中...", paramsAll);
        WMHttpHelper.post("api/usercenter/social/account", "TAG", paramsAll, responseHandler);
    }

    public void sendSocialAccount(String Account, String MessageId, Callback responseHandler) { // 发送社交帐号
        Map<String, Object> paramsAll = addPublicKey();
        // The Account argument is sent under the UserId key and MessageId under Message.
        paramsAll.put("UserId", Account);
        paramsAll.put("Message", MessageId);
        showProgress("发送帐号中...", paramsAll);
        WMHttpHelper.post("api/usercenter/social/account/send", "TAG", paramsAll, responseHandler);
    }

    public void setAccountCash(int Type, String Account, String Name, String WeixIcon, Callback responseHandler) { // 设置账号
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Type", Type);
        paramsAll.put("Account", Account);
        paramsAll.put("Name", Name);
        showProgress("设置中...", paramsAll);
        WMHttpHelper.post("api/cash/account/create", "TAG", paramsAll, responseHandler);
    }

    // 创建支付订单
    public void gePayOrder(int DiamondPriceId, int PayType, int OrderType, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("DiamondPriceId", DiamondPriceId);
        paramsAll.put("PayType", PayType);
        paramsAll.put("OrderType", OrderType);
        showProgress("支付生成中...", paramsAll);
        WMHttpHelper.post("api/pay/order/create", "TAG", paramsAll, responseHandler);
    }
    public void diamondGet(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/mycenter/wm/diamond/get", "TAG", paramsAll, responseHandler);
    }
    public void withdrawinfo(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/withdraw/info", "TAG", paramsAll, responseHandler);
    }
    public void diamondSettle(String Diamond, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Diamond", Diamond);
        showProgress("兑换中...", paramsAll);
        WMHttpHelper.post("api/mycenter/wm/diamond/settle", "TAG", paramsAll, responseHandler);
    }
    /**
     * Amount travels as a string, as the caller passes it, and the account id is sent under
     * AccountId.
     */
    public void TXSettle(String Amount, int AccId, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Amount", Amount);
        paramsAll.put("AccountId", AccId);
        showProgress("提现申请正在提交...", paramsAll);
        WMHttpHelper.post("api/withdraw/apply", "TAG", paramsAll, responseHandler);
    }
    public void accountList(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        showProgress("查询中", paramsAll);
        WMHttpHelper.post("api/cash/account/list", "TAG", paramsAll, responseHandler);
    }
    public void getVipList(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/vip/level/list", "TAG", paramsAll, responseHandler);
    }

    // 获取未完成的游戏
    public void getUndoneGame(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/game/undone", "TAG", paramsAll, responseHandler);
    }

    // 游戏排名
    public void getGameRank(int FriendType, int TimeRange, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // FriendType goes out under Type and TimeRange under Period.
        paramsAll.put("Type", FriendType);
        paramsAll.put("Period", TimeRange);
        WMHttpHelper.post("api/game/rank", "TAG", paramsAll, responseHandler);
    }

    // 获取游戏详情
    public void getGameDetail(String GameId, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("GameId", GameId);
        WMHttpHelper.post("api/game/detail", "TAG", paramsAll, responseHandler);
    }

    // 加入游戏
    public void getJoinGameStatus(String GameId, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("GameId", GameId);
        showProgress("加载中...", paramsAll);
        WMHttpHelper.post("api/game/join", "TAG", paramsAll, responseHandler);
    }

    // 游戏获取banner
    public void getBannerList(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/game/banner", "TAG", paramsAll, responseHandler);
    }

    // 游戏获取音频
    public void getAudioList(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/game/bgmusic", "TAG", paramsAll, responseHandler);
    }

    // 发起游戏
    public void addGame(int GameType, int GuestType, int PayerType, int WMDiamond, int SelectGift, String SecretFriends, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // Argument names differ from the keys: GuestType is sent as InviteType, WMDiamond as
        // GameDiamond and SelectGift as WinAwardType. Keep this mapping when changing the
        // signature.
        paramsAll.put("GameType", GameType);
        paramsAll.put("InviteType", GuestType);
        paramsAll.put("PayerType", PayerType);
        paramsAll.put("GameDiamond", WMDiamond);
        paramsAll.put("WinAwardType", SelectGift);
        paramsAll.put("SecretFriends", SecretFriends);
        showProgress("发起游戏中...", paramsAll);
        WMHttpHelper.post("api/game/create", "TAG", paramsAll, responseHandler);
    }

    // 获取游戏配置
    public void getGameCfg(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/game/getcfg", "TAG", paramsAll, responseHandler);
    }

    // 获取地图上的用户点
    public void getMapPointList(String Lng, String Lat, String Province, String City, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // The map point arguments are strings under Map-prefixed keys. They sit beside, not in
        // place of, any device location that addPublicKey added.
        paramsAll.put("MapLng", Lng);
        paramsAll.put("MapLat", Lat);
        paramsAll.put("MapProvince", Province);
        paramsAll.put("MapCity", City);
        WMHttpHelper.post("api/usercenter/map/point", "TAG", paramsAll, responseHandler);
    }

    // 我的游戏记录
    public void getMyGameList(int PageNum, Callback responseHandler) {
        // Default page size of 20.
        getMyGameList(PageNum, 20, responseHandler);
    }

    public void getMyGameList(int PageNum, int PageSize, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", PageSize);
        WMHttpHelper.post("api/mycenter/game", "TAG", paramsAll, responseHandler);
    }

    // 游戏列表
    public void getGameList(int PageNum, Callback responseHandler) {
        getGameList(PageNum, 20, responseHandler);
    }

    public void getGameList(int PageNum, int PageSize, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", PageSize);
        WMHttpHelper.post("api/game/list", "TAG", paramsAll, responseHandler);
    }
    //----------------------------------登录注册-----------------------------------------------

    // 获取验证码
    public void sendCode(String Mobile, String Ticket, String Randstr, String Agent, String ClientIp, String CodeType, Callback responseHandler) {
        // Built from a plain HashMap rather than addPublicKey, so no token, location, version or
        // device keys are sent. Only Mobile, Ticket, Randstr and CodeType go out; Agent and
        // ClientIp appear only in the log line.
        Map<String, Object> paramsAll = new HashMap<String, Object>();
        paramsAll.put("Mobile", Mobile);
        paramsAll.put("Ticket", Ticket);
        paramsAll.put("Randstr", Randstr);
        paramsAll.put("CodeType", CodeType);
        Log.i("qwer",Mobile+"-"+Ticket+"-"+Randstr+"-"+Agent+"-"+ClientIp+"-"+CodeType);
        WMHttpHelper.post("getsmscode", "TAG", paramsAll, responseHandler);
    }

    // 验证码登录
    public void checkPhone(Context aty, String Mobile, String SmsCode, Callback responseHandler) {
        // Uses the same login path as userLogin but sends SmsCode instead of Password and
        // LoginType 5 instead of 1. Its appVersion comes from DowloadApkUtils, separate from the
        // ApplyVersion that addPublicKey sets.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Mobile", Mobile);
        paramsAll.put("appVersion", DowloadApkUtils.getAppVersionCode(aty));
        paramsAll.put("SystemName", "Android");
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        paramsAll.put("SmsCode", SmsCode);
        paramsAll.put("LoginType", "5");
        // The first-login flag is cleared before the request is posted, so it is false whether or
        // not the login then succeeds.
        BaseBean.setbFirstLogin(false);
        WMHttpHelper.post("login", "TAG", paramsAll, responseHandler);
    }

    // 找回密码获取验证码
    public void sendCode2(String Account, String Ticket, String Randstr, int Verifytype) {
        // Also built from a plain map without the public keys. The callback is fixed here, so
        // callers get no result. A reply with a non-zero Status toasts its Msg, Status 0 stays
        // silent, and a network error toasts the raw response body.
        Map<String, Object> paramsAll = new HashMap<String, Object>();
        paramsAll.put("Account", Account);
        paramsAll.put("Ticket", Ticket);
        paramsAll.put("Randstr", Randstr);
        paramsAll.put("Verifytype", Verifytype);
        WMHttpHelper.post("findpasswd", "TAG", paramsAll, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WjmmYzmMoudle wjmmYzmMoudle = GsonUtils.fromJson(response.body(), WjmmYzmMoudle.class);
                if (wjmmYzmMoudle.getStatus() != 0) {
                    WMToast.showToast(wjmmYzmMoudle.getMsg());
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WMToast.showToast(response.body());
            }
        });

    }

    public void reSetPassword(Context aty, String account, String newPassword, String smsCode, int Verifytype) {
        // Unlike sendCode2, this uses addPublicKey, so the reset request carries the token and
        // device keys together with the account, code and new password.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Account", account);
        paramsAll.put("SmsCode", smsCode);
        paramsAll.put("Password", newPassword);
        paramsAll.put("Verifytype", Verifytype);
        showProgress("修改中...", paramsAll);
        BaseBean.setbFirstLogin(false);
        WMHttpHelper.post("resetpasswd", "TAG", paramsAll, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                XgmmMoudle xgmmMoudle = GsonUtils.fromJson(response.body(), XgmmMoudle.class);
                // aty must be an Activity: on Status 0 it is cast and finished, and a plain
                // Context would throw ClassCastException here. The Msg toast follows either
                // outcome, after the finish call.
                if (xgmmMoudle.getStatus() == 0) {
                    ((Activity) aty).finish();
                }
                WMToast.showToast(xgmmMoudle.getMsg());
            }
        });
    }

    /**
     * 注册
     */
    public void userRegister(Context aty, String Mobile, String Password,
                             String SmsCode, String OpenId, int Type, String nickName, String nickIcon, String Sex, Callback responseHandler) {
        // Type decides whether third-party fields are sent. For Type 1 or more, Type, Auname, Sex
        // and Auicon are added, and OpenId is sent as UnionId when Type is 2 and as OpenId
        // otherwise. For Type 0 or below, only the phone, code, password and device fields go out.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Mobile", Mobile);
        paramsAll.put("SmsCode", SmsCode);
        paramsAll.put("Password", Password);
        paramsAll.put("appVersion", DowloadApkUtils.getAppVersionCode(aty));
        paramsAll.put("SystemName", "Android");
        // channelCode and InviteCode come from stored preferences, not from the arguments, so they
        // must be saved before registering.
        paramsAll.put("channelCode", SPUtils.getInstance().getString("channelCode"));
        paramsAll.put("InviteCode", SPUtils.getInstance().getString("InviteCode"));
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        if (Type >= 1) {
            paramsAll.put("Type", Type);
            if (Type == 2) {
                paramsAll.put("UnionId", OpenId);
            } else {
                paramsAll.put("OpenId", OpenId);
            }
            paramsAll.put("Auname", nickName);
            paramsAll.put("Sex", Sex);
            paramsAll.put("Auicon", nickIcon);
        }
        BaseBean.setbFirstLogin(false);
        showProgress("注册中...", paramsAll);
        WMHttpHelper.post("register", "TAG", paramsAll, responseHandler);
    }

    /**
     * 注册
     */
    public void userRegister(Context aty, String Mobile, String SmsCode, String Password, int gender, Callback responseHandler) {
        // This shorter register always sends gender as Sex, never sends third-party fields and
        // adds no progress hint, unlike the overload above.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Mobile", Mobile);
        paramsAll.put("appVersion", DowloadApkUtils.getAppVersionCode(aty));
        paramsAll.put("SystemName", "Android");
        paramsAll.put("channelCode", SPUtils.getInstance().getString("channelCode"));
        paramsAll.put("InviteCode", SPUtils.getInstance().getString("InviteCode"));
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        paramsAll.put("Sex", gender);
        paramsAll.put("SmsCode", SmsCode);
        paramsAll.put("Password", Password);
        BaseBean.setbFirstLogin(false);
        WMHttpHelper.post("register", "TAG", paramsAll, responseHandler);
    }


    public void userLogin(Context pcon, String Mobile, String Password, Callback responseHandler) {
        // A Type of -1 makes the full overload skip every third-party field, so this is a plain
        // phone and password login with empty strings for the unused parts.
        userLogin(pcon, Mobile, Password, "", -1, "", "", "", responseHandler);
    }

    /**
     * 登录
     *
     * @param Mobile
     * @param Password
     * @param responseHandler
     */
    public void userLogin(Context aty, String Mobile, String Password, String OpenId, int Type, String nickName, String nickIcon, String Sex, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        Log.i("qwer",Type+"---"+OpenId);
        paramsAll.put("Mobile", Mobile);
        paramsAll.put("Password", Password);
        paramsAll.put("appVersion", DowloadApkUtils.getAppVersionCode(aty));
        paramsAll.put("SystemName", "Android");
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        paramsAll.put("LoginType", "1");
        // For third-party login, OpenId is sent as UnionId when Type is 2 and as OpenId for any
        // other Type of 1 or more. Sex goes out under both Augender and Sex.
        if (Type >= 1) {
            paramsAll.put("Type", Type);
            if (Type == 2) {
                paramsAll.put("UnionId", OpenId);
            } else {
                paramsAll.put("OpenId", OpenId);
            }
            paramsAll.put("Auname", nickName);
            paramsAll.put("Augender", Sex);
            paramsAll.put("Sex", Sex);
            paramsAll.put("Auicon", nickIcon);
        }
        BaseBean.setbFirstLogin(false);
        showProgress("登录中...", paramsAll);
        WMHttpHelper.post("login", "TAG", paramsAll, responseHandler);
    }

    /**
     * 获取分享的信息
     */
    public void getShareInfo(int Shareinfo, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("shareinfo", Shareinfo);
        showProgress("获取分享信息中...", paramsAll);
        WMHttpHelper.post("api/share/geshareinfo", "TAG", paramsAll, responseHandler);
    }

    /**
     * 一键登录直接登
     */
    public void getMobilePhone(Context aty, String MobileToken, Callback responseHandler) {
        // Posts the one-tap token to mobilelogin with only the version added. getMobilePhone2 uses
        // the same path but also sends Sex and the stored InviteCode.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("MobileToken", MobileToken);
        paramsAll.put("appVersion", DowloadApkUtils.getAppVersionCode(aty));
        WMHttpHelper.post("mobilelogin", "TAG", paramsAll, responseHandler);
    }

    /**
     * 一键登录直接登
     */
    public void getMobilePhone2(String MobileToken, int Sex, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("MobileToken", MobileToken);
        paramsAll.put("Sex", Sex);
        paramsAll.put("InviteCode", SPUtils.getInstance().getString("InviteCode"));
        WMHttpHelper.post("mobilelogin", "TAG", paramsAll, responseHandler);
    }

    public void shareNum(Callback responseHandler, int Type) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Type", Type);
        WMHttpHelper.post("api/usercenter/share/app/award", "TAG", paramsAll, responseHandler);
    }

    // 游戏评论
    public void setGameComment(String GameId, String IsPraise, int BadType, String BadDescribe1, String BadDescribe, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("GameId", GameId);
        paramsAll.put("IsPraise", IsPraise);
        paramsAll.put("BadType", BadType);
        paramsAll.put("BadDescribe", BadDescribe);
        showProgress("评论中...", paramsAll);
        WMHttpHelper.post("api/game/comment", "TAG", paramsAll, responseHandler);
    }

    // 短视频评论
    public void videoComment(String RedpacketId, String IsPraise, int BadType, String BadDescribe, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("RedpacketId", RedpacketId);
        paramsAll.put("IsPraise", IsPraise);
        paramsAll.put("BadType", BadType);
        paramsAll.put("BadDescribe", BadDescribe);
        showProgress("评论中...", paramsAll);
        WMHttpHelper.post("api/redpacket/video/comment", "TAG", paramsAll, responseHandler);
    }

    // 举报
    public void reportUser(String UserId, String Type, String describe, List<PhotoListBean> list, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        paramsAll.put("Type", Type);
        if (!CheckUtil.isEmpty(list)) {
            // Media is the string form of PhotoListBean.getMediaBeanList(list) and is sent only
            // for a non-empty list. Describe is also left out when empty, so a report can go out
            // with just UserId and Type.
            paramsAll.put("Media", PhotoListBean.getMediaBeanList(list).toString());
        }
        if (!CheckUtil.isEmpty(describe)) {
            paramsAll.put("Describe", describe);
        }
        showProgress("举报中...", paramsAll);
        WMHttpHelper.post("api/report/create", "TAG", paramsAll, responseHandler);
    }

    // 获取vip价格-------------------------------------------------------------------------------
    public void getAccountPrice(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/member/getpricelist", "TAG", paramsAll, responseHandler);
    }

    public void getRegisterAccount(int PriceId, Callback responseHandler) { // 注册开通vip
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PriceId", PriceId);
        showProgress("开通中...", paramsAll);
        WMHttpHelper.post("api/member/account", "TAG", paramsAll, responseHandler);
    }


    public void getConfigMsg(final Context aty, int gender) {
        // A gender of 0 or less returns before any request, so the stored config stays as it was.
        if (gender <= 0) {
            return;
        }
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Sex", gender);
        Log.i("gender", gender + "---");
        // Delegates to the three-argument overload, which builds its own map with Sex. The reply
        // replaces ConfigBean's shared data only when it parses into a non-empty bean with Status
        // 0, so a failed call keeps the earlier config.
        getConfigMsg(aty, gender, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("gender", response.body());
                ConfigBean data = BaseBean.getGsonObj(aty, ConfigBean.class, response.body());
                if (!CheckUtil.isEmpty(data) && data.getStatus() == 0) {
                    ConfigBean.getInstance().setData(data.getData());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }


    // 获取协议
    public void getProtocol(final Context con) {
        // Same store-on-success pattern: the parsed ProtocolBean data replaces the singleton's
        // data only for a non-empty bean with Status 0.
        getProtocol(con, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ProtocolBean data = BaseBean.getGsonObj(con, ProtocolBean.class, response.body());
                if (!CheckUtil.isEmpty(data) && data.getStatus() == 0) {
                    ProtocolBean.getInstance().setData(data.getData());
                }
            }
        });
    }

    public void getProtocol(Context con, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("getprotocol", "TAG", paramsAll, responseHandler);
    }

    //---------------------------------- 隐私设置---------------------------------------------------------------
    public void getPrivateConfig(final Context con, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/privacy/secret/get", "TAG", paramsAll, responseHandler);
    }

    public void setPrivateConfig(final Context con, PrivateConfigBean.ConfigData data, int IsAccountLogin, Callback
            responseHandler) {
        // Every setting is read from data, so the whole config is sent on each save, not just the
        // changed field. data must be non-null or the first getter call throws.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("DetailType", data.getDetailType());
        paramsAll.put("ChargePhotoPrice", data.getChargePhotoPrice());
        paramsAll.put("IsHideList", data.getIsHideList());
        paramsAll.put("IsHideDistance", data.getIsHideDistance());
        paramsAll.put("IsHideOnlineTime", data.getIsHideOnlineTime());
        paramsAll.put("IsHideSocialAccount", data.getIsHideSocialAccount());
        paramsAll.put("IsAllowMic", data.getIsAllowMic());
        paramsAll.put("VoicePrice", data.getVoicePrice());
        paramsAll.put("VideoPrice", data.getVideoPrice());
        paramsAll.put("IsAccountLogin", IsAccountLogin);
        showProgress("配置中...", paramsAll);
        WMHttpHelper.post("api/privacy/secret/set", "TAG", paramsAll, responseHandler);
    }
    //推送推送推送----------------------------------------------------------------------------------------------------------------------------------

    //获取配置信息
    public void getPushConfig(final Context con, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/push/config/get", "TAG", paramsAll, responseHandler);
    }

    public void setPushConfig(final Context con, int CfgVal, String CfgKey, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("CfgVal", CfgVal);
        paramsAll.put("CfgKey", CfgKey);
        WMHttpHelper.post("api/push/config/set", "TAG", paramsAll, responseHandler);
    }

    // 配置信息
    public void getConfigMsg(final Context aty, int gender, Callback responseHandler) {
        // The overload that actually posts. Callers who pass their own handler get the raw reply,
        // and nothing is stored into ConfigBean for them.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Sex", gender);
        WMHttpHelper.post("getcfg", "TAG", paramsAll, responseHandler);
    }

    // 城市列表
    public void getCityList(final Context con, final boolean hasFJ) {
        // A cached list is kept and no request is sent; only its "附近" entry is set for hasFJ.
        if (!CheckUtil.isEmpty(CityListBean.getInstance().getData())) {
            CityListBean.getInstance().getData().initDefault(hasFJ);
            return;
        }
        // On a cache miss, getcitylist is posted with only the public keys. A valid reply is
        // stored first and then initDefault(hasFJ) is applied, so later calls take the cached
        // branch above.
        WMHttpHelper.post("getcitylist", "TAG", addPublicKey(),

                new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        CityListBean data = BaseBean.getGsonObj(con, CityListBean.class, response.body());
                        if (!CheckUtil.isEmpty(data) && data.getStatus() == 0) {
                            CityListBean.getInstance().setData(data.getData());
                            CityListBean.getInstance().getData().initDefault(hasFJ);
                        }
                    }

                });
    }

    public void callFinishMicVideo(boolean bl, int CallId) {
        // Uses the application context, so it needs no screen. The parsed reply goes to no caller,
        // so callers cannot tell whether the finish was accepted.
        callFinishMicVideo(WMApplication.getInstance(), bl, CallId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean data = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(data)) {
                    if (data.getStatus() == 0) {
                    }
                }
            }
        });
    }

    public void callFinishMicVideo(Context con, boolean bl, int CallId, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("CallId", CallId);
        // IsTimeout carries bl, and operateType is always 3 on this path.
        paramsAll.put("IsTimeout", bl);
        paramsAll.put("operateType", 3);
        WMHttpHelper.post("api/mic/finish", "TAG", paramsAll, responseHandler);
    }

    public void callMicVideo(Context con, int UserId, int Type, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        paramsAll.put("Type", Type);
        WMHttpHelper.post("api/mic/call", "TAG", paramsAll, responseHandler);
    }

    public void callMicVideoStart(String CallId) {
        // Same shape as the no-handler callFinishMicVideo, on the mic start path: the application
        // context, and no result for the caller.
        callMicVideoStart(WMApplication.getInstance(), CallId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean data = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(data)) {
                    if (data.getStatus() == 0) {
                    }
                }
            }
        });
    }

    public void callMicVideoStart(Context con, String CallId, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("CallId", CallId);
        WMHttpHelper.post("api/mic/start", "TAG", paramsAll, responseHandler);
    }

    // 获得用户列表
    public void getUserList(Context con, Callback
            responseHandler) {
        // Defaults traced: IsFilterContacted 0, progress on, CityCode, tag and OnlineType -1,
        // empty AgeRange and Keywords, page 0. In the full overload the -1 values drop Type,
        // CityCode, UserTag and OnlineType. The request then carries only PageNum 0, PageSize 20,
        // IsFilterContacted 0, the progress hint and the public keys.
        getUserList(0, con, true, -1, -1, -1, "", "", 0, responseHandler);
    }

    public void getUserList(Context con, boolean withProgress, Callback
            responseHandler) {
        // Same defaults, but the caller chooses whether the progress hint is added.
        getUserList(0, con, withProgress, -1, -1, -1, "", "", 0, responseHandler);
    }

    public void getUserMapList(Context con, boolean withProgress, int isMap, Callback
            responseHandler) {
        // Calls the full overload directly with Type 1, page 1 and a page size of 30 instead of
        // 20. CityCode -1 still keeps both Type and CityCode out of the map.
        getUserList(con, 0, withProgress, 1, -1, -1, -1, "", "", 1, 30, responseHandler);
    }

    public void getUserList(int IsFilterContacted, Context con, boolean withProgress, int CityCode, int tag, int OnlineType, String AgeRange, String Keywords, int
            pageNum, Callback responseHandler) {
        // The full overload takes con first and IsFilterContacted second, unlike this one, so a
        // call that passes arguments by position must follow each overload's own order.
        getUserList(con, IsFilterContacted, withProgress, 1, CityCode, tag, OnlineType, AgeRange, Keywords, pageNum, 20, responseHandler);
    }

    public void getTjUserList(int IsFilterContacted, Context con, boolean withProgress, int CityCode, int tag, int OnlineType, String AgeRange, String Keywords, int
            pageNum, Callback responseHandler) {
        // The recommend overload puts IsFilterContacted last, a third ordering. The values pass
        // through unchanged, with Type 1 and page size 20 filled in.
        getTjUserList(con, withProgress, 1, CityCode, tag, OnlineType, AgeRange, Keywords, pageNum, 20, IsFilterContacted, responseHandler);
    }

    public void getUserList(Context con, int IsFilterContacted, boolean withProgress, int Type, int CityCode, int tag, int OnlineType, String AgeRange, String Keywords,
                            int
                                    pageNum, int pageSize, Callback
                                    responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // Type is sent only when CityCode is 0 or more, whatever Type itself is. For example,
        // CityCode 5 and Type 1 send both keys, while CityCode -1 sends neither.
        if (CityCode >= 0)
            paramsAll.put("Type", Type);
        if (CityCode >= 0)
            paramsAll.put("CityCode", CityCode);
        // A negative tag or OnlineType means no filter. 0 is a real value and is sent.
        if (tag >= 0)
            paramsAll.put("UserTag", tag);
        if (OnlineType >= 0)
            paramsAll.put("OnlineType", OnlineType);
        // AgeRange must be non-null and non-empty to be sent. Keywords gets the same test through
        // CheckUtil.isEmpty.
        if (AgeRange != null && AgeRange.length() > 0)
            paramsAll.put("AgeRange", AgeRange);
        if (!CheckUtil.isEmpty(Keywords)) {
            paramsAll.put("Keywords", Keywords);
        }

        // Paging and IsFilterContacted are always sent, whatever filters are set.
        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        paramsAll.put("IsFilterContacted", IsFilterContacted);
        if (withProgress)
            showProgress(paramsAll);
        Log.i("getuserlist", "Type=" + Type);
        Log.i("getuserlist", "CityCode=" + CityCode);
        Log.i("getuserlist", "UserTag=" + tag);
        Log.i("getuserlist", "OnlineType=" + OnlineType);
        Log.i("getuserlist", "AgeRange=" + AgeRange);
        Log.i("getuserlist", "IsFilterContacted=" + IsFilterContacted);
        WMHttpHelper.post("api/usercenter/getuserlist", "TAG", paramsAll, responseHandler);
    }

    public void getTjUserList(Context con, boolean withProgress, int Type, int CityCode, int tag, int OnlineType, String AgeRange, String Keywords, int
            pageNum, int pageSize, int IsFilterContacted, Callback
                                      responseHandler) {
        // Builds the same filter map as getUserList under the same rules, including Type being
        // tied to CityCode, but posts to the recommend list path and writes no log lines.
        Map<String, Object> paramsAll = addPublicKey();
        if (CityCode >= 0)
            paramsAll.put("Type", Type);
        if (CityCode >= 0)
            paramsAll.put("CityCode", CityCode);
        if (tag >= 0)
            paramsAll.put("UserTag", tag);
        if (OnlineType >= 0)
            paramsAll.put("OnlineType", OnlineType);
        if (AgeRange != null && AgeRange.length() > 0)
            paramsAll.put("AgeRange", AgeRange);
        if (!CheckUtil.isEmpty(Keywords)) {
            paramsAll.put("Keywords", Keywords);
        }

        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        paramsAll.put("IsFilterContacted", IsFilterContacted);
        if (withProgress)
            showProgress(paramsAll);
        WMHttpHelper.post("api/recommend/list", "TAG", paramsAll, responseHandler);
    }

    // 获得个人信息
    public void getUserInfo(Context con, String UserId, Callback
            responseHandler) {
        // Without a progress hint by default.
        getUserInfo(con, false, UserId, responseHandler);

    }

    public void getUserInfo(Context con, boolean withProgress, String UserId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // An empty UserId leaves the key out of the request entirely.
        if (!CheckUtil.isEmpty(UserId)) {
            paramsAll.put("UserId", UserId);
        }
        if (withProgress)
            showProgress(paramsAll);
        WMHttpHelper.post("api/usercenter/getuserinfo", "TAG", paramsAll, responseHandler);
    }

    public void chatinfo(boolean withProgress, String UserId, Callback
            responseHandler) {
        // Same optional UserId rule as getUserInfo, on the chat info path.
        Map<String, Object> paramsAll = addPublicKey();
        if (!CheckUtil.isEmpty(UserId)) {
            paramsAll.put("UserId", UserId);
        }
        if (withProgress)
            showProgress(paramsAll);
        WMHttpHelper.post("api/usercenter/chat/info", "TAG", paramsAll, responseHandler);
    }

    // 个人信息
    public void getMyInfo(Context con, CallBackInterface.BooleanCallBack back) {
        getMyInfo(con, false, back);
    }

    public void getMyInfo(Context con, boolean withProgress, CallBackInterface.BooleanCallBack back) {
        // Wraps getMyInfoS with a handler that writes the reply into the UserInfoBean singleton.
        // back may be null, and each use is checked first.
        getMyInfoS(con, withProgress, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // back gets false at the start only when con is a NewWalletActivity. That screen
                // hears false before the true of a later success; other callers hear only the
                // result.
                if (!CheckUtil.isEmpty(back) && con instanceof NewWalletActivity) {
                    back.onCallBack(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                UserInfoBean data = BaseBean.getGsonObj(con, UserInfoBean.class, response.body());
                if (!CheckUtil.isEmpty(data)) {
                    // On Status 0 with data, the shared user data and PictureSelector's static
                    // iDestorySeconds are updated before back gets true. A parsed reply with
                    // another Status, or with no data, calls back with nothing.
                    if (data.getStatus() == 0 && !CheckUtil.isEmpty(data.getData())) {
                        UserInfoBean.getInstance().setData(data.getData());

                        PictureSelector.iDestorySeconds = data.getData().getReadedDestroySeconds();
                        if (!CheckUtil.isEmpty(back)) {
                            back.onCallBack(true);
                        }
                    }
                } else {
                    // back gets false only when the body did not parse into a bean at all.
                    if (!CheckUtil.isEmpty(back)) {
                        back.onCallBack(false);
                    }
                }
            }
        });
    }

    // 个人信息
    public void getMyInfoS(Context con, Callback
            responseHandler) {
        getMyInfoS(con, false, responseHandler);
    }

    public void getMyInfoS(Context con, boolean withProgress, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // With no user logged in, the method returns before posting. The handler's onStart and
        // onSuccess then never run, so a getMyInfo caller's back is not called at all.
        if (!UserInfoBean.isLogin()) {
            return;
        }
        if (withProgress)
            showProgress("重新连接中...", paramsAll);
        WMHttpHelper.post("api/mycenter/getuserinfo", "TAG", paramsAll, responseHandler);
    }

    /**
     * 激光推送需要的方法
     */
    public void sendJpushRegistrationId(Context con, String registrationId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("RegistrationId", registrationId);
        WMHttpHelper.post("api/push/import/registration", "TAG", paramsAll, responseHandler);
    }

    /**
     * 开通邀请码
     */
    public void getApplyInviteCodeStatus(Context con, boolean withProgress, String UserToken, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        if (withProgress)
            showProgress("申请中...", paramsAll);
        WMHttpHelper.post("invite/apply/status", "TAG", paramsAll, responseHandler);
    }

    /**
     * 开通邀请码
     */
    public void applyInviteCode(Context con, String UserToken, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // Put after addPublicKey, so it overwrites the temporary token that addPublicKey stores
        // under the same literal key when no login token exists. getCheckCode and getInviteTcode
        // do the same.
        paramsAll.put("UserToken", UserToken);
        showProgress("申请中...", paramsAll);
        WMHttpHelper.post("invite/apply", "TAG", paramsAll, responseHandler);
    }

    /**
     * 邀请码验证
     */
    public void getCheckCode(Context con, String UserToken, String InviteCode, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserToken", UserToken);
        paramsAll.put("InviteCode", InviteCode);
        showProgress("验证中...", paramsAll);
        WMHttpHelper.post("invite/verify", "TAG", paramsAll, responseHandler);
    }

    // 邀请码
    public void getInviteTcode(Context con, String UserToken, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserToken", UserToken);
        showProgress("获取中...", paramsAll);
        WMHttpHelper.post("invite/getcode", "TAG", paramsAll, responseHandler);
    }

    public void getInvitecode(Context con, String Mobile, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // Shares the invite/getcode path with getInviteTcode but identifies the user by Mobile
        // instead of by a passed token.
        paramsAll.put("Mobile", Mobile);
        showProgress("申请中...", paramsAll);
        WMHttpHelper.post("invite/getcode", "TAG", paramsAll, responseHandler);
    }



    /**
     * 申请邀请码
     */
    public void getApplyInvitecode(Context con, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();

        WMHttpHelper.post("api/mycenter/invite/apply", "TAG", paramsAll, responseHandler);

    }


    // 获取未读消息个数
    public void getMessageNum(Context con, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/message/unread", "TAG", paramsAll, responseHandler);
    }

    /**
     * 获取消息类型
     */
    public void getMessageType(Context con, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/message/type", "TAG", paramsAll, responseHandler);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(Context con, int Type, int PageNum, Callback
            responseHandler) {
        // Default page size of 20.
        getMessageList(con, Type, PageNum, 20, responseHandler);
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(Context con, int Type, int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Type", Type);
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        // The message list always adds a loading hint, even when fetching later pages.
        showProgress("加载消息中...", paramsAll);
        WMHttpHelper.post("api/message/list", "TAG", paramsAll, responseHandler);
    }


    public void sendComment(Context con, int DynamicId, String Content, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("DynamicId", DynamicId);
        paramsAll.put("Content", Content);
        showProgress("评论中...", paramsAll);
        WMHttpHelper.post("api/dynamic/comment", "TAG", paramsAll, responseHandler);
    }

    public void deleteDynamic(int Id, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // The Id argument is sent under DynamicId, the same key the comment and praise calls use.
        paramsAll.put("DynamicId", Id);
        showProgress("删除中...", paramsAll);
        WMHttpHelper.post("api/dynamic/delete", "TAG", paramsAll, responseHandler);
    }

    /**
     * 回复
     */
    public void sendCommentRe(Context con, int CommentId, String Content, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("CommentId", CommentId);
        paramsAll.put("Content", Content);
        showProgress("回复中...", paramsAll);
        WMHttpHelper.post("api/dynamic/reply", "TAG", paramsAll, responseHandler);
    }

    // 动态评论列表
    public void getCommentList(Context con, int PageNum, Callback
            responseHandler) {
        getCommentList(con, PageNum, 20, responseHandler);
    }

    public void getCommentList(Context con, int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/dynamic/comment/list", "TAG", paramsAll, responseHandler);
    }

    // 动态列表获取
    public void getDynamicList(Context con, int PageNum, Callback
            responseHandler) {
        getDynamicList(con, PageNum, 20, responseHandler);
    }

    //游戏规则

    public void getGameRule(Context con, String GameId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("GameId", GameId);
        WMHttpHelper.post("api/game/instruct", "TAG", paramsAll, responseHandler);
    }

    public void getDynamicList(Context con, int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/dynamic/list", "TAG", paramsAll, responseHandler);
    }

    // 获取个人动态列表
    public void getUserDynamicList(Context con, String UserId, int PageNum, Callback
            responseHandler) {
        getUserDynamicList(con, UserId, PageNum, 20, responseHandler);
    }

    public void getUserDynamicList(Context con, String UserId, int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // UserId is optional: an empty value leaves the key out, and only the paging keys are
        // added.
        if (!CheckUtil.isEmpty(UserId)) {
            paramsAll.put("UserId", UserId);
        }
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/usercenter/dynamic/list", "TAG", paramsAll, responseHandler);
    }


    // 动态弹幕
    public void getDanMakuList(Context con, String toUserId, int PageNum, Callback
            responseHandler) {
        getDanMakuList(con, toUserId, PageNum, 20, responseHandler);
    }

    public void getDanMakuList(Context con, String toUserId, int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // toUserId is sent as UserId only when non-empty.
        if (!CheckUtil.isEmpty(toUserId)) {
            paramsAll.put("UserId", toUserId);
        }
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/dynamic/danmaku", "TAG", paramsAll, responseHandler);
    }

    // 访客列表
    public void getVisitorList(int PageNum, Callback
            responseHandler) {
        getVisitorList(PageNum, 20, responseHandler);
    }

    /**
     * 获取实人认证Token
     */
    public void getVerToken(Callback
                                    responseHandler) {
        // Runs after addPublicKey, so the appVersion read below has already been through the lazy
        // lookup. SystemName is put again with the same value addPublicKey set.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Repeat", 1);
        paramsAll.put("SystemName", "Android");
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        paramsAll.put("appVersion", getInstance().appVersion);
        WMHttpHelper.post("api/trueman/getverifytoken", "TAG", paramsAll, responseHandler);

    }

    public void getVisitorList(int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/mycenter/visitor", "TAG", paramsAll, responseHandler);
    }

    /**
     * 获取动态三张图片
     */
    public void getDTthree(Callback
                                   responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/dynamic/getDynamicThreeImage", "TAG", paramsAll, responseHandler);
    }


    public void setBlackList(final boolean isAdd, final String UserId) {
        // The server call comes first. Only a reply that parses with Status 0 shows the toast and
        // then copies the change into the Tencent IM blacklist with a one-item list of UserId. A
        // failed server call leaves the IM blacklist as it was.
        setBlackList(isAdd, UserId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean data = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(data)) {
                    if (data.getStatus() == 0) {
                        ToastUtils.showShort(data.Msg);
                        List<String> list = new ArrayList<>();
                        list.add(UserId);
                        if (isAdd) {
                            TIMFriendshipManager.getInstance().addBlackList(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> timFriendResults) {

                                }
                            });
                        } else {
                            TIMFriendshipManager.getInstance().deleteBlackList(list, new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> timFriendResults) {

                                }
                            });

                        }
                    }
                }
            }
        });
    }

    public void setBlackList(boolean isAdd, String UserId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        showProgress("拉黑中...", paramsAll);
        // isAdd picks the create or delete path. The same hint text goes with both.
        WMHttpHelper.post(isAdd ? "api/blacklist/create" : "api/blacklist/delete", "TAG", paramsAll, responseHandler);
    }

    // 获取黑名单列表， pageNum页码，返回列表
    public void getBlackList(int PageNum, Callback
            responseHandler) {
        getBlackList(PageNum, 20, responseHandler);
    }

    public void getBlackList(int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/blacklist/getmyblacklist", "TAG", paramsAll, responseHandler);
    }

    // 添加点赞
    public void setUserGood(Context con, final String UserId, int scoreItem, Callback
            responseHandler) {
        // Forwards only UserId; con and scoreItem are not sent.
        setUserGood(UserId, responseHandler);
    }

    // 添加点赞
    public void setUserGood(String UserId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        WMHttpHelper.post("api/usercenter/good", "TAG", paramsAll, responseHandler);
    }

    public void setGoddess(Context con, String UserId, int scoreItem, Callback
            responseHandler) {
        setGoddess(UserId, responseHandler);
    }

    public void setGoddess(final Context con, final String UserId, final int scoreItem) {
        setGoddess(UserId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed before the check, so defaultModle is ready for the failure
                // toast. Success is judged by the raw body containing the text success, not by a
                // Status field. It then posts UpdateLabelBean(scoreItem, 1) on EventBus so
                // listeners can update the label.
                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                if (response.body().contains("success")) {
                    StyleableToast.makeText(con, "您将该用户标记为女神", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    UpdateLabelBean updateLabelBean = new UpdateLabelBean(scoreItem, 1);
                    EventBus.getDefault().post(updateLabelBean);
                } else {
                    StyleableToast.makeText(con, defaultModle.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();

                }
            }
        });
    }

    // 添加女神
    public void setGoddess(String UserId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        WMHttpHelper.post("api/usercenter/goddess", "TAG", paramsAll, responseHandler);
    }

    /**
     * @param IfPraise true 取消点赞 false 添加点赞
     */
    public void setPraised(boolean IfPraise, int blogId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("DynamicId", blogId);
        // Inverted flag, as the javadoc says: IfPraise true cancels the praise and false adds it.
        WMHttpHelper.post(!IfPraise ? "api/dynamic/praise" : "api/dynamic/praise/cancel", "TAG", paramsAll, responseHandler);
    }

    // 新建动态
    public void sendPublicDynamic(DynamicBean dynamicBean, int VipLevel, String PublishAddress, String Lat, String Lng, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Content", dynamicBean.getContent());
        paramsAll.put("IsCloseComment", dynamicBean.getIsCloseComment());
        paramsAll.put("IsSameSexHide", dynamicBean.getIsSameSexHide());
        paramsAll.put("IsVipLevel", VipLevel);
        paramsAll.put("PublishAddress", PublishAddress);
        // The media list becomes one string through PhotoListBean.getMediaBeanList, the same
        // encoding that reportUser and upLoadMyPhoto use.
        paramsAll.put("Media", PhotoListBean.getMediaBeanList(dynamicBean.getMedia()).toString());
        paramsAll.put("Lng", Lng);
        paramsAll.put("Lat", Lat);

        WMHttpHelper.post("api/dynamic/create", "TAG", paramsAll, responseHandler);
    }

    // 用户评分
    public void sendUAppraise(String UserId, int IntimacyScore, int RespectScore, int InteractionScore, int simpleScore, int ringScore, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        // Argument names and keys differ: IntimacyScore is FaceScore, RespectScore is RealScore,
        // InteractionScore is FriendlyScore, ringScore is InterestingScore and simpleScore is
        // SugaoScore. Keep this mapping if the arguments are reordered.
        paramsAll.put("FaceScore", IntimacyScore);
        paramsAll.put("RealScore", RespectScore);
        paramsAll.put("FriendlyScore", InteractionScore);
        paramsAll.put("InterestingScore", ringScore);
        paramsAll.put("SugaoScore", simpleScore);
        showProgress("评分中...", paramsAll);

        WMHttpHelper.post("api/usercenter/appraise", "TAG", paramsAll, responseHandler);
    }

    /**
     * 发送付费查看头像
     */
    public void sendHb(int RedpacketId, int RedpacketType, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // RedpacketId and RedpacketType are sent as PhotoId and PhotoType.
        paramsAll.put("PhotoId", RedpacketId);
        paramsAll.put("PhotoType", RedpacketType);
        WMHttpHelper.post("api/usercenter/redpacket/photo/pay", "TAG", paramsAll, responseHandler);
    }

    public void editPhoto(int photoId, int showType, int favorability, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PhotoId", photoId);
        paramsAll.put("ShowType", showType);
        paramsAll.put("Favorability", favorability);
        showProgress("修改中...", paramsAll);
        WMHttpHelper.post("api/usercenter/modifyphoto/showtype", "TAG", paramsAll, responseHandler);
    }

    public void recoverPhoto(Callback
                                     responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        showProgress("恢复中...", paramsAll);
        WMHttpHelper.post("api/mycenter/recoverphoto", "TAG", paramsAll, responseHandler);
    }

    public void deletePhoto(int PhotoId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PhotoId", PhotoId);
        showProgress("删除中...", paramsAll);
        WMHttpHelper.post("api/usercenter/deletephoto", "TAG", paramsAll, responseHandler);
    }

    public void upLoadMyPhoto(final Activity con, final List<PhotoListBean> listBeans) {
        // Posts the whole list in one request. On success, the same list object goes out on
        // EventBus inside an UpPhotoBean, and the server's Msg is toasted on con.
        upLoadMyPhoto(listBeans, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed in onSuccess, in onError and again in onFinish.
                // closeProgressBar dismisses only a showing dialog, so the repeat calls return
                // false and change nothing.
                closeProgressBar(true);
                UpPhotoBean upPhotoBean = new UpPhotoBean();
                upPhotoBean.setMlist(listBeans);
                EventBus.getDefault().post(upPhotoBean);
                DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                Toast.makeText(con, defaultModle.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressBar(true);
                WMToast.showToast("网络出现波动,请稍后再试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressBar(true);
            }
        });
    }

    public void getUserinfoLock(String uid, String s, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", uid);
        paramsAll.put("Photo", s);
        showProgress("申请中...", paramsAll);
        WMHttpHelper.post("api/lookuser/apply", "TAG", paramsAll, cb);
    }

    public void setUserinfoDestory(String uid, String productIds, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("ProductId", productIds);
        showProgress("申请中...", paramsAll);
        WMHttpHelper.post("api/lookuser/photo/destroy", "TAG", paramsAll, cb);
    }

    public void setUserinfoKock(int uid, int s, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("ProductId", uid);
        paramsAll.put("Type", s);
        // s == 1 picks the agree hint and any other value the refuse hint; s itself is sent as
        // Type. setProtectAudit picks its hint by Type the same way.
        showProgress(s == 1 ? "同意中..." : "拒绝中...", paramsAll);
        WMHttpHelper.post("api/lookuser/audit", "TAG", paramsAll, cb);
    }

    public void getUserPhoto(String uid, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", uid);
        showProgress("申请中...", paramsAll);
        WMHttpHelper.post("api/usercenter/charge/photo", "TAG", paramsAll, cb);
    }

    /**
     * 游戏上传视频
     */
    public void sendGamePhoto(String GameId, String Video, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("GameId", GameId);
        paramsAll.put("Video", Video);
        WMHttpHelper.post("api/game/upload/video", "TAG", paramsAll, responseHandler);
    }

    /**
     * （个人中心）单张上传我的图片
     */
    public void upLoadMyPhoto(PhotoListBean bean, Callback
            responseHandler) {
        // Wraps the one bean in a new list so the list overload builds the same Media string.
        List<PhotoListBean> lists = new ArrayList<>();
        lists.add(bean);
        upLoadMyPhoto(lists, responseHandler);
    }

    public void upLoadMyPhoto(List<PhotoListBean> lists, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Media", PhotoListBean.getMediaBeanList(lists).toString());
        WMHttpHelper.post("api/usercenter/uploadphoto", "TAG", paramsAll, responseHandler);
    }

    /**
     * 开启照片阅后即焚
     */
    public void setDestoryPhoto(final int PhotoId) {
        setDestoryPhoto(PhotoId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    public void setDestoryPhoto(int PhotoId, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PhotoId", PhotoId);
        WMHttpHelper.post("api/usercenter/destroyphoto", "TAG", paramsAll, cb);
    }

    public void getFavouriteList(int PageNum, Callback
            responseHandler) {
        // Default page size of 20.
        getFavouriteList(PageNum, 20, responseHandler);
    }

    public void getFavouriteList(int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/mycenter/favourite", "TAG", paramsAll, responseHandler);
    }

    // 关注列表
    public void getFavouriteList2(int PageNum, Callback
            responseHandler) {
        getFavouriteList2(PageNum, 20, responseHandler);
    }

    // 我的关注列表
    public void getFavouriteList2(int PageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", PageNum);
        paramsAll.put("PageSize", pageSize);
        WMHttpHelper.post("api/mycenter/favourite/mine", "TAG", paramsAll, responseHandler);
    }


    // 添加或取消关注某个用户，参数为得到的用户id
    public void setFavourite(final Context con, final boolean isAdd, final String UserId) {
        setFavourite(isAdd, UserId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DefaultBean data = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                if (!CheckUtil.isEmpty(data)) {
                    if (data.getStatus() == 0) {
                        // The toast text follows isAdd and appears only for a parsed reply with
                        // Status 0.
                        StyleableToast.makeText(con, isAdd ? "关注成功" : "取消关注", Toast.LENGTH_SHORT, R.style.mytoast).show();
                    }
                }
            }
        });
    }

    public void setFavourite(boolean isAdd, String UserId, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        // Both the hint and the path follow isAdd.
        showProgress(isAdd ? "关注" : "取消关注", paramsAll);
        WMHttpHelper.post(isAdd ? "api/usercenter/favourite" : "api/usercenter/favourite/cancel", "TAG", paramsAll, responseHandler);
    }

    public void setProtectApply(String UserId, int DiamondId, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        paramsAll.put("DiamondId", DiamondId);
        showProgress("申请保护中...", paramsAll);
        WMHttpHelper.post("api/protect/apply", "TAG", paramsAll, cb);
    }

    public void setProtectAudit(int ProductId, int Type, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("ProductId", ProductId);
        paramsAll.put("Type", Type);
        showProgress(Type == 1 ? "同意保护中..." : "拒绝保护中...", paramsAll);
        WMHttpHelper.post("api/protect/audit", "TAG", paramsAll, cb);
    }


    public void getProtectList(int pageNum, Callback
            responseHandler) {
        getProtectList(pageNum, 20, responseHandler);
    }

    public void getProtectList(int pageNum, int pageSize, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("PageNum", pageNum);
        paramsAll.put("PageSize", pageSize);
        // The path depends on the current user: isLady selects the protege list and anything else
        // the protect list.
        WMHttpHelper.post(UserInfoBean.getInstance().isLady() ? "api/mycenter/protege" : "api/mycenter/protect", "TAG", paramsAll, responseHandler);
    }

    public void getProtectPraceList(final Context con) {
        getProtectPraceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ProtectGiftBean data = BaseBean.getGsonObj(con, ProtectGiftBean.class, response.body());
                // Same store-on-success pattern as the config and gift lists: the singleton
                // changes only on Status 0.
                if (!CheckUtil.isEmpty(data) && data.getStatus() == 0) {
                    ProtectGiftBean.getInstance().setData(data.getData());
                }
            }
        });
    }

    public void getProtectPraceList(Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("getprotectfee", "TAG", paramsAll, responseHandler);
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList(final Context con) {
        getGiftList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GiftBean giftBean = BaseBean.getGsonObj(con, GiftBean.class, response.body());
                // A failed or unparsable reply keeps the previously stored gift list.
                if (!CheckUtil.isEmpty(giftBean) && giftBean.getStatus() == 0) {
                    GiftBean.getInstance().setData(giftBean.getData());
                }
            }
        });
    }

    public void getGiftList(Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("api/gift/list", "TAG", paramsAll, cb);
    }

    public void getDiamondPricelist(Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        WMHttpHelper.post("getdiamondpricelist", "TAG", paramsAll, cb);
    }

    public void sendGift(String UserId, String GiftId, Callback cb) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("UserId", UserId);
        paramsAll.put("GiftId", GiftId);
        showProgress("赠送中...", paramsAll);
        WMHttpHelper.post("api/gift/send", "TAG", paramsAll, cb);
    }

    // 编辑用户信息
    public void sendEditUser(Integer IsHideSocialAccount, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        // Several methods post partial updates to edituserinfo. Each sends only its own fields
        // beside the public keys.
        paramsAll.put("IsHideSocialAccount", IsHideSocialAccount);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    public void sendHgdEditUser(int SocialFavorability, int IsSocialFavorability, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("SocialFavorability", SocialFavorability);
        paramsAll.put("IsSocialFavorability", IsSocialFavorability);
        Log.i("qwer", "SocialFavorability==" + SocialFavorability);
        Log.i("qwer", "IsSocialFavorability==" + IsSocialFavorability);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    public void sendHgdEditUserS(int SocialFavorability, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("SocialFavorability", SocialFavorability);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    public void sendHgdEditUser(int IsSocialFavorability, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("IsSocialFavorability", IsSocialFavorability);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    // 编辑用户信息
    public void sendEditUser(Context con, Integer IsHideSocialAccount, Integer Sex, String InviteCode, String Nickname, Integer CityCode, String Birthday, String Avatar, Integer Occupation, Integer
            LoveNum, String Dreamlover, String qq, String wechat, String height, String weight, String Introduction, Callback
                                     responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Sex", Sex);
        paramsAll.put("IsHideSocialAccount", IsHideSocialAccount);
        paramsAll.put("Nickname", Nickname);
        paramsAll.put("CityCode", CityCode);
        paramsAll.put("Birthday", Birthday);
        paramsAll.put("Avatar", Avatar);
        paramsAll.put("Occupation", Occupation);
        paramsAll.put("LoveNum", LoveNum);
        paramsAll.put("Dreamlover", Dreamlover);
        // InviteCode and QQ are sent only when non-empty, and Introduction whenever it is
        // non-null. Sex, Nickname, Wechat, Height, Weight and the rest are put even when null.
        if (!CheckUtil.isEmpty(InviteCode)) {
            paramsAll.put("InviteCode", InviteCode);
        }
        if (!TextUtils.isEmpty(qq)) {
            paramsAll.put("QQ", qq);
        }
        paramsAll.put("Wechat", wechat);
        paramsAll.put("Height", height);
        paramsAll.put("Weight", weight);

        if (Introduction != null) {
            paramsAll.put("Introduction", Introduction);
        }
        showProgress("更新中...", paramsAll);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    // 编辑用户信息
    public void sendEditUser(Context con, Integer Sex, String Nickname, Integer CityCode, String Birthday, String Avatar, Callback
            responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Sex", Sex);
        paramsAll.put("Nickname", Nickname);
        paramsAll.put("CityCode", CityCode);
        paramsAll.put("Birthday", Birthday);
        paramsAll.put("Avatar", Avatar);
        showProgress("更新中...", paramsAll);
        WMHttpHelper.post("edituserinfo", "TAG", paramsAll, responseHandler);
    }

    public void getRealManVerifyToken(boolean isProgress, String photo, Callback responseHandler) {
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("Photo", photo);
        if (isProgress)
            showProgress("准备认证中...", paramsAll);
        WMHttpHelper.post("api/trueman/upphoto", "TAG", paramsAll, responseHandler);
    }

    /**
     * 实人认证完成通知
     */
    public void setTrueManNotify() {
        // Fixed empty handler, so the outcome reaches no caller.
        Map<String, Object> paramsAll = addPublicKey();
        paramsAll.put("SystemName", "Android");
        paramsAll.put("Device", DowloadApkUtils.getUUID());
        paramsAll.put("appVersion", getInstance().appVersion);
        WMHttpHelper.post("api/trueman/notify", "TAG", paramsAll, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * 想要获取七牛上传到key,请回调
     */
    public void uploadImg(final Context con, final int item, String pathString, QiNiuImgKeyInterface
            qiNiuImgKeyInterface) {
        // Delegates with showPro false, so no upload hint is added.
        uploadImg(con, false, item, pathString, qiNiuImgKeyInterface);
    }

    public void uploadImg(final Context con, final boolean showPro, final int item, final String pathString, final QiNiuImgKeyInterface qiNiuImgKeyInterface) {
        Map<String, Object> paramsAll = addPublicKey();// 包含自己UserToken\经纬度
        if (showPro)
            showProgress("上传中...", paramsAll);
        Log.i("qwer", "给七牛服务器图片路径===" + pathString);
        // Step one asks for an upload token. Only Status 0 goes on, reading Data.UploadToken and
        // handing a File for pathString to uploadQN. Any other Status, or a JSON error caught
        // below, ends with no call on qiNiuImgKeyInterface.
        WMHttpHelper.post("api/getcdntoken", "TAG", paramsAll, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed token request closes any dialog, since no upload will follow to close
                // it.
                closeProgressBar(true);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer", "scc==" + response.body());
                try {
                    String result = response.body();
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("Status");
                    if (0 == status) {
                        String token = object.getJSONObject("Data").getString("UploadToken");
                        File file = new File(pathString);
                        uploadQN(item, file, token, qiNiuImgKeyInterface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    // 七牛上传
    public void uploadImg(final Context con, final int item, final File file, final QiNiuImgKeyInterface qiNiuImgKeyInterface) {
        uploadImg(con, false, item, file, qiNiuImgKeyInterface);
    }

    public void uploadImg(final Context con, final boolean showPro, final int item, final File file, final QiNiuImgKeyInterface qiNiuImgKeyInterface) {
        Map<String, Object> paramsAll = addPublicKey();// 包含自己UserToken\经纬度
        if (showPro)
            showProgress("上传中...", paramsAll);
        // Same two-step flow as the path overload, but it takes a File directly and writes no log
        // lines.
        WMHttpHelper.post("api/getcdntoken", "TAG", paramsAll, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressBar(true);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("Status");
                    if (0 == status) {
                        String token = object.getJSONObject("Data").getString("UploadToken");
                        uploadQN(item, file, token, qiNiuImgKeyInterface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Static sum of each item's last reported progress. uploadQN rebuilds it from zero on every
     * progress event and passes it to the interface.
     */
    static public double zbfb;
    /**
     * Created on the first uploadQN call and kept, so later uploads reuse one configuration.
     */
    private UploadManager uploadManager = null;

    public void uploadQN(final int item, final File file, String token, final QiNiuImgKeyInterface qiNiuImgKeyInterface) {


        if (uploadManager == null) {
            // Built once with HTTPS, the given connect and response timeouts in the library's
            // units, and FixedZone.zone2.
            Configuration config = new Configuration.Builder().connectTimeout(10)// 链接超时
                    .useHttps(true)// 是否使用https上传域名
                    .responseTimeout(60) // 服务器响应超时
                    .zone(FixedZone.zone2) // 设置区域
                    .build();
            uploadManager = new UploadManager(config, 3);
        }
        try {
            // The key argument is null, so the stored file's key is not chosen here. It is read
            // back from res when the upload completes.
            uploadManager.put(file, null, token, new UpCompletionHandler() {
                @Override
                public void complete(String keys, ResponseInfo info, JSONObject res) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置

                    a++;
                    // a is incremented before isOK is checked, so the count passed to onSuccess
                    // includes earlier failures. For example, with two uploads where the first
                    // fails, the later success reports a count of 2. On failure the dialog closes
                    // and the interface gets no call.
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        try {

                            // A reply with no key throws JSONException, which is only printed, so
                            // onSuccess is skipped for that upload.
                            String fileKey = res.getString("key");
                            Log.i("qiniu", "图片的key--" + fileKey);
                            qiNiuImgKeyInterface.onSuccess(item, fileKey, a);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail" + keys + "--info=" + info);
                        closeProgressBar(true);
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                // 上传进度的回调，累加所有任务的进度
                @Override
                public void progress(String key, double percent) {

                    // Each event resets zbfb and walks PhotoUpBean.mlist. The entry whose key
                    // equals the item number as text takes the new percent, and every entry's
                    // stored value is added. Example: entries 0 and 1 hold 1.0 and 0.2, and an
                    // event for item 1 with 0.5 gives zbfb 1.5.
                    zbfb = 0;
                    for (int i = 0; i < PhotoUpBean.mlist.size(); i++) {
                        if (("" + item).equals(PhotoUpBean.mlist.get(i).getKey())) {
                            PhotoUpBean.mlist.get(i).setBfb(percent);
                        }

                        zbfb += PhotoUpBean.mlist.get(i).getBfb();

                    }

                    // The interface's percent argument receives the total across all entries, not
                    // this item's own value.
                    qiNiuImgKeyInterface.progress(item, key, zbfb);
                }
            }, null));
        } catch (Exception | OutOfMemoryError e) {
            // Errors thrown while starting the upload, including OutOfMemoryError, are caught
            // here. gc is requested and the interface gets no call, so a caller waiting on
            // onSuccess hears nothing.
            System.gc();
            e.printStackTrace();
        }

    }

    private byte[] getBytes(File file) {
        // Reads the whole file into memory in 1000-byte chunks and returns null if the file cannot
        // be opened or read.
        byte[] b = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b1 = new byte[1000];
            int n;
            // read returns -1 at end of file. Each pass copies only the n bytes actually read, so
            // a short last chunk adds no stale bytes.
            while ((n = fis.read(b1)) != -1)
                bos.write(b1, 0, n);
            fis.close();
            bos.close();
            b = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }


    // 获取进度框
    private AlertDialog progressBarDialog;
    /**
     * The context the current dialog was built with. Both start methods compare against it to
     * decide whether to reuse the dialog.
     */
    private Context dialogCon = null;

    /**
     * 开启ProgressBar
     */
    public void startProgressBar(Context con) {
        // Default loading hint.
        startProgressBar(con, "加载中...");
    }

    public void startProgressBar(Context con, String show) {
        // The back key cannot cancel it by default.
        startProgressBar(con, show, false, false);
    }

    /**
     * 开启ProgressBar
     * canCancel 能不能手动取消
     */
    public void startProgressBar(Context con, String show, final boolean canCancel, final boolean controlUI) {
        // Reuse happens when a dialog exists and either the same context asks again or the
        // dialog's own context equals the caller's application context. Then only the text is
        // updated and show is called again.
        if (!CheckUtil.isEmpty(progressBarDialog)
                && ((dialogCon != null && con.equals(dialogCon)) || progressBarDialog.getContext().equals(con.getApplicationContext()))) {
            // Update data for shown dialog.
            TextUtil.setTextOrGone(show, titleTest);
            progressBarDialog.show();
            return;
        }
        // A different context rebuilds from scratch. cir is cleared because this layout has no
        // ring, which stops startUpPhotopbr from reusing this dialog.
        dialogCon = con;
        progressBarDialog = null;
        cir = null;
        View view = View.inflate(con, R.layout.dialog_progressbar, null);
        progressBarDialog = UIDialogUtil.getInstance().buildDialog(con, view, false);
        titleTest = (TextView) view.findViewById(R.id.dialog_loading_txt);

        // An empty hint hides the text with INVISIBLE, so it still keeps its space in the layout.
        if (!CheckUtil.isEmpty(show)) {
            titleTest.setText(show);
        } else {
            titleTest.setVisibility(View.INVISIBLE);
        }

        progressBarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog only when canCancel is set and only on the first press,
                // not on key repeats, and returning true consumes it. Otherwise false leaves back
                // to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && canCancel) {
                    if (event.getRepeatCount() == 0) {
                        closeProgressBar(true);
                        return true;
                    }
                }
                return false;
            }
        });
        progressBarDialog.show();
    }

    /**
     * The text view of whichever dialog was built last. Both start methods write to it when
     * reusing.
     */
    private TextView titleTest;
    /**
     * Set by startUpPhotopbr and cleared when startProgressBar builds a dialog.
     */
    private DonutProgress cir;

    public boolean closeProgressBar(boolean controlUI) {
        // Dismisses only when controlUI is true and a dialog is showing, and then returns true
        // even if dismiss threw. false means nothing was done. The dialog object itself is kept
        // for later reuse.
        if (controlUI && !CheckUtil.isEmpty(progressBarDialog) && progressBarDialog.isShowing()) {
            try {
                progressBarDialog.dismiss();
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }


    /**
     * Callbacks from uploadQN. onSuccess gets the item number, the stored key and the running
     * completion count a. progress gets the item, the key and the summed total zbfb.
     */
    public interface QiNiuImgKeyInterface {
        public void onSuccess(int task_id, String key, int count);

        public void progress(int task_id, String key, double percent);
    }

    public void startUpPhotopbr(Context con, String show, int progress) {
        // The back key cannot cancel it.
        startUpPhotopbr(con, show, false, progress);
    }

    /**
     * 开启上传进度框
     */
    public void startUpPhotopbr(Context con, String show, final boolean canCancel, int progress) {

        // startProgressBar and this method share one dialog, but only a dialog built by this
        // method has a ring and can be reused here.
        if (!CheckUtil.isEmpty(progressBarDialog) && cir != null
                && ((dialogCon != null && con.equals(dialogCon)) || progressBarDialog.getContext().equals(con.getApplicationContext()))) {
            // On reuse the ring is set to progress, so repeated calls move the ring forward
            // without rebuilding the dialog.
            TextUtil.setTextOrGone(show, titleTest);
            cir.setProgress(progress);
            progressBarDialog.show();
            return;
        }

        // Whatever dialog is showing, plain or ring, is dismissed before the new one replaces the
        // shared fields.
        closeProgressBar(true);
        dialogCon = con;
        progressBarDialog = null;
        View view = View.inflate(con, R.layout.dialog_upphoto, null);
        progressBarDialog = UIDialogUtil.getInstance().buildDialog(con, view, false);
        titleTest = (TextView) view.findViewById(R.id.dialog_loading_txt);

        cir = view.findViewById(R.id.cir);

        cir.setVisibility(View.VISIBLE);
        // With a max of 100, progress is read against 100; for example, 40 fills 40 percent of the
        // ring.
        cir.setMax(100);
        cir.setText("");
        if (!CheckUtil.isEmpty(show)) {
            titleTest.setText(show);
        } else {
            titleTest.setVisibility(View.INVISIBLE);
        }

        progressBarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Same back-key rule as the plain dialog: close only when canCancel and only on
                // the first press.
                if (keyCode == KeyEvent.KEYCODE_BACK && canCancel) {
                    if (event.getRepeatCount() == 0) {
                        closeProgressBar(true);
                        return true;
                    }
                }
                return false;
            }
        });
        progressBarDialog.show();
    }
}
