package com.ralvato.you.view.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.UGameBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.utils.CheckUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class GameLoadActivity extends BaseHeadActivity {


    private String gameid;
    /**
     * Game details, first from the intent extra and then replaced by a successful server reply.
     * Null until one of those supplies it.
     */
    private UserListBean.UListBean listBean = null;
    private ImageView img_avstar = null;
    private AppCompatTextView actv_name = null;
    private AppCompatTextView actv_game_name = null;
    private AppCompatTextView actv_game_tip_msg = null;
    private AppCompatTextView actv_game_cash_msg = null;

    @Override
    protected void todo() {

        // Both extras are optional, matching openActivity, which puts each one only when it is not
        // empty.
        if (getIntent().hasExtra("INTENT_WEB_ROOMID")) {
            gameid = getIntent().getStringExtra("INTENT_WEB_ROOMID");
        }
        if (getIntent().hasExtra("INTENT_WEB_GAME_BEAN")) {
            listBean = (UserListBean.UListBean) getIntent().getSerializableExtra(
                   "INTENT_WEB_GAME_BEAN");
        }
        // The views must be found before setViewData runs, or it would write to null references.
        initView();
        if (!CheckUtil.isEmpty(listBean)) {
            setViewData();
        }

        // The server is asked even when the intent carried a bean, so a reply with data replaces
        // what the intent supplied.
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_webview_game;
    }

    private void initView() {
        img_avstar = findViewById(R.id.img_avstar);
        actv_name = findViewById(R.id.actv_name);
        actv_game_name = findViewById(R.id.actv_game_name);
        actv_game_tip_msg = findViewById(R.id.actv_game_tip_msg);
        actv_game_cash_msg = findViewById(R.id.actv_game_cash_msg);

    }

    private void setViewData() {

        Glide.with(GameLoadActivity.this).load(listBean.getAvatar()).placeholder(R.drawable.default_head).into(img_avstar);
        actv_name.setText(listBean.getNickname());
        actv_game_name.setText(listBean.getGameTypeName());
        // The award line is set only when isShowAward is true. Otherwise the tip view keeps
        // whatever text it already had.
        if (listBean.isShowAward()) actv_game_tip_msg.setText(listBean.getAwardTitle() + UserListBean.getArrayString(listBean.getAwardList()));
        actv_game_cash_msg.setText(listBean.getExpendTitle() + UserListBean.getArrayString(listBean.getExpendList()));


    }

    protected void getData() {

        // The detail request uses the room id from the intent as the game id.
        Netloading.getInstance().getGameDetail(gameid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply after the screen is closed has no views left to fill.
                if (isDestroyed()) return;

                UGameBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), UGameBean.class, response.body());

                // Only a parsed bean with status 0 and non-empty data replaces listBean and
                // refreshes the views. Any other reply leaves the earlier data on screen.
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0 && !CheckUtil.isEmpty(bean.getData())) {
                    listBean = bean.getData();
                    setViewData();
                }

            }
        });
    }

    /**
     * Popup that fills the same fields as the activity from the given bean and reports taps on its
     * two buttons to a PayMsgInterface.
     */
    public static class JoinGameWindow extends CenterPopupView {

        private String gameid;
        private UserListBean.UListBean listBean = null;
        private ImageView img_avstar = null;
        private AppCompatTextView actv_name = null;
        private AppCompatTextView actv_game_name = null;
        private AppCompatTextView actv_game_tip_msg = null;
        private AppCompatTextView actv_game_cash_msg = null;
        private UserInfoWindow.PayMsgInterface payMsgInterface = null;

        /**
         * listBean is read in onCreate without a null check, so it must be given. iPayMsgInterface
         * may be null, in which case taps only affect the popup.
         */
        public JoinGameWindow(@NonNull Context context, UserListBean.UListBean listBean, UserInfoWindow.PayMsgInterface iPayMsgInterface) {
            super(context);
            this.payMsgInterface = iPayMsgInterface;
            this.listBean = listBean;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            img_avstar = findViewById(R.id.img_avstar);
            actv_name = findViewById(R.id.actv_name);
            actv_game_name = findViewById(R.id.actv_game_name);
            actv_game_tip_msg = findViewById(R.id.actv_game_tip_msg);
            actv_game_cash_msg = findViewById(R.id.actv_game_cash_msg);
            Glide.with(JoinGameWindow.this).load(listBean.getAvatar()).placeholder(R.drawable.default_head).into(img_avstar);
            actv_name.setText(listBean.getNickname());
            actv_game_name.setText(listBean.getGameTypeName());


            // Unlike the activity, this popup always sets the award line, whatever isShowAward
            // says.
            actv_game_tip_msg.setText(listBean.getAwardTitle() + UserListBean.getArrayString(listBean.getAwardList()));
            actv_game_cash_msg.setText(listBean.getExpendTitle() + UserListBean.getArrayString(listBean.getExpendList()));

            // The first button reports its tap and closes the popup. The second reports its tap
            // and leaves the popup open, so the listener decides what happens next.
            findViewById(R.id.lay_bt1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payMsgInterface != null) {
                        payMsgInterface.onClickBt1(0);
                    }
                    JoinGameWindow.this.dismiss();
                }
            });
            findViewById(R.id.lay_bt2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payMsgInterface != null) {
                        payMsgInterface.onClickBt2(0);
                    }
                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_webview_game;
        }
    }

    /**
     * A smaller popup for the same kind of bean, showing only the award text and the
     * getGameDiamond value, with the same two-button behavior as JoinGameWindow.
     */
    public static class NewJoinGameWindow extends CenterPopupView {

        private String gameid;
        private UserListBean.UListBean listBean = null;

        private AppCompatTextView actv_game_tip_msg = null;
        private AppCompatTextView actv_game_diamond = null;

        private UserInfoWindow.PayMsgInterface payMsgInterface = null;

        public NewJoinGameWindow(@NonNull Context context, UserListBean.UListBean listBean, UserInfoWindow.PayMsgInterface iPayMsgInterface) {
            super(context);
            this.payMsgInterface = iPayMsgInterface;
            this.listBean = listBean;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            actv_game_tip_msg = findViewById(R.id.actv_game_tip_msg);
            actv_game_diamond = findViewById(R.id.actv_game_diamond);

            actv_game_tip_msg.setText(listBean.getAwardTitle() + UserListBean.getArrayString(listBean.getAwardList()));
            actv_game_diamond.setText(listBean.getGameDiamond());

            findViewById(R.id.lay_bt1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payMsgInterface != null) {
                        payMsgInterface.onClickBt1(0);
                    }
                    NewJoinGameWindow.this.dismiss();
                }
            });
            // As in JoinGameWindow, the second button does not dismiss the popup.
            findViewById(R.id.lay_bt2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payMsgInterface != null) {
                        payMsgInterface.onClickBt2(0);
                    }

                }
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_webview_new_game;
        }
    }

    /**
     * Handles taps on the screen's two buttons by view id: lay_bt1 acts as the title bar's back,
     * and lay_bt2 opens the game in WebViewAcitvity.
     */
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.lay_bt1: {
                onTitleBackClick();
            }
            break;
            case R.id.lay_bt2: {
                // Needs listBean, taken from the intent or from the server reply; until one is
                // there the tap does nothing. The room id is passed as a string. finish() removes
                // this screen, so back does not return to it.
                if (listBean == null) break;
                WebViewAcitvity.startWebView(this, "" + listBean.getRoomId(), listBean.getGameUrl(), listBean);

                finish();
            }
            break;
        }
    }

    public static void openActivity(Context context, String roomId, UserListBean.UListBean listBean) {
        Intent webView = new Intent(context, GameLoadActivity.class);


        if (!CheckUtil.isEmpty(roomId)) {
            webView.putExtra("INTENT_WEB_ROOMID", roomId);
        }
        if (!CheckUtil.isEmpty(listBean)) {
            webView.putExtra("INTENT_WEB_GAME_BEAN", listBean);
        }
        // An Application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof WMApplication) {
            webView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(webView);
    }

    /**
     * Shows the game popup through UserInfoWindow.openGameDialog, passing the listener on
     * unchanged.
     */
    public static void jonGameDialog(Context context, UserListBean.UListBean listBean, UserInfoWindow.PayMsgInterface payMsgInterface) {
        UserInfoWindow.openGameDialog(context, listBean, payMsgInterface);
    }
}
