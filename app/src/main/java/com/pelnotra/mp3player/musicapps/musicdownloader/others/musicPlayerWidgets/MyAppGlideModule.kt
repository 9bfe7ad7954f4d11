/*
 * Declares the app's Glide module, which Glide's annotation processor reads to build its generated
 * API.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader.others.musicPlayerWidgets

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    /**
     * The empty body leaves the builder untouched, so Glide keeps its default options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {}
}
