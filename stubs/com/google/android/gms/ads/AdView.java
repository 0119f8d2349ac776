// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which no registry serves. No ad
// server is reached here: every load is answered, on the main thread, with "no fill"; only a
// test's own call to setFailuresBeforeFillForTest lets a later load fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private static int failuresBeforeFill = Integer.MAX_VALUE;

    /** For tests only: this many loads fail with "no fill", and each load after them fills. */
    public static void setFailuresBeforeFillForTest(int failures) {
        failuresBeforeFill = failures;
    }

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit and size are ignored here, where the SDK needs both set before loadAd is called.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener listener = adListener;
        if (listener != null && failuresBeforeFill <= 0) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        } else if (listener != null) {
            failuresBeforeFill--;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                    new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.")));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
