/*
 * Models the sign-in list response as an envelope of Status, Msg and a DataBean. DataBean holds
 * sign-in day counts, an online-duration block with its reward tiers, one award entry, a user sign
 * flag, an image address and a list of per-day sign-in entries. Every class only stores values
 * through getters and setters, so values arrive exactly as deserialized and missing objects or
 * lists stay null. Amounts are kept as strings and ids and statuses as ints, so any arithmetic on
 * amounts needs the caller to parse them first.
 */
package com.ralvato.you.bean;

import java.util.List;

public class QiandaoListMoudle {


    /**
     * Data : {"NotSignDay":0,"SignDay":2,"DurationData":{"Duration":11,"DurationTips":"主播在线时长不少于x分钟及以上可获得奖励","DurationInfo":[{"Amount":"0.01","Factor":"连续在线30分钟领取0.01","FactorTime":"连续在线30分钟","Status":1,"TaskId":26},{"Amount":"3","Factor":"连续在线60分钟领取3","FactorTime":"连续在线60分钟","Status":1,"TaskId":27}]},"Award":{"TaskId":25,"Amount":"10","Status":1,"SignEnd":0,"Id":"1"},"SignData":[{"DateTime":"2020-08-28 14:00","Date":"2","Status":3,"StatusMsg":"提现0.11元"},{"DateTime":"2020-08-29 14:00","Date":"3","Status":0,"StatusMsg":""},{"DateTime":"2020-08-30 14:00","Date":"4","Status":0,"StatusMsg":""},{"DateTime":"2020-08-31 14:00","Date":"5","Status":0,"StatusMsg":""},{"DateTime":"2020-09-01 14:00","Date":"6","Status":0,"StatusMsg":""},{"DateTime":"2020-09-02 14:00","Date":"7","Status":0,"StatusMsg":""},{"DateTime":"2020-09-03 14:00","Date":"8","Status":0,"StatusMsg":""}],"UserSign":1,"RedPacketImage":"http://pic.example?e=cashDeposit_features2.4.1.png"}
     * Status : 0
     * Msg :
     */

    private int Status;
    /**
     * Message text from the server; nothing here reads it, and a null value is returned as is.
     */
    private String Msg;
    /**
     * Null when the response has no Data object, so check getData() before using its getters.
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
     * Static nested holder whose two lists and two nested objects are null until set, while its
     * ints default to 0.
     */
    public static class DataBean {
        /**
         * NotSignDay : 0
         * SignDay : 2
         * DurationData : {"Duration":11,"DurationTips":"主播在线时长不少于x分钟及以上可获得奖励","DurationInfo":[{"Amount":"0.01","Factor":"连续在线30分钟领取0.01","FactorTime":"连续在线30分钟","Status":1,"TaskId":26},{"Amount":"3","Factor":"连续在线60分钟领取3","FactorTime":"连续在线60分钟","Status":1,"TaskId":27}]}
         * Award : {"TaskId":25,"Amount":"10","Status":1,"SignEnd":0,"Id":"1"}
         * SignData : [{"DateTime":"2020-08-28 14:00","Date":"2","Status":3,"StatusMsg":"提现0.11元"},{"DateTime":"2020-08-29 14:00","Date":"3","Status":0,"StatusMsg":""},{"DateTime":"2020-08-30 14:00","Date":"4","Status":0,"StatusMsg":""},{"DateTime":"2020-08-31 14:00","Date":"5","Status":0,"StatusMsg":""},{"DateTime":"2020-09-01 14:00","Date":"6","Status":0,"StatusMsg":""},{"DateTime":"2020-09-02 14:00","Date":"7","Status":0,"StatusMsg":""},{"DateTime":"2020-09-03 14:00","Date":"8","Status":0,"StatusMsg":""}]
         * UserSign : 1
         * RedPacketImage : http://pic.example?e=cashDeposit_features2.4.1.png
         */

        private int NotSignDay;
        /**
         * Counter kept alongside NotSignDay; the bean does not check it against NotSignDay or
         * against the size of SignData.
         */
        private int SignDay;
        private DurationDataBean DurationData;
        private AwardBean Award;
        /**
         * A plain int flag with no range check; a missing value reads as 0.
         */
        private int UserSign;
        /**
         * Image address kept as a string; it is neither validated nor loaded here.
         */
        private String RedPacketImage;
        /**
         * Per-day entries in the order received; the bean does not sort or deduplicate them.
         */
        private List<SignDataBean> SignData;

        public String getRedPacketImage() {
            return RedPacketImage;
        }

        public void setRedPacketImage(String RedPacketImage) {
            this.RedPacketImage = RedPacketImage;
        }

        public int getUserSign() {
            return UserSign;
        }

        public void setUserSign(int UserSign) {
            this.UserSign = UserSign;
        }

        public int getNotSignDay() {
            return NotSignDay;
        }

        public void setNotSignDay(int NotSignDay) {
            this.NotSignDay = NotSignDay;
        }

        public int getSignDay() {
            return SignDay;
        }

        public void setSignDay(int SignDay) {
            this.SignDay = SignDay;
        }

