/*
 * Renders a search-suggestion section: a heading over a horizontal carousel that shows skeleton
 * placeholders while the SearchListState is Loading and product tiles once it is a Result. The
 * top-level composable owns one LazyListState, hands it to whichever carousel branch is on screen,
 * and watches that state's interaction source so onFirstSwipe fires on the first drag. Each loaded
 * tile reports a tap by passing its own SuggestionItemUiModel to onSuggestionItemClicked, and
 * loads its picture through a URL built from the item's image field. Previews render the loading
 * variants inside the app theme.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonBody
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.android.R
import kotlinx.coroutines.flow.collectLatest

/**
 * A composable function that displays a carousel of product suggestions along with a title.
 * The carousel shows images and names of products, and allows users to click on a product.
 * The loading state is shown with a skeleton view.
 *
 * @param title The title displayed above the carousel.
 * @param slides The product suggestions to display. It can be in a Loading or Result state.
 * @param onSuggestionItemClicked A callback for when a product suggestion item is clicked.
 * @param onFirstSwipe A callback invoked the first time the user drags the carousel.
 */
@Composable
internal fun SuggestionCarouselComposable(
    title: String,
    slides: SearchListState<SuggestionItemUiModel>,
    onSuggestionItemClicked: (SuggestionItemUiModel) -> Unit,
    onFirstSwipe: () -> Unit,
) {
    // One list state is shared by the loading and result carousels, so the drag listener below
    // reads the same interaction source whichever branch is shown.
    val carouselState = rememberLazyListState()
    // Plain remember, not rememberSaveable, so the flag starts at true again whenever this
    // composable enters composition anew, and the callback can fire once per such entry.
    var awaitingFirstSwipe by remember { mutableStateOf(true) }

    // Keyed on the flag: when it turns false the running collector is cancelled and the effect
    // relaunches, finds the flag false and does nothing, so collection stops after the first drag
    // start.
    LaunchedEffect(awaitingFirstSwipe) {
        if (awaitingFirstSwipe) {
            // Only DragInteraction.Start counts here; other interactions on the same source, such
            // as a drag stop or cancel, pass through without effect.
            carouselState.interactionSource.interactions.collectLatest { interaction ->
                if (interaction is DragInteraction.Start) {
                    onFirstSwipe()
                    // Writing the state triggers the relaunch described above, which ends the
                    // collection.
                    awaitingFirstSwipe = false
                }
            }
        }
    }
    Column(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing40),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only Loading swaps the heading for a skeleton bar; Result and any other state show the
        // real title text.
        if (slides is SearchListState.Loading) {
            LVSkeletonTitle(
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing8,
                    )
                    .width(width = LVAppDalteTiaTheme.dimens.dimens128),
            )
        } else {
            // Marked as a heading in semantics so screen readers can move to this section by
            // heading navigation.
            Text(
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing8,
                    )
                    .semantics { heading() }
                    .withSemanticsId("searchSuggestions_title_text"),
                text = title,
                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                style = LVAppDalteTiaTheme.typography.headingS,
            )
        }
        // The carousel follows the same state split, but a state that is neither Loading nor
        // Result draws nothing here, leaving the heading alone in the column.
        when (slides) {
            is SearchListState.Loading -> SuggestionCarouselLoading(state = carouselState)
            is SearchListState.Result -> SuggestionCarouselResult(
                state = carouselState,
                result = slides,
                onSuggestionItemClicked = onSuggestionItemClicked,
            )
            else -> {}
        }
    }
}

@Composable
@Preview
private fun SuggestionCarouselComposablePreview() {
    LVAppDalteTiaTheme {
        // Preview uses the Loading state with empty callbacks, so it draws the skeleton title and
        // the placeholder carousel.
        SuggestionCarouselComposable("Suggestions Title", SearchListState.Loading(), {}, {})
    }
}

/**
 * Displays a carousel of skeleton placeholders indicating that data is loading.
 */
@Composable
private fun SuggestionCarouselLoading(
    state: LazyListState,
) {
    // Five null entries only set how many skeleton tiles appear; the item content ignores both
    // index and value. The remaining arguments match SuggestionCarouselResult so placeholders take
    // the same layout as loaded tiles.
    LVFreeCarouselWithHint(
        items = arrayOfNulls<Any>(5).toList(),
        state = state,
        hintSize = 0.2f,
        visibleItems = 2,
        horizontalPadding = LVAppDalteTiaTheme.spacings.spacing16.value,
        itemSpacing = LVAppDalteTiaTheme.spacings.spacing16.value,
        itemContent = { _, _ ->
            SuggestionSkeletonComposable()
        },
    )
}

