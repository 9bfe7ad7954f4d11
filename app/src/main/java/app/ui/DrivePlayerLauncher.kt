/*
 * Builds and starts the PlayerScreen intent for drive mode; recentTrack is read from the fragment
 * on each invoke, not at construction.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import app.common.recentTrackToTrack
import app.common.showToast
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Drive mode: opens the player screen in drive mode on the last played track (the one the settings
 * screen keeps from the recent-track observer). With no track played yet it only says so.
 */
class DrivePlayerLauncher(private val owner: SettingsFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val track = owner.recentTrack
        if (track == null) {
            showToast(activity, owner.resources.getString(R.string.noSongisplaying))
            return
        }
        val player = Intent(activity, PlayerScreen::class.java)
        // Extras are keyed by plain string literals, so renaming a key here changes what the
        // receiving screen is handed.
        player.putExtra("IS_FROM_NOTIFICATION", false)
        player.putExtra("songObjectToPlayed", recentTrackToTrack(track))
        player.putExtra("type", track.screenType)
        player.putExtra("typeName", track.screenTypeName)
        player.putExtra("isDriveMode", true)
        owner.startActivity(player)
        // Called right after the start because overridePendingTransition applies only to the
        // activity transition just requested.
        activity.overridePendingTransition(R.anim.fragment_transition, R.anim.nothing_transition)
    }
}
