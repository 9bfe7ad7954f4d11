/*
 * Waits for the first global layout of a RelativeLayout and converts its measured height to
 * density-independent units. If that height is under 50 it hides the layout; otherwise it asks the
 * PlayerScreen to load a native ad sized to fit. The listener must be registered on the layout's
 * view tree observer before the layout pass happens.
 */
package app.callbacks

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen

class LayoutHeightListener(
    private val layout: RelativeLayout,
    private val screen: PlayerScreen,
    private val flag: Boolean,
    private val secondaryLayout: FrameLayout,
    private val title: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Dividing pixels by density gives dp, for example 300 px at density 2.0 gives 150.
        val desiredHeight = (layout.measuredHeight / screen.resources.displayMetrics.density).toInt()

        // Unregistering first makes the listener run only once, even if the ad load triggers
        // another layout pass.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // if space is very less
        if (desiredHeight < 50) {
            layout.visibility = View.GONE
        } else {
            screen.loadNativeAd(layout, secondaryLayout, desiredHeight, title, flag)
        }
    }
}
