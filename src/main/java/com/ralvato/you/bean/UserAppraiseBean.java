/*
 * Extends BaseBean and holds five score values as Strings, each starting as an empty string. The
 * getters therefore return non-null values unless a setter was passed null.
 */
package com.ralvato.you.bean;

public class UserAppraiseBean extends BaseBean {

    /**
     * The scores are text rather than numbers, so callers parse them before comparing; an unset
     * score is "", which fails numeric parsing.
     */
    private String FaceScore = "";
    private String RealScore = "";
    private String FriendlyScore = "";
    private String SugaoScore = "";
    private String InterestingScore = "";


    public String getFaceScore() {
        return FaceScore;
    }

    public void setFaceScore(String faceScore) {
        FaceScore = faceScore;
    }

    public String getRealScore() {
        return RealScore;
    }

    public void setRealScore(String realScore) {
        RealScore = realScore;
    }

    public String getFriendlyScore() {
        return FriendlyScore;
    }

    public void setFriendlyScore(String friendlyScore) {
        FriendlyScore = friendlyScore;
    }

    public String getSugaoScore() {
        return SugaoScore;
    }

    public void setSugaoScore(String sugaoScore) {
        SugaoScore = sugaoScore;
    }

    public String getInterestingScore() {
        return InterestingScore;
    }

    public void setInterestingScore(String interestingScore) {
        InterestingScore = interestingScore;
    }
}
