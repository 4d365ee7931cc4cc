/*
 * Holds two composable lambdas that each render a single CarouselMItem from the first mock slide,
 * at a fixed 280 dp width with start padding from the theme spacings and animation off. One uses
 * the default color scheme; the other uses the inverted scheme on an intense content-colored
 * background.
 */
package com.lanteren.android.presentation.compose.components.editorial.carouselm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselMMock
import app.ui.remember.contentIntenseColor
@Suppress("FunctionNaming", "ComposableLambdaParameterNaming", "ComposableNaming")
internal object ComposableSingletonsCarouselMItemKt {
  /**
   * first() throws NoSuchElementException if the mock slide list is empty, so both lambdas need at
   * least one slide.
   */
  public val lambda_1: @Composable () -> Unit = {
    CarouselMItem(
      model = carouselMMock.slideList.first(),
      scheme = LVColorScheme.DEFAULT,
      animateOnVisible = false,
      modifier = Modifier.width(280.dp).padding(start = LVAppDalteTiaTheme.spacings.spacing8),
      onItemClicked = {}
    )
  }

  /**
   * The Box background gives the inverted item a dark backdrop, and its content is aligned to the
   * top start.
   */
  public val lambda_2: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = LVAppDalteTiaTheme.contentIntenseColor()),
        contentAlignment = Alignment.TopStart) {
      CarouselMItem(
        model = carouselMMock.slideList.first(),
        scheme = LVColorScheme.INVERT,
        animateOnVisible = false,
        modifier = Modifier.width(280.dp).padding(start = LVAppDalteTiaTheme.spacings.spacing8),
        onItemClicked = {}
      )
    }
  }
}
