package com.pelnotra.mp3player.musicapps.musicdownloader.views.activities

import com.pelnotra.mp3player.musicapps.musicdownloader.others.RemoteConfigValues

/**
 * Ignores the values it receives. Its parameter is non-null, unlike the other config callbacks.
 */
val ConfigNoOpCallback: (RemoteConfigValues) -> Unit = { _ ->

}
