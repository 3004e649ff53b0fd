/*
 * Holds challenge configuration as a lazily created singleton. Its Data carries four lists of
 * MapBean options, each with an index lookup that returns the option text or an empty string when
 * out of range. A separate static room-type list is built on demand with two fixed entries.
 * MapBean implements IPickerViewData, so each option list can feed a picker that shows the value
 * text.
 */
package com.ralvato.you.bean;

import com.ralvato.you.utils.CheckUtil;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class ChallengeCfgBean extends BaseBean {
    /**
     * Static, so every instance shares it. The instance method setGetRoomType replaces it for all
     * of them.
     */
    private static  List<MapBean> getRoomType;
    public DataBean Data = null;
    private static ChallengeCfgBean configBean =null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static List<MapBean> getGetRoomType() {
        // Rebuilt whenever it is null or empty. Both entries carry key 0, so lookups go by list
        // position, not by key.
        if(CheckUtil.isEmpty(getRoomType)){
            getRoomType=new ArrayList<>();
            getRoomType.add(new MapBean(0,"公开房间"));
           getRoomType.add(new MapBean(0,"私密房间"));
        }
        return getRoomType;
    }

    public String getRoomTypestr(int value){
        // Calling getGetRoomType first ensures the list exists before getRoomType is read
        // directly. Value 1 gives the second entry; -1 or 2 gives an empty string.
        if(value>-1&&value<getGetRoomType().size()){
            return getRoomType.get(value).getValue();
        }
        return "";
    }

    public void setGetRoomType(List<MapBean> getRoomType) {
        ChallengeCfgBean.getRoomType = getRoomType;
    }

    /**
     * Lazily creates the shared instance. It is synchronized, so concurrent first calls yield one
     * object.
     */
    public static synchronized ChallengeCfgBean getInstance() {
        if (CheckUtil.isEmpty(configBean)) {
            configBean = new ChallengeCfgBean();
        }
        return configBean;
    }

    /**
     * Inner, not static, so it is tied to an enclosing ChallengeCfgBean.
     */
    public class DataBean {
        private List<MapBean> GamePriceList;
        private List<MapBean> WinAwardTypeList;
        private List<MapBean> PayerTypeList;
        private List<MapBean> GameTypeList;

        public String getGamePriceList(int value){
            // Uses the same position-based lookup as getRoomTypestr, but the list is never built
            // here. If GamePriceList was never set, the size call throws NullPointerException; the
            // other three lookups behave the same way.
            if(value>-1&&value<GamePriceList.size()){
                return GamePriceList.get(value).getValue();
            }
            return "";
        }

        public List<MapBean> getGamePriceList() {
            return GamePriceList;
        }

        public void setGamePriceList(List<MapBean> gamePriceList) {
            GamePriceList = gamePriceList;
        }

        public List<MapBean> getGameTypeList() {
            return GameTypeList;
        }
        public String getGameTypestr(int value){
            if(value>-1&&value<GameTypeList.size()){
                return GameTypeList.get(value).getValue();
            }
            return "";
        }

        public void setGameTypeList(List<MapBean> gameTypeList) {
            GameTypeList = gameTypeList;
        }

        public List<MapBean> getWinAwardTypeList() {
            return WinAwardTypeList;
        }

        public String getWinAwardTypestr(int value){
            if(value>-1&&value<WinAwardTypeList.size()){
                return WinAwardTypeList.get(value).getValue();
            }
            return "";
        }

        public void setWinAwardTypeList(List<MapBean> winAwardTypeList) {
            WinAwardTypeList = winAwardTypeList;
        }

        public List<MapBean> getPayerTypeList() {
            return PayerTypeList;
        }

        public String getPayerTypestr(int value){
            if(value>-1&&value<PayerTypeList.size()){
                return PayerTypeList.get(value).getValue();
            }
            return "";
        }

        public void setPayerTypeList(List<MapBean> payerTypeList) {
            PayerTypeList = payerTypeList;
        }
    }

    public static class MapBean implements IPickerViewData {
        private int key;
        private String value;
        /**
         * Per-option selection state, false until a caller sets it; the constructor does not take
         * it.
         */
        private  boolean bChoose=false;

        public MapBean(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public boolean isbChoose() {
            return bChoose;
        }

        public void setbChoose(boolean bChoose) {
            this.bChoose = bChoose;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }



        /**
         * The picker displays the option's value text; the key is not shown.
         */
        @Override
        public String getPickerViewText() {
            return value;
        }
    }

}
