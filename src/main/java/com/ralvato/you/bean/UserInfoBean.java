/*
 * Holds one user's profile and account flags, and also serves as the app-wide record of the
 * signed-in user. A response can nest a second UserInfoBean under Data or MyData. userLogin and
 * userLogin2 copy the token, user id, IM signature, IsUserInfo flag and sex into preferences.
 * getInstance rebuilds the shared static instance from those same five keys whenever it is null or
 * its token is empty. quitLogin blanks them again, so isLogin, which goes through getInstance,
 * then reports false. Most other members are plain field accessors, and the boolean helpers read
 * int flags by testing for the value 1.
 */
package com.ralvato.you.bean;

import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances play two roles: a parsed profile, possibly wrapping another instance in Data or
 * MyData, and, through the static userInfo, the current session. Most String fields start as empty
 * strings and most ints as 0. The Strings declared without an initializer (CredibleGrade,
 * AvatarTag, ChatHint and others) start as null, as do the Data, MyData, UserAppraise and
 * ProtectInfo references, so callers must check them before use.
 */
public class UserInfoBean extends BaseBean {
	/**
	 * Nested profile of the same type. When it is non-null, userLogin takes the session keys from
	 * it instead of from this object's own fields. checkData treats its absence as the reason to
	 * request the current user's info.
	 */
	public UserInfoBean Data = null;
	public UserInfoBean MyData = null;
	public String UserToken = "";
	public String OpenId = "";
	public String UnionId = "";
	public int Sex = 0;
	public String Nickname = "";
	public int QQ = 0;
	public String QQNumber = "";
	public int Wechat = 0;
	public String WechatNumber = "";
	public int Favorability = 0;
	public int IsFavourite = 0;
	public int IsGoddess = 0;// 是否是女神
	public int IsGood = 0;//是否为用户印象 1 为可用
	public String Avatar = "";
	private String Account = "";
	public String LbsCityName = "";
	public String Distance = "";//距离
	public String Mobile = "";
	public int VoicePrice = 0;
	public int VideoPrice = 0;
	public int CityCode = 0;
	public String CityName = "";
	public String Birthday = "";
	public String BirthdayName = "";
	/**
	 * Starts at -1 rather than 0, as LoveNum below does, so an unset value differs from a stored
	 * 0.
	 */
	public int Occupation = -1;
	public String OccupationName = "";
	public int LoveNum = -1;
	public String LoveNumName = "";
	public String Dreamlover = "";
	public String DreamloverName = "";
	public int IsHideSocialAccount = 0;
	public int Bodily = 0;
	public int Character = 0;
	public int IsVerify = 0;
	public String UserId = "";
	public String City = "";
	public String Age = "";
	public int Height = 0;
	public String HeightName = "";
	public int Weight = 0;
	public String WeightName = "";
	public String Constellation = "";
	public int OnlineStatus = 0;
	public String OfflineDuration = "";
	public String Introduction = "";
	public String ImSign = "";
	private int IsOwnProtectAuth = 0;
	public int IsUploadSelfPhoto ;
	/**
	 * getInstance reloads this from preferences with a fallback of 0. An instance rebuilt while
	 * the key is absent therefore holds 0, not -1.
	 */
	public int IsUserInfo = -1;//-1 表示尚未获取
	private int IsAppraise = 0;
	public String AppraiseHint = "";
	public int IsMember = 0;
	public int VipLevel = 0;
	public String VipLevelName = "";
	public String VipIcon = "";
	/**
	 * Income and balances are kept as strings starting at "0", so any arithmetic on them needs a
	 * parse first.
	 */
	private String TodayIncome = "0";//今日收益
	private String DiamondBalance = "0";//钻石余额
	private String WmBalance="0";//微米余额
	private String ExtraAwardWeimiHint="";//奖励提醒
	private int IsMemberOrVerify = 0;//1: 为会员或者认证用户
	public String InviteRemark = "";//填写邀请码的弹框提示
	private int TodayFreeChatTimes = 0;
	private int TodayFreeAccessTimes = 0;
    private int TodayGeneralCanVisitorTimes = 0;
	private int IsExpendFreeChance = 0;
	public String MapLng = "";//经度
	public String MapLat = "";//纬度
	private int IsBindAlipayCashAccount = 0;
	private int IsBindWxpayCashAccount = 0;
	/**
	 * The setter never lets this fall below 2, which matches this starting value.
	 */
	private int ReadedDestroySeconds = 2;//阅后即焚时间
	private int UserDetailAuthType = 0;//0：无设置 1：仅查看照片需要申请  2：仅相册详情需要申请
	private int MonthEditInfoSurplusTimes = 0;//本月修改基本信息剩余次数
	private int IsApplyLookDetail = 0;//是否申请查看我相册
	private int ChargePhotoPrice = 0;//收费照片的价格
	private int TodayFreeChargePhotoTimes = 0;//收费照片当日免费次数
	private int VisitorCount = 0;//浏览人数
	private int DestroyPhotoCount = 0;//阅後即焚 剩余次数
	private int IsFreeChat = 0;//是否可以免费聊 1免费0不可以
	/**
	 * Boxed Float: setChatFee accepts null, and unboxing a null returned by getChatFee into a
	 * float throws NullPointerException.
	 */
	private Float ChatFee = 0.0f;//聊天费
	private int IsAllowMic = 0;//是否可以聊天 1是0否
	private int IsCanVoice = 0;// 是否可以语音 1是
	private int IsCanVideo = 0;// 是否可以视频 1是
	/**
	 * Shared session instance. getInstance creates it lazily, setUserInfo replaces it directly,
	 * and cleanUserInstance drops it so the next getInstance reloads from preferences.
	 */
	private static UserInfoBean userInfo;
	private String grapefruitBalance;//柚子余额
	private int RegisterInviteStatus = 0;//是否强制提示绑定邀请码 1开启  0关闭
	private int RegisterMemberStatus = 0;//设置个人信息后是否跳启动会员充值界面：0关1开
	private int RegisterOpenMemberStatus = 0;//是否注册成功后弹出开通会员弹出界面：0关1开
	private int isModifyPhoneVerify = 0;
	private String CredibleGrade;//品质等级
	private String CredibleScore;//品质评分
	private String ShareAwardImage;//领取邀请礼物图片URL
	private int LuckCardNum = 0;//聊天福卡数量
	private int PrivacyCardNum = 0;//可见福卡数量
	private String AvatarTag;//用户的认证标签图片
	private String VoiceCallMinute;//每次语音报时(单位：秒)
	private String VideoCallMinute;//每次视频报时(单位：秒)
	private String VipTag;//被邀请人标签
	private int IsFreeSocial = 0;//是否可以免费查看有效话题详情，0：不可以 1：可以
	private int IsExpendFreeSocailChance = 0;// 是否提示可以使用免费查看机会
	private String SocialFavorability;
	private int CheckWechatStatus;//检测微信功能总开关
	private int IsSocialFavorability = 0;
	public List<PhotoListBean> PhotoList = new ArrayList<>();
	/**
	 * UserImpressAppraiseBean and UserImpressAppraise are two separate lists of the same element
	 * type. The getUserImpressAppraiseList/setUserImpressAppraiseList pair reads and writes only
	 * UserImpressAppraise.
	 */
	public List<UserImpressAppraiseBean> UserImpressAppraiseBean = new ArrayList<>();
	public List<UserImpressAppraiseBean> UserImpressAppraise = new ArrayList<>();
	public List<String> Tags = new ArrayList<>();
	public UserAppraiseBean UserAppraise = null;
	private ProtectInfo ProtectInfo = null;
	public int getRegisterOpenMemberStatus() {
		return RegisterOpenMemberStatus;
	}


