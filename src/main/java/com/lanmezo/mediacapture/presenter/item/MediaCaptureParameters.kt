/*
 * Immutable bundle of capture options: boolean switches plus nullable numeric limits that may be
 * left unset.
 */
package com.lanmezo.mediacapture.presenter.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaCaptureParameters(
    val isCameraAllowed: Boolean,
    val isGalleryVideoAllowed: Boolean,
    val isGalleryImageAllowed: Boolean,
    val isPhotoAllowed: Boolean,
    val photoMaxSize: Int?,
    val photoTargetWeight: Int?,
    val isVideoAllowed: Boolean,
    val videoMaxSize: Int?,
    val maxDuration: Int?,
    val safeArea: Double?,
    val aspectRatio: Double?
) : Parcelable
