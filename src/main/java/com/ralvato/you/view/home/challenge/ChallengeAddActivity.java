/*
 * Form for starting a game challenge: the user picks game type, invite target, payer, stake and
 * win award from lists held in the shared ChallengeCfgBean, then submits. Each choice is stored as
 * an index into its config list, and setChallenge maps indexes to keys for the addGame request. On
 * success the returned challenge is filled with the chosen settings and sent as an IM message to
 * each chosen friend when the invite type is 1, then the game page opens and the form closes. In
 * private mode the friend is fixed to the user from the intent and the invite and friend rows are
 * locked.
 */
package com.ralvato.you.view.home.challenge;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.BaseHeadActivity;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.bean.ChallengeMoudle;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.MsgChallengeData;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PopupSingleBottom;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.webview.WebGameAcitvity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.SZListItem;
import com.briretix.ImSdkTools;
import com.briretix.MessageChallengeBean;
import com.briretix.utils.ChatBean;

import org.jetbrains.annotations.NotNull;

public class ChallengeAddActivity extends BaseHeadActivity implements View.OnClickListener {

    private SZListItem sz_addc_game_type,sz_addc_game_friend,sz_addc_game_invite,sz_addc_game_payer,sz_addc_game_diamond,sz_addc_game_win;

    /**
     * Holds the chosen friends' ids as built by ChatBean.getChooseIDs; it stays empty until a
     * selection exists, and setChallenge refuses to submit with it empty when the invite type is
     * 1.
     */
    private String friends="";

    public static final String INTENT_ADD_CHALLENGE_IS="INTENT_ADD_CHALLENGE_IS";
    public static final String INTENT_ADD_CHALLENGE_USER="INTENT_ADD_CHALLENGE_USER";
    public static final String INTENT_ADD_CHALLENGE_NAME="INTENT_ADD_CHALLENGE_NAME";

    /**
     * These are indexes into the config lists, not keys; 0 picks each list's first entry, and
     * iinvite_type starts at 1, the value that shows the friend row. A negative index means no
     * choice and blocks submission.
     */
    private int igame_type=0,iinvite_type=1,ipayer_type=0,igame_price=0,iwin_type=0;

    /**
     * Chosen friends; null until private mode creates it here or a friend-picker result with
     * request code 3010 replaces it.
     */
    private ChatBean uBean=null;
    private boolean isAddPrivate=false;

    private  String uid="";
    private  String uname="";

    @Override
    protected void todo() {
        initHead(getString(R.string.give_game),0);
        isAddPrivate= getIntent().getBooleanExtra(INTENT_ADD_CHALLENGE_IS,false);
        // In private mode the single fixed friend is seeded into uBean before initView, so the
        // first setView can already show the name.
        if(isAddPrivate){
            uid=getIntent().getStringExtra(INTENT_ADD_CHALLENGE_USER);
            uname=getIntent().getStringExtra(INTENT_ADD_CHALLENGE_NAME);
            uBean=new ChatBean();
            uBean.getBeans().add(new ChatBean(true,uid,uname));
        }
        initView();
        // The config is requested after the first setView, which can only fill the invite row from
        // whatever config is cached; the other rows fill in when the response arrives and setView
        // runs again.
        getCfg();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_challenge;
    }

    private void initView(){
        sz_addc_game_type=(SZListItem)findViewById(R.id.sz_addc_game_type);
        sz_addc_game_friend=(SZListItem)findViewById(R.id.sz_addc_game_friend);
        sz_addc_game_invite=(SZListItem)findViewById(R.id.sz_addc_game_invite);
        sz_addc_game_payer=(SZListItem)findViewById(R.id.sz_addc_game_payer);
        sz_addc_game_diamond=(SZListItem)findViewById(R.id.sz_addc_game_diamond);
        sz_addc_game_diamond.setOnClickListener(this);
        sz_addc_game_win=(SZListItem)findViewById(R.id.sz_addc_game_win);
        setView();
    }


