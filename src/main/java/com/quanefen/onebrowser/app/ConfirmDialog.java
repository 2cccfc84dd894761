package com.quanefen.onebrowser.app;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import incognito.browser.pro.R;

import java.util.concurrent.Callable;

/**
 * Asks to confirm opening an app or a url: a message and an icon; OK runs the given callable and
 * dismisses, Cancel dismisses. Shows the app-open native ad slot.
 */
public class ConfirmDialog extends Dialog {
    private Callable<Void> onOk;

    public ConfirmDialog(Context context, AdRenderer adRenderer) {
        super(context);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (onOk != null) {
                        onOk.call();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adRenderer.renderNativeAd(2, 0, findViewById(R.id.dialog_ad_container), true);
    }

    public void setContent(String message, String iconUrl, Callable<Void> onOk) {
        this.onOk = onOk;
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        // An empty url (a url opened from an intent has no icon) loads nothing and clears the icon.
        Picasso.get().load(TextUtils.isEmpty(iconUrl) ? null : iconUrl)
                .into((ImageView) findViewById(R.id.dialog_icon));
    }
}
