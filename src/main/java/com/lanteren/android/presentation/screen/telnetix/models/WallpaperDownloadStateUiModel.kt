/*
 * Holds three independent flags for a wallpaper download, all false by default.
 */
package com.lanteren.android.presentation.screen.telnetix.models

data class WallpaperDownloadStateUiModel(
    val downloadSuccess: Boolean = false,
    val isDownloading: Boolean = false,
    val downloadError: Boolean = false,
)
