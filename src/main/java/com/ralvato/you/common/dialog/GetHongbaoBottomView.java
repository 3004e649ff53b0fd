/*
 * Shows a bottom popup where the user picks one withdrawal tier from a server list and then either
 * claims it or goes off to do its task. onCreate wires the click handlers and then sends two
 * independent requests. initData fills the tier list, the counters, the seek bar and the
 * three-column grid adapter. getHbConfig fills the title and keeps the config that the bdgzh click
 * needs. selectPosition is shared between the grid item clicks and the ljtx button, and starts at
 * 0 so the first tier is shown once data arrives.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.HbtxLListMoudle;
import com.ralvato.you.bean.HongBaoConfigMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.view.rank.TxjlActivity;
import com.coorchice.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetHongbaoBottomView extends BottomPopupView {
    private Context context;
    private ImageView closebottomview,tx;
    private TextView ljtx,title,txjl,bdgzh,moneynum,qdsm,yqts;
    private RangeSeekBar sbRange;
    private RecyclerView rl;

    /**
     * Starts empty so ljtx clicks made before the list response arrives return early. initData
     * replaces it with the server's list, and the adapter is built on that same list object.
     */
    private List<HbtxLListMoudle.DataBean.ListsBean> hbList = new ArrayList<>();
    private MyQuickAdapter<HbtxLListMoudle.DataBean.ListsBean> adapter;
    /**
     * Index into hbList of the tier shown in qdsm, yqts, sbRange and ljtx and highlighted in the
     * grid. Item clicks write it and the ljtx handler reads it.
     */
    private int selectPosition = 0;

    /**
     * Null until the withdrawconfig response is parsed; the bdgzh handler checks for this.
     */
    private HbtxLListMoudle hbtxlmoudle;

    public GetHongbaoBottomView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.homehb_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closebottomview = findViewById(R.id.closebottomview);
        tx = findViewById(R.id.tx);
        closebottomview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ljtx = findViewById(R.id.ljtx);
        ljtx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hbList.isEmpty()) {
                    return;
                }
                // Uses exact equality. With a factor of 3, a done count of 3 posts the withdraw
                // request, while 2 (or any other value) takes the task path below.
                if (hbList.get(selectPosition).getDoneConut() == hbList.get(selectPosition).getFactor()) {
                    //领取红包
                    Map<String, Object> map = Netloading.addPublicKey();
                    // The request body is the public keys from Netloading plus the selected tier's
                    // Amount and Id.
                    map.put("Amount", hbList.get(selectPosition).getAmount());
                    map.put("Id", hbList.get(selectPosition).getId());
                    WMHttpHelper.post("api/task/userswithdraw", "TAG", map, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DefaultModle mo = GsonUtils.fromJson(response.body(), DefaultModle.class);
                            // Only a non-zero status shows the server message. On status 0 nothing
                            // is shown, and the popup stays open with its old data.
                            if (mo.getStatus()!=0){
                                Toast.makeText(context, mo.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Registers the task with the server and, without waiting for the reply, opens
                    // the activity named by the tier's AndroidUrl.
                    Map<String, Object> map = Netloading.addPublicKey();
                    map.put("TaskId", hbList.get(selectPosition).getTaskId());
                    map.put("TaskType", hbList.get(selectPosition).getTaskType());
                    WMHttpHelper.post("api/task/receivetask", "TAG", map, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
                    try {
                        // Class.forName needs a fully qualified class name. An unknown name throws
                        // ClassNotFoundException, which is only printed, so nothing opens.
                        Intent intent = new Intent(context, Class.forName(hbList.get(selectPosition).getAndroidUrl()));
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        title = findViewById(R.id.title);
        rl = findViewById(R.id.rl);
        txjl = findViewById(R.id.txjl);
        bdgzh = findViewById(R.id.bdgzh);
        bdgzh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the market image only when both responses have arrived and no WeChat
                // binding exists. Once an account is bound, this click does nothing.
                if (hbtxlmoudle != null && hongBaoConfigMoudle != null && hbtxlmoudle.getData().getWeChat() == null) {
                    new XPopup.Builder(context).asCustom(new CenterImgDialog(context, hongBaoConfigMoudle.getData().getMarketImage(), "")).show();
                }
            }
        });
        txjl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TxjlActivity.class));
            }
        });
        moneynum = findViewById(R.id.moneynum);
        qdsm = findViewById(R.id.qdsm);
        yqts = findViewById(R.id.yqts);
        sbRange = findViewById(R.id.sb_range);
        // Disabled so the user cannot drag it; the bar only displays the done/factor progress.
        sbRange.setEnabled(false);
        rl.setLayoutManager(new GridLayoutManager(context, 3));
        // The two requests run in parallel and their replies can come in either order. The bdgzh
        // handler needs both before it reacts.
        initData();
        getHbConfig();
    }
    /**
     * Set only in getHbConfig's response callback, so it stays null until that reply is parsed.
     */
    private HongBaoConfigMoudle hongBaoConfigMoudle;
    private void getHbConfig() {
        WMHttpHelper.post("api/task/getconfig", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("qwer", response.body());
                hongBaoConfigMoudle = GsonUtils.fromJson(response.body(), HongBaoConfigMoudle.class);
                title.setText(hongBaoConfigMoudle.getData().getTitle());
            }
        });

    }
    private void initData() {
        WMHttpHelper.post("api/task/withdrawconfig", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hbtxlmoudle = GsonUtils.fromJson(response.body(), HbtxLListMoudle.class);
                // Status 0 is treated as success. Any other status leaves the views untouched and
                // hbList empty.
                if (hbtxlmoudle.getStatus() == 0) {
                    // If a WeChat account is bound, bdgzh shows its nickname and tx is revealed
                    // and loaded with the head image through Glide.
                    if (hbtxlmoudle.getData().getWeChat() != null) {
                        bdgzh.setText(hbtxlmoudle.getData().getWeChat().getNickname());
                        tx.setVisibility(VISIBLE);
                        Glide.with(context).load(hbtxlmoudle.getData().getWeChat().getHeadimgurl()).into(tx);
                    }
                    moneynum.setText(hbtxlmoudle.getData().getReward());
                    hbList = hbtxlmoudle.getData().getLists();
                    ljtx.setText(hbList.get(selectPosition).getButton());
                    qdsm.setText(hbList.get(selectPosition).getName());
                    yqts.setText(hbList.get(selectPosition).getDoneConut() + "/" + hbList.get(selectPosition).getFactor());
                    // The float cast happens before division. For done count 2 and factor 5, 2f/5
                    // = 0.4 and ×100 gives 40; integer division would give 0.
                    sbRange.setProgress((float) hbList.get(selectPosition).getDoneConut() / hbList.get(selectPosition).getFactor()*100);
                    adapter = new MyQuickAdapter<HbtxLListMoudle.DataBean.ListsBean>(R.layout.hbtxlist_item, hbList) {
                        @Override
                        protected void convert(BaseViewHolder holder, HbtxLListMoudle.DataBean.ListsBean item) {
                            super.convert(holder, item);
                            SuperTextView numView = holder.getView(R.id.num);
                            numView.setText(item.getAmount() + "元");
                            // Each bind compares the row position with selectPosition to pick the
                            // selected or the plain colors. Because clicks rebind every row, only
                            // the selected row ends up highlighted.
                            if (selectPosition == holder.getAdapterPosition()) {
                                numView.setSolid(Color.parseColor("#CB4141"));
                                numView.setTextColor(Color.parseColor("#ffffff"));
                                numView.setStrokeColor(Color.parseColor("#CB4141"));
                            } else {
                                numView.setSolid(Color.parseColor("#ffffff"));
                                numView.setTextColor(Color.parseColor("#000000"));
                                numView.setStrokeColor(Color.parseColor("#000000"));
                            }
                            numView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Updates the detail views from the tapped item first, then
                                    // stores its position so a later ljtx click acts on this tier.
                                    qdsm.setText(item.getName());
                                    yqts.setText(item.getDoneConut() + "/" + item.getFactor());
                                    sbRange.setProgress((float) item.getDoneConut() / item.getFactor()*100);
                                    ljtx.setText(item.getButton());
                                    selectPosition = holder.getAdapterPosition();
                                    // Rebinds all rows so the highlight moves from the old tier to
                                    // the new one.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    rl.setAdapter(adapter);
                }
            }
        });
    }

}
