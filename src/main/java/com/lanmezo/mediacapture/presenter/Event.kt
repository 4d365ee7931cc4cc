/*
 * Events of the capture flow: a permission request, a finished media result or error, a preview of
 * chosen media, or a cancellation.
 */
package com.lanmezo.mediacapture.presenter

import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.presenter.item.MediaCaptureError
import com.lanmezo.pratik.Result
import com.lanmezo.pratik.permission.Permission
import unnamed.SCCollimator

sealed class Event {
    class OnRequestPermissions(
        val permissions: List<Permission>
    ) : Event()

    class OnResult(
        val result: Result<Media, MediaCaptureError>
    ) : Event()

    /**
     * The collimator is optional and defaults to null.
     */
    class OnPreview(
        val media: Media,
        val collimator: SCCollimator? = null
    ) : Event()

    object OnCancel : Event()
}
