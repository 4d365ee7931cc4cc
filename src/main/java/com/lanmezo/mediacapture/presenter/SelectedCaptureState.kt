/*
 * The chosen capture mode, plus a Selector case distinct from the camera and both gallery filters.
 */
package com.lanmezo.mediacapture.presenter

internal sealed class SelectedCaptureState {
    object Selector : SelectedCaptureState()
    object CameraOnly : SelectedCaptureState()
    object GalleryPhotoOnly : SelectedCaptureState()
    object GalleryVideoOnly : SelectedCaptureState()
}
