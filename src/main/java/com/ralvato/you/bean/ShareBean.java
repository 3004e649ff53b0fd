/*
 * Extends BaseBean and carries a ShareData payload with title, subtitle, icon and URL strings.
 */
package com.ralvato.you.bean;

public class ShareBean extends BaseBean{

    /**
     * Data is public and also has a getter and setter, so it can be read or replaced either way;
     * it starts null.
     */
    public ShareData Data=null;

    public ShareData getData() {
        return Data;
    }

    public void setData(ShareData data) {
        Data = data;
    }

    /**
     * ShareData is a non-static inner class, so creating one needs an enclosing ShareBean instance
     * (bean.new ShareData()).
     */
    public class ShareData{

        private String ShareTitle;
        private String ShareSubtitle;
        private String ShareIcon;
        private String ShareUrl;

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public String getShareSubtitle() {
            return ShareSubtitle;
        }

        public void setShareSubtitle(String ShareSubtitle) {
            this.ShareSubtitle = ShareSubtitle;
        }

        public String getShareIcon() {
            return ShareIcon;
        }

        public void setShareIcon(String ShareIcon) {
            this.ShareIcon = ShareIcon;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }
    }
}
