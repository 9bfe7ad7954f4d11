/*
 * A process-wide registry of failed owners: report adds the owner and logs the throwable, and
 * isCrashing lets a callback check for its owner before running.
 */
package app.guard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps a failing callback from failing again and again: an object that reported a throwable is
 * skipped from then on.
 */
object CrashGuard {
    /**
     * Weak keys let a reported owner still be garbage-collected; membership is decided by the
     * owner's equals and hashCode, and every access locks the set.
     */
    private val crashed: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isCrashing(owner: Any): Boolean = synchronized(crashed) { owner in crashed }

    @JvmStatic
    fun report(throwable: Throwable, owner: Any) {
        synchronized(crashed) { crashed.add(owner) }
        Log.e("CrashGuard", "disabled ${owner.javaClass.name}", throwable)
    }
}
