/*
 * Holds a response of an int status, a text message and a list of posts, where each post DataBean
 * carries its text, author fields, counters, a list of PhotoListBean media items and a list of
 * CommentBean comments. Every member is a plain accessor with no checks or copying, so the lists
 * returned are the same instances that were set, and unset fields read as 0 or null. The nesting
 * is three static levels deep, and each nested class can be created without an enclosing instance.
 * CommentBean alone is Serializable, so a single comment can be passed where Serializable is
 * required, while the post and photo beans cannot.
 */
package com.ralvato.you.bean;

import java.io.Serializable;
import java.util.List;

public class YouquanListMoudle {

    private int Status;
    private String Msg;
    /**
     * Data is null until setData runs, so code iterating the posts needs a null check first.
     */
    private List<DataBean> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * The post's DynamicId is a separate int from the DynamicId fields in PhotoListBean and
         * CommentBean, and setting one never updates the others.
         */
        private int DynamicId;
        private String Content;
        private int UserId;
        private String UserNickname;
        private String UserAvatar;
        /**
         * CreateTime is an int here while CreateTimeTxt is its separate text form; the two are set
         * independently, and nothing keeps them consistent.
         */
        private int CreateTime;
        private String CreateTimeTxt;
        /**
         * CommentNum and PraiseNum are stored counts, not derived from CommentList or any other
         * list here, so CommentNum need not equal getCommentList().size().
         */
        private int CommentNum;
        private int PraiseNum;
        private int IsPraised;
        private int IsCloseComment;
        private int VipLevel;
        private String VipLevelName;
        private int Sex;
        /**
         * CheckPending is a String on the post but an int on CommentBean, so the same name needs
         * different comparisons at the two levels.
         */
        private String CheckPending;
        private List<String> UserTags;
        /**
         * PhotoList and CommentList are null if never set, so guard them before iterating.
         */
        private List<PhotoListBean> PhotoList;
        private List<CommentBean> CommentList;

        public int getDynamicId() {
            return DynamicId;
        }

