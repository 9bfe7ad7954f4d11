package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class EmptyTracksImageAction(val searchFragment: SearchFragment): Function1<Activity, Unit> {

    override fun invoke(hostActivity: Activity) {

        // Glide ties the load to the given activity's lifecycle.
        Glide.with(hostActivity).load(

            R.drawable.empty_tracks_icon2)
            .into(searchFragment.binding.emptyIcon)

    }

}
