/*
 * Wraps a list of BannerData under BaseBean's status and message. getBannerUrl collects each
 * entry's Photo in list order.
 */
package com.ralvato.you.bean;

import java.util.ArrayList;
import java.util.List;

public class BannerBean extends BaseBean {
    private List<BannerData> Data = new ArrayList<>();

    public List<BannerData> getData() {
        return Data;
    }

    public void setData(List<BannerData> data) {
        Data = data;
    }

    /**
     * Throws NullPointerException if setData installed null. Null photos are copied into the
     * result as null.
     */
    public List<String> getBannerUrl() {
        List<String> Urls = new ArrayList<>();
        for (BannerData bannerData : getData()) {
            Urls.add(bannerData.getPhoto());
        }
        return Urls;
    }
}
