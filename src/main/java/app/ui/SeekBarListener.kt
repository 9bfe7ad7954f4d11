package app.ui

import android.widget.SeekBar
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer
import app.common.playTrack
import app.common.runOnActivity
import app.common.toTracksInfo

class SeekBarListener(private val ui: HomeFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek playback. Progress set from code has fromUser false and is ignored,
        // so UI updates never send seek commands back.
        if (fromUser) {
            ui.runOnActivity { context ->
                context.playTrack(
                    EnumsMediaPlayer.SEEKBAR_CONTROLS.value,
                    progress.toString(), ui.recentTrack.toTracksInfo(),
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
