package com.ralvato.you.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.GiftDialog;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.picture.PhotoListBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.home.challenge.ChallengeFragment;
import com.ralvato.you.view.home.challenge.ChooseFriendActivity;
import com.ralvato.you.view.user.ReportGameActivity;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zalteren.recordermanager.data.bean.RecordVideoOption;
import com.zalteren.recordermanager.data.bean.RecordVideoRequestOption;
import com.zalteren.recordermanager.data.bean.RecordVideoResultInfo;
import com.zalteren.recordermanager.data.constants.RecorderManagerConstants;
import com.zalteren.recordermanager.feature.record.RecorderManagerFactory;
import com.briretix.ImSdkTools;
import com.briretix.MessageChallengeBean;
import com.briretix.bean.MsgGiftBean;
import com.briretix.utils.ChatBean;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewAcitvity extends BaseHeadActivity implements AdvancedWebView.Listener, View.OnClickListener {

    public static final String INTENT_WEB_URL = "INTENT_WEB_URL";
    public static final String INTENT_WEB_ROOMID = "INTENT_WEB_ROOMID";
    public static final String INTENT_WEB_GAME_BEAN = "INTENT_WEB_GAME_BEAN";

    private AdvancedWebView wb_act_web = null;
    private boolean safeBrowsingIsInitialized;
    /**
     * Page loaded when no URL extra is given; its host is also what the string overload of
     * shouldOverrideUrlLoading compares links against.
     */
    private String strUrl = "https://game.demoapp.example/";
    /**
     * Empty means no room; otherwise sent with uploaded videos and reports, and parsed as an int
     * for challenge messages.
     */
    private String RoomId = "";
    private UserListBean.UListBean listBean = null;

    private WebChromeClient chromeClient = null;
    private WebViewClient viewClient = null;

    /**
     * Upload percentage reported to the page by getUpProgress; bendup becomes true once the
     * uploaded video's URL is known, and openCaram resets both.
     */
    private int iUpprogress = 0;
    private boolean bendup = false;

    @Override
    protected int layoutId() {
        // Requests hardware-accelerated rendering for the window that hosts the WebView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_webview;
    }

    @Override
    protected void todo() {
        // The header starts without a title or line; the client's onPageFinished turns them on and
        // fills in the document title.
        initHead();
        setHeadTitleShow(false);
        setLineGone(false);

        if (getIntent().hasExtra(WebViewAcitvity.INTENT_WEB_URL)) {
            strUrl = getIntent().getStringExtra(WebViewAcitvity.INTENT_WEB_URL);
        }
        if (getIntent().hasExtra(WebViewAcitvity.INTENT_WEB_ROOMID)) {
            RoomId = getIntent().getStringExtra(WebViewAcitvity.INTENT_WEB_ROOMID);
        }
        if (getIntent().hasExtra(WebViewAcitvity.INTENT_WEB_GAME_BEAN)) {
            listBean = (UserListBean.UListBean) getIntent().getSerializableExtra(INTENT_WEB_GAME_BEAN);
        }
        // Must be looked up before initWeWeb, which configures this view and loads the page into
        // it.
        wb_act_web = (AdvancedWebView) findViewById(R.id.wb_act_web);
        initWeWeb();
    }

    private void initWeWeb() {
        chromeClient = new WebChromeClient();
        viewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewAcitvity.this.setHeadTitleShow(true);
                WebViewAcitvity.this.setLineShow(true);
                WebViewAcitvity.this.initHead(view.getTitle(), -1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("@demoapp.example:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, request.getUrl());
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);//进入邮箱
                    return true;
                }
                // The bridge hands out the user's token, so a link to another site opens outside.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(strUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        wb_act_web.setWebChromeClient(chromeClient);
        wb_act_web.setWebViewClient(viewClient);
        // Mixed-content mode only exists from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_act_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb_act_web.getSettings().setJavaScriptEnabled(true);
        wb_act_web.getSettings().setDomStorageEnabled(true);
        wb_act_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes WmmeetWebJs to page script as window.wmmeet; its methods run on a WebView
        // background thread, which is why UI work is routed through jsHandler.
        wb_act_web.addJavascriptInterface(new WmmeetWebJs(), "wmmeet");
        wb_act_web.getSettings().setDatabaseEnabled(true);
        wb_act_web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Replaces the whole user-agent string rather than appending to it.
        wb_act_web.getSettings().setUserAgentString("wmmeet");

        wb_act_web.getSettings().setUseWideViewPort(true);
        wb_act_web.getSettings().setLoadWithOverviewMode(true);

        wb_act_web.getSettings().setAllowFileAccess(true);
        wb_act_web.getSettings().setUseWideViewPort(true);
        wb_act_web.getSettings().setAppCacheEnabled(false);
        wb_act_web.getSettings().setPluginState(WebSettings.PluginState.ON);  //支持插件
        wb_act_web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // Loaded last so the page sees the clients, settings and bridge set above.
        wb_act_web.loadUrl(strUrl);
    }

    /**
     * Reads UserID and UserName from the page's JSON and opens the report screen for that user in
     * the current room. Malformed JSON or a missing key makes getString throw, so a toast shows
     * the raw text and nothing opens; the no-argument toComment passes "", which always takes this
     * path.
     */
    private void toComments(String strjson) {
        String userId = "";
        String userName = "";
        try {
            JSONObject jsonObject = new JSONObject(strjson);
            userId = jsonObject.getString("UserID");
            userName = jsonObject.getString("UserName");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("Json格式错误" + strjson);
            return;
        }
        ReportGameActivity.open(this, userId, userName, RoomId);
    }

    /**
     * Parses the target user the same way as toComments, then opens the gift dialog with the
     * current diamond balance.
     */
    private void openGift(String strJson) {
        String userId;
        String userName;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            userId = jsonObject.getString("UserID");
            userName = jsonObject.getString("UserName");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("Json格式错误" + strJson);
            return;
        }

        GiftDialog.showGiftDialog(this, UserInfoBean.getInstance().getData().getDiamondBalance(), userId, new GiftDialog.GiftDialogInterface() {
            @Override
            public void onPayButton() {
                NewWalletActivity.startNewWallerAct(1, WebViewAcitvity.this);
            }

            @Override
            public void onProtect(int position) {
                if (SysUtils.parseInt(UserInfoBean.getInstance().getData().getDiamondBalance()) < SysUtils.parseInt(GiftBean.getInstance().getData().get(position).getDiamondPrice())) {
                    WMToast.showToast(WebViewAcitvity.this, "余额不足" + GiftBean.getInstance().getData().get(position).getDiamondPrice() + "\n请先充值！");
                    onPayButton();
                    return;
                }
                Netloading.getInstance().getMyInfo(WebViewAcitvity.this, null);
                MsgGiftBean msgGiftBean = new MsgGiftBean(GiftBean.getInstance().getData().get(position));
                msgGiftBean.addSendGift(userId, userName,
                        UserInfoBean.getInstance().getData().getUserId(), UserInfoBean.getInstance().getData().getNickname());
                runJsFun(sendGiftBack(msgGiftBean));
                Log.e("GIFT", msgGiftBean.toJsonString());
                ImSdkTools.getInstance().sendMsg(msgGiftBean);
            }
        });
    }

    /**
     * Starts the front-camera recorder with a maximum duration of 15, under request code 909,
     * which onActivityResult checks for.
     */
    private void opencarm() {
        RecordVideoRequestOption option = new RecordVideoRequestOption();
        option.setMaxDuration(15);
        option.setRecordVideoOption(new RecordVideoOption.Builder()
                .setCameraType(RecorderManagerConstants.CameraType.CAMERA_FRONT) // 使用前置摄像头
                .build());

        RecorderManagerFactory.getRecordVideoRequest().startRecordVideo(this, 909, option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 909 || 609 == requestCode) {
                RecordVideoResultInfo info = RecorderManagerFactory.getRecordVideoResult(data);
                if (null != info) {
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(new LocalMedia(info.getFilePath()));
                    // The page's bar is reset to 0 before the upload starts; the progress callback
                    // then maps a fraction to a percent, so 0.42 becomes 42.
                    runJsFun(WebViewAcitvity.this.setUpProgress(0));
                    // upPhotoImg returns the updated list, which replaces listBeans.
                    listBeans = PhotoUpBean.upPhotoImg(this, false, listBeans, list, new PhotoUpBean.StringCallBack() {
                        @Override
                        public void onCallBack(PhotoListBean path) {
                            // videoBean must be set before setVideoUrl reads it, and bendup makes
                            // getUpProgress report 100 from now on.
                            videoBean = path;
                            bendup = true;
                            Netloading.getInstance().sendGamePhoto(RoomId, path.getUrl(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The page gets 100 as soon as the server answers, but gets
                                    // the video URL only when the reply parses and its status is
                                    // 0.
                                    runJsFun(WebViewAcitvity.this.setUpProgress(100));
                                    DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                                    if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                                        runJsFun(WebViewAcitvity.this.setVideoUrl());
                                    }
                                }
                            });
                        }

                        @Override
                        public void progress(String key, double percent) {
                            runJsFun(WebViewAcitvity.this.setUpProgress((int)(percent * 100.0d)));
                        }
                    });
                }

            }
            // Each chosen contact gets a challenge message carrying the current game URL and the
            // room id; Integer.parseInt needs RoomId to be numeric when it is non-empty.
            if (requestCode == 3010) {
                uBean = (ChatBean) data.getSerializableExtra("INTENT_CHAT_BEAN");
                MessageChallengeBean bean = new MessageChallengeBean();
                bean.setGameUrl(strUrl);
                if (!CheckUtil.isEmpty(RoomId)) {
                    bean.setRoomId(Integer.parseInt(RoomId));
                }
                for (ChatBean item : uBean.getBeans()) {
                    ImSdkTools.getInstance().sendMsg(item.getUid(), item.getName(), bean);
                }
            }
        }
    }

    /**
     * Hands a download URL to any app that can view it instead of downloading inside the WebView.
     */
    private class HWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Media uploaded so far, as returned by PhotoUpBean.upPhotoImg; videoBean and uBean hold the
     * latest upload result and contact selection.
     */
    private List<PhotoListBean> listBeans = new ArrayList<>();
    private PhotoListBean videoBean = null;
    private ChatBean uBean = null;

    /**
     * Created with the activity on the main thread, so messages posted from bridge threads are
     * handled there: what 0 shows the text and sets the title, and what 1 shows the text and
     * closes the screen.
     */
    private Handler jsHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String title = msg.getData().getString("json", "默认标题");
                    WMToast.showToast(WebViewAcitvity.this, title);
                    WebViewAcitvity.this.setTitle(title);
                    break;
                case 1:
                    WMToast.showToast(WebViewAcitvity.this, msg.getData().getString("json", "退出"));
                    WebViewAcitvity.this.finish();
                    break;
            }
        }
    };

    /**
     * Every bridge method returns getJsJsonStr, so any call also hands the page the current user's
     * id, sex, name, token and avatar; overloads differ only by argument list.
     */
    public class WmmeetWebJs {
        @JavascriptInterface
        public String setWebViewTitle(String title) {
            // UI changes are posted to jsHandler because this method runs off the main thread.
            sendJsonMsg(0, title);
            WebViewAcitvity.this.showToast(title);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String appGameEnd(String json) {
            sendJsonMsg(1, json);
            WebViewAcitvity.this.showToast(json);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String chooseFriend() {
            ChooseFriendActivity.openChoose(WebViewAcitvity.this, null);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String appGameEnd() {
            sendJsonMsg(1, "appGameEnd");
            WebViewAcitvity.this.showToast("appGameEnd");
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String userjson(String json) {
            WebViewAcitvity.this.showToast(json);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String userjson() {
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String appToast(String json) {
            WebViewAcitvity.this.showToast(json);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String openCaram() {
            // Upload state is reset before recording so polling starts again from 0.
            bendup = false;
            iUpprogress = 0;
            opencarm();
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String sendGift(String strJson) {
            openGift(strJson);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String toComment(String strJson) {
            toComments(strJson);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String toComment() {
            toComments("");
            return getJsJsonStr();
        }

        /**
         * The playBgAudio overloads do nothing beyond returning the user JSON.
         */
        @JavascriptInterface
        public String playBgAudio(int index){
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(String json){
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(){
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(Object json){
            return getJsJsonStr();
        }

        @JavascriptInterface
        public int getUpProgress() {
            iUpprogress += SysUtils.get_random(0, 3);
            if(bendup){
                return 100;
            }
            if (iUpprogress >= 95) {
                iUpprogress = 95;
            }
            return iUpprogress;
        }

        /**
         * Wraps the text under key "json" with the given what code and posts it to jsHandler.
         */
        public void sendJsonMsg(int flage, String json) {
            Message msg = new Message();
            msg.what = flage;
            Bundle bundle = new Bundle();
            bundle.putString("json", json);
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }
    }

    /**
     * Builds the user JSON handed to the page; Avatar is added only when non-empty, and any
     * exception leaves the result as "".
     */
    public static String getJsJsonStr() {
        String strRes = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("UserID", UserInfoBean.getInstance().getUserId());
            obj.put("UserSex", "" + UserInfoBean.getInstance().getData().getSex());
            obj.put("UserName", UserInfoBean.getInstance().getData().getNickname());
            obj.put("UserToken", UserInfoBean.getInstance().getUserToken());
            if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData().getAvatar())) {
                obj.put("Avatar", UserInfoBean.getInstance().getData().getAvatar());
            }
            strRes += obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strRes;
    }

    @SuppressLint("WrongConstant")
    public static String setUpProgress(int progress) {
        String strData = "javascript:setUpProgress(\"" + progress + "\")";
        WMToast.showToast("百分比：" + strData, 0);
        return strData;
    }

    /**
     * The JSON is placed inside a double-quoted script string, so backslashes are doubled before
     * quotes are escaped. Reversing the order would double the backslashes just added for the
     * quotes; for example, {"a":"b"} becomes {\"a\":\"b\"}. If building fails, the call is still
     * closed, with an empty argument.
     */
    public String setVideoUrl() {
        String strData = "javascript:setVideoUrl(\"";
        try {
            JSONObject obj = new JSONObject();
            obj.put("videourl", videoBean.getMediaShowUrl());
            obj.put("UserID", UserInfoBean.getInstance().getUserId());
            obj.put("UserSex", "" + UserInfoBean.getInstance().getData().getSex());
            obj.put("UserName", UserInfoBean.getInstance().getData().getNickname());
            obj.put("UserToken", UserInfoBean.getInstance().getUserToken());
            if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData().getAvatar())) {
                obj.put("Avatar", UserInfoBean.getInstance().getData().getAvatar());
            }
            strData += obj.toString().replace("\\", "\\\\").replace("\"", "\\\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        strData += "\")";
        return strData;
    }

    /**
     * Escapes the gift JSON the same way as setVideoUrl, in the same order.
     */
    public String sendGiftBack(MsgGiftBean gbean) {
        String strData = "javascript:sendGiftBack(\"";
        try {
            strData += gbean.toJsonString().replace("\\", "\\\\").replace("\"", "\\\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        strData += "\")";
        return strData;
    }

    public void runJsFun(String strFun) {
        // Skips the call when the view is destroyed, has no URL yet, or the current URL lacks
        // "wmmeet" past its first character; the script's return value is ignored.
        if (wb_act_web == null || wb_act_web.getUrl() == null || wb_act_web.getUrl().indexOf("wmmeet") <= 0) return;

        wb_act_web.evaluateJavascript(strFun, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }


    /**
     * Shortcuts that default the room id to "" and the game entry to null.
     */
    public static void startWebView(Context context, String route) {
        startWebView(context, "", route);
    }

    public static void startWebView(Context context, String roomId, String route) {
        startWebView(context, roomId, route, null);
    }

    public static void startWebView(Context context, String roomId, String route, UserListBean.UListBean listBean) {
        ChallengeFragment.setbNeedUpdata(true);
        Intent intent = new Intent(context, WebViewAcitvity.class);
        intent.putExtra(INTENT_WEB_URL, route);
        if (!CheckUtil.isEmpty(roomId)) {
            intent.putExtra(WebViewAcitvity.INTENT_WEB_ROOMID, roomId);
        }
        if (!CheckUtil.isEmpty(listBean)) {
            intent.putExtra(INTENT_WEB_GAME_BEAN, listBean);
        }
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof WMApplication) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the URL in an external viewer, falling back to a fixed site when it is empty.
     */
    public static void openDefaultWebView(Context ctx, String url) {
        if (CheckUtil.isEmpty(url)) {
            url = "https://www.demoapp.example";
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wb_act_web != null) {
            wb_act_web.onResume();
            wb_act_web.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wb_act_web != null) {
            wb_act_web.onPause();
            wb_act_web.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the field makes runJsFun and the lifecycle hooks skip later calls.
        if (wb_act_web != null) {
            wb_act_web.destroy();
            wb_act_web = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and leaves the screen only when there is none.
        if (wb_act_web.canGoBack()) {
            wb_act_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * AdvancedWebView.Listener callbacks are left empty, so these events do nothing in this class.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }


    /**
     * Required by View.OnClickListener; clicks are ignored.
     */
    @Override
    public void onClick(View v) {

    }
}
