/*
 * Declares what an order-return screen observes: one state flow holding the whole view state, and
 * two flows of one-shot signals, one for notifications and one for bottom-sheet visibility.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OrderReturnViewModel {
    val viewState: StateFlow<OrderReturnViewState>
    val notification: Flow<NotificationUiModel>
    val shouldShowBottomSheet: Flow<Boolean>
}
