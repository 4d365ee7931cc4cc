package com.lanteren.android.presentation.screen.cart.components

// Content type per index: reads the item at that index and yields no content type
val <T> List<T>.IndexedItemsContent: (Int) -> Any?
    get() = { index ->
        get(index)
        null
    }
