package com.ralvato.you.bean;

/**
 * A call invitation as the called side receives it (VoiceChatViewActivity extra
 * INTENT_VIDEO_ROOMER_CHANNEL): the call's channel data of AgroaBean plus the user who calls.
 */
public class NotifiBean extends AgroaBean {
    private SponsorUserBean SponsorUser;

    public SponsorUserBean getSponsorUser() {
        return SponsorUser;
    }

    public void setSponsorUser(SponsorUserBean sponsorUser) {
        SponsorUser = sponsorUser;
    }

    /**
     * The calling user.
     */
    public static class SponsorUserBean implements java.io.Serializable {
        private String Avatar;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }
    }
}
