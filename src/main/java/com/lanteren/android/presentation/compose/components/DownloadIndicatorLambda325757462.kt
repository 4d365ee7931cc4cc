/*
 * Shows DownloadIndicator in a non-downloading state with an empty completion callback, leaving
 * the animation at its default. Same as DownloadIndicatorLambda793173158.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

internal val DownloadIndicatorLambda325757462: @Composable () -> Unit = {
    DownloadIndicator(
        state = WallpaperDownloadStateUiModel(
            isDownloading = false,
        ),
        onComplete = {},
    )
}
