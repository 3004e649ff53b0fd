/*
 * Keeps one shared list of the live activities: lifecycle callbacks add each activity when created
 * and remove it when destroyed, and finishAllActivity finishes every listed one. Every access to
 * the list goes through synchronized methods of the single instance.
 */
package com.ralvato.you.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities. WMApplication registers it as ActivityLifecycleCallbacks,
 * so every activity is added when created and removed when destroyed.
 */
public class WMActivityManager implements Application.ActivityLifecycleCallbacks {

    private static WMActivityManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private WMActivityManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized WMActivityManager getInstance() {
        if (instance == null) {
            instance = new WMActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and already listed activities are ignored, so each activity is in the list at most
        // once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity. The stack is emptied at once; each activity leaves it again through
     * onActivityDestroyed.
     */
    public synchronized void finishAllActivity() {
        // The loop runs over a copy of the list; when each finished activity is destroyed later,
        // removeActivity no longer finds it and leaves the list unchanged.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            // Activities that are already finishing are not asked to finish again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
