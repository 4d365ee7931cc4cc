package com.lanteren.android.presentation.screen.wishlist

import kotlinx.coroutines.flow.FlowCollector

// Passes each value on to the wrapped collector.
@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplLoadFilterCollector<T> constructor(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
  /**
   * Forwards each value unchanged and in order; nothing is dropped here.
   */
  override suspend fun emit(value: T) {
    collector.emit(value)
  }
}
