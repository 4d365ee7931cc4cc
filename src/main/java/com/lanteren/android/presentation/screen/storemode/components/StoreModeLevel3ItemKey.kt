package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL3UiModel

/**
 * Content-type lookup for level-3 list items; every index maps to null.
 */
internal class StoreModeLevel3ItemKey(
    private val items: List<StoreModeCategoryL3UiModel>
) : (Int) -> Any? {
    // Every item gets the default (null) content type; the lookup still validates the index.
    override fun invoke(index: Int): Any? {
        // Evaluated only so an out-of-range index throws instead of returning null.
        items[index]
        return null
    }
}
