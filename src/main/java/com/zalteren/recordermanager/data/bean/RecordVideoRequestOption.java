package com.zalteren.recordermanager.data.bean;

import java.io.Serializable;

/**
 * One recording request: the longest video in seconds, the camera, and the task the user records
 * (pose, question, random command).
 */
public class RecordVideoRequestOption implements Serializable {
    private int maxDuration;
    private RecordVideoOption recordVideoOption;
    private String pose;
    private String question;
    private String time;

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public RecordVideoOption getRecordVideoOption() {
        return recordVideoOption;
    }

    public void setRecordVideoOption(RecordVideoOption recordVideoOption) {
        this.recordVideoOption = recordVideoOption;
    }

    public void setPose(String pose) {
        this.pose = pose;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
