// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): full-screen ad events (never sent: no ad fills).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
