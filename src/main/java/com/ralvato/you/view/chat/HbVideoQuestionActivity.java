/*
 * Lets the user set the terms of a video red packet: a truth question, a selfie pose, a random
 * command and a diamond amount, each shown in its own text view. On start it posts to the command
 * list endpoint and fills the four texts from the first entry of each returned list. The pickers
 * read from the stored list and write the chosen value back into the text view and its remembered
 * index. The refresh icon spins and fetches a new random command. Publishing sends the four texts
 * as displayed, with the user id from the launching intent, and on success returns them with the
 * new red packet id to the caller that used request code 3007.
 */
package com.ralvato.you.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.bean.CommandListBean;
import com.ralvato.you.bean.CommandSendBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupSingleBottom;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.utils.StatusBarUtil;
import com.ralvato.you.view.wallet.NewWalletActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
视频红包：设置问题
 */
public class HbVideoQuestionActivity extends AppCompatActivity {

    /**
     * Shows the random command; its text is sent as Random and returned in the result.
     */
    @BindView(R.id.kltext)
    TextView kltext;
    /**
     * Shows the chosen pose; sent and returned as Pose.
     */
    @BindView(R.id.dztext)
    TextView dztext;
    /**
     * Shows the chosen question; sent and returned as Question.
     */
    @BindView(R.id.zxhtext)
    TextView zxhtext;
    /**
     * Shows the chosen diamond amount; sent and returned as Diamond.
     */
    @BindView(R.id.hbtext)
    TextView hbtext;

