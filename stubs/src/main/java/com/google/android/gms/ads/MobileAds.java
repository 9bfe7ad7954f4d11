// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): SDK start-up; reports completion
// on the main thread (there are no ad networks to start).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        NoFill.post(() -> {
            // The status names no adapters, while the real SDK reports one status per mediation
            // adapter.
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
        });
    }
}
