/*
 * Supplies the item list for the wardrobing detail screen as a function object over LazyListScope,
 * so an instance can serve as a LazyColumn content block. Each invoke adds items in a fixed order:
 * a scrolling header, a sticky tab row, one item holding all section content, and then a footer
 * only for signed-out users. The pager state, list state, coroutine scope and callbacks come from
 * the caller, and nothing is stored beyond them. The header, sticky row and content all receive
 * the same pagerState.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color

import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState

import kotlinx.coroutines.CoroutineScope

/** Builds the items of the wardrobing detail list: header, sticky tabs, content and, when signed out, a footer. */
class WardrobingDetailLazyContent(
    @JvmField val viewState: WardrobingDetailViewState,
    @JvmField val pagerState: PagerState,
    @JvmField val showFooter: Boolean,
    @JvmField val onFilterChange: (WardrobingFilter) -> Unit,
    @JvmField val onRefresh: () -> Unit,
    @JvmField val sections: List<WardrobingSectionUi>,
    @JvmField val scope: CoroutineScope,
    @JvmField val listState: LazyListState,
    @JvmField val onProductClick: (ProductUi) -> Unit,
    @JvmField val onAddToBag: (ProductUi) -> Unit,
    @JvmField val onFavoriteToggle: (ProductUi) -> Unit,
    @JvmField val onItemClick: (ProductUi, Size?) -> Unit,
    @JvmField val onShareClick: (ProductUi) -> Unit,
    @JvmField val onColorSelect: (Color) -> Unit,
    @JvmField val onWishlistClick: (ProductUi, Size?) -> Unit,
    @JvmField val onQuantityChange: (Int) -> Unit,
    @JvmField val onHelpClick: () -> Unit,
    @JvmField val onSupportClick: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds four items when viewState.userConnected is false and three when it is true. Only
     * constructor values are read, so a repeated call with the same instance builds the same list.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The header shows its tabs only when there is more than one section to switch
            // between, whatever the footer flag says.
            WardrobingDetailHeader(
                viewState = viewState,
                pagerState = pagerState,
                showTabs = sections.size > 1,
                onFilterChange = onFilterChange,
                onRefresh = onRefresh,
            )
        }

        // Because this follows the header item, the header scrolls away first. The tab row then
        // stays pinned at the top while the content and any footer scroll under it. This is the
        // only item given the caller's coroutine scope.
        lazyColumn.stickyHeader {
            WardrobingDetailSticky(
                pagerState = pagerState,
                sections = sections,
                scope = scope,
                onFilterChange = onFilterChange,
            )
        }

        lazyColumn.item {
            // All sections sit in this one lazy item, so the outer list never lays products out
            // one by one. This item also receives the outer listState along with every product
            // callback.
            WardrobingDetailContent(
                viewState = viewState,
                pagerState = pagerState,
                listState = listState,
                onProductClick = onProductClick,
                onAddToBag = onAddToBag,
                onFavoriteToggle = onFavoriteToggle,
                onItemClick = onItemClick,
                onShareClick = onShareClick,
                onColorSelect = onColorSelect,
                onWishlistClick = onWishlistClick,
                onQuantityChange = onQuantityChange,
            )
        }

        // The footer depends on userConnected alone. A signed-in user's list ends with the content
        // item.
        if (!viewState.userConnected) {
            lazyColumn.item {
                WardrobingDetailFooter(
                    onHelpClick = onHelpClick,
                    onSupportClick = onSupportClick,
                )
            }
        }
    }
}
