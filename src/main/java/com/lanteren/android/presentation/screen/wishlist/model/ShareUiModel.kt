/*
 * Holds the title, text, file name and a nullable bitmap that are handed to share callbacks.
 */
package com.lanteren.android.presentation.screen.wishlist.model

import android.graphics.Bitmap

data class ShareUiModel(
    val title: String,
    val text: String,
    val fileName: String,
    val image: Bitmap?
)
