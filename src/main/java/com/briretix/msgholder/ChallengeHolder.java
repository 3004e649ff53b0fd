/*
 * Renders a game challenge chat message. getVariableLayout names the layout for the message body,
 * and initVariableViews looks up the views and wires the title click. On every bind,
 * layoutVariableViews fills the views from the message's MessageChallengeBean. The bound bean is
 * kept in the data field so the title click passes the current challenge to openGame. The status
 * text is not read from the message; it arrives later through the ChallengeStatus callback, which
 * may also hide the start area.
 */
package com.briretix.msgholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvato.you.utils.CheckUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.briretix.MessageChallengeBean;
import com.briretix.chat.ChatLayoutHelper;

/**
 *游戏挑战消息
 */

public class ChallengeHolder extends MessageContentHolder {

    private TextView tv_gane_title; //挑战标题
    private TextView tv_game_start;  //开始按钮文字
    private TextView tv_game_name; //游戏名字
    private TextView tv_game_diamond; //游戏钻石
    private TextView tv_game_paytype; //支付方式
    private TextView tv_game_status; //挑战状态
    private TextView tv_game_time;  //挑战时间
    private ImageView iv_game_bg; //图片背景
    private LinearLayout ll_gane_title = null;
    private MessageChallengeBean data;
    private LinearLayout ll_game_start;
    private View vl_game_start;
    /**
     * Start button text as defined in the layout, captured before any bind so that messages from
     * others can restore it after a self message in this recycled view overwrote it with 开始游戏.
     */
    private CharSequence defaultStartText;


    public ChallengeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.wmcustom_challenge_message_layoutl;
    }

    @Override
    public void initVariableViews() {
        iv_game_bg = rootView.findViewById(R.id.iv_game_bg);
        tv_game_name = rootView.findViewById(R.id.tv_game_name);
        tv_game_diamond = rootView.findViewById(R.id.tv_game_diamond);
        tv_game_time = rootView.findViewById(R.id.tv_game_time);
        tv_game_paytype = rootView.findViewById(R.id.tv_game_paytype);
        tv_game_status = rootView.findViewById(R.id.tv_game_status);
        tv_gane_title = rootView.findViewById(R.id.tv_gane_title);
        ll_gane_title = rootView.findViewById(R.id.ll_gane_title);
        ll_game_start = (LinearLayout) rootView.findViewById(R.id.ll_game_start);
        tv_game_start = (TextView) rootView.findViewById(R.id.tv_game_start);
        defaultStartText = tv_game_start.getText();
        vl_game_start = rootView.findViewById(R.id.vl_game_starts);
        // Tapping the title area opens the game for whichever challenge was bound last; nothing
        // happens when no custom draw handler is registered.
        ll_gane_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CheckUtil.isEmpty(ChatLayoutHelper.getCustomMsgDraw())){
                    ChatLayoutHelper.getCustomMsgDraw().openGame(data);
                }
            }
        });
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Replaced on each bind, so the listener created once in initVariableViews always sees the
        // challenge of the message currently shown.
        data = ChatLayoutHelper.getMsgElementData(MessageChallengeBean.class, msg);
        // Without a background image the view is hidden rather than left showing the image of an
        // earlier message bound to this view.
        if (CheckUtil.isEmpty(data.getBgImage())) {
            iv_game_bg.setVisibility(View.GONE);
        } else {
            iv_game_bg.setVisibility(View.VISIBLE);
            Glide.with(iv_game_bg).load(data.getBgImage()).into(iv_game_bg);
        }
        if (msg.isSelf()) {
            tv_game_start.setText("开始游戏");
            tv_gane_title.setText("你发起了" + data.getGameTypeName() + "挑战");
        } else {
            tv_game_start.setText(defaultStartText);
            tv_gane_title.setText("您的好友对您发起了" + data.getGameTypeName() + "挑战");
        }
        tv_game_name.setText(data.getGameTypeName());
        tv_game_paytype.setText(data.getPayerStr1());
        tv_game_diamond.setText("费用" + data.getGameDiamond() + "钻");
        // The start area is shown again on every bind because a status callback for an earlier
        // message in this recycled view may have hidden it.
        ll_game_start.setVisibility(View.VISIBLE);
        if (vl_game_start != null) {
            vl_game_start.setVisibility(View.VISIBLE);
        }
        // Status is fetched by game id turned into a string; the callback stores the numeric
        // status in the bean and shows the message text. It hides the start area when the text
        // contains 解散 or 结束, or when the bean reports the game ended.
        if (!CheckUtil.isEmpty(ChatLayoutHelper.getCustomMsgDraw())) {
            ChatLayoutHelper.getCustomMsgDraw().getGameMessage(data.getGameId() + "", new ChallengeStatus() {
                @Override
                public void setChallenge(int status, String message) {
                    data.setGameStatus(status);
                    tv_game_status.setText(message);
                    if (message.contains("解散") || message.contains("结束")) {
                        if (vl_game_start != null) {
                            ll_game_start.setVisibility(View.GONE);
                            vl_game_start.setVisibility(View.GONE);
                        }
                    }
                    if (data.isGameEnd()) {
                        ll_game_start.setVisibility(View.GONE);
                        vl_game_start.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Callback through which the custom draw handler reports a challenge's numeric status and its
     * display message.
     */
    public interface ChallengeStatus {
        public void setChallenge(int status, String message);
    }
}
