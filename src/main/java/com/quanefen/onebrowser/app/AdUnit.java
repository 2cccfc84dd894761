package com.quanefen.onebrowser.app;

/**
 * The ids of one ad slot, in the order of AdRenderer's fallback levels: the Facebook id, the low
 * Facebook id and the Google id.
 */
public class AdUnit {
    private final String fbAdId;
    private final String fbLowAdId;
    private final String googleAdId;

    public AdUnit(String fbAdId, String fbLowAdId, String googleAdId) {
        this.fbAdId = fbAdId;
        this.fbLowAdId = fbLowAdId;
        this.googleAdId = googleAdId;
    }

    public String getFbAdId() {
        return fbAdId;
    }

    public String getFbLowAdId() {
        return fbLowAdId;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }
}
