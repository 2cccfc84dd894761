// Stand-in for Google Analytics (play-services-analytics); see GoogleAnalytics.java.
package com.google.android.gms.analytics;

import java.util.Map;

/** A tracker with the settings of its configuration resource. */
public class Tracker {
    private final Map<String, String> config;

    Tracker(Map<String, String> config) {
        this.config = config;
    }
}
