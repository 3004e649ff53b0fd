/*
 * Keeps one shared gift list, reached through getInstance, that callers read by position.
 * getDataList only hands the context to Netloading and does not write Data itself. getProtectId
 * reads the Id of the entry at a given index.
 */
package com.ralvato.you.bean;

import android.content.Context;

import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.utils.CheckUtil;

import java.util.List;

/**
 * 礼物信息
 */
public class ProtectGiftBean extends BaseBean {

    public List<ProtectBean> Data = null;
    private static ProtectGiftBean bean;

    /**
     * Synchronized lazy creation: a new instance replaces the cached one whenever
     * CheckUtil.isEmpty reports it empty.
     */
    public synchronized static ProtectGiftBean getInstance() {
        if (CheckUtil.isEmpty(bean))
            bean = new ProtectGiftBean();
        return bean;
    }

    public List<ProtectBean> getData() {
        return Data;
    }

    public void setData(List<ProtectBean> data) {
        Data = data;
    }

    public void getDataList(Context mcontext) {
        Netloading.getInstance().getProtectPraceList(mcontext);
    }

    /**
     * Requires Data to be set and postion to be within 0..size-1; otherwise the list access
     * throws.
     */
    public int getProtectId(int postion) {
        return getData().get(postion).getId();
    }


    /**
     * Inner, non-static class, so each instance is tied to an enclosing ProtectGiftBean.
     */
    public class ProtectBean {

        /**
        礼物ID
         */
        private int Id;

        /**
        礼物名字
         */
        private String Name;

        /**
        礼物单价
         */
        private int Diamond;

        /**
         礼物介绍
         */
        private String Intro;

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getDiamond() {
            return Diamond;
        }

        public void setDiamond(int diamond) {
            Diamond = diamond;
        }
    }
}
