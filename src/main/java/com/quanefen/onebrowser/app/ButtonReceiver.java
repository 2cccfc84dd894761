/*
 * Handles the fixed notification's Disable button. It stores the fixed-notification setting as
 * false in the private SETTINGS preferences, shows a short toast, and cancels the notification
 * whose id arrives in the intent.
 */
package com.quanefen.onebrowser.app;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import incognito.browser.pro.R;

public class ButtonReceiver extends BroadcastReceiver {
    private SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("jdoe", "cancel button clicked");

        preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Saving false here means MyApplication.onCreate reads false on the next launch and does
        // not post the notification again.
        editor.putBoolean(
                context.getResources().getString(R.string.fixedNotificationToggle), false
        );
        editor.apply();


        // MyApplication sends 999 in this extra; 0 is used only when the extra is absent.
        int notificationIdToClear = intent.getIntExtra("notificationId", 0);

        Toast.makeText(context, context.getResources().getString(R.string.disabled_fixed_notification), Toast.LENGTH_SHORT).show();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationIdToClear);
    }

}
