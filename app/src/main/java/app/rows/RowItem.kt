/*
 * Base type for the rows TracksAdapter shows; each subclass reports a view type, and bind receives
 * the holder the adapter made for that type.
 */
package app.rows

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.listeners.TracksListener
import app.listeners.TrackPlayListener
import com.google.android.gms.ads.nativead.NativeAd
import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack

/**
 * One row of the track list (TracksAdapter): a track, a native ad or a banner. The view type picks the holder
 * TracksAdapter.onCreateViewHolder makes for it, and bind draws the row into that holder.
 */
abstract class RowItem {
    /**
     * Must return a type TracksAdapter creates a holder for, since that choice decides which
     * holder class bind receives.
     */
    abstract fun getViewType(): Int

    /**
     * Every row receives the same full argument set and uses only what it needs; track, isPlaying,
     * ad and activity are nullable, so a subclass must cope with their absence.
     */
    abstract fun bind(
        holder: RecyclerView.ViewHolder,
        position: Int,
        shuffleValue: String,
        track: RecentTrack?,
        isPlaying: Boolean?,
        orderByText: String,
        tracksListSize: String,
        tracksRowInterface: TracksListener,
        trackToPlayInterface: TrackPlayListener,
        ad: NativeAd?,
        activity: Activity?
    )
}
