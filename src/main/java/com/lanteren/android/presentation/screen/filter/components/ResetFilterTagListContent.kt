/*
 * Builds the content of the filter tag list as a function over LazyListScope, so an instance can
 * be passed wherever list content is expected. Invoking it adds one leading reset item and then
 * one item per tag, in list order.
 */
package com.lanteren.android.presentation.screen.filter.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class ResetFilterTagListContent(
    val tags: List<ResetFilterTagListTagUiModel>,
    val showReset: Boolean,
    val onReset: () -> Unit,
    val onTagClick: (ResetFilterTagListTagUiModel, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            with(scope) {
                item {
                    // The reset item is added ahead of the tags whatever showReset holds; the flag
                    // is only passed on to it and to each tag.
                    ResetFilterTagListItem(showReset = showReset, onReset = onReset)
                }
                items(tags) { tag ->
                    val index = tags.indexOf(tag)
                    ResetFilterTagListTag(
                        tag = tag,
                        showReset = showReset,
                        isLast = index == tags.size - 1,
                        onClick = onTagClick,
                        tagIndex = index
                    )
                }
            }
        }
    }
}
