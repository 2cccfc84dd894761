// Stand-in for Flurry's marketing module (com.flurry.android.marketing), not served by any registry here: the module's options.
package com.flurry.android.marketing;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;

/** Settings for {@link FlurryMarketingModule}; made with {@link Builder}. */
public class FlurryMarketingOptions {

    private final boolean autoIntegration;
    private final String notificationChannelId;
    private final int notificationIconResourceId;
    private final int notificationIconAccentColor;
    private final FlurryMessagingListener messagingListener;

    private FlurryMarketingOptions(Builder builder) {
        autoIntegration = builder.autoIntegration;
        notificationChannelId = builder.notificationChannelId;
        notificationIconResourceId = builder.notificationIconResourceId;
        notificationIconAccentColor = builder.notificationIconAccentColor;
        messagingListener = builder.messagingListener;
    }

    /** Collects the options. */
    public static class Builder {

        private boolean autoIntegration;
        private String notificationChannelId;
        private int notificationIconResourceId;
        private int notificationIconAccentColor;
        private FlurryMessagingListener messagingListener;

        /** Asks for messaging to be wired up automatically. */
        public Builder setupMessagingWithAutoIntegration() {
            autoIntegration = true;
            return this;
        }

        public Builder withDefaultNotificationChannelId(String channelId) {
            notificationChannelId = channelId;
            return this;
        }

        /** @param resourceId drawable resource id of the notification icon */
        public Builder withDefaultNotificationIconResourceId(int resourceId) {
            notificationIconResourceId = resourceId;
            return this;
        }

        public Builder withFlurryMessagingListener(FlurryMessagingListener listener) {
            messagingListener = listener;
            return this;
        }

        public Builder withDefaultNotificationIconAccentColor(int color) {
            notificationIconAccentColor = color;
            return this;
        }

        public FlurryMarketingOptions build() {
            return new FlurryMarketingOptions(this);
        }
    }
}
