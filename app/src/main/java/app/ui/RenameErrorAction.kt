/*
 * When invoked with an Activity, shows the unableToRename string from the FavouritesFragment's
 * resources as a message.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class RenameErrorAction(
    private val owner: FavouritesFragment
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityUtils.showMessage(
            activity,
            owner.resources.getString(R.string.unableToRename)
        )
    }
}
