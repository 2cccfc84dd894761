// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

/** Options for video ads; carries nothing in the stand-in. */
public class VideoOptions {

    private VideoOptions() {
    }

    /** Builds VideoOptions. */
    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
