// Stand-in for the Google Mobile Ads native templates (source normally copied into apps): a plain view holding the style and the ad.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Text sizes and colours for a TemplateView. */
public class NativeTemplateStyle {

    private float primaryTextSize;
    private float secondaryTextSize;
    private float tertiaryTextSize;
    private ColorDrawable callToActionBackgroundColor;

    private NativeTemplateStyle() {
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    /** Builds a NativeTemplateStyle. */
    public static class Builder {

        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withPrimaryTextSize(float size) {
            style.primaryTextSize = size;
            return this;
        }

        public Builder withSecondaryTextSize(float size) {
            style.secondaryTextSize = size;
            return this;
        }

        public Builder withTertiaryTextSize(float size) {
            style.tertiaryTextSize = size;
            return this;
        }

        public Builder withCallToActionBackgroundColor(ColorDrawable color) {
            style.callToActionBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
