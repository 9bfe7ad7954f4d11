package app.ui

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AdState
import com.airbnb.lottie.LottieAnimationView
import com.eyalbira.loadingdots.LoadingDots
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ScanStateAction(
    val scanning: Boolean,
    val started: Boolean,
    val fragment: ScanMediaFragment,
) : (Activity) -> Unit {
    /**
     * scanning picks the scan-screen views, otherwise the list-header views. started switches
     * either set between running and idle. AdState.isScanning always mirrors started.
     */
    override fun invoke(act: Activity) {
        if (scanning) {
            if (started) {
                AdState.isScanning = started
                (fragment.binding.scanAnimation as LottieAnimationView).playAnimation()
                (fragment.binding.scanText as TextView).text = fragment.resources.getString(R.string.scanning)
                (fragment.binding.scanDots as LoadingDots).visibility = VISIBLE
            } else {
                AdState.isScanning = started
                (fragment.binding.scanAnimation as LottieAnimationView).cancelAnimation()
                (fragment.binding.scanText as TextView).text = fragment.resources.getString(R.string.scanNow)
                (fragment.binding.scanDots as LoadingDots).visibility = GONE
            }
        } else {
            if (started) {
                AdState.isScanning = started
                (fragment.binding.listScanAnimation as LottieAnimationView).playAnimation()
                (fragment.binding.listScanText as TextView).text = fragment.resources.getString(R.string.scanning)
                (fragment.binding.listScanDots as LoadingDots).visibility = VISIBLE
                // The list is swapped for the animation only if it is showing, so an already
                // hidden list stays hidden.
                if ((fragment.binding.recyclerView as RecyclerView).visibility == VISIBLE) {
                    (fragment.binding.recyclerView as RecyclerView).visibility = GONE
                    (fragment.binding.listScanAnimation as LottieAnimationView).visibility = VISIBLE
                }
            } else {
                AdState.isScanning = started
                (fragment.binding.listScanAnimation as LottieAnimationView).cancelAnimation()
                (fragment.binding.listScanText as TextView).text = fragment.resources.getString(R.string.scanNow)
                (fragment.binding.listScanDots as LoadingDots).visibility = GONE
                // The list comes back, and the empty layout is hidden, only when the list was
                // hidden. If it was already visible, these views are left as they are.
                if ((fragment.binding.recyclerView as RecyclerView).visibility == GONE) {
                    (fragment.binding.recyclerView as RecyclerView).visibility = VISIBLE
                    (fragment.binding.listScanAnimation as LottieAnimationView).visibility = GONE
                    (fragment.binding.emptyLayout as LinearLayout).visibility= GONE
                }
            }
        }
    }
}
