/*
 * Stateful wrapper for the return-or-exchange reason screen. It collects the view model's state
 * flow and forwards the current snapshot, together with the caller's callbacks unchanged, to
 * OrderReturnOrExchangeReasonContent.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnReasonUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

@Composable
fun OrderReturnOrExchangeReasonComposable(
    model: OrderReturnOrExchangeViewModel,
    onReasonSelected: (OrderReturnOrExchangeItemUiModel, OrderReturnReasonUiModel) -> Unit,
    onProductChecked: (OrderReturnOrExchangeItemUiModel, Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null,
    onReasonError: () -> Unit,
    onContactUsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Called without an initial value, this collects a StateFlow, and each new emission recomposes
    // this function.
    val viewState = model.viewState.collectAsState()

    // onDismiss is forwarded as given, including its null default.
    OrderReturnOrExchangeReasonContent(
        viewState = viewState.value,
        onReasonSelected = onReasonSelected,
        onProductChecked = onProductChecked,
        onDismiss = onDismiss,
        onReasonError = onReasonError,
        onContactUsClick = onContactUsClick,
        onPolicyClick = onPolicyClick,
        onBackPressed = onBackPressed
    )
}
