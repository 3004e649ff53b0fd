/*
 * Holds the reply as a plain bean: top-level Status, Msg and Data, and Data's four string lists,
 * each reached only through a getter and setter pair with no checks or conversion.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * Choices for a red-packet video request (api/redpacket/video/command/list): random commands,
 * truth questions, selfie poses and diamond amounts.
 */
public class CommandListBean {

    /**
     * Status starts at -1 and Msg non-null, so reading them before a reply fills them gives these
     * values rather than 0 and null.
     */
    private int Status = -1;
    private String Msg = "";

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Data stays null when the reply has none, so callers check it before reading its lists.
     */
    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * Each list is null unless the reply holds it; nothing here replaces a missing list with
         * an empty one.
         */
        private List<String> RandomCommand;
        private List<String> QuestionList;
        private List<String> PoseList;
        private List<String> DiamondSection;

        public List<String> getRandomCommand() {
            return RandomCommand;
        }

        public void setRandomCommand(List<String> randomCommand) {
            RandomCommand = randomCommand;
        }

        public List<String> getQuestionList() {
            return QuestionList;
        }

        public void setQuestionList(List<String> questionList) {
            QuestionList = questionList;
        }

        public List<String> getPoseList() {
            return PoseList;
        }

        public void setPoseList(List<String> poseList) {
            PoseList = poseList;
        }

        public List<String> getDiamondSection() {
            return DiamondSection;
        }

        public void setDiamondSection(List<String> diamondSection) {
            DiamondSection = diamondSection;
        }
    }
}
