// Stand-in for Flurry's marketing module (com.flurry.android.marketing), not served by any registry here: a push message holding its app data.
package com.flurry.android.marketing.messaging;

import java.util.HashMap;
import java.util.Map;

/** A push message; carries the key/value data the sender attached for the app. */
public class FlurryMessage {

    private final HashMap<String, String> appData;

    public FlurryMessage(Map<String, String> appData) {
        this.appData = appData == null ? new HashMap<>() : new HashMap<>(appData);
    }

    /** Returns a copy of the message's app data. */
    public HashMap<String, String> getAppData() {
        return new HashMap<>(appData);
    }
}
