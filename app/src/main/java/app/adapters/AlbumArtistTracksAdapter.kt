/*
 * Shows a list of tracks, where the first row also carries a "shuffle all" header, the title of
 * the current track is tinted and a playing animation runs on that row. `updateTracks` and
 * `removeItem` change the `tracks` list and send the matching notifications. `onBindViewHolder`
 * reads `tracks`, `currentTrack` and `isPlaying` each time a row is bound. Setting `currentTrack`
 * or `isPlaying` sends no notification, so visible rows only change on their next bind.
 * `onCreateViewHolder` inflates `album_artist_row_layout` and looks up every child by hand to
 * build the binding, throwing with the resource name of the first view it cannot find.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo

import app.common.ActivityUtils
import app.common.FavouriteClickListener
import app.common.TrackActionClickListener
import app.callbacks.AlbumArtistTracksListener
import app.databinding.PermissionBottomSheetBinding

import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * The listener only receives `shuffleTracks()` calls, from the header's text and image.
 */
class AlbumArtistTracksAdapter(@JvmField val listener: AlbumArtistTracksListener) : RecyclerView.Adapter<AlbumArtistTracksAdapter.TrackViewHolder>() {

    /**
     * Indices in this list are the adapter positions. If callers change it directly, without going
     * through `removeItem` or `updateTracks`, they must notify the adapter themselves.
     */
    var tracks = arrayListOf<TracksInfo>()
    /**
     * Rows are matched to this track by `songPath` only, so two entries with the same path are
     * both highlighted.
     */
    var currentTrack : RecentTrack? = null
    /**
     * A null value is treated like false: the animation stays hidden.
     */
    var isPlaying : Boolean? = null
    /**
     * `position` must be in `0 until tracks.size`, or `removeAt` throws. Returns true once the
     * list is empty; for example, removing index 0 from a one-track list gives size 0, so it
     * returns true.
     */
    fun removeItem(position: Int) : Boolean{
        tracks.removeAt(position)
        notifyItemRemoved(position)
        // The row that moves up to position 0 is bound again so it takes over the shuffle header.
        if (position == 0 && tracks.isNotEmpty()) notifyItemChanged(0)
        return tracks.size<=0
    }
    /**
     * Clears first and then copies, so passing this adapter's own `tracks` list leaves it empty.
     */
    fun updateTracks(list: ArrayList<TracksInfo>){
        tracks.clear()
        tracks.addAll(list)
        // Rebinds every row, which also refreshes the header on row 0 and the current-track tint.
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int = tracks.size

    inner class TrackViewHolder(val binding: PermissionBottomSheetBinding) :
        RecyclerView.ViewHolder(binding.rootLayout as LinearLayout)

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * Takes the row's index from the holder's `absoluteAdapterPosition`, not the `position`
         * argument, and uses that same value for the header check below.
         */
        val track = tracks[holder.absoluteAdapterPosition]
        /**
         * Each branch sets visibility explicitly because holders are recycled; otherwise a reused
         * row-0 view would keep its header elsewhere.
         */
        if (holder.absoluteAdapterPosition == 0){
            binding.playingClipLayout.visibility = View.VISIBLE
        }
        else{
            binding.playingClipLayout.visibility = View.GONE
        }
        /**
         * Both colours are set on every bind so a recycled row never keeps the highlight of a
         * track it no longer shows.
         */
        if (currentTrack!=null&& currentTrack!!.songPath == track.songPath){
            binding.trackTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.yellow_dark))
        }
        else{
            binding.trackTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }
        /**
         * The animation shows only when all of these hold: `currentTrack` is set, `isPlaying` is
         * true, the paths match, and `currentTrack.playingStatus` is true. For example,
         * `isPlaying` true with `playingStatus` false hides it.
         */
        if (currentTrack!=null&&isPlaying!=null&&isPlaying == true&&currentTrack?.songPath == track.songPath){

            if (currentTrack!=null&&currentTrack?.playingStatus == true){
                binding.trackPlayedAnimation.visibility = View.VISIBLE
            }
            else{
                binding.trackPlayedAnimation.visibility = View.GONE
            }
        }
        else{
            binding.trackPlayedAnimation.visibility = View.GONE
        }
        /**
         * The label is set on every row, but only row 0 shows it.
         */
        binding.filterTextview.text = holder.itemView.context.resources.getString(R.string.shuffleAll)
        binding.trackTitle.text = track.songTitle
        try {
            // A `NumberFormatException` from `toInt()` leaves the second line blank instead of
            // failing the bind.
            binding.trackAlbum.text = holder.itemView.context.getString(R.string.duration)+" ${ActivityUtils.formatDuration(track.songDuration.toInt())}"
        }
        catch (e: NumberFormatException){
            binding.trackAlbum.text =""
        }
        Glide.with(binding.trackOptions.context).load(R.drawable.ic_options).into(binding.trackOptions)
        /**
         * The thumbnail is centre-cropped; the layers drawable shows until Glide finishes loading
         * it.
         */
        Glide.with(binding.trackLogo.context).load(track.trackThumb).centerCrop().placeholder(R.drawable.layers).into(binding.trackLogo)

        /**
         * The listeners are replaced on each bind so they refer to this row's current track rather
         * than the one the recycled holder showed before.
         */
        binding.trackOptions.setOnClickListener(
            TrackActionClickListener(
                this,
                track,
                holder
            )
        )
        holder.itemView.setOnClickListener(FavouriteClickListener(this, track))
        binding.filterTextview.setOnClickListener {
            listener.shuffleTracks()
        }
        binding.filterImageView.setOnClickListener {
            listener.shuffleTracks()
        }
        /**
         * The empty listener makes the header clickable, so taps on it are consumed and do not
         * reach the row's click listener.
         */
        binding.playingClipLayout.setOnClickListener {  }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_artist_row_layout, parent, false)
        // Holds the id of the lookup in progress, so if that lookup returns null the exception
        // names it. For example, a layout without `trackAlbum` fails with `R.id.trackAlbum`.
        var missingId = R.id.filterImageView
        val filterImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.filterImageView)
        if (filterImageView != null) {
            missingId = R.id.filterTextview
            val filterTextview = ViewBindings.findChildViewById<TextView>(view, R.id.filterTextview)
            if (filterTextview != null) {
                missingId = R.id.playingClipLayout
                val playingClipLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.playingClipLayout)
                if (playingClipLayout != null) {
                    missingId = R.id.trackAlbum
                    val trackAlbum = ViewBindings.findChildViewById<TextView>(view, R.id.trackAlbum)
                    if (trackAlbum != null) {
                        missingId = R.id.trackLayout
                        val trackLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.trackLayout)
                        if (trackLayout != null) {
                            missingId = R.id.trackLogo
                            val trackLogo = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.trackLogo)
                            if (trackLogo != null) {
                                missingId = R.id.trackOptions
                                val trackOptions = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.trackOptions)
                                if (trackOptions != null) {
                                    missingId = R.id.trackPlayedAnimation
                                    val trackPlayedAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view,
                                        R.id.trackPlayedAnimation)
                                    if (trackPlayedAnimation != null) {
                                        missingId = R.id.trackTitle
                                        val trackTitle = ViewBindings.findChildViewById<TextView>(view, R.id.trackTitle)
                                        if (trackTitle != null) {
                                            // The root is cast to `LinearLayout`; a layout with a
                                            // different root type fails here with a
                                            // `ClassCastException`.
                                            val binding = PermissionBottomSheetBinding(view as LinearLayout, filterImageView,
                                                filterTextview, playingClipLayout, trackAlbum, trackLayout, trackLogo,
                                                trackOptions, trackPlayedAnimation, trackTitle)
                                            return TrackViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