	public void setRegisterOpenMemberStatus(int registerOpenMemberStatus) {
		RegisterOpenMemberStatus = registerOpenMemberStatus;
	}


	public String getAccount() {
		return Account;
	}


	public void setAccount(String account) {
		Account = account;
	}


	public String getSocialFavorability() {
		return SocialFavorability;
	}


	public void setSocialFavorability(String socialFavorability) {
		SocialFavorability = socialFavorability;
	}


	public int getCheckWechatStatus() {
		return CheckWechatStatus;
	}


	public void setCheckWechatStatus(int checkWechatStatus) {
		CheckWechatStatus = checkWechatStatus;
	}


	public int getIsSocialFavorability() {
		return IsSocialFavorability;
	}


	public void setIsSocialFavorability(int isSocialFavorability) {
		IsSocialFavorability = isSocialFavorability;
	}

	private String ChatHint;

	public String getChatHint() {
		return ChatHint;
	}

	public void setChatHint(String chatHint) {
		ChatHint = chatHint;
	}

    private int IsSystemFreeChat = 0;
    private int IsHasVerifyTag = 0;
    private boolean IsSystemNewsUserChat;//系统消息发送

    public int getIsSystemFreeChat() {
        return IsSystemFreeChat;
    }

    public void setIsSystemFreeChat(int isSystemFreeChat) {
        IsSystemFreeChat = isSystemFreeChat;
    }

	public int getIsHasVerifyTag() {
		return IsHasVerifyTag;
	}
	public void setIsHasVerifyTag(int isHasVerifyTag) {
		IsHasVerifyTag = isHasVerifyTag;
	}


	/**
	 * Unlike the int flags, this one is a real boolean, and its accessors follow the isX/setX
	 * pattern without the Is prefix.
	 */
	public boolean isSystemNewsUserChat() {
		return IsSystemNewsUserChat;
	}

	public void setSystemNewsUserChat(boolean systemNewsUserChat) {
		IsSystemNewsUserChat = systemNewsUserChat;
	}

