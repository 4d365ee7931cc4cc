/*
 * Adapts the view model's confirmSelection into a () -> Unit callback object that forwards each
 * call unchanged.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

internal class ConfirmSelectionAction(
    private val viewModel: OrderReturnOrExchangeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.confirmSelection()
    }
}
