package com.lanteren.android.presentation.extensions

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Animate scroll to a given item index and "best-effort" center it in the viewport.
 *
 * If the target item is already among the visible items (layoutInfo.visibleItemsInfo), it centers it.
 * If not, it scrolls to the item with scrollToItem(index) and waits until the item shows up among
 * the visible items; then it centers it. If the item never shows up within the timeout, it returns without centering.
 */
suspend fun LazyListState.animateScrollItemToCenter(index: Int, timeoutMs: Long) {
    // Negative indices are ignored without scrolling.
    if (index < 0) return

    // If already visible, center it
    layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        ?.let { centerItemInViewport(this.layoutInfo, it); return }

    // Wait for layout after starting scroll
    runCatching {
        // Start scrolling to the target index
        this.scrollToItem(index)
        // Wait for layout to contain the target index
        val item = withTimeoutOrNull(timeoutMs) {
            // Waits for a layout pass that includes the target; an item past the list end never
            // appears, so the timeout returns null.
            snapshotFlow { layoutInfo.visibleItemsInfo.firstOrNull { info -> info.index == index } }
                .filterNotNull()
                .first()
        }
        // The current layout info is read again here, since it changed after scrollToItem.
        item?.let { centerItemInViewport(this.layoutInfo, item) }
    }.onFailure { if (it is CancellationException) throw it
    }
}

/**
 * Scrolls so that the given item is centered in the viewport and waits for the scroll to finish.
 */
suspend fun LazyListState.centerItemInViewport(
    layoutInfo: LazyListLayoutInfo,
    itemInfo: LazyListItemInfo,
) {
    val viewportStart = layoutInfo.viewportStartOffset
    val viewportEnd = layoutInfo.viewportEndOffset
    val viewportCenter = (viewportStart + viewportEnd) / 2
    val itemCenter = itemInfo.offset + itemInfo.size / 2
    // Positive delta scrolls forward. Example: viewport 0 to 1000 gives center 500; item at offset
    // 700 with size 200 gives center 800, delta 300.
    val delta = (itemCenter - viewportCenter).toFloat()
    if (delta != 0f) animateScrollBy(delta)
}
