package com.ralvato.you.bean;

import com.ralvato.you.utils.CheckUtil;

/**
 * The city tree (getcitylist) the app keeps: Netloading.getCityList stores the reply's Data in
 * getInstance(), where the city pickers and filters read it.
 */
public class CityListBean extends CityBean {
    private static CityListBean cityListBean = null;

    public static synchronized CityListBean getInstance() {
        if (CheckUtil.isEmpty(cityListBean)) {
            cityListBean = new CityListBean();
        }
        return cityListBean;
    }
}
