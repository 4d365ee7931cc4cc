/*
 * Shows DownloadIndicator while downloading, with the download animation taken from
 * LVAppDalteTiaTheme and a completion callback that does nothing. Any other state fields keep
 * their defaults. Same body as DownloadIndicatorLambda308154854.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

internal val DownloadIndicatorLambda1824908074: @Composable () -> Unit = {
    DownloadIndicator(
        state = WallpaperDownloadStateUiModel(
            isDownloading = true,
        ),
        animation = LVAppDalteTiaTheme.animations.download,
        onComplete = {},
    )
}
