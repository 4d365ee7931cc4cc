/*
 * Adapts the view model's closeScreen into a no-argument function object for use where a plain
 * callback is expected.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

internal class CloseScreenReference(
    private val model: OrderReturnOrExchangeViewModel
): Function0<Unit> {
    override fun invoke() {
        model.closeScreen()
    }
}