    /**
     * Row last picked in the pose picker, passed back as the preselected row when it opens again;
     * 0 until the user picks.
     */
    private int zpdzPo = 0;
    /**
     * Row last picked in the question picker, used the same way as zpdzPo.
     */
    private int zxhwyPo = 0;
    /**
     * Row last picked in the diamond picker, used the same way as zpdzPo.
     */
    private int hbjePo = 0;
    /**
     * Read from the "UserId" extra and sent unchanged with the publish request; null if the intent
     * lacks it.
     */
    private String UserId;
    /**
     * Refresh icon that startZhuan spins while a new random command is fetched.
     */
    @BindView(R.id.uodate)
    ImageView uodate;
    /**
     * Latest command list from the server. Each response with status 0 replaces it, and the pickers
     * read their entries from it.
     */
    private CommandListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.activity_hb_video_question);
        // The layout must be set before binding, because the required-view lookups throw when an
        // id is not in the content view.
        ButterKnife.bind(this);
        UserId = getIntent().getStringExtra("UserId");
        // Type 0 fills all four texts from the first load.
        initData(0, null);
    }

    //type(int)          0全部刷新 1刷新随机口令 2刷新真心话问题
    private void initData(int type, PopupSingleBottom.DefXAdapter adapter) {
        // This callback handles only a successful response. When type is 2 and adapter is not
        // null, the question picker is shown again from the fresh list. Nothing else reads adapter
        // here.
        WMHttpHelper.post("api/redpacket/video/command/list", "TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> v) {
                // bean is replaced only when the status is 0, so the click handlers keep reading
                // the last good list.
                CommandListBean res = GsonUtils.fromJson(v.body(), CommandListBean.class);
                // A non-zero status shows no message and changes no text.
                if (res.getStatus() == 0) {
                    bean = res;
                    // Types 0 and 1 both take the head of the new random command list, so each
                    // refresh tap shows its first entry.
                    if (type == 1 || type == 0) {
                        // A missing or empty list leaves the previous text in place.
                        if (bean.getData().getRandomCommand() != null && bean.getData().getRandomCommand().size() > 0) {
                            kltext.setText(bean.getData().getRandomCommand().get(0));
                        }
                    }
                    // Only the full load (type 0) sets the diamond and pose texts to the first
                    // entry of the new lists, so a refresh keeps the picks and the stored picker
                    // positions.
                    if (type == 0 && bean.getData().getDiamondSection() != null && bean.getData().getDiamondSection().size() > 0) {
                        hbtext.setText(bean.getData().getDiamondSection().get(0));
                    }
                    if (type == 2 || type == 0) {
                        if (bean.getData().getQuestionList() != null && bean.getData().getQuestionList().size() > 0) {
                            zxhtext.setText(bean.getData().getQuestionList().get(0));
                        }
                        // adapter is non-null only when the call comes from the question picker's
                        // right icon, so the picker is shown again at position 0, matching the
                        // text just set.
                        if(adapter != null){
                            showLists("选择真心话问题",bean.getData().getQuestionList(),1,0);
                        }
                    }
                    // Pose text is filled only on the full load, like the diamond text.
                    if (type == 0 && bean.getData().getPoseList() != null && bean.getData().getPoseList().size() > 0) {
                        dztext.setText(bean.getData().getPoseList().get(0));
                    }
                }
            }
        });
    }


    /**
     * Opens the screen for a result with request code 3007; the fragment receives the extras set
     * in sendData.
     */
    public static void startHbQuesAct(Fragment fragment, String UserId) {
        Intent intent = new Intent(fragment.getContext(), HbVideoQuestionActivity.class);
        intent.putExtra("UserId", UserId);
        fragment.startActivityForResult(intent, 3007);
    }

    /*
    旋转
     */
    private void startZhuan() {
        // Pivots at half the view's own width and height, so the icon turns one full circle about
        // its centre in 500 ms.
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(500);//设置动画持续周期
        rotate.setRepeatCount(0);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        uodate.setAnimation(rotate);
        uodate.startAnimation(rotate);
    }

    /**
     * One handler serves all six clickable views. The picker cases return early while bean is
     * null, which stays so until the first response with status 0.
     */
    @OnClick({R.id.img_back, R.id.btnfb, R.id.sz_addc_zxh_type, R.id.sz_addc_dz_type, R.id.sz_addc_kl_type, R.id.sz_addc_hb_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btnfb:
                sendData();
                break;
            case R.id.sz_addc_zxh_type: //真心话问题
                if (bean == null) return;
                // An empty list shows the message from the last good response instead of opening
                // the picker.
                if (bean.getData().getQuestionList() == null || bean.getData().getQuestionList().size() == 0) {
                    StyleableToast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    return;
                }
                // Opens at zxhwyPo so the last pick is preselected.
                showLists("选择真心话问题",bean.getData().getQuestionList(),1,zxhwyPo);
                break;
            case R.id.sz_addc_dz_type: //自拍动作
                if (bean == null) return;
                if (bean.getData().getPoseList() == null || bean.getData().getPoseList().size() == 0) {
                    StyleableToast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    return;
                }
                showList("选择自拍动作",bean.getData().getPoseList(),0,zpdzPo);
                break;
            // The spin does not wait for the request; kltext changes only if a status 0 response
            // arrives.
            case R.id.sz_addc_kl_type: //随机口令：转圈并重新获取
                startZhuan();
                initData(1, null);
                break;
            case R.id.sz_addc_hb_type: //红包金额
                if (bean == null) return;
                if (bean.getData().getDiamondSection() == null || bean.getData().getDiamondSection().size() == 0) {
                    StyleableToast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                    return;
                }
                // Type 2 routes the pick to hbtext and hbjePo.
                showList("红包金额(钻石)",bean.getData().getDiamondSection(),2,hbjePo);
                break;
        }
    }

    /**
     * Reads the four texts at send time, so the request carries exactly what is displayed. If no
     * list load has succeeded, they still hold their layout text.
     */
    private void sendData() {
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("UserId", UserId);
        map.put("Question", zxhtext.getText().toString());
        map.put("Pose", dztext.getText().toString());
        map.put("Random", kltext.getText().toString());
        map.put("Diamond", hbtext.getText().toString());
        WMHttpHelper.post("api/redpacket/video/command/send", "TAG", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> v) {
                // This local bean hides the field of the same name; the stored command list is not
                // touched.
                CommandSendBean bean = GsonUtils.fromJson(v.body(), CommandSendBean.class);
                if (bean.getStatus() == 0) {
                    Intent intent = new Intent();
                    // The id is joined with an empty string so it is put as a String extra. The
                    // other extras repeat the texts sent in the request.
                    intent.putExtra("RedpacketId",bean.getData().getRedpacketId() + "");
                    intent.putExtra("Diamond",hbtext.getText().toString());
                    intent.putExtra("Pose",dztext.getText().toString());
                    intent.putExtra("Question",zxhtext.getText().toString());
                    intent.putExtra("Random",kltext.getText().toString());
                    // Passes the status as the result code, which is 0 in this branch.
                    setResult(bean.getStatus(), intent);
                    finish();
                } else if (bean.getStatus() == 201) { //钻石不足
                    // Status 201 opens the deposit dialog. Its first button does nothing and its
                    // second opens the wallet, while this screen stays open so the user can
                    // publish again.
                    UserInfoWindow.DepositMoney(HbVideoQuestionActivity.this, new UserInfoWindow.PayMsgInterface() {
                        @Override
                        public void onClickBt1(int w) {
                        }

                        @Override
                        public void onClickBt2(int w) {
                            Intent intent = new Intent(HbVideoQuestionActivity.this, NewWalletActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Any other status shows the server message and keeps the screen open.
                    StyleableToast.makeText(HbVideoQuestionActivity.this, bean.getMsg(), Toast.LENGTH_SHORT, R.style.mytoast).show();
                }
            }
        });
    }

    /**
     * Turns the strings into picker rows keyed by index and opens the popup with postion
     * preselected. A pick writes to zxhtext and zxhwyPo. The right icon calls initData(2, adapter)
     * to refetch the questions.
     */
    private void showLists(String title,List<String> list, int type,int postion){
        List<ChallengeCfgBean.MapBean> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChallengeCfgBean.MapBean currentMap = new ChallengeCfgBean.MapBean(i, list.get(i));
            mlist.add(currentMap);
        }
        PopupSingleBottom.showDefault(this, postion, title, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int position) {
                // position indexes mlist, captured when the popup opened, so a later change to
                // bean cannot shift which text is shown.
                zxhwyPo = position;
                zxhtext.setText(mlist.get(position).getValue());
            }
        },new CallBackInterface.HaveRightIcon() {
            @Override
            public void onrightCkick(PopupSingleBottom.DefXAdapter adapter) {
                initData(2, adapter);
            }
        }, mlist);
    }
    /**
     * Builds rows the same way but with no right icon. Type 0 writes the pick to dztext and
     * zpdzPo, type 2 to hbtext and hbjePo, and any other type changes nothing. For example,
     * picking row 3 with type 2 sets hbjePo to 3 and hbtext to the fourth diamond entry.
     */
    private void showList(String title,List<String> list, int type,int postion){
        List<ChallengeCfgBean.MapBean> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChallengeCfgBean.MapBean currentMap = new ChallengeCfgBean.MapBean(i, list.get(i));
            mlist.add(currentMap);
        }
        PopupSingleBottom.showDefault(this, postion, title, new CallBackInterface.IntegerCallBack() {
            @Override
            public void onCallBack(int position) {
                if(type == 0){
                    zpdzPo = position;
                    dztext.setText(mlist.get(position).getValue());
                }else if(type == 2){
                    hbjePo = position;
                    hbtext.setText(mlist.get(position).getValue());
                }
            }
        }, mlist);
    }

}
