/*
 * Keeps one process-wide holder of Google Analytics trackers; initialize creates it and
 * getInstance returns it, throwing if initialize has not run. getTracker builds the APP tracker
 * from the R.xml.app_tracker configuration on first request and returns the cached tracker after
 * that.
 */
package com.quanefen.onebrowser.app;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import incognito.browser.pro.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection of various Google Analytics trackers.
 */
public final class AnalyticsTrackers {


    /**
     * Enum used to identify the Google Analytics trackers.
     */
    public enum TrackerTarget {
        /**
         * Tracker used only in this app.
         */
        APP,
    }

    private static AnalyticsTrackers instance;

    /**
     * Must run exactly once, before any call to getInstance; a second call throws instead of
     * replacing the instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * Throws if initialize has not run yet.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private final Map<TrackerTarget, Tracker> trackers = new HashMap<>();
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold on to the
        // caller's context.
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker per target.
     */
    public synchronized Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    Tracker t = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    trackers.put(target, t);
                    break;
                // Throws for any target that has no case above; with APP as the only value, this
                // branch is not reached.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        return trackers.get(target);
    }
}
