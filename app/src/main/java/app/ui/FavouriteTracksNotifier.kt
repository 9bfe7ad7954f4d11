package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import app.common.isServiceRunning
import app.functions.OneArgFunction
import app.kotlin.LambdaBase

class FavouriteTracksNotifier(private val playing: Boolean, private val ui: FavouritesFragment) : LambdaBase(1), OneArgFunction {
    override fun invoke(activity: Any?): Any? {
        // Throws if the argument is null or not an Activity, because the cast is to a non-null
        // type.
        activity as Activity
        val isPlaying = playing
        // Every branch refreshes only row 0 of favouriteTracksAdapter, whatever the playing flag
        // or service state.
        if (isPlaying) {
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
        return Unit
    }
}
