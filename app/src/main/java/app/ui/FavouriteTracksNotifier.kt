/*
 * Acts as a callback that receives an Activity and makes the favourites list rebind its first row,
 * using a playing flag fixed when the callback is built; the player service is checked only when
 * that flag is true.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import app.common.isServiceRunning

class FavouriteTracksNotifier(private val playing: Boolean, private val ui: FavouritesFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val isPlaying = playing
        // Every branch refreshes only row 0 of favouriteTracksAdapter, whatever the playing flag
        // or service state.
        if (isPlaying) {
            // This service check runs only when the playing flag is true; either result leads to
            // the same row refresh.
            if (activity?.let {
                    it.isServiceRunning(PlayerService::class.java)
                } == true) {
                ui.favouriteTracksAdapter.notifyItemChanged(
                    0
                )
            } else {
                ui.favouriteTracksAdapter.notifyItemChanged(
                    0
                )
            }
        } else {
            ui.favouriteTracksAdapter.notifyItemChanged(
                0
            )
        }
    }
}
