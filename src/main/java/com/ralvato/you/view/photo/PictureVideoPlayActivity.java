/*
 * Plays a video full screen or, when the launch marks it locked, hides it behind a blurred cover
 * and a paid-unlock panel until a server call succeeds. The static launcher packs the arguments
 * into the intent, onCreate reads them back into fields, and initView picks the locked or the
 * playing state. Tapping the unlock button sends the id and photo type to the server. On status 0
 * it hides the panel and cover, plays the returned media URL and posts a PaySucEvent with that URL
 * and the list position on the default EventBus. All players are released whenever the activity
 * pauses.
 */
package com.ralvato.you.view.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BuyHongbaoMoudle;
import com.ralvato.you.bean.PaySucEvent;
import com.luck.picture.lib.MyJzvdStd;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class PictureVideoPlayActivity extends AppCompatActivity{
    private MyJzvdStd jsd;
    private String playUrl = "";
    private ImageView picture_left_back;
    private ImageView mengban;
    private int type;
    private TextView sq;
    private int numMoney;
    private TextView num_money;
    private ImageView user_tx;
    private int Hbid;
    private int PhotoType;
    private RelativeLayout hbrl;
    private boolean islock;
    private String thumbImg = "";
    private String RedpacketId = "";
    private String tx;
    private int postion;

    /**
     * Keys written here must match those read in onCreate; "type" and "RedpacketId" are not put
     * here, so onCreate falls back to 0 and null for them when launched this way.
     */
    public static void goPictureVideoPlayActivity(Context mContext, String url, String thumbImg, String tx, int numMoney, int Hbid, int PhotoType, boolean islock, int postion) {
        Intent intent = new Intent(mContext, PictureVideoPlayActivity.class);
        intent.putExtra("video_path", url);
        intent.putExtra("thumbImg", thumbImg);
        intent.putExtra("islock", islock);
        intent.putExtra("tx", tx);
        intent.putExtra("numMoney", numMoney);
        intent.putExtra("Hbid", Hbid);
        intent.putExtra("PhotoType", PhotoType);
        intent.putExtra("postion", postion);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, content is laid out behind transparent status and navigation bars
        // so the player can fill the screen; older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.picture_activity_video_play);
        picture_left_back = (ImageView) findViewById(R.id.picture_left_back);
        mengban = (ImageView) findViewById(R.id.mengban);
        // Swallow clicks so the blurred cover blocks the player underneath
        mengban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each missing extra gets a default: 0 for ints, false for islock and null for strings, so
        // thumbImg and tx lose their "" initial value if the caller omitted them.
        postion = getIntent().getIntExtra("postion",0);
        playUrl = getIntent().getStringExtra("video_path");
        islock = getIntent().getBooleanExtra("islock", false);
        thumbImg = getIntent().getStringExtra("thumbImg");
        type = getIntent().getIntExtra("type", 0);
        RedpacketId = getIntent().getStringExtra("RedpacketId");
        numMoney = getIntent().getIntExtra("numMoney", 0);
        Hbid = getIntent().getIntExtra("Hbid", 0);
        PhotoType = getIntent().getIntExtra("PhotoType", 0);
        tx = getIntent().getStringExtra("tx");
        initView();
    }

    private void initView() {
        sq = (TextView) findViewById(R.id.sq);
        sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHb(Hbid);
            }
        });
        num_money = (TextView) findViewById(R.id.num_money);
        hbrl = (RelativeLayout) findViewById(R.id.hbrl);
        user_tx = (ImageView) findViewById(R.id.user_tx);
        jsd = (MyJzvdStd) findViewById(R.id.jsd);
        // The player gets the activity before the branch, so both the locked and the playing
        // states have it set.
        jsd.setActivity(this);
        // In the locked state the player is never given a URL, so nothing plays until sendHb
        // succeeds.
        if (islock) {
            hbrl.setVisibility(View.VISIBLE);
            Glide.with(this).load(tx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_tx);
            // The prompt embeds the diamond price passed by the launcher, for example numMoney 30
            // shows 30 in the text.
            num_money.setText("发" + numMoney + "钻石查看红包");
            mengban.setVisibility(View.VISIBLE);
            // Every '#' is stripped from the thumbnail URL before it is loaded and blurred into
            // the cover; thumbImg must be non-null on this path.
            Glide.with(this).load(thumbImg.replaceAll("#", "")).transform(new BlurTransformation(true)).into(mengban);
        } else {
            Log.i("qwer", "playUrl=" + playUrl);
            // In the unlocked state playUrl goes straight to the player, along with the type and
            // RedpacketId extras, and playback starts at once.
            jsd.setUp(playUrl, "");
            jsd.setActivity(this);
            jsd.setType(type);
            jsd.setRedpacketId(RedpacketId);
            jsd.startVideo();
        }
        picture_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open; otherwise
        // the normal back behaviour finishes it.
        if (MyJzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The release is static and covers every player instance, and it runs on each pause, not
        // only on destroy.
        MyJzvdStd.releaseAllVideos();
    }

    /**
     * The body is parsed with Gson into BuyHongbaoMoudle; status 0 means the unlock went through,
     * and any other status shows the server's message in a short toast with the locked state left
     * in place.
     */
    private void sendHb(int id) {
        Netloading.getInstance().sendHb(id, PhotoType, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BuyHongbaoMoudle data = GsonUtils.fromJson(response.body(), BuyHongbaoMoudle.class);
                if (data.getStatus() == 0) {
                    hbrl.setVisibility(View.GONE);
                    mengban.setVisibility(View.GONE);
                    // The unlocked URL comes from the response, not from playUrl, which stays as
                    // it was passed in.
                    jsd.setUp(data.getData().getMediaUrl(), "");
                    jsd.startVideo();
                    // The event pairs the unlocked URL with the position the launcher passed, 0 if
                    // none was given.
                    EventBus.getDefault().post(new PaySucEvent(data.getData().getMediaUrl(),postion));
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
