/*
 * Keeps one process-wide list of open activities, added and removed one at a time, so that
 * finishAllActivity can close every recorded screen at once.
 */
package com.bralavan.crm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，以便一次全部关闭（如在登录页按返回键退出应用）。
 */
public class ActivityListManager {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ActivityListManager instance;

    /**
     * Holds strong references until removeActivity or finishAllActivity drops them.
     */
    private List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityListManager getInstance() {
        if (instance == null) {
            instance = new ActivityListManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps only one entry, so one removeActivity call is
        // enough to forget it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every recorded activity that is not already finishing, then forgets them all.
     */
    public void finishAllActivity() {
        // Working on a copy and clearing first means any removeActivity call made while the
        // activities finish cannot change the list being looped over.
        List<Activity> list = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
