package app.ui;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ThemesModel;

import java.util.ArrayList;

public final class ThemesListBuilder {

    /**
     * Appends one ThemesModel built from the three ints in order, so the list grows by one.
     */
    public static void addTheme(int i, int i2, int i3, ArrayList arrayList) {
        arrayList.add(new ThemesModel(i, i2, i3));
    }
}
