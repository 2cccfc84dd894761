/*
 * Exercises HomeScreenActivity under Robolectric against the app server that TestApp starts and
 * points SETTINGS at. Each test launches the activity and waits for its sections to get adapters.
 * It then clicks views or calls activity methods and checks the started intents, dialogs, toasts,
 * logged events and SETTINGS values that result. Helpers find a section by tag, bind a detached
 * view holder per item, pop the next started intent and search dialog trees by type and text. The
 * expected titles, counts, urls and card order are those the server returns.
 */
package com.quanefen.onebrowser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.models.CardEntry;

import com.quanefen.onebrowser.TestApp;

import incognito.browser.pro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    /**
     * Waits until both top-cards and lite have adapters. await's false result on timeout is
     * ignored here, so a slow or missing server surfaces later as a null adapter or a failed
     * assertion.
     */
    private HomeScreenActivity launch(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup();
        home = controller.get();
        TestApp.await(() -> section("top-cards").getAdapter() != null && section("lite").getAdapter() != null);
        return home;
    }

    private RecyclerView section(String name) {
        // Sections are found by the tag the activity sets on each RecyclerView; an unknown tag
        // gives null.
        return home.findViewById(R.id.content_container).findViewWithTag(name);
    }

    private View item(String section, int position) {
        RecyclerView list = section(section);
        // The holder is created detached with view type 0 and bound directly, so any position can
        // be inspected without layout.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private Intent next() {
        // Each call consumes one started intent, oldest first, and returns null once none is left;
        // a null result therefore means nothing new was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static View dialogView() {
        // The most recently shown dialog in the test, read through its window's decor view.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first view of the type whose text matches. A null text matches
     * any view of the type; a non-null text needs the type to be a TextView or a subclass, because
     * of the cast.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertCustomTab(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // A custom tab is an ACTION_VIEW intent on the url with its package pinned, so other
        // browsers do not take it.
        assertEquals("com.android.chrome", intent.getPackage());
    }

    @SuppressWarnings("unchecked")
    private List<String> cards() throws Exception {
        // Reads the adapter's private cards list by reflection. Each card becomes "action url";
        // rate-us and share-us cards have an empty url, so their strings end in a space.
        Field field = section("top-cards").getAdapter().getClass().getDeclaredField("cards");
        field.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (CardEntry card : (List<CardEntry>) field.get(section("top-cards").getAdapter())) {
            out.add(card.getAction() + " " + card.getUrl());
        }
        return out;
    }

    @Test
    public void sectionsShowHeaderAndServerAppsWithInstalledBadge() throws Exception {
        // Installing this package before launch means the first secure item is bound with its
        // installed badge showing.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.securemail";
        shadowOf(app.getPackageManager()).installPackage(info);
        launch(null);
        String[][] expected = {{"secure", "Secure browsers", "3"}, {"fast", "Fast browsers", "4"},
                {"private", "Private browsers", "3"}, {"onion", "Onion browsers", "3"}, {"lite", "Lite browsers", "3"}};
        ViewGroup content = home.findViewById(R.id.content_container);
        for (String[] section : expected) {
            // Each section's header is the child just before its list in content_container.
            View header = content.getChildAt(content.indexOfChild(section(section[0])) - 1);
            assertEquals(section[1], ((TextView) header.findViewById(R.id.section_title)).getText().toString());
            assertEquals(Integer.parseInt(section[2]), section(section[0]).getAdapter().getItemCount());
        }
        assertEquals("Fast Browser", ((TextView) item("fast", 0).findViewById(R.id.grid_text)).getText().toString());
        assertEquals(View.VISIBLE, item("secure", 0).findViewById(R.id.is_installed).getVisibility());
        assertEquals(View.GONE, item("secure", 1).findViewById(R.id.is_installed).getVisibility());
        RecyclerView secure = section("secure");
        // One holder is bound first to the installed app and then to one that is not installed.
        // The badge has to be hidden again, so binding resets its visibility in both directions.
        RecyclerView.ViewHolder reused = secure.getAdapter().createViewHolder(secure, 0);
        secure.getAdapter().bindViewHolder(reused, 0);
        secure.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.is_installed).getVisibility());
        ImageView icon = item("fast", 0).findViewById(R.id.grid_image);
        // Icons load asynchronously from the server's image url, so the test waits for the
        // drawable instead of reading it at once.
        assertTrue(TestApp.await(() -> icon.getDrawable() != null));
    }

    @Test
    public void topCardsAreAtMostSixAndSkipRatedAndOpenedOnes() throws Exception {
        launch(null);
        // With nothing stored, six cards show, with rate-us third and share-us fifth.
        assertEquals(List.of("open-url https://www.example.com/cards/secure-mail",
                "open-url https://www.example.com/cards/fast-browser", "rate-us ",
                "open-url https://www.example.com/cards/private-chat", "share-us ",
                "open-url https://www.example.com/cards/onion-relay"), cards());
        // commit() writes synchronously, so the second launch sees both values. Marking the app
        // rated drops rate-us, and the opened fast-browser url drops that card, so lite-mail and
        // about move up to fill the six slots.
        prefs.edit().putBoolean(app.getString(R.string.hasNotRated), false)
                .putStringSet(app.getString(R.string.cardsOpenedSet), Collections.singleton("https://www.example.com/cards/fast-browser"))
                .commit();
        launch(null);
        assertEquals(List.of("open-url https://www.example.com/cards/secure-mail",
                "open-url https://www.example.com/cards/private-chat", "share-us ",
                "open-url https://www.example.com/cards/onion-relay", "open-url https://www.example.com/cards/lite-mail",
                "open-url https://www.example.com/cards/about"), cards());
    }

    @Test
    public void tappingAnAppAsksToOpenItOrThePlayStore() throws Exception {
        launch(null);
        // Secure item 1 is not installed, so the dialog offers the store and OK starts a market
        // url for its package.
        item("secure", 1).findViewById(R.id.grid_image).performClick();
        assertEquals("Secure Notes is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("Secure Notes is not currently installed. Open PlayStore?",
                ((TextView) dialogView().findViewById(R.id.dialog_message)).getText().toString());
        dialogView().findViewById(R.id.dialog_ok).performClick();
        assertEquals("market://details?id=com.example.securenotes", next().getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.securemail";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registering a MAIN/LAUNCHER activity for the installed package gives the package manager
        // a launch intent to return. OK then starts that component.
        ComponentName main = new ComponentName("com.example.securemail", "com.example.securemail.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        item("secure", 0).findViewById(R.id.grid_image).performClick();
        assertEquals("Open Secure Mail?", ((TextView) dialogView().findViewById(R.id.dialog_message)).getText().toString());
        dialogView().findViewById(R.id.dialog_ok).performClick();
        // The launch intent is read from the application's shadow, not the activity's.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingACardRunsItsAction() throws Exception {
        launch(null);
        // With the default order, position 0 is an open-url card, 4 is share-us and 2 is rate-us.
        item("top-cards", 0).findViewById(R.id.card_instance).performClick();
        assertCustomTab("https://www.example.com/cards/secure-mail", next());
        // The opened url is added to cardsOpenedSet, the set the card list is filtered by on a
        // later launch.
        assertTrue(prefs.getStringSet(app.getString(R.string.cardsOpenedSet), null)
                .contains("https://www.example.com/cards/secure-mail"));
        item("top-cards", 4).findViewById(R.id.card_instance).performClick();
        assertEquals(Intent.ACTION_SEND, next().getAction());
        item("top-cards", 2).findViewById(R.id.card_instance).performClick();
        assertNotNull(find(dialogView(), RatingBar.class, null));
    }

    @Test
    public void openUrlUsesACustomTabThenTheInAppWebView() throws Exception {
        launch(null);
        // The first openUrl succeeds as a custom tab and raises subAppOpenCount to 1.
        home.openUrl("https://www.example.com/a");
        assertCustomTab("https://www.example.com/a", next());
        assertEquals(1, prefs.getInt(app.getString(R.string.subAppOpenCount), 0));
        // From here on, startActivity throws when no activity resolves the intent. The custom tab
        // for the second url fails, so the activity falls back to WebViewActivity with the url in
        // APP_URL and logs an "Exception" event; the count still rises to 2.
        shadowOf(app).checkActivities(true);
        home.openUrl("https://www.example.com/b");
        Intent fallback = next();
        assertEquals(WebViewActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("https://www.example.com/b", fallback.getStringExtra("APP_URL"));
        assertEquals("Exception", app.events.get(app.events.size() - 1)[0]);
        assertEquals(2, prefs.getInt(app.getString(R.string.subAppOpenCount), 0));
    }

    @Test
    public void incognitoAsksFirstAndBrowseOpensABlankPage() throws Exception {
        launch(null);
        // Incognito asks first, so nothing is started until OK is pressed.
        home.findViewById(R.id.open_incognito).performClick();
        assertEquals("Open Incognito?", ((TextView) dialogView().findViewById(R.id.dialog_message)).getText().toString());
        assertNull(next());
        dialogView().findViewById(R.id.dialog_ok).performClick();
        assertCustomTab("https://start.duckduckgo.com", next());
        home.findViewById(R.id.browse).performClick();
        assertEquals("about:blank", next().getDataString());
    }

    @Test
    public void drawerItemsRunTheirActions() throws Exception {
        launch(null);
        ListView list = home.findViewById(R.id.list_item);
        // The drawer has eight rows. Positions 3 and 4 start a dial intent and a mail intent, in
        // that order.
        assertEquals(8, list.getAdapter().getCount());
        String[] expected = {"tel:+10000000000", "mailto:support@example.com"};
        for (int i = 0; i < 2; i++) {
            // The clicked view is null, and position and id are passed as the same number.
            list.performItemClick(null, 3 + i, 3 + i);
            assertEquals(expected[i], next().getDataString());
        }
        // Row 2 opens the about dialog, 5 the rating dialog, 6 a share intent whose text ends with
        // the app's store id, 7 the exit dialog, and 1 starts settings and finishes home.
        list.performItemClick(null, 2, 2);
        assertNotNull(find(dialogView(), TextView.class, app.getString(R.string.AboutText)));
        list.performItemClick(null, 5, 5);
        assertNotNull(find(dialogView(), RatingBar.class, null));
        list.performItemClick(null, 6, 6);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=incognito.browser.pro"));
        list.performItemClick(null, 7, 7);
        assertTrue(home.exitDialog.isShowing());
        list.performItemClick(null, 1, 1);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerTitleReadsOptionsWhileOpenAndBackClosesIt() throws Exception {
        launch(null);
        DrawerLayout drawer = home.findViewById(R.id.activity_homescreen);
        // Opening without animation updates the title at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals("Options", home.getSupportActionBar().getTitle().toString());
        home.onBackPressed();
        // Robolectric draws nothing, so the slide animation is stepped as a draw pass would.
        assertTrue(TestApp.await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        }));
        // Back with the drawer open only closes the drawer; the exit dialog stays hidden and the
        // app title returns.
        assertFalse(home.exitDialog.isShowing());
        assertEquals("Incognito Browser Pro", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backShowsExitDialogWhoseConfirmFinishesAndCancelDismisses() throws Exception {
        launch(null);
        // Cancel dismisses without finishing. The same exitDialog instance is shown again by the
        // second Back, and OK then finishes home.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.exitDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingSubmitLaterAndCancel() throws Exception {
        launch(null);
        // Four rounds. 5 stars with Submit opens the store page and clears hasNotRated. 2 stars
        // with Submit only shows a toast. Later and Cancel show their own toasts. toasts[i - 1]
        // lines these up with rounds 1 to 3.
        String[] clicks = {"Submit", "Submit", "Later", "Cancel"};
        float[] stars = {5, 2, 0, 0};
        for (int i = 0; i < clicks.length; i++) {
            home.showRatingDialog();
            // The application flag is set each time the dialog is shown.
            assertTrue(app.ratingDialogShown);
            if (stars[i] > 0) {
                find(dialogView(), RatingBar.class, null).setRating(stars[i]);
            }
            find(dialogView(), Button.class, clicks[i]).performClick();
            if (i == 0) {
                assertEquals("market://details?id=incognito.browser.pro", next().getDataString());
                assertFalse(prefs.getBoolean(app.getString(R.string.hasNotRated), true));
            } else {
                String[] toasts = {"We are constantly upgrading our experience. Stay tuned for future releases.",
                        app.getString(R.string.rate_later_msg), app.getString(R.string.rate_cancel_msg)};
                assertEquals(toasts[i - 1], ShadowToast.getTextOfLatestToast());
            }
        }
        // With no store app, the web page opens from the application context as a new task.
        shadowOf(app).checkActivities(true);
        // Only an https handler is registered, so the market intent fails under checkActivities
        // and the web store page is started instead. Calling onPositiveButtonClicked with 5
        // directly skips the dialog.
        ComponentName web = new ComponentName("com.example.web", "com.example.web.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(web);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(web, https);
        home.onPositiveButtonClicked(5, "");
        Intent page = next();
        assertEquals("https://play.google.com/store/apps/details?id=incognito.browser.pro", page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void viewIntentAsksThenOpensTheUrlOnce() throws Exception {
        // A VIEW intent first shows the confirm dialog; OK opens the url. After pause and resume
        // the dialog is not shown again, so the intent is handled once.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/v")));
        dialogView().findViewById(R.id.dialog_ok).performClick();
        assertCustomTab("https://www.example.com/v", next());
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void intentActionsAreHandled() throws Exception {
        // An open-url action with a url extra opens directly, with no dialog. Resuming starts
        // nothing more.
        launch(new Intent("open-url").putExtra("url", "https://www.example.com/o"));
        assertCustomTab("https://www.example.com/o", next());
        controller.pause().resume();
        assertNull(next());
        // newIntent delivers each intent to the running activity.
        controller.newIntent(new Intent("update-app"));
        assertEquals("market://details?id=incognito.browser.pro", next().getDataString());
        // The "intent" action without its extra starts nothing. With the extra, that value is
        // started as the intent's data.
        controller.newIntent(new Intent("intent"));
        assertNull(next());
        controller.newIntent(new Intent("intent").putExtra("intent", "market://details?id=com.example.x"));
        assertEquals("market://details?id=com.example.x", next().getDataString());
        controller.newIntent(new Intent("rate-us"));
        assertNotNull(find(dialogView(), RatingBar.class, null));
    }

    @Test
    public void webViewLoadsTheGivenUrl() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("APP_URL", "https://www.example.com/w")).setup().get();
        // The WebView was passed straight to setContentView, so it is the only child of
        // android.R.id.content.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.example.com/w", shadowOf(view).getLastLoadedUrl());
    }
}
