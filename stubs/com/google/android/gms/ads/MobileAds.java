// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ads SDK; the stand-in has no ad service to start. */
public class MobileAds {

    /** Does nothing: there is no ad service behind this stand-in. */
    public static void initialize(Context context, String applicationId) {
    }
}
