package utils

import android.content.Context
import app.network.isNetworkAvailable

/**
 * The network check under the name AppOpenManager calls it by.
 */
object ViewFinder {
    @JvmStatic fun isInternetAvailable(context: Context) = isNetworkAvailable(context)
}
