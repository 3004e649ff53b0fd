/*
 * Keeps a lazily created singleton that holds a list of background audio entries, each with a name
 * and a URL. getDataUrl requests the list through Netloading and parses it with getGsonObj. It
 * copies the list into the singleton only on status 0 with a non-empty list. getPlayItem then
 * picks one URL from whatever list the singleton holds.
 */
package com.ralvato.you.bean;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.common.utils.SysUtils;
import com.ralvato.you.utils.CheckUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BgAudioBean extends BaseBean {
    /**
     * getInstance is synchronized, but the constructor is public, so parsed instances such as the
     * one in getDataUrl exist apart from this singleton.
     */
    private static BgAudioBean bean = null;
    private int iPlayItem = 0;

    public static synchronized BgAudioBean getInstance() {
        if (CheckUtil.isEmpty(bean)) {
            bean = new BgAudioBean();
        }
        return bean;
    }

    public List<AudioBean> Data = new ArrayList<>();

    public void setData(List<AudioBean> data) {
        Data = data;
    }

    public List<AudioBean> getData() {
        return Data;
    }

    /**
     * Inner, not static, so serializing an AudioBean also serializes its enclosing BgAudioBean
     * through the hidden reference.
     */
    public class AudioBean implements Serializable {
        private String Name="";
        private String Url="";

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }

    /**
     * Picks an index via SysUtils.get_random with bounds 0 and size-1; an empty Data yields an
     * empty string.
     */
    public String getPlayItem() {
        if (CheckUtil.isEmpty(getData())) {
            return "";
        }
        return getData().get(SysUtils.get_random(0, getData().size()-1)).getUrl();
    }

    public void getDataUrl() {
        Netloading.getInstance().getAudioList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The parsed bean is a separate object; only its list moves into the singleton. A
                // failed, rejected or empty response leaves the previous list in place.
                BgAudioBean bean = BgAudioBean.getGsonObj(WMApplication.getInstance(), BgAudioBean.class, response.body());
                if (CheckUtil.isEmpty(bean)) {
                    return;
                }
                // getGsonObj already returns null for every status except 0 and 305, so this check
                // drops the 305 case that got through it.
                if (bean.getStatus() != 0) {
                    return;
                }
                if (!CheckUtil.isEmpty(bean.Data)) {
                    BgAudioBean.getInstance().setData(bean.getData());

                }
            }
        });
    }
}
