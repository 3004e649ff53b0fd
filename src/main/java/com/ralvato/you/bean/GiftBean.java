/*
 * Keeps one shared GiftBean holding a list of MsgGiftBean entries, and asks Netloading to fetch
 * the gift list for a given Context.
 */
package com.ralvato.you.bean;

import android.content.Context;

import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.utils.CheckUtil;
import com.briretix.bean.MsgGiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftBean extends BaseBean {

    public List<MsgGiftBean> Data = new ArrayList<>();
    private static GiftBean bean;

    /**
     * Synchronized so concurrent first calls create only one instance; a new one is made whenever
     * CheckUtil.isEmpty reports the field empty.
     */
    public synchronized static GiftBean getInstance() {
        if (CheckUtil.isEmpty(bean)) {
            bean = new GiftBean();
        }

        return bean;
    }

    public List<MsgGiftBean> getData() {
        return Data;
    }

    public void setData(List<MsgGiftBean> data) {
        Data = data;
    }

    public void getDataList(Context context) {

        Netloading.getInstance().getGiftList(context);
    }
}
