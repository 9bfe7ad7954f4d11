/*
 * Turns user drags on the home screen's SeekBar into a SEEKBAR_CONTROLS player broadcast. The
 * broadcast carries the new progress as a string, together with the fragment's current track
 * converted to a Track and its screen type and name.
 */
package app.ui

import android.widget.SeekBar
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.sendPlayerBroadcast
import app.common.runIfAttached
import app.common.recentTrackToTrack

class SeekBarListener(private val ui: HomeFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes made from code arrive with fromUser false and send nothing, so moving the bar to
        // follow playback never broadcasts a seek back.
        if (fromUser) {
            ui.runIfAttached { context ->
                sendPlayerBroadcast(
                    context,
                    EnumsMediaPlayer.SEEKBAR_CONTROLS.value,
                    progress.toString(), recentTrackToTrack(ui.recentTrack),
                    ui.recentTrack.screenType, ui.recentTrack.screenTypeName, 0L, false, false
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
