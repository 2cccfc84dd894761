/*
 * Builds an exit confirmation from the shared custom_dialog layout, with a fixed message and its
 * icon hidden. The context passed in has to be an Activity, because confirm casts it in order to
 * finish it. The ad slot is rendered once, when the dialog is constructed.
 */
package com.quanefen.onebrowser.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import incognito.browser.pro.R;

/**
 * Asks whether to exit: confirm finishes the activity that opened it, cancel dismisses. Shows the
 * exit native ad slot.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(final Context context, AdRenderer adRenderer) {
        super(context);
        setContentView(R.layout.custom_dialog);
        ((TextView) findViewById(R.id.dialog_message)).setText("Do you want to exit?");
        findViewById(R.id.dialog_icon).setVisibility(View.GONE);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the activity that owns its window finishes.
                dismiss();
                ((Activity) context).finish();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The ad is requested for this dialog instance only, so reusing the same ExitDialog does
        // not request it again.
        adRenderer.renderNativeAd(1, 0, findViewById(R.id.dialog_ad_container), true);
    }
}
