/*
 * Implemented by the screen that hosts the theme lists; the lists call one method for each pick.
 */
package app.host

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ThemesModel

/**
 * What the theme lists report to their screen: a player theme index or an application theme
 * was picked.
 */
interface ThemeChangeListener {
    fun onPlayerThemeChanged(themeIndex: Int)
    fun applyTheme(model: ThemesModel)
}
