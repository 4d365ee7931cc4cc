/*
 * Draws a wishlist screen as a Scaffold holding the caller's top bar, a snackbar host bound to
 * snackbarHostState, an optional share button, and a scrolling list with an item-count header
 * followed by one product row per wishlist item. The screen keeps no state of its own. Everything
 * it shows comes from viewState and the flags, and every user action is passed back through the
 * callback parameters. A null wishlist is treated as empty throughout, so the screen shows a zero
 * count and no rows.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import com.lanteren.foundation.model.domain.extensions.isNotNullOrBlank
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * isEditable reaches each row inverted as isReadOnly. showShareButton is only a precondition,
 * because the button also needs items and a non-blank shareUrl.
 */
@Composable
@ExperimentalComposeUiApi
fun WishlistScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    viewState: WishlistViewState,
    topBar: @Composable () -> Unit,
    isEditable: Boolean,
    showShareButton: Boolean,
    shareWishlist: () -> Unit,
    onItemExpanded: (WishlistIdUiModel, SkuIdUiModel) -> Unit,
    onItemCollapsed: (WishlistIdUiModel) -> Unit,
    openProductDetail: (SkuIdUiModel) -> Unit,
    deleteProduct: (SkuIdUiModel) -> Unit,
) {
    Scaffold(
        topBar = topBar,
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
        floatingActionButton = {
            // Sharing needs a non-empty wishlist with a usable share URL
            if (showShareButton && viewState.wishlist?.items.isNotNullOrEmpty()) {
                // The URL is read into a local so the null and blank checks and the button all use
                // the same value.
                val shareUrl = viewState.wishlist?.shareUrl
                // A null or blank URL hides the button even when the wishlist has items.
                if (shareUrl != null && shareUrl.isNotNullOrBlank()) {
                    LVIconButton(
                        iconRes = LVAppDalteTiaTheme.icons.share,
                        modifier = Modifier.withSemanticsId("wishlist_share_button"),
                        configuration = LVAppDalteTiaTheme.iconButtons.primaryFloating,
                        onClick = shareWishlist
                    )
                }
            }
        },
        content = { paddingInner ->
            Box(
                modifier = Modifier
                    .background(color = LVAppDalteTiaTheme.colors.sem.surfaceLight)
                    .padding(paddingInner)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The caller's modifier goes on this inner box, not on the Scaffold or the outer
                // box, so the Scaffold's inner padding and the surface background stay in place
                // whatever the caller passes.
                Box(
                    modifier = modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
                    ) {
                        // The header is the first lazy item, so it scrolls with the products
                        // instead of staying pinned.
                        item {
                            // A null wishlist or item list gives a count of 0.
                            WishlistHeader(size = viewState.wishlist?.items?.size ?: 0)
                        }
                        // Rows are drawn in list order with no explicit keys. A row is in delete
                        // mode only when its identifier equals viewState.revealedItem. Expand and
                        // collapse only report the event, so a row changes mode once the caller
                        // supplies a new viewState.
                        items(viewState.wishlist?.items.orEmpty()) { item ->
                            WishlistProductItem(
                                item = item,
                                isReadOnly = !isEditable,
                                showPrice = true,
                                isDresserDeleteMode = item.identifier == viewState.revealedItem,
                                onExpand = { onItemExpanded(item.identifier, item.skuId) },
                                onCollapse = { onItemCollapsed(item.identifier) },
                                openDetail = openProductDetail,
                                deleteProduct = deleteProduct,
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Shows the pluralised item count. For example, size 3 selects the plural form for 3 from
 * product_list_item_number_count.
 */
@Composable
private fun WishlistHeader(size: Int) {
    Row {
        // The extra bottom spacing separates the count from the first product row.
        Text(
            text = pluralStringResourcesWithFallback(CoreR.plurals.product_list_item_number_count, size),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                )
                .withSemanticsId("wishlist_numberItems_text"),
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
        )
    }
}

@Preview
@Composable
private fun WishlistScreenPreview() {
    LVAppDalteTiaTheme {
        Row {

        }
    }
}
