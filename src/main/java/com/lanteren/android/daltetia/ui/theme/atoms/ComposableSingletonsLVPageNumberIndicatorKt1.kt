/*
 * Draws LVPageNumberIndicator inside LVAppDalteTiaTheme, with a pager state that
 * rememberPagerState keeps across recompositions and whose count lambda reports five pages.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

object ComposableSingletonsLVPageNumberIndicatorKt1 {
  @JvmField
  val `lambda$_796550812`: @Composable () -> Unit = @Composable {
    LVAppDalteTiaTheme {
      LVPageNumberIndicator(pagerState = rememberPagerState { 5 })
    }
  }
}
