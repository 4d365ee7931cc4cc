/*
 * Section subtype listing wallpaper strings, plus an observable Compose state that tracks their
 * download.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanteren.android.presentation.model.common.AssetUiModel

/**
 * The default state is created anew for each constructed instance. copy() passes the same
 * MutableState reference along, so the copy and the original share download state updates.
 */
data class WallpaperArticleSectionUiModel(
    val type: String,
    val title: String,
    val ctaText: String,
    val asset: AssetUiModel?,
    val ratio: TelneTixSizeCardUiModel?,
    val wallpapers: List<String>,
    val wallpaperDownloadState: MutableState<WallpaperDownloadStateUiModel> =
        mutableStateOf(
            value = WallpaperDownloadStateUiModel()
        ),
    val mainTheme: SectionThemeUiModel?
) : TelneTixSectionUiModel()
