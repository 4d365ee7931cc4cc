/*
 * Renders a shared wishlist as one scrolling list: a header first, then one product row per
 * wishlist item, then a fixed blank gap at the bottom. SharedWishlistScreen reads everything from
 * viewState.wishlist. When the wishlist or its items are null, only the header (with a count of 0)
 * and the gap appear. Product taps are not handled here; the openProductDetail callback is passed
 * unchanged to each row.
 */
package com.lanteren.android.presentation.screen.wishlist.share.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import com.lanteren.android.presentation.screen.wishlist.model.mockWishlistItem
import androidx.compose.runtime.mutableStateListOf
import com.lanteren.foundation.resources.phrase.CoreR

@ExperimentalComposeUiApi
@Composable
fun SharedWishlistScreen(
    modifier: Modifier = Modifier,
    viewState: WishlistViewState,
    listTitle: String?,
    openProductDetail: (SkuIdUiModel, String) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Header, rows and spacer share one LazyColumn, so the header scrolls away with the items
        // instead of staying pinned.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            item {
                // The count comes from the same list that feeds the rows, so they always agree.
                // For example, two items give a count of 2, and a null wishlist gives 0.
                val wishlistItemsCount = viewState.wishlist?.items?.size ?: 0
                SharedWishlistHeader(
                    count = wishlistItemsCount,
                    listTitle = listTitle,
                )
            }
            // When there are no items, this adds no rows, so the header is followed directly by
            // the spacer.
            viewState.wishlist?.items?.let { items ->
                items(items) { item ->
                    SharedWishlistProductItem(
                        item = item,
                        openDetail = openProductDetail,
                    )
                }
            }
            // Leaves 96 dp of empty space after the last row, so the list can scroll that far past
            // its final item.
            item {
                Spacer(modifier = Modifier.height(96.dp))
            }
        }
    }
}

/**
 * Stacks an optional title above a pluralized count. Both use the same subtle colour and
 * extra-small label style.
 */
@Composable
private fun SharedWishlistHeader(count: Int, listTitle: String?) {
    val theme = LVAppDalteTiaTheme
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null title the whole Text is skipped, and so is its top padding. The count then
        // sits at the top of the header.
        listTitle?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = theme.spacings.spacing24,
                        end = theme.spacings.spacing16,
                        bottom = theme.spacings.spacing8,
                    ),
                text = it,
                color = theme.contentSubtleColor,
                style = theme.typography.labelXSRegular,
            )
        }
        // The count line is always shown, whether or not there is a title.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = theme.spacings.spacing16,
                    bottom = theme.spacings.spacing24,
                ),
            text = pluralStringResourcesWithFallback(CoreR.plurals.product_list_item_number_count, count),
            color = theme.contentSubtleColor,
            style = theme.typography.labelXSRegular,
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Preview
@Composable
private fun WishlistScreenPreview() {
    LVAppDalteTiaTheme {
        SharedWishlistScreen(
            viewState = preViewWishlistState,
            listTitle = "Test Wishlist Name",
            openProductDetail = { _, _ -> },
        )
    }
}

/**
 * Preview state holds a single mock item and no share URL, so the header's plural resource is
 * given a count of 1.
 */
private val preViewWishlistState = WishlistViewState(
    inAppDispatch = inAppDispatchMock,
    wishlist = WishlistUiModel(mutableStateListOf(mockWishlistItem), shareUrl = null),
)
