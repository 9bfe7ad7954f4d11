/*
 * Pairs each constant with a fixed integer that is unique and rises in declaration order, leaving
 * gaps such as 2 to 6 and 16 to 19 unused.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.enums

import androidx.annotation.Keep

@Keep
enum class EnumsMediaPlayerInt(val value: Int) {
    PAUSE(0),
    PLAY(1),
    VIEW_PLAY_LIST(7),
    ADDING_IN_PLAYLIST(8),
    REMOVING_FROM_PLAYLIST(9),
    // Row modes of SearchFragment's list for most-played and played-history tracks.
    VIEW_MOST_PLAYED(10),
    VIEW_PLAYED_HISTORY(11),
    ACTION_PREVIOUS(12),
    ACTION_NEXT(13),
    ACTION_PLAY_PAUSE(14),
    KILLING_SERVICE(15),
    PERMISSIONS_MULTIPLE_REQUEST(20),
    PRIMARY_NATIVE(23),
    SECONDARY_NATIVE(24),

    GRID_TYPE(25),
    LINEAR_TYPE(26),
}