	/**
	 * The accessor names use grapefruit_balance while the backing field is grapefruitBalance. This
	 * balance starts as null, not "0" like the other balances.
	 */
	public String getGrapefruit_balance() {
		return grapefruitBalance;
	}

	public void setGrapefruit_balance(String grapefruit_balance) {
		this.grapefruitBalance = grapefruit_balance;
	}

	public int getRegisterInviteStatus() {
		return RegisterInviteStatus;
	}

	public void setRegisterInviteStatus(int registerInviteStatus) {
		RegisterInviteStatus = registerInviteStatus;
	}

	public int getRegisterMemberStatus() {
		return RegisterMemberStatus;
	}

	public void setRegisterMemberStatus(int registerMemberStatus) {
		RegisterMemberStatus = registerMemberStatus;
	}
	
	public int getIsModifyPhoneVerify() {
		return isModifyPhoneVerify;
	}
	
	public void setIsModifyPhoneVerify(int isModifyPhoneVerify) {
		this.isModifyPhoneVerify = isModifyPhoneVerify;
	}

	public String getCredibleGrade() {
		return CredibleGrade;
	}

	public void setCredibleGrade(String credibleGrade) {
		CredibleGrade = credibleGrade;
	}

	public String getCredibleScore() {
		return CredibleScore;
	}

	public void setCredibleScore(String credibleScore) {
		CredibleScore = credibleScore;
	}

	public String getShareAwardImage() {
		return ShareAwardImage;
	}

	public void setShareAwardImage(String shareAwardImage) {
		ShareAwardImage = shareAwardImage;
	}

	public int getLuckCardNum() {
		return LuckCardNum;
	}

	public void setLuckCardNum(int luckCardNum) {
		LuckCardNum = luckCardNum;
	}

	public int getPrivacyCardNum() {
		return PrivacyCardNum;
	}

	public void setPrivacyCardNum(int privacyCardNum) {
		PrivacyCardNum = privacyCardNum;
	}

	public String getAvatarTag() {
		return AvatarTag;
	}

	public void setAvatarTag(String avatarTag) {
		AvatarTag = avatarTag;
	}

	public String getVoiceCallMinute() {
		return VoiceCallMinute;
	}

	public void setVoiceCallMinute(String voiceCallMinute) {
		VoiceCallMinute = voiceCallMinute;
	}

	public String getVideoCallMinute() {
		return VideoCallMinute;
	}

	public void setVideoCallMinute(String videoCallMinute) {
		VideoCallMinute = videoCallMinute;
	}

	public String getVipTag() {
		return VipTag;
	}

	public void setVipTag(String vipTag) {
		VipTag = vipTag;
	}
	
	public int getIsFreeSocial() {
		return IsFreeSocial;
	}
	
	public void setIsFreeSocial(int isFreeSocial) {
		IsFreeSocial = isFreeSocial;
	}

	public int getIsExpendFreeSocailChance() {
		return IsExpendFreeSocailChance;
	}
	
	public void setIsExpendFreeSocailChance(int isExpendFreeSocailChance) {
		IsExpendFreeSocailChance = isExpendFreeSocailChance;
	}
	
	/**
	 * True only when UserDetailAuthType is 2. A value of 1 is reported by isPhotoLock instead, and
	 * 0 or any other value makes both false.
	 */
	public boolean isApplyLook(){
		return UserDetailAuthType == 2;
	}
	/**
	 * Returns the static field as it is, without the reload that getInstance performs, so the
	 * result can be null.
	 */
	public static UserInfoBean getUserInfo() {
		return userInfo;
	}
	
	public static void setUserInfo(UserInfoBean userInfo) {
		UserInfoBean.userInfo = userInfo;
	}

	/**
	 * Rebuilds the session object when there is none or its token is empty. It loads only the
	 * token, user id, IM signature, IsUserInfo and sex from preferences, and every other field of
	 * the rebuilt object keeps its default. Because an empty token also triggers a rebuild, an
	 * object installed through setUserInfo without a token is replaced on the next call. Example:
	 * after quitLogin the in-memory token is "", so the next call builds a fresh object and reads
	 * the now-empty stored token.
	 */
	public synchronized static UserInfoBean getInstance() {
		if (userInfo == null || CheckUtil.isEmpty(userInfo.getUserToken())) {
			userInfo = new UserInfoBean();
			userInfo.setUserToken(PreferencesUtil.getPreferences(
					WMConfig.UserToken, ""));
			userInfo.setUserId(PreferencesUtil.getPreferences(WMConfig.USER_ID,
					""));
			userInfo.setImSign(PreferencesUtil.getPreferences(WMConfig.imSign,
					""));
			userInfo.setIsUserInfo(PreferencesUtil.getPreferences(
					WMConfig.IsUserInfo, 0));
			userInfo.setSex(PreferencesUtil.getPreferences(WMConfig.USER_SEX,
					0));
		}
		return userInfo;
	}

