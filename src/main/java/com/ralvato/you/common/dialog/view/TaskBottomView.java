/*
 * Bottom popup that shows a daily task panel: a title, a vertical list of tasks, a horizontal row
 * of online-time rewards and a horizontal row of sign-in days with a sign-in button. onCreate
 * finds the views, wires the click handlers and then calls initData, which fires three independent
 * POSTs whose callbacks fill those views. The sign-in response is kept in qiandaoListMoudle and
 * read later by the sign-in button and the day cells, so those handlers rely on that request
 * having returned. The sign-in button either signs in for today or, once no unsigned days remain,
 * withdraws the award whose amount and id were saved in lqjlAmount and lqjlId. Task and
 * online-reward cells post their own claim requests, and an online reward updates only its own row
 * on success.
 */
package com.ralvato.you.common.dialog.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.QiandaoListMoudle;
import com.ralvato.you.bean.TaskConfigMoudle;
import com.ralvato.you.bean.TaskListMoudle;
import com.ralvato.you.common.dialog.HblqCenterDialog;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskBottomView extends BottomPopupView {
    /**
     * Request tag passed with every WMHttpHelper.post call made by this view.
     */
    String TAG = "TAG";

    private Context context;
    private ImageView closebottomview, shuoming;
    private TextView tutle;
    private TextView tiannum, zxsc;
    private ImageView ljqd;
    private RecyclerView qdrl;
    private RecyclerView taskrl;
    private RecyclerView onlinerl;
    private MyQuickAdapter<QiandaoListMoudle.DataBean.DurationDataBean.DurationInfoBean> onlinead;
    private List<QiandaoListMoudle.DataBean.DurationDataBean.DurationInfoBean> onlineList = new ArrayList<>();
    private List<TaskListMoudle.DataBean> taskList = new ArrayList<>();
    /**
     * Sign-in days shown in qdrl; an index into this list is the day number from getSignDay, which
     * the sign-in handler uses to mark a day as signed.
     */
    private List<QiandaoListMoudle.DataBean.SignDataBean> qdList = new ArrayList<>();
    private MyQuickAdapter<TaskListMoudle.DataBean> taskad;
    private MyQuickAdapter<QiandaoListMoudle.DataBean.SignDataBean> qdad;
    /**
     * Latest sign-in response, replaced by initData and updataList and read by the sign-in button
     * and the day cells.
     */
    private QiandaoListMoudle qiandaoListMoudle;
    private LinearLayout bottom;
    /**
     * Whether the sign-in strip is shown; it is set to false after a sign-in that still leaves
     * days, so the next tap hides the strip instead of posting again.
     */
    private boolean showBottomView;
    /**
     * Award amount and id captured whenever the award status is 1; they stay null until then and
     * are sent by the withdraw branch of the sign-in button.
     */
    private String lqjlAmount;
    private String lqjlId;

    public TaskBottomView(@NonNull Context context, boolean showBottomView) {
        super(context);
        this.context = context;
        this.showBottomView = showBottomView;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closebottomview = findViewById(R.id.closebottomview);
        closebottomview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shuoming = findViewById(R.id.shuoming);
        bottom = findViewById(R.id.bottom);
        // When the caller passes false, the sign-in strip is hidden from the start and the
        // button's sign-in branch only hides it again.
        if (!showBottomView){
            bottom.setVisibility(GONE);
        }
        shuoming.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config request is asynchronous, so a tap before it returns does nothing
                // instead of showing help text.
                if (configMoudle == null || configMoudle.getData() == null) {
                    return;
                }
                new StyleableToast.Builder(context)
                        .text(configMoudle.getData().getHelp())
                        .textColor(Color.WHITE)
                        .backgroundColor(Color.parseColor("#00C6CC"))
                        .cornerRadius(6)
                        .show();
            }
        });
        tutle = findViewById(R.id.tutle);
        tiannum = findViewById(R.id.tiannum);
        zxsc = findViewById(R.id.zxsc);
        ljqd = findViewById(R.id.ljqd);
        ljqd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即签到
                if (qiandaoListMoudle.getData().getNotSignDay() != 0) {
                    if (showBottomView){
                        WMHttpHelper.post("api/task/usersdailysign",TAG,
                                Netloading.addPublicKey(), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        DefaultModle dm = GsonUtils.fromJson(response.body(),DefaultModle.class);
                                        if (dm.getStatus() == 0){
                                            Toast.makeText(context, dm.getMsg(), Toast.LENGTH_SHORT).show();
                                            // Marks the day at index getSignDay as signed and
                                            // redraws only that cell; the remaining count is size
                                            // minus signDay minus one, e.g. 7 days with signDay 2
                                            // leaves 7 - 2 - 1 = 4.
                                            qdList.get(qiandaoListMoudle.getData().getSignDay()).setStatus(1);
                                            qdad.notifyItemChanged(qiandaoListMoudle.getData().getSignDay());
                                            tiannum.setText("" + (qiandaoListMoudle.getData().getSignData().size() - qiandaoListMoudle.getData().getSignDay() -1));
                                            // 提取签到奖励
                                            if (tiannum.getText().toString().equals("0")){
                                                ljqd.setVisibility(VISIBLE);
                                                ljqd.setImageResource(R.mipmap.a74);
                                                qiandaoListMoudle.getData().setNotSignDay(0);
                                                updataList();
                                            }else {
                                                showBottomView = false;
                                                ljqd.setImageResource(R.mipmap.a82);
                                            }
                                        }else {
                                            ToastUtil.toastShortMessage(dm.getMsg());
                                        }
                                    }
                                });
                    }else {
                        bottom.setVisibility(GONE);
                    }

                } else {
                    // Withdraw request carrying the saved award amount and id; the server message
                    // is toasted whether or not it succeeds.
                    Map<String, Object> map = Netloading.addPublicKey();
                    map.put("Amount", lqjlAmount);
                    map.put("Id", lqjlId);
                    WMHttpHelper.post("api/task/userswithdraw", TAG,
                            map, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    DefaultModle dm = GsonUtils.fromJson(response.body(),DefaultModle.class);
                                    Toast.makeText(context, dm.getMsg(), Toast.LENGTH_SHORT).show();
                                    if (dm.getStatus() == 0){
                                        // The button is hidden only after a successful withdraw,
                                        // so a failed one can be retried.
                                        ljqd.setVisibility(GONE);
                                    }
                                }
                            });
                }

            }
        });
        // The task list scrolls vertically; the online-time and sign-in rows scroll horizontally.
        qdrl = findViewById(R.id.qdrl);
        taskrl = findViewById(R.id.taskrl);
        taskrl.setLayoutManager(new LinearLayoutManager(context));
        onlinerl = findViewById(R.id.onlinerl);
        LinearLayoutManager onlineLayoutManager = new LinearLayoutManager(context);
        onlineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlinerl.setLayoutManager(onlineLayoutManager);
        LinearLayoutManager qdLayoutManager = new LinearLayoutManager(context);
        qdLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qdrl.setLayoutManager(qdLayoutManager);
        // Runs after every view is found, because the request callbacks write to these views.
        initData();

    }

    /**
     * Refetches the sign-in list and replaces qiandaoListMoudle, but only refreshes the award
     * amount and id; it does not touch any view or adapter.
     */
    private void updataList() {
        WMHttpHelper.post("api/task/userssignlist", TAG,
                Netloading.addPublicKey(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        qiandaoListMoudle = GsonUtils.fromJson(response.body(), QiandaoListMoudle.class);
                        // 提取签到奖励
                        if (qiandaoListMoudle.getStatus() == 0) {
                            if (qiandaoListMoudle.getData().getAward() != null) {
                                // 奖励可领取
                                if (qiandaoListMoudle.getData().getAward().getStatus() == 1) {
                                    lqjlAmount = qiandaoListMoudle.getData().getAward().getAmount();
                                    lqjlId = qiandaoListMoudle.getData().getAward().getId() + "";
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Set by the getconfig callback; its help text is shown by the help icon and its title fills
     * the header.
     */
    private TaskConfigMoudle configMoudle;

    private void initData() {
        // The same key map is sent with all three requests; they are not chained, so their
        // callbacks can arrive in any order.
        Map<String, Object> map = Netloading.addPublicKey();
        WMHttpHelper.post("api/task/getconfig", TAG,
                map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        configMoudle = GsonUtils.fromJson(response.body(), TaskConfigMoudle.class);
                        tutle.setText(configMoudle.getData().getTitle());
                    }
                });

        WMHttpHelper.post("api/task/everydaytask", TAG,
                map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TaskListMoudle moudle = GsonUtils.fromJson(response.body(), TaskListMoudle.class);
                        if (moudle.getStatus() == 0) {
                            // Replaces the task list with the server's list and builds a new
                            // adapter over it.
                            taskList = moudle.getData();
                            initTaskAd();
                        }
                    }
                });

        WMHttpHelper.post("api/task/userssignlist", TAG,
                map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        qiandaoListMoudle = GsonUtils.fromJson(response.body(), QiandaoListMoudle.class);
                        if (qiandaoListMoudle.getStatus() == 0) {
                            if (qiandaoListMoudle.getData().getAward() != null) {
                                // A signEnd of 0 hides the sign-in strip.
                                if (qiandaoListMoudle.getData().getAward().getSignEnd() == 0) {
                                    bottom.setVisibility(GONE);
                                }
                            }
                            // 用户是否已签到：1--已签到，0--未签到
                            if (qiandaoListMoudle.getData().getUserSign() == 1) {
                                ljqd.setVisibility(GONE);
                            } else {
                                ljqd.setVisibility(VISIBLE);
                            }
                            zxsc.setText(qiandaoListMoudle.getData().getDurationData().getDurationTips());// 在线时长的文案
                            onlineList = qiandaoListMoudle.getData().getDurationData().getDurationInfo(); // 在线时长的列表
                            initOnlineAd();
                            // 未签到的天数
                            tiannum.setText(qiandaoListMoudle.getData().getNotSignDay() + "");
                            // A claimable award overrides the visibility set above, showing the
                            // claim image even when the user has already signed today.
                            if (qiandaoListMoudle.getData().getAward() != null) {
                                if (qiandaoListMoudle.getData().getAward().getStatus() == 1) {
                                    ljqd.setImageResource(R.mipmap.a74);
                                    ljqd.setVisibility(VISIBLE);
                                    lqjlAmount = qiandaoListMoudle.getData().getAward().getAmount();
                                    lqjlId = qiandaoListMoudle.getData().getAward().getId() + "";
                                }
                            }

                            // The day list is replaced and a fresh adapter is built over it each
                            // time this callback succeeds.
                            qdList = qiandaoListMoudle.getData().getSignData();
                            qdad = new MyQuickAdapter<QiandaoListMoudle.DataBean.SignDataBean>(R.layout.qiandaorl_item, qdList) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, QiandaoListMoudle.DataBean.SignDataBean s) {
                                    super.convert(baseViewHolder, s);
                                    baseViewHolder.setText(R.id.rq, s.getDate());
                                    ImageView icon = baseViewHolder.getView(R.id.icon);
                                    LinearLayout ll = baseViewHolder.getView(R.id.ll);
                                    ll.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 最后一天弹出红包
                                            if (baseViewHolder.getAdapterPosition() == qdList.size() - 1)
                                                new XPopup.Builder(context).asCustom(new HblqCenterDialog(context,qiandaoListMoudle.getData().getRedPacketImage())).show();
                                        }
                                    });
                                    // Unsigned days share one background, and the last one gets
                                    // its own icon; signed days get a different icon and
                                    // background.
                                    if (s.getStatus() == 0) {

                                        if (baseViewHolder.getAdapterPosition() == qdList.size() - 1) {
                                            icon.setImageResource(R.mipmap.a81);
                                            ll.setBackgroundResource(R.mipmap.a77);
                                        } else {
                                            icon.setImageResource(R.mipmap.a72);
                                            ll.setBackgroundResource(R.mipmap.a77);
                                        }
                                    } else {
                                        icon.setImageResource(R.mipmap.a78);
                                        ll.setBackgroundResource(R.mipmap.a76);
                                    }
                                }
                            };

                            qdrl.setAdapter(qdad);

                        }

                    }
                });
    }

    private void initTaskAd() {
        // Builds the task adapter over the current taskList; each cell's button both posts a claim
        // and may open a screen.
        taskad = new MyQuickAdapter<TaskListMoudle.DataBean>(R.layout.taskrl_item, taskList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TaskListMoudle.DataBean s) {
                super.convert(baseViewHolder, s);
                // Shows progress as name with done count over factor, e.g. "Name(2/5)".
                baseViewHolder.setText(R.id.taskjieshao, s.getName() + "(" + s.getDoneCount() + "/" + s.getFactor() + ")");
                baseViewHolder.setText(R.id.hyd, s.getRewardTypeName() + "  " + s.getPrize());
                ImageView taskImage = baseViewHolder.getView(R.id.taskimg);
                // Glide shows the app logo while the icon loads and if it fails to load.
                Glide.with(context).load(s.getIconImage()).placeholder(R.mipmap.applogo).error(R.mipmap.applogo).into(taskImage);
                SuperTextView taskstatus = baseViewHolder.getView(R.id.taskstatus);
                taskstatus.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The claim request is posted on every tap whatever the status; for a
                        // non-zero status the cell also opens the activity named by getAndroidUrl
                        // and dismisses the popup, while an unknown class name only prints the
                        // trace and leaves the popup open.
                        LqTask(s.getStatus(), s.getTaskId(), s.getAmount() + "", s.getTaskType());
                        if (s.getStatus() != 0) {
                            try {
                                Intent intent = new Intent(context, Class.forName(s.getAndroidUrl()));
                                context.startActivity(intent);
                                dismiss();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                taskstatus.setText(s.getReturnMsg());


            }
        };
        taskrl.setAdapter(taskad);
    }

    private void LqTask(int status, String taskId, String amount, int taskType) {
        // Status 1 posts to receivetask and any other status posts to getusergeward; only a
        // non-zero reply status is toasted, and success changes no view.
        String url = status == 1 ? "api/task/receivetask" : "api/task/getusergeward";
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("TaskId", taskId);
        map.put("TaskType", taskType);
        map.put("Amount", amount);
        WMHttpHelper.post(url, TAG,
                map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultModle dm = GsonUtils.fromJson(response.body(), DefaultModle.class);
                        if (dm.getStatus() != 0) {
                            Toast.makeText(context, dm.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void initOnlineAd() {

        // Builds the online-reward adapter; tapping a cell claims that reward by its adapter
        // position.
        onlinead = new MyQuickAdapter<QiandaoListMoudle.DataBean.DurationDataBean.DurationInfoBean>(R.layout.onlinerl_item, onlineList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, QiandaoListMoudle.DataBean.DurationDataBean.DurationInfoBean s) {
                super.convert(baseViewHolder, s);
                baseViewHolder.setText(R.id.time, s.getFactor());
                LinearLayout hyd = baseViewHolder.getView(R.id.hyd);
                hyd.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        领取奖励
                        Lqjl(baseViewHolder.getAdapterPosition(), s.getFactorTime(), s.getTaskId());
                    }
                });
                TextView num = baseViewHolder.getView(R.id.num);
                View view = baseViewHolder.getView(R.id.view);
                // Status 0 shows the amount in gold, status 1 shows a claim label, and any other
                // status (such as the 2 set by Lqjl) shows a claimed label.
                if (s.getStatus() == 0) {
                    view.setBackgroundColor(Color.parseColor("#caf2f8"));
                    num.setText(s.getAmount());
                    num.setTextColor(Color.parseColor("#EDB012"));
                } else {
                    if (s.getStatus() == 1) {
                        num.setText("领取");
                        num.setTextColor(Color.parseColor("#ff05c5cb"));
                        view.setBackgroundColor(Color.parseColor("#ff05c5cb"));
                    } else {
                        num.setText("已领取");
                        num.setTextColor(Color.parseColor("#ff05c5cb"));
                        view.setBackgroundColor(Color.parseColor("#ff05c5cb"));
                    }

                }
            }
        };

        onlinerl.setAdapter(onlinead);
    }

    /**
     * Posts the duration and task id; on success it sets the item's status to 2 and redraws that
     * row so it shows the claimed label, and on failure it toasts the server message.
     */
    private void Lqjl(int position, String time, int taskId) {
//        在线奖励领取
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("Duration", time);
        map.put("TaskId", taskId);
        WMHttpHelper.post("api/task/durationreward", TAG,
                map, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultModle dmo = GsonUtils.fromJson(response.body(), DefaultModle.class);
                        if (dmo.getStatus() == 0) {
                            onlineList.get(position).setStatus(2);
                            onlinead.notifyItemChanged(position);
                        } else {
                            ToastUtils.showShort(dmo.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the popup's content before onCreate runs.
        return R.layout.task_bottom_view;
    }
}
