/*
 * Serves as one pager callback in two roles chosen by mode. Mode 0 fades a graphics layer as the
 * current page is dragged. Any other mode publishes the page count as single-row collection
 * semantics.
 */
package com.lanteren.android.daltetia.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import kotlin.math.abs

class PagerPageLambda(private val pagerState: PagerState, private val mode: Int) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when(mode) {
            0 -> {
                // Each branch casts its argument, so the caller must pass the receiver type that
                // matches mode.
                val graphicsLayer = p1 as GraphicsLayerScope
                val page: Int = pagerState.currentPage
                // page was just read from currentPage, so the first two terms cancel and the value
                // is the offset fraction; 0.3 or -0.3 gives alpha 0.7.
                val pagerCurrentPageOffsetFraction = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                graphicsLayer.alpha = 1 - abs(pagerCurrentPageOffsetFraction)
            }
            else -> {
                val info = p1 as SemanticsPropertyReceiver
                info.collectionInfo = CollectionInfo(rowCount = 1, columnCount = pagerState.pageCount)
            }
        }
    }
}
