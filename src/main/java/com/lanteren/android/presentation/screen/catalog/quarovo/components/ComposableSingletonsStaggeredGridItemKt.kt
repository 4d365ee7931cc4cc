/*
 * Holds two fixed composable lambdas for the staggered layout. One draws a single
 * StaggeredGridItem from the mock product, and the other draws a whole StaggeredGridView over
 * mockQuaroVoTheme. Both pass callbacks that do nothing, with the NoOpCallback ones held by
 * remember, so neither lambda needs real data or handlers.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.accessibility2.NoOpCallback
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoProductItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoTheme
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel

internal object ComposableSingletonsStaggeredGridItemKt {
  /**
   * The item model has no error, no floating button and sofrElement true. itemWidth is 1 and
   * applyShadow is false.
   */
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = {
          StaggeredGridItem(themeItem =
          QuaroVoThemeItemUiModel(product = mockQuaroVoProductItemUiModel,
  error = null, hasFloatingButton = false, sofrElement = true),
  itemWidth = 1.0f,
              applyShadow = false,
              onItemClick = { _, _ -> }, onFloatingElementClick =
          remember { NoOpCallback(12) }, onItemSofrShown =
          remember { NoOpCallback(13) }) }

  /**
   * The grid state comes from rememberLazyGridState. Offsets and bottom padding are zero,
   * thematicItemSize is 1, showErrorScreen is true and isSofrLabelEnabled is false, the same
   * values the RegularGridView lambda passes.
   */
  @JvmField
  public val `lambda-2`: @Composable () -> Unit = { val state =
          rememberLazyGridState()
          StaggeredGridView(lazyGridState = state,
  theme = mockQuaroVoTheme,
              thematicItemSize = 1.0f, bottomPadding = 0.dp,
          headerOffset = 0.0f,
  scrollOffset = 0.0f, showErrorScreen = true,
              isSofrLabelEnabled = false,
              onItemClick = { _, _ -> }, onFloatingElementClick =
          remember { NoOpCallback(10) }, onItemSofrShown =
          remember { NoOpCallback(11) }) }
}
