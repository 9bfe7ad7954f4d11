/*
 * Adds a loaded song list to the AddToScreen activity's tracks; a non-list argument fails the
 * cast.
 */
package app.callbacks

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen

/**
 * Songs loaded → add them to the screen's list.
 */
class AddToScreenSongsCallback(private val addToScreen: AddToScreen) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any): Any {
        val songsList = p1 as List<TracksInfo>
        // Appends without clearing, so a repeated call duplicates the songs.
        addToScreen.tracks.addAll(songsList)
        return Unit
    }
}
