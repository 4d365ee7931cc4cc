/*
 * Draws DownloadIndicator with isDownloading false and a no-op onComplete, passing no animation so
 * its default applies. Identical to DownloadIndicatorLambda325757462.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

internal val DownloadIndicatorLambda793173158: @Composable () -> Unit = {
    DownloadIndicator(
        state = WallpaperDownloadStateUiModel(
            isDownloading = false,
        ),
        onComplete = {},
    )
}
