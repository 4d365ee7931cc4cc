/*
 * Draws DownloadIndicator with isDownloading set to true, using LVAppDalteTiaTheme's download
 * animation and an empty onComplete. Unset state fields keep their defaults. Matches
 * DownloadIndicatorLambda1824908074 line for line.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

internal val DownloadIndicatorLambda308154854: @Composable () -> Unit = {
    DownloadIndicator(
        state = WallpaperDownloadStateUiModel(
            isDownloading = true,
        ),
        animation = LVAppDalteTiaTheme.animations.download,
        onComplete = {},
    )
}
