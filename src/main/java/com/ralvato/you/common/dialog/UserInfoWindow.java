/*
 * Builds and shows the app's modal prompt dialogs through static factory methods, each of which
 * picks message text, button labels and optional rows, then wraps them in a CenterPopupView
 * subclass and shows it with XPopup.Builder. Most prompts use CheckSeeWindow, while
 * SendSocilaWindow, SetPrivateWindow, SocilaWindow and CheckGameWindow handle account sending,
 * price entry, account display and challenge confirmation. The user's choice goes back to the
 * caller through PayMsgInterface, and the card rows report through CardInterface after they lower
 * card counts cached in the UserInfoBean singleton. In every window an empty button label hides
 * that whole button. Visibility flags are read in onCreate, so a factory must set them before
 * calling show().
 */
package com.ralvato.you.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.home.WMHomeActivity;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.my.ShareToFriendActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 用户信息相关的提示弹窗
 */

public class UserInfoWindow {

    /**
     * 非认证/非会员不能发布动态
     *
     * @param context
     * @param account
     */
    public static void openRealManDialog(final Context context, Boolean certified, final PayMsgInterface account) {

        // certified is a boxed Boolean, so the ternary unboxes it and a null value throws before
        // any dialog is built. Both button labels are the same text, so both buttons show and each
        // reports through its own callback. The bt1 label is not "退出", so the close icon here only
        // dismisses.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, certified ? "非实人认证不能发布动态！" : "非会员不能发布动态！", "升级会员-免费发布", "退出",
                                                       "升级会员-免费发布",
                                                       account);
        // Touching outside and the back key are both disabled, so the dialog closes only through
        // the close icon or a button. Most methods below repeat this builder chain.
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 新用户私聊卡
     *
     * @param context
     * @param account
     */
    public static void NewUserChatCard(final Context context, final PayMsgInterface account) {

        // The second string is empty and the bt1 label is empty, so only the "去使用" button shows
        // and the caller hears back only through onClickBt2.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "新用户免费获得一张私聊卡", "去使用", "", "去使用", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 展示用户详情次数不够—联系他
     *
     * @param context
     * @param account
     */
    public static void openUserInfoDialog(final Context context, int typeNums, int num, final PayMsgInterface account) {

        // Only num == -2 switches to the used-up texts; any other value, including 0 or -1, is
        // printed as a remaining count. Example: typeNums 3 and num 2 give a message ending in 3,
        // buttons "继续查看" and "升级会员". With num -2 the buttons become "退出" and "升级会员-免费看", and
        // because bt1 is then exactly "退出", closing with the icon also calls onClickBt1(0).
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "非会员用户每天只能查看" + typeNums + "位女士",
                                                       num == -2 ? "你今天的访问权限用完" : "你今天还能查看" + num + "位女士",
                                                       num == -2 ? "退出" : "继续查看", "升级会员" + (num == -2 ? "-免费看" : ""),
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 展示用户详情次数不够—联系他
     *
     * @param context
     * @param account
     */
    public static void openWomenUserInfoDialog(final Context context, int typeNums, int num,
                                               final PayMsgInterface account) {

        // bt1 is empty, so only the verification button shows. When num is -2 the bt2 label is
        // exactly "实人认证-免费看", which makes CheckSeeWindow's close icon finish the host by casting
        // the context to Activity, so the context must then be an Activity.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "非认证用户每天只能查看" + typeNums + "位男士",
                                                       num == -2 ? "你今天的访问次数用完" : "你今天还能查看" + num + "位男士", "",
                                                       "实人认证" + (num == -2 ? "-免费看" : ""),
                                                       account);
        // This runs before show() because CheckSeeWindow reads showShare in onCreate to decide
        // whether lay_bt3 is visible.
        openWindow.setShowShare(true);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 付费查看社交帐号
     *
     * @param context
     * @param content
     * @param diamondNum
     * @param account
     */
    public static void openSeeSocilaDialog(final Context context, String content, String diamondNum,
                                           final PayMsgInterface account) {

        // The second string is empty. The paid-view label goes on bt1 and the string resource on
        // bt2, so onClickBt1 stands for paying diamonds and onClickBt2 for the resource's option.
        // Example: diamondNum "30" gives the label "付费查看（30钻）".
        CheckSeeWindow openWindow = new CheckSeeWindow(context, content, "", "付费查看（" + diamondNum + "钻）",
                                                       context.getString(R.string.opensource_payvip), account);
        openWindow.setShowShare(true);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * Builds the same popup as the String overload below and differs only in taking diamondNum as
     * an int, which string concatenation turns into decimal text.
     */
    public static void openSeePhotoDialog(final Context context, boolean flag, int diamondNum,
                                          final PayMsgInterface account) {

        CheckSeeWindow openWindow = new CheckSeeWindow(context, "想要解锁相册请选择解锁相册的方式", "麻烦您选择解锁相册的方式",
                                                       "付费（" + diamondNum + "钻）", "成为会员，免费解锁相册",
                                                       account);
        // Unlike most prompts here this chain also sets autoDismiss(true), while outside touch and
        // back stay disabled.
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(true)
                .asCustom(openWindow).show();
    }

    /**
     * diamondNum is concatenated as given, so a caller-formatted string appears unchanged inside
     * the brackets of the bt1 label.
     */
    public static void openSeePhotoDialog(final Context context, String diamondNum,
                                          final PayMsgInterface account) {

        CheckSeeWindow openWindow = new CheckSeeWindow(context, "想要解锁相册请选择解锁相册的方式", "麻烦您选择解锁相册的方式",
                                                       "付费（" + diamondNum + "钻）", "成为会员，免费解锁相册",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(true)
                .asCustom(openWindow).show();
    }

    /**
     * Example: num 3 ends the message with "(你今天还有3次机会)" on its own line. bt1 is empty, so only
     * the "使用1次机会" button shows and it reports through onClickBt2.
     */
    public static void openPhotoMemberDialog(final Context context, int num,
                                             final PayMsgInterface account) {

        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "是否使用一次机会解锁相册，同时会解锁TA的全部资料哦\n" + "(你今天还有" +
                                                       num + "次机会)", "提示", "",
                                                       "使用1次机会", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * Outside touch and back both dismiss this popup, and those paths call no callback because
     * callbacks are called only from the listeners inside CheckSeeWindow. The caller therefore
     * hears back only when "选择照片" reports onClickBt2.
     */
    public static void openUserInofDialog(final Context context, int type,
                                          final PayMsgInterface account) {

        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "申请查看需给对方发一张你的照片。你的照片会在对方长按屏幕查看2秒后焚毁",
                                                       "提示", "", "选择照片",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(openWindow)
                .show();
    }

    /**
     * Uses the seven-argument CheckSeeWindow so that the card rows have a CardInterface to report
     * to. issure is the only action button label, because bt1 is empty.
     */
    public static void openSeeSocilaDialogss(final Context context, String content, boolean isShowCard, String issure,
                                             final PayMsgInterface account, final CardInterface cardInterface) {
        CheckSeeWindow openWindow = new CheckSeeWindow(context, content, "提示", "", issure, account, cardInterface);
        // The card counts are read from the UserInfoBean singleton once, while the dialog is
        // built. The talk card row needs both a positive luck card count and isShowCard; a count
        // of 0 hides it whatever isShowCard is.
        if ((UserInfoBean.getInstance().getData().getLuckCardNum() > 0) && isShowCard) {
            openWindow.setShowTalkCard(true);
        }
        // The privacy card row depends only on its own count and ignores isShowCard, so a count of
        // 1 shows it even when isShowCard is false.
        if (UserInfoBean.getInstance().getData().getPrivacyCardNum() > 0) {
            openWindow.setShowPrivacyCard(true);
        }
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-没有认证，不能上传真人照片
     *
     * @param context
     * @param account
     */
    public static void NeedUploadPhoto(final Context context, final PayMsgInterface account) {

        // Same text and button as the one-argument overload below, but the "好的" click is reported
        // to the given callback as onClickBt2.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "使用该功能需要获得认证标签,赶快去我的相册上传一张真人照片," +
                                                       "系统审核后会自动给您添加认证标签", "提示", "", "好的",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    public static void NeedUploadPhoto(final Context context) {

        // Both callbacks are empty, so the "好的" button only closes the dialog.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "使用该功能需要获得认证标签,赶快去我的相册上传一张真人照片," +
                                                       "系统审核后会自动给您添加认证标签", "提示", "", "好的",
                                                       new PayMsgInterface() {
                                                           @Override
                                                           public void onClickBt1(int pos) {
                                                           }

                                                           @Override
                                                           public void onClickBt2(int pos) {
                                                           }
                                                       });
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 付钱弹窗
     *
     * @param context
     * @param account
     */
    public static void PayMoneyDialog(final Context context, String title, int num, final PayMsgInterface account) {

        // Example: num 20 gives the button "花费20钻石". bt1 is empty, so that is the only action
        // button, and the share row is switched on before show().
        CheckSeeWindow openWindow = new CheckSeeWindow(context, title, "提示", "", "花费" + num + "钻石", account);
        openWindow.setShowShare(true);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    public static void openVerifyDialog(final Context context, int type, final PayMsgInterface account) {

        // type 0 picks the private-chat text; any other value picks the private-album text. Both
        // cases show the share row and a single "立即认证" button.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       type == 0 ? "使用私聊功能，需要先进行认证！" : "查看私人相册，需要先进行认证！",
                                                       "您还没有认证", "", "立即认证", account);
        openWindow.setShowShare(true);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-发动态前没有认证
     *
     * @param context
     * @param account
     */
    public static void openVerifyDialog(final Context context, final PayMsgInterface account) {

        // Same button as the typed overload, but without the share row.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "发动态之前，需要先进行认证！", "您还没有认证", "",
                                                       "立即认证", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-没有实名认证
     *
     * @param context
     * @param account
     */
    public static void openVerifyDialog2(final Context context, final PayMsgInterface account) {

        // Like the overload above, but with its own message text and the share row switched on.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "解锁TA的微信，需要先进行认证！", "您还没有认证", "",
                                                       "立即认证", account);
        openWindow.setShowShare(true);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-没有实名认证
     *
     * @param context
     * @param account
     */
    public static void openRealDialog(final Context context, int type, final PayMsgInterface account) {

        // type 0 asks the user to apply for the verification tag and uses a "立即认证" button. Any
        // other value asks for a photo upload and uses "好的". Message and label change together.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       type == 0 ? "设置付费相册需申请认证标签" :
                                                               "设置付费相册需在  我的相册  上传本人照片",
                                                       "提示", "",
                                                       type == 0 ? "立即认证" : "好的",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-删除动态
     *
     * @param context
     * @param account
     */
    public static void openDeleteDynamicDialog(final Context context, final PayMsgInterface account) {

        // The second string and bt1 are empty, so only "确定" shows and confirmation arrives as
        // onClickBt2.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "删除动态将不能恢复,\n确定吗！", "", "", "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开屏提示-拉黑
     *
     * @param context
     * @param account
     */
    public static void openBlackListDialog(final Context context, final PayMsgInterface account) {

        // Only "确定拉黑" shows; the caller acts on onClickBt2, and closing with the icon reports
        // nothing.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "你们将无法看到对方和对方的动态,\n确定吗！",
                                                       "拉入黑名单", "", "确定拉黑", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开屏提示-取消关注
     *
     * @param context
     * @param account
     */
    public static void removeFavourite(final Context context, final PayMsgInterface account) {

        CheckSeeWindow openWindow = new CheckSeeWindow(context, "要把他移除我的关注,\n确定吗！",
                                                       "取消关注", "", "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-通话时长不足
     *
     * @param context
     * @param account
     */
    public static void openCallDialog(final Context context, final PayMsgInterface account) {

        // A single "好的" button reports through onClickBt2; the close icon dismisses silently.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "当前通话时长不足,请赠送TA礼物或使用其他方式增加通话时长",
                                                       "通话时长不足", "", "好的",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-展示社交帐号
     *
     * @param context
     * @param account
     */
    public static void openSocilaDialog(final Context context, int type, String diamondnum,
                                        final PayMsgInterface account) {
        // SocilaWindow takes (allnum, ifreenum, bt1, bt2). type 1 gives the label "微信" and any
        // other type gives "QQ". diamondnum is stored as ifreenum, which is the value shown under
        // the label and copied when the row is tapped. bt1 is empty, so only the send button
        // shows.
        SocilaWindow openWindow = new SocilaWindow(context, type == 1 ? "微信" : "QQ", diamondnum, "", "发送我的社交帐号给TA",
                                                   account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-输入微信信息
     *
     * @param context
     * @param account
     */
    public static void openSendSocilaDialog(final Context context, String ifreenum,
                                            final PayMsgInterface account) {
        // ifreenum is passed on unchanged as the identifier that SendSocilaWindow sends with the
        // typed account. "发送给TA" labels the sending button and "算了" the cancel button.
        SendSocilaWindow openWindow = new SendSocilaWindow(context, ifreenum, "发送给TA", "算了",
                                                           account);
        // No dismiss flags are set here, so XPopup's default dismiss behaviour applies.
        // autoOpenSoftInput raises the keyboard for the account field when the popup shows.
        new XPopup.Builder(context).autoOpenSoftInput(true).asCustom(openWindow)
                .show();

    }

    /**
     * 开屏提示-申请邀请码
     *
     * @param context
     * @param account
     */
    public static void openInvideDialog(final Context context, boolean isNone,
                                        final PayMsgInterface account) {

        // isNone picks between the application prompt and the submitted notice, and changes the
        // message, second string and button label together. Outside touch and back also dismiss
        // without a callback.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       isNone ?
                                                               "我们会根据你的历史消费来评估是否发放邀请码。为维持青柚的氛围，请一定把邀请码赠与靠谱的朋友！" :
                                                               "我们将尽快处理你的申请。如果通过审核，你会在消息中心收到我们发放的邀请码",
                                                       isNone ? "免费申请邀请码" : "成功提交申请", "",
                                                       isNone ? "确定申请" : "好的",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-相册隐私设置
     *
     * @param context
     * @param account
     */
    public static void openPrivateDialog(final Context context, boolean isAuth, final PayMsgInterface account) {

        // isAuth picks the message and the button label ("继续" or "确定"). Both are delivered as
        // onClickBt2, so the caller has to know which variant it opened.
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       isAuth ?
                                                               "非认证用户需要付费解锁才能查看你的相册，费用由你定；认证用户可以消耗一次查看机会解锁你的相册" :
                                                               "所有用户都必须发照片让你验证身份后才能浏览你的主页，确定码？",
                                                       "", "", isAuth ? "继续" : "确定",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(true).dismissOnBackPressed(true).asCustom(openWindow)
                .show();
    }

    /**
     * 开屏提示-设置价格
     *
     * @param context
     * @param account
     */
    public static void setPrivateGoldDialog(final Context context, int min, int max, int num,
                                            final PayMsgInterface account) {
        // Arguments map to (min, max, num, title, bt1, bt2): only the "确认" button shows, and num
        // fills the field only when it is at least 1.
        SetPrivateWindow openWindow = new SetPrivateWindow(context, min, max, num, "设置查看金额", "确认", "",
                                                           account);
        new XPopup.Builder(context).autoOpenSoftInput(true).asCustom(openWindow)
                .show();

    }

    /**
     * 开屏提示-钻石不足
     *
     * @param context
     * @param account
     */
    public static void DepositMoney(final Context context, final PayMsgInterface account) {
        // A single "确定" button reports through onClickBt2; closing with the icon gives no
        // callback.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "钻石不够了,我要去充一点", "钻石不足", "",
                                                       "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开屏提示-聊天页面微信
     *
     * @param context
     * @param account
     */
    public static void TalkFindWxDialog(final Context context, final PayMsgInterface account, String title) {
        // title is inserted into both strings, e.g. "微信" yields "TA隐藏了自己的微信,去找TA私聊获取" as the
        // message.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "TA隐藏了自己的" + title + ",去找TA私聊获取",
                                                       "TA隐藏了" + title, "", "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开屏提示-VIP不足
     *
     * @param context
     * @param account
     */
    public static void WatchVIP(final Context context, final PayMsgInterface account) {
        // A single "确定" button; the caller decides what to open on onClickBt2.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "您目前权限不够,去看看VIP都有哪些权限", "权限不够", "",
                                                       "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }


    /**
     * 开屏提示-好友程度
     *
     * @param context
     * @param account
     */
    public static void WatchFridends(final Context context, String name, String level,
                                     final PayMsgInterface account) {
        // name and level are concatenated as given, with no formatting or null handling in
        // between, e.g. a null level prints as "null".
        CheckSeeWindow openWindow = new CheckSeeWindow(context,
                                                       "您当前与" + name + "好感度为" + level +
                                                       "，通过和TA互动挑战、连麦视频、送礼等增加与TA的好感度，好感度越高越容易牵手成功哦",
                                                       "温馨提示", "", "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开启游戏弹窗
     *
     * @param context
     * @param account
     */
    public static void openGameDialog(final Context context, UserListBean.UListBean bean,
                                      final PayMsgInterface account) {

        // CheckGameWindow takes (dimondnum, allnum, ifreenum, bt1, bt2). The expense title plus
        // the joined expense list goes to dimondnum and shows in tv_tip_dimond, the joined award
        // list becomes the message, and the game type name goes to ifreenum. "取消挑战" reports
        // onClickBt1 and "确认挑战" reports onClickBt2.
        CheckGameWindow openWindow = new CheckGameWindow(context,
                                                         bean.getExpendTitle() +
                                                         UserListBean.getArrayStringN(bean.getExpendList()),
                                                         UserListBean.getArrayString(bean
                                                                                             .getAwardList()),
                                                         bean.getGameTypeName(), "取消挑战", "确认挑战",
                                                         account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 放弃编辑
     *
     * @param context
     * @param account
     */
    public static void closeInformation(final Context context, final PayMsgInterface account) {
        // Only "确定" shows, so discarding is confirmed through onClickBt2.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "放弃本次编辑的内容", "放弃本次编辑的内容", "",
                                                       "确定", account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 去实名认证
     *
     * @param con
     * @param content
     */
    public static void GoRealAct(final Context con, String content) {
        // Supplies its own callback: bt1 is empty, so only "立即认证" shows, and it opens
        // RealManActivity.
        CheckSeeWindow openWindow = new CheckSeeWindow(con, content, "你还没进行认证", "", "立即认证",
                                                       new PayMsgInterface() {
                                                           @Override
                                                           public void onClickBt1(int pos) {

                                                           }

                                                           @Override
                                                           public void onClickBt2(int pos) {
                                                               // No intent flags are added, so this relies on con
                                                               // being an Activity context.
                                                               Intent intent = new Intent(con, RealManActivity.class);
                                                               con.startActivity(intent);
                                                           }
                                                       });
        new XPopup.Builder(con).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 去帐号设置
     *
     * @param con
     * @param content
     */
    public static void openSafeDialog(final Context con, String content) {
        // The second string and bt1 are empty; the only button, "好的", opens AccountActivity.
        CheckSeeWindow openWindow = new CheckSeeWindow(con, content, "", "", "好的", new PayMsgInterface() {
            @Override
            public void onClickBt1(int pos) {

            }

            @Override
            public void onClickBt2(int pos) {
                Intent intent = new Intent(con, AccountActivity.class);
                con.startActivity(intent);
            }
        });
        // Touching outside dismisses without opening the account screen, while back stays
        // disabled.
        new XPopup.Builder(con).dismissOnTouchOutside(true).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * 开屏提示-无权使用搜索
     *
     * @param context
     * @param account
     */
    public static void openRealManForSearchDialog(final Context context, boolean isUnauth,
                                                  final PayMsgInterface account) {

        // isUnauth switches message, second string and button label together between the
        // verification case and the VIP case.
        CheckSeeWindow openWindow = new CheckSeeWindow(context, isUnauth ? "非认证不能使用搜索" : "非VIP用户不能使用搜索",
                                                       isUnauth ? "去认证" : "成为VIP", "", isUnauth ? "立即认证" : "好的",
                                                       account);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();
    }

    /**
     * 红包查看视频弹窗
     *
     * @param context
     * @param account
     */
    public static void showHbVideo(final Context context, String sex, int dimond,
                                   final PayMsgInterface account) {

        // sex and dimond are joined with no separator, e.g. "她" and 10 give "您将发给她10钻石，...".
        CheckSeeWindow openWindow = new CheckSeeWindow(context, "您将发给" + sex + dimond + "钻石，并可以查看该视频内容，确定这样做吗？",
                                                       "红包申请", "", "确定", account);

        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(openWindow)
                .show();


    }

    /**
     * Account-entry popup: the first button posts the typed text with ifreenum to the server and
     * closes only after a reply with status 0, while the second button reports onClickBt2 at once
     * and closes. It uses dialog_social_send, the same layout as SetPrivateWindow.
     */
    public static class SendSocilaWindow extends CenterPopupView {
        private PayMsgInterface accountInterface = null;
        /**
         * Identifier given as the first argument of sendSocialAccount.
         */
        private String ifreenum = "";
        /**
         * Assigned in onCreate after the listeners are registered; the listeners read it only when
         * clicked, by which time it is set.
         */
        private EditText et_account = null;
        private TextView tv_bt1_title, tv_bt2_title;
        private String btStr1, btStr2;
        private Context mCon;

        public SendSocilaWindow(@NonNull Context context, String ifreenum, String bt1Str, String bt2String,
                                PayMsgInterface accountInterface) {
            super(context);
            mCon = context;
            this.ifreenum = ifreenum;
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.accountInterface = accountInterface;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The close icon dismisses without calling either callback.
            findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.lay_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field only shows a toast and keeps the dialog open, so no request
                    // is sent.
                    if (CheckUtil.isEmpty(et_account.getText().toString())) {
                        WMToast.showToast(mCon, "帐号信息不能为空！");
                    } else {
                        // The request is asynchronous and only onSuccess is overridden here. The
                        // dialog stays open until a successful reply with status 0 arrives.
                        Netloading.getInstance()
                                .sendSocialAccount(ifreenum, et_account.getText().toString(), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Parses the response body into DefaultBean, using the
                                        // application instance as the context.
                                        DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(),
                                                                                  DefaultBean.class,
                                                                                  response.body());
                                        // A bean that CheckUtil reports as empty, or any status
                                        // other than 0, counts as failure: a toast shows and the
                                        // dialog stays open for another try.
                                        if (CheckUtil.isEmpty(bean) || bean.getStatus() != 0) {
                                            WMToast.showToast(mCon, "帐号发送失败，请稍候重试！");
                                        } else {
                                            WMToast.showToast(mCon, "发送成功！");
                                            // On success the caller gets onClickBt1(0) before the
                                            // dialog closes, so it can refresh its own state.
                                            if (accountInterface != null)
                                                accountInterface.onClickBt1(0);
                                            dismiss();
                                        }
                                    }
                                });
                    }

                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button reports before dismissing, so the caller can react in the
                    // same click.
                    if (accountInterface != null)
                        accountInterface.onClickBt2(0);
                    dismiss();
                }
            });
            et_account = (EditText) findViewById(R.id.et_account);
            tv_bt1_title = (TextView) findViewById(R.id.tv_bt1_title);
            tv_bt2_title = (TextView) findViewById(R.id.tv_bt2_title);
            // Labels come from btStr1 and btStr2. An empty label also hides the whole button
            // container below, so callers hide a button by passing an empty string.
            TextUtil.setTextOrGone(btStr1, tv_bt1_title);
            TextUtil.setTextOrGone(btStr2, tv_bt2_title);
            if (CheckUtil.isEmpty(btStr1)) {
                findViewById(R.id.lay_bt1).setVisibility(View.GONE);
            }
            if (CheckUtil.isEmpty(btStr2)) {
                findViewById(R.id.lay_bt2).setVisibility(View.GONE);
            }

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            // Shares its layout with SetPrivateWindow, which looks up extra views in the same
            // file.
            return R.layout.dialog_social_send;
        }
    }

    /**
     * Price-entry popup: a numeric field pre-filled with num is kept within min..max on editor
     * action and again on confirm. The confirmed price reaches the caller through onClickBt1.
     */
    public static class SetPrivateWindow extends CenterPopupView {
        private PayMsgInterface accountInterface = null;
        private TextView tv_bt1_title, tv_bt2_title, tv_tip_msg_blod, et_account_tip;
        private String btStr1, btStr2;
        private Context mCon;
        private EditText et_account = null;
        private String title = "";
        /**
         * min and max bound the price. Both clamps test min first, so with min 5 and max 3, input
         * 4 becomes 5 while input 10 becomes 3.
         */
        private int min = 0;
        private int max = 0;
        /**
         * Starting price. The editor-action listener overwrites it with each clamped value, and it
         * is the text the field falls back to when its content is not numeric.
         */
        private int dnum = 0;

        public SetPrivateWindow(@NonNull Context context, int min, int max, int num, String title, String bt1Str,
                                String bt2String, PayMsgInterface accountInterface) {
            super(context);
            mCon = context;
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.title = title;
            this.min = min;
            this.max = max;
            this.dnum = num;

            this.accountInterface = accountInterface;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The close icon dismisses without any callback, so closing this way leaves the price
            // unchanged for the caller.
            findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.lay_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty field is rejected here; non-empty text goes straight to
                    // SysUtils.parseInt, without the TextUtil.isNumeric check that the editor
                    // listener uses.
                    if (CheckUtil.isEmpty(et_account.getText().toString())) {
                        WMToast.showToast(mCon, "钻石数不能为空！");
                    } else {
                        // The button clamps the text to min ~ max, as the editor-action listener
                        // does. The parsed price is passed as pos, while the other windows always
                        // pass 0.
                        int num = SysUtils.parseInt(et_account.getText().toString());
                        // Example with min 1 and max 100: 0 becomes 1, 150 becomes 100 and 50
                        // stays 50. Unlike the editor listener, this path does not update dnum or
                        // rewrite the field.
                        if (num <= min)
                            num = min;
                        else if (num >= max)
                            num = max;
                        if (accountInterface != null)
                            accountInterface.onClickBt1(num);
                        dismiss();
                    }

                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bt2 is empty when built by setPrivateGoldDialog, so this listener runs only
                    // for callers that pass a second label.
                    if (accountInterface != null)
                        accountInterface.onClickBt2(0);
                    dismiss();
                }
            });
            et_account = (EditText) findViewById(R.id.et_account);

            // A num below 1 leaves the field empty, so the hint shows instead.
            if (dnum >= 1) {
                et_account.setText(dnum + "");
            }
            // TYPE_CLASS_NUMBER gives a digits keyboard, which narrows but does not replace the
            // numeric check below.
            et_account.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 输入完成时把价格限制在 min ~ max 之间
            et_account.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Text that TextUtil.isNumeric rejects is replaced with the last accepted
                    // dnum, so the field holds a number after every editor action.
                    if (TextUtil.isNumeric(et_account.getText().toString())) {
                        int num = SysUtils.parseInt(et_account.getText().toString());
                        if (num <= min)
                            dnum = min;
                        else if (num >= max)
                            dnum = max;
                        else
                            dnum = num;
                        // Writing the clamped value back shows the adjusted price, e.g. typing 500
                        // with max 100 turns the field into 100 and sets dnum to 100.
                        et_account.setText(dnum + "");
                    } else {
                        et_account.setText(dnum + "");
                    }
                    // Returning false leaves the action unconsumed, so the IME's default handling
                    // for that action still runs.
                    return false;
                }
            });
            // The hint and the tip below both show the current bounds, e.g. min 1 and max 100 give
            // "输入价格(1 - 100),默认1".
            et_account.setHint("输入价格(" + min + " - " + max + "),默认1");
            tv_bt1_title = (TextView) findViewById(R.id.tv_bt1_title);
            tv_bt2_title = (TextView) findViewById(R.id.tv_bt2_title);
            tv_tip_msg_blod = (TextView) findViewById(R.id.tv_tip_msg_blod);
            et_account_tip = (TextView) findViewById(R.id.et_account_tip);
            et_account_tip.setText("钻石兑换比例为1：1，输入价格(" + min + " - " + max + ")");
            // Here tv_tip_msg_blod shows the title, whereas CheckSeeWindow always hides the view
            // with that id.
            TextUtil.setTextOrGone(this.title, tv_tip_msg_blod);
            TextUtil.setTextOrGone(btStr1, tv_bt1_title);
            TextUtil.setTextOrGone(btStr2, tv_bt2_title);
            if (CheckUtil.isEmpty(btStr1)) {
                findViewById(R.id.lay_bt1).setVisibility(View.GONE);
            }
            if (CheckUtil.isEmpty(btStr2)) {
                findViewById(R.id.lay_bt2).setVisibility(View.GONE);
            }

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_social_send;
        }
    }

    /**
     * Shows a label (allnum) above a value (ifreenum). Tapping the ll_type_title row copies the
     * value to the clipboard, and each button reports pos 0 and then closes.
     */
    public static class SocilaWindow extends CenterPopupView {
        private PayMsgInterface accountInterface = null;
        private String allnum = "";
        private String ifreenum = "";
        private TextView tv_bt1_title, tv_bt2_title, tv_type_msg, tv_type_title;
        private String btStr1, btStr2;
        private Context mCon;

        public SocilaWindow(@NonNull Context context, String allnum, String ifreenum, String bt1Str, String bt2String,
                            PayMsgInterface accountInterface) {
            super(context);
            mCon = context;
            this.allnum = allnum;
            this.ifreenum = ifreenum;
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.accountInterface = accountInterface;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.ll_type_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies only the value; the toast then shows label and value, e.g.
                    // "已复制QQ：12345".
                    WMApplication.putTextIntoClip(mCon, ifreenum);
                    WMToast.showToast(mCon, "已复制" + allnum + "：" + ifreenum);
                }
            });
            findViewById(R.id.lay_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt1(0);
                    dismiss();

                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt2(0);
                    dismiss();
                }
            });
            tv_type_title = (TextView) findViewById(R.id.tv_type_title);
            tv_type_msg = (TextView) findViewById(R.id.tv_type_msg);
            tv_bt1_title = (TextView) findViewById(R.id.tv_bt1_title);
            tv_bt2_title = (TextView) findViewById(R.id.tv_bt2_title);

            // Label and value are set or hidden like the button titles, so an empty value leaves
            // nothing visible to copy.
            TextUtil.setTextOrGone(allnum, tv_type_title);
            TextUtil.setTextOrGone(ifreenum, tv_type_msg);
            TextUtil.setTextOrGone(btStr1, tv_bt1_title);
            TextUtil.setTextOrGone(btStr2, tv_bt2_title);
            if (CheckUtil.isEmpty(btStr1)) {
                findViewById(R.id.lay_bt1).setVisibility(View.GONE);
            }
            if (CheckUtil.isEmpty(btStr2)) {
                findViewById(R.id.lay_bt2).setVisibility(View.GONE);
            }

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_social_show;
        }
    }

    /**
     * General prompt used by most factory methods: allnum is the message, btStr1 and btStr2 label
     * two action buttons, and three optional rows (lay_bt3, the talk card row and the privacy card
     * row) are switched by flags. Each action button reports pos 0 and then dismisses.
     */
    public static class CheckSeeWindow extends CenterPopupView {
        private PayMsgInterface accountInterface = null;
        /**
         * Only the seven-argument constructor sets this. The card rows call it without a null
         * check, so a caller that switches on a card row must use that constructor with a non-null
         * CardInterface.
         */
        private CardInterface cardInterface;
        private String allnum = "";
        private String ifreenum = "";
        /**
         * showShare and the two card flags default to false and are read in onCreate, so their
         * setters must be called before show().
         */
        private boolean showShare = false;
        private TextView tv_tip_msg, tv_bt1_title, tv_bt2_title, tv_tip_msg_blod;
        private String btStr1, btStr2;
        private boolean showTalkCard = false;
        private boolean showPrivacyCard = false;

        public CheckSeeWindow(@NonNull Context context, String allnum, String ifreenum, String bt1Str, String bt2String,
                              PayMsgInterface accountInterface) {
            super(context);
            this.allnum = allnum;
            this.ifreenum = ifreenum;
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.accountInterface = accountInterface;
        }

        public CheckSeeWindow(@NonNull Context context, String allnum, String ifreenum, String bt1Str, String bt2String,
                              PayMsgInterface accountInterface, CardInterface cardInterface) {
            super(context);
            this.allnum = allnum;
            this.ifreenum = ifreenum;
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.accountInterface = accountInterface;
            this.cardInterface = cardInterface;
        }

        public void setShowShare(boolean showShare) {
            this.showShare = showShare;
        }

        public void setShowTalkCard(boolean showTalkCard) {
            this.showTalkCard = showTalkCard;
        }

        public void setShowPrivacyCard(boolean showPrivacyCard) {
            this.showPrivacyCard = showPrivacyCard;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon acts as bt1 only when bt1 is labelled exactly "退出", which
                    // openUserInfoDialog does when num is -2. equals is called on btStr1 and
                    // btStr2, so both labels must be non-null, even when empty.
                    if (btStr1.equals("退出") && accountInterface != null) {
                        accountInterface.onClickBt1(0);
                    }
                    // Only openWomenUserInfoDialog with num -2 produces this bt2 label. Closing
                    // then also finishes the host, which casts getContext() to Activity.
                    if (btStr2.equals("实人认证-免费看")) {
                        ((Activity) getContext()).finish();
                    }
                    dismiss();
                }
            });
            // Unlike CheckGameWindow, the close icon is always visible here.
            findViewById(R.id.img_d_close).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt1(0);
                    dismiss();
                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt2(0);
                    dismiss();
                }
            });
            tv_tip_msg_blod = (TextView) findViewById(R.id.tv_tip_msg_blod);
            tv_tip_msg = (TextView) findViewById(R.id.tv_tip_msg);
            tv_bt1_title = (TextView) findViewById(R.id.tv_bt1_title);
            tv_bt2_title = (TextView) findViewById(R.id.tv_bt2_title);
            lay_bt3 = (LinearLayout) findViewById(R.id.lay_bt3);
            lay_bt4 = (LinearLayout) findViewById(R.id.lay_bt4);
            lay_bt5 = (LinearLayout) findViewById(R.id.lay_bt5);

            // lay_bt3 follows showShare; the rows are shown or hidden each time onCreate runs.
            if (showShare) {
                lay_bt3.setVisibility(View.VISIBLE);
            } else {
                lay_bt3.setVisibility(View.GONE);
            }
            if (showTalkCard) {
                lay_bt4.setVisibility(View.VISIBLE);
            } else {
                lay_bt4.setVisibility(View.GONE);
            }
            if (showPrivacyCard) {
                lay_bt5.setVisibility(View.VISIBLE);
            } else {
                lay_bt5.setVisibility(View.GONE);
            }
            // lay_bt4 is the talk card row, whose visibility follows showTalkCard.
            lay_bt4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses first, then lowers the luck card count cached in UserInfoBean
                    // before notifying the caller. The change is local, e.g. 2 becomes 1, and a
                    // later openSeeSocilaDialogss decides visibility from 1.
                    dismiss();
                    UserInfoBean.getInstance()
                            .getData()
                            .setLuckCardNum(UserInfoBean.getInstance().getData().getLuckCardNum() - 1);
                    cardInterface.onClickBt4();

                }
            });
            lay_bt5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same order as the talk card row: dismiss, lower the cached privacy card
                    // count by one, then call onClickBt5.
                    dismiss();
                    UserInfoBean.getInstance()
                            .getData()
                            .setPrivacyCardNum(UserInfoBean.getInstance().getData().getPrivacyCardNum() - 1);
                    cardInterface.onClickBt5();

                }
            });
            // sharefriend gets its listener whatever showShare is; it opens ShareToFriendActivity
            // from the popup's context and then closes the dialog.
            sharefriend = (TextView) findViewById(R.id.sharefriend);
            sharefriend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShareToFriendActivity.class);
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
            // The bold line is always hidden, so allnum is the only message text this window
            // displays.
            tv_tip_msg_blod.setVisibility(View.GONE);
            TextUtil.setTextOrGone(allnum, tv_tip_msg);
            TextUtil.setTextOrGone(btStr1, tv_bt1_title);
            TextUtil.setTextOrGone(btStr2, tv_bt2_title);
            // An empty label hides the whole button container, e.g. NewUserChatCard passes an
            // empty bt1 and shows only the second button.
            if (CheckUtil.isEmpty(btStr1)) {
                findViewById(R.id.lay_bt1).setVisibility(View.GONE);
            }
            if (CheckUtil.isEmpty(btStr2)) {
                findViewById(R.id.lay_bt2).setVisibility(View.GONE);
            }


        }

        /**
         * Assigned in onCreate and used only there and in its listeners.
         */
        private LinearLayout lay_bt3;
        private LinearLayout lay_bt4;
        private LinearLayout lay_bt5;
        private TextView sharefriend;

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_info_see_choose;
        }
    }

    /**
     * Challenge-confirmation popup: dimondnum appears in tv_tip_dimond, allnum is the message, and
     * the two buttons report pos 0 and close. It uses dialog_info_see_left_choose.
     */
    public static class CheckGameWindow extends CenterPopupView {
        private PayMsgInterface accountInterface = null;
        private String allnum = "";
        private String ifreenum = "";
        private String dimondnum = "";
        private TextView tv_tip_msg, tv_bt1_title, tv_bt2_title, tv_tip_msg_blod, tv_tip_dimond;
        private String btStr1, btStr2;

        public CheckGameWindow(@NonNull Context context, String dimondnum, String allnum, String ifreenum, String bt1Str,
                               String bt2String, PayMsgInterface accountInterface) {
            super(context);
            this.allnum = allnum;
            this.ifreenum = ifreenum;
            // When the context is WMHomeActivity, the stored ifreenum gains the "进行中-" prefix.
            if (context instanceof WMHomeActivity) {
                this.ifreenum = "进行中-" + ifreenum;
            }
            this.btStr1 = bt1Str;
            this.btStr2 = bt2String;
            this.dimondnum = dimondnum;
            this.accountInterface = accountInterface;
        }


        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same "退出" rule as CheckSeeWindow, but without the Activity-finishing branch.
                    if (btStr1.equals("退出") && accountInterface != null) {
                        accountInterface.onClickBt1(0);
                    }
                    dismiss();
                }
            });
            // The close icon is hidden, so the handler above runs only if the view is made
            // visible. Built by openGameDialog, which disables outside touch and back, the popup
            // closes only through its buttons.
            findViewById(R.id.img_d_close).setVisibility(View.GONE);
            findViewById(R.id.lay_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt1(0);
                    dismiss();
                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountInterface != null)
                        accountInterface.onClickBt2(0);
                    dismiss();
                }
            });
            tv_tip_dimond = (TextView) findViewById(R.id.tv_tip_dimond);
            tv_tip_msg_blod = (TextView) findViewById(R.id.tv_tip_msg_blod);
            tv_tip_msg = (TextView) findViewById(R.id.tv_tip_msg);
            tv_bt1_title = (TextView) findViewById(R.id.tv_bt1_title);
            tv_bt2_title = (TextView) findViewById(R.id.tv_bt2_title);

            // An empty dimondnum hides the expense line instead of showing blank text.
            if (CheckUtil.isEmpty(dimondnum)) {
                tv_tip_dimond.setVisibility(View.GONE);
            } else {
                tv_tip_dimond.setText(dimondnum);
            }
            tv_tip_msg_blod.setVisibility(View.GONE);
            TextUtil.setTextOrGone(allnum, tv_tip_msg);
            TextUtil.setTextOrGone(btStr1, tv_bt1_title);
            TextUtil.setTextOrGone(btStr2, tv_bt2_title);
            if (CheckUtil.isEmpty(btStr1)) {
                findViewById(R.id.lay_bt1).setVisibility(View.GONE);
            }
            if (CheckUtil.isEmpty(btStr2)) {
                findViewById(R.id.lay_bt2).setVisibility(View.GONE);
            }

        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_info_see_left_choose;
        }
    }

    /**
     * Button callbacks for the windows above. onClickBt1 belongs to lay_bt1, and in CheckSeeWindow
     * also to the close icon when bt1 is "退出"; onClickBt2 belongs to lay_bt2. Each is called
     * before the window dismisses itself, except SendSocilaWindow's first button, which calls it
     * only after a successful send.
     */
    public interface PayMsgInterface {
        void onClickBt1(int pos);

        void onClickBt2(int pos);
    }

    /**
     * Called by CheckSeeWindow after it has dismissed and lowered the matching cached card count:
     * onClickBt4 for the talk card row, onClickBt5 for the privacy card row.
     */
    public interface CardInterface {
        void onClickBt4();

        void onClickBt5();

    }

    /**
     * LadySeeWindow 提示框
     *
     * @param context
     * @param content 内容
     */
    public static void showLadySeeWidown(Context context, String content, boolean isLien,
                                         LadySeeWindow.LadySeeCardInterface cardListener) {
        // The content, isLien and listener are passed to LadySeeWindow as given, and the popup is
        // shown with outside touch and back disabled.
        LadySeeWindow ladySeeWindow = new LadySeeWindow(context, content, isLien, cardListener);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(ladySeeWindow)
                .show();
    }

    /**
     * VIP等级不足提示框
     *
     * @param context
     * @param content 内容
     */
    public static void NotVipLevel(Context context, String content, PayMsgInterface
            payMsgInterface) {

        // bt1 is empty, so only "升级VIP" shows and it reports through onClickBt2. This chain also
        // sets autoDismiss(true).
        CheckSeeWindow openWindow = new CheckSeeWindow(context, content, "提示", "", "升级VIP", payMsgInterface);
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).autoDismiss(true)
                .asCustom(openWindow).show();


    }

}
