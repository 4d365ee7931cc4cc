package com.lanteren.android.presentation.screen.cart.components

// Key per index: passes the index and the item at that index to the given key function
@Suppress("FunctionName")
fun <T> List<T>.IndexedItemsKey(key: (Int, T) -> Any?): (Int) -> Any? =
    { index -> key(index, get(index)) }
