/*
 * Appends to the given list a new ThemesModel holding the background, status bar and navigation
 * bar values, in that order.
 */
package app.ui;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ThemesModel;

import java.util.ArrayList;

public final class ThemesListBuilder {

    public static void addTheme(int themeBg, int themeStatusBar, int themeNavigationBar, ArrayList themes) {
        themes.add(new ThemesModel(themeBg, themeStatusBar, themeNavigationBar));
    }
}
