/*
 * Makes a SettingsClickListener built from the fragment and i the image view's click handler.
 */
package app.ui;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageClickBinder {

    public static void bindImageClick(SettingsFragment settingsFragment, int i, AppCompatImageView appCompatImageView) {
        appCompatImageView.setOnClickListener(new SettingsClickListener(settingsFragment, i));
    }
}
