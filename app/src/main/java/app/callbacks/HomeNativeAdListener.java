package app.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationBarView;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the most recently loaded native ad on the home screen; each load overwrites the previous
 * reference. As the bottom navigation's listener it accepts the selected item (the bar has no
 * items of its own to route).
 */
public final class HomeNativeAdListener implements NavigationBarView.OnItemSelectedListener, NativeAd.OnNativeAdLoadedListener {

    public HomeNativeAdListener(HomeScreen homeScreen, int ignoredBranch) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        HomeScreen homeScreen = this.homeScreen;
        Intrinsics.checkNotNullParameter(homeScreen, "this$0");
        homeScreen.setExitNativeAd(ad);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    public final HomeScreen homeScreen;
}
