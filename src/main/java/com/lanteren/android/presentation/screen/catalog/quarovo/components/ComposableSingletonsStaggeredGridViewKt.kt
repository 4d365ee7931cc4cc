/*
 * Holds one fixed composable lambda that places an empty Spacer as tall as the theme's spacing32.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object ComposableSingletonsStaggeredGridViewKt {
  /**
   * Its LazyGridItemScope receiver means it can run only as the content of a lazy grid item.
   */
  @JvmField
  public val `lambda-1`: @Composable LazyGridItemScope.() -> Unit = {
          Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32)) }
}
