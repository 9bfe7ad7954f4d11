// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): ads never fill.
// Helper of the stand-in: every ad load reports "no fill" through its failure callback, posted on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {}

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs the failure report later on the main thread, as a real load answers asynchronously. */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
