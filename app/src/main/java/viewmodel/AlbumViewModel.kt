/*
 * Albums tab model: uiState returns this same instance, and nativeAd reads the repository's
 * exit-ad LiveData.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.AppRepository
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Albums tab; uiState is this model, nativeAd the tabs' native ad.
 */
class AlbumViewModel(@JvmField val repository: AppRepository) : ViewModel() {
    /**
     * Because uiState is this, uiState.repository and repository are the same object.
     */
    val uiState get() = this
    val nativeAd: LiveData<NativeAd?> get() = repository.exitAdLive
}
