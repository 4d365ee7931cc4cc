/*
 * Provides one fixed composable lambda that draws a single RegularGridItem inside a Row arranged
 * from the start and aligned to the top. The item is fed the mock product and callbacks that do
 * nothing, so it can render without real data or handlers.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.accessibility2.NoOpCallback
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoProductItemUiModel

internal object ComposableSingletonsRegularGridItemKt {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = { Row(horizontalArrangement = Arrangement.Start,
          verticalAlignment =
          Alignment.Top) {
    // The item model has no error, no floating button and sofrElement true, and applyShadow is
    // false. Each NoOpCallback is wrapped in remember, so the same instance is kept across
    // recompositions, and onItemClick ignores both of its arguments.
    RegularGridItem(themeItem =
            QuaroVoThemeItemUiModel(product = mockQuaroVoProductItemUiModel,
            error = null, hasFloatingButton = false, sofrElement = true),
          applyShadow = false,
          onFloatingElementClick = remember { NoOpCallback(6) },
      onItemSofrShown = remember { NoOpCallback(7) },
      onItemClick = { _, _ -> })
  } }
}
