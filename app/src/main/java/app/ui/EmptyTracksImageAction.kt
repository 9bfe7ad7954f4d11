package app.ui

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class EmptyTracksImageAction(val fTracksFragment: SearchFragment): Function1<Activity, Unit> {

    override fun invoke(bContext: Activity) {

        // The cast requires emptyIcon to be an AppCompatImageView. Glide ties the load to the
        // given activity's lifecycle.
        Glide.with(bContext).load(

            R.drawable.empty_tracks_icon2)
            .into(fTracksFragment.binding.emptyIcon as AppCompatImageView)

    }

}
