/*
 * Holds one published item and its data as plain fields with getters and setters: author details,
 * text content, location, counters, review state, attached photos and media, and the comments that
 * go with it. Several flags are stored as ints and read through boolean helpers that treat only
 * the value 1 as true. The nested CommentBean and ATUser types hold each comment and the user
 * referenced by it, and CommentList carries them on the item. No method does more than read or
 * write a field or compare a flag.
 */
package com.ralvato.you.bean;

import com.ralvato.you.picture.PhotoListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicBean extends BaseBean {

    /**
     * CityName, ShowCityName and LbsCityName are three separate strings; none of them is derived
     * from another in this class.
     */
    private String CityName;
    /**
     * Both coordinates default to 0.0 when never set, so a real 0,0 position cannot be told apart
     * from a missing one here.
     */
    private double Lng;
    private double Lat;

    /**
     * Review state is kept twice, as this int and as the CheckPending string, and the two are set
     * independently.
     */
    private int CheckPendingStatus;
    private String CheckPending;
    private int IsSystem;
    private int Sex;
    private String PublishAddress;
    private int DynamicId;
    private int UserId;
    private String UserNickname;
    private String UserAvatar;
    private String Content;
    /**
     * Both flags start at 0 and count as true only when exactly 1, through isCloseComment,
     * isComments and isSexHide.
     */
    private int IsCloseComment = 0;
    private int IsSameSexHide = 0;



    private int CommentNum;
    private int PraiseNum;
    private int IsPraised;
    private int IsFavourite;
    /**
     * CreateTime is an int, while CreateTimeTxt holds a separate display string; nothing here
     * converts one into the other.
     */
    private int CreateTime;
    private String CreateTimeTxt;
    private List<String> UserTags;
    /**
     * PhotoList and CommentList are public and start as empty lists, but their setters can still
     * replace them with null; DynamicListBean.getItemImgUrl reads the first entry of PhotoList.
     */
    public List<PhotoListBean> PhotoList = new ArrayList<>();
    /**
     * Media is null at declaration, but the constructor replaces it with an empty list because
     * field initialisers run before the constructor body.
     */
    public List<PhotoListBean> Media = null;
    private String ShowCityName;
    private String LbsCityName;
    private String Age;
    private String Occupation;
    private String Constellation;
    public List<CommentBean> CommentList = new ArrayList<>();
    private int VipLevel = 0;


    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public double getLng() {
        return Lng;
    }
    public void setLng(double lng) {
        Lng = lng;
    }
    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public int getCheckPendingStatus() {
        return CheckPendingStatus;
    }

    public void setCheckPendingStatus(int checkPendingStatus) {
        CheckPendingStatus = checkPendingStatus;
    }

    public int getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(int isSystem) {
        IsSystem = isSystem;
    }

    public String getPublishAddress() {
        return PublishAddress;
    }

    public void setPublishAddress(String publishAddress) {
        PublishAddress = publishAddress;
    }

    public String getCheckPending() {
        return CheckPending;
    }

    public void setCheckPending(String checkPending) {
        CheckPending = checkPending;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getContent() {
        return Content;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(int vipLevel) {
        VipLevel = vipLevel;
    }

    public void setContent(String content) {
        Content = content;
    }
    /**
     * Returns true only when IsCloseComment is 1; 0, 2 or any other value gives false.
     */
    public boolean isCloseComment(){

        return IsCloseComment == 1;
    }
    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public void setIsCloseComment(int isCloseComment) {
        IsCloseComment = isCloseComment;
    }
    /**
     * Uses the same test as isCloseComment, returning true only when IsCloseComment is 1.
     */
    public boolean isComments(){

        return IsCloseComment == 1;
    }
    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    public int getPraiseNum() {
        return PraiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        PraiseNum = praiseNum;
    }

    public int getIsPraised() {
        return IsPraised;
    }
    /**
     * 1 means praised; any other value, including the default 0, reads as not praised.
     */
    public boolean isPraised() {
        return IsPraised == 1;
    }

    public String getShowCityName() {
        return ShowCityName;
    }

    public void setShowCityName(String showCityName) {
        ShowCityName = showCityName;
    }

    public int getIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        IsFavourite = isFavourite;
    }


    /**
     * Only the value 1 reads as true; the default 0 or any other value reads as false.
     */
    public boolean isFavourite() {
        return IsFavourite == 1;
    }

    public void setIsPraised(int isPraised) {
        IsPraised = isPraised;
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

    public List<String> getUserTags() {
        return UserTags;
    }

    public void setUserTags(List<String> userTags) {
        UserTags = userTags;
    }

    public List<PhotoListBean> getPhotoList() {
        return PhotoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        PhotoList = photoList;
    }

    public int getIsSameSexHide() {
        return IsSameSexHide;
    }

    public void setIsSameSexHide(int isSameSexHide) {
        IsSameSexHide = isSameSexHide;
    }

    /**
     * Returns true only when IsSameSexHide is exactly 1.
     */
    public boolean isSexHide(){
        return  IsSameSexHide == 1;
    }

    public List<PhotoListBean> getMedia() {
        return Media;
    }

    public void setMedia(List<PhotoListBean> media) {
        Media = media;
    }


    /**
     * Re-sets both flags to 0, matching their declarations, and gives Media an empty list, so
     * getMedia returns a non-null list until setMedia is called.
     */
    public DynamicBean(){
        IsCloseComment = 0;
        IsSameSexHide = 0;
        Media = new ArrayList<>();
    }

    public String getLbsCityName() {
        return LbsCityName;
    }

    public void setLbsCityName(String lbsCityName) {
        LbsCityName = lbsCityName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getConstellation() {
        return Constellation;
    }

    public void setConstellation(String constellation) {
        Constellation = constellation;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String occupation) {
        Occupation = occupation;
    }

    public List<CommentBean> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        CommentList = commentList;
    }


    /**
     * One comment entry; here CreateTime is a string and CheckPending an int, unlike the fields of
     * the same names on the outer class.
     */
    public static class CommentBean implements Serializable {
        private int CommentId;
        private int DynamicId;
        private String Content;
        private int CommentUid;
        private String CommentNickname;
        private String CommentAvatar;
        /**
         * Holds the referenced user as an ATUser object, set and returned as is.
         */
        private ATUser AtUser;
        private String CreateTime;
        private int CheckPending;

        public int getCheckPending() {
            return CheckPending;
        }

        public void setCheckPending(int checkPending) {
            CheckPending = checkPending;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getCommentId() {
            return CommentId;
        }

        public void setCommentId(int commentId) {
            CommentId = commentId;
        }

        public int getDynamicId() {
            return DynamicId;
        }

        public void setDynamicId(int dynamicId) {
            DynamicId = dynamicId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getCommentUid() {
            return CommentUid;
        }

        public void setCommentUid(int commentUid) {
            CommentUid = commentUid;
        }

        public String getCommentNickname() {
            return CommentNickname;
        }

        public void setCommentNickname(String commentNickname) {
            CommentNickname = commentNickname;
        }

        public String getCommentAvatar() {
            return CommentAvatar;
        }

        public void setCommentAvatar(String commentAvatar) {
            CommentAvatar = commentAvatar;
        }

        public ATUser getAtUser() {
            return AtUser;
        }

        public void setAtUser(ATUser atUser) {
            AtUser = atUser;
        }
    }

    /**
     * userId is a string here, while the outer class stores its UserId as an int.
     */
    public static class ATUser {

        private String userId;
        private String Nickname;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * getUserName and setUserName read and write the Nickname field; there is no accessor
         * named after Nickname itself.
         */
        public String getUserName() {
            return Nickname;
        }

        public void setUserName(String userName) {
            this.Nickname = userName;
        }
    }
}
