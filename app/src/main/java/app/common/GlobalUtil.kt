/*
 * Sends the user to this app's store listing, with the id taken from the activity's package name,
 * so no id is written into the code.
 */
package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object GlobalUtil {
    /**
     * Opens the app's store page: the store app when installed, else the web page.
     */
    fun rateMyApp(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // Runs only when no installed app handles the market scheme; if this second start
            // fails, the exception is not caught.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }
}
