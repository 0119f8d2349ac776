// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
