/*
 * Renders a theme's products as a three-column scrolling grid, followed by a full-width scroll
 * indicator as the last row. The caller owns the grid state and all callbacks. Item clicks and
 * wishlist events are passed straight through to each cell unchanged. Insets arrive in two units:
 * `topInset` and `indicatorSize` in dp, and `bottomInset` in pixels. Each is converted to the unit
 * its consumer needs before use.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.catalog.quarovo.mocks.mockQuaroVoTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.catalog.quarovo.helper.getAccessibleTextColor
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.TrackingClickType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel

/**
 * Holds no state of its own, so scroll position survives only as long as the caller keeps the same
 * `listState`.
 */
@Composable
fun RegularGridView(
    modifier: Modifier = Modifier,
    listState: LazyGridState,
    currentTheme: QuaroVoThemeUiModel,
    alpha: Float,
    topInset: Dp,
    bottomInset: Float,
    indicatorSize: Dp,
    scrollEnabled: Boolean,
    wishlistEnabled: Boolean,
    onUpdateWishlistStatusClicked: (productId: SkuIdUiModel, itemType: TrackingClickType) -> Unit,
    onWishlistAnimationUpdated: (item: QuaroVoThemeItemUiModel, status: Boolean) -> Unit,
    onProductClicked: (productId: ProductShortUiModel, isSellerItem: Boolean) -> Unit,
) {
    // Scroll back to the top whenever the displayed theme changes
    LaunchedEffect(currentTheme.id) {
        // The effect also runs on first composition. If two themes share an id, switching between
        // them does not reset the scroll.
        listState.requestScrollToItem(0)
    }

    // The bottom padding adds the top inset, a fixed spacing and the pixel inset converted to dp.
    // For example, `topInset` 24.dp plus `bottomInset` 60f at density 3 (20.dp) gives 44.dp plus
    // `spacing16`.
    val dynamicContentPadding =
        PaddingValues(
            top = LVAppDalteTiaTheme.spacings.spacing8,
            bottom = topInset + LVAppDalteTiaTheme.spacings.spacing16
                    + with(LocalDensity.current) { bottomInset.toDp() },
        )

    // The alpha is applied after both paddings, so it fades the whole grid, including the
    // indicator row. `userScrollEnabled` only blocks gestures, so the programmatic scroll to the
    // top above still works.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier =
            modifier
                .fillMaxSize()
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing8,
                ).padding(
                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                ).alpha(alpha),
        state = listState,
        contentPadding = dynamicContentPadding,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing4),
        userScrollEnabled = scrollEnabled,
    ) {
        // With no key, each cell's remembered state follows its position rather than its product.
        // The semantics id is also index-based, for example "quaroVo_regularItem_0".
        itemsIndexed(
            items = currentTheme.items,
            key = null,
        ) { index, item ->
            RegularGridItem(
                modifier = Modifier.withSemanticsId("quaroVo_regularItem_$index"),
                giftThemeItem = item,
                enabled = wishlistEnabled,
                onProductClicked = onProductClicked,
                onWishlistAnimationUpdated = onWishlistAnimationUpdated,
                onUpdateWishlistClicked = onUpdateWishlistStatusClicked,
            )
        }

        // Spanning `maxLineSpan` makes this row fill all three columns, so the indicator always
        // sits alone beneath the last product row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // A non-null `nextPage` means more items remain, so progress-only mode is chosen.
            // `scrollLimit` is converted to pixels to match the pixel `scrollOffset`; for example,
            // 48.dp at density 2 gives 96f.
            BottomScrollIndication(
                isProgressOnly = currentTheme.nextPage != null,
                color = Color(getAccessibleTextColor(currentTheme.backgroundColor)),
                scrollOffset = bottomInset,
                scrollLimit = with(LocalDensity.current) { indicatorSize.toPx() },
            )
        }
    }
}

/**
 * Preview with an empty item list, so only the indicator row is composed.
 */
@Preview
@Composable
private fun RegularGridViewPreview() {
    // The theme wrapper supplies the spacings the grid reads, which are needed for it to compose.
    LVAppDalteTiaTheme {
        // `nextPage` is 0, which is non-null, so the indicator is previewed in progress-only mode.
        // `alpha` 0f draws the grid fully transparent.
        RegularGridView(
            listState = rememberLazyGridState(),
            currentTheme =
                QuaroVoThemeUiModel(
                    id = "",
                    title = "",
                    description = null,
                    image = mockQuaroVoTheme.image,
                    backgroundColor = "",
                    nextPage = 0,
                    totalProducts = 0,
                    items = emptyList(),
                ),
            alpha = 0f,
            topInset = 0.dp,
            bottomInset = 0f,
            indicatorSize = 0.dp,
            scrollEnabled = false,
            wishlistEnabled = false,
            onUpdateWishlistStatusClicked = { productId, itemType -> },
            onWishlistAnimationUpdated = { item, status -> },
            onProductClicked = { productId, isSellerItem -> },
        )
    }
}
