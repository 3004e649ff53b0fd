/*
 * Models the price list as a list of DBean packages under Data. It extends BaseBean and adds only
 * that list, so each package's id, diamond count, name and price come straight from the reply's
 * keys.
 */
package com.ralvato.you.bean;

import java.util.List;

/**
 * Diamond price list (getdiamondpricelist): one DBean per package that can be bought.
 */
public class DiamondBean extends BaseBean {

    /**
     * Null, not an empty list, while no list has been set.
     */
    public List<DBean> Data = null;

    public List<DBean> getData() {
        return Data;
    }

    public void setData(List<DBean> data) {
        Data = data;
    }

    /**
     * One package: Diamond diamonds for Price (yuan), ordered by DiamondId.
     */
    public static class DBean {
        private int DiamondId;
        private int Diamond;
        private String Name;
        /**
         * Price is kept as text, not a number, so any sum or comparison needs parsing first;
         * Diamond, by contrast, is already an int.
         */
        private String Price;

        public int getDiamondId() {
            return DiamondId;
        }

        public void setDiamondId(int diamondId) {
            DiamondId = diamondId;
        }

        public int getDiamond() {
            return Diamond;
        }

        public void setDiamond(int diamond) {
            Diamond = diamond;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }
    }
}
