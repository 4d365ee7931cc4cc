package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Non-lazy grid for use inside a lazy list: the items are laid out in rows of [spanCount] cells of
 * equal width; [content] gets each item with its index in [items].
 */
@Composable
fun <T> LVVerticalGrid(
    modifier: Modifier = Modifier,
    spanCount: Int,
    items: List<T>,
    content: @Composable (index: Int, item: T) -> Unit,
) {
    Column(modifier = modifier) {
        items.chunked(spanCount).forEachIndexed { row, cells ->
            Row(modifier = Modifier.fillMaxWidth()) {
                cells.forEachIndexed { column, item ->
                    Box(modifier = Modifier.weight(1f)) {
                        content(row * spanCount + column, item)
                    }
                }
            }
        }
    }
}
