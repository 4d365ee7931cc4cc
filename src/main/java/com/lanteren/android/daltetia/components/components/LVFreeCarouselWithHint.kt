/*
 * Shows a horizontally scrolling row in which every item gets the same fixed width, computed from
 * the screen width so that a chosen number of items plus a fraction of the next one fit on screen.
 * The width is remembered per set of sizing inputs. Each item is wrapped in a padded, clipped box
 * and labelled with its position for accessibility. A preview shows the layout with ten integers.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.components.conditional

/**
 * All sizing parameters are dp values given as floats; hintSize is the fraction of one item width
 * left visible after the last whole item.
 */
@Composable
fun <T> LVFreeCarouselWithHint(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    items: List<T>,
    visibleItems: Int,
    hintSize: Float,
    horizontalPadding: Float,
    itemSpacing: Float,
    itemContent: @Composable (index: Int, item: T) -> Unit
) {
    // The full screen width is used, not the parent's width. For example, width 400, padding 64,
    // spacing 16, one visible item and hint 0.05 give (400 - 64 - 16) / 1.05 ≈ 304.8 dp.
    val widthDp = LocalConfiguration.current.screenWidthDp.toFloat()

    // Width that fits the visible items plus a partial "hint" of the next one
    val itemWidth = remember(widthDp, visibleItems, hintSize, horizontalPadding, itemSpacing) {
        (widthDp - horizontalPadding - (visibleItems * itemSpacing)) / (visibleItems + hintSize)
    }

    // Reports one row whose column count is the item count.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .semantics { collectionInfo = CollectionInfo(1, items.size) },
        state = state,
    ) {
        // Spacing and the first item's start padding lie outside the fixed width, matching the
        // terms subtracted in the width formula. Clipping keeps content within that width.
        itemsIndexed(items) { index, item ->
            Box(
                modifier = Modifier
                    .padding(end = itemSpacing.dp)
                    .conditional(index == 0) { Modifier.padding(start = horizontalPadding.dp) }
                    .width(itemWidth.dp)
                    .clipToBounds()
                    .semantics {
                        // Each item sits in row 0, column index, spanning one cell each way.
                        collectionItemInfo =
                            CollectionItemInfo(
                                0,
                                1,
                                index,
                                1
                            )
                    }
            ) { itemContent(index, item) }
        }
    }
}

@Preview
@Composable
private fun LVFreeCarouselWithHintPreview() {
    val items = remember { mutableStateListOf<@Composable () -> Unit>() }
    repeat(10) {
        items.add { BasicText("Item") }
    }
    LVAppDalteTiaTheme {
        // One visible item with a 5% hint shows the sizing with a narrow peek of the next item.
        LVFreeCarouselWithHint(
            items = List(10) { it },
            visibleItems = 1,
            hintSize = 0.05f,
            horizontalPadding = 64f,
            itemSpacing = 16f,
            itemContent = { index, _ -> BasicText("$index") },
        )
    }
}
