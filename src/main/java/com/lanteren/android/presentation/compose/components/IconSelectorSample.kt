/*
 * Shows the icon selector with no scanned images, and its add and delete callbacks ignore both
 * their arguments, so taps change nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object IconSelectorSample {
    @Composable
    fun invoke() {
        LVIconsSelector(modifier = Modifier, onAddPhotoClick = remember { { _, _ -> } }, scannedImages = emptyList(), deleteImage = remember { { _, _ -> } })
    }
}
