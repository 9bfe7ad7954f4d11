/*
 * Toggles playback for the home fragment's recent track. If PlayerService is already running, a
 * play/pause broadcast carries the converted track and its screen type and name. Otherwise the
 * fragment runs PlayServiceAction to start playing that track.
 */
package app.ui

import android.app.Activity
import app.common.isServiceRunning
import app.common.sendPlayerBroadcast
import app.common.recentTrackToTrack
import app.common.runIfAttached
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

class PlayPauseAction(val owner: HomeFragment) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        // Both branches read owner.recentTrack for the track, the screen type and the screen type
        // name.
        if (act.isServiceRunning(PlayerService::class.java)) {
            sendPlayerBroadcast(
                act,
                EnumsMediaPlayer.PLAY_PAUSE_CONTROLS.value,
                "",
                recentTrackToTrack(owner.recentTrack),
                owner.recentTrack.screenType,
                owner.recentTrack.screenTypeName,
                0,
                false,
                false
            )
        } else {
            owner.runIfAttached(
                PlayServiceAction(
                    recentTrackToTrack(owner.recentTrack),
                    owner.recentTrack.screenType,
                    owner.recentTrack.screenTypeName
                )
            )
        }
    }
}
