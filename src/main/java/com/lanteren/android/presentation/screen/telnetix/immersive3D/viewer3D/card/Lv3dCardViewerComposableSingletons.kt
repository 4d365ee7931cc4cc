/*
 * Holds ready-made composable lambdas so each is built once and reused: a progress indicator used
 * as AnimatedVisibility content, and a card viewer fed defaultUiModel and the blossom scene
 * configuration.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration
import app.ui.remember.invertContentIntenseColor
/**
 * As an object, both lambdas are created on first access and shared by every caller; the viewer's
 * click and close handlers do nothing, so it only displays.
 */
internal object Lv3dCardViewerComposableSingletons {
  // Loading indicator shown as AnimatedVisibility content
  val progressViewLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    ProgressView(color = LVAppDalteTiaTheme.invertContentIntenseColor())
  }

  // Card viewer with the default ui model and the blossom configuration
  val cardViewerLambda: @Composable () -> Unit = {
    Lv3dCardViewerComposable(
      uiModel = defaultUiModel,
      onCardClick = { _ -> },
      configuration = Scene3DConfiguration.BlossomConfiguration(),
      onClose = {}
    )
  }
}
