// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle networkExtras;

    private AdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
    }

    /**
     * The class is ignored: the last bundle added is returned for any adapter.
     */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras;
    }

    public static class Builder {
        private Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
