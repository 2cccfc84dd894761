package com.quanefen.onebrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.models.VolleySingleton;

import com.android.volley.RequestQueue;
import com.facebook.ads.NativeAdLayout;
import com.quanefen.onebrowser.TestApp;
import com.quanefen.onebrowser.activity.HomeScreenActivity;
import com.sun.net.httpserver.HttpServer;

import incognito.browser.pro.R;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRendererTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    private static HomeScreenActivity launch() {
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    /** The single RelativeLayout wrapper a wrapped render added to outer. */
    private static ViewGroup wrapper(ViewGroup outer) {
        List<View> wrappers = new ArrayList<>();
        for (int i = 0; i < outer.getChildCount(); i++) {
            if (outer.getChildAt(i) instanceof RelativeLayout) {
                wrappers.add(outer.getChildAt(i));
            }
        }
        assertEquals(1, wrappers.size());
        return (ViewGroup) wrappers.get(0);
    }

    /** Awaits the wrapper in outer holding just the cross-promotion image and returns it. */
    private static ImageView promo(ViewGroup outer) throws InterruptedException {
        ViewGroup wrapper = wrapper(outer);
        assertTrue(TestApp.await(() -> wrapper.getChildCount() == 1 && wrapper.getChildAt(0) instanceof ImageView));
        return (ImageView) wrapper.getChildAt(0);
    }

    private static List<String> promoted() throws Exception {
        return Files.readAllLines(Path.of("stubs/appserver/apps.tsv")).stream()
                .filter(line -> line.startsWith("promo\t")).map(line -> line.split("\t")[1]).toList();
    }

    private static void assertOpensStore(HomeScreenActivity home, ViewGroup outer) throws Exception {
        assertTrue(promo(outer).performClick());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), promoted().stream()
                .anyMatch(pkg -> intent.getDataString().equals("market://details?id=" + pkg)));
    }

    @Test
    public void nativeSectionFallsThroughToCrossPromoOpeningTheStore() throws Exception {
        HomeScreenActivity home = launch();
        assertOpensStore(home, home.findViewById(R.id.content_container));
    }

    @Test
    public void exitAndConfirmDialogsEndWithCrossPromoInTheirAdContainer() throws Exception {
        HomeScreenActivity home = launch();
        for (String name : new String[]{"exitDialog", "openAppDialog"}) {
            Field field = HomeScreenActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            assertOpensStore(home, ((Dialog) field.get(home)).findViewById(R.id.dialog_ad_container));
        }
    }

    @Test
    public void installedPromotedAppLeavesTheImageWithoutClick() throws Exception {
        for (String pkg : promoted()) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        HomeScreenActivity home = launch();
        assertFalse(promo(home.findViewById(R.id.content_container)).hasOnClickListeners());
    }

    @Test
    public void bannerTriesBothFacebookLayoutsThenGoogleAndShowsNothing() throws Exception {
        HomeScreenActivity home = launch();
        LinearLayout container = new LinearLayout(home);
        new AdRenderer("home", home).renderBannerAd(-1, 0, container, true);
        ViewGroup wrapper = wrapper(container);
        assertEquals(1, wrapper.getChildCount());
        assertTrue(TestApp.await(() -> wrapper.getChildCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the low id fails, then Google
        assertEquals(1, container.getChildCount());
        assertEquals(2, wrapper.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(wrapper.getChildAt(i) instanceof NativeAdLayout);
            assertEquals(0, ((ViewGroup) wrapper.getChildAt(i)).getChildCount());
        }
    }

    /** Params of the "Exception" events logged from index from on, less the exception's message. */
    @SuppressWarnings("unchecked")
    private List<Map<String, String>> exceptions(int from) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Object[] event : app.events.subList(from, app.events.size())) {
            if (event[0].equals("Exception")) {
                Map<String, String> params = new HashMap<>((Map<String, String>) event[1]);
                params.remove("reason");
                found.add(params);
            }
        }
        return found;
    }

    @Test
    public void nextSlotCountsEveryLevelZeroRenderAndOutOfRangeSlotsAreLogged() {
        HomeScreenActivity home = launch();
        AdRenderer renderer = new AdRenderer("home", home);
        LinearLayout container = new LinearLayout(home);
        int from = app.events.size();
        renderer.renderNativeAd(2, 0, container, true); // counts as slot 0 taken
        renderer.renderNativeAd(-1, 0, container, true);
        renderer.renderNativeAd(-1, 0, container, true);
        renderer.renderBannerAd(-1, 0, container, true);
        renderer.renderBannerAd(-1, 0, container, true);
        assertEquals(List.of(), exceptions(from));
        renderer.renderNativeAd(-1, 0, container, true);
        renderer.renderBannerAd(-1, 0, container, true);
        assertEquals(List.of(
                Map.of("msg", "unable to render native ad", "pos", "-1", "level", "0", "screen", "home"),
                Map.of("msg", "unable to render banner ad", "pos", "-1", "level", "0", "screen", "home")),
                exceptions(from));
    }

    private LinearLayout renderPromoFrom(String url, AdRenderer renderer, HomeScreenActivity home) {
        app.getSharedPreferences("SETTINGS", 0).edit().putString(app.getString(R.string.promoServerUrl), url).commit();
        LinearLayout container = new LinearLayout(home);
        renderer.resetAdContainer(0, 3, container);
        return container;
    }

    @Test
    public void promoAnswerWithoutAppsOrNotJsonLeavesNoStoreLink() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String[] answer : new String[][]{{"/no-apps/", "{}"}, {"/not-json/", "not json"}}) {
            server.createContext(answer[0], exchange -> {
                byte[] body = answer[1].getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        try {
            HomeScreenActivity home = launch();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Field queue = VolleySingleton.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            AtomicInteger answered = new AtomicInteger();
            ((RequestQueue) queue.get(VolleySingleton.getInstance(home))).addRequestFinishedListener(
                    request -> answered.addAndGet(request.getUrl().startsWith(base) ? 1 : 0));
            AdRenderer renderer = new AdRenderer("home", home);
            LinearLayout noApps = renderPromoFrom(base + "no-apps/", renderer, home);
            LinearLayout notJson = renderPromoFrom(base + "not-json/", renderer, home);
            assertTrue(TestApp.await(() -> answered.get() == 2));
            assertEquals(1, noApps.getChildCount());
            assertTrue(noApps.getChildAt(0) instanceof ImageView);
            assertFalse(noApps.getChildAt(0).hasOnClickListeners());
            for (int i = 0; i < notJson.getChildCount(); i++) {
                assertFalse(notJson.getChildAt(i).hasOnClickListeners());
            }
        } finally {
            server.stop(0);
        }
    }
}
