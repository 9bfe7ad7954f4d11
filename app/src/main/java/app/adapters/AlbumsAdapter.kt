/*
 * Shows albums with their name, artist and cover image. Row taps go to a `FavouriteClickListener`,
 * and the options icon to a `TrackActionClickListener`, each given this adapter and the album. The
 * `albums` list has no update method here, so any code that changes it must notify the adapter.
 * `onCreateViewHolder` builds `AlbumRowBinding` by finding four required children and throws,
 * naming the first one missing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.others.models.SongAlbumsInfo

import app.binding.AlbumRowBinding
import app.common.FavouriteClickListener
import app.common.TrackActionClickListener
import app.actions.AlbumActionHandler

import music.musicplayer.mp3player.musicapps.musicdownloader.R

class AlbumsAdapter(@JvmField val listener: AlbumActionHandler) : RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder>() {

    /**
     * Adapter positions index straight into this list.
     */
    @JvmField var albums = arrayListOf<SongAlbumsInfo>()
    override fun getItemCount(): Int = albums.size

    inner class AlbumViewHolder(val binding: AlbumRowBinding) : RecyclerView.ViewHolder(binding.rootView())

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * Reads the album at `absoluteAdapterPosition` rather than the `position` argument.
         */
        val album = albums[holder.absoluteAdapterPosition]
        binding.albumName.text = album.albumName
        binding.albumDetails.text = album.albumArtist
        /**
         * The cover is centre-cropped, with the layers drawable as a placeholder while it loads.
         */
        Glide.with(binding.albumImage.context).load(album.albumThumb).centerCrop()
            .placeholder(R.drawable.layers).into(binding.albumImage)
        /**
         * Both listeners are recreated on each bind so a recycled holder acts on its current
         * album.
         */
        holder.itemView.setOnClickListener(FavouriteClickListener(this, album))
        binding.albumOptions.setOnClickListener(
            TrackActionClickListener(
                this,
                album,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.albums_row_layout, parent, false)
        // Records which id is being looked up, so a failed lookup reports that view's resource
        // name.
        var missingId = R.id.albumDetails
        val albumDetails = ViewBindings.findChildViewById<TextView>(view, R.id.albumDetails)
        if (albumDetails != null) {
            missingId = R.id.albumImage
            val albumImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.albumImage)
            if (albumImage != null) {
                missingId = R.id.albumName
                val albumName = ViewBindings.findChildViewById<TextView>(view, R.id.albumName)
                if (albumName != null) {
                    missingId = R.id.albumOptions
                    val albumOptions = ViewBindings.findChildViewById<ImageView>(view, R.id.albumOptions)
                    if (albumOptions != null) {
                        // The root must be a `ConstraintLayout`, or the cast throws.
                        val binding = AlbumRowBinding(view as ConstraintLayout, albumDetails, albumImage, albumName, albumOptions)
                        return AlbumViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
