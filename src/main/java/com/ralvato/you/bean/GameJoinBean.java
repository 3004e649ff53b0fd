/*
 * Parses the reply to a game-join request and starts the game it describes. undonWebGame asks the
 * server for an unfinished game and, when one with an id of 1 or more comes back, passes that id
 * to startWebGame. startWebGame asks for the join status of that game, stores the returned
 * DefaultData on the given UListBean, then either shows a ChallengePopWindow or opens
 * WebGameAcitvity. Both requests go through Netloading with a StringCallback, so all work after
 * the request happens later in onSuccess, using the Context captured at call time.
 */
package com.ralvato.you.bean;

import android.content.Context;
import android.util.Log;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.home.challenge.ChallengePopWindow;
import com.ralvato.you.view.webview.WebGameAcitvity;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GameJoinBean extends BaseBean {

    public GameJoinBean.DefaultData getData() {
        return Data;
    }

    public void setData(GameJoinBean.DefaultData data) {
        Data = data;
    }

    /**
     * Stays null until set or filled from a response; startWebGame checks it before use.
     */
    public DefaultData Data = null;

    /**
     * A non-static inner class, so each instance belongs to an enclosing GameJoinBean; AwardList
     * and ExpendList start as empty lists.
     */
    public class DefaultData {
        private String UserId;
        private String AwardTitle;
        private String ExpendTitle;
        private String Avatar;
        private String GameUrl;
        private List<String> AwardList = new ArrayList<>();
        private List<String> ExpendList = new ArrayList<>();
        private int Sex;

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getGameUrl() {
            return GameUrl;
        }

        public void setGameUrl(String gameUrl) {
            GameUrl = gameUrl;
        }

        public int getIsShowAward() {
            return IsShowAward;
        }

        public void setIsShowAward(int isShowAward) {
            IsShowAward = isShowAward;
        }

        public String getAwardTitle() {
            return AwardTitle;
        }

        public void setAwardTitle(String awardTitle) {
            AwardTitle = awardTitle;
        }

        public String getExpendTitle() {
            return ExpendTitle;
        }

        public void setExpendTitle(String expendTitle) {
            ExpendTitle = expendTitle;
        }

        public List<String> getAwardList() {
            return AwardList;
        }

        public void setAwardList(List<String> awardList) {
            AwardList = awardList;
        }

        public List<String> getExpendList() {
            return ExpendList;
        }

        public void setExpendList(List<String> expendList) {
            ExpendList = expendList;
        }

        /**
         * Declared after the accessors but read through getIsShowAward; it is 0 when never set.
         */
        private int IsShowAward;

    }

    public static void undonWebGame(final Context context) {
        Netloading.getInstance().getUndoneGame(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null bean, null data or a game id below 1 stops here with nothing started; for
                // example an id of 0 leads to no further request.
                DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(),DefaultBean.class,response.body());
                if(!CheckUtil.isEmpty(bean) && !CheckUtil.isEmpty(bean.getData()) && bean.getData().getGameId() >= 1){
                    UserListBean.UListBean users = new UserListBean.UListBean(bean.getData().getGameId());
                    // fromundo is false, so this path opens the web game directly instead of
                    // showing the pop-up.
                    GameJoinBean.startWebGame(context,false,users);
                }
            }
        });

    }

    public static void startWebGame(final Context context, final boolean fromundo,
                             final UserListBean.UListBean users) {

        // The numeric game id is converted to a string by concatenation before being sent.
        Netloading.getInstance().getJoinGameStatus("" + users.getGameId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("undonWebGame","2--" + response.body());
                GameJoinBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), GameJoinBean.class, response.body());
                // Continues only for a parsed reply whose status is 0 and whose data has a
                // non-empty game URL; any other reply is ignored.
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    if (!CheckUtil.isEmpty(bean.getData()) && !CheckUtil.isEmpty(bean.getData().getGameUrl())){
                        // The join data is attached to users before either branch, so the pop-up
                        // and the web activity both get users already carrying it.
                        users.setGameJoin(bean.getData());
                        // true shows the ChallengePopWindow with the bean and users; false opens
                        // WebGameAcitvity with the room id and game URL read from users.
                        if (fromundo) {
                            ChallengePopWindow popWindow = new ChallengePopWindow(context, bean,users
                            );
                            new XPopup.Builder(context).asCustom(popWindow).show();
                        } else {
                            WebGameAcitvity.startWebView(context, "" + users.getRoomId(), users.getGameUrl(), users);
                        }
                    }
                }
            }
        });
    }

}
