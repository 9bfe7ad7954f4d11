package app.settings;

/**
 * Typed settings lookup; unlike the other getters, getString takes no default.
 */
public interface SettingsReader {
    Integer getInt(String key, int DEFAULT_VALUE);

    boolean getBoolean(String key, boolean DEFAULT_VALUE);

    String getString(String key);
}
