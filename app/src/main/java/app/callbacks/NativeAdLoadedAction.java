/*
 * Runnable that shows a loaded native ad on the player screen. It hands the ad, the target
 * container and the compact choice to the screen's populateNativeAd, then asks the screen to
 * refresh its ad views. Every branch value runs these same two calls, in this order.
 */
package app.callbacks;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen;

public final class NativeAdLoadedAction implements Runnable {

    // Selects which of the shared actions this instance performs.
    public final int branch;
    public final PlayerScreen screen;

    public final NativeAd nativeAd;

    public final FrameLayout adContainer;

    /**
     * Passed unchanged as the third argument of populateNativeAd.
     */
    public final boolean compact;

    public NativeAdLoadedAction(PlayerScreen playerScreen, NativeAd nativeAd, FrameLayout frameLayout, int ignoredBranch, boolean compactLayout, int selectedBranch) {
        this.branch = selectedBranch;
        this.screen = playerScreen;
        this.nativeAd = nativeAd;
        this.adContainer = frameLayout;
        this.compact = compactLayout;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                PlayerScreen playerScreen = this.screen;
                NativeAd nativeAd = this.nativeAd;
                FrameLayout frameLayout = this.adContainer;
                boolean z3 = this.compact;
                playerScreen.populateNativeAd(nativeAd, frameLayout, z3);
                // Refresh runs only after populating, so it sees the container already filled with
                // this ad.
                playerScreen.refreshAdViews();
                return;
            default:
                PlayerScreen playerScreen2 = this.screen;
                NativeAd nativeAd2 = this.nativeAd;
                FrameLayout frameLayout2 = this.adContainer;
                boolean z4 = this.compact;
                // Same as branch 0.
                playerScreen2.populateNativeAd(nativeAd2, frameLayout2, z4);
                playerScreen2.refreshAdViews();
                return;
        }
    }
}
