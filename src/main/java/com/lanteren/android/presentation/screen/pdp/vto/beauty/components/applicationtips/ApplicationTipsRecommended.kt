/*
 * Shows a "selected for you" header and a horizontal product carousel on the beauty try-on page,
 * with a row of empty placeholder cards while data loads. ApplicationTipsRecommended chooses
 * between the placeholder and product carousels and draws each product card with RecommendedItem.
 * Both carousels share one list state, which a one-shot effect watches so that the swipe callback
 * fires on the first drag only. Taps on a card report that product's sku id to the caller.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHint
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

/**
 * The isLoading flag decides the carousel. When it is true, two blank placeholder cards are shown
 * whatever productList holds. When it is false, productList is shown as it is, even if it is
 * empty.
 */
@Composable
fun ApplicationTipsRecommended(
    modifier: Modifier = Modifier,
    productList: List<CarouselSItemUiModel>,
    isLoading: Boolean,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
    trackRecommendedSwipe: () -> Unit
) {
    // Both carousel branches use this one state. The drag watcher therefore keeps working when the
    // screen switches from placeholders to products.
    val lazyRowState = rememberLazyListState()
    // Held with remember, so the flag goes back to true if this composable leaves composition and
    // returns, and a later first drag is tracked again.
    var showTips by remember { mutableStateOf(true) }
    // Tracks only the first drag on the carousel, then stops listening
    LaunchedEffect(showTips) {
        if (showTips) {
            // The collection never ends by itself. It stops only when showTips becomes false: the
            // effect is then cancelled, relaunches with false and skips the branch, so
            // trackRecommendedSwipe runs once.
            lazyRowState.interactionSource.interactions.collectLatest {
                if (it is DragInteraction.Start) {
                    trackRecommendedSwipe()
                    showTips = false
                }
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is hidden only when isLoading is false and the list is empty. In that case
        // the carousel below still receives the empty list.
        if (isLoading || productList.isNotEmpty()) {
            // The list size is passed as the format argument, so the count shown tracks
            // productList. While loading with an empty list, it receives 0.
            Text(
                text = stringResource(
                    CoreR.string.wall_selected_for_you,
                    productList.size
                ),
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing8
                    )
                    .semantics(mergeDescendants = false) {},
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.headingM
            )
        }
        if (isLoading) {
            // The placeholders take the same visibleItems, hintSize, padding and spacing as the
            // product carousel, so the layout keeps its geometry when real items arrive. Their
            // itemContent is empty, so each card draws nothing.
            LVFreeCarouselWithHint(
                state = lazyRowState,
                items = List(2) {},
                visibleItems = 1,
                hintSize = 0.25f,
                horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
                itemSpacing = LVAppDalteTiaTheme.spacings.spacing8.value,
                itemContent = { _, _ ->
                }
            )
        } else {
            // Only the item is used from itemContent; the index argument is ignored.
            LVFreeCarouselWithHint(
                state = lazyRowState,
                items = productList,
                visibleItems = 1,
                hintSize = 0.25f,
                horizontalPadding = LVAppDalteTiaTheme.spacings.spacing24.value,
                itemSpacing = LVAppDalteTiaTheme.spacings.spacing8.value,
                itemContent = { _, item ->
                    RecommendedItem(
                        item = item,
                        onProductItemClicked = onProductItemClicked
                    )
                }
            )
        }
    }
}

/**
 * Each card stacks three parts: the image box, a one-line name and an optional colour line. The
 * whole card is a single click and accessibility target.
 */
@Composable
private fun RecommendedItem(
    modifier: Modifier = Modifier,
    item: CarouselSItemUiModel,
    onProductItemClicked: (SkuIdUiModel) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clickableOnce(onClick = {
                onProductItemClicked(item.skuId)
            })
            .semantics(mergeDescendants = true) {
                contentDescription = item.name
            }
    ) {
        // The background resource is painted stretched under the product image, so a transparent
        // product picture shows it through; both use the 0.8 ratio and the same clip so their
        // edges line up. The carousel sets each item's width, which the image and texts fill.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .aspectRatio(0.8f)
                .clip(LVAppDalteTiaTheme.shapes.radius4)
                .paint(painterResource(item.background), contentScale = ContentScale.FillBounds)
                .fillMaxWidth()
        ) {
            // The URL is built from item.image with the transparent-background configuration. Crop
            // scaling fills the 0.8 box, trimming any overflow at the clipped edges.
            ImageLoader(
                modifier = Modifier
                    .aspectRatio(0.8f)
                    .clip(LVAppDalteTiaTheme.shapes.radius4),
                data = ImageData(
                    UrlFactory(LocalContext.current.createWrapper())
                        .buildWidthImageUrl(
                            item.image,
                            ImageConfiguration.Background.Transparent
                        )
                ),
                scale = ContentScale.Crop
            )
        }
        // A long name is cut to one line with an ellipsis, so cards keep a common height down to
        // the name row.
        Text(
            text = item.name,
            modifier = Modifier
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8)
                .fillMaxWidth(),
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LVAppDalteTiaTheme.typography.bodyS
        )
        // The colour row appears only when item.color is non-null. It sets no maxLines, so a long
        // value can wrap onto more lines.
        item.color?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth(),
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                style = LVAppDalteTiaTheme.typography.bodyS
            )
        }
    }
}
