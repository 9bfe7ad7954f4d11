/*
 * Three RecyclerView holders that keep their view binding and, for the two ad rows, the owning
 * adapter, so binding code can reach both through the holder.
 */
package app.rows

import android.view.View
import app.binding.BannerLargeListBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TracksAdapter
import app.binding.NativeAdLayoutBinding
import app.binding.TracksRowBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Holders of the track list's three row types (TracksAdapter view types 1, 2 and 3). */
class TrackViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.root)

/** A native ad row (layout admob_large_home_native): the ad view and the progress shown while it loads. */
class NativeAdViewHolder(val binding: NativeAdLayoutBinding, val adapter: TracksAdapter) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Reads through to the binding on each access; the holder keeps no separate reference to the
     * ad view.
     */
    val adView: NativeAdView get() = binding.unifiedNativeAd
    /**
     * progressBar stays in the binding; showing or hiding it is left to the code that binds the
     * ad.
     */
    val loadingView: View get() = binding.progressBar
}

/** A banner row (layout banner_large_list): its frame holds the banner. */
class BannerViewHolder(val binding: BannerLargeListBinding, val adapter: TracksAdapter) : RecyclerView.ViewHolder(binding.root)
