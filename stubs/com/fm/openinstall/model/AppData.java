package com.fm.openinstall.model;

/**
 * Stand-in for OpenInstall's AppData (install attribution needs OpenInstall's service): the channel
 * and custom data a link carried. No attribution service answers here, so both are empty.
 */
public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel != null ? channel : "";
        this.data = data != null ? data : "";
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
