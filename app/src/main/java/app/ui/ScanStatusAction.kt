package app.ui

import android.app.Activity
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.common.AppState
import app.common.removeFragment

class ScanStatusAction(private val ui: ScanMediaFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // While a scan runs (AppState.isScanning mirrors it), the screen stays and only a
        // toast is shown; otherwise the screen is closed.
        if (AppState.isScanning) {
            ui.showMainThreadToast(
                ui.resources.getString(R.string.scanningprocessing)
            )
        } else {
            removeFragment(ui)
        }
    }
}
