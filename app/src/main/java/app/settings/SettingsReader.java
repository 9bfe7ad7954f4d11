/*
 * Read-only lookup of int, boolean and string settings by key, with caller-given defaults for ints
 * and booleans.
 */
package app.settings;

public interface SettingsReader {
    Integer getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key);
}
