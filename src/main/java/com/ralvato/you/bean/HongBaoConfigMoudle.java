package com.ralvato.you.bean;

/**
 * Texts and pictures of the task / red-packet sheets (api/task/getconfig): the sheet title, the
 * help text and the picture shown while no WeChat account is bound.
 */
public class HongBaoConfigMoudle {

    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private String Title;
        private String Help;
        private String MarketImage;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getHelp() {
            return Help;
        }

        public void setHelp(String help) {
            Help = help;
        }

        public String getMarketImage() {
            return MarketImage;
        }

        public void setMarketImage(String marketImage) {
            MarketImage = marketImage;
        }
    }
}
