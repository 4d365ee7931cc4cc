/*
 * Shows a 3D card scene built from two bitmaps, then fades in a title and description over it once
 * the card is ready. Both bitmaps go into one remembered viewer model. The viewer's onClick
 * callback flips isShowing3DData, which adds a transparent Scaffold overlay with a close button.
 * In that overlay, a two-second alpha animation reveals both texts together. Viewer errors and the
 * close button both end in onTopBarClose, and screenshots go to onScreenShotDetected whether or
 * not the scene has loaded.
 */
package com.lanteren.android.presentation.screen.account.lvpass.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotListener
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerComposable
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceLightColor
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun QRCode3DScreen(
    normalBitmap: Bitmap,
    diffuseBitmap: Bitmap,
    onTopBarClose: () -> Unit,
    modifier: Modifier = Modifier,
    on3dReady: () -> Unit,
    onScreenShotDetected: () -> Unit
) {
    // The listener sits above the bitmap check, so it is composed on every pass before any 3D
    // content exists.
    ScreenshotListener(onScreenShotDetected)
    // remember has no keys, so the model keeps the bitmaps from the first composition. New bitmap
    // arguments on later recompositions do not rebuild it. The delegated val only reads the state
    // and never assigns it.
    val lv3dCardViewerUiModel by remember {
        mutableStateOf(
            Lv3dCardViewerUiModel(
                scenePath = "models/card_scene",
                cardFrontBaseColorBitmap = diffuseBitmap,
                cardFrontNormalBitmap = normalBitmap
            )
        )
    }

    // 3D animation is loaded asynchronously - it needs to appear after it loads.
    var isShowing3DData by remember { mutableStateOf(false) }

    // The viewer and overlay are composed only when the model holds both the base color bitmap and
    // the normal bitmap. Otherwise nothing is drawn.
    if (
        lv3dCardViewerUiModel.cardFrontBaseColorBitmap != null &&
        lv3dCardViewerUiModel.cardFrontNormalBitmap != null
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
        ) {
            // The viewer fills the Box at zIndex 0, so the zIndex 1 Scaffold below draws on top of
            // it. A viewer error is handled like a user close, by calling onTopBarClose.
            Lv3dCardViewerComposable(
                modifier = Modifier
                    .matchParentSize()
                    .zIndex(0f),
                viewState = lv3dCardViewerUiModel,
                onError = { onTopBarClose() },
                // The viewer calls onClick once the card is fully visible.
                onClick = {
                    on3dReady()
                    isShowing3DData = true
                },
                scene3DConfiguration = Scene3DConfiguration.BlossomConfiguration()
            )

            // Everything in this branch, including the remembered Animatable and coroutine scope,
            // is created only after the first onClick. If the flag were reset, that state would be
            // dropped and the fade would start again from zero.
            if (isShowing3DData) {
                // Starting at 0f keeps both texts invisible on the first frame of the overlay,
                // before the animation begins.
                val innerLogoAlpha = remember { Animatable(0f) }
                val initialLoadScope = rememberCoroutineScope()

                // The Unit key makes this effect run once when the branch enters composition.
                // Later recompositions caused by the changing alpha do not restart it.
                LaunchedEffect(Unit) {
                    initialLoadScope.launch {
                        // The alpha goes from 0 to 1 over 2000 ms using tween's default easing.
                        // Each frame's new value recomposes the Text nodes that read it.
                        innerLogoAlpha.animateTo(
                            targetValue = 1f,
                            animationSpec = tween(2000)
                        )
                    }
                }

                // The Scaffold is transparent and has zero content window insets. Its content
                // therefore gets only the padding the top bar needs, and the 3D scene stays
                // visible behind it.
                Scaffold(
                    modifier = Modifier
                        .matchParentSize()
                        .zIndex(1f),
                    contentWindowInsets = WindowInsets.zeroInsets(),
                    backgroundColor = Color.Transparent,
                    topBar = {
                        LVFloatingTopBar(
                            style = FloatingTopBarStyle.Close,
                            navigationIconContentDescription = stringResource(CoreR.string.alt_close),
                            onNavigationClick = onTopBarClose
                        )
                    },
                ) { paddingValues ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The column is pinned to the top under the bar, with horizontal padding
                        // from the theme spacing. Its texts are centered horizontally.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing40),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The title and the description below read the same innerLogoAlpha
                            // value, so they always share one opacity. For example, both are fully
                            // transparent at 0 ms and fully opaque at 2000 ms.
                            Text(
                                text = stringResource(CoreR.string.mylv_store_user_pass_speedy_title),
                                style = LVAppDalteTiaTheme.typography.labelMRegular,
                                color = LVAppDalteTiaTheme.surfaceLightColor(),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(
                                        top = LVAppDalteTiaTheme.spacings.spacing8,
                                        bottom = LVAppDalteTiaTheme.spacings.spacing8,
                                    )
                                    .alpha(innerLogoAlpha.value)
                            )
                            // Only bottom padding is set here. The gap between the two texts
                            // therefore comes from the title's spacing8 bottom padding plus this
                            // text's own top edge.
                            Text(
                                text = stringResource(CoreR.string.mylv_store_user_pass_speedy_description),
                                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                                color = LVAppDalteTiaTheme.surfaceLightColor(),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(
                                        bottom = LVAppDalteTiaTheme.spacings.spacing8
                                    )
                                    .alpha(innerLogoAlpha.value)
                            )
                        }
                    }
                }
            }
        }
    }
}
