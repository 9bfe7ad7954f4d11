/*
 * Opens the app's rating dialog with the email string and the owning SettingsFragment's
 * settingsStore when a network is available. Otherwise it shows a toast saying there is no
 * internet.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import app.network.isNetworkAvailable
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class SendEmailFeedbackLambda(
    private val owner: SettingsFragment
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (isNetworkAvailable(it))
            ActivityUtils.showRatingDialog(
                it,
                owner.settingsStore,
                false,
                it.resources.getString(R.string.email),
                it
            )
        else ActivityUtils.showToast(it, it.getString(R.string.noInternet))
    }
}
