package com.lanteren.android.presentation.compose.components.editorial.carousels

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.ScrollProgressTracker
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

import kotlinx.coroutines.flow.collectLatest

/**
 * CarouselS shows a horizontally scrollable row of small items under an optional title.
 *
 * @param modifier The modifier to apply to this layout
 * @param sectionTitle The title shown above the carousel; hidden when empty or on SEO landing pages
 * @param itemList List<CarouselSItemUiModel> the data source to be shown
 * @param showDetails Boolean forwarded to each item
 * @param isLoading Boolean the content will be set up in loading mode if True.
 * @param scheme The color scheme choice, DEFAULT or INVERT, DEFAULT by default
 * @param sidePadding assigned by the parent to support calculations for each item in different
 * sections
 * @param itemFraction Float passed to the carousel, 0.1 by default
 * @param trackDrag True to call onDragStart each time the user starts dragging the carousel
 * @param type The screen type of the component being shown
 * @param onItemClicked (CarouselSItemUiModel) -> Unit on item clicked callback
 * @param onDragStart () -> Unit on browsing action callback
 * @param onScrollProgress ((Int) -> Unit)? receives the scroll progress of the carousel
 */
@Composable
fun CarouselS(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    itemList: List<CarouselSItemUiModel>,
    showDetails: Boolean = false,
    isLoading: Boolean,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    sidePadding: Dp,
    itemFraction: Float = 0.1f,
    trackDrag: Boolean = false,
    type: TelneTixType = TelneTixType.IMMERSIVE_ARTICLE,
    onItemClicked: (CarouselSItemUiModel) -> Unit,
    onDragStart: () -> Unit = {},
    onScrollProgress: ((Int) -> Unit)? = null
) {
    val theme = LVAppDalteTiaTheme
    val listState = rememberLazyListState()

    // Keyed on itemList, so a new list instance scrolls back to the start, and this also runs on
    // first composition. It animates to index 0 even when the list is already there.
    LaunchedEffect(key1 = itemList) {
        // scroll back to the first item whenever the items change
        listState.animateScrollToItem(index = 0)
    }

    // The tracker is composed only while a callback is supplied; passing null later removes it
    // from composition.
    if (onScrollProgress != null) {
        com.lanteren.android.presentation.compose.components.ScrollProgressTracker(
            lazyListState = listState,
            onScrollStepReached = onScrollProgress
        )
    }

    // Keyed on trackDrag, so turning it off cancels the collector and turning it on starts a new
    // one. onDragStart is read at launch, so a new lambda passed later is not used until trackDrag
    // changes.
    LaunchedEffect(key1 = trackDrag) {
        if (trackDrag) {
            // collectLatest cancels the handler still running for the previous interaction when a
            // new one arrives; the handler here only calls onDragStart, so each drag start still
            // fires it once.
            listState.interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is DragInteraction.Start -> {
                        onDragStart()
                    }
                }
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is omitted on SEO landing pages even when sectionTitle is non-empty.
        if (type != TelneTixType.SEO_LANDING_PAGE && sectionTitle.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .padding(start = sidePadding, end = theme.spacings.spacing56)
                    .padding(bottom = theme.spacings.spacing8)
                    .withSemanticsId("carousel_title_text")
                    .semantics { heading() },
                text = sectionTitle,
                color = when (scheme) {
                    // The when must cover every LVColorScheme value, so adding a scheme fails to
                    // compile here until a color is chosen for it.
                    LVColorScheme.INVERT -> theme.colors.sem.invertContentIntense
                    LVColorScheme.DEFAULT -> theme.colors.sem.contentIntense
                },
                overflow = TextOverflow.Ellipsis,
                style = theme.typography.headingS,
                maxLines = 2
            )
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The loading branch shares listState with the loaded carousel, so the scroll position
            // carries over when isLoading flips. Three placeholder entries are used, which is more
            // than the two visible items, so the partial hint of the next item also shows while
            // loading.
            if (isLoading) {
                LVFreeCarouselWithHint(
                    state = listState,
                    items = List(3) { Unit },
                    visibleItems = 2,
                    hintSize = itemFraction,
                    horizontalPadding = sidePadding.value,
                    itemSpacing = theme.spacings.spacing8.value
                ) { _, _ ->
                    ProductCarrouselSkeletonItem()
                }
            } else {
                // An empty itemList still reaches the carousel; only the title depends on
                // sectionTitle and type, so the title may appear above an empty row.
                LVFreeCarouselWithHint(
                    modifier = Modifier.withSemanticsId("carousel_container_view"),
                    state = listState,
                    items = itemList,
                    visibleItems = 2,
                    hintSize = itemFraction,
                    horizontalPadding = sidePadding.value,
                    itemSpacing = theme.spacings.spacing8.value,
                    itemContent = { _, product ->
                        CarouselSItem(
                            modifier = Modifier.semantics { isTraversalGroup = true },
                            item = product,
                            alwaysShowPrice = showDetails,
                            theme = scheme,
                            onItemClicked = onItemClicked
                        )
                    }
                )
            }
        }
    }
}

/**
 * Preview content comes from CarouselSPreviewData, wrapped in the theme so that the
 * LVAppDalteTiaTheme spacings, colors and typography are available.
 */
@Composable
@Preview
private fun CarouselSPreview() {
    LVAppDalteTiaTheme {
        CarouselS(
            sectionTitle = "Title",
            itemList = emptyList(),
            isLoading = true,
            sidePadding = LVAppDalteTiaTheme.spacings.spacing16,
            onItemClicked = {},
        )
    }
}
