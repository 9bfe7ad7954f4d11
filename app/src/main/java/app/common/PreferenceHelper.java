/*
 * Wraps the app's default SharedPreferences with typed getters that use fixed defaults and putters
 * that write with apply. instance is a public static slot that this class never assigns, so any
 * caller relying on it must set it first.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;

import java.util.Objects;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public class PreferenceHelper {
    public static PreferenceHelper instance;
    public final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Missing keys read as false here, 0 in getInt and an empty string in getString, while getLong
     * uses the caller's default.
     */
    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    /**
     * The default is a colour resource id, not a colour value, so an unset key returns the id of
     * R.color.mainNavigation. getStatusColor follows the same rule.
     */
    public int getNavigationColor(String key) {
        return this.prefs.getInt(key, R.color.mainNavigation);
    }

    /**
     * An unset theme index reads as 3.
     */
    public int getThemeIndex(String key) {
        return this.prefs.getInt(key, 3);
    }

    public int getStatusColor(String key) {
        return this.prefs.getInt(key, R.color.mainStatus);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * The player-screen theme key defaults to player_screen_0 and every other key to
     * main_bg_gradient. Both defaults are drawable resource ids.
     */
    public int getBackgroundDrawable(String key) {
        return key.equals(EnumsMediaPlayer.PLAYER_SCREEN_THEME.getValue()) ? this.prefs.getInt(key, R.drawable.player_screen_0) : this.prefs.getInt(key, R.drawable.main_bg_gradient);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a later
     * read sees the new value even before the write finishes.
     */
    public void putBoolean(String type, boolean value) {
        Objects.requireNonNull(type);
        this.prefs.edit().putBoolean(type, value).apply();
    }

    public void putInt(String type, int value) {
        Objects.requireNonNull(type);
        this.prefs.edit().putInt(type, value).apply();
    }

    public void putLong(String type, long value) {
        Objects.requireNonNull(type);
        this.prefs.edit().putLong(type, value).apply();
    }

    public void putString(String type, String value) {
        Objects.requireNonNull(type);
        // Only string values are checked for null. The other putters check just the key, and
        // remove checks nothing.
        Objects.requireNonNull(value);
        this.prefs.edit().putString(type, value).apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }
}
