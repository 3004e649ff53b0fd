/*
 * Models a message-list response on top of BaseBean: Data is a list of MsgBean entries, and each
 * entry may carry a ProductMsg as OtherData. MsgBean also chooses the icon to show, preferring the
 * sender's avatar over the message icon. Both classes build HTML font snippets coloured with the
 * first entry of MessageListAdapter.FONT_RECORD_LEVEL_COLOR, one for the nickname and one for the
 * invite code. ProductMsg also reports whether its photo destroy status is zero.
 */
package com.ralvato.you.bean;

import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.home.message.adapter.MessageListAdapter;

import java.io.Serializable;
import java.util.List;

public class MessageListBean extends BaseBean {

    /**
     * Null until set, so callers must guard before iterating.
     */
    public List<MsgBean> Data = null;

    public List<MsgBean> getData() {
        return Data;
    }

    public void setData(List<MsgBean> data) {
        Data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to a MessageListBean; outside code
     * creating one writes list.new MsgBean().
     */
    public class MsgBean {
        private int MsgId;
        private int UserId;
        private int ProductId;
        private String UserAvatar;
        private String UserNickname;
        private String Message;
        private int CreateTime;
        private String CreateTimeTxt;
        private String MsgIcon;
        /**
         * Null unless a product payload is attached; read getOtherData with a null check.
         */
        private ProductMsg OtherData = null;

        public int getMsgId() {
            return MsgId;
        }

        public void setMsgId(int msgId) {
            MsgId = msgId;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int createTime) {
            CreateTime = createTime;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String createTimeTxt) {
            CreateTimeTxt = createTimeTxt;
        }

        public String getMsgIcon() {
            return MsgIcon;
        }

        /**
         * Returns getUserAvatar() when CheckUtil.isEmpty finds content in UserAvatar, else
         * getMsgIcon(); e.g. an avatar that isEmpty rejects falls back to MsgIcon, which may
         * itself be null.
         */
        public String getShowIcon() {
            if (!CheckUtil.isEmpty(UserAvatar)) {
                return getUserAvatar();
            } else {
                return getMsgIcon();
            }
        }

        public void setMsgIcon(String msgIcon) {
            MsgIcon = msgIcon;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            UserAvatar = userAvatar;
        }

        public String getUserNickname() {
            return UserNickname;
        }

        /**
         * Wraps the nickname in a font tag coloured with FONT_RECORD_LEVEL_COLOR[0] at size 50px;
         * a null nickname is concatenated as the text null.
         */
        public String getUserNicknameHtml() {
            return "<font color='" + MessageListAdapter.FONT_RECORD_LEVEL_COLOR[0] + "' size='50px'>" + UserNickname + "</font>";
        }

        public void setUserNickname(String userNickname) {
            UserNickname = userNickname;
        }

        public ProductMsg getOtherData() {
            return OtherData;
        }

        public void setOtherData(ProductMsg otherData) {
            OtherData = otherData;
        }
    }

    /**
     * Product details attached to a message; InviteCode starts as an empty string while the other
     * fields start at 0 or null.
     */
    public class ProductMsg implements Serializable {
        private String InviteCode = "";
        private int ProductId;
        private int ProductState;
        private String PhotoUrl;
        private int ValidDays;
        private int PhotoDestroyStatus;

        public String getInviteCode() {
            return InviteCode;
        }

        /**
         * The same font wrapper as getUserNicknameHtml, applied to InviteCode.
         */
        public String getHtmlInviteCode() {
            return "<font color='" + MessageListAdapter.FONT_RECORD_LEVEL_COLOR[0] + "' size='50px'>" + InviteCode + "</font>";
        }

        public void setInviteCode(String inviteCode) {
            InviteCode = inviteCode;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public int getProductState() {
            return ProductState;
        }

        public void setProductState(int productState) {
            ProductState = productState;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }

        public int getValidDays() {
            return ValidDays;
        }

        public void setValidDays(int validDays) {
            ValidDays = validDays;
        }

        public int getPhotoDestroyStatus() {
            return PhotoDestroyStatus;
        }

        //未销毁
        public boolean isPhotoDestroyStatus() {
            // True only for 0; 1, -1 or any other value gives false.
            return PhotoDestroyStatus == 0;
        }

        public void setPhotoDestroyStatus(int photoDestroyStatus) {
            PhotoDestroyStatus = photoDestroyStatus;
        }
    }
}
