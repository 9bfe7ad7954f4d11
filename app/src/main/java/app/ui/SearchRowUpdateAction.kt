package app.ui

import android.app.Activity
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import app.common.isServiceRunning
import app.functions.OneArgFunction
import app.kotlin.LambdaBase

class SearchRowUpdateAction(
    private val adapterHolder: SearchFragment,
    private val track: RecentTrack
) : LambdaBase(1), OneArgFunction {
    override fun invoke(activity: Any?): Any? {
        activity as Activity
        val searchRowAdapter = adapterHolder.searchRowAdapter
        val serviceRunning = activity?.isServiceRunning(PlayerService::class.java) ?: false
        // Both fields are set before notifyDataSetChanged so every rebound row sees the new track
        // and service state together.
        searchRowAdapter.recentTrack = track
        searchRowAdapter.isPlayerServiceRunning = serviceRunning
        searchRowAdapter.notifyDataSetChanged()
        return Unit
    }
}
