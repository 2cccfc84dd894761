package com.quanefen.onebrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.flurry.android.marketing.messaging.FlurryMessage;
import com.quanefen.onebrowser.TestApp;
import com.quanefen.onebrowser.activity.HomeScreenActivity;
import com.quanefen.onebrowser.activity.SettingsActivity;

import incognito.browser.pro.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    private Notification fixedNotification() {
        return shadowOf(notifications).getNotification(999);
    }

    @Test
    public void startSetsUpChannelAnalyticsAndFixedNotification() {
        assertNotNull(notifications.getNotificationChannel("HELIX_DEFAULT_CHANNEL_ID"));
        assertSame(MyApplication.getInstance(), app);
        assertNotNull(((MyApplication) app).facebookLogger);
        assertNotNull(AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.TrackerTarget.APP));
        assertNotNull(fixedNotification());
    }

    @Test
    public void fixedNotificationOpensHomeAndOffersDisable() {
        Notification n = fixedNotification();
        assertEquals("Incognito Browser Pro", shadowOf(n).getContentTitle());
        assertEquals("Click here to open Incognito Browser Pro", shadowOf(n).getContentText());
        assertEquals(R.drawable.img, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Disable", n.actions[0].title);
        Intent disable = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertTrue(shadowOf(n.actions[0].actionIntent).isBroadcast());
        assertEquals(ButtonReceiver.class.getName(), disable.getComponent().getClassName());
        assertEquals(999, disable.getIntExtra("notificationId", 0));
        assertEquals("Open", n.actions[1].title);
        for (Intent open : new Intent[]{shadowOf(n.actions[1].actionIntent).getSavedIntent(),
                shadowOf(n.contentIntent).getSavedIntent()}) {
            assertEquals(HomeScreenActivity.class.getName(), open.getComponent().getClassName());
        }
    }

    @Test
    public void disableStoresToggleCancelsNotificationAndNextStartShowsNone() throws Exception {
        fixedNotification().actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getBoolean(app.getString(R.string.fixedNotificationToggle), true));
        assertEquals("Fixed notification disabled", ShadowToast.getTextOfLatestToast());
        assertNull(fixedNotification());
        app.onCreate();
        assertNull(fixedNotification());
    }

    @Test
    public void settingsSwitchShowsOrCancelsAndBackReturnsHome() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        Switch toggle = (Switch) ((ViewGroup) settings.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        assertNull(fixedNotification());
        assertFalse(app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getBoolean(app.getString(R.string.fixedNotificationToggle), true));
        toggle.setChecked(true);
        assertNotNull(fixedNotification());
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void analyticsEventsAndTrackersAreSetUpOnce() {
        app.logEvent("Tested", Collections.singletonMap("key", "value"));
        app.logEvent("Tested", null);
        app.endTimedEvent("Tested");
        assertThrows(IllegalStateException.class, () -> AnalyticsTrackers.initialize(app));
        AnalyticsTrackers trackers = AnalyticsTrackers.getInstance();
        assertSame(trackers.getTracker(AnalyticsTrackers.TrackerTarget.APP),
                trackers.getTracker(AnalyticsTrackers.TrackerTarget.APP));
    }

    @Test
    public void clickedFlurryMessageOpensHomeWithItsActionAndData() {
        Map<String, String> data = Map.of("action", "open-url", "url", "https://www.example.com/m");
        assertTrue(new FlurryMessageListener(app).onNotificationClicked(new FlurryMessage(data)));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("open-url", open.getAction());
        assertEquals("https://www.example.com/m", open.getStringExtra("url"));
        assertFalse(new FlurryMessageListener(app).onNotificationReceived(new FlurryMessage(data)));
    }

    @Test
    public void installedCheck() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(app.isPackageInstalled("com.example.installed"));
        assertFalse(app.isPackageInstalled("com.example.unknown"));
    }

    @Test
    public void workerRunsToSuccess() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(HelixDevWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        assertTrue(TestApp.await(() -> state(request) == WorkInfo.State.SUCCEEDED));
    }

    private WorkInfo.State state(OneTimeWorkRequest request) {
        try {
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
            return info == null ? null : info.getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
