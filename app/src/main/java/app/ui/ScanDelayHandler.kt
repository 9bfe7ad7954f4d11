/*
 * Once invoked, posts a scan-finishing ScanRunnable to the main looper to run 3000 ms later, so
 * its view work happens on the main thread.
 */
package app.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper

class ScanDelayHandler(
    private val owner: ScanMediaFragment,
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(nonMedia: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed(ScanRunnable(owner, activity), 3000)
    }
}