    private void getCfg(){
        Netloading.getInstance().getGameCfg(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that fails to parse or has a non-zero status leaves the cached config and
                // the rows untouched.
                ChallengeCfgBean data= DefaultBean.getGsonObj(WMApplication.getInstance(),ChallengeCfgBean.class,response.body());
                if(!CheckUtil.isEmpty(data) && data.getStatus()==0){
                    ChallengeCfgBean.getInstance().setData(data.getData());
                    setView();
                }
            }
        });
    }

    /**
     * Runs both before and after the config loads, so everything after the empty-data check
     * depends on loaded data. The rows show entry 0 of each list, matching the default indexes,
     * but the index fields themselves are not reset.
     */
    private void setView(){
        if(isAddPrivate){
            iinvite_type=1;
            setChooseU();
            sz_addc_game_invite.setInPut(false);
            sz_addc_game_friend.setInPut(false);
        }
        // The friend row appears only for invite type 1: index 1 shows it, 0 hides it.
        sz_addc_game_friend.setVisibility(iinvite_type==1?View.VISIBLE:View.GONE);
        if(iinvite_type>=0 )sz_addc_game_invite.setTText(ChallengeCfgBean.getInstance().getRoomTypestr(iinvite_type));
        if(CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData())) return;
        sz_addc_game_type.setTText(ChallengeCfgBean.getInstance().getData().getGameTypestr(0));
        sz_addc_game_payer.setTText(ChallengeCfgBean.getInstance().getData().getPayerTypestr(0));
        sz_addc_game_diamond.setTText(ChallengeCfgBean.getInstance().getData().getGamePriceList(0));
        sz_addc_game_win.setTText(ChallengeCfgBean.getInstance().getData().getWinAwardTypestr(0));
        if(iinvite_type>=0)sz_addc_game_invite.setTText(ChallengeCfgBean.getGetRoomType().get(iinvite_type).getValue());
        setChooseU();
    }

    private void setChooseU(){
        if(!CheckUtil.isEmpty(uBean) && !CheckUtil.isEmpty(uBean.getBeans())){
            // The id string sent to the server and the row label are both derived from the same
            // bean list, so they always change together.
            friends= ChatBean.getChooseIDs(uBean.getBeans());
            sz_addc_game_friend.setTText(ChatBean.getChooseName(uBean.getBeans()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_fb:
                setChallenge();
                break;
            case R.id.sz_addc_game_type:
                if(CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData()))break;
                // Each picker follows one pattern: skip while config is missing, show the list,
                // and on a non-negative pick store the index and show that entry's value; a
                // negative index from the popup changes nothing.
                PopupSingleBottom.showDefault(this, 0,
                    getString(R.string.game_type), new CallBackInterface.IntegerCallBack() {
                        @Override
                        public void onCallBack(final int i) {
                            if(i<0)return;
                            igame_type=i;
                            sz_addc_game_type.setTText(ChallengeCfgBean.getInstance().getData().getGameTypeList().get(i).getValue());
                        }
                    }, ChallengeCfgBean.getInstance().getData().getGameTypeList());
                break;
            // Locked in private mode; otherwise the current selection is passed to
            // ChooseFriendActivity, and a returned list arrives through onActivityResult.
            case R.id.sz_addc_game_friend:
                if(isAddPrivate)break;
                ChooseFriendActivity.openChoose(this,uBean);
                break;
            case R.id.sz_addc_game_invite:
                if(isAddPrivate)break;
                // Unlike the other pickers this one does not check for loaded config, since room
                // types come from a separate list, and it also toggles the friend row.
                PopupSingleBottom.showDefault(this, 0,
                        getString(R.string.game_invited_object), new CallBackInterface.IntegerCallBack() {
                            @Override
                            public void onCallBack(final int i) {
                                if(i>=0){
                                    iinvite_type=i;
                                    sz_addc_game_invite.setTText(ChallengeCfgBean.getInstance().getGetRoomType().get(i).getValue());
                                }
                                iinvite_type=i;
                                sz_addc_game_invite.setTText(ChallengeCfgBean.getInstance().getGetRoomType().get(i<0?0:i).getValue());
                                sz_addc_game_friend.setVisibility(iinvite_type==1?View.VISIBLE:View.GONE);
                            }
                        }, ChallengeCfgBean.getInstance().getGetRoomType());
                break;
            case R.id.sz_addc_game_payer:
                if(CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData()))break;
                PopupSingleBottom.showDefault(this, 0,
                        getString(R.string.game_pay_object), new CallBackInterface.IntegerCallBack() {
                            @Override
                            public void onCallBack(final int i) {
                                if(i<0)return;
                                ipayer_type=i;
                                sz_addc_game_payer.setTText(ChallengeCfgBean.getInstance().getData().getPayerTypeList().get(i).getValue());
                            }
                        }, ChallengeCfgBean.getInstance().getData().getPayerTypeList());
                break;
            case R.id.sz_addc_game_diamond:
                if(CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData()))break;
                PopupSingleBottom.showDefault(this, 0,
                        getString(R.string.game_amount), new CallBackInterface.IntegerCallBack() {
                            @Override
                            public void onCallBack(final int i) {
                                if(i<0)return;
                                igame_price=i;
                                sz_addc_game_diamond.setTText(ChallengeCfgBean.getInstance().getData().getGamePriceList().get(i).getValue());
                            }
                        }, ChallengeCfgBean.getInstance().getData().getGamePriceList());
                break;
            case R.id.sz_addc_game_win:
                if(CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData()))break;
                PopupSingleBottom.showDefault(this, 0,
                        getString(R.string.game_victory), new CallBackInterface.IntegerCallBack() {
                            @Override
                            public void onCallBack(final int i) {
                                if(i<0)return;
                                iwin_type=i;
                                sz_addc_game_win.setTText(ChallengeCfgBean.getInstance().getData().getWinAwardTypeList().get(i).getValue());
                            }
                        }, ChallengeCfgBean.getInstance().getData().getWinAwardTypeList());
                break;
        }
    }

    /**
     * Checks the choices in form order and stops at the first gap with a toast naming it, for
     * example a missing friend list when the invite type is 1.
     */
    private void setChallenge(){
        if(igame_type<=-1){
            WMToast.showToast(this,getString(R.string.please_select)+getString(R.string.game_type));
            return;
        }
        if(iinvite_type<=-1){
            WMToast.showToast(this,getString(R.string.please_select)+getString(R.string.game_invited_object));
            return;
        }
        if(iinvite_type==1 && CheckUtil.isEmpty(friends)){
            WMToast.showToast(this,getString(R.string.please_select)+getString(R.string.game_invited_friend));
            return;
        }
        if(ipayer_type<=-1){
            WMToast.showToast(this,getString(R.string.please_select)+getString(R.string.game_pay_object));
            return;
        }
        if(iwin_type<=-1){
            WMToast.showToast(this,getString(R.string.please_select)+getString(R.string.game_victory));
            return;
        }
        // The invite type is sent as the raw index, while the other choices are mapped through
        // their config lists to keys.
        Netloading.getInstance().addGame(ChallengeCfgBean.getInstance().getData()
                .getGameTypeList().get(igame_type).getKey(),
                iinvite_type,
                ChallengeCfgBean.getInstance().getData().getPayerTypeList().get(ipayer_type).getKey(),
                ChallengeCfgBean.getInstance().getData().getGamePriceList().get(igame_price).getKey(),
                ChallengeCfgBean.getInstance().getData().getWinAwardTypeList().get(iwin_type).getKey(),
                friends, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: once into the challenge data passed on, once
                        // into a model that carries the status and message.
                        MsgChallengeData challengeData= DefaultBean.getGsonObj(WMApplication.getInstance(),MsgChallengeData.class,response.body());
                        ChallengeMoudle data= GsonUtils.fromJson(response.body(), ChallengeMoudle.class);
                        if(data.getStatus()==0){
                            WMToast.showToast(ChallengeAddActivity.this,"发起游戏成功！");

                            ChallengeFragment.setbNeedUpdata(true);

                            // The server's data is overwritten with the keys and award name the
                            // user picked, so the messages sent to friends carry those settings.
                            challengeData.getData().setGameDiamond(ChallengeCfgBean.getInstance().getData().getGamePriceList().get(igame_price).getKey());
                            challengeData.getData().setInviteType(iinvite_type);
                            challengeData.getData().setPayerType(ChallengeCfgBean.getInstance().getData().getPayerTypeList().get(ipayer_type).getKey());
                            challengeData.getData().setWinAwardType(ChallengeCfgBean.getInstance().getData().getWinAwardTypeList().get(iwin_type).getKey());
                            challengeData.getData().setWinAwardTypeName(ChallengeCfgBean.getInstance().getData().getWinAwardTypeList().get(iwin_type).getValue());

                            setAddPrivateBack(challengeData.getData());
                        }else{
                            WMToast.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTitleBackClick() {
        super.onTitleBackClick();
    }

    @Override
    public void onTitleBackClick(@NotNull View v) {
        super.onTitleBackClick(v);
    }

    /**
     * Started for result with request code 3001; the uid and nickName extras are read only when
     * isAddPrivate is true.
     */
    public static void openAddChallenge(Fragment pre, boolean isAddPrivate, String uid, String nickName){
        Intent intent=new Intent(pre.getContext(),ChallengeAddActivity.class);
        intent.putExtra(INTENT_ADD_CHALLENGE_IS,isAddPrivate);
        intent.putExtra(INTENT_ADD_CHALLENGE_USER,uid);
        intent.putExtra(INTENT_ADD_CHALLENGE_NAME,nickName);
        pre.startActivityForResult(intent,3001);
    }

    /**
     * Messages go out only for invite type 1 and only to friends in uBean; then the game page
     * opens by room id and URL and the activity finishes without setting a result.
     */
    private void setAddPrivateBack(MessageChallengeBean bean){
        if(iinvite_type==1){
            if(!CheckUtil.isEmpty(uBean) && !CheckUtil.isEmpty(uBean.getBeans())){
                for(ChatBean chatBean : uBean.getBeans()){
                    ImSdkTools.getInstance().sendMsg(chatBean.getUid(),chatBean.getName(),bean);
                }
            }
        }
        WebGameAcitvity.startWebView(this, bean.getRoomId()+"",bean.getGameUrl(),null);
        finish();
    }


    /**
     * Returns the challenge and chosen friends to the caller with RESULT_OK instead of opening the
     * game page; payer and award keys come from the current indexes, so config must be loaded.
     */
    private void challengeBack(MessageChallengeBean bean){
        Intent intent=new Intent();
        bean.setPayerType(ChallengeCfgBean.getInstance().getData().getPayerTypeList().get(ipayer_type).getKey());
        bean.setWinAwardType(ChallengeCfgBean.getInstance().getData().getWinAwardTypeList().get(iwin_type).getKey());
        intent.putExtra("INTENT_CHAT_BEAN",bean);
        intent.putExtra("INTENT_CHAT_BEAN_L",uBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled friend picker, keeps the current selection.
        if(resultCode!=RESULT_OK)return;
        switch (requestCode){
            case 3010:
                // The whole selection is replaced; setChooseU then rebuilds the id string and
                // label, leaving both unchanged if the returned list is empty.
                uBean=(ChatBean)data.getSerializableExtra("INTENT_CHAT_BEAN");
                setChooseU();
                break;
            default:
                break;
        }
    }
}
