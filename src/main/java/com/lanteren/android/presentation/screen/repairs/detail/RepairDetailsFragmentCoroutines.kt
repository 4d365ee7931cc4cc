/*
 * Collects three flows for RepairDetailsFragment, only while it is resumed, and restarts them on
 * each resume. Two read the shared eventSender.events stream: one passes every AppEvent to
 * handleAppEvent, the other reloads details on refresh. The third sends the view state's shipping
 * address to the assessment view model. Each call suspends until the lifecycle is destroyed, so
 * each needs its own coroutine.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.events.AppEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun RepairDetailsFragment.observeAppEvents() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collectLatest cancels handling of the previous event if it is still suspended when a new
        // one arrives.
        eventSender.events.filterIsInstance<AppEvent>().collectLatest { handleAppEvent(it) }
    }
}

internal suspend fun RepairDetailsFragment.observeRefreshEvents() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Reload the shown care service whenever a repairs refresh is requested
        eventSender.events.filterIsInstance<AppEvent.RefreshRepairsEvent>().collectLatest {
            // When careServiceOf() returns null, the refresh is ignored.
            careServiceOf()?.let { model -> viewModelOf().loadRepairDetails(model.id) }
        }
    }
}

internal suspend fun RepairDetailsFragment.observeViewState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModelOf().viewState.collect {
            val address = it.repairDetailUiModel

            // A null model or an empty shippingAddressId skips the update.
            if (address != null && address.shippingAddressId.isNotEmpty()) {
                assessmentViewModelOf().updateShippingAddress(
                    shippingAddressLine1 = address.shippingAddressLine1,
                    shippingAddressId = address.shippingAddressId
                )
            }
        }
    }
}