        public DurationDataBean getDurationData() {
            return DurationData;
        }

        public void setDurationData(DurationDataBean DurationData) {
            this.DurationData = DurationData;
        }

        public AwardBean getAward() {
            return Award;
        }

        public void setAward(AwardBean Award) {
            this.Award = Award;
        }

        public List<SignDataBean> getSignData() {
            return SignData;
        }

        public void setSignData(List<SignDataBean> SignData) {
            this.SignData = SignData;
        }

        /**
         * Groups the elapsed Duration with a tip text and a list of reward tiers. The int and the
         * list are independent, so deciding which tier has been reached is left to the caller.
         */
        public static class DurationDataBean {
            /**
             * Duration : 11
             * DurationTips : 主播在线时长不少于x分钟及以上可获得奖励
             * DurationInfo : [{"Amount":"0.01","Factor":"连续在线30分钟领取0.01","FactorTime":"连续在线30分钟","Status":1,"TaskId":26},{"Amount":"3","Factor":"连续在线60分钟领取3","FactorTime":"连续在线60分钟","Status":1,"TaskId":27}]
             */

            private int Duration;
            private String DurationTips;
            /**
             * One entry per tier; null when the response omits the list.
             */
            private List<DurationInfoBean> DurationInfo;

            public String getDurationTips() {
                return DurationTips;
            }

            public void setDurationTips(String DurationTips) {
                this.DurationTips = DurationTips;
            }

            public int getDuration() {
                return Duration;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public List<DurationInfoBean> getDurationInfo() {
                return DurationInfo;
            }

            public void setDurationInfo(List<DurationInfoBean> DurationInfo) {
                this.DurationInfo = DurationInfo;
            }

            /**
             * One reward tier: an Amount string, descriptive Factor and FactorTime texts, an int
             * Status and the TaskId the tier belongs to.
             */
            public static class DurationInfoBean {
                /**
                 * Amount : 0.01
                 * Factor : 连续在线30分钟领取0.01
                 * FactorTime : 连续在线30分钟
                 * Status : 1
                 * TaskId : 26
                 */

                private String Amount;
                /**
                 * Preformatted display text; nothing here builds it from Amount or FactorTime.
                 */
                private String Factor;
                private String FactorTime;
                /**
                 * Int status with no checked range; the sample above uses 1.
                 */
                private int Status;
                private int TaskId;

                public int getTaskId() {
                    return TaskId;
                }

                public void setTaskId(int TaskId) {
                    this.TaskId = TaskId;
                }

                public String getFactorTime() {
                    return FactorTime;
                }

                public void setFactorTime(String FactorTime) {
                    this.FactorTime = FactorTime;
                }

                public String getFactor() {
                    return Factor;
                }

                public void setFactor(String Factor) {
                    this.Factor = Factor;
                }

                public String getAmount() {
                    return Amount;
                }

                public void setAmount(String Amount) {
                    this.Amount = Amount;
                }

                public int getStatus() {
                    return Status;
                }

                public void setStatus(int Status) {
                    this.Status = Status;
                }
            }
        }

        /**
         * The single award entry. Unlike the other fields, SignEnd starts at 1, so a freshly
         * constructed AwardBean reports 1 until setSignEnd runs, even though the sample value is
         * 0.
         */
        public static class AwardBean {
            /**
             * TaskId : 25
             * Amount : 10
             * Status : 1
             * SignEnd : 0
             * Id : 1
             */

            private int TaskId;
            /**
             * Kept as a string, such as "10" in the sample, so it must be parsed before any
             * arithmetic.
             */
            private String Amount;
            private int Status;
            private int SignEnd=1;
            /**
             * A string, while TaskId is an int; the two are separate values.
             */
            private String Id;

            public int getSignEnd() {
                return SignEnd;
            }

            public void setSignEnd(int SignEnd) {
                this.SignEnd = SignEnd;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getTaskId() {
                return TaskId;
            }

            public void setTaskId(int TaskId) {
                this.TaskId = TaskId;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }
        }

        /**
         * One day of the sign-in list: a DateTime text, a Date text, an int Status and a StatusMsg
         * that may be empty.
         */
        public static class SignDataBean {
            /**
             * DateTime : 2020-08-28 14:00
             * Date : 2
             * Status : 3
             * StatusMsg : 提现0.11元
             */

            private String DateTime;
            /**
             * A string despite its name, such as "2" in the sample, so compare or parse it as
             * text.
             */
            private String Date;
            /**
             * No named constants exist for these values; the sample shows 0 and 3.
             */
            private int Status;
            /**
             * Free text paired with Status; it may be an empty string.
             */
            private String StatusMsg;

            public String getDateTime() {
                return DateTime;
            }

            public void setDateTime(String DateTime) {
                this.DateTime = DateTime;
            }

            public String getDate() {
                return Date;
            }

            public void setDate(String Date) {
                this.Date = Date;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getStatusMsg() {
                return StatusMsg;
            }

            public void setStatusMsg(String StatusMsg) {
                this.StatusMsg = StatusMsg;
            }
        }
    }
}
