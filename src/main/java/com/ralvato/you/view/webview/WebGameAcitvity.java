/*
 * Hosts an HTML5 game page in a WebView and exposes the JavaScript bridge object "wmmeet", through
 * which the page can change the title, end the game, invite friends, send gifts, report a player,
 * toggle background audio and start a camera recording. Bridge calls arrive off the main thread,
 * so UI work is handed to jsHandler or started from there. Native results go back to the page by
 * evaluating "javascript:" calls via runJsFun. The recording path runs openCaram → opencarm →
 * recorder → onActivityResult → upload → sendGamePhoto → setVideoUrl, with bendup and iUpprogress
 * shared between the bridge's progress polling and the upload callbacks.
 */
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.audio.AudioServices;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.GameRuleBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.PhotoUpBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.GiftDialog;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.jpush.Logger;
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
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.briretix.ImSdkTools;
import com.briretix.MessageChallengeBean;
import com.briretix.bean.MsgGiftBean;
import com.briretix.utils.ChatBean;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebGameAcitvity extends BaseHeadActivity implements AdvancedWebView.Listener, View.OnClickListener {

    public static final String INTENT_WEB_URL ="INTENT_WEB_URL";
    public static final String INTENT_WEB_ROOMID ="INTENT_WEB_ROOMID";
    public static final String INTENT_WEB_GAME_BEAN ="INTENT_WEB_GAME_BEAN";

    private AdvancedWebView wb_act_web = null;
    private boolean safeBrowsingIsInitialized;
    /**
     * Default page, used only when the launching intent carries no INTENT_WEB_URL; its host is
     * also what shouldOverrideUrlLoading compares links against.
     */
    private String strUrl = "https://play.example/";
    /**
     * Game room id, sent with reports and uploads; request 3010 in onActivityResult parses it with
     * Integer.parseInt, so it must then hold a decimal integer.
     */
    private String RoomId = "";
    private UserListBean.UListBean listBean =null;

    private WebChromeClient chromeClient = null;
    private WebViewClient viewClient = null;


    @Override
    protected int layoutId() {
        // Sets hardware acceleration on the window as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_webview;
    }

    @Override
    protected void todo() {
        initHead(getString(R.string.my_challenge),-1);
        setHeadTitleShow(false);
        setLineGone(false);

        // Extras override the field defaults, so they must be read before initWeWeb, which loads
        // strUrl.
        if(getIntent().hasExtra(INTENT_WEB_URL))
            strUrl =getIntent().getStringExtra(INTENT_WEB_URL);

        if(getIntent().hasExtra(INTENT_WEB_ROOMID))
            RoomId =getIntent().getStringExtra(INTENT_WEB_ROOMID);

        if(getIntent().hasExtra(INTENT_WEB_GAME_BEAN))
            listBean =(UserListBean.UListBean) getIntent().getSerializableExtra(INTENT_WEB_GAME_BEAN);

        // The view lookup must come before initWeWeb, which dereferences wb_act_web without a null
        // check.
        wb_act_web = (AdvancedWebView) findViewById(R.id.wb_act_web);
        initWeWeb();
    }

    /**
     * 初始化webview
     */
    private void initWeWeb(){
        chromeClient = new WebChromeClient();
        viewClient = new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The bridge hands out the user's token, so a link to another site opens outside.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compares only hosts: with strUrl on play.example, a link to play.example/level2
                // returns super's result and stays in the WebView, while a link to any other host
                // goes to an ACTION_VIEW intent and true stops the WebView from loading it.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(strUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };

        wb_act_web.setWebChromeClient(chromeClient);
        wb_act_web.setWebViewClient(viewClient);

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            wb_act_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置er_act_web支持javascript脚本
        wb_act_web.getSettings().setJavaScriptEnabled(true);
        wb_act_web.getSettings().setDomStorageEnabled(true);
        wb_act_web.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        // Makes each @JavascriptInterface method of WmmeetWebJs callable from page script as
        // window.wmmeet.<method>.
        wb_act_web.addJavascriptInterface(new WmmeetWebJs(), "wmmeet");
        wb_act_web.getSettings().setDatabaseEnabled(true);
        wb_act_web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Replaces the whole user agent string with "wmmeet" rather than appending to it.
        wb_act_web.getSettings().setUserAgentString("wmmeet");
        wb_act_web.getSettings().setUseWideViewPort(true);
        wb_act_web.getSettings().setLoadWithOverviewMode(true);
        wb_act_web.getSettings().setAllowFileAccess(true);
        wb_act_web.getSettings().setUseWideViewPort(true);
        wb_act_web.getSettings().setAppCacheEnabled(false);
        wb_act_web.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb_act_web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // All settings and the bridge are applied before this first load so the page sees them
        // from its first script.
        wb_act_web.loadUrl(strUrl);

        Log.i("strUrl","strUrl=="+strUrl);
    }


    /**
     * Hands any download URL to the system as an ACTION_VIEW intent instead of downloading inside
     * the WebView.
     */
    private class HWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
    }



    /**
     * Bridge methods run on a WebView background thread; this handler is created with the activity
     * on the main thread, so title changes and finish run there. what 0 sets the title from the
     * "json" bundle entry, falling back to a default title when the entry is absent; what 1 closes
     * the activity.
     */
    private Handler jsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    String strTitle = msg.getData().getString("json", "默认标题");
                    setTitle(strTitle);
                    break;
                case 1:
                    finish();
                    break;
            }

        }
    };



    /**
     * Expects JSON with "UserID" and "UserName"; if either key is missing or the text does not
     * parse, the JSONException returns early and no report screen opens.
     */
    private void toComments(String json){
        Logger.d("toComments",json);
        String userId="";
        String nickName="";
        try {
            JSONObject jsonObject=new JSONObject(json);
            userId= jsonObject.getString("UserID");
            nickName= jsonObject.getString("UserName");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ReportGameActivity.open(this,userId,nickName,RoomId);
    }


    /**
     * Parses the receiver from the page's JSON the same way as toComments, then opens the gift
     * dialog with the current diamond balance.
     */
    private void openGift(String json){
        String userId="";
        String nickName="";
        try {
            JSONObject jsonObject=new JSONObject(json);
            userId= jsonObject.getString("UserID");
            nickName= jsonObject.getString("UserName");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Effectively final copies so the anonymous dialog callback can capture them.
        String finalUserId = userId;
        String finalNickName = nickName;
        GiftDialog.showGiftDialog(this, UserInfoBean.getInstance().getData().getDiamondBalance(), userId, new GiftDialog.GiftDialogInterface() {
            @Override
            public void onPayButton() {
                NewWalletActivity.startNewWallerAct(1,WebGameAcitvity.this);
            }
            @Override
            public void onProtect(int positon){

                // Compares balance and gift price as integers, e.g. balance 50 and price 100 shows
                // the top-up toast and opens the wallet; otherwise the gift is sent.
                if(SysUtils.parseInt(UserInfoBean.getInstance().getData().getDiamondBalance())<SysUtils.parseInt(GiftBean.getInstance().getData().get(positon).getDiamondPrice())){
                    WMToast.showToast(WebGameAcitvity.this, "余额不足"+GiftBean.getInstance().getData().get(positon).getDiamondPrice()+"\n请先充值！");
                    onPayButton();
                }else {
                    // Refreshes the cached user info, then the same MsgGiftBean is echoed to the
                    // page via sendGiftBack and sent over IM.
                    Netloading.getInstance().getMyInfo(WebGameAcitvity.this,null);
                    MsgGiftBean msgGiftBean = new MsgGiftBean(GiftBean.getInstance().getData().get(positon));
                    msgGiftBean.addSendGift(finalUserId, finalNickName, UserInfoBean.getInstance().getData().getUserId(), UserInfoBean.getInstance().getData().getNickname());
                    runJsFun(sendGiftBack(msgGiftBean));
                    Log.e("GIFT", msgGiftBean.toJsonString());
                    ImSdkTools.getInstance().sendMsg(msgGiftBean);
                }

            }
        });
    }

    /**
     * 按流程点击的照妖镜
     */
    private void opencarm(){
        // Fetches the room's game rule first; the recorder is launched only when the response
        // status is 0, using the rule's pose, random time and question.
        Netloading.getInstance().getGameRule(this,RoomId,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GameRuleBean gameRuleBean = GsonUtils.fromJson(response.body(), GameRuleBean.class);
                if (gameRuleBean.getStatus()!=0){
                    ToastUtil.toastShortMessage("游戏规则获取失败了...");
                    return;
                }
                RecordVideoRequestOption option = new RecordVideoRequestOption();
                //设置最大录制时长
                option.setMaxDuration(15);
                //设置PoseId
                option.setPose(gameRuleBean.getData().getPose());
                //设置随机时间
                option.setTime(gameRuleBean.getData().getRandom());
                //设置题目
                option.setQuestion(gameRuleBean.getData().getQuestion());

                RecordVideoOption recordVideoOption = new RecordVideoOption.Builder()
                        .setCameraType(RecorderManagerConstants.CameraType.CAMERA_FRONT)
                        .build();
                option.setRecordVideoOption(recordVideoOption);
                // RECORD_VIDEO as request code routes the recorder's result back to
                // onActivityResult.
                RecorderManagerFactory.getRecordVideoRequest().startRecordVideo(WebGameAcitvity.this, RECORD_VIDEO, option);


            }
        });
    }


    /**
     * bendup becomes true once the upload callback reports the file uploaded; iUpprogress is the
     * simulated percentage polled by getUpProgress. Both are reset by openCaram.
     */
    private boolean bendup=false;
    private int iUpprogress =0;

    @SuppressLint("WrongConstant")
    public static String setUpProgress(int progress){

        // Builds a script call with the number as a quoted string, e.g. 45 gives
        // javascript:setUpProgress("45").
        return "javascript:setUpProgress(\""+progress+"\")";
    }


    /**
     * js请求用户信息
     * @return
     */
    public static String getJsJsonStr() {
        String strPar = "";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("UserID", UserInfoBean.getInstance().getData().getUserId());
            jsonObj.put("UserSex", UserInfoBean.getInstance().getData().getSex() + "");
            jsonObj.put("UserName", UserInfoBean.getInstance().getData().getNickname());
            jsonObj.put("UserToken", UserInfoBean.getInstance().getUserToken());
            if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData().getAvatar()))
                jsonObj.put("Avatar", UserInfoBean.getInstance().getData().getAvatar());

            strPar += "" + jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strPar;
    }

    /**
     * js发送礼物返回
     * @param giftBean
     * @return
     */
    public String sendGiftBack(MsgGiftBean giftBean){
        String jsonStr="javascript:sendGiftBack(\"";
        try {
            // Backslashes are escaped before quotes so the JSON fits inside a double-quoted JS
            // literal; reversing the order would double the backslashes just added before each
            // quote, e.g. {"a":1} must become {\"a\":1}.
            jsonStr+=giftBean.toJsonString().replace("\\","\\\\").replace("\"","\\\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr+"\")";
    }

    /**
     * 视频路径
     * @return
     */
    public String setVideoUrl(){
        String jsonStr="javascript:setVideoUrl(\"";
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("videourl", videoBean.getMediaShowUrl());
            jsonObj.put("UserID", UserInfoBean.getInstance().getUserId());
            jsonObj.put("UserSex", UserInfoBean.getInstance().getData().getSex() + "");
            jsonObj.put("UserName", UserInfoBean.getInstance().getData().getNickname());
            jsonObj.put("UserToken", UserInfoBean.getInstance().getUserToken());
            if (!CheckUtil.isEmpty(UserInfoBean.getInstance().getData().getAvatar()))
                jsonObj.put("Avatar", UserInfoBean.getInstance().getData().getAvatar());
            jsonStr+= jsonObj.toString().replace("\\","\\\\").replace("\"","\\\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr+"\")";
    }



    /**
     * Every method here returns the current user JSON to the calling script; overloads with the
     * same name are told apart by the arguments the script passes.
     */
    public class WmmeetWebJs {
        /**
         * 改变APP 的标题
         *
         * @param json
         * @return
         */
        @JavascriptInterface
        public String setWebViewTitle(String json) {
            sendJsonMsg(0, json);
            return getJsJsonStr();
        }

        /**
         * 游戏结束回到主界面
         * @param json
         * @return
         */
        @JavascriptInterface
        public String appGameEnd(String json) {
            sendJsonMsg(1, json);
            return getJsJsonStr();
        }

        /**
         * 跳转选择好友
         * @return
         */
        @JavascriptInterface
        public String chooseFriend(){

            ChooseFriendActivity.openChoose(WebGameAcitvity.this,null);
            return getJsJsonStr();
        }


        @JavascriptInterface
        public String appGameEnd() {
            sendJsonMsg(1, "appGameEnd");
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String userjson(String json) {
            return getJsJsonStr();
        }

        /**
         * 获取用户信息
         * @return
         */
        @JavascriptInterface
        public String userjson(){
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String appToast(String json) {

            return getJsJsonStr();
        }

        /**
         * 开启照妖镜
         * @return
         */
        @JavascriptInterface
        public String openCaram(){
            // Resets the shared progress state so polling for the new recording starts at 0 rather
            // than reporting the previous upload's 100.
            bendup=false;
            iUpprogress=0;
            opencarm();

            return getJsJsonStr();
        }

        /**
         * 发送礼物
         * @param json
         * @return
         */
        @JavascriptInterface
        public String sendGift(String json){
            openGift(json);
            return getJsJsonStr();
        }

        /**
         * 留言
         * @param json
         * @return
         */
        @JavascriptInterface
        public String toComment(String json){
            toComments(json);
            return getJsJsonStr();
        }

        @JavascriptInterface
        public String toComment(){
            // An empty string cannot be parsed as a JSON object, so this overload ends in
            // toComments' early return.
            toComments("");
            return getJsJsonStr();
        }









        /**
         * 播放背景音乐
         * @param isPlay
         * @return
         */
        @JavascriptInterface
        public String playBgAudio(int isPlay){
            // 0 maps to status 2 and any other value to 1, the same values onPause and onResume
            // pass to AudioServices.playStatus.
            int iplay=2;
            if (isPlay==0)
                iplay=2;
            else {
                iplay=1;
            }
            AudioServices.playStatus(WebGameAcitvity.this,iplay);
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(String isPlay){
            int iplay=2;
            // Tests for the character rather than equality, so "0" and also "10" map to 2, while
            // "1" maps to 1.
            if (isPlay.contains("0"))
                iplay=2;
            else {
                iplay=1;
            }
            AudioServices.playStatus(WebGameAcitvity.this,iplay);
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(){
            AudioServices.playStatus(WebGameAcitvity.this);
            return getJsJsonStr();
        }
        @JavascriptInterface
        public String playBgAudio(Object isPlay){
            AudioServices.playStatus(WebGameAcitvity.this);
            return getJsJsonStr();
        }


        /**
         * 上传视频进度
         * @return
         */
        @JavascriptInterface
        public int getUpProgress(){

            // Grows the fake progress by SysUtils.get_random(0,3) per poll; before the upload
            // finishes it is held at 95, e.g. 94 plus 2 gives 96, stored and returned as 95. Once
            // bendup is set, 100 is returned regardless of the counter.
            iUpprogress+=SysUtils.get_random(0,3);

            if (bendup) {
                return 100;
            }else {
                if (iUpprogress>=95){
                    iUpprogress=95;
                }
                return iUpprogress;
            }
        }

        /**
         * Packs the page's argument into a Bundle under "json" and posts it to jsHandler on the
         * main thread.
         */
        public void sendJsonMsg(int what, String json) {
            Message msg = new Message();
            msg.what = what;
            Bundle bundle = new Bundle();
            bundle.putString("json", json);
            msg.setData(bundle);
            jsHandler.sendMessage(msg);
        }
    }


    public void runJsFun(String jsfun){
        // Skips the call when the view is gone or its current URL lacks "wmmeet" after the first
        // character; indexOf gives -1 when absent and 0 only when the URL begins with it.
        if (wb_act_web == null || wb_act_web.getUrl() == null || wb_act_web.getUrl().indexOf("wmmeet")<=0)
            return;
        // evaluateJavascript is given the full "javascript:..." string; the returned value is
        // ignored.
        wb_act_web.evaluateJavascript(jsfun,
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });

    }
    /**
     * Request code passed to the recorder in opencarm; onActivityResult also accepts 609 on the
     * same path.
     */
    private static final int RECORD_VIDEO=909;

    /**
     * Passed to PhotoUpBean.upVideoWhenGameOver and replaced by its return value; videoBean holds
     * the uploaded item that setVideoUrl reads.
     */
    private List<PhotoListBean> listBeans=new ArrayList<>();
    private PhotoListBean videoBean=null;
    private ChatBean uBean=null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled or failed requests are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == RECORD_VIDEO||609==requestCode ) {
                // 录制视频结果

                RecordVideoResultInfo result = RecorderManagerFactory.getRecordVideoResult(data);

                if (result != null) {

                    List<LocalMedia> medias = new ArrayList<>();
                    medias.add(new LocalMedia(result.getFilePath()));

                    // Tells the page the upload starts at 0 before handing the recorded file to
                    // the uploader.
                    runJsFun(setUpProgress(0));
                    listBeans= PhotoUpBean.upVideoWhenGameOver(this, listBeans, medias, new PhotoUpBean.StringCallBack() {
                        @Override
                        public void onCallBack(PhotoListBean str) {
                            // Setting bendup here makes later getUpProgress polls return 100 even
                            // before sendGamePhoto answers.
                            videoBean=str;
                            bendup=true;
                            Netloading.getInstance().sendGamePhoto(RoomId,str.getUrl(),new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    runJsFun(setUpProgress(100));


                                    // A response that parses to nothing stops here; only status 0
                                    // sends the video URL and user fields to the page.
                                    DefaultBean defaultBean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                                    if (CheckUtil.isEmpty(defaultBean))
                                        return;
                                    if (defaultBean.getStatus() == 0) {
                                        runJsFun(setVideoUrl());
                                    }
                                }
                            });


                        }

                        @Override
                        public void progress(String key, double percent) {
                            // Uploader fraction scaled to percent and truncated, e.g. 0.456
                            // becomes 45.
                            runJsFun(setUpProgress((int) (percent*100)));
                        }
                    });
                }
            }else if (requestCode==3010){
                uBean= (ChatBean) data.getSerializableExtra("INTENT_CHAT_BEAN");
                MessageChallengeBean gameBean = new MessageChallengeBean();
                gameBean.setGameUrl(strUrl);
                gameBean.setRoomId(Integer.parseInt(RoomId));
                for (ChatBean playBean : uBean.getBeans()) {
                    ImSdkTools.getInstance().sendMsg(playBean.getUid(),playBean.getName(),gameBean);
                }

            } else if (3001 == requestCode) {
                // Request 3001 closes the screen through the header's back action.
                onTitleBackClick();
            }

        }
    }


    /**
     * Both shorter overloads delegate to the four-argument form with an empty room id and null
     * bean, which are then left out of the intent.
     */
    public static void startWebView(Context context, String url){
        startWebView(context,"",url);
    }

    public static void startWebView(Context context,String ROOMID, String url){
        startWebView(context,ROOMID,url,null);
    }
    public static void startWebView(Context context,String ROOMID, String url,UserListBean.UListBean uBean){

        // Flags the challenge list for refresh before the game opens.
        ChallengeFragment.setbNeedUpdata(true);

        Intent intent = new Intent(context, WebGameAcitvity.class);
        intent.putExtra(INTENT_WEB_URL,url);
        if (!CheckUtil.isEmpty(ROOMID))
            intent.putExtra(INTENT_WEB_ROOMID,ROOMID);
        if (!CheckUtil.isEmpty(uBean))
            intent.putExtra(INTENT_WEB_GAME_BEAN,uBean);

        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof WMApplication)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Opens the URL in an external app via ACTION_VIEW, substituting a fixed portal address when
     * the URL is empty.
     */
    public static void openDefaultWebView(Context context, String url) {

        String strUrl = url;
        if (CheckUtil.isEmpty(strUrl))
            strUrl = "https://www.portal.example";

        Uri uri = Uri.parse(strUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Status 1 on resume and 2 on pause keep background audio in step with the screen being
        // visible.
        AudioServices.playStatus(this,1);
        if (wb_act_web != null) {
            wb_act_web.onResume();
            // WebView timers are paused and resumed for every WebView in the process, not just
            // this one.
            wb_act_web.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioServices.playStatus(this,2);
        if (wb_act_web != null) {
            wb_act_web.onPause();
            wb_act_web.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        if (wb_act_web != null) {
            // Nulling the reference after destroy makes runJsFun ignore late upload callbacks.
            wb_act_web.destroy();
            wb_act_web = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the screen only when there is none.
        if (wb_act_web.canGoBack()){
            wb_act_web.goBack();
        }else  {
            super.onBackPressed();
        }
    }

    /**
     * AdvancedWebView.Listener callbacks required by the interface; each has an empty body.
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
}
