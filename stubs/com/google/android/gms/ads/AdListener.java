// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

/** Receives ad load events; all callbacks are empty by default. */
public abstract class AdListener {

    /** Called when an ad could not be loaded; errorCode 3 means no fill. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when the user clicks an ad. */
    public void onAdClicked() {
    }
}
