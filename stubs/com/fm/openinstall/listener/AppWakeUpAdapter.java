package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/** Stand-in for OpenInstall's AppWakeUpAdapter (link attribution needs OpenInstall's service). */
public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
