/*
 * Builds a one-switch settings screen in code, with no layout file, over the boolean stored in the
 * SETTINGS preferences. The switch starts from the stored value or, if none is stored, from the
 * bool resource default. Each toggle writes the new value and then either asks MyApplication to
 * show the fixed notification or cancels notification 999. Back starts HomeScreenActivity again
 * and finishes this screen.
 */
package com.quanefen.onebrowser.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.quanefen.onebrowser.app.MyApplication;

import incognito.browser.pro.R;

/**
 * The one setting the app reads: the fixed notification, stored in SETTINGS under
 * R.string.fixedNotificationToggle.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        final String key = getString(R.string.fixedNotificationToggle);

        Switch fixedNotification = new Switch(this);
        fixedNotification.setText("Fixed notification");
        fixedNotification.setPadding(32, 32, 32, 32);
        // With the resource as the default, a first run with nothing stored shows the resource's
        // value rather than false.
        fixedNotification.setChecked(prefs.getBoolean(key, getResources().getBoolean(R.bool.fixed_notification_enabled)));
        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it and does not re-show or cancel the notification.
        fixedNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply() writes in the background and returns at once. The value is stored before
                // the notification is shown or cancelled.
                prefs.edit().putBoolean(key, isChecked).apply();
                if (isChecked) {
                    ((MyApplication) getApplication()).showFixedNotification();
                } else {
                    // The id showFixedNotification notifies with, as ButtonReceiver cancels it.
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(999);
                }
            }
        });
        // The switch itself is the whole content view.
        setContentView(fixedNotification);
    }

    @Override
    public void onBackPressed() {
        // Home finished when it opened settings, so Back starts it again.
        startActivity(new Intent(this, HomeScreenActivity.class));
        // Finishing removes settings from the back stack, so Back from the new home screen does
        // not return here.
        finish();
    }
}
