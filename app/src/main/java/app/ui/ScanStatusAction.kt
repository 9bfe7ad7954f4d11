package app.ui

import android.app.Activity
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.common.AdState
import app.common.removeFragment

class ScanStatusAction(private val ui: ScanMediaFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // While a scan runs (AdState.isScanning mirrors it), the screen stays and only a
        // toast is shown; otherwise the screen is closed.
        if (AdState.isScanning) {
            ui.showMainThreadToast(
                ui.resources.getString(R.string.scanningprocessing)
            )
        } else {
            removeFragment(ui)
        }
    }
}
