// Stand-in for the Google Mobile Ads native templates (source normally copied into apps): a plain view holding the style and the ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A plain view that shows the headline of a native ad. */
public class TemplateView extends FrameLayout {

    private final TextView headlineView;
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    /** Applies the call-to-action background of the style to this view, if given. */
    public void setStyles(NativeTemplateStyle styles) {
        if (styles != null && styles.getCallToActionBackgroundColor() != null) {
            setBackground(styles.getCallToActionBackgroundColor());
        }
    }

    /** Keeps the ad and shows its headline. */
    public void setNativeAd(UnifiedNativeAd ad) {
        this.nativeAd = ad;
        headlineView.setText(ad != null ? ad.getHeadline() : null);
    }
}
