/*
 * Runs one of two deferred UI jobs, chosen by which constructor was used. The tracks constructor
 * stores a list for refreshing a TracksFragment, and the scan constructor stores an Activity for
 * finishing a ScanMediaFragment scan. Owner and payload are typed Any and cast back in run, so
 * each branch's casts must match what its constructor stored.
 */
package app.ui

import android.app.Activity
import app.common.ActivityUtils
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import music.musicplayer.mp3player.musicapps.musicdownloader.R

// kind 0 refreshes the tracks list, kind 1 finishes a media scan
class ScanRunnable : Runnable {
    private val owner: Any
    private val payload: Any
    private val kind: Int

    constructor(fragment: TracksFragment, tracks: List<TracksInfo>) {
        kind = 0
        owner = fragment
        payload = tracks
    }

    constructor(fragment: ScanMediaFragment, activity: Activity) {
        kind = 1
        owner = fragment
        payload = activity
    }

    override fun run() {
        when (kind) {
            0 -> {
                val tracksFragment = owner as TracksFragment
                // Callers must pass an ArrayList, because this cast fails with ClassCastException
                // for other List types.
                val trackList = payload as ArrayList<TracksInfo>
                // The adapter receives the list together with the name string. The layout
                // animation is then replayed so the rows animate in again.
                tracksFragment.tracksRowAdapter.updateTracks(
                    trackList,
                    tracksFragment.resources.getString(R.string.name)
                )
                tracksFragment.binding.recyclerView.scheduleLayoutAnimation()
            }
            else -> {
                val scanFragment = owner as ScanMediaFragment
                val activity = payload as Activity

                // Sets the scan state to scanning true and started false through FragmentHelper
                // before the service reset and the toast.
                FragmentHelper.runWithActivity(
                    scanFragment,
                    ScanStateAction(scanning = true, started = false, fragment = scanFragment)
                )
                // A RESET_SERVICE command is sent only when PlayerService is already running. The
                // other arguments are empty strings, nulls, zero and false.
                if (ActivityUtils.isServiceRunning(activity, PlayerService::class.java)) {
                    ActivityUtils.sendPlayerCommand(activity, EnumsMediaPlayer.RESET_SERVICE.value, "", null, null, "", 0L, false, false)
                }
                scanFragment.showMainThreadToast(
                    scanFragment.resources.getString(R.string.scanCompleted)
                )
                // Re-enabling the scan row is the final step, so a new scan can start only after
                // the state update, service reset and toast.
                scanFragment.binding.scanRow.isEnabled = true

            }
        }
    }
}
