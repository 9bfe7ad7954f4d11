/*
 * Hands the search fragment's row adapter the given track and whether PlayerService is currently
 * running, then redraws every row. The Activity passed to invoke is used only for the service
 * check.
 */
package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import app.common.isServiceRunning

class SearchRowUpdateAction(
    private val adapterHolder: SearchFragment,
    private val track: RecentTrack
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val searchRowAdapter = adapterHolder.searchRowAdapter
        val serviceRunning = activity.isServiceRunning(PlayerService::class.java)
        searchRowAdapter.recentTrack = track
        searchRowAdapter.isPlayerServiceRunning = serviceRunning
        searchRowAdapter.notifyDataSetChanged()
    }
}
