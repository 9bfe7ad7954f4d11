/*
 * Shows each TracksInfo in the tracks list as a row with a Glide-loaded thumbnail, title, album
 * and an options icon, and sends taps on that icon to the TrackOptionsCallback. Rows are bound
 * from the tracks field at their adapter position, and every row uses the same TracksRowBinding
 * holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import app.binding.TracksRowBinding
import app.interfaces.TrackOptionsCallback
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class TrackThumbAdapter(val listener: TrackOptionsCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property, so assigning it or changing its contents does not tell the RecyclerView;
     * rows update only after a notify call.
     */
    var tracks: ArrayList<TracksInfo> = ArrayList()

    override fun getItemCount(): Int {
        return tracks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so this cast always holds.
        val trackHolder = holder as TrackViewHolder
        // Indexes by absoluteAdapterPosition rather than the position argument; inside apply,
        // trackThumb, songTitle and songAlbum are the item's fields.
        tracks[trackHolder.absoluteAdapterPosition].apply {
            Glide.with(trackHolder.binding.trackLogo.context)
                .load(trackThumb)
                .centerCrop()
                .placeholder(R.drawable.ic_music_icon)
                .into(trackHolder.binding.trackLogo)
            trackHolder.binding.trackTitle.text = songTitle
            trackHolder.binding.trackAlbum.text = songAlbum

            Glide.with(trackHolder.binding.trackOptions.context)
                .load(R.drawable.ic_options)
                .into(trackHolder.binding.trackOptions)

            // The position is read when the click happens, not at bind time, so later moves are
            // reflected. It is -1 (NO_POSITION) if the row has been removed.
            trackHolder.binding.trackOptions.setOnClickListener {
                // The item passed is the one captured at bind time, while the position is read at
                // tap time.
                listener.showTrackOptions(
                    it,
                    this,
                    holder.absoluteAdapterPosition
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackViewHolder(
            TracksRowBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }

    class TrackViewHolder(val binding: TracksRowBinding) : RecyclerView.ViewHolder(binding.root)
}
