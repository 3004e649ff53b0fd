/*
 * Holds the reply for a challenge. It carries its own status and message plus a data object with a
 * game id, a room id, a numeric game type and its name, a game URL, a background image and the
 * required diamond count. The class does not extend BaseBean, so getGsonObj's cast cannot be used
 * with it and no status handling runs on it.
 */
package com.ralvato.you.bean;

public class ChallengeMoudle {

    private int Status;
    private String Msg;
    /**
     * Null until set, so callers must null-check before reading game fields.
     */
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so it can be created without an enclosing ChallengeMoudle.
     */
    public static class DataBean {

        private int GameId;
        private int RoomId;
        /**
         * GameType is the code and GameTypeName its separately supplied text; nothing here keeps
         * them in step.
         */
        private int GameType;
        private String GameTypeName;
        private String GameUrl;
        private String BgImage;
        /**
         * Stored as an int. No comparison with any balance happens in this class.
         */
        private int GameNeedDiamond;

        public int getGameId() {
            return GameId;
        }

        public void setGameId(int GameId) {
            this.GameId = GameId;
        }

        public int getRoomId() {
            return RoomId;
        }

        public void setRoomId(int RoomId) {
            this.RoomId = RoomId;
        }

        public int getGameType() {
            return GameType;
        }

        public void setGameType(int GameType) {
            this.GameType = GameType;
        }

        public String getGameTypeName() {
            return GameTypeName;
        }

        public void setGameTypeName(String GameTypeName) {
            this.GameTypeName = GameTypeName;
        }

        public String getGameUrl() {
            return GameUrl;
        }

        public void setGameUrl(String GameUrl) {
            this.GameUrl = GameUrl;
        }

        public String getBgImage() {
            return BgImage;
        }

        public void setBgImage(String BgImage) {
            this.BgImage = BgImage;
        }

        public int getGameNeedDiamond() {
            return GameNeedDiamond;
        }

        public void setGameNeedDiamond(int GameNeedDiamond) {
            this.GameNeedDiamond = GameNeedDiamond;
        }
    }
}
