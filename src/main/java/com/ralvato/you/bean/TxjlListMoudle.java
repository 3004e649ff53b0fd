/*
 * Holds the cash-out history as a Status plus a list of DataBean. Each entry holds a reward amount
 * and its time, both kept as text.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * The user's cash-outs of red-packet rewards (api/task/userswithdrawlist).
 */
public class TxjlListMoudle {

    /**
     * Starts at -1, so a reply without a Status key reads as -1.
     */
    private int Status = -1;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Null when the reply has no Data; check it before listing the entries.
     */
    public List<DataBean> Data = null;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        private String Reward;
        /**
         * The time is kept as text; nothing here parses it.
         */
        private String CreateTime;

        public String getReward() {
            return Reward;
        }

        public void setReward(String reward) {
            Reward = reward;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
