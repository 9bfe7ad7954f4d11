/*
 * Shows one of three lists in shared track rows, chosen by mode; each setter swaps in a list by
 * reference, sets mode and rebinds everything. Binding resets the recycled row, fills title,
 * subtitle and thumbnail from the chosen list, highlights the track whose path matches
 * recentTrack, and gives queue rows a drag-handle touch listener. recentTrack and
 * isPlayerServiceRunning are read only while binding, so a change to either shows on the next
 * rebind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TracksRowBinding
import app.listeners.SearchItemListener
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * The rows of SearchFragment: found tracks, albums or artists, or the playing queue. mode picks
 * the list shown, as ItemClickListener reads it: 0, 1, 4 and 5 tracks, 2 albums, 3 artists,
 * VIEW_PLAY_LIST (and the other queue/history modes) tracks. The lists are held by reference, so
 * a queue moved in place (SearchRowDragCallback) moves the rows' data with it.
 */
class MusicListAdapter(@JvmField val callback: SearchItemListener) : RecyclerView.Adapter<MusicListAdapter.MusicListViewHolder>() {
    /**
     * Starts at 1, a track mode, so getItemCount reads tracks until a setter changes it.
     */
    @JvmField var mode = 1
    @JvmField var tracks: List<TracksInfo> = ArrayList()
    @JvmField var albums: MutableList<SongAlbumsInfo> = ArrayList()
    @JvmField var artists: MutableList<ArtistsInfo> = ArrayList()

    /** The playing queue's rows carry a drag handle. */
    @JvmField var searchView = false

    /** The track the player last played; its row is highlighted. */
    @JvmField var recentTrack: RecentTrack? = null
    @JvmField var isPlayerServiceRunning = false

    class MusicListViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the given list itself, not a copy; searchView decides whether queue rows get the drag
     * handle.
     */
    fun setTracks(list: List<TracksInfo>, type: Int, searchView: Boolean) {
        tracks = list
        mode = type
        this.searchView = searchView
        notifyDataSetChanged()
    }

    /**
     * Sets mode 2; tracks and artists stay as they were, only no longer shown.
     */
    fun setAlbums(list: MutableList<SongAlbumsInfo>) {
        albums = list
        mode = 2
        notifyDataSetChanged()
    }

    fun setArtists(list: MutableList<ArtistsInfo>) {
        artists = list
        mode = 3
        notifyDataSetChanged()
    }

    /**
     * Modes 2 and 3 count albums and artists; every other value counts tracks, so mode 5 with 12
     * tracks gives 12 rows.
     */
    override fun getItemCount(): Int = when (mode) {
        2 -> albums.size
        3 -> artists.size
        else -> tracks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicListViewHolder =
        MusicListViewHolder(TracksRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MusicListViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        // Recycled rows may still show an earlier row's highlight or animation, so every bind
        // first hides them and sets the title back to white.
        binding.playingClipLayout.visibility = View.GONE
        binding.firstRowNative.visibility = View.GONE
        binding.trackPlayedAnimation.visibility = View.GONE
        binding.trackTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        val thumb: String
        when (mode) {
            2 -> {
                val album = albums[position]
                binding.trackTitle.text = album.albumName
                binding.trackAlbum.text = album.albumArtist
                thumb = album.albumThumb
            }
            3 -> {
                val artist = artists[position]
                binding.trackTitle.text = artist.artistName
                binding.trackAlbum.text = "${artist.totalSongs} ${context.resources.getString(R.string.songs)}"
                thumb = artist.artistThumb
            }
            else -> {
                val track = tracks[position]
                binding.trackTitle.text = track.songTitle
                binding.trackAlbum.text = track.songAlbum
                thumb = track.trackThumb
                // The playing track is matched by path: yellow title, and the animation while the
                // service plays it.
                val playing = recentTrack
                // A track whose songPath equals recentTrack's gets the yellow title even when
                // nothing is playing.
                if (playing != null && playing.songPath == track.songPath) {
                    binding.trackTitle.setTextColor(ContextCompat.getColor(context, R.color.yellow_dark))
                    // The animation also needs the service flag and a playingStatus of exactly
                    // true.
                    if (isPlayerServiceRunning && playing.playingStatus == true) {
                        binding.trackPlayedAnimation.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The placeholder shows while the thumbnail path loads.
        Glide.with(context).load(thumb).centerCrop().placeholder(R.drawable.layers).into(binding.trackLogo)
        // Only queue mode with searchView set shows the handle; a queue shown with searchView
        // false gets none.
        if (searchView && mode == EnumsMediaPlayerInt.VIEW_PLAY_LIST.value) {
            binding.trackOptions.visibility = View.VISIBLE
            binding.trackOptions.setImageResource(R.drawable.ic_queue)
            binding.trackOptions.setOnTouchListener(HolderTouchListener(this, holder))
        } else {
            binding.trackOptions.visibility = View.GONE
            // Clearing the listener keeps a recycled queue row from carrying its drag handler into
            // another list.
            binding.trackOptions.setOnTouchListener(null)
        }
        // The click handler gets the position as it was at bind time.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }
}
