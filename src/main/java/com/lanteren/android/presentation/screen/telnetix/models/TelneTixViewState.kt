package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ScreenshotUiModel

/**
 * Immutable screen state; every field has a default, so TelneTixViewState() is the empty
 * starting state. Loading and error flags are independent, and the 3D viewer has its own loading
 * flag.
 */
data class TelneTixViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val immersivePage: TelneTixUiModel? = null,
    val screenshotNotification: ScreenshotUiModel = ScreenshotUiModel(),
    val immersive3DUiModel: Lv3dViewerUiModel = Lv3dViewerUiModel(),
    val is3dLoading: Boolean = false,
    val podcast: AudioPlayerItemUiModel? = null,
    val isShareAvailable: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val isNavigationSimplified: Boolean = false,
    val isAutoPlayDisabled: Boolean = false
)
