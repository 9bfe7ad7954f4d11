// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): analytics that record nothing.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** Events are dropped: there is no analytics back end. */
    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}
