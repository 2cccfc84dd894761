package com.quanefen.onebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import app.models.VolleySingleton;

import com.facebook.internal.FacebookInitProvider;
import com.quanefen.onebrowser.app.AnalyticsTrackers;
import com.quanefen.onebrowser.app.MyApplication;
import com.squareup.picasso.PicassoProvider;

import incognito.browser.pro.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * The host's part under Robolectric, done before MyApplication.onCreate as a device would: a fresh
 * process (the app's statics start empty), the providers the manifest declares, and the app pointed
 * at the app server stand-in through its SETTINGS.
 */
public class TestApp extends MyApplication {
    /** Each event the app logged: its name and its params. */
    public final List<Object[]> events = new ArrayList<>();

    @Override
    public void onCreate() {
        try {
            clear(AnalyticsTrackers.class, "instance");
            clear(VolleySingleton.class, "instance");
            clear(WorkManagerImpl.class, "sDefaultInstance");
            clear(WorkManagerImpl.class, "sDelegatedInstance");
            for (ContentProvider provider : new ContentProvider[]{new PicassoProvider(),
                    new FacebookInitProvider(), new WorkManagerInitializer()}) {
                ProviderInfo info = new ProviderInfo();
                info.authority = getPackageName() + "." + provider.getClass().getSimpleName();
                provider.attachInfo(this, info);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("SETTINGS", MODE_PRIVATE).edit()
                .putString(getString(R.string.appServerUrl), serverUrl())
                .putString(getString(R.string.promoServerUrl), serverUrl())
                .apply();
        super.onCreate();
    }

    @Override
    public void logEvent(String eventName, Map<String, String> eventParams) {
        events.add(new Object[]{eventName, eventParams});
        super.logEvent(eventName, eventParams);
    }

    /** The stand-in server's base url; started once for the whole test JVM on a free port. */
    public static synchronized String serverUrl() {
        if (System.getProperty("appserver.url") == null) {
            try {
                int port = AppServer.start(0).getAddress().getPort();
                System.setProperty("appserver.url", "http://127.0.0.1:" + port + "/");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty("appserver.url");
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 10 s have passed. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
