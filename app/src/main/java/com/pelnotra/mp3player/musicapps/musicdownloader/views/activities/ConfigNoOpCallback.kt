package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues

/**
 * Ignores the values it receives.
 */
val ConfigNoOpCallback: (RemoteConfigValues?) -> Unit = { _ ->

}
