/*
 * The app's Application subclass. It runs start-up work: multidex setup, the notification channel,
 * analytics SDKs, the optional fixed notification and AdMob. It also offers shared helpers through
 * a static instance. onCreate sets that instance, then calls setupServices to build the channel
 * and the Flurry, Firebase and Facebook loggers that logEvent later uses. It then reads a
 * preference to decide whether to post the ongoing notification, whose Disable action
 * ButtonReceiver handles.
 */
package com.quanefen.onebrowser.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanefen.onebrowser.activity.HomeScreenActivity;

import incognito.browser.pro.R;

import java.util.Map;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null if called before that.
     */
    private static MyApplication sInstance;
    String defaultChannelId = "HELIX_DEFAULT_CHANNEL_ID";
    CharSequence defaultChannelName = "DEFAULT HELIX CHANNEL";
    public boolean enabled;
    public boolean ratingDialogShown;
    AppEventsLogger facebookLogger;
    private FirebaseAnalytics firebaseAnalytics;
    private SharedPreferences preferences;

    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    /**
     * Posts an ongoing notification with id 999 on the default channel, with Disable and Open
     * actions. Calling it again replaces the existing one because the id is the same.
     */
    public void showFixedNotification() {
        int notificationId = 999;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this, defaultChannelId);
        b.setContentTitle(getResources().getString(R.string.app_name));
        b.setContentText("Click here to open " + getResources().getString(R.string.app_name));
        b.setSmallIcon(R.drawable.img);
        b.setColor(getResources().getColor(R.color.colorGreenPrimary));
        b.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.img));
        // Ongoing and not auto-cancelled, so the user can't swipe it away; only the Disable action
        // or a cancel call removes it.
        b.setOngoing(true);
        b.setAutoCancel(false);

        Intent buttonIntent = new Intent(this, ButtonReceiver.class);
        // ButtonReceiver reads this id back to cancel exactly this notification.
        buttonIntent.putExtra("notificationId", notificationId);

        b.addAction(R.drawable.com_facebook_auth_dialog_cancel_background,
                "Disable",
                PendingIntent.getBroadcast(this, 0, buttonIntent, 0));

        Intent notificationIntent = new Intent(this, HomeScreenActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);


        // Builds a back stack that puts HomeScreenActivity's declared parents under it, so Back
        // from the opened screen follows that hierarchy.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeScreenActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        // Same request code, 0, and the same intent as resultPendingIntent, so Open and tapping
        // the notification body launch the same screen.
        b.addAction(R.drawable.com_facebook_auth_dialog_cancel_background,
                "Open",
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );

        b.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, b.build());
    }

    public void endTimedEvent(String eventName) {
        FlurryAgent.endTimedEvent(eventName);
    }

    /**
     * Sends one event to three SDKs. Flurry takes the map directly, while Firebase and Facebook
     * get a Bundle copy of its string entries. A null map gives an empty Bundle. Needs initFlurry
     * to have set firebaseAnalytics and facebookLogger first.
     */
    public void logEvent(String eventName, Map<String, String> eventParams) {
        Bundle bundle = new Bundle();

        if (eventParams != null) {
            for (Map.Entry<String, String> param : eventParams.entrySet()) {
                bundle.putString(param.getKey(), param.getValue());
            }
        }

        FlurryAgent.logEvent(eventName, eventParams);
        firebaseAnalytics.logEvent(eventName, bundle);
        //facebook event logging
        facebookLogger.logEvent(eventName, bundle);
    }

    /**
     * Runs before onCreate, so secondary dex files load before any other start-up code needs their
     * classes.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Channels exist only from API 26 (O). On older versions the channel id passed to builders is
     * ignored.
     */
    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(defaultChannelId, defaultChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT);


            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getResources().getColor(R.color.colorRedPrimary));
            // VISIBILITY_SECRET keeps notifications on this channel off the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.enableVibration(true);
            // Alternating off and on durations in milliseconds, starting with a 100 ms delay.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Returns false on any exception, NameNotFoundException included, so callers get a plain yes
     * or no.
     */
    public boolean isPackageInstalled(String packagename) throws PackageManager.NameNotFoundException {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void initAdMob() {
        //initialize google ads
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
    }

    /**
     * Configures Flurry messaging to post on the default channel with the app icon and listener.
     * It then starts Flurry and gets the Firebase and Facebook loggers. Only Error is caught, and
     * only a log line is written.
     */
    void initFlurry() {
        try {
            FlurryMessageListener messageListener = new FlurryMessageListener(this);
            FlurryMarketingOptions options = new FlurryMarketingOptions.Builder()
                    .setupMessagingWithAutoIntegration()
                    .withDefaultNotificationChannelId(defaultChannelId)
                    .withDefaultNotificationIconResourceId(R.drawable.img)
                    .withFlurryMessagingListener(messageListener)
                    .withDefaultNotificationIconAccentColor(
                            getResources().getColor(R.color.colorLightWhite))
                    .build();
            FlurryMarketingModule marketingModule = new FlurryMarketingModule(options);

            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withContinueSessionMillis(10000)
                    .withLogLevel(Log.VERBOSE)
                    .withModule(marketingModule)
                    .build(this, getResources().getString(R.string.flurry_api_key));

            // These assignments come after the Flurry build. If an Error is thrown earlier, both
            // fields stay null.
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            this.facebookLogger = AppEventsLogger.newLogger(this);


        } catch (Error e) {
            Log.d("jdoe", "error setting up analyticcs");
        }
    }

    /**
     * The channel is created before Flurry starts, so the channel id that Flurry messaging uses
     * already exists on API 26 and up.
     */
    public void setupServices() {
        //Notification channel setup
        createNotificationChannel();

        //Flurry Analytics
        initFlurry();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so any later start-up code calling getInstance gets this object.
        sInstance = this;

        preferences = getSharedPreferences("SETTINGS", MODE_PRIVATE);

        //Initialize analytics using class
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.TrackerTarget.APP);


        setupServices();


        //Show the fixed notification if it is enabled
        if (
                this.preferences.getBoolean(getResources().getString(R.string.fixedNotificationToggle),
                        getResources().getBoolean(R.bool.fixed_notification_enabled))
        ) {
            this.showFixedNotification();
        }

        this.initAdMob();
    }

}
