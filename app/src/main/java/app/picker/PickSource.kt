/*
 * Three choices of where a pick comes from: gallery, camera or both.
 */
package app.picker

enum class PickSource {
    GALLERY,
    CAMERA,
    BOTH
}
