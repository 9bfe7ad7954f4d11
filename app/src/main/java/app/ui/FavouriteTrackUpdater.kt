/*
 * Pushes the last played track and the current PlayerService state into the favourites adapter,
 * then redraws every row.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/** Marks the favourites list's row of the last played track, and whether the player runs (FavouritesEventHandler). */
class FavouriteTrackUpdater(private val owner: FavouritesFragment, private val recentTrack: RecentTrack) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val adapter = owner.favouriteTracksAdapter
        adapter.currentTrack = recentTrack
        adapter.isPlaying = ActivityUtils.isServiceRunning(activity, PlayerService::class.java)
        // notifyDataSetChanged redraws all rows, since both the previously marked row and the
        // newly marked row may change.
        adapter.notifyDataSetChanged()
    }
}
