/*
 * Removes one SKU from the wishlist after a debounce delay, and tracks the attempt with a
 * monitoring action. The item is collapsed before the use case runs. On success, the item is
 * dropped from the in-memory state, update events are sent and a success notification is shown. On
 * failure, the item is expanded again and the error is reported, shown and logged. The monitoring
 * action is cleared on both paths.
 */
package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.wishlist.WishlistMonitoring
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay

@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplDeleteProduct constructor(
    private val viewModel: WishlistViewModelImpl,
    private val sku: String
) {
  public suspend fun invokeSuspend() {
    // Waits debounceMillis, widened from Int to Long, before any monitoring or removal starts.
    delay(viewModel.debounceMillis.toLong())
    val action: MonitorAction =
        viewModel.monitor.createMonitorAction(viewModel.inAppDispatch,
        WishlistMonitoring.Action.RemoveFromWishlist)
    action.process(sku, "sku")
    viewModel.setItemExpanded(sku, false)
    SkuIdUiModel.checkId(sku)
    val result: Result<Unit> = viewModel.removeFromWishlistUseCase(sku)
    result.onSuccess {
      val state: WishlistUiModel? = viewModel.wishlistState.value
      if (state != null) {
        val list = state.items
        if (list != null) {
          // Mutates the current items list in place rather than replacing the state value; a null
          // state or null list skips the removal, but the events and notification still follow.
          list.removeAll { item -> item.sku == sku }
        }
      }
      viewModel.eventSender.send(AppEvent.WishListUpdatedEvent)
      viewModel.eventChannel.send(Result.success(true))
      val messageRes: Int = CoreR.string.mylv_mywishlists_removefromwishlist_productremoved
      viewModel.showSuccessNotification(messageRes)
    }
    result.onFailure {
      action.reportError(WishlistMonitoring.Error.RemoveFromWishlistError(it))
      viewModel.showErrorNotification(CoreR.string.error_generic)
      viewModel.setItemExpanded(sku, true)
      val message: String = "Unable to delete item from wishlist"
      viewModel.logger.logSafeE("WishlistViewModelImpl", message, it)
    }
    action.clear()
  }
}
