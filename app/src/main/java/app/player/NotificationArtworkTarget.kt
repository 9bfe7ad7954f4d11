package app.player

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * Custom image loader target
 * for adding notification large art
 */
class NotificationArtworkTarget(val service: PlayerService, private val artwork: Bitmap?) : CustomTarget<Bitmap>() {
    // Resource ready: use the loaded bitmap as large icon
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.notification!!.setLargeIcon(resource)
        // Reusing id 803 replaces the posted notification instead of adding a second one.
        service.notificationManager.notify(803, service.notification!!.build())
    }

    // Load cleared
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    // Load failed: fall back to the given artwork
    override fun onLoadFailed(drawable: Drawable?) {
        service.notification!!.setLargeIcon(artwork)
        service.notificationManager.notify(803, service.notification!!.build())
    }
}
