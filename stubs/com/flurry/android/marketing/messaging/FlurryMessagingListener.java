// Stand-in for Flurry's marketing module (com.flurry.android.marketing), not served by any registry here: the messaging callback interface.
package com.flurry.android.marketing.messaging;

/** Receives push messages; return true when the app handled one, false to leave the default handling. */
public interface FlurryMessagingListener {

    boolean onNotificationReceived(FlurryMessage message);

    boolean onNotificationClicked(FlurryMessage message);
}
