/*
 * Runs a block on the main thread with a context as its receiver, and adds a Context extension
 * that routes through the same helper.
 */
package utils

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs work on the main thread, with the context as its receiver. */
object UiThreadUtils {
    /** Runs [block] at once on the main thread, or posts it there from any other thread. */
    @JvmStatic
    fun runOnUiThread(context: Context, block: Context.() -> Unit) {
        // Comparing loopers tells whether the caller is already on the main thread; inline runs
        // finish before this returns, posted ones run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.block()
        } else {
            Handler(Looper.getMainLooper()).post { context.block() }
        }
    }
}

/** [UiThreadUtils.runOnUiThread] on this context. */
fun Context.runOnUiThread(block: Context.() -> Unit) = UiThreadUtils.runOnUiThread(this, block)
