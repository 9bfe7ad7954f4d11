/*
 * Callback interfaces only, with no behaviour of their own; each adapter holds its screen's
 * interface and calls it from click handlers, so the adapter never refers to the fragment type.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

/**
 * The screens' answers to their lists' clicks, one interface per list; the fragment that shows
 * the list implements it and the adapter calls it.
 */

/** Track list rows and header (TracksAdapter -> TracksFragment). */
interface TracksListener {
    /**
     * HeaderClickListener calls this for both header controls; it takes no argument.
     */
    fun cycleShuffleMode()
    /**
     * TrackClickListener calls this for every kind other than 0.
     */
    fun onTrackSelected(view: View, trackItem: TracksInfo, position: Int)
    fun onTrackInfoClicked(trackItem: TracksInfo)
    /**
     * TrackClickListener calls this for kind 0, with the clicked view and the row's position.
     */
    fun onTrackOptionsClicked(view: View, trackItem: TracksInfo, position: Int)
}

/** A track row was tapped to be played (TracksAdapter -> TracksFragment). */
interface TrackPlayListener {
    fun onTrackAddClicked(trackItem: TracksInfo)
}

/** Playlist rows (PlaylistsAdapter -> PlayListFragment). */
interface PlaylistEventListener {
    fun showCreatePlaylistDialog()
    fun showPlaylistOptions(anchor: View, info: PlayListInfo, position: Int)
    fun showPlaylistAction(info: PlayListInfo)
}

/** Track picker rows (TrackSelectAdapter -> TrackSelectFragment). */
interface TrackSelectListener {
    fun onTrackToggled(track: TracksInfo, position: Int)
}

/** Artist rows (ArtistsAdapter -> ArtistsFragment). */
interface ArtistListener {
    fun onArtistClick(info: ArtistsInfo)
}

/** Folder rows (FolderListAdapter -> FoldersFragment). */
interface FolderListener {
    fun openFolder(folderName: String)
}

/** Search and queue rows (MusicListAdapter -> SearchFragment). */
interface SearchItemListener {
    /**
     * type is passed through from the adapter unchanged; its values are not defined here.
     */
    fun onTrackClick(info: TracksInfo, type: Int)
    fun onAlbumClick(info: SongAlbumsInfo, type: Int)
    fun onArtistClick(info: ArtistsInfo, type: Int)
    fun onTrackMenuClick(info: TracksInfo, type: Int)
    /**
     * Receives the row's holder, not its position, so the implementer can act on the holder
     * itself.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder)
}

/** The player host plays the given track (queue lists -> player screen). */
interface PlaybackListener {
    /**
     * type and typeName are nullable, so an implementer must handle a track given with neither
     * set.
     */
    fun onPlaybackChanged(track: TracksInfo, type: String?, typeName: String?, fromQueue: Boolean)
}
