// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

/** A request for an ad; carries nothing in the stand-in. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
