/*
 * The active capture mode: camera, gallery photos, or gallery videos.
 */
package com.lanmezo.mediacapture.presenter

internal sealed class MediaCaptureState {
    object CameraOnly : MediaCaptureState()
    object GalleryPhotoOnly : MediaCaptureState()
    object GalleryVideoOnly : MediaCaptureState()
}
