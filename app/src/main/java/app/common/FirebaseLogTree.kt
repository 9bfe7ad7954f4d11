/*
 * A Timber tree that sends each log call to Firebase Analytics as an event named by the tag, or
 * "MusicPlayerApp" when it is null; priority and throwable are dropped.
 */
package app.common

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class FirebaseLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val bundle = Bundle().apply {
            putString(tag, message)
        }
        Firebase.analytics.logEvent(tag ?: "MusicPlayerApp", bundle)
    }
}
