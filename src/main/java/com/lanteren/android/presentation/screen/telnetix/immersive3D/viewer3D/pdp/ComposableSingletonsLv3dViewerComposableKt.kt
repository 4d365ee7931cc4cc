package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import app.ui.remember.contentIntenseColor
// Progress indicator shown while the 3D scene is loading
internal val progressOverlayLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    ProgressView(color = contentIntenseColor(LVAppDalteTiaTheme))
}

// Viewer with the default model and no-op callbacks
internal val viewerLambda: @Composable () -> Unit = {
    Lv3dViewerComposable(
        uiModel = defaultUiModel,
        onError = {},
        onCloseClick = {},
        onSubButtonClick = {},
        onNotificationClick = {},
        onModelLoaded = {}
    )
}
