/*
 * Closed set of singleton error cases; a when over MediaCaptureError can be exhaustive without an
 * else branch.
 */
package com.lanmezo.mediacapture.presenter.item

sealed class MediaCaptureError {
    object PermissionDenied : MediaCaptureError()
    object MediaCaptureException : MediaCaptureError()
    object VideoCaptureError : MediaCaptureError()
    object Camera : MediaCaptureError()
    object ResizerLibError : MediaCaptureError()
    object Unknown : MediaCaptureError()
    object BackPressed: MediaCaptureError()
}
