// Stand-in for Google Analytics (play-services-analytics): the served 8.4.0 needs an older
// play-services-basement than Firebase Analytics 17.4.0 brings, and the two cannot live together.
// No hit is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

/** One instance per application; makes trackers from tracker configuration XML resources. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker for the configuration resource; a missing resource throws NotFoundException. */
    public Tracker newTracker(int configResId) {
        context.getResources().getXml(configResId).close();
        return new Tracker();
    }
}
