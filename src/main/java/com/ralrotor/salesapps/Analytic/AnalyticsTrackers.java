package com.ralrotor.salesapps.Analytic;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralrotor.salesapps.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one analytics Tracker per Target. PreferenceManager.onCreate calls initialize before any
 * getInstance. Each tracker is created on its first get and reused afterwards.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP,
    }

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        // The application context is kept, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * A new Application (a restarted process) replaces the trackers of the previous one.
     */
    public static synchronized void initialize(Context context) {
        sInstance = new AnalyticsTrackers(context);
    }

    /**
     * Throws IllegalStateException before initialize.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    /**
     * The APP tracker takes its settings from res/xml/app_tracker.xml.
     */
    public synchronized Tracker get(Target target) {
        // Created lazily under the instance lock, so two threads asking at once get the same
        // tracker.
        if (!mTrackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker);
                    break;
                // Unreachable while APP is the only Target. A new Target needs its own case here.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            mTrackers.put(target, tracker);
        }
        return mTrackers.get(target);
    }
}
