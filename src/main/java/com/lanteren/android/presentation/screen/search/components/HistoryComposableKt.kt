/*
 * Renders the search history panel: a header with a title and a clear link, then a lazily built
 * list of past entries that fades in and out with the hidden flag. Each entry is either a product,
 * drawn as a thumbnail over a drawable background, or a past query, drawn as a search icon inside
 * a circular outline. Taps travel back up through the callbacks that HistoryComposable hands to
 * each row. The list's top edge is faded by a gradient mask, and accessibility semantics describe
 * it as a one-column collection whose row indexes come from list positions. Two previews each
 * render one entry inside the theme.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.compose.NestedScroll
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.utils.ImageConfiguration
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor
/**
 * Entry point for the history panel; it owns the list-level concerns (visibility, header, fade
 * mask, collection semantics) and delegates each row to the product or query composable by item
 * type.
 */
@Composable
fun HistoryComposable(
    history: HistoryUiModel,
    hidden: Boolean,
    nestedScroll: NestedScroll,
    onClearClicked: () -> Unit,
    onHistoryProductClicked: (HistoryItemUiModel.HistoryProductUiModel) -> Unit,
    onHistoryResearchClicked: (String) -> Unit
) {
    val dt = LVAppDalteTiaTheme
    // Fades the top edge of the list out
    val brush = Brush.verticalGradient(*arrayOf(0f to Color.Transparent, 0.03f to Color.Black))
    // When hidden turns true the content fades out and then leaves composition, so the header and
    // list are not laid out while hidden; when it turns false they fade back in.
    AnimatedVisibility(
        visible = !hidden,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row: SpaceBetween pushes the title to the start and the clear link to the
            // end, with 32 of top spacing separating it from content above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dt.spacings.spacing16)
                    .padding(top = dt.spacings.spacing32),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(CoreR.string.search_historic_Title),
                    modifier = Modifier
                        .semantics {
                            // Marking the title as a heading lets screen readers jump to the
                            // history section directly.
                            heading()
                        }
                        .withSemanticsId("searchHistory_title_text"),
                    color = invertContentIntenseColor(dt),
                    style = dt.typography.headingM,
                )
                LVLinkPrimary(
                    modifier = Modifier.withSemanticsId("searchHistory_clear_button"),
                    text = stringResource(id = CoreR.string.search_historic_clear),
                    scheme = LVColorScheme.INVERT,
                    onClick = onClearClicked,
                )
            }

            // The list takes part in the caller's nested scrolling, so scroll deltas can be shared
            // with a parent through the supplied NestedScroll connection.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScroll)
                    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                    .drawWithContent {
                        // Offscreen compositing from the layer above is what makes this work:
                        // content is drawn first, then the gradient in DstIn mode multiplies the
                        // content's alpha by the brush alpha, using only the list's own pixels. On
                        // a 500 px tall list the top 15 px (3%) ramp from invisible to opaque and
                        // the rest is untouched.
                        drawContent()
                        drawRect(brush = brush, blendMode = BlendMode.DstIn)
                    }
                    .semantics {
                        // Reports items.size rows in a single column; an empty history reports
                        // zero rows, and the header stays visible either way.
                        collectionInfo = CollectionInfo(history.items.size, 1)
                    },
            ) {
                // The position from itemsIndexed feeds each row's rowIndex below, so semantic
                // order matches the order of history.items.
                itemsIndexed(history.items) { index, item ->
                    CompositionLocalProvider(
                        LocalRippleConfiguration provides rememberSearchRippleConfiguration(),
                    ) {
                        // Product entries hand the whole item to their callback, while query
                        // entries hand back only the label string.
                        when (item) {
                            is HistoryItemUiModel.HistoryProductUiModel -> HistoryProductComposable(
                                modifier = Modifier.semantics {
                                    // Each row claims one cell in column 0 at its list index,
                                    // matching the single-column collectionInfo declared on the
                                    // list.
                                    collectionItemInfo = CollectionItemInfo(
                                        rowIndex = index,
                                        rowSpan = 1,
                                        columnIndex = 0,
                                        columnSpan = 1,
                                    )
                                },
                                item = item,
                                onHistoryProductClicked = onHistoryProductClicked,
                            )

                            is HistoryItemUiModel.HistoryResearchUiModel -> HistorySearchComposable(
                                modifier = Modifier.semantics {
                                    collectionItemInfo = CollectionItemInfo(
                                        rowIndex = index,
                                        rowSpan = 1,
                                        columnIndex = 0,
                                        columnSpan = 1,
                                    )
                                },
                                item = item,
                                onHistoryResearchClicked = onHistoryResearchClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One history product row: the thumbnail stack on the left and a single-line label on the right,
 * and the whole row is clickable.
 */
@Composable
fun HistoryProductComposable(
    modifier: Modifier = Modifier,
    item: HistoryItemUiModel.HistoryProductUiModel,
    onHistoryProductClicked: (HistoryItemUiModel.HistoryProductUiModel) -> Unit
) {
    val dt = LVAppDalteTiaTheme
    // clickable comes before the padding modifiers, so the touch target and ripple cover the
    // padded area, not just the image and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onHistoryProductClicked(item) }
            .padding(horizontal = dt.spacings.spacing16)
            .padding(vertical = dt.spacings.spacing8)
            .withSemanticsId("searchHistory_item_view"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 54 dp square clipped to the theme radius; the item's drawable is stretched with
        // FillBounds to fill the square, and the loaded image draws on top of it.
        Box(
            modifier = Modifier
                .height(54.dp)
                .aspectRatio(1f)
                .clip(dt.shapes.radius4)
                .paint(
                    painterResource(item.background),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The URL is built for a 54 dp width threshold, matching the box height, and asks for
            // a transparent background so the drawable painted behind the image shows through.
            val buildSquareImageUrl = UrlFactory.buildSquareImageUrl(
                url = item.image,
                maxWidthThresholdInDp = 54,
                background = ImageConfiguration.Background.Transparent
            )
            ImageLoader(
                data = ImageData(buildSquareImageUrl),
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(dt.shapes.radius4)
                    .withSemanticsId("searchHistory_item_image")
            )
        }
        // Long labels are cut to one line with an ellipsis, so every row keeps the same height.
        Text(
            text = item.label,
            modifier = Modifier
                .padding(start = dt.spacings.spacing16)
                .withSemanticsId("searchHistory_itemTitle_text"),
            color = invertContentIntenseColor(dt),
            style = dt.typography.bodyM,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Preview of a product row with a null dateTime and a no-op click handler.
 */
@Preview
@Composable
private fun HistoryProductComposablePreview() {
    LVAppDalteTiaTheme {
        HistoryProductComposable(item = HistoryItemUiModel.HistoryProductUiModel(
            label = "Label",
            image = "",
            background = R.drawable.landscape,
            sku = SkuIdUiModel("rsource"),
            dateTime = null
        )) {}
    }
}

/**
 * One past-query row; tapping it passes the query label back to the caller.
 */
@Composable
fun HistorySearchComposable(
    modifier: Modifier = Modifier,
    item: HistoryItemUiModel.HistoryResearchUiModel,
    onHistoryResearchClicked: (String) -> Unit
) {
    val dt = LVAppDalteTiaTheme
    // As in the product row, clickable sits before the padding, so the padded area is also
    // tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onHistoryResearchClicked(item.label) }
            .padding(horizontal = dt.spacings.spacing16)
            .padding(vertical = dt.spacings.spacing8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The same 54 dp square footprint as the product thumbnail keeps both row kinds aligned;
        // here it is drawn as a thin circular outline in the invert border color instead of an
        // image.
        Box(
            modifier = Modifier
                .height(54.dp)
                .aspectRatio(1f)
                .border(
                    dt.dimens.dimens1,
                    dt.colors.sem.invertBorderThin,
                    CircleShape
                )
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart,
        ) {
            // The icon has no content description because it is decorative; screen readers get the
            // row's meaning from the label text.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(dt.icons.search),
                contentDescription = null,
                tint = invertContentIntenseColor(dt)
            )
        }

        Text(
            text = item.label,
            modifier = Modifier
                .padding(start = dt.spacings.spacing16),
            color = invertContentIntenseColor(dt),
            style = dt.typography.bodyM,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Preview of a query row with a null dateTime and a no-op click handler.
 */
@Preview
@Composable
private fun HistorySearchComposablePreview() {
    LVAppDalteTiaTheme {
        HistorySearchComposable(item = HistoryItemUiModel.HistoryResearchUiModel(
            label = "Label",
            dateTime = null,
        )) {}
    }
}
