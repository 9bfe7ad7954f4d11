/*
 * Shows a list of tracks either as text rows or as a grid of thumbnails, chosen by the adapter's
 * own viewType field rather than the view type that RecyclerView passes in. onCreateViewHolder
 * builds the holder for the current mode, and onBindViewHolder casts to the holder class of that
 * mode. viewType must therefore not change while holders of the other mode are still attached.
 * Both modes mark the track whose path matches currentTrack and show a playing animation while
 * playback is active. Tapping any item hands its TracksInfo to the PlaybackListener.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.binding.TrackListRowBinding
import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayerInt
import app.listeners.PlaybackListener
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class TrackListAdapter(@JvmField val listener: PlaybackListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tracks: ArrayList<TracksInfo> = ArrayList()
    /**
     * Linear rows by default; set this to GRID_TYPE before holders are created to get thumbnails.
     */
    var viewType = EnumsMediaPlayerInt.LINEAR_TYPE.value
    @JvmField var currentTrack: RecentTrack? = null
    /**
     * Null counts as not playing, since both animation checks need exactly true.
     */
    @JvmField var isPlaying: Boolean? = null

    override fun getItemCount(): Int {
        return tracks.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Picks the branch from the adapter field, the same way onCreateViewHolder chose the
        // holder class.
        if (viewType == EnumsMediaPlayerInt.GRID_TYPE.value) {
            (holder as GridViewHolder).apply {
                tracks[absoluteAdapterPosition].apply {
                    // In grid mode the current track gets a background behind its thumbnail;
                    // INVISIBLE rather than GONE keeps its space, so the layout does not shift.
                    val currentTrack = this@TrackListAdapter.currentTrack
                    (binding.trackLogoBg as AppCompatImageView).visibility =
                        if (currentTrack != null && currentTrack.songPath.equals(this.songPath, ignoreCase = false)) View.VISIBLE else View.INVISIBLE
                    (binding.trackLogoAnimation as LottieAnimationView).visibility =
                        if (currentTrack != null && this@TrackListAdapter.isPlaying == true && currentTrack.songPath == songPath && currentTrack.playingStatus == true) View.VISIBLE else View.GONE
                    Glide.with(binding.trackLogo.context)
                        .load(trackThumb)
                        .centerCrop()
                        .placeholder(R.drawable.ic_music_icon)
                        .into(binding.trackLogo)

                    binding.root.setOnClickListener {
                        // Each tap passes only this track, with the other three arguments fixed as
                        // null, null and false.
                        listener.onPlaybackChanged(this, null, null, false)
                    }
                }
            }
        } else {
            (holder as LinearViewHolder).apply {
                tracks[absoluteAdapterPosition].apply {
                    val currentTrack = this@TrackListAdapter.currentTrack
                    // Title and album both turn yellow_dark for the current track and go back to
                    // black otherwise, so a recycled row never keeps the old colour.
                    if (currentTrack != null && currentTrack.songPath.equals(this.songPath, ignoreCase = false)) {
                        binding.trackTitle.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.yellow_dark
                            )
                        )
                        binding.trackAlbum.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.yellow_dark
                            )
                        )
                    } else {
                        binding.trackTitle.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.black
                            )
                        )
                        binding.trackAlbum.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.black
                            )
                        )
                    }
                    // Uses the same three conditions as the grid animation: matching path,
                    // isPlaying true and playingStatus true.
                    binding.trackPlayedAnimation.visibility =
                        if (currentTrack != null && this@TrackListAdapter.isPlaying == true && currentTrack.songPath == songPath && currentTrack.playingStatus == true) View.VISIBLE else View.GONE

                    binding.trackLogo.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.trackLogo.context,
                            R.color.blackTransparent
                        )
                    )

                    Glide.with(binding.trackLogo.context)
                        .load(trackThumb)
                        .centerCrop()
                        .placeholder(R.drawable.ic_music_icon)
                        .into(binding.trackLogo)

                    binding.trackTitle.text = this.songTitle
                    binding.trackAlbum.text = songAlbum

                    itemView.setOnClickListener {
                        listener.onPlaybackChanged(this, null, null, false)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reads the adapter field, not the viewType argument; getItemViewType is not overridden,
        // so the argument is always 0.
        if (this.viewType == EnumsMediaPlayerInt.GRID_TYPE.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.track_thumb_row_layout, parent, false)
            // Id of the view that is looked up; reported if it is missing
            var missingId = R.id.trackLogo
            // Looks up the three required views one at a time. missingId is advanced before each
            // lookup, so the exception names the first view not found.
            val trackLogo = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.trackLogo)
            if (trackLogo != null) {
                missingId = R.id.trackLogoAnimation
                val trackLogoAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.trackLogoAnimation)
                if (trackLogoAnimation != null) {
                    missingId = R.id.trackLogoBg
                    val trackLogoBg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.trackLogoBg)
                    if (trackLogoBg != null) {
                        // The root is cast to ConstraintLayout, so the grid layout's root must be
                        // one.
                        return GridViewHolder(
                            MultiLayoutBinding(view as ConstraintLayout, trackLogo, trackLogoAnimation, trackLogoBg)
                        )
                    }
                }
            }
            // Reached only when a lookup returned null; this is the full resource name of that id.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Linear mode inflates through the generated row binding.
        return LinearViewHolder(
            TrackListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The binding root is cast to LinearLayout, so the row layout's root must be one.
     */
    class LinearViewHolder(val binding: TrackListRowBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
    class GridViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
