/*
 * Marks a recent track as the current one in TracksFragment's row adapter. It sets the adapter's
 * playing flag from whether PlayerService is running, then redraws every row.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import kotlin.jvm.internal.Lambda

class UpdateRecentTrackLambda(
    private val owner: TracksFragment,
    private val recentTrack: RecentTrack?
) : Lambda<Unit>(1), (Activity) -> Unit {
    override fun invoke(hostActivity: Activity) {
        val it = hostActivity
        val adapter = owner.tracksRowAdapter
        // Throws NullPointerException before the adapter is touched if no recent track was given.
        val track = recentTrack!!
        val playerRunning = ActivityUtils.isServiceRunning(it, PlayerService::class.java)
        adapter.currentTrack = track
        adapter.isPlaying = playerRunning
        // A full refresh redraws both the previously current row and the new one.
        adapter.notifyDataSetChanged()
    }
}
