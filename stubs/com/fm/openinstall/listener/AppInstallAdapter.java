package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/** Stand-in for OpenInstall's AppInstallAdapter (install attribution needs OpenInstall's service). */
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
