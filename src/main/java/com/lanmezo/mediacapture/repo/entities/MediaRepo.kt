/*
 * Holds a media item's Uri, MIME type and dimensions together.
 */
package com.lanmezo.mediacapture.repo.entities

import android.net.Uri
import android.util.Size

data class MediaRepo(
    val uri: Uri,
    val mimeType: String,
    val size: Size
)
