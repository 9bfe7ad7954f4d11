/*
 * Process-wide flags and values for scanning, ads, ratings and the sleep timer, plus the shared
 * track list that the player loaders prefer when it is non-empty.
 */
package app.common

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

class AppState {
    /**
     * All fields live in the companion, so every caller reads and writes the same process-wide
     * values.
     */
    companion object {
        /**
         * val fixes the reference, but the list's entries can still change in place.
         */
        val tracks: ArrayList<TracksInfo> = arrayListOf()

        var sleepTimeMillis = 0
        var ratingPromptShown = false
        var pendingReload = false
        var adsEnabled = true
        var bannerEnabled = true
        @JvmField
        var interstitialAd: InterstitialAd? = null
        var isScanning = false
        // Set when the first-open rating prompt was held back (RatingDialogAction).
        var canShowRate = false
        @JvmField
        var audioSessionId = 0
    }
}
