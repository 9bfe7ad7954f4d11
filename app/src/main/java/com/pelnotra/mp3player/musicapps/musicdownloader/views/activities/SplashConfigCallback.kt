/*
 * Turns a remote config result into a request that loads the splash screen's app open ad, using
 * the flag and preference store the callback holds.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues

class SplashConfigCallback(
    val splashScreen: SplashScreen,
    val forceRefresh: Boolean
) : (RemoteConfigValues?) -> Unit {
    /**
     * Reloads remote settings even when values is null, unlike PlayerConfigCallback.
     */
    override fun invoke(values: RemoteConfigValues?) {
        // Both splashScreen properties are read on each call, not at construction.
        splashScreen.adsViewModel.repository.loadAppOpenAd(
            forceRefresh,
            splashScreen.tinyDb
        )
    }
}
