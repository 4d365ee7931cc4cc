/*
 * Renders a 3D viewer card in a 9:16 portrait box and passes the caller's callbacks straight to
 * Lv3dViewerComposable. Nothing at all is drawn while the model reports an error, and the viewer
 * is composed only while visible is true.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerComposable
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel

@Composable
fun TelneTix3DAsset(
    modifier: Modifier = Modifier,
    immersiveLv3dViewerUiModel: Lv3dViewerUiModel,
    visible: Boolean,
    onFocusChanged: (Boolean) -> Unit,
    onSceneLoaded: () -> Unit,
    on3dError: (Error3dType) -> Unit,
    onTrack3DTouched: () -> Unit,
    onTrack3DZoomed: () -> Unit,
) {
    // Any error other than None returns before the Box is created, so the card takes no space at
    // all instead of showing an empty frame.
    if (immersiveLv3dViewerUiModel.error3dType != Error3dType.None) return
    // Width fills the parent and height follows from the 9:16 ratio, so a width of 360 gives a
    // height of 640. clipToBounds keeps the 3D content inside that box.
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (visible) {
            // The progress overlay shows until the model marks the scene as loaded. When visible
            // is false, the viewer is left out of composition rather than just hidden.
            Lv3dViewerComposable(
                modifier = Modifier.matchParentSize(),
                showProgressOverlay = !immersiveLv3dViewerUiModel.is3dLoaded,
                model = immersiveLv3dViewerUiModel,
                isFocusedChanged = onFocusChanged,
                onLoaded = onSceneLoaded,
                onTrack3DTouched = onTrack3DTouched,
                onTrack3DZoomed = onTrack3DZoomed,
                onError = on3dError,
            )
        }

        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
        }
    }
}
