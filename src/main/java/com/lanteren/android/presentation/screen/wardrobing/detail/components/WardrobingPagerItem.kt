/*
 * Turns the wardrobing pager into a lazy list item. It carries the view state, the pager and list
 * states and every per-candidate callback, and passes them unchanged to renderWardrobingPager. It
 * also sizes the pager to the list and tells it whether the outer list can still scroll forward.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState

class WardrobingPagerItem(
    private val viewState: WardrobingDetailViewState,
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val onTabSelected: (Int) -> Unit,
    private val onItemClick: (CandidateModel) -> Unit,
    private val onRemoveItem: (CandidateModel) -> Unit,
    private val onSizeSelected: (CandidateModel, Int) -> Unit,
    private val onOpenDetail: (CandidateModel) -> Unit,
    private val onShareItem: (CandidateModel) -> Unit,
    private val onQuantityChange: (CandidateModel, Int) -> Unit,
    private val onRefreshChanged: (Boolean) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        renderWardrobingPager(
            modifier = Modifier.fillParentMaxHeight(),
            viewState = viewState,
            pagerState = pagerState,
            canScrollForward = listState.canScrollForward,
            onTabSelected = onTabSelected,
            onItemClick = onItemClick,
            onRemoveItem = onRemoveItem,
            onSizeSelected = onSizeSelected,
            onOpenDetail = onOpenDetail,
            onShareItem = onShareItem,
            onQuantityChange = onQuantityChange,
            onRefreshChanged = onRefreshChanged
        )
    }
}
