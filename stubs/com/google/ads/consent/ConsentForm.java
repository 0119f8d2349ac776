// Stand-in for the consent library (com.google.ads.consent), which no registry serves. The form
// is a plain dialog with a button for each option that the builder asked for, in place of the
// library's web page.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /**
     * Loading finishes at once, on the caller's thread, with nothing fetched, where the library
     * loads its web form asynchronously and may report an error.
     */
    public void load() {
        if (builder.listener != null) {
            builder.listener.onConsentFormLoaded();
        }
    }

    public void show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.context)
                .setTitle("Ads consent")
                .setMessage("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalized) {
            dialogBuilder.setPositiveButton("Personalized ads", closeWith(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialogBuilder.setNeutralButton("Non-personalized ads", closeWith(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialogBuilder.show();
        if (builder.listener != null) {
            builder.listener.onConsentFormOpened();
        }
    }

    /**
     * The ad-free flag is always false, as this stub offers no ad-free option.
     */
    private DialogInterface.OnClickListener closeWith(ConsentStatus status, boolean adFree) {
        return (d, which) -> {
            if (builder.listener != null) {
                builder.listener.onConsentFormClosed(status, adFree);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
