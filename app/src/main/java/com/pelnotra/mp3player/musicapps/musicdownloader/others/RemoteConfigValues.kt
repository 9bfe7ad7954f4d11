/*
 * Groups one RemoteConfigData per named slot into an immutable data class, so a whole
 * configuration can be compared or changed with copy(). Every property has a default, so the class
 * can be built with no arguments.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others

import androidx.annotation.Keep

@Keep
data class RemoteConfigValues(
    val splashInterstitial: RemoteConfigData = RemoteConfigData(),
    val playerScreenInterstitial: RemoteConfigData = RemoteConfigData(),
    val playerScreenSecondaryInterstitial: RemoteConfigData = RemoteConfigData(),
    val appOpen: RemoteConfigData = RemoteConfigData(),
    val appOpen2: RemoteConfigData = RemoteConfigData(),
    val homeScreenLargeListBanner: RemoteConfigData = RemoteConfigData(),
    val playerScreenBanner: RemoteConfigData = RemoteConfigData(),
    val homeScreenLargeNative: RemoteConfigData = RemoteConfigData(),
    val homeScreenNative: RemoteConfigData = RemoteConfigData(),
    val homeScreenSecondaryNative: RemoteConfigData = RemoteConfigData(),
    val playerScreenNative: RemoteConfigData = RemoteConfigData(),
    val exitNative: RemoteConfigData = RemoteConfigData(),
    val topFragmentsNative: RemoteConfigData = RemoteConfigData(),
    val languageScreenNative: RemoteConfigData = RemoteConfigData(false),
    val onboardingScreenNative: RemoteConfigData = RemoteConfigData(false),
)
