// Stand-in for the app's Firebase Cloud Messaging push service (com.notifications.firebase.services; Firebase Messaging
// is not served here): there is no push back end, so starting it does nothing.
package com.notifications.firebase.services

object MessagingService {
    fun initialize() {}
}
