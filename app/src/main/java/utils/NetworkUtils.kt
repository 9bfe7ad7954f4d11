/*
 * Gives Java callers one static name for the shared network check; it returns whatever
 * isNetworkAvailable reports for the context.
 */
package utils

import android.content.Context
import app.network.isNetworkAvailable

/**
 * The network check AppOpenManager calls.
 */
object NetworkUtils {
    @JvmStatic fun isInternetAvailable(context: Context) = isNetworkAvailable(context)
}
