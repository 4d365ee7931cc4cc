/*
 * Downloads the image as a bitmap and stores it for sharing, falling back to the placeholder
 * drawable when the download gives null; the stored value can still be null.
 */
package com.lanteren.android.presentation.screen.telnetix

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.lanteren.android.R
import com.lanteren.android.presentation.imageloading.ImageDownloader

internal suspend fun TelneTixViewModelImpl.preloadSharedImage(imageUrl: String) {
    val bitmap = ImageDownloader.getBitmap(application, imageUrl)
        ?: ContextCompat.getDrawable(application, R.drawable.placeholder)?.toBitmap()

    sharedImageBitmap = bitmap
}
