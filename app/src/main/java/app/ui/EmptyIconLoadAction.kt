/*
 * Loads the empty-tracks drawable into the favourites fragment's empty-state icon through Glide,
 * tied to the given activity's lifecycle.
 */
package app.ui

import android.app.Activity
import com.bumptech.glide.Glide
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class EmptyIconLoadAction(val fragment: FavouritesFragment) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        Glide.with(act).load(R.drawable.empty_tracks_icon2).into(fragment.binding.emptyIcon)
    }
}