        public void setDynamicId(int DynamicId) {
            this.DynamicId = DynamicId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserNickname() {
            return UserNickname;
        }

        public void setUserNickname(String UserNickname) {
            this.UserNickname = UserNickname;
        }

        public String getUserAvatar() {
            return UserAvatar;
        }

        public void setUserAvatar(String UserAvatar) {
            this.UserAvatar = UserAvatar;
        }

        public int getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(int CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateTimeTxt() {
            return CreateTimeTxt;
        }

        public void setCreateTimeTxt(String CreateTimeTxt) {
            this.CreateTimeTxt = CreateTimeTxt;
        }

        public int getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(int CommentNum) {
            this.CommentNum = CommentNum;
        }

        public int getPraiseNum() {
            return PraiseNum;
        }

        public void setPraiseNum(int PraiseNum) {
            this.PraiseNum = PraiseNum;
        }

        public int getIsPraised() {
            return IsPraised;
        }

        public void setIsPraised(int IsPraised) {
            this.IsPraised = IsPraised;
        }

        public int getIsCloseComment() {
            return IsCloseComment;
        }

        public void setIsCloseComment(int IsCloseComment) {
            this.IsCloseComment = IsCloseComment;
        }

        public int getVipLevel() {
            return VipLevel;
        }

        public void setVipLevel(int VipLevel) {
            this.VipLevel = VipLevel;
        }

        public String getVipLevelName() {
            return VipLevelName;
        }

        public void setVipLevelName(String VipLevelName) {
            this.VipLevelName = VipLevelName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getCheckPending() {
            return CheckPending;
        }

        public void setCheckPending(String CheckPending) {
            this.CheckPending = CheckPending;
        }

        public List<String> getUserTags() {
            return UserTags;
        }

        public void setUserTags(List<String> UserTags) {
            this.UserTags = UserTags;
        }

        public List<PhotoListBean> getPhotoList() {
            return PhotoList;
        }

        public void setPhotoList(List<PhotoListBean> PhotoList) {
            this.PhotoList = PhotoList;
        }

        public List<CommentBean> getCommentList() {
            return CommentList;
        }

        public void setCommentList(List<CommentBean> CommentList) {
            this.CommentList = CommentList;
        }

        public static class PhotoListBean {
            private int PhotoId;
            private int DynamicId;
            /**
             * MediaType and ShowType are plain ints with no enforced range; Thumbnail, CoverUrl
             * and MediaUrl are three independent strings, any of which may be null.
             */
            private int MediaType;
            private String Thumbnail;
            private String CoverUrl;
            private String MediaUrl;
            private int ShowType;
            private int Favorability;

            public int getPhotoId() {
                return PhotoId;
            }

            public void setPhotoId(int PhotoId) {
                this.PhotoId = PhotoId;
            }

            public int getDynamicId() {
                return DynamicId;
            }

            public void setDynamicId(int DynamicId) {
                this.DynamicId = DynamicId;
            }

            public int getMediaType() {
                return MediaType;
            }

            public void setMediaType(int MediaType) {
                this.MediaType = MediaType;
            }

            public String getThumbnail() {
                return Thumbnail;
            }

            public void setThumbnail(String Thumbnail) {
                this.Thumbnail = Thumbnail;
            }

            public String getCoverUrl() {
                return CoverUrl;
            }

            public void setCoverUrl(String CoverUrl) {
                this.CoverUrl = CoverUrl;
            }

            public String getMediaUrl() {
                return MediaUrl;
            }

            public void setMediaUrl(String MediaUrl) {
                this.MediaUrl = MediaUrl;
            }

            public int getShowType() {
                return ShowType;
            }

            public void setShowType(int ShowType) {
                this.ShowType = ShowType;
            }

            public int getFavorability() {
                return Favorability;
            }

            public void setFavorability(int Favorability) {
                this.Favorability = Favorability;
            }
        }

        /**
         * Static, so serializing a CommentBean does not pull in an enclosing post; its
         * non-transient fields, AtUser included, are written with it. With no serialVersionUID
         * declared, Java computes one from the class shape, so adding or removing fields makes
         * comments serialized earlier fail to read back.
         */
        public static class CommentBean implements Serializable{
            private int CommentId;
            private int DynamicId;
            private String Content;
            private int CommentUid;
            private String CommentNickname;
            private String CommentAvatar;
            /**
             * AtUser's type is nested in DynamicBean; when AtUser is non-null during Java
             * serialization, its runtime class must be serializable or writeObject throws
             * NotSerializableException.
             */
            private DynamicBean.ATUser AtUser;
            /**
             * CreateTime is a String on a comment but an int on the post, so the two timestamps
             * cannot be compared without conversion.
             */
            private String CreateTime;
            private int CheckPending;

            public int getCheckPending() {
                return CheckPending;
            }

            /**
             * Assigns without this. because the parameter checkPending differs in case from the
             * field.
             */
            public void setCheckPending(int checkPending) {
                CheckPending = checkPending;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getCommentId() {
                return CommentId;
            }

            public void setCommentId(int CommentId) {
                this.CommentId = CommentId;
            }

            public int getDynamicId() {
                return DynamicId;
            }

            public void setDynamicId(int DynamicId) {
                this.DynamicId = DynamicId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public int getCommentUid() {
                return CommentUid;
            }

            public void setCommentUid(int CommentUid) {
                this.CommentUid = CommentUid;
            }

            public String getCommentNickname() {
                return CommentNickname;
            }

            public void setCommentNickname(String CommentNickname) {
                this.CommentNickname = CommentNickname;
            }

            public String getCommentAvatar() {
                return CommentAvatar;
            }

            public void setCommentAvatar(String CommentAvatar) {
                this.CommentAvatar = CommentAvatar;
            }

            /**
             * Returns the stored reference, so changes made through it show on this comment too.
             */
            public DynamicBean.ATUser getAtUser() {
                return AtUser;
            }

            public void setAtUser(DynamicBean.ATUser AtUser) {
                this.AtUser = AtUser;
            }

        }
    }

}
