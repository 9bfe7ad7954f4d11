/*
 * Takes the stored recent track, saves it on the player screen, and branches on two checks:
 * whether it matches the track to play by path and screen type, and whether the player service is
 * running. Every branch refreshes the track UI first and ends by setting up ads, observers and
 * click listeners. The branches differ only in whether the service is started, sent a broadcast,
 * or left alone.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.PlayerScreen
import app.common.ActivityUtils

/** Shows the track to play and starts or continues playback, depending on the recent track and the player service. */
class PlayTrackAction(
    private val playerScreen: PlayerScreen
) : (RecentTrack?) -> Unit {
    override fun invoke(p1: RecentTrack?): Unit {
        // Saved before the check below, which reads it back from the screen. A null value goes to
        // the new-track branch.
        playerScreen.recentTrack = p1
        // Play selected track
        if (playerScreen.recentTrack != null && playerScreen.recentTrack!!.songPath == playerScreen.trackToPlay.songPath &&
            playerScreen.recentTrack!!.screenType == playerScreen.playType
        ) {
            // Same track and screen type with the service running: playback is left untouched.
            if (ActivityUtils.isServiceRunning(playerScreen, PlayerService::class.java)) {
                playerScreen.updateTrackUi(
                    playerScreen.trackToPlay.trackThumb,
                    playerScreen.trackToPlay.songTitle,
                    playerScreen.trackToPlay.songArtist,
                    playerScreen.trackToPlay.songPath
                )
                playerScreen.setupAdsAndObservers()
                playerScreen.setupClickListeners()
            } else {
                playerScreen.updateTrackUi(
                    playerScreen.trackToPlay.trackThumb,
                    playerScreen.trackToPlay.songTitle,
                    playerScreen.trackToPlay.songArtist,
                    playerScreen.trackToPlay.songPath
                )
                // Same track but no running service, so the service is started to begin playback.
                playerScreen.startPlayerService()
                playerScreen.setupAdsAndObservers()
                playerScreen.setupClickListeners()
            }
        } else {
            if (ActivityUtils.isServiceRunning(playerScreen, PlayerService::class.java)) {
                playerScreen.updateTrackUi(
                    playerScreen.trackToPlay.trackThumb,
                    playerScreen.trackToPlay.songTitle,
                    playerScreen.trackToPlay.songArtist,
                    playerScreen.trackToPlay.songPath
                )
                // A different track or screen type while the service runs: a broadcast switches
                // the music rather than starting the service again.
                playerScreen.sendPlayNewMusicBroadcast()
                playerScreen.setupAdsAndObservers()
                playerScreen.setupClickListeners()
            } else {
                playerScreen.updateTrackUi(
                    playerScreen.trackToPlay.trackThumb,
                    playerScreen.trackToPlay.songTitle,
                    playerScreen.trackToPlay.songArtist,
                    playerScreen.trackToPlay.songPath
                )
                 // Set it to play service
                playerScreen.startPlayerService()
                playerScreen.setupAdsAndObservers()
                playerScreen.setupClickListeners()
            }
        }
        return Unit
    }
}
