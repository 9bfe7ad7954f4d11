package com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import music.musicplayer.mp3player.musicapps.musicdownloader.R

/**
 * Holds the views built by the provider until the thumbnail request ends. Both outcomes hand them
 * to updateWidgetViews with the black colour. The default artwork comes from resourceContext.
 */
class WidgetTarget(
    val provider: MyWidgetProvider,
    val context: Context,
    val isPlaying: Boolean,
    val views: RemoteViews,
    val resourceContext: Context
) :
    u3.c_2() {
    // Thumbnail failed to load: fall back to the default artwork
    override fun c(errorDrawable: Drawable?) {
        val defaultBitmap = BitmapFactory.decodeResource(
            resourceContext.resources,
            R.drawable.album_detail_thumb_default
        )
        MyWidgetProvider.updateWidgetViews(
            provider,
            defaultBitmap,
            d0.a_2.d_2.a(context, R.color.black),
            isPlaying,
            context,
            views
        )
    }

    // Thumbnail loaded
    override fun e(resource: Any, transition: v3.d_2?) {
        // The cast throws if the result is not a Bitmap.
        MyWidgetProvider.updateWidgetViews(
            provider,
            resource as Bitmap,
            d0.a_2.d_2.a(context, R.color.black),
            isPlaying,
            context,
            views
        )
    }

    /**
     * Nothing changes here, and the widget keeps its content until c or e runs.
     */
    override fun h(placeholder: Drawable?) {
    }
}
