/*
 * Shows a full-size progress indicator as the loading placeholder for a 3D asset, tinted with the
 * intense content colour of LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import app.ui.remember.contentIntenseColor
/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
internal fun AnimatedVisibilityScope.TelneTix3DAssetLoader() {
    ProgressView(modifier = Modifier.fillMaxSize(),
      color = contentIntenseColor(LVAppDalteTiaTheme))
  }
