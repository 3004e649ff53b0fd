/*
 * Caches the protocol document links in one shared instance and loads them on demand. CheckData
 * calls loadData with the application context only while getData is empty, so once Data is
 * present, repeated calls do not reload it. loadData just passes the context to Netloading and
 * does not set Data itself.
 */
package com.ralvato.you.bean;

import android.content.Context;

import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.utils.CheckUtil;

/**
 * 公供协议
 */
public class ProtocolBean extends BaseBean {

    public Protocol Data = null;
    private static ProtocolBean bean;

    /**
     * Synchronized, so concurrent first calls build a single instance.
     */
    public synchronized static ProtocolBean getInstance() {
        if (CheckUtil.isEmpty(bean))
            bean = new ProtocolBean();
        return bean;
    }

    /**
     * Does nothing once Data is non-empty; call it before reading the URLs when they may not be
     * loaded yet.
     */
    public void CheckData() {
        if (CheckUtil.isEmpty(getData())) {
            loadData(WMApplication.getInstance());
        }
    }

    public Protocol getData() {
        return Data;
    }

    public void setData(Protocol data) {
        Data = data;
    }

    public void loadData(Context mcontext) {
        Netloading.getInstance().getProtocol(mcontext);
    }


    /**
     * Inner class holding three URL strings, each null until set.
     */
    public class Protocol {

        /**
        注册协议
         */
        private String AgreementUrl;
        /**
        隐私政策
         */
        private String PrivacyUrl;

        /**
        用户行为规范
         */
        private String StandardUrl;

        public String getAgreementUrl() {
            return AgreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            AgreementUrl = agreementUrl;
        }

        public String getPrivacyUrl() {
            return PrivacyUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            PrivacyUrl = privacyUrl;
        }

        public String getStandardUrl() {
            return StandardUrl;
        }

        public void setStandardUrl(String standardUrl) {
            StandardUrl = standardUrl;
        }
    }

}
