/*
 * Builds the home screen: a side drawer menu and a vertical column of sections, where each name in
 * sections becomes either an ad slot drawn by AdRenderer or a titled horizontal RecyclerView
 * filled from a JSON request to the app server. Taps on server entries, cards and buttons lead to
 * openApp or openUrl, which may first ask through the shared ConfirmDialog and then launch a
 * Custom Tab, WebViewActivity or a plain VIEW intent. Incoming intents are handled on resume and
 * on new intents, and a consumed extra keeps one intent from acting twice. Preferences named
 * SETTINGS hold the open counters, the rating flag and the server base URL.
 */
package com.quanefen.onebrowser.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;
import com.quanefen.onebrowser.app.AdRenderer;
import com.quanefen.onebrowser.app.ConfirmDialog;
import com.quanefen.onebrowser.app.ExitDialog;
import com.quanefen.onebrowser.app.MyApplication;

import app.adapters.AppListAdapter;
import app.adapters.AppsAdapter;
import app.adapters.CardsAdapter;
import app.models.AppEntry;
import app.models.CardEntry;
import app.models.GridItem;
import app.models.VolleySingleton;

import cn.refactor.lib.colordialog.PromptDialog;

import incognito.browser.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreenActivity extends AppCompatActivity implements RatingDialogListener {

    /**
     * Preferences file SETTINGS; its keys come from string resources, so code that reads and code
     * that writes must use the same resource id.
     */
    SharedPreferences prefs;
    /**
     * Single editor kept for the activity's life; every write here is followed by apply, so
     * changes are saved asynchronously.
     */
    SharedPreferences.Editor prefsEditor;
    AdRenderer adManager;
    /**
     * Both dialogs are created once in onCreate, after adManager, and are reused for every later
     * show.
     */
    ExitDialog exitDialog;
    /**
     * Passed into AppsAdapter and CardsAdapter when a section's response arrives, so it must
     * already be set by then.
     */
    ConfirmDialog openAppDialog;
    LinearLayout contentContainer;
    /**
     * Read from a resource flag in onCreate; when true, openApp asks for confirmation before
     * opening a URL.
     */
    private boolean interstitialEnabled;

    private ListView drawerList;
    /**
     * Title captured in onCreate before setupDrawer, so the drawer can put it back after showing
     * the options title.
     */
    private String actionBarTitle;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private MyApplication app;
    /**
     * Set by the incognito button just before it calls openApp; they supply the confirmation
     * dialog's text and icon.
     */
    String appTitle = "", appIconUrl = "";

    /**
     * Order here is the on-screen order, because each section's views are added to
     * contentContainer before its request is sent. Any name containing "_ad_" becomes an ad slot
     * instead of a server request, e.g. native_ad_block.
     */
    public String[] sections = {
            "secure",
            "fast",
            "native_ad_block",
            "private",
            "onion",
            "lite",
            "top-cards"
            };

    /**
     * Created only by createSection for the section named native-apps, and added there hidden.
     */
    TextView noSocialAppsText;
    private long lastPressTime = 0;

    /**
     * Needs drawerLayout and drawerList to be found first; onCreate calls it after setupMenu for
     * that reason.
     */
    private void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                // While the drawer is open the action bar shows the options title;
                // invalidateOptionsMenu makes the menu rebuild for the new state.
                getSupportActionBar().setTitle(R.string.options);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Restores the title captured in onCreate.
                getSupportActionBar().setTitle(actionBarTitle);
                invalidateOptionsMenu();
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        // Without this listener the toggle would not animate or react to the drawer opening and
        // closing.
        drawerLayout.addDrawerListener(drawerToggle);
        applyDrawerBackground();
    }

    /**
     * Tries the market scheme first and, when no app handles it (ActivityNotFoundException), opens
     * the store's web page with the same id. NEW_TASK is set because callers pass the application
     * context, and starting an activity from a context that is not an activity needs that flag.
     */
    public static void openPlayStore(Context context, String appName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }

    }

    /**
     * Builds the drawer list from resource flags. Each GridItem gets a fixed type from 0 to 7, and
     * the click handler dispatches on that type, not on position, because disabled entries shift
     * the positions.
     */
    private void setupMenu() {

        List<GridItem> items = new ArrayList<>();

        /* optional */
        if(getResources().getBoolean(R.bool.home_menu_enable))
            items.add(new GridItem(getString(R.string.home), R.drawable.ic_home_black_24dp, 0));

        if(getResources().getBoolean(R.bool.settings_menu_enable))
            items.add(new GridItem(getString(R.string.settings), R.drawable.ic_build_black_24dp, 1));

        if(getResources().getBoolean(R.bool.about_us_menu_enable))
            items.add(new GridItem(getString(R.string.about_us), R.drawable.ic_info_black_24dp, 2));

        if(getResources().getBoolean(R.bool.call_us_menu_enable))
            items.add(new GridItem(getString(R.string.call_us), R.drawable.ic_call_black_24dp, 3));

        if(getResources().getBoolean(R.bool.mail_us_menu_enable))
            items.add(new GridItem(getString(R.string.email), R.drawable.ic_email_black_24dp, 4));

        if(getResources().getBoolean(R.bool.rate_menu_enable))
            items.add(new GridItem(getString(R.string.rate), android.R.drawable.btn_star_big_on, 5));

        if(getResources().getBoolean(R.bool.share_menu_enable))
            items.add(new GridItem(getString(R.string.share), R.drawable.ic_share_black_24dp, 6));

        if(getResources().getBoolean(R.bool.exit_menu_enable))
            items.add(new GridItem(getString(R.string.exit), R.drawable.ic_power_settings_new_black_24dp, 7));

        /* creating drawer menu item */

        AppListAdapter adapter = new AppListAdapter(this, items);
        // The adapter uses the same items list that the click listener indexes by position, so
        // both must stay built from one list.
        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Type 0 (home) does nothing except the drawer closing below.
                if (items.get(position).type == 0) {
                    /* home selected */
                } else if (items.get(position).type == 1) {

                    /* settings selected */
                    startActivity(new Intent(HomeScreenActivity.this, SettingsActivity.class));
                    // Finishing here means leaving settings does not return to this instance of
                    // the home screen.
                    finish();

                } else if (items.get(position).type == 2) {

                    /* about us selected */
                    showAbout();

                } else if (items.get(position).type == 3) {

                    /* call us selected */
                    Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + getString(R.string.ContactPhone)));
                    // With no dialer or mail handler installed, the ActivityNotFoundException is
                    // caught and the tap only closes the drawer.
                    try {
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (items.get(position).type == 4) {

                    /* mail us */
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + getString(R.string.ContactMail)));
                    try {
                        startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                    }

                } else if (items.get(position).type == 5) {

                    /* rate us */
                    showRatingDialog();

                } else if (items.get(position).type == 6) {

                    /* share us */
                    shareApp();

                } else if (items.get(position).type == 7) {

                    /* exit us */
                    showExitDialog();

                }

                // Runs after every choice, including ones that opened a dialog or another
                // activity.
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Called by the rating dialog when Submit is pressed. A rating of 4 or 5 opens the store page;
     * 1 to 3 only shows a toast. In both cases the hasNotRated flag is stored as false, which
     * populateCards reads to drop rate-us cards.
     */
    @Override
    public void onPositiveButtonClicked(int rating, String message) {

        if (rating > 3) {

           openPlayStore(getApplicationContext(), getPackageName());

        } else {

            Toast.makeText(getApplicationContext(), "We are constantly upgrading our experience. Stay tuned for future releases.", Toast.LENGTH_LONG).show();

        }

        prefsEditor.putBoolean(getResources().getString(R.string.hasNotRated), false);
        prefsEditor.apply();
    }

    /**
     * handles the intent the activity was opened with
     * by acting on its action and extras
     * @param intent: intent with which application opened
     * @param callable: called when there is no action to handle
     */
    void handleIntent(Intent intent, Callable<Void> callable) {

        // Any exception in the handling, such as missing extras for open-url or intent, or a
        // failure from the callable, is caught below and sent to app.logEvent instead of
        // propagating.
        Log.i("HomeScreenActivity", "handle intent");
        try {
            String action = intent.getAction();
            // The consumed extra is what stops onResume from handling the same launch intent again
            // on every resume.
            boolean isIntentConsumed = intent.hasExtra("consumed");

            Log.i("HomeScreenActivity", "action = " + action);
            // handle open app intent with params
            if ((action != null) && !isIntentConsumed) {
                Log.w("HomeScreenActivity", "intent - " + action);

                switch (action) {

                    // A VIEW intent opens its data URI through openApp with an empty title and
                    // icon, so with confirmation enabled the dialog reads "Open ?".
                    case "android.intent.action.VIEW":
                        Uri data = intent.getData();
                        if (data != null) {
                            String path = data.toString();
                            Log.w("debug", "path = "+ path);
                            openApp("", "", path);
                        }
                    break;

                    case "open-url":
                        // Expects the URL in the url extra; without extras this throws and ends in
                        // the catch block.
                        openUrl(intent.getExtras().getString("url"));
                    break;

                    case "rate-us": {
                        showRatingDialog();
                    }
                        break;
                    case "update-app":
                    openPlayStore(getApplicationContext(), getPackageName());
                        break;

                    case "intent": {
                        Bundle bundle = intent.getExtras();
                        // The intent extra holds a URI string that is opened with a generic VIEW
                        // intent.
                        String marketUrl = bundle.getString("intent");
                        Uri uri = Uri.parse(marketUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                        break;

                    default:
                        callable.call();
                        break;

                }

                // Marks the activity's own intent, which onResume passes here, so the next resume
                // takes the else branch. Unknown actions are marked too, after the callable runs.
                getIntent().putExtra("consumed", true);

            } else {
                callable.call();
            }
        } catch(Exception e){

            Map<String, String> data = new HashMap<>();
            data.put("msg", "unable to handle intent");
            data.put("reason", e.getMessage());
            app.logEvent("Exception", data);
        }
    }

    /**
     * Each element of apps must have title, icon and package strings; a missing key throws
     * JSONException and no adapter is set, leaving the section empty. The adapter gets the section
     * name and openAppDialog so its taps can confirm before opening.
     */
    void populateApps(String section, RecyclerView rv, JSONObject response) throws JSONException {
        List<AppEntry> data = new ArrayList<>();
        JSONArray apps = response.getJSONArray("apps");

        Log.d("HomeScreenActivity", "-------------------"+section+" apps--------------");

        for(int i=0;i<apps.length();i++){
            JSONObject app = apps.getJSONObject(i);
            String title = app.getString("title");
            String icon = app.getString("icon");
            String packageName = app.getString("package");

            data.add(new AppEntry(packageName, icon, title));
        }

        rv.setAdapter(new AppsAdapter(this, data, section, openAppDialog));
    }

    /**
     * appOpenCount and subAppOpenCount are only read for the log line at the end; the counter is
     * raised in openUrl. When confirmation is on, the URL opens only after OK in openAppDialog;
     * otherwise it opens at once.
     */
    public void openApp(String title, String icon_url, final String url) {

        int appOpenCount = prefs.getInt(getResources().getString(R.string.appOpenCount), 0);
        int subAppOpenCount = prefs.getInt(getResources().getString(R.string.subAppOpenCount), 0);

        Log.i("HomeScreenActivity", "Open App , url = " + url);

        if (interstitialEnabled) {

            Callable<Void> onOk = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    openUrl(url);
                    return null;
                }
            };

            String message = "Open "+title+"?";
            // The callable is kept by the dialog and runs later, so url must be final to be
            // captured.
            openAppDialog.setContent(message, icon_url, onOk);
            openAppDialog.show();

        } else {
            openUrl(url);
        }

        Log.d("HomeScreenActivity", "appOpenedCount = "+appOpenCount+" ,subAppOpenedCount = "+subAppOpenCount);
    }

    /**
     * Shows at most six cards: c counts only cards actually added and the loop breaks once c
     * exceeds 5, so skipped cards do not use up a slot.
     */
    void populateCards(String section, RecyclerView rv, JSONObject response) throws JSONException {
        List<CardEntry> data = new ArrayList<>();
        JSONArray cards = response.getJSONArray("cards");
        int c=0;

        for(int i=0;i<cards.length();i++){

            if (c > 5) {
                break;
            }

            JSONObject card = cards.getJSONObject(i);
            String url = card.getString("url"),
                    img = card.getString("img"),
                    action = card.getString("action");


            // True only when the stored flag is false, which onPositiveButtonClicked writes after
            // a rating is submitted; the default true makes it false for users who never
            // submitted.
            boolean hasNotRated = !prefs.getBoolean(getResources().getString(R.string.hasNotRated), true);
            boolean shouldRate = action.equalsIgnoreCase("rate-us");

            // May be null when nothing was ever stored under this key, which is why the contains
            // check below guards against null.
            Set<String> card_opened_set = prefs.getStringSet(getResources().getString(R.string.cardsOpenedSet), null);
            boolean shouldOpenUrl = action.equalsIgnoreCase("open-url");
            boolean isUrlAlreadyOpened = (card_opened_set != null) && card_opened_set.contains(url);

            // Drops rate-us cards once a rating was submitted and open-url cards whose URL is
            // already in the stored set; cards with any other action are always kept.
            if ((shouldRate && hasNotRated) || (shouldOpenUrl && isUrlAlreadyOpened)) {
                continue;
            }

            data.add(new CardEntry(url, img, action));
            c++;
        }

        rv.setAdapter(new CardsAdapter(this, data, openAppDialog));
    }

    /**
     * Adds a header and an empty horizontal RecyclerView to contentContainer and returns the list
     * for the response to fill. An unknown section leaves title and description empty, so the
     * header shows a blank title with its description hidden.
     */
    RecyclerView createSection(String section){
        String title = "";
        String desc = "";

        switch(section){
            case "secure": {
                title = getResources().getString(R.string.title_secure_apps);
                desc = getResources().getString(R.string.desc_secure_apps);
                break;
            }

            case "fast": {
                title = getResources().getString(R.string.title_fast_apps);
                desc = getResources().getString(R.string.desc_fast_apps);
                break;
            }

            case "private": {
                title = getResources().getString(R.string.title_private_apps);
                desc = getResources().getString(R.string.desc_private_apps);
                break;
            }

            case "onion": {
                title = getResources().getString(R.string.title_onion_apps);
                desc = getResources().getString(R.string.desc_onion_apps);
                break;
            }

            case "lite": {
                title = getResources().getString(R.string.title_lite_apps);
                desc = getResources().getString(R.string.desc_lite_apps);
                break;
            }

            case "top-cards": {
                title = getResources().getString(R.string.title_top_cards);
                desc = "";
                break;
            }

            case "all-articles": {
                title = getResources().getString(R.string.title_all_articles);
                desc = "";
                break;
            }
        }

        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // view gets default params when added below.
        View titleView = mInflater.inflate(R.layout.layout_title_desc, null);

        TextView sectionTitle = titleView.findViewById(R.id.section_title);
        sectionTitle.setText(title);

        TextView sectionDesc = titleView.findViewById(R.id.section_desc);
        // Sections with no description (top-cards, all-articles, unknown names) hide the
        // description view instead of showing an empty line.
        if (desc != null && desc.length() > 0) {
            sectionDesc.setText(desc);
        } else {
            sectionDesc.setVisibility(View.GONE);
        }


        ImageView sectionIcon = titleView.findViewById(R.id.section_icon);
        sectionIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_browse_foreground));

        contentContainer.addView(titleView);

        if (section.equals("native-apps")) {
            noSocialAppsText = new TextView(this);
            noSocialAppsText.setText("No Social Apps Installed");

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 20, 0, 20);

            noSocialAppsText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noSocialAppsText.setLayoutParams(llp);
            noSocialAppsText.setVisibility(View.GONE);

            contentContainer.addView(noSocialAppsText);
        }

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, 10, 0, 30);

        RecyclerView rv = new RecyclerView(this);
        // The second setLayoutParams replaces this one, so the LinearLayout params with 10 top and
        // 30 bottom margins are the ones that apply.
        rv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The section name is stored as the view's tag so the list can be told apart from the
        // other sections' lists.
        rv.setTag(section);
        rv.setLayoutParams(llp);
        contentContainer.addView(rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);

        return rv;
    }

    /**
     * Routes a section's response to a filler: top-cards to populateCards, all-articles to
     * nothing, every other name to populateApps, which expects an apps array. JSONException from
     * either filler goes back to the request listener.
     */
    void parseResponse(String section, RecyclerView rv, JSONObject response) throws JSONException {

        Log.d("HomeScreenActivity", "parsing response for "+section);
        Log.d("HomeScreenActivity", "response = "+response.toString());

        switch(section){

            case "top-cards":{
                populateCards(section, rv, response);
            } break;

            case "all-articles":
            {
                //not defined
            } break;

            default: {
                populateApps(section, rv, response);
            }

        }
    }

    /**
     * When use_advanced_webview is set, the URL goes straight to WebViewActivity and
     * subAppOpenCount is not raised. Otherwise it tries a Custom Tab, then WebViewActivity, then a
     * generic VIEW intent, and raises the counter by one, e.g. from 3 to 4.
     */
    public void openUrl(String url) {

        Log.d("HomeScreenActivity", "open url = "+url);

        if (getResources().getBoolean(R.bool.use_advanced_webview)) {
            openInWebView(url);
        } else {

            int subAppOpenCount = prefs.getInt(getResources().getString(R.string.subAppOpenCount), 0);

            try {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(getResources().getColor(R.color.white));
                builder.setShowTitle(true);

                CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the package makes launchUrl fail with an exception when that browser is
                // absent, which sends control to the WebViewActivity fallback.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(url));

            } catch (Exception e) {

                try {

                    Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                    intent.putExtra("APP_URL", url);
                    startActivity(intent);

                    Map<String, String> data = new HashMap<>();
                    data.put("msg", "unable to open Chrome Custom Tab");
                    data.put("reason", e.getMessage());
                    app.logEvent("Exception", data);

                } catch (Exception e2) {

                    Map<String, String> data = new HashMap<>();
                    data.put("msg", "unable to open MainActivity intent");
                    data.put("reason", e2.getMessage());
                    app.logEvent("Exception", data);

                    // Not wrapped in a try, so if nothing handles the URL the exception leaves
                    // openUrl and the counter is not raised.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));

                }
            }

            // Reached after the Custom Tab or either fallback started, and the value written is
            // the one read before the launch.
            prefsEditor.putInt(getResources().getString(R.string.subAppOpenCount), subAppOpenCount + 1);
            prefsEditor.apply();

        }

    }

    /**
     * open the given link in custom webview managed by app
     */
    void openInWebView(String link) {

        Log.d("HomeScreenActivity", "open url using web view");
        Intent open_url_intent = new Intent(getApplicationContext(), WebViewActivity.class);
        open_url_intent.putExtra("APP_URL", link);
        startActivity(open_url_intent);

    }

    /**
     * Picks the ad kind by substring, with native_ad checked first, e.g. native_ad_block renders a
     * native ad. Names matching neither are only logged.
     */
    public void loadAdSection(String section_name) {

        Log.d("AdRenderer", " section name ="+section_name);

        if (section_name.contains("native_ad")) {

            adManager.renderNativeAd(-1, 0, contentContainer, true);

        } else if (section_name.contains("native_banner")) {

            adManager.renderBannerAd(-1, 0, contentContainer, true);

        } else {

            Log.w("HomeScreenActivity", "kindly handle this " + section_name);

        }
    }

    @Override
    public void onNeutralButtonClicked() {
        Toast.makeText(getApplicationContext(), R.string.rate_later_msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNegativeButtonClicked() {
        Toast.makeText(getApplicationContext(), R.string.rate_cancel_msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Adds the section's views at once and then queues a GET for that section's entries. The URL
     * is the stored server base, or a default one, plus the short app name and get_apps.php with
     * the section as filter, e.g. filter=fast&build_type=release.
     */
    void loadSection(final String section){
        Log.d("debug", "sending request for "+section);

        String url = prefs.getString(getResources().getString(R.string.appServerUrl), "https://www.appserver.example/")+getResources().getString(R.string.short_app_name)+"/apis/get_apps.php?filter="+section+"&build_type=release";
        // Created before the request so the section's place in the column follows the sections
        // order, not the order responses arrive in.
        final RecyclerView rv = createSection(section);

        JsonObjectRequest request = new JsonObjectRequest(
            Request.Method.GET,
            url,
            null,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try{
                        parseResponse(section, rv, response);
                    } catch(JSONException e){
                        Log.e("HomeScreenActivity", "error parsing data");
                        e.printStackTrace();
                    }
                }
            },
            new Response.ErrorListener(){
                // Network errors are ignored, so a failed section keeps its header and an empty
                // list.
                @Override
                public void onErrorResponse(VolleyError error){
                }
            }
        );

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onBackPressed() {
        // The ad manager is told of every back press before the drawer or exit dialog handles it.
        adManager.onBackPressed();

        // drawer already open, let's get back
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // super.onBackPressed is never called, so back never finishes the activity directly;
            // leaving goes through the exit dialog.
            showExitDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle's indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.i("HomeScreenActivity", "creating home screen");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);

        // These must be set before the section loop, because createSection uses contentContainer
        // and loadSection reads prefs.
        app = MyApplication.getInstance();
        prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        contentContainer = findViewById(R.id.content_container);

        interstitialEnabled = getResources().getBoolean(R.bool.inter_enabled);
        // Created before the loop because ad sections render through it, and before the dialogs
        // that receive it.
        adManager = new AdRenderer("home", this);
        boolean adsEnabled = getResources().getBoolean(R.bool.ads_enabled);

        for(int i=0;i<sections.length;i++){
            String secName = sections[i];
            Log.d("processing section", secName);

            if (secName.contains("_ad_")) {
                if (adsEnabled) {
                    loadAdSection(secName);
                }
            } else {
                loadSection(secName);
            }
       }

        applyTheme();
        drawerLayout = findViewById(R.id.activity_homescreen);
        drawerList = findViewById(R.id.list_item);
        // Captured before setupDrawer so the drawer close handler can restore it; this throws if
        // the theme gives no action bar.
        actionBarTitle = getSupportActionBar().getTitle().toString();

        // setupMenu fills drawerList before setupDrawer, whose applyDrawerBackground also uses
        // drawerList.
        setupMenu();
        setupDrawer();

        HashMap<String, String> data = new HashMap<>();
        MyApplication.getInstance().logEvent("HomeScreen_Opened", data);

        setClickListeners();
        // The dialogs come after adManager; the section responses that hand openAppDialog to
        // adapters arrive later, as queued request callbacks.
        initExitDialog();
        initOpenAppDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adManager can be null if onCreate failed before creating it.
        if(adManager != null)  adManager.destroyAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles the launch intent before super.onResume; the consumed extra makes this a no-op after
     * the first pass, and the callable does nothing.
     */
    @Override
    protected void onResume() {

        Log.d("HomeScreenActivity", "onResume");

        handleIntent(getIntent(), new Callable<Void>() {
            @Override
            public Void call() {
                return null;
            }
        });
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("HomeScreenActivity", "on new intent");

        super.onNewIntent(intent);
        handleIntent(intent, new Callable<Void>() {
            @Override
            public Void call() {
                return null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the drawer toggle is asked; any other menu item returns its result, which is false
        // for items it does not handle.
        return drawerToggle.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state once creation has
        // finished.
        drawerToggle.syncState();
    }

    /**
     * Shows a one-button prompt with the about text; OK only dismisses it.
     */
    void showAbout(){

        PromptDialog dialog = new PromptDialog(HomeScreenActivity.this);
        dialog.setDialogType(0);
        dialog.setAnimationEnable(true);
        dialog.setTitleText(R.string.about_us);
        dialog.setContentText(getString(R.string.AboutText));
        dialog.setPositiveListener(R.string.ok, new PromptDialog.OnPositiveListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Any failure here, such as a missing action bar, is logged through app.logEvent rather than
     * stopping creation. Enabling home as up shows the button that the drawer toggle handles in
     * onOptionsItemSelected.
     */
    void applyTheme() {
        /* apply the white theme and style the action bar */
        try {

            setTheme(R.style.WhiteTheme);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setElevation(0.0f);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

        } catch (Exception e) {

            Map<String, String> data = new HashMap<>();
            data.put("msg", "unable to set theme pref");
            data.put("reason", e.getMessage());
            app.logEvent("Exception", data);
        }
    }

    public void showExitDialog() {

        Log.d("HomeScreenActivity", "show exit dialog");
        exitDialog.show();

    }

    /**
     * The browse button fires a VIEW intent for about:blank without a try, so a missing handler
     * raises an exception. The incognito button goes through openApp, so it respects the
     * confirmation setting.
     */
    public void setClickListeners() {
        View browseButton = findViewById(R.id.browse);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                openBrowser.setData(Uri.parse("about:blank"));
                startActivity(openBrowser);
            }
        });

        View openIncognito = findViewById(R.id.open_incognito);
        openIncognito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appTitle = "Incognito";
                appIconUrl = "https://static.thenounproject.com/png/404950-200.png";
                openApp(appTitle, appIconUrl,  "https://start.duckduckgo.com");

            }
        });

    }

    /**
     * The immediate show then hide leaves the dialog hidden; openApp later calls setContent and
     * show on this same instance.
     */
    public void initOpenAppDialog() {
        openAppDialog = new ConfirmDialog(HomeScreenActivity.this, adManager);
        openAppDialog.show();
        openAppDialog.hide();
    }


    /**
     * Built with adManager so the dialog can draw ads; after the show and hide it stays hidden
     * until showExitDialog.
     */
    public void initExitDialog() {
        exitDialog = new ExitDialog(HomeScreenActivity.this, adManager);
        exitDialog.show();
        exitDialog.hide();
    }


    void applyDrawerBackground(){
        drawerList.setBackgroundColor(getResources().getColor(R.color.colorGreyPrimaryBack));
    }

    /**
     * Sends a plain-text share with the store link built from this app's package name.
     */
    public void shareApp() {

        String msg = "Download OneSocial & Access all Social apps in one - https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    /**
     * Records on the application object that the dialog was shown, then builds it. The five note
     * descriptions match one to five stars, and the default is four. Cancelable false and no
     * outside-touch cancel mean it closes only through its buttons, whose results come back to
     * this activity's listener methods, since create(this) ties the dialog to this activity.
     */
    public void showRatingDialog() {

        /* add flag */
        app.ratingDialogShown = true;

        AppRatingDialog.Builder ratingDialogBuilder = new AppRatingDialog.Builder();
        ratingDialogBuilder.setPositiveButtonText("Submit");
        ratingDialogBuilder.setNegativeButtonText("Cancel");
        ratingDialogBuilder.setNeutralButtonText("Later");
        ratingDialogBuilder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
        ratingDialogBuilder.setDefaultRating(4);
        ratingDialogBuilder.setTitle("Rate this application");
        ratingDialogBuilder.setDescription("Please select some stars and give your feedback");
        ratingDialogBuilder.setCommentInputEnabled(true);
        ratingDialogBuilder.setDefaultComment("This app is pretty cool !");
        ratingDialogBuilder.setStarColor(R.color.colorOrangePrimary);
        ratingDialogBuilder.setNoteDescriptionTextColor(R.color.colorLightWhite);
        ratingDialogBuilder.setTitleTextColor(R.color.colorLightWhite);
        ratingDialogBuilder.setDescriptionTextColor(R.color.colorLightGrey);
        ratingDialogBuilder.setHint("Please write your comment here ...");
        ratingDialogBuilder.setHintTextColor(R.color.colorLightWhite);
        ratingDialogBuilder.setCommentTextColor(R.color.colorLightGrey);
        ratingDialogBuilder.setCommentBackgroundColor(R.color.colorIndigoPrimaryDark);
        ratingDialogBuilder.setWindowAnimation(R.style.MyDialogFadeAnimation);
        ratingDialogBuilder.setCancelable(false);
        ratingDialogBuilder.setCanceledOnTouchOutside(false);
        ratingDialogBuilder.create(this).show();

    }

}
