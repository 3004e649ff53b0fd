/*
 * Carries one message's RedpacketId, an int MessageType and Question, Pose, Random and Diamond
 * values as plain mutable fields, with no parsing or checks.
 */
package com.briretix.bean;

public class HbVideoMsgBean {
    private String RedpacketId;
    private int MessageType;
    private String Question;
    private String Pose;
    private String Random;
    /**
     * Held as a String, so a numeric amount stays text and must be parsed before any arithmetic.
     */
    private String Diamond;

    public String getRedpacketId() {
        return RedpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        RedpacketId = redpacketId;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getPose() {
        return Pose;
    }

    public void setPose(String pose) {
        Pose = pose;
    }

    public String getRandom() {
        return Random;
    }

    public void setRandom(String random) {
        Random = random;
    }

    public String getDiamond() {
        return Diamond;
    }

    public void setDiamond(String diamond) {
        Diamond = diamond;
    }
}
