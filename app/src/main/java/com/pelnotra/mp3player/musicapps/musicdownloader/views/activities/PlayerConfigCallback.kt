/*
 * Acts as a remote-config result handler that asks the player screen's repository to run
 * loadAppOpenAd once values arrive.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues

class PlayerConfigCallback(
    val playerScreen: PlayerScreen,
    val forceRefresh: Boolean
) : (RemoteConfigValues?) -> Unit {
    override fun invoke(values: RemoteConfigValues?) {
        // A null result does nothing; otherwise forceRefresh and the screen's tinyDB are passed
        // through unchanged.
        if (values != null) {
            playerScreen.viewModel.repository.loadAppOpenAd(
                forceRefresh,
                playerScreen.tinyDB
            )
        }
    }
}
