/*
 * Parcelable origin of media: camera, gallery photo, or gallery video.
 */
package com.lanmezo.mediacapture.presenter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal enum class Source : Parcelable {
    Camera,
    GalleryPhoto,
    GalleryVideo
}
