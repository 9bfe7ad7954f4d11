package app.ui

import android.app.Activity
import app.common.ActivityUtils
import app.network.isNetworkAvailable
import kotlin.jvm.internal.Lambda
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class SendEmailFeedbackLambda(
    private val owner: FeedbackScreen
) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Needs an Activity argument. With no network it only shows a toast, and no email is started.
     */
    override fun invoke(p1: Any?): Any {
        val it = p1 as Activity
        if (isNetworkAvailable(it))
            ActivityUtils.sendEmail(
                it,
                owner.settingsStore,
                false,
                it.resources.getString(R.string.email),
                it
            )
        else ActivityUtils.showToast(it, it.getString(R.string.noInternet))
        return Unit
    }
}
