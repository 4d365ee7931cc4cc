/*
 * Provides one fixed composable lambda that renders RegularGridView over mockQuaroVoTheme, using a
 * grid state from rememberLazyGridState, so the whole grid can render without a real screen.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.accessibility2.NoOpCallback
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoTheme

internal object ComposableSingletonsRegularGridViewKt {
  /**
   * All offsets and the bottom padding are zero and thematicItemSize is 1. showErrorScreen is true
   * and isSofrLabelEnabled is false. The callbacks do nothing, and the remembered NoOpCallback
   * instances stay the same across recompositions.
   */
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = { val state =
          rememberLazyGridState()
          RegularGridView(lazyGridState = state,
          theme = mockQuaroVoTheme,
              thematicItemSize = 1.0f,
              bottomPadding = 0.dp, headerOffset = 0.0f,
          scrollOffset = 0.0f,
              showErrorScreen = true,
          isSofrLabelEnabled = false,
      onItemClick = { _, _ -> }, onFloatingElementClick =
          remember { NoOpCallback(8) },
      onItemSofrShown = remember { NoOpCallback(9) }) }
}
