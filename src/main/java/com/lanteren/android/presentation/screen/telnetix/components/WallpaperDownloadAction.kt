/*
 * Starts a wallpaper download from a click: it marks the section's download state as downloading,
 * then passes the section to onClick.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperDownloadStateUiModel

/**
 * Marks the wallpaper download as started, then forwards the section.
 */
class WallpaperDownloadAction(
    private val section: WallpaperArticleSectionUiModel,
    private val onClick: (WallpaperArticleSectionUiModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentState: WallpaperDownloadStateUiModel = section.wallpaperDownloadState.value
        // The copy keeps every other field of the state and changes only isDownloading.
        val newState: WallpaperDownloadStateUiModel = currentState.copy(isDownloading = true)
        // The state is written before onClick, so the flag is already set when the callback runs.
        section.wallpaperDownloadState.value = newState
        onClick(section)
    }
}
