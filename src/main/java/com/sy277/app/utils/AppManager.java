package com.sy277.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that register themselves, and closes the app on AppExit.
 */
public class AppManager {

    private static volatile AppManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers activity; the list holds it weakly, so a destroyed activity is not kept alive.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null) {
                activities.remove(i);
            } else if (a == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every registered activity, then removes the app's tasks, which closes the
     * activities that never registered (the main screen among them).
     */
    public void AppExit() {
        Context context = null;
        synchronized (this) {
            for (WeakReference<Activity> ref : activities) {
                Activity a = ref.get();
                if (a != null) {
                    if (context == null) {
                        context = a.getApplicationContext();
                    }
                    if (!a.isFinishing()) {
                        a.finish();
                    }
                }
            }
            activities.clear();
        }
        if (context == null) {
            context = com.blankj.utilcode.util.Utils.getApp();
        }
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}
