/*
 * Shows an optional two-line heading above a horizontally scrolling carousel of slides, both
 * colored by the given scheme. One remembered list state is shared by the carousel and a swipe
 * tracker. When tracking is enabled, the tracker listens to that state's drag events and calls
 * trackSwipe.
 */
package com.lanteren.android.presentation.compose.components.editorial.carouselm

import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselMItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun CarouselM(
  modifier: Modifier = Modifier,
  title: String?,
  slides: List<CarouselMItemUiModel>,
  colorScheme: LVColorScheme,
  showHint: Boolean = false,
  trackSwipeEnabled: Boolean,
  onItemClicked: (ValmeFenUiModel) -> Unit,
  trackSwipe: () -> Unit,
) {
  // Created here so the carousel and the swipe-tracking effect observe the same interactionSource.
  val carouselState = rememberLazyListState()

  // Reports a swipe each time the user starts dragging the carousel
  LaunchedEffect(trackSwipeEnabled) {
    if (trackSwipeEnabled) {
      carouselState.interactionSource.interactions.collectLatest { interaction ->
        if (interaction is DragInteraction.Start) trackSwipe()
      }
    }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    val theme = LVAppDalteTiaTheme

    // A null title omits the heading entirely, leaving the carousel at the top of the column.
    title?.let { fixedTitle ->
      Text(
        text = fixedTitle,
        modifier = Modifier
          .padding(horizontal = theme.spacings.spacing16)
          .padding(bottom = theme.spacings.spacing8)
          .semantics {
            // Marks the title as a heading so screen readers can navigate to it.
            heading()
          },
        color = when (colorScheme) {
          LVColorScheme.INVERT -> theme.invertContentIntenseColor()
          LVColorScheme.DEFAULT -> theme.contentIntenseColor()
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = theme.typography.headingS
      )
    }

    // Spacing Dp values are passed as raw floats via value; the item index is ignored and every
    // item gets the same showHint as selected.
    LVFreeCarouselWithHint(
      state = carouselState,
      items = slides,
      visibleItems = 1,
      hintSize = .5f,
      horizontalPadding = theme.spacings.spacing16.value,
      itemSpacing = theme.spacings.spacing8.value
    ) { _, item ->
      CarouselMItem(
        item = item,
        colorScheme = colorScheme,
        selected = showHint,
        onItemClicked = onItemClicked
      )
    }
  }
}

/**
 * Both previews render only the theme with an empty content block.
 */
@Preview
@Composable
private fun CarouselMDefaultPreview() {
  LVAppDalteTiaTheme { }
}

@Preview
@Composable
private fun CarouselMInvertPreview() {
  LVAppDalteTiaTheme { }
}
