// Stand-in for Dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, not served): the activity that picks an image
// with the system's ACTION_GET_CONTENT picker, copies it into the app's cache (or "extra.save_directory"), centre-crops
// it to "extra.crop_x":"extra.crop_y" when both are set, and answers RESULT_OK with data = that file's Uri, RESULT_CANCELED
// when nothing was picked, or 64 (ImagePicker.RESULT_ERROR) with the message under "extra.error".
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return // the picker is already open
        val mimeTypes = intent.getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES).orEmpty()
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        if (mimeTypes.isNotEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(pick, PICK_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_REQUEST) return
        val picked = data?.data
        if (resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED)
        } else {
            try {
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(copy(picked))))
            } catch (e: Exception) {
                setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message ?: e.toString()))
            }
        }
        finish()
    }

    private fun copy(source: Uri): File {
        val mime = contentResolver.getType(source)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
            ?: MimeTypeMap.getFileExtensionFromUrl(source.toString()).ifEmpty { "jpg" }
        val dir = intent.getStringExtra(ImagePicker.EXTRA_SAVE_DIRECTORY)?.let { File(it) } ?: File(cacheDir, "image_picker")
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        val file = File(dir, "IMG_${System.currentTimeMillis()}.$extension")
        val input = contentResolver.openInputStream(source) ?: throw IOException("Cannot read $source")
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }

        val ratioX = intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f)
        val ratioY = intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        // The library lets the user crop on a crop screen. This stub instead cuts the centred
        // rectangle of the ratio without asking, and does not crop at all when there is no fixed
        // ratio.
        if (intent.getBooleanExtra(ImagePicker.EXTRA_CROP, false) && ratioX > 0f && ratioY > 0f) {
            centreCrop(file, ratioX / ratioY, if (extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
        }
        return file
    }

    /** Cuts the largest centred rectangle of the given width/height ratio out of the image file, in place. */
    private fun centreCrop(file: File, ratio: Float, format: Bitmap.CompressFormat) {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("Not an image: ${file.name}")
        var width = bitmap.width
        var height = (width / ratio).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * ratio).toInt()
        }
        if (width <= 0 || height <= 0) throw IOException("Image too small to crop: ${file.name}")
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        file.outputStream().use { cropped.compress(format, 95, it) }
    }

    private companion object {
        const val PICK_REQUEST = 1
    }
}
