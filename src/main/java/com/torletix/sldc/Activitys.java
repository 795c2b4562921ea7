/*
 * Holds two static lists of live activities, each with add and remove calls. Each also has a
 * finish-all call that closes every entry not already finishing and then empties the list.
 */
package com.torletix.sldc;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities: the whole app (finishiActivitys on exit) and the personal-info flows
 * (activities_person, finished together when such a flow completes).
 */
public class Activitys {
    /**
     * Public, static and mutable; entries are held until they are removed or the list is cleared.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> activities_person = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishiActivitys() {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        // Cleared afterwards, so the list ends up empty even if no screen removed itself.
        activities.clear();
    }

    public static void addActivities_person(Activity activity) {
        activities_person.add(activity);
    }

    public static void removeActivities_person(Activity activity) {
        activities_person.remove(activity);
    }

    public static void finishiActivities_person() {
        for (Activity activity : new ArrayList<>(activities_person)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities_person.clear();
    }
}
