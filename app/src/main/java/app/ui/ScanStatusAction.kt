package app.ui

import android.app.Activity
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import app.common.AdState
import app.common.startScan
import app.functions.OneArgFunction
import app.kotlin.LambdaBase

class ScanStatusAction(private val ui: ScanMediaFragment) : LambdaBase(1), OneArgFunction {
    override fun invoke(activity: Any?): Any? {
        activity as Activity

        // While an interstitial is loaded, the scan is not started and only a toast is shown.
        if (AdState.interstitialLoaded) {
            ui.showMainThreadToast(
                ui.resources.getString(R.string.scanningprocessing)
            )
        } else {
            ui.startScan()
        }
        return Unit
    }
}
