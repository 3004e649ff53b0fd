package com.briretix;

import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.utils.CheckUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game challenge: as the server returns it (addGame, the game list entries of
 * UserListBean.UListBean, the game detail) and as it travels as a custom IM message, read back by
 * ChallengeHolder. MessageType 82 marks the message as a challenge.
 * <p>
 * The field names must not repeat UListBean's (Gson refuses a key declared twice in one class
 * chain): the game price is kept as GameNeedDiamond, UListBean's GameDiamond is its own text.
 */
public class MessageChallengeBean implements Serializable {
    private int MessageType = 82;
    private int GameId;
    private int RoomId;
    private int GameType;
    private String GameTypeName;
    private String GameUrl;
    private String BgImage;
    private int GameNeedDiamond;
    private int InviteType;
    private int PayerType;
    private String PayerTypeName;
    private int WinAwardType;
    private String WinAwardTypeName;
    /**
     * The game's state, or (in ChallengeHolder) the Status of the game-detail reply: 0 and 1 mean
     * the game can still be played, 2 and above that it is over or gone.
     */
    private int GameStatus;
    private String GameStatusStr;
    private String GameTimeTxt;
    /**
     * What joining costs and what the winner gets, from the join data (see
     * UserListBean.UListBean.setGameJoin). IsShowAward 1 shows the award.
     */
    private int IsShowAward;
    private String AwardTitle;
    private List<String> AwardList = new ArrayList<>();
    private String ExpendTitle;
    private List<String> ExpendList = new ArrayList<>();

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public int getGameType() {
        return GameType;
    }

    public void setGameType(int gameType) {
        GameType = gameType;
    }

    public String getGameTypeName() {
        return GameTypeName;
    }

    public void setGameTypeName(String gameTypeName) {
        GameTypeName = gameTypeName;
    }

    public String getGameUrl() {
        return GameUrl;
    }

    public void setGameUrl(String gameUrl) {
        GameUrl = gameUrl;
    }

    public String getBgImage() {
        return BgImage;
    }

    public void setBgImage(String bgImage) {
        BgImage = bgImage;
    }

    /**
     * Diamonds the game costs.
     */
    public int getGameDiamond() {
        return GameNeedDiamond;
    }

    public void setGameDiamond(int gameDiamond) {
        GameNeedDiamond = gameDiamond;
    }

    public int getInviteType() {
        return InviteType;
    }

    public void setInviteType(int inviteType) {
        InviteType = inviteType;
    }

    public int getPayerType() {
        return PayerType;
    }

    public void setPayerType(int payerType) {
        PayerType = payerType;
    }

    public int getWinAwardType() {
        return WinAwardType;
    }

    public void setWinAwardType(int winAwardType) {
        WinAwardType = winAwardType;
    }

    public String getWinAwardTypeName() {
        return WinAwardTypeName;
    }

    public void setWinAwardTypeName(String winAwardTypeName) {
        WinAwardTypeName = winAwardTypeName;
    }

    public int getGameStatus() {
        return GameStatus;
    }

    public void setGameStatus(int gameStatus) {
        GameStatus = gameStatus;
    }

    public boolean isGameEnd() {
        return GameStatus >= 2;
    }

    public String getGameStatusStr() {
        return GameStatusStr;
    }

    public String getGameTimeTxt() {
        return GameTimeTxt;
    }

    public boolean isShowAward() {
        return IsShowAward == 1;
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

    public List<String> getAwardList() {
        return AwardList;
    }

    public void setAwardList(List<String> awardList) {
        AwardList = awardList;
    }

    public String getExpendTitle() {
        return ExpendTitle;
    }

    public void setExpendTitle(String expendTitle) {
        ExpendTitle = expendTitle;
    }

    public List<String> getExpendList() {
        return ExpendList;
    }

    public void setExpendList(List<String> expendList) {
        ExpendList = expendList;
    }

    /**
     * Who pays, as the server named it; the name from the game config when the server gave none.
     */
    public String getPayerStr() {
        if (!CheckUtil.isEmpty(PayerTypeName)) {
            return PayerTypeName;
        }
        return getPayerStr1();
    }

    /**
     * Who pays, looked up by PayerType in the game config (ChallengeCfgBean). A challenge message
     * carries only the key. "" while the config is not loaded or has no such key.
     */
    public String getPayerStr1() {
        if (CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData())) {
            return "";
        }
        return nameOf(ChallengeCfgBean.getInstance().getData().getPayerTypeList(), PayerType);
    }

    /**
     * What the winner gets: the server's name, else the name from the game config.
     */
    public String getWinnerStr() {
        if (!CheckUtil.isEmpty(WinAwardTypeName)) {
            return WinAwardTypeName;
        }
        if (CheckUtil.isEmpty(ChallengeCfgBean.getInstance().getData())) {
            return "";
        }
        return nameOf(ChallengeCfgBean.getInstance().getData().getWinAwardTypeList(), WinAwardType);
    }

    private static String nameOf(List<ChallengeCfgBean.MapBean> list, int key) {
        if (!CheckUtil.isEmpty(list)) {
            for (ChallengeCfgBean.MapBean item : list) {
                if (item.getKey() == key) {
                    return item.getValue();
                }
            }
        }
        return "";
    }
}
