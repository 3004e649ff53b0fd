package com.ralvato.you.base;

import com.ralvato.you.R;

/**
 * App-wide keys and constants: preference keys, intent extra keys, server parameter names and the
 * ids of the vendor services. VipConfig is its sibling for the membership tables.
 */
public abstract class WMConfig {

    /**
     * 登录用户的token。Also the server parameter name that carries it (Netloading.addPublicKey).
     */
    public static final String UserToken = "UserToken";
    /**
     * 注册过程中的临时token
     */
    public static final String UserTempToken = "UserTempToken";
    /**
     * 是否已完善资料：0 未完善，1 已完善
     */
    public static final String IsUserInfo = "IsUserInfo";
    /**
     * 游客登录（未开通会员）, kept in SPUtils as a boolean.
     */
    public static final String IsTourist = "IsTourist";
    /**
     * 是否开启账号登录, kept in SPUtils as a boolean.
     */
    public static final String OpenAccountLogin = "OpenAccountLogin";
    /**
     * 腾讯IM的签名
     */
    public static final String imSign = "ImSign";
    /**
     * Preference key of the logged-in user's id, and the intent extra that names the user a
     * profile screen shows.
     */
    public static final String USER_ID = "UserId";
    public static final String USER_SEX = "Sex";
    /**
     * Intent extra carrying a serialized UserInfoBean (chat and call screens).
     */
    public static final String USER_INFO_BEAN = "USER_INFO_BEAN";
    /**
     * Server parameter names of the location sent with every request.
     */
    public static final String LAT = "Lat";
    public static final String LNG = "Lng";

    /**
     * 用户协议页面, shown while the protocol urls from the server are not loaded yet.
     */
    public static final String WEB_URL = "https://www.demoapp.example/";

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * Tencent IM SDKAppID.
     */
    public static final int IM_SDK_APPID = 0;

    /**
     * Key of the AES encryption of the token handed to the H5 pages (EasyAES). 16 bytes: AES-128.
     */
    public static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * 评价项名称（被评价的是女生）：颜值/真实/靠谱/撒糖/有趣, in the order of UserAppraiseLayout's bars.
     */
    public static final int[] APPRAISE_VALUE = {R.string.appraise_face, R.string.appraise_real,
            R.string.appraise_friendly, R.string.appraise_sugar, R.string.appraise_interesting};

    /**
     * 评价项名称（被评价的是男生）：颜值/真实/靠谱/大方/有趣.
     */
    public static final int[] APPRAISE_VALUE_MAN = {R.string.appraise_face, R.string.appraise_real,
            R.string.appraise_friendly, R.string.appraise_generous, R.string.appraise_interesting};
}
