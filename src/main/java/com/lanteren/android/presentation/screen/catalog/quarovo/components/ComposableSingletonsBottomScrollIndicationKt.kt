/*
 * Holds two fixed composable lambdas that draw BottomScrollIndication with the theme's inverted
 * intense content color, size 5 and max height 50.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.runtime.Composable
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object ComposableSingletonsBottomScrollIndicationKt {
  @JvmField
  public val `lambda-indicatorOff`: @Composable () -> Unit = {
          BottomScrollIndication(active = false,
  color = LVAppDalteTiaTheme.invertContentIntenseColor, size = 5.0f, maxHeight = 50.0f) }

  /**
   * This one matches the off lambda except active is true, so the two give the indicator's on and
   * off states.
   */
  @JvmField
  public val `lambda-indicatorOn`: @Composable () -> Unit = {
          BottomScrollIndication(active = true,
  color = LVAppDalteTiaTheme.invertContentIntenseColor,

  size = 5.0f,

  maxHeight = 50.0f) }
}
