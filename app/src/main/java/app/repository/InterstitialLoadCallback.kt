/*
 * Logs each interstitial load outcome at error level under a fixed tag, including the failure
 * message, before it updates AppState.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.common.AppState
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps the shared AppState.interstitialAd slot in line with the latest load result.
 */
class InterstitialLoadCallback(private val context: Context) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("bhbhbhbbb", "onAdFailedToLoad " + adError.message)
        // A failure drops any earlier loaded ad, so the slot stays null until a later load
        // succeeds.
        AppState.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.e("bhbhbhbbb", "onAdLoaded")
        AppState.interstitialAd = interstitialAd
    }
}
