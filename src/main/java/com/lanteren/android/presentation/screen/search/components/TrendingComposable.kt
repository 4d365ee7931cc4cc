/*
 * Renders the search screen's trending section: a heading row above a lazy list whose rows depend
 * on the SearchListState. Idle and Loading show five skeleton rows, Result shows one clickable row
 * per item that passes the item's query to the callback, and Error shows an empty list. Real and
 * skeleton rows are both built by TrendingLineComposable, which puts a circled search icon before
 * the row's content. The list joins nested scrolling through the given NestedScroll, and it is
 * masked with a vertical gradient so its top edge fades out.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeletonTitle
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.screen.search.models.SearchListState
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun TrendingComposable(
    trendingList: SearchListState<TrendingItemUiModel>,
    nestedScroll: NestedScroll,
    onTrendingItemClicked: (String) -> Unit,
) {
    // Only the alpha of this brush matters under DstIn. The list is invisible at 0% of its height
    // and fully opaque from 3% down. For a 600px tall list, the fade covers the top 18px.
    val gradient: Brush = Brush.verticalGradient(
        0.0f to Color.Transparent,
        0.03f to Color.Black
    )
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing32),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = CoreR.string.search_trending),
                modifier = Modifier
                    .semantics { heading() }
                    .withSemanticsId("searchTrending_title_text"),
                style = LVAppDalteTiaTheme.typography.headingM,
                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense
            )
        }
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .nestedScroll(nestedScroll)
                // Offscreen compositing so the DstIn gradient fades the top edge of the list
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    // The content must be drawn first so the DstIn rect has pixels to mask.
                    // Drawing the rect first would leave the content unmasked, with no fade.
                    drawContent()
                    // DstIn keeps the drawn list only where the brush is opaque, scaled by the
                    // brush alpha.
                    drawRect(brush = gradient, blendMode = BlendMode.DstIn)
                }
                .then(
                    if (trendingList is SearchListState.Result) {
                        Modifier.semantics {
                            // Declares one column and one row per item, so 7 items give rowCount 7.
                            // The collectionItemInfo set on each item uses its list index as the
                            // row and always column 0.
                            collectionInfo = CollectionInfo(
                                rowCount = trendingList.list.size,
                                columnCount = 1
                            )
                        }
                    } else {
                        // Idle, Loading and Error add no collection semantics, so the skeleton
                        // rows are not announced as a collection.
                        Modifier
                    }
                ),
        ) {
            when (trendingList) {
                is SearchListState.Idle, is SearchListState.Loading -> {
                    // There are always five placeholders, whatever the size of the later result.
                    items(5) {
                        TrendingSkeletonItemComposable()
                    }
                }

                is SearchListState.Result -> {
                    // The index from itemsIndexed becomes the row's rowIndex. This keeps each
                    // item's collectionItemInfo in step with the rowCount set on the list.
                    itemsIndexed(items = trendingList.list,
                        itemContent = { index, item ->
                            TrendingItemComposable(
                                modifier = Modifier
                                    .clickable {
                                        // The callback gets item.query, not item.display, so the
                                        // text shown and the text searched can differ.
                                        onTrendingItemClicked.invoke(item.query)
                                    }
                                    .semantics {
                                        collectionItemInfo = CollectionItemInfo(
                                            rowIndex = index,
                                            rowSpan = 1,
                                            columnIndex = 0,
                                            columnSpan = 1
                                        )
                                    }
                                    .withSemanticsId("search_TrendingItem_view"), item
                            )
                        })
                }

                is SearchListState.Error -> Unit
            }
        }
    }
}

/**
 * The caller's modifier, which carries the click and semantics, comes before the horizontal
 * padding here. The clickable area therefore spans the whole padded row, not just the inner
 * content.
 */
@Composable
private fun TrendingItemComposable(
    modifier: Modifier = Modifier,
    trendingItemUiModel: TrendingItemUiModel
) {

    // The ripple configuration from rememberSearchRippleConfiguration is provided to everything
    // composed inside this block.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rememberSearchRippleConfiguration()
    ) {
        TrendingLineComposable(
            modifier = modifier
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            // The start padding separates the text from the icon circle. Long names are cut to one
            // line with an ellipsis rather than making the row taller.
            Text(
                modifier = Modifier
                    .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("search_TrendingItemName_text"),
                text = trendingItemUiModel.display,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LVAppDalteTiaTheme.typography.bodyM,
                color = LVAppDalteTiaTheme.colors.sem.invertContentIntense
            )

        }

    }
}

/**
 * The skeleton reuses the same line layout and horizontal padding as a real item. Only the text is
 * swapped for a full-width skeleton title.
 */
@Composable
private fun TrendingSkeletonItemComposable() {
    TrendingLineComposable(
        modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
    ) {
        LVSkeletonTitle(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Shared row layout that fills the width, adds vertical spacing, and places a fixed icon circle
 * before the slot content.
 */
@Composable
private fun TrendingLineComposable(modifier: Modifier = Modifier, itemComposable: @Composable () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A fixed 54.dp height with aspectRatio(1f) makes a 54×54 square, which the CircleShape
        // border draws as a circle. This box uses the same semantics id string as the clickable
        // item row.
        Box(
            modifier = Modifier
                .height(54.dp)
                .aspectRatio(1f)
                .border(
                    LVAppDalteTiaTheme.dimens.dimens1,
                    LVAppDalteTiaTheme.colors.sem.invertBorderThin,
                    shape = CircleShape
                )
                .background(
                    Color.Transparent
                )
                .withSemanticsId("search_TrendingItem_view"),
            contentAlignment = Alignment.TopStart
        ) {
            // Align.Center overrides the box's TopStart alignment, so the 24.dp icon sits centered
            // in the 54.dp circle. A null contentDescription keeps it decorative for
            // accessibility.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = LVAppDalteTiaTheme.icons.search),
                contentDescription = null,
                tint = LVAppDalteTiaTheme.colors.sem.invertContentIntense
            )
        }
        // The slot is placed after the icon circle, vertically centered with it.
        itemComposable()
    }
}

@Preview
@Composable
private fun TrendingItemComposablePreview() {
    LVAppDalteTiaTheme {
        // Uses the default Modifier, so the preview row has no click handler and no collection
        // semantics.
        TrendingItemComposable(
            trendingItemUiModel = TrendingItemUiModel(query = "Pantali", display = "Pantali")
        )
    }
}

@Preview
@Composable
private fun TrendingSkeletonItemComposablePreview() {
    LVAppDalteTiaTheme {
        // Shows the loading placeholder on its own, outside any list.
        TrendingSkeletonItemComposable()
    }
}
