/*
 * Holds the string constants the player shares: preference keys, action and extra names, and coded
 * values for speeds, themes, list categories and playback modes. Each constant carries one string
 * in value, and that string, not the constant's name, is what gets stored or compared. Some values
 * repeat across groups, so mapping a string back to a constant only works when the group it came
 * from is known.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.enums

import androidx.annotation.Keep

@Keep
enum class EnumsMediaPlayer(val value: String) {
    PLAY_SPEED("playSpeed"),
    /**
     * Speed values are display labels ending in "x", not numbers; getting a rate means dropping
     * the suffix, e.g. "1.5x" gives 1.5.
     */
    SPEED0_5("0.5x"),
    SPEED1("1x"),
    SPEED1_5("1.5x"),
    SPEED2("2x"),
    SPEED2_5("2.5x"),
    SPEED3("3x"),
    FORCE_SEEK_TO("forceSeekTo"),
    BLUETOOTH_CONNECTIVITY("bluetoothConnectivity"),
    SHAKE_TO_CHANGE_MUSIC("shakeToChangeMusic"),
    STOP_MUSIC_ON_CALL("stopMusicOnCall"),
    RATING_PREFERENCE("ratingPreference"),
    CURRENT_STARS_GIVEN("currentStarsGiven"),
    HAS_USER_GIVEN_5_STARS("hasUserGiven5Stars"),
    /**
     * NAME is an ordinary constant, separate from the name property every enum constant has, so
     * NAME.name is "NAME" while NAME.value is "musicPlayerName".
     */
    NAME("musicPlayerName"),
    EXTRA_APP_WIDGET_NAME("appWidgetName"),
    APP_WIDGET_UPDATE("appWidgetUpdate"),
    ACTION_REWIND("actionRewind"),
    /**
     * The value drops the action prefix, unlike ACTION_REWIND and ACTION_SKIP, so it cannot be
     * derived from the constant's name.
     */
    ACTION_TOGGLE_PLAY_PAUSE("togglePlayPause"),
    ACTION_SKIP("actionSkip"),
    WIDGET_BUTTON_CLICK_ACTIONS("widgetButtonClickActions"),
    WIDGET_ACTION("widgetAction"),
    APPLICATION_THEME("applicationTheme"),
    PLAYER_SCREEN_THEME("playerScreenTheme"),
    /**
     * These share "0", "1" and "2" with ARTIST, ALBUM and FOLDER, so a lookup by value alone
     * cannot tell the two groups apart.
     */
    NIGHT("1"),
    DAY("0"),
    /**
     * The mixed-case spelling is part of the identifier, and valueOf is case-sensitive, so a
     * lookup by name must use "DEFAUlt" exactly.
     */
    DEFAUlt("2"),
    SELECTED_NIGHT_MODE("nightModeValue"),
    THEME_PREFERENCE("selectedTheme"),
    STATUS_BAR_PREFERENCE("statusBarTheme"),
    NAVIGATION_BAR_PREFERENCE("navigationBarTheme"),
    SCANNING_DURATION("selectedScannedDurationValue"),
    SCANNING_FILE_SIZE("selectedScannedFileSizeValue"),
    SCANNING_EXTENSION("selectedExtensionValue"),
    RATING_TIME_PREFERENCE("lastTimeOpenrating"),
    TOGGLE("toggle"),
    RESET_SERVICE("resetService"),
    STARTING_SLEEP_TIMER("startingSleepTimer"),
    MUSIC_FRAGMENT("musicFragment"),
    /**
     * These three values contain spaces and capitals, unlike the camelCase keys around them, so
     * they read as display text.
     */
    RECENTLY_ADDED("Recently Added"),
    RECENTLY_PLAYED("Recently Played"),
    MOST_PLAYED("Most Played"),
    MEDIA_TO_PAUSE_ON_CALL("mediaToPauseOnCall"),
    PAUSE_MEDIA("pauseMediaPlayer"),
    PLAY_MEDIA("playMedia"),
    MUSIC_PLAYER_CONTROLS("MusicPlayerControls"),
    RENAMING_TRACK("renamingTrack"),
    CREATING_PLAYLIST("creatingPlaylist"),
    CREATING_PLAYLIST_FOR_MULTIPLE_TRACKS("creatingPlaylistForMultipleTracks"),
    DELETING_TRACK("deletingTrack"),
    SHAKE_VALUE("shakeValue"),
    REQUESTING_RING_PERMISSION("requestingRingPermission"),
    SEEKBAR_CONTROLS("SeekBarControl"),
    PLAY_PAUSE_CONTROLS("PlayPauseControl"),
    PLAY_NEW_MUSIC("PlayNewMusic"),
    ACTION_PLAY("ActionPlay"),
    NEXT_TRACK("NextTrack"),
    NEXT_TRACK_FORCEFULLY("NextTrackForceFully"),
    PREVIOUS_TRACK("PreviousTrack"),
    SHUFFLE_PREFERENCE("ShufflePreference"),
    SEARCH("searchType"),
    PLAYED_LIST("playedList"),
    PLAYER_SCREEN_PLAYED_LIST("playerScreenplayedList"),

    IS_FIRST_TIME_APPLICATION_OPEN("isFirstTimeApplicationOpen"),

    BROADCAST_PLAYBACK("BROADCAST_PLAYBACK"),
    PLAYBACK_PLAY_PAUSE("playPause"),
    PLAYBACK_NEXT("next"),
    PLAYBACK_PREVIOUS("previous"),
    PLAYBACK_KILLING_SERVICE("killingService"),
    FRAGMENT_OPENED("fragmentOpened"),
    EQUALIZER_SWITCH_PREFERENCE("equalizerSwitchPreference"),
    PREF_KEY("equalizer"),
    PRESET_POSITION_PREFERENCE("presetPositionPreference"),
    CMDNAME("command"),
    IS_FIRST_TIME("IsFirstTime"),
    /**
     * Three-character values, so "000" and "111" never equal the single-digit "0" and "1" used by
     * DAY, NIGHT, ARTIST and ALBUM.
     */
    PAUSE1("000"),
    PLAY1("111"),

    /**
     * Declaration order does not follow the values: STORAGE ("7") comes before ERROR ("6"), so
     * ordinal cannot stand in for value.
     */
    ARTIST("0"),
    ALBUM("1"),
    FOLDER("2"),
    FAVOURITES("3"),
    TRACKS("4"),
    PLAYLISTS("5"),
    STORAGE("7"),
    ERROR("6"),

    /**
     * These start at "10", so they never clash with the single-digit category values above.
     */
    SINGLE_TRACK("10"),
    MULTIPLE_TRACKS("11"),
    SHUFFLE("12"),
    REPEAT_ONE("13"),
    /**
     * LOOP_ALL is last and has no trailing comma, so a constant added after it needs one.
     */
    LOOP_ALL("14")
}
