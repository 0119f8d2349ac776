// Stand-in for the consent library (com.google.ads.consent), which no registry serves. It asks
// no server: the answer comes from settings of this machine, the system properties
// consent.eea (true: the request comes from the EEA or an unknown place; default false) and
// consent.status (personalized, non_personalized, unknown or error; default unknown). The answer
// is delivered on the main thread, as the library does.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    /**
     * The context is ignored here.
     */
    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return Boolean.parseBoolean(System.getProperty("consent.eea", "false"));
    }

    /**
     * The publisher ids are ignored, unlike the library, which sends them with its request.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        String status = System.getProperty("consent.status", "unknown");
        new Handler(Looper.getMainLooper()).post(() -> {
            switch (status) {
                case "personalized":
                    listener.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
                    break;
                case "non_personalized":
                    listener.onConsentInfoUpdated(ConsentStatus.NON_PERSONALIZED);
                    break;
                case "unknown":
                    listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
                    break;
                default:
                    listener.onFailedToUpdateConsentInfo("Could not reach the consent server: " + status);
            }
        });
    }
}
