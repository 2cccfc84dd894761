// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. */
public interface MediaContent {
}
