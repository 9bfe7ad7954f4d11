/*
 * Drives the scan-related UI of ScanMediaFragment from two flags. Each of the four branches starts
 * or cancels an animation, swaps the label between the scanning and scan-now strings, shows or
 * hides the dots, and writes started into AppState.isScanning.
 */
package app.ui

import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import app.common.AppState
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ScanStateAction(
    val scanning: Boolean,
    val started: Boolean,
    val fragment: ScanMediaFragment,
) : (Activity) -> Unit {
    /**
     * scanning picks the scan-screen views, otherwise the list-header views. started switches
     * either set between running and idle. AppState.isScanning always mirrors started.
     */
    override fun invoke(act: Activity) {
        if (scanning) {
            // The scan-screen branch never touches recyclerView or emptyLayout.
            if (started) {
                AppState.isScanning = started
                fragment.binding.scanAnimation.playAnimation()
                fragment.binding.scanText.text = fragment.resources.getString(R.string.scanning)
                fragment.binding.scanDots.visibility = VISIBLE
            } else {
                AppState.isScanning = started
                fragment.binding.scanAnimation.cancelAnimation()
                fragment.binding.scanText.text = fragment.resources.getString(R.string.scanNow)
                fragment.binding.scanDots.visibility = GONE
            }
        } else {
            if (started) {
                AppState.isScanning = started
                fragment.binding.listScanAnimation.playAnimation()
                fragment.binding.listScanText.text = fragment.resources.getString(R.string.scanning)
                fragment.binding.listScanDots.visibility = VISIBLE
                // The list is hidden and the list animation shown only when the list was visible;
                // if it was already gone, both visibilities are left as they are.
                if (fragment.binding.recyclerView.visibility == VISIBLE) {
                    fragment.binding.recyclerView.visibility = GONE
                    fragment.binding.listScanAnimation.visibility = VISIBLE
                }
            } else {
                AppState.isScanning = started
                fragment.binding.listScanAnimation.cancelAnimation()
                fragment.binding.listScanText.text = fragment.resources.getString(R.string.scanNow)
                fragment.binding.listScanDots.visibility = GONE
                // When scanning stops, the list comes back and the animation and empty layout are
                // hidden only if the list was gone, so a scan that never hid the list leaves
                // emptyLayout untouched.
                if (fragment.binding.recyclerView.visibility == GONE) {
                    fragment.binding.recyclerView.visibility = VISIBLE
                    fragment.binding.listScanAnimation.visibility = GONE
                    fragment.binding.emptyLayout.visibility= GONE
                }
            }
        }
    }
}
