/*
 * Mirrors native ad load results into repository.exitAdLive: a failure sets it to null, and a
 * success publishes the repository's current nativeAd.
 */
package app.repository

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadListener(val repository: AppRepository)
    : AdListener(){
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        repository.exitAdLive.value = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        repository.exitAdLive.value = repository.nativeAd
    }
}
