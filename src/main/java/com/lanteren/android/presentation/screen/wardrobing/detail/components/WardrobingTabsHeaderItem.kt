/*
 * Renders the pager's tab row inside a lazy list, passing it the pager state, the tab labels, a
 * coroutine scope and the selection callback.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

class WardrobingTabsHeaderItem(
    private val pagerState: PagerState,
    private val tabs: List<String>,
    private val scope: CoroutineScope,
    private val onTabSelected: (Int) -> Unit
) {
    // Sticky header content; the header index is not used
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The scope comes from the caller, so coroutines launched through it follow the caller's
        // lifetime, not this item's.
        renderWardrobingTabs(
            pagerState = pagerState,
            tabs = tabs,
            scope = scope,
            onTabSelected = onTabSelected
        )
    }
}
