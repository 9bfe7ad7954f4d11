/*
 * Immutable trio of integers for a theme's background, status bar and navigation bar.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.models

import androidx.annotation.Keep

@Keep
data class ThemesModel(
    val themeBg:Int,
    val themeStatusBar:Int,
    val themeNavigationBar:Int
)
