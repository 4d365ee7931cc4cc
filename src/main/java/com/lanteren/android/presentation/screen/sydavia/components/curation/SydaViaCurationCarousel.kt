/*
 * Renders a section title above a horizontal carousel of curation items and, when tracking is
 * enabled, reports swipes on that carousel. One remembered list state is shared by the carousel
 * and a coroutine that listens to its drag interactions, so each drag start calls
 * trackCurationSwipe. The theme picks the title colour, and isHighlighted becomes each item's
 * showPlayButton flag.
 */
package com.lanteren.android.presentation.screen.sydavia.components.curation

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

@Composable
fun SydaViaCurationCarousel(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    slides: List<FeedCurationItemUiModel>,
    theme: SydaViaThemeUiModel,
    isHighlighted: Boolean = false,
    isTrackingEnabled: Boolean,
    onCurationItemClicked: (ValmeFenUiModel) -> Unit,
    trackCurationSwipe: () -> Unit,
) {
    // Remembered across recompositions and passed to the carousel below, so the interactions
    // collected are that carousel's drags.
    val lazyListState: LazyListState = rememberLazyListState()

    // Keyed on isTrackingEnabled, so toggling it cancels and restarts the effect. When it is false
    // the effect ends without collecting, and collect otherwise suspends until cancellation.
    LaunchedEffect(isTrackingEnabled) {
        if (isTrackingEnabled) {
            lazyListState.interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> {
                        // Only Start is matched, so one swipe gesture reports once, not again on
                        // stop or cancel.
                        trackCurationSwipe()
                    }
                }
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The same spacing pads the title and the carousel horizontally, keeping the title aligned
        // with the cards; .value hands the carousel the raw Dp number.
        val carouselPadding = LVAppDalteTiaTheme.spacings.spacing24
        val cellPadding = LVAppDalteTiaTheme.spacings.spacing8

        Text(
            text = sectionTitle,
            color = when (theme) {
                // The when is an expression, so it must cover every theme value; adding a theme
                // needs a branch here.
                SydaViaThemeUiModel.DARK -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                SydaViaThemeUiModel.LIGHT -> LVAppDalteTiaTheme.colors.sem.contentIntense
            },
            style = LVAppDalteTiaTheme.typography.headingM,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = carouselPadding)
                .padding(bottom = cellPadding)
                .semantics {
                    // Replaces the title's accessible label with this fixed string rather than
                    // sectionTitle.
                    contentDescription = "title_category"
                }
        )

        LVFreeCarouselWithHint(
            items = slides,
            visibleItems = 1,
            hintSize = 0.2f,
            state = lazyListState,
            horizontalPadding = carouselPadding.value,
            itemSpacing = cellPadding.value,
            itemContent = { _, value ->
                CurationItem(
                    item = value,
                    theme = theme,
                    showPlayButton = isHighlighted,
                    onCurationItemClicked = onCurationItemClicked
                )
            }
        )
    }
}

/**
 * With empty slides the preview shows the title over an empty carousel.
 */
@Preview
@Composable
private fun SydaViaCurationCarouselPreview() {
    LVAppDalteTiaTheme {
        SydaViaCurationCarousel(
            sectionTitle = "CURATED FOR YOU",
            slides = emptyList(),
            isTrackingEnabled = true,
            theme = SydaViaThemeUiModel.DARK,
            onCurationItemClicked = {},
            trackCurationSwipe = {}
        )
    }
}
