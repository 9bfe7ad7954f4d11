// Stand-in for Dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, not served): where an image is picked from.
package com.github.dhaval2404.imagepicker.constant

/**
 * This stub has only GALLERY; the library also has CAMERA and BOTH.
 */
enum class ImageProvider {
    /** The device's documents/gallery picker. */
    GALLERY
}
