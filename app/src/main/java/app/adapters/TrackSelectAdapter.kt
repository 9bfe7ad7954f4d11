/*
 * Shows a list of track records as selectable rows, each with a thumbnail, title, album and a tick
 * drawn yellow when the row's index is in selectedPositions and gray otherwise. Rows are inflated
 * from track_select_row_layout, and the four child views the binding needs are looked up by id; if
 * any is missing, the row is not built and an exception names that view. Each bind attaches a new
 * SelectionClickListener built from the adapter, the bound position and the holder. Both lists are
 * public mutable fields that the adapter reads only while binding.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

import de.hdodenhof.circleimageview.CircleImageView

import app.binding.AlbumRowBinding
import app.listeners.TrackSelectListener
import androidx.viewbinding.ViewBindings as ViewBindingUtils

import music.musicplayer.mp3player.musicapps.musicdownloader.R

class TrackSelectAdapter(
    @JvmField val listener: TrackSelectListener,
) :
    RecyclerView.Adapter<TrackSelectAdapter.TrackViewHolder>() {
    /**
     * Indexed directly by adapter position, so its size is the item count and row n shows element
     * n.
     */
    @JvmField var tracks = ArrayList<TracksInfo>()

    /**
     * Selection is kept by row index rather than by track, and contains() scans the list, so a
     * duplicate entry changes nothing on screen.
     */
    @JvmField var selectedPositions = ArrayList<Int>()


    override fun getItemCount() = tracks.size

    inner class TrackViewHolder(@JvmField val binding: AlbumRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {

        /**
         * The placeholder drawable shows until the thumbnail finishes loading.
         */
        Glide.with(holder.binding.trackLogo.context)
            .load(tracks[position].trackThumb).centerCrop()
            .placeholder(R.drawable.layers)
            .into(holder.binding.trackLogo)


        holder.binding.trackTitle.text = tracks[position].songTitle
        holder.binding.trackAlbum.text = tracks[position].songAlbum


        /**
         * Both branches load a drawable, so a recycled holder never keeps the tick from the row it
         * showed before.
         */
        if (selectedPositions.contains(position)) {
            Glide.with(holder.itemView.context).load(R.drawable.ic_yellow_tick)
                .into(holder.binding.selectImageView)
        } else {
            Glide.with(holder.itemView.context).load(R.drawable.ic_gray_tick)
                .into(holder.binding.selectImageView)
        }

        /**
         * The listener is replaced on every bind, so a recycled view's click always carries the
         * position it was last bound to.
         */
        holder.itemView.setOnClickListener(
            SelectionClickListener(
                this,
                position,
                holder
            )
        )

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TrackViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.track_select_row_layout, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.selectImageView
        // Each lookup sets missingId first, so a null result leaves that id in place for the
        // error. For example, if trackAlbum is absent, missingId is still R.id.trackAlbum when the
        // code reaches the throw.
        val selectImageView =
            ViewBindingUtils.findChildViewById(view, R.id.selectImageView) as CircleImageView?
        if (selectImageView != null) {
            missingId = R.id.trackAlbum
            val trackAlbum =
                ViewBindingUtils.findChildViewById(view, R.id.trackAlbum) as TextView?
            if (trackAlbum != null) {
                missingId = R.id.trackLogo
                val trackLogo =
                    ViewBindingUtils.findChildViewById(view, R.id.trackLogo) as ShapeableImageView?
                if (trackLogo != null) {
                    missingId = R.id.trackTitle
                    val trackTitle =
                        ViewBindingUtils.findChildViewById(view, R.id.trackTitle) as TextView?
                    if (trackTitle != null) {
                        // The cast expects the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return TrackViewHolder(
                            AlbumRowBinding(
                                view as ConstraintLayout,
                                selectImageView,
                                trackAlbum,
                                trackLogo,
                                trackTitle
                            )
                        )
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message identifies
        // the missing view by name rather than by a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
