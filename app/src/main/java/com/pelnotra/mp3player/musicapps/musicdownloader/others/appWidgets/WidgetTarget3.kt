/*
 * Glide target for MyWidgetProvider3.bindTrack. When the thumbnail arrives, or fails and is
 * replaced by the bundled default artwork, it calls applyBitmapAndUpdate with white icon tint, the
 * captured play state and the prepared RemoteViews, which pushes the widget.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.appWidgets

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import music.musicplayer.mp3player.musicapps.musicdownloader.R

class WidgetTarget3(
    val provider: MyWidgetProvider3,
    val context: Context,
    val isPlaying: Boolean,
    val views: RemoteViews,
    val resourceContext: Context
) :
    CustomTarget<Bitmap>() {
    // Thumbnail failed to load: fall back to the default artwork
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Decoded from resourceContext rather than taken from errorDrawable, which can be null, so
        // applyBitmapAndUpdate always gets a Bitmap.
        val defaultBitmap = BitmapFactory.decodeResource(
            resourceContext.resources,
            R.drawable.album_detail_thumb_default
        )
        MyWidgetProvider3.applyBitmapAndUpdate(
            provider,
            defaultBitmap,
            ContextCompat.getColor(context, R.color.white),
            isPlaying,
            context,
            views
        )
    }

    // Thumbnail loaded
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // White is the defaultIconsColor that applyBitmapAndUpdate uses to tint the play/pause,
        // next and previous icons.
        MyWidgetProvider3.applyBitmapAndUpdate(
            provider,
            resource,
            ContextCompat.getColor(context, R.color.white),
            isPlaying,
            context,
            views
        )
    }

    /**
     * Nothing changes here, and the widget keeps its content until onLoadFailed or onResourceReady runs.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
