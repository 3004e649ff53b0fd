/*
 * Holds one task entry as mutable fields: ids and codes, a free-form Data string, chat depth and
 * status, a message type, a nested button, task type and status, an amount, and separate iOS and
 * Android addresses. It has no logic; each getter returns what was last set, ints default to 0 and
 * objects to null.
 */
package com.briretix.bean;

public class SystemTaskBean {
    private int TaskId;
    private String TaskCode;
    /**
     * Kept as a raw String; any structure inside it is not parsed here.
     */
    private String Data;

    private String ChatDepth;
    private int MessageType;
    private int ChatStatus;
    /**
     * Null unless set, so reading its text or color needs a null check first.
     */
    private ButtonBean Button;

    private int TaskType;
    private int Status;
    /**
     * A String rather than a number, so the amount keeps its exact text form and must be parsed
     * before use in arithmetic.
     */
    private String Amount;

    private String IosUrl;
    /**
     * Only the two platform addresses are stored; nothing here chooses between them.
     */
    private String AndroidUrl;
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getChatDepth() {
        return ChatDepth;
    }

    public void setChatDepth(String chatDepth) {
        ChatDepth = chatDepth;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public int getChatStatus() {
        return ChatStatus;
    }

    public void setChatStatus(int chatStatus) {
        ChatStatus = chatStatus;
    }

    public ButtonBean getButton() {
        return Button;
    }

    public void setButton(ButtonBean button) {
        Button = button;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        TaskCode = taskCode;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getIosUrl() {
        return IosUrl;
    }

    public void setIosUrl(String iosUrl) {
        IosUrl = iosUrl;
    }

    public String getAndroidUrl() {
        return AndroidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        AndroidUrl = androidUrl;
    }

    /**
     * Text and color are stored as given; the color string is not validated or converted to a
     * color value here.
     */
    public static class ButtonBean {

        private String text;
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
