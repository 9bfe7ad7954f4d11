/*
 * Runs as a Runnable that makes a native ad's body view visible when its headline takes at most
 * one line; it never hides the body.
 */
package app.common

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView

class AdBodyVisibilityTask(
    private val adView: NativeAdView,
    private val mode: Int
) : Runnable {
    override fun run() {

        // Show the body text only when the headline fits on a single line
        when (mode) {
            0 -> {
                // The cast throws if the headline view is unset or is not a TextView. lineCount is
                // 0 before layout, which also passes the check.
                val headline = adView.headlineView as TextView
                if (headline.lineCount <= 1) {
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }

            else -> {
                val headline = adView.headlineView as TextView
                if (headline.lineCount <= 1) {
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
