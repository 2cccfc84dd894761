// Stand-in for Google Analytics (play-services-analytics); see GoogleAnalytics.java.
package com.google.android.gms.analytics;

/** A tracker made by GoogleAnalytics.newTracker; the app calls nothing on it. */
public class Tracker {
    Tracker() {
    }
}
