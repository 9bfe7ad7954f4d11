// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): a remote config that holds no
// values. fetch and fetchAndActivate complete at once (nothing fetched, nothing activated); every key reads as "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    fun fetch(): Task<Void> = Tasks.forResult(null)

    /** The task's result tells whether new values were activated: never, here. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = DEFAULT_VALUE_FOR_STRING

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""

        internal val instance by lazy { FirebaseRemoteConfig() }
    }
}
