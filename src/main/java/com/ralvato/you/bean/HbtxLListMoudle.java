/*
 * Holds the cash-out sheet as a Status plus one DataBean. That DataBean nests the bound account as
 * a WeChatBean and the tiers as a list of ListsBean. The reward and the tier amounts are text,
 * while counts and the task type are ints.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * The red-packet cash-out sheet (api/task/withdrawconfig): the reward collected so far, the bound
 * WeChat account (null while none is bound) and the cash-out tiers. A tier can be cashed out once
 * its task is done Factor times.
 */
public class HbtxLListMoudle {

    /**
     * Starts at -1, so a reply without a Status key reads as -1 rather than being mistaken for 0.
     */
    private int Status = -1;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Null while no Data has arrived; WeChat and Lists are reached only through it.
     */
    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private String Reward;
        /**
         * Test this for null before reading Nickname or Headimgurl, since null means no account is
         * bound.
         */
        private WeChatBean WeChat;
        /**
         * May be null when the reply has no Lists key, which is a different case from an empty
         * list.
         */
        private List<ListsBean> Lists;

        public String getReward() {
            return Reward;
        }

        public void setReward(String reward) {
            Reward = reward;
        }

        public WeChatBean getWeChat() {
            return WeChat;
        }

        public void setWeChat(WeChatBean weChat) {
            WeChat = weChat;
        }

        public List<ListsBean> getLists() {
            return Lists;
        }

        public void setLists(List<ListsBean> lists) {
            Lists = lists;
        }

        public static class WeChatBean {
            private String Nickname;
            private String Headimgurl;

            public String getNickname() {
                return Nickname;
            }

            public void setNickname(String nickname) {
                Nickname = nickname;
            }

            public String getHeadimgurl() {
                return Headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                Headimgurl = headimgurl;
            }
        }

        /**
         * One tier. The DoneConut spelling is the key the reply uses.
         */
        public static class ListsBean {
            /**
             * Id is the tier's own number; TaskId is a separate field that names the task the tier
             * depends on.
             */
            private int Id;
            /**
             * Amount is text; parse it before comparing tiers by value.
             */
            private String Amount;
            private String Name;
            private String Button;
            /**
             * Compared with Factor: at DoneConut 2 and Factor 3 the tier is not yet open, and at 3
             * of 3 it can be cashed out.
             */
            private int DoneConut;
            private int Factor;
            /**
             * TaskId is a String while Id is an int, so compare TaskId with equals, not with ==.
             */
            private String TaskId;
            private int TaskType;
            private String AndroidUrl;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String amount) {
                Amount = amount;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getButton() {
                return Button;
            }

            public void setButton(String button) {
                Button = button;
            }

            public int getDoneConut() {
                return DoneConut;
            }

            public void setDoneConut(int doneConut) {
                DoneConut = doneConut;
            }

            public int getFactor() {
                return Factor;
            }

            public void setFactor(int factor) {
                Factor = factor;
            }

            public String getTaskId() {
                return TaskId;
            }

            public void setTaskId(String taskId) {
                TaskId = taskId;
            }

            public int getTaskType() {
                return TaskType;
            }

            public void setTaskType(int taskType) {
                TaskType = taskType;
            }

            public String getAndroidUrl() {
                return AndroidUrl;
            }

            public void setAndroidUrl(String androidUrl) {
                AndroidUrl = androidUrl;
            }
        }
    }
}
