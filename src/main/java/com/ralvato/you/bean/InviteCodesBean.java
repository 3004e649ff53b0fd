package com.ralvato.you.bean;

/**
 * The install parameters OpenInstall hands back (AppData.getData() is this as JSON): the invite
 * code of the inviting user and the channel the app was installed from.
 */
public class InviteCodesBean {
    private String inviteCode;
    private String channelCode;
    private String channelName;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
