/*
 * Sets a SettingsClickListener built from the fragment and i as the text view's click handler.
 */
package app.ui;

import android.widget.TextView;

public final class ClickListenerBinder {

    public static void bindClick(SettingsFragment settingsFragment, int i, TextView textView) {
        textView.setOnClickListener(new SettingsClickListener(settingsFragment, i));
    }
}