@Composable
@Preview
private fun SuggestionLoadingCarouselComposablePreview() {
    LVAppDalteTiaTheme {
        // A fresh list state is created because no parent composable is present to share one.
        SuggestionCarouselLoading(rememberLazyListState())
    }
}

/**
 * Displays a carousel of loaded product suggestions.
 * Each suggestion item is represented by an image and a label (name).
 * @param result The loaded suggestion data.
 * @param onSuggestionItemClicked Callback triggered when a suggestion item is clicked.
 */
@Composable
private fun SuggestionCarouselResult(
    state: LazyListState,
    result: SearchListState.Result<SuggestionItemUiModel>,
    onSuggestionItemClicked: (SuggestionItemUiModel) -> Unit,
) {
    LVFreeCarouselWithHint(
        items = result.list,
        state = state,
        hintSize = 0.2f,
        visibleItems = 2,
        horizontalPadding = LVAppDalteTiaTheme.spacings.spacing16.value,
        itemSpacing = LVAppDalteTiaTheme.spacings.spacing16.value,
        itemContent = { index, slide ->
            SuggestionItemComposable(
                modifier = Modifier.semantics {
                    // Describes the carousel to accessibility services as a single row in which
                    // each tile is a column at its list position; the third slide, for example,
                    // gets rowIndex 0 and columnIndex 2.
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = 0,
                        rowSpan = 1,
                        columnIndex = index,
                        columnSpan = 1,
                    )
                },
                item = slide,
                onSuggestionItemClicked = onSuggestionItemClicked,
            )
        },
    )
}

/**
 * Represents an individual item in the suggestion carousel.
 * Displays the product image with a background and the product name below.
 *
 * @param item Data model containing the suggestion information (image and name).
 * @param onSuggestionItemClicked Callback triggered when the suggestion item is clicked.
 */
@Composable
fun SuggestionItemComposable(
    modifier: Modifier = Modifier,
    item: SuggestionItemUiModel,
    onSuggestionItemClicked: (SuggestionItemUiModel) -> Unit,
) {
    // The click hands back the same item that was rendered, so the caller needs no index lookup.
    Column(
        modifier = modifier
            .clickableOnce { onSuggestionItemClicked(item) }
            .withSemanticsId("search_suggestion_view"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The default product background drawable is stretched over the square and clipped to the
        // same radius as the image, so it shows through any transparent parts of the picture and
        // wherever the image has not drawn.
        Box(
            modifier = Modifier.aspectRatio(1f).clip(LVAppDalteTiaTheme.shapes.radius4).paint(
                painter = painterResource(id = R.drawable.background_product_default),
                contentScale = ContentScale.FillBounds,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The URL is rebuilt from item.image on each composition, asking for a transparent
            // background so the painted drawable behind stays visible; Crop fills the square while
            // keeping the picture's proportions.
            ImageLoader(
                modifier = Modifier.aspectRatio(1f).clip(
                    shape = LVAppDalteTiaTheme.shapes.radius4,
                ).withSemanticsId("search_suggestion_image"),
                data = ImageData(
                    UrlFactory(LocalContext.current.createWrapper()).buildWidthImageUrl(
                        url = item.image,
                        background = ImageConfiguration.Background.Transparent,
                    ),
                ),
                scale = ContentScale.Crop,
            )
        }
        // Long names are cut to one line with an ellipsis, so the label never grows past a single
        // line under the square image.
        Text(
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing8).withSemanticsId("search_suggestion_text"),
            text = item.name,
            color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Placeholder tile used while loading: a square image skeleton over a short text bar, standing in
 * for SuggestionItemComposable.
 */
@Composable
private fun SuggestionSkeletonComposable() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A fixed height combined with ratio 1 makes the placeholder a square of dimens171 on each
        // side.
        LVSkeletonImage(
            modifier = Modifier.height(height = LVAppDalteTiaTheme.dimens.dimens171).aspectRatio(ratio = 1f),
        )
        // The text bar's vertical padding spaces it below the image the way the label's padding
        // does on a loaded tile, with a fixed width of dimens72.
        LVSkeletonBody(
            modifier = Modifier.padding(vertical = LVAppDalteTiaTheme.spacings.spacing12)
                .width(width = LVAppDalteTiaTheme.dimens.dimens72),
        )
    }
}
