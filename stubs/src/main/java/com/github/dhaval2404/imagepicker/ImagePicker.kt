// Stand-in for Dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, not served): the builder that starts
// ImagePickerActivity for a result (request code 2404; RESULT_OK with the picked copy's Uri, or 64 with "extra.error").
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker {
    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"
        internal const val EXTRA_IMAGE_PROVIDER = "extra.image_provider"
        internal const val EXTRA_MIME_TYPES = "extra.mime_types"
        internal const val EXTRA_CROP = "extra.crop"
        internal const val EXTRA_CROP_X = "extra.crop_x"
        internal const val EXTRA_CROP_Y = "extra.crop_y"
        internal const val EXTRA_SAVE_DIRECTORY = "extra.save_directory"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private var provider = ImageProvider.GALLERY
        private var mimeTypes = emptyArray<String>()
        private var crop = false

        /** Crop without a fixed aspect ratio. */
        fun crop(): Builder = apply { crop = true }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }

        fun galleryOnly(): Builder = apply { provider = ImageProvider.GALLERY }

        fun start() {
            val extras = Bundle().apply {
                putSerializable(EXTRA_IMAGE_PROVIDER, provider)
                putStringArray(EXTRA_MIME_TYPES, mimeTypes)
                putBoolean(EXTRA_CROP, crop)
                // Both ratios are always 0, so this stub's activity never crops and crop() has no
                // effect. In the library, crop() opens a free-form crop screen.
                putFloat(EXTRA_CROP_X, 0f)
                putFloat(EXTRA_CROP_Y, 0f)
            }
            activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java).putExtras(extras), REQUEST_CODE)
        }
    }
}
