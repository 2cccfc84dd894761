// Stand-in for Flurry's marketing module (com.flurry.android.marketing), not served by any registry here:
// a module the real FlurryAgent accepts; push delivery needs Flurry's servers, so it delivers nothing itself.
package com.flurry.android.marketing;

import android.content.Context;

import com.flurry.android.FlurryModule;

/**
 * The marketing (push messaging) module, registered with {@code FlurryAgent.Builder.withModule}.
 *
 * <p>The real agent accepts a module only if its class's canonical name is on its list of known
 * modules, so this class must keep exactly this name (and is final so no subclass is passed).
 * When the agent starts it casts every module to its internal add-on interface
 * {@code com.flurry.sdk.de} and calls {@code init(Context)}, so that interface is implemented
 * too, with nothing to do.
 */
public final class FlurryMarketingModule implements FlurryModule, com.flurry.sdk.de {

    private final FlurryMarketingOptions options;

    public FlurryMarketingModule(FlurryMarketingOptions options) {
        this.options = options;
    }

    @Override
    public void init(Context context) {
        // Nothing to start: messages come only from Flurry's servers.
    }

    @Override
    public void destroy() {
        // Nothing to release.
    }
}
