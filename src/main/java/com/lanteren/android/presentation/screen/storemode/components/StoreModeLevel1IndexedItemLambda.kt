package com.lanteren.android.presentation.screen.storemode.components

class StoreModeLevel1IndexedItemLambda(
    private val items: List<*>
) : (Int) -> Any? {
    // Reads the element at the index, but every item shares the null content type.
    override fun invoke(index: Int): Any? {
        // The index lookup still throws when out of range.
        items[index]
        return null
    }
}
