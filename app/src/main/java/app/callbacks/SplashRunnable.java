/*
 * Runs one of two splash-screen steps as a Runnable, picked by kind. Kind 0 shows the shared
 * interstitial ad from AppState when one is loaded and the splash still awaits it. If no ad is
 * loaded, it clears the pending flag and hands off to routeAfterDelay. Any other kind leaves the
 * splash for the language, onboarding or home screen. The ad display and the routing both do
 * nothing once the splash is finishing.
 */
package app.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.HomeScreen;
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.SplashScreen;

import app.common.ActivityUtils;
import app.common.AppState;

public final class SplashRunnable implements Runnable {
   
   public final SplashScreen splashScreen;

   @Override
   public final void run() {
      SplashScreen screen;
      switch(this.kind) {
         case 0:
            screen = this.splashScreen;
            InterstitialAd ad = AppState.interstitialAd;
            if (ad != null) {
               // The callback is attached even when the ad is not shown here, so a later show of
               // the same ad still reports to SplashAdCallback.
               ad.setFullScreenContentCallback(new SplashAdCallback(screen));
               if (!screen.isFinishing() && screen.adPending) {
                  // Clearing adPending before showing makes any later run of this step skip the
                  // ad, so one pending request shows it at most once.
                  screen.adPending = false;
                  screen.showLoader();
                  // Re-read after showLoader, and shown only if AppState still holds an ad at
                  // that point.
                  ad = AppState.interstitialAd;
                  if (ad != null) {
                     ad.show(screen);
                  }
               }
            } else {
               // No ad is loaded, so the pending flag is dropped and routing continues through
               // routeAfterDelay with false.
               screen.adPending = false;
               screen.routeAfterDelay(false);
            }
            break;
         default:
            screen = this.splashScreen;
            if (!screen.isFinishing()) {
               // Language choice comes before onboarding, as in routeAfterDelay; each path finishes
               // the splash.
               if (!ActivityUtils.isLanguageSelected(screen.getTinyDb())) {
                  screen.openLanguageScreen();
               } else if (ActivityUtils.isOnboardingPending(screen.getTinyDb())) {
                  screen.openOnBoarding();
               } else {
                  // Home is opened directly and the splash is finished here, while the other two
                  // destinations go through SplashScreen methods.
                  screen.startActivity(new Intent(screen, HomeScreen.class));
                  screen.finish();
               }
            }
      }

   }

   public SplashRunnable(SplashScreen splashScreen, int kind) {
      this.kind = kind;
      this.splashScreen = splashScreen;
   }
   // Selects which of the handlers in run executes.
   public final int kind;
}