	/**
	 * The temporary token lives only in preferences under its own key and is independent of this
	 * object's fields. userLogin never writes it, and quitLogin clears it.
	 */
	public void putTempToken(String token) {
		PreferencesUtil.putPreferences(WMConfig.UserTempToken, token);
	}

	public String getTempToken() {
		return PreferencesUtil.getPreferences(WMConfig.UserTempToken, "");
	}

	/**
	 * Checks this object's Data, not the session instance's. When it is empty, this only starts
	 * getMyInfo with the application context and no callback; it does not set Data itself.
	 */
	public void checkData() {
		if (CheckUtil.isEmpty(getData())) {
			Netloading.getInstance().getMyInfo(
					WMApplication.getInstance(), null);
		}
	}

	/**
	 * Ignores this object's own coordinates and reads MapLat and MapLng from the session
	 * instance's Data. It returns null when Data is missing or either string is empty. Example:
	 * MapLat "31.23" and MapLng "121.47" give LatLng(31.23, 121.47), latitude first. A non-numeric
	 * string such as "abc" makes Double.parseDouble throw NumberFormatException, which is not
	 * caught here.
	 */
	public LatLng getLatLng() {
		LatLng mLatLng = null;
		if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData())
				&& !StringUtils.isEmpty(UserInfoBean.getInstance().getData().getMapLat())
				&& !StringUtils.isEmpty(UserInfoBean.getInstance().getData().getMapLng())) {
			mLatLng = new LatLng(Double.parseDouble(getInstance().getData()
					.getMapLat()), Double.parseDouble(getInstance().getData()
					.getMapLng()));
		}

		return mLatLng;
	}
	
	/**
	 * Drops only the in-memory object; the stored token stays. The next getInstance reloads it, so
	 * isLogin can still return true after this call.
	 */
	public static void cleanUserInstance(){
		userInfo = null;
	}

	/**
	 * Goes through getInstance, so it may first rebuild the session from preferences. It returns
	 * true whenever the in-memory token, or the stored one after a rebuild, is non-empty.
	 */
	public static boolean isLogin() {
		return !CheckUtil.isEmpty(getInstance().getUserToken());
	}

	/**
	 * Persists the five session keys from Data when Data is present. Otherwise it uses this
	 * object's top-level fields, but only when the top-level token is non-empty, so a response
	 * with neither Data nor a token changes nothing. It writes preferences only and never touches
	 * the static instance. If that instance already holds a non-empty token, getInstance keeps
	 * returning it until it is cleared or its token is emptied. The user argument must not be
	 * null.
	 */
	public static void userLogin(final UserInfoBean user) {
			if (CheckUtil.isEmpty(user.getData())) {
				if(!CheckUtil.isEmpty(user.getUserToken())) {
					PreferencesUtil
							.putPreferences(WMConfig.UserToken, user.getUserToken());
					PreferencesUtil.putPreferences(WMConfig.USER_ID,
							user.getUserId());
					PreferencesUtil.putPreferences(WMConfig.imSign, user.getImSign());
					PreferencesUtil.putPreferences(WMConfig.IsUserInfo, user.getIsUserInfo());
					PreferencesUtil.putPreferences(WMConfig.USER_SEX, user.getSex());
				}
			} else {
				PreferencesUtil
						.putPreferences(WMConfig.UserToken, user.getData().getUserToken());
				PreferencesUtil.putPreferences(WMConfig.USER_ID,
						user.getData().getUserId());
				PreferencesUtil.putPreferences(WMConfig.imSign, user.getData().getImSign());
				PreferencesUtil.putPreferences(WMConfig.IsUserInfo, user.getData().getIsUserInfo());
				PreferencesUtil.putPreferences(WMConfig.USER_SEX, user.getData().getSex());
			}
	}

	/**
	 * Performs the same five writes as the top-level branch of userLogin, but checks neither Data
	 * nor the token. An empty token in user therefore overwrites any stored one.
	 */
	public static void userLogin2(final UserInfoBean user) {
		PreferencesUtil
				.putPreferences(WMConfig.UserToken, user.getUserToken());
		PreferencesUtil.putPreferences(WMConfig.USER_ID,
				user.getUserId());
		PreferencesUtil.putPreferences(WMConfig.imSign, user.getImSign());
		PreferencesUtil.putPreferences(WMConfig.IsUserInfo, user.getIsUserInfo());
		PreferencesUtil.putPreferences(WMConfig.USER_SEX, user.getSex());
	}

	/**
	 * First clears the token on the session object; getInstance may load that object from
	 * preferences just so it can be cleared. It then blanks every stored session key and the
	 * temporary token, and IsUserInfo and sex go back to 0. Other fields of the session object
	 * keep their values, but the empty token makes the next getInstance build a fresh one.
	 */
	public static void quitLogin() {
		UserInfoBean.getInstance().setUserToken("");
		PreferencesUtil.putPreferences(WMConfig.UserToken, "");
		PreferencesUtil.putPreferences(WMConfig.USER_ID, "");
		PreferencesUtil.putPreferences(WMConfig.imSign, "");
		PreferencesUtil.putPreferences(WMConfig.IsUserInfo, 0);
		PreferencesUtil.putPreferences(WMConfig.USER_SEX, 0);
		PreferencesUtil.putPreferences(WMConfig.UserTempToken, "");
	}



	public List<UserImpressAppraiseBean> getUserImpressAppraiseList() {
		return UserImpressAppraise;
	}

	public void setUserImpressAppraiseList(
			List<UserImpressAppraiseBean> userImpressAppraiseList) {
		this.UserImpressAppraise = userImpressAppraiseList;
	}

	public int getIsUploadSelfPhoto() {
		return IsUploadSelfPhoto;
	}

	public void setIsUploadSelfPhoto(int isUploadSelfPhoto) {
		IsUploadSelfPhoto = isUploadSelfPhoto;
	}

	/**
	 * Static nested type used as the element of both impression lists. It carries an id, name,
	 * score and type and has no logic of its own.
	 */
	public static class UserImpressAppraiseBean implements Serializable{
		
		public int ImpressId ;
		public String ImpressName ;
		public int ImpressScore ;
		private int ImpressType ;
		
		public int getImpressType() {
			return ImpressType;
		}
		public void setImpressType(int impressType) {
			ImpressType = impressType;
		}
		public int getImpressId() {
			return ImpressId;
		}
		public void setImpressId(int impressId) {
			ImpressId = impressId;
		}
		public String getImpressName() {
			return ImpressName;
		}
		public void setImpressName(String impressName) {
			ImpressName = impressName;
		}
		public int getImpressScore() {
			return ImpressScore;
		}
		public void setImpressScore(int impressScore) {
			ImpressScore = impressScore;
		}

	}

	public String getOpenId() {
		return OpenId;
	}
	public String getVipLevelName() {
		return VipLevelName;
	}
	public void setVipLevelName(String vipLevelName) {
		VipLevelName = vipLevelName;
	}
	public String getVipIcon() {
		return VipIcon;
	}
	public void setVipIcon(String vipIcon) {
		VipIcon = vipIcon;
	}
	public void setOpenId(String openId) {
		OpenId = openId;
	}

	public String getUnionId() {
		return UnionId;
	}

	public void setUnionId(String unionId) {
		UnionId = unionId;
	}

	public String getUserToken() {
		return UserToken;
	}

	public void setUserToken(String userToken) {
		UserToken = userToken;
	}

	public int getMonthEditInfoSurplusTimes() {
		return MonthEditInfoSurplusTimes;
	}
	
	public int getIsOwnProtectAuth() {
		return IsOwnProtectAuth;
	}
	
	/**
	 * Like the other is... helpers in this class, this is true only for exactly 1; 0, 2 or -1 all
	 * read as false.
	 */
	public boolean isOwnProtectAuth() {
		return IsOwnProtectAuth == 1;
	}
	
	public void setIsOwnProtectAuth(int isOwnProtectAuth) {
		IsOwnProtectAuth = isOwnProtectAuth;
	}

	public void setMonthEditInfoSurplusTimes(int monthEditInfoSurplusTimes) {
		MonthEditInfoSurplusTimes = monthEditInfoSurplusTimes;
	}

	public int getUserDetailAuthType() {
		return UserDetailAuthType;
	}

	/**
	 * True only when UserDetailAuthType is 1, the counterpart of isApplyLook, which tests for 2.
	 */
	public boolean isPhotoLock(){
		return UserDetailAuthType == 1;
	}

	public void setUserDetailAuthType(int userDetailAuthType) {
		UserDetailAuthType = userDetailAuthType;
	}

	public int getChargePhotoPrice() {
		return ChargePhotoPrice;
	}

	public void setChargePhotoPrice(int chargePhotoPrice) {
		ChargePhotoPrice = chargePhotoPrice;
	}
	
	public int getTodayFreeChargePhotoTimes() {
		return TodayFreeChargePhotoTimes;
	}

	public void setTodayFreeChargePhotoTimes(int todayFreeChargePhotoTimes) {
		TodayFreeChargePhotoTimes = todayFreeChargePhotoTimes;
	}

	public int getIsApplyLookDetail() {
		return IsApplyLookDetail;
	}
	
	public boolean isApplyLookDetail(){
		return IsApplyLookDetail == 1;
	}
	
	public void setIsApplyLookDetail(int isApplyLookDetail) {
		IsApplyLookDetail = isApplyLookDetail;
	}
	
	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		this.Sex = sex;
	}
	
	public boolean isMan(){
		return Sex == 1;
	}
	
	/**
	 * isMan and isLady split Sex only at 1, so any other value counts as lady. That includes the
	 * default 0 and the 0 a rebuild uses when no sex is stored. Example: Sex 0 gives isMan false
	 * and isLady true.
	 */
	public boolean isLady(){
		return Sex != 1;
	}
	
	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		this.Nickname = nickname;
	}
	
	public int getReadedDestroySeconds() {
		return ReadedDestroySeconds;
	}

	public void setReadedDestroySeconds(int readedDestroySeconds) {
		// Clamps to a minimum of 2: 5 stays 5, while 1, 0 or -3 become 2.
		ReadedDestroySeconds = readedDestroySeconds > 2 ? readedDestroySeconds : 2;
	}
	public int getIsAllowMic() {
		return IsAllowMic;
	}

	public boolean isAllowMic() {
		return IsAllowMic == 1;
	}

	public void setIsAllowMic(int isAllowMic) {
		IsAllowMic = isAllowMic;
	}

	public int getIsCanVoice() {
		return IsCanVoice;
	}

	public void setIsCanVoice(int isCanVoice) {
		IsCanVoice = isCanVoice;
	}

	public int getIsCanVideo() {
		return IsCanVideo;
	}

	public void setIsCanVideo(int isCanVideo) {
		IsCanVideo = isCanVideo;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public int getWechat() {
		return Wechat;
	}

	public void setWechat(int wechat) {
		this.Wechat = wechat;
	}

	public int getIsAppraise() {
		return IsAppraise;
	}

	public void setIsAppraise(int isAppraise) {
		IsAppraise = isAppraise;
	}

	public String getAppraiseHint() {
		return AppraiseHint;
	}

	public void setAppraiseHint(String appraiseHint) {
		AppraiseHint = appraiseHint;
	}
	
	public int getFavorability() {
		return Favorability;
	}

	public void setFavorability(int favorability) {
		this.Favorability = favorability;
	}
	
	public String getLbsCityName() {
		return LbsCityName;
	}

	public void setLbsCityName(String lbsCityName) {
		this.LbsCityName = lbsCityName;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}

	public int getTodayFreeAccessTimes() {
		return TodayFreeAccessTimes;
	}
	
	public void setTodayFreeAccessTimes(int todayFreeAccessTimes) {
		TodayFreeAccessTimes = todayFreeAccessTimes;
	}

    public int getTodayGeneralCanVisitorTimes() {
        return TodayGeneralCanVisitorTimes;
    }

    public void setTodayGeneralCanVisitorTimes(int todayGeneralCanVisitorTimes) {
        TodayGeneralCanVisitorTimes = todayGeneralCanVisitorTimes;
    }

    public String getMapLng() {
		return MapLng;
	}

	public void setMapLng(String mapLng) {
		MapLng = mapLng;
	}

	public String getMapLat() {
		return MapLat;
	}

	public void setMapLat(String mapLat) {
		MapLat = mapLat;
	}

	public int getCityCode() {
		return CityCode;
	}

	public void setCityCode(int cityCode) {
		CityCode = cityCode;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public int getIsFreeChat() {
		return IsFreeChat;
	}
	
	public boolean isFreeChat(){
		return IsFreeChat == 1;
	}

	public void setIsFreeChat(int isFreeChat) {
		IsFreeChat = isFreeChat;
	}

	public Float getChatFee() {
		return ChatFee;
	}

	public void setChatFee(Float chatFee) {
		ChatFee = chatFee;
	}

	public String getDreamlover() {
		return Dreamlover;
	}

	/**
	 * Stores the number's decimal text in the String field, so 3 becomes "3".
	 */
	public void setDreamlover(int dreamlover) {
		this.Dreamlover = dreamlover+"";
	}
	public void setDreamlover(String dreamlover) {
		this.Dreamlover = dreamlover;
	}

	public int getQQ() {
		return QQ;
	}

	public void setQQ(int qQ) {
		QQ = qQ;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public int getVoicePrice() {
		return VoicePrice;
	}

	public void setVoicePrice(int voicePrice) {
		this.VoicePrice = voicePrice;
	}

	/**
	 * Converts through SysUtils.parseInt. What a blank or non-numeric string yields depends on
	 * that helper.
	 */
	public void setVoicePrice(String voicePrice) {
		this.VoicePrice = SysUtils.parseInt(voicePrice);
	}

	public int getVideoPrice() {
		return VideoPrice;
	}

	public void setVideoPrice(int videoPrice) {
		VideoPrice = videoPrice;
	}

	public void setVideoPrice(String videoPrice) {
		VideoPrice = SysUtils.parseInt(videoPrice);
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * Same conversion as setDreamlover(int): 1024 is stored as "1024".
	 */
	public void setUserId(int userId) {
		UserId = userId + "";
	}

	public int getIsVerify() {
		return IsVerify;
	}
	
	public boolean isVerify(){
		return IsVerify == 1;
	}

	public void setIsVerify(int isVerify) {
		IsVerify = isVerify;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getConstellation() {
		return Constellation;
	}

	public void setConstellation(String constellation) {
		Constellation = constellation;
	}

	public int getOnlineStatus() {
		return OnlineStatus;
	}

	public void setOnlineStatus(int onlineStatus) {
		OnlineStatus = onlineStatus;
	}

	public String getOfflineDuration() {
		return OfflineDuration;
	}

	public void setOfflineDuration(String offlineDuration) {
		OfflineDuration = offlineDuration;
	}

	public int getIsHideSocialAccount() {
		return IsHideSocialAccount;
	}

	public void setIsHideSocialAccount(int isHideSocialAccount) {
		IsHideSocialAccount = isHideSocialAccount;
	}

	public int getBodily() {
		return Bodily;
	}

	public void setBodily(int bodily) {
		Bodily = bodily;
	}

	public int getCharacter() {
		return Character;
	}

	public void setCharacter(int character) {
		Character = character;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public UserInfoBean getData() {
		return Data;
	}

	public void setData(UserInfoBean data) {
		Data = data;
	}

	public String getImSign() {
		return ImSign;
	}

	public void setImSign(String imSign) {
		ImSign = imSign;
	}


	public int getIsUserInfo() {
		return IsUserInfo;
	}

	public void setIsUserInfo(int isUserInfo) {
		IsUserInfo = isUserInfo;
	}

	public List<PhotoListBean> getPhotoList() {
		return PhotoList;
	}

	public void setPhotoList(List<PhotoListBean> photoList) {
		PhotoList = photoList;
	}

	public UserAppraiseBean getUserAppraise() {
		return UserAppraise;
	}

	public void setUserAppraise(UserAppraiseBean userAppraise) {
		UserAppraise = userAppraise;
	}

	public List<String> getTags() {
		return Tags;
	}

	public void setTags(List<String> tags) {
		Tags = tags;
	}

	public int getVipLevel() {
		return VipLevel;
	}

	/**
	 * Returns the numeric VipLevel, the same value as getVipLevel, with no conversion to text.
	 */
	public int getVipStr() {
		return VipLevel;
	}


	public void setVipLevel(int vipLevel) {
		VipLevel = vipLevel;
	}
	private int ProtectStatus = 0;//免打扰状态
	public int getProtectStatus() {
		return ProtectStatus;
	}

	/**
	 * True only when ProtectStatus is 1; any other value, including the default 0, reads as off.
	 */
	public boolean isProtectStatus(){
			return ProtectStatus == 1;
	}

	public void setProtectStatus(int protectStatus) {
		this.ProtectStatus = protectStatus;
	}
	public String getTodayIncome() {
		return TodayIncome;
	}
	
	public String getExtraAwardWeimiHint() {
		return ExtraAwardWeimiHint;
	}

	public void setExtraAwardWeimiHint(String ExtraAwardWeimiHint) {
		this.ExtraAwardWeimiHint = ExtraAwardWeimiHint;
	}

	public void setTodayIncome(String todayIncome) {
		TodayIncome = todayIncome;
	}

	public String getDiamondBalance() {
		return DiamondBalance;
	}

	public void setDiamondBalance(String diamondBalance) {
		DiamondBalance = diamondBalance;
	}

	public String getWmBalance() {
		return WmBalance;
	}

	public void setWmBalance(String wmBalance) {
		WmBalance = wmBalance;
	}

	public int getVisitorCount() {
		return VisitorCount;
	}

	public void setVisitorCount(int visitorCount) {
		VisitorCount = visitorCount;
	}

	public String getInviteRemark() {
		return InviteRemark;
	}

	public void setInviteRemark(String inviteRemark) {
		InviteRemark = inviteRemark;
	}

	public int getTodayFreeChatTimes() {
		return TodayFreeChatTimes;
	}
	
	public void setTodayFreeChatTimes(int todayFreeChatTimes) {
		TodayFreeChatTimes = todayFreeChatTimes;
	}

	public int getIsMember() {
		return IsMember;
	}
	/**
	 * Reads IsMember alone. IsMemberOrVerify is a separate field set independently, and nothing
	 * here derives it from IsMember or IsVerify.
	 */
	public boolean isMembers(){
		return IsMember == 1;
	}

	public void setIsMember(int isMember) {
		IsMember = isMember;
	}
	
	public String getQQNumber() {
		return QQNumber;
	}
	
	public void setQQNumber(String QQNumber) {
		this.QQNumber = QQNumber;
	}
	
	public String getWechatNumber() {
		return WechatNumber;
	}
	
	public void setWechatNumber(String wechatNumber) {
		WechatNumber = wechatNumber;
	}
	
	public String getBirthdayName() {
		return BirthdayName;
	}
	
	public void setBirthdayName(String birthdayName) {
		BirthdayName = birthdayName;
	}
	
	public String getOccupationName() {
		return OccupationName;
	}
	
	public void setOccupationName(String occupationName) {
		OccupationName = occupationName;
	}
	
	public String getLoveNumName() {
		return LoveNumName;
	}
	
	public void setLoveNumName(String loveNumName) {
		LoveNumName = loveNumName;
	}
	
	public String getDreamloverName() {
		return DreamloverName;
	}
	
	public void setDreamloverName(String dreamloverName) {
		DreamloverName = dreamloverName;
	}
	
	public String getHeightName() {
		return HeightName;
	}
	
	public void setHeightName(String heightName) {
		HeightName = heightName;
	}
	
	public String getWeightName() {
		return WeightName;
	}
	
	public void setWeightName(String weightName) {
		WeightName = weightName;
	}
	
	public String getMobile() {
		return Mobile;
	}
	
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	
	public int getIsFavourite() {
		return IsFavourite;
	}
	
	public boolean isFavourite(){
		return IsFavourite == 1;
	}

	public void setIsFavourite(int isFavourite) {
		IsFavourite = isFavourite;
	}
	public int getOccupation() {
		return Occupation;
	}
	public void setOccupation(int occupation) {
		Occupation = occupation;
	}
	public int getLoveNum() {
		return LoveNum;
	}
	public void setLoveNum(int loveNum) {
		LoveNum = loveNum;
	}
	public int getHeight() {
		return Height;
	}
	public void setHeight(int height) {
		Height = height;
	}
	
	public int getIsExpendFreeChance() {
		return IsExpendFreeChance;
	}
	public boolean isExpendFreeChance() {
		return IsExpendFreeChance == 1;
	}
	public void setIsExpendFreeChance(int isExpendFreeChance) {
		IsExpendFreeChance = isExpendFreeChance;
	}
	
	public int getWeight() {
		return Weight;
	}
	public void setWeight(int weight) {
		Weight = weight;
	}
	
	public int getIsMemberOrVerify() {
		return IsMemberOrVerify;
	}
	public void setIsMemberOrVerify(int isMemberOrVerify) {
		IsMemberOrVerify = isMemberOrVerify;
	}
	
	public int getIsBindAlipayCashAccount() {
		return IsBindAlipayCashAccount;
	}
	
	public boolean isBindAlipayCashAccount() {
		return IsBindAlipayCashAccount == 1;
	}

	public void setIsBindAlipayCashAccount(int isBindAlipayCashAccount) {
		IsBindAlipayCashAccount = isBindAlipayCashAccount;
	}
	public int getIsBindWxpayCashAccount() {
		return IsBindWxpayCashAccount;
	}
	
	public boolean isBindWxpayCashAccount() {
		return IsBindWxpayCashAccount == 1;
	}
	public void setIsBindWxpayCashAccount(int isBindWxpayCashAccount) {
		IsBindWxpayCashAccount = isBindWxpayCashAccount;
	}
	
	public int getDestroyPhotoCount() {
		return DestroyPhotoCount;
	}
	
	public void setDestroyPhotoCount(int destroyPhotoCount) {
		DestroyPhotoCount = destroyPhotoCount;
	}
	
	public int getIsGoddess() {
		return IsGoddess;
	}
	
	public boolean isGoddess() {
		return IsGoddess == 1;
	}
	
	public void setIsGoddess(int isGoddess) {
		IsGoddess = isGoddess;
	}
	
	public int getIsGood() {
		return IsGood;
	}
	
	public boolean isGood() {
		return IsGood == 1;
	}
	
	public void setIsGood(int isGood) {
		IsGood = isGood;
	}


	/**
	 * Non-static inner class, so creating one needs an enclosing UserInfoBean (outer.new
	 * ProtectInfo()). It holds a uid, nickname and validity time, and the field of the same name
	 * stores it.
	 */
	public class ProtectInfo implements  Serializable {
		private int Uid;
		private String Nickname;
		private int ProtectValidityTime;

		public int getUid() {
			return Uid;
		}


		public void setUid(int uid) {
			Uid = uid;
		}

		public String getNickname() {
			return Nickname;
		}

		public void setNickname(String nickname) {
			Nickname = nickname;
		}

		public int getProtectValidityTime() {
			return ProtectValidityTime;
		}

		public void setProtectValidityTime(int protectValidityTime) {
			ProtectValidityTime = protectValidityTime;
		}
	}

	/**
	 * MyData is a second nested profile with no role in the login or location helpers above; only
	 * these two accessors touch it.
	 */
	public UserInfoBean getMyData() {
		return MyData;
	}
	
	public void setMyData(UserInfoBean myData) {
		MyData = myData;
	}

	public ProtectInfo getProtectInfo() {
		return ProtectInfo;
	}

	public void setProtectInfo(ProtectInfo protectInfo) {
		ProtectInfo = protectInfo;
	}
}
