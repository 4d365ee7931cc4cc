/*
 * Sealed set of errors that capture and resize calls report through Result.Error.
 */
package com.lanmezo.mediacapture.repo

sealed class MediaCaptureError : Exception() {
    class MediaCaptureException(exception: Exception) : MediaCaptureError()

    class ResizerLibError(msg: String? = null) : MediaCaptureError()

    class VideoCaptureError(message: String? = null): MediaCaptureError()
}
