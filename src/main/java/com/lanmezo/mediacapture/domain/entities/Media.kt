/*
 * Parcelable record of one media item's location, format, dimensions, kind and origin, so it can
 * cross Bundles.
 */
package com.lanmezo.mediacapture.domain.entities

import android.net.Uri
import android.os.Parcelable
import android.util.Size
import kotlinx.parcelize.Parcelize

@Parcelize
data class Media(
    val uri: Uri,
    val mimeType: String,
    val extension: String,
    val size: Size,
    val type: MediaType,
    val source: MediaSource,
) : Parcelable
