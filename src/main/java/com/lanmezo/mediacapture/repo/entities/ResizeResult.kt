/*
 * Pairs a possibly null data stream with its MIME type and size.
 */
package com.lanmezo.mediacapture.repo.entities

import android.util.Size
import java.io.InputStream

data class ResizeResult(
    val stream: InputStream?,
    val mimeType: String,
    val size: Size
)
