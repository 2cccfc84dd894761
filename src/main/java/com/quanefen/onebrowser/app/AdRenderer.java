/*
 * Builds and shows native and native-banner ads for one screen by trying ad sources in a fixed
 * order, moving one step down each time a source fails. The constructor picks the ad unit ids from
 * the screen name. renderNativeAd and renderBannerAd are the entry points: each chooses a source
 * by level, and the source's load listener calls back into it with level + 1 on failure. Native
 * ads go Facebook primary id, Facebook low id, Google, then a cross-promotion image fetched over
 * Volley, while banners stop after Google. Loaded ads are kept in fields so destroyAds can release
 * them, and the render counters carry over between calls.
 */
package com.quanefen.onebrowser.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanefen.onebrowser.activity.HomeScreenActivity;
import com.squareup.picasso.Picasso;

import app.models.VolleySingleton;

import incognito.browser.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRenderer {
    private String screenName;
    private Context context;
    /**
     * Every Facebook native ad requested is appended and none is removed, so the list grows by one
     * per request, retries included, until destroyAds walks it.
     */
    private List<NativeAd> facebookNativeAds = new ArrayList<>();
    private UnifiedNativeAd currentUnifiedAd;
    private NativeBannerAd bannerAdFirst;
    private NativeBannerAd bannerAdSecond;
    private long lastAdShownTime;
    SharedPreferences settings;

    InterstitialAd interstitialAd;
    private UnifiedNativeAd unifiedAdOne;
    private UnifiedNativeAd unifiedAdTwo;
    private UnifiedNativeAd unifiedAdThree;

    /**
     * Indexed by slot position: "home" has three native slots and two banner slots, "web" has one
     * banner slot and leaves nativeAdUnits null, and any other screen leaves both arrays null.
     */
    public AdUnit[] nativeAdUnits;
    public AdUnit[] bannerAdUnits;

    /**
     * Both counters start at -1 and rise once per level-0 render, so the first render with
     * position -1 uses slot 0 and the second uses slot 1; retries at higher levels reuse the slot
     * already chosen.
     */
    private int bannerRenderCount = -1;
    private int nativeRenderCount = -1;

    UnifiedNativeAd latestUnifiedAd;
    private String logTag = "AdRenderer";
    private MyApplication application;

    /**
     * "home" is matched case-sensitively and "web" ignoring case, but the render methods match
     * both names exactly, so only those exact spellings ever draw an ad.
     */
    public AdRenderer(String screen_name, Context context) {
        screenName = screen_name;
        this.context = context;
        // The same preferences file is read later by loadCrossPromoAd for the promotion server
        // base URL.
        settings = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Set Ad Ids
        if (screen_name.equals("home")) {
            bannerAdUnits = new AdUnit[]{
                    new AdUnit(
                            context.getResources().getString(R.string.fb_home_native_bottom),
                            context.getResources().getString(R.string.fb_home_native_bottom_low),
                            context.getResources().getString(R.string.google_native_home_bottom)

                    ),
                    new AdUnit(
                            context.getResources().getString(R.string.fb_home_banner_1),
                            context.getResources().getString(R.string.fb_home_banner_1_low),
                            context.getResources().getString(R.string.google_home_native_banner_1)

                    )
            };

            nativeAdUnits = new AdUnit[]{
                    new AdUnit(
                            context.getResources().getString(R.string.fb_home_native),
                            context.getResources().getString(R.string.fb_home_native_low),
                            context.getResources().getString(R.string.google_home_native)
                    ),
                    new AdUnit(
                            context.getResources().getString(R.string.fb_exit_native),
                            context.getResources().getString(R.string.fb_exit_native_low),
                            context.getResources().getString(R.string.google_exit_native)
                    ),
                    new AdUnit(
                            context.getResources().getString(R.string.fb_appopen_native),
                            context.getResources().getString(R.string.fb_appopen_native_low),
                            context.getResources().getString(R.string.google_appopen_native)
                    )};

            if (shouldShowAppOpenAd()) {
                onPositionChanged(0);
            }
        } else if (screen_name.equalsIgnoreCase("web")) {
            bannerAdUnits = new AdUnit[]{
                    new AdUnit(
                            context.getResources().getString(R.string.fb_web_native_bottom),
                            context.getResources().getString(R.string.fb_web_native_bottom_low),
                            context.getResources().getString(R.string.google_native_web_bottom)
                    )};
        }
        // application is assigned last; the catch blocks of both render methods need it to log
        // their exceptions.
        application = MyApplication.getInstance();
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateUnifiedAdView(UnifiedNativeAd nativeAd,
                                       UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each child view is registered with the ad view under its asset role before being filled,
        // so every id used here must exist in R.layout.ad_unified.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        mediaView.setMediaContent(nativeAd.getMediaContent());
        // A missing optional text asset is made INVISIBLE, which keeps its space in the layout,
        // whereas a missing icon below is made GONE and frees its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // The lifecycle callback only calls the default implementation, so video ads get no extra
        // handling here.
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Loads a Facebook native ad for slot position of nativeAdUnits, using the primary id at level
     * 0 and the low id at level 1; any other level returns before any request is made. On error it
     * hands the same container to renderNativeAd at the next level. On success it adds a
     * full-width NativeAdLayout and fills it.
     */
    private void renderFacebookNativeAd(int position, int level, final ViewGroup container) {
        String AD_UNIT_ID = "";
        if (level == 0) {
            AD_UNIT_ID = nativeAdUnits[position].getFbAdId();
        } else if (level == 1) {
            AD_UNIT_ID = nativeAdUnits[position].getFbLowAdId();
        } else {
            return;
        }
        Log.d(logTag, "-------render facebook native ad, pos = " + position + " ,level = " + level + " adId =" + AD_UNIT_ID);
        final NativeAd nativeAd = new NativeAd(context, AD_UNIT_ID);
        // Every request is kept so destroyAds releases the ads of all slots.
        facebookNativeAds.add(nativeAd);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
                // wrap is false, so the retry draws into the same container, which is already the
                // wrapper if one was added; a failure at level 1 moves on to Google at level 2.
                renderNativeAd(position, level + 1, container, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                Log.d(logTag, "facebook native ad loaded");
                // Race condition, load() called again before last ad was displayed

                if (nativeAd == null || nativeAd != ad) {
                    // Ignores any callback whose ad object is not the one this request created.
                    return;
                }
                // Inflate Native Ad into Container
                NativeAdLayout nal = new NativeAdLayout(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                // The layout is added only once the ad has loaded, so a failed request adds no
                // view of its own.
                container.addView(nal, lp);
                inflateFacebookNativeAd(nativeAd, nal);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * True when more than 30,000 ms (30 seconds) have passed since lastAdShownTime; for example, a
     * gap of 45,000 ms gives true and a gap of 10,000 ms gives false.
     */
    private boolean shouldShowAppOpenAd() {
        boolean show = (System.currentTimeMillis() - lastAdShownTime) > 30000L;
        Log.d(logTag, "" + show);
        return show;
    }

    /**
     * Unlike the native path, the NativeAdLayout is added to the container before the request,
     * filling it in both directions, and is filled only when the ad loads. Level 0 uses the
     * primary Facebook id and level 1 the low id. Any other level returns after the layout has
     * already been added.
     */
    private void renderFacebookBannerAd(final int position, int level, final ViewGroup container) {
        Log.d(logTag, "------render facebook native banner ad, pos = "
                + position + "level=" + level);

        NativeAdLayout nal = new NativeAdLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        container.addView(nal, layoutParams);

        String AD_UNIT_ID = "";

        if (level == 0)
            AD_UNIT_ID = bannerAdUnits[position].getFbAdId();
        else if (level == 1)
            AD_UNIT_ID = bannerAdUnits[position].getFbLowAdId();
        else return;
        final NativeBannerAd banner = new NativeBannerAd(context, AD_UNIT_ID);
        // Banners at positions 0 and 1 are kept so destroyAds can release them.
        switch (position) {
            case 0:
                bannerAdFirst = banner;
                break;
            case 1:
                bannerAdSecond = banner;
                break;
        }
        banner.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(logTag, "Facebook Native banner ad failed to load: " + adError.getErrorMessage());
                // Falls to the next level with the same container; after level 1 this reaches
                // renderGoogleBannerAd.
                renderBannerAd(position, level + 1, container, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i(logTag, "Native banner ad finished loading.");
                // Race condition, load() called again before last ad was displayed

                if (banner == null || banner != ad) {
                    return;
                }
                // A container hidden with GONE becomes visible only once there is an ad to show.
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                }
                // Hides the Google template that shares this container so that only the Facebook
                // banner shows; if the container has no such view, the lookup gives null and the
                // resulting exception is swallowed.
                try {
                    View googleBannerSelector = container.findViewById(R.id.admob_templateview);
                    googleBannerSelector.setVisibility(View.GONE);
                } catch (Exception e) {
                    // some crash
                }
                // Inflate Native Ad into Container
                inflateFacebookBannerAd(banner, nal);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });

        // Request an ad
        banner.loadAd();
    }

    /**
     * Slot position must be a valid index into nativeAdUnits, and level is only passed on to the
     * failure path. A LinearLayout with 20 px vertical margins is added to the container at once
     * and receives the inflated ad view when the ad arrives.
     */
    private void renderGoogleNativeAd(final int position, final int level, final ViewGroup container) {
        Log.d(logTag, "-----render google native ad");
        String AD_UNIT_ID = nativeAdUnits[position].getGoogleAdId();
        // Place holder for the native ad view that will be added to the PlaceholderView.

        // Hook up an AdLoader to the PlaceholderView.
        AdLoader.Builder builder = new AdLoader.Builder(context, AD_UNIT_ID);
        final LinearLayout parent = new LinearLayout(context);
        LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLp.setMargins(0, 20, 0, 20);
        parent.setLayoutParams(linearLp);
        container.addView(parent);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Each slot keeps its own ad for destroyAds, so an ad still shown in another
                // slot is not destroyed here.
                switch (position) {
                    case 0:
                        unifiedAdOne = unifiedNativeAd;
                        break;
                    case 1:
                        unifiedAdTwo = unifiedNativeAd;
                        break;
                    case 2:
                        unifiedAdThree = unifiedNativeAd;
                        break;
                }

                // Both fields end up pointing at the newest ad.
                latestUnifiedAd = unifiedNativeAd;
                currentUnifiedAd = latestUnifiedAd;
                // Inflate Native Ad into Container
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated with a null root, so its root layout attributes are
                // dropped and the view takes the parent LinearLayout's defaults.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified, null);
                populateUnifiedAdView(unifiedNativeAd, adView);
                parent.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w(logTag, "Failed to load native ad: " + errorCode);
                // A failure here asks renderNativeAd for level 3, which clears the container,
                // including the placeholder added above, and falls back to cross promotion.
                renderNativeAd(position, level + 1, container, false);
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Removes every child of the container, including any wrapper or partly built ad views from
     * earlier levels, and then requests a cross-promotion image into it.
     */
    void resetAdContainer(int pos, int level, ViewGroup container) {
        container.removeAllViews();
        loadCrossPromoAd(container);
    }

    /**
     * Entry point for a native slot. Position -1 means the next slot: level 0 increments
     * nativeRenderCount and uses it as the index, so with the counter at -1 the first call picks
     * slot 0. Listener retries pass the resolved index with wrap false. An exception thrown while
     * choosing or starting a source, such as an index outside nativeAdUnits, is reported through
     * application.logEvent instead of propagating.
     */
    public void renderNativeAd(final int position, final int level, ViewGroup container, Boolean wrap) {
        try {
            // Only the first attempt counts as a new render; fallbacks leave the counter
            // unchanged.
            if (level == 0) {
                nativeRenderCount++;
            }
            int adPos = position;
            if (position == -1) {
                Log.d(logTag, "---------------------------------");
                adPos = nativeRenderCount;
            }
            Log.d(logTag, "render native ad, level =" + level + " ,count =" + nativeRenderCount + ", pos = " + adPos + " screen = " + screenName);

            //for admob ads
            int ADMOB_CARD_PADDING_TOP = 20;
            int ADMOB_CARD_PADDING_BOTTOM = 20;
            // wrap places the ad in a new RelativeLayout with 20 px top and bottom margins and
            // gives the outer container a 100 px minimum height; every later level draws into that
            // wrapper.
            if (wrap) {
                RelativeLayout wrapper = new RelativeLayout(context);
                RelativeLayout.LayoutParams wrapperLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                wrapperLp.setMargins(0, ADMOB_CARD_PADDING_TOP, 0, ADMOB_CARD_PADDING_BOTTOM);
                wrapper.setLayoutParams(wrapperLp);
                container.setMinimumHeight(100);
                container.addView(wrapper);
                container = wrapper;
            }
            // Any screen name other than exactly "home" or "web" renders nothing.
            if (screenName.equals("home") || screenName.equals("web")) {
                switch (level) {
                    case 0:
                    case 1:
                        renderFacebookNativeAd(adPos, level, container);
                        break;
                    case 2:
                        renderGoogleNativeAd(adPos, level, container);
                        break;
                    // Level 3 is the last step; any higher level matches no case and does nothing.
                    case 3:
                        resetAdContainer(0, level, container);
                }
            }
        } catch (Exception e) {
            // The logged fields identify the failing call: the message, the position as passed
            // (still -1 if it was unresolved), the level and the screen.
            Map<String, String> params = new HashMap<>();
            params.put("msg", "unable to render native ad");
            params.put("reason", e.getMessage());
            params.put("pos", position + "");
            params.put("level", level + "");
            params.put("screen", screenName);
            application.logEvent("Exception", params);
        }
    }

    /**
     * Releases every ad object still held: both Facebook banners, the interstitial, the three
     * per-slot Google ads, the latest Google ad and each Facebook native ad in the list. An
     * exception stops the remaining calls and is swallowed.
     */
    public void destroyAds() {
        try {
            if (bannerAdSecond != null) {
                bannerAdSecond.destroy();
            }
            if (bannerAdFirst != null) {
                bannerAdFirst.destroy();
            }
            if (bannerAdFirst != null) {
                bannerAdFirst.destroy();
            }
            if (interstitialAd != null)
                interstitialAd.destroy();
            if (unifiedAdOne != null)
                unifiedAdOne.destroy();
            if (unifiedAdTwo != null)
                unifiedAdTwo.destroy();
            if (unifiedAdThree != null)
                unifiedAdThree.destroy();
            if (currentUnifiedAd != null) {
                currentUnifiedAd.destroy();
            }
            for (NativeAd nativeAd : facebookNativeAds)
                nativeAd.destroy();
        } catch (Exception e) {

        }
    }

    public void onResume() {
    }

    public void onPositionChanged(int position) {
    }

    public void onBackPressed() {
    }

    /**
     * Fetches a cross-promotion list as JSON and shows the image of one randomly chosen entry in
     * the container, unless that app is already installed. The URL starts with the base stored in
     * SETTINGS under the key held in R.string.promoServerUrl, or a built-in default, then adds the
     * short app name path, a release build type and this package name.
     */
    void loadCrossPromoAd(final ViewGroup container) {
        Log.d("alex", "sending request for cross promoted content");

        String url = settings.getString(context.getResources().getString(R.string.promoServerUrl), "https://www.promo-host.example/") + context.getResources().getString(R.string.short_app_name) + "/apis/get_cross_promo.php?build_type="
                + "release" + "&package=" + context.getPackageName();

        // A network or parse failure from Volley reaches the empty error listener and shows
        // nothing.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The ImageView is added before parsing, so it stays in the container, empty,
                    // when parsing fails or the chosen app is installed.
                    final ImageView iv = new ImageView(context);
                    iv.setAdjustViewBounds(true);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    LinearLayout.LayoutParams linearLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    linearLp.setMargins(0, 30, 0, 30);
                    container.addView(iv, linearLp);
                    final JSONArray apps_list = response.getJSONArray("apps");
                    int max_value = apps_list.length();
                    // Picks an index from 0 to n-1: with 4 apps and Math.random() returning 0.7,
                    // floor(2.8) gives 2. An empty list gives index 0, and getJSONObject then
                    // throws the JSONException caught below.
                    int random_id = (int) Math.floor(Math.random() * max_value);
                    JSONObject json_object = apps_list.getJSONObject(random_id);
                    final String pkg = json_object.getString("package");
                    // An installed app is not promoted and no other entry is tried, so the slot
                    // stays blank.
                    if (!application.isPackageInstalled(pkg)) {
                        String img = json_object.getString("img");
                        Picasso.get().load(img).into(iv);
                        // The container is made visible only when an image is actually being
                        // loaded.
                        if (container.getVisibility() == View.GONE)
                            container.setVisibility(View.VISIBLE);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeScreenActivity.openPlayStore(context, pkg);
                            }
                        });
                    }

                } catch (JSONException e) {
                    Log.e(logTag, "error parsing data");
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // The request goes on the shared Volley queue, and onResponse runs later on the main
        // thread, after this method has returned.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Inflates the Facebook native layout against nal with attachToRoot false and then adds it by
     * hand. It puts the AdChoices view first in its container, fills the text fields and registers
     * the ad. Only the title and the call-to-action button take clicks; the media and icon views
     * are passed for the SDK to fill.
     */
    void inflateFacebookNativeAd(NativeAd ad, NativeAdLayout nal) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_fb, nal, false);
        nal.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, nal);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // The button text is set even when the button is hidden; INVISIBLE keeps its space, so the
        // layout does not shift.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Fills the TemplateView with id admob_templateview, which must already be inside the
     * container; no new view is created. Position indexes bannerAdUnits. On failure at level 0 the
     * template is removed from its parent first; at any other level it stays. renderBannerAd is
     * then called with level + 1, which after level 2 matches no case and ends the chain.
     */
    public void renderGoogleBannerAd(final int position, final int level, final ViewGroup container) {
        Log.d(logTag, "------render google banner native ad, pos ="
                + position + " ,level = " + level);
        String AD_UNIT_ID = bannerAdUnits[position].getGoogleAdId();
        final TemplateView template = container.findViewById(R.id.admob_templateview);
        AdLoader.Builder builder = new AdLoader.Builder(context, AD_UNIT_ID);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w(logTag, "google banner ad failed to load");
                if (level == 0) {
                    ViewManager vm = (ViewManager) template.getParent();
                    vm.removeView(template);
                }
                renderBannerAd(position, level + 1, container, false);
            }

            @Override
            public void onAdClicked() {
            }

        });

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // As with the Facebook banner, a GONE container becomes visible only once an
                    // ad has loaded.
                    if (container.getVisibility() == View.GONE) {
                        container.setVisibility(View.VISIBLE);
                    }

                    // Text sizes 16, 14 and 12 style the primary, secondary and tertiary lines,
                    // and the call-to-action button uses the app's green button colour.
                    NativeTemplateStyle.Builder styles = new NativeTemplateStyle.Builder().withPrimaryTextSize(16).withSecondaryTextSize(14).withTertiaryTextSize(12).withCallToActionBackgroundColor(new ColorDrawable(context.getResources().getColor(R.color.colorGreenButtons)));
                    NativeTemplateStyle googleStyles = styles.build();
                    template.setStyles(googleStyles);
                    template.setNativeAd(unifiedNativeAd);

                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                }
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Follows the same steps as inflateFacebookNativeAd for the banner layout, which has an icon
     * but no media view. The icon view goes to registerViewForInteraction, and again only the
     * title and call to action take clicks.
     */
    void inflateFacebookBannerAd(NativeBannerAd ad, NativeAdLayout nal) {

        Log.d(logTag, "inflating banner native ad");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated against nal for layout params, then added by hand.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout_fb, nal, false);
        nal.addView(adView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, nal);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        Log.d(logTag, "advertiser name = " + ad.getAdvertiserName());
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(
                adView,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Entry point for a banner slot that mirrors renderNativeAd: level 0 increments
     * bannerRenderCount, and position -1 takes that counter as the index into bannerAdUnits. wrap
     * adds a RelativeLayout with 20 px vertical margins but, unlike the native path, sets no
     * minimum height. Levels 0 and 1 use Facebook and level 2 uses Google; other levels do
     * nothing, so banners have no cross-promotion fallback.
     */
    public void renderBannerAd(final int position, final int level, ViewGroup container, Boolean wrap) {
        try {
            // The count logged here is the value before this call's increment.
            Log.d(logTag, "render native banner ad" + ", level =" + level + " ,count =" + bannerRenderCount + ", pos = " + position + " screen = " + screenName);
            if (level == 0) {
                bannerRenderCount++;
            }
            int adPos = position;
            if (position == -1) {
                Log.d(logTag, "---------------------------------");
                adPos = bannerRenderCount;
            }
            int ADMOB_CARD_PADDING_TOP = 20;
            int ADMOB_CARD_PADDING_BOTTOM = 20;
            if (wrap) {
                RelativeLayout wrapper = new RelativeLayout(context);
                RelativeLayout.LayoutParams wrapperLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                wrapperLp.setMargins(0, ADMOB_CARD_PADDING_TOP, 0, ADMOB_CARD_PADDING_BOTTOM);
                wrapper.setLayoutParams(wrapperLp);
                container.addView(wrapper);
                container = wrapper;
            }
            if (screenName.equals("home") || screenName.equals("web")) {
                switch (level) {
                    case 0:
                    case 1:
                        renderFacebookBannerAd(adPos, level, container);
                        break;
                    case 2:
                        renderGoogleBannerAd(adPos, level, container);
                        break;
                }
            }
        } catch (Exception ex) {
            // Failures are reported with the same fields as in renderNativeAd, under a banner
            // message.
            Map<String, String> param = new HashMap<>();
            param.put("msg", "unable to render banner ad");
            param.put("reason", ex.getMessage());
            param.put("pos", position + "");
            param.put("level", level + "");
            param.put("screen", screenName);
            application.logEvent("Exception", param);
        }
    }
}
