/*
 * Shows artists with their name, song count, thumbnail and a forward arrow. The generated
 * `TracksRowBinding.inflate` builds the row. A row tap passes this adapter and the artist to a
 * `FavouriteClickListener`.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.ArtistsInfo

import app.binding.TracksRowBinding
import app.listeners.ArtistListener
import app.common.FavouriteClickListener

import music.musicplayer.mp3player.musicapps.musicdownloader.R

class ArtistsAdapter(@JvmField val listener: ArtistListener) : RecyclerView.Adapter<ArtistsAdapter.ArtistViewHolder>() {
    @JvmField var artists = arrayListOf<ArtistsInfo>()
    override fun getItemCount(): Int = artists.size

    inner class ArtistViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        val binding = holder.binding
        val artist = artists[holder.absoluteAdapterPosition]
        binding.titleView.text = artist.artistName
        /**
         * A `totalSongs` of 12 becomes "12", a space, then the `R.string.songs` text.
         */
        binding.songsCountView.text = "${artist.totalSongs} ${holder.itemView.context.resources.getString(R.string.songs)}"
        Glide.with(binding.forwardImage.context).load(R.drawable.ic_forward).into(binding.forwardImage)
        Glide.with(binding.thumbImage.context).load(artist.artistThumb).centerCrop()
            .placeholder(R.drawable.layers).into(binding.thumbImage)
        /**
         * Replaced on each bind so recycled holders act on the artist they now show.
         */
        holder.itemView.setOnClickListener(FavouriteClickListener(this, artist))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        // `attachToRoot` is false because `RecyclerView` attaches the row itself.
        val binding = TracksRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArtistViewHolder(binding)
    }
}
