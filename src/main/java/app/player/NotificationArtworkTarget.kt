package app.player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.pelnotra.mp3player.musicapps.musicdownloader.others.services.PlayerService

/**
 * Custom image loader target
 * for adding notification large art
 */
class NotificationArtworkTarget(val service: PlayerService, private val artwork: Bitmap?) : u3.c_2() {
    // Resource ready: use the loaded bitmap as large icon
    override fun e(resource: Any, transition: v3.d_2?) {
        // Throws ClassCastException if the loader delivers anything other than a Bitmap.
        val resource2: Bitmap = resource as Bitmap
        service.notification.g(resource2)
        // Reusing id 803 replaces the posted notification instead of adding a second one.
        service.notificationManager.notify(803, service.notification.b())
    }

    // Load cleared
    override fun h(placeholder: Drawable?) {
    }

    // Load failed: fall back to the given artwork
    override fun c(drawable: Drawable?) {
        service.notification.g(artwork)
        service.notificationManager.notify(803, service.notification.b())
    }
}
