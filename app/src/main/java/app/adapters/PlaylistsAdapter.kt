/*
 * Shows playlists, with a header on row 0 that holds the "create playlist" button and the total
 * playlist count. The rows at positions 0, 1 and 2 hide their options button; every later row
 * shows it and passes the tapped view, playlist and position to `listener.showPlaylistOptions`.
 * Row taps go to a `SelectionClickListener` built from the holder, this adapter and the bound
 * position. `playlists` is a public list with no notifying setter, so code that changes it must
 * notify the adapter. `onCreateViewHolder` looks up ten children by hand and throws, naming the
 * first one missing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.PlayListInfo

import app.binding.PlaylistRowBinding
import app.listeners.PlaylistEventListener

import music.musicplayer.mp3player.musicapps.musicdownloader.R

class PlaylistsAdapter(@JvmField val listener: PlaylistEventListener) : RecyclerView.Adapter<PlaylistsAdapter.PlaylistViewHolder>() {
    /**
     * The header count and the rows at each position all come from this list.
     */
    @JvmField var playlists : ArrayList<PlayListInfo> = arrayListOf()


    override fun getItemCount(): Int = playlists.size

    inner class PlaylistViewHolder(val binding: PlaylistRowBinding) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout)

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * Only row 0 shows the header. Both branches are set because holders are recycled.
         */
        if (holder.absoluteAdapterPosition ==0){
            binding.playingClipLayout.visibility = View.VISIBLE
        }
        else{
            binding.playingClipLayout.visibility = View.GONE
        }
        /**
         * Positions 0, 1 and 2 never show the options button. For example, position 3 shows it and
         * position 2 hides it.
         */
        if (holder.absoluteAdapterPosition !=0&&holder.absoluteAdapterPosition != 1&&holder.absoluteAdapterPosition != 2){
            binding.trackOptions.visibility = View.VISIBLE
        }
        else{
            binding.trackOptions.visibility = View.GONE
        }
        /**
         * The text is the count, a space, then the `R.string.songs` text, read through the
         * `position` argument.
         */
        val totalSongs = "${playlists[position].totalSongs} ${holder.itemView.context.resources.getString(R.string.songs)}"
        binding.playListTotalSongs.text = totalSongs
        /**
         * Built from `playlist_s`, `bracketStart`, the list size and `bracketEnd`. For example, 5
         * playlists puts 5 between the two bracket strings. The count includes rows 0–2.
         */
        binding.filterTextview.text = "${holder.itemView.context.resources.getString(R.string.playlist_s)} ${holder.itemView.context.resources.getString(R.string.bracketStart)}${playlists.size}${holder.itemView.context.resources.getString(R.string.bracketEnd)}"
        binding.playListName.text = playlists[position].playlistName
        /**
         * The listener keeps the `position` captured at this bind, so the row must be rebound
         * after positions shift.
         */
        holder.itemView.setOnClickListener(
            SelectionClickListener(
                holder,
                this,
                position
            )
        )
        binding.createPlaylist.setOnClickListener {
           listener.showCreatePlaylistDialog()
        }
        /**
         * These three empty listeners make the header parts clickable, so taps on them are
         * consumed instead of reaching the row's click listener.
         */
        binding.playingClipLayout.setOnClickListener { }
        binding.filterImageView.setOnClickListener { }
        binding.filterTextview.setOnClickListener { }
        /**
         * The list lookup runs when the click fires, using the position captured at bind time. If
         * the list shrinks without a rebind, the index can fall out of range.
         */
        binding.trackOptions.setOnClickListener {
           listener.showPlaylistOptions(it, playlists[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.all_playlists_row, parent, false)
        // Holds the id of the lookup in progress, so a null result reports that view's resource
        // name.
        var missingId = R.id.createPlaylist
        val createPlaylist = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.createPlaylist)
        if (createPlaylist != null) {
            missingId = R.id.favouriteImage
            val favouriteImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.favouriteImage)
            if (favouriteImage != null) {
                missingId = R.id.filterBtn
                // `filterBtn` is a `ConstraintLayout` `Group`. It is required here, though the
                // bind step never uses it.
                val filterBtn = ViewBindings.findChildViewById<Group>(view, R.id.filterBtn)
                if (filterBtn != null) {
                    missingId = R.id.filterImageView
                    val filterImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.filterImageView)
                    if (filterImageView != null) {
                        missingId = R.id.filterTextview
                        val filterTextview = ViewBindings.findChildViewById<TextView>(view, R.id.filterTextview)
                        if (filterTextview != null) {
                            missingId = R.id.playListName
                            val playListName = ViewBindings.findChildViewById<TextView>(view, R.id.playListName)
                            if (playListName != null) {
                                missingId = R.id.playListRowView
                                val playListRowView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.playListRowView)
                                if (playListRowView != null) {
                                    missingId = R.id.playListTotalSongs
                                    val playListTotalSongs = ViewBindings.findChildViewById<TextView>(view, R.id.playListTotalSongs)
                                    if (playListTotalSongs != null) {
                                        missingId = R.id.playingClipLayout
                                        val playingClipLayout = ViewBindings.findChildViewById<ConstraintLayout>(view,
                                            R.id.playingClipLayout)
                                        if (playingClipLayout != null) {
                                            missingId = R.id.trackOptions
                                            val trackOptions = ViewBindings.findChildViewById<AppCompatImageView>(view,
                                                R.id.trackOptions)
                                            if (trackOptions != null) {
                                                // The layout root must be a `ConstraintLayout`, or
                                                // this cast throws.
                                                val binding = PlaylistRowBinding(view as ConstraintLayout, createPlaylist,
                                                    favouriteImage, filterBtn, filterImageView, filterTextview, playListName,
                                                    playListRowView, playListTotalSongs, playingClipLayout, trackOptions)
                                                return PlaylistViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
