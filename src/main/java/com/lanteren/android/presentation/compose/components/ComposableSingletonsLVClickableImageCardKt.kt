package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withMediumScrim

/**
 * A Composable Singleton (from the Compose Compiler) that hosts
 * the composable lambdas for [LVClickableImageCard].
 */
public object ComposableSingletonsLVClickableImageCardKt {
  /**
   * Scrim is applied through the modifier argument; the height comes from the design-kit dimension
   * and the click handler is empty.
   */
  internal val `lambda-718155530`: @Composable () -> Unit = {
    LVClickableImageCard(
      Modifier,
      Modifier.withMediumScrim(),
      LVAppDalteTiaTheme.dimens.dimens171,
      R.drawable.explore_catalog,
      "Here is my text",
      null,
      {},
    )
  }
}
