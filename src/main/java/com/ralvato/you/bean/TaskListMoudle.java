/*
 * Holds the daily-task reply as a Status plus a list of DataBean, one per task. Each task carries
 * its progress as DoneCount out of Factor and its reward as text in Amount, Prize and
 * RewardTypeName. It also has its own Status, which is separate from the reply's Status.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * The daily tasks (api/task/everydaytask). Status 1 of a task means it can be received, 0 that its
 * reward can be collected; AndroidUrl names the activity class that does the task.
 */
public class TaskListMoudle {

    /**
     * This is the reply's own Status, not a task's. It is -1 until set, so a missing key reads as
     * -1 rather than 0.
     */
    private int Status = -1;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Null, not empty, when the reply has no Data.
     */
    public List<DataBean> Data = null;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * Text, like the TaskId of the cash-out tiers in HbtxLListMoudle.
         */
        private String TaskId;
        private int TaskType;
        private String Name;
        private String IconImage;
        /**
         * Progress is held as two ints: DoneCount 1 with Factor 3 means one of three runs is done.
         */
        private int DoneCount;
        private int Factor;
        private String Amount;
        private String Prize;
        private String RewardTypeName;
        /**
         * The per-task state: 1 and 0 carry the meanings given in the class note, and no other
         * value is defined here.
         */
        private int Status;
        private String ReturnMsg;
        /**
         * A class name, per the class note; starting that class is left to the caller.
         */
        private String AndroidUrl;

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

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getIconImage() {
            return IconImage;
        }

        public void setIconImage(String iconImage) {
            IconImage = iconImage;
        }

        public int getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(int doneCount) {
            DoneCount = doneCount;
        }

        public int getFactor() {
            return Factor;
        }

        public void setFactor(int factor) {
            Factor = factor;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getPrize() {
            return Prize;
        }

        public void setPrize(String prize) {
            Prize = prize;
        }

        public String getRewardTypeName() {
            return RewardTypeName;
        }

        public void setRewardTypeName(String rewardTypeName) {
            RewardTypeName = rewardTypeName;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getReturnMsg() {
            return ReturnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            ReturnMsg = returnMsg;
        }

        public String getAndroidUrl() {
            return AndroidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            AndroidUrl = androidUrl;
        }
    }
}
