package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel

/**
 * Content-type lookup for level-2 list items; every index maps to null.
 */
internal class StoreModeLevel2ItemKey(
    private val items: List<StoreModeCategoryL2UiModel>
) : (Int) -> Any? {
    // Every item gets the default (null) content type; the lookup still validates the index.
    override fun invoke(index: Int): Any? {
        // Evaluated only so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
