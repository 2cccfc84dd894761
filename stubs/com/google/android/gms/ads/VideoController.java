// Stand-in for Google Mobile Ads (play-services-ads), which answers no load under Robolectric: every load fails with no fill.
package com.google.android.gms.ads;

/** Controls the video of an ad; the stand-in has no video. */
public class VideoController {

    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    /** Always false: the stand-in has no video. */
    public boolean hasVideoContent() {
        return false;
    }

    /** Keeps the callbacks; they are never called, as there is no video. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    /** Receives video events; all callbacks are empty by default. */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
