/*
 * Fills a lazy list with a start spacer, one color item per entry of items, then an end spacer, in
 * that order. The spacers therefore scroll with the row like padding. Because the builder is
 * itself a LazyListScope lambda, it can be passed wherever a list's content block is expected.
 * With an empty items list, only the two spacers are emitted.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class BeautyColorSliderRowBuilder<T>(
    private val items: List<T>,
    private val spacing: Float,
    private val selectedIndex: Int,
    private val onColorSelected: (T) -> Unit,
    private val selectedState: MutableState<T?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Extra-space (like padding)
        scope.item {
            BeautyColorSliderStartSpacer(spacing = spacing)
        }

        // Each index gets its own item, and the same selection values and callback go to every
        // item.
        scope.items(
            count = items.size,
            contentType = BeautyColorSliderItemsIndexedContentType(items),
        ) { index ->
            BeautyColorSliderItem(
                items = items,
                selectedIndex = selectedIndex,
                onColorSelected = onColorSelected,
                selectedState = selectedState,
                index = index,
            )
        }

        scope.item {
            BeautyColorSliderEndSpacer(spacing = spacing)
        }
    }
}
