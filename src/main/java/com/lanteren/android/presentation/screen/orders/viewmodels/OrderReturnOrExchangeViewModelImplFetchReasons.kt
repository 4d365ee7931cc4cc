/*
 * Loads the return reasons into reasonsState after setting it to Loading, mapping success to a
 * Result of UI models and failure to an Error carrying the error message.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnReason

private suspend fun OrderReturnOrExchangeViewModelImpl.fetchReasons() {
    reasonsState.apply {
        value = ReasonsResponseUiModel.Loading
        // Fetched again if the state changed meanwhile
        while (true) {
            val current = value
            val newValue = getOrderReturnReasonsUseCase.run().fold(
                onSuccess = { ReasonsResponseUiModel.Result(it.map(OrderReturnReason::mapToUiModel)) },
                onFailure = { ReasonsResponseUiModel.Error(error = it.getErrorMessage()) },
            )
            // The write only succeeds if the state still equals the value read before the call.
            if (compareAndSet(current, newValue)) break
        }
    }
}
