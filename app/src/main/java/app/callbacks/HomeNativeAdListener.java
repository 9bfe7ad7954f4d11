package app.callbacks;

import app.events.EventSource;

import com.google.android.gms.ads.nativead.NativeAd;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the most recently loaded native ad on the home screen; each load overwrites the previous
 * reference.
 */
public final class HomeNativeAdListener implements EventSource.Listener, NativeAd.OnNativeAdLoadedListener {

    public HomeNativeAdListener(HomeScreen homeScreen, int i) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        HomeScreen homeScreen = this.homeScreen;
        int i = HomeScreen.defaultIndex;
        Intrinsics.checkNotNullParameter(homeScreen, "this$0");
        homeScreen.exitNativeAd = ad;
    }

    public final HomeScreen homeScreen;
}
