/*
 * Where media may come from: the gallery, the camera, or both.
 */
package app.media

enum class MediaSource {
    GALLERY, CAMERA, BOTH
}
