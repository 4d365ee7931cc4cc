/*
 * Collects app events and responds to every one, whatever its type, by asking the view model to
 * retry loading.
 */
package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplLoadEvent constructor(
    private val viewModel: WishlistViewModelImpl
) : FlowCollector<AppEvent> {
  override suspend fun emit(value: AppEvent) {
    viewModel.retry()
  }
}
