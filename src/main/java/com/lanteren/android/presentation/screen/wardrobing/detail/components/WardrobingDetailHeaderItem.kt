/*
 * Renders the collapsing header as a lazy list item. It passes on the view state, the pager state
 * and the expanded flag, together with a click handler that reports the pager's page and then runs
 * the action.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState

class WardrobingDetailHeaderItem(
    private val viewState: WardrobingDetailViewState,
    private val pagerState: PagerState,
    private val isExpanded: Boolean,
    private val onSelect: (Int) -> Unit,
    private val onAction: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Remembered per (onSelect, pagerState, onAction) so the click handler is stable across recompositions
        val onClick = remember(onSelect, pagerState, onAction) {
            {
                // currentPage is read when the click happens, not at composition. For example, on
                // page 2, onSelect receives 2 and only then does onAction run.
                onSelect(pagerState.currentPage)
                onAction()
            }
        }
        renderWardrobingCollapsingHeader(
            viewState,
            pagerState,
            isExpanded,
            onClick
        )
    }
}
