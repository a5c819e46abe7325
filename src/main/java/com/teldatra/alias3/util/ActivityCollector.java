/*
 * Keeps a static list of live activities that screens add themselves to and remove themselves
 * from, so that finishActivity can reach them.
 */
package com.teldatra.alias3.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that one screen can close others (log out closes the main screen).
 */
public class ActivityCollector {

    /**
     * Activities stay referenced here until removeActivity is called for them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Adding the same activity twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of that class.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        // The loop runs over a copy so the list can change while activities are being finished.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class must match exactly, so subclasses of cls are left open.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
