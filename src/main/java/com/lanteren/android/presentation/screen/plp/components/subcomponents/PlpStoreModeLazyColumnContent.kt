/*
 * Fills a lazy list with the store-mode switcher first and then exactly one body chosen from the
 * paging load states: an error item, the main loader, the caller's empty content, or the product
 * rows followed by a bottom loader while more pages load. Checks run in that order, so an error
 * outranks loading and loading outranks the empty state. Segment selections map the selected index
 * to a StoreModeContentUIModel entry before reaching the toggle callback.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

class PlpStoreModeLazyColumnContent(
    private val plpStoreModeSwitchState: SegmentedControlState,
    private val lazyPlpItems: LazyPagingItems<PLPItemUiModel>,
    private val isPlpStoreMode: Boolean,
    private val context: Context,
    private val emptyContent: (LazyListScope.() -> Unit)?,
    private val onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    private val onWishlistChange: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit,
    private val onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    private val onPlpStoreModeToggle: (StoreModeContentUIModel) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Store mode switcher at the top of the list
            plpStoreModeSwitch(
                segmentedState = plpStoreModeSwitchState,
                onSegmentSelected = { index ->
                    val storeModeContentUIModel =
                        StoreModeContentUIModel.entries[index]
                    onPlpStoreModeToggle(storeModeContentUIModel)
                }
            )

            // An append error counts only when nothing is loaded yet; with items already shown,
            // e.g. itemCount 5, the rows stay and no error item appears.
            if (lazyPlpItems.loadState.refresh is LoadState.Error ||
                (lazyPlpItems.loadState.append is LoadState.Error && lazyPlpItems.itemCount == 0)
            ) {
                item {
                    Error()
                }
            } else if (
                (lazyPlpItems.loadState.refresh is LoadState.Loading ||
                        (lazyPlpItems.loadState.append is LoadState.Loading && lazyPlpItems.itemCount == 0))
                        && isPlpStoreMode
            ) {
                // The full loader is shown only in store mode; outside it a loading list falls
                // through to the empty or item branches.
                plpMainLoader(context)
            } else if (emptyContent != null && lazyPlpItems.itemCount == 0) {
                // Empty content is optional and is called on the same list scope; without it an
                // empty list reaches the item branch.
                emptyContent(scope)
            } else {
                plpMainContentItems(
                    items = lazyPlpItems,
                    onColorClick = onColorClick,
                    onWishlistChange = onWishlistChange,
                    onProductClick = onProductClick
                )

                // Appending more pages while items exist adds a loader after the last row.
                if (lazyPlpItems.loadState.append is LoadState.Loading) {
                    item {
                        BottomLoader()
                    }
                }
            }
        }
    }
}
