package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class LoadEmptyIconAction(val owner: TracksFragment) : (Activity) -> Unit {

    /**
     * hostActivity must be an Activity. Glide.with ties the image request to that activity's lifecycle.
     */
    override fun invoke(hostActivity: Activity) {
        val activity = hostActivity
        val manager = Glide.with(activity)
        val request = manager.load(R.drawable.empty_tracks_icon2)
        request.into(owner.binding.imageView)
    }

}
