/*
 * Shows playlists through ListAdapter, so each list passed to submitList is diffed with
 * SameNameCallback and only changed rows rebind. Each row shows the name and song count, hides its
 * options view, and on tap passes the playlist name to the listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo
import music.musicplayer.mp3player.musicapps.musicdownloader.R
import listeners.PlaylistNameListener

/**
 * The user's playlists on the add-to screen (AddToScreen), one all_playlists_row each with its name and song
 * count; tapping a row hands its name to the listener, which adds the track(s) to that playlist.
 */
class PlaylistAdapter(val listener: PlaylistNameListener) :
    ListAdapter<PlayListInfo, PlaylistAdapter.PlaylistViewHolder>(SameNameCallback) {

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.playListName)
        val totalSongs: TextView = view.findViewById(R.id.playListTotalSongs)
        val options: View = view.findViewById(R.id.trackOptions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder =
        PlaylistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.all_playlists_row, parent, false))

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val playlist = getItem(position)
        holder.name.text = playlist.playlistName
        holder.totalSongs.text = "${playlist.totalSongs} ${holder.itemView.context.resources.getString(R.string.songs)}"
        holder.options.visibility = View.GONE
        // Captures the playlist bound here, so the tap reports the name this row last showed.
        holder.itemView.setOnClickListener { listener.addingSongToPlaylist(playlist.playlistName) }
    }

    /**
     * Rows match by name and compare contents with equals: a changed song count under the same
     * name rebinds that row, while a renamed playlist counts as one removed and another inserted.
     */
    object SameNameCallback : DiffUtil.ItemCallback<PlayListInfo>() {
        override fun areItemsTheSame(oldItem: PlayListInfo, newItem: PlayListInfo) = oldItem.playlistName == newItem.playlistName
        override fun areContentsTheSame(oldItem: PlayListInfo, newItem: PlayListInfo) = oldItem == newItem
    }
}
