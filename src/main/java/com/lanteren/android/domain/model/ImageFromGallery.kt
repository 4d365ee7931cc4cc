/*
 * Identifies a gallery image by id and path; the thumbnail path may be null.
 */
package com.lanteren.android.domain.model

data class ImageFromGallery(
    val imageId: String,
    val imagePath: String,
    val thumbnailPath: String?
)
