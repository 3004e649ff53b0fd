/*
 * Holds a response with an int Status, a Msg string and a single DataBean made of three strings
 * named Question, Pose and Random. It does not extend BaseBean, so it carries its own status
 * fields, and its methods only store and return values.
 */
package com.ralvato.you.bean;

public class GameRuleBean {

    private int Status;
    private String Msg;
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
     * Each of the three strings stays null until set; no parsing or checks happen here.
     */
    public static class DataBean {

        private String Question;
        private String Pose;
        private String Random;

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public String getPose() {
            return Pose;
        }

        public void setPose(String Pose) {
            this.Pose = Pose;
        }

        public String getRandom() {
            return Random;
        }

        public void setRandom(String Random) {
            this.Random = Random;
        }
    }
}
