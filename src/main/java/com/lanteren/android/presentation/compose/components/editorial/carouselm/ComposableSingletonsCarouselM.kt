/*
 * Holds two composable lambdas that each render CarouselM from the mock slide list with empty
 * click callbacks and animation on becoming visible. The first uses the default color scheme with
 * a short header; the second uses the inverted scheme on a light inverted-surface background.
 */
package com.lanteren.android.presentation.compose.components.editorial.carouselm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.screen.feed.models.carouselMMock
import app.ui.remember.invertSurfaceExtraLightColor
@Suppress("FunctionNaming", "ComposableLambdaParameterNaming", "ComposableNaming")
internal object ComposableSingletonsCarouselMKt {
  public val lambda_3: @Composable () -> Unit = {
    CarouselM(
      slideList = carouselMMock.slideList,
      scheme = LVColorScheme.DEFAULT,
      animateOnVisible = true,
      onItemClicked = {},
      onHeaderClicked = {},
      header = "Pour vous"
    )
  }

  /**
   * The inverted scheme is drawn inside a Box whose background supplies the contrasting surface
   * behind it, with the carousel aligned to the top start.
   */
  public val lambda_4: @Composable () -> Unit = {
    Box(modifier = Modifier.background(color = LVAppDalteTiaTheme.invertSurfaceExtraLightColor()),
        contentAlignment = Alignment.TopStart) {
      // The header is a raw string passed through trimMargin, so it becomes one long sentence
      // ending in a non-breaking space, far longer than the first lambda's header.
      CarouselM(
        slideList = carouselMMock.slideList,
        scheme = LVColorScheme.INVERT,
        animateOnVisible = true,
        onItemClicked = {},
        onHeaderClicked = {},
        header = """
              |Lorem ipsum dolor sit amet, consectetur adipiscing elit.${"\u00A0"}
            """.trimMargin()
      )
    }
  }
}
