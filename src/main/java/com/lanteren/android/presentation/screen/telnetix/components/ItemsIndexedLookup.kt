package com.lanteren.android.presentation.screen.telnetix.components

/**
 * Content-type lookup for indexed items: reads the item at the index and yields no content type.
 */
class ItemsIndexedLookup(private val list: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This read throws IndexOutOfBoundsException for an out-of-range index. The result is
        // discarded.
        list[index]
        return null
    }
}
