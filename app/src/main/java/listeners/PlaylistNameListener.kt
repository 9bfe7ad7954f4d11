/*
 * Only the chosen playlist's name is passed, as plain text.
 */
package listeners

/** A playlist was picked on the add-to screen (playlist rows -> AddToScreen). */
interface PlaylistNameListener {
    fun addingSongToPlaylist(playListName: String)
}
