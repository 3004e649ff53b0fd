package com.ralvato.you.bean;

import com.ralvato.you.utils.CheckUtil;
import com.sz.widget.SZListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-sex configuration (getcfg): the option lists of the profile pickers, the filters of the
 * user search and the credibility rules. getInstance() holds the copy the app uses; replies are
 * parsed into new objects and their Data is moved into it with setData.
 */
public class ConfigBean extends BaseBean {
    private static ConfigBean configBean = null;

    public DataBean Data = null;

    /**
     * Keys of the chosen expected partners, comma-joined, as sent with edituserinfo. Kept here,
     * not in the reply.
     */
    private transient String dreamLover = "";
    /**
     * A saved choice (comma-joined keys) still to be marked on Data's dreamlovers; setDreamText
     * applies it once the data is there.
     */
    private transient String dreamLoverChoose = null;

    public static synchronized ConfigBean getInstance() {
        if (CheckUtil.isEmpty(configBean)) {
            configBean = new ConfigBean();
        }
        return configBean;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * The search filters; an empty set (all lists null) while no config is loaded.
     */
    public SearchBean getSearchBean() {
        if (CheckUtil.isEmpty(Data) || CheckUtil.isEmpty(Data.Search)) {
            return new SearchBean();
        }
        return Data.Search;
    }

    public String getDreamLover() {
        return dreamLover;
    }

    public void setDreamLover(String dreamLover) {
        this.dreamLover = dreamLover;
    }

    public String getDreamLoverChoose() {
        return dreamLoverChoose;
    }

    /**
     * Takes the user's saved choice. It also stands as the current choice until the list is
     * loaded and setDreamText rebuilds it from the marked entries.
     */
    public void setDreamLoverChoose(String dreamLoverChoose) {
        this.dreamLoverChoose = dreamLoverChoose;
        this.dreamLover = dreamLoverChoose == null ? "" : dreamLoverChoose;
    }

    /**
     * Position of the entry with the given key, or 0 (the first entry) when no entry has it.
     */
    public static int getTypeBeanItem(int key, List<ChallengeCfgBean.MapBean> list) {
        if (CheckUtil.isEmpty(list)) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey() == key) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shows the chosen expected partners in the view and stores their keys in dreamLover. A
     * pending saved choice is first marked on the list. Returns whether any partner is chosen.
     */
    public static boolean setDreamText(SZListItem view) {
        ConfigBean bean = getInstance();
        if (CheckUtil.isEmpty(bean.Data) || CheckUtil.isEmpty(bean.Data.Dreamlovers)) {
            return !CheckUtil.isEmpty(bean.dreamLover);
        }
        List<ChallengeCfgBean.MapBean> list = bean.Data.Dreamlovers;
        if (bean.dreamLoverChoose != null) {
            List<String> keys = new ArrayList<>();
            for (String key : bean.dreamLoverChoose.split(",")) {
                keys.add(key.trim());
            }
            for (ChallengeCfgBean.MapBean item : list) {
                item.setbChoose(keys.contains(String.valueOf(item.getKey())));
            }
            bean.dreamLoverChoose = null;
        }
        StringBuilder keys = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (ChallengeCfgBean.MapBean item : list) {
            if (item.isbChoose()) {
                if (keys.length() > 0) {
                    keys.append(",");
                    names.append("、");
                }
                keys.append(item.getKey());
                names.append(item.getValue());
            }
        }
        bean.dreamLover = keys.toString();
        view.setTText(names.toString());
        return keys.length() > 0;
    }

    public static class DataBean {
        private List<ChallengeCfgBean.MapBean> Occupations;
        private List<ChallengeCfgBean.MapBean> LoveNums;
        private List<ChallengeCfgBean.MapBean> Dreamlovers;
        private String NewUserTime;
        private SearchBean Search;
        private List<CredibleInfoBean> CredibleInfo;

        public List<ChallengeCfgBean.MapBean> getOccupations() {
            return Occupations;
        }

        public void setOccupations(List<ChallengeCfgBean.MapBean> occupations) {
            Occupations = occupations;
        }

        public List<ChallengeCfgBean.MapBean> getLoveNums() {
            return LoveNums;
        }

        public void setLoveNums(List<ChallengeCfgBean.MapBean> loveNums) {
            LoveNums = loveNums;
        }

        public List<ChallengeCfgBean.MapBean> getDreamlovers() {
            return Dreamlovers;
        }

        public void setDreamlovers(List<ChallengeCfgBean.MapBean> dreamlovers) {
            Dreamlovers = dreamlovers;
        }

        /**
         * Text shown for users marked new.
         */
        public String getNewUserTime() {
            return NewUserTime;
        }

        public void setNewUserTime(String newUserTime) {
            NewUserTime = newUserTime;
        }

        public List<CredibleInfoBean> getCredibleInfo() {
            return CredibleInfo;
        }

        public void setCredibleInfo(List<CredibleInfoBean> credibleInfo) {
            CredibleInfo = credibleInfo;
        }

        /**
         * One credibility rule: what it is for and how many points it gives.
         */
        public static class CredibleInfoBean {
            private String Title;
            private String Credit_value;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getCredit_value() {
                return Credit_value;
            }

            public void setCredit_value(String credit_value) {
                Credit_value = credit_value;
            }
        }
    }

    /**
     * Options of the user search filters; the first entry of each list is the "any" choice.
     */
    public static class SearchBean {
        private List<ChallengeCfgBean.MapBean> Age;
        private List<ChallengeCfgBean.MapBean> Tag;
        private List<ChallengeCfgBean.MapBean> OnlineType;

        public List<ChallengeCfgBean.MapBean> getAge() {
            return Age;
        }

        public void setAge(List<ChallengeCfgBean.MapBean> age) {
            Age = age;
        }

        public List<ChallengeCfgBean.MapBean> getTag() {
            return Tag;
        }

        public void setTag(List<ChallengeCfgBean.MapBean> tag) {
            Tag = tag;
        }

        public List<ChallengeCfgBean.MapBean> getOnlineType() {
            return OnlineType;
        }

        public void setOnlineType(List<ChallengeCfgBean.MapBean> onlineType) {
            OnlineType = onlineType;
        }
    }
}
