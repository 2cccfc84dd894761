package com.quanefen.onebrowser.app;

import android.content.Context;
import android.content.Intent;

import com.flurry.android.marketing.messaging.FlurryMessage;
import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.quanefen.onebrowser.activity.HomeScreenActivity;

import java.util.Map;

/**
 * Opens HomeScreenActivity for a clicked Flurry message: the message's data become the intent's
 * extras and its "action" entry the intent's action, which HomeScreenActivity.handleIntent acts on.
 */
public class FlurryMessageListener implements FlurryMessagingListener {
    private final Context context;

    public FlurryMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onNotificationReceived(FlurryMessage message) {
        // Flurry shows the notification itself.
        return false;
    }

    @Override
    public boolean onNotificationClicked(FlurryMessage message) {
        Intent intent = new Intent(context, HomeScreenActivity.class);
        for (Map.Entry<String, String> entry : message.getAppData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.setAction(message.getAppData().get("action"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
